package com.ibm.wps.vwat.servlet.utils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * This class contains the list of HTTP headers which are propagated
 * and the list of HTTP headers which are blocked  
 * <br>
 */
public class ReverseProxyDefaultHeaders {

    // ------------------------------------------------------------------
    // Constants
    // ------------------------------------------------------------------
    
    /**
     * Default HTTP headers, which are propagated for inbound system
     */
    public static final String[] VWAT_INBOUND_PROPAGATE_NAMES = {
    	"Date",
    	"Pragma",
    	"Via",
    	"Accept",
    	"Accept-Charset",
    	"Accept-Encoding",
    	"Accept-Language",
    	"From",
    	"Referer",
    	"Allow",
    	"Content-Encoding",
    	"Content-Language",
    	"Content-Length",
    	"Content-Location",
    	"Content-MD5",
    	"Content-Type"
    };
    
    /**
     * Default HTTP headers, which are removed for inbound system
     */
    public static String [] VWAT_INBOUND_BLOCK_NAMES = {
    	"Host",
    	"Cookie",
    	"Cookie2",
    	"Authorization",
    	"Range",
    	"Connection",
    	"Keep-Alive",
    	"Proxy-Authorization",
    	"TE",
    	"Trailers",
    	"Transfer-Encoding",
    	"Upgrade"
    };
    
    /**
     * Default HTTP headers, which are propagated for outbound system
     */
    public static final String[] VWAT_OUTBOUND_PROPAGATE_NAMES = {
    	"Date",
    	"Pragma",
    	"Via",
    	"Server",
    	"Allow",
    	"Content-Encoding",
    	"Content-Language",
    	"Content-Length",
    	"Content-Location",
    	"Content-MD5",
    	"Content-Type"
    };
    
    /**
     * Default HTTP headers, which are removed for outbound system
     */
    public static String [] VWAT_OUTBOUND_BLOCK_NAMES = {
    	"Location",
    	"WWW-Authenticate",
    	"Proxy-Authenticate",
    	"Set-Cookie",
    	"Set-Cookie2",
    	"Accept-Ranges",
    	"Content-Range",
    	"Connection",
    	"Trailers",
    	"Transfer-Encoding",
    	"Upgrade"
    };
    
    /**
     * These sets are built once from the arrays during class initialization. Later changes to
     * array elements do not reach them. Membership is an exact, case-sensitive string match, so
     * "content-type" is not in VWAT_INBOUND_PROPAGATE_SET.
     */
    public static Set<String> VWAT_INBOUND_PROPAGATE_SET;
    public static Set<String> VWAT_INBOUND_BLOCK_SET;
    public static Set<String> VWAT_OUTBOUND_PROPAGATE_SET;
    public static Set<String> VWAT_OUTBOUND_BLOCK_SET;

    static {

        // Each list gets its own HashSet. Reusing one set would merge the lists, because the
        // unmodifiable view still reflects the set underneath it.
        Set modifiableSet = new HashSet();
        
        // add propagate names
        for( String tempName: VWAT_INBOUND_PROPAGATE_NAMES)
            modifiableSet.add( tempName);
        
        // The view rejects add and remove with UnsupportedOperationException. Callers can only
        // query it.
        VWAT_INBOUND_PROPAGATE_SET = Collections.unmodifiableSet( modifiableSet);
        
        // A fresh set is required here. Adding to the previous one would also change
        // VWAT_INBOUND_PROPAGATE_SET.
        modifiableSet = new HashSet();
        
        // add block names
        for( String tempName: VWAT_INBOUND_BLOCK_NAMES)
            modifiableSet.add( tempName);
        
        VWAT_INBOUND_BLOCK_SET = Collections.unmodifiableSet( modifiableSet);

        
        // Connection, Trailers, Transfer-Encoding and Upgrade are blocked in both directions.
        modifiableSet = new HashSet();
        
        // add propagate names
        for( String tempName: VWAT_OUTBOUND_PROPAGATE_NAMES)
            modifiableSet.add( tempName);
        
        VWAT_OUTBOUND_PROPAGATE_SET = Collections.unmodifiableSet( modifiableSet);
        
        modifiableSet = new HashSet();
        
        // add block names
        for( String tempName: VWAT_OUTBOUND_BLOCK_NAMES)
            modifiableSet.add( tempName);
        
        // A name repeated within one array collapses to a single set entry.
        VWAT_OUTBOUND_BLOCK_SET = Collections.unmodifiableSet( modifiableSet);
        
    }
}
