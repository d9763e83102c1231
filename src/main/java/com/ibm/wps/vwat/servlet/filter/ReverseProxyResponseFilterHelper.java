package com.ibm.wps.vwat.servlet.filter;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.vwat.servlet.ReverseProxyRequest;
import com.ibm.wps.vwat.servlet.ReverseProxyResponse;
import com.ibm.wps.vwat.servlet.utils.ReverseProxyDefaultHeaders;
import com.ibm.wps.vwat.servlet.utils.ReverseProxyUtils;
import com.ibm.wps.wab.model.util.VWATEnumTypes;
import com.ibm.wps.wab.outbound.model.api.NameValuePair;
import com.ibm.wps.wab.outbound.model.api.PassThruConfig;
import com.ibm.wps.wab.outbound.model.api.PolicyConfig;
import com.ibm.wps.wab.outbound.model.api.SelectConfig;

import java.io.IOException;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.servlet.http.Cookie;

/**
 * A helper for the response pipeline for the reverse proxy.  This exists to have all the
 * static methods used by the various response filters in one place.
 *
 */
public class ReverseProxyResponseFilterHelper {
    
    private static final String COPYRIGHT =
    	"Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "+
    	"(C) Copyright IBM Corp. 2001, 2014 - All Rights reserved. US Government Users "+
    	"Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "+
    	"Schedule Contract with IBM Corp.";
    
    private static final Logger LOGGER = LogManager.getLogManager().getLogger( ReverseProxyResponseFilterHelper.class );
    
    private static final boolean isDebugEnabled = LOGGER.isLogging( 112 );
    
    public static final String VIA_HEADER = "Via";
    private static final String EOL = System.getProperty( "line.separator" );   
    
    /**
     * Adds the outbound headers of the host connection to the response.
     * This method takes the allow and block rules from the policy configuration
     * as well as the default propagate and block sets and exercises them on the
     * header names that are found in the response of the http connection.
     * 
     * @param request of this request, that contains the outbound connection
     * @param response of this request
     */
    public static void insertOutboundHeaders(
        ReverseProxyRequest request,
        ReverseProxyResponse response )
    {
    	
    	if ( isDebugEnabled ) {
    		LOGGER.entry(112, "insertOutboundHeaders" );
    	}
        
        // Fetching the policy configuration and the connection via the request
        PolicyConfig policyConfig = request.getPolicyConfig();
        HttpURLConnection connection = request.getConnection();
        
        // Retrieving allow and block elements from the policy
        PassThruConfig passThruConfig = policyConfig.getResponseConfig().getHeaders();
        SelectConfig allowed = passThruConfig.getAllowed();
        SelectConfig blocked = passThruConfig.getBlocked();
        
        // Sort response header names and guarantee uniqueness, while being headers case insensitive
        SortedSet<String> headersToStream = new TreeSet<String>( String.CASE_INSENSITIVE_ORDER );
        
        // Now retrieving the actual header fields
        Map<String, List<String>> headerFields = connection.getHeaderFields();
        
        // And their keys
        Set<String> keys = headerFields.keySet();
        
        // Headers defined in the VWAT_OUTBOUND_PROPAGATE_SET are ALWAYS applied so
        // they jump the queue here
        headersToStream.addAll( ReverseProxyDefaultHeaders.VWAT_OUTBOUND_PROPAGATE_SET );
        
        // Then add to the set all the header names found in the connection
        // and which are not blocked
        for ( String hname : keys ) {
        	
        	// Collect into "headersToStream" those that are allowed and not blocked
        	if ( ReverseProxyUtils.isAllowed( allowed, blocked, hname, false ) ) {
        		headersToStream.add( hname );
        	}
        }
        
        SortedSet<NameValuePair> headersPairToStream = passThruConfig.getNameValuePairs();
        
        // A configured name/value pair only contributes its name if the policy allows it.
        if ( headersPairToStream != null && ! headersPairToStream.isEmpty() ) {
            for ( NameValuePair headerNV : headersPairToStream ) {
                if ( ReverseProxyUtils.isAllowed( allowed, blocked, headerNV.getName(), false ) ) {
                	headersToStream.add( headerNV.getName() );
                }
            }
        }
        
        // Removes the names in the VWAT_OUTBOUND_BLOCK_SET 
        headersToStream.removeAll( ReverseProxyDefaultHeaders.VWAT_OUTBOUND_BLOCK_SET );
        
        // Log the propagated list of headers
        logPropagatedList( headersToStream, VWATEnumTypes.ItemType.HEADER );
        
        // Built only while debug tracing is on; every append below is guarded by the same flag.
        StringBuffer listToStream = null;
        
        if ( isDebugEnabled ) {
        	listToStream = new StringBuffer();
        	listToStream.append( EOL );
        }
        
        // The host may spell a name in another case ("Content-type"), so its values are looked up
        // regardless of case, as the names above are collected.
        Map<String, List<String>> hostHeaders = new TreeMap<String, List<String>>( String.CASE_INSENSITIVE_ORDER );
        for ( String hname : keys ) {
            if ( hname != null ) {
                hostHeaders.put( hname, headerFields.get( hname ) );
            }
        }

        // Collect the values of these header names in the response and
        // add them to the header of the reply in a header name value
        // pair form.
        for ( String hname : headersToStream ) {
        	
        	// Collecting the connection headers of the set headersToStream
            List<String> headList = hostHeaders.get( hname );
            
            // Names without a value in the host response, for example names taken only from the
            // propagate set or the policy pairs, add nothing here.
            if ( headList != null && !headList.isEmpty() ) {
                for ( String headValue : headList ) {
                    response.addHeader( hname, headValue );
                    if ( isDebugEnabled ) {
                    	listToStream.append( hname + "=" + headValue + EOL );
                    }
                }

            }
        }
        // setHeader replaces any values the host sent for the same name, so a configured value
        // overrides the host value. Pairs whose name was filtered out above are not set.
        if ( headersPairToStream != null && ! headersPairToStream.isEmpty() ) {
            for ( NameValuePair nv : headersPairToStream ) {
            	if ( headersToStream.contains( nv.getName() ) ) {
    	        	response.setHeader( nv.getName(), nv.getValue() );
    	        	if ( isDebugEnabled ) {
    	        		listToStream.append( nv.getName() + "=" + nv.getValue() + EOL );
    	        	}
            	}
            }
        }
        
        if ( isDebugEnabled ) {
        	LOGGER.text(112, "insertOutboundHeaders", "Outbound propagated headers: " +  listToStream.toString() );
        }
        
        // Add a VIA header to the response
        response.addHeader(
        	VIA_HEADER,
            "HTTP/1.1 "
                + request.getServerName()
                + ':'
                + request.getServerPort()
                + " (WebSphere Portal)" );
        
        if ( isDebugEnabled ) {
        	LOGGER.exit(112, "insertOutboundHeaders" );
        }
             
    }
    
