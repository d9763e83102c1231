package com.ibm.wps.search.tags;

import com.ibm.hrl.juruInterface.SearchResult;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.util.Hashtable;

import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Use this tag to display the current meta data value in the search result.
 * You must specify the key of the meta data value to display.
 */
public class SearchResultRowMetaTag extends TagSupport {

	private static final String COPYRIGHT = "Licensed Materials - Property of Acme Holdings, 5724-E76 and 5724-E77, (C) Copyright Acme Holdings 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Holdings.";

	/** The package of this class */
	private static final String PACKAGE = StringUtils.packageOf(com.ibm.wps.search.tags.SearchResultRowMetaTag.class);
	/** The logger for this class */
	private static final Logger logger = LogManager.getLogManager().getLogger(SearchResultRowMetaTag.class);

	/**
	 * It is -1 after a reset, and doEndTag then writes nothing.
	 */
	private int currentIndex;

	/**
	 * The property key to print. When null, doEndTag writes nothing. It is cleared after every
	 * use, so each tag use must set it.
	 */
	private String iMetaKey;

	private SearchResult[] iResult;

	/**
	 * Perform a start tag operation.
	 * This method gets the result index and search result from the parent search result tag.
	 * @return SKIP_BODY or EVAL_BODY_INCLUDE
	 * @see javax.servlet.jsp.tagext.TagSupport#doStartTag()
	 */
	public int doStartTag() {
		
		int result = EVAL_BODY_INCLUDE;

		logger.entry(111, "doStartTag");

		try {

			RunData.from(super.pageContext.getRequest());

			SearchResultLoopTag parentSearchResultTag = findParentSearchResultTag();

			// We could not find the parent tag, just skip the body
			if (parentSearchResultTag == null) {

				//Already printed error message; just move on;
				logger.exit(111, "doStartTag");

				return SKIP_BODY;
			}

			// The index and results are read at start, so each pass of the loop body prints the
			// loop's current row.
			this.currentIndex = parentSearchResultTag.getResultIndex();

			this.iResult = parentSearchResultTag.getSearchResult();

		} catch (Throwable t) {
			logger.message(100, "doStartTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, t);
			result = SKIP_BODY;
		}

		logger.exit(111, "doStartTag");

		return result;
	}

	/**
	 * Perform a end tag operation.
	 * 
	 * This method gets the meta data from the underlying search result for the key associated with this tag.
	 * @see javax.servlet.jsp.tagext.TagSupport#doEndTag()
	 */
	public int doEndTag() {

		logger.entry(111, "doEndTag");

		try {

			if (this.currentIndex >= 0) {

				SearchResult currentResult = this.iResult[currentIndex];

				if (iMetaKey != null) {

					String metaVal;

					try {

						// A null result or property table throws here, and an empty string is
						// printed instead.
						Hashtable ht = currentResult.getProperties();

						if (ht.containsKey(iMetaKey)) {

							// The cast expects a string. A value of another type throws
							// ClassCastException, which the outer catch logs, and nothing is
							// written.
							metaVal = (String) ht.get(iMetaKey);

						} else {

							metaVal = "";

						}

					} catch (NullPointerException exc) {

						metaVal = "";

					}

					// Property text is written into HTML, so it is escaped. For example, a<b is
					// written as a&lt;b.
					super.pageContext.getOut().print(escapeHtml(metaVal));

				}

			}

		} catch (IOException exc) {
			// Write failures are only logged. The tag still resets and the page continues.
			logger.message(100, "doEndTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, exc);
		} catch (Throwable t) {
			logger.message(100, "doEndTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, t);
		}

		/** reset the custom attributes of this tag to default values */
		resetCustomAttributes();

		logger.exit(111, "doEndTag");

		return EVAL_PAGE;
	}

	/**
	 * Escapes the characters that are special in HTML text and attribute values.
	 */
	private static String escapeHtml(String value) {

		// Each escaped character makes the output longer. For example, "x\"y" (3 chars) becomes
		// "x&quot;y" (8 chars). A null value throws NullPointerException.
		StringBuffer buffer = new StringBuffer(value.length());

		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
				case '&':
					buffer.append("&amp;");
					break;
				case '<':
					buffer.append("&lt;");
					break;
				case '>':
					buffer.append("&gt;");
					break;
				case '"':
					buffer.append("&quot;");
					break;
				case '\'':
					buffer.append("&#39;");
					break;
				default:
					buffer.append(c);
			}
		}

		return buffer.toString();
	}

	/** 
	 * Reset the optional custom attributes of this tag to its default values.
	 */
	public void resetCustomAttributes() {

		logger.entry(112, "resetCustomAttributes");

		this.currentIndex = -1;
		iResult = null;
		iMetaKey = null;

		logger.exit(112, "resetCustomAttributes");
	}

	/**
	 * Method to retrieve the current results tag
	 */
	protected SearchResultLoopTag findParentSearchResultTag() {

		// Walks up the enclosing tags to the nearest SearchResultLoopTag. If none encloses this
		// tag, it logs and returns null.
		Tag tag = this;

		logger.entry(111, "findParentSearchResultTag");

		do {

			tag = tag.getParent();

			if (tag instanceof SearchResultLoopTag) {

				break;
			}

		} while (tag != null);

		// If we didn't find the tag, log a warning, but continue on.
		if (tag == null) {

			logger.message(
				100,
				"findParentSearchResultTag",
				EngineMessages.ERROR_UNEXPECTED_EXCEPTION,
				new Exception(getClass().getName() + ": This tag must be used inside a <wps:SearchResultLoop> tag."));
		}

		logger.exit(111, "findParentSearchResultTag");

		return (SearchResultLoopTag) tag;
	}

	/**
	 * Set the key for the meta data.
	 * @param key New key.
	 */
	public void setKey(String key) {

		logger.entry(112, "setKey");

		this.iMetaKey = key;

		logger.exit(112, "setKey");
	}

	/** 
	 * Returns the key for the meta data.
	 * @return key;
	 */
	public String getKey() {

		logger.entry(112, "getKey");

		logger.exit(112, "getKey");

		return this.iMetaKey;
	}

}
