/*
 * Base for virtual portal configuration errors whose localized text comes from a message code and
 * parameters supplied by each subclass.
 */
package com.ibm.wps.services.virtualportal.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;
import com.ibm.wps.util.ExceptionUtils;
import com.ibm.wps.util.MessageCode;

import java.util.Locale;

public abstract class VirtualPortalConfigException extends Exception implements Localized {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., " + "(C) Copyright Example Corp. 2001, 2011 - All Rights reserved.";

    private static final long serialVersionUID = 1L;

    
    protected VirtualPortalConfigException() {
    }
    
    public VirtualPortalConfigException(Throwable cause) {
        super(cause);
    }

    /**
     * Description and title are the same text, so callers get the formatted message either way.
     */
    @Override
    public String getDescription(Locale locale) {
        return getTitle(locale);
    }

    @Override
    public ListModel<Locale> getLocales() {
        return ExceptionUtils.getLocales();
    }

    protected abstract MessageCode getMessageCode();

    protected abstract Object[] getMessageParameters(Locale locale);

    @Override
    public String getTitle(Locale locale) {
        // Calls both subclass hooks on every request and caches nothing, so the text always
        // reflects the subclass's current fields.
        return getMessageCode().formatMessage(locale, getMessageParameters(locale));
    }
}
