/*
 * Empty class with no members or behavior.
 */
package net.solmerex;

public class Placeholder {}
