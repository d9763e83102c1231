package com.ibm.wps.engine.tags;

import com.ibm.portal.Localized;
import com.ibm.wps.model.LocaleHelper;
import com.ibm.wps.util.LocaleUtils;

import java.io.IOException;
import java.util.Locale;

import javax.servlet.jsp.tagext.TagSupport;

/**
 * Tags for which the title and description will not be outputted
 * automatically may inherit from this class. If such tags specify
 * a locale directly they can provide it to this class to produce
 * the title and description in the "correct" locale.  
 */
public abstract class AbstractLocalizedTag extends TagSupport {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * The locale needs to be specified directly.
	 */
	protected Locale iLocale;

	/**
	 * Retrieves and prints the title of a localized object.
	 *
	 * @param aResource the object to render.
	 * @exception IOException
	 */
	protected void printTitle(Localized aResource) throws IOException {
		// The locale is taken from the request, so iLocale is not used here. Subclasses that set
		// iLocale pass it to the two-argument overload.
		pageContext.getOut().print(encodeHtml(LocaleHelper.getTitle(aResource, pageContext.getRequest())));
	}

	/**
	 * Prints the description of a localized object.
	 *
	 * @param aResource the object to render.
	 * @exception IOException
	 */
	protected void printDescription(Localized aResource) throws IOException {
		pageContext.getOut().print(LocaleHelper.getDescription(aResource, pageContext.getRequest()));
	}
	
	/**
	 * Retrieves and prints the title of a localized object.
	 *
	 * @param aResource the object to render.
	 * @exception IOException
	 */
	protected void printTitle(Localized aResource, Locale aLocale) throws IOException {
		// The given locale replaces the request locale for the title lookup.
		pageContext.getOut().print(encodeHtml(LocaleHelper.getTitle(aResource, aLocale)));
	}

	/**
	 * Prints the description of a localized object.
	 *
	 * @param aResource the object to render.
	 * @exception IOException
	 */
	protected void printDescription(Localized aResource, Locale aLocale) throws IOException {
		pageContext.getOut().print(LocaleHelper.getDescription(aResource, aLocale));
	}
	
	/**
	 * Escapes the five characters that can open markup or end a quoted attribute, so a title is
	 * shown as text. A null title stays null.
	 */
	private static String encodeHtml(String aText) {
		if (aText == null) return null;
		StringBuffer buffer = new StringBuffer(aText.length());
		for (int i = 0; i < aText.length(); i++) {
			char c = aText.charAt(i);
			switch (c) {
				case '<': buffer.append("&lt;"); break;
				case '>': buffer.append("&gt;"); break;
				case '&': buffer.append("&amp;"); break;
				case '"': buffer.append("&quot;"); break;
				case '\'': buffer.append("&#39;"); break;
				default: buffer.append(c);
			}
		}
		return buffer.toString();
	}

	 /**
     * Parses and stores the locale to use.
     * @param aLocale locale
     */
    public void setLocale(final String aLocale) { 
    	// This class never resets iLocale, so a value stays on the tag instance until it is set
    	// again.
    	iLocale = LocaleUtils.parseLocale(aLocale);
    }
}
