package com.ibm.mm.proxy.servlet;

import com.ibm.mashups.proxy.AjaxProxyService;
import com.ibm.mashups.proxy.MappingURLProvider;
import com.ibm.mashups.proxy.exceptions.AjaxProxyConfigurationException;
import com.ibm.mashups.proxy.exceptions.AjaxProxyServiceHomeException;
import com.ibm.mashups.proxy.servlet.ServletAjaxProxyServiceHome;
import com.ibm.mm.proxy.exceptions.LocalizedProxyIOException;
import com.ibm.mm.proxy.servlet.util.Helper;
import com.ibm.mm.proxy.servlet.util.RequestBean;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.InitialContext;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

/**
 * Servlet to provide generic AJAX proxy functionality.
 */
public class AjaxProxyServlet extends HttpServlet {
	protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, " +
	        ", (C) 5724-U69 Copyright IBM Corp. 2008, 2010, 2012 - All Rights reserved." +
	        " US Government Users Restricted Rights - Use, duplication or disclosure " +
	        "restricted by GSA ADP Schedule Contract with IBM Corp.";

	private final static String LOG_CLASS = AjaxProxyServlet.class.getName();
	private final static Level LOG_LEVEL = Level.FINER;
	private final static Logger LOGGER =
		Logger.getLogger( LOG_CLASS, "com.ibm.mm.proxy.resources.Messages" );

	/** Java serialization version */
	private static final long serialVersionUID = -1909517872843260064L;
	private static final String JS_FILE_SRV_PATH = "/js/proxyhelper.js";
	private static final String JS_FIlE_RES_PATH = "resources/js/proxyhelper.js";
	private static final String JS_CONTENT_TYPE = "text/javascript";
	private static final String FORM_CONTENT_TYPE = "application/x-www-form-urlencoded";
	
	private static final int BUFFER_SIZE = 4096;
	private static final String METHOD_POST = "POST";
	private static final String METHOD_PUT = "PUT";

	private static final String EMPTY_STRING = "";

	private boolean configUseJNDI = true;
	private boolean configUseCtxPathForCookies = false;
	private ServletAjaxProxyServiceHome serviceHome;

