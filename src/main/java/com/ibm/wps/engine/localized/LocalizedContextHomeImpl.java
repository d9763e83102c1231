package com.ibm.wps.engine.localized;

import com.ibm.portal.IterableListModel;
import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;
import com.ibm.portal.ModelException;
import com.ibm.portal.admin.Language;
import com.ibm.portal.admin.LanguageList;
import com.ibm.portal.cache.Cache;
import com.ibm.portal.identification.Identification;
import com.ibm.portal.model.LanguageListProvider;
import com.ibm.portal.model.LocalizedContext;
import com.ibm.portal.model.LocalizedContextHome;
import com.ibm.portal.model.ResourceBundleProvider;
import com.ibm.wps.engine.RequestLocaleEnumeration;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.model.impl.ListModelHelper;
import com.ibm.wps.util.LocaleUtils;
import com.ibm.wps.util.SafeHashMap;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.ResourceBundle;
import java.util.Set;

/**
 * <p>
 * Creates {@link LocalizedContext}s based on the list of languages supported
 * by this Portal.
 * </p>
 * <p>This factory caches results.  This makes it more efficient to reuse the
 * same factory wherever possible.</p>
 */
public class LocalizedContextHomeImpl implements LocalizedContextHome
{
	private final class EmptyLocalizedContext
	    implements LocalizedContext
	{
        private final Locale defaultLocale;
        private static final String EMPTY = "";
		
		public EmptyLocalizedContext(Locale defaultLocale)
		{
            this.defaultLocale = defaultLocale;
		}
		
		/* Interface methods */

        public Locale getDefaultLocale()
        {
            return defaultLocale;
        }

        public String getDescription(Localized lizzy)
        {
            String description = lizzy.getTitle(defaultLocale);
            if (description == null)
            {
                description = EMPTY;
            }
            return description;
        }

        public Locale getPreferredLocale(Iterable<Locale> locales)
        {
            return getPreferredLocale(locales.iterator());
        }

        public Locale getPreferredLocale(Iterator<Locale> locales)
        {
            // The passed locales are ignored; every overload resolves to the default locale.
            return getPreferredLocale((ListModel<Locale>) null);
        }

        public Locale getPreferredLocale(ListModel<Locale> locales)
        {
            return getDefaultLocale();
        }

        public List<Locale> getPreferredLocales(Iterable<Locale> locales)
        {
            return getPreferredLocales(locales.iterator());
        }

        public List<Locale> getPreferredLocales(Iterator<Locale> locales)
        {
            // As above, the result is always a one-element list holding the default locale.
            return getPreferredLocales((ListModel<Locale>) null);
        }

        public List<Locale> getPreferredLocales(ListModel<Locale> locales)
        {
            return Collections.singletonList(getDefaultLocale());
        }

        public Locale getPreferredSupportedLocale()
        {
            // Goes through the ListModel overload, which ignores its argument, so this is always
            // the default locale.
            return getPreferredLocale((ListModel<Locale>) getSupportedLocales());
        }

        public List<Locale> getPreferredSupportedLocales()
        {
            return getPreferredLocales((ListModel<Locale>) getSupportedLocales());
        }


        public ResourceBundle getResourceBundle(String basename)
        {
            return ResourceBundle.getBundle(basename);
        }

        public ResourceBundle getResourceBundle(String basename, ClassLoader loader)
        {
            return ResourceBundle.getBundle(basename); // Ignores loader
        }

        public IterableListModel<Locale> getSupportedLocales()
        {
            return LocalizedContextHomeImpl.this.getSupportedLocales();
        }

        public String getTitle(Localized lizzy)
        {
            String title = lizzy.getTitle(defaultLocale);
            if (title == null)
            {
                // Titles fall back to toString, so they are never null, while descriptions fall
                // back to the empty string.
                title = lizzy.toString();
            }
            return title;
        }

        public Map.Entry<Locale, String> getLocalizedTitle(Localized lizzy)
        {
            return new AbstractMap.SimpleImmutableEntry<Locale, String>(defaultLocale, getTitle(lizzy));
        }

        public Map.Entry<Locale, String> getLocalizedDescription(Localized lizzy)
        {
            return new AbstractMap.SimpleImmutableEntry<Locale, String>(defaultLocale, getDescription(lizzy));
        }

        /**
         * The empty context holds only the default locale.
         */
        public Iterator<Locale> iterator()
        {
            return Collections.singletonList(defaultLocale).iterator();
        }

        public Locale[] toArray()
        {
            return new Locale[] { defaultLocale };
        }
	}

    /**
     * A simple enumeration of a (reference to an) array of locales.
     */
    private static class LocaleEnumeration implements Enumeration<Locale> {
    	
