package com.ibm.websphere.personalization.servlet.command;

/**
 * Enumerated type used to represent the type of display that should be returned
 * as a result of the command. Supports either HTML or XML.
 */
public class DisplayType {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724S31, \u00A9 Copyright IBM Corp. 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    private String _displayType = null;
    
    /**
     * Private, so the two constants below are the only instances and can be compared by identity.
     * toString gives the value matched against the "output" parameter.
     */
    private DisplayType(String displayType)  {
        _displayType = displayType;
    }
    
    public String toString() {
        return _displayType;
    }
    
    public static final DisplayType SHOW_XML = new DisplayType("xml");

    public static final DisplayType SHOW_PUBLISH_HTML = new DisplayType("publishHtml");
}
