/*
 * Turns a failed processing phase into an exception whose text is read from a localized message
 * catalog by a fixed message code, with the phase as its one insert. getTitle formats that text
 * for a given locale, and getDescription, getMessage and toString all reach it, with getMessage
 * using the catalog's default locale. The printStackTrace overloads hand the exception to the
 * shared Messages helper so that printed traces use the same text.
 */
package com.ibm.wps.state.nls.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.phases.ProcessingPhase;
import com.ibm.wps.state.phases.exceptions.PhaseException;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

public class NlsPhaseException extends PhaseException 
{
    private final static String COPYRIGHT = 
    	"Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, "
    	+"(C) Copyright Example Vendor Inc. 2001, 2008 - All Rights reserved. "
    	+"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

	public NlsPhaseException (final ProcessingPhase phase)
    {
        super (phase);
    }
    
    
    /**
     * Creates a PhaseException from another exception.
     */       
	public NlsPhaseException (final ProcessingPhase phase, final Exception rootException)
		{
    	super (phase, rootException);
		}
		
	/**************************************************************************
	* Localization methods
	**************************************************************************/  				
				
	public String getTitle(final Locale locale)
	{
		// The phase is the only insert, so it fills the first placeholder of the catalog entry.
		return Messages.getTitle(getMessageCode(),new Object[] {getProcessingPhase()},locale);
	}  
	
	public String getDescription(final Locale locale)
	{
		// No separate description text is looked up, so a description always equals the title.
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
		// Uses the public API exception name rather than this class's own name.
		return "com.ibm.portal.state.phases.exceptions.PhaseException:"+getMessage();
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
		return StateHandlingMessages.FWST_PHASE_EXECUTION_ERROR_1;
	}
}
