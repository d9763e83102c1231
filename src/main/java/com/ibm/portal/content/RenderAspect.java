package com.ibm.portal.content;

import com.ibm.portal.Identifiable;
import com.ibm.portal.admin.Skin;

/**
 * A RenderAspect offers the {@link com.ibm.portal.admin.Skin Skin} 
 * and the template name used to render a node.
 * 
 * @see ContentNode
 */
public interface RenderAspect extends Identifiable {

    /**
     * This constant is implicitly public, static and final. CompositionNode redeclares it, hiding
     * this one for composition nodes.
     */
    static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    
    /** 
     * Returns the skin to be used with the content node.
     * @return the skin to be used with the content node.
     */
    public Skin getSkin();
    
    /**
     * Returns the name of the template associated with a specific RenderAspect.
     * @return the name of the template associated with a specific RenderAspect
     */    
    public String getTemplateName();
}
