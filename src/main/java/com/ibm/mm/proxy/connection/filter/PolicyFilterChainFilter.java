/*
 * Runs the pluggable outbound service filters named by the current policy around a proxied
 * connection. connect() loads each listed factory class through getClassLoader() and builds one
 * filter per factory with the matching metadata entry. It calls preConnect on each filter it gets
 * and keeps it in the filters list, then opens the connection through the superclass. Response
 * headers and errors later go to that list in load order through processResponseHeaders and
 * handleError, so connect() must run before them. Factories that fail to load or instantiate are
 * logged at WARNING and skipped without stopping the connection.
 */
package com.ibm.mm.proxy.connection.filter;

import com.ibm.mashups.proxy.Context;
import com.ibm.mashups.proxy.configuration.AjaxProxyConfiguration;
import com.ibm.mashups.proxy.configuration.Policy;
import com.ibm.mashups.proxy.connection.ResponseHeaderHandlingConnectionFilter;
import com.ibm.mashups.proxy.ext.ConnectionStatusEvent;
import com.ibm.mashups.proxy.ext.FlowControl;
import com.ibm.mashups.proxy.ext.OutboundServiceFilter;
import com.ibm.mashups.proxy.ext.OutboundServiceFilterFactory;
import com.ibm.mm.proxy.Constants;
import com.ibm.mm.proxy.extension.ConnectionStatusHandlerList;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletContext;

public class PolicyFilterChainFilter extends
		ResponseHeaderHandlingConnectionFilter implements Constants {

	// ///////////////////////////////////////////////
	// * STATICS *
	// ///////////////////////////////////////////////

	protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

	private static final String LOG_CLASS = PolicyFilterChainFilter.class
			.getName();

	private static final Level LOG_LEVEL = Level.FINER;

	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	/**
	 * Read once per instance, at construction, so a later level change does not affect an existing
	 * filter.
	 */
	private final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

	// ///////////////////////////////////////////////
	// * MEMBERS *
	// ///////////////////////////////////////////////

	private List<OutboundServiceFilter> filters;

	/**
	 * Being an instance field, it is already set when the constructor reads it after super().
	 */
	protected String KEY_SERVLET_CONTEXT = ServletContext.class.getName();
	private ServletContext servletContext;

	// ///////////////////////////////////////////////
	// * CONSTRUCTORS *
	// ///////////////////////////////////////////////

	/**
	 * Cons.
	 */
	public PolicyFilterChainFilter(final URL url, final Context runtimeCtx,
			final AjaxProxyConfiguration proxyConfig) {
		super(url, runtimeCtx, proxyConfig);

		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS,
					"PolicyFilterChainFilter(url, runtimeCtx, proxyConfig)",
					new Object[] { url, runtimeCtx, proxyConfig });
		}

		// Null when the context holds no servlet context; getClassLoader then falls back to this
		// class's own loader.
		servletContext = (ServletContext) runtimeCtx
				.getParameter(KEY_SERVLET_CONTEXT);

		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS,
					"PolicyFilterChainFilter(url, runtimeCtx, proxyConfig)");
		}
	}

	// ///////////////////////////////////////////////
	// * OVERRIDES *
	// ///////////////////////////////////////////////

	@Override
	public void connect() throws IOException {
		final Policy filterPolicy = getPolicy();

		final List<String> filterDescriptions = filterPolicy
				.getFilterFactories();

		assert filterDescriptions != null : "should be at least empty list";

		// create filters
		filters = new ArrayList<OutboundServiceFilter>();

		int filterIndex = 0;

		if (filterDescriptions.size() > 0) { // are there any filters ?

			if (bIsLogging) {
				LOGGER.logp(Level.FINER, LOG_CLASS, "connect()",
						"{0} filter factories to apply to url pattern {1}",
						new Object[] { filterDescriptions.size(),
								filterPolicy.getURL() });
			}

			// the index keeps factories and their meta data in step, also when a factory fails
			for (final Iterator filterDescIt = filterDescriptions.iterator(); filterDescIt
					.hasNext(); filterIndex++) {
				try {
					final String filterDescription = (String) filterDescIt
							.next();
					// Loading through getClassLoader lets factory classes come from the web
					// application's loader when a servlet context is present.
					final Class filterFactClass = getClassLoader().loadClass(
							filterDescription);

					// newInstance needs an accessible no-argument constructor. A class that is not
					// a factory fails this cast, and the ClassCastException is caught below.
					final OutboundServiceFilterFactory fact = (OutboundServiceFilterFactory) filterFactClass
							.newInstance();

					final OutboundServiceFilter filter = fact
							.newOutboundServiceFilter(getTargetURL(),
									getConfig(),
									filterPolicy.getFilterMetaData(filterIndex),
									getRuntimeContext());

					// A null from a factory just skips that entry; only non-null filters get
					// preConnect and are kept for the later callbacks.
					if (filter != null) {
						filter.preConnect(this, this);
						filters.add(filter);
					}
				} catch (final ClassNotFoundException e) {
					LOGGER.logp(Level.WARNING, LOG_CLASS, "connect()",
							"Filter factory could not be loaded.", e);
				} catch (final ClassCastException e) {
					LOGGER.logp(Level.WARNING, LOG_CLASS, "connect()",
							"Not of type OutboundServiceFilterFactory.", e);
				} catch (final IllegalAccessException e) {
					LOGGER.logp(Level.WARNING, LOG_CLASS, "connect()",
							"Filter factory could not be accessed.", e);
				} catch (final InstantiationException e) {
					LOGGER.logp(Level.WARNING, LOG_CLASS, "connect()",
							"Filter factory constructor not accessible.", e);
				}
			}
		}

		// The connection is opened only after every kept filter's preConnect has returned.
		super.connect();
	}

	/**
	 * @return servlet classloader if servlet context is not null,
	 *         PolicyFilterChainFilter classloader otherwise
	 */
	protected ClassLoader getClassLoader() {
		ClassLoader result = null;

		if (servletContext != null) {
			result = servletContext.getClassLoader();
		} else {
			result = this.getClass().getClassLoader();
		}

		return result;
	}

	@Override
	protected void processResponseHeaders(
			final Map<String, List<String>> responseHeaders) {
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "processResponseHeaders(responseHeaders)",
					new Object[] { responseHeaders });
		}

		// The filters run in load order on the same header map, so each one sees the map as the
		// earlier ones left it.
		for (final OutboundServiceFilter filter : filters) {
			filter.postConnect(this, responseHeaders, this);
		}

		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "processResponseHeaders(responseHeaders)");
		}
	}

	@Override
    public void handleError(ConnectionStatusEvent connectionStatusEvent,  FlowControl flowControl){
        // Passes the error to each kept filter in load order, then always forwards it to the
        // superclass. The request's ConnectionStatusHandlerList is checked before each filter, and
        // once it reports completion the remaining filters are skipped.
        String methodName = "handleError()";
        
        if(bIsLogging)
        {
            LOGGER.entering(LOG_CLASS, methodName, new Object[] { connectionStatusEvent });
        }
        // The null check covers an error raised before connect() created the list.
        if(null != filters && !filters.isEmpty())
        {
            ConnectionStatusHandlerList list = ConnectionStatusHandlerList.getList(getRuntimeContext());
            for(OutboundServiceFilter filter : filters)
            {
                if(list.isCompleted())
                    break;
                filter.handleError(connectionStatusEvent, flowControl);
            }
        }
        if(bIsLogging)
        {
            LOGGER.exiting(LOG_CLASS, methodName);
        }

        super.handleError(connectionStatusEvent, flowControl);
    }

}
