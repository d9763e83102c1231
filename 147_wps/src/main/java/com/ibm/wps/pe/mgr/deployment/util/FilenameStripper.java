/*
 * Turns a path or quoted file reference into a bare file name ending in .war. It trims quotes,
 * drops directory and drive prefixes, and replaces any other extension.
 */
package com.ibm.wps.pe.mgr.deployment.util;

import java.io.File;

/**
 * A filename stripper.
 */
public class FilenameStripper {
    private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Examplesoft 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

    /** Chars which we split up the filename by */
    private static String[] sep = { "/", "\\", ":" };

    /**
     * @return is the stripped filename.
     */
    public static String strip(String nameI) {
        nameI = _strip(nameI);
        return nameI;
    }

    private static String _strip(String nameI) {
        String shortname = nameI;
        if (shortname.startsWith("\"")) {
            shortname = nameI.substring(1, nameI.length());
        }
        if (shortname.endsWith("\"")) {
            shortname = shortname.substring(0, shortname.length() - 1);
        }
        // The loop below repeats this cut for slash, backslash and colon, so mixed-style paths
        // reduce to their last segment.
        if (shortname.lastIndexOf(File.separator) >= 0) {
            shortname = shortname.substring(shortname.lastIndexOf(File.separator) + 1);
        }
        for (int i = 0; i < sep.length; i++) {
            if (shortname.lastIndexOf(sep[i]) >= 0) {
                shortname = shortname.substring(shortname.lastIndexOf(sep[i]) + 1);
            }
        }
        // Example: "C:\apps\my.portlet.jar" becomes my.portlet.jar; its first dot is at 2, giving
        // my.war. A name with no dot becomes name.war.
        if (!shortname.endsWith(".war")) {
            int dot = shortname.indexOf('.');
            shortname = (dot >= 0 ? shortname.substring(0, dot) : shortname) + ".war";
        }
        return shortname;
    }
}
