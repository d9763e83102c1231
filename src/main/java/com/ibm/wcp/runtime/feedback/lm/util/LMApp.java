package com.ibm.wcp.runtime.feedback.lm.util;

import java.util.Properties;

/**
 * Base class for the main LM app for all platforms
 */
public abstract class LMApp {
    /** Copyright text. **/
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**attributes*/
    public LMMain main = new LMMain(this);

    /**
     * Field initializers run in order, so main must be built before g_prop reads from it.
     */
    public Properties g_prop = main.g_prop;

    /**methods*/
    abstract public int LMMain();

    abstract public void printUsage();

}
