/*
 * Marker type with no methods, implemented by JunkItem and JunkType so one list can hold both.
 */
package net.solmerex;

public interface JunkDialogItem {
}
