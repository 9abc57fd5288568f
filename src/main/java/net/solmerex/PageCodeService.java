/*
 * Service contract for fetching an integer page code for a source and a timestamp.
 */
package net.solmerex;

public interface PageCodeService extends ServiceApi {

    int fetchPageCode(String source, long timeStamp) throws AdExtra;

}
