package com.bumptech.glide.b;

/**
 * All lifecycle calls are ignored; f returns this when the network-state permission is missing.
 */
class j implements c_2 {

  @Override
  public void onStart() {
    // Do nothing.
  }

  @Override
  public void onStop() {
    // Do nothing.
  }

  @Override
  public void onDestroy() {
    // Do nothing.
  }
}
