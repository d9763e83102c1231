package com.ibm.wps.model.content.impl;

import com.ibm.portal.MetaData;
import com.ibm.portal.ModelException;
import com.ibm.portal.admin.Markup;
import com.ibm.portal.content.ContentNodeType;
import com.ibm.portal.content.DisplayOptions;
import com.ibm.portal.content.DisplayOptions.DisplayOption;
import com.ibm.portal.content.StaticContentPage;
import com.ibm.wps.datastore.PageInstance;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.factory.IsolationMode;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipInputStream;

/**
 * Static content page whose per-markup data lives on the page instance: a file name kept in
 * metadata, the raw content as bytes or a zip stream, and a display option stored as an internal
 * int code.
 */
public class StaticContentPageImpl extends ContentPageImpl implements
        StaticContentPage {

    public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    protected static final Logger cLogger = LogManager.getLogManager().getLogger(StaticContentPageImpl.class);
    
    protected static final int LOG_LEVEL = 111;
    
	/**
	 * Constructor for StaticContentPageImpl.
	 * @param instance
	 * @param aIsolationMode
	 */
	public StaticContentPageImpl(PageInstance instance, IsolationMode aIsolationMode) {
		super(instance, aIsolationMode);
		if (cLogger.isLogging(112))
			cLogger.text(112, "StaticContentPageImpl", "constructor");
	}
	
	public ContentNodeType getContentNodeType()
	{
		return ContentNodeType.STATICPAGE;
	}
	
	/**
	 * Internal display option codes. Both mapDisplayOption overloads must use the same three
	 * constants, or a stored option will not map back to the same value.
	 */
	private static final int DISPLAY_AJAX_VALUE = 412;
	
	private static final int DISPLAY_IFRAME_VALUE = 413;

	private static final int DISPLAY_INLINE_VALUE = 411;
	
	protected static final String STATICPAGEFILENAME_KEY = "com.ibm.portal.static.page.file.name.";
	
	/**
	 * Caches the metadata key per markup name so repeated lookups reuse one string instead of
	 * concatenating each time.
	 */
	private static final Map<String,String> markup2key = Collections.synchronizedMap(new HashMap<String, String>());
	
	/**
	 * Returns the key for storing a file name corresponding to
	 * a markup in meta data.
	 * 
	 * @param aMarkup
	 * @return the meta data key for the markup
	 */
	public static final String getFileNameKey(String aMarkup)
	{
		// Example: markup "html" gives key "com.ibm.portal.static.page.file.name.html". A null
		// markup is stored under the null key and gives a key ending in "null".
		String l = markup2key.get(aMarkup);
		if (l == null)
		{
			l = STATICPAGEFILENAME_KEY + aMarkup;
			markup2key.put(aMarkup, l);
		}
		return l;
	}
	
	/**
	 * @param aStaticContent
	 * @return Returns a zip input stream for the specified byte array.
	 */
	public static final ZipInputStream getZipInputStream(byte[] aStaticContent)
	{
		// Null content gives a null stream, not an empty one, so callers must check for null
		// before reading entries.
		return (aStaticContent != null) ? new ZipInputStream(new ByteArrayInputStream(aStaticContent)) : null;
	}

	/**
	 * @param aPageInstance
	 * @return Returns the file name stored for the markup in the meta data.
	 */
	public static final String getFileName(String aMarkup, MetaData aPageInstance) {
        // These checks only run when assertions are enabled. Otherwise a null markup still builds
        // a key through getFileNameKey.
        assert aMarkup != null;
        assert aPageInstance != null;
        return (String) aPageInstance.getValue(getFileNameKey(aMarkup));
    }

	/**
	 * @param aPageInstance
	 * @return Returns the content of the markup as zip input stream.
	 */
	public static final ZipInputStream getZipInputStream(String aMarkup, PageInstance aPageInstance) {
        // Returns null when the page instance has no bytes for this markup.
        return getZipInputStream(aPageInstance.getMarkupDataAsBytes(aMarkup));
    }

	/**
	 * @param aPageInstance
	 * @return Returns the content of the markup as byte array.
	 */
	public static final byte[] getStaticContent(String aMarkup, PageInstance aPageInstance) {
		// return the data as byte array
        return aPageInstance.getMarkupDataAsBytes(aMarkup);
    }

	/**
	 * Maps the processor interface display options to implementation specific
	 * display options.
	 * 
	 * @param aDisplayOption
	 *            display option from processor interface
	 * @return int internal display option equivalent
	 */
	public static final int mapDisplayOption(DisplayOption aDisplayOption)
	{
		// A null option throws NullPointerException from the switch. An option with no internal
		// code throws IllegalArgumentException, unlike the reverse mapping, which falls back to
		// inline.
		int res;
		switch (aDisplayOption)
		{
			case DISPLAY_INLINE:
				res = DISPLAY_INLINE_VALUE;
				break;
			case DISPLAY_AJAX:
				res = DISPLAY_AJAX_VALUE;
				break;
			case DISPLAY_IFRAME:
				res = DISPLAY_IFRAME_VALUE;
				break;
			default:
				throw new IllegalArgumentException();
		}
		return res;
	}

	 /**
	  * @param aPageInstance
	  * @return Returns the display option for the markup.
	  */
	public static final DisplayOption getDisplayOption(String aMarkup, PageInstance aPageInstance) {
        assert aMarkup != null;
        assert aPageInstance != null;
        // The page instance returns the internal int code, so this resolves to the int overload
        // and never throws for unknown codes.
        return mapDisplayOption(aPageInstance.getDisplayOption(aMarkup));
    }

	/**
	 * Maps the implementation specific display options to processor interface
	 * display options. Unknown values map to inline display.
	 * 
	 * @param aDisplayOption
	 *            internal display option
	 * @return DisplayOption public display option
	 */
	public static final DisplayOption mapDisplayOption(int aDisplayOption) 
	{
		// Unknown or unset internal codes fall back to DISPLAY_INLINE, so a stored value always
		// yields a usable option.
		DisplayOption res;
		switch (aDisplayOption)
		{
			case DISPLAY_INLINE_VALUE:
				res = DisplayOption.DISPLAY_INLINE;
				break;
			case DISPLAY_AJAX_VALUE:
				res = DisplayOption.DISPLAY_AJAX;
				break;
			case DISPLAY_IFRAME_VALUE:
				res = DisplayOption.DISPLAY_IFRAME;
				break;
			default:
				res = DisplayOption.DISPLAY_INLINE;
		}
		return res;
	}
	
	// **********************************************************************
	//
	// StaticContentPage Interface
	//
	// **********************************************************************

	/**
	 * @see com.ibm.portal.content.DisplayOptions#getDisplayOption(Markup)
	 */
	public DisplayOption getDisplayOption(Markup aMarkup) throws ModelException 
	{
		return getDisplayOption(aMarkup.getName());
	}
	
	/**
	 * @see com.ibm.portal.content.DisplayOptions#getDisplayOption(String)
	 */
	public DisplayOption getDisplayOption(String aMarkup) 
	{
		// The level is read once so that entry and exit are both logged or both skipped, even if
		// logging changes in between.
		boolean l = cLogger.isLogging(LOG_LEVEL);
		if (l)
			cLogger.entry(LOG_LEVEL,"getDisplayOption(aMarkup)", new Object[] {aMarkup});
		DisplayOption res = getDisplayOption(aMarkup, iInstance);
		if (l)
			cLogger.exit(LOG_LEVEL,"getDisplayOption(aMarkup)", res);
		return res;		
	}
	
	public String getFileName(Markup aMarkup) throws ModelException {
        return getFileName(aMarkup.getName());
    }
	
    public String getFileName(String aMarkup)
    {
    	if (cLogger.isLogging(LOG_LEVEL))
    		cLogger.entry(LOG_LEVEL,"getFileName");
        // Reads this node's metadata under the same key the static getFileName uses on a page
        // instance's metadata.
        String res = (String)getMetaData().getValue(getFileNameKey(aMarkup));
        if (cLogger.isLogging(LOG_LEVEL))
    		cLogger.exit(LOG_LEVEL,"getFileName", res);
        return res;
    }

    /**
	 * @see com.ibm.portal.content.StaticContentPage#getZipInputStream(Markup)
	 */
	public ZipInputStream getZipInputStream(Markup aMarkup)
		throws IOException, ModelException {
        return getZipInputStream(aMarkup.getName());
	}
	
	/**
	 * @see com.ibm.portal.content.StaticContentPage#getZipInputStream(String)
	 */
	public ZipInputStream getZipInputStream(String aMarkup) throws IOException
	{
		if (cLogger.isLogging(LOG_LEVEL))
			cLogger.entry(LOG_LEVEL,"getZipInputStream");
		// Returns null when the markup has no content, so the IOException in the signature is not
		// the only non-normal outcome.
		ZipInputStream res = getZipInputStream(aMarkup, iInstance);
		if (cLogger.isLogging(LOG_LEVEL))
			cLogger.exit(LOG_LEVEL,"getZipInputStream");
		return res;
	}
	
	public byte[] getStaticContent(String aMarkup) throws IOException 
	{
        return getStaticContent(aMarkup, iInstance);
    }

	/*
	 * @see com.ibm.portal.content.StaticContentPage#getStaticContent(Markup)
	 */
	public byte[] getStaticContent(Markup aMarkup) throws IOException, ModelException
	{
		// Bypasses the String overload and reads straight from the page instance.
		return getStaticContent(aMarkup.getName(), iInstance);
	}

}
