/*
 * Lists header names to pass on or drop, for inbound and for outbound traffic, and copies each
 * list into an unmodifiable set once when the class is initialized, so callers can test membership
 * in a set. Lookups are case sensitive, since HashSet compares strings exactly: a set holding
 * Content-Type does not match content-type.
 */
package com.ibm.wps.vwat.servlet.utils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class ReverseProxyDefaultHeaders
{
	public static final String[] VWAT_INBOUND_PROPAGATE_NAMES = new String[] {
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
		"Content-Type",
		"User-Agent"};
	
	/**
	 * Not final, so this array can be replaced or edited, but the block set is filled from it only
	 * during class initialization and keeps the names it had then.
	 */
	public static String[] VWAT_INBOUND_BLOCK_NAMES = new String[] {
		"Host",
		"Authorization",
		"Range",
		"Connection",
		"Keep-Alive",
		"Proxy-Authorization",
		"TE",
		"Trailers",
		"Transfer-Encoding",
		"Upgrade",
		"Cookie",
		"Cookie2",
		"Expect"};
	
	public static final String[] VWAT_OUTBOUND_PROPAGATE_NAMES = new String[] {
		"Date",
		"Pragma",
		"Via",
		"Server",
		"Allow",
		"Content-Encoding",
		"Content-Language",
		"Content-Length",
		"Content-MD5",
		"Content-Type",
		"Content-Range"};
	
	/**
	 * Content-Location is also in the inbound propagate list, so whether it passes depends on
	 * direction.
	 */
	public static String[] VWAT_OUTBOUND_BLOCK_NAMES = new String[] {
		"WWW-Authenticate",
		"Proxy-Authenticate",
		"Set-Cookie",
		"Set-Cookie2",
		"Accept-Ranges",
		"Connection",
		"Trailers",
		"Transfer-Encoding",
		"Upgrade",
		"Location",
		"Content-Location"
		};
	
	
	/**
	 * Public and not final; the wrapped sets refuse add and remove with
	 * UnsupportedOperationException, but the fields themselves can be reassigned.
	 */
	public static Set<String> VWAT_INBOUND_PROPAGATE_SET;
	public static Set<String> VWAT_INBOUND_BLOCK_SET;
	
	public static Set<String> VWAT_OUTBOUND_PROPAGATE_SET;
	public static Set<String> VWAT_OUTBOUND_BLOCK_SET;
	
	/*
	 * Sets are created to simplify lookups of the header names
	 */
	static {
		/* set which contains names of headers which should always be propagates */
		HashSet<String> tempHashSetInboundPropagate = new HashSet<String>();
		for(String inboundPropName : VWAT_INBOUND_PROPAGATE_NAMES) {
			tempHashSetInboundPropagate.add(inboundPropName);
		}
		// Wrapping the temporary set keeps callers from changing it, and no other reference to the
		// temporary set is kept.
		VWAT_INBOUND_PROPAGATE_SET = Collections.unmodifiableSet(tempHashSetInboundPropagate);
		
		/* set which contains names of headers which should never be propagates */
		HashSet<String> tempHashSetInboundBlock = new HashSet<String>();
		for(String inboundBlockName : VWAT_INBOUND_BLOCK_NAMES) {
			tempHashSetInboundBlock.add(inboundBlockName);
		}
		VWAT_INBOUND_BLOCK_SET = Collections.unmodifiableSet(tempHashSetInboundBlock);
		
		/* set which contains names of headers which should always be propagates */
		HashSet<String> tempHashSetOutboundPropagate = new HashSet<String>();
		for(String outboundPropName : VWAT_OUTBOUND_PROPAGATE_NAMES) {
			tempHashSetOutboundPropagate.add(outboundPropName);
		}
		VWAT_OUTBOUND_PROPAGATE_SET = Collections.unmodifiableSet(tempHashSetOutboundPropagate);
		
		/* set which contains names of headers which should never be propagates */
		HashSet<String> tempHashSetOutboundBlock = new HashSet<String>();
		for(String outboundBlockName : VWAT_OUTBOUND_BLOCK_NAMES) {
			tempHashSetOutboundBlock.add(outboundBlockName);
		}
		VWAT_OUTBOUND_BLOCK_SET = Collections.unmodifiableSet(tempHashSetOutboundBlock);
	}
}
