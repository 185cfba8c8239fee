/*
 * Keeps a started flag and a destroyed flag and reports them to listeners held weakly through a
 * WeakHashMap-backed set. Calling a(), b() or c() sets the state and calls onStart, onStop or
 * onDestroy on each listener; a newly added listener is told the current state at once.
 */
package com.bumptech.glide.b;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

class a_2 implements h {
  private final Set<i> a =
      Collections.newSetFromMap(new WeakHashMap<i, Boolean>());
  private boolean b;
  private boolean c;

  @Override
  public void a(i listener) {
    a.add(listener);

    // Destroyed wins: after c() a new listener gets onDestroy even if the started flag is still
    // true.
    if (c) {
      listener.onDestroy();
    } else if (b) {
      listener.onStart();
    } else {
      listener.onStop();
    }
  }

  @Override
  public void b(i listener) {
    a.remove(listener);
  }

  void a() {
    b = true;
    for (i lifecycleListener : com.bumptech.glide.util.i.a(a)) {
      lifecycleListener.onStart();
    }
  }

  void b() {
    b = false;
    for (i lifecycleListener : com.bumptech.glide.util.i.a(a)) {
      lifecycleListener.onStop();
    }
  }

  void c() {
    c = true;
    for (i lifecycleListener : com.bumptech.glide.util.i.a(a)) {
      lifecycleListener.onDestroy();
    }
  }
}
