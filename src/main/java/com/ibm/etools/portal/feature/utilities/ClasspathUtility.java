package com.ibm.etools.portal.feature.utilities;

import java.net.URL;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jdt.core.JavaCore;
import org.osgi.framework.Bundle;

/**
 * 
 * This class is responsible for managing JDT classpath variables
 */
public class ClasspathUtility {

    /**
     * 
     * Create classpath variables based on passed data.
     * @param String[][] (the structure is [variableName][pluginId]).
     */
    public static void addVariables(String[][] libs) {
        // Each row is {variableName, pluginId}. A row whose plugin cannot be located is skipped,
        // and its variable is left as it was.
        for (int i = 0; i < libs.length; i++) {
            // Get the absolute path to the plugin
            IPath wvlapim_project_dir = getPluginDir(libs[i][1]);

            if(wvlapim_project_dir != null) {
                String sourceLocation = libs[i][0];
                IPath orgPath = JavaCore.getClasspathVariable(sourceLocation);
                if (wvlapim_project_dir != null && !wvlapim_project_dir.equals(orgPath)) {
                    // only set the variable when it does not already point to the plugin
                    try {
                        // A failure to set one variable is swallowed, so the remaining rows are
                        // still processed.
                        JavaCore.setClasspathVariable(sourceLocation, wvlapim_project_dir, null);
                    } catch(Exception e) {}
                }
            }
        }
    }
    /**
     * 
     * Get the path to the passed plugin 
     * @param pluginId
     * @return IPath
     */
    private static IPath getPluginDir(String pluginId)
    {
        // Any failure returns null so the caller skips the row. This includes an unknown plugin
        // id, for which getBundle returns null.
        try {
            Bundle wbBundle = Platform.getBundle(pluginId);
            IPath pdir = new Path(wbBundle.getEntry("/").toExternalForm()).removeTrailingSeparator();
            // asLocalURL turns the bundle entry URL into a local file URL, so getFile yields a
            // filesystem path.
            pdir = new Path( Platform.asLocalURL(new URL(pdir.toString())).getFile());
            return pdir;

        } catch(Exception e) {
            return null;
        }
    }
}
