package com.ibm.wps.portlets.eip;

import com.ibm.wps.portlets.AbstractMVCController;
import com.ibm.wps.portlets.AbstractPortletController;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.io.Writer;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.xml.transform.Templates;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletLog;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSettings;
import org.apache.jetspeed.portlet.UnavailableException;
import org.apache.jetspeed.portlet.service.ContentAccessService;
import org.apache.jetspeed.portlet.service.PortletServiceException;

/**
 * Base controller for the EIP portlets: loads the configuration and
 * transforms XML from the EIP server with XSL stylesheets.
 */
public class EIPBaseController extends AbstractMVCController implements EIPConstants {
    
    static private final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-B88, (C) Copyright Acme Software 2001, 2002 - All Rights reserved.";
    
	/** Indicates whether stylesheets should be cached */
	protected boolean xslCache = true;
	/** Debugging flag */
	protected boolean debug = false;
	/** Map for storing compiled stylesheets */
	protected Hashtable precompiledXsl = new Hashtable();
    /** Logging */
    protected PortletLog log;

	/** Root URL of the EIP server for accessing XML resources */
	protected String eipServerURL;

	/** Cached class of the content access service */
	static Class contentAccessServiceClass;
	
	/**
	 * The debug flag is sampled once here. Later changes to the log level do not switch the debug
	 * output on or off.
	 */
	public void init(PortletConfig cfg) throws UnavailableException {
		super.init( cfg );
        // initialize the logging
        log = getPortletLog();
		
		// Check if debugging is enabled
		debug = log.isDebugEnabled();
	}
	
	/**
	 * Called on every doView. Caching is off only for "no", "false" or "off" in any case; a
	 * missing or other value keeps it on. A missing eipurl makes the portlet unavailable.
	 */
	protected void loadConfig(PortletSettings set) throws UnavailableException {
		// Get cache configuration value.
        String xslCacheStr = set.getAttribute(CONFIG_XSLCACHE);
        if ( xslCacheStr != null && 
             ( 
               xslCacheStr.equalsIgnoreCase("no") ||
               xslCacheStr.equalsIgnoreCase("false") ||
               xslCacheStr.equalsIgnoreCase("off")
             )
           ) {
			xslCache = false;
        } else {
        	xslCache = true;
        }
		
        // Obtain the EIP server URL from the configuration
        eipServerURL = set.getAttribute(CONFIG_EIPSERVERURL);
        if (debug) {
            log.debug("FederatedSearchController.loadConfig: eipServerURL = " + eipServerURL);
        }
        if (eipServerURL == null) {
            String err = "FederatedSearchController.loadConfig: Required configuration attribute eipServerURL is null";
            log.error(err);
            throw new UnavailableException(err);
		}
		
	}
	
	/**
	 * Same as the writer variant, but returns the whole output as a string.
	 */
	protected String transformXML( String xmlUrl, String xslName, Hashtable xslParams, PortletRequest request, PortletResponse response ) throws EIPException {
        StringWriter writer = new StringWriter();
        transformXML( xmlUrl, xslName, xslParams, writer, request, response );
        return writer.toString();
	}
	
