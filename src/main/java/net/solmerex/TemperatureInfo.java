/*
 * AdEvent subtype with no members of its own; NotificationTrigger checks for it in onEvent.
 */
package net.solmerex;

public class TemperatureInfo extends AdEvent {
}
