/*
 * Builds portlet filter instances from service properties and answers questions about them. init
 * walks the property names in the order names() returns them. It expects a "filtername" key, then
 * a "<name>.classname" key, then "<name>.<param>" keys up to the next "filtername" key. It creates
 * each filter and records which filters transcode markup and which methods each filter wants.
 * getFilterList, both isMethodDesired forms, isMethodDesiredByAll and
 * supportsMarkupTranscodingFromTo read this state, taking filter lists separated by commas or
 * semicolons. The query methods depend on maps that init creates, so init must run first, and
 * destroy tears the filters down.
 */
package com.ibm.wps.pe.pc.legacy.services;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.pc.PortletContainerMessages;
import com.ibm.wps.pe.pc.legacy.cmpf.PortletFilter;
import com.ibm.wps.pe.pc.legacy.cmpf.PortletFilter.Method;
import com.ibm.wps.pe.pc.legacy.cmpf.PortletFilterConfig;
import com.ibm.wps.pe.pc.legacy.cmpf.impl.PortletFilterConfigImpl;
import com.ibm.wps.services.ServiceUnavailableException;
import com.ibm.wps.util.Properties;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.ServletContext;

public class PortletFilterServiceImpl extends PortletFilterService {
    // COPYRIGHT
    private static final String COPYRIGHT = 
        "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, " +
        "(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    // logger
    private static final Logger logger  = LogManager.getLogManager().getLogger(PortletFilterServiceImpl.portletFilterServiceImplClass == null ? (PortletFilterServiceImpl.portletFilterServiceImplClass = classForName("com.ibm.wps.pe.pc.legacy.services.PortletFilterServiceImpl")) : PortletFilterServiceImpl.portletFilterServiceImplClass);

    // settings
    private static final  String  DELIMITERS = ",;";
    
    // keys for properties
    private static final  String  FILTER_NAME                 =  "filtername";          
    /**
     * Appended to a filter's name to form the key holding its class, so a filter named "f1" needs
     * a key starting with "f1.classname".
     */
    private static final  String  FILTER_CLASSNAME            =  ".classname";          
    /**
     * Separates the filter name from a parameter name, so key "f1.depth" stores parameter "depth"
     * for filter "f1".
     */
    private static final  String  FILTER_PARAMETER            =  ".";          
    /**
     * Matched with startsWith, so any parameter whose name begins with this text marks the filter
     * as transcoding. Its value is stored as "name:value" and compared with "from->to" strings
     * built in supportsMarkupTranscodingFromTo.
     */
    private static final  String  FILTER_TRANSCODING_PARAMETER=  "transcodeMarkup";          
    /**
     * Also matched with startsWith, so keys such as "f1.method1" and "f1.method2" can each add a
     * method for one filter.
     */
    private static final  String  FILTER_METHOD_PARAMETER     =  "method";          

    /**
     * Joins source and target markup in the transcoding strings, e.g. "f1:html->wml".
     */
    private static final  String  MARKUP_DELIMITER           =  "->";          

    // objects
    private HashMap               iFiltersByName              = null;
    /**
     * Reverse map from filter instance to name, used by the public isMethodDesired to find the
     * name of a given filter.
     */
    private HashMap               iFiltersByObject            = null;
    /**
     * Names of filters that have at least one transcoding parameter.
     * supportsMarkupTranscodingFromTo counts these.
     */
    private HashSet               iMarkupFilters              = null;
    /**
     * Entries of the form "filterName:parameterValue" for every transcoding parameter.
     */
    private HashSet               iMarkupTranscodings         = null;
    /**
     * Cache of transcoding answers, keyed by chain plus markups. Each get and put on it is
     * synchronized on the map itself.
     */
    private HashMap               iFilterChainTranscodings    = null;
    /**
     * Upper-cased Method names mapped to their Method constants. The map is created with the
     * object and filled by init.
     */
    private HashMap               iAllMethodObjects           = new HashMap();
    /**
     * Filter name mapped to a HashSet of Method objects. A filter with no entry here wants every
     * method.
     */
    private HashMap               iDesiredMethods             = null;

    /**
     * Depending on the Properties passed, this method 
     * parses and interprets the filter information.
     *
     * @param aContext  The ServletContext this service is running in
     * @param aProperties the properties of the service
     * @throws Exception Abort initialisation in case of an invalid filter configuration
     */

