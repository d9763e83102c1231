package com.ibm.wps.vwat.servlet.filter;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.vwat.servlet.ReverseProxyRequest;
import com.ibm.wps.vwat.servlet.ReverseProxyResponse;
import com.ibm.wps.vwat.servlet.VWATServletMessages;
import com.ibm.wps.vwat.servlet.utils.ByteArray;
import com.ibm.wps.vwat.servlet.utils.BytePool;
import com.ibm.wps.vwat.servlet.utils.IOSupport;
import com.ibm.wps.wab.model.util.VWATEnumTypes;
import com.ibm.wps.wab.outbound.model.api.HostConfig;
import com.ibm.wps.wab.outbound.model.api.PolicyConfig;
import com.ibm.ws.webcontainer.srt.WriteBeyondContentLengthException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Response filter chain of the reverse proxy. It is used to modify the response body
 * between the time it comes back from the host and the time it is streamed out to the
 * client, mainly by content replacement.
 */
public class ReverseProxyResponseFilterChainImpl extends AbstractReverseProxyFilterChain implements FilterChain {
    
    /**
     * Not referenced by any shown code; it exists only as a constant string in the class.
     */
    private static final String COPYRIGHT =
    	"Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "+
    	"(C) Copyright IBM Corp. 2001, 2014 - All Rights reserved. US Government Users "+
    	"Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "+
    	"Schedule Contract with IBM Corp.";
    
    private static final Logger LOGGER = LogManager.getLogManager().getLogger( ReverseProxyResponseFilterChainImpl.class );
    
    /**
     * Both flags are computed once when the class loads, so a later change to the logger's level
     * does not switch this tracing on or off.
     */
    private static final boolean isDebugEnabled = LOGGER.isLogging( 112 );
    private static final boolean isErrorEnabled = LOGGER.isLogging( 100 );
    
    private static final String JSP_REPLACE = ".jsqcvrtai"; 
    // Size of the buffer used when streaming content
    private static final int BYTE_BUFFER_SIZE = 8192;
    
    // The byte pool this instance is operating from -- taken from the thread which instantiated this
    // filter and used through the length of the chain execution
    private BytePool thrBytePool = null;
    
    /**
     * Constructs a new response filter chain.
     * 
     * @param context the servlet context
     * @param connection to the host to be invoked
     * @param hostConfig of the request
     * @param policyConfig of the request
     * @param thrBytePool byte pool used while streaming content
     */
    public ReverseProxyResponseFilterChainImpl( ServletContext context, HttpURLConnection connection, HostConfig hostConfig, PolicyConfig policyConfig, BytePool thrBytePool ) {
        super( context, connection, hostConfig, policyConfig );
        this.thrBytePool = thrBytePool;
    }
    
    @Override
    public void reset() {
    	super.reset();
    }
    
