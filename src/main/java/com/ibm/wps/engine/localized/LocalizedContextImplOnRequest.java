/*
 * Request-scoped view of a LocalizedContextImpl that passes the parent's fields to the superclass
 * constructor, including the parent's listMappings, so preferred-locale lists computed by either
 * are shared. It adds per-instance memos on top: preferred-locale lists keyed by the argument
 * object itself, the preferred supported locale and list, and resource bundles. Bundles are
 * resolved through the parent, so the parent's weak-reference cache is consulted and then pinned
 * by this instance's strong map. Hits and misses of the preferred-locale memo are counted and
 * exposed in the debug dump.
 */
package com.ibm.wps.engine.localized;

import com.ibm.portal.ListModel;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.utils.collections.Collections;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class LocalizedContextImplOnRequest 
	extends LocalizedContextImpl 
	implements DebugParser 
{
   private static final String COPYRIGHT = "Licensed Materials - Property of Acme Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";
   
	protected static final Logger LOGGER = LogManager.getLogManager().getLogger(
			LocalizedContextImplOnRequest.class);
	
    /**
     * Read once in the constructor, so this instance ignores later log-level changes.
     */
    private final boolean bIsLogging;
	
	/**
	 * Keyed by the Iterable or ListModel object passed in, using its equals and hashCode. Both
	 * overloads share this one map.
	 */
	private final Map<Object, List<Locale>> preferredLocales;
	/**
	 * Hides the superclass constant of the same value.
	 */
	protected static final int LOG_LEVEL = 111;

	/**
	 * Created on the first bundle request and holds strong references for the lifetime of this
	 * instance.
	 */
	private Map<ResourceBundleCacheKey, ResourceBundle> resourceBundleCache;
	
	/**
	 * Receives bundle lookups so that the parent's cache, not a new one in this instance, is used.
	 */
	private final LocalizedContextImpl parent;

    /**
     * Changed only by onCacheHit and onCacheMiss, which only the two getPreferredLocales overrides
     * call.
     */
    private int hits, misses;

	public LocalizedContextImplOnRequest(LocalizedContextImpl aParent) {
		// The superclass constructor sorts the shared q-value map again and creates a comparator
		// pool of its own.
		super(aParent.lastResortFallbacks, aParent.qValueMap, aParent.supportedLanguages, aParent.supportedLocales, aParent.identification, aParent.listMappings);
		parent = aParent;
		this.bIsLogging = LOGGER.isLogging(LOG_LEVEL);

		if (bIsLogging)
			LOGGER.entry(LOG_LEVEL, "LocalizedContextImplOnRequest(parent)");


		preferredLocales = Collections.newHashMap();

		if (bIsLogging)
			LOGGER.exit(LOG_LEVEL, "LocalizedContextImplOnRequest(parent)");

	}

    public int getCacheHits() {
        return hits;
    }

    public int getCacheMisses() {
        return misses;
    }

    @Override
    public XMLReader getDumpReader(Map someParms) {
		// Chains the superclass dump reader and appends the counters.
		return new DebugParserBase(this, someParms, super.getDumpReader(someParms)) {
			@Override
			public void dump(Object obj) throws SAXException, IOException {
				dumpInt("hits", hits);
				dumpInt("misses", misses);
			}
		};
	}

	@Override
	public List<Locale> getPreferredLocales(Iterable<Locale> someLocales) {
	    List result = (List) preferredLocales.get(someLocales);
	    // The superclass never returns null, so null here means no entry yet. The result is stored
	    // before the miss is counted.
	    if (result == null) {
	        result = super.getPreferredLocales(someLocales);
	        preferredLocales.put(someLocales, result);
	        onCacheMiss(someLocales);
	    }
	    else {
	        onCacheHit(someLocales, result);
	    }
		return result;

	}

	@Override
	public List<Locale> getPreferredLocales(ListModel<Locale> someLocales) {
	    List result = (List) preferredLocales.get(someLocales);
	    if (result == null) {
	        // An empty list produced by a ModelException is also memoized, so later calls with the
	        // same model return it without iterating again.
	        result = super.getPreferredLocales(someLocales);
	        preferredLocales.put(someLocales, result);
	        onCacheMiss(someLocales);
	    }
	    else {
	        onCacheHit(someLocales, result);
	    }
		return result;
	}

	private Locale preferredSupportedLocale;

	@Override
	public java.util.Locale getPreferredSupportedLocale() {


		// A null result, when no supported locale is preferred, is not remembered, so it is
		// recomputed on every call.
		if (preferredSupportedLocale == null) {
			preferredSupportedLocale = super.getPreferredSupportedLocale();
			if (bIsLogging)
				LOGGER.text(LOG_LEVEL, "preferredSupportedLocale()", "preferredSupportedLocale [{0}].", new Object[] { preferredSupportedLocale });
		}

		return preferredSupportedLocale;

	}

	private java.util.List<Locale> preferredSupportedLocales;

	@Override
	public List<Locale> getPreferredSupportedLocales() {
		// The superclass always returns a list, so this is computed at most once per instance.
		if (preferredSupportedLocales==null) {
			preferredSupportedLocales = super.getPreferredSupportedLocales();
			if (bIsLogging)
				LOGGER.text(LOG_LEVEL, "getPreferredSupportedLocales()", "preferredSupportedLocales [{0}].", new Object[] { preferredSupportedLocales });
		}
		
		return preferredSupportedLocales;
	}

	@Override
	protected ResourceBundle getResourceBundle(ResourceBundleCacheKey aKey) {
		assert aKey != null;

		if (resourceBundleCache == null)
			resourceBundleCache = Collections.newHashMap();

		ResourceBundle result = resourceBundleCache.get(aKey);

		if (result == null) {

			// The parent may throw MissingResourceException. That propagates before put, so a
			// missing bundle is not cached.
			result = parent.getResourceBundle(aKey);

			if (bIsLogging)
				LOGGER.text(LOG_LEVEL, "getResourceBundle()", "getResourceBundle [{0}] -> [{1}].", new Object[] { aKey, result });

			resourceBundleCache.put(aKey, result);
		}

		return result;
	}

    /**
     * Overridable hook. The key and value are not used here.
     */
    protected void onCacheHit(Object theKey, List<Locale> theValue) {
        hits++;
    }

    protected void onCacheMiss(Object theKey) {
        misses++;
    }
}
