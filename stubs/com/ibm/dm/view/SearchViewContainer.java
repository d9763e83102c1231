/*
 * Stand-in for the document manager content API (com.ibm.dm), outside code that is not to be had:
 * the answer of a search.
 */
package com.ibm.dm.view;

public class SearchViewContainer {
    private final SearchView searchView = new SearchView();
    public SearchView getSearchView() { return searchView; }
}
