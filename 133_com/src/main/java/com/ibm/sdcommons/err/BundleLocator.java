package com.ibm.sdcommons.err;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Locates the NlsContext of a package.
 * Uses existance of class file named NlsContext in package directory as
 * indication of bundle presence. Package tree is always searched bottom
 * up, if not found in subpackage get parent package and repeat
 * search.
 * 
 * 
 **/
public class BundleLocator implements Serializable
{

    // BundleContext cache
    private Map cache = new Hashtable();
    
    /**
     * The maximum number of cached package entries before eviction starts.
     */
    private int cacheMax;
    

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 " + 
        "and 5655-Y16, (C) Copyright Example Vendor 2001, 2014 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Example Vendor.";
    private static final Log Debug =
        LogFactory.getLog(BundleLocator.class);
    
    /**
     * BundleLocator constructor
     * @param cache The cache size.
     **/
    public BundleLocator( int cache )
    {
        cacheMax = cache;
    }
    
    /**
     * Cache a value.
     * @param key The key.
     * @param value Thr value.
     **/
    private void putCache(String key, NlsContext value)
    {
        // When full, the entry removed is whichever the Hashtable key iterator yields first, an
        // unspecified order, not the least recently used one.
        if (cache.size() + 1 > cacheMax)
            cache.remove(cache.keySet().iterator().next());
        cache.put(key, value);
    }
    
    /**
     * Return the package name trimmed of last segment.
     * @param packageName The package name.
     **/
    private String trimSegment(String packageName)
    {
        // Example: "com.a.b" gives "com.a", and "com" gives null, which ends the parent walk.
        int i = packageName.lastIndexOf('.');
        if (i == -1)
            return null;
        else
            return packageName.substring(0, i);
    }
   
    /**
     * Attempt to instantiate the NlsContext class for the given Package name
     * @param packageName The name of the package to check.
     * @return NlsContext.
     **/   
    private NlsContext loadNlsContext(String packageName)
    {
    	try
        {
            // Single-argument forName loads through BundleLocator's own class loader, so
            // NlsContext classes visible only to other loaders are not found.
            Class clazz = Class.forName( packageName +".NlsContext" );
            
            if( clazz != null && NlsContext.class.isAssignableFrom(clazz) )
                 return (NlsContext) clazz.newInstance();
            else
                return null;
        }
        catch(ClassNotFoundException ex)
        {
        	// A missing class is the normal case while walking up parent packages, so no trace is
        	// printed.
        	return null;
        }
        catch(InstantiationException ex)
        {
            ex.printStackTrace();
        	return null;
        }
        catch(IllegalAccessException ex)
        {
        	ex.printStackTrace();
        	return null;
        }
    }
    
    /**
     * Recursively attempt to load the NlsContext.
     * @param packageName The name of the package to start with.
     * @return NlsContext.
     **/   
    private NlsContext getNlsContext(String packageName)
    {
        // no parent package left
        if (packageName == null)
            return null;
        // Hashtable cannot hold null, so misses are never cached and repeat the full walk on every
        // call.
        if (cache.containsKey(packageName))
            return (NlsContext)cache.get(packageName);
        // find package context class and construct
        NlsContext context = loadNlsContext(packageName);
        if ( context != null )
        {
            putCache(packageName, context);
            return context;
        }
        else
        {
            // try parent package
            context = getNlsContext(trimSegment(packageName));
            // The parent's context is cached under each child name as well. Example: a context
            // found only in com.a, looked up from com.a.b.c, leaves entries for com.a, com.a.b and
            // com.a.b.c.
            if ( context != null )
                putCache(packageName, context);
            return context;
        }
    }
    
    /**
     * 
     * Look up the bundlename for the given class. It is assumed there
     * is one to one correspondance between java package and nls bundle
     * package.
     * 
     * @param clazz The given class
     * @return The name of the nls bundle
     **/
    public String findBasename(Class clazz)
    {
        // getPackage can return null when the class loader defined no package information, which
        // makes this throw NullPointerException.
        NlsContext result = getNlsContext(clazz.getPackage().getName());
        if (result != null)
            return result.getBundleName();
        else
            return null;
    }
    
    /**
     * @param clazz The Class being inspected.
     * @return NlsContext.
     **/
    public NlsContext getNlsContext(Class clazz)
    {
        return getNlsContext(clazz.getPackage().getName());
    }
    
}
