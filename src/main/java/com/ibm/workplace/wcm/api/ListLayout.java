/*
 * Holds four optional design strings for a list: a header, a result design, a separator and a
 * footer. Each one has a getter, a setter that may throw OperationFailedException, and a has-check
 * that tests for presence without reading the value.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;

public interface ListLayout {
    
    public String getHeader();
    
    public void setHeader(String header) throws OperationFailedException;
    
    public boolean hasHeader();
    
    public String getResultDesign();
    
    public void setResultDesign(String resultDesign) throws OperationFailedException;
    
    public boolean hasResultDesign();
    
    public String getSeparator();
    
    public void setSeparator(String separator) throws OperationFailedException;
    
    public boolean hasSeparator();
    
    public String getFooter();
    
    public void setFooter(String footer) throws OperationFailedException;
    
    public boolean hasFooter();

}
