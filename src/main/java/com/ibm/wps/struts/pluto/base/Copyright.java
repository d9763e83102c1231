package com.ibm.wps.struts.pluto.base;

/**
 * Contains constants that can be appended to the log to include the
 * copyright statement.
 */

public class Copyright
{
    /**
     * SHORT and LONG hold identical text, so either one can be logged.
     */
    public final static String SHORT = "Licensed Materials - Property of Sample Vendor, 5724-B88, (C) Copyright Sample Vendor 2002 - All Rights reserved.";

    public final static String LONG = "Licensed Materials - Property of Sample Vendor, 5724-B88, (C) Copyright Sample Vendor 2002 - All Rights reserved.";

}
