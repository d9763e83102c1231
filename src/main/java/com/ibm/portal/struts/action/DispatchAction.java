package com.ibm.portal.struts.action;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

/**
 * <p>
 * An <strong>Action </strong> that dispatches to a public method that is
 * named by the <code>parameter </code> property of the associated
 * <code>ActionMapping </code>. This Action is useful for developers who
 * prefer to combine many similar actions into a single Action class,
 * in order to simplify their application design.
 * </p>
 *
 *
 * <p>
 * To configure the use of this action in your <code>struts-config.xml </code>
 * file, create an entry like this:
 * </p>
 *
 *
 * <pre>
 *  &lt;action path=&quot;/saveEdit&quot; type=&quot;org.myapp.MyDispatchAction&quot; name=&quot;editForm&quot;
 *            scope=&quot;request&quot; input=&quot;/edit.jsp&quot; parameter=&quot;method&quot;/&gt;
 *
 * </pre>
 *
 *
 * <p>
 * and create your Action class like this:
 * </p>
 *
 *
 * <pre>
 *  public class MyDispatchAction extends DispatchAction {
 *
 *
 *    public ActionForward add(ActionMapping mapping, ActionForm form,
 *                             ActionRequest request,
 *                             ActionResponse response)
 *        throws Exception {
 *
 *      // do the add logic
 *      return (mapping.findForward("..."));
 *
 *    }
 *
 *
 *    public ActionForward delete(ActionMapping mapping, ActionForm form,
 *                                ActionRequest request,
 *                                ActionResponse response)
 *        throws Exception {
 *
 *      // do the delete logic
 *      return (mapping.findForward("..."));
 *
 *    }
 *
 *
 *    public ActionForward edit(ActionMapping mapping, ActionForm form,
 *                              ActionRequest request,
 *                              ActionResponse response)
 *        throws Exception {
 *
 *      // do the edit logic
 *      return (mapping.findForward("..."));
 *
 *    }
 *  }
 * </pre>
 *
 *
 * <p>
 * <b>USAGE NOTE </b> - Because the Java Language reflection APIs are used
 * to dispatch to the appropriate execute method, you can only use this class
 * to invoke 'public' methods.
 * </p>
 */

public abstract class DispatchAction extends StrutsAction
{

    // ------------------------------------------------------ Protected Methods

    /**
     * Process the specified portlet action request.
     * Return an <code>ActionForward</code> instance describing where and how
     * control should be forwarded, or <code>null</code> if the response has
     * already been completed.
     *
     * @param mapping The ActionMapping used to select this instance
     * @param form JavaBean for the form bean (if any)
     * @param request The non-HTTP request we are processing
     * @param response The non-HTTP response we are creating
     *
     * @exception Exception If business logic throws an exception
     */

	public ActionForward
	execute(
		ActionMapping mapping,
		ActionForm form,
		ActionRequest request,
		ActionResponse response)
			throws
				Exception {
		// The mapping's parameter names a request parameter, and that parameter's value names the
		// method to call. For example, parameter="method" and a request with method=add invokes
		// add(...). A mapping without a parameter ends here with status 500.
		String methodName = mapping.getParameter();

		if (methodName == null) {
			String message = messages.getMessage(
							"dispatch.handler",
							mapping.getPath());

			log.error(message);
			// sendError only records the status and message on the request. Returning null tells
			// the caller that no forward follows.
			sendError(request, 500, message);

			return null;
		}

		// If the request lacks the named parameter, the name passed on is null, which leads to
		// unspecified().
		return dispatchMethod(
				mapping,
				form,
				request,
				response,
				request.getParameter(methodName));
	}

    /**
     * Method called during dispatch to an unspecified method. Intended as
     * a hook for customization to throw an exception, choose a default
     * method to call, etc.
     */

	protected ActionForward
	unspecified(
		ActionMapping mapping,
		ActionForm form,
		ActionRequest request)
			throws
				Exception {
		// This is the default hook for a missing method name. It reports 400 because the request,
		// not the configuration, left the name out. Subclasses may override it to pick a default
		// method instead.
		String message = messages.getMessage(
							"dispatch.parameter",
							mapping.getPath(),
							mapping.getParameter());

		log.error(message);
		sendError(request, 400, message);

		return null;
	}

    /**
     * Dispatch to the specified method.
     *
     * @param mapping The ActionMapping used to select this instance
     * @param form JavaBean for the form bean (if any)
     * @param request The non-HTTP request we are processing
     * @param response The non-HTTP response we are creating
     * @param name Name of the method to be invoked
     *
     * @exception Exception If business logic throws an exception
     */

