package com.ibm.wps.pe.pc.legacy.services;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.pc.PortletContainerMessages;
import com.ibm.wps.pe.pc.legacy.cmpf.PortletFilter;
import com.ibm.wps.pe.pc.legacy.cmpf.PortletFilterConfig;
import com.ibm.wps.pe.pc.legacy.cmpf.impl.PortletFilterChainImpl;
import com.ibm.wps.pe.pc.legacy.cmpf.impl.PortletFilterConfigImpl;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.ServiceUnavailableException;
import com.ibm.wps.util.Properties;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.jetspeed.portlet.PortletException;

public class PortletFilterServiceImpl extends PortletFilterService
{
    //--------------------------------------------------------------------------
    // Constants
    //--------------------------------------------------------------------------

    private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, " + //$NON-NLS-1$
                                            "5724-E76, 5724-E77, and 5655-M44, " + //$NON-NLS-1$
                                            "(C) Copyright Example Corp. 2001, 2005" + " - All Rights reserved. " + //$NON-NLS-1$ //$NON-NLS-2$ 
                                            "US Government Users Restricted Rights - " + //$NON-NLS-1$ 
                                            "Use, duplication or disclosure restricted by " + //$NON-NLS-1$ 
                                            "GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
    
    private final static Logger logger = LogManager.getLogManager().getLogger(PortletFilterServiceImpl.class); //$NON-NLS-1$

    private final static String DELIMITERS           = ",;"; //$NON-NLS-1$
    private final static String FILTER_NAME          = "filtername"; //$NON-NLS-1$
    private final static String FILTER_CLASSNAME     = ".classname"; //$NON-NLS-1$
    private final static String FILTER_PARAMETER     = "."; //$NON-NLS-1$

    private final static String FILTER_TRANSCODING_PARAMETER = "transcodeMarkup"; //$NON-NLS-1$
    private final static String FILTER_METHOD_PARAMETER      = "method"; //$NON-NLS-1$
    private final static String MARKUP_DELIMITER = "->"; //$NON-NLS-1$
    
    //--------------------------------------------------------------------------
    // Member variables
    //--------------------------------------------------------------------------

    /**
     * Caches the filter lists. The key is the filter chain string.
     */
    private HashMap filters = new HashMap();
            
    /**
     * Holds the initialized filters. The key is the filter name.
     */
    private HashMap iFiltersByName = null;
    
    /**
     * Holds the names of the initialized filters. The key is
     * the filter object.
     */
    private HashMap iFiltersByObject = null;

    /**
     * Holds all filters which support transcoding of markups.
     */
    private HashSet iMarkupFilters = null;
    
    /**
     * Holds all transcodings which are supported by the filters.
     */
    private HashSet iMarkupTranscodings = null;
    
    /**
     * Holds all pairs of filter chains and markup-transcodings, together with the result
     * of their check.
     */
    private HashMap iFilterChainTranscodings = null;
    
    /**
     * Holds all filter methods. The key is the method name.
     */
    private HashMap iAllMethodObjects = new HashMap();
    
    /**
     * Holds all desired methods from each filter. The key is the filter name.
     */
    private HashMap iDesiredMethods = null;
    
    //--------------------------------------------------------------------------
    // Service methods
    //--------------------------------------------------------------------------