    /**
     * This method is invoked when the response filtering has reached the end of the filter list 
     * and now need to do the final processing before the response is rendered to the client.
     * 
     * @param request The final incoming servlet request
     * @param response to be written to
     * @throws IOException
     * @throws ServletException
     */
    @Override
    protected void finish(HttpServletRequest request, HttpServletResponse response)
    		throws IOException, ServletException {
    	if ( isDebugEnabled ) {
    		LOGGER.entry(112, "finish");
    	}
    	
        // The casts assume the chain was entered through invoke, which wraps the response in a
        // ReverseProxyResponse; any other request or response type fails here with
        // ClassCastException.
        ReverseProxyRequest vwatRequest = (ReverseProxyRequest)request;
        ReverseProxyResponse vwatResponse = (ReverseProxyResponse)response;
        
        Map<String, List<String>> headerFields = connection.getHeaderFields();
        
        InputStream in = null;
        OutputStream out = null;
        ByteArrayOutputStream baos = null;
        GZIPOutputStream gzipOutput = null;
        
        try {
        	
	        Set<String> keys = headerFields.keySet();
	        boolean isText = false;
	        boolean isGzipped = false;
	
	        // HttpURLConnection reports the status line under a null key, so that entry has to be
	        // skipped before trim is called.
	        collectheader: for (String headerKey : keys) {
	            if (headerKey == null) {
	                continue collectheader;
	            }
	            if (headerKey.trim().equalsIgnoreCase("Content-Type")) {
	                List<String> contentTypeHeaders = headerFields.get(headerKey);
	                for (String ctypeHeaderValue : contentTypeHeaders) {
	                    // Plain substring matching, so any Content-Type containing "text",
	                    // "javascript" or "json" takes the rewrite path, whatever its parameters.
	                    if (ctypeHeaderValue.indexOf("text") != -1
	                            || ctypeHeaderValue.indexOf("javascript") != -1
	                            || ctypeHeaderValue.indexOf("json") != -1) {
	                        isText = true;
	                    }
	                }
	            }
	            if (headerKey.trim().equalsIgnoreCase("Content-Encoding")) {
	                List<String> contentEncodingHeaders = headerFields.get(headerKey);
	                for (String enCodingHeaderValue : contentEncodingHeaders) {
	                    if (enCodingHeaderValue.indexOf("gzip") != -1) {
	                        isGzipped = true;
	                    }
	                }
	            }
	        }
	
	        // Non-text bodies are copied through unchanged and still compressed, and no
	        // Content-Length is set for them here.
	        if (!isText) {
	            vwatResponse.setStatus(connection.getResponseCode());
	            in = connection.getInputStream();
	            out = vwatResponse.getOutputStream();
	            writeToResponseStream(thrBytePool, in, out);
	
	        } else {
	
	            // Text content: decompress it first if it is gzipped
	            in = connection.getInputStream();
	            // Gzipped text must be inflated before it can be decoded; it is compressed again
	            // before writing so the client still receives the encoding the host declared.
	            if (isGzipped) {
	                // going the buffered way
	                in = new GZIPInputStream (in, BYTE_BUFFER_SIZE);
	            }
	
	            // The whole body is held in memory, because the replacements work on one complete
	            // string.
	            byte[] inBytes = IOSupport.readStream(in);
	            in.close();
	            int readBytesCount = inBytes.length;
	
	            // Read the response charset and perform the replacement using the same one,
	            // so the response renders correctly at the client end.
	            String respCharset = vwatResponse.getCharacterEncoding();
	            // The same charset decodes the host bytes here and encodes the rewritten text
	            // below. An empty or missing value falls back to UTF-8. An unknown name makes the
	            // String constructor throw UnsupportedEncodingException, which leaves finish as an
	            // IOException.
	            if(respCharset == null || respCharset.trim().isEmpty()) {
	            	respCharset = "UTF-8";
	            }
	            // Full URLs are replaced first, then the bare host below, then the scheme. This
	            // way a complete host URL is rewritten as a unit before its parts are touched
	            // separately.
	            Map<String, String> itemsToReplace = collectReplacements(vwatRequest);
	            
	            String orgContentString = new String(inBytes, respCharset);
	            
	            // Now we do the necessary content replacements
	            String newContentString = doReplacements(orgContentString, itemsToReplace);
	            
	            String hostUrl = vwatRequest.getHostConfig().getHostUrl();
	            if (hostUrl.startsWith("https")) {
	                hostUrl = hostUrl.substring("https://".length());
	            } else {
	                hostUrl = hostUrl.substring("http://".length());
	            }
	
	            // now do the replacement of all sorts
	            int serverPort = vwatRequest.getServerPort();
	            // The default ports 80 and 443, and a negative (unknown) port, are left out, so
	            // the host part becomes just the server name. Any other port is appended, giving
	            // name:8080 for port 8080.
	            String ourPortionToReplace = vwatRequest.getServerName()
	                    + ((serverPort == 80 || serverPort == 443 || serverPort < 0) ? "" : ":" + serverPort);
	
	            String hostHttp = hostUrl;
	            String ourHttp = (vwatRequest.getHostConfig().getHostUrl().startsWith("https") ? "https:" : "http:");
	            String ourOwnHttp = vwatRequest.getScheme().toLowerCase() + ":";
	            if (newContentString.indexOf(hostHttp) != -1) {
	                newContentString = newContentString.replace(hostHttp, ourPortionToReplace);
	            }
	            // Every occurrence of the host's scheme text in the body, not only inside links,
	            // becomes the scheme the client used. For example "https:" becomes "http:" when
	            // the client came in over plain HTTP.
	            if (newContentString.indexOf(ourHttp) != -1) {
	                newContentString = newContentString.replaceAll(ourHttp, ourOwnHttp);
	            }
	            // Rewrite .jsp extensions to JSP_REPLACE
                if (newContentString.indexOf(".jsp") != -1) {
                    newContentString = newContentString.replaceAll("\\.jsp", JSP_REPLACE);
                }
	
	            if (isDebugEnabled) {
	            	LOGGER.text(112, "finish", "Response Charset = "+ respCharset);
	            }
	            
	            // Set the response charset before emitting any character data,
	            // falling back to UTF-8 when none is set.
				if (vwatResponse.getCharacterEncoding() == null || vwatResponse.getCharacterEncoding().trim().isEmpty()){
					vwatResponse.setCharacterEncoding("UTF-8");
					if ( isDebugEnabled ) {
						LOGGER.text(112, "finish", "Falling back to UTF-8 response Charset..." );
					}
				}
	            
	            // this should now contain the new String for the response...
	            byte[] newBytes = newContentString.getBytes(respCharset);
	            int newBytesCount = newBytes.length;
	
	            if ( isDebugEnabled ) {
	            	LOGGER.text(112, "finish", "Writing response entity..." );
	            }
	            
	            if ( isDebugEnabled ) {
	            	LOGGER.exit(112, "finish", "Response Buffer Size = " + response.getBufferSize() );
	            	LOGGER.text(112, "finish", "Is response committed: " + vwatResponse.isCommitted() );
	            	LOGGER.text(112, "finish", "Response content length = " + newBytesCount );
	            }
	            
	            // The status must be set before any bytes are written, because writing can commit
	            // the response.
	            vwatResponse.setStatus(connection.getResponseCode());
	            // The content length is set below from the length of the replaced bytes
	            out = vwatResponse.getOutputStream();
	            if (isGzipped) {
	                if ( isDebugEnabled ) {
	                	LOGGER.text(112, "finish", "Response content is compressed." );
	                }
	                
	                // In order to calculate a proper content length we have to
	                // compress the modified bytes in another buffer
	                baos = new ByteArrayOutputStream();
	                gzipOutput = new GZIPOutputStream(baos);
	                if (newBytes != null) {
	                    gzipOutput.write(newBytes, 0, newBytesCount);
	                }
	                // finish writes the gzip trailer, so baos.size() only counts the complete
	                // stream after this call.
	                gzipOutput.finish();
	                gzipOutput.flush();
	
	                // now read back the data to set the content length size - and write it out
	                // through the response stream...
	                int ctLength = baos.size();
	                
	                if ( isDebugEnabled ) {
	                	LOGGER.text(112, "finish", "Response content length = " + ctLength );
	                }
	
	                // Content-Length is set before the first write, while the response is still
	                // uncommitted.
	                vwatResponse.setContentLength(ctLength);
	
	                byte[] outArray = baos.toByteArray();
	                in = new ByteArrayInputStream(outArray, 0, ctLength);
	                // now this can be written to the actual output stream
	                writeToResponseStream(thrBytePool, in, out);
	                
	                if ( isDebugEnabled ) {
	                	LOGGER.text(112, "finish", "Finished streaming content back to client." );
	                }
	
	            } else {
	                if ( isDebugEnabled ) {
	                	LOGGER.text(112, "finish", "Response content is NOT compressed." );
	                }
	                
	                // otherwise new bytes can be directly streamed out...
	                vwatResponse.setContentLength(newBytesCount);
	                in = new ByteArrayInputStream(newBytes, 0, newBytesCount);
	
	                writeToResponseStream(thrBytePool, in, out);
	
	            }
	        }
	
	        if ( isDebugEnabled ) {
	        	LOGGER.exit(112, "finish" );
	        }
        	
        } catch ( WriteBeyondContentLengthException wbcle ) {
        	
        	if ( isDebugEnabled ) {
    	    	LOGGER.text( 112, "finish", "WriteBeyondContentLengthException was thrown." );
    	    }
        	// Writing beyond the declared Content-Length ends the response quietly; the finally
        	// block still closes the streams.
        	return;
        	
        } catch ( IOException ioe ) {
        	
        	throw ioe;
        	
        } finally {
        	
        	// Closing out closes the client response stream, so nothing can be written to the
        	// response after finish returns.
        	if ( out != null ) {
        		out.close();
        	}
        	
        	if ( in != null ) {
        		in.close();
        	}
        	
        	// Closing a ByteArrayOutputStream has no effect; gzipOutput was already finished
        	// above, so its close only releases the deflater.
        	if ( baos != null ) {
        		baos.close();
        	}
        	
        	if ( gzipOutput != null ) {
        		gzipOutput.close();
        	}
        }
    }
    
