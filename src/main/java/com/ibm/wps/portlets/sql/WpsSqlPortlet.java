/*
 * Declares the SQL portlet as an MVCPortlet subclass with no behaviour of its own, so all handling
 * is inherited.
 */
package com.ibm.wps.portlets.sql;

import com.ibm.wps.portlets.MVCPortlet;

/**
 * SQL portlet based on the MVCPortlet framework.
 * 
 */
public class WpsSqlPortlet extends MVCPortlet
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., "
            + "5724-B88, (C) Copyright Example Corp. 2001, 2002"
            + " - All Rights reserved.";

    /**
     * The constructor only delegates to the superclass's no-argument constructor.
     */
    public WpsSqlPortlet()
    {
        super();
    }
}
