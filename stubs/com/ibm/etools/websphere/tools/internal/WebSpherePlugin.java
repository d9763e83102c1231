/* Stand-in for the application server tools' plug-in (com.ibm.etools.websphere.tools.internal.WebSpherePlugin), a host
 * plug-in: only the members the project calls. The host's texts are not shipped, so a text is
 * answered by its key, followed by its arguments. */
package com.ibm.etools.websphere.tools.internal;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceStore;
import org.eclipse.core.runtime.Path;

public class WebSpherePlugin {
    public static String getResourceStr(String key) {
        return key;
    }

    public static String getResourceStr(String key, String arg) {
        return key + " " + arg;
    }

    public static String getResourceStr(String key, String arg0, String arg1) {
        return key + " " + arg0 + " " + arg1;
    }

    /** The folder or archive that the plug-in's classes are loaded from. */
    public static IPath getInstallLocation() {
        try {
            return new Path(new java.io.File(WebSpherePlugin.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath());
        } catch (Exception e) {
            return null;
        }
    }

    /** The plug-in's class path: its install location. */
    public static String getPluginJarFullPaths() {
        IPath location = getInstallLocation();
        return location == null ? null : location.toOSString();
    }

    private static final WebSpherePlugin instance = new WebSpherePlugin();

    private final IPreferenceStore preferenceStore = new PreferenceStore();

    public static WebSpherePlugin getInstance() {
        return instance;
    }

    /** The plug-in's preferences, held while the program runs. */
    public IPreferenceStore getPreferenceStore() {
        return preferenceStore;
    }

    /** The test client plug-in is not installed with this host. */
    public static boolean getIsUTCPluginAvailable() {
        return false;
    }

    public static IPath getUTCPluginLocation() {
        return getInstallLocation();
    }

    /** The predefined enterprise applications registered for the version; the host registers none here. */
    public static List getPredefinedEarLst(String version) {
        return new ArrayList();
    }

    public org.eclipse.ui.IWorkbench getWorkbench() {
        return org.eclipse.ui.PlatformUI.getWorkbench();
    }
}
