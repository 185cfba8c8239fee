// Stand-in for the Baidu Location SDK's LocationClient (com.baidu.location; no registry serves it).
// Once started it reports on the main thread, to every registered listener, the position set by the
// system property baidu.location ("lat,lng[,city[,cityCode]]"; default 39.915,116.404 in Beijing,
// city code 131), with a radius of 10 m: at once, then every scan span when that is 1000 ms or more,
// and again on each requestLocation. City and code come only when the option asks for the address.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private final Runnable scan = new Runnable() {
        @Override
        public void run() {
            report();
            if (option.scanSpan >= 1000) handler.postDelayed(this, option.scanSpan);
        }
    };
    private final Runnable once = this::report;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        if (started) return;
        started = true;
        handler.post(scan);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(scan);
        handler.removeCallbacks(once);
    }

    public boolean isStarted() {
        return started;
    }

    public void requestLocation() {
        if (started) handler.post(once);
    }

    private void report() {
        if (!started) return;
        String[] parts = System.getProperty("baidu.location", "39.915,116.404,北京市,131").split(",");
        boolean address = option.isNeedAddress;
        BDLocation location = new BDLocation(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()), 10f,
                address && parts.length > 2 ? parts[2].trim() : null, address && parts.length > 3 ? parts[3].trim() : null);
        for (BDLocationListener listener : listeners) listener.onReceiveLocation(location);
    }
}
