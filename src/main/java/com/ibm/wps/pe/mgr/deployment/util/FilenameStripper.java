/*
 * Turns a path, which may be quoted, into a bare file name ending in .war.
 */
package com.ibm.wps.pe.mgr.deployment.util;

import java.io.File;

/**
 * 
 * Strips off directory information to get filename.war.
 *
 */
public class FilenameStripper
{
        private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
        /** Valid path separators.  **/
        private static String[] sep =  {"/","\\",":"};

        public static String strip(String name)
        {
                return _strip(name);
        }

        /**
         * Example: "/tmp/deploy/myportlet.jar" loses its quotes and then everything up to the last
         * separator, giving myportlet.jar, whose extension is then replaced to give myportlet.war.
         */
        private static String _strip(String name)
        {
                String shortname = name;
                /* Remove quotes, if any.  **/
                if (shortname.startsWith("\""))
                {
                        shortname = name.substring(1,name.length());
                }

                if (shortname.endsWith("\""))
                {
                        shortname= shortname.substring(0,shortname.length()-1);
                }

                /* Strip either back or forward slashes.   **/
                if (shortname.lastIndexOf(File.separator) >= 0)
                        shortname =
shortname.substring(shortname.lastIndexOf(File.separator)+1);

                // Slash, backslash and colon are all cut whatever the platform separator is, so
                // C:file.ear yields file.ear before the extension step.
                for (int i=0; i<sep.length; i++)
                {
                        if (shortname.lastIndexOf(sep[i]) >= 0)
                                shortname =
shortname.substring(shortname.lastIndexOf(sep[i])+1);
                }


                // Names already ending in .war are kept; otherwise everything from the first dot
                // on is replaced, so a.b.zip becomes a.war, and an empty name becomes .war.
                if (!shortname.endsWith(".war"))
                {
                        // Replace the extension, or append one if there is none
                        int dot = shortname.indexOf('.');
                        shortname = (dot >= 0 ? shortname.substring(0,dot) : shortname) + ".war";
                }

                return shortname;
        }
}
