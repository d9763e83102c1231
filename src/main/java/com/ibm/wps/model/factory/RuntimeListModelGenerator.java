package com.ibm.wps.model.factory;

import com.ibm.portal.ObjectID;
import com.ibm.portal.runtime.RuntimeListModel;

/**
 * Special model factory that works with RuntimeListModel
 * This interface creates a model based on parameters that are ONLY available at runtime.
 */
public interface RuntimeListModelGenerator
{
    /**
     * Takes the same type, mode and context as ModelFactory.getListModel, plus an ObjectID that
     * exists only at runtime.
     */
    public RuntimeListModel createRuntimeListModel(ModelType type, IsolationMode mode, 
            ModelContext context, ObjectID runtimeContext) throws ModelFactoryException;
}
