/*
 * Issues one kind of data request per model type, all built the same way. A model that
 * RequestHandle.isCached reports is served by loadCached with no api call. Otherwise a dedicated
 * task is built from the shared module and host and passed to execute with a fixed identifier that
 * differs per method. The handle is then invoked against the api, with one extra argument where
 * the request needs input. Exceptions are printed and not rethrown, so a failure before the handle
 * is assigned returns null. The model-to-task pairing is fixed in each method.
 */
package net.solmerex;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RequestFactory extends BaseRequestFactory {

    public RequestFactory(CleanerApp context, ServiceApi api) {
        super(context, api);
    }

    /**
     * SystemStatus is paired with SetStorageSpaceTask.
     */
    public RequestHandle requestSystemStatus(DisplayHost host, SystemStatus model) {
        RequestHandle handle = null;
        try {
            if (RequestHandle.isCached(model)) {
                handle = loadCached(host, model);
            } else {
                ActionBase task = new SetStorageSpaceTask(module, host);
                handle = execute(task, model, 1707301668L, null);
                handle.invoke(api);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return handle;
    }

    /**
     * JunkFiles is paired with SetSpaceInfoTask.
     */
    public RequestHandle requestJunkFiles(DisplayHost host, JunkFiles model) {
        RequestHandle handle = null;
        try {
            if (RequestHandle.isCached(model)) {
                handle = loadCached(host, model);
            } else {
                ActionBase task = new SetSpaceInfoTask(module, host);
                handle = execute(task, model, 373967130L, null);
                handle.invoke(api);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return handle;
    }

    /**
     * TemperatureInfo is paired with SetDeviceInfoTask. NotificationTrigger reacts when such a
     * model reports code 0.
     */
    public RequestHandle requestTemperatureInfo(DisplayHost host, TemperatureInfo model) {
        RequestHandle handle = null;
        try {
            if (RequestHandle.isCached(model)) {
                handle = loadCached(host, model);
            } else {
                ActionBase task = new SetDeviceInfoTask(module, host);
                handle = execute(task, model, -925677043L, null);
                handle.invoke(api);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return handle;
    }

    /**
     * ProcessList is paired with SetListTask.
     */
    public RequestHandle requestProcessList(DisplayHost host, ProcessList model) {
        RequestHandle handle = null;
        try {
            if (RequestHandle.isCached(model)) {
                handle = loadCached(host, model);
            } else {
                ActionBase task = new SetListTask(module, host);
                handle = execute(task, model, -1164616422L, null);
                handle.invoke(api);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return handle;
    }

    /**
     * BatteryInfo2 is paired with SetFileListTask.
     */
    public RequestHandle requestBatteryInfo(DisplayHost host, BatteryInfo2 model) {
        RequestHandle handle = null;
        try {
            if (RequestHandle.isCached(model)) {
                handle = loadCached(host, model);
            } else {
                ActionBase task = new SetFileListTask(module, host);
                handle = execute(task, model, 2002597535L, null);
                handle.invoke(api);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return handle;
    }

    /**
     * MemoryInfo2 is paired with SetImageListTask.
     */
    public RequestHandle requestMemoryInfo(DisplayHost host, MemoryInfo2 model) {
        RequestHandle handle = null;
        try {
            if (RequestHandle.isCached(model)) {
                handle = loadCached(host, model);
            } else {
                ActionBase task = new SetImageListTask(module, host);
                handle = execute(task, model, -1844259590L, null);
                handle.invoke(api);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return handle;
    }

    /**
     * StorageInfo2 is paired with SetDocumentListTask. targetDir reaches the task only on a fresh
     * request and is ignored when the model is cached.
     */
    public RequestHandle requestStorageInfo(DisplayHost host, StorageInfo2 model, String targetDir) {
        RequestHandle handle = null;
        try {
            if (RequestHandle.isCached(model)) {
                handle = loadCached(host, model);
            } else {
                ActionBase task = new SetDocumentListTask(module, host);
                handle = execute(task, model, -1309325193L, null);
                handle.invoke(api, targetDir);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return handle;
    }

    /**
     * AppUsage is paired with SetApkListTask.
     */
    public RequestHandle requestAppUsage(DisplayHost host, AppUsage model) {
        RequestHandle handle = null;
        try {
            if (RequestHandle.isCached(model)) {
                handle = loadCached(host, model);
            } else {
                ActionBase task = new SetApkListTask(module, host);
                handle = execute(task, model, -1890900171L, null);
                handle.invoke(api);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return handle;
    }

    /**
     * CacheSummary is paired with SetSystemInfoTask.
     */
    public RequestHandle requestCacheSummary(DisplayHost host, CacheSummary model) {
        RequestHandle handle = null;
        try {
            if (RequestHandle.isCached(model)) {
                handle = loadCached(host, model);
            } else {
                ActionBase task = new SetSystemInfoTask(module, host);
                handle = execute(task, model, -821074599L, null);
                handle.invoke(api);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return handle;
    }

    /**
     * ScanResult is paired with SetScanResultTask. The entries list goes to invoke and is not used
     * on the cached path.
     */
    public RequestHandle requestScanResult(DisplayHost host, ScanResult model, List<JunkDialogItem> entries) {
        RequestHandle handle = null;
        try {
            if (RequestHandle.isCached(model)) {
                handle = loadCached(host, model);
            } else {
                ActionBase task = new SetScanResultTask(module, host);
                handle = execute(task, model, -394052698L, null);
                handle.invoke(api, entries);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return handle;
    }

    /**
     * PackageSet is paired with SetHashSetTask. The entries set is passed through to invoke on a
     * fresh request.
     */
    public RequestHandle requestPackageSet(DisplayHost host, PackageSet model, HashSet<String> entries) {
        RequestHandle handle = null;
        try {
            if (RequestHandle.isCached(model)) {
                handle = loadCached(host, model);
            } else {
                ActionBase task = new SetHashSetTask(module, host);
                handle = execute(task, model, -153316015L, null);
                handle.invoke(api, entries);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return handle;
    }

    /**
     * WhitelistPackages is paired with SetLongValueTask. The entries set is passed through to
     * invoke.
     */
    public RequestHandle requestWhitelist(DisplayHost host, WhitelistPackages model, Set<String> entries) {
        RequestHandle handle = null;
        try {
            if (RequestHandle.isCached(model)) {
                handle = loadCached(host, model);
            } else {
                ActionBase task = new SetLongValueTask(module, host);
                handle = execute(task, model, -2060220760L, null);
                handle.invoke(api, entries);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return handle;
    }
}
