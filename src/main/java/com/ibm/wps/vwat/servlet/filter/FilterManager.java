/*
 * Keeps one shared cache of servlet filters and builds the ordered filter list for a request or
 * response pass. init runs init0 once to create and initialise the two default filters, and
 * getInstance returns the singleton only after that, returning null before.
 * getFiltersForZonePolicy puts the default filter for the direction first, then has
 * addFiltersForZonePolicy read the policy's name/value pairs, keep the values whose names pass the
 * allowed and blocked lists, and resolve each value as a class name through getFilter. getFilter
 * loads, initialises and caches filters by class name, and remembers names that failed so they are
 * not loaded again.
 */
package com.ibm.wps.vwat.servlet.filter;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.vwat.servlet.utils.ReverseProxyUtils;
import com.ibm.wps.wab.model.util.VWATEnumTypes;
import com.ibm.wps.wab.outbound.model.api.HostConfig;
import com.ibm.wps.wab.outbound.model.api.NameValuePair;
import com.ibm.wps.wab.outbound.model.api.PassThruConfig;
import com.ibm.wps.wab.outbound.model.api.PolicyConfig;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.servlet.Filter;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;

/** Filter manager implementation. */
public class FilterManager {

    /** Copyright notice */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /** Generated class serial version */
    private static final long serialVersionUID = 268499662L;

    /** Class level logger */
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(FilterManager.class);

    /** Class level is debug enabled flag */
    private static final boolean isDebugEnabled = LOGGER
            .isLogging(112);

    /** Flag to keep track of the initialization status of this singleton */
    private static boolean INITIALIZED = false;

    /** Map of filters keyed by filter class name */
    private Map<String, Filter> filters = null;

    /**
     * Set of filter class names that could not be loaded; no need to try
     * instantiating them again.
     */
    private Set<String> blacklist = null;

    /**
     * Created eagerly when the class loads, but its map holds no default filters until init calls
     * init0.
     */
    private static final FilterManager INSTANCE = new FilterManager();

    /**
     * Private constructor for singleton.
     */
    private FilterManager() {
        // Keyed by fully qualified class name; the same Filter object is shared by every chain
        // that asks for that name.
        filters = new HashMap<String, Filter>();
        blacklist = new HashSet<String>();
    }

    /** Initializes the singleton once; later calls do nothing. */
    public static synchronized void init(ServletConfig containerServletConfig)
            throws ServletException {

        // The flag is read and set under the class lock, so concurrent first calls run init0 only
        // once, and ServletConfig arguments passed to later calls are ignored.
        if (INITIALIZED) {
            return;
        } else {
            // If init0 throws, INITIALIZED stays false and the next call runs init0 again, while
            // any default filter put before the failure stays in the map.
            INSTANCE.init0(containerServletConfig);
            INITIALIZED = true;
        }
    }

    /** Retrieves final instance */
    public static synchronized FilterManager getInstance() {
        // Callers must call init first; until then this returns null rather than an instance
        // without its default filters.
        if (!INITIALIZED) {
            return null;
        }
        return INSTANCE;
    }

    /** Protected initialization. */
    protected synchronized void init0(ServletConfig containerServletConfig)
            throws ServletException {
        // Both defaults are created directly rather than through getFilter, so the blacklist does
        // not apply to them; they are keyed by their own class names, which
        // getFiltersForZonePolicy looks up later.
        Filter reverseProxyRequestFilter = new ReverseProxyRequestFilter();
        reverseProxyRequestFilter.init(new ReverseProxyFilterConfig(reverseProxyRequestFilter
                .getClass().getName(), containerServletConfig));
        filters.put(reverseProxyRequestFilter.getClass().getName(),
                reverseProxyRequestFilter);
        Filter reverseProxyResponseFilter = new ReverseProxyResponseFilter();
        reverseProxyResponseFilter.init(new ReverseProxyFilterConfig(reverseProxyResponseFilter
                .getClass().getName(), containerServletConfig));
        filters.put(reverseProxyResponseFilter.getClass().getName(),
                reverseProxyResponseFilter);
    }

