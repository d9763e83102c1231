/*
 * Localized exception raised when a dynamic information provider fails, always wrapping a root
 * exception. The message code is fixed, and the provider, read back through
 * getDynamicInformationProvider, is its only insert. getTitle formats the text for a locale, and
 * getDescription, getMessage and toString reuse it, with getMessage using the catalog's default
 * locale. The printStackTrace overloads route through the Messages helper so that traces carry the
 * localized text.
 */
package com.ibm.wps.state.nls.information;

import com.ibm.portal.ListModel;
import com.ibm.wps.pe.pc.std.information.DynamicInformationProvider;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.information.exceptions.DynamicInformationProviderException;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

/**
 * Localized exception for errors raised by a dynamic information provider.
 *
 */
public final class NlsDynamicInformationProviderException extends DynamicInformationProviderException {
    
    private final static String COPYRIGHT = 
    	"Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, "
    	+"(C) Copyright Example Vendor Inc. 2001, 2008 - All Rights reserved. "
    	+"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";


    /**
     * Creates a DynamicInformationProviderException.
     *
     * @param dynamicinformationprovider the dynamicinformationprovider in question
     * @param rootException the root exception
     */
     public NlsDynamicInformationProviderException (final DynamicInformationProvider dynamicinformationprovider, final Exception rootException)
    {
        // The provider and the root exception are both handed to the parent, and the text lookup
        // later reads the provider back from it.
        super(dynamicinformationprovider, rootException);
    }
    
	/**************************************************************************
	* Localization methods
	**************************************************************************/  				
				
	public String getTitle(final Locale locale)
	{
		return Messages.getTitle(getMessageCode(),new Object[] {getDynamicInformationProvider()},locale);
	}  
	
	public String getDescription(final Locale locale)
	{
		// No separate description entry is used, so the description repeats the title.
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
		// The class name comes from the parent type's class literal, so the output names the
		// parent rather than this class.
		return DynamicInformationProviderException.class.getName() + ": " + getMessage();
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
		return StateHandlingMessages.FWST_ERROR_DYNAMIC_INFORMATION_PROVIDER_1;
	}
}
