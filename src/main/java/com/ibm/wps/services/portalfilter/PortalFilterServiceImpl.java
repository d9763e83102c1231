package com.ibm.wps.services.portalfilter;

import com.ibm.wps.engine.PortalFilterConfigImpl;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ServicesMessages;
import com.ibm.wps.util.Properties;

import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.ServletContext;

/**
 * 
 * PortalFilterServiceImpl loads the portal filters defined in the service properties
 *
 */
public class PortalFilterServiceImpl extends PortalFilterService
{
    /**
     *  Sets the license and copyright notice for this source file.
     */
    private final static String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
        + "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. "
        + "US Government Users Restricted Rights - Use, duplication or "
        + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    /** The set of delimiters to use when parsing a list of filter names */
    private final static String DELIMITERS = ",;";

    /** The filter prefix applied to all filters */
    private static final String FILTER_PREFIX = "filter.";
    
    /** The class key - the value is the class name */
    private static final String FILTER_CLASS_KEY = "class";
    
    /** The logger */
    private final static Logger logger =
        LogManager.getLogManager().getLogger(PortalFilterServiceImpl.class);

    /**
     * Initialize portal filter service
     * @param context servlet context
     * @param config  servlet configuration 
     */
    public void init(ServletContext context, com.ibm.wps.util.Properties config) throws Exception
    {
        boolean trace = logger.isLogging(110);
        
        if (trace)
        	logger.entry(110, "init", new Object[] {context, config});

        // A fresh map is built on each init, so filters from an earlier init are not carried over.
        iFilters = new HashMap();

        // Get all the defined filter 
        Collection subsets = config.getSubSets(FILTER_PREFIX);
      
        // Each subset found under the "filter." prefix describes one filter, and its qualifier is
        // used as the filter name.
        for (Iterator it = subsets.iterator(); it.hasNext();) 
        {
            Properties props = (Properties) it.next();
            
            String filterName = props.getQualifier();
            String className = props.getString(FILTER_CLASS_KEY);
            
            // A subset missing its name or class aborts the whole init. By contrast, a class that
            // fails to load or initialize is only logged below.
            if (filterName == null || className == null) {
                throw new IllegalStateException(
                    "Filter name and class name must be defined in properties file.");
            }
            
            Hashtable filterConfigTable = new Hashtable();
            
            // Every property except "class" is handed to the filter as its configuration.
            for (Iterator propNames = props.names(); propNames.hasNext();)
            {
                String propKey = (String) propNames.next();
                if (!propKey.equals(FILTER_CLASS_KEY)) 
                {
                    String propValue = props.getString(propKey);
                    filterConfigTable.put(propKey, propValue);
                }
            }

            PortalFilterConfigImpl filterConfig = new PortalFilterConfigImpl(
                filterName, 
                filterConfigTable, 
                context);
                
            // Any failure here is logged, and that filter stays out of the map. Later lookups of
            // its name then make getFilterList return null.
            try
            {	
            	// Create class object for the filter
				Class clazz = Class.forName(className);
				
				// Create a new instance of the filter class
				com.ibm.wps.engine.portalfilter.PortalFilter filter =
					(com.ibm.wps.engine.portalfilter.PortalFilter) clazz.newInstance();
				
				// Initialize the filter
				filter.init(filterConfig);
				
				// Add the filter to the internal map
				iFilters.put(filterName, filter);
				
            }
            catch (Exception e)
            {
				logger.message(100, "init", ServicesMessages.ERROR_LOADING_FILTER, 
					new Object[] { filterName }, e);
            }
            
        }
        
        if (trace)
        	logger.exit(110, "init");

    }
    
    /**
     * Get a list of filter objects, or null if one of the named filters is unknown.
     */
    public Vector getFilterList(String filterNames)
    {
        boolean trace = logger.isLogging(110);

        if (trace)
        	logger.entry(110, "getFilterList", filterNames);
        
        // Names are split on ',' or ';' without trimming, so "a, b" looks up " b". Empty or
        // delimiter-only input yields an empty Vector. A null argument makes StringTokenizer throw
        // NullPointerException.
        Vector filters = new Vector();

        // Parse filternames and add any Portalfilters found to the filter vector
        StringTokenizer tok = new StringTokenizer(filterNames, DELIMITERS);
        
        while (tok.hasMoreTokens()) {
            String name = tok.nextToken();
            
            com.ibm.wps.engine.portalfilter.PortalFilter filter =
                (com.ibm.wps.engine.portalfilter.PortalFilter) iFilters.get(name); 
            
            if (filter == null) {
				logger.message(100, "getFilterList", ServicesMessages.ERROR_FILTER_NOT_FOUND, 
					new Object[] { name });
                // One unknown name discards the filters already collected. The result is null,
                // never a partial list, so callers must check for null.
                filters = null;
                break;
            } else {
                filters.add(filter);
            }
        }
        
        if (trace)
        	logger.exit(110, "getFilterList", filters);
        return filters;
    }

    /**
     * Release resources held by portal filters
     */
	public void destroy() throws Exception
	{
		// Each filter's destroy is called, then the map is cleared and set to null. An exception
		// from one filter's destroy ends the loop. Afterwards isEnabled and getFilterMap throw
		// NullPointerException until init runs again.
		if (iFilters != null)
		{
			Iterator keys = iFilters.keySet().iterator();
			
			while( keys.hasNext() )
				((com.ibm.wps.engine.portalfilter.PortalFilter) iFilters.get(keys.next())).destroy();

			iFilters.clear();
		}
		
		iFilters = null;

	}


	public boolean isEnabled() {
		// The map is null before init and after destroy, so this needs init to have run.
		return !iFilters.isEmpty();
	}

	public Map getFilterMap() {
		
		// Each filter is wrapped in its own one-element Vector, for example {a=[filterA],
		// b=[filterB]}, the same shape getFilterList returns. A new map is built per call, so
		// changes to it do not reach iFilters.
		HashMap maps = new HashMap();
		
		// Convert all the filter into a set of single element vectors 
		Iterator keys = iFilters.keySet().iterator();
		
		while (keys.hasNext()) {
			Vector filters = new Vector();
			String name = (String) keys.next();
			filters.add(iFilters.get(name));
			maps.put(name, filters);
		}

		return maps;		
	}

	
	/** Internal list of filters */
	private HashMap iFilters = null;
	
	
}
