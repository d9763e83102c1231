package com.ibm.portal.content;

import com.ibm.portal.ListModel;
import com.ibm.portal.Locator;
import com.ibm.portal.ModelException;

/**
 * ShareableResourceLocator interface provides access to 
 * shareable and non-shareable resources.
 */
public interface ShareableResourceLocator extends Locator {

    /**
     * Every subtype inherits this constant unless it declares its own. ContentModelLocator
     * redeclares it to avoid ambiguity with TitleNodeLocator's.
     */
    static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    /** 
     * Returns the list of all shareable resources.
     * @return a list of all shareable resources
     */    
    public ListModel findAllShareable() throws ModelException;
    
    /**
     * Returns the list of all resources that are not shareable.
     * @return a list of all resources that are not shareable
     */
    public ListModel findAllNotShareable() throws ModelException;
    
}
