package com.ibm.wps.vwat.servlet.filter;

import com.ibm.sdcommons.net.http.HttpClientArguments;
import com.ibm.sdcommons.net.http.HttpClientResult;
import com.ibm.sdcommons.net.http.HttpHeaders;
import com.ibm.sdcommons.net.impl.IOSupport;
import com.ibm.wps.vwat.servlet.utils.ByteArray;
import com.ibm.wps.vwat.servlet.utils.BytePool;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.vwat.model.VirtualWebApplicationConfig;
import com.ibm.wps.vwat.model.ZoneConfig;
import com.ibm.wps.vwat.model.util.VWATEnumTypes;
import com.ibm.wps.vwat.servlet.ReverseProxyRequest;
import com.ibm.wps.vwat.servlet.ReverseProxyResponse;
import com.ibm.wps.vwat.servlet.utils.VWATServletOutputStreamWrapper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Implementation of <CODE>javax.servlet.FilterChain</CODE> for the outbound
 * direction of VWAT messages.  This filter chain is only responsible for
 * returning back the response stream and then any outbound filters.  It is not
 * responsible for making the original request, the result of which is the 
 * <CODE>HttpClientResult</CODE> passed in through this constructor.
 */
public class ReverseProxyResponseFilterChainImpl extends
        AbstractReverseProxyFilterChain implements FilterChain {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final Logger LOGGER = LogManager.getLogManager()
            .getLogger(ReverseProxyResponseFilterChainImpl.class);

    /**
     * Read once when the class is initialised, so later changes to the trace level are not seen by
     * this class.
     */
    private static final boolean isDebugEnabled = LOGGER
            .isLogging(112);

    /**
     * Used both as the gzip input buffer size and as the starting capacity of the pooled byte
     * array.
     */
    private static final int BYTE_BUFFER_SIZE = 8 * 1024;  // 8K buffer

    /**
     * The default VWA, saved from the request once the response has been
     * written.
     */
    private VirtualWebApplicationConfig defaultConfigVWA = null;

    /**
     * The user's VWA, saved from the request once the response has been
     * written.
     */
    private VirtualWebApplicationConfig userVWA = null;

    /**
     * The user zone for VWAT, used to look up the outbound filters.
     */
    private ZoneConfig zoneConfig = null;

    /**
     * The result of the proxied request containing the entity body, 
     * headers and cookies.  It is handed to the response created in
     * {@link #invoke(HttpServletRequest, HttpServletResponse)}.
     */
    private HttpClientResult result = null;

    /**
     * Constructor.
     * 
     * @param context The servlet context.
     * @param zoneConfig The user zone.
     * @param result The result of the proxied request.
     */
    public ReverseProxyResponseFilterChainImpl(ServletContext context,
            ZoneConfig zoneConfig, HttpClientResult result) {
        super(context);
        this.zoneConfig = zoneConfig;
        this.result = result;
    }

    /**
     * Method used for pooling.  Resets to a state suitable for reuse.
     * 
     * @see com.ibm.wps.vwat.servlet.filter.AbstractReverseProxyFilterChain#reset()
     */
    public void reset() {
        // This class clears only result; zoneConfig, userVWA and defaultConfigVWA keep their
        // values when the instance is reused.
        super.reset();
        result = null;
    }

    /**
     * Finish the response by writing the body of the proxied result back to
     * the client and setting the content length of the response.  For gzip
     * encoded bodies the content provider host is replaced with the portal
     * host before the body is written.
     * 
     * @see com.ibm.wps.vwat.servlet.filter.AbstractReverseProxyFilterChain#finish(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
     */
    protected void finish(HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException {

        // Trace on entry
        if (isDebugEnabled) 
            LOGGER.entry(112, "finish");

        // Continue to write back data from result stream to the response
        ReverseProxyRequest proxyRequest = (ReverseProxyRequest) request;
        ReverseProxyResponse proxyResponse = (ReverseProxyResponse) response;
        HttpClientArguments httpClientArguments = proxyRequest
                .getHttpClientArguments();
        // Taken from the response rather than the field, so this is the result the response was
        // built with in invoke(); it is stored back into the field once the body is written.
        HttpClientResult result = proxyResponse.getHttpClientResult();
        HttpHeaders headers = proxyResponse.getHttpClientResult()
                .getHeaders();
        InputStream is = null;
        ServletOutputStream os = null;
        try {
            is = result.getInputStream();
            // Matched by substring, so any Content-Encoding value containing "gzip" takes the
            // rewrite path, and the whole decompressed body is then held in memory.
            if ((headers.getHeaderValue("Content-Encoding") != null)  && ((headers.getHeaderValue("Content-Encoding")).indexOf("gzip") != -1)) {
                
                // Get the output stream to write back to the local client
                os = proxyResponse.getOutputStream();
    
                // Write back to the local client
                if (isDebugEnabled)
                    LOGGER.text(112, "finish", "Writing response entity...");
               
                GZIPInputStream gzinp = new GZIPInputStream(is, BYTE_BUFFER_SIZE);
                
                // Needs a user VWA with a content provider host. The host is lowercased but
                // replace is case-sensitive, so only lowercase occurrences in the body are
                // replaced.
                String originalIP = proxyRequest.getUserVWA().getContentProviderConfig().getHost().toLowerCase();
                int modifiedServerPort = proxyRequest.getServerPort();
                // For example, server name "host" on port 10039 gives "host:10039", and on port 80
                // gives "host". Only port 80 is left out.
                String modifiedIP = proxyRequest.getServerName() + ((modifiedServerPort == 80) ? "" : ":" + modifiedServerPort);
                
                int bodyCount = 0;
                // Reads to the end of the gzip stream and decodes as UTF-8 whatever charset the
                // Content-Type names.
                byte[] bytes = IOSupport.readStream(gzinp);
                String orginalBody = new String(bytes, "UTF-8");
                String modifiedBody = orginalBody;
                
                
                // URLEncoder turns ':' into %3A and leaves '.' as is, so "host:10039" becomes
                // "host%3A10039". The third replacement covers bodies that also encode the dots as
                // %2E.
                String encodedUrlOfModifiedBody = URLEncoder.encode(modifiedIP, "UTF-8");                
                String encodedUrlOfOriginalBody = URLEncoder.encode(originalIP, "UTF-8");
                
                // Replace the content provider host with the portal host in the response body, also in its URL-encoded forms
                modifiedBody = ((modifiedBody.replace(originalIP, modifiedIP)).replace(encodedUrlOfOriginalBody, encodedUrlOfModifiedBody)).replace(encodedUrlOfOriginalBody.replaceAll("\\.", "%2E"), encodedUrlOfModifiedBody.replaceAll("\\.", "%2E"));
    
                // Now check if the content type is text or javascript..
                String[] headerNames = headers.getHeaderNames(); 
                
                // The host replacement above runs for every gzip body. The top.location rewrite
                // runs only when a Content-Type header, with its name trimmed and compared without
                // case, contains "text" or "javascript".
                boolean isContentText = false;
    
                for (int i = 0; i < headerNames.length; i++) {
                    String name = headerNames[i];
                    if ((name.trim()).equalsIgnoreCase("Content-Type") && ((headers.getHeaderValue(name)).indexOf("text") != -1 || (headers.getHeaderValue(name)).indexOf("javascript") != -1)) {
                        isContentText = true;
                    }
    
                }
    
                // Each count rescans the whole body, so the counts are computed only when debug is
                // on.
                if (isContentText) {
                    if (isDebugEnabled) 
                        LOGGER.text(112, "Original Host: ", originalIP);
    
                    if (isDebugEnabled) 
                        LOGGER.text(112, "Modified Host: ", modifiedIP);
    
                    if (isDebugEnabled) 
                        LOGGER.text(112, "Original Host Count : ", "" + getCountIndexOf(orginalBody, originalIP));
    
                    if (isDebugEnabled) 
                        LOGGER.text(112, "Modified Host Count : ", "" + getCountIndexOf(modifiedBody, modifiedIP));
    
                    if (isDebugEnabled) 
                        LOGGER.text(112, "Modified Host with original host count : ", "" + getCountIndexOf(modifiedBody, originalIP));
                    
                    if (isDebugEnabled) 
                        LOGGER.text(112, "Modifying top.location to self.location ", " at " + getCountIndexOf(modifiedBody, "top.location") + " places... ");
                    
                    // Remove top.location and replace it with self.location 
                    modifiedBody = modifiedBody.replaceAll("top.location", "self.location");
                    
               }
                
                // The body is recompressed so the bytes written are still gzip encoded.
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                GZIPOutputStream gzipOut = new GZIPOutputStream(baos);
                
                gzipOut.write(modifiedBody.getBytes("UTF-8"),0,modifiedBody.getBytes("UTF-8").length);
                // finish() writes the gzip trailer into baos; without it the size read below would
                // be short and the client would get a truncated stream.
                gzipOut.finish();
                gzipOut.flush();
                gzipOut.close();
                // This is the number of compressed bytes, which is what gets written to os.
                int bytesCountLong = baos.size();
                
                
                // Add content length before closing
                proxyResponse.setContentLength(bytesCountLong);
               
                IOSupport.writeStream(os, baos.toByteArray(), 0, bytesCountLong);
                if (isDebugEnabled) 
                    LOGGER.text(112, "finish", 
                            "Wrote a total of " + bytesCountLong + " bytes.");
            }
            else {
                // Streams the body in chunks through a pooled buffer instead of holding all of it
                // in memory.
                BytePool bytePool = httpClientArguments.getBytePool();
    
                // Get the output stream to write back to the local client
                os = new VWATServletOutputStreamWrapper(proxyRequest, proxyResponse);
                
                
                // Write back to the local client
                if (isDebugEnabled)
                    LOGGER.text(112, "finish", "Writing response entity...");
    
                boolean done = false;
                int byteCount = 0;
                int totalByteCount = 0;
                ByteArray byteArray = new ByteArray(bytePool);
                byteArray.reset();
                byteArray.ensureCapacity(BYTE_BUFFER_SIZE);
                while (!done) {
                    if (isDebugEnabled)
                        LOGGER.text(112, "finish",
                                "Streaming content back to client." + is);
                    // fill returns -1 at end of stream. Each chunk read is passed on at once
                    // through empty(os).
                    byteCount = byteArray.fill(is);
    
                    //  We are done all bytes have been read from the input stream.
                    if (byteCount == -1) done = true;
    
                    // Write the bytes back to the client and reset the byte array.
                    else {
                        totalByteCount += byteCount;
                        if (isDebugEnabled)
                            LOGGER.text(112, "finish",
                                    "bytes read: (" + byteCount + "/" + totalByteCount + ")");
                        byteArray.empty(os);
                        if (isDebugEnabled)
                            LOGGER.text(112, "finish",
                                    "bytes written: (" + byteCount + "/" + totalByteCount + ")");
                    }
                }
                int bytesCount = totalByteCount;
                // Add content length
                proxyResponse.setContentLength(bytesCount);
                if (isDebugEnabled) 
                    LOGGER.text(112, "finish", 
                            "Wrote a total of " + bytesCount + " bytes.");
            }
            // Save the data for the next filter chain after writing
            defaultConfigVWA = proxyRequest.getDefaultVWA();
            // Stored only after the body has been written without an exception. In this class
            // userVWA is set only here, and addFilters passes it on to choose the outbound
            // filters.
            userVWA = proxyRequest.getUserVWA();
            this.result = result;
                
            // Trace on exit
            if (isDebugEnabled) 
                LOGGER.exit(112, "finish");
            
        } catch (IOException e) {
            // Rethrown unchanged; the finally block still closes both streams. ServletException is
            // not caught here.
            throw e;
        } finally {
            // Closes the client stream first, then the backend stream, on success and on failure.
            if (os != null) os.close();
            if (is != null) is.close();
        }
    }

    /**
     * Since this filter chain is only concerned with the outbound direction, the
     * protected method from the super class delegated to the
     * <CODE>FilterManager</CODE> for the list of filters to add during the
     * chaining cycle can be trivially overridden to first determine the correct
     * list of filters.
     * 
     * @see com.ibm.wps.vwat.servlet.filter.AbstractReverseProxyFilterChain#addFilters(javax.servlet.ServletContext,
     *      java.util.List)
     */
    protected void addFilters(ServletContext servletContext, List<Filter> filters) {
        // The outbound filters depend on the zone from construction and on userVWA stored in
        // finish.
        filters.addAll(FilterManager.getInstance()
                .getFiltersForZonePolicy(servletContext, zoneConfig, userVWA,
                        VWATEnumTypes.DirectionType.OUTBOUND));
    }

    /**
     * Override the method in the base class to provide a response for 
     * the invocation.
     * 
     * @see com.ibm.wps.vwat.servlet.filter.AbstractReverseProxyFilterChain#invoke(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
     */
    public void invoke(HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException {
        // result is null after reset() until finish() stores it again.
        doFilter(request, new ReverseProxyResponse(response, result));
    }

    // Counts the occurrences of searchText in text.
    private int getCountIndexOf(String text, String searchText) {
        String str = text;
        String strToSearch = searchText;

        // Each search starts one character past the last match, so overlapping matches count: "aa"
        // in "aaa" counts 2.
        int temp = -1;
        int count = 0;

        while ((temp = str.indexOf(strToSearch, temp + 1)) > -1) {
            count++;
        }
         
        return count;
    }

}
