package com.ibm.portal.content;

import com.ibm.portal.admin.Markup;
import com.ibm.portal.state.DisposableURL;

/**
 * A ContentURL represents an external location in the content model,
 * addressable per markup.
 * 
 * @see com.ibm.portal.admin.Markup
 */
public interface ContentURL extends ContentNode {

    /**
     * This hides ContentNode's constant. Both getURL overloads below are abstract, so implementers
     * answer for a Markup object and for a markup name.
     */
    static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    
    /**
     * Returns a String representing the URL associated with this
     * element for the given markup.
     * @param  markup the markup
     * @return URL of the node for the given markup
     */
    public String getURL( final Markup markup);
    
        
    /**
     * Returns a String representing the URL associated with this
     * element for the markup with the given name.
     * @param  markupName the name of the markup
     * @return URL of the node for the given markup
     */
    public String getURL( final String markupName );

    /**
     * @return a new URL that addresses this element
     */
    public DisposableURL newURL();


}
