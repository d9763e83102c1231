/*
 * Accepts a RuntimeTimeStamped model by comparing its last-modified date in the given context with
 * a fixed date, keeping models changed either after it or before it. Accepted models then go to an
 * optional next filter, whose answer becomes the result.
 */
package com.ibm.wps.model.filters.runtime;

import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.RuntimeLocatorFilter;
import com.ibm.portal.runtime.RuntimeTimeStamped;

import java.util.Date;

public class RuntimeDateModifiedFilter implements RuntimeLocatorFilter {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, " //$NON-NLS-1$
	    + "5655-R17, and 5655-M44, " //$NON-NLS-1$
	    + "(C) Copyright Example Vendor 2001, 2008 - All Rights reserved. " //$NON-NLS-1$
	    + "US Government Users Restricted Rights - " //$NON-NLS-1$
	    + "Use, duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
	    + "Contract with Example Vendor."; //$NON-NLS-1$

	private final RuntimeLocatorFilter iNextFilter;
	private final Date iDate;
	/**
	 * Despite its name, this flag applies to the last-modified date. True keeps models modified
	 * strictly after iDate and false keeps those modified strictly before it, so a model modified
	 * exactly at iDate fails either way.
	 */
	private final boolean fCreatedAfter;

	public RuntimeDateModifiedFilter(Date date) {
		this(date, true, null);
	}
	
	public RuntimeDateModifiedFilter(Date date, RuntimeLocatorFilter nextFilter) {
	    this(date, true, nextFilter);
	}

	public RuntimeDateModifiedFilter(Date date, boolean createdAfter) {
	    this(date, createdAfter, null);
	}
	
	public RuntimeDateModifiedFilter(Date date, boolean createdAfter, RuntimeLocatorFilter nextFilter) {
		this.iDate = date;
		this.fCreatedAfter = createdAfter;
		this.iNextFilter = nextFilter;
	}

	public boolean accept(RuntimeContext context, Object model) {
		boolean accept = false;
		
		if (model instanceof RuntimeTimeStamped)
		{
		    Date modified = ((RuntimeTimeStamped) model).getLastModified(context);
		    if (this.fCreatedAfter) {
			accept = modified.after(this.iDate);
		    } else {
			accept = modified.before(this.iDate);
		    }
		}
		// The next filter is consulted only after this check passes, so a rejected model never
		// reaches the chain.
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
