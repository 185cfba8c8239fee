package com.bumptech.glide.b;

import android.support.annotation.Nullable;

import com.bumptech.glide.d.c_2;
import com.bumptech.glide.util.i;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The set holds requests weakly; while paused, the list b keeps them strongly reachable.
 */
public class n {
  private final Set<c_2> a =
      Collections.newSetFromMap(new WeakHashMap<c_2, Boolean>());
  // Requests queued while paused; the list keeps hard references so they are not garbage collected.
  private final List<c_2> b = new ArrayList<>();
  private boolean c;

  /**
   * Starts tracking the given request and runs it unless this tracker is paused.
   */
  public void a(c_2 request) {
    // While paused, a request sits both in the set and in the pending list.
    a.add(request);
    if (!c) {
      request.a();
    } else {
      b.add(request);
    }
  }

  /**
   * Stops tracking the given request and also recycles it.
   *
   * @return {@code true} if the request was tracked or is {@code null}.
   */
  public boolean b(@Nullable c_2 request) {
    return a(request, true /*isSafeToRecycle*/);
  }

  /**
   * Stops tracking the given request; it is recycled only if {@code isSafeToRecycle} is set.
   */
  private boolean a(@Nullable c_2 request, boolean isSafeToRecycle) {
    boolean isOwnedByUs = true;
    if (request != null) {
      boolean isRunning = a.remove(request);
      // Avoid short circuiting
      boolean isPaused = b.remove(request);
      // Both removes already ran, so a request held in both collections leaves both; || on the
      // calls would skip the second.
      isOwnedByUs = isRunning || isPaused;
      if (isOwnedByUs) {
        request.c();
        if (isSafeToRecycle) {
          request.j();
        }
      }
    }
    return isOwnedByUs;
  }

  /**
   * Pauses the tracker and moves every request for which {@code e()} holds to the pending list.
   */
  public void a() {
    c = true;
    for (c_2 request : i.a(a)) {
      if (request.e()) {
        request.b();
        b.add(request);
      }
    }
  }

  /**
   * Resumes the tracker, runs the eligible requests and empties the pending list.
   */
  public void b() {
    c = false;
    for (c_2 request : i.a(a)) {
      // Requests for which f(), h() or e() holds are not started again.
      if (!request.f() && !request.h() && !request.e()) {
        request.a();
      }
    }
    // The pending entries are still in the set, so clearing the list drops only the strong
    // references.
    b.clear();
  }

  /**
   * Removes all requests from tracking without recycling them.
   */
  public void c() {
    for (c_2 request : i.a(a)) {
      a(request, false /*isSafeToRecycle*/);
    }
    b.clear();
  }

  /**
   * Stops and restarts the eligible requests, or queues them while the tracker is paused.
   */
  public void d() {
    for (c_2 request : i.a(a)) {
      if (!request.f() && !request.h()) {
        // Every eligible request is stopped with b(); while paused it then waits in the list
        // instead of running again.
        request.b();
        if (!c) {
          request.a();
        } else {
          b.add(request);
        }
      }
    }
  }

  @Override
  public String toString() {
    return super.toString() + "{" + "numRequests=" + a.size() + ", isPaused=" + c
        + "}";
  }
}
