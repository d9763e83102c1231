package com.ibm.wps.portlets.framework;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.UnavailableException;

/**
* <pre>
* Extend the WpsAbstractPortlet for a MVC iframe.
* </pre>
 */
public class WpsMVCIframePortlet extends WpsAbstractPortlet 
{

   private static final String COPYRIGHT =
   "@copyright module";

   // Result codes returned by verifyURL.
   protected static final int urlOK = 0;
   protected static final int nsfWrong = 1;
   protected static final int serverWrong = 2;


   // Save off the Portlet config data from the init()
   protected PortletConfig configData = null;

   // The height and width of the iframe window. 
   protected String height = null;
   protected String width = null;

   /**
    * Called when portlet is first invoked
    * 
    * @param config PortletConfig
    * @throws UnavailableException 
    */
   public void init(PortletConfig config) throws UnavailableException 
   {
       // A failure in super.init is logged and not rethrown, so configData is still saved and init
       // returns normally.
       try {
    	   // Call the super class's init method.
    	   super.init(config);
       }
       catch (UnavailableException ue) {
    	   getPortletLog().error("init failed", ue);
       }
       configData = config;

   }

   /**
    * Verify the given URL by connecting to it and checking its content type.<P>
    * 
    * @param urlString
    * @return int value urlOK - content type names a charset; nsfWrong - content type
    * has no charset; serverWrong - server connect was not made.
    */
   protected int verifyURL(String urlString) 
   {
       URLConnection testConnection = null;
       try {
           // From the URL string create an URL object
    	   URL testThisURL = new URL(urlString);
    	   // Try to connect to it
           testConnection = testThisURL.openConnection();
           testConnection.connect();
           
           // Get the content type and length info; the content type
           // is expected to name a charset.
           String contentType = testConnection.getContentType();
           testConnection.getContentLength();
           
           // The result is urlOK only when the Content-Type header mentions a charset, e.g.
           // "text/html; charset=UTF-8". Plain "text/html" gives nsfWrong.
           if (contentType != null && contentType.indexOf("charset") != -1) return urlOK;
           return nsfWrong;
       }
       catch (IOException ioe) {
    	   // MalformedURLException is an IOException, so a badly formed URL string also ends here
    	   // and reports serverWrong.
    	   getPortletLog().error("Unable to contact the server: " + urlString); 
    	   return serverWrong;
       }
       finally {
    	   if (testConnection instanceof HttpURLConnection) ((HttpURLConnection) testConnection).disconnect();
       }
   }


}
