/*
 * Describes one audio/video stream built from a JSON object, plus client-side state (mute flags,
 * subscriber count, connection flag) that the constructor leaves at its defaults. Ids and media
 * flags come from top-level keys. The optional "attributes" object is read for its "type" and
 * copied entry by entry into attrMap.
 */
package com.velmeren.roomsdk;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 音视频流对象
 */
public class Stream {
    private String streamId;
    private String extensionId;
    private String desktopStreamId;
    private boolean video;
    private boolean audio;
    private boolean screen;

    /**
     * Not read from JSON; they start false and change only through the setters.
     */
    private boolean isMuteVideo;
    private boolean isMuteAudio;

    private boolean local;

    /**
     * Public and mutable with no accessor; starts at 0.
     */
    public int subCount = 0;

    private String type;

    public boolean isConnected = false;

    /**
     * Holds every attribute entry, including "type", keyed by attribute name; stays empty when the
     * JSON has no "attributes".
     */
    public HashMap<String, Object> attrMap = new HashMap<>();

    public boolean isMuteVideo() {
        return isMuteVideo;
    }

    public void setMuteVideo(boolean b) {
        isMuteVideo = b;
    }

    public boolean isMuteAudio() {
        return isMuteAudio;
    }

    public void setMuteAudio(boolean b) {
        isMuteAudio = b;
    }

    public Stream(JSONObject object, boolean local) {
        this.local = local;
        // With org.json opt methods, missing keys give empty strings for the ids and false for the
        // flags rather than throwing.
        streamId = object.optString("id");
        extensionId = object.optString("extensionId");
        desktopStreamId = object.optString("desktopStreamId");
        video = object.optBoolean("video");
        audio = object.optBoolean("audio");
        screen = object.optBoolean("screen");

        if (object.has("attributes")) {
            JSONObject attributes = object.optJSONObject("attributes");
            type = attributes.optString("type");

            Iterator<String> iterator = attributes.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                Object value;
                try {
                    value = attributes.get(key);
                    attrMap.put(key, value);
                } catch (JSONException e) {
                    // A key that cannot be read is logged and skipped, so attrMap may hold fewer
                    // entries than the attributes object.
                    e.printStackTrace();
                }
            }
        }
    }

    public boolean isScreen() {
        return screen;
    }

    public void setScreen(boolean screen) {
        this.screen = screen;
    }

    public String getStreamId() {
        return streamId;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public String getExtensionId() {
        return extensionId;
    }

    public void setExtensionId(String extensionId) {
        this.extensionId = extensionId;
    }

    public String getDesktopStreamId() {
        return desktopStreamId;
    }

    public void setDesktopStreamId(String desktopStreamId) {
        this.desktopStreamId = desktopStreamId;
    }

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    public boolean isAudio() {
        return audio;
    }

    public void setAudio(boolean audio) {
        this.audio = audio;
    }

    public boolean isLocal() {
        return local;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }
}
