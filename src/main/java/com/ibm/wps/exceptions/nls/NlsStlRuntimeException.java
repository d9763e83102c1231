/*
 * Wraps an StlException as a localized runtime exception: the constructor keeps it as both the
 * cause and the Localized source, and the description, locale and title methods all forward to
 * that one object.
 */
package com.ibm.wps.exceptions.nls;

import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;
import com.ibm.portal.exceptions.LocalizedRuntimeException;
import com.ibm.wps.stl.StlException;

import java.util.Locale;

public class
    NlsStlRuntimeException
    extends LocalizedRuntimeException
{
    private static final String COPYRIGHT="Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44,"  
                                          +" (C) Copyright Example Vendor 2001, 2009 - All Rights reserved."               
                                          +" US Government Users Restricted Rights - Use, duplication or disclosure restricted"          
                                          +" by GSA ADP Schedule Contract with Example Vendor.";

	private static final long serialVersionUID = 1L;

	private final Localized delegate;
	
	public
	    NlsStlRuntimeException(StlException stle)
	{
		super(stle);
		// The same exception is kept as the localized source, which works because StlException is
		// a Localized; a null argument makes each lookup below throw NullPointerException.
		delegate = stle; 
	}

	public String
		getDescription(final Locale locale)
	{
		return delegate.getDescription(locale);
	}

	public ListModel<Locale>
	    getLocales()
    {
    	return delegate.getLocales();
	}
		
	public String
	    getTitle(final Locale locale)
    {
		return delegate.getTitle(locale);
    }

}
