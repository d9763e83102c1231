package com.ibm.wps.wsrp.cmd;

import com.ibm.wps.command.wsrp.WsrpCommandMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.portletserviceregistry.PortletServiceRegistry;
import com.ibm.wps.state.utils.Base64;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashSet;
import java.util.Set;

import javax.wsdl.xml.WSDLLocator;

import org.apache.jetspeed.portlet.service.ContentAccessService;
import org.apache.jetspeed.portlet.service.PortletService;
import org.apache.jetspeed.portlet.service.PortletServiceException;
import org.apache.jetspeed.portlet.service.PortletServiceNotFoundException;
import org.apache.jetspeed.portlet.service.PortletServiceUnavailableException;
import org.xml.sax.InputSource;

/**
 * A WSDLLocator allowing to access wsdl documents with own content access services. This 
 * implementation uses the JetSpeed ContentAccessService to serve content.
 */
public class WSDLLocatorImpl implements WSDLLocator 
{

    /**
     * The logger.
     */
	private static final Logger logger = LogManager.getLogManager().getLogger(WSDLLocatorImpl.class);

	/**
	 * The original wsdl definition to import. This will reference the wsdl entrypoint.
	 */
	private String originalURI;


    /**
	 * The last used documentbase.
	 */
	private String lastURI;

	/**
	 * The URL for the original URI.
	 */
	private final URL originalURL;
	/**
	 * The processed documents. Here we keep track of processed documents. 
	 */
	private final Set processedURLs = new HashSet();

	/**
	 * The credentials for basic authorization.
	 */
	private final String credentials;

	/**
	 * The ContentAccessService instance.
	 */
	private static ContentAccessService contentAccessService;

	static {
		// Runs once per class load. If the lookup fails, contentAccessService stays null and every
		// URI is opened directly as a URL.
		try {
			PortletService aService = PortletServiceRegistry
					.getPortletService(ContentAccessService.class);
			if (aService != null && aService instanceof ContentAccessService) 
            {
				contentAccessService = (ContentAccessService) aService;
			} 
		} catch (PortletServiceNotFoundException e) {
            logger.text(101, "<init>", "Unable to load content access service.");
		} catch (PortletServiceUnavailableException e) {
            logger.text(101, "<init>", "Unable to load content access service.");
		}
	}		
	
	/**
	 * Creates a instance with an URI as documentbase.
	 * This URI must be valid and well formated.
	 * 
	 * @param aURI
	 *            The URI to be used as documentbase.
	 * @throws MalformedURLException 
	 */
	public WSDLLocatorImpl(String aURI) throws MalformedURLException
	{
		originalURI = aURI;
		// A malformed URI fails here with MalformedURLException, before credentials are prepared.
		this.originalURL = new URL(this.originalURI);
		// prepare the credentials if any...
		String userInfo = this.originalURL.getUserInfo();
		if (userInfo != null) {
			// the credentials are taken from the user info of the URL
			this.credentials = Base64.encodeString(userInfo, false);
		} 
        else 
        {
			// else there are no credentials to be used.
			this.credentials = null;
		}
	}

	/**
	 * Creates an InputSource from the base URI for use as a parameter to the
	 * WSDL4J API.
	 */
	public InputSource getBaseInputSource() 
	{
	    // Uses the external form, the same string form used for imports, so the base document is
	    // recognised when a later import refers back to it.
	    return getSource(this.originalURL.toExternalForm());
	}

	/**
	 * Returns the original URI.
	 */
	public String getBaseURI() {
		return this.originalURI;
	}

