/*
 * Servlet filter that runs the rest of the chain and then, in a finally block, releases
 * per-request resources: the request-scoped cache, the state manager service, and any layout model
 * container still bound to the current thread. init looks the state manager service up once and
 * destroy drops it, so doFilter depends on init having run first. When pool debugging is on, the
 * pool statistics lock is taken and dumped before the chain and released after cleanup, bracketing
 * the whole request.
 */
package com.ibm.wps.state.filter;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.wrappers.LayoutModelContainer;
import com.ibm.wps.model.wrappers.LayoutModelWrapperFactoryImpl;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.state.services.StateManagerService;
import com.ibm.wps.state.utils.cache.CacheOnRequest;
import com.ibm.wps.util.pool.ObjectPoolStatistics;
import com.ibm.wps.util.pool.SynchronizedPoolStatistics;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

/**
 * <p>
 * This filter does the cleanup work at the end of each request.
 * </p>
 */
public class StateCleanup implements Filter {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
            + "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted "
            + "Rights - Use, duplication or disclosure restricted by "
            + "GSA ADP Schedule Contract with IBM Corp.";

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(StateCleanup.class);

    protected StateManagerService stateService;

    protected static final SynchronizedPoolStatistics stats = SynchronizedPoolStatistics.SINGLETON;

    protected static final boolean DEBUG_POOLS = ObjectPoolStatistics.DEBUG_POOLS;

    @Override
    public void init(FilterConfig filterConfig) throws ServletException {
        // Looked up once per filter instance; doFilter calls dispose on this field for every
        // request, so init must have run before any request arrives.
        stateService = (StateManagerService) ServiceManager.getService(StateManagerService.class, true);
    }

    @Override
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException,
            ServletException {
        // Read once so the start and end messages for one request are either both logged or both
        // skipped.
        boolean trace = LOGGER.isLogging(110);
        
        try {
            if (trace) {
                LOGGER.text(110, "doFilter", "Request starts ...");
            }
            // Pairs with releaseLock in the finally block under the same static flag, so the
            // release still happens when the chain throws.
            if (DEBUG_POOLS) {
                stats.lockAndDump();
            }
            chain.doFilter(request, response);
        } finally {
            // Cleanup sits in finally so it runs whether the chain completes or throws; the
            // request cache is disposed before the state service.
            CacheOnRequest.dispose(request);
            stateService.dispose();
            if (trace) {
                LOGGER.text(110, "doFilter", "Request ended");
            }
            if (DEBUG_POOLS) {
                stats.releaseLock();
            }

            // Clear the layout model container still bound to this thread.
            final LayoutModelContainer container = LayoutModelWrapperFactoryImpl.requestContainer.get();
            // Only a container left on the thread is touched; clear is called on it, but the
            // reference held by requestContainer is not removed here.
            if (container != null) {
                LOGGER.text(101, "doFilter", "Thread [{0}] did clean the container, clearing it now...",
                        new Object[] {Thread.currentThread()});
                container.clear();
            }
        }
    }

    @Override
    public void destroy() {
        stateService = null;
    }
}
