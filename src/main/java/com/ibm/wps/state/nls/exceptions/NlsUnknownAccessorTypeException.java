/*
 * Reports that an accessor was requested for an unknown type, with text read from a localized
 * message catalog by a fixed code and the type as insert. getTitle formats that text, and
 * getDescription, getMessage and toString reuse it, with getMessage using the catalog's default
 * locale. Printed traces go through the Messages helper.
 */
package com.ibm.wps.state.nls.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.state.exceptions.UnknownAccessorTypeException;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

/**
 * Class for exceptions when a unknown accessor type is used.
 *
 */
public final class NlsUnknownAccessorTypeException extends UnknownAccessorTypeException {
    
    private final static String COPYRIGHT = 
    	"Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, "
    	+"(C) Copyright Example Vendor Inc. 2001, 2008 - All Rights reserved. "
    	+"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

    /**
     * Creates a UnknownAccessorTypeException.
     *
     * @param type the unknown accessor type
     */
    public NlsUnknownAccessorTypeException (final Class type)
    {
    	super(type);
    }
    
	/**************************************************************************
	* Localization methods
	**************************************************************************/  				
				
	public String getTitle(final Locale locale)
	{
		// accessorType is inherited from the parent, and it fills the single placeholder of the
		// entry.
		return Messages.getTitle(getMessageCode(),new Object[] {accessorType},locale);
	}  
	
	public String getDescription(final Locale locale)
	{
		return getTitle(locale);
	}  
	  
	public ListModel getLocales()
	{
		return Messages.getLocales();
	}
  
	
	
	public String getMessage()
	{
		return getTitle(Messages.getDefaultLocale());
	}
	
	public String toString()
	{
		// Uses the public API exception name instead of this class's name.
		return "com.ibm.portal.state.exceptions.UnknownAccessorTypeException:"+getMessage();
	}
	
	public void printStackTrace()
	{
		Messages.printStackTrace(this);
	}
  
	public void printStackTrace(final PrintWriter writer)
	{
		Messages.printStackTrace(this,writer);
	}
	
	public void printStackTrace(final PrintStream stream)
	{
		Messages.printStackTrace(this,stream);
	}
  
	public MessageCode getMessageCode()
	{
		// All text for this class is keyed by this one code.
		return StateHandlingMessages.FWST_UNKNOWN_ACCESSOR_TYPE_1;
	}
}
