package net.solmerex;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * One request: runs the api method off the main thread, then on the main thread gives the result
 * to the task, sets the model's code (0 ok) and tells the host.
 */
public class RequestHandle implements Runnable {
    private final ActionBase task;
    private final DisplayHost host;
    private final AdEvent model;
    /**
     * Held as a long but compared with an int MethodHash id, so a value outside int range never
     * matches.
     */
    private final long hash;
    private final Object extra;
    private Object result;
    private AdExtra error;

    RequestHandle(ActionBase task, DisplayHost host, AdEvent model, long hash, Object extra) {
        this.task = task;
        this.host = host;
        this.model = model;
        this.hash = hash;
        this.extra = extra;
    }

    /**
     * True while a request for model runs; another request is then answered from the stored data.
     */
    public static boolean isCached(AdEvent model) {
        return model.pending;
    }

    /**
     * Calls the method of api whose @MethodHash is this request's id with args.
     */
    public void invoke(final ServiceApi api, final Object... args) {
        // Set before queuing, so a request made right after this one already sees it.
        model.pending = true;
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    result = find(api).invoke(api, args);
                } catch (InvocationTargetException e) {
                    error = asError(e.getCause());
                } catch (Exception e) {
                    error = asError(e);
                }
                post();
            }
        });
    }

    /**
     * Sets the model's code; the task may call it while it handles the answer.
     */
    public void respond(int code) {
        model.setCode(code);
    }

    void post() {
        // The main looper makes run execute on the main thread, whichever thread posts.
        new Handler(Looper.getMainLooper()).post(this);
    }

    @Override
    public void run() {
        if (task != null) {
            model.pending = false;
            // The code is set before handleEvent, so a respond call from the task overrides it.
            model.setCode(error == null ? 0 : 1);
            if (error == null) {
                try {
                    task.handleEvent(new ActionEvent(result, this));
                } catch (RuntimeException e) {
                    error = asError(e);
                    model.setCode(1);
                }
            }
        }
        // The host is told even when there is no task. error is null on success.
        if (host != null) {
            host.onEvent(model, error, extra);
        }
    }

    private Method find(ServiceApi api) throws NoSuchMethodException {
        // getMethods covers public methods, including inherited ones.
        for (Method method : api.getClass().getMethods()) {
            MethodHash id = method.getAnnotation(MethodHash.class);
            if (id != null && id.hash() == hash) {
                return method;
            }
        }
        throw new NoSuchMethodException(String.valueOf(hash));
    }

    private static AdExtra asError(Throwable e) {
        // An AdExtra is passed on as is. Anything else is wrapped in ServiceException.
        return e instanceof AdExtra ? (AdExtra) e : new ServiceException(e);
    }
}
