/*
 * Connects the audio screen to the shared data module. onCreate starts an audio scan, and onEvent
 * turns the module's completion events into view state 1 (list loaded) and state 3 (files
 * deleted). handleMessage forwards R.id.hx selection messages as state 2, and the view calls
 * openFile and deleteFiles with paths.
 */
package net.solmerex;

import android.content.Intent;
import android.os.Message;

import com.da.cf.phonecler2.R;

import java.io.File;
import java.util.HashSet;
import java.util.List;

public class AudioPresenter extends BasePresenter<AudioView> {

    public AudioPresenter(BaseActivity host) {
        super(host);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onCreate(){
        app.getDataModule().scanAudios(getActivity());
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onEvent(AdEvent event, AdExtra extra, Object data) {
        // Only a code of 0 is acted on; any other code, or another event type, leaves the view
        // unchanged.
        if(event instanceof BatteryInfo2 && event.getCode()== 0){
            List<MusicInfo> items = app.getDataModule().getDeviceInfo().getMusicItems();
            view.onDataChanged(1,items);
        }else if(event instanceof PackageSet && event.getCode()== 0){
            HashSet<String> paths = app.getDataModule().getDeviceInfo().getDeletedPaths();
            view.onDataChanged(3, paths);
        }
    }

    public void openFile(String path){
        FileUtils.openFile(getActivity(), new File(path));
    }

    public void deleteFiles(HashSet<String> files){
        app.getDataModule().deleteFiles(getActivity(),files);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what){
            case R.id.hx:
                view.onDataChanged(2,msg.obj);
                break;
            case R.id.hp:
                // Acts only when the message carries the AUDIO_DELETE key; it shows that ad and
                // sets arg1 to R.id.ip on the same message object.
                if(ActionType.AUDIO_DELETE.getKey().equals(msg.obj)){
                    app.getAdManager().getAd(ActionType.AUDIO_DELETE).show();
                    msg.arg1 = R.id.ip;
                }
                break;
        }
    }
}
