/*
 * Builds named portal filter objects from configuration properties and hands them out by name.
 * init walks the property names in iteration order, reading a filter name key, then its class name
 * key, then any parameter keys, until the next filter name key. It creates, configures and stores
 * one filter per group in a shared map. getFilterList, getFilterMap and isEnabled read that map,
 * and destroy shuts each filter down and empties it.
 */
package com.ibm.wps.services.portalfilter;

import com.ibm.wps.engine.PortalFilterConfigImpl;
import com.ibm.wps.engine.portalfilter.PortalFilterConfig;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ServicesMessages;
import com.ibm.wps.util.Properties;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.ServletContext;

public class PortalFilterServiceImpl extends PortalFilterService
{
  /**
   * Both comma and semicolon separate names, so "a,b" and "a;b" name the same two filters.
   */
  private final static String DELIMITERS        = ",;";
  private static final String FILTER_NAME       = "filtername";
  /**
   * Appended to a filter's name value: for filtername1=Auth the next key must start with
   * "Auth.classname".
   */
  private static final String FILTER_CLASSNAME  = ".classname";
  
  private static final Logger logger = LogManager.getLogManager()
  .getLogger(
      PortalFilterServiceImpl.portalFilterServiceImplClass == null
          ? (PortalFilterServiceImpl.portalFilterServiceImplClass =
                  loadClass("com.ibm.wps.services.portalfilter.PortalFilterServiceImpl"))
          : PortalFilterServiceImpl.portalFilterServiceImplClass );
  
  /**
   * Keyed by filter name; it is replaced with a fresh map on each init call.
   */
  private HashMap iFilters = null;
   
  /**
   * Initializes this service. Reads and processes the given configuration properties and instantiates the associated 
   * com.ibm.wps.engine.portalfilter.PortalFilter implementation objects.
   * @param context The servlet context of this application.
   * @param aProperties properties read from the configuration source
   */  
  public void init( ServletContext context, com.ibm.wps.util.Properties aProperties ) throws Exception
  {
    // Checked once so the exit trace matches the entry trace even if the level changes meanwhile.
    boolean loggingLevel = logger.isLogging(110);
    if (loggingLevel)
    {
        logger.entry(110, "init", new Object[] { context, aProperties });
    }
	
   String key  = "";
   
   iFilters = new HashMap();
   	
	for( Iterator iter = aProperties.names(); iter.hasNext(); )
	{		
      // A filter name key found at the end of the previous group's parameter loop is kept here
      // rather than skipped, so it starts the next group.
      if( !key.startsWith(FILTER_NAME) )
      {
        key = (String) iter.next();
      }

      String filterName  = null;
      String filterClass = null;
      Hashtable filterParams = new Hashtable();
      
      // get filter name      
      if( key.startsWith(FILTER_NAME) )
      {
         filterName = aProperties.getString(key);
			
		 // get Class definition based on filter name
		 
         if( iter.hasNext() )
         {
   		   key=(String)iter.next();
		   
           // Only a prefix match is required, and the class key must immediately follow the name
           // key in iteration order.
           if( key.startsWith( filterName + FILTER_CLASSNAME) )
           {  
             filterClass = aProperties.getString(key);                          
           }                     
           else
           {
             throw new IllegalStateException("Class name must be defined after filter name in properties file.");
           }                      
         }
      }
      
      // Reached when the first key in order is not a filter name key, or when a filter name key is
      // the last key, so init fails as a whole.
      if( filterName == null || filterClass == null )
      {
        throw new IllegalStateException("Filter name and class name must be defined in properties file.");
      }
      
      // get subsequent filter configuration data until new fiter name is found
      while( !key.startsWith(FILTER_NAME) && iter.hasNext() )
      {
        key = (String) iter.next();
        if( !key.startsWith(FILTER_NAME) )
        {
          // Each parameter goes to the current filter under its full key. For example,
          // Auth.timeout=5 becomes the entry "Auth.timeout" with value "5".
          filterParams.put(key, aProperties.getString(key));
        }
      }

      // now create a PortalFilterConfig and the PortalFilter
      PortalFilterConfig config = new PortalFilterConfigImpl(filterName, filterParams,context);                        
      try 
      {
        // A class that cannot be loaded, created, cast or initialised is logged and left out of
        // the map, and init goes on with the next group.
        Class filter = Class.forName(filterClass);
        com.ibm.wps.engine.portalfilter.PortalFilter pFilter = (com.ibm.wps.engine.portalfilter.PortalFilter) filter.newInstance();
        pFilter.init(config);
        iFilters.put(filterName, pFilter);   
      }
      catch ( Exception e )
      {
         logger.message(100,
            "init",               
            ServicesMessages.ERROR_LOADING_FILTER,               
            new Object[] { filterName }, e );        
      }
    }
	 	
    if (loggingLevel)
    {
        logger.exit(110, "init");
    }    
  }
  
