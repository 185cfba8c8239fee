// Stand-in for the TakePhoto library's InvokeListener (com.jph.takephoto; no registry serves it).
package com.jph.takephoto.permission;

import com.jph.takephoto.model.InvokeParam;

public interface InvokeListener {
    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
