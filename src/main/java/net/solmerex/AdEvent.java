package net.solmerex;

/**
 * A request's model: its class names the request, code is the last answer (0 ok) and pending is
 * set while a request for it runs.
 */
public class AdEvent {
    private int code;
    /**
     * Set and cleared within this package while a request for the model runs.
     */
    boolean pending;

    public int getCode() {
        return code;
    }

    void setCode(int code) {
        this.code = code;
    }
}
