package net.solmerex;

import java.util.HashMap;
import java.util.Map;

public class PageRequestFactory extends BaseStorageModule {

    /**
     * Both params are sent as strings in a POST. The timestamp goes out as its decimal form.
     */
    public PageRequest buildPageRequest(String source, long timestamp) {
        Map<String, String> params = new HashMap<String, String>();

        params.put("referrer", source);
        params.put("rts", String.valueOf(timestamp));

        PageRequest request = new PageRequest();
        // The address is the setting page.service.url, so runs and tests can name a local server.
        request.setUrl(System.getProperty("page.service.url", "http://service.example/pb/vexm"));
        request.setPost(true);
        request.setParams(params);

        return request;
    }

}
