package net.solmerex;

/**
 * Receives the result of a data request: error is null on success.
 */
public interface DisplayHost {
    void onEvent(AdEvent model, AdExtra error, Object extra);
}
