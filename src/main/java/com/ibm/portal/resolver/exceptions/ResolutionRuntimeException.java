/*
 * Unchecked counterpart of ResolutionException that has no status. Subclasses implement
 * getTitle(Locale); the description, getMessage and getLocalizedMessage all reduce to that title,
 * the last two using Helper's default locale.
 */
package com.ibm.portal.resolver.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;

import java.util.Locale;

public abstract class ResolutionRuntimeException extends RuntimeException implements Localized {

	private static final String COPYRIGHT = "Copyright notice";

	public ResolutionRuntimeException() {
        super();
    }
    
    public ResolutionRuntimeException(Throwable cause) {
        super(cause);
    }

    public String getDescription(Locale locale) {
        return getTitle(locale);
    }

    public ListModel<Locale> getLocales() {
        return Helper.getLocales();
    }

    @Override
    public String getLocalizedMessage() {
        return getTitle(Helper.getDefaultLocale());
    }
    
    /**
     * Callers that read getMessage therefore see the same localized title.
     */
    @Override
    public String getMessage() {
    	return getLocalizedMessage();
    }
}
