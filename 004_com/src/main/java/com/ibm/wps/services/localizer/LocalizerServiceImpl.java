/*
 * Supplies a configured default locale, the JVM's original default, a set of bidi language codes
 * and locale matching against LanguageDescriptor entries. init must run before the getters, since
 * it captures the JVM default, builds the configured default and the bidi set, and then replaces
 * the JVM-wide default locale. getSupportedLocale does not depend on init and consults
 * LanguageDescriptor directly.
 */
package com.ibm.wps.services.localizer;

import com.ibm.wps.datastore.LanguageDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.LocaleUtils;
import com.ibm.wps.util.Properties;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * Default implementation of service LocalizerService.
 *
 */
public class LocalizerServiceImpl extends LocalizerService
{
    private final static String COPYRIGHT = "Licensed Materials - Property of IBM, " + "5724-E76 and 5724-E77, " + "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with " + "IBM Corp.";

    // Properties
    private static final String KEY_DEFAULT_LANGUAGE = "locale.default.language";
    /**
     * Optional parts of the default locale; country falls back to the empty string, and a missing
     * variant selects the two-argument Locale constructor.
     */
    private static final String KEY_DEFAULT_COUNTRY = "locale.default.country";
    private static final String KEY_DEFAULT_VARIANT = "locale.default.variant";
    /**
     * Boolean flag; when true, init sets the JVM default to a fixed xx_XX locale instead of the
     * configured one.
     */
    private static final String KEY_DEFAULT_DESTROY = "locale.default.destroy";
    /**
     * Comma or semicolon separated locales whose language codes form the bidi set.
     */
    private static final String KEY_BIDI = "locales.bidi";

    static Class localizerServiceImplClass;

    // Logger
    private static final Logger logger = LogManager.getLogManager().getLogger(localizerServiceImplClass == null ? (localizerServiceImplClass = classForName("com.ibm.wps.services.localizer.LocalizerServiceImpl")) : localizerServiceImplClass);

    /**
     * Both stay null until init runs.
     */
    private Locale iDefault, iSystemDefault;
    /**
     * Holds language codes only, so entries that differ just in country collapse to one element.
     */
    private Set iBidis = new HashSet();

    /**
     * Reads the default locale and the bidi locales from the given properties and sets the runtime default locale.
     */
    public void init(Properties aProperties) throws Exception
    {
        final boolean tracing = logger.isLogging(110);

        if (tracing)
        {
            logger.entry(110, "init", new Object[]{aProperties});
        }

        // Save for later.
        iSystemDefault = Locale.getDefault();

        // Init default locale.
        final String language = aProperties.getString(KEY_DEFAULT_LANGUAGE);
        final String country = aProperties.getString(KEY_DEFAULT_COUNTRY, "");
        final String variant = aProperties.getString(KEY_DEFAULT_VARIANT);

        // iSystemDefault was captured before Locale.setDefault below overwrites it; without a
        // language property the configured default equals that system default, and country and
        // variant are ignored.
        if (language == null)
        {
            iDefault = iSystemDefault;
        }
        else if (variant == null)
        {
            // Language de with no country property gives a locale with an empty country; adding a
            // variant takes the three-argument branch instead.
            iDefault = new Locale(language, country);
        }
        else
        {
            iDefault = new Locale(language, country, variant);
        }

        // Init bidi locales.
        final String bidis = aProperties.getString(KEY_BIDI);

        if (bidis != null)
        {
            // Tokens go to LocaleUtils.parseLocale untrimmed, and only the language of each parsed
            // locale is kept.
            final StringTokenizer tokenizer = new StringTokenizer(bidis, ",;");

            while (tokenizer.hasMoreTokens())
            {
                iBidis.add(LocaleUtils.parseLocale(tokenizer.nextToken()).getLanguage());
            }
        }

        if (tracing)
        {
            logger.text(110, "init", "Default locale is " + iDefault);
        }

        // Do setDefault on runtime.
        final boolean destroy = aProperties.getBoolean(KEY_DEFAULT_DESTROY, false);

        // Either branch changes the default for the whole JVM, not just this service; getDefault
        // still returns iDefault.
        if (destroy)
        {
            Locale.setDefault(new Locale("xx", "XX"));
        }
        else
        {
            Locale.setDefault(iDefault);
        }

        if (tracing)
        {
            logger.exit(110, "init");
        }
    }

    /**
     * @see com.ibm.wps.services.localizer.LocalizerService#getDefault()
     */
    public Locale getDefault()
    {
        return iDefault;
    }

    /**
     * @see com.ibm.wps.services.localizer.LocalizerService#getSystemDefault()
     */
    public Locale getSystemDefault()
    {
        return iSystemDefault;
    }

    /**
     * @see com.ibm.wps.services.localizer.LocalizerService#getBidi()
     */
    public Set getBidi()
    {
        // Returns the live internal set, so changes made by one caller are seen by every later
        // caller.
        return iBidis;
    }

    /**
     * Looks up the given locale <code>aLocale</code> using <code>LanguageDescriptor.find()</code> and returns it if found, otherwise returns the locale of the descriptor found by <code>LanguageDescriptor.findMatching()</code>.
     *
     * @see com.ibm.wps.services.localizer.LocalizerService#getSupportedLocale(java.util.Locale)
     */
    public Locale getSupportedLocale(Locale aLocale)
    {
        LanguageDescriptor langDesc;
        Locale resultLocale = null;

        // An exact descriptor hit returns the caller's own Locale instance; otherwise the locale
        // of the closest descriptor, or null if none matches.
        if (LanguageDescriptor.find(aLocale) != null)
        {
            resultLocale = aLocale;
        }
        else
        {
            langDesc = LanguageDescriptor.findMatching(aLocale);
            if (langDesc != null)
            {
                resultLocale = langDesc.getLocale();
            }
        }
        return resultLocale;
    }

    /**
     * Converts ClassNotFoundException into NoClassDefFoundError so the logger's static initializer
     * above can call it.
     */
    static Class classForName(String aClassName)
    {
        try
        {
            return Class.forName(aClassName);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
