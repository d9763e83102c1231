/*
 * Serves resources as input streams taken from a map given at construction. Every other override
 * prints a trace line to standard output and returns null, false or nothing, so class, package,
 * library and URL lookups through this loader find nothing. Only getResourceAsStream reads the
 * map, so the map is the loader's single piece of state.
 */
package com.ibm.wps.pe.mgr.deployment.std;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;

public class ResourceBundleClassLoader extends ClassLoader {

    /**
     * Keys are matched against requested names by suffix, and values must be InputStream objects
     * because getResourceAsStream casts them. The constructor keeps the caller's map reference, so
     * later changes to that map are seen here.
     */
    private HashMap bundles = null;
    
    public ResourceBundleClassLoader(HashMap resourceBundles) {
        super();
	
	bundles = resourceBundles;
        
    }

    void initialize0() {
	System.out.println("ResourceBundleClassLoader: initialize0 has been called");
    }
    
    void addClass(Class c) {
	System.out.println("ResourceBundleClassLoader: addClass has been called with class " + c.getName());
    }
    /**
     * Neither loadClass variant asks the parent loader, and neither throws ClassNotFoundException;
     * both return null for every name.
     */
    protected synchronized Class loadClass(String name, boolean resolve) throws ClassNotFoundException {
	System.out.println("ResourceBundleClassLoader: loadClass has been called with name " + name + " and resolve " + String.valueOf(resolve));
	return null;
    }
    public Class loadClass(String name)throws ClassNotFoundException {
	System.out.println("ResourceBundleClassLoader: loadClass has been called with name " + name);
	return null;
    }

    protected Class findClass(String name) throws ClassNotFoundException {
	System.out.println("ResourceBundleClassLoader: findClass has been called with name " + name);
	return null;
    }
 
    protected Enumeration findResources(String name) throws IOException {
	System.out.println("ResourceBundleClassLoader: findResources has been called with name " + name);
	return null;
    }
 
    /**
     * Returns null even for names that getResourceAsStream can serve, because only the stream
     * lookup consults the map.
     */
    public URL getResource(String name) {
	System.out.println("ResourceBundleClassLoader: getResource has been called with name " + name );
	return null;
    }
    boolean isAncestor(ClassLoader cl) {
	System.out.println("ResourceBundleClassLoader: isAncestor has been called with classloader " + cl);
	return false;
    }
    protected URL findResource(String name) {
	System.out.println("ResourceBundleClassLoader: findResource has been called with name " + name);
	return null;
    }
    /**
     * Returns the value of the first key, in the HashMap's iteration order, that ends with the
     * requested name. For example, the key "nls/app.properties" matches a request for
     * "app.properties". If two keys share that suffix, either one may win, because a HashMap has
     * no fixed order.
     */
    public InputStream getResourceAsStream(String name) {
	System.out.println("ResourceBundleClassLoader: getResourceAsStream has been called with name " + name );

	// Try to return the resource that is being retrieved. Return null 
	// if it can not be found.

	Iterator keys = bundles.keySet().iterator();
	while(keys.hasNext()) {
	    String key = (String)keys.next();
	    // The stored stream object itself is returned, so every request that matches a key
	    // receives the same stream instance.
	    if (key.endsWith(name)) return (InputStream)bundles.get(key);
	}
	return null;
    }

    protected Package definePackage(String name, String specTitle, String specVersion, String specVendor, String implTitle, String implVersion,
				    String implVendor, URL sealBase) 
	throws IllegalArgumentException {
	// The trace line calls toExternalForm on sealBase, so a null sealBase raises
	// NullPointerException instead of returning null.
	System.out.println("ResourceBundleClassLoader: definePackage has been called with name " + name + ", specTitle=" + specTitle + " , "
			   + "specVersion=" + specVersion + " , specVendor=" + specVendor + ", implTitle=" + implTitle + " ,implVersion=" + implVersion
			   + " ,implVendor=" + implVendor + " , sealBase=" + sealBase.toExternalForm());
	return null;
    }

    protected Package getPackage(String name) {
	System.out.println("ResourceBundleClassLoader: getPackage has been called with name " + name);
	return null;
    }

    protected Package[] getPackages() {
	System.out.println("ResourceBundleClassLoader: getPackages has been called");
	return null;
    }

    protected String findLibrary(String libname) {
	System.out.println("ResourceBundleClassLoader: findLibrary has been called with libname " + libname);
	return null;
    }

}
