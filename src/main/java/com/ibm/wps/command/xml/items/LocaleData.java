/*
 * Holds the localized title, description, keywords and charset for one locale of a config item.
 * Entries are built from "localedata" elements, either from inline child text or from a properties
 * file named by a "url" child. export writes the resolved values back inline. diff compares with
 * an older entry and, in remove mode, clears the fields that did not change.
 */
package com.ibm.wps.command.xml.items;

import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.Utils;
import com.ibm.wps.command.xml.XmlCommandMessages;
import com.ibm.wps.command.xml.XmlFormatException;
import com.ibm.wps.command.xml.XmlUtils;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Localized title, description and keywords of a config item.
 *
 */
class LocaleData extends AbstractData {
	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Corp. - All Rights reserved.";
	private static final Logger logger =
		LogManager.getLogManager().getLogger(LocaleData.class);

	ConfigItem item = null;
	Locale locale = null;
	String title;
	String description;
	String keywords;
	String charset;
	/**
	 * Set only from XML; selects the property keys read in loadFromURL.
	 */
	String prefix;

	LocaleData(Locale locale, String title, String description, ConfigItem item) {
		this(locale, title, description, null, null, item);
	}
	  
	LocaleData(Locale locale, String title, String description, String keywords, String charset, ConfigItem item) {

		this.item = item;
		this.locale = locale;
		this.title = title;
		this.description = description;
		this.keywords = keywords;
		this.charset = charset;
	}

	private LocaleData(Element element, ConfigItem item) throws XmlFormatException {

		this.item = item;

		URL myUrl = null;
		
		// Read before the url because loadFromURL uses prefix.
		locale = AbstractConfigItem.getAttributeLocale(element, "locale", item);
		charset = AbstractConfigItem.getAttributeString(element, "charset");
		
		prefix = AbstractConfigItem.getAttributeString(element, "prefix");

		// When a url is present, inline title, description and keywords are ignored.
		URL url = AbstractConfigItem.getChildTextURL(element, "url", item);
		if (url != null) {
			loadFromURL(url);
		}
		else {
			// NLS description in XML file
			title = AbstractConfigItem.getChildText(element, "title");
			description = AbstractConfigItem.getChildText(element, "description");
			keywords = AbstractConfigItem.getChildText(element, "keywords");
		}
	}

	/**
	 * Loads title, description and keywords from a properties file,
	 * using the optional prefix for the keys.
	 */
	private void loadFromURL(URL url) throws XmlFormatException {
		try {
			if (logger.isLogging(112)) {
				logger.text(112, "LocaleData(Element, ConfigItem)",
						"Loading from URL " + url);		
			}
			// The stream is closed in finally even if load fails; an IOException from opening or
			// loading becomes an XmlFormatException carrying the URL.
			InputStream is = url.openStream();
			
			Properties properties = new Properties();
			
			try {
				properties.load(is);
			} finally {
				is.close();
			}
			
			// With prefix "p" the keys are "p.title", "p.description" and "p.keywords"; a null or
			// empty prefix uses the bare keys.
			if (prefix != null && prefix.length() > 0) {
				title = properties.getProperty(prefix + "." + "title");
				description = properties.getProperty(prefix + "." + "description");
				keywords = properties.getProperty(prefix + "." + "keywords");
			}
			else {			
				title = properties.getProperty("title");
				description = properties.getProperty("description");
				keywords = properties.getProperty("keywords");
			}

		} catch (IOException e) {
			throw new XmlFormatException(
				XmlCommandMessages.CANNOT_LOAD_URL_1,
				new Object[] { url.toString()},
				null,
				e);
		}
		if (logger.isLogging(112)) {
			logger.text(112, "LocaleData(Element, ConfigItem)", "resolve url successful.");
		}
		// Finding none of the three keys gives a warning, not an error.
		if (title == null && description == null && keywords == null) {
			item.outputWarning(XmlCommandMessages.NLS_PROPS_NOT_FOUND_2, new Object[] {url.toString(), prefix});
		}
	}

	/**
	 * Makes one entry per child, in document order; with no such children the array is empty.
	 */
	static LocaleData[] initLocaleData(Element parentElement, ConfigItem item) throws XmlFormatException {

		List children = XmlUtils.getChildrenByTagName(parentElement, "localedata");
		int l = children.size();

		LocaleData[] result = new LocaleData[l];

		for (int i = 0; i < l; i++) {
			Element child = (Element) children.get(i);
			result[i] = new LocaleData(child, item);
		}

		return result;
	}

	/**
	 * The locale attribute is always written, so locale must be set. Charset and each text element
	 * appear only when non-null, and the url and prefix are not written.
	 */
	Element export() {

		Document doc = item.configData.outputDocument;

		Element export = doc.createElement("localedata");
		 export.setAttribute("locale", locale.toString());
		if (charset != null) {
			export.setAttribute("charset", charset);
		}

		if (title != null) {
			Element e = doc.createElement("title");
			export.appendChild(e);
			if (title != null) {
				e.appendChild(doc.createTextNode(title));
			}
		}

		if (description != null) {
			Element e = doc.createElement("description");
			export.appendChild(e);
			if (description != null) {
				e.appendChild(doc.createTextNode(description));
			}
		}

		if (keywords != null) {
			Element e = doc.createElement("keywords");
			export.appendChild(e);
			if (keywords != null) {
				e.appendChild(doc.createTextNode(keywords));
			}
		}

		return export;
	}

	/**
	 * The locale is the key used to pair this entry with the old one.
	 */
	Object getKey() {
		return locale;
	}

    /**
     * Compares title, description, keywords and charset through Utils.diff, then the base class.
     * With doRemove each equal field is nulled, so export later writes only changed values.
     * Returns true on any difference.
     */
    boolean diff(AbstractData oldData, boolean doRemove) throws XmlFormatException {
		if (logger.isLogging(112))			
			logger.entry(112, "diff(AbstractData, boolean)", oldData, Boolean.toString(doRemove));		
            
    	boolean isEqual = true;
    	LocaleData oData = (LocaleData)oldData;
    	
    	// Title
    	if (Utils.diff(title,oData.title,doRemove)) {
    		isEqual = false;
    	}
    	else {
    		if (doRemove)
    			title = null;
    	}
    	
    	// Description
    	if (Utils.diff(description, oData.description, doRemove)) {
    		isEqual = false;
    	}
    	else {
    		if (doRemove)
    			description = null;
    	}
    	// Keywords
    	if (Utils.diff(keywords, oData.keywords, doRemove)) {
    		isEqual = false;
    	}
    	else {
    		if (doRemove)
    			keywords = null;
    	}
    	// charset
    	if (Utils.diff(charset, oData.charset, doRemove)) {
    		isEqual = false;
    	}
    	else {
    		if (doRemove)
    			charset = null;
    	}
    	
    	// call super
    	if (super.diff(oldData, doRemove)) {
    		isEqual = false;
    	}
    	
		if (logger.isLogging(112))			
			logger.exit(112, "diff(AbstractData, boolean)", Boolean.toString(!isEqual));		      	
    	
        return !isEqual;
    }
}
