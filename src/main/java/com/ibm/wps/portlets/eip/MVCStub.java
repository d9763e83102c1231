package com.ibm.wps.portlets.eip;

import com.ibm.wps.portlets.MVCPortlet;

/**
 * Adds no behaviour of its own; everything comes from MVCPortlet.
 */
public class MVCStub extends MVCPortlet {

    /** Copyright notice */
    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-B88, " +
        "(C) Copyright IBM Corp. 2001, 2002 - All Rights reserved.";

}
