/*
 * Declares services the personalization code needs: setting up a rule-change listener, reading a
 * context attribute, building a map from a character stream, setting up a base collection by path,
 * and adding node types into a caller-supplied map.
 */
package com.ibm.workplace.wcm.pzn.resources;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

/**
 * Defines helper methods to access services required by the WCM PZN implementation.
 */
public interface IWcmContentHelper {

    public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, " +
            "(C) Copyright Example Vendor Inc. 2001, 2004 - All Rights reserved. " +
            "US Government Users Restricted Rights - Use, duplication or disclosure " +
            "restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

    public void initializeRulesChangeListener();

    public String getCurrentContextAttribute();

    /**
     * Declared to throw IOException, so callers must handle read failures from the supplied
     * reader.
     */
    public HashMap getMapFromStream(InputStreamReader reader) throws IOException;

    public void initializeBaseCollection(String path);

    public void addSiteAreaNodetypes(Map nodeTypes);
}
