package com.ibm.wps.app.cai.impl;

import com.ibm.portal.Localized;
import com.ibm.portal.ModelException;
import com.ibm.portal.app.Messages;

import java.util.Iterator;
import java.util.Locale;

/**
 * Helper class to generate localized titles and descriptions (for any Locale).
 * <p>
 * Essentially this class contains "business logic" about how to default missing
 * titles and descriptions when the target Locale is not available.
 * <p>
 * The implementation does the following:
 * <ol>
 *   <li> If there is an exact match for <i>full</i> Locale, we return that value.
 *   <li> If there is an exact match for <i>language</i> Locale, we return that value.
 *   <li> If there is an exact match for <i>English</i> Locale, we return that value.
 *   <li> If any of the available Locales has a value, we return the first one found.
 *   <li> Otherwise we return an "Untitled" string for titles or an empty string for descriptions.
 * </ol>
 *
 */
public class DisplayLocalizedDescriptor {

	/**
	 * Returns the desired localized title if available or a suitable default/alternative
	 * if the desired translation is not available for any reason.
	 * <p>
	 * Using the algorithm in getLocalized*() we do our best to ensure that there is some
	 * title associated with the Localized object's descriptor.
	 * @param ld            Contains the set of titles/descriptions.
	 * @param locale        The desired/target Locale.
	 * @return the best (proper/exact/default/untitled) translation available, never <code>null</code>
	 */
	public static String getLocalizedTitle(Localized ld, Locale locale) {
        
		// Lookup order, for example for fr_CA: fr_CA, then fr, then English, then each stored
		// locale in order, then the untitled message.
		String title = null;
        
        title = ld.getTitle(locale);
        
        if (title == null) {
            // For a locale that has no country, this repeats the first lookup and finds nothing
            // more.
            String lang = locale.getLanguage();
            // Since we want to set a list order of priority in terms of translations in order to determine 
            // if a match can be found other then the defined 'untitled' string constant, we want to first 
            // check only for the current language. That is since the langauge in and of itself could be good 
            // enough for a desired translation be was not provided a variant (country/region).        
            title = ld.getTitle(new Locale(lang));       
        }
        
        if (title == null) {
            // Our fallback default (header) language
            title = ld.getTitle(Locale.ENGLISH);            
        }                   
        
        if (title == null) {
        	// Last attempt iterating through all available Locales for this ld
        	// looking for any valid translation to return.
        	try {
        		// Only getLocales or its iterator can throw here, and then title may stay null and
        		// fall to the untitled message.
        		Iterator itr = ld.getLocales().iterator();
        		// Stops at the first locale that has a title, so the stored locale order decides
        		// the result.
        		while (itr.hasNext() && title == null) {
        			Locale redoLocale = (Locale)itr.next();
        			title = ld.getTitle(redoLocale);	
        		}
        	}
        	catch (ModelException e) {
        		// swallow error and carry on to the next level of error handling          
        	}
        }
        
        if (title == null) {
            // Our bottoming out so... calling it untitled for that target/desired Locale
            title = Messages.DisplayLocalizedDescription_untitled;
        }  
        
        // Never null, but may be the untitled message.
        return title;
	}
    
    /**
     * Returns the desired localized description if available or a suitable default/alternative
     * if the desired translation is not available for any reason.
     * <p>
     * Using the algorithm in getLocalized*() we do our best to ensure that there is some
     * description associated with the Localized object's descriptor.
     * @param ld            Contains the set of descriptions.
     * @param locale        The desired/target Locale.
     * @return the best (proper/exact/default/empty) translation available, never <code>null</code>
     */
    public static String getLocalizedDescription(Localized ld, Locale locale) {
        
        // Same order as for titles, except that the final fallback is the empty string.
        String descr = null;
        
        descr = ld.getDescription(locale);
        if (descr == null) {
            String lang = locale.getLanguage();
            // Since we want to set a list order of priority in terms of translations in order to determine 
            // if a match can be found other then the defined 'untitled' string constant, we want to first 
            // check only for the current language. That is since the langauge in and of itself could be good 
            // enough for a desired translation be was not provided a variant (country/region).        
            descr = ld.getDescription(new Locale(lang));       
        }
        
        if (descr == null) {
            // Our fallback default (header) language
            descr = ld.getDescription(Locale.ENGLISH);            
        }
        
        // Stored locales are checked in order; the first one with a description wins.
        if (descr == null) {
            // Last attempt iterating through all available Locales for this ld
            // looking for any valid translation to return.
            try {
                Iterator itr = ld.getLocales().iterator();
                while (itr.hasNext() && descr == null) {
                    Locale redoLocale = (Locale)itr.next();
                    descr = ld.getDescription(redoLocale);                    
                }
            }
            catch (ModelException e) {
                // swallow error and carry on to the next level of error handling          
            }
        }
        
        // An empty string, not the untitled message, so isUntitled still reports it as missing.
        if (descr == null) {
            // Our bottoming out so... essentially an "undefined" description
            descr = "";
        }
        
        return descr;
        
    }
    
    /**
	 * Returns true if the <b>resolved</b> and <b>already localized</b> title is not available.  That is, the resolved title
	 * is missing, empty or has been defaulted to the "untitled" value supplied by the runtime.  
	 * <p>
	 * See getLocalizedTitle() and getLocalizedDescription() for details on the heuristics used to determine
	 * a given translation as fallback for missing translations.
	 * 
	 * @param title, Called helper function should already have setup this localzied title
	 * @return true if title is not a proper translation (rather the fallback).
	 */
	public static boolean isUntitled(String title) {
		
        // A real title that equals the untitled message is also reported as untitled.
        if (title == null || title.equals("") || title.equals(Messages.DisplayLocalizedDescription_untitled)) {
        	return true;
        } else {
        	return false;
        }

    }
    

}