    /** Destroys all loaded filters. */
    protected synchronized void destroy() {
        // Calls destroy on each cached filter, defaults included; the map itself is not cleared,
        // so the same objects stay cached afterwards.
        Iterator it = filters.values().iterator();
        while (it.hasNext()) {
            ((Filter) it.next()).destroy();
        }
    }

    /**
     * Returns an instance of the filter with the specified class name, or
     * null if it cannot be loaded.
     */
    private synchronized Filter getFilter(ServletContext servletContext,
            String filterClassName) {

        if (isDebugEnabled) {
            LOGGER.entry(112, "getFilter");
        }

        // A cached filter is returned at once; a name is loaded only when it is neither cached nor
        // blacklisted.
        Filter filter = filters.get(filterClassName);
        if ((filter == null) && (!blacklist.contains(filterClassName))) {
            try {
                if (isDebugEnabled) {
                    LOGGER.text(112, "getFilter",
                            "Loading filter class " + filterClassName + "...");
                }
                // Class.forName with one argument uses this class's loader, and newInstance needs
                // an accessible no-argument constructor.
                Class filterClass = Class.forName(filterClassName);
                // A class that loads but is not a Filter is neither cached nor blacklisted, so
                // null is returned and the lookup is repeated on the next call.
                if (Filter.class.isAssignableFrom(filterClass)) {
                    if (isDebugEnabled) {
                        LOGGER.text(112, "getFilter",
                                "Instantiating filter class " + filterClassName
                                        + "...");
                    }
                    filter = (Filter) filterClass.newInstance();
                    if (isDebugEnabled) {
                        LOGGER.text(112, "getFilter",
                                "Initializing filter class " + filterClassName
                                        + "...");
                    }
                    // The filter is initialised before it is cached, so a filter whose init throws
                    // never enters the map.
                    filter.init(new ReverseProxyFilterConfig(filter.getClass()
                            .getName(), servletContext));
                    filters.put(filterClassName, filter);
                }
            } catch (Throwable t) {
                // Any Throwable, whether from loading, instantiating or init, blacklists the name
                // for the life of this singleton, so later requests for that name get null without
                // another load attempt.
                blacklist.add(filterClassName);
                if (isDebugEnabled) {
                    LOGGER.text(112, "getFilter",
                            "Cannot find filter. Loading aborted."
                                    + filterClassName);
                }
            }
        }

        if (isDebugEnabled)
            LOGGER.exit(112, "getFilter", filter);
        return (filter);
    }

