/*
 * Holds the per-session state of the advanced search view. It keeps the chosen category and search
 * text, a state number, the HTML rendered for the category list and for the results, and the last
 * error. A null markup field tells the controller to fetch and render that part again on the next
 * render. The class is Serializable, and so are its int, String and Exception-derived fields.
 */
package com.ibm.wps.portlets.eip;

import java.io.Serializable;

public class AdvSearchBean implements Serializable {
	
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-B88, (C) Copyright Acme Software 2001, 2002 - All Rights reserved.";

	/**
	 * Set by the controller to STATE_CATEGORYLIST or STATE_ADVSEARCHRESULT; a new bean reads 0
	 * until then.
	 */
	protected int current_state;  // current state
	protected String category;     // selected category
	protected String searchString; // search substring
	
	protected EIPException exception;   // holds any exception that occurs

	/**
	 * Stays null until the category list is rendered, and is set back to null whenever it must be
	 * fetched again.
	 */
	protected String categoryListMarkup;
	protected String resultsMarkup;
	
	public EIPException getException() {
		return exception;
	}
	
	public void setException( EIPException e ) {
		exception = e;
	}

    public int getCurrent_state() {
        return current_state;
    }

    public String getCategory() {
        return category;
    }

    public String getSearchString() {
        return searchString;
    }

    public void setCurrent_state( int newCurrent_state) {
        current_state = newCurrent_state;
    }

    public void setCategory( String newCategory) {
        category = newCategory;
    }

    public void setSearchString( String newSearchString) {
        searchString = newSearchString;
    }
    
    public String getCategoryListMarkup() {
        return categoryListMarkup;
    }

    public void setCategoryListMarkup(String newCategoryListMarkup) {
        categoryListMarkup = newCategoryListMarkup;
    }     
    
    public String getResultsMarkup() {
        return resultsMarkup;
    }
    
    public void setResultsMarkup( String newResultsMarkup ) {
        resultsMarkup = newResultsMarkup;
    }

    /**
     * Derived from exception rather than stored, so it clears as soon as doView calls
     * setException(null).
     */
    public boolean isInError() {
        return exception!=null;
    }
}
