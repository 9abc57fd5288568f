/*
 * AdEvent subtype with no members of its own; SessionStateStore keeps a single instance of it.
 */
package net.solmerex;

public class SessionState extends AdEvent {
}
