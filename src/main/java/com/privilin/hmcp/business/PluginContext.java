/*
 * Context wrapper with theme 0 whose getResources comes from the ResourceManager singleton and
 * whose getClassLoader is the loader of this class, in place of the wrapped context's own.
 */
package com.privilin.hmcp.business;

import android.content.Context;
import android.content.res.Resources;
import android.view.ContextThemeWrapper;

public class PluginContext extends ContextThemeWrapper {

    public PluginContext(Context packageContext) {
        super(packageContext, 0);
    }

    public Resources getResources() {
        return ResourceManager.getInstance().getResources();
    }

    public ClassLoader getClassLoader() {
        return getClass().getClassLoader();
    }

    public Context getBaseContext() {
        return super.getBaseContext();
    }
}
