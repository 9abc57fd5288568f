/*
 * AdEvent subtype with no members of its own; RequestFactory pairs it with SetImageListTask.
 */
package net.solmerex;

public class MemoryInfo2 extends AdEvent {
}
