/*
 * Holds the output writer and the secure and protected flags used while generating a URL. Output
 * goes through a lazily created LeafWriter, optionally wrapped by an XML-escaping writer that is
 * kept in the cache given to reset, so reset must set the cache before the first writer request.
 * setEscapeXml chooses between the two writers, and getResettableWriter falls back to the escaping
 * one when no choice was made.
 */
package com.ibm.wps.resolver.tags;

import com.ibm.portal.cache.Cache;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.streams.misc.ResettableXmlEscapeWriter;
import com.ibm.wps.state.utils.LeafWriter;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class UrlGenerationBeanImpl
	implements UrlGenerationBean, Constants, DebugParser
{
	private static final String COPYRIGHT = 
		"Licensed Materials - Property of Acme Vendor, 5724-E76, 5655-R17, and " +
		"5655-M44, (C) Copyright Acme Vendor 2001, 2009 - All Rights reserved. " +
		"US Government Users Restricted Rights - Use, duplication or " +
		"disclosure restricted by GSA ADP Schedule Contract with Acme Vendor.";
	
	protected static final Logger LOGGER =
		LogManager.getLogManager().getLogger(UrlGenerationBeanImpl.class);
	
	/**
	 * Null until setProtected or setSecure runs, and null again after dispose.
	 */
	private Boolean bIsProtected;
	private Boolean bIsSecure;
	private Cache cache;
	private ResettableWriter escapeWriter;
	private ResettableWriter leafWriter;
	private ResettableWriter resettableOut;

	public UrlGenerationBeanImpl()
	{
		// empty
	}

	public void dispose() 
	{
		resettableOut = null;
		cache = null;
		bIsProtected = bIsSecure = null;
	}

	public XMLReader getDumpReader(final Map props) 
	{
		return new DebugParserBase(this, props) 
		{
			public void dump(final Object object)
				throws SAXException, IOException 
			{
				dumpObject("isProtected", bIsProtected);
				dumpObject("isSecure", bIsSecure);
				dumpObject("escapeWriter", escapeWriter);
				dumpObject("leafWriter", leafWriter);
				dumpObject("writer", resettableOut);			
				dumpObject("cache", cache);
			}
		};
	}

	/**
	 * Looks up the escaping writer in the cache under the key escapeXmlWriter. On a miss it wraps
	 * this bean's leaf writer and stores the result. Later beans sharing the cache therefore reuse
	 * that writer, and the leaf writer inside it, instead of their own.
	 */
	protected ResettableWriter getEscapeWriter()
	{
		if (escapeWriter == null) {
			Object obj = cache.get("escapeXmlWriter");
			ResettableWriter rw = (ResettableWriter) obj;
			
			if (rw == null) {
				// put it into the cache
				escapeWriter = new ResettableXmlEscapeWriter(getLeafWriter());
				cache.put("escapeXmlWriter",escapeWriter);
			} else {
				escapeWriter = rw;
			}
			
		}
		return escapeWriter;
	}
	
	protected ResettableWriter getLeafWriter()
	{
		if (leafWriter == null)
			leafWriter = new LeafWriter();
		
		return leafWriter;
	}

	/**
	 * Without a prior setEscapeXml, the first call selects the escaping writer, because
	 * setEscapeWriter() passes true.
	 */
	public ResettableWriter getResettableWriter()
		throws IOException
	{
		if (resettableOut == null)
			setEscapeWriter();
		
		return resettableOut;
	}

	public Boolean isProtected()
	{
		return bIsProtected;	
	}

	public Boolean isSecure()
	{
		return bIsSecure;
	}

	/**
	 * Clears the chosen and escaping writers, so the next request for a writer picks them again
	 * against the new cache. The leaf writer survives.
	 */
	public void reset(Cache cache)
	{
		this.cache = cache;
		
		escapeWriter = resettableOut = null;
	}

	private ResettableWriter setEscapeWriter()
	{
		return setEscapeWriter(true);
	}

	private ResettableWriter setEscapeWriter(boolean bEscapeXml)
	{
		if (bEscapeXml)
			resettableOut = getEscapeWriter();
		else
			resettableOut = getLeafWriter();		

		return resettableOut;
	}

	/**
	 * A null flag falls back to escaping, the same as true.
	 */
	private ResettableWriter setEscapeWriter(Boolean bEscapeXml) 
	{
		if (bEscapeXml != null) {
			return setEscapeWriter(bEscapeXml.booleanValue());
		}
		else
			return setEscapeWriter();
	}

	/**
	 * Takes effect at once, because the writer is chosen here; a reset called afterwards discards
	 * this choice.
	 */
	public void setEscapeXml(String escapeXml) 
	{
		setEscapeWriter(StringUtils.booleanOf(escapeXml));
	}

	public void setProtected(String bProtected)
	{
		bIsProtected = StringUtils.booleanOf(bProtected);
	}

	public void setSecure(String secure)
	{
		bIsSecure = StringUtils.booleanOf(secure);
	}

	public String toString()
	{
		return Helper.toString(this);
	}
}
