/* Stand-in for the application server tools' version 5 plug-in (com.ibm.etools.websphere.tools.v5.internal.WebSpherePluginV5), a host
 * plug-in: only the members the project calls. The host's texts are not shipped, so a text is
 * answered by its key, followed by its arguments. */
package com.ibm.etools.websphere.tools.v5.internal;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public class WebSpherePluginV5 {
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
            return new Path(new java.io.File(WebSpherePluginV5.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath());
        } catch (Exception e) {
            return null;
        }
    }

    /** The plug-in's class path: its install location. */
    public static String getPluginJarFullPaths() {
        IPath location = getInstallLocation();
        return location == null ? null : location.toOSString();
    }

    /** The configuration validators registered under the name; the host registers none here. */
    public static com.ibm.etools.websphere.tools.v5.common.model.IWebSphereServerConfigValidator getServerConfigValidator(String name) {
        return null;
    }

    /** The host's predefined applications come from its extension registry, which is not here: no name is predefined. */
    public static boolean isPredefinedEarName(String name) {
        return false;
    }
}
