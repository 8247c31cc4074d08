package com.calvetec.filelocker.jsse;

import java.security.AccessController;
import java.security.Provider;

public class JsseProvider extends Provider {

    /**
     * Creates a Provider with the specified name, version number, and
     * information.
     */
    public JsseProvider() {
        super("HarmonyJSSE", 1.0, "Harmony JSSE Provider");
        // doPrivileged runs the setup action with this class's own permissions rather than those
        // of the code creating the provider.
        AccessController.doPrivileged(new ProviderSetupAction(this));
    }

}