    	private final Locale[] locales;
    	private int pos;
    	
    	public LocaleEnumeration(Locale[] l) {
    		locales = l;
    		pos = 0;
    	}
    	
        public boolean hasMoreElements() {
        	// The array is held by reference, so changes to it show up in the enumeration.
        	return (pos < locales.length);
        }

        public Locale nextElement() {
        	// Calling past the end throws rather than returning null, as the Enumeration contract
        	// requires.
        	if (pos == locales.length) throw new NoSuchElementException();
        	return locales[pos++];
        }
    };

    // Cache for already loaded ResourceBundleProviders, keyed by base name and class loader.
    private static final SafeHashMap
    	bundleCache = new SafeHashMap(4);
    protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(LocalizedContextHomeImpl.class);
    private final Set<Locale> availableLocales;
    /**
     * Cache to hold already known contexts.
     * 
     */
    protected final Cache<String, LocalizedContext> contextCache;
	private final Map<Locale, Set<Locale>> expandedFallbacks = new HashMap<>();

	/**
	 * Table to hold and retrieve fallbacks based on the default locale.
	 */
	protected final Map<Locale, List<Locale>> fallbacks;
    /*
     * Generator to compute the Q value for a locale based on the current
     * Enumeration passed in by the client.
     */
	protected final QValueGenerator generator;
    protected final Identification identification;
	protected final LanguageListProvider languageListProvider;
	/**
	 * List of locales supported by the portal, built on first use.
	 */
    private IterableListModel<Locale> supportedLocales; // Immutable once set.
    
    public LocalizedContextHomeImpl(Identification identification,
    		LanguageListProvider languageListProvider,
    		Cache<String, LocalizedContext> contextCache,
    		Cache<String, Map<Locale, Integer>> qValueCache) {
    	this.identification = identification;
    	this.languageListProvider = languageListProvider;
    	this.contextCache = contextCache;

    	generator = new QValueGenerator(qValueCache);
    	fallbacks = new Hashtable<>();
    	// Build the map for the fallbacks to the expanded fallbacks:
    	Locale[] supported = LocaleUtils.getAvailableLocales();
    	// expandedFallbacks is filled only here, in the constructor; afterwards it is only read,
    	// through getExpandedLocales.
    	for (int i = 0; i < supported.length; ++i) {
    		addFallbacks(supported[i]);
    	}
    	// The set is unmodifiable, so callers of getAvailableLocales cannot change it.
    	availableLocales =
    		Collections.unmodifiableSet(
    				new HashSet<>(
    						Arrays.asList(
    							LocaleUtils.getAvailableLocales())));
    }
    
    /**
     * Adds the passed in locale to the expanded set of each locale in its fallback chain.
     * @param locale
     */
    private void addFallbacks(Locale locale) {
    	// Walks from the locale up its chain until LocaleUtils.getFallback returns null, so the
    	// locale lands in its own set and in the set of every ancestor. getExpandedLocales then
    	// answers "which available locales fall back to this one".
    	for (Locale fallback = locale; fallback != null; fallback = LocaleUtils.getFallback(fallback)) {
    		getFallbacks(fallback).add(locale);
    	}
    }

    /**
     * @param localeList a comma-separated list of locale names
     * @return a list of locale objects
     * @see LocaleUtils#parseLocales(String)
     */
    protected Enumeration<Locale> createEnumeration(String localeList) {
    	Locale[] locales = LocaleUtils.parseLocales(localeList);
    	return new LocaleEnumeration(locales);
    }

    /**
     * Creates a LocalizedContext. 
     * @param locales the enumerated list of locales to use in this
     * LocalizedContext. 
     */
    protected LocalizedContext createLocalizedContext(Enumeration<Locale> locales) {

        // The log level is checked once, so the entry and exit calls cost nothing when logging is
        // off.
        boolean isLogging = LOGGER.isLogging(112);
        if (isLogging) LOGGER.entry(112, "createLocalizedContext", locales);

        LocalizedContext context;
        try
        {
            context = new LocalizedContextImpl(
                getFallbacks(),
                generator.computeQValueMap(locales),
                languageListProvider.getLanguageList(),
                getSupportedLocales(),
                identification);
        }
        catch (ModelException me)
        {
           LOGGER.message(100, "createContext", ModelMessages.LOGEXCP_0, me);
           // When the language list cannot be read, callers still get a usable context that always
           // answers with the JVM default locale.
           context = new EmptyLocalizedContext(Locale.getDefault());
        }

        if (isLogging) LOGGER.exit(112, "getLocalizedContext", context);
        return context;
    }

	/* Interface methods */