    /**
     * Initializes the service: reads the filter definitions from the
     * properties and creates and initializes the filters.
     * 
     * @param aProperties The name/value pair collection to configure this
     *        service with during initialization.
     * 
     * @throws Exception If any errors during processing of initialization
     *         requests.
     */
    public void init(Properties aProperties) throws Exception
    {
        if (logger.isLogging(112))
        {
            logger.entry(112, "init", aProperties); //$NON-NLS-1$
        }
        
        // Collects the Method constants declared as public fields, keyed by their uppercased
        // string form, so method parameters can be matched without regard to case.
        Field[] fields = PortletFilter.Method.class.getFields();
        for(int i = 0; i < fields.length; i++)
        {
            Object field = fields[i].get(null);
            if(field instanceof PortletFilter.Method)
            {
                iAllMethodObjects.put(field.toString().toUpperCase(), field);
            }
        }

        // The initial value does not begin with the filter prefix, so the first pass reads the
        // first property.
        String propertyName = ""; //$NON-NLS-1$
        
        iFiltersByName = new HashMap();
        iFiltersByObject = new HashMap();
        iMarkupFilters = new HashSet();
        iMarkupTranscodings = new HashSet();
        iDesiredMethods = new HashMap();
        iFilterChainTranscodings = new HashMap();

        Iterator propertyNames = aProperties.names();
        // Properties must arrive in definition order: a key starting with "filtername" (e.g.
        // "filtername1=f1"), then "f1.classname", then any "f1.<param>" keys until the next
        // "filtername" key. The loop relies on the iteration order of aProperties.names().
        while (propertyNames.hasNext())
        {
            // Request for the next property value. Skip this, if the property started previously
            if (!propertyName.startsWith(FILTER_NAME))
            {
                // Advance only when the previous pass did not already stop on the next
                // "filtername" key. Otherwise that key would be skipped and its filter lost.
                propertyName = (String) propertyNames.next();
            }

            if (logger.isLogging(112))
            {
                logger.text(112, "init", "Processing property {0}...", new Object[]{propertyName}); //$NON-NLS-1$ //$NON-NLS-2$
            }

            // Filtername
            String filterName    = null;
            
            // The classname defined for the filter
            String filterClassname = null;
            
            // Hashtable to hold the key/value pairs within the filter definition section
            Hashtable rawInitParams = new Hashtable();
                    
            // Start of a new filter definiton
            if (propertyName.startsWith(FILTER_NAME))
            {
                // Filter name
                filterName = aProperties.getString(propertyName);

                // Filter classname
                if (propertyNames.hasNext())
                {
                    propertyName = (String) propertyNames.next();
                    
                    // No classname was definied for the filter. 
                    if(!propertyName.startsWith(filterName + FILTER_CLASSNAME))
                    {
                        // The key directly after a filter name must be "<filterName>.classname".
                        // Any other key stops initialization of the whole service.
                        throw new ServiceUnavailableException(PortletContainerMessages.CMPF_NO_CLASSNAME_DEFINIED_0);
                    }

                    filterClassname = aProperties.getString(propertyName);
                }

                if (logger.isLogging(112))
                {
                    logger.text(112, "init", "Recognized filter with name {0} and class {1}...", new Object[]{filterName, filterClassname}); //$NON-NLS-1$ //$NON-NLS-2$
                }                    
            }
            
            // Check if a filtername and a classname is definied for a filter
            if (filterName == null || filterClassname == null)
            {
                // Also reached when the first property is not a filter name, or when a filter name
                // is the last property and no class name follows it.
                throw new ServiceUnavailableException(PortletContainerMessages.CMPF_FILTER_AND_CLASS_NOT_DEFINED_0);
            }

            // Loop all the paramater defintion of this filter
            while (!propertyName.startsWith(FILTER_NAME) && propertyNames.hasNext())
            {               
                propertyName  = (String) propertyNames.next();
                
                if (logger.isLogging(112)) 
                {
                    logger.text(112, "init", "Processing property {0}...", new Object[]{propertyName}); //$NON-NLS-1$ //$NON-NLS-2$
                }
                
                // A new filter definition was found. Leave the loop to generate 
                // the filter object for the old one.
                if(propertyName.startsWith(FILTER_NAME))
                {
                    // Leaves propertyName on the new filter key, so the outer loop handles it
                    // without reading another property.
                    break;
                }
                
                // No parameter statement was defined in the property key. The
                // key needs to be <filtername>.<parametername>.
                else if (!propertyName.startsWith(filterName + FILTER_PARAMETER))
                {
                    // "<filterName>.classname" was consumed above, so only parameter keys reach
                    // this check. A key belonging to another filter stops initialization.
                    throw new ServiceUnavailableException(PortletContainerMessages.CMPF_KEY_OF_PARAMETER_WRONG_1, 
                                                          new Object[]{FILTER_PARAMETER});
                }
                                
                // Get the value portion of the definition
                String parameterValue = aProperties.getString(propertyName);

                if (logger.isLogging(112)) 
                {
                    logger.text(112, "init", "Processing parameter {0}...", new Object[]{parameterValue}); //$NON-NLS-1$ //$NON-NLS-2$
                }                    

                // Add the parameter to the filter configuration
                String parameterKey = propertyName.substring((filterName 
                                                              + FILTER_PARAMETER)
                                                              .length());
                
                // The "<filterName>." prefix is stripped, e.g. "f1.method" with filter name "f1"
                // becomes "method".
                rawInitParams.put(parameterKey, parameterValue);

                // The filter provides transcoding capabilites
                if (parameterKey.startsWith(FILTER_TRANSCODING_PARAMETER))
                {
                    if (logger.isLogging(112)) 
                    {
                        logger.text(112, "init", "Recognized transcoding parameter."); //$NON-NLS-1$ //$NON-NLS-2$
                    }
                    // Prefix match, so "transcodeMarkup", "transcodeMarkup1" and similar keys all
                    // count.
                    iMarkupFilters.add(filterName);
                    // A value of "html->wml" stores "f1:html->wml", the exact form built in
                    // supportsMarkupTranscodingFromTo.
                    iMarkupTranscodings.add(filterName + ":" + parameterValue); //$NON-NLS-1$
                }
                                                    
                else if(parameterKey.startsWith(FILTER_METHOD_PARAMETER))
                {
                    if (logger.isLogging(112)) 
                    {
                        logger.text(112, "init", "Recognized method parameter."); //$NON-NLS-1$ //$NON-NLS-2$
                    }
                    // Method parameters match by prefix, so one filter can list several of them.
                    // The set is created before the value is checked, so a filter that names only
                    // unknown methods gets an empty set and then wants no method at all.
                    HashSet desiredMethods = (HashSet)iDesiredMethods.get(filterName);
                    if(desiredMethods == null)
                    {
                        desiredMethods = new HashSet();
                        iDesiredMethods.put(filterName, desiredMethods);
                    }
                    // Uppercased to match the keys built from the Method constants, so "service"
                    // and "SERVICE" select the same method.
                    String upperCaseParamValue = parameterValue.toUpperCase();
                    PortletFilter.Method method = (PortletFilter.Method)iAllMethodObjects.get(upperCaseParamValue);
                    if(method != null)
                    {
                        desiredMethods.add(method);
                    }
                    else
                    {
                        logger.message(101, "init", PortletContainerMessages.CMPF_METHOD_NOT_SUPPORTED_1, new Object[]{upperCaseParamValue});
                    }
                }
            }

            // Create the configuration object for this filter definiton and add
            // it to the filter configuration.                
            PortletFilterConfig filterConfig = new PortletFilterConfigImpl(filterName, rawInitParams, ServiceManager.getContext());

            // Create the filter object and initialize it. Register the filter
            // within the hastable
            try
            {
                if (logger.isLogging(112)) 
                {
                    logger.text(112, "init", "Instantiating filter {0}...", new Object[]{filterName}); //$NON-NLS-1$ //$NON-NLS-2$
                }
                
                // A filter that fails to load or initialize is logged and skipped. It is put in
                // neither map, so getFilterList later logs it as not found and leaves it out. Its
                // method and transcoding entries recorded above are kept.
                Class  filterClass  = Class.forName(filterClassname);
                PortletFilter portletFilter = (PortletFilter) filterClass.newInstance();
                portletFilter.init(filterConfig);                
                
                // The name is kept in both directions so that isMethodDesired(PortletFilter, ...)
                // can find the name of a filter object.
                iFiltersByName.put(filterName, portletFilter);
                iFiltersByObject.put(portletFilter, filterName);
            }
            catch (Exception exception)
            {
                // The filter could not be initialized. Log the error and go on
                logger.message(100, "init", PortletContainerMessages.CMPF_ERROR_INITIALIZING_FILTER_1, //$NON-NLS-1$ 
                                             new Object[]{filterName}, 
                                             exception);
            }
        }

        if (logger.isLogging(112))
        {        
            logger.exit(112, "init"); //$NON-NLS-1$
        }
    }

