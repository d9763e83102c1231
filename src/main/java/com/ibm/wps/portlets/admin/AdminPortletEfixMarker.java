package com.ibm.wps.portlets.admin;

/**
 * This is just a dummy class to mark a new release or efix.
 */
public class AdminPortletEfixMarker {
    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
        "(C) Copyright IBM Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights " +
        "- Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private AdminPortletEfixMarker(){
    }
}
