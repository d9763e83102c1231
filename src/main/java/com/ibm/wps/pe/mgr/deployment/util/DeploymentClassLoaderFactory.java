/*
 * Builds a DeploymentClassLoader over an extracted web module. WEB-INF/classes comes first when it
 * is a directory, then each .jar file in WEB-INF/lib in the order listFiles returns them. The call
 * is traced at level 111 on entry and exit, and the collected sources are logged at level 112.
 */
package com.ibm.wps.pe.mgr.deployment.util;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DeploymentClassLoaderFactory {
    private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Examplesoft 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(DeploymentClassLoaderFactory.class);

    /**
     * Initial capacity estimate for the log buffer: three sources reserve 192 chars, and the
     * buffer still grows for longer paths.
     */
    private static final int AVG_PATH_LENGTH = 64;

    private static final String M_CCL = "createClassLoader";

    public static DeploymentClassLoader createClassLoader(File extractDir, ClassLoader parent) throws IOException {
        if (LOGGER.isLogging(111)) LOGGER.entry(111, M_CCL, new Object[] { extractDir, parent });

        File classesDir = new File(extractDir, "WEB-INF" + File.separatorChar + "classes");
        File libDir = new File(extractDir, "WEB-INF" + File.separatorChar + "lib");

        List sources = new ArrayList();

        if (classesDir.exists() && classesDir.isDirectory()) {
            sources.add(classesDir);
        }
        if (libDir.exists() && libDir.isDirectory()) {
            File[] jarFiles = libDir.listFiles(new FilenameFilter() {
                public boolean accept(File dir, String name) {
                    // Lower-casing the name makes the suffix check case-insensitive, so LIB.JAR is
                    // included too.
                    return name.toLowerCase().endsWith(".jar");
                }
            });
            for (int i = 0; i < jarFiles.length; i++) {
                sources.add(jarFiles[i]);
            }
        }

        if (LOGGER.isLogging(112)) {
            StringBuffer sb = new StringBuffer(sources.size() * AVG_PATH_LENGTH);
            for (Iterator iter = sources.iterator(); iter.hasNext();) {
                // The separator goes only between entries, so two sources log as "a, b" with no
                // trailing comma.
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(iter.next());
            }
            LOGGER.text(112, M_CCL, sb.toString());
        }

        // If neither directory exists, the loader is still created, with an empty array of
        // sources.
        DeploymentClassLoader cl = new DeploymentClassLoader(parent, (File[]) sources.toArray(new File[sources.size()]));

        if (LOGGER.isLogging(111)) LOGGER.exit(111, M_CCL, cl);

        return cl;
    }
}
