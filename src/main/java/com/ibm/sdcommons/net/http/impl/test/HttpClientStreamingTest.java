/*
 * Fetches each URL given on the command line and saves each response body to a numbered file,
 * reading the body from a response stream because automatic body reading is switched off first.
 * URLs can be given directly or read from files named with a leading "@". main builds the URL list
 * with readURLs and configures the shared NetKit instance. It then sends and receives one request
 * per URL on a single HttpClientImpl and reads each stream fully with IOSupport.readStream. Each
 * URL runs in its own try block, so a failure is printed and the loop moves on, and the client is
 * released once after all URLs.
 */
package com.ibm.sdcommons.net.http.impl.test;

import com.ibm.sdcommons.net.http.impl.client.HttpClientImpl;
import com.ibm.sdcommons.net.http.impl.client.HttpClientResult;
import com.ibm.sdcommons.net.http.impl.client.HttpClientTicket;
import com.ibm.sdcommons.net.impl.IOSupport;
import com.ibm.sdcommons.net.impl.InternalException;
import com.ibm.sdcommons.net.impl.NetKit;
import com.ibm.sdcommons.net.impl.NetKitException;
import com.ibm.sdcommons.net.impl.mime.ContentType;
import com.ibm.sdcommons.net.impl.tcp.TCPConnectionException;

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

public class HttpClientStreamingTest {

	/** Copyright */
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and " +
													"5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users " +
													"Restricted Rights - Use, duplication or disclosure restricted by " +
													"GSA ADP Schedule Contract with IBM Corp.";

	/** @ibm-private */
	private static final Log Debug = LogFactory.getLog(HttpClientStreamingTest.class);
    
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

		// Lines are appended in file order, and reading stops at end of file or at the first line
		// that is empty after trimming, so lines after a blank line are never added.
		boolean eof = false;
		while (!eof) {
	        String urlValue = buffReader.readLine();
	        // The null check runs first, so trim is never called at end of file, and the
	        // assignment inside the condition means the entry that gets added is the trimmed
	        // value.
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
	        	// An argument such as "@urls.txt" reads the file "urls.txt" and appends its lines
	        	// at this point, so file entries and plain URLs keep their command-line order; a
	        	// file that cannot be read ends the program with exit status -1.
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
            // With no arguments a single default URL is fetched.
            urlList.add("http://www.google.com");
        }

        // turn off automatic reading of message bodies so responses can be streamed
        try {
			// Turning this feature off before any request is sent makes results hand the body over
			// as an InputStream; if setting it fails, the error is printed and the run goes on.
			netKit.setFeature("http.auto-read-message-bodies", false);
		} catch (NetKitException e) {
			e.printStackTrace();
		}

        netKit.setProperty("debug.spec", new Integer(-1));
        netKit.setProperty("debug.path", "C:/temp/sdcommons-net/stream-debug.log");

        HttpClientImpl httpClient = new HttpClientImpl();

        // urlCount starts at 1 and advances in the loop's update clause, so every URL, failed or
        // not, gets its own number for the console line and the output file.
        int urlCount = 1; 
        for (Iterator it=urlList.iterator(); it.hasNext(); urlCount++) {
        try {
            String url                  = (String) it.next();
            System.out.println("** TestClient main() ** -> Connecting to \"" + url + "\" [" + urlCount + "]...");
            URI uri                 = new URI(url);
            // send returns a ticket, and recv uses that ticket to collect the response to the same
            // request.
            HttpClientTicket transactionID = httpClient.send(uri);
            HttpClientResult result    = httpClient.recv(transactionID, null);
                
            if (result != null) {
                result.getHeaders();
                
                InputStream is = result.getInputStream();
                System.out.println("** TestClient main() ** -> response code=" + result.getResponseCode());
                if (is != null) { 

                    ContentType contentType = result.getContentType();
                    
                    // Reads the stream to its end into memory, so the Content-Length printed below
                    // is the number of bytes actually read, not a header value.
                    byte[] data = IOSupport.readStream(is);
                    System.out.println("** TestClient main() ** -> Content-Type=" + contentType.getType());
                    System.out.println("** TestClient main() ** -> charset=" + contentType.getCharset());
                    System.out.println("** TestClient main() ** -> Content-Length=" + data.length);

                    // The file name comes from urlCount; for example, the third URL is written to
                    // url_3.html, and FileOutputStream replaces any existing file of that name.
                    FileOutputStream fos = new FileOutputStream("C:/temp/sdcommons-net/url_" + urlCount + ".html");
                    try {
                        fos.write(data);
                        fos.flush();
                    } finally {
                        // Closing in finally releases the file even when write or flush throws.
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
            // Released once, after every URL has been tried, because all requests share this one
            // client.
            httpClient.release();
        } catch (TCPConnectionException e) {
            e.printStackTrace();
        }
    }
}