    /*
     * @see PortletFilterService#doFilter(Context)
     */
    public void doFilter(Context aContext) throws PortletException, IOException
    {
        if (logger.isLogging(111))
        {
            logger.entry(111, "doFilter"); //$NON-NLS-1$
        }

        // Determine method ID and get Method constant
        PortletFilter.Method method = null;
        
        int methodId = aContext.getMethodId();
        // Ids not listed here leave method null, which sends the call straight to the portlet
        // without any filter.
        switch (methodId)
        {
            case 120:
                method = PortletFilter.Method.SERVICE;
                break;
            case 118:
                method = PortletFilter.Method.BEGINPAGE;
                break;
            case 122:
                method = PortletFilter.Method.ENDPAGE;
                break;
            case 200:
                method = PortletFilter.Method.ACTIONEVENT;
                break;
            case 204:
                method = PortletFilter.Method.WINDOWEVENT;
                break;
            case 202:
                method = PortletFilter.Method.MESSAGEEVENT;
                break;
            case 100:
                method = PortletFilter.Method.DOTITLE;
                break;
            case 115:
                method = PortletFilter.Method.LOGIN;
                break;    
        }
        
        if (logger.isLogging(111))
        {
            logger.text(111, "doFilter", "Filtering method {0}", new Object[]{method}); //$NON-NLS-1$ //$NON-NLS-2$
        }

        Vector filterList = null;
        
        // Get filter chain from the portlet settings (if any)
        String filterChain = null;
        // Without a request there is no FilterChain attribute, so the portlet is called directly.
        if(aContext.getPortletRequest() != null)
        {
            filterChain = aContext.getPortletRequest()
                                  .getPortletSettings()
                                  .getAttribute("FilterChain"); //$NON-NLS-1$
        }
        if (logger.isLogging(111))
        {
            logger.text(111, "doFilter", "Getting FilterChain from PortletSettings: {0}", new Object[]{filterChain}); //$NON-NLS-1$ //$NON-NLS-2$
        }

        if (method != null && filterChain != null)
        {
            // Cached per exact attribute string, so "a,b" and "a; b" are built and cached
            // separately even though they name the same filters.
            filterList = (Vector) filters.get(filterChain);
            if (logger.isLogging(111))
            {
                logger.text(111, "doFilter", "Getting filterList according to FilterChain from Cache: {0}", new Object[]{filterList}); //$NON-NLS-1$ //$NON-NLS-2$
            }
            // Double-checked: the lookup is repeated under the lock so that a list another thread
            // stored in the meantime is not built again. getFilterList never returns null, so once
            // a list is stored the first lookup finds it.
            if (filterList == null && !filters.containsKey(filterChain))
           {
              synchronized (filters)
               {
                 filterList = (Vector) filters.get(filterChain);
                 if (filterList == null && !filters.containsKey(filterChain))
                 {
                     // Ask the portlet filter service from which filter we have 
                     // to build the vector.
                     filterList = getFilterList(filterChain);
                     if (logger.isLogging(111))
                     {
                         logger.text(111, "doFilter", "FilterList in Cache not found. Getting it from service: {0}", new Object[]{filterList}); //$NON-NLS-1$ //$NON-NLS-2$
                     }
                     // An empty list is cached too, so unknown filter names are looked up and
                     // logged only once per chain string.
                     filters.put(filterChain, filterList);
                 }
               }
           }
        }

        // An empty but non-null list still goes through the chain object.
        if ((filterList != null) && (method != null))
        {
            if (logger.isLogging(111))
            {
                logger.text(111, "doFilter", "Creating FilterChain"); //$NON-NLS-1$ //$NON-NLS-2$
            }
            PortletFilterChainImpl filterChainImpl = new PortletFilterChainImpl(aContext, method, filterList);
            
            // Call first filter of chain
            if (logger.isLogging(111))
            {
                logger.text(111, "doFilter", "Calling first filter of chain"); //$NON-NLS-1$ //$NON-NLS-2$
            }
            
            filterChainImpl.doFilter(aContext.getPortletRequest(), aContext.getPortletResponse());
        }
        else
        {
            // We have no filter to execute, so call the portlet directly
            if (logger.isLogging(111))
            {
                logger.text(111, "doFilter", "Calling portlet directly, no filter defined for this portlet"); //$NON-NLS-1$ //$NON-NLS-2$
            }   
            aContext.callPortlet(aContext.getPortletRequest(), aContext.getPortletResponse());
        }

        if (logger.isLogging(111))
        {
            logger.exit(111, "doFilter"); //$NON-NLS-1$
        }
    }


