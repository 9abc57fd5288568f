/*
 * Decides whether a system condition becomes a notification message. dispatch lets an id through
 * only if it is allowed, no notification is active and the notification function is not disabled.
 * It then applies that id's threshold. Each send method records the id as active and posts a
 * Message through the app. Once an id is active, every later dispatch is dropped until stop resets
 * activeId. onEvent turns successful temperature and system status events into dispatch calls from
 * CleanerApi readings.
 */
package net.solmerex;

import android.os.Message;

import com.da.cf.phonecler2.R;

import java.util.ArrayList;
import java.util.List;

public class NotificationTrigger implements DisplayHost {

    private CleanerApp context;
    private DataModule dataModule;
    private List<Integer> allowedIds;
    /**
     * -1 means no notification is active. Otherwise it holds the id last sent.
     */
    private int activeId = -1;

    public NotificationTrigger(CleanerApp context, DataModule dataModule) {
        this.context = context;
        this.dataModule = dataModule;
        // By default ids 1 to 7 are allowed. Order doesn't matter because dispatch only checks
        // membership.
        this.allowedIds = new ArrayList<>();
        this.allowedIds.add(1);
        this.allowedIds.add(2);
        this.allowedIds.add(3);
        this.allowedIds.add(7);
        this.allowedIds.add(5);
        this.allowedIds.add(4);
        this.allowedIds.add(6);
    }

    public void dispatch(int id, Object data) {
        if (!this.allowedIds.contains(id)) {
            return;
        }
        // Only one at a time: after id 1 is sent, id 7 is dropped until stop() is called.
        if (this.activeId != -1) {
            return;
        }
        if (!this.isEnabled()) {
            return;
        }

        switch (id) {
            case 1: {
                BatteryInfo info = (BatteryInfo) data;
                // Fires at level 30 or below: 25 is sent, 31 returns.
                if (info.getLevel() > 30) {
                    return;
                }
                this.sendLevelAlert(id, info);
                break;
            }
            case 2: {
                TemperatureThreshold threshold = TemperatureThreshold.getInstance();
                BatteryInfo info = (BatteryInfo) data;
                if (!threshold.isOverThreshold(info)) {
                    return;
                }
                this.sendFilteredAlert(id, info);
                break;
            }
            case 3: {
                BatteryInfo info = (BatteryInfo) data;
                // The negated comparison also rejects a NaN temperature, because NaN >= 40 is
                // false.
                if (!(info.getTemp() >= 40.0f)) {
                    return;
                }
                this.sendTempAlert(id, info);
                break;
            }
            // For ids 4 to 7, data must be the cast type: String, Integer, Integer, Double. Any
            // other type throws ClassCastException.
            case 4:
                this.sendText(id, (String) data);
                break;
            case 5:
                this.sendValue(id, (Integer) data);
                break;
            case 6:
                this.sendValueAlert(id, (Integer) data);
                break;
            case 7:
                this.sendRatio(id, (Double) data);
                break;
            default:
                break;
        }
    }

    private void sendLevelAlert(int id, BatteryInfo info) {
        this.activeId = id;
        this.dispatchMessage(id, info);
    }

    private void sendFilteredAlert(int id, BatteryInfo info) {
        this.activeId = id;
        this.dispatchMessage(id, info);
    }

    private void sendTempAlert(int id, BatteryInfo info) {
        this.activeId = id;
        this.dispatchMessage(id, info);
    }

    private void sendText(int id, String text) {
        this.activeId = id;
        this.dispatchMessage(id, text);
    }

    private void sendValue(int id, Integer value) {
        this.activeId = id;
        this.dispatchMessage(id, value);
    }

    private void sendValueAlert(int id, Integer value) {
        this.activeId = id;
        this.dispatchMessage(id, value);
    }

    private void sendRatio(int id, Double ratio) {
        this.activeId = id;
        this.dispatchMessage(id, ratio);
    }

    private void dispatchMessage(int id, Object data) {
        Message message = Message.obtain();
        // The receiver reads the id from arg2 and the payload from obj.
        message.what = R.id.msg_ad_clean_notification_show;
        message.arg2 = id;
        message.obj = data;
        this.context.sendMessage(message);
    }

    @Override
    public void onEvent(AdEvent origin, AdExtra error, Object data) {
        if (origin instanceof TemperatureInfo && origin.getCode() == 0) {
            CpuInfo result = this.dataModule.getCleanerApi().getCpuInfo();
            // If both the temperature and usage checks pass, only id 7 goes out. The first
            // dispatch sets activeId, so the dispatch(5, ...) that follows returns early.
            if (result != null && result.getTemp() > 48.0) {
                this.dispatch(7, Double.valueOf(result.getTemp()));
            }
            if (result != null && result.getUsedRatio() > 60) {
                this.dispatch(5, result.getUsedRatio());
            }
        } else if (origin instanceof SystemStatus && origin.getCode() == 0) {
            MemoryInfo result = this.dataModule.getCleanerApi().getMemoryInfo();
            if (result != null && result.getUsedRatio() > 65) {
                this.dispatch(6, result.getUsedRatio());
            }
        }
    }

    public boolean isEnabled() {
        // Enabled unless the config entry for FUNCTION_NOTIFICATION is marked disabled.
        return !ClipboardHelper.getInstance().getFunctionInfo(ActionType.FUNCTION_NOTIFICATION.getConfigKey()).isDisabled();
    }

    public void stop() {
        // Must be called after a notification is handled, or every later dispatch returns early.
        this.activeId = -1;
    }

    /**
     * Replaces the whole list. An empty list blocks every id.
     */
    public void setAllowedIds(List<Integer> ids) {
        this.allowedIds.clear();
        this.allowedIds.addAll(ids);
    }
}
