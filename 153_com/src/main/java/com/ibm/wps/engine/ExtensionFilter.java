/*
 * Runs a servlet filter that, for each HTTP request, builds its own chain from filters and
 * mappings supplied through two extension points, then hands the request on to the container's
 * chain. init stores the container's FilterConfig and asks Platform.createInstances for two lists:
 * the filters, each built and initialised by FilterInstantiator, and the mappings, parsed by
 * FilterMappingInstatiator and given the weight comparator. doFilter works out the request path
 * and dispatcher type, and buildExtendedChain queues each resolved filter whose mapping accepts
 * both. ExtendedFilterChain then runs one queued filter per call before passing the request to the
 * original chain. Non-HTTP requests skip the contributed filters, and destroy calls destroy on
 * each loaded filter.
 */
package com.ibm.wps.engine;

import com.ibm.wps.util.StringUtils;
import com.ibm.wps.util.eclipse.ExtensionInstantiator;
import com.ibm.wps.util.eclipse.ExtensionListModel;
import com.ibm.wps.util.eclipse.Platform;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;

/**
 * One instance holds the loaded filters and mappings in fields set by init. The chain itself is
 * built fresh for each request, so no per-request state lives on this object.
 */
public class ExtensionFilter implements Filter {

    private static final String          LOG_CLASS = ExtensionFilter.class.getCanonicalName();

    private static final Logger          LOGGER    = Logger.getLogger( LOG_CLASS );

    /**
     * All tracing uses FINER. Each method checks isLoggable once into isLog, so argument arrays
     * and messages are built only when that level is on.
     */
    private static final Level           DEFAULT_LEVEL = Level.FINER;

    /**
     * Ids of the extension points read in init: the first supplies filter instances, the second
     * supplies the mappings that say when those filters run.
     */
    private static final String          FILTER_EXTENSION_POINT_ID        = "com.ibm.portal.engine.servlet-filter";
    private static final String          FILTERMAPPING_EXTENSION_POINT_ID = "com.ibm.portal.engine.servlet-filter-mapping";

    /**
     * Both lists stay null until init assigns them; destroy checks filters for null so it still
     * works when init has not assigned it.
     */
    private ExtensionListModel<Filter, Map.Entry<String, Filter>> filters;
    private ExtensionListModel<FilterMapping, Map.Entry<String, FilterMapping>> mappings;

    /**
     * Kept so FilterInstantiator can give each contributed filter the container's ServletContext,
     * so it must be set before the filters are created.
     */
    private FilterConfig filterConfig;

    /**
     * Dispatcher types a mapping can allow. getRequestedDispatcher picks one for each request, and
     * buildExtendedChain checks it against the mapping's list.
     */
    enum Dispatcher {
        REQUEST,
        INCLUDE,
        FORWARD,
        ERROR;
    }

    /**
     * Value holder for one mapping extension: which filter, for which url-pattern, under which
     * dispatchers, plus a weight that FilterMappingComparator compares.
     */
    public static class FilterMapping {

        private final String       urlMapping;
        private final String       filterName;
        private final List<Dispatcher> allowedDispatcher;
        /**
         * Set to -1 by FilterMappingInstatiator when the extension gives no weight attribute.
         */
        private final int weight;

        public FilterMapping( final String aFilterName, final String aUrlMapping, final List<Dispatcher> aAllowedDispatcher, int aWeight ) {
            urlMapping = aUrlMapping;
            filterName = aFilterName;
            weight = aWeight;
            allowedDispatcher = aAllowedDispatcher;
        }

        public String getUrlMapping() {
            return urlMapping;
        }

        public String getFilterName() {
            return filterName;
        }

        public int getWeight() {
            return weight;
        }

        public List<Dispatcher> getAllowedDispatcher() {
            return allowedDispatcher;
        }