    /**
     * Inserts all allowed cookies configured for the response into the inbound
     * response. This method takes the allowed and blocked rules from the policy
     * and exercises them on the configured cookie name value pairs.
     * 
     * @param request of the operation
     * @param response on the way back to the inbound response that was set up
     */
    public static void insertOutboundCookies( ReverseProxyRequest request, ReverseProxyResponse response)
    {
    	if ( isDebugEnabled ) {
    		LOGGER.entry(112, "insertOutboundCookies" );
    	}
    	
        // Retrieving policy element from the request
        PolicyConfig policyConfig = request.getPolicyConfig();
        
        // Retrieving the allowed, blocked and the configured cookies
        SelectConfig allowed = policyConfig.getResponseConfig().getCookies().getAllowed();
        SelectConfig blocked = policyConfig.getResponseConfig().getCookies().getBlocked();
        // Only the cookies configured in the policy are added here, not the cookies the host set.
        SortedSet<NameValuePair> cookieToStream = policyConfig.getResponseConfig().getCookies().getNameValuePairs();
      
        if ( cookieToStream != null && ! cookieToStream.isEmpty() ) {
	        for ( NameValuePair cookieToStr : cookieToStream ) {
	        	if ( ReverseProxyUtils.isAllowed( allowed, blocked, cookieToStr.getName(), true ) ) {
	                // The Cookie constructor throws IllegalArgumentException for a name that is
	                // not a valid cookie token.
	                response.addCookie( new Cookie( cookieToStr.getName(), cookieToStr.getValue() ) );
	            }
	        }
        }
        
        if ( isDebugEnabled ) {
        	LOGGER.exit(112, "insertOutboundCookies" );
        }
    }
    
