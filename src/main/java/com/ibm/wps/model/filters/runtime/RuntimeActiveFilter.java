/*
 * Accepts a runtime model only if it implements RuntimeActiveFlag and its active state in the
 * given context equals the state chosen at construction. On a match it passes the same context and
 * model to an optional next filter, so chained filters act as a logical AND. A model of another
 * type, or one whose flag lookup throws ModelException, is rejected without consulting the chain.
 */
package com.ibm.wps.model.filters.runtime;

import com.ibm.portal.ModelException;
import com.ibm.portal.runtime.RuntimeActiveFlag;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.RuntimeLocatorFilter;

public class RuntimeActiveFilter implements RuntimeLocatorFilter {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, " //$NON-NLS-1$
	    + "5655-R17, and 5655-M44, " //$NON-NLS-1$
	    + "(C) Copyright Example Vendor 2001, 2008 - All Rights reserved. " //$NON-NLS-1$
	    + "US Government Users Restricted Rights - " //$NON-NLS-1$
	    + "Use, duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
	    + "Contract with Example Vendor."; //$NON-NLS-1$

	private final RuntimeLocatorFilter iNextFilter;
	/**
	 * The active value a model must report to pass. Constructors that omit it use true, so by
	 * default only active models are kept.
	 */
	private final boolean iState;

	public RuntimeActiveFilter() {
		this(true, null);
	}

	public RuntimeActiveFilter(boolean state) {
		this(state, null);
	}
	
	public RuntimeActiveFilter(RuntimeLocatorFilter nextFilter)
	{
	    this(true, nextFilter);
	}
	
	public RuntimeActiveFilter(boolean state, RuntimeLocatorFilter nextFilter)
	{
	    this.iState = state;
		this.iNextFilter = nextFilter;
	}

	public boolean accept(RuntimeContext context, Object model) {

		boolean accept;

		if (model instanceof RuntimeActiveFlag) {
		    try
		    {
				RuntimeActiveFlag flag = (RuntimeActiveFlag)model;
				accept = flag.isActive(context) == iState;
		    }
		    catch (ModelException exc)
		    {
		        accept = false;
		    }
		}
		else {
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
