package com.ibm.wps.pe.pc.legacy.invoker.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.events.PortletServiceEventListener;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.PortletContainerMessages;
import com.ibm.wps.pe.pc.legacy.InternalPortletData;
import com.ibm.wps.pe.pc.legacy.core.InternalPortletRequest;
import com.ibm.wps.pe.pc.legacy.core.InternalPortletResponse;
import com.ibm.wps.pe.pc.legacy.core.PortletUtils;
import com.ibm.wps.pe.pc.legacy.impl.PortletRequestImpl;
import com.ibm.wps.pe.pc.legacy.impl.PortletResponseImpl;
import com.ibm.wps.pe.pc.legacy.impl.TransferPortletException;
import com.ibm.wps.pe.pc.legacy.invoker.LegacyPortletInvoker;
import com.ibm.wps.pe.pc.legacy.invoker.PortletInvoker;
import com.ibm.wps.pe.pc.legacy.servlet.ServletResponseAccess;
import com.ibm.wps.pe.pc.legacy.servlet.ServletResponseWrapper;
import com.ibm.wps.pe.util.ThreadAttributesManager;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.servlet.response.StoredResponseProxy;

import java.io.IOException;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.event.ActionEvent;
import org.apache.jetspeed.portlet.event.Event;
import org.apache.jetspeed.portlet.event.MessageEvent;
import org.apache.jetspeed.portlet.event.WindowEvent;

/**
 * <P>This class implements {@link com.ibm.wps.pe.pc.legacy.invoker.PortletInvoker PortletInvoker}. It
 * provides a mechanism to invoke the portlet API on portlet applications.</P>
 *
 */
public class PortletInvokerImpl implements LegacyPortletInvoker, PortletInvoker
{
	/**
	 * Holds only the definition, data and config given at construction; all per-call state is
	 * passed to the portlet through thread attributes set and cleared inside callMethod.
	 */
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, "
	+ "(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users "
	+ "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
	+ "Schedule Contract with Example Corp.";

	private static final Logger logger = LogManager.getLogManager().getLogger(PortletInvokerImpl.class);

	/**
	 * Shared by all instances; only render uses it, to bracket the dispatch with service begin and
	 * end notifications.
	 */
	private static final PortletServiceEventListener trigger = (PortletServiceEventListener) EventBroker.getTrigger(PortletServiceEventListener.class);

