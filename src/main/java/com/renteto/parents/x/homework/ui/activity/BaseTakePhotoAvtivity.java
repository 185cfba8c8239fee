/*
 * Adds photo capture and picking to an MVP activity through the TakePhoto library. Lifecycle
 * callbacks (create, save state, activity result) are passed to a lazily built TakePhoto helper
 * before the base class sees them. The helper reports back through takeSuccess, takeFail and
 * takeCancel, which here only log. Runtime permission checks go through invoke(). When a check has
 * to wait, the pending call is kept in invokeParam until onRequestPermissionsResult hands it back
 * to PermissionManager.
 */
package com.renteto.parents.x.homework.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;

/**
 * V and P only type createPresenter(). The class is both the result listener and the permission
 * listener passed to the TakePhoto helper.
 */
public class BaseTakePhotoAvtivity<V extends PageView, P extends BaseMvpPresenter<V>> extends BaseMvpActivity implements TakePhoto.TakeResultListener, InvokeListener {
    private TakePhoto takePhoto;
    /**
     * Holds the call that was paused for a permission prompt. It is set only when invoke() gets
     * WAIT and is read back in onRequestPermissionsResult.
     */
    private InvokeParam invokeParam;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public void dismissDialog() {

    }

    @Override
    protected BasePresenter providePresenter() {
        return createPresenter();
    }

    /**
     * The base returns null, so there is no presenter unless a subclass overrides this.
     */
    protected P createPresenter(){
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The helper restores its saved state before super.onCreate, so it is ready before the
        // base class runs its setup.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }
    // 拍照和照片选择都成功则会回调 takeSuccess
    @Override
    public void takeSuccess(TResult result) {
        Log.i("BaseTakePhotoAvtivity", "takeSuccess：" + result.getImage().getCompressPath());
    }

    // 拍照和照片选择都失败才会回调 takeFail
    @Override
    public void takeFail(TResult result, String msg) {
        Log.i("BaseTakePhotoAvtivity", "takeFail:" + msg);
    }

    // 拍照和照片选择都被用户取消时才会回调 takeCancel
    @Override
    public void takeCancel() {
        Log.i("BaseTakePhotoAvtivity", getResources().getString(R.string.msg_operation_canceled));
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Checks the permissions needed by the requested helper method. On WAIT the call is stored
        // so it can resume after the user answers the prompt.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if(PermissionManager.TPermissionType.WAIT.equals(type)){
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the stored invokeParam so PermissionManager can resume or fail the paused call
        // for the reported permission outcome.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    /**
     * 获取TakePhoto实例
     */
    public TakePhoto getTakePhoto() {
        // Built once on first use. TakePhotoImpl is wrapped by the invocation handler, so calls
        // through the returned proxy go through invoke() for permission checks.
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }
}
