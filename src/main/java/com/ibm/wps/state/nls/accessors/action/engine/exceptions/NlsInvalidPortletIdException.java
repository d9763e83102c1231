/*
 * Localized variant of InvalidPortletIdException for a portlet ID. Messages produces every message
 * text from one fixed code, with the portlet ID and the accessor as inserts, and the other text
 * methods fall back on getTitle. Because the class is final, getMessageCode always yields that one
 * code.
 */
package com.ibm.wps.state.nls.accessors.action.engine.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.accessors.action.engine.EngineActionAccessor;
import com.ibm.wps.state.accessors.action.engine.exceptions.InvalidPortletIdException;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

public final class NlsInvalidPortletIdException extends InvalidPortletIdException {
    
    public NlsInvalidPortletIdException(EngineActionAccessor accessor, String portletID) {
        super(accessor, portletID);
    }
    
    public NlsInvalidPortletIdException(EngineActionAccessor accessor, String portletID, Exception nestedException) {
        super(accessor, portletID, nestedException);
    }
    
    public String getTitle(Locale locale) {
        // iPortletId goes into the first placeholder and accessor into the second; the array order
        // decides which value fills which placeholder.
        return Messages.getTitle(getMessageCode(), new Object[] {iPortletId, accessor}, locale);
    }
    
    public String getDescription(final Locale locale) {
        // Same text as the title for the given locale.
        return getTitle(locale);
    }

    public ListModel getLocales() {
        return Messages.getLocales();
    }
    
    public String getMessage() {
        // Rebuilt on each call in the default locale supplied by Messages.
        return getTitle(Messages.getDefaultLocale());
    }
    
    public String toString() {
        // The prefix is the parent class name, so logs show InvalidPortletIdException rather than
        // this subclass.
        return InvalidPortletIdException.class.getName() + ":"+ getMessage();
    }
    
    public void printStackTrace() {
        Messages.printStackTrace(this);
    }
    public void printStackTrace(PrintWriter s) {
        Messages.printStackTrace(this, s);
    }
    public void printStackTrace(PrintStream s) {
        Messages.printStackTrace(this, s);
    }
    
    public MessageCode getMessageCode() {
        return StateHandlingMessages.FWST_ACCESSORS_ACTION_ENGINE_INVALID_PORTLET_ID_2;
    }
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
        "GSA ADP Schedule Contract with IBM Corp.";
}