        /*
         * (non-Javadoc)
         * 
         * @see java.lang.Object#toString()
         */
        @Override
        public String toString() {
            final StringBuffer buffer = new StringBuffer(256);
            buffer.append(getClass().getName()).append(" [urlMapping: ").append(getUrlMapping());
            buffer.append(" , filerName: ").append(getFilterName());
            buffer.append(" , allowedDispatcher: ").append(getAllowedDispatcher());
            buffer.append(" , weight: ").append(getWeight());
            buffer.append(" ]");
            return buffer.toString();
        }

    }

    /**
     * FilterConfig handed to each contributed filter. Its name and init parameters come from the
     * extension, while its ServletContext is the one the container gave ExtensionFilter, so all
     * contributed filters share it.
     */
    private static class ExtendedFilterConfig implements FilterConfig {
        private final String filterName;
        private final Properties props;
        private final ServletContext servletContext;

        public ExtendedFilterConfig(final String aFilterName, final Properties aProps, final FilterConfig aFilterConfig) {
            this.filterName = aFilterName;
            this.props = aProps;
            servletContext = aFilterConfig.getServletContext();
        }

        /**
         * @return the filterName
         */
        public String getFilterName() {
            return filterName;
        }

        /**
         * @see javax.servlet.ServletConfig#getInitParameter(java.lang.String)
         */
        public String getInitParameter(String aName) {
            // Properties.getProperty returns null for a name the extension did not declare.
            return props.getProperty(aName);
        }

        /**
         * @see javax.servlet.ServletConfig#getInitParameterNames()
         */
        @SuppressWarnings("unchecked")
        public Enumeration getInitParameterNames() {
            // Enumerates only the names from the extension's init-param elements; the container's
            // own init parameters for ExtensionFilter are not exposed here.
            return props.keys();
        }

        /**
         * @see javax.servlet.ServletConfig#getServletContext()
         */
        public ServletContext getServletContext() {
            return servletContext;
        }
    }

    /**
     * Per-request queue of contributed filters that is also the FilterChain passed to each of
     * them, so a filter's call to chain.doFilter moves on to the next queued filter.
     */
    private static class ExtendedFilterChain extends LinkedList<Filter> implements FilterChain {

        private FilterChain delegate;

        public void doFilter(final ServletRequest aRequest, final ServletResponse aResponse) throws IOException, ServletException {
            // poll removes the head, so the queue is used up as the request moves down. Once it is
            // empty, the request reaches the container's chain. Example: the queue [A, B] runs A,
            // then B when A calls on, then the delegate when B calls on.
            final Filter element = this.poll();
            if (element != null) {
                element.doFilter(aRequest, aResponse, this);
            } else {
                delegate.doFilter(aRequest, aResponse);
            }
        }

        /**
         * Sets the chain that runs after the last queued filter. It must be called before
         * doFilter, because the empty-queue branch relies on delegate.
         */
        public void reset(final FilterChain aDelegate) {
            final boolean isLog = LOGGER.isLoggable(DEFAULT_LEVEL);
            if (isLog) {
                LOGGER.entering(LOG_CLASS, "reset(filters)", new Object[0]);
            }
            delegate = aDelegate;
            if (isLog) {
                LOGGER.exiting(LOG_CLASS, "reset(filters)", this);
            }
        }

    }

    /**
     * Orders mappings by ascending weight. Weights 10 and 20 give 10 - 20 = -10, so the weight-10
     * mapping comes first; an unweighted mapping has -1 and sorts ahead of positive weights.
     */
    private static class FilterMappingComparator implements Comparator<FilterMapping> {
        public static final Comparator<FilterMapping> SINGLETON = new FilterMappingComparator();

        /*
         * (non-Javadoc)
         * 
         * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
         */
        public int compare(final FilterMapping o1, final FilterMapping o2) {
            return o1.getWeight() - o2.getWeight();
        }
    }

    /**
     * An inner rather than static class because newInstance reads the enclosing filterConfig,
     * which is why init assigns that field before calling Platform.createInstances.
     */
    private class FilterInstantiator implements ExtensionInstantiator<Filter> {

