/*
 * Base servlet that handles every request by running it through a chain of filters supplied by a
 * subclass. init gets the list from getFilters, initializes each filter with one shared
 * FilterConfigOnServlet, and links the filters into FilterChainElement objects that end in
 * FilterChainLeaf. service runs that chain and sends checked failures to sendError. destroy
 * destroys the filters and restores the empty chain. The bFirstLog flag, set by init and updated
 * by sendError, decides when a localized error gets a log message.
 */
package com.ibm.wps.resolver.servlet;

import com.ibm.portal.Localized;
import com.ibm.portal.LocalizedStatus;
import com.ibm.portal.model.LocalizedContext;
import com.ibm.portal.model.PortalLocalizedContextHome;
import com.ibm.portal.resolver.exceptions.LocalizedIOException;
import com.ibm.wps.logging.ExceptionLogger;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.servlet.exceptions.ExceptionHelper;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.collections.Collections;

import java.io.IOException;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.GenericServlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public abstract class FilterChainServlet extends GenericServlet implements DebugParser {
	
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

    /**
     * Constructor input; only the localized context home is taken from it, and it is used to
     * render localized error titles and responses.
     */
    public interface Parameters {
        public PortalLocalizedContextHome getPortalLocalizedContextHome ();
    }
    
    private static final class DebugRequest implements DebugParser {
        private final ServletRequest req;
        
        private DebugRequest (final ServletRequest aReq) {
            this.req = aReq;
        }
        
        public XMLReader getDumpReader(final Map aParameters) {
            return new DebugParserBase(this, aParameters) {
                public void dump(Object aHolder) throws SAXException, IOException {
                    dumpRequest("request", DebugRequest.this.req);
                }
            };
        }
        
        
        /* (non-Javadoc)
         * @see java.lang.Object#toString()
         */
        public String toString() {
            return Helper.toString(this);
        }
    }

    protected static final FilterChain LEAF_CHAIN = FilterChainLeaf.SINGLETON;
    protected static final int LOG_LEVEL = 111;
    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(FilterChainServlet.class);

	private static final long serialVersionUID = 1L;
    
    /**
     * True after init until a localized error is handled while level 111 is off; see sendError.
     */
    private boolean bFirstLog;
    /**
     * Starts as the do-nothing leaf, so a request served before init or after destroy reaches no
     * filter.
     */
    private FilterChain chain = FilterChainServlet.LEAF_CHAIN;
    private final Collection<Filter> filters = Collections.newList();
    protected final PortalLocalizedContextHome locCtxHome;

    protected FilterChainServlet (final Parameters aParams) {
        locCtxHome = aParams.getPortalLocalizedContextHome();
    }
    
    public void destroy () {
        for (Filter filter : filters)
            filter.destroy();
        // Going back to the leaf detaches the destroyed filters, so a later service call does
        // nothing.
        chain = FilterChainServlet.LEAF_CHAIN;
        filters.clear();
        bFirstLog = false;
        super.destroy();
    }

    public XMLReader getDumpReader(final Map aParameters) {
        return new DebugParserBase(this, aParameters) {
            public void dump(final Object aHolder) throws SAXException, IOException {
                dumpObject("chain", chain);
                dumpObject("filters", filters);
            }
        };
    }
    
    protected FilterChain getFilterChain () { return chain; }
    protected abstract List<Filter> getFilters(final ServletConfig aConfig);
    /**
     * Maps an exception to its localized status.
     */
    protected LocalizedStatus getLocalizedStatus(final Exception aEx) {
    	return ExceptionHelper.getLocalizedStatus(aEx);
    }
    
    public void init (final ServletConfig aConfig) throws ServletException {
        final boolean bIsLogging = LOGGER.isLogging(FilterChainServlet.LOG_LEVEL);
        if (bIsLogging)
            LOGGER.entry(FilterChainServlet.LOG_LEVEL, "init", new Object [] {aConfig});
        super.init(aConfig);
        // All filters share this one config, so each sees the servlet's name and init parameters.
        final FilterConfigOnServlet filterConfig = new FilterConfigOnServlet(aConfig);
        // This local list hides the field; the field gains each filter only after its init
        // succeeds, so destroy covers exactly the initialized ones.
        final List filters = getFilters(aConfig);
        // Walking backwards wraps each filter around the chain built so far, so the first filter
        // ends up outermost. For [A, B], B is linked to the leaf first, then A to B, and a request
        // runs A, then B, then the leaf.
        for (int i = filters.size() - 1; i >= 0; --i) {
            final Filter filter = (Filter) filters.get(i);
            filter.init(filterConfig);
            this.filters.add(filter);
            chain = new FilterChainElement(filter, chain);
        }
        bFirstLog = true;
        if (bIsLogging)
            LOGGER.exit(FilterChainServlet.LOG_LEVEL, "init", aConfig);
    }
    
    private final void logException(final HttpServletRequest aRequest, final HttpServletResponse aResponse, final Localized aHolder, final Exception aException) {
        // Controlled by level 102, separately from level 111 tracing; it logs the localized title
        // in place of a stack trace.
        if (LOGGER.isLogging(102)) {
            final LocalizedContext context = locCtxHome.getLocalizedContext(aRequest);
            assert context != null;
            LOGGER.text(
                    102, 
                    "logException", 
                    "A cecked exception of type [{0}] occurred during the resolution process, do not log the exception trace to avoid log file spamming. Enable logging for [{1}=all] to log the exceptions. The exception message was: [{2}]", 
                    new Object [] {aException.getClass().getName(), ExceptionHelper.class.getName(), context.getLocalizedTitle(aHolder)});
        }
    }
    
    private final void logThrowable(final Throwable aEx) {
    	ExceptionLogger.logThrowable(aEx);
    }

	protected void sendError(final HttpServletRequest aRequest, final HttpServletResponse aResponse, final Exception aException) throws IOException, ServletException {
		// Every exception goes to the exception logger first, whichever branch follows.
		logThrowable(aException);
    	if (aException instanceof LocalizedStatus) {
    		// Only exceptions that carry a localized status become an error response; the method
    		// then returns without rethrowing.
    		ExceptionHelper.sendError(aRequest, aResponse, aException, locCtxHome);    		
    		final boolean bIsLogging = LOGGER.isLogging(FilterChainServlet.LOG_LEVEL);
    		// Example with level 111 off: bFirstLog is true after init, so the first localized
    		// error is logged; the flag then becomes false and later ones are not. With level 111
    		// on, every one is logged and the flag stays true.
    		if (bFirstLog || bIsLogging)
    			logException(aRequest, aResponse, (Localized) aException, aException);
    		bFirstLog = bIsLogging;
    		return;
        }
        // Any other exception goes on to the container, as IOException or ServletException where
        // it already is one, otherwise wrapped in LocalizedIOException.
        if (aException instanceof IOException)
            throw (IOException) aException;
        if (aException instanceof ServletException)
            throw (ServletException) aException;
        throw new LocalizedIOException(aException);
    }

    protected void sendError(final ServletRequest aRequest, final ServletResponse aResponse, final Exception aEx) throws IOException, ServletException {
    	// Unchecked casts: a request or response that is not HTTP raises ClassCastException.
    	sendError((HttpServletRequest) aRequest, (HttpServletResponse) aResponse, aEx);
    }
    
    public void service (final ServletRequest aRequest, final ServletResponse aResponse) throws ServletException, IOException {
        final boolean bIsLogging = LOGGER.isLogging(FilterChainServlet.LOG_LEVEL);
        if (bIsLogging)
            LOGGER.entry(FilterChainServlet.LOG_LEVEL, "service", new Object [] {new DebugRequest(aRequest)});
        try {
            getFilterChain().doFilter(aRequest, aResponse);
        } catch (ServletException ex) {
            sendError(aRequest, aResponse, ex);
        } catch (IOException ex) {
            sendError(aRequest, aResponse, ex);
        } catch (final RuntimeException ex) {
        	logThrowable(ex);
            throw ex;
        } catch (final Error err) {
        	logThrowable(err);
        	throw err;
        }
        if (bIsLogging)
            LOGGER.exit(FilterChainServlet.LOG_LEVEL, "service");
    }
    
    public String toString () {
        return Helper.toDebugString(this);
    }
}
