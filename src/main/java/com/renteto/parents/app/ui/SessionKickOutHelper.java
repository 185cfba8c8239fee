/*
 * Handles an account being signed in on another device, using static state that the whole app
 * shares. listenForKickOut installs a single bus listener for KickedEvent; it resets the session
 * and sends the current activity to MainActivity.startAsKicked. showKickOutDialog shows the
 * notice, with a guard so only one dialog is up at a time. Choosing to log in again posts
 * EmptyOptions, which HomePresenter answers by finishing its activity, and then the login screen
 * opens.
 */
package com.renteto.parents.app.ui;

import android.app.Activity;
import android.content.DialogInterface;

import com.renteto.parents.api.event.KickedEvent;
import com.renteto.parents.app.utils.PushAliasUtils;
import com.renteto.parents.common.event.EventBus;
import com.renteto.parents.common.util.ActivityStack;
import com.renteto.parents.common.util.NavigatorProvider;
import com.renteto.parents.common.util.ToastUtils;
import com.renteto.parents.x.aixiaostart.ui.activity.IXiaoStarLoginActivity;
import com.renteto.parents.x.b.event.EmptyOptions;
import com.renteto.parents.x.config.HomeLayoutConfig;
import com.renteto.parents.x.config.SessionReset;
import com.renteto.parents.x.utils.observer.ObjectObserver;
import com.renteto.parents.x.widget.SimpleTipDialog;
import com.renteto.parents.x.wrapper.cache.ProgressDialogManager;

import rx.subscriptions.CompositeSubscription;

public class SessionKickOutHelper {
    /**
     * The kick-out bus listener; null while nothing is listening.
     */
    private static CompositeSubscription kickOutSubscription;
    private static SimpleTipDialog kickOutDialog;
    /**
     * Set when a dialog is built and cleared only in that dialog's onDismiss. While it is set,
     * further calls do nothing.
     */
    private static boolean dialogShowing = false;

    public static void listenForKickOut() {
        // Dropping any earlier listener first stops repeated calls from stacking handlers that
        // would each reset the session.
        stopListeningKickOut();
        kickOutSubscription = new CompositeSubscription();
        kickOutSubscription.add(EventBus.observe(KickedEvent.class).subscribe(new ObjectObserver<KickedEvent>() {
            @Override
            public void onNext(KickedEvent kickedEvent) {
                Activity activity = ActivityStack.getInstance().getCurrentActivity();
                // Any progress dialog is closed and the session reset whether or not an activity
                // is available.
                ProgressDialogManager.dismissProgress();
                SessionReset.reset();
                // Without a current activity there is nothing to start MainActivity from, so the
                // user gets only a toast.
                if (activity != null) {
                    MainActivity.startAsKicked(activity);
                } else {
                    ToastUtils.showToast("您的账号在其他设备登录,请重新登录");
                }
            }
        }));
    }

    public static void stopListeningKickOut() {
        if (null != kickOutSubscription && !kickOutSubscription.isUnsubscribed()) {
            kickOutSubscription.unsubscribe();
        }
        // The field is nulled even when the listener was already unsubscribed, so calling this
        // twice has no further effect.
        kickOutSubscription = null;
    }

    public static void showKickOutDialog(final Activity activity) {
        if (!dialogShowing) {
            dialogShowing = true;
            // The push alias is deleted each time a new dialog is shown, before either variant is
            // built.
            StringBuilder messageBuilder = new StringBuilder("您的账号在其他设备登录,请重新登录。");
            //清除推送标签
            PushAliasUtils.deletePushAlias();
            //登录优先模式
            if (HomeLayoutConfig.isLoginFirstEnabled()) {
                // Login-first mode shows a single confirm button, so the only way out is logging
                // in again. The other mode adds a cancel button that just closes the notice. Both
                // variants turn off back-press and outside-touch cancelling, so only a button
                // closes them.
                kickOutDialog = new SimpleTipDialog.Builder()
                        .setContext(activity)
                        .setTitle("下线通知")
                        .setMessage(messageBuilder.toString())
                        .setConfirmText("重新登录")
                        .setSingleButton(true)
                        .setListener(new SimpleTipDialog.EmptyDismissListener() {
                            @Override
                            public void onLeftClick(DialogInterface dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onRightClick(DialogInterface dialog) {
                                dialog.dismiss();
                                logoutAndOpenLogin(activity);
                            }

                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                super.onDismiss(dialog);
                                dialogShowing = false;
                            }
                        })
                        .setCanceledOnTouchOutside(false)
                        .setCancelable(false)
                        .build();
            } else {
                kickOutDialog = new SimpleTipDialog.Builder()
                        .setContext(activity)
                        .setTitle("下线通知")
                        .setMessage(messageBuilder.toString())
                        .setCancelText("确定")
                        .setConfirmText("重新登录")
                        .setListener(new SimpleTipDialog.EmptyDismissListener() {
                            @Override
                            public void onLeftClick(DialogInterface dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onRightClick(DialogInterface dialog) {
                                dialog.dismiss();
                                logoutAndOpenLogin(activity);
                            }

                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                super.onDismiss(dialog);
                                dialogShowing = false;
                            }
                        })
                        .setCanceledOnTouchOutside(false)
                        .setCancelable(false)
                        .build();
            }
            kickOutDialog.show();
        }
    }

    /**
     * Posts EmptyOptions, which HomePresenter handles by finishing the home activity. Then it
     * starts the login activity from the given activity.
     */
    private static void logoutAndOpenLogin(Activity activity) {
        EventBus.post(new EmptyOptions());
        NavigatorProvider.navigator.startActivity(activity, IXiaoStarLoginActivity.class);
    }
}
