/*
 * Holds template names as string constants for code that picks templates by name. They are
 * compared as plain strings, so the exact spelling and case of each value matter.
 */
package com.ibm.wps.engine.templates;

public class TemplateConstants {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    public final static String TEMPLATE_HOME = "Home";
    public final static String TEMPLATE_PLAIN = "Plain";
    public final static String TEMPLATE_CLOSE_WINDOW = "CloseWindow";
    public static final String TEMPLATE_PORTLETREFRESH = "portletrefresh";
}
