package com.ibm.portal.um.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;
import com.ibm.portal.WpsException;
import com.ibm.wps.util.EmptyListModel;

import java.util.Locale;

/**
 *
 * This class defines an exception for Puma operations. The root class of
 * Puma specific exception in the model and system failures.
 * If a caller catches a <code>PumaException</code> then he may access 
 * the cause via <code>getCause</code> or writing the stack trace of this 
 * <code>PumaException</code> to a print stream. If the cause is a
 * <code>WpsException</code>, its localized title and description are available.
 */

public abstract class PumaException extends Exception implements Localized{

	/**
	 * Set only by the cause constructor. It stays null for the no-argument constructor or for a
	 * cause that is not a WpsException.
	 */
	private WpsException wpsException = null;

	protected PumaException(Throwable t_root) {
		super(t_root);
		// instanceof is false for null, so a null cause leaves no localized text.
		if (t_root instanceof WpsException) {
			this.wpsException = (WpsException) t_root;
		} else {
			this.wpsException = null;
		}
	}

    /*
     * (non-Javadoc)
     * @see com.ibm.portal.Localized#getTitle(java.util.Locale)
     */
    public String getTitle(Locale aLocale) {
        // Without a WpsException cause, there is no title, so the result is null.
        if (wpsException != null){
    		return wpsException.getTitle(aLocale);
    	} else {
    		return null;
    	}
    }

    
    /*
     * (non-Javadoc)
     * @see com.ibm.portal.Localized#getDescription(java.util.Locale)
     */
    public String getDescription(Locale aLocale) {
        // Null here too when the cause carries no localized description.
        if (wpsException != null){
    		return wpsException.getDescription(aLocale);
    	} else {
    		return null;
    	}
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.portal.Localized#getLocales()
     */
    public ListModel getLocales() {
        if (wpsException != null){
    		return wpsException.getLocales();
    	} else {
    		// Returns an empty list instead of null, so callers can iterate without checking.
    		return EmptyListModel.INSTANCE;
    	}
    }

	/**
	 * No cause: getTitle and getDescription return null, and getLocales returns empty.
	 */
	protected PumaException() {
		super();
	}
	
}
