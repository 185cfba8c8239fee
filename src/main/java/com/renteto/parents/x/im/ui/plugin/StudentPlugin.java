/*
 * Adds a student button to the chat input panel. A click only reloads the stored RongToken rows
 * and caches the token when exactly one row exists; it starts no screen, and results are not
 * handled.
 */
package com.renteto.parents.x.im.ui.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.renteto.parents.api.dao.RongToken;
import com.renteto.parents.api.dao.core.DbCoreManager;
import com.renteto.parents.x.R;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

import java.util.List;

public class StudentPlugin implements IPluginModule {
    private RongToken token;

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.rc_student_plugin_icon);
    }

    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.rc_plugins_student);
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        List<RongToken> tokens = DbCoreManager.getDaoSession().getRongTokenDao().loadAll();
        // Exactly one row is required; with zero or several rows the previously cached token
        // stays.
        if (tokens.size() == 1) {
            token = tokens.get(0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

}