	protected ActionForward
	dispatchMethod(
		ActionMapping mapping,
		ActionForm form,
		ActionRequest request,
		ActionResponse response,
		String name)
			throws
				Exception {

		// Make sure we have a valid method name to call.

		if (name == null)
			return unspecified(mapping, form, request);

		// Identify the method object to be dispatched to

		Object args[] = new Object[4];

		// The order must match the types array (mapping, form, request, response). getMethod uses
		// that array to find the signature.
		args[0] = mapping;
		args[1] = form;
		args[2] = request;
		args[3] = response;

		Method method;

		try {
			// Only a public method, declared or inherited, whose four parameter types exactly
			// match the types array is found. Overloads with other parameter types are not
			// candidates.
			method = getMethod(name);
		}
		catch (NoSuchMethodException e) {
			String message = messages.getMessage("dispatch.method", mapping.getPath(), name);

			log.error(message, e);
			sendError(request, 500, message);

			return (null);
		}

		// Invoke the selected method

		try {
			// A method declared void yields null, which the cast accepts. A method with any other
			// non-ActionForward return type fails the cast below.
			return (ActionForward) method.invoke(this, args);
		}
		catch (ClassCastException e) {
			// Exceptions thrown inside the invoked method arrive wrapped in
			// InvocationTargetException. A ClassCastException caught here therefore comes from the
			// cast of the result.
			String message = messages.getMessage("dispatch.return", mapping.getPath(), name);

			log.error(message, e);
			sendError(request, 500, message);

			return (null);
		}
		catch (IllegalAccessException e) {
			String message = messages.getMessage("dispatch.error", mapping.getPath(), name);

			log.error(message, e);
			sendError(request, 500, message);

			return (null);
		}
		catch (InvocationTargetException e) {
			// Checked and runtime exceptions from the business method are rethrown unwrapped, so
			// callers see the original type. Other throwables, such as Errors, are logged and
			// reported as 500 instead of propagating.
			Throwable rootThrowable = e.getTargetException();

			if (rootThrowable instanceof Exception)
				throw (Exception) rootThrowable;

			String message = messages.getMessage("dispatch.error", mapping.getPath(), name);

			log.error(message, e);
			sendError(request, 500, message);

			return (null);
		}
	}

    /**
     * Introspect the current class to identify a method with the specified
     * name that accepts the same set of parameters as the <code>execute()</code>
     * method does, and return the corresponding <code>Method</code> object.
     *
     * @param name Name of the method to be introspected
     *
     * @exception NoSuchMethodException if no such method can be found
     */

	protected Method
	getMethod(String name) throws NoSuchMethodException
	{
  		// This is a per-instance cache keyed by method name. It is synchronized because one action
  		// instance can serve concurrent requests and HashMap is not thread-safe.
  		Method method = null;

  		synchronized (methods) {
  	  		method = (Method) methods.get(name);

  	  		if (method == null) {
  	        	// If no match is found, this throws before the put. Unknown names are therefore
  	        	// never cached, and every such request repeats the lookup.
  	        	if ("execute".equals(name))
  	        		throw new NoSuchMethodException(name);
  	        	method = clazz.getMethod(name, types);
  	        	methods.put(name, method);
  	  		}
  		}

  		return (method);
	}


    // ------------------------------------------------------ Instance Variables

    /**
     * The Class representing this Action subclass.
     */
    protected Class clazz = this.getClass();


    /**
     * The <code>Log</code> instance for this application.
     */
    protected static Log log = LogFactory.getLog(
                               DispatchAction.class );


    /**
     * The message resources for this package.
     */
    protected static MessageResources messages = MessageResources.getMessageResources(
                                                 "org.apache.struts.actions.LocalStrings");


    /**
     * The set of Method objects we have introspected for this class, keyed
     * by method name.  This collection is populated as different methods are
     * called, so that introspection needs to occur only once per method name.
     */
	protected HashMap methods = new HashMap();

	/**
	 * The set of argument type classes for the reflected method call.  These
	 * are the same for all calls, so calculate them only once.
	 */
	protected Class types[] = {
								ActionMapping.class,

								ActionForm.class,

								ActionRequest.class,

								ActionResponse.class};

	private static final String COPYRIGHT =
    "Licensed Materials - Property of IBM, 5724-B88, " +
    "(C) Copyright IBM Corp. 2002 - All Rights reserved.";

}
