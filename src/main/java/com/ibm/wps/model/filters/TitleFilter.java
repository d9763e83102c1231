package com.ibm.wps.model.filters;

import com.ibm.portal.Localized;
import com.ibm.portal.LocatorFilter;
import com.ibm.wps.model.impl.TitleComparator;

import java.util.Locale;

/**
 * A locator filter that filters Models for localized labels.
 *
 */
public class TitleFilter extends TitleComparator implements LocatorFilter {

    /** @exclude */
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " + "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, " + "duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    private final String iLiteralString;

    private final Locale iLocale;

    private final boolean fSubstringSearch;

    /**
     * Constructs a label filter.
     *
     * @param label the label.
     * @param locale the locale
     */
    public TitleFilter( String label,  Locale locale) {
        // The two-argument form defaults to exact matching.
        this(label, locale, true);
    }

    /**
     * Constructs a label filter.
     *
     * @param label the label.
     * @param locale the locale
     * @param exactMatch <code>true</code> requires exactly equal labels.
     * <code>false</code> requires that the specified label is a substring of a label.
     */
    public TitleFilter( String label,  Locale locale,  boolean exactMatch) {
        super(locale);
        // The label is lowercased once here, and a null label throws NullPointerException.
        this.iLiteralString = label.toLowerCase(locale);
        this.iLocale = locale;
        // Stored inverted. true means substring search.
        this.fSubstringSearch = !exactMatch;
    }

    /**
     *
     * Consider the argument <code>obj</code> 
     * which is a candidate object to be accepted by this filter - either for exact
     * label value match or for substring search of that value.
     * In order to be accepted <code>obj</code> must implement the interface
     * <code>{@link Localized}</code>
     * and various methods must be satisfied based on the <code>{@link #fSubstringSearch}</code>
     * flag value:
     * <br>
     * 
     * <p>{@link #fSubstringSearch} == <code>true</code> - check if the label value of the obj
     * contains a character sequence equal to the character sequence contained in the parameter
     * literal of the constructor of this class.
     * 
     * <p>{@link #fSubstringSearch} == <code>false</code> - check if the label value of the obj
     * is equal to the value of the parameter literal in the constructor of this class.
     * 
     * @param obj The object to be tested.
     * In our case this will be instance of an object that implements the interface Locatable.
     * 
     * @return <code>true</code> if the objecte must be accepted and <code>false</code>
     * in other case.
     */
    public boolean accept( Object obj) {
        boolean retVal = false;
        if (obj instanceof Localized) {
            // A null title is rejected in both modes.
            String literal = ((Localized) obj).getTitle(this.iLocale);
            if (literal != null) {
                String lcLiteral = literal.toLowerCase(this.iLocale);
                // The label "News" becomes "news". The title "Latest NEWS" lowercases to "latest
                // news", which holds "news" at index 7, so it passes in substring mode but fails
                // in exact mode. An empty label matches every non-null title in substring mode.
                if (this.fSubstringSearch) retVal = lcLiteral.indexOf(this.iLiteralString) >= 0;
                else retVal = this.iLiteralString.equals(lcLiteral);
            }
        }
        return retVal;
    }

}
