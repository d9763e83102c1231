package com.ibm.wps.portlets.ocs;

import com.ibm.wps.portlets.AbstractPortletController;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

import javax.xml.transform.Result;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.UnavailableException;
import org.apache.jetspeed.portlet.service.ContentAccessService;
import org.apache.jetspeed.portlet.service.PortletServiceException;
import org.apache.xalan.xslt.XSLTInputSource;
import org.apache.xalan.xslt.XSLTProcessor;
import org.apache.xalan.xslt.XSLTProcessorFactory;
import org.apache.xalan.xslt.XSLTResultTarget;
import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
* This is the view class for the basic OCS Portlet.
*
* This class extends AbstractPortletController. Please see the
* AbstractPortletController class documentation for more information.
*/
public class WpsOCSBaseController
	extends AbstractPortletController
{

private static final String COPYRIGHT =
"Licensed Materials - Property of Sample Vendor, 5724-B88, " +
"(C) Copyright Sample Vendor 2001, 2002 - All Rights reserved.";

/** Internal representation of the OCS feeds defined in the portlet configuration.
 */
	protected WpsOCSFeedsContainer feeds = null;

/** contents of the headlines.maxcount portlet config property
 */
	protected int maxItem;
	
/** markup type (wml or html)
 */
	protected String markup =  null;


/**
 * Stylesheet url property. This is set as a portlet parameter.
 * override the parameter according to need.
 */
	protected String stylesheetURL = null;

/**
 * Content url prefix property. This is set as a portlet parameter.
 * override the parameter according to need.
 */
	protected String contentURL = null;

/**
 * Contains the (possibly) cached DOM documents of the source XML and XSL documents
 */
	protected Map domTable = new Hashtable();
	
/**
  * This init override reads the content url, stylesheet url and maxItem property values and logs them.
  * @param config PortletConfig object used to configure init values
  * @exception UnavailableException 
  */
  public void init(PortletConfig config)
        throws UnavailableException
  {
  	super.init(config);

	if (getPortletLog().isInfoEnabled()) 
		getPortletLog().info("OCSPortlet init!");

	this.contentURL = this.getPortletConfig().getInitParameter("content.url");
	this.stylesheetURL = this.getPortletConfig().getInitParameter("stylesheet.url");

	String max = this.getPortletConfig().getInitParameter("headlines.maxcount");
	this.maxItem = Integer.parseInt(max);
		
	if (getPortletLog().isInfoEnabled()) {
		getPortletLog().info("contentURL: "+contentURL);		
		getPortletLog().info("stylesheetURL: "+stylesheetURL);		
		}
		
	if ((contentURL == null ||
		stylesheetURL == null)) {
		throw new UnavailableException("Not all properties defined in portlet config");
	}
}

/**
  * This doView parses the OCS file defined in the content.url portlet parameter using the stylesheet.url
  * style sheet. Then iterates the returned content, transforms each entry's url using entry's style sheet
  * and outputs the transformation result. The 'show topics' edit mode settings is also taken into use.
  * @param request The portlet request
  * @param response The portlet response
  * @exception PortletException If an error occurs during processing
  * @exception IOException If an error occurs while communicating with the portlet container
  */
  public void doView(PortletRequest request, PortletResponse response)
  	throws PortletException,IOException
  {
  	// Initialize the list of topics
  	if (null == feeds) {
  		feeds = new WpsOCSFeedsContainer();
  		parseOCSFile(this.contentURL,this.stylesheetURL,request,response);
  	}
  	
	Iterator it = feeds.iterator();
	WpsOCSFeedItem currentFI = null;
	int selected = 0;
	while(it.hasNext()) {
		try {
			currentFI = (WpsOCSFeedItem)it.next();
			
			// Should this topic be displayed?
		   	if (!userSelected(currentFI,request)) {
		   		continue;
			}
			
			String url = currentFI.getContentURL();
			String style =currentFI.getStylesheetURL();
			String title = currentFI.getTitle();
			logMessage("doView","Checking feed: "+title);
			
			// Incomplete entries are skipped and not counted as selected
			if (null == url || null == style || null == title) {
				continue;
			}
			Map params = new Hashtable();
			String ic = (String) request.getData().getAttribute("ItemCount");
			if (null != ic) { params.put("itemdisplayed",ic); }
			doTransform(url,style,params,request,response,false,true,2);
			
		} catch (Exception e) {
			getPortletLog().error("Couldn't transform content."+e.toString(),e);
			response.getWriter().println(getMessage("contentNotAvailable",request.getLocale()));
		}
	  ++selected;	
	}
	
	if (0 == selected)
		response.getWriter().println(getMessage("noTopicsSelected",request.getLocale()));		
  	
 	
  }
  
/**
* Conditional debug logging.
*/ 
 protected void logMessage(String method,String message)
 {
 	if (getPortletLog().isInfoEnabled()) 
		getPortletLog().info(method+": "+message);
 }
	
/**
* Parse the XML file and initialize WpsOCSFeedsContainer and WpsOCSFeedItem objects accordingly 
*/
 protected void parseOCSFile(String contentURL,String stylesheetURL,PortletRequest request,PortletResponse response) 
 	throws UnavailableException
 {
	try {
		TransformerFactory tfactory = TransformerFactory.newInstance();
		
		// Take the markup type into use.
		Transformer transformer =  tfactory.newTransformer(
		new StreamSource(getInputStream(stylesheetURL,request,response)));
		System.out.println("Markup:"+markup);
		if (markup != null) {
		transformer.setParameter("markup",markup);
		}
		
		Result result = new SAXResult(new WpsOCSFeedsHandler(feeds));
		transformer.transform( new StreamSource(getInputStream(contentURL,request,response)),result);	
	 	} catch (IOException ioe) {
	 	System.out.println("OCS IOException:"+ioe);
		getPortletLog().error("IO error during parsing"+ioe);
		throw new UnavailableException("IO error during parsing");
	 	} catch (Exception e) {
	 	System.out.println("OCS Exception:"+e);
	}
}

/**
* Check if the context user wants to see the referred topic
*/  
 private boolean userSelected(WpsOCSFeedItem fi,PortletRequest request)
 {
    if (!this.getPortletConfig().supports(Portlet.Mode.EDIT,request.getClient()) && 
    	markup == "html") { 
    	return true;
    	}
    	
	boolean selected=false;
	
	selected = (null != (String)request.getData().getAttribute("OCSFeed."+fi.getTitle()));			

	return selected;
 }

/**
* Utility method for creating InputStream. The method recognizes URL-strings
* starting with http:// and file://. In case of http URL the ContentAccessPortletService
* is used. The file:// URL is converted so that the String after file:// is taken.
* Otherwise it's assumed that the String is referring to a local file defined in the 
* context path of the portlet context.
*/  
  private InputStream getInputStream(String url, PortletRequest request, PortletResponse response)
 	throws MalformedURLException,IOException
  {
	 if (url.toLowerCase().trim().startsWith("http://")) 	
	 	return getHTTPInputStream(url,request, response);
	 else if (url.toLowerCase().trim().startsWith("file://"))	
		return new FileInputStream(url.substring(7));
	 else return this.getPortletConfig().getContext().getResourceAsStream(url); 
  }

/**
 * Do the transformation
 */
  private void transform(Document xml, Document xsl, Map params, XSLTResultTarget rt)
  	throws SAXException,IOException
  	{
  	XSLTProcessor processor = XSLTProcessorFactory.getProcessor();
  	
	if (params != null) {
		Iterator keys = params.keySet().iterator();
		while(keys.hasNext()) {
			String name = (String)keys.next();
			processor.setStylesheetParam(name,(String)params.get(name));
			}	
		}
	processor.process(new XSLTInputSource(xml),new XSLTInputSource(xsl),rt);
  	}

/**
 * Parse the document using DOM API
 */
  private Document getDOM(InputStream is)
  	{
  	DOMParser parser = new DOMParser();
  	setNoDTD(parser);
  	try { 
  		parser.parse(new InputSource(is));
  	} catch (Exception e) {
  		System.out.println("Error in DOM parser: "+e);
  		getPortletLog().error("Error in DOM parser: "+e);
  	}
  	return parser.getDocument();
  	}
  
/**
 * Avoid unneccessary processing of external DTDs and external entities
 */
  private void setNoDTD(DOMParser parser )
  	{
  	try {
  		parser.setFeature("http://xml.org/sax/features/validation",false);
  		parser.setFeature(
  		"http://apache.org/xml/features/nonvalidating/load-external-dtd",false);
  		parser.setFeature("http://xml.org/sax/features/external-general-entities",false);
  		parser.setFeature("http://xml.org/sax/features/external-parameter-entities",false);
  	} catch (SAXException se) {
  		getPortletLog().error("Error setting parser features: "+se);
  	}	
  	}
	 
/**
 * Get the InputStream of the HTTP-served resource. URLs on 127.0.0.1 are opened directly.
 * For other urls, the method uses the ContentAccessPortletService to get the InputStream
 */
 protected InputStream getHTTPInputStream(String urlS, PortletRequest request, PortletResponse response)
	throws MalformedURLException,IOException {

	if (urlS.toLowerCase().trim().startsWith("http://127.0.0.1"))  {
		return new URL(urlS).openStream();
		}
		
	URL contentURL = null;
	try {
		// get the content access service
		PortletContext context = this.getPortletConfig().getContext();
		ContentAccessService contentAccessservice = 
			(ContentAccessService)context.getService(ContentAccessService.class);
		contentURL = contentAccessservice.getURL(urlS,request,response);
		return contentURL.openStream();
	} catch (PortletServiceException e) {
		getPortletLog().error("OCSPortlet: ContentAccessPortletService error: ",e);
		throw new IOException("ContentAccessPortletService Error: "+e);
	}
 	
	}

/**
* Do the transformation. In case of exception do re-try until
* max number of try is reached.
*
* @param xmls the pathname for the XML stream
* @param xsls the pathname for the XSL style sheet stream
* @param params a Map of style sheet params
* @param request portlet request
* @param response portlet response
* @param cacheXml whether the parsed XML document is cached
* @param cacheXsl whether the parsed XSL document is cached
* @param maxTry max number of tries in case exception is met
*/
  protected void doTransform(
  	String xmls,
  	String xsls, 
  	Map params, 
  	PortletRequest request,
  	PortletResponse response,
  	boolean cacheXml, 
  	boolean cacheXsl,
  	int maxTry)
	throws IOException 
		{
	PrintWriter writer = response.getWriter();
	int count = 0;
	boolean success = false;
	while (!success && count < maxTry ) {
	try {
		Document ixml = null;
		Document ixsl = null;

		if (domTable.get(xmls) != null) {
			ixml = (Document)domTable.get(xmls);
			logMessage("doTransform","use cached XML");
		} else {
			ixml = getDOM(getInputStream(xmls,request,response));
			if (cacheXml) { 
				domTable.put(xmls,ixml);
				}
		}

		if (domTable.get(xsls) != null) {
			ixsl = (Document)domTable.get(xsls);
			logMessage("doTransform","use cached XSL");
		} else {
			ixsl = getDOM(getInputStream(xsls,request,response));
			if (cacheXsl) { 
				domTable.put(xsls,ixsl);
				}
		}
		
		transform(ixml,ixsl,params,new XSLTResultTarget(writer));
		success = true;
	} catch (Exception e) {
		if (++count >= maxTry) {
			System.out.println("OCS Exception:"+e);	
			System.out.println("XML="+xmls+"; XSL="+xsls);	
		  	getPortletLog().error("Couldn't transform content."+e.toString(),e);
		  	writer.println(
		  	"<p>"+getMessage("contentNotAvailable",request.getLocale())+"</p>");
		  	}
	 	}
	}
	writer.flush();
  }
  
/**
* Internationalization method. Returns the message for the key from the
* nls.WpsOCS resource bundle, or null if it can't be found.
*/

 public static String getMessage(String key, Locale loc)
 {
 	String message;
  	try {
   		message = ResourceBundle.getBundle("nls.WpsOCS",loc).getString(key);
  	} catch (Exception e) {
   		message = null;
  	}
  	return message;
}

}
