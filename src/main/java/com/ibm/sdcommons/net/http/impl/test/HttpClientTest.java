/*
 * Fetches each URL given on the command line, or read from files named with a leading "@", and
 * saves each response body to a numbered file. The library reads message bodies itself here, so
 * the body arrives as a MimeBody holding a byte array. main collects the URLs with readURLs, sets
 * NetKit debug properties and sends one request per URL through a single HttpClientImpl. A failing
 * URL is printed and skipped, and the client is released after the loop.
 */
package com.ibm.sdcommons.net.http.impl.test;

import com.ibm.sdcommons.net.http.impl.client.HttpClientImpl;
import com.ibm.sdcommons.net.http.impl.client.HttpClientResult;
import com.ibm.sdcommons.net.http.impl.client.HttpClientTicket;
import com.ibm.sdcommons.net.impl.InternalException;
import com.ibm.sdcommons.net.impl.NetKit;
import com.ibm.sdcommons.net.impl.NetKitException;
import com.ibm.sdcommons.net.impl.mime.ContentType;
import com.ibm.sdcommons.net.impl.mime.MimeBody;
import com.ibm.sdcommons.net.impl.tcp.TCPConnectionException;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class HttpClientTest {

	/** Copyright */
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and " +
													"5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users " +
													"Restricted Rights - Use, duplication or disclosure restricted by " +
													"GSA ADP Schedule Contract with IBM Corp.";

	/** @ibm-private */
	private static final Log Debug = LogFactory.getLog(HttpClientTest.class);
    
	/**
	 * Read a list of URLs as an array of string
	 * 
	 * @param pathname		file containing the urls
	 * @param list			list to contain the urls
	 * 
	 * @throws IOException
	 */
	public static void readURLs(String pathname, List list) throws IOException
	{
        FileReader fileReader = new FileReader(pathname);
		BufferedReader buffReader = new BufferedReader(fileReader);

		// Reading ends at end of file or at the first line that is blank after trimming; trimmed
		// non-blank lines are added in order.
		boolean eof = false;
		while (!eof) {
	        String urlValue = buffReader.readLine();
	        // The null test guards the trim call, and the embedded assignment keeps the trimmed
	        // form for the list.
	        if ((urlValue == null) || ((urlValue=urlValue.trim()).length() <= 0)) {
	        	eof = true;
	        }
	        else {
	        	list.add(urlValue);
	        }
		}
	}

    /**
     * Test program.
     * 
     * @param cmdArgs - Command line arguments
     */
    public static void main(String cmdArgs[]) {
        NetKit netKit = NetKit.getInstance();

        // Load the URLs 
        List urlList = new ArrayList(100);
        
        if (cmdArgs.length > 0) {
	        for (int ii=0; ii<cmdArgs.length; ii++) {
	        	String arg = cmdArgs[ii];
	        	// For an "@name" argument, the rest of the string is the path whose lines are
	        	// added in place; if it cannot be read, the program exits with status -1.
	        	if (arg.startsWith("@")) {
	        		try {
						readURLs(arg.substring(1), urlList);
					} catch (IOException e) {
						e.printStackTrace();
						System.exit(-1);
					}
	        	}
	        	else {
	        		urlList.add(arg);
	        	}
	        }
        }
        else {
            // With no arguments only a default URL is fetched.
            urlList.add("http://www.google.com");
        }

        netKit.setProperty("debug.spec", new Integer(-1));
        netKit.setProperty("debug.path", "C:/temp/sdcommons-net/nostream-debug.log");

        HttpClientImpl httpClient = new HttpClientImpl();

        // The counter moves on for every URL, including ones that throw, so numbers in the output
        // match the position in the list.
        int urlCount = 1; 
        for (Iterator it=urlList.iterator(); it.hasNext(); urlCount++) {
        try {
            String url                  = (String) it.next();
            System.out.println("** TestClient main() ** -> Connecting to \"" + url + "\" [" + urlCount + "]...");
            URI uri                 = new URI(url);
            // The ticket from send is what recv uses to collect the matching response.
            HttpClientTicket transactionID = httpClient.send(uri);
            HttpClientResult result    = httpClient.recv(transactionID, null);
                
            if (result != null) {
                result.getHeaders();
                MimeBody messageBody       = result.getBody();
                
                System.out.println("** TestClient main() ** -> response code=" + result.getResponseCode());
                // Nothing is written when the result carries no body; a result that is null is
                // skipped the same way.
                if (messageBody != null) { 

                    ContentType contentType = messageBody.getContentType();
                    // The body bytes are already held in memory, so the printed Content-Length is
                    // their count.
                    byte[] data = messageBody.getData();
                    System.out.println("** TestClient main() ** -> Content-Type=" + contentType.getType());
                    System.out.println("** TestClient main() ** -> charset=" + contentType.getCharset());
                    System.out.println("** TestClient main() ** -> Content-Length=" + data.length);

                    // For example, the second URL is saved as url_2.html, replacing any file of
                    // that name.
                    FileOutputStream fos = new FileOutputStream("C:/temp/sdcommons-net/url_" + urlCount + ".html");
                    try {
                        fos.write(data);
                        fos.flush();
                    } finally {
                        // finally closes the file even if the write fails.
                        fos.close();
                    }
                }
            }
        } catch (NetKitException e) {
            e.printStackTrace();
        } catch (InternalException e) {
            e.printStackTrace();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        }
        try {
            // One release after the loop, since every request used this client.
            httpClient.release();
        } catch (TCPConnectionException e) {
            e.printStackTrace();
        }
    }
}
