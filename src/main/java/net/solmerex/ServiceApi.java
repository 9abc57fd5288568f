package net.solmerex;

/**
 * An api whose methods RequestHandle finds by their @MethodHash.
 */
public interface ServiceApi {
}
