/*
 * Writes URLs relative to the current page when the requested security and protection match its
 * own, and otherwise hands the whole URL to a fallback context. writePrefix decides for each URL
 * and records the choice in current, so writeSuffix must follow writePrefix for the same URL to
 * reach the same context. reset binds the fallback, the flags and the encoder. dispose disposes
 * the fallback too, so this context owns the fallback once reset hands it over.
 */
package com.ibm.wps.state.accessors.url;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class RelativeUrlContext extends UrlContextBase implements DebugParser {
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(RelativeUrlContext.class);
	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44,"
			+ " (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government "
			+ "Users Restricted Rights - Use, duplication or disclosure restricted by "
			+ "GSA ADP Schedule Contract with Example Vendor.";

    protected final ObjectPool pool;
    protected boolean bIsSecure;

	// Context used when the requested security or protection differs from this one
	protected UrlContext fallbackCtx;
	
	// Context the current URL was delegated to, or null if written relative
    protected UrlContext current;

	protected RelativeUrlContext(ObjectPool pool) {
        this.pool = pool;
    }

    protected boolean isSecure() {
        return bIsSecure;
    }

	/**
	 * A null override means no preference and always matches; for example, value false with
	 * Boolean.TRUE does not match.
	 */
	protected boolean isMatch(boolean value, Boolean ovrrd) {
		return ( ovrrd == null || (value == ovrrd.booleanValue()));
	}
	
    public UrlContextConstant writePrefix(Writer EnWriter, Boolean isSecure, Boolean _protected) throws IOException { 

    	// If security and protection match, the URL can stay relative;
		// otherwise delegate to the fallback context.
		if ( isMatch(bIsSecure, isSecure) && isMatch(isProtected, _protected)) {
			// Both match, so nothing is written and current is cleared so that writeSuffix uses
			// the base behaviour. isProtected here is the inherited field, since the parameter is
			// named _protected.
			this.current = null; 
			return RELATIVE_URL;
		}

		// A mismatch, for example this context is non-secure and the caller passes Boolean.TRUE:
		// the fallback writes the prefix and is remembered for the suffix.
		this.current = fallbackCtx;
		return current.writePrefix(EnWriter, isSecure, _protected);
	}

	public Writer writeSuffix(Writer ENWriter, QueryParameters p, String fragment) throws IOException {
		if (current != null)
			return current.writeSuffix(ENWriter, p, fragment);
		else
			return super.writeSuffix(ENWriter, p, fragment);
	}

    public XMLReader getDumpReader(Map config) {
        return new DebugParserBase(this, config) {
            public void dump(Object obj) throws SAXException, IOException {
                clearAttributes();
                addAttribute("isSecure", String.valueOf(bIsSecure));
                addAttribute("isProtected", String.valueOf(isProtected));
                dumpObject("fallback", fallbackCtx);
            }
        };
    }

	public void reset(UrlContext fallbackCtx, boolean isSecure, boolean isProtected, UrlEncoder aEncoder) {
    	super.reset(isProtected, aEncoder);
    	this.bIsSecure = isSecure;
		this.fallbackCtx = fallbackCtx;
	}

    public String toString() {
        return Helper.toString(getClass().getName(), this);
    }

    /**
     * fallbackCtx must be set, since it is disposed without a check; current is cleared so a
     * reused instance starts with no delegate.
     */
    public void dispose() {
    	fallbackCtx.dispose();
    	this.current = null;
    	
		if (pool != null)
			pool.put(this);
	}
}