    /**
     * Logs the headers from a connection
     * 
     * @param response that contains headers to be logged
     */
    public static void logHeadersFromResponse( ReverseProxyResponse response ) {
    	
    	if ( isDebugEnabled ) {
	    	StringBuffer hrList = new StringBuffer();
	    	hrList.append( EOL );
	    	
	    	// The status line appears under a null key and is logged with the name "null".
	    	Map<String, List<String>> headerFields = response.getConnection().getHeaderFields();
	    	if ( headerFields != null ) {
		    	Set<String> keys = headerFields.keySet();
		    	for ( String hname : keys ) {
		    		List<String> headList = headerFields.get( hname );
		    		for ( String hvalue : headList ) {
		    			hrList.append( hname + ": " + hvalue + EOL );
		    		}
		    	}
		    	LOGGER.text( 112, "logHeadersFromResponse", "Outbound user request headers: " +  hrList.toString() );	
	    	}
    	}
    }
    
    /**
     * Logs the outbound cookies of the request.
     * 
     * @param request that contains cookies to be logged
     */
    public static void logCookiesFromResponse( ReverseProxyRequest request ) {
    	
    	if ( isDebugEnabled ) {
	    	StringBuffer cList = new StringBuffer();
	    	cList.append( EOL );
	    	
	    	List<HttpCookie> cookies = request.getOutboundCookies();
	    	if ( cookies != null ) {
		    	for ( HttpCookie cookie : cookies ) {
		        	cList.append( cookie.getName() + "=" + cookie.getValue() + EOL );
		        }
		    	LOGGER.text( 112, "logCookiesFromResponse", "Outbound user request cookies: " + cList.toString() );
	    	}
    	}
    }
    
    /**
     * Logs Cookies set
     * 
     * @param cookies to be logged
     */
    private static void logOutboundCookies( Set<HttpCookie> cookies ) {
    	
    	if ( isDebugEnabled && cookies != null ) {
	    	StringBuffer cookieList = new StringBuffer();
	    	cookieList.append( EOL );
	    	
	    	for ( HttpCookie cookie : cookies ) {
	    		cookieList.append( cookie.getName() + "=" + cookie.getValue() + " domain=" + cookie.getDomain() + " path=" + cookie.getPath() + EOL );
	    	}
	    	
	    	LOGGER.text( 112, "logOutboundCookies", "Outbound propagated cookies: " +  cookieList.toString() );
    	}
    }
    
    /**
     * Logs a set of all the items to be propagated
     * 
     * @param propList to be logged
     * @param itemType of these items, header, cookie or whatever
     */
    private static void logPropagatedList( Set<String> propList, VWATEnumTypes.ItemType itemType ) {
    	
    	if ( isDebugEnabled && propList != null ) {
	    	StringBuffer plist = new StringBuffer();
	    	plist.append( EOL );
	    	
	    	for ( String item : propList ) {
	        	plist.append( itemType + " -> " + item + EOL );
	        }
	    	
	    	LOGGER.text( 112, "logPropagatedList", "To be propagated " + itemType + ": " + plist.toString() );
    	}
    }
    
    /**
     * Returns true if this mime type is actually allowed by the mime type checking
     * @param request
     * @param response
     * @return false if the mime type is different from what we expect
     */
    public static boolean isMimeTypeAllowed(ReverseProxyRequest request, ReverseProxyResponse response) throws IOException
    {
    	if ( isDebugEnabled ) {
    		LOGGER.entry(112, "isMimeTypeAllowed");
    	}
    	
        // With no connection or no Content-Type there is nothing to check, and the type counts as
        // allowed.
        boolean allowed = true;
        HttpURLConnection connection = response.getConnection();
        // Checks the MIME type 
        if ( connection != null ) {
        	String mimeType = connection.getContentType();
	        if ( mimeType != null ) {
	        	// Parameters are dropped, so "text/html; charset=UTF-8" is checked as "text/html".
	        	if ( mimeType.indexOf(';') != -1 ) {
	        		mimeType = mimeType.substring( 0, mimeType.indexOf(';') ).trim();
	        	}
	        	if ( isDebugEnabled ) {
	        		LOGGER.text(112, "isMimeTypeAllowed", "Mime Type is " + mimeType);
	        	}
	            // Fetching the policy configuration for this request
	            PolicyConfig policyConfig = request.getPolicyConfig();
	            if ( ! ReverseProxyUtils.isAllowed(
	            		policyConfig.getConnectionConfig().getAllowedMIMETypes(),
	            		policyConfig.getConnectionConfig().getBlockedMIMETypes(),
	            		mimeType, false ) ) {
	                allowed = false;
	            }
	        }
        }
        
        if ( isDebugEnabled ) {
    		LOGGER.exit(112, "isMimeTypeAllowed", allowed);
    	}
        return allowed;
    }
}