        private static final String EXECUTABLE_ATTR = "class";
        private static final String ELEMENT_INIT_PARAM = "init-param";
        private static final String ELEMENT_PARAM_NAME = "param-name";
        private static final String ELEMENT_PARAM_VALUE = "param-value";
        private static final String ELEMENT_FILTER_NAME = "filter-name";
        private static final String ELEMENT_FILTER_CLASS = "filter-class";

        /*
         * (non-Javadoc)
         * 
         * @see com.ibm.wps.util.eclipse.ExtensionInstantiator#newInstance(org.eclipse.core.runtime.IExtension)
         */
        public Filter newInstance(final IExtension aExtension) throws IllegalAccessException, InstantiationException,
                ExceptionInInitializerError, SecurityException {
            final boolean isLog = LOGGER.isLoggable(DEFAULT_LEVEL);
            if (isLog) {
                LOGGER.entering(LOG_CLASS, "newInstance(aExtension)", new Object[] { aExtension });
            }
            final IConfigurationElement[] configurationElements = aExtension.getConfigurationElements();

            Filter result = null;
            try {
                if (isLog) {
                    LOGGER.log(DEFAULT_LEVEL, "Ok, there was no class specified inside the configuration now we try a fallback");
                }
                // Only the first configuration element is read. Its class attribute names the
                // Filter to instantiate, and the cast fails if that class is not a Filter.
                result = (Filter) configurationElements[0].createExecutableExtension(EXECUTABLE_ATTR);
                final Properties props = new Properties();
                final IConfigurationElement[] initParams = configurationElements[0].getChildren(ELEMENT_INIT_PARAM);
                if (initParams != null) {
                    for (final IConfigurationElement configurationElement : initParams) {
                        // Each init-param adds the text of its first param-name and first
                        // param-value children; a later duplicate name overwrites the earlier
                        // value.
                        props.put(configurationElement.getChildren(ELEMENT_PARAM_NAME)[0].getValue(), configurationElement.getChildren(
                                ELEMENT_PARAM_VALUE)[0].getValue());
                    }
                }
                final String name = configurationElements[0].getChildren(ELEMENT_FILTER_NAME)[0].getValue();
                // The filter is initialised here, once, right after creation; its name comes from
                // the first filter-name child.
                result.init(new ExtendedFilterConfig(name, props, ExtensionFilter.this.filterConfig));
            } catch (final Exception ex) {
                // Any failure, including a missing child element, a failed cast or a failing
                // Filter.init, surfaces as InstantiationException carrying only the message, with
                // the original exception not attached as its cause.
                throw new InstantiationException(ex.getLocalizedMessage());
            }

            if (isLog) {
                LOGGER.exiting(LOG_CLASS, "newInstance(aExtension)", result);
            }
            return result;
        }
    }

    /**
     * Static because it needs no outer state; it turns one filter-mapping extension into a
     * FilterMapping.
     */
    private static class FilterMappingInstatiator implements ExtensionInstantiator<FilterMapping> {
        private static final String ELEMENT_FILTER_MAPPING = "filter-mapping";
        private static final String ELEMENT_FILTER_NAME = "filter-name";
        private static final String ELEMENT_URL_PATTERN = "url-pattern";
        private static final String ELEMENT_DISPATCHER = "dispatcher";
        private static final String ATTRIBUTE_WEIGHT = "weight";

