/*
 * Shows a web page for one signup and saves what it renders as a JPEG in the device's public
 * Pictures folder. initView asks for storage write permission, loads the page URL built from the
 * signup id, and wires the submit button. Each tap draws the WebView's full content into a bitmap,
 * fills a white canvas with it, writes the result as a JPEG file, and broadcasts a media scan so
 * gallery apps list the file. A toast reports whether the save succeeded.
 */
package com.renteto.parents.x.kungfu.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.renteto.parents.api.util.JsonUtils;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.NavigatorProvider;
import com.renteto.parents.x.R;
import com.renteto.parents.app.utils.AppConfigHelper;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.noober.background.view.BLTextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class GameCardWebActivity extends BaseMvpActivity implements PageView {
    /**
     * Read from the "id" extra in loadWebPage and used only as the page's signup_id parameter.
     */
    private String signupId;
    @Bind(R.id.webView)
    WebView webView;

    @Override
    protected BasePresenter createPresenter() {
        return createPresenterFactory();
    }

    @Bind(R.id.submit)
    BLTextView submit;
    /**
     * Holds the most recent capture; each tap replaces it, and it is null when the page had no
     * size to draw.
     */
    private Bitmap signatureBitmap;
    /**
     * The permission set handed to requestPermissions; only external write is asked for.
     */
    private static String[] storagePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    /**
     * The signup id goes in under "id", the key loadWebPage reads back.
     */
    public static void start(Activity activity,String signupId) {
        Intent intent = new Intent(activity, GameCardWebActivity.class);
        intent.putExtra("id",signupId);
        NavigatorProvider.navigator.startActivity(activity, intent);
    }

    /**
     * An anonymous presenter with no overrides; this page keeps all its logic in the activity.
     */
    protected BaseMvpPresenter<PageView> createPresenterFactory() {
        return new BaseMvpPresenter<PageView>() {
        };
    }

    @Override
    protected void initView() {
        // The permission request is asynchronous, so the page loads and the button works at once;
        // a save attempted before the grant can fail with an IOException and show the failure
        // toast.
        requestStoragePermission(this);
        loadWebPage();

        // Each tap writes a new file. When captureWebView returns null, for example before the
        // page has laid out, nothing is saved and no toast appears.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 获取 WebView 内容并生成 Bitmap
                signatureBitmap = captureWebView(webView);

                // 保存 Bitmap 为 JPEG 文件
                if (signatureBitmap != null) {
                    saveSignature(signatureBitmap);
                }
            }
        });
    }

    private void loadWebPage() {
        // This is null if the activity was started without the "id" extra.
        signupId = getIntent().getStringExtra("id");
        Map<String, String> params = new HashMap<>();
        Map<String, String> pageParams = new HashMap<>();
        pageParams.put("signup_id",signupId);
        // page_param carries a JSON object, such as {"signup_id":"123"}, as a single query
        // parameter.
        params.put("page_param", JsonUtils.toJson(pageParams));
        // Appending "" forces a String whatever the helper returns.
        String url = AppConfigHelper.buildSecondaryApiUrl("view/page-activityCertificate/1.html", params) + "";
        Log.d("webviewurl:", url);
        webView.loadUrl(url);

        WebSettings webSettings = webView.getSettings();
        // The settings that follow enable JavaScript and DOM storage for the page's scripts, fit
        // wide content to the screen in one column, and skip the cache so each visit fetches the
        // page again.
        webSettings.setJavaScriptEnabled(true); // 启用 JavaScript
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        // Links the page opens are loaded into this same WebView instead of being handed to
        // another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    /**
     * A result of 0 means PERMISSION_GRANTED; any other result asks for write access with request
     * code 1.
     */
    public static void requestStoragePermission(Activity activity) {
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != 0) {
            ActivityCompat.requestPermissions(activity, storagePermissions, 1);
        }
    }

    /**
     * Returns true only when the file was written and the scan broadcast sent; an IOException from
     * any step leads to the failure toast and false. onClick does not use the result.
     */
    public boolean saveSignature(Bitmap signature) {
        boolean result = false;

        try {
            File directory = getAlbumDir("acme");
            // The millisecond timestamp makes each file name distinct, for example
            // Signature_1234.jpg, so saves do not overwrite each other.
            File photo = new File(directory, String.format("Signature_%d.jpg", System.currentTimeMillis()));
            saveBitmapAsJpeg(signature, photo);
            scanMediaFile(photo);
            result = true;
            showToast("保存成功");
        } catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
            showToast("保存失败");
        }

        return result;
    }

    /**
     * mkdirs returns false both when the folder already exists and when it cannot be made. Either
     * way the folder is returned, and a real failure shows up later when the file is opened.
     */
    public File getAlbumDir(String albumName) {
        File directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), albumName);
        if (!directory.mkdirs()) {
            Log.e("SignaturePad", "Directory not created");
        }
        return directory;
    }

    /**
     * JPEG stores no alpha, so the image is drawn over an opaque white fill and any transparent
     * pixels come out white.
     */
    public void saveBitmapAsJpeg(Bitmap bitmap, File file) throws IOException {
        // 创建一个新的 Bitmap 对象，背景设置为白色
        Bitmap whiteBackgroundBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

        // 在新 Bitmap 对象上绘制白色背景
        Canvas canvas = new Canvas(whiteBackgroundBitmap);
        canvas.drawColor(0xFFFFFFFF);  // ARGB_8888 格式中的白色

        // 将原始 Bitmap 绘制到新 Bitmap 对象上
        canvas.drawBitmap(bitmap, 0, 0, null);

        // 保存 Bitmap 为 JPEG 文件
        FileOutputStream outputStream = new FileOutputStream(file);
        // Quality 80 on the 0–100 scale trades some detail for a smaller file.
        whiteBackgroundBitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
        outputStream.close();
    }


    /**
     * The scan broadcast gets the new file indexed by the media store, so gallery apps can see it.
     */
    private void scanMediaFile(File photo) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(photo);
        mediaScanIntent.setData(contentUri);
        getActivityContext().sendBroadcast(mediaScanIntent);
    }

    /**
     * capturePicture records the whole document, not only the part on screen. A width or height of
     * 0, as before the page lays out, gives null.
     */
    private Bitmap captureWebView(WebView webView) {
        Picture picture = webView.capturePicture();
        int width = picture.getWidth();
        int height = picture.getHeight();

        if (width > 0 && height > 0) {
            // RGB_565 uses 2 bytes per pixel, so a 1080×5000 page takes about 10.8 MB instead of
            // 21.6 MB with ARGB_8888.
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            picture.draw(canvas);
            return bitmap;
        }

        return null;
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain the webView and submit ids that the ViewBinder looks up.
        return R.layout.activity_test;
    }
}
