/*
 * Localized exception for a portlet window that cannot be used. getTitle formats the message code
 * through Messages, with the inherited window field as the only argument, and getDescription
 * returns that same text. The available locales are those Messages reports.
 */
package com.ibm.wps.state.services.parameters.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.state.exceptions.InvalidPortletWindowException;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.util.Locale;

public class NlsInvalidPortletWindowException extends InvalidPortletWindowException {
	
	/**
	 * getTitle later reads the inherited window field as its single message argument.
	 */
	public NlsInvalidPortletWindowException(Object window) {
		super(window);
	}
	
	/** The message code of the exception. */
    protected static final MessageCode MSG_CODE = null;

    /**
     * Returns the message code for this exception.
     * @return the message code.
     */
    public MessageCode getMessageCode()
    {
        return MSG_CODE;
    }
    
    
    public String getDescription(Locale locale)
    {            
        return getTitle(locale);            
    }

    public ListModel<Locale> getLocales()
    {
        return Messages.getLocales();
    }

    public String getTitle(Locale locale)
    {                
        // Calls getMessageCode() instead of reading MSG_CODE, so an override of that method
        // changes the message.
        return Messages.getTitle(getMessageCode(), new Object[] { window }, locale);
    }
    
    private static final long serialVersionUID = 610L;
    private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Examplesoft 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

}