    /**
     * <P>
     * Get the list of available locales.
     * </P>
     * 
     * <P>
     * These are the locales the portal is equipped to handle, which do not
     * necessarily match the list of supported locales.
     * </P>
     * 
     * @return set of {@link java.util.Locale} objects
     */
    public Set<Locale> getAvailableLocales() {
        return availableLocales;
    }

    /**
     * @return the default locale associated with the portal
     */
    public Locale getDefaultLocale() {
        try {
            // A ModelException or a missing default language both lead to the JVM default locale.
            Language defaultLanguage = languageListProvider.getLanguageList().getDefault();
		    if ( defaultLanguage != null )
		    {
		        return defaultLanguage.getLocale();
		    }
		    return Locale.getDefault();
        } catch (ModelException me) {
            return Locale.getDefault();
        }
    }
            
    /**
	 * Given a locale, return all available locales that fall back to it.
	 * 
	 * @param locale The locale for which to return all expanded locales.
	 * @return The set of expanded locales, or <code>null</code> if the key is unknown.
	 */
	public Set<Locale> getExpandedLocales(Locale locale)
	{
		// Returns null for a locale that was not reached while walking the fallback chains of the
		// available locales in the constructor.
		return expandedFallbacks.get(locale);
	}

	protected List<Locale> getFallbacks() throws ModelException {
    	
    	List<Locale> fallbacks;
    	Language defaultLanguage = getLanguageList().getDefault();
    	if ( defaultLanguage != null )
        {
        	Locale defaultLocale = defaultLanguage.getLocale();
        	// Lists are cached per default locale, so every context built for the same default
        	// language shares one list instance.
        	List<Locale> d = this.fallbacks.get(defaultLocale);
        	if (d != null) {
        		fallbacks = d;
        	} else {        
        		// Holds at most two entries: the portal default first, then the JVM default when
        		// it differs.
        		fallbacks = new ArrayList<>(2);
        		fallbacks.add(defaultLocale);
        		Locale jvmLocale = Locale.getDefault();
        		if (!defaultLocale.equals(jvmLocale)) {
        			/* This means that a user can see content in the JVM default locale
        			 * that isn't available in the default language of the installation.
        			 */
        			fallbacks.add(jvmLocale); 
        		}
        		this.fallbacks.put(defaultLocale, fallbacks);
        	}
        }
        else
        {
        	// With no default language the JVM default is the only fallback, and nothing is
        	// cached, so the language list is asked again on each call.
        	fallbacks = Collections.singletonList(Locale.getDefault());
        }
        return fallbacks;
	}

    private Set<Locale> getFallbacks(Locale locale) {
        // Creates and registers an empty set on first access, so addFallbacks never sees null.
        Set<Locale> fallbackSet = expandedFallbacks.get(locale);
        if (fallbackSet == null) {
        	fallbackSet = new HashSet<>();
        	expandedFallbacks.put(locale, fallbackSet);
        }
        return fallbackSet;
    }

    /**
     * Convenience method returning the language list of the provider.
     */
    protected LanguageList<Language> getLanguageList()
    	throws ModelException
    {
    	return languageListProvider.getLanguageList();
    }

    /**
     * Gets a localized context based on an enumeration of locales.
     * For a request locale enumeration the context is cached by its
     * Accept-Language value; otherwise a new LocalizedContext instance is
     * created each time. <br>
     * If you want to re-use an already created LocalizedContext, use
     * {@link #getLocalizedContext(String)} instead.
     */
    public LocalizedContext getLocalizedContext(Enumeration<Locale> enumeration)
    {
    	boolean isLogging = LOGGER.isLogging(112);
    	if (isLogging) LOGGER.entry(112, "getLocalizedContext", enumeration);

    	LocalizedContext ret;
    	// A request enumeration is cached under its Accept-Language string and passed on as well,
    	// so the header is not parsed a second time on a cache miss.
    	if (enumeration instanceof RequestLocaleEnumeration) {
    		ret = getLocalizedContext(
    				((RequestLocaleEnumeration)enumeration).getAcceptLanguage(), enumeration);
    	} else {
    		// Any other enumeration has no stable key, so a new context is built on every call.
    		ret = createLocalizedContext(enumeration);
    	}
    	
        if (isLogging) LOGGER.exit(112, "getLocalizedContext", ret);

        return ret;
    }

    /**
     * Gets a localized context based on the list passed in.
     * 
     * @param acceptLanguage the String representation of a locale list to use
     * for this context, as in an HTTP Accept-Language header
     * (see <a href="http://www.ietf.org/rfc/rfc2616.txt">RFC 2616</a>).
     * This method will cache the LocalizedContext based on the locale list
     * in the header.
     */
    public LocalizedContext getLocalizedContext(String acceptLanguage) {
    	return getLocalizedContext(acceptLanguage, null);
    }

