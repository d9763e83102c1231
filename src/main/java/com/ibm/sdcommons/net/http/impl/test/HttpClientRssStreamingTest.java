/*
 * Times one request per URL in a list that holds one fixed address. It uses the client's send and
 * recv calls directly instead of HttpClientCommand. For each URL it prints how long send plus recv
 * took and how long reading the body took, then prints the body decoded as UTF-8. Every exception
 * is printed, and the loop continues.
 */
package com.ibm.sdcommons.net.http.impl.test;

import com.ibm.sdcommons.net.http.impl.client.HttpClientImpl;
import com.ibm.sdcommons.net.http.impl.client.HttpClientResult;
import com.ibm.sdcommons.net.impl.IOSupport;
import com.ibm.sdcommons.net.impl.InternalException;
import com.ibm.sdcommons.net.impl.NetKit;
import com.ibm.sdcommons.net.impl.NetKitException;
import com.ibm.sdcommons.net.impl.tcp.TCPConnectionException;

import java.net.URI;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Manual test timing the send/receive and body read of each URL.
 */
public class HttpClientRssStreamingTest {
  
  private static final String COPYRIGHT =
    "Licensed Materials - Property of Acme, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
    "(C) Copyright Acme Inc. 2001, 2012 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
    "GSA ADP Schedule Contract with Acme Inc.";
  private static final Log Debug =
    LogFactory.getLog(HttpClientRssStreamingTest.class);
  
  public static void main(String[] args) {
    
    NetKit netkit = NetKit.getInstance();
    List urls1 = new ArrayList(100);
    netkit.setProperty("debug.spec", new Integer(-1));
    netkit.setProperty("debug.path", "C:/temp/sdcommons-net/rss-debug.log");
    urls1.add("http://www.yahoo.com");
    HttpClientImpl httpClient = new HttpClientImpl();
    
    Iterator it = urls1.iterator();
    
    int loopCount = 1;
    while ( it.hasNext() ) {
      
      try {
        String url = (String) it.next();
        System.out.println("** TestClient main() ** -> Connecting to \"" + url + "\" [" + loopCount +"]...");
        
        URI uri = new URI(url);
        long start = System.currentTimeMillis();  
        // The value returned by send is passed straight to recv, so the interval measured from
        // start to connected covers both calls.
        HttpClientResult result = httpClient.recv(httpClient.send(uri), null);
        long connected = System.currentTimeMillis();
        
        System.out.println("connect time took: " + (connected - start) + "ms");
        if ( result != null ) {
          long read_start = System.currentTimeMillis();
          // Only the stream read is timed here; printing the body is outside this interval.
          byte[] response = IOSupport.readStream(result.getInputStream());
          long read_end = System.currentTimeMillis();
          System.out.println("read time took: " + (read_end - read_start) + "ms");
          // The "UTF8" charset name can raise UnsupportedEncodingException, which is handled by
          // the Throwable catch.
          System.out.println(new String(response, "UTF8"));
          httpClient.release(result);
        }
        // The client is released after each URL and released again once the loop ends.
        httpClient.release();
      } catch (NetKitException nke) {
        
        nke.printStackTrace();
      } catch (InternalException ie) {
        
        ie.printStackTrace();
      } catch (Throwable t) {
        
        t.printStackTrace();
      }
      // Incremented outside the try, so the printed index still advances after a failed URL.
      ++loopCount;
      
    }
    
    try {
      httpClient.release();
    } catch (TCPConnectionException tce) {
      tce.printStackTrace();
    }
  
  }

}

// EOF
