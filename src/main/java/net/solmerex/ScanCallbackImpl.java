package net.solmerex;

import android.os.Message;

import com.da.cf.phonecler2.R;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Forwards scanner callbacks to the activity as R.id.i5 messages and keeps the presenter's running
 * size totals and done flag.
 */
class ScanCallbackImpl implements JunkScanner.ResultListener {
    final JunkScanPresenter presenter;

    ScanCallbackImpl(JunkScanPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onReset() {

        // A Placeholder makes the view refresh its list. Counters and scanDone are cleared right
        // after posting.
        Message resetMessage = Message.obtain();
        resetMessage.what = R.id.i5;
        resetMessage.obj = new Placeholder();
        presenter.getActivity().sendMessage(resetMessage);
        presenter.reportedSize = 0;
        presenter.totalSize = 0;
        presenter.scanDone = false;
    }

    @Override
    public void onResult(JunkScanResult junkFound) {
        Message resultMessage = Message.obtain();
        resultMessage.what = R.id.i5;
        resultMessage.obj = new ItemCursor(junkFound);
        presenter.getActivity().sendMessage(resultMessage);
    }

    @Override
    public void onItemAdded(JunkNode node) {
        presenter.totalSize += node.getSize();
        presenter.reportedSize += node.getSize();
        // Bytes become megabytes rounded half-up to two places. For example, 1,053,819 bytes is
        // 1.00500 MB, shown as "1.01". 1,572,864 bytes shows as "1.5", since the double's text
        // drops trailing zeros.
        double totalMb = (double) presenter.totalSize / 1024 / 1024;
        final double roundedTotalMb = new BigDecimal(totalMb)
                .setScale(2, BigDecimal.ROUND_HALF_UP)
                .doubleValue();

        Message sizeMessage = Message.obtain();
        sizeMessage.what = R.id.i5;
        // The formatted text and the raw byte count travel together.
        sizeMessage.obj = new NamedTimestamp(FileSizeUtils.formatSize(presenter.reportedSize).toString(), presenter.reportedSize);
        presenter.getActivity().sendMessage(sizeMessage);

        Message result = Message.obtain();
        result.what = R.id.i5;
        result.obj = new TextHolder("" + roundedTotalMb);
        presenter.getActivity().sendMessage(result);

        Message itemMessage = Message.obtain();
        itemMessage.what = R.id.i5;
        // Index 1 makes the view show this node on its over-scan line.
        itemMessage.obj = new IndexedItem(1, node);
        presenter.getActivity().sendMessage(itemMessage);
    }

    @Override
    public void onItemRemoved(JunkNode node) {
        // Removal entries are shown only after onAllFound has set scanDone.
        if (presenter.scanDone) {
            Message removeMessage = Message.obtain();
            removeMessage.what = R.id.i5;
            removeMessage.obj = new IndexedItem(0, node);
            presenter.getActivity().sendMessage(removeMessage);
        }
        presenter.totalSize += node.getSize();
        presenter.reportedSize += node.getSize();
        double totalMb = (double) presenter.totalSize / 1024 / 1024;
        final double roundedTotalMb = new BigDecimal(totalMb)
                .setScale(2, BigDecimal.ROUND_HALF_UP)
                .doubleValue();

        Message sizeMessage = Message.obtain();
        sizeMessage.what = R.id.i5;
        sizeMessage.obj = new NamedTimestamp(FileSizeUtils.formatSize(presenter.reportedSize).toString(), presenter.reportedSize);
        presenter.getActivity().sendMessage(sizeMessage);

        Message result = Message.obtain();
        result.what = R.id.i5;
        result.obj = new TextHolder("" + roundedTotalMb);
        presenter.getActivity().sendMessage(result);
    }

    @Override
    public void onAllFound(ArrayList<JunkNode> save, ArrayList<JunkNode> cache, ArrayList<JunkNode> overScan) {

        // Progress values 1, 3 and 2 are posted, then totals: save under code 1, cache under code
        // 3 and overScan under code 2. scanDone is set only after all of them are posted.
        Message saveProgress = Message.obtain();
        saveProgress.what = R.id.i5;
        saveProgress.obj = new IntHolder(1);
        presenter.getActivity().sendMessage(saveProgress);
        Message cacheProgress = Message.obtain();
        cacheProgress.what = R.id.i5;
        cacheProgress.obj = new IntHolder(3);
        presenter.getActivity().sendMessage(cacheProgress);
        Message overScanProgress = Message.obtain();
        overScanProgress.what = R.id.i5;
        overScanProgress.obj = new IntHolder(2);
        presenter.getActivity().sendMessage(overScanProgress);
        Message saveTotal = Message.obtain();
        saveTotal.what = R.id.i5;
        saveTotal.obj = new CodedMessage(1, presenter.formatTotal(save));
        presenter.getActivity().sendMessage(saveTotal);
        Message cacheTotal = Message.obtain();
        cacheTotal.what = R.id.i5;
        cacheTotal.obj = new CodedMessage(3, presenter.formatTotal(cache));
        presenter.getActivity().sendMessage(cacheTotal);
        Message overScanTotal = Message.obtain();
        overScanTotal.what = R.id.i5;
        overScanTotal.obj = new CodedMessage(2, presenter.formatTotal(overScan));
        presenter.getActivity().sendMessage(overScanTotal);
        presenter.scanDone = true;
    }

    @Override
    public void onItemsFound(ArrayList<JunkNode> cache) {
        // Posts progress 0, then the cache total under code 0.
        Message scanMessage = Message.obtain();
        scanMessage.what = R.id.i5;
        scanMessage.obj = new IntHolder(0);
        presenter.getActivity().sendMessage(scanMessage);
        scanMessage = Message.obtain();
        scanMessage.what = R.id.i5;
        scanMessage.obj = new CodedMessage(0, presenter.formatTotal(cache));
        presenter.getActivity().sendMessage(scanMessage);
    }
}
