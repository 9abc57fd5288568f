/*
 * Shares one Random, created when the class loads, among all callers.
 */
package net.solmerex;

import java.util.Random;

public class RandomProvider {

    private static final Random RANDOM = new Random();

    public static Random getRandom() {
        return RANDOM;
    }
}