    //--------------------------------------------------------------------------
    // Public methods
    //--------------------------------------------------------------------------

    /**
     * @see PortletFilterService#getFilterListByName()
     */
    public Map getFilterListByName()
    {
        return iFiltersByName;
    }

    /**
     * @see PortletFilterService#getFilterList(java.lang.String)
     */
    public Vector getFilterList(String aFilterList)
    {
        if (logger.isLogging(112))
        {
            logger.entry(112, "getFilterList", aFilterList);  //$NON-NLS-1$
        }
        
        Vector  vector   = new Vector();
        // Names are split on ',' or ';' and trimmed, e.g. "f1, f2;f1" gives f1, f2, f1. Duplicates
        // stay in the list, and empty input gives an empty vector.
        StringTokenizer tokenizer = new StringTokenizer(aFilterList, DELIMITERS);
        
        while (tokenizer.hasMoreTokens())
        {
            String filterName    = tokenizer.nextToken();
            filterName = filterName.trim();
            
            if (logger.isLogging(112))
            {
                logger.text(112, "getFilterList", "Looking up filter with name {0}...", new Object[]{filterName});  //$NON-NLS-1$ //$NON-NLS-2$
            }
            
            PortletFilter filter = (PortletFilter) iFiltersByName.get(filterName);
            
            if(filter != null)
            {
                vector.add(filter);
            }
            else
            {
                // Unknown filters are left out rather than failing the whole chain.
                logger.message(100, "init", PortletContainerMessages.CMPF_FILTER_NOT_FOUND_1, new Object[]{filterName});
            }
        }

        if(logger.isLogging(112))
        {
            logger.exit(112, "getFilterList", vector); //$NON-NLS-1$
        }
        
        return vector;
    }
    
