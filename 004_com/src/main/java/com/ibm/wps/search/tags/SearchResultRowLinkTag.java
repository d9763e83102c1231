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
 * Use this Tag to display the link of the current search result.
 * The tag writes the link as a hyperlink, taken from the search result previously returned by the SearchResultLoopTag.
 */
public class SearchResultRowLinkTag extends TagSupport {

	private static final String COPYRIGHT = "Licensed Materials - Property of Acme Holdings, 5724-E76 and 5724-E77, (C) Copyright Acme Holdings 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Holdings.";

	/** The package of this class */
	private static final String PACKAGE = StringUtils.packageOf(com.ibm.wps.search.tags.SearchResultRowLinkTag.class);
	/** The logger for this class */
	private static final Logger logger = LogManager.getLogManager().getLogger(SearchResultRowLinkTag.class);

	/**
	 * Optional. When null, the anchor is written without a target attribute. resetCustomAttributes
	 * does not clear it, so it keeps its value between uses of the same instance.
	 */
	private String iTarget = null;

	/**
	 * Copied from the enclosing loop tag in doStartTag. It is -1 after a reset, and doEndTag then
	 * writes nothing.
	 */
	private int currentIndex;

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

			// The index and results are read at start, so each pass of the loop body sees the
			// loop's current row.
			SearchResultLoopTag parentSearchResultTag = findParentSearchResultTag();

			// We could not find the parent tag, just skip the body
			if (parentSearchResultTag == null) {

				//Already printed error message; just move on;
				logger.exit(111, "doStartTag");

				return SKIP_BODY;
			}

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
	 * This method gets the link associated with the search result and writes it as a hyperlink.
	 * @see javax.servlet.jsp.tagext.TagSupport#doEndTag()
	 */
	public int doEndTag() {

		logger.entry(111, "doEndTag");

		try {

			if (this.currentIndex >= 0) {

				SearchResult currentResult = this.iResult[currentIndex];

				String Link;

				try {
					// A null result or property table throws here and is treated as an empty link,
					// so an anchor is still written.
					Hashtable ht = currentResult.getProperties();

					if (ht.containsKey("link")) {
						Link = (String) ht.get("link");
					} else {
						Link = "";
					}

				} catch (NullPointerException exc) {
					Link = "";
				}

				// The link is escaped once and used for both the href value and the visible text.
				// Escaping the double quote keeps the value inside the quoted attribute.
				String escapedLink = escapeHtml(Link);

				if (iTarget != null) {

					super.pageContext.getOut().print("<a href=\"" + escapedLink + " \" target=\"" + escapeHtml(iTarget) + "\">" + escapedLink + "</a>");

				} else {

					super.pageContext.getOut().print("<a href=\"" + escapedLink + " \">" + escapedLink + "</a>");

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

		// Each escaped character makes the output longer. For example, "a&b" (3 chars) becomes
		// "a&amp;b" (7 chars). A null value throws NullPointerException.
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
		this.iResult = null;

		logger.exit(112, "resetCustomAttributes");
	}

	/**
	 * Set the HTML target of the link for this body instance.
	 * @param target New link target.
	 */
	public void setTarget(String target) {

		logger.entry(112, "setTarget");

		this.iTarget = target;

		logger.exit(112, "setTarget");
	}

	/** 
	 * Return the HTML target of the link for this body instance.
	 * @return current link target.
	 */
	public String getTarget() {

		logger.entry(112, "getTarget");

		logger.exit(112, "getTarget");

		return this.iTarget;
	}

	/**
	 * Method to retrieve the current results tag
	 */
	protected SearchResultLoopTag findParentSearchResultTag() {

		// Walks up the enclosing tags and stops at the nearest SearchResultLoopTag, so inside
		// nested loops the row tag binds to the innermost loop. If none encloses this tag, it logs
		// and returns null.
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

}
