/*
 * A mail controller that keeps all of the base controller's behaviour and changes only getMarkup,
 * which always returns 2.
 */
package com.ibm.wps.portlets.wpsmail;

public class WpsMailWmlController extends 
                WpsMailBaseController {

  private static final String COPYRIGHT = 
		"Licensed Materials - Property of IBM, 5724-B88, (C) Copyright IBM Corp. 2001, 2002" 
			+ " - All Rights reserved.";

	public int getMarkup() {
		return 2;
	}
}