  /**
   * @see com.ibm.wps.services.portalfilter.PortalFilterService#getFilterList(java.lang.String)
   */ 
  public Vector getFilterList(String aFilterList)
  {
    boolean loggingLevel = logger.isLogging(110);
    if (loggingLevel)
    {
        logger.entry(110, "getFilterList", aFilterList);
    }
    Vector result = new Vector();
    // An empty string yields no tokens and so returns an empty Vector. A repeated name adds the
    // same instance twice.
    StringTokenizer str = new StringTokenizer(aFilterList ,DELIMITERS);
    
    while( str.hasMoreTokens() )
    {
    	String filterName = str.nextToken();
		com.ibm.wps.engine.portalfilter.PortalFilter filter = (com.ibm.wps.engine.portalfilter.PortalFilter)iFilters.get(filterName);
		if( filter != null )
		{
		  result.add(filter);
    	}
        else
    	{
    	  logger.message(100,
    	       "getFilterList",               
               ServicesMessages.ERROR_FILTER_NOT_FOUND,               
               new Object[] { filterName } );        
          // One unknown name discards the whole list, so callers get null, not a partial list. For
          // "a;x" with x unknown, the result is null.
          result = null;  // indicates service failure      
          break;
        }           
    }
    
    if (loggingLevel)
    {
        logger.exit(110, "getFilterList", result);
    }
    
    return result;
  }

    public void destroy() throws Exception
    {
        if (null != iFilters)
        {
            for(Iterator iter = iFilters.keySet().iterator(); iter.hasNext(); )
            {
                com.ibm.wps.engine.portalfilter.PortalFilter thisFilter = (com.ibm.wps.engine.portalfilter.PortalFilter) iFilters.get(iter.next());
                thisFilter.destroy();                
            }
            // Emptying the map makes isEnabled return false after destroy.
            iFilters.clear();
        }
    }



  /**
   * @see com.ibm.wps.services.portalfilter.PortalFilterService#isEnabled()
   */  
  public boolean isEnabled()
  {
    // True when at least one filter was created successfully, not merely configured.
    return !iFilters.isEmpty();
  }
  
  
/* (non-Javadoc)
 * @see com.ibm.wps.services.portalfilter.PortalFilterService#getFilterMap()
 */
public Map getFilterMap()
{
    HashMap map = new HashMap(); 
    for (Iterator iter = iFilters.keySet().iterator(); iter.hasNext();)
    {
        // A new map is built on each call. Each name maps to a one-element Vector holding its
        // filter, so changes to the result do not reach the stored filters.
        Vector vec = new Vector();
        String name = (String) iter.next();
        vec.add(iFilters.get(name));
        map.put(name, vec);        
    }
    return map;
}

static Class portalFilterServiceImplClass;

/**
 * Turns a checked ClassNotFoundException into an Error so that it can be used in static field
 * initialisers.
 */
static Class loadClass(String className)
{
    try
    {
        return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
        throw new NoClassDefFoundError(e.getMessage());
    }
}
}
