package com.ibm.portal.content;

import com.ibm.portal.ActiveFlag;
import com.ibm.portal.Identifiable;
import com.ibm.portal.Localized;
import com.ibm.portal.admin.MarkupCapable;

/**
 * Composition model resource. All resources of the composition model implement this interface.
 * 
 * 
 */
public interface ContentNode extends Identifiable, Localized, MarkupCapable, ActiveFlag
{
    /**
     * Returns the content node type.
     * 
     */
    public ContentNodeType getContentNodeType();
}
