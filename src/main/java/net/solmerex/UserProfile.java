package net.solmerex;

/**
 * The device's model, Android level and language.
 */
public class UserProfile {
    final String model;
    final int sdk;
    final String language;

    /**
     * The fields are final and set only here.
     */
    UserProfile(String model, int sdk, String language) {
        this.model = model;
        this.sdk = sdk;
        this.language = language;
    }
}