    /**
     * Collects list of content to be replaced if found in response content.
     * 
     * @param request
     * @return
     */
    private Map<String, String> collectReplacements(ReverseProxyRequest request)
    		throws IOException {
    	if ( isDebugEnabled ) {
    		LOGGER.entry(112, "collectReplacements");
    	}
    	
    	// The replacement order is not fixed, because a HashMap does not guarantee iteration
    	// order.
    	Map<String, String> replacements = new HashMap<String, String>();
    	
    	String rpHostURL = request.getHostConfig().getHostUrl();
    	int serverPort = request.getServerPort();
        String vwatHostURL = request.getScheme() + "://" + request.getServerName()
        	+ ( ( serverPort == 80 || serverPort == 443 ) ? "" : ":" + serverPort );
    	
        // Replace host url with our url. 
        replacements.put(rpHostURL, vwatHostURL);
        
	    try {
		    // The URL-encoded form of the URL is covered as well, so links that appear as query
		    // parameter values are rewritten too.
		    String encodedHostURL = URLEncoder.encode(rpHostURL, "UTF-8");
		    String encodedVwatURL = URLEncoder.encode(vwatHostURL, "UTF-8");
		    
		    replacements.put(encodedHostURL, encodedVwatURL);
		    
		    // Replace escaped url with its "dots" escaped as %2E with our escaped url
		    replacements.put(encodedHostURL.replaceAll("\\.", "%2E"), encodedVwatURL.replaceAll("\\.", "%2E"));
		    
	        // The form with each character as an HTML numeric reference, as produced by hexEncode.
	        replacements.put(this.hexEncode(rpHostURL), this.hexEncode(vwatHostURL));
	        
	        // This is a fixed piece of text that needs to be replaced.
	        // top.location strings will be replaced to "self.location".
	        replacements.put("top.location", "self.location");
	        
	    } catch (UnsupportedEncodingException e) {
	    	if ( isErrorEnabled ) {
	    		LOGGER.message( 100, "collectReplacements", VWATServletMessages.PROXY_RESPONSE_FAILED_A_0, new Object[] { request.getRequestURL().toString() }, e );
	    	}
	    	// UTF-8 is always supported, so this path is only taken if the runtime lacks it; the
	    	// exception is logged and passed on.
	    	throw(e);
	    }
	    
	    if ( isDebugEnabled ) {
    		LOGGER.exit(112, "collectReplacements", replacements);
    	}
	    return replacements;
    }
    
