/*
 * Settings shared by flat and hierarchical list presentations: the paging options and an optional
 * no-results design, which has a getter, a setter that may throw, and a presence check.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;

public interface ListPresentation {
    
    public ListPagingOptions getPagingOptions();
    
    public String getNoResultsDesign();
    
    public void setNoResultsDesign( String noResultsDesign ) throws OperationFailedException;
    
    public boolean hasNoResultsDesign();
}
