package net.solmerex;

import android.content.Context;

/**
 * Base of the api implementations; context is the app.
 */
public abstract class BaseDataService {
    protected Context context;

    /**
     * source is not kept; only the app is stored, as the context.
     */
    public BaseDataService(BaseFetcher source, CleanerApp app) {
        this.context = app;
    }
}
