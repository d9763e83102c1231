/*
 * Accepts a RuntimeTimeStamped model by comparing its creation date in the given context with a
 * fixed date, keeping models created either after it or before it. Accepted models then go to an
 * optional next filter, whose answer becomes the result.
 */
package com.ibm.wps.model.filters.runtime;

import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.RuntimeLocatorFilter;
import com.ibm.portal.runtime.RuntimeTimeStamped;

import java.util.Date;

public class RuntimeDateCreatedFilter implements RuntimeLocatorFilter {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, " //$NON-NLS-1$
	    + "5655-R17, and 5655-M44, " //$NON-NLS-1$
	    + "(C) Copyright Example Vendor 2001, 2008 - All Rights reserved. " //$NON-NLS-1$
	    + "US Government Users Restricted Rights - " //$NON-NLS-1$
	    + "Use, duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
	    + "Contract with Example Vendor."; //$NON-NLS-1$

	private final RuntimeLocatorFilter iNextFilter;
	private final Date iDate;
	/**
	 * True keeps models created strictly after iDate and false keeps those created strictly before
	 * it. Both comparisons are strict, so with iDate at noon a model created exactly at noon is
	 * rejected in either mode.
	 */
	private final boolean fCreatedAfter;

	public RuntimeDateCreatedFilter(Date date) {
		this(date, true, null);
	}
	
	public RuntimeDateCreatedFilter(Date date, RuntimeLocatorFilter nextFilter) {
	    this(date, true, nextFilter);
	}

	public RuntimeDateCreatedFilter(Date date, boolean createdAfter) {
	    this(date, createdAfter, null);
	}
	
	public RuntimeDateCreatedFilter(Date date, boolean createdAfter, RuntimeLocatorFilter nextFilter) {
		this.iDate = date;
		this.fCreatedAfter = createdAfter;
		this.iNextFilter = nextFilter;
	}

	public boolean accept(RuntimeContext context, Object model) {
		// Starts false so that a model which is not RuntimeTimeStamped fails and never reaches the
		// next filter.
		boolean accept = false;
		
		if (model instanceof RuntimeTimeStamped)
		{
		    Date created = ((RuntimeTimeStamped) model).getCreated(context);
		    if (this.fCreatedAfter) {
			accept = created.after(this.iDate);
		    } else {
			accept = created.before(this.iDate);
		    }
		}
		if (accept) {
		    if (this.iNextFilter == null)
		        accept = true;
		    else
		    {
		        accept = this.iNextFilter.accept(context, model);
		    }
		}
		return accept;
	}


}