    /**
     * Add filters for a zone policy.
     */
    private void addFiltersForZonePolicy(ServletContext servletContext,
            HostConfig host, PolicyConfig policyConfig,
            Collection<Filter> filterChain, VWATEnumTypes.DirectionType direction) {

        if (isDebugEnabled) {
            LOGGER.entry(112, "addFiltersForZonePolicy", new Object[] {
                    host, direction });
        }

        if (isDebugEnabled) {
            LOGGER.text(112, "addFiltersForZonePolicy",
                    "Adding filters for zone policy for target zone " + host);
        }

        SortedSet<NameValuePair> filterList = null;

        // A TreeSet sorts the class names in natural String order and drops duplicates, so two
        // pair names that map to the same class add that filter once; for example, values b.Y and
        // a.X give the chain order a.X then b.Y.
        SortedSet<String> nameValuePairs = new TreeSet<String>();

        // "Dereference" the filters list first
        PassThruConfig filters = null;

        // INBOUND reads the request config and OUTBOUND the response config; any other direction
        // leaves filterList null and adds nothing.
        switch (direction) {
        case INBOUND:
            filters = policyConfig.getRequestConfig().getFilters();
            filterList = policyConfig.getRequestConfig().getFilters()
                    .getNameValuePairs();
            break;
        case OUTBOUND:
            filters = policyConfig.getResponseConfig().getFilters();
            filterList = policyConfig.getResponseConfig().getFilters()
                    .getNameValuePairs();
            break;
        default:
            break;
        }

        if (filterList != null && !filterList.isEmpty()) {

            /*
             * Iterate through the Name/Value pairs. If the name is allowed, place
             * the Value string on the return list.
             */
            Iterator<NameValuePair> it = filterList.iterator();
            while (it.hasNext()) {
                NameValuePair nvp = it.next();
                // The pair's name, not its value, is checked against the policy's allowed and
                // blocked lists; only the values of allowed names become candidate class names.
                if (ReverseProxyUtils.isAllowed(filters.getAllowed(), filters
                        .getBlocked(), nvp.getName(), false)) {
                    nameValuePairs.add(nvp.getValue());
                }
            }

            if (!nameValuePairs.isEmpty()) {

                // n.b. The order of the value based list (filter names) is used to
                // retrieve the
                // filter.
                Iterator<String> iter = nameValuePairs.iterator();
                while (iter.hasNext()) {
                    String filterClassName = iter.next();
                    if (filterClassName != null) {
                        if (isDebugEnabled) {
                            LOGGER.text(112, "addFiltersForZonePolicy",
                                    "Found filter with class " + filterClassName + "...");
                        }
                        Filter filter = getFilter(servletContext, filterClassName);
                        // Names that cannot be loaded resolve to null and are skipped, so the
                        // chain simply lacks that filter.
                        if (filter != null) {
                            if (isDebugEnabled) {
                                LOGGER.text(112, "addFiltersForZonePolicy",
                                        "Adding filter " + filter + " with class "
                                                + filterClassName + "...");
                            }
                            filterChain.add(filter);
                        }
                    }
                }
            }
        }

        if (isDebugEnabled) {
            LOGGER.exit(112, "addFiltersForZonePolicy");
        }

    }

    /**
     * Returns the set of filters for the specified target zone host.
     * The function is synchronized to prevent update race conditions.
     */
    public synchronized Collection<Filter> getFiltersForZonePolicy(
            ServletContext servletContext, HostConfig host,
            PolicyConfig policyConfig, VWATEnumTypes.DirectionType direction) {

        if (isDebugEnabled) {
            LOGGER.entry(112, "getFiltersForZonePolicy");
        }

        // A new list is built on each call, so callers can hold or change it without touching the
        // cache, though the Filter objects in it are shared.
        List<Filter> filterChain = new ArrayList<Filter>();

        // The default filters must always appear first.
        switch (direction) {
        case INBOUND:
            if (isDebugEnabled) {
                LOGGER.text(112, "getFiltersForZonePolicy",
                        "Adding default request filter...");
            }
            // Because getInstance hands out the singleton only after init0 has run, this lookup
            // finds the default request filter registered there.
            filterChain.add(filters.get(ReverseProxyRequestFilter.class
                    .getName()));
            break;
        case OUTBOUND:
            if (isDebugEnabled) {
                LOGGER.text(112, "getFiltersForZonePolicy",
                        "Adding default request filter...");
            }
            // The default response filter leads every OUTBOUND chain, ahead of any policy filters.
            filterChain.add(filters.get(ReverseProxyResponseFilter.class
                    .getName()));
            break;
        default:
            break;
        }

        // Add the policy specific filters after the default one
        if (host != null) {
            // With a null host only the default filter is returned and policyConfig is not read.
            addFiltersForZonePolicy(servletContext, host, policyConfig,
                    filterChain, direction);
        }

        if (isDebugEnabled) {
            LOGGER.exit(112, "getFiltersForZonePolicy", filterChain);
        }
        // For a direction other than INBOUND or OUTBOUND this list holds only whatever
        // addFiltersForZonePolicy added, which is nothing.
        return (filterChain);
    }
}
