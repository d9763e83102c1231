package com.ibm.portal.content;

import com.ibm.portal.ActiveFlag;
import com.ibm.portal.Identifiable;
import com.ibm.portal.Localized;
import com.ibm.portal.admin.MarkupCapable;

/**
 * The ContentNode interface represents a generic node of a content model.
 * It adds the MarkupCapable and the Localized interface to the generic 
 * Identifiable interface.
 */
public interface ContentNode extends Identifiable, Localized, MarkupCapable, ActiveFlag  {
    
    /**
     * This hides any inherited constant of this name. ContentLabel, ContentPage and ContentURL
     * would inherit this one, but all three redeclare it.
     */
    static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    /**
     * Returns the node type of the underlying node in the content model.
     * 
     * @return the type of this node.
     */
    public ContentNodeType getContentNodeType();
        
}
