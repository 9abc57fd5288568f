package net.solmerex;

/**
 * An entry of the TRIGGER function's items: the main page shows the gift icon when the first
 * entry is one.
 */
public class TriggerItem {
}
