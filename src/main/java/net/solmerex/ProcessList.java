/*
 * AdEvent subtype with no members of its own; RequestFactory pairs it with SetListTask.
 */
package net.solmerex;

public class ProcessList extends AdEvent {
}
