/*
 * AdEvent subtype with no members of its own; RequestFactory pairs it with SetDocumentListTask.
 */
package net.solmerex;

public class StorageInfo2 extends AdEvent {
}