    public void init(ServletContext aContext, Properties aProperties) throws Exception {
    if(logger.isLogging(112))
            logger.entry(112, "init", aContext, aProperties);

        // Reads every public field of PortletFilter.Method with get(null) and keeps those holding
        // Method instances. They are keyed by upper-cased toString, so method parameter values
        // match without regard to case.
        Field[] allFields = (portletFilterMethodClass == null ? (portletFilterMethodClass = classForName("com.ibm.wps.pe.pc.legacy.cmpf.PortletFilter$Method")) : portletFilterMethodClass)
            .getFields();
        for (int i = 0; i < allFields.length; i++) {
            Object methodObject = allFields[i].get(null);
            if ((methodObject instanceof Method)) {
                String methodName = methodObject.toString().toUpperCase();
                iAllMethodObjects.put(methodName, methodObject);
            }
        }
        
        // Note current key here, and not only old value, since we do not "peek" ahead
        // and thus can do nothing with the information that this is not relevant, but
        // have to process it...
        String           currentKey          = "";

        // All parsing state is replaced on each init call. iAllMethodObjects is only refilled with
        // the same keys.
        iFiltersByName       = new HashMap();
        iFiltersByObject     = new HashMap();
        iMarkupFilters       = new HashSet();
        iMarkupTranscodings  = new HashSet();
        iDesiredMethods      = new HashMap();
        iFilterChainTranscodings = new HashMap();
            
        // BEGIN loop over all keys in properties
        Iterator iter = aProperties.names();
        // Parsing depends on the order names() yields. When the inner loop stops on a "filtername"
        // key, currentKey already holds it and is not advanced, so that key starts the next filter
        // instead of being skipped.
        while (iter.hasNext()) 
        {
            // get current key
            if (!currentKey.startsWith(FILTER_NAME))
                currentKey = (String) iter.next();

            if(logger.isLogging(112))
                logger.text(112, "init", "Processing property {0}...", new Object[] {currentKey});
            // Name, class and parameters are reset for each filter, so no values carry over from
            // the previous filter.
            String currentFilterName      = null;
            String currentFilterClassName = null;
            Hashtable currentFilterParams = new Hashtable();

            // if key is filter name, processing is triggered
            if (currentKey.startsWith(FILTER_NAME))
            {
                // The value of the "filtername" key is the filter's name, and that name becomes
                // the prefix expected on its following keys.
                currentFilterName = aProperties.getString(currentKey);
                
                // If the "filtername" key is the last property, the class name stays null and the
                // check below aborts init.
                if (iter.hasNext())
                {
                    // now expecting classname for filter
                    currentKey = (String) iter.next();

                    // The class key must come directly after the name key. Any other key here ends
                    // initialisation with an exception.
                    if (!currentKey.startsWith(currentFilterName + FILTER_CLASSNAME))
                        throw new ServiceUnavailableException(PortletContainerMessages.CMPF_NO_CLASSNAME_DEFINIED_0);
                    
                    // store classname
                    currentFilterClassName = aProperties.getString(currentKey);
             
                }
                
                if(logger.isLogging(112))
                    logger.text(112, "init", "Recognized filter with name {0} and class {1}...", new Object[] {currentFilterName, currentFilterClassName});
            }

            // This also fires when the first property is not a "filtername" key. In that case
            // currentFilterName was never set, so any leading stray property aborts init.
            if ((currentFilterName == null) || (currentFilterClassName == null))
                throw new ServiceUnavailableException(PortletContainerMessages.CMPF_FILTER_AND_CLASS_NOT_DEFINED_0);

            // key is filter parameter, procecssing is triggered
            while (!currentKey.startsWith(FILTER_NAME) && iter.hasNext())
            {
                currentKey = (String) iter.next();
                
                if(logger.isLogging(112))
                    logger.text(112, "init", "Processing property {0}...", new Object[] {currentKey});

                // A "filtername" key ends this filter's parameters and is left in currentKey for
                // the outer loop.
                if (!currentKey.startsWith(FILTER_NAME))
                {
                    // if next key does not contain filtername+delimiter, something is wrong!
                    if (!currentKey.startsWith(currentFilterName + FILTER_PARAMETER))
                        throw new ServiceUnavailableException(PortletContainerMessages.CMPF_KEY_OF_PARAMETER_WRONG_1, new Object[] {FILTER_PARAMETER});
    
                    String currentParameterValue = aProperties.getString(currentKey);
                
                    if(logger.isLogging(112))
                        logger.text(112, "init", "Processing parameter {0}...", new Object[] {currentParameterValue});
                        
                    // store key and value of parameter
                    String parameterKey       =  currentKey.substring((currentFilterName+FILTER_PARAMETER).length());
                    // The stored key drops the "name." prefix, e.g. "f1.transcodeMarkup" is stored
                    // as "transcodeMarkup".
                    currentFilterParams.put(parameterKey, currentParameterValue);
                    
                    // Check if this filters does markup transcoding...
                    if (parameterKey.startsWith(FILTER_TRANSCODING_PARAMETER))
                    {
                        // ...remember to which one
                        if(logger.isLogging(112))
                            logger.text(112, "init", "Recognized transcoding parameter.");
                        // The filter counts as a markup filter once, however many transcoding
                        // parameters it has, because the entry goes into a set.
                        iMarkupFilters.add(currentFilterName);
                        iMarkupTranscodings.add(currentFilterName + ":" + currentParameterValue);
                    }
                    
                    // Check if this filter restricts the methods it wants to be called for
                    else if (parameterKey.startsWith(FILTER_METHOD_PARAMETER))
                    {
                        if(logger.isLogging(112))
                            logger.text(112, "init", "Recognized method parameter.");
                            
                        // The method set is created on the first method parameter, before the
                        // value is checked.
                        HashSet currentFilterMethodSet = (HashSet) iDesiredMethods.get(currentFilterName);
                        
                        if (currentFilterMethodSet == null)
                        {
                            // if missing, create it
                            currentFilterMethodSet = new HashSet();
                            iDesiredMethods.put(currentFilterName, currentFilterMethodSet);
                        }
                        
                        // get method object
                        String currentMethod = currentParameterValue.toUpperCase();
                        Method methodObject =
                            (Method) iAllMethodObjects.get(
                                currentMethod);
                        // Unknown method names are logged and skipped. A filter whose method
                        // values are all unknown still gets an empty set, so isMethodDesired
                        // returns false for every method.
                        if (methodObject != null)
                            currentFilterMethodSet.add(methodObject);
                        else
                            logger.message(
                                101,
                            "init",
                            PortletContainerMessages.CMPF_METHOD_NOT_SUPPORTED_1,
                            new Object[] { currentMethod });
                    }
                }
            }

            // FINALLY instantiate filter object
            PortletFilterConfig currentFilterConfig = new PortletFilterConfigImpl(currentFilterName, currentFilterParams, aContext);
            // A filter that fails to load, instantiate or init is logged and left out of both
            // filter maps, and init continues with the next filter. Its method and transcoding
            // data have already been recorded under its name.
            try
            {
                if(logger.isLogging(112))
                    logger.text(112, "init", "Instantiating filter {0}...", new Object[] {currentFilterName});
        
                // The class is loaded with Class.forName and created through newInstance, so it
                // needs an accessible no-argument constructor and must be a PortletFilter, or the
                // cast fails.
                Class  currentFilterClassObject = Class.forName(currentFilterClassName);
                PortletFilter currentFilterObject    = (PortletFilter) currentFilterClassObject.newInstance();
                // The filter is initialised before being stored, so only filters whose init
                // succeeded can be looked up.
                currentFilterObject.init(currentFilterConfig);

                // save corresponding filter instance in hashmap
                iFiltersByName.put(currentFilterName, currentFilterObject);
                iFiltersByObject.put(currentFilterObject, currentFilterName);
            } catch (Exception e) {
                logger.message(
                    100,
                    "init",
                    PortletContainerMessages.CMPF_ERROR_INITIALIZING_FILTER_1,
                    new Object[] { currentFilterName },
                    e);
            }
            
        }
        
        if(logger.isLogging(112))
            logger.exit(112, "init");  

    }

