/*
 * Acts as a dynamic-proxy handler that forwards every call to a base runtime locator and passes
 * the result through a PznTransformationModel. A result that is a metadata provider is dropped
 * when the model reports its node as not visible. List models are replaced by wrappers built from
 * the model, the request and the context, where the request is taken from a RuntimeContext first
 * argument when there is one.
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

public class PznTransformationLocator implements InvocationHandler
{
  RuntimeLocator locator;
  RuntimeLocator proxyLocator;
  PznTransformationModel model;

  public PznTransformationLocator(PznTransformationModel model, RuntimeLocator locator)
  {
    this.locator = locator;
    this.model = model;
  }

  public void setProxyLocator(RuntimeLocator locator) {
    this.proxyLocator = locator;
  }

  public RuntimeLocator getProxyLocator() {
    return this.proxyLocator;
  }
  public RuntimeLocator getBaseLocator() {
    return this.locator;
  }

  @Override
  public Object invoke(Object proxy, Method method, Object[] args)
    throws Throwable
  {
    Object result = null;
    try {
      result = method.invoke(this.locator, args);
    } catch (InvocationTargetException e) {
      // Rethrows the base locator's own exception, so callers of the proxy see it unwrapped.
      throw e.getTargetException();
    }

    RuntimeContext context = null;
    TransformationPortletRequest request = null;
    if (result == null) return result;

    if ((args != null) && (args[0] != null) && (RuntimeContext.class.isAssignableFrom(args[0].getClass()))) {
      context = (RuntimeContext)args[0];
      request = PznTransformationModel.getRequest(context);
    }

    if ((result instanceof MetaDataProvider)) {
      if (!this.model.isNodeVisible(request, result)) result = null; 
    }
    else if ((result instanceof IterableListModel)) {
      result = this.model.new IteratorWrapper(request, context, ((IterableListModel)result).iterator(), this.model);
    } else if ((result instanceof ListModel)) {
      result = this.model.new ListModelWrapper(request, context, (ListModel)result, this.model);
    }

    return result;
  }
}
