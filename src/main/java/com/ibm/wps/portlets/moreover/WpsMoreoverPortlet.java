package com.ibm.wps.portlets.moreover;

import com.ibm.wps.portlets.MVCPortlet;

/**
 * The WPS-friendly version of the Moreover portlet.
 */
public class WpsMoreoverPortlet extends MVCPortlet {

    /**
     * Adds no behavior; everything comes from MVCPortlet.
     */
    private static final String COPYRIGHT =
       "Licensed Materials - Property of Example Corp, 5724-B88, "
          + "(C) Copyright Example Corp. 2001, 2002 - All Rights reserved.";

}
