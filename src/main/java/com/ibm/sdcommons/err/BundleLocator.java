package com.ibm.sdcommons.err;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * BundleLocator Class
 * Locates the NlsContext of a package, searching parent packages
 * and caching the results.
 */
public class BundleLocator implements Serializable {
    // Create a local cache to hold the NlsContext recorded per package
    private Map cache = new Hashtable();;
    /**
     * Upper bound on the number of package entries held in cache.
     */
    private int cacheMax;

    private static final String COPYRIGHT = "Licensed Materials - Property of Exemplar Software, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Exemplar Software 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Exemplar Software.";
    private static final Log Debug = LogFactory.getLog(BundleLocator.class);

    /**
     * Constructor BundleLocator
     * @param cacheMax maximum cache size
     */
    public BundleLocator(int cacheMax) {
        this.cacheMax = cacheMax;
    }

    /**
     * putCache
     * @param packagename
     * @param nls
     */
    private void putCache(String packagename, NlsContext nls) {
        // When one more entry would exceed cacheMax, one entry is dropped first. Which one depends
        // on Hashtable iteration order, not on age or use.
        if ((cache.size() + 1) > cacheMax) {
            cache.remove(cache.keySet().iterator().next());
        }
        cache.put(packagename, nls);
    }

    /**
     * trimSegment()
     * Trims the right most package segment.
     *
     * @param packagename package name
     */
    private String trimSegment(String packagename) {
        int index = packagename.lastIndexOf('.');
        // Null ends the parent walk in getNlsContext. For example, "a.b.c" becomes "a.b", then
        // "a", then null.
        if (index == -1) return null; /* End of recursion. */
        return packagename.substring(0, index);
    }

    /**
     * loadNlsContext()
     * Create an instance of the NlsContext for a package.
     *
     * @param packagename package name
     * @return NlsContext
     */
    private NlsContext loadNlsContext(String packagename) {
        // It is not cached so attempt to resolve it by locating the NlsContext
        // class. The NlsContext class, if it exits, with be in the identified
        // package.
        try {
            // The one-argument forName loads through this class's own defining loader, not a
            // context loader.
            Class clazz = 
		Class.forName(packagename + 
			      ".NlsContext");
            if (clazz != null
                    && NlsContext.class.isAssignableFrom(clazz)) {
                // Each load creates a new instance. Once cached, that instance is shared by all
                // later lookups for the package.
                return (NlsContext) clazz.newInstance();
            }
        }
        catch (ClassNotFoundException e) {
            // This is not a fatal error we just continue to process the package.
        }
        catch (InstantiationException e) {
            e.printStackTrace();
        }
        catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * getNlsContext()
     * Returns a valid NlsContext.
     *
     * @param packagename package name
     * @return NlsContext instance, maybe null
     */
    private NlsContext getNlsContext(String packagename) {
        // No parent package left to search.
        if (packagename == null) {
            return null;
        }

        // Only non-null contexts are ever stored. A package with no context anywhere on its path
        // is never cached, so it repeats the class loading on every call.
        if (cache.containsKey(packagename)) {
            return (NlsContext) cache.get(packagename);
        }

        // It is not cached so attempt to resolve it by locating the NlsContext
        // class. The NlsContext class, if it exits, with be in the identified
        // package.

        // For the current package.
        NlsContext current = null;

        current = loadNlsContext(packagename);

        // Found it.
        if (current != null) {
            putCache(packagename, current);
            return current;
        }

        // Recurse on the parent package.
        NlsContext parent = null;
        // Recursion depth equals the number of package segments. A context found on a parent is
        // cached under each child package walked, so later lookups stop at the first step.
        parent = getNlsContext(trimSegment(packagename));

        // Resolution on the parent was successful. Propagate to the current
        // package.
        if (parent != null) {
            // Populate the cache with the identified NLS context.
            putCache(packagename, parent);
        }

        return parent;
    }

    /**
     * findBasename()
     * Locates the NlsContext in the package relative to the
     * specified class and then returns the bundle basename.
     *
     * @param  clzz
     * @return String
     */

    public String findBasename(Class clzz) {
        String packagename = clzz.getPackage().getName();
        // The search starts at the class's own package, so an NlsContext there takes precedence
        // over any in parent packages.
        NlsContext ctx = getNlsContext(packagename);
        if (ctx != null) return ctx.getBundleName();

        // No package on the path has an NlsContext class.
        return null;
    }

    /**
     * getNlsContext()
     * Locates and returns NlsContext in the package relative to
     * the specified class.
     *
     * @param  clzz
     * @return NlsContext
     */
    public NlsContext getNlsContext(Class clzz) {
        return getNlsContext(clzz.getPackage().getName());
    }
}
