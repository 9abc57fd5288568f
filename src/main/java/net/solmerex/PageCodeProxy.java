/*
 * Implements PageCodeService by handing fetchPageCode to a PageCodeFetcher. The constructor casts
 * the given fetcher, so any other BaseFetcher type throws ClassCastException.
 */
package net.solmerex;

public class PageCodeProxy extends BaseDataService implements PageCodeService {

    private PageCodeFetcher fetcher;

    public PageCodeProxy(BaseFetcher fetcher, CleanerApp app) {
        super(fetcher, app);
        this.fetcher = (PageCodeFetcher) fetcher;
    }

    /**
     * The hash is the same id 1511860031 that PageSender passes to execute.
     */
    @Override
    @MethodHash(hash = 1511860031)
    public int fetchPageCode(String source, long rts) throws AdExtra {
        return fetcher.requestPageCode(source, rts);
    }
}
