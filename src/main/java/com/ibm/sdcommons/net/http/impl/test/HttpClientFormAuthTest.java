/*
 * Manually drives a two-step form login. It POSTs URL-encoded form fields with a cookie manager
 * stored in the context, and on a 200 reply sends a GET with the same context, so cookies from the
 * first response are available to the second. dumpResult prints the status, the cookie manager,
 * the content type and the length, then saves the body to a new temp file. The inner try/finally
 * releases the client on every path, and the outer catch prints any Throwable.
 */
package com.ibm.sdcommons.net.http.impl.test;

import com.ibm.sdcommons.net.http.HttpCookieManager;
import com.ibm.sdcommons.net.http.impl.client.HttpClientCommand;
import com.ibm.sdcommons.net.http.impl.client.HttpClientContext;
import com.ibm.sdcommons.net.http.impl.client.HttpClientImpl;
import com.ibm.sdcommons.net.http.impl.client.HttpClientResult;
import com.ibm.sdcommons.net.http.impl.client.HttpCookieManagerImpl;
import com.ibm.sdcommons.net.impl.IOSupport;
import com.ibm.sdcommons.net.impl.NetKit;
import com.ibm.sdcommons.net.impl.mime.ContentType;
import com.ibm.sdcommons.net.impl.mime.MimeContentTypeImpl;
import com.ibm.sdcommons.net.impl.mime.SimpleMimeBody;
import com.ibm.sdcommons.properties.BasicPropertySource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URLEncoder;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Manual test of a form-based login followed by a request using the
 * collected cookies.
 */
public class HttpClientFormAuthTest  {
  
  private static final String COPYRIGHT =
    "Licensed Materials - Property of Acme, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
    "(C) Copyright Acme Inc. 2001, 2012 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
    "GSA ADP Schedule Contract with Acme Inc.";
  private static final Log Debug =
    LogFactory.getLog(HttpClientFormAuthTest.class);

  public static void main(String[] args) {
    
    NetKit netkit = NetKit.getInstance();
    netkit.setProperty("debug.spec", new Integer(1));
    netkit.setProperty("debug.path", "C:/temp/sdcommons-net/form-auth-debug.log");
    
    try {
      // The one cookie manager is shared by both requests through the context, and it is also
      // passed to dumpResult so its state can be printed after each step.
      HttpCookieManagerImpl cm = new HttpCookieManagerImpl();
      HttpClientImpl httpClient = new HttpClientImpl();
      try {
      BasicPropertySource bps = new BasicPropertySource();
      bps.setInteger("-mxr", 5);
      bps.setProperty("-ckm", cm);
      HttpClientContext httpClientContext = new HttpClientContext(bps);
      String baseUrl = "https://www.google.com/accounts/LoginAuth?continue=http%3A%2F%2Fwww.google.com%2F&hl=en";
      // The one-argument URLEncoder.encode uses the platform default charset; for example ":"
      // becomes "%3A" and "/" becomes "%2F".
      String queryString = "continue=" + URLEncoder.encode("http://www.google.com/") + "&hl=en";

      String requestString = new String(queryString +
                            "&GALX=GALX_TOKEN" +
                            "&Email=" + URLEncoder.encode("test.user@mail.example") +
                            "&Passwd=" + URLEncoder.encode("PASSWORD"));
      // getBytes uses the platform default charset; the URL-encoded text is plain ASCII.
      byte[] requestArray = requestString.getBytes();
      // The body is labelled with the form-urlencoded content type, which the server needs in
      // order to read the fields as form data.
      SimpleMimeBody mimeBody = new SimpleMimeBody(requestArray, MimeContentTypeImpl.FORM_URLENCODED);
      HttpClientCommand getLatestCrit = new HttpClientCommand(httpClient, "POST", new URI(baseUrl), mimeBody, null, httpClientContext);
      
      getLatestCrit.run();
      
      HttpClientResult result = getLatestCrit.getResult();
      // Only a 200 leads to the second request; any other status just releases the result.
      if (result != null && result.getResponseCode() == 200) {
        dumpResult(getLatestCrit, result, cm);
        
        // The first result is released before the second command is run on the same client.
        httpClient.release(result);

        // Reuses httpClientContext, so the second request sees the cookies stored during the
        // first.
        getLatestCrit = new HttpClientCommand(httpClient, "GET", new URI("http://www.google.com/"), null, null, httpClientContext);
              
        getLatestCrit.run();
              
        result = getLatestCrit.getResult();
        if (result != null) {
          dumpResult(getLatestCrit, result, cm);
          httpClient.release(result);
        }
      } else if (result != null) {
        httpClient.release(result);
      }
      
      } finally {
        // The client is released whether the requests finished or threw.
        httpClient.release();
      }
    } catch (Throwable t) {
      t.printStackTrace();
    }           
  }
  
  /**
   * Prints one response's status, the cookie manager's toString, its content type and its length,
   * then writes the body to a temp file. A null result does nothing, and a result with no input
   * stream prints only the status and cookies.
   */
  private static void dumpResult(HttpClientCommand cmd, HttpClientResult result, HttpCookieManager cm) {
    
    if ( result != null ) {        
      result.getHeaders();
      InputStream is = result.getInputStream();
      System.out.println("** TestClient main() ** -> response code=" + result.getResponseCode());
      System.out.println("** TestClient main() ** -> cookies=" + cm);
      
      if ( is != null ) {
        try {
          ContentType mct = result.getContentType();
          byte[] response = IOSupport.readStream(is);
          
          System.out.println("** TestClient main() ** -> Content-Type=" + mct.getType());
          System.out.println("** TestClient main() ** -> charset=" + mct.getCharset());
          System.out.println("** TestClient main() ** -> Content-Length=" + response.length);
          
          // write the data to file
          File junkdir = new File("C:/temp/sdcommons-net/");
          // createTempFile puts a generated part between the prefix and the suffix, as in
          // "formLogin12345.html", so the login and follow-up bodies never overwrite each other.
          // The directory must already exist; if it does not, the IOException is printed.
          File outFile = File.createTempFile("formLogin", ".html", junkdir);
          FileOutputStream fos = new FileOutputStream(outFile);
          try {
            fos.write(response);
            fos.flush();
          } finally {
            // Closing in finally frees the file handle even when writing fails.
            fos.close();
          }

        } catch (IOException ioe) {
          ioe.printStackTrace();
        }
      }
    }

  }
  

}

// EOF
