/*
 * Wraps a cause as a ResolutionException. Title, description and locale list are delegated to a
 * supplied Localized, and the status is fixed when the exception is constructed.
 */
package com.ibm.portal.resolver.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;

import java.util.Locale;

public class ResolutionProxyException extends ResolutionException {

	private static final String COPYRIGHT = "Copyright notice";
	private static final long serialVersionUID = 1L;

	protected final Localized loc;
    protected final int status;
    
    /**
     * Uses the same 400 status that ResolutionException reports by default.
     */
    public ResolutionProxyException(Localized loc, Exception cause) {
        this(loc, 400, cause);
    }

    /**
     * The cause goes to the superclass, so getCause() returns it, while all text comes from loc.
     */
    public ResolutionProxyException(Localized loc, int status, Exception cause) {
        super(cause);
        this.loc = loc;
        this.status = status;
    }

    public String getDescription(Locale aLocale) {
        return loc.getDescription(aLocale);
    }

    public ListModel<Locale> getLocales() {
        return loc.getLocales();
    }

    public String getTitle(Locale aLocale) {
        return loc.getTitle(aLocale);
    }

    @Override
    public int getStatus() {
        return status;
    }

    }