        /*
         * (non-Javadoc)
         * 
         * @see com.ibm.wps.util.eclipse.ExtensionInstantiator#newInstance(org.eclipse.core.runtime.IExtension)
         */
        public FilterMapping newInstance(final IExtension aExtension) throws IllegalAccessException, InstantiationException,
                ExceptionInInitializerError, SecurityException {
            final boolean isLog = LOGGER.isLoggable(DEFAULT_LEVEL);
            if (isLog) {
                LOGGER.entering(LOG_CLASS, "newInstance(e)", new Object[] { aExtension });
            }
            final IConfigurationElement[] configurationElements = aExtension.getConfigurationElements();
            if (isLog) {
                LOGGER.logp(DEFAULT_LEVEL, LOG_CLASS, "newInstance(e)", "Config: " + StringUtils.printArray(configurationElements));
            }
            FilterMapping result;
            // Exactly one top-level element named filter-mapping is required. Any other shape is
            // logged as SEVERE and rejected.
            if (configurationElements == null || configurationElements.length != 1 || !ELEMENT_FILTER_MAPPING.equals(configurationElements[0]
                    .getName())) {
                LOGGER.logp(Level.SEVERE, LOG_CLASS, "newInstance(e)", "Wrong configuration");
                throw new InstantiationException("Wrong configuration");
            }

            // Without a weight attribute the mapping gets -1. A non-numeric value makes
            // Integer.parseInt throw NumberFormatException, which is not caught here.
            int weight = -1;
            String value = configurationElements[0].getAttribute(ATTRIBUTE_WEIGHT);
            if (value != null) {
                weight = Integer.parseInt(value);
            }

            final IConfigurationElement[] dispatcher = configurationElements[0].getChildren(ELEMENT_DISPATCHER);
            final List dispatcherList = new ArrayList();
            // Dispatcher names match case-insensitively, so "forward" and "FORWARD" both give
            // FORWARD, and unknown names are dropped. If every given name is unknown, the list
            // stays empty and the mapping never applies.
            if (dispatcher != null && dispatcher.length > 0) {
                for (final IConfigurationElement dispatcherElement : dispatcher) {
                    if ("REQUEST".equalsIgnoreCase(dispatcherElement.getValue())) {
                        dispatcherList.add(Dispatcher.REQUEST);
                    } else if ("INCLUDE".equalsIgnoreCase(dispatcherElement.getValue())) {
                        dispatcherList.add(Dispatcher.INCLUDE);
                    } else if ("FORWARD".equalsIgnoreCase(dispatcherElement.getValue())) {
                        dispatcherList.add(Dispatcher.FORWARD);
                    } else if ("ERROR".equalsIgnoreCase(dispatcherElement.getValue())) {
                        dispatcherList.add(Dispatcher.ERROR);
                    }
                }
            } else {
                // With no dispatcher element, the mapping applies to plain REQUEST dispatches
                // only.
                dispatcherList.add(Dispatcher.REQUEST);
            }

            // The first filter-name and url-pattern children are used. A mapping lacking either
            // makes the [0] index throw ArrayIndexOutOfBoundsException.
            result = new FilterMapping(configurationElements[0].getChildren(ELEMENT_FILTER_NAME)[0].getValue(), configurationElements[0]
                    .getChildren(ELEMENT_URL_PATTERN)[0].getValue(), dispatcherList, weight);
            if (isLog) {
                LOGGER.exiting(LOG_CLASS, "newInstance(e)", result);
            }
            return result;
        }
    }


        /**
         * Shows only the mappings, not the loaded filters.
         */
        @Override
        public String toString() {
            final StringBuilder result = new StringBuilder();
            result.append(this.getClass().getName());
            result.append(" [");
            result.append("mappings=").append(this.mappings);
            result.append("]");
            return result.toString();
        }

    /*
     * (non-Javadoc)
     *
     * @see javax.servlet.Filter#init(javax.servlet.FilterConfig)
     */
    public void init(final FilterConfig filterConfig) throws ServletException {
        final boolean isLog = LOGGER.isLoggable(DEFAULT_LEVEL);
        if (isLog) {
            LOGGER.entering(LOG_CLASS, "init(config)", new Object[] { filterConfig });
        }
        // Must come before the createInstances calls below, since FilterInstantiator passes this
        // config's ServletContext to each filter it creates.
        this.filterConfig = filterConfig;

        // Filters get no comparator because they are looked up by name later. Mappings get the
        // weight comparator because their iteration order decides the order the filters run in.
        this.filters = Platform.createInstances(FILTER_EXTENSION_POINT_ID, new FilterInstantiator(), null);
        this.mappings = Platform.createInstances(FILTERMAPPING_EXTENSION_POINT_ID, new FilterMappingInstatiator(), FilterMappingComparator.SINGLETON);
        if (isLog) {
            LOGGER.exiting(LOG_CLASS, "init(config)");
        }
    }


