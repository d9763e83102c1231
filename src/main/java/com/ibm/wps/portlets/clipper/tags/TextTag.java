package com.ibm.wps.portlets.clipper.tags;

import com.ibm.wps.portlets.clipper.common.LogSupport;
import com.ibm.wps.portlets.clipper.common.PortletSupport;

import java.io.IOException;
import java.util.Locale;
import java.util.MissingResourceException;

import javax.servlet.ServletRequest;
import javax.servlet.jsp.tagext.TagSupport;

public class TextTag extends TagSupport {
	/**
	 * COPYRIGHT statement
	 */
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-B88, (C) Copyright IBM Corp. 2001, 2002 - All Rights reserved.";
	public static final String SESSION_USER_ATTRIBUTE = "portletUser";

	private String key = null;
	private String bundle = null;
	private String fText = null;

	/**
	 * setter for the key property
	 * @param key
	 */
	public void setKey (String key) {
		this.key = key;
	}

	/**
	 * setter for the bundle property
	 * @param bundle
	 */
	public void setBundle (String bundle) {
		this.bundle = bundle;
	}

	/**
	 * Start tag for TextTag.
	 * All the pageScoped objects available in your jsp are available to this class thru the pageContext object in TagSupport, TagSupport is the super class.
	 * @return int
	 */
	public int doStartTag () {
		ServletRequest request = super.pageContext.getRequest();
		// The locale comes from the client request, so the text follows the browser's preferred
		// language.
		Locale locale = request.getLocale();
		int directive = TagSupport.SKIP_BODY;
		try {
			// The lookup happens here but printing waits for doEndTag, which reads the result from
			// fText.
			fText = PortletSupport.getString (key, bundle, locale);
			if (fText == null) {
				LogSupport.getInstance().debug (
					"**# TextTag doStartTag() - Could not find key = "+key+" in bundle = "+bundle+" locale = "+locale+", text was null!");
			}
		} catch (MissingResourceException mre) {
			// Lookup failures are only logged, so the page still renders, just without this text.
			LogSupport.getInstance().debug (
				"**# TextTag doStartTag() - Could not find key = "+key+" in bundle = "+bundle+" locale = "+locale+", exception = "+mre);

		} catch (IOException ioe) {
			LogSupport.getInstance().debug (
				"**# TextTag doStartTag() - Could not retrieve key = "+key+" in bundle = "+bundle+" locale = "+locale+", exception = "+ioe);
		}
		
		return directive;
	}


	/**
	 * End tag for TextTag.
	 * @return int
	 */
	public int doEndTag () {

		int directive = TagSupport.EVAL_PAGE;
		try {
			// A null fText, from a missing key or a failed lookup, prints nothing.
			if (fText != null) {
				super.pageContext.getOut().print (fText);
			}
		} catch (IOException ioe) {
			LogSupport.getInstance().debug ("**# TextTag doStartTag() - Could not print text "+fText+", exception = "+ioe);
		}

		// Clearing the fields keeps a reused tag instance from printing text left over from an
		// earlier use.
		reset();
		return directive;
	}

	/**
	 * reset the attributes
	 */
	private void reset () {
		key = null;
		bundle = null;
		fText = null;
	}
}