	/**
	 * {@inheritDoc}
	 */
	public void init( final ServletConfig servletConfig_p ) throws ServletException {
		final boolean loggable = LOGGER.isLoggable( LOG_LEVEL );
		if ( loggable ) {
			LOGGER.entering(
				LOG_CLASS,
				"init(config)",
				new Object[] { servletConfig_p } );
		}

		try {
			super.init( servletConfig_p );

			final String useJNDIAsString = servletConfig_p.getInitParameter( "useJNDI" );

			if ( loggable ) {
				LOGGER.log(
					LOG_LEVEL,
					"Init-Param {0}={1}",
					new String[] { "useJNDI", useJNDIAsString } );
			}

			// If useJNDI is not set or is set to anything else but
			// "false" then set configUseJNDI = true since this is the default
			if ( ( useJNDIAsString != null ) &&
				useJNDIAsString.toLowerCase(Locale.ENGLISH).equals("false") ) {
				this.configUseJNDI = false;
			}
			
			final String useCPforCookiesAsString = servletConfig_p.getInitParameter( "useCtxPathForCookies" );

			if ( loggable ) {
				LOGGER.log(
					LOG_LEVEL,
					"Init-Param {0}={1}",
					new String[] { "useCtxPathForCookies", useCPforCookiesAsString } );
			}

			// Only an explicit "true" enables configUseCtxPathForCookies;
			// it stays false by default
			if ( ( useCPforCookiesAsString != null ) &&
				useCPforCookiesAsString.toLowerCase(Locale.ENGLISH).equals("true") ) {
				this.configUseCtxPathForCookies = true;
			}

			// Look up the servlet ajax proxy service home
			this.serviceHome = getServletAjaxProxyServiceHome();
		}
		catch ( AjaxProxyConfigurationException apce_p ) {
			throw new ServletException( apce_p );
		}

		if ( this.serviceHome == null ) {
			throw new ServletException(
				"ServletAjaxProxyServiceHome lookup failed." );
		}

		if ( loggable ) {
			LOGGER.exiting(
				LOG_CLASS,
				"init(config)" );
		}
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @exception ServletException Specified by superclass.
	 */
	@SuppressWarnings("unchecked")
	protected void service(
		final HttpServletRequest httpServletRequest_p,
		final HttpServletResponse httpServletResponse_p )
		throws ServletException, IOException {

		assert this.serviceHome != null;
		assert httpServletRequest_p != null;
		assert httpServletResponse_p != null;
		
		final boolean loggable = LOGGER.isLoggable( LOG_LEVEL );
		if ( loggable ) {
			LOGGER.entering(
				LOG_CLASS,
				"service(request, response)",
				new Object[] {
					httpServletRequest_p,
					httpServletResponse_p } );
		}

		final String method = httpServletRequest_p.getMethod();
		final String queryString = httpServletRequest_p.getQueryString();
		if ( loggable ) 
		{
			LOGGER.log(
				LOG_LEVEL,
				"Method: {0}; URI: {1}; QS: {2}",
				new Object[] {
					method,
					httpServletRequest_p.getRequestURI(),
					httpServletRequest_p.getQueryString() } );
			LOGGER.log(
				LOG_LEVEL,
				"CP: {0}; SP: {1}, PI: {2} ",
				new Object[] {
					httpServletRequest_p.getContextPath(),
					httpServletRequest_p.getServletPath(),
					httpServletRequest_p.getPathInfo() });
		}
		String pathInfo;
		
		//calculate pathInfo by removing the context path and servlet path from the requestURI
		if (httpServletRequest_p.getPathInfo()==null)
		{
			final int index = httpServletRequest_p.getContextPath().length()+httpServletRequest_p.getServletPath().length();
			pathInfo = httpServletRequest_p.getRequestURI().substring(index);
		}
		else
		{
			//start at the container's path info if it is found further inside the remaining URI
			final int index = httpServletRequest_p.getContextPath().length()+httpServletRequest_p.getServletPath().length();
			final String intermediate =httpServletRequest_p.getRequestURI().substring(index);
			final int start = intermediate.indexOf(httpServletRequest_p.getPathInfo());
			if (start>0)
			{
				pathInfo = intermediate.substring(start);
			}
			else
			{
				pathInfo = intermediate;
			}
		}
		if (loggable)
		{
			LOGGER.log(
				LOG_LEVEL,
				"PathInfo: {0}",
				pathInfo);
		}
		
		HttpURLConnection connection = null;
		try {
			final AjaxProxyService proxyService = getAjaxProxyService( httpServletRequest_p, httpServletResponse_p );
			assert proxyService != null;
			
			final String targetPath;
			
			//If the proxyService object implements the MappingURLProvider interface
			//then use the mapping URL in order to compute the target URL
			if ( proxyService instanceof MappingURLProvider ) {
				final MappingURLProvider mProvider = (MappingURLProvider) proxyService;
				targetPath = mProvider.getMappingURL();
				if ( loggable )
				{
					LOGGER.log(
						LOG_LEVEL,
						"Proxy service is an instance of mapping provider, targetPath: {0}" , targetPath);
				}
			} else {
				targetPath = null;
			}

			final RequestBean rb;
			//if targetPath is null then use the path info and query string to compute the target URL
			//only return the proxyhelper script if there was no mapping-url
			if (targetPath == null)
			{
				if ( pathInfo.endsWith( JS_FILE_SRV_PATH ) ) {
					if ( loggable ) {
						LOGGER.log(
							LOG_LEVEL,
							"Request for proxy JavaScript file" );
					}
					serveProxyJSFile( httpServletRequest_p, httpServletResponse_p );
					if ( loggable ) {
						LOGGER.exiting(
							LOG_CLASS,
							"service(request, response)" );
					}
					return;
				}
				else
				{
					try
					{
						rb = new RequestBean( pathInfo, queryString );
					}
					catch (MalformedURLException mue)
					{
						if (LOGGER.isLoggable(Level.SEVERE))
						{
							LOGGER.log(
									Level.SEVERE, 
									"Invalid invocation of ajax proxy: \nCP= {0}\nSP= {1}\nPI= {2}\nURI= {3}.", 
									new Object[] { 
											httpServletRequest_p.getContextPath(),
											httpServletRequest_p.getServletPath(),
											httpServletRequest_p.getPathInfo(),
											httpServletRequest_p.getRequestURI()});
						}
						throw mue;
					}
				}
			}
			// In case a mapping URL exists then add the pathInfo (without its first character) to the mapping URL
			// in combination with the query string in order to compute the target URL
			else
			{
				final String semiOriginalPath = ( pathInfo.length() > 0 ) ? pathInfo.substring(1) : pathInfo;
				rb = new RequestBean(new URL(targetPath), semiOriginalPath, queryString);
			}
			
			if ( loggable ) {
				LOGGER.log(
					LOG_LEVEL,
					"Request for remote-url: {0}",
					rb );
			}

			connection = proxyService.createConnection( rb.toURL() );
			assert connection != null; // Component contract

			Helper.httpServletRequestToHttpURLConnection(
				httpServletRequest_p,
				connection,
				rb );
			connection.setRequestMethod( method );

			final byte[] buffer = new byte[BUFFER_SIZE];
			// If method is POST or PUT then copy input stream to new output stream
			if ( METHOD_POST.equalsIgnoreCase( method ) ||
				METHOD_PUT.equalsIgnoreCase( method ) ) {
				if ( loggable ) {
					LOGGER.log(
						LOG_LEVEL,
						"POST or PUT found as method, redirecting InputStream" );
				}
				connection.setDoOutput( true );
				final OutputStream out = connection.getOutputStream();
				final long bytesWritten = copy( httpServletRequest_p.getInputStream(), out, buffer );
				
				// If no bytes were copied and the content type is application/x-www-form-urlencoded
				// then rebuild the body from the request parameters
				final String contentType = httpServletRequest_p.getContentType(); 
				final String contentTypeLower = (contentType!= null ? contentType.toLowerCase() : EMPTY_STRING);
				if (loggable)
				{
					LOGGER.log(
							LOG_LEVEL,
							"Found content-type is {0}",
							contentTypeLower );
					
				}
                
                if ( contentTypeLower.indexOf(FORM_CONTENT_TYPE)==0 &&
                    bytesWritten == 0 )
                {
                  if (loggable)
                  {
                    LOGGER.log(
                        LOG_LEVEL,
                        "Content-Type is {0} and length of copied bytes is 0," +
                        " recreating input stream", contentTypeLower );
                    
                  }

                  String encoding = null;
                  Charset cs = null;
                  try {
                    encoding = httpServletRequest_p.getCharacterEncoding();
                    if (loggable)
                    {
                      LOGGER.log(
                          LOG_LEVEL,
                          "Request encoding is {0}",
                          encoding );
                    }
                    if ( encoding == null) {
                      final String acceptEncoding = httpServletRequest_p.getHeader("Accept-Charset");
                      if (loggable)
                      {
                        LOGGER.log(
                            LOG_LEVEL,
                            "Accepted-Charset is {0}",
                            acceptEncoding );
                      }
                      
                      if (acceptEncoding != null) {
                        final String[] charSetEntries = acceptEncoding.split(",");
                        if (charSetEntries.length > 0) {
                          final String[] entryFields = charSetEntries[0].split(";");
                          if (entryFields.length > 0) {
                            // use the first accepted charset
                            encoding = entryFields[0];
                          }
                        }
                      }
                    }

                    if (encoding != null) {
                    	encoding = encoding.toUpperCase();
                      if (loggable)
                      {
                        LOGGER.log(
                            LOG_LEVEL, 
                            "Creating charset object for String {0}",
                            encoding );                        
                      }
                      cs = Charset.forName(encoding);
                    }
                  } 
                  catch (Exception e)
                  {
                    if (loggable)
                    {
                      LOGGER.log(
                          LOG_LEVEL,
                          "An exception has occured while trying" +
                          " to figure out the charset",
                          e );  
                    }
                    
                  } finally {
                    if (cs == null) {
                      if (loggable)
                      {
                        LOGGER.log(
                            LOG_LEVEL,
                            "Defaulting to {0} as charset",
                            "UTF-8" );                        
                      }
                      encoding = "UTF-8";
                      cs = Charset.forName(encoding);
                    }
                  }
                  
                  final Map<String, String[]> params = httpServletRequest_p.getParameterMap();
                  final Map<String, List<String>> queryParams = getQueryParameterMap(queryString,
                      encoding);
                  final Writer writer = new OutputStreamWriter(
                      out, cs);

                  boolean bytesWrittenSeparator = false;
                  final Set<String> keys = params.keySet();
                  if (keys.size() > 0 && bytesWritten > 0) {
                    bytesWrittenSeparator = true;
                  }

                  for (String name : keys) {
                    final String[] ss = params.get(name);
                    final List<String> qs = queryParams.get(name);
                    for (String s : ss) {
                      if (qs != null && qs.contains(s)) {
                        if (loggable)
                        {
                          LOGGER.log(
                              LOG_LEVEL,
                              "Parameter {0} with value {1} is part of the" +
                              " query, skipping for POST Body",
                              new Object[] { name, s});                        
                        }
                        continue;
                      }

                      if (bytesWrittenSeparator) {
                        writer.write("&");
                      }
                      writer.write(URLEncoder.encode(name, encoding));
                      writer.write("=");
                      writer.write(URLEncoder.encode(s, encoding));
                      bytesWrittenSeparator = true;
                    }
                  }
                  if (loggable)
                  {
                    LOGGER.log(
                        LOG_LEVEL, 
                        "Flushing and closing writer" );                        
                  }
                  writer.flush();
                  writer.close();
                }
				
				if ( loggable ) {
					LOGGER.log(
						LOG_LEVEL,
						"Copied [{0}] bytes.", Long.valueOf( bytesWritten ) );
					LOGGER.log(
						LOG_LEVEL,
						"Closing output stream" );
				}
				out.close();
			}
			connection.connect();

			if ( loggable ) {
				LOGGER.log(
					LOG_LEVEL,
					"Processing response ..." );
			}

			final int responseStatusCode = connection.getResponseCode();
			if ( loggable ) {
				LOGGER.log(
					LOG_LEVEL,
					"Proxy connection responded with status code {0} - {1}",
					new Object[] {
						Integer.valueOf( responseStatusCode ),
						connection.getResponseMessage() } );
			}

			// Set the status before any content is written to the response
			httpServletResponse_p.setStatus( responseStatusCode );
			
			//copy some header fields from URL connection to servlet response
			//and rewrite cookies (take target path from HTTP servlet request as base)
			Helper.httpUCToHttpServletResponseWithLocationChange(
				connection,
				httpServletResponse_p,
				httpServletRequest_p,
				rb,
				this.configUseCtxPathForCookies );

			InputStream inputStream = null;
			try {
				if ( loggable ) {
					LOGGER.log(
						LOG_LEVEL,
						"Trying to set stream to the connections input stream." );
				}
				inputStream = connection.getInputStream();
			}
			catch ( IOException ioe_p ) {
				// Determine if success or error
				if ( responseStatusCode < 400 ) {
					LOGGER.log(
						Level.WARNING,
						"proxy_servlet_success_exception_1",
						connection.getURL() );
					throw ioe_p;
				}
				else {
					if ( loggable ) {
						LOGGER.log(
							LOG_LEVEL,
							"The remote system answered with an error, so setting stream to error stream." );
					}

					inputStream = connection.getErrorStream();
				}
			}

			if ( inputStream != null ) {
				// Now that we have our stream, write it to the servlet response
				// output stream.
				final long out = copy(
					inputStream,
					httpServletResponse_p.getOutputStream(),
					buffer );
				if ( loggable ) {
					LOGGER.log(
						LOG_LEVEL,
						"Returned [{0}] bytes.", Long.valueOf( out ) );
				}
			}
			else {
				// This statement will force a content-length value of zero
				// bytes in the HTTP servlet response.
				if ( loggable ) {
					LOGGER.log(
						LOG_LEVEL,
						"No content available to write to output stream; setting response content length to zero." );
				}
				httpServletResponse_p.setContentLength( 0 );
			}
		}
		catch ( IOException ioe_p ) {
			LOGGER.log(
				Level.WARNING,
				"proxy_servlet_unexpected_problem_0",
				ioe_p );
			throw new LocalizedProxyIOException(
				"proxy_servlet_unexpected_problem_0",
				ioe_p,
				httpServletRequest_p.getLocale() );
		}
		catch ( AjaxProxyServiceHomeException apshe_p ) {
			throw new ServletException( apshe_p );
		}
		finally {
			if ( connection != null ) {
				connection.disconnect();
			}
		}

		if ( loggable ) {
			LOGGER.exiting(
				LOG_CLASS,
				"service(request, response)" );
		}
	}

	private Map<String, List<String>> getQueryParameterMap(
		final String queryString_p,
		final String charsetString_p )
		throws UnsupportedEncodingException {

		final boolean loggable = LOGGER.isLoggable( LOG_LEVEL );
		if ( loggable ) {
			LOGGER.entering(
				LOG_CLASS,
				"getQueryParameterMap(queryString, charsetString)",
				new Object[] { queryString_p, charsetString_p } );
		}

		final Map<String, List<String>> map = new HashMap<String, List<String>>();

		// Only work with non-null query strings
		if ( queryString_p != null ) {
			final String[] queryParameterPairs = queryString_p.split( "&" );
			for ( final String queryParameterPair : queryParameterPairs ) {
				final String[] queryParameterPairMembers = queryParameterPair.split( "=", 2 );
				// 2nd one needs to be decoded
				final String queryParameterKey = queryParameterPairMembers[0];
				final String queryParameterValue = URLDecoder.decode(
					(( queryParameterPairMembers.length == 2 ) ? queryParameterPairMembers[1] : EMPTY_STRING ),
					charsetString_p);
				List<String> values = map.get( queryParameterKey );
				if ( values == null ) {
					values = new ArrayList<String>();
					map.put( queryParameterKey, values );
				}
				values.add(queryParameterValue);
			}
		}

		if ( loggable ) {
			LOGGER.exiting(
				LOG_CLASS,
				"getQueryParameterMap(queryString, charsetString)",
				map );
		}

		return map;
	}

	/**
	 * Copies data from one stream into another. Closes the input
	 * stream, but neither flushes nor closes the output stream.
	 * 
	 * @param in_p The input stream; if <code>null</code>, nothing is copied.
	 * @param out_p The output stream.
	 * @param buffer_p A buffer to use during the transaction; assumed to be
	 *                 non-<code>null</code>.
	 * @return The total number of bytes transferred.
	 * @exception IOException If there is an i/o problem.
	 */
	private static long copy(
		final InputStream in_p,
		final OutputStream out_p,
		final byte[] buffer_p )
		throws IOException {
		final boolean loggable = LOGGER.isLoggable( LOG_LEVEL );
		if ( loggable ) {
			LOGGER.entering(
				LOG_CLASS,
				"copy(in, out, buffer)",
				new Object[] { in_p, out_p } );
		}

		long total = 0;

		if ( in_p == null ) {
			return 0l;
		}

		int bytesRead = -1;
		while ( (bytesRead = in_p.read( buffer_p )) != -1 ) {
			out_p.write( buffer_p, 0, bytesRead );
			total += bytesRead;
		}

		in_p.close();

		if ( loggable ) {
			LOGGER.exiting(
				LOG_CLASS,
				"copy(in, out, buffer)",
				Long.valueOf( total ) );
		}

		return total;
	}

	/**
	 * Serves the proxy helper JavaScript file from the class path.
	 * 
	 * @param servletRequest_p The servlet request.
	 * @param servletResponse_p The servlet response.
	 * @exception IOException If there is a problem serving the response.
	 */
	private void serveProxyJSFile(
		final HttpServletRequest servletRequest_p,
		final HttpServletResponse servletResponse_p )
		throws IOException {

		final boolean loggable = LOGGER.isLoggable( LOG_LEVEL );
		if ( loggable ) {
			LOGGER.entering(
				LOG_CLASS,
				"getServletAjaxProxyServiceHome()",
				new Object[] {} );
		}

		servletResponse_p.setContentType( JS_CONTENT_TYPE );
		final ClassLoader mycl = AjaxProxyServlet.class.getClassLoader();
		final InputStream jsFileIS = mycl.getResourceAsStream( JS_FIlE_RES_PATH );
		final OutputStream out = servletResponse_p.getOutputStream();
		copy(
			jsFileIS,
			out,
			new byte[BUFFER_SIZE] );
		out.flush();

		if ( loggable ) {
			LOGGER.exiting(
				LOG_CLASS,
				"getServletAjaxProxyServiceHome()" );
		}
	}

	/**
	 * Returns the Servlet ajax proxy service home or <code>null</code> if the extension point or extension is not found.
	 * 
	 * @return The Servlet ajax proxy service home or <code>null</code> if the extension point or extension is not found.
	 * @exception AjaxProxyConfigurationException If there is a problem creating the service home.
	 */
	protected ServletAjaxProxyServiceHome getServletAjaxProxyServiceHome()
		throws AjaxProxyConfigurationException {

		ServletAjaxProxyServiceHome servletAjaxProxyServiceHome = null;

		IExtensionRegistry extReg = null;

		IExtensionPoint extPnt = null;

		if ( this.configUseJNDI ) {
			extReg = getExtensionRegistry( true );
		}

		if ( extReg != null ) {
			extPnt = extReg.getExtensionPoint( "com.ibm.mm.proxy.common.ajaxProxyServiceHome" );
		}

		if ( extPnt == null ) {
			extReg = getExtensionRegistry( false );
			extPnt = extReg.getExtensionPoint( "com.ibm.mm.proxy.common.ajaxProxyServiceHome" );
		}

		if ( extPnt != null ) {
			final IExtension extension = extPnt.getExtension( "com.ibm.mm.proxy.common.defaultServletAjaxProxyServiceHome" );
			if ( extension != null ) {
				final IConfigurationElement[] configElements = extension.getConfigurationElements();
				try {
					servletAjaxProxyServiceHome = (ServletAjaxProxyServiceHome) configElements[0].createExecutableExtension( "class" );
				}
				catch ( CoreException ce_p ) {
					throw new AjaxProxyConfigurationException(
						"Problem while creating AjaxProxyServiceHome", ce_p );
				}
			}
			else {
				LOGGER.warning( "Extension com.ibm.mm.proxy.common.defaultServletAjaxProxyServiceHome not found." );
			}
		}
		else {
			LOGGER.warning( "Extension point com.ibm.mm.proxy.common.ajaxProxyServiceHome not found." );
		}

		return servletAjaxProxyServiceHome;
	}

	/**
	 * Returns the ajax proxy service or <code>null</code> if one cannot be found.
	 * 
	 * @param servletRequest_p The http servlet request instance.
	 * @param servletResponse_p The http servlet response instance.
	 * @return The ajax proxy service or <code>null</code> if one cannot be found.
	 * @exception AjaxProxyServiceHomeException If there is a problem retrieving the home.
	 */
	protected AjaxProxyService getAjaxProxyService(
		final HttpServletRequest servletRequest_p,
		final HttpServletResponse servletResponse_p )
		throws AjaxProxyServiceHomeException {

		return this.serviceHome.getAjaxProxyService(
			servletRequest_p,
			servletResponse_p );
	}

	/**
	 * Returns the extension registry or <code>null</code> if one cannot be found.
	 * 
	 * @return The extension registry or <code>null</code> if one cannot be found.
	 */
	protected IExtensionRegistry getExtensionRegistry() {

		IExtensionRegistry extensionRegistry = null;

		if ( this.configUseJNDI ) {
			extensionRegistry = getExtensionRegistry( true );
		}

		if ( extensionRegistry == null ) {
			extensionRegistry = getExtensionRegistry( false );
		}

		return extensionRegistry;
	}

	/**
	 * Returns the extension registry or <code>null</code> using JNDI or the default extension registry.
	 * 
	 * @param useJNDI_p If <code>true</code> then return the extension registry obtained using JNDI, if any.
	 *            If <code>false</code> then return the default extension registry of the platform.
	 * @return The extension registry or <code>null</code> if one cannot be found.
	 */
	protected IExtensionRegistry getExtensionRegistry(
		final boolean useJNDI_p ) {

		final boolean loggable = LOGGER.isLoggable( LOG_LEVEL );
		if ( loggable ) {
			LOGGER.entering(
				LOG_CLASS,
				"getExtensionRegistry(useJNDI)",
				new Object[] { Boolean.valueOf( useJNDI_p ) } );
		}

		IExtensionRegistry extReg = null;
		if ( useJNDI_p ) {
			try {
				final InitialContext jndiContext = new InitialContext();
				final String lookup = "services/extensionregistry/global";
				extReg = (IExtensionRegistry)jndiContext.lookup( lookup );
			}
			catch ( Throwable t_p ) {
				if ( loggable ) {
					LOGGER.logp(
						LOG_LEVEL,
						LOG_CLASS,
						"getExtensionRegistry(useJNDI)",
						"Extension registry lookup failed. ",
						t_p );
				}
			}
		}
		else {
			extReg = Platform.getExtensionRegistry();
		}

		if ( loggable ) {
			LOGGER.exiting(
				LOG_CLASS,
				"getExtensionRegistry(useJNDI)",
				extReg );
		}
		return extReg;
	}
}