	/**
	 * Order: get the compiled stylesheet, open the XML, create a transformer, set parameters,
	 * transform. Every failure is reported as an EIPException carrying an ERROR_* code.
	 */
	protected void transformXML( String xmlUrl,
									String xslName, 
	                                Hashtable xslParams,
									Writer writer,
									PortletRequest request,
                                    PortletResponse response ) throws EIPException  {
									
		if (debug) {
			log.debug("EIPBaseController: transformXML called with xmlUrl=" + xmlUrl + ", xslName=" + xslName);
		}
											
		// The stylesheets are loaded as resources of the portlet context,
		// so the path is given relative to that context.
		String xslPath = xslName;
		if (debug) {
			log.debug("EIPBaseController: xslPath = " + xslPath);
		}
			
		Templates templates = null;
		
		if (xslCache) {
			// Compiled stylesheets are cached per path.
			synchronized(precompiledXsl) {
				templates = (Templates) precompiledXsl.get(xslPath);
				if (templates==null) {
					TransformerFactory transformerFactory = TransformerFactory.newInstance();
					// Load the stylesheet from the portlet context
					InputStream xslStream = this.getPortletConfig().getContext().getResourceAsStream(xslPath);
					// A missing resource yields null. Nothing is cached then, so a later call
					// tries again.
					if (xslStream==null) {
						log.error("EIPBaseController: Could not read resource: " + xslPath);
						throw new EIPException( ERROR_IOREAD, xslPath );
					}
					try {
						templates = transformerFactory.newTemplates(new StreamSource(xslStream));
					} catch (TransformerConfigurationException e) {
						log.error("EIPBaseController: Could not instantiate templates object for xsl path: " + e.getMessage(), e);
						throw new EIPException( ERROR_XSLTSAX, xslPath );
					} finally {
						try { xslStream.close(); } catch (IOException e) { }
					}
					// Tempaltes object is stored in the hash to avoid the costs of
					// compilation if later requested again
					precompiledXsl.put( xslPath, templates );
				}
			}
		} else {
			// Without caching, every call reads and compiles the stylesheet anew.
			TransformerFactory transformerFactory = TransformerFactory.newInstance();
			// Load the stylesheet from the portlet context
			InputStream xslStream = this.getPortletConfig().getContext().getResourceAsStream(xslPath);
			if (xslStream==null) {
				log.error("EIPBaseController: Could not read resource: " + xslPath);
				throw new EIPException( ERROR_IOREAD, xslPath );
			}
			try {
				templates = transformerFactory.newTemplates(new StreamSource(xslStream));
			} catch (TransformerConfigurationException e) {
				log.error("EIPBaseController: Could not instantiate templates object for xsl path: " + e.getMessage(), e);
				throw new EIPException( ERROR_XSLTSAX, xslPath );
			} finally {
				try { xslStream.close(); } catch (IOException e) { }
			}
		}
		if (debug) {
			log.debug("EIPBaseController: Instantiaged an XSL transformer factory.");
		}
	
		// Load the xml document to transform
		StreamSource docSource = null;
        try {
        	docSource = new StreamSource( getHTTPInputStream(xmlUrl,request,response) );
        } catch ( MalformedURLException e) {
			log.error("EIPBaseController: Malformed URL Exception while creating xml Url: " + xmlUrl, e);
			throw new EIPException(ERROR_NETBADURL,xmlUrl,e.getMessage());
		} catch ( IOException e ) {
			log.error("EIPBaseController: IO Exception while opening xml url: " + xmlUrl, e);
			throw new EIPException(ERROR_NETIOREAD,xmlUrl,e.getMessage());                            
		}
            
        // create Transformer object
        Transformer transformer = null;
        try {
           // A Templates object is shared across threads, whereas a Transformer is not. So each
           // call gets its own transformer.
           transformer = templates.newTransformer();
        } catch (TransformerConfigurationException e) {
            log.error("EIPBaseController: Could not instantiate transformer object for xsl path: " + e.getMessage(), e);
            try { docSource.getInputStream().close(); } catch (IOException x) { }
            throw new EIPException(ERROR_XSLTSAX,xslPath);
        }
        // Keys and values must be Strings, or the casts throw ClassCastException.
        if (xslParams!=null) {
            Enumeration keys = xslParams.keys();
            while (keys.hasMoreElements()) {
                String name = (String) keys.nextElement();
                String value = (String) xslParams.get(name);
		transformer.setParameter(name,value);
	    }
	}
	
	// Transformation is executed and result written to the given writer
	try{
	    // The XML stream is parsed here. Parse and stylesheet errors are reported with the XML
	    // URL, not the stylesheet path.
	    transformer.transform( docSource, new StreamResult(writer) );
	} 
	catch( TransformerException e ){
		log.error("EIPBaseController: SAX Exception while transforming source", e );
		throw new EIPException( ERROR_XSLTSAX,xmlUrl,e.getMessage());
	} finally {
		try { docSource.getInputStream().close(); } catch (IOException x) { }
	}

	}

	/**
	 * First tries a direct URL connection, and on any exception falls back to the
	 * ContentAccessService. Every failure of the fallback ends as a plain IOException.
	 */
	protected InputStream getHTTPInputStream( String urlS, PortletRequest request, PortletResponse response )
		throws MalformedURLException,IOException {
		URL contentURL = null;
        // Try a plain URL connection first; fall back to the
        // content access service if that fails.
		try {
			if (debug) {
				log.debug("Attempting regular URL");
			}
            return new URL(urlS).openStream();
        } catch ( Exception e ) {
        	// ignore it and fall back to the content access service.
        }
		try{
			try{
	            if (debug) {
					log.debug("Obtaining contentAccessService for eip server: "+urlS);
				}
	            // retrieve the service
	            PortletContext context = getPortletConfig().getContext();
	            // The service class is looked up once and kept in a static field. Concurrent first
	            // calls may each look it up, but they store the same Class.
	            ContentAccessService contentAccessservice = (ContentAccessService)
	                    context.getService(
	                        contentAccessServiceClass != null ? contentAccessServiceClass : 
	                        (contentAccessServiceClass = classForName( "org.apache.jetspeed.portlet.service.ContentAccessService"))
	                        );
				// get the content URL
	            contentURL = contentAccessservice.getURL( urlS, request, response );
				// A null URL from the service counts as a failure, just like an exception.
				if (contentURL==null) {
					throw new IOException("Unable to obtain url from contentAccessService.");
			    }
	            if (debug) {
					log.debug("Obtained content url: " + contentURL);
				}
	            // open the URL stream
	            return contentURL.openStream();
	        }
	        catch( PortletServiceException ex ){
	            log.error("EIPBaseController: ContentAccessPortletService error: ", ex );
	            throw new IOException(ex.getMessage());
	        }
        }
        catch( Exception x ) {
            throw new IOException("Could not open URL " + urlS);
        }
	}
	/**
	 * Generates a full URI for a server relative resource. The relative path is appended
	 * to the configured server root i.e. the value of the portlet setting named eipurl.
	 */
	protected String getEIPPath( String uri ){
		StringBuffer path = new StringBuffer();
		//append the EIP server URL first
		if( eipServerURL != null ) {
			path.append( eipServerURL );
			if (!eipServerURL.endsWith("/"))
				path.append('/');
			if (uri.startsWith("/"))
				path.append( uri.substring(1) );
			else
				path.append(uri);
			}
		return path.toString();
	}

	/**
	 * Applies the same rules as loadConfig, including UnavailableException when eipurl is missing.
	 */
	public void initConcrete(PortletSettings portletSettings) throws UnavailableException {
		loadConfig(portletSettings);
	}

	/**
	 * Turns the checked ClassNotFoundException into an Error so the lookup can sit inline inside
	 * the getService expression.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		}catch(ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
