package com.ibm.wps.state.accessors.parsers;

import com.ibm.portal.resolver.accessors.url.ParameterAccessor;
import com.ibm.portal.state.accessors.url.ServerContext;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.phases.ServerContextFactory;
import com.ibm.wps.state.phases.exceptions.ServerContextException;
import com.ibm.wps.state.utils.URLUtils;
import com.ibm.wps.state.xml.Constants;
import com.ibm.wsspi.webcontainer.servlet.IServletRequest;
import com.ibm.wsspi.webcontainer.servlet.IServletRequestWrapper;

import java.io.IOException;
import java.io.StringWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * This class will wrap a request and preserve some of the basic functionality.
 */
public class RequestForParserWrapper extends HttpServletRequestWrapper
		implements Constants, DebugParser, IServletRequest, IServletRequestWrapper,
		ParameterAccessor {

	/**
	 * Path info reported when nothing follows the servlet path.
	 */
	private static String EMPTY_PATHINFO = "/"; //$NON-NLS-1$

	protected static final int LOG_LEVEL = 111;

	protected static final Logger LOGGER = LogManager.getLogManager().getLogger(
			RequestForParserWrapper.class);


    /**
     * Clone the delegate class that is wrapped in the request.
     * Except for smart deep cloning objects that are immutable
     * (String, Integer, Boolean, ...) and simple API's implemented
     * by a single class this is always the servlet implementation.
     * @param request the servlet request object.
     * @return the cloned servlet request.
     * @throws CloneNotSupportedException
     */
    protected static final HttpServletRequest cloneDelegate(ServletRequest request) throws CloneNotSupportedException {

    	// A container request that implements IServletRequest is cloned. Any other request is
    	// shared, so the copy and the original then wrap the same delegate.
    	if (request instanceof IServletRequest) {

    		return (HttpServletRequest)((IServletRequest)request).clone();
    	}
    	else {

			return (HttpServletRequest)request;
    	}
    }


	private final String contextPath;
	private final String pathInfo;
	private final String servletPath;

	private final URL url;

	/**
	 * Copy constructor for RequestForParserWrapper.
	 * 
	 * @param request
	 */
	protected RequestForParserWrapper(RequestForParserWrapper request) throws CloneNotSupportedException {

		// super must come first, so cloneDelegate runs before the assert. A null request fails
		// with NullPointerException before the assert is reached.
		super(cloneDelegate(request.getRequest()));
		
		assert request != null;

		// String and URL are immutable, so sharing the parsed fields is enough for a copy.
		this.contextPath = request.contextPath;
		this.pathInfo = request.pathInfo;
		this.servletPath = request.servletPath;
		this.url = request.url;
	}

    /**
     * Constructor for RequestForParserWrapper.
     * @param url
     * @param request
     */
    public RequestForParserWrapper(
            String url,
            HttpServletRequest request,
            ServerContextFactory serverContextFactory)
    throws
            ServerContextException,
            IOException {

        super(request);

		assert url != null;

		assert request != null;

        assert serverContextFactory != null;

		boolean isLogging = LOGGER.isLogging(LOG_LEVEL);

		if (isLogging) {

			LOGGER.entry(
						LOG_LEVEL,
						"<" + RequestForParserWrapper.class.getSimpleName() + ">", //$NON-NLS-1$ //$NON-NLS-2$
						new Object[] {url, request, serverContextFactory});
		}

		// Supplies the context path and the public and protected home paths that the URL path is
		// split against.
		ServerContext serverContext = serverContextFactory.newServerContext(request);

		assert serverContext != null;

		String requestURL = request.getRequestURL().toString();

		// Create the absolute URL.

		this.url = new URL(new URL(requestURL), url);

		// The raw path from URL. Context and servlet paths are matched against this form, and only
		// path info goes through decodePath below.
		String path = this.url.getPath();

		// Check the context path.

		int pos = 0;

		this.contextPath = serverContext.getContextPath();

		if (path.startsWith(this.contextPath, pos) == false) {

			throw new MalformedURLException("The context path does not match."); //$NON-NLS-1$
		}

		// pos and start now point at the first character after the context path, where the servlet
		// path begins.
		pos += this.contextPath.length();

		int start = pos;

		// Check the servlet path.

		// Public home?

		if (path.startsWith(serverContext.getHomePublic(), pos)) {

			// Public home is tested first, so it wins when both home paths match at this position.
			this.servletPath = serverContext.getHomePublic();
		}
		else {

			// Protected home?

			if (path.startsWith(serverContext.getHomeProtected(), pos)) {

				this.servletPath = serverContext.getHomeProtected();
			}
			else {

				// Other servlet path.

				// Look for end of servlet path.

				pos = path.indexOf('/', pos + 1);

				// The search starts at pos + 1 so the leading slash stays in the servlet path.
				// With context "/ctx", the path "/ctx/other/x" gives servlet path "/other" and
				// leaves "/x". With no further slash, indexOf returns -1 and the rest of the path
				// becomes the servlet path.
				if (pos > start) {

					this.servletPath = path.substring(start, pos);
				}
				else {

					this.servletPath = path.substring(start);
				}

				// Servlet path must not be empty.

				if (this.servletPath.length() <= 0) {

					// Reached when the path ends right at the context path.
					throw new MalformedURLException("The servlet path must not be empty."); //$NON-NLS-1$
				}
			}
		}

		// Recomputed from start because the other-path branch may have left pos at -1.
		pos = start + this.servletPath.length();

		// Determine the path info.

		int end = path.length();

		// The path "/ctx/other" with servlet path "/other" yields path info "/".
		if (pos >= end) {

			this.pathInfo = EMPTY_PATHINFO;
		}
		else {

			StringWriter buffer = new StringWriter(); // Output buffer.

			// Decodes from the slash after the servlet path to the end of the path.
			URLUtils.decodePath(buffer, path, pos, end - pos);
			
			this.pathInfo = buffer.toString();
		}

		if (isLogging) {

			LOGGER.exit(
						LOG_LEVEL,
						"<" + RequestForParserWrapper.class.getSimpleName() + ">"); //$NON-NLS-1$ //$NON-NLS-2$
		}
    }

    /**
     * The copy wraps a clone of the container request where one can be made, and shares the parsed
     * URL parts.
     */
    public RequestForParserWrapper clone() throws CloneNotSupportedException {

        return new RequestForParserWrapper(this);
    }

	/**
	 * Method getContextPath.
	 * @return String
	 */
	public String getContextPath() {

		return this.contextPath;
	}

	/**
	 * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(Map)
	 */
	public XMLReader getDumpReader(Map properties) {

		return new DebugParserBase(this, properties) {
			public void dump(Object arg) throws SAXException, IOException {
				dumpObject("url", RequestForParserWrapper.this.url); //$NON-NLS-1$
				dumpString("contextPath", RequestForParserWrapper.this.contextPath); //$NON-NLS-1$
				dumpString("servletPath", RequestForParserWrapper.this.servletPath); //$NON-NLS-1$
				dumpString("pathInfo", RequestForParserWrapper.this.pathInfo); //$NON-NLS-1$
			}
		};
	}


	/**
	 * Method getParameter.
	 * @param name
	 * @param dfault
	 * @return String
	 */
	public String getParameter(String name, String dfault) {
		// Returns dfault only when the parameter is absent. Parameters come from the wrapped
		// request, while getQueryString reports the query of url.
		String p = getParameter(name);
		return (p != null) ? p : dfault;
	}

	/**
	 * Method getParameters.
	 * @return Map
	 */
	public Map<String, String[]> getParameters() {
		return getParameterMap();
	}

	/**
	 * Method getParameters.
	 * @param name
	 * @return String[]
	 */
	public String[] getParameters(String name) {
		return getParameterValues(name);
	}


	/**
	 * Method getParameters
	 *
	 *
	 * @param name
	 * @param dfault
	 *
	 * @return
	 *
	 */
	public String[] getParameters(String name, String[] dfault) {
		String[] p = getParameters(name);
		return (p != null) ? p : dfault;
	}


	/**
	 * Method getPathInfo.
	 * @return String
	 */
	public String getPathInfo() {

		return this.pathInfo;
	}

	/**
	 * Returns a null.
	 * @return String
	 * @see javax.servlet.http.HttpServletRequest#getPathTranslated()
	 */
	public String getPathTranslated() {

		return null;
	}

	/**
	 * Returns the protocol from the initial URL.
	 * @return String
	 */
	public String getProtocol() {

		return this.url.getProtocol();
	}

	/**
	 * Method getQueryString.
	 * @return String
	 */
	public String getQueryString() {

		// Null when url has no query part.
		return this.url.getQuery();
	}

	/**
	 * Returns the path from the initial URL.
	 * @return String
	 */
	public String getRequestURI() {

		return this.url.getPath();
	}

	/**
	 * Returns the initial URL.
	 * @return StringBuffer
	 */
	public StringBuffer getRequestURL() {

		StringBuffer sb = new StringBuffer();

		sb.append(this.url.toString());

		return sb;
	}

	/**
	 * Returns the scheme from the initial URL.
	 * @return String
	 */
	public String getScheme() {

		return this.url.getProtocol();
	}

	/**
	 * Returns the server name from the initial URL.
	 * @return String
	 */
	public String getServerName() {

		return this.url.getHost();
	}

	/**
	 * Returns the port from the initial URL.
	 * @return int
	 */
	public int getServerPort() {

		// URL.getPort gives -1 when url names no explicit port.
		return this.url.getPort();
	}

	/**
	 * Method getServletPath.
	 * @return String
	 */
	public String getServletPath() {

		return this.servletPath;
	}

	/**
	 * @see com.ibm.wsspi.webcontainer.servlet.IServletRequestWrapper#getWrappedRequest()
	 */
	public ServletRequest getWrappedRequest() {
		return getRequest();
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
        return Helper.toString(this);
	}

}
