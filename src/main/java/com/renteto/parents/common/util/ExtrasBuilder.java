/*
 * Collects Parcelable extras in one Bundle across chained put calls, then copies them into an
 * Intent.
 */
package com.renteto.parents.common.util;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

/** Collects extras and puts them into an Intent. */
public class ExtrasBuilder {
    private final Bundle extras = new Bundle();

    public ExtrasBuilder put(String key, Parcelable value) {
        extras.putParcelable(key, value);
        return this;
    }

    /**
     * Returns the same Intent, so the call can be used inline; puts made afterwards don't reach an
     * Intent already filled.
     */
    public Intent applyTo(Intent intent) {
        return intent.putExtras(extras);
    }
}
