// Stand-in for the Appnext SDK's AppnextAdRequest: what to load.
package com.appnext.appnextsdk.API;

public class AppnextAdRequest {
    String category;
    String postback;
    int minVideoLength;
    int maxVideoLength;
    int count;

    public AppnextAdRequest setCategory(String category) {
        this.category = category;
        return this;
    }

    public AppnextAdRequest setPostback(String postback) {
        this.postback = postback;
        return this;
    }

    public AppnextAdRequest setMinVideoLength(int length) {
        minVideoLength = length;
        return this;
    }

    public AppnextAdRequest setMaxVideoLength(int length) {
        maxVideoLength = length;
        return this;
    }

    public AppnextAdRequest setCount(int count) {
        this.count = count;
        return this;
    }
}
