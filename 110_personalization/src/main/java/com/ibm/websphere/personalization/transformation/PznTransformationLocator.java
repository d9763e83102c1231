/*
 * Acts as a dynamic-proxy handler that forwards each call to a wrapped RuntimeLocator and filters
 * non-null results through a PznTransformationModel. Single nodes the model judges invisible come
 * back as null, and list results are wrapped so the model can filter their elements. The request
 * used for these checks is cached together with the RuntimeContext it came from, so the handler
 * keeps state between calls.
 */
package com.ibm.websphere.personalization.transformation;

import com.ibm.portal.IterableListModel;
import com.ibm.portal.ListModel;
import com.ibm.portal.MetaDataProvider;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.RuntimeLocator;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PznTransformationLocator implements InvocationHandler {

    RuntimeLocator locator;
    PznTransformationModel model;
    RuntimeContext context = null;
    TransformationPortletRequest request = null;

    public PznTransformationLocator(PznTransformationModel model,
            RuntimeLocator locator) {
        this.locator = locator;
        this.model   = model;
    }
    
    public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
        
        Object result;
        try {
            // Delegates reflectively to the real locator with the same method and arguments.
            result = m.invoke(locator, args);
        } catch (InvocationTargetException e) {
            // Unwraps the reflection wrapper so callers see the locator's own exception.
            throw e.getTargetException();
        }
        if (result != null) {
            // The first argument, when it is a RuntimeContext, is taken as the context. The request is looked up again
            // only when that context changes, and a null result skips this step.
            if (args != null && args[0] instanceof RuntimeContext && !args[0].equals(context) ) {
                context = (RuntimeContext) args[0];
                request = PznTransformationModel.getRequest(context);
            }
            // A hidden MetaDataProvider becomes null, so the caller sees it as not found.
            if (result instanceof MetaDataProvider) {
                if (!model.isNodeVisible(request, result)) {
                    result = null;
                }
            } else if (result instanceof IterableListModel) {
                result = model.new IteratorWrapper(
                        request, context, ((IterableListModel) result).iterator(), model);
            } else if (result instanceof ListModel) {
                result = model.new ListModelWrapper(request, context, (ListModel) result, model);
            } 
        }
        return result;
    }
}
