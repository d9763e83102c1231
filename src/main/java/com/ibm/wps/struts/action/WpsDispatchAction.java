/*
 * Routes a portlet action request to a public method of the concrete subclass, chosen by the value
 * of the request parameter that the mapping's parameter names. execute reads that value and hands
 * it to dispatchMethod, which resolves the method through getMethod's per-instance cache and
 * invokes it reflectively with the mapping, form and request. Lookup, return-type and access
 * failures are logged and passed to sendError with status 500, then null is returned; a missing
 * value goes to unspecified, which reports 400.
 */
package com.ibm.wps.struts.action;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.config.ActionConfig;
import org.apache.struts.util.MessageResources;

public abstract class WpsDispatchAction extends StrutsAction {

	/**
	 * Holds the runtime class, so lookups find the subclass's public methods, inherited ones
	 * included.
	 */
	protected Class clazz = this.getClass();
	protected static Log log = LogFactory
			.getLog(WpsDispatchAction.class);
	protected static MessageResources messages = MessageResources
			.getMessageResources("org.apache.struts.actions.LocalStrings");
	/**
	 * Maps a method name to its resolved Method; access is guarded by synchronizing on this map in
	 * getMethod.
	 */
	protected HashMap methods = new HashMap();
	/**
	 * Every dispatch target must take exactly these parameter types, in this order.
	 */
	protected Class types[] = {
			ActionMapping.class,
			ActionForm.class,
					PortletRequest.class };

	public ActionForward execute(ActionMapping mapping, ActionForm form, PortletRequest request) throws Exception {
		String name = ((ActionConfig) mapping).getParameter();
		if (name == null) {
			String message = messages.getMessage("dispatch.handler", ((ActionConfig) mapping).getPath());
			log.error(message);
			sendError(request, 500, message);
			return null;
		}
		String parameter = request.getParameter(name);
		// Refusing "execute" keeps a request from dispatching back into this method.
		if ("execute".equals(parameter)) {
			String message = messages.getMessage("dispatch.method", ((ActionConfig) mapping).getPath(), parameter);
			log.error(message);
			sendError(request, 500, message);
			return null;
		}
		return dispatchMethod(mapping, form, request, parameter);
	}

	/**
	 * Subclasses may override this to handle requests that lack the parameter.
	 */
	protected ActionForward unspecified(ActionMapping mapping, ActionForm form, PortletRequest request) throws Exception {
		String message = messages.getMessage("dispatch.parameter", ((ActionConfig) mapping).getPath(),
				((ActionConfig) mapping).getParameter());
		log.error(message);
		sendError(request, 400, message);
		return null;
	}

	protected ActionForward dispatchMethod(ActionMapping mapping, ActionForm form, PortletRequest request, String name) throws Exception {
		if (name == null) {
			return unspecified(mapping, form, request);
		}
		Method method = null;
		ActionForward forward = null;
		try {
			method = getMethod(name);
		} catch (NoSuchMethodException e) {
			String message = messages.getMessage("dispatch.method", ((ActionConfig) mapping).getPath(), name);
			log.error(message, e);
			sendError(request, 500, message);
			return null;
		}
		try {
			Object args[] = { mapping, form, request };
			// A handler whose return value is not an ActionForward lands in the ClassCastException
			// branch.
			forward = (ActionForward) method.invoke(this, args);
		} catch (ClassCastException e) {
			String message = messages.getMessage("dispatch.return", ((ActionConfig) mapping).getPath(), name);
			log.error(message, e);
			sendError(request, 500, message);
			return null;
		} catch (IllegalAccessException e) {
			String message = messages.getMessage("dispatch.error", ((ActionConfig) mapping).getPath(), name);
			log.error(message, e);
			sendError(request, 500, message);
			return null;
		} catch (InvocationTargetException e) {
			// Exceptions thrown by the handler propagate unwrapped; only Errors and other
			// non-Exception throwables are reported here.
			Throwable t = e.getTargetException();
			if (t instanceof Exception) {
				throw (Exception) t;
			}
			String message = messages.getMessage("dispatch.error", ((ActionConfig) mapping).getPath(), name);
			log.error(message, e);
			sendError(request, 500, message);
			return null;
		}
		return forward;
	}

	protected Method getMethod(String name) throws NoSuchMethodException {
		synchronized (methods) {
			Method method = (Method) methods.get(name);
			if (method == null) {
				// For the value "save", this resolves save(ActionMapping, ActionForm,
				// PortletRequest); if no such method exists, the exception skips the put, so the
				// lookup is repeated on the next request.
				method = clazz.getMethod(name, types);
				methods.put(name, method);
			}
			return method;
		}
	}

}
