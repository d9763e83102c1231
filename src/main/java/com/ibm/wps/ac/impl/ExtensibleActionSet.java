/*
 * An action set with no defined ID whose encoded action bits can grow after creation by OR-ing in
 * single actions or raw masks; the methods here only set bits.
 */
package com.ibm.wps.ac.impl;

import com.ibm.wps.ac.Action;
import com.ibm.wps.util.ObjectIDConstants;

public final class ExtensibleActionSet extends ActionSetImpl 
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
	ExtensibleActionSet(final long encodedActions) 
	{
		super(ObjectIDConstants.ACTION_SET_UNDEFINED, -1, encodedActions, "Unspecified");
	}
    
    void addAction(Action action)
    {
    	// The cast requires an ActionImpl; any other Action throws ClassCastException.
    	encodedActions |= ((ActionImpl)action).getEncoded();
    }
    
    void addEncodedActions(long actions) {
    	encodedActions |= actions;
    }

 }
