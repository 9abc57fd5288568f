package net.solmerex;

/**
 * Why a request failed; the error a host receives.
 */
public class AdExtra extends RuntimeException {

    /**
     * getCause() holds the underlying failure, such as an IOException or a JSON error.
     */
    public AdExtra(Throwable cause) {
        super(cause);
    }
}
