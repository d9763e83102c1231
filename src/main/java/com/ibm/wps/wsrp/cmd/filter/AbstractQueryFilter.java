/*
 * Holds the search criteria shared by query filters. Callers set optional title, description,
 * keyword, unique-name and date patterns, a locale and a case flag, and subclass accept methods
 * read these fields and use contains for substring matching. isLocaleMissing lets a caller detect
 * locale-dependent patterns, which the accept methods in this package skip while locale is null.
 */
package com.ibm.wps.wsrp.cmd.filter;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Date;
import java.util.Locale;

public abstract class AbstractQueryFilter implements IteratorFilter {

    private static final Logger logger =
    LogManager.getLogManager().getLogger(AbstractQueryFilter.class);

    /**
     * Each pattern stays null until set, and a null pattern means that criterion is not applied.
     */
    protected String titlePattern                   = null;
    protected String titleStartsWithPattern         = null;
    protected String descriptionPattern             = null;
    protected String descriptionStartsWithPattern   = null;
    protected String keyWordPattern                 = null;
    protected Locale locale                         = null;
    /**
     * PortletDescriptorFilter rejects descriptors last modified before this date, and
     * ProducerFilter does not read it.
     */
    protected Date   date                           = null;
    protected String uniqueNamePattern              = null;

    /**
     * Only contains reads this flag, so the starts-with checks in the subclasses, which call
     * String.startsWith, are always case sensitive.
     */
    protected boolean caseSensitive             = false;

    public abstract boolean accept(Object o);

    public AbstractQueryFilter() {
    }

    public void setTitlePattern ( String aTitle ) {
    	if (logger.isLogging(112)) {
    		logger.text(112, "setTitlePattern", aTitle);
    	}
        titlePattern = aTitle;
    }

    public void setTitleStartsWithPattern ( String aTitlePattern ) {
    	if (logger.isLogging(112)) {
    		logger.text(112, "setTitleStartsWithPattern", aTitlePattern);
    	}
        titleStartsWithPattern = aTitlePattern;
    }

    public void setDescriptionPattern ( String aDescription ) {
    	if (logger.isLogging(112)) {
    		logger.text(112, "setDescriptionPattern", aDescription);
    	}
        descriptionPattern = aDescription;
    }

    public void setDescriptionStartsWithPattern ( String aDescriptionPattern ) {
    	if (logger.isLogging(112)) {
    		logger.text(112, "setDescriptionStartsWithPattern", aDescriptionPattern);
    	}
        descriptionStartsWithPattern = aDescriptionPattern;
    }

    public void setModificationDate( Date aDate) {
    	if (logger.isLogging(112)) {
    		// String.valueOf keeps a null date loggable as the text null.
    		logger.text(112, "setModificationDate", String.valueOf(aDate));
    	}
        date = aDate;
    }

    public void setUniqueNamePattern ( String aUniqueName ) {
    	if (logger.isLogging(112)) {
    		logger.text(112, "setUniqueNamePattern", aUniqueName);
    	}
        uniqueNamePattern = aUniqueName;
    }

    public void setKeywordPattern ( String aKeyword ) {
    	if (logger.isLogging(112)) {
    		logger.text(112, "setKeywordPattern", aKeyword);
    	}
        keyWordPattern = aKeyword;
    }

    public void setLocale( Locale aLocale) {
    	if (logger.isLogging(112)) {
    		logger.text(112, "setLocale", String.valueOf(aLocale));
    	}
        locale = aLocale;
    }

    /**
    * Set case sensitive matching flag. For case sensitivity set flag to true.
    * @param b boolean false (default) means not sensitive
    */
    public void setCaseSensitive(boolean b) {
    	if (logger.isLogging(112)) {
    		logger.text(112, "setCaseSensitive", String.valueOf(b));
    	}
        caseSensitive = b;
    }

    /**
    * @return boolean true if a locale dependent pattern is set but no locale, false if not
    */    
    public boolean isLocaleMissing() {
        // Lists each pattern that needs a locale. uniqueNamePattern and date are left out because
        // the subclasses match them without one.
        return (locale == null && (titlePattern != null || titleStartsWithPattern != null || descriptionPattern != null ||  descriptionStartsWithPattern != null || keyWordPattern != null));
    }

    /**
    * Return index of rString in lString if found else return -1.
    * @param lString left string
    * @param rString right string
    * @return int index
    */
    public int contains(String lString, String rString) {
    	if (logger.isLogging(112)) {
    		logger.entry(112, "contains", new Object[] {lString, rString, String.valueOf(caseSensitive)});
    	}
        int result = -1;
        // If either string is null the result stays -1, so a missing title, description or name
        // counts as no match instead of throwing.
        if (lString != null && rString != null) {
            String a = null;
            String b = null;
            // case sensitive ?
            if (caseSensitive) {
                a = lString;
                b = rString;
            }
            // else case insensitive
            else {
                // Both sides are lowered with the default locale, so contains("Weather News",
                // "news") returns 8 when caseSensitive is false.
                a = lString.toLowerCase();
                b = rString.toLowerCase();
            }
            // An empty rString matches at index 0, so an empty pattern accepts any non-null value.
            result = a.indexOf(b);
        }
    	if (logger.isLogging(112)) {
    		logger.exit(112, "contains", result);
    	}
        return result;
    }

    public String getTitlePattern() { return(titlePattern); }
    public String getTitleStartsWithPattern() { return(titleStartsWithPattern); }
    public String getDescriptionPattern() { return(descriptionPattern); }
    public String getDescriptionStartsWithPattern() { return(descriptionStartsWithPattern); }
    public String getKeywordPattern() { return(keyWordPattern); }
    public String getUniqueNamePattern() { return(uniqueNamePattern); }
    public Date   getModificationDate() { return(date); }
    public Locale getLocale() { return(locale); }
    public boolean isCaseSensitive() { return(caseSensitive); }
}
