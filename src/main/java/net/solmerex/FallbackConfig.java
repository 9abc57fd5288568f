/*
 * BaseConfig subclass with no members of its own; ServiceFactory creates it.
 */
package net.solmerex;

public class FallbackConfig extends BaseConfig {}
