/*
 * Four integer paging settings for a list, each with a getter and a setter: results per page,
 * start page, maximum pages and read-ahead.
 */
package com.ibm.workplace.wcm.api;

public interface ListPagingOptions {

    public int getResultsPerPage();

    public void setResultsPerPage(int resultsPerPage);

    public int getStartPage();

    public void setStartPage(int startPage);
    
    public int getMaxPages();
    
    public void setMaxPages(int maxPages);
    
    public int getReadAhead();
    
    public void setReadAhead(int readAhead);
}
