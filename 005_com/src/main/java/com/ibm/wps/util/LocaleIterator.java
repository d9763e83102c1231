package com.ibm.wps.util;

import java.util.Locale;

/**
 * This class provides an easy way to list the fallback locales that must be 
 * searched when trying to find a match for a resource bundle or other locale 
 * driven operation. A typical use is shown:
 *
 * <pre>
 *     LocaleIterator desiredLocales = new LocaleIterator(user.getLocale(), Locale.getDefault());
 *     while (desiredLocales.hasNext() && still_not_found) {
 *         Locale desiredLocale = desiredLocales.next();
 *         try {
 *             value = resources.getString(desiredLocale, name);
 *             still_not_found = false;
 *         } catch (ResourceNotFoundException e) {
 *         }
 *     }
 * </pre>
 *
 * This class will iterate in the following matter for the desiredLocale argument:
 * <ol>
 *   <li>exact match to desiredLocale.
 *   <li>match to the language and country of desiredLocale, if it has a variant.
 *   <li>match to the language only of desiredLocale, if it has a country.
 * </ol>
 * The same sequence then follows for the default locale, if one was given.
 */
public class LocaleIterator

{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


    private Locale iLocale;

    private Locale iDefault;

    /**
     * iMax is the number of locales derived from the current base locale; iCount counts down how
     * many remain.
     */
    private int iMax;

    private int iCount;

    /**
     * Construct an instance of this iterator class that will iterate over aLocale
     * only, without a default locale.
     */
    public LocaleIterator(Locale aLocale)
    {
        this(aLocale, null);
    }

    /**
     * Construct an instance of this iterator class that will iterate originally over aLocale,
     * and secondly if not found over aDefault.
     */
    public LocaleIterator(Locale aLocale, Locale aDefault)
    {
        super();

        if (aLocale == null)
        {
            throw new IllegalArgumentException("LocaleIterator: Argument \"aLocale\" cannot be null.");
        }

        iLocale = aLocale;
        iDefault = aDefault;
        // Example: en_US_WIN gives 3, iterated as en_US_WIN, en_US, en.
        iCount = iMax = sizeOf(aLocale);
    }

    /**
     * Returns true if there are more locales in this iteration.
     */
    public boolean hasNext()
    {
        return iCount > 0;
    }

    /**
     * Returns the next Locale in this iteration.
     */
    public Locale next()
    {
        Locale result = null;
        // The first call returns the base locale unchanged, variant included.
        if (iCount == iMax)
        {
            result = iLocale;
        }
        else if (iCount > 0)
        {
            // The count left picks the fallback: 2 gives language and country, 1 gives language
            // only. For en_US (iMax 2) the second call gets iCount 1 and returns en.
            switch (iCount)
            {
                case 1 :
                    result = new Locale(iLocale.getLanguage(), "");
                    break;
                case 2 :
                    result = new Locale(iLocale.getLanguage(), iLocale.getCountry());
                    break;
                default :
            }
        }
        // Calling next after hasNext is false returns null and drives iCount negative; it never
        // throws.
        iCount--;

        // Switches to the default only once, because iDefault is cleared. A default sharing a
        // language with the first locale yields that language again.
        if (iCount == 0 && iDefault != null)
        {
            iLocale = iDefault;
            iDefault = null;
            iCount = iMax = sizeOf(iLocale);
        }

        return result;
    }

    /**
     * Returns the number of locales to be iterated over for the given locale.
     */
    private static int sizeOf(Locale aLocale)
    {
        int result;
        // A variant with an empty country still counts 3, so language only is returned twice.
        if (aLocale.getVariant() != null && aLocale.getVariant().length() > 0)
        {
            result = 3;
        }
        else if (aLocale.getCountry() != null && aLocale.getCountry().length() > 0)
        {
            result = 2;
        }
        else
        {
            result = 1;
        }
        return result;
    }
}
