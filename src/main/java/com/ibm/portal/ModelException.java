/*
 * Abstract checked exception whose message comes from a localized title. Here every localized
 * accessor returns null, so subclasses must supply the text.
 */
package com.ibm.portal;

import com.ibm.wps.util.ExceptionUtils;

import java.util.Locale;

public abstract class ModelException extends Exception implements Localized {

    static final long serialVersionUID = 103L + 6000L;

    protected ModelException() {
    }

    public ModelException(final Throwable cause) {
        super(cause);
    }

    public String getDescription(final Locale locale) {
        return null;
    }

    public ListModel<Locale> getLocales() {
        return null;
    }

    public String getTitle(final Locale locale) {
        return null;
    }

    /**
     * Delegates to getMessage, so both messages always give the same text.
     */
    @Override
    public String getLocalizedMessage() {
        return getMessage();
    }

    /**
     * Takes the title in the default locale from ExceptionUtils; since getTitle returns null here,
     * the message stays null unless a subclass overrides getTitle.
     */
    @Override
    public String getMessage() {
        return getTitle(ExceptionUtils.getDefaultLocale());
    }

}
