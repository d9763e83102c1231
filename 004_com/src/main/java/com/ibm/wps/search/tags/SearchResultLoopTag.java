package com.ibm.wps.search.tags;

import com.ibm.hrl.juruInterface.SearchResult;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.StringUtils;

import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * Use this Tag to loop through the result set of a search.
 * The Tag looks for valid results stored in the jsp request scope with the key "juru.searchresult"
 */

public class SearchResultLoopTag extends BodyTagSupport {

	private static final String COPYRIGHT = "Licensed Materials - Property of Acme Holdings, 5724-E76 and 5724-E77, (C) Copyright Acme Holdings 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Holdings.";

	/** The package of this class */
	private static final String PACKAGE = StringUtils.packageOf(com.ibm.wps.search.tags.SearchResultLoopTag.class);
	/** The logger for this class */
	private static final Logger logger = LogManager.getLogManager().getLogger(SearchResultLoopTag.class);

	/**
	 * Both attributes arrive as strings and are parsed in doStartTag. A value that is null or not
	 * a whole number makes the parse throw, and the catch there skips the body.
	 */
	private String iResultsPerPage;
	private String iCurrentPage;

	/**
	 * Holds the array length after doStartTag and -1 after resetCustomAttributes.
	 */
	private int iNumResults;

	private SearchResult[] iResult;
	/**
	 * ResultIndex is the row the body is rendering, read by nested row tags through
	 * getResultIndex. EndIndex is an exclusive bound: doAfterBody stops once ResultIndex reaches
	 * it.
	 */
	private int ResultIndex, EndIndex;

	static {
	    System.out.println("here is the class");
	}

	/**
	 * Perform a start tag operation.
	 * This method finds the results stored in the request scope with the key "juru.searchresult" of type SearchResult[]
	 * and computes the range of result indexes for the current page.
	 * @return EVAL_BODY_INCLUDE or SKIP_BODY
	 * @see javax.servlet.jsp.tagext.BodyTagSupport#doStartTag()
	 */
	public int doStartTag() {

		int result = EVAL_BODY_INCLUDE;

		logger.entry(111, "doStartTag");

		try {

			// If the attribute is missing the body is skipped. A value of another type fails the
			// cast, and the catch below skips the body.
			iResult = (SearchResult[]) pageContext.getRequest().getAttribute("juru.searchresult");

			if (iResult == null) {

				result = SKIP_BODY;

			} else {

				iNumResults = iResult.length;

				if (iNumResults > 0) {

					// An unset attribute is null here, so the parse throws and the catch skips the
					// body.
					int curPage = new Integer(iCurrentPage).intValue();
                	int resPerPage = new Integer(iResultsPerPage).intValue();

                	ResultIndex = (curPage - 1) * resPerPage;

					if (ResultIndex + resPerPage > iNumResults) {
						EndIndex = iNumResults;
					} else {
						EndIndex = ResultIndex + resPerPage;
					}

				} else {

					result = SKIP_BODY;
				}
			}

		} catch (Throwable t) {
			// Any failure, including a parse or cast error, is logged and the body is skipped, and
			// the rest of the page still renders.
			logger.message(100, "doStartTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, t);
			result = SKIP_BODY;
		}
		
		logger.exit(111, "doStartTag");
		return result;
	}

	/**
	 * Perform an after body operation.
	 * This method increments the current result index.
	 * @return EVAL_BODY_AGAIN or SKIP_BODY
	 * @see javax.servlet.jsp.tagext.BodyTagSupport#doAfterBody()
	 */
	public int doAfterBody() {

		logger.entry(111, "doAfterBody");

		// The body has already rendered the starting row, so the index advances before the bound
		// check. The last row rendered is EndIndex - 1.
		ResultIndex++;

		logger.exit(111, "doAfterBody");

		if (ResultIndex >= EndIndex) {
			return SKIP_BODY;
		} else {
			return EVAL_BODY_AGAIN;
		}

	}

	/**
	 * Perform a end tag operation.
	 * This method reset the custom attributes.
	 * @see javax.servlet.jsp.tagext.BodyTagSupport#doEndTag()
	 */
	public int doEndTag() {
		
		logger.entry(112, "doEndTag");

		// Clears the attributes and results so the next use of this instance starts without this
		// page's values.
		resetCustomAttributes();

		logger.exit(112, "doEndTag");

		return EVAL_PAGE;
	}
	
	/**
	 * Reset the optional custom attributes of this tag to its default values.
	 */
	public void resetCustomAttributes() {
		
		logger.entry(112, "resetCustomAttributes");

		this.iResultsPerPage = null;
		this.iCurrentPage = null;
		iNumResults = -1;
		iResult = null;

		logger.exit(112, "resetCustomAttributes");

	}

	/**
	 * Set the number of results per page for this body instance.
	 * This method does nothing if the attribute is not set on the jsp custom tag.
	 * @param iResults Number of results per page.
	 */
	public void setResultsPerPage(String iResults) {
		
		logger.entry(112, "setResultsPerPage");

		this.iResultsPerPage = iResults;

		logger.exit(112, "setResultsPerPage");

	}

	/**
	 * Set the current page for this body instance.
	 * This method does nothing if the attribute is not set on the jsp custom tag.
	 * @param iCurrent Current page.
	 */
	public void setCurrentPage(String iCurrent) {

		logger.entry(112, "setCurrentPage");

		this.iCurrentPage = iCurrent;

		logger.exit(112, "setCurrentPage");

	}

	/**
	 * Returns the number of results per page that were set on the tag.
	 * @return the number of results per page.
	 */
	public String getResultsPerPage() {
		
		logger.entry(112, "getResultsPerPage");

		logger.exit(112, "getResultsPerPage");

		return this.iResultsPerPage;

	}

	/**
	 * Returns the current page of the search results.
	 * @return the current page.
	 */
	public String getCurrentPage() {
		
		logger.entry(112, "getCurrentPage");

		logger.exit(112, "getCurrentPage");

		return this.iCurrentPage;

	}

	/**
	 * Returns the current result index.
	 * @return the current result index.
	 */
	public int getResultIndex() {
		
		logger.entry(112, "getResultIndex");

		logger.exit(112, "getResultIndex");

		return this.ResultIndex;

	}

	/**
	 * Returns the last result index.
	 * @return the last result value index.
	 */
	public int getEndIndex() {
		
		logger.entry(112, "getEndIndex");

		logger.exit(112, "getEndIndex");

		return this.EndIndex;

	}

	/*
	 * Returns the search results.
	 * @return the search result.
	 */
	public SearchResult[] getSearchResult() {

		logger.entry(112, "getSearchResult");

		logger.exit(112, "getSearchResult");

		return this.iResult;

	}

}