    /*
     * (non-Javadoc)
     *
     * @see javax.servlet.Filter#doFilter(javax.servlet.ServletRequest, javax.servlet.ServletResponse, javax.servlet.FilterChain)
     */
    public void doFilter(final ServletRequest aRequest, final ServletResponse aResponse, final FilterChain aChain) throws IOException,
            ServletException {
        final boolean isLog = LOGGER.isLoggable(DEFAULT_LEVEL);
        if (isLog) {
            LOGGER.entering(LOG_CLASS, "doFilter(request, response, chain)", new Object[] { aRequest, aResponse, aChain });
        }

        // Only HTTP requests have a servlet path and path info to match against, so other requests
        // go straight to the container's chain without any contributed filter.
        if (aRequest instanceof HttpServletRequest) {
            // The chain is rebuilt on every call, so concurrent requests never share a queue.
            final FilterChain delegate = this.buildExtendedChain(getRequestPath((HttpServletRequest) aRequest), aChain, getRequestedDispatcher
                    (aRequest));
            delegate.doFilter(aRequest, aResponse);
        } else {
            aChain.doFilter(aRequest, aResponse);
        }
        if (isLog) {
            LOGGER.exiting(LOG_CLASS, "doFilter(request, response, chain)");
        }
    }

    /**
     * Yields INCLUDE, ERROR, FORWARD or REQUEST. The container sets the include attributes during an
     * include and the forward ones after a forward. An include inside a forwarded request carries
     * both, and testing include first classifies it as INCLUDE.
     */
    private Dispatcher getRequestedDispatcher(final ServletRequest aRequest) {
        final boolean isLog = LOGGER.isLoggable(DEFAULT_LEVEL);
        if (isLog) {
            LOGGER.entering(LOG_CLASS, "getRequestedDispatcher(request)", new Object[] { aRequest.getAttributeNames() });
        }
        Dispatcher result;
        if (aRequest.getAttribute("javax.servlet.include.request_uri") != null) {
            result = Dispatcher.INCLUDE;
        } else if (aRequest.getAttribute("javax.servlet.error.request_uri") != null) {
            result = Dispatcher.ERROR;
        } else {
            if (aRequest.getAttribute("javax.servlet.forward.request_uri") != null) {
                result = Dispatcher.FORWARD;
            } else {
                result = Dispatcher.REQUEST;
            }
        }
        if (isLog) {
            LOGGER.exiting(LOG_CLASS, "getRequestedDispatcher(request)", result);
        }
        return result;
    }

    /**
     * Path used for url-pattern matching: servlet path plus path info, without context path or
     * query string. Example: servlet path "/portal" and path info "/home/page" give
     * "/portal/home/page"; with null path info the result is just "/portal".
     */
    private String getRequestPath(final HttpServletRequest aRequest) {
        final StringBuffer result = new StringBuffer();
        result.append(aRequest.getServletPath());
        if (aRequest.getPathInfo() != null) {
            result.append(aRequest.getPathInfo());
        }
        return result.toString();
    }

    /**
     * Servlet url-pattern rules: "/" matches every path, "/prefix/*" the prefix and the paths below
     * it, "*.ext" the paths ending in that extension, and any other pattern only the same path.
     */
    private static boolean matches(final String aPattern, final String aPath) {
        if ("/".equals(aPattern)) {
            return true;
        }
        if (aPattern.endsWith("/*")) {
            final String prefix = aPattern.substring(0, aPattern.length() - 2);
            return aPath.equals(prefix) || aPath.startsWith(prefix + "/");
        }
        if (aPattern.startsWith("*.")) {
            // substring(1) keeps the dot: "*.jsp" checks for the ending ".jsp", so "/a/b.jsp"
            // matches and "/a/bjsp" does not.
            return aPath.endsWith(aPattern.substring(1));
        }
        return aPattern.equals(aPath);
    }