    /*
     * Will replace given content with the replacements and the replaced content 
     * is returned.
     */
    private String doReplacements(String content, Map<String, String> replacements)
    {
    	if ( isDebugEnabled ) {
    		LOGGER.entry(112, "doReplacements", replacements);
    	}
    	
    	String replaced = null;
    	Iterator<String> itr = replacements.keySet().iterator();
    	replaced = content;
    	String replaceKey = null;
    	if(content != null) {
        	while(itr.hasNext()) {
        		replaceKey = itr.next();
        		// Presence is tested against the original content, not the running result, so a
        		// key that only appears after an earlier replacement is not applied.
        		if(content.indexOf(replaceKey) != -1) {
        			
        			// trace that replacement is happening
        			if ( isDebugEnabled ) {
        	    		LOGGER.text(112, "doReplacements", "Replacing " + replaceKey + " with " + replacements.get(replaceKey) + " at " + getCountIndexOf(replaced, replaceKey) + " places");
        	    	}
        			
        			replaced = replaced.replace(replaceKey, replacements.get(replaceKey));
        		}
        	}
    	}
    	
    	if ( isDebugEnabled ) {
    		LOGGER.exit(112, "doReplacements" );
    	}
    	
    	return replaced;
    }
    
    /**
     * This is the most primitive implementation of how to get the bytes and WRITE them out somewhere.
     * We will assume that we have the streams on both ends.
     * 
     * @throws IOException
     */
    private void writeToResponseStream(BytePool thrBytePool, InputStream in, OutputStream out) throws IOException {
        
    	if ( isDebugEnabled ) {
    		LOGGER.entry(112, "writeToResponseStream" );
    	}
    	
        boolean streamCompleted = false;
        int bytes_read = 0;
        int total_bytes_read = 0;

        // The buffer comes from the thread's byte pool, so the same buffer is used
        // through the length of the response filter operation

        ByteArray respContext = new ByteArray( thrBytePool );
        // The buffer is cleared and then sized to BYTE_BUFFER_SIZE before the first fill.
        respContext.reset();
        
        respContext.ensureCapacity( BYTE_BUFFER_SIZE );
        // now this byte array will be used across the stream

        while (!streamCompleted) {
        	if ( isDebugEnabled ) {
        		LOGGER.text(112, "writeToResponseStream", "Streaming content back to client." + in );
        	}

            // A fill result of -1 marks the end of the input. Every other result is written out in
            // full before the next read.
            bytes_read = respContext.fill( in );
            if (bytes_read == -1) {
                streamCompleted = true;
            } else {
                total_bytes_read += bytes_read;
                if ( isDebugEnabled ) {
                	LOGGER.text(112, "writeToResponseStream", "bytes read: (" + bytes_read + "/" + total_bytes_read +")" );
                }
                respContext.empty( out );
                if ( isDebugEnabled ) {
                	LOGGER.text(112, "writeToResponseStream", "bytes written: (" + bytes_read + "/" + total_bytes_read +")" );
                }
            }
        }

        if ( isDebugEnabled ) {
        	LOGGER.exit(112, "writeToResponseStream" );
        }
    }
    
