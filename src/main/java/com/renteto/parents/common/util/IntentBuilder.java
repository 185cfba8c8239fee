/*
 * Chained puts fill one private Bundle, and the builder then either copies it into an Intent or
 * hands out a copy. The differently named methods for put, applyTo and build call the same code.
 * Because both outputs are copies, the builder can be reused afterwards.
 */
package com.renteto.parents.common.util;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

/** Collects extras for a screen, then puts them into an Intent or hands them over as a Bundle. */
public class IntentBuilder {
    private final Bundle extras = new Bundle();

    public IntentBuilder put(String key, Parcelable value) {
        extras.putParcelable(key, value);
        return this;
    }

    public IntentBuilder putExtra(String key, Parcelable value) {
        return put(key, value);
    }

    public IntentBuilder bindParcelable(String key, Parcelable value) {
        return put(key, value);
    }

    /**
     * Only putExtra has String and boolean overloads; put and bindParcelable take Parcelables
     * only.
     */
    public IntentBuilder putExtra(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public IntentBuilder putExtra(String key, boolean value) {
        extras.putBoolean(key, value);
        return this;
    }

    public Intent applyTo(Intent intent) {
        return intent.putExtras(extras);
    }

    public Intent fillIntent(Intent intent) {
        return applyTo(intent);
    }

    /**
     * Returns a new Bundle, so later puts don't reach one already handed out; the copy is shallow,
     * so the values themselves are shared.
     */
    public Bundle build() {
        return new Bundle(extras);
    }

    public Bundle toBundle() {
        return build();
    }
}
