/*
 * Receives JPush broadcasts and branches on the intent action: it logs registration IDs,
 * connection changes and rich-push callbacks, stores the time and text of custom messages in
 * AppPreferences, counts notifications and posts events on the EventBus, and opens MainActivity
 * when a notification is tapped. Each branch reads the intent's extras bundle, which
 * bundleToString also walks to build one debug log line. Any Exception thrown anywhere in
 * onReceive is caught and discarded, so a broadcast that fails part-way simply stops.
 */
package com.renteto.parents.x.components.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.renteto.parents.common.event.EventBus;
import com.renteto.parents.x.b.event.CounterStats;
import com.renteto.parents.x.b.event.HostRecord;
import com.renteto.parents.app.ui.MainActivity;
import com.renteto.parents.app.utils.GsonUtils;
import com.renteto.parents.x.wrapper.cache.AppPreferences;

import io.rong.imkit.utils.RongDateUtils;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            // bundleToString runs before any action check, so a null extras bundle throws at
            // bundle.keySet(), the outer catch absorbs it, and no branch runs.
            Log.d("MyReceiver", "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + bundleToString(bundle));

            if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
                String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
                Log.d("MyReceiver", "[MyReceiver] 接收Registration Id : " + regId);
            } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {

                Log.d("MyReceiver", "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
                // The time is stored as a display string that RongDateUtils formats from the
                // current clock, not as a raw timestamp, and it is written before the message
                // text.
                AppPreferences.setPushMessageTime(RongDateUtils.getConversationListFormatDate(System.currentTimeMillis(), context));
                AppPreferences.setPushMessageContent(bundle.getString(JPushInterface.EXTRA_MESSAGE));
                handleMessage(context);
            } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
                Log.d("MyReceiver", "[MyReceiver] 接收到推送下来的通知");
                int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
                Log.d("MyReceiver", "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
                String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
                // The extra JSON is parsed into a String-to-String map; a null map or one without
                // "push_type" means the notification is neither counted nor announced.
                Map<String, String> map = GsonUtils.parseMap(extra, String.class);
                if (map != null && map.containsKey("push_type")) {
                    String push_type = map.get("push_type");
                    // Both static counters go up by one for every notification carrying push_type,
                    // whatever its value, before the switch runs; a new CounterStats is then
                    // posted after the counters change.
                    CounterStats.addTotal(1);
                    CounterStats.addDelta(1);
                    EventBus.post(new CounterStats());
                    // Only "3" and "6" post a HostRecord, both naming
                    // "HomePageTempletefifthFragment" with the type as second argument; "1", "2"
                    // and any other value do nothing more.
                    switch (push_type) {
                        case "1":
                            break;
                        case "2":
                            break;
                        case "3":
                            EventBus.post(new HostRecord("HomePageTempletefifthFragment", "3"));
                            break;
                        case "6":
                            EventBus.post(new HostRecord("HomePageTempletefifthFragment", "6"));
                            break;
                    }
                }
            } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
                Log.d("MyReceiver", "[MyReceiver] 用户点击打开了通知");
                // The whole extras bundle is passed on unchanged to MainActivity.startFromPush.
                MainActivity.startFromPush(context, bundle);
            } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
                Log.d("MyReceiver", "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
            } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
                // Falls back to false when the extra is absent.
                boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
                Log.w("MyReceiver", "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Log.d("MyReceiver", "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
        }

    }

    private void handleMessage(Context context) {
    }

    private static String bundleToString(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        // Each key is read with a typed getter: the notification ID as int, the connection flag as
        // boolean, the extra as a JSON object expanded field by field, and every other key as
        // String.
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                // A missing or empty extra adds nothing to the output, only an info log line.
                if (TextUtils.isEmpty(bundle.getString(JPushInterface.EXTRA_EXTRA))) {
                    Log.i("MyReceiver", "This message has no Extra data");
                    continue;
                }

                try {
                    // Each top-level JSON field becomes its own line; for example, the extra
                    // {"push_type":"3"} yields "key:<extra key>, value: [push_type - 3]", and
                    // malformed JSON logs an error and adds nothing for that key.
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" + myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Log.e("MyReceiver", "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }
}
