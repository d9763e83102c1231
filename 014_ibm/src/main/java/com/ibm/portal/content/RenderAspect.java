package com.ibm.portal.content;

import com.ibm.portal.Identifiable;
import com.ibm.portal.admin.Skin;

/**
 * Defines an aspect of a hierarchical structure which describes how to render the hierarchical structure.
 */
public interface RenderAspect extends Identifiable
{

    /**
     * The skin resource selector of this node.
     */
    public Skin getSkin();

    
    /**
     * The resource name of the template which should be used to render this node.
     */
    public String getTemplateName();

}
