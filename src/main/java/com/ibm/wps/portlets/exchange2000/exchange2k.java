package com.ibm.wps.portlets.exchange2000;

import com.ibm.wps.portlets.MVCPortlet;

/**
 * Adds no behaviour; everything comes from MVCPortlet.
 */
public class exchange2k extends MVCPortlet
{
	static final private String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724-B88, " + "(C) Copyright IBM Corp. 2001, 2002 - All Rights reserved.";
}
