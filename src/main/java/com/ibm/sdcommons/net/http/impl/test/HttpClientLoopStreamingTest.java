/*
 * Fetches each URL given on the command line, or read from files named with a leading "@", and
 * saves each response body to a file named after its host. The NetKit feature
 * "http.auto-read-message-bodies" is turned off, and the test reads each body from the result's
 * input stream itself. One HttpClientImpl serves every URL, each URL gets a fresh property source
 * and context, and a failure on one URL is printed before the loop moves on. The client is
 * released once after the loop.
 */
package com.ibm.sdcommons.net.http.impl.test;

import com.ibm.sdcommons.net.http.impl.client.HttpClientCommand;
import com.ibm.sdcommons.net.http.impl.client.HttpClientContext;
import com.ibm.sdcommons.net.http.impl.client.HttpClientImpl;
import com.ibm.sdcommons.net.http.impl.client.HttpClientResult;
import com.ibm.sdcommons.net.impl.IOSupport;
import com.ibm.sdcommons.net.impl.NetKit;
import com.ibm.sdcommons.net.impl.NetKitException;
import com.ibm.sdcommons.net.impl.mime.ContentType;
import com.ibm.sdcommons.net.impl.tcp.TCPConnectionException;
import com.ibm.sdcommons.properties.BasicPropertySource;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Manual test fetching a list of URLs with streamed message bodies.
 */
public class HttpClientLoopStreamingTest {
  
  private static final String COPYRIGHT =
    "Licensed Materials - Property of Acme, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
    "(C) Copyright Acme Inc. 2001, 2012 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
    "GSA ADP Schedule Contract with Acme Inc.";
  private static final Log Debug =
    LogFactory.getLog(HttpClientLoopStreamingTest.class);

  /**
   * Reads one URL per line; stops at end of file or at the first blank line.
   */
  public static void readURLs(String fileLoc, List urls1) throws IOException{
    // Adds trimmed lines in order. A blank or whitespace-only line ends reading, so a file holding
    // "a", "", "b" yields only "a". Closing the BufferedReader in finally also closes the
    // FileReader it wraps.
    FileReader fr = new FileReader(fileLoc);
    BufferedReader br = new BufferedReader(fr);
    try {
    
    boolean exitLoop = false;
    while ( ! exitLoop ){
      String str = br.readLine();
      if ( str == null ){
        exitLoop = true;
      } else {
        str = str.trim();
        if ( str.length() > 0 ){
          urls1.add(str);
        } else {
          exitLoop = true;
        }
      }
    }
    } finally {
      br.close();
    }
  }

  public static void main(String[] args) {
    
    NetKit netkit = NetKit.getInstance();
    
    List urls1 = new ArrayList(100);
    if ( args.length > 0 ){
      for(int i = 0; i < args.length; ++i){
        String str = args[i];
        // "@urls.txt" reads the file "urls.txt"; plain and "@" arguments can be mixed, and their
        // order is kept, so "x @f y" gives x, then f's lines, then y.
        if ( str.startsWith("@") ){
          try{
            readURLs(str.substring(1),urls1);
          }catch (IOException ioe){
            ioe.printStackTrace();
            // A file that cannot be read ends the whole run with exit status -1 before any request
            // is made.
            System.exit(-1);
          }
        } else {
          urls1.add(str);
        }
      }
    } else {
      // Used only when no arguments are given at all.
      String url = "http://www.yahoo.com";
      urls1.add(url);
    }

    try {
      // setFeature is first in this try, so if it throws NetKitException the two debug properties
      // below are not set.
      netkit.setFeature("http.auto-read-message-bodies", false);
      netkit.setProperty("debug.spec", new Integer(1));
      netkit.setProperty("debug.path", "C:/temp/sdcommons-net/loop-stream-debug.log");
    } catch (NetKitException nke) {
      nke.printStackTrace();
    }
    HttpClientImpl httpClient = new HttpClientImpl();
    
    Iterator it = urls1.iterator();
    
    while ( it.hasNext() ) {
      
      try {
        String url = (String) it.next();
        // A new property source and context per URL keep the settings of one command from reaching
        // the next.
        BasicPropertySource bps = new BasicPropertySource();
        System.out.println("** TestClient main() ** -> Connecting to \"" + url + "\"...");
        bps.setInteger("-mxr", 5);
        HttpClientContext ctxt = new HttpClientContext(bps);
        String method = "GET";
        URI uri = new URI(url);
        HttpClientCommand cmd = new HttpClientCommand(httpClient, method, uri, null, null, ctxt);
                
        cmd.run();
        
        HttpClientResult result = cmd.getResult();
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
              FileOutputStream fos = new FileOutputStream("C:/temp/sdcommons-net/" + cmd.getFirstUrl().getHost().replaceAll("\\.", "_") + ".html");
              try {
                fos.write(response);
                fos.flush();
              } finally {
                fos.close();
              }

            } catch (IOException ioe) {

              ioe.printStackTrace();
            }
          }
          // Each result is released before the next URL is fetched on the same client.
          httpClient.release(result);
        }
      } catch (Throwable t) {
        
        // Catching Throwable inside the loop lets the remaining URLs still be fetched after one
        // fails.
        t.printStackTrace();
      }
      
    }
    
    try {
      // Outside the loop's catch, so the TCPConnectionException that release declares is handled
      // here.
      httpClient.release();
    } catch (TCPConnectionException tce) {
      tce.printStackTrace();
    }
  
  }

}

// EOF
