/*
 * Reports whether the app can use the camera and the microphone, through two static checks that
 * return false on denial instead of throwing. Each check picks its method by API level. From API
 * 21 it only reads the granted runtime permission. On older devices it proves access by opening
 * the camera or starting an audio recording, then releases that device.
 */
package com.velmeren.roomsdk;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;
import android.support.v4.content.ContextCompat;

public class RoomMediaUtils {

    @SuppressWarnings("deprecation")
    static boolean isCameraUseable(Context context) {

        boolean canUse = true;
        boolean isCamera = true;

        PackageManager pm = context.getPackageManager();

        // The camera count is consulted only when the package manager reports neither a back nor a
        // front camera; below API 9 that case still leaves isCamera true.
        if (!pm.hasSystemFeature(PackageManager.FEATURE_CAMERA) && !pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT)) {
            if (Build.VERSION.SDK_INT >= 9) {
                if (Camera.getNumberOfCameras() <= 0) {
                    isCamera = false;
                }
            }
        }

        if (isCamera) {

            if (Build.VERSION.SDK_INT < 21) {
                Camera mCamera = null;

                // Opening the camera and applying its parameters fails when access is denied
                try {
                    // Only camera 0 is probed.
                    mCamera = Camera.open(0);

                    Camera.Parameters mParameters = mCamera.getParameters();
                    mCamera.setParameters(mParameters);
                } catch (Exception e) {
                    canUse = false;
                }

                // Released whether or not the parameter round trip succeeded, so an exception
                // after open does not leave the camera held.
                if (mCamera != null) {
                    mCamera.setPreviewCallback(null);
                    mCamera.release();
                }
            } else if (Build.VERSION.SDK_INT >= 21) {
                // No camera is opened here, so a device with a camera but an ungranted permission
                // yields false.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    canUse = false;
                }
            }

        } else {
            canUse = false;
        }

        return canUse;
    }

    static boolean checkAudioPermission(Context versionContext) {
        if (Build.VERSION.SDK_INT >= 21) {
            if (ContextCompat.checkSelfPermission(versionContext, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        } else {
            // Before API 21 the permission is probed by actually trying to record
            int bufferSize = AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT);
            // Uses 44100 Hz, stereo, 16-bit PCM and the minimum buffer size the platform reports
            // for that format.
            AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100, AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);

            try {
                record.startRecording();
            } catch (IllegalStateException e) {
                // A failed start is only logged; the recording state read next decides the result.
                e.printStackTrace();
            }

            int recordingState = record.getRecordingState();
            if (recordingState == AudioRecord.RECORDSTATE_RECORDING ||
                    recordingState == AudioRecord.RECORDSTATE_STOPPED) {
                // Only a recording instance is read from; a STOPPED one means the recorder
                // could not be started and counts as denied access.
                if (record.getRecordingState() != AudioRecord.RECORDSTATE_STOPPED) {
                    int fack = 1024;
                    byte data[] = new byte[fack];
                    // Reads one 1024-byte chunk; a positive count means audio actually arrived,
                    // while zero or an error code counts as denied.
                    int read = record.read(data, 0, data.length);
                    if (read != AudioRecord.ERROR_INVALID_OPERATION && read > 0) {
                        record.stop();
                        record.release();
                    } else {
                        record.stop();
                        record.release();
                        return false;
                    }
                } else {
                    record.release();
                    return false;
                }
            } else {
                // Any other state, such as an uninitialized recorder, also returns false after
                // release.
                record.release();
                return false;
            }
        }
        return true;
    }
}
