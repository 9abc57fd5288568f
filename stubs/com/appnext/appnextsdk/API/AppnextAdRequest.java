// Stand-in for the Appnext SDK's AppnextAdRequest: what to load; only the category is used.
package com.appnext.appnextsdk.API;

public class AppnextAdRequest {
    String category;

    public AppnextAdRequest setCategory(String category) {
        this.category = category;
        return this;
    }

    public AppnextAdRequest setPostback(String postback) {
        return this;
    }

    public AppnextAdRequest setMinVideoLength(int length) {
        return this;
    }

    public AppnextAdRequest setMaxVideoLength(int length) {
        return this;
    }

    public AppnextAdRequest setCount(int count) {
        return this;
    }
}
