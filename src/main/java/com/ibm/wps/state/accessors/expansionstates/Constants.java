/*
 * Builds XPath-style selector strings for expansion-state nodes from their element and attribute
 * names.
 */
package com.ibm.wps.state.accessors.expansionstates;

/**
 * Class declaring the constants for this package.
 * 
 */
public interface Constants extends com.ibm.wps.state.accessors.Constants {
    public static final String ID_SUBSTITUTE = "ID";

    public static final String EXPANSIONS_NAME = "expansions";
    public static final String EXPANSIONS_URI = "";

    public static final String NODE_NAME = "node";
    public static final String NODE_URI = "";

    public static final String OBJECT_ID = "id";
    public static final String OBJECT_ID_URI = "";

    public static final String EXPANSIONS_SELECTOR = "/root/state[@type='navigational']" + "/"
            + EXPANSIONS_NAME;
    public static final String EXPANDED_NODE_SELECTOR = NODE_NAME + "[@"
            + OBJECT_ID + "]";
    public static final String EXPANDED_NODE_FINDER = NODE_NAME + "[@"
            + OBJECT_ID + "={" + ID_SUBSTITUTE + "}]";

}
