/*
 * Accepts a model only if it implements MarkupCapable and reports support for one markup, given
 * either as a Markup or as its string name. Accepted models then go to an optional next filter,
 * whose answer becomes the result. A model of another type, or one whose support check throws
 * ModelException, is rejected.
 */
package com.ibm.wps.model.filters.runtime;

import com.ibm.portal.ModelException;
import com.ibm.portal.admin.Markup;
import com.ibm.portal.admin.MarkupCapable;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.RuntimeLocatorFilter;

public class RuntimeMarkupFilter implements RuntimeLocatorFilter {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, " //$NON-NLS-1$
	    + "5655-R17, and 5655-M44, " //$NON-NLS-1$
	    + "(C) Copyright Example Vendor 2001, 2008 - All Rights reserved. " //$NON-NLS-1$
	    + "US Government Users Restricted Rights - " //$NON-NLS-1$
	    + "Use, duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
	    + "Contract with Example Vendor."; //$NON-NLS-1$

	private final RuntimeLocatorFilter iNextFilter;
	/**
	 * The markup is kept only in string form. The Markup constructors convert with toString, so a
	 * Markup and its string build the same filter.
	 */
	private final String markupString;

	public RuntimeMarkupFilter(Markup markup) {
		this(markup.toString(), null);
	}

	public RuntimeMarkupFilter(String markupString) {
		this(markupString, null);
	}
	
	public RuntimeMarkupFilter(Markup markup, RuntimeLocatorFilter nextFilter) {
	    this(markup.toString(), nextFilter);
        }

	public RuntimeMarkupFilter(String markupString, RuntimeLocatorFilter nextFilter)
	{
	    this.markupString = markupString;
	    this.iNextFilter = nextFilter;
	}

	public boolean accept(RuntimeContext context, Object model) {
		boolean accept;
		
		if (model instanceof MarkupCapable)
		{
		    try
		    {
			MarkupCapable capable = (MarkupCapable)model;
			accept = capable.supportsMarkup(this.markupString);
		    }
		    catch (ModelException exc)
		    {
		        // A failing lookup counts as unsupported, so the exception never leaves accept.
		        accept = false;
		    }
		}
		else {
			accept = false;
		}
		
		if (accept)
		{
		    if (this.iNextFilter == null)
		        return true;
		    else
		    {
		        return this.iNextFilter.accept(context, model);
		    }
		}
		else
		{
		    return false;
		}
	}
}
