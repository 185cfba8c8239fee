/*
 * Base RxJava observer: subclasses implement only onNext, while completion is logged and errors
 * are printed, not rethrown.
 */
package com.renteto.parents.x.utils.observer;

import com.renteto.parents.common.util.Logger;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import rx.Observer;

public abstract class ObjectObserver<T> implements Observer<T> {

    @Override
    public void onCompleted() {
        Logger.Printer.DEFAULT.info("ObjectObserver","completed");
    }

    @Override
    public void onError(Throwable e) {
        ThrowableExtension.printStackTrace(e);
    }
}
