// Stand-in for FlycoTabLayout (com.flyco.tablayout.listener.CustomTabEntity), served only for AndroidX: the
// type of a tab's entry; the code uses it only as a list's element type.
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
}