    /**
     * Returns the internal map itself, so changes a caller makes affect later lookups. It is null
     * before init.
     */
    public Map getFilterListByName() {
        return iFiltersByName;
    }

    /**
     * Utility function that parses a string of comma (or semicolon) 
     * separated filter names, looks up the filters modules for these 
     * names and returns them.
     *
     * @param  aFilterList   comma-separated list of filter names
     * @return Vector   a list of filters corresponding to the input
     */
    public  Vector  getFilterList(String aFilterList) 
    {
    // Tokens are trimmed, and empty tokens are skipped by StringTokenizer, so "a, b;;c" looks up
    // "a", "b" and "c" in that order.
    if(logger.isLogging(112))
            logger.entry(112, "getFilterList", aFilterList);

        // The result keeps the input order, and a name listed twice adds the same instance twice.
        Vector           filters          = new Vector();
        StringTokenizer  tokenizer        = new StringTokenizer(aFilterList, DELIMITERS);
        
        // BEGIN loop over all filter names in input string
        while (tokenizer.hasMoreTokens())
        {
            // get current filter name and trim it
            String currentFilterName = tokenizer.nextToken();
            currentFilterName = currentFilterName.trim();
            if(logger.isLogging(112))
                logger.text(112, "getFilterList", "Looking up filter with name {0}...", new Object[] {currentFilterName});

            // look up its corresponding filter instance in hashmap
            PortletFilter currentFilterObject = (PortletFilter) iFiltersByName.get(currentFilterName);
            // Unknown names are logged and left out, so the Vector can be shorter than the list,
            // or empty.
            if (currentFilterObject != null)
                // only add if found!
                filters.add(currentFilterObject);
            else
                logger.message(
                    100,
                "init",
                PortletContainerMessages.CMPF_FILTER_NOT_FOUND_1,
                new Object[] { currentFilterName });    
        }
        
        if(logger.isLogging(112))
            logger.exit(112, "getFilterList", filters);

        return  filters;
    }

