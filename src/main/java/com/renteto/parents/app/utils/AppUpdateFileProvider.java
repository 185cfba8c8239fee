/*
 * An empty FileProvider subclass, giving this provider its own class name so it can be declared
 * separately in the manifest.
 */
package com.renteto.parents.app.utils;

import android.support.v4.content.FileProvider;

public class AppUpdateFileProvider extends FileProvider {

}
