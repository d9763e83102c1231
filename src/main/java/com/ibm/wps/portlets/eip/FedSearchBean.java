/*
 * Holds the session state of a federated search view. It keeps a state number, the selected
 * template, a table of search arguments, and three cached HTML strings for the template list, the
 * search form and the results. It also keeps the last EIPException, from which isInError is
 * derived. The class is Serializable.
 */
package com.ibm.wps.portlets.eip;

import java.io.Serializable;
import java.util.Hashtable;

public class FedSearchBean implements Serializable {
	
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-B88, (C) Copyright Acme Software 2001, 2002 - All Rights reserved.";

	/**
	 * Defaults to 0, which matches none of the STATE_TEMPLATELIST, STATE_SEARCHTEMPLATE and
	 * STATE_SEARCHRESULTS values (1 to 3).
	 */
	protected int current_state;
	protected String template;
	/**
	 * Stored and returned by reference, so later changes the caller makes to the table it passed
	 * to setSearchArguments show up here.
	 */
	protected Hashtable searchArguments;
	
	/**
	 * Each markup field stays null until it is set; a null value means that part has no rendered
	 * HTML.
	 */
	protected String templateListMarkup;
	protected String searchTemplateMarkup;
	protected String searchResultsMarkup;
	
	protected EIPException exception;
	
	public EIPException getException() {
		return exception;
	}
	
	public void setException( EIPException e ) {
		exception = e;
	}
	
	public String getTemplateListMarkup() {
		return templateListMarkup;
	}
	
	public void setTemplateListMarkup( String newTemplateListMarkup ) {
		templateListMarkup = newTemplateListMarkup;
	}	

	public String getSearchTemplateMarkup() {
		return searchTemplateMarkup;
	}
	
	public void setSearchTemplateMarkup( String newSearchTemplateMarkup ) {
		searchTemplateMarkup = newSearchTemplateMarkup;
	}
	
	public String getSearchResultsMarkup() {
		return searchResultsMarkup;
	}
	
	public void setSearchResultsMarkup( String newSearchResultsMarkup ) {
		searchResultsMarkup = newSearchResultsMarkup;
	}

	public int getCurrent_state() {
		return current_state;
	}

	public Hashtable getSearchArguments() {
		return searchArguments;
	}

	public String getTemplate() {
		return template;
	}
	
	/**
	 * True exactly while an exception is stored; setException(null) resets it.
	 */
	public boolean isInError() {
		return ( exception != null );
	}

	public void setCurrent_state(int newCurrent_state) {
		current_state = newCurrent_state;
	}

	public void setSearchArguments(Hashtable newSearchArguments) {
		searchArguments = newSearchArguments;
	}

	public void setTemplate(String newTemplate) {
		template = newTemplate;
	}

}
