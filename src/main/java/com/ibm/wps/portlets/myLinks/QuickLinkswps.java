/*
 * Declares a portlet class that adds nothing to MVCPortlet beyond one private constant string, so
 * all of its behavior is inherited.
 */
package com.ibm.wps.portlets.myLinks;

import com.ibm.wps.portlets.MVCPortlet;

/**
 * QuickLinkswps.java
 */

public class QuickLinkswps
    extends MVCPortlet
{

    private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-B88, " +
                                            "(C) Copyright Example Corp. 2001, 2002 - All Rights reserved.";


}
