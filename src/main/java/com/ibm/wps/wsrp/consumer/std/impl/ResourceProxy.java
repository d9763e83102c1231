/*
 * A servlet that fetches a remote resource named in its query string and streams it back to the
 * browser. It takes the wsrp-url value up to "&rewrite=end" and reads it through a digest-backed
 * UrlReader. It drops everything from "&rchk" onward, adds any text that followed the marker, then
 * URL-decodes the result. When extra text was added, the full URL must have the same protocol,
 * host and port as the signed part. The content type, length and bytes of the remote resource are
 * copied into the response. If the parameter is missing, the check fails or the read fails, it
 * logs and returns with an empty body; if the fetch fails, it sends 502 if it still can.
 */
package com.ibm.wps.wsrp.consumer.std.impl;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.wsrp.consumer.factory.DigestFactory;
import com.ibm.wps.wsrp.consumer.factory.ResourceURLFactoryManager;
import com.ibm.wps.wsrp.consumer.security.UrlReader;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ResourceProxy extends HttpServlet {
    private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private static final Logger logger = LogManager.getLogManager().getLogger(ResourceProxy.class);
    
    private static UrlReader resourceURLReader;
    private static final StringBuffer urlBuffer = new StringBuffer();
    
    public void service(HttpServletRequest request, HttpServletResponse response){
        String MN = "service(HttpServletRequest, HttpServletResponse)";
        // The raw query string is used rather than the servlet's parsed parameters, so the encoded
        // target stays intact.
        String queryString = request.getQueryString();
        
        //check its signature
        int startIndex = (queryString == null) ? -1 : queryString.indexOf("wsrp-url=");
        //fail if this check fails
        if(startIndex == -1){
            if(logger.isLogging(101))
                logger.text(101, MN , "WSRP Resource Proxy security check failed.");
            return;
        }
        
        // For example, the query "wsrp-url=ABC&rewrite=end&x=1" gives resourceURL "ABC" and
        // rsrcAppend "&x=1".
        startIndex += "wsrp-url=".length();
        int endIndex = queryString.indexOf("&rewrite=end");
        String resourceURL = null;
        if(endIndex == -1)
            resourceURL = queryString.substring(startIndex);
        else
            resourceURL = queryString.substring(startIndex, endIndex);
        
        //then see if there are more params to append to src
        startIndex = endIndex + ("&rewrite=end").length();
        // Without the marker, nothing is appended, even though startIndex was computed from -1.
        String rsrcAppend = (endIndex == -1) ? "" : queryString.substring(startIndex);
        
        String fullResourceURL = null;
        String signedResourceURL = null;
        //create the url to get the bits
        if(resourceURL != null){
            // The reader filters the signed value with the digest from DigestFactory; a read
            // failure is treated as a failed check.
            UrlReader reader =  new UrlReader(DigestFactory.getDigest(), ResourceURLFactoryManager.getResourceURLFilterFactory().getUrlFilterReader(new StringReader(resourceURL)));
            try{
                StringBuffer buffer = new StringBuffer();
                // Each int read is one character and is turned back into a char.
                for (int byteRead; (byteRead = reader.read()) != -1;) {
                    buffer.append((char)byteRead);
                }
                fullResourceURL = buffer.toString();
                //remove the digest
                int digestParamIndex = fullResourceURL.indexOf("&rchk");
                // Everything from "&rchk" on is dropped, leaving only the signed target URL.
                fullResourceURL = fullResourceURL.substring(0,digestParamIndex);
                signedResourceURL = fullResourceURL;
                fullResourceURL = new StringBuffer().append(fullResourceURL).append((rsrcAppend==null)?"":rsrcAppend).toString();
            }catch(IOException ioe){
                if(logger.isLogging(101))
                    logger.text(101, MN , "WSRP Resource Proxy security check failed.", ioe); 
                return;
            }
            
            try{
                // Decoding reverses the URLEncoder.encode done in URLGeneratorImpl.getResourceURL.
                URL url = new URL(URLDecoder.decode(fullResourceURL));
                // The origin is compared only when extra text was appended, so that text cannot
                // send the fetch to a different server than the signed part names.
                if(rsrcAppend != null && rsrcAppend.length() > 0){
                    URL signedURL = new URL(URLDecoder.decode(signedResourceURL));
                    if(!isSameOrigin(signedURL, url)){
                        if(logger.isLogging(101))
                            logger.text(101, MN , "WSRP Resource Proxy security check failed.");
                        return;
                    }
                }
                URLConnection conn = url.openConnection();
                conn.connect();
                // The remote content type and length are passed through unchanged.
                response.setContentType(conn.getContentType());
                response.setContentLength(conn.getContentLength());
                InputStream in = conn.getInputStream();
                try{
                    OutputStream out = response.getOutputStream();
                    for (int byteRead; (byteRead = in.read()) != -1;) {
                      out.write(byteRead);
                    }
                    out.flush();
                    out.close();
                }finally{
                    // The remote stream is closed even if writing to the client fails.
                    in.close();
                }
            }catch(IOException ioex){
                if(logger.isLogging(101))
                    logger.text(101, MN , 
                                new StringBuffer().append("WSRP Resource Proxy could not get resource with URL=").append(fullResourceURL).toString(), ioex); 
                // If some bytes were already sent, no error status can be set, and the client just
                // gets a shortened body.
                if(!response.isCommitted()){
                    try{
                        response.sendError(HttpServletResponse.SC_BAD_GATEWAY);
                    }catch(IOException sendEx){
                    }
                }
            }
        }
    }

    private static boolean isSameOrigin(URL a, URL b){
        return a.getProtocol().equalsIgnoreCase(b.getProtocol())
            && a.getHost().equalsIgnoreCase(b.getHost())
            && a.getPort() == b.getPort();
    }
}
