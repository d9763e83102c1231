/*
 * Holds a fixed build-level string and a notice as constants, and level() and getWSABuildLevel()
 * both return that same build-level value, so callers of either get identical results.
 */
package com.ibm.etools.portal.server.tools.v5.internal.servers;

public class BuildInfo
{

    public final static String copyright =
        "Licensed Materials -- Property of Acme Tools\n" +
        "(c) Copyright Acme Tools, 2001,2005\n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Tools.";

    public final static String fgBuildLevel = "20060829_0914-RD-V6011-ifix003";

    /**
     * Returns the build level of portal server tools
     */
    public static String level()
    {
        return fgBuildLevel;
    }
    
    public static String getWSABuildLevel() {
        return fgBuildLevel;
    }

}
