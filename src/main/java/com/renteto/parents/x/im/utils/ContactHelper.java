package com.renteto.parents.x.im.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The screens of one contact flow (picking friends, browsing the organization, creating a group,
 * picking a card). Each screen registers itself; when the flow ends (a group is created, a card is
 * picked) all of them close together, so the screen that started the flow is on top again.
 */
public class ContactHelper {
    private static final ContactHelper instance = new ContactHelper();
    /**
     * Weak references, so a screen the system has destroyed is not kept alive. Its entry then
     * yields null and is skipped.
     */
    private final List<WeakReference<Activity>> screens = new ArrayList<>();

    public static ContactHelper getInstance() {
        return instance;
    }

    public void add(Activity activity) {
        screens.add(new WeakReference<>(activity));
    }

    public void attach(Activity activity) {
        add(activity);
    }

    public void setListener(Activity activity) {
        add(activity);
    }

    /** Closes every registered screen, newest first. */
    public void finishAll() {
        // Newest first, so the screens close from the top of the stack down. The list is emptied
        // afterwards, including entries for screens already gone.
        for (int i = screens.size() - 1; i >= 0; i--) {
            Activity activity = screens.get(i).get();
            if (activity != null && !activity.isFinishing()) activity.finish();
        }
        screens.clear();
    }

    /** The card (FriendSelection.currentFriend) is picked: the organization screens close and the first one returns it. */
    public void sendCard() {
        finishAll();
    }
}
