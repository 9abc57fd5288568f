package net.solmerex;

import java.util.HashMap;
import java.util.Map;

public class PageRequestFactory extends BaseStorageModule {

    public PageRequest buildPageRequest(String source, long timestamp) {
        Map<String, String> params = new HashMap<String, String>();

        params.put("referrer", source);
        params.put("rts", String.valueOf(timestamp));

        PageRequest request = new PageRequest();
        request.setUrl("http://service.example/pb/vexm");
        request.setPost(true);
        request.setParams(params);

        return request;
    }

}
