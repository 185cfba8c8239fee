/*
 * Lets the user draw a signature and hands the result to other screens as a Bitmap posted on the
 * EventBus. initViews first asks for storage permission, then ties the pad's signed and cleared
 * callbacks to enabling or disabling the complete and clear buttons. It also wires three buttons:
 * cancel closes the screen, clear empties the pad, and complete posts an ImageHolder and closes.
 * Permission results come back through onRequestPermissionsResult under request code 1.
 */
package com.renteto.parents.x.ui.timetable.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.common.event.EventBus;
import com.renteto.parents.common.util.NavigatorProvider;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.b.event.ImageHolder;
import com.renteto.parents.x.ui.mine.presenter.OtoPresenter;
import com.renteto.parents.x.ui.mine.view.MarkerView;
import com.renteto.parents.x.widget.signaturepad.views.SignaturePad;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class SignaturePadActivity extends BaseMvpActivity implements MarkerView {

    @Bind(R.id.signature_pad)
    SignaturePad mSignaturePad;
    @Bind(R.id.tvComplete)
    TextView mComplete;
    @Bind(R.id.tvClear)
    TextView mClearButton;
    @Bind(R.id.tvCancel)
    TextView mCancel;

    /**
     * No extras are passed, and the signature goes back only through the EventBus post, not an
     * activity result.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SignaturePadActivity.class);
        NavigatorProvider.navigator.start(activity, intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_signature;
    }

    protected OtoPresenter createPresenter() {
        return new OtoPresenter();
    }

    @Override
    protected void initViews() {
        // The request does not block; the rest of the setup runs whether or not permission is
        // granted.
        requestStoragePermission(this);
        mSignaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {
                //Event triggered when the pad is touched
            }

            // Both buttons become usable once a stroke exists. Before the first stroke they keep
            // the state the layout gives them.
            @Override
            public void onSigned() {
                mComplete.setEnabled(true);
                mClearButton.setEnabled(true);
            }

            @Override
            public void onCleared() {
                // Disabling complete on clear keeps an empty pad from being submitted.
                mComplete.setEnabled(false);
                mClearButton.setEnabled(false);
            }
        });
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing without a post means subscribers receive nothing when the user cancels.
                SignaturePadActivity.this.getActivity().finish();
            }
        });

        mClearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSignaturePad.clear();
            }
        });

        mComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Bitmap signatureBitmap = mSignaturePad.getSignatureBitmap();
                    // The signature is compressed as JPEG at quality 80 into memory. The try
                    // exists because flush and close on the stream declare IOException.
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    signatureBitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
                    baos.flush();
                    baos.close();
                    // Subscribers receive the Bitmap object itself wrapped in an ImageHolder.
                    EventBus.post(new ImageHolder(signatureBitmap));
                } catch (IOException e) {
                    ThrowableExtension.printStackTrace(e);
                }
                // This sits outside the try, so the screen closes even when an IOException is
                // caught.
                SignaturePadActivity.this.getActivity().finish();
            }
        });
    }

    @Override
    protected BasePresenter providePresenter() {
        return createPresenter();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_EXTERNAL_STORAGE:
                // The length check guards index 0, because Android can deliver an empty result
                // array when the request is interrupted.
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {

                }
                break;
        }
    }

    // Storage Permissions variables
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Holds only the write-external-storage permission and is passed as-is to requestPermissions.
     */
    private static String[] PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Checks the dynamically-controlled permissions and requests missing permissions from end user.
     */
    public static void requestStoragePermission(Activity activity) {
        // Check if we have write permission
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Requests only when not granted. The answer goes to the given activity's
        // onRequestPermissionsResult with REQUEST_EXTERNAL_STORAGE as the code.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(activity, PERMISSIONS, REQUEST_EXTERNAL_STORAGE);
        }
    }
}
