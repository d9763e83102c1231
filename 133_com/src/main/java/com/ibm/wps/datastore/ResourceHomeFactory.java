package com.ibm.wps.datastore;

import com.ibm.portal.PortalContext;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.HashMap;

/**
 * This class is a factory for <code>ResourceHome</code> objects.
 * 
 * This class is used to obtain <code>ResourceHome</code> objects
 * unique to each persistent <code>Resource</code> that Portal works
 * with.
 */

public abstract class ResourceHomeFactory {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    /**
     * Both maps stay null until init runs on the first getResourceHome call.
     */
    private static HashMap homeClassMap = null;
    private static HashMap homesMap = null;	
    // class to create the home class map
    private static String resourceHomeFactoryClass = "com.ibm.wps.datastore.impl.ResourceHomeFactoryInternal";
    /**
     * Set even when loading fails, so a failed load is not retried. Every later lookup then
     * reaches the Error for a missing mapping.
     */
    private static boolean initialized = false;



    /**
     * Creates both maps before the reflective load. If that load fails, homeClassMap is still an
     * empty map rather than null.
     */
    private final static void init() {
        homeClassMap = new HashMap(30);
        homesMap = new HashMap(30);
	
        ResourceHomeFactory rhf = null;
        
        // attempt to create the instance that supplies the home class map
        try {	
            // Class.newInstance needs a public no-arg constructor. Any exception here is only
            // logged.
            rhf = (ResourceHomeFactory) Class.forName( resourceHomeFactoryClass ).newInstance();
 
            homeClassMap = rhf.getHomeClassMap();
        } catch( Exception e ) {
            Logger logger = LogManager.getLogManager().getLogger( ResourceHomeFactory.class );
            // Logged, not thrown. The failure shows up later as the Error in getResourceHome.
            logger.text( 100, "<static initializer>", "Class " + resourceHomeFactoryClass + " could not be instantiated:" + e);
        } 
	    
        initialized = true;
    }
	
    
    
    /**
     * This method return the <code>ResourceHome</code> object which is
     * an object that may be used for Home operations on
     * <code>ResourceHome</code> objects such as <code>find</code>,
     * <code>findAll</code> and <code>create</code>.
     *
     * @param	clazz the ResourceHome decendend for which a home is desired,
     *			       for example <code>PageInstanceHome.class</code>
     * @return  The ResourceHome that correspond to the given class, if any.
     */
     public static synchronized ResourceHome getResourceHome(Class clazz, PortalContext pc) {
        // Returns null only for a non-interface class. For an interface it returns a home or
        // throws an Error.
        ResourceHome rh = null;

        if ( !initialized ) {
            init();
        }
        
        // only interfaces can be mapped to a home implementation
        if ( !clazz.isInterface() ) {
            return null;
        }

        // check to see if an instance of that object had already been
        // instantiated		

        rh = (ResourceHome) homesMap.get( clazz );
	    
        // A home is created once per interface and then shared by every caller from homesMap.
        if ( rh != null ) {
            return rh;
        } else {
            // no instance had been made previously, therefore attempt
            // to create one
            String implClassName = (String) homeClassMap.get(clazz.getName() );
		
            // The class map is keyed by fully qualified interface name, so a key that differs from
            // clazz.getName() lands here.
            if ( implClassName == null ) {
                throw new Error("ResourceHomeFactory does not yet have an implementation set up for "+clazz.getName());
            }

            try {	
                // The implementation needs a public no-arg constructor. It is stored only after it
                // was built.
                rh = (ResourceHome) Class.forName( implClassName ).newInstance();

                // instance was made, therefore place it in the map
                homesMap.put( clazz, rh );
            } catch (Exception e) {
                // Wrapped in an Error, which is unchecked, so callers are not forced to handle it.
                throw new Error("Could not instantiate an implementation for for "+clazz.getName(), e );
            }
        }
	    
        return rh;
    }
    
	
    /**
     * Must return a map from interface names, as given by Class.getName(), to implementation class
     * names, both as Strings.
     */
    public abstract HashMap getHomeClassMap();
	
        
}