    /**
     * Checks whether the given filter wants to be called for the given method.
     */
    public boolean isMethodDesired(PortletFilter aFilter, Method aMethod) {
         // A filter not created by this service maps to a null name. iDesiredMethods has no null
         // key, so such a filter counts as wanting every method.
         if (aFilter == null)
             return false;

         String filterName = (String) iFiltersByObject.get(aFilter);
         return isMethodDesired(filterName, aMethod);
     }


    /*
     * A filter without method parameters wants to be called for every method.
     */
    private boolean isMethodDesired(String aFilterName, Method aMethod) {
        if(logger.isLogging(112))
            logger.entry(112, "isMethodDesired", aFilterName, aMethod);
        
        boolean result = false;
        
        /*
         * Check if this method was registered with filter parameters
         */ 
        HashSet desiredOfFilter = (HashSet) iDesiredMethods.get(aFilterName);
        // A missing entry means the filter set no method parameters. An existing set, even an
        // empty one, limits the filter to its listed methods.
        if (desiredOfFilter != null)
            result = desiredOfFilter.contains(aMethod);
        else
            result = true;
        
        if(logger.isLogging(112))
            logger.exit(112, "isMethodDesired", result);
        return result;
    }
    
     /* 
      * Checks whether every filter in the list wants to be called for the given method.
      */
     public boolean isMethodDesiredByAll(String aFilterList, Method aMethod) 
     {
        if(logger.isLogging(112))
             logger.entry(112, "isMethodDesiredByAll", aFilterList, aMethod);

        // An empty or delimiter-only list leaves the loop unentered, so the result is true. Names
        // are not checked against the known filters, and an unknown name also counts as wanting
        // the method.
        StringTokenizer   tokenizer      = new StringTokenizer(aFilterList, DELIMITERS);
        boolean           isDesiredByAll = true;
        
        // BEGIN loop over all filters
        while (tokenizer.hasMoreTokens())
        {
            // ...check if they all desired aMethod
            String  filter            = tokenizer.nextToken(); 
            filter                    = filter.trim();
            boolean isDesiredByFilter = isMethodDesired(filter, aMethod);
            // Stops at the first filter that does not want the method, since one refusal decides
            // the result.
            if (!isDesiredByFilter)
            {
                isDesiredByAll = false;
                break;
            }
        }
        
        if(logger.isLogging(112))
            logger.exit(112, "isMethodDesiredByAll", isDesiredByAll);
        return    isDesiredByAll;
    }
        
