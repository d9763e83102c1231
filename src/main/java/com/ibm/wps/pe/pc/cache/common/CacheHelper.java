/*
 * Builds the placeholder URL tokens written into cached portlet output and decides whether
 * fragment caching applies. A token starts with the marker token_rewrite?, carries name=value
 * pairs joined by the escaped separator &amp;, and ends with /token_rewrite. Names go through the
 * string codec and values through the array codec. isCacheTokenURL recognises a token by the
 * marker alone. The other methods read the current portlet method ID from thread attributes or the
 * request. They also combine a configuration switch with the dynamic cache and web container flags
 * to decide whether caching is on.
 */
package com.ibm.wps.pe.pc.cache.common;

import com.ibm.websphere.cache.DynamicCacheAccessor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.util.ThreadAttributesManager;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.util.parser.Codec;
import com.ibm.ws.webcontainer.cache.CacheManager;

import java.util.Iterator;
import java.util.Map;

import javax.servlet.ServletRequest;

import org.apache.pluto.Constants;

/**
 * Implements logic of the tokenization of portal URLs.
 *
 */
public class CacheHelper {
    
    public final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    /**
     * Read once at class load, so later changes to the configuration parameter do not affect this
     * flag.
     */
    private final static boolean CACHE_DISABLED = Config.getParameters().getBoolean("portletcontainer.fragmentcache.disabled", false);
    private final static String URL_TOKEN_MARKER = "token_rewrite?";
    public static final String _pStateArray = "_pStateArray";
    public static final String _pIsReturnURI = "_isReturnURI";
    public static final String _pActionReference = "_pActionReference";
    public static final String _pPortletWindowState = "_pPortletWindowState";

	public static final String TRUE = "true";

	/**
	 * Sets only the initial builder capacity; longer tokens still grow the builder.
	 */
	private static int TOKEN_SIZE_GUESS = 256;

	protected static final Logger logger =  LogManager.getLogManager().getLogger(CacheHelper.class);

    /**
     * Builds a URL token; the state array holds [state, mode, action, secure].
     */
    public static String getStdPortletURLToken(Codec stringCodec, Codec arrayCodec, String state, String mode, boolean isAction, boolean isSecure, Map parms) {

        if(logger.isLogging(111))
        	logger.entry(111, "getStdPortletURLToken");
        
        String[] aPortletState = new String[4];
        // Null state or mode becomes the text "null", so every element handed to the array codec
        // is a non-null string.
        aPortletState[0] = (state!=null) ? state.toString() : "null";
        aPortletState[1] = (mode!=null) ? mode.toString() : "null";
        aPortletState[2] = isAction ? "true" : "false";
        aPortletState[3] = isSecure ? "true" : "false";
            
        StringBuilder sb = new StringBuilder(TOKEN_SIZE_GUESS);
        
        sb.append(URL_TOKEN_MARKER);
        // The four states travel as one list value. State s, mode m, an action and not secure
        // gives _pStateArray=s,m,true,false, with each part encoded.
        encodePair(stringCodec, arrayCodec, _pStateArray, aPortletState, sb);
        // The separator is written only when parameters follow, so a null or empty map adds
        // nothing after the state pair.
        if (parms !=null && !parms.isEmpty()) { 
            // append rest of the parameters
        	sb.append("&amp;");
            CacheHelper.hashMap2String(stringCodec, arrayCodec, parms, sb);
        }
        sb.append("/token_rewrite");
		if (logger.isLogging(111))
			logger.exit(111, "getStdPortletURLToken", sb);
		return sb.toString();
    }
    
    /**
     * Builds a URL token for a legacy portlet.
     */
    public static String getLegacyPortletURLToken(Codec stringCodec, Codec arrayCodec, String state, String actionRef, boolean isReturnURI, Map params) {
        if (logger.isLogging(111))
            logger.entry(111, "getLegacyPortletURLToken");
        
        StringBuilder sb = new StringBuilder(TOKEN_SIZE_GUESS);
        
        sb.append(URL_TOKEN_MARKER);

        // The three fixed pairs always come in this order, ahead of any extra parameters.
        // actionRef and state go to the array codec exactly as given, null included.
        encodePair(stringCodec, arrayCodec, _pIsReturnURI, isReturnURI ? CacheHelper.TRUE : "false", sb);
        sb.append("&amp;");
        encodePair(stringCodec, arrayCodec, _pActionReference, actionRef, sb);
        sb.append("&amp;");
        encodePair(stringCodec, arrayCodec, _pPortletWindowState, state, sb);
        
        
        if (params !=null && !params.isEmpty()) { 
            // append rest of the parameters
        	sb.append("&amp;");
            CacheHelper.hashMap2String(stringCodec, arrayCodec, params, sb);
        }

        sb.append("/token_rewrite");
        if (logger.isLogging(111))
            logger.exit(111, "getLegacyPortletURLToken", sb);
        return sb.toString();
    }
    
