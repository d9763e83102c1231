package com.ibm.wps.model.factory;

import com.ibm.portal.ObjectID;
import com.ibm.portal.runtime.RuntimeListModel;
import com.ibm.portal.runtime.RuntimeTreeModel;

/**
 * A factory that has the ability to create runtime tree and list models
 * for a given runtime context.
 *
 */
public interface RuntimeModelFactory
{
    /**
     * Mirrors ModelFactory.getTreeModel, with the runtime ObjectID added to select the
     * context-specific model.
     */
    public RuntimeTreeModel getRuntimeTreeModel( ModelType type, IsolationMode mode, ModelContext context, ObjectID runtimeContext ) throws ModelFactoryException;

    public RuntimeListModel getRuntimeListModel(ModelType type, IsolationMode mode, ModelContext context, ObjectID runtimeContext ) throws ModelFactoryException;
}