    @Override
    protected void addFilters(ServletContext servletContext, List<Filter> filterList) {
        // Only filters configured for the outbound direction of this host and policy are run on
        // the response.
        filterList.addAll(com.ibm.wps.vwat.servlet.filter.FilterManager.getInstance().getFiltersForZonePolicy(servletContext, hostConfig, policyConfig, VWATEnumTypes.DirectionType.OUTBOUND));
    }
    
    @Override
    public void invoke(HttpServletRequest request, HttpServletResponse response, HttpURLConnection connection) throws IOException, ServletException
    {
        // Wrapping the response together with the connection is what finish and the helper rely on
        // when they cast to ReverseProxyResponse.
        doFilter(request, new ReverseProxyResponse(response, connection));
    }
    
    private int getCountIndexOf(String strOrg, String strTgt) {
    	String orgStr = strOrg;
    	String tgtStr = strTgt;
		int count=0;
		int index = -1;
        // Each search starts one character after the previous match, so overlaps count: "aa"
        // occurs 2 times in "aaa".
        while((index=orgStr.indexOf(tgtStr,index+1))>-1){
            count++;
		}
		return count;
	}
    
    private char toHex(int ch) {
    	// Expects a value from 0 to 15; 10 to 15 map to 'a' to 'f'.
    	return (char)(ch < 10 ? '0' + ch : 'a' + ch - 10);
    }
    
    private String hexEncode(String s)
    {
        if(s == null) {
            return "";
        }
        StringBuffer str = new StringBuffer("");
        char ch[] = s.toCharArray();
        for(int i = 0; i < ch.length; i++)
        {
            boolean isEncode = true;
            // Letters, digits, '-', '.' and '_' are kept as they are. Every other character
            // becomes a hex reference, for example ':' (58 = 3*16 + 10) becomes "&#x3a;" and '/'
            // (47) becomes "&#x2f;".
            if(ch[i] >= '-' && ch[i] <= '.') {
                isEncode = false;
            }
            if(ch[i] >= '0' && ch[i] <= '9') {
                isEncode = false;
            }
            if(ch[i] >= 'A' && ch[i] <= 'Z') {
                isEncode = false;
            }
            if(ch[i] == '_') {
                isEncode = false;
            }
            if(ch[i] >= 'a' && ch[i] <= 'z') {
                isEncode = false;
            }
            if(isEncode)
            {
                str.append("&#x");
                str.append(toHex(ch[i] / 16));
                str.append(toHex(ch[i] % 16));
                str.append(";");
            } else
            {
                str.append(ch[i]);
            }
        }

        return str.toString();
    }
    
}
