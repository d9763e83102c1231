/*
 * Localizes a pre-processor exception that carries redirect flags, reading title and description
 * from a message catalog by a fixed code with the pre-processor as insert. Unlike its siblings, it
 * looks up a distinct description text, and it leaves getMessage, toString and printStackTrace to
 * the inherited class.
 */
package com.ibm.wps.state.nls.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.state.PreProcessor;
import com.ibm.portal.state.exceptions.RedirectPreProcessorException;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.util.Locale;

public class NlsRedirectPreProcessorException extends RedirectPreProcessorException
{
	/**
	 * @param processor
	 * @param sendRedirect
	 * @param redirected
	 */
	public NlsRedirectPreProcessorException(final PreProcessor processor, final Boolean sendRedirect, final Boolean redirected)
	{
		super(processor, sendRedirect, redirected);
	}
    
    
    /**************************************************************************
    * Localization methods
    **************************************************************************/    
    public String getTitle(final Locale locale)
    {
        return Messages.getTitle(getMessageCode(),new Object[] {processor},locale);
    }
    
    public String getDescription(final Locale locale)
    {
        // Uses the catalog's description entry for the same code, so the title and description can
        // differ.
        return Messages.getDescription(getMessageCode(),new Object[] {processor},locale);
    }    
    
    public ListModel getLocales()
    {
        return Messages.getLocales();
    }
    
    protected MessageCode getMessageCode()
    {
        return StateHandlingMessages.FWST_PRE_PROCESSOR_1;
    }    

}