    /**
     * Gets a new localized context for the locales of the list, in their order.
     */
    public LocalizedContext getLocalizedContext(List<Locale> requiredLocales) {
    	return getLocalizedContext(Collections.enumeration(requiredLocales));
    }

    /**
     * The direction of the locale's script: right to left or left to right, undefined when the
     * locale's orientation is neither.
     */
    public BASE_TEXT_DIRECTION getBaseTextDirection(Locale locale) {
    	final String direction = LocaleUtils.getBaseTextDirection(locale);
    	return "rtl".equals(direction) ? BASE_TEXT_DIRECTION.RTL
    			: "ltr".equals(direction) ? BASE_TEXT_DIRECTION.LTR : BASE_TEXT_DIRECTION.UNDEFINED;
    }
    
    /**
     * Gets a localized context based on a list or the passed-in enumeration of locales.
     * 
     * @param earlier This argument may be <code>null</code>. If given, it is
     * used instead of parsing the key.
     */
    protected LocalizedContext getLocalizedContext(String key, Enumeration<Locale> earlier) {

        boolean isLogging = LOGGER.isLogging(112);
        if (isLogging) LOGGER.entry(112, "getLocalizedContext", key, earlier);
        
        // Lookup and insert are separate steps; two callers that miss at once may both build a
        // context, and the later put replaces the earlier one.
        LocalizedContext context = contextCache.get(key);
        if (context == null)
        {
            // The key is parsed only when no enumeration was supplied. When both are given, the
            // enumeration decides the content and the key decides where it is cached.
            context = createLocalizedContext(earlier != null ? earlier : createEnumeration(key));
            contextCache.put(key, context);
        }
        
        if (isLogging) LOGGER.exit(112, "getLocalizedContext", context);
        return context;
    }

    /**
     * Retrieves a resource bundle provider for the given base name. If there
     * already exists a provider for this bundle name and class loader, the
     * existing provider will be returned.
     * 
     * @param basename The base name to use when retrieving instances of a
     * resource bundle. Refer to
     * <code>java.util.ResourceBundle.getBundle(String)</code> for a more
     * detailed explanation of how resource bundles are found.
     * @param classLoader the classloader to use when loading bundles.
     * This argument may be <code>null</code>.
     * 
     * @return a reference to a <code>ResourceBundleProvider</code> providing
     * bundles based on the basename provided.
     */
    public ResourceBundleProvider getResourceBundleProvider(String basename
    							, ClassLoader classLoader)
    {
        boolean isLogging = LOGGER.isLogging(112);
        if (isLogging) LOGGER.entry(112, "getResourceBundleProvider", basename, classLoader);
        
        // The key combines the base name and the class loader, so the same base name under two
        // loaders gives two providers. A null loader is a valid part of the key.
        ResourceBundleCacheKey key = new ResourceBundleCacheKey(basename, classLoader);

        // Look in cache
        ResourceBundleProvider bundleProvider = (ResourceBundleProvider)bundleCache.get(key);
        
        // As with contexts, concurrent misses may each create a provider; the last put stays in
        // the cache.
        if ( bundleProvider == null )
        {
            if (isLogging) LOGGER.text(112,
            								"getResourceBundleProvider",
            								"Cache miss. Creating a new bundle provider...");

            // Create a bundle provider for this name
        	bundleProvider = new ResourceBundleProviderImpl(basename, classLoader);
        	
	        // Store new object in cache
        	bundleCache.put(key, bundleProvider);
        }
        
        if (isLogging) LOGGER.exit(112, "getResourceBundleProvider", bundleProvider);
        return bundleProvider;
    }
    
    /**
     * Returns a list of all supported locales.
	 * 
	 * <p>
     * These are the locales of the portal's language list. The list is built
     * on first use; if the language list cannot be read, it may be incomplete.
	 *
     */
    public synchronized IterableListModel<Locale> getSupportedLocales()
    {
        // Built once under the instance lock. If reading the language list fails, the partial list
        // is stored and returned from then on, because the field is no longer null.
        if (supportedLocales == null)
        {
	        Collection<Locale> locales = new ArrayList<>();
	        try {
	            // Keeps the order of the language list, so the supported locales follow it.
	            for (Iterator it = languageListProvider.getLanguageList().iterator(); it.hasNext();) {
	                Language language = (Language) it.next();
	                locales.add(language.getLocale());
	            }
	        } catch (ModelException me) {
	            LOGGER.text(100, "<LocalizedContextHomeImpl>",
	            					"exception when constructing the locale list", me);
	        }
	        supportedLocales = ListModelHelper.from(locales);
        }
    
        return supportedLocales;
    }
}
