/*
 * Holds the type code, URL and search string of one constraint violation from the crawler, and
 * tells validations from violations by that code.
 */
package com.ibm.wps.portlets.clipper.common.crawler;

import com.tivoli.xtela.crawler.common.models.ConstraintViolation;

public class CrawlViolation {

    	// type code: 3 == validation; 4 == violation
	private int type;            
	private String transactionURL;
	private String searchString;

	public CrawlViolation(ConstraintViolation violation) {
    	type = violation.getType();
    	transactionURL = violation.getTransactionURL();
    	searchString = violation.getSearchString();
    }

	/**
	 * type stays 0 here, so both isValidation and isViolation return false.
	 */
	public CrawlViolation() {
		transactionURL = "";
		searchString = "";
	}

	public boolean isValidation() {
		return type == 3;
	}
	
	public boolean isViolation() {
		return type == 4;
	}
	
	public String getURL() {
		return transactionURL;
	}
	
	public String getSearchString() {
		return searchString;
	}
}