    /**
     * @see PortletFilterService#isMethodDesired(PortletFilter, PortletFilter.Method)
     */
    public boolean isMethodDesired(PortletFilter aFilter, PortletFilter.Method aMethod)
    {
        if(aFilter == null)
        {
            return false;
        }
        // A filter not registered here maps to a null name. A null name has no method set, so the
        // filter counts as wanting every method.
        return isMethodDesired((String)iFiltersByObject.get(aFilter), aMethod);
    }
    
    /**
     * Checks if a filter with name aFilterName wants to be notified about method
     * aMethod or not.
     * 
     * @param aFilterName name of filter to be checked.
     * @param aMethod method to be checked.
     * @return <code>true</code> if the filter wants to be notified, 
     * <code>false</code> else.
     */
    private boolean isMethodDesired(String aFilterName, PortletFilter.Method aMethod)
    {
        if (logger.isLogging(112))
        {
            logger.entry(112,
                         "isMethodDesired", //$NON-NLS-1$
                         aFilterName,
                         aMethod); 
        }

        boolean isDesired = false;
        HashSet desiredMethods = (HashSet)iDesiredMethods.get(aFilterName);
        // No "method" parameter at all means the filter wants every method. An empty set means it
        // wants none.
        if(desiredMethods != null)
        {
            isDesired = desiredMethods.contains(aMethod);    
        }
        else
        {
            // in this case the filter does not have defined any method paramenters.
            // so a filter by default wants to be notified about all methods.
            isDesired = true;
        }

        if (logger.isLogging(112))
        {
            logger.exit(112, "isMethodDesired", isDesired); //$NON-NLS-1$
        }
        return isDesired;
    }

