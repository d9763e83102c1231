/*
 * Declares a request handler type with no methods or mutable state; its only member is a constant
 * holding licensing text.
 */
package com.ibm.wcp.runtime.feedback.lm.comm;

/**
 * This class represents a generic request handler.  
 */
public class RequestHandler {
    /**
     * Holds only the licensing notice as a compile-time string constant.
     */
    private static final String COPYRIGHT =
    	"Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp."; //$NON-NLS-1$	
	
}