	/**
	 * Creates an InputSource from the specified URI base (actually, uses the
	 * importURI to find parent import context) and the specified relative
	 * URI.
	 */
	public InputSource getImportInputSource(String parent, String rel) 
	{
	    if(logger.isLogging(112))
	    {
	        logger.entry(112, "getImportInputSource(String, String)", parent, rel);
	    }

        URL parentURL;
        try
	    {
	        parentURL = new URL(parent);
	    }
	    catch(MalformedURLException parentException)
	    {
            // Returning null is the only way to report a failed import to WSDL4J, because no
            // checked exception can be thrown here.
            logger.message(100, "getImportInputSource(String, String)", WsrpCommandMessages.NOT_A_VALID_URL_1, new Object[] {parent}, parentException);
	        return null;
	    }

	    try
	    {
            // rel is resolved against parent. An absolute rel replaces the parent entirely.
            URL absURL = new URL(parentURL, rel);
	        return this.getSource(absURL.toExternalForm());
	    }
	    catch(MalformedURLException e)
	    {
	        logger.message(100, "getImportInputSource(String, String)", WsrpCommandMessages.NOT_A_VALID_URL_1, new Object[] {rel}, e);
	    }
	    
	    if(logger.isLogging(112))
	    {
	        logger.exit(112, "getImportInputSource(String, String)");
	    }
	    return null;
	}

	/**
	 * Returns the most recently used import URI.
	 */
	public String getLatestImportURI() 
	{
		return lastURI;
	}
	
	/**
	 * Helper method for context access.
	 */
	protected InputSource getSource( String uri )
	{
		if (logger.isLogging(112)) {
			logger.entry(112, "getSource(String)", uri);
		}

		try
		{
		    // prevent cyclic references
		    if(processedURLs.contains(uri))
		    {
		        throw new IllegalStateException("Detected cyclic reference in document \'" + uri + "\'.");
		    }
		    
		    // process this URI...
		    processedURLs.add(uri);
		    // save this uri for later imports
		    lastURI = uri;
		
			// Try to access a valid URL for the URI
			URL fURL = getURL(uri);
			
			URLConnection connection = fURL.openConnection();
			if (connection instanceof HttpURLConnection) {
				if (credentials != null && isSameOrigin(new URL(uri))) {
					// The header must be set before getInputStream, which sends the request.
					connection.setRequestProperty("Authorization",
							"Basic "+ credentials);
				}
				return new InputSource(connection.getInputStream());
			} 
            // default allowing basic streaming
			return new InputSource(connection.getInputStream());
		} 
        catch (MalformedURLException e) 
		{
			// this is bad as we are in the wsdl4j api and cannot throw an exception. so log it here
			// and return null
            logger.message(100, "getSource(String)", WsrpCommandMessages.NOT_A_VALID_URL_1, new Object[] {uri}, e);
		} 
		catch (IOException ioException) 
		{
            logger.message(100, "getSource(String)", WsrpCommandMessages.ERROR_READING_WSDL_2, new Object[] {uri, ioException.getMessage() }, ioException);
		}
		if (logger.isLogging(112)) {
			logger.exit(112, "getSource(String)");
		}
		return null;
	}
	
	/**
	 * Checks whether the given URL has the protocol, host and port of the original URL.
	 */
	private boolean isSameOrigin(URL aURL) {
		int port = aURL.getPort() == -1 ? aURL.getDefaultPort() : aURL.getPort();
		int originalPort = originalURL.getPort() == -1 ? originalURL.getDefaultPort() : originalURL.getPort();
		return originalURL.getProtocol().equalsIgnoreCase(aURL.getProtocol())
				&& originalURL.getHost().equalsIgnoreCase(aURL.getHost())
				&& port == originalPort;
	}

	/**
	 * Extracts the URL from the content access service.
	 * 
	 * @param uri
	 * @return A URL matching the uri parameter.
	 * @throws MalformedURLException 
	 */
	private URL getURL(String uri) throws MalformedURLException {
		URL fURL = null;
		if (contentAccessService != null) 
        {
			try {
				// If the content access service fails, the URI is opened directly as a plain URL
				// instead.
				fURL = contentAccessService.getURL(uri, null, null);
			} 
            catch (PortletServiceException serviceException) 
            {
				logger.text(101, "getSource(String)", "Content Access Service cannot be used.", serviceException);
				fURL = new URL(uri);
			}
		} 
        else 
        {
			fURL = new URL(uri);
		}
		return fURL;
	}
}
