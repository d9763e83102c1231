/*
 * Turns a failure inside a pre-processor into an exception whose text is read from a localized
 * message catalog by a fixed message code, with the pre-processor as its one insert. getTitle
 * formats the text for a locale, and getDescription, getMessage and toString reuse it, with
 * getMessage using the catalog's default locale. Every text path goes through getTitle and so
 * through getMessageCode, so the code returned there decides all the wording.
 */
package com.ibm.wps.state.nls.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.state.PreProcessor;
import com.ibm.portal.state.exceptions.PreProcessorException;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

public final class NlsPreProcessorException extends PreProcessorException
{
    private final static String COPYRIGHT = 
    	"Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, "
    	+"(C) Copyright Example Vendor Inc. 2001, 2008 - All Rights reserved. "
    	+"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

	public NlsPreProcessorException(final PreProcessor processor)
	{
		super(processor);
	}
	
	  /**
	     * Creates a PreProcessorException from another exception.
	     */        	   
	public NlsPreProcessorException(final PreProcessor processor, final Throwable rootException)
	    {
	    super(processor, rootException);
	    }		

	/**************************************************************************
	* Localization methods
	**************************************************************************/  		
    
    public String getTitle(final Locale locale)
    {
        // processor is the field inherited from PreProcessorException, and it fills the single
        // insert.
        return Messages.getTitle(getMessageCode(),new Object[] {processor},locale);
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
		// Prints the public API exception name, not this class's name, so log lines match that
		// type.
		return "com.ibm.portal.state.exceptions.PreProcessorException:"+getMessage();
	}
	
	public void printStackTrace()
	{
		// Traces go through Messages so they carry the localized message instead of the default
		// formatting.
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
		return StateHandlingMessages.FWST_PRE_PROCESSOR_1;
	}  
}
