/*
 * Manually runs one GET through HttpClientImpl with a JAAS CallbackHandler stored in the context
 * properties, so the name and password are supplied when the client asks for them. main sets debug
 * properties on the NetKit singleton and builds a BasicPropertySource with "-mxr" and "-ah". It
 * wraps that source in an HttpClientContext, runs an HttpClientCommand, prints the status and
 * content details, and writes the body to a file named after the host. The result is released
 * before the client, and any Throwable is printed.
 */
package com.ibm.sdcommons.net.http.impl.test;

import com.ibm.sdcommons.net.http.impl.client.HttpClientCommand;
import com.ibm.sdcommons.net.http.impl.client.HttpClientContext;
import com.ibm.sdcommons.net.http.impl.client.HttpClientImpl;
import com.ibm.sdcommons.net.http.impl.client.HttpClientResult;
import com.ibm.sdcommons.net.impl.IOSupport;
import com.ibm.sdcommons.net.impl.NetKit;
import com.ibm.sdcommons.net.impl.mime.ContentType;
import com.ibm.sdcommons.properties.BasicPropertySource;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Manual test of HTTP basic authentication through a callback handler.
 */
public class HttpClientBasicAuthTest {
  
  private static final String COPYRIGHT =
    "Licensed Materials - Property of Acme, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
    "(C) Copyright Acme Inc. 2001, 2012 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
    "GSA ADP Schedule Contract with Acme Inc.";
  private static final Log Debug =
    LogFactory.getLog(HttpClientBasicAuthTest.class);

  public static void main(String[] args) {
    
    NetKit netkit = NetKit.getInstance();
    netkit.setProperty("debug.spec", new Integer(1));
    netkit.setProperty("debug.path", "C:/temp/sdcommons-net/basic-auth-debug.log");
    
    try {
      String url = "http://build-host.example/msa/projects/b/build.portal/builds/";
      HttpClientImpl httpClient = new HttpClientImpl();
      CallbackHandler cb = new CallbackHandler() {

        // Fills in credentials only for prompts equal to "MSA", ignoring case. A name or password
        // callback with any other prompt is left untouched, and the loop goes on to the next
        // callback.
        public void handle(Callback[] callbacks) throws IOException, UnsupportedCallbackException {
          System.out.println("TESTXXX inside call back"); 
          
          for (int i = 0; i < callbacks.length; i++) {
            Callback callback = callbacks[i];

            if (callback instanceof NameCallback) {
              NameCallback nameCallback = (NameCallback)callback;
              if (nameCallback.getPrompt().equalsIgnoreCase("MSA")) {
                nameCallback.setName("testuser");	
              } 
            }
            else if (callback instanceof PasswordCallback) {
              PasswordCallback pwCallback = (PasswordCallback)callback;
              if (pwCallback.getPrompt().equalsIgnoreCase("MSA")) {
                pwCallback.setPassword("xxxxx".toCharArray());					
              }											
            }
            else {
              // Any callback type other than name or password stops the handler at that index and
              // reports it to the caller; callbacks after it are not processed.
              throw new UnsupportedCallbackException(callbacks[i]);
            }
          }
        }
      };
      BasicPropertySource bps = new BasicPropertySource();
      bps.setInteger("-mxr", 5);
      // The handler object itself is stored as the property value, not a string.
      bps.setProperty("-ah", cb);
      HttpClientContext ctxt = new HttpClientContext(bps);
      String method = "GET";

      // The fourth argument is the request body (a SimpleMimeBody in the form test), so a GET is
      // sent with no body.
      HttpClientCommand cmd = new HttpClientCommand(httpClient, method, new URI(url), null, null, ctxt);
              
      cmd.run();
      
      HttpClientResult result = cmd.getResult();
      // A null result skips all output and the result release, but the client is still released
      // below.
      if ( result != null ) {
        
        result.getHeaders();
        InputStream is = result.getInputStream();
        System.out.println("** TestClient main() ** -> response code=" + result.getResponseCode());
        if ( is != null ) {
          try {
            ContentType mct = result.getContentType();
            byte[] response = IOSupport.readStream(is);
            
            System.out.println("** TestClient main() ** -> Content-Type=" + mct.getType());
            System.out.println("** TestClient main() ** -> charset=" + mct.getCharset());
            System.out.println("** TestClient main() ** -> Content-Length=" + response.length);
            
            // write the data to file
            FileOutputStream fos = new FileOutputStream("C:/junk/feedspace/" + cmd.getFirstUrl().getHost().replaceAll("\\.", "_") + ".html");
            try {
              fos.write(response);
              fos.flush();
            } finally {
              // Closing in finally frees the file handle even when write or flush throws.
              fos.close();
            }

          } catch (IOException ioe) {

            ioe.printStackTrace();
          }
        }
        // The result is released before the client that produced it.
        httpClient.release(result);
      }
      
      // Reached only if nothing above threw; otherwise control goes to the Throwable catch and the
      // client is not released.
      httpClient.release();		
    } catch (Throwable t) {
      t.printStackTrace();
    }
  }

}

// EOF
