/*
 * Accepts a model only if it implements RuntimeShareableFlag and its shareable state in the given
 * context equals the state chosen at construction. It then defers to an optional next filter, so
 * chained filters act as a logical AND. Models of other types are rejected.
 */
package com.ibm.wps.model.filters.runtime;

import com.ibm.portal.content.runtime.RuntimeShareableFlag;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.RuntimeLocatorFilter;

public class RuntimeSharedFilter implements RuntimeLocatorFilter {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, " //$NON-NLS-1$
	    + "5655-R17, and 5655-M44, " //$NON-NLS-1$
	    + "(C) Copyright Example Vendor 2001, 2008 - All Rights reserved. " //$NON-NLS-1$
	    + "US Government Users Restricted Rights - " //$NON-NLS-1$
	    + "Use, duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
	    + "Contract with Example Vendor."; //$NON-NLS-1$

	private final RuntimeLocatorFilter iNextFilter;
	/**
	 * The shareable value a model must report to pass. Constructors that omit it use true, so by
	 * default only shareable models are kept.
	 */
	private final boolean iState;

	public RuntimeSharedFilter() {
		this(true, null);
	}

	public RuntimeSharedFilter(boolean state) {
		this(state, null);
	}
	
	public RuntimeSharedFilter(RuntimeLocatorFilter nextFilter)
	{
	    this(true, nextFilter);
	}
	
	public RuntimeSharedFilter(boolean state, RuntimeLocatorFilter nextFilter)
	{
	    this.iState = state;
		this.iNextFilter = nextFilter;
	}

	public boolean accept(RuntimeContext context, Object model) {

		boolean accept;

		if (model instanceof RuntimeShareableFlag) {
		    RuntimeShareableFlag flag = (RuntimeShareableFlag)model;
		    // No exception is caught around isShareable, so anything it throws propagates to the
		    // caller instead of becoming a rejection.
		    accept = flag.isShareable(context) == iState;
		}
		else
		{
		    accept = false;
		}
		
		if (accept)
		{
		    if (iNextFilter == null)
		        return true;
		    else
		    {
		        return iNextFilter.accept(context, model);
		    }
		}
		else
		{
		    return false;
		}
	}


}