    private final FilterChain buildExtendedChain(final String aPath, final FilterChain aDelegate, final Dispatcher aDispatcher) {
        final boolean isLog = LOGGER.isLoggable(DEFAULT_LEVEL);
        if (isLog) {
            LOGGER.entering(LOG_CLASS, "buildExtendedChain(aPath, aDelegate)", new Object[] { aPath, aDelegate });
        }

        // A new chain for each call, because its queue is used up as the filters run and so cannot
        // be reused.
        final ExtendedFilterChain delegate = new ExtendedFilterChain();
        delegate.reset(aDelegate);
        // Filters are queued in the mappings' iteration order; a filter named by two matching
        // mappings is queued twice.
        final Iterator<Map.Entry<String, FilterMapping>> iterator = mappings.iterator();

        while (iterator.hasNext()) {
            final Map.Entry<String, FilterMapping> entry = iterator.next();
            if (isLog) {
                LOGGER.log(DEFAULT_LEVEL, "Evaluating mapping [{0}]", new Object[] { entry });
            }
            // A mapping adds its filter only when its dispatcher list holds the current dispatcher
            // type and its url-pattern matches the path.
            if (entry.getValue().getAllowedDispatcher().contains(aDispatcher) && matches(entry.getValue().getUrlMapping(), aPath)) {
                final Filter filter = resolveFilter(entry.getValue().getFilterName());
                // A mapping whose filter name resolves to null is skipped silently.
                if (filter != null) {
                    delegate.offer(filter);
                }
            }
        }
        if (isLog) {
            LOGGER.exiting(LOG_CLASS, "buildExtendedChain(aPath, aDelegate)", delegate);
        }
        return delegate;
    }

    private Filter resolveFilter(final String aFilterName) {
        final boolean isLog = LOGGER.isLoggable(DEFAULT_LEVEL);
        // The full filter listing is written only at FINER, since it walks every loaded filter.
        if (isLog) {
            LOGGER.entering(LOG_CLASS, "resolveFilter(filter)", new Object[] { aFilterName });
            LOGGER.logp(DEFAULT_LEVEL, LOG_CLASS, "resolveFilter(filter)", "Filters:");
            final Iterator<Map.Entry<String, Filter>> iterator = filters.iterator();
            while (iterator.hasNext()) {
                final Map.Entry<String, Filter> entry = iterator.next();
                LOGGER.logp(DEFAULT_LEVEL, LOG_CLASS, "resolveFilter(filter)", entry.getKey() + " - " + entry.getValue());
            }
        }
        // Lookup by the extension's unique name through the list model's locator;
        // buildExtendedChain skips a null result.
        final Filter result = filters.getLocator().findByUniqueName(aFilterName);
        if (isLog) {
            LOGGER.exiting(LOG_CLASS, "resolveFilter(filter)", result);
        }
        return result;
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.servlet.Filter#destroy()
     */
    public void destroy() {
        final boolean isLog = LOGGER.isLoggable(DEFAULT_LEVEL);
        if (isLog) {
            LOGGER.entering(LOG_CLASS, "destroy()", new Object[0]);
        }
        // filters is null when init did not assign it, and this check lets destroy still run.
        if (filters != null) {
            final Iterator<Map.Entry<String, Filter>> iterator = filters.iterator();
            while (iterator.hasNext()) {
                // Each loaded filter is destroyed here, pairing with the init call
                // FilterInstantiator made when creating it.
                iterator.next().getValue().destroy();
            }
        }
        // Only filterConfig is cleared; the filter and mapping lists stay assigned.
        this.filterConfig = null;
        if (isLog) {
            LOGGER.exiting(LOG_CLASS, "destroy()");
        }
    }

}
