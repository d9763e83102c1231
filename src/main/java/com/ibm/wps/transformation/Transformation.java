package com.ibm.wps.transformation;

import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.RuntimeTreeModel;
import com.ibm.wps.transformation.exception.TransformationException;

/**
 * A transformation replaces the sub model below a dynamic node with the model it returns.
 */
public interface Transformation {

    void init(TransformationConfig transformationConfig);

    RuntimeTreeModel transform(RuntimeContext context, RuntimeTreeModel model, TransformationRequest request)
            throws TransformationException;

    void destroy();
}
