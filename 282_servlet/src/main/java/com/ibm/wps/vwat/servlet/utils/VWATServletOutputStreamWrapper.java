/*
 * Wraps the client's output stream and rewrites text responses coming back from the back-end
 * server before they reach the browser. The constructor turns rewriting on for Content-Type values
 * that contain "text" or "javascript", and turns it off again for gzip-encoded bodies. While
 * rewriting, write buffers each chunk up to its last line break, replaces the back-end host with
 * this server's host in plain, URL-encoded and dot-encoded form, changes top.location to
 * self.location and writes the result as UTF-8. close sets a flag and then flushes whatever is
 * still held.
 */
package com.ibm.wps.vwat.servlet.utils;

import com.ibm.sdcommons.net.http.HttpHeaders;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.vwat.servlet.ReverseProxyRequest;
import com.ibm.wps.vwat.servlet.ReverseProxyResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLEncoder;

import javax.servlet.ServletOutputStream;

public class VWATServletOutputStreamWrapper extends ServletOutputStream{

	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	private final static Logger LOGGER = LogManager.getLogManager().getLogger(VWATServletOutputStreamWrapper.class);
	private final static boolean isDebugEnabled = LOGGER.isLogging(112);
    private final static boolean isErrorEnabled = LOGGER.isLogging(100);
	private ServletOutputStream outputStream = null;
	private String targetHost = null;
        private String thisHost = null;
	/**
	 * Fixed in the constructor; when false, bytes pass through untouched.
	 */
	private boolean shouldReplaceHost = false;
	private ReverseProxyRequest proxyRequest = null;
	private ReverseProxyResponse proxyResponse = null;
	/**
	 * Holds the bytes after the last line break until a later write or close sends them.
	 */
	private ByteArrayOutputStream pending = new ByteArrayOutputStream();
	/**
	 * Once set, write stops holding back a partial last line.
	 */
	private boolean closing = false;
	
	/**
	 * thisHost leaves out the port only when it is 80, so a server on port 10039 gives
	 * "name:10039".
	 */
	public VWATServletOutputStreamWrapper(ReverseProxyRequest proxyRequest, ReverseProxyResponse proxyResponse) throws IOException {
		this.outputStream = proxyResponse.getOutputStream();
		this.proxyRequest = proxyRequest;
		this.proxyResponse = proxyResponse;
		
		HttpHeaders httpHeaders = proxyResponse.getHttpClientResult().getHeaders();
		
		// only text or javascript content gets its hosts replaced.
		String[] headerNames = httpHeaders.getHeaderNames();
		
		// Any matching Content-Type header turns rewriting on, whatever its position among the
		// headers.
		for( int i = 0; i < headerNames.length; i++ ){
			String name = headerNames[i];
			if( name.trim().equalsIgnoreCase("Content-Type") && (httpHeaders.getHeaderValue(name).indexOf("text") != -1 || 
					httpHeaders.getHeaderValue(name).indexOf("javascript") != -1)){
				shouldReplaceHost = true;
			}
		}
		
		// if content encoding is gzip, avoid replacing.
		if( httpHeaders.getHeaderValue("Content-Encoding") != null && httpHeaders.getHeaderValue("Content-Encoding").indexOf("gzip") != -1 ){
			// Compressed bytes cannot be read as text, so gzip bodies always pass through
			// unchanged.
			shouldReplaceHost = false;
		}
		
		String newTargetHost = proxyRequest.getUserVWA().getContentProviderConfig().getHost().toLowerCase();        
		int port = proxyRequest.getServerPort();
		String newHost = proxyRequest.getServerName()+(port==80? "" : (":"+port));
		
		thisHost 	= newHost;
		targetHost 	= newTargetHost;
	}
	
