/*
 * Dispatches each call on a dynamic proxy to two targets in turn, handler1 then handler2;
 * SystemControllerImpl builds these proxies with the registration controller's trigger first and
 * the event controller's trigger second. The targets' own results are never passed back to the
 * caller.
 */
package com.ibm.wps.services.events;

import com.ibm.wps.cei.Utils;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ServicesMessages;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * A registration invocation handler delegates event calls to handlers.
 */
public class ReflectHandler implements InvocationHandler {

  private static Logger LOGGER = LogManager.getLogManager().getLogger(ReflectHandler.class);

  protected final Object handler1;

  protected final Object handler2;

  protected ReflectHandler(Object handler1, Object handler2) {
    this.handler1 = handler1;
    this.handler2 = handler2;
  }

  /**
   * @see java.lang.reflect.InvocationHandler#invoke(java.lang.Object, java.lang.reflect.Method, java.lang.Object[])
   */
  public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
    // The proxy returns this value, looked up by the method's return type, whatever the targets
    // return.
    Object result = Utils.NULL_OBJECTS.get(method.getReturnType());

    try {
      if (LOGGER.isLogging(112))
        LOGGER.text(112, "invoke()", "invoking method " + method + " on handler " + this.handler1 + " with arguments", args);
      // Only InvocationTargetException, an exception thrown by the target itself, is caught and
      // logged; other reflection failures propagate and skip handler2.
      method.invoke(this.handler1, args);
    }
    catch (InvocationTargetException e) {
      LOGGER.message(100, "invoke()", ServicesMessages.ERROR_WHILE_SYSTEM_HANDLER_CALL, e);
    }

    try {
      if (LOGGER.isLogging(112))
        LOGGER.text(112, "invoke()", "invoking method " + method + " on handler " + this.handler2 + " with arguments", args);
      // Runs even when handler1 threw, so the second target still gets the call.
      method.invoke(this.handler2, args);
    }
    catch (InvocationTargetException e) {
      LOGGER.message(100, "invoke()", ServicesMessages.ERROR_WHILE_HANDLER_CALL, e);
    }

    return result;
  }
}