    /*
     * @see PortletFilterService#isMethodDesiredByAll(String, PortletFilter.Method)
     */
    public boolean isMethodDesiredByAll(String aFilterList, PortletFilter.Method aMethod)
    {
        if (logger.isLogging(112))
        {
            logger.entry(112, "isMethodDesiredByAll", aFilterList, aMethod); //$NON-NLS-1$
        }

        StringTokenizer tokenizer = new StringTokenizer(aFilterList, DELIMITERS);
        // An empty list yields true. The loop stops at the first filter that does not want the
        // method. Names without a definition count as wanting it.
        boolean isDesired = true;
        while (tokenizer.hasMoreTokens())
        {
            String filterName    = tokenizer.nextToken();
            filterName = filterName.trim();
            isDesired = isMethodDesired(filterName, aMethod);
            if(isDesired == false)
            {
                break;
            }
        }
                
        if (logger.isLogging(112))
        {
            logger.exit(112, "isMethodDesiredByAll", isDesired); //$NON-NLS-1$
        }
        
        return isDesired;
    }
    
    /*
     * @see PortletFilterService#supportsMarkupTranscodingFromTo(String, String, String)
     */
    public boolean supportsMarkupTranscodingFromTo(String aFilterChain, String aFromMarkup, String aToMarkup) 
    {
        boolean debug = logger.isLogging(112);
        
        if(debug)
        {
            logger.entry(112, "supportsMarkupTranscodingFromTo", new Object[] {aFilterChain, aFromMarkup, aToMarkup}); //$NON-NLS-1$
        }
        if(debug)
        {
            logger.text(112, "supportsMarkupTranscodingFromTo", "checking if same markup: {0}", new Object[] {new Integer(aFromMarkup.compareTo(aToMarkup))});
        }
        // Equal markups need no filter and are answered without touching the cache. Both markups
        // must be non-null, since compareTo is called on them.
        if(0 == aFromMarkup.compareTo(aToMarkup))
        {
            if(debug)
            {
                logger.exit(112, "supportsMarkupTranscodingFromTo", true); //$NON-NLS-1$ 
            }
            return true;
        }
        
        boolean supports = false;
        
        // The two markups are joined without a separator. For example, chain "f1,f2" from "html"
        // to "wml" gives "f1,f2:htmlwml".
        String cacheName = aFilterChain + ":" + aFromMarkup + aToMarkup; //$NON-NLS-1$
        // Both true and false results computed below are stored here.
        Boolean oldResult;
        synchronized (iFilterChainTranscodings) { oldResult = (Boolean)iFilterChainTranscodings.get(cacheName); }
        if(debug)
        {
            logger.text(112, "supportsMarkupTranscodingFromTo", "checking if cached value can be used. cacheName: {0} - oldResult {1}", new Object[]{cacheName, oldResult});
        }

        if(oldResult != null)
        {
            boolean res = oldResult.booleanValue();
            if(debug)
            {
                logger.exit(112, "supportsMarkupTranscodingFromTo", res); //$NON-NLS-1$
            }
            return res;
        }
        
        if(debug)
        {
            logger.text(112, "supportsMarkupTranscodingFromTo", "going through filterchain: {0}", new Object[] {aFilterChain});
        }
        int markupFilters = 0;
        StringTokenizer tokenizer = new StringTokenizer(aFilterChain, DELIMITERS);
        while (tokenizer.hasMoreTokens())
        {
            String filterName    = tokenizer.nextToken();
            filterName = filterName.trim();
            if(debug)
            {
                logger.text(112, "supportsMarkupTranscodingFromTo", "checking if filter {0} supports transcoding.", new Object[] {filterName});
            }
            // Matches the entries stored by init, e.g. "f1:html->wml".
            if(iMarkupTranscodings.contains(filterName + ":" + aFromMarkup + MARKUP_DELIMITER + aToMarkup)) {
                supports = true;
                if(debug)
                {
                    logger.text(112, "supportsMarkupTranscodingFromTo", "yes, filter {0} supports transcoding", new Object[]{filterName});
                }
            }
            if(debug)
            {
                logger.text(112, "supportsMarkupTranscodingFromTo", "checking if filter {0} supports markup transcoding at all", new Object[] {filterName});
            }
            // Counts every filter in the chain that has any transcoding parameter, whatever its
            // markups are. A name listed twice is counted twice, so "f1,f1" never supports
            // transcoding.
            if(iMarkupFilters.contains(filterName))
            {
                if(debug)
                {
                    logger.text(112, "supportsMarkupTranscodingFromTo", "yes, filter {0} supports markup transcoding at all", new Object[] {filterName});
                }
                markupFilters++;
            }
        }
        if(debug)
        {
            logger.text(112, "supportsMarkupTranscodingFromTo", "checking if more than one filter supports this transcoding. if yes, we cannot decide which one to take and return false");
        }
        // True only when exactly one transcoding filter is in the chain and it lists this pair.
        // None or several give false, because the filter to use would be ambiguous.
        if(markupFilters != 1)
        {
            if(debug)
            {
                logger.text(112, "supportsMarkupTranscodingFromTo", "yes, more than one filter support markup transcoding");
            }
            supports = false;
        }
        if(debug)
        {
            logger.text(112, "supportsMarkupTranscodingFromTo", "storing filter in cache. cacheName: {0} - supports {1}", new Object[] {cacheName, new Boolean(supports)});
        }
        // store result in cache
        synchronized (iFilterChainTranscodings) { iFilterChainTranscodings.put(cacheName, new Boolean(supports)); }
        if(debug)
        {
            logger.exit(112, "supportsMarkupTranscodingFromTo", supports); //$NON-NLS-1$
        }    
        return supports;
    }

    /**
     * Destroy the Service and all its Portlet Filter instances.
     */
    public void destroy() throws Exception
    {
        // Write a trace
        if (logger.isLogging(112))
        {
            logger.entry(112, "destroy"); //$NON-NLS-1$
        }

        // Destroy all Portlet Filter instances
        if (iFiltersByName != null)
        {
            Iterator keys = iFiltersByName.keySet().iterator();
            while (keys.hasNext())
            {
                // Only registered filters are destroyed. Filters that failed in init were never
                // registered.
                PortletFilter portletFilter = (PortletFilter) iFiltersByName.get(keys.next());                
                portletFilter.destroy();        
            }

            // Reset the filterchain
            iFiltersByName.clear();
            // Cleared together with the name map so that the two stay in step.
            if (iFiltersByObject != null)
            {
                iFiltersByObject.clear();
            }
        }
        
        // Write trace
        if (logger.isLogging(112))
        {
            logger.exit(112, "destroy"); //$NON-NLS-1$
        }
    }

}
