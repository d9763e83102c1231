/*
 * An IllegalStateException that carries a message code instead of message text, so its text can be
 * shown in any supported locale. getTitle looks up the code through Messages for the requested
 * locale with no insert arguments, getDescription returns that same title, and getLocales reports
 * the locales that Messages supports.
 */
package com.ibm.wps.engine;

import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.util.Locale;

public class NlsWpsIllegalStateException extends IllegalStateException implements Localized {
	private MessageCode iMessageCode = null;
    private static final String COPYRIGHT = 
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
        "(C) Copyright Example Vendor Inc. 2001, 2012 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

    private static final Logger LOGGER =
        LogManager.getLogManager().getLogger(NlsWpsIllegalStateException.class);

	public NlsWpsIllegalStateException(MessageCode theMessageCode) {
		// No message string is passed, so getMessage returns null and the text is available only
		// through the localized getters.
		super();
		iMessageCode = theMessageCode;
	}
    
    /** {@inheritDoc} */
    @Override
    public String getTitle(Locale locale) {
        // The empty array means the looked-up message gets no insert values.
        return Messages.getTitle(iMessageCode,
                new Object[] { }, locale);
    }
    
    /** {@inheritDoc} */
    @Override
    public String getDescription(Locale locale) {
        return getTitle(locale);
    }
    
    /** {@inheritDoc}
     */
    @Override
    public ListModel getLocales() {
        return Messages.getLocales();
    }
}
