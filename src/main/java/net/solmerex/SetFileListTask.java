/*
 * Casts the event's data to a list of MusicInfo and hands it to DeviceInfo through setMusicItems.
 */
package net.solmerex;

import java.util.List;

public class SetFileListTask extends DataModuleTask {
    public SetFileListTask(CleanerApp app, DisplayHost displayHost) {
        super(app, displayHost);
    }

    @Override
    public void handleEvent(ActionEvent event) {
        List<MusicInfo> musicItems = (List<MusicInfo>) event.getData();
        getStorage().setMusicItems(musicItems);
    }
}
