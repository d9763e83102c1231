/*
 * Finds the locales in which an object's title or description starts with or contains a search
 * term, comparing both in lowercase per locale. The constructor fixes the pattern, term, candidate
 * locales and which text to read. getMatchingLocales then checks one object against every
 * candidate locale and collects the locales that match.
 */
package com.ibm.wps.model.filters.runtime;

import com.ibm.portal.Localized;
import com.ibm.portal.content.LocalizedLocator;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Finds the locales in which the title or description of a Localized object
 * matches the search term. <br>
 * Valid strategies:<br>
 * - strategy works on the lowercased locale-sensitive string<br>
 * - no regular expressions are used<b>
 */
public class LocalizedLocatorFinder<E extends Localized> {

	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(LocalizedLocatorFinder.class);
    private final LocalizedLocator.SearchPattern pattern;
    private final String term;
    private final Iterable<Locale> locales;
    /**
     * True reads getTitle for each locale; false reads getDescription instead.
     */
    private final boolean isTitleSearch;

    public LocalizedLocatorFinder(LocalizedLocator.SearchPattern pattern, String term, Iterable<Locale> locales, boolean titleSearch) {
        // The logging check is read once, so entry and exit tracing either both happen or neither
        // does.
        boolean isLogging = LOGGER.isLogging(112);
        if (isLogging)
            LOGGER.entry(112, "RuntimeLocalizedFilter", new Object[] { pattern, term, locales, titleSearch });
        this.pattern = pattern;
        this.locales = locales;
        this.isTitleSearch = titleSearch;
        this.term = term;
        if (isLogging)
            LOGGER.exit(112, "RuntimeLocalizedFilter");
    }

    /**
     * The result keeps the iteration order of the locales and is null, not empty, when no locale
     * matches. A locale whose text is null is skipped.
     */
    public Iterable<Locale> getMatchingLocales(E e) {
        boolean isLogging = LOGGER.isLogging(112);
        if (isLogging)
            LOGGER.entry(112, "getMatchingLocales", e);
        List<Locale> matchingLocales = null;

        // loop over all locales and check if locale sensitive search
        // string is fullfilled for any locale
        for (Locale loc : locales) {
            String s = (isTitleSearch) ? e.getTitle(loc) : e.getDescription(loc);
            if (s != null) {
                // The term is lowercased again for every locale because case mapping depends on
                // the locale, so one term can lower to different letters in different locales.
                String lowercaseTerm = term.toLowerCase(loc);
                String lowercaseString = s.toLowerCase(loc);
                if (isLogging) {
                    LOGGER.text(112, "accept", "loc: [{0}]", new Object[] { loc });
                    LOGGER.text(112, "accept", "lowercaseTerm: [{0}]", new Object[] { lowercaseTerm });
                    LOGGER.text(112, "accept", "s: [{0}]", new Object[] { lowercaseString });
                }

                boolean fullfilled = false;
                // A pattern other than these two cases leaves fullfilled false, so it matches
                // nothing.
                switch (pattern) {
                case STARTSWITH:
                    // For the text "Home Page", the term "HOME" matches, while "page" matches only
                    // under CONTAINS.
                    fullfilled = lowercaseString.startsWith(lowercaseTerm);
                    break;
                case CONTAINS:
                    fullfilled = lowercaseString.contains(lowercaseTerm);
                    break;
                }
                if (fullfilled) {
                    if (matchingLocales == null) {
                        // The list is created only on the first match.
                        matchingLocales = new ArrayList<Locale>(3);
                    }
                    matchingLocales.add(loc);
                }
            }
        }

        if (isLogging)
            LOGGER.exit(112, "getMatchingLocales", matchingLocales);
        return matchingLocales;
    }

}
