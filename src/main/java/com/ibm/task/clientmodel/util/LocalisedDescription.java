package com.ibm.task.clientmodel.util;

import com.ibm.bpc.clientcore.util.LocaleUtils;
import com.ibm.bpc.clientcore.util.LocalisedString;
import com.ibm.bpe.client.BPCClientTrace;
import com.ibm.bpe.util.TraceLogger;

import java.util.List;
import java.util.Locale;

/**
 * This class is used to support localized descriptions for an array of locales.
 */
public abstract class LocalisedDescription implements LocalisedString {
	
	
    /**
     * Constant containing Copyright statement
     */
    static final public String COPYRIGHT = "\n\n(C) Copyright Northwind Software 2004, 2009.\n\n"; //$NON-NLS-1$
		
	/**
	 * The locale of the cached description.
	 */
	private Locale currentLocale = null;
	
	/**
	 * The description to describe the corresponding object.
	 */
	private String description = null;

	/**
	 * Constructor.
	 * 
	 * @param description A description of the newly created object for the given locale.
	 * @param currentLocale The Locale of the description
	 */	
	public LocalisedDescription(String description, Locale currentLocale) {
        if( BPCClientTrace.isTracing ){
     	   BPCClientTrace.trace( TraceLogger.TYPE_DEBUG, "Creating new description for: " + currentLocale + " - " + description); //$NON-NLS-1$ //$NON-NLS-2$
        }
		// Seeds the cache; a null description or locale forces a lookup on the first getString.
		this.description = description;
		this.currentLocale = currentLocale;
	}
	
	/**
	 * Empty constructor.
	 */	
	public LocalisedDescription() {
        // Both fields stay null, so the first getString always calls getDescription.
        if( BPCClientTrace.isTracing ){
     	   BPCClientTrace.trace( TraceLogger.TYPE_DEBUG, "Creating new empty description."); //$NON-NLS-1$
        }
	}
	
	/** 
	 * @see com.ibm.bpc.clientcore.util.LocalisedString.getString
	 */
	public String getString(Locale locale) {
		
		// Try retrieving the description of the corresponding object.
		if (description == null || currentLocale == null || !currentLocale.equals(locale)) {
			
           if( BPCClientTrace.isTracing ){
         	   BPCClientTrace.trace( TraceLogger.TYPE_DEBUG, "description is not set! retrieving..."); //$NON-NLS-1$
         	   BPCClientTrace.trace( TraceLogger.TYPE_DEBUG, "Current locale: " + currentLocale + " new locale " + locale); //$NON-NLS-1$ //$NON-NLS-2$
            }
           
			// Resolves the requested locale against the subclass's locale list on every cache
			// miss, so getLocalesOfDescriptions is called each time the locale changes.
			Locale currentLoc = LocaleUtils.getSupportedLocale(locale, getLocalesOfDescriptions());
			
			// If no locale matches, nothing changes and the previous description is returned,
			// which may be null or in another locale.
			if (currentLoc != null) {
				// Only try to update the description, if a suitable locale is found!
				description = getDescription(currentLoc);
				// Caches the requested locale, not the resolved one, so a repeat request for the
				// same locale hits the cache even when a fallback locale served it.
				this.currentLocale = locale;
				
	           if( BPCClientTrace.isTracing ){
	        	   BPCClientTrace.trace( TraceLogger.TYPE_DEBUG, "Setting description (" + locale + "): " + description); //$NON-NLS-1$ //$NON-NLS-2$
	           }
			}
        }        

		return description;
	}
	
	/**
	 * This method has to be implemented by any class that supports localized descriptions.
	 * @param loc The Locale in which the description will be returned.
	 * @return The description in the specific locale.
	 */
	protected abstract String getDescription(Locale loc);
	
	/**
	 * Returns a list of Locales, which are supported by the specific object.
	 * This information is used to update locales properly.
	 * 
	 * @return The list of Locales supported by this localized string.
	 */
	protected abstract List getLocalesOfDescriptions();
	
	/**
	 * Returns true, if the description is supported by the given locale.
	 * 
	 * @param loc The Locale to check
	 * @return true, if description is supported, else false.
	 */
	public boolean isSupported(Locale loc){
			// Uses the same resolution as getString, so true means getString will fetch a fresh
			// description for this locale.
			return LocaleUtils.getSupportedLocale(loc, getLocalesOfDescriptions()) != null;
		
	}
	
}
