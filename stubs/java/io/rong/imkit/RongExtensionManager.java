// Stand-in for RongCloud IM's RongExtensionManager (io.rong; no registry serves the SDK): the
// registered extension modules; RongIM.init registers the default one, and each module is initialised
// with the app key when it is registered.
package io.rong.imkit;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RongExtensionManager {
    private static final RongExtensionManager instance = new RongExtensionManager();
    private final List<IExtensionModule> modules = new CopyOnWriteArrayList<>();
    private String appKey;

    public static RongExtensionManager getInstance() {
        return instance;
    }

    void init(String appKey) {
        this.appKey = appKey;
        if (modules.isEmpty()) registerExtensionModule(new DefaultExtensionModule());
    }

    public List<IExtensionModule> getExtensionModules() {
        return modules;
    }

    public void registerExtensionModule(IExtensionModule module) {
        if (module != null && !modules.contains(module)) {
            modules.add(module);
            module.onInit(appKey);
        }
    }

    public void unregisterExtensionModule(IExtensionModule module) {
        modules.remove(module);
    }
}