    /**
     * Checks whether the filter chain can transcode from one markup to another.
     * Results are cached per filter chain and markup pair.
     */
    public boolean supportsMarkupTranscodingFromTo(String aFilterChain, String aFromMarkup, String aToMarkup)
    {
        // The tracing check is done once and reused for the many trace calls below.
        boolean tracingLow = logger.isLogging(112);

        if (tracingLow)
            logger.entry(112, "supportsMarkupTranscodingFromTo", new Object[] {aFilterChain, aFromMarkup, aToMarkup});

        /* CASE 1: 
         * Same source and target markup is always supported
         */
        if (tracingLow) logger.text(112, "supportsMarkupTranscodingFromTo", "checking if same markup: {0}", new Object[] {new Integer(aFromMarkup.compareTo(aToMarkup))});
        // Identical markups return true before the cache is consulted, without looking at the
        // chain.
        if (aFromMarkup.compareTo(aToMarkup) == 0)
        {
            if (tracingLow) logger.exit(112, "supportsMarkupTranscodingFromTo", true);
            return  true;
        }
        
        /* CASE 2: 
         * Supported only if exactly one filter in the chain does markup transcoding
         * and a filter in the chain supports this transcoding
         */
        boolean supported = false;
        int countMarkupFilters = 0;
        
        // The chain string is used as written and the two markups are joined without a separator.
        // Chain "a,b" from "html" to "wml" gives "a,b:htmlwml", and "a, b" gets a separate entry.
        String cacheName = aFilterChain + ":" + aFromMarkup + aToMarkup;
        
        HashMap cachedResults = iFilterChainTranscodings;
        Boolean old;
        // Only the map access is locked. Two threads may compute the same missing entry at once,
        // and each then stores the same result.
        synchronized (cachedResults) { old = (Boolean) cachedResults.get(cacheName); }
        if (tracingLow) logger.text(112, "supportsMarkupTranscodingFromTo", "checking if cached value can be used. cacheName: {0} - oldResult {1}", new Object[] {cacheName, old});
        if (old != null)
        {
            boolean res = old.booleanValue();
            if (tracingLow) logger.exit(112, "supportsMarkupTranscodingFromTo", res);
            return res;
        }
        
        if (tracingLow) logger.text(112, "supportsMarkupTranscodingFromTo", "going through filterchain: {0}", new Object[] {aFilterChain});
        StringTokenizer tokenizer = new StringTokenizer(aFilterChain, DELIMITERS);
        while (tokenizer.hasMoreTokens())
        {
            String currentFilterName = tokenizer.nextToken(); 
            currentFilterName = currentFilterName.trim();

            if (tracingLow) logger.text(112, "supportsMarkupTranscodingFromTo", "checking if filter {0} supports transcoding.", new Object[] {currentFilterName});
            // For filter "a" this checks for "a:html->wml" among the recorded transcoding
            // parameter values.
            String currentTranscoding   = currentFilterName + ":" + aFromMarkup + MARKUP_DELIMITER + aToMarkup;
            if (iMarkupTranscodings.contains(currentTranscoding))
            {
                supported = true;
                if (tracingLow) logger.text(112, "supportsMarkupTranscodingFromTo", "yes, filter {0} supports transcoding", new Object[] {currentFilterName});
            }
            
            if (tracingLow) logger.text(112, "supportsMarkupTranscodingFromTo", "checking if filter {0} supports markup transcoding at all", new Object[] {currentFilterName});
            // Counts filters with any transcoding parameter, whether or not they support this
            // particular pair.
            if (iMarkupFilters.contains(currentFilterName))
            {
                if (tracingLow) logger.text(112, "supportsMarkupTranscodingFromTo", "yes, filter {0} supports markup transcoding at all", new Object[] {currentFilterName});
                countMarkupFilters ++;
            }
        }
        
        if (tracingLow) logger.text(112, "supportsMarkupTranscodingFromTo", "checking if more than one filter supports this transcoding. if yes, we cannot decide which one to take and return false");
        // Zero or several transcoding filters force false. With filters "a" and "b" both
        // transcoding, the result is false even when "a" supports the requested pair.
        if (countMarkupFilters != 1)
        {
            if (tracingLow) logger.text(112, "supportsMarkupTranscodingFromTo", "yes, more than one filter support markup transcoding");
            supported = false;
        }
        
        if (tracingLow) logger.text(112, "supportsMarkupTranscodingFromTo", "storing filter in cache. cacheName: {0} - supports {1}", new Object[] { cacheName, new Boolean(supported)});
        // Negative answers are cached as well, so a repeat query for the same key returns at once.
        synchronized (cachedResults) { cachedResults.put(cacheName, new Boolean(supported)); }
        
        if (tracingLow) logger.exit(112, "supportsMarkupTranscodingFromTo", supported);
        return supported;
    }
    
    /**
     * Destroys all filters and forgets them.
     */
    public void destroy() throws Exception {
        if(logger.isLogging(112))
            logger.entry(112, "destroy");
        // The null checks let destroy run before init without failing. An exception from one
        // filter's destroy leaves this method before the remaining filters are destroyed and
        // before the maps are cleared.
        if (iFiltersByName != null) {
            for (Iterator iter = iFiltersByName.keySet().iterator(); iter.hasNext();) {
                PortletFilter filter = (PortletFilter) iFiltersByName.get(iter.next());
                filter.destroy();
            }
            iFiltersByName.clear();
        }
        // Only the two filter maps are emptied. Method, transcoding and cache data stay until the
        // next init replaces them.
        if (iFiltersByObject != null) {
            iFiltersByObject.clear();
        }
        if(logger.isLogging(112))
            logger.exit(112, "destroy");  
    }

    /**
     * Turns the checked ClassNotFoundException into a NoClassDefFoundError, so the class can be
     * resolved inside field initialisers and expressions.
     */
    static Class classForName(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException classnotfoundexception) {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }
    
    /**
     * Lazily filled Class references. The logger initialiser and init each fill one on first use.
     */
    static Class portletFilterServiceImplClass;
    static Class portletFilterMethodClass;
}
