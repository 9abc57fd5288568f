/*
 * Sends a signed source and a timestamp to the page service and reduces the reply to 1 or 0.
 */
package net.solmerex;

public class PageCodeFetcher extends BaseFetcher {

    private PageRequestFactory requestFactory;

    public PageCodeFetcher(CleanerApp app, PageRequestFactory factory) {
        super(app, factory);
        requestFactory = factory;
    }

    public int requestPageCode(String source, long timestamp) throws AdExtra {

        // The source is signed with this client's id before the request is built, so the request
        // carries the signed form in place of the raw source.
        String signedSource = UrlSigner.sign(source, ClientIdProvider.getClientId(cleanerApp));

        PageRequest request = requestFactory.buildPageRequest(signedSource, timestamp);

        byte[] data = sendRequest(request);

        ResultResponse response = new ResultResponse();

        // ResultResponse yields 1 whenever the reply has a result key, whatever its value, and 0
        // otherwise.
        response.parse(data);

        return response.getResult();
    }

    @Override
    protected String getCacheKey() {
        return null;
    }
}
