/*
 * Gives an IOException subtype the same localized text as the resolution exceptions: each subclass
 * supplies a message code and per-locale parameters, and getTitle formats them through Helper.
 * getLocalizedMessage is that title in Helper's default locale.
 */
package com.ibm.portal.resolver.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.wps.util.MessageCode;

import java.util.Locale;

public abstract class MessageCodeIOException extends LocalizedIOException {

    private static final long serialVersionUID = 1L;

    private static final String COPYRIGHT = "Copyright notice";

    protected MessageCodeIOException() {
        super();
    }

    protected MessageCodeIOException(Throwable cause) {
        super(cause);
    }

    public ListModel<Locale> getLocales() {
        return Helper.getLocales();
    }

    public String getLocalizedMessage() {
        Locale defaultLocale = Helper.getDefaultLocale();
        return getTitle(defaultLocale);
    }

    protected abstract MessageCode getMessageCode();

    /**
     * Called on every getTitle, so parameters can be rendered differently for each requested
     * locale.
     */
    protected abstract Object[] getMessageParameters(Locale aLocale);

    public String getTitle(Locale aLocale) {
        return Helper.getTitle(getMessageCode(), getMessageParameters(aLocale),
                aLocale);
    }

}
