/*
 * Starts two scan tasks and joins their output into one JunkScanResult for a listener. The
 * listener of SdCardScanTask fills the second, third and fourth groups, and the listener of
 * AppCacheScanTask fills the first. Each listener sets its own done flag, and deliverIfReady
 * builds and sends the result only when both flags are true. The package-private fields are shared
 * with those two listeners, which write them directly.
 */
package net.solmerex;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class JunkScanner {
    private SdCardScanTask primaryTask;
    private AppCacheScanTask secondaryTask;
    ResultListener listener;
    private Context context;
    private DataModule dataModule;
    /**
     * Set false by the listeners' onStart and true on completion or cancellation; start itself
     * does not reset them.
     */
    boolean primaryDone;
    boolean secondaryDone;
    ArrayList<JunkNode> secondItems;
    ArrayList<JunkNode> fourthItems;
    ArrayList<JunkNode> thirdItems;
    ArrayList<JunkNode> firstItems;
    /**
     * One object reused across scans, so each delivery overwrites the groups from the previous
     * one.
     */
    private JunkScanResult result;

    public JunkScanner(CleanerApp app, DataModule dataModule) {
        this.context = app;
        this.dataModule = dataModule;
        this.secondItems = new ArrayList<>();
        this.fourthItems = new ArrayList<>();
        this.thirdItems = new ArrayList<>();
        this.firstItems = new ArrayList<>();
        this.result = new JunkScanResult();
    }

    /**
     * Hands the cached scan result and the chosen items to the request factory, passing host
     * through.
     */
    public void cleanSelected(DisplayHost host, List<JunkDialogItem> items) {
        ScanResult scanResult = this.dataModule.getModelCache().getScanResult();
        this.dataModule.getRequestFactory().requestScanResult(host, scanResult, items);
    }

    /**
     * The listener hears onReset before either task begins.
     */
    public void start() {
        if (this.listener != null) {
            this.listener.onReset();
        }
        this.primaryTask = new SdCardScanTask(new PrimaryScanListener(this));
        this.primaryTask.execute();
        this.secondaryTask = new AppCacheScanTask(new SecondaryScanListener(this));
        this.secondaryTask.execute();
    }

    final void deliverIfReady() {
        // The result is built only once both scans have finished
        if (this.primaryDone && this.secondaryDone) {
            // Group order follows the index: first items become type 0, second 1, third 2 and
            // fourth 3, matching getGroup.
            this.result.setFirstGroup(this.flattenGroup(this.firstItems, 0)).setSecondGroup(this.flattenGroup(this.secondItems, 1)).setThirdGroup(this.flattenGroup(this.thirdItems, 2)).setFourthGroup(this.flattenGroup(this.fourthItems, 3));
            this.listener.onResult(this.result);
        }

    }

    /**
     * Only children become items; the parent nodes are skipped. For example, two parents with
     * three and two children give five items, each tagged with the type and starting with its
     * node's checked state.
     */
    private ArrayList<JunkItem> flattenGroup(ArrayList<JunkNode> groups, int type) {
        ArrayList<JunkItem> items = new ArrayList<>();
        Iterator<JunkNode> iterator = groups.iterator();

        while (iterator.hasNext()) {
            JunkNode parent = iterator.next();
            int index = 0;

            while (index < parent.getChildren().size()) {
                JunkNode child = parent.getChildren().get(index);
                JunkItem item = new JunkItem(child, type);
                item.setChecked(child.isChecked());
                items.add(item);
                ++index;
            }
        }

        return items;
    }

    /**
     * The null checks allow a call before start has created the tasks; both tasks are cancelled
     * together.
     */
    public void stop() {
        if (this.primaryTask != null) {
            this.primaryTask.cancel(true);
        }

        if (this.secondaryTask != null) {
            this.secondaryTask.cancel(true);
        }

    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    public interface CacheScanCallback {
        void onStart();

        void onComplete(ArrayList<JunkNode> items);

        void onItemFound(JunkNode node);

        void onEmpty();

        void onCancelled();
    }

    public interface ResultListener {
        void onReset();

        void onItemsFound(ArrayList<JunkNode> items);

        void onAllFound(ArrayList<JunkNode> secondItems, ArrayList<JunkNode> fourthItems, ArrayList<JunkNode> thirdItems);

        void onResult(JunkScanResult result);

        void onItemAdded(JunkNode node);

        void onItemRemoved(JunkNode node);
    }

    public interface ScanCallback {
        void onStart();

        void onComplete(ArrayList<JunkNode> secondItems, ArrayList<JunkNode> fourthItems, ArrayList<JunkNode> thirdItems);

        void onItemFound(JunkNode node);

        void onEmpty();

        void onCancelled();
    }
}