	public PortletInvokerImpl(PortletDefinition portletDefinition, InternalPortletData data, ServletConfig servletConfig)
	{
		boolean tracing = logger.isLogging(112);
		if(tracing)
		{
			logger.entry(112,"PortletInvokerImpl",new Object[]{portletDefinition,data,servletConfig});
		}

		this.portletDefinition = portletDefinition;
		this.servletConfig = servletConfig;
		this.data = data;

		if(tracing)
		{
			logger.exit(112,"PortletInvokerImpl");
		}
	}
	/**
	 * <p>Invoke the portlet action method.</p>
	 *
	 * @throws PortletException	 when portlet API encounters any difficulties.
	 */
	public void action(ActionEvent event, HttpServletResponse response)
		throws PortletException {
			 if (logger.isLogging(112)) {
			 	logger.entry(112,"action",event,response);
			 }

		 try {
			// The portlet request is taken from the event. The response is a servlet response, so
			// callMethod installs no wrapper on a portlet response for this call.
			callMethod(
				200,
				((Event) event).getRequest(),
				null,
				null,
				response);
		} catch (IOException e) {
			// action declares only PortletException, so an I/O failure from the dispatch is
			// rewrapped.
			throw new TransferPortletException(e);
		} finally {
			// Cleared in finally so the event attribute does not stay on the thread after a failed
			// dispatch.
			ThreadAttributesManager.removeAttribute("org.apache.jetspeed.portlet.Portlet.ActionEvent");
			 if (logger.isLogging(112)) {
			 	logger.exit(112,"action");
			 }
		}
	}
	/**
	 * <p>Invoke the portlet render method.</p>
	 *
	 * @throws IOException		 if an I/O error occurs.
	 * @throws PortletException	 when portlet API encounters any difficulties.
	 */
	public void render(PortletRequest request, PortletResponse response)
		throws PortletException, IOException
	{
		 if (logger.isLogging(112)) {
	        logger.entry(112,"render",request,response);
	     }
        // The request must resolve to an internal request with a window and entity; their ids
        // identify this rendering to the service listeners.
        InternalPortletRequest _portletRequest = PortletUtils.getInternalRequest(request);
        PortletWindow window = _portletRequest.getPortletWindow();
        trigger.beginService(request, (ObjectID)window.getId(), (ObjectID)window.getPortletEntity().getId());
		try {
		callMethod(
			120,
			request,
			response,
			null,
			null);
		} finally {
        trigger.endService(request, (ObjectID)window.getId(), (ObjectID)window.getPortletEntity().getId());
		}

		 if (logger.isLogging(112)) {
	        logger.exit(112,"render");
		}
	}
	/**
	 * <p>Invoke the portlet title method.</p>
	 *
	 * @throws IOException		 if an I/O error occurs.
	 * @throws PortletException	 when portlet API encounters any difficulties.
	 */
	public void title(PortletRequest request, PortletResponse response)
		throws PortletException, IOException
	{
		 if (logger.isLogging(112)) {
	        logger.entry(112,"title",request,response);
	     }

		callMethod(
			100,
			request,
			response,
			null,
			null);

		 if (logger.isLogging(112)) {
	        logger.exit(112,"title");
		}
	}
	/**
	 * <p>Invoke the portlet logout method.</p>
	 *
	 * @throws IOException		 if an I/O error occurs.
	 * @throws PortletException	 when portlet API encounters any difficulties.
	 */
	public void logout(HttpServletRequest request, HttpServletResponse response)
		throws PortletException, IOException
	{
		 if (logger.isLogging(112)) {
	        logger.entry(112,"logout",request,response);
	     }

		// Only servlet objects are passed, so callMethod skips unwrapping and uses them as given.
		callMethod(
			125,
			null,
			null,
			request,
			response);

		 if (logger.isLogging(112)) {
	        logger.exit(112,"logout");
	     }
	}
	/**
	 * <p>Invoke the portlet window method.</p>
	 *
	 * @throws PortletException	 when portlet API encounters any difficulties.
	 */
	public void window(WindowEvent event, HttpServletResponse response)
		throws PortletException, IOException {
			 if (logger.isLogging(112)) {
                logger.entry(112,"window",event,response);
             }

		 try {
			callMethod(
				204,
				((Event) event).getRequest(),
				null,
				null,
				response);
		} catch (IOException e) {
			// Same rewrapping as in action: IOException becomes a TransferPortletException.
			throw new TransferPortletException(e);
		} finally {
			ThreadAttributesManager.
				removeAttribute(
				"org.apache.jetspeed.portlet.Portlet.WindowEvent");
					 if (logger.isLogging(112)) {
                        logger.exit(112,"window");
                     }
				}
	}
	/**
	 * <p>Invoke the portlet message method.</p>
	 *
	 * @throws PortletException	 when portlet API encounters any difficulties.
	 */
	public void message(MessageEvent event, HttpServletResponse response)
		throws PortletException, IOException {
		 if (logger.isLogging(112)) {
                logger.entry(112,"message",event,response);
		 }
		 try {
			callMethod(
				202,
				((Event) event).getRequest(),
				null,
				null,
				response);
		} catch (IOException e) {
			throw new TransferPortletException(e);
		} finally {
			ThreadAttributesManager.
				removeAttribute(
				"org.apache.jetspeed.portlet.Portlet.MessageEvent");
					 if (logger.isLogging(112)) {
                        logger.exit(112,"message");
                     }
				}
	}
	/**
	 * <p>Invoke the portlet begin page method.</p>
	 *
	 * @throws PortletException	 when portlet API encounters any difficulties.
	 */
	public void beginPage(PortletRequest request, PortletResponse response)
		throws PortletException, IOException {
			 if (logger.isLogging(112)) {
                logger.entry(112,"beginPage",request,response);
             }
		// Method id 118 is the one callMethod checks to send header output to the stored response.
		callMethod(
			118,
			request,
			response,
			null,
			null);
                     if (logger.isLogging(112)) {
                        logger.exit(112,"beginPage");
                     }
	}
	/**
	 * <p>Invoke the portlet end page method.</p>
	 *
	 * @throws PortletException	 when portlet API encounters any difficulties.
	 */
	public void endPage(PortletRequest request, PortletResponse response)
		throws PortletException, IOException {
			 if (logger.isLogging(112)) {
                logger.entry(112,"endPage",request,response);
             }
		callMethod(
			122,
			request,
			response,
			null,
			null);
                if (logger.isLogging(112)) {
                   logger.exit(112,"endPage");
                }
	}
	/**
	 * <p>Invoke the portlet login method.</p>
	 *
	 * @throws PortletException	 when portlet API encounters any difficulties.
	 */
	public void login(PortletRequest request, HttpServletResponse response)
		throws PortletException, IOException {
			 if (logger.isLogging(112)) {
                      logger.entry(112,"login",request,response);
             }
		callMethod(
			115,
			request,
			null,
			null,
			response);
                    if (logger.isLogging(112)) {
                       logger.exit(112,"login");
                    }
	}
	/**
	 * <p>Invoke the portlet menuTree method.</p>
	 *
	 * @throws PortletException	 when portlet API encounters any difficulties.
	 */
	public void menuTree(PortletRequest request, PortletResponse response)
		throws PortletException, IOException {
			 if (logger.isLogging(112)) {
				logger.entry(112,"menuTree",request,response);
			 }
		callMethod(
			220,
			request,
			response,
			null,
			null);
			if (logger.isLogging(112)) {
			   logger.exit(112,"menuTree");
			}
	}
	/**
	 * <p>Invoke the portlet begin event phase method.</p>
	 *
	 * @throws PortletException	 when portlet API encounters any difficulties.
	 */
	public void beginEventPhase(PortletRequest request, HttpServletResponse response)
		throws PortletException, IOException {
			 if (logger.isLogging(112)) {
		        logger.entry(112,"beginEventPhase",request,response);
		     }
		callMethod(
			230,
			request,
			null,
			null,
			response);
			 if (logger.isLogging(112)) {
		        logger.exit(112,"beginEventPhase");
			 }
	}
	/**
	 * <p>Invoke the portlet end event phase method.</p>
	 *
	 * @throws PortletException	 when portlet API encounters any difficulties.
	 */
	public void endEventPhase(PortletRequest request, HttpServletResponse response)
		throws PortletException, IOException {
			if (logger.isLogging(112)) {
	           logger.entry(112,"endEventPhase",request,response);
			}
			callMethod(
				231,
				request,
				null,
				null,
				response);
			if (logger.isLogging(112)) {
	           logger.exit(112,"endEventPhase");
			}
	}
	/**
	 * <p>Invoke the setPortletSettings method.</p>
	 *
	 * @throws PortletException	 when portlet API encounters any difficulties.
	 */
	public void setPortletSettings(HttpServletRequest request, HttpServletResponse response)
		throws PortletException, IOException {
			if (logger.isLogging(112)) {
			   logger.entry(112,"setPortletSettings",request,response);
			}
		callMethod(
			206,
			null,
			null,
			request,
			response);
		if (logger.isLogging(112)) {
		   logger.exit(112,"setPortletSettings");
		}
	}
	/**
	 * <p>Invoke the setPortletApplicationSettings method.</p>
	 *
	 * @throws PortletException	 when portlet API encounters any difficulties.
	 */
	public void setPortletApplicationSettings(HttpServletRequest request, HttpServletResponse response)
		throws PortletException, IOException {
			if (logger.isLogging(112)) {
			   logger.entry(112,"setPortletApplicationSettings",request,response);
			}
		callMethod(
			208,
			null,
			null,
			request,
			response);
		if (logger.isLogging(112)) {
		   logger.exit(112,"setPortletApplicationSettings");
		}
	}
	/**
	 * <p>Helper method that dispatches the given portlet method to the portlet application
	 * through its request dispatcher.</p>
	 *
	 * <p>If a portlet request or response is supplied, the underlying servlet request or response
	 * is taken from it.</p>
	 *
	 * @param methodId			the id of the portlet method to invoke
	 * @param request			the portlet request, may be null
	 * @param response			the portlet response, may be null
	 * @param servletRequest	the servlet request used when no portlet request is supplied
	 * @param servletResponse	the servlet response used when no portlet response is supplied
	 */
	private void callMethod(
		int methodId,
		PortletRequest request,
		PortletResponse response,
		HttpServletRequest servletRequest,
		HttpServletResponse servletResponse)
		throws PortletException, IOException {
			 // Either request or servletRequest must be non-null, because the session is read from
			 // the resulting servlet request. A supplied portlet request or response takes
			 // precedence over the servlet argument.
			 boolean tracing = logger.isLogging(112);
			 if (tracing) {
					 logger.entry(112,"callMethod",new Object[]{new Integer(methodId),request,response,servletRequest,servletResponse});
			 }
		// If an internal portlet request supplied use it to obtain the servlet request.
		if (request != null) {
			// The cast assumes the internal request is a PortletRequestImpl; any other
			// implementation fails here with ClassCastException.
			InternalPortletRequest _portletRequest =
				PortletUtils.getInternalRequest(request);
			PortletRequestImpl requestImpl =
				(PortletRequestImpl) _portletRequest;
			// retrieve the underlying servlet request
			servletRequest =
				(HttpServletRequest) requestImpl.getRequest();
		}
		// Stays null when only a servlet response is given; the response wrapper is then not
		// installed on any portlet response.
		PortletResponseImpl responseImpl = null;
		if (response != null) {
			InternalPortletResponse _portletResponse =
				PortletUtils.getInternalResponse(response);
			responseImpl =
				(PortletResponseImpl)
					_portletResponse;
			servletResponse =
				(HttpServletResponse) responseImpl.getResponse();
		}
		// Resolved on every call; a null dispatcher is only logged below and the portlet is not
		// invoked, with no exception to the caller.
		ServletContext servletContext = servletConfig.getServletContext();
		// Obtain the request dispatcher
		RequestDispatcher dispatcher =
			data.getRequestDispatcher(servletContext);
		if (dispatcher != null) {
			StoredResponseProxy portletStoredResponse = null;
			// The dispatched target reads the method id and portlet objects from these thread
			// attributes, so they must all be set before include.
			try {
				// Set the thread attributes for the portlet invocation.
				ThreadAttributesManager.setAttribute(
					"org.apache.jetspeed.portlet.Portlet.METHOD_ID",
					new Integer(methodId));
				if (response != null) {
					ThreadAttributesManager.setAttribute(
						"org.apache.jetspeed.portlet.Portlet.PORTLETRESPONSE",
						response);
				}
				if (request != null) {
					ThreadAttributesManager.setAttribute(
						"org.apache.jetspeed.portlet.Portlet.PORTLETREQUEST",
						request);
					ThreadAttributesManager.setAttribute(
						"com.ibm.wps.portletcontainer.Portlet.Mode",
						request.getMode());
				}
				// Set on every call, even when the interceptor is null.
				ThreadAttributesManager.setAttribute(
					"org.apache.jetspeed.portlet.Portlet.INTERCEPTOR",
					data.getInterceptor());
				// Copy the session user to the thread
				HttpSession httpSession = servletRequest.getSession(false);
				if (httpSession != null)
				{
					ThreadAttributesManager.setAttribute("com.ibm.wps.util.session_user", httpSession.getAttribute("com.ibm.wps.util.session_user"));
				}
				// Obtain a wrapper that can be used to access the servlet response from the portlet.
				ServletResponseWrapper responseWrapper =
					ServletResponseAccess.getServletResponseWrapper(servletResponse);
				if (responseImpl != null) {
					// Set the response wrapper on the portlet response.
					responseImpl.setResponse(responseWrapper);
					// The header response defaults to the same wrapper as the body; only the 118
					// branch below redirects it.
					responseImpl.setHeaderResponse(responseWrapper);
					if (methodId
						== 118) {
						// For a begin page event the header output goes to the stored response
						// held in the request.
						portletStoredResponse =
							(StoredResponseProxy) servletRequest.getAttribute("com.ibm.wps.pe.pc.legacy.PortletContainerImpl.StoredResponse");
						responseImpl.setHeaderResponse(
							ServletResponseAccess.getServletResponseWrapper(
								portletStoredResponse));
					}
				}
				// Dispatch the servlet request.
				if (tracing)
				{
					logger.text(112,"callMethod","dispatch servlet request...");
				}
				// The wrapper, not the raw servlet response, is handed to the portlet so output
				// goes through it.
				dispatcher.include(servletRequest, responseWrapper);
			} catch (TransferPortletException e) {
				throw e;
			} catch (org.apache.jetspeed.portlet.PortletException e) {
				throw e;
			} catch (javax.servlet.ServletException e) {
				// A servlet failure is logged with the portlet definition and then wrapped as a
				// PortletException-compatible transfer exception.
				logger.
					message(
						112,"callMethod",
					PortletContainerMessages.
						COULD_NOT_DISPATCH_PORTLET_1,
					new Object[] { portletDefinition },
					e);
				throw new TransferPortletException(e);
			} catch (Throwable t) {
				logger.
					message(
						112,"callMethod",
					PortletContainerMessages.
						COULD_NOT_DISPATCH_PORTLET_1,
					new Object[] { portletDefinition },
					t);
				throw new TransferPortletException(t);
			} finally {
				// Runs whether or not the include succeeded, removing the per-call attributes so
				// they are not seen by later work on this thread.
				ThreadAttributesManager.removeAttribute("com.ibm.wps.util.session_user");
				ThreadAttributesManager.
					removeAttribute(
					"org.apache.jetspeed.portlet.Portlet.PORTLETREQUEST");
				ThreadAttributesManager.
					removeAttribute(
					"org.apache.jetspeed.portlet.Portlet.PORTLETRESPONSE");
				ThreadAttributesManager.
					removeAttribute(
					"com.ibm.wps.portletcontainer.Portlet.Mode");
				ThreadAttributesManager.removeAttribute(
					"org.apache.jetspeed.portlet.Portlet.INTERCEPTOR");
				ThreadAttributesManager.removeAttribute(
					"org.apache.jetspeed.portlet.Portlet.METHOD_ID");
			}
		} else {
			// Logged only; the caller returns normally without the portlet having run.
			logger.
				message(
					112,"callMethod",
				PortletContainerMessages.
					UNABLE_FIND_REQUEST_DISPATCHER_0);
		}
			 if (tracing) {
				  logger.exit(112,"callMethod");
			 }
	}

	/**
	 * All three are assigned once in the constructor and never changed afterwards.
	 */
	private ServletConfig servletConfig;
	private PortletDefinition portletDefinition;
	private InternalPortletData data;
}
