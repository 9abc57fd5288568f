package net.solmerex;

/**
 * An api method that threw.
 */
public class ServiceException extends AdExtra {

    /**
     * The cause is handed unchanged to AdExtra's constructor.
     */
    public ServiceException(Throwable cause) {
        super(cause);
    }
}
