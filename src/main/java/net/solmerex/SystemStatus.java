/*
 * AdEvent subtype with no members of its own; ModelCache caches it lazily.
 */
package net.solmerex;

public class SystemStatus extends AdEvent {
}