	/**
	 * Example: a chunk "ab\ncd" sends "ab\n" now and keeps "cd"; if the chunk has no line break,
	 * nothing is sent yet.
	 */
	@Override
	public void write(byte b[], int offset, int length) throws IOException {


		if(!shouldReplaceHost){
			// The inherited method writes one byte at a time through write(int), which goes
			// straight to the client stream.
			super.write(b, offset, length);
			return;
		}

		// A chunk may end inside a character, a host or top.location, none of which spans a line
		// break, so the bytes after the last line break wait for the next chunk or for close.
		pending.write(b, offset, length);
		byte[] held = pending.toByteArray();
		int end = held.length;
		while (!closing && end > 0 && held[end - 1] != '\n') end--;
		pending.reset();
		pending.write(held, end, held.length - end);
		// Nothing complete to send, whether the chunk has no line break or close finds the buffer
		// empty.
		if (end == 0) return;

		// Decoding only up to a line break keeps a multi-byte character from being split between
		// two writes.
		String s = new String( held, 0, end, "UTF-8");
		String s1 = s;
		String encodedThisHost 		= URLEncoder.encode(thisHost, "UTF-8");
		String encodedTargetHost 	= URLEncoder.encode(targetHost, "UTF-8");

		// replace the original host in plain, URL-encoded and dot-encoded form
		s1 = s1	.replaceAll( targetHost, thisHost )
				.replaceAll( encodedTargetHost, encodedThisHost )
				.replaceAll( encodedTargetHost.replaceAll("\\.","%2E"), encodedThisHost.replaceAll("\\.","%2E") );

		if(isDebugEnabled) LOGGER.text(112, "Original Host: "+targetHost," Occurs: "+getCountIndexOf(s, targetHost));		
		if(isDebugEnabled) LOGGER.text(112, "Modified Host: "+thisHost," Occurs: "+getCountIndexOf(s1, thisHost));		
		if(isDebugEnabled) LOGGER.text(112, "Original Encoded Host: "+encodedTargetHost," Occurs: "+getCountIndexOf(s, encodedTargetHost));		
		if(isDebugEnabled) LOGGER.text(112, "Modified Encoded Host: "+encodedThisHost," Occurs: "+getCountIndexOf(s1, encodedThisHost));		

		if(isDebugEnabled) LOGGER.text(112, "Modifying top.location to self.location ",
				" at "+getCountIndexOf(s1, "top.location")+" places... ");
		
		// Runs after the host replacement and only on buffered text, never on the passthrough
		// path.
		s1 = s1.replaceAll("top.location", "self.location");
		
		if(isDebugEnabled) LOGGER.text(112, "Original Content Size: ",""+s.length());
		if(isDebugEnabled) LOGGER.text(112, "Modified Content Size: ",""+s1.length());
		byte[] newContent = s1.getBytes("UTF-8");
		outputStream.write(newContent);
	}
	
	/**
	 * The inherited method calls write(b, 0, b.length), so whole arrays also go through the
	 * rewriting path.
	 */
	@Override
	public void write(byte b[]) throws IOException {
		super.write(b);
	}
	
	/**
	 * Rewrites and writes the text still held after the last line break. The client stream itself
	 * is left open.
	 */
	@Override
	public void close() throws IOException {
		closing = true;
		// An empty write with closing set flushes every held byte through the rewrite.
		write(new byte[0], 0, 0);
	}

	@Override
	public void print(String s) throws IOException {
		
		outputStream.print(s);
	}

	/**
	 * Single bytes bypass both the buffer and the rewrite.
	 */
	@Override
	public void write(int value) throws IOException {

		outputStream.write(value);
	}
	
	/**
	 * Counts matches that may overlap and is used only for debug logging; the search restarts one
	 * character after each match, so "aaa" holds "aa" twice.
	 */
	private int getCountIndexOf(String str, String ch){
		String mainStr = str;
	    String subStr = ch;
	    int count = 0;
	    int idx = -1;

	    while ((idx = mainStr.indexOf(subStr, idx + 1)) > -1) {
	           count++;
	    }
	    return count;
	} 

}
