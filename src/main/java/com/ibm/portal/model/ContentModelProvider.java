package com.ibm.portal.model;

import com.ibm.portal.ModelException;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentNode;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

/**
 * The {@link ContentModelProvider} delivers a model that represents the content structure of the current portal
 * subtree.
 * 
 */
public interface ContentModelProvider
{
    /**
     * Identical to ContentModelHome.JNDI_NAME, so a lookup by either constant uses the same name;
     * change both together.
     */
    static final String JNDI_NAME = "portal:service/model/ContentModel";

    /**
     * 
     * @param request
     * @param response
     * @return a content model
     * @throws ModelException
     *             in case the model could not be acquired
     */
    <T extends Object & ContentNode> ContentModel<T> getContentModel( ServletRequest request,
                                                                      ServletResponse response )
        throws ModelException;
}
