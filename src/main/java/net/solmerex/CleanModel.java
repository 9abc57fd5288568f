package net.solmerex;

/**
 * Model of the clean action request.
 */
public class CleanModel extends AdEvent {
}
