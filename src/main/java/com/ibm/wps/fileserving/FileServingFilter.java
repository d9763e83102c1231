/*
 * A servlet filter that forwards each request to the same path beneath a default prefix, unless a
 * static resource, another servlet mapping or the form-login check claims it. The prefix is
 * "/portal" unless the "default.prefix" init parameter sets another. init reads the prefix and
 * turns each registered servlet mapping into a regular expression. doFilter first redirects any
 * URI holding "/./" segments to its cleaned form. It then passes claimed paths down the chain, and
 * forwards the rest after URL-decoding them, answering 404 when they contain a ".." segment. A
 * wrapper keeps the original query string visible to the forward target.
 */
package com.ibm.wps.fileserving;

import com.ibm.utilities.streams.charset.Charsets;
import com.ibm.wps.util.URLDecoder;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRegistration;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpServletResponse;

public class FileServingFilter implements Filter {
	
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., " +
        "5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2015 " +
        "- All Rights reserved. US Government Users Restricted Rights - Use, " +
        "duplication or disclosure restricted by GSA ADP Schedule Contract " +
        "with Example Corp.";
    
	private static final String LOG_CLASS = FileServingFilter.class.getName();
	private static final Level LOG_LEVEL = Level.FINER;
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);	
	
	private static final String DEFAULT_PREFIX_KEY   = "default.prefix";
	private static final String DEFAULT_PREFIX_VALUE = "/portal";
	
    private static final String J_SECURITY_CHECK = "/j_security_check";
    private static final String J_SECURITY_CHECK_SLASH = "/j_security_check/";
	
	private ServletContext servletCtx = null; 
	
	private String defaultMapping = null;
	/**
	 * One compiled pattern per servlet mapping found at init, matched by hasMapping against
	 * context-relative paths.
	 */
	private Set<Pattern> servletMappings = new HashSet<Pattern>();

	public void init(FilterConfig filterCfg) throws ServletException {
		boolean log = LOGGER.isLoggable(LOG_LEVEL);
		if (log)
			LOGGER.entering(LOG_CLASS, "init(config)", new Object[] {filterCfg });
		
		servletCtx = filterCfg.getServletContext();
		// The init parameter wins when it is set, otherwise the fallback is used, so after init
		// defaultMapping is never null.
		defaultMapping = getNoneNullValue(
				filterCfg.getInitParameter(DEFAULT_PREFIX_KEY), 
				DEFAULT_PREFIX_VALUE);
		if (log)
			LOGGER.logp(LOG_LEVEL, LOG_CLASS, "init(config)", 
					"defaultMapping: {0}", new Object[] { defaultMapping });
		
		for (Map.Entry<String, ? extends ServletRegistration> entry : servletCtx.getServletRegistrations().entrySet()) {
			String servletName = entry.getKey();
			if (log)
				LOGGER.logp(LOG_LEVEL, LOG_CLASS, "init(config)", 
						"servletName: {0}", new Object[] { servletName });
			
			ServletRegistration reg = entry.getValue();
			if (reg != null && reg.getMappings() != null) {
				for (String mapping : reg.getMappings()) {
					if (log)
						LOGGER.logp(LOG_LEVEL, LOG_CLASS, "init(config)",
								"mapping: {0}", new Object[] { mapping });
					
					if (mapping.startsWith(defaultMapping + "/")) {
						// raw default mapping (no checking required -> ignoring)
						if (log)
							LOGGER.logp(LOG_LEVEL, LOG_CLASS, "init(config)",
									"mapping starts with default mapping -> ignoring");
						continue;
					} else {
						String regexp = toRegexp(mapping);
						if (log)
							LOGGER.logp(LOG_LEVEL, LOG_CLASS, "init(config)", 
									"regexp : {0}", new Object[] { regexp });
						servletMappings.add(Pattern.compile(regexp));
					}
				}
			}
		}
		if (log)
			LOGGER.exiting(LOG_CLASS, "init(config)");
	}

	public void destroy() {
		return;
	}

	public void doFilter(ServletRequest req, ServletResponse resp, FilterChain chain) 
			throws IOException, ServletException {
		boolean log = LOGGER.isLoggable(LOG_LEVEL);
		if (log)
			LOGGER.entering(LOG_CLASS, "doFilter(req, res, chain)", new Object[] { req, resp, chain });
		
		HttpServletRequest httpReq = (HttpServletRequest) req;
		HttpServletResponse httpResp = (HttpServletResponse) resp;

		// check if url-path contains '/./' segments -> if so, do a redirect
        final String requestUri = httpReq.getRequestURI();
        // A sent redirect ends the handling here, and the client comes back with the cleaned URI.
        if (!sendRedirectForDotPaths(requestUri, httpReq, httpResp))
        {
        	// Strips the context path so the checks and the forward work on the path inside this
        	// application; for example "/ctx/home" gives "/home".
        	String uri = requestUri.substring(httpReq.getContextPath().length());

        	// defaultMapping is null only if init has not run. The checks short-circuit in order,
        	// so the resource lookup happens before the pattern scan.
        	if ( defaultMapping == null ||
        			isStaticResource(uri) || 
        			hasMapping(uri) || 
        			isJSecurityCheck(uri)) {
        		// pass through
        		if (log)
        			LOGGER.logp(LOG_LEVEL, LOG_CLASS, "doFilter(req, res, chain)", "passing through");
        		
        		chain.doFilter(req, resp);
        	} else {
        		String qryStr = httpReq.getQueryString();
        		if (qryStr != null) {
        			// The request is wrapped only when a query string is present, and the forward
        			// target then sees that query string through the wrapper's override.
        			req = new QueryStringServletRequestWrapper(httpReq, qryStr);
        		}
        		if (log)
        			LOGGER.logp(LOG_LEVEL, LOG_CLASS, "doFilter(req, res, chain)", 
        					"query String: {0}", new Object[] { qryStr });
        		
        		// Decoding comes first so that encoded forms such as "%2e%2e" are checked as ".."
        		// below.
        		String decodedUri = URLDecoder.decode(uri, Charsets.UTF8.name() );
        		if (containsParentSegment(decodedUri)) {
        			if (log)
        				LOGGER.logp(LOG_LEVEL, LOG_CLASS, "doFilter(req, res, chain)", 
        						"path leaves default mapping: {0}", new Object[] { decodedUri });
        			httpResp.sendError(HttpServletResponse.SC_NOT_FOUND);
        		} else {
        			// For example "/home" becomes "/portal/home" with the default prefix.
        			String mapped = defaultMapping + decodedUri;
        			if (log)
        				LOGGER.logp(LOG_LEVEL, LOG_CLASS, "doFilter(req, res, chain)", 
        						"forwarding to: {0}", new Object[] { mapped });
        			
        			httpReq.getRequestDispatcher(mapped).forward(req, resp);
        		}
        	}
        }

		if (log)
			LOGGER.exiting(LOG_CLASS, "doFilter(req, res, chain)");
	}
	
    /**
     * @return whether a redirect was sent
     */
    private boolean sendRedirectForDotPaths(final String requestUri, final HttpServletRequest httpReq, 
    		final HttpServletResponse httpResp)
		throws IOException
	{
    	boolean ret;
		boolean log = LOGGER.isLoggable(LOG_LEVEL);
		if (log)
			LOGGER.entering(LOG_CLASS, "sendRedirectForDotPaths(requestUri, httpReq, httpResp)");
		// Works on the full request URI, context path included, so the redirect target keeps the
		// context path. A non-null result means at least one "/./" was found.
		StringBuilder target = replaceDotPathSegments(requestUri);
        if (target != null)
        {
            final String query = httpReq.getQueryString();
            if (query != null && ! query.isEmpty())
            {
                target.append('?').append(query);
            }
            if (log)
            {
                LOGGER.log(LOG_LEVEL, "sending redirect to [{0}] ", target);
            }
            // encodeRedirectURL may add the session id when the container tracks sessions in URLs.
            httpResp.sendRedirect(httpResp.encodeRedirectURL(target.toString()));
        	ret = true;
        } else {
        	ret = false;
        }
        if (log)
			LOGGER.exiting(LOG_CLASS, "sendRedirectForDotPaths(requestUri, httpReq, httpResp)", ret);
		return ret;
	}
    
    /**
     * Replaces all '/./' segments, but no '/../'.
     * @return  <ul> 
     *              <li> return <code>null</code>, if no replacement since no 
     *                   matching segment found
     *              <li> return instance of <code>StringBuilder</code>, for 
     *                   further work on it (e.g. adding a query string)
     *          </ul>                    
     */
    private StringBuilder replaceDotPathSegments(final String uri)
    {
        boolean log = LOGGER.isLoggable(LOG_LEVEL);
        if (log)
            LOGGER.entering(LOG_CLASS, "replaceDotPathSegments(uri)", uri);
        StringBuilder ret = null;
        
        int from = 0, to = 0;
        final int len = uri.length();
        for (int i = 0; i < len; i++)
        {
            int dot = i;
            // Matches a '.' with '/' on both sides, and the bounds checks stop a dot at either end
            // from matching. For "/a/./b": at i=3, "/a/" is copied and from becomes 5, then the
            // final append adds "b", giving "/a/b".
            if (uri.charAt(i) == '.' && 
                    (i-1) >= 0 && uri.charAt(i-1) == '/' && 
                    (i+1) < len && uri.charAt(i+1) == '/')
            {
                // new found '/./'
                if (ret == null) 
                    ret = new StringBuilder(len); 
                ret.append(uri, from, dot);
                // next from behind +1 for second '/'
                i++;
                // The slash before the dot is already copied, so from skips the dot and the slash
                // after it. That slash can still serve as the left neighbour of a following "./",
                // so "/././x" yields "/x".
                from = i+1;
            }
        }
        if (ret != null && to < len)
        {
            // Copies the tail after the last match.
            ret.append(uri, from, len);
        }
        
        if (log)
            LOGGER.exiting(LOG_CLASS, "replaceDotPathSegments(uri)", ret);
        return ret;
    }
	
	private static boolean containsParentSegment(String path) {
		// Splits on both slash and backslash, so "a\..\b" also counts, while a segment such as
		// "a..b" does not.
		for (String segment : path.split("[/\\\\]")) {
			if ("..".equals(segment))
				return true;
		}
		return false;
	}
	
	private boolean isStaticResource(String uri) throws MalformedURLException {
		boolean log = LOGGER.isLoggable(LOG_LEVEL);
		if (log)
			LOGGER.entering(LOG_CLASS, "isStaticResource(path)", new Object[] { uri });
		
		// Paths ending in "/" are excluded so directory paths are not taken as files. The empty
		// check avoids calling getResource on "", since getResource requires a leading slash.
		boolean yo =
			uri != null && uri.length() > 0 && 
		    ! uri.endsWith("/") && 
		    servletCtx.getResource( uri) != null;
		
		if (log)
			LOGGER.exiting(LOG_CLASS, "isStaticResource(path)", yo);
		return yo;
	}
    
    private boolean isJSecurityCheck(String uri) {
        boolean log = LOGGER.isLoggable(LOG_LEVEL);
        if (log)
            LOGGER.entering(LOG_CLASS, "isJSecurityCheck(path)", new Object[] { uri });
        
        // Only an exact match counts, with or without a trailing slash. It lets the form-login
        // post pass down the chain instead of being forwarded.
        final boolean ret = J_SECURITY_CHECK.equals(uri)
                || J_SECURITY_CHECK_SLASH.equals(uri);
        
        if (log)
            LOGGER.exiting(LOG_CLASS, "isJSecurityCheck(path)", ret);
        return ret;
    }
	
	private boolean hasMapping(String uri) {
		boolean log = LOGGER.isLoggable(LOG_LEVEL);
		if (log)
			LOGGER.entering(LOG_CLASS, "hasMapping(path)", new Object[] { uri });
		
		boolean yo = false;
		for (Pattern p : servletMappings) {
			if (p.matcher(uri).matches()) {
				yo = true;
				break;
			}
		}
		
		if (log)
			LOGGER.exiting(LOG_CLASS, "hasMapping(path)", yo);
		return yo;
	}
	
	private String toRegexp(String mapping) {
		boolean log = LOGGER.isLoggable(LOG_LEVEL);
		if (log)
			LOGGER.entering(LOG_CLASS, "toRegexp(mapping)", new Object[] { mapping });
		
		String ret;
		if (mapping.startsWith("/") && mapping.endsWith("/*")) { 
			// path mapping
			ret = 
				Pattern.quote(mapping.substring(0, mapping.length()-2)) + 
				"(" +	"/" + ".*" + ")?";
		} else if (mapping.startsWith("*.")) {
			// extension mapping
			ret = ".*" + Pattern.quote(mapping.substring(1));
		} else if (mapping.isEmpty()) {
			// empty mapping
			ret = "/";
		} else if ("/".equals(mapping)) {
			// default mapping
			ret = "/.*";
		} else {
			// exact mapping
			ret = Pattern.quote(mapping);
		}
	    
		if (log)
			LOGGER.exiting(LOG_CLASS, "toRegexp(mapping)", ret);
	    return ret;
	}
    
	/**
	 * Returns the first non-null argument. The asserts require the last argument to be non-null,
	 * so the exception is reached only when assertions are disabled.
	 */
	private String getNoneNullValue(String ...values) {
		assert values != null;
		assert values.length > 0;
		assert values[values.length-1] != null;
		
		for (String value : values) {
		    if (value != null)
		        return value;
		}
		throw new IllegalArgumentException("no none null value was provided: " + toString(values));
	}
	
	/**
	 * Joins the non-null values with ", " and skips nulls.
	 */
	private String toString(String ...values) {
		StringBuilder sb = new StringBuilder();
		for (String value : values) {
		    if (value != null) {
		    	if (sb.length() > 0)
		    		sb.append(", ");
				sb.append(value);
		    }
		}
		return sb.toString();
	}
	
	private static final class QueryStringServletRequestWrapper extends HttpServletRequestWrapper {
		
		private final String queryStr;

		public QueryStringServletRequestWrapper(HttpServletRequest request, String queryStr) {
			super(request);
			this.queryStr = queryStr;
		}

		@Override
		public String getQueryString() {
			// Returns the query string captured from the incoming request, not what the wrapped
			// request reports.
			return queryStr;
		}
	}
}
