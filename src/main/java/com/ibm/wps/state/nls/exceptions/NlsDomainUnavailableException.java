package com.ibm.wps.state.nls.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;
import com.ibm.portal.state.exceptions.DomainUnavailableException;
import com.ibm.wps.datastore.domains.DatabaseDomain;

import java.util.Locale;

/**
 * <p>
 * This exception is thrown when the database behind the given domain 
 * is unavailable. 
 * </p>
 */
public final class NlsDomainUnavailableException extends DomainUnavailableException {
	
    /**
	 * @serial
	 */    
	private static final long serialVersionUID = 6000L;

    /**
     * @serial
     * The text.
     */
    private final Localized localized;
    
    /**
     * @serial
     * The originating domain
     */
    private final DatabaseDomain domain;

	/**
	 * Create new NlsDomainUnavailableException with given Exception and DatabaseDomain.
	 * Note that the first argument can be <i>null</i> as well.
	 * @param cause The original exception or <i>null</i>
	 * @param localized the exceptions's localized message
     * @param domain The domain which created this exception
	 */
	public NlsDomainUnavailableException(Throwable cause, Localized localized, DatabaseDomain domain) {
        // The cause may be null.
        super(cause);
        // The localized text must be non-null. This assert runs only when assertions are enabled.
        // Every text getter dereferences the field, so a null would surface later as a
        // NullPointerException.
        assert (localized != null);
		this.localized = localized;
        // The domain is stored as given and returned unchanged by getDatabaseDomain; nothing here
        // checks it for null.
        this.domain = domain;
	}
    
    /**
     * Get the domain which originated this exception.
     */
    public DatabaseDomain getDatabaseDomain() { 
        return domain;
    }
    
    
    /* (non-Javadoc)
     * @see com.ibm.wps.util.LocalizedText#getTitle(java.util.Locale)
     */
    public String getTitle(Locale locale) {
        // Title, description and locales all come from the supplied Localized; no message code is
        // involved.
        return localized.getTitle(locale);
    }
    
    /* (non-Javadoc)
     * @see com.ibm.wps.util.LocalizedText#getDescription(java.util.Locale)
     */
    public String getDescription(Locale locale) {
        return localized.getDescription(locale);
    }
    
    
    /* (non-Javadoc)
     * @see com.ibm.wps.util.LocalizedText#getLocales()
     */
    public ListModel getLocales() {
        return localized.getLocales();
    }
    
}