    /**
     * Test if an URL is a token
     */
    public static boolean isCacheTokenURL(String url) {
        // A null url throws NullPointerException. Only the opening marker is checked, not the
        // closing /token_rewrite.
        return url.startsWith(URL_TOKEN_MARKER);
    }  
    
    /**
     * Appends the name-value pairs of the map to the buffer, separated by "&amp;"
     * and encoded with the given codecs.
     */
    public static void hashMap2String(Codec stringCodec, Codec arrayCodec, Map map, StringBuilder sb) {
    	// Read once, so entry, per-entry and exit tracing in one call all follow the same
    	// decision.
    	final boolean mediumTracing = logger.isLogging(111);
    	Iterator entries = map.entrySet().iterator();
    	int pos = 0;
    	if (mediumTracing) {
    		logger.entry(111, "hashMap2String()");
			logger.text(111, "hashMap2String()", entries.toString());
    	}
    	while (entries.hasNext()) {
    		Map.Entry entry = (Map.Entry) entries.next();
    		// pos counts the entries already written, so the separator goes before every entry but
    		// the first. Two entries give k1=v1&amp;k2=v2, with keys and values encoded.
    		if (pos++ > 0) {
    			sb.append("&amp;");
    		}
    		if (mediumTracing)
    			logger.text(111, "hashMap2String()", "++++++ Key: " + entry.getKey() + ", Value: " + entry.getValue() + " ++++++");
    		// Pairs appear in the map's iteration order.
    		CacheHelper.encodePair(stringCodec, arrayCodec, entry.getKey(), entry.getValue(), sb);
    	}
    	if(mediumTracing)
    		logger.exit(111, "hashMap2String()", sb);
    }
    
    private static void encodePair(Codec stringCodec, Codec arrayCodec, Object key , Object value, StringBuilder sb) {
        // The key is always encoded as a single string and the value with the array codec,
        // whatever their types.
        stringCodec.encode(key,sb);
        sb.append('=');
        arrayCodec.encode(value,sb);
    }
    
    /**
     * Tests whether we are in a portlet's service method.
     */
    public static boolean isServiceMethod() {
        Integer methodID = (Integer) ThreadAttributesManager.getAttribute("org.apache.jetspeed.portlet.Portlet.METHOD_ID");
        // Without the attribute on the current thread, the result is false.
        if(methodID==null)
            return false;
        
        if(CacheHelper.logger.isLogging(111)) {
            CacheHelper.logger.text(111, "isServiceMethod()", "MethodID = "+methodID.intValue());
            CacheHelper.logger.text(111, "isServiceMethod()", "METHOD_PORTLET_SERVICE = 120");
        }
        return 120==methodID.intValue();
    }
    
    /**
     * Tests whether we are in a portlet's render method.
     */
    public static boolean isRenderMethod(ServletRequest request) {
        // Reads the request attribute instead of a thread attribute. A missing attribute compares
        // unequal to METHOD_RENDER, giving false.
        Integer methodID = (Integer) request.getAttribute("org.apache.pluto.core.method");
        if(CacheHelper.logger.isLogging(111)) {
            CacheHelper.logger.text(111, "isRenderMethod()", "MethodID = "+methodID);
            CacheHelper.logger.text(111, "isRenderMethod()", "METHOD_RENDER = " + Constants.METHOD_RENDER);
        }
        return (Constants.METHOD_RENDER.equals(methodID));
    }
    
    /**
     *  Checks if the fragment caching is enabled.
     */
    public final static boolean isCachingEnabled(){
        // All three switches must allow caching: the portal configuration flag read at class load,
        // the dynamic cache, and the web container cache manager.
        return !CACHE_DISABLED && DynamicCacheAccessor.isCachingEnabled() && CacheManager.cacheEnabled;
    }
    
    /**
     * Checks if the fragment caching is enabled and for particular fragment.
     */
    public final static boolean isPortletCached(PortletDefinition pDef){
        // An expiration of zero means not cached. Any other value, negative ones included, counts
        // as cached when caching is enabled.
        return isCachingEnabled() && pDef.getCacheExpiration()!=0;
    }

	public final static boolean isPortletCached(org.apache.pluto.om.portlet.PortletDefinition pDef){
		// Accepts the Pluto definition type but casts it to the portal's PortletDefinition, so any
		// other implementation fails with ClassCastException.
		return isCachingEnabled() && ((PortletDefinition)pDef).getCacheExpiration()!=0;
	}

}
