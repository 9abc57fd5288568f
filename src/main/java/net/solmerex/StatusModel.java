package net.solmerex;

/**
 * Model of the scan action request.
 */
public class StatusModel extends AdEvent {
}
