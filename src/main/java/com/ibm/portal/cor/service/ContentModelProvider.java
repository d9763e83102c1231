package com.ibm.portal.cor.service;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.ModelException;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentNode;

/**
 * Interface for a content model provider.
 */
public interface ContentModelProvider {
    /**
     * Returns the content model for the given context.
     * 
     * @param context the context of the content model
     * @return the content model object
     * @throws ModelException
     */
    public <T extends ContentNode> ContentModel<T> getContentModel(Context context) throws ModelException;
}
