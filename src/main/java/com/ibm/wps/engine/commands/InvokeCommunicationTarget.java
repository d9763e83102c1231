/*
 * Runs a request that invokes a named communication target on a portlet window. It reads the
 * window ID, page ID and target name from request parameters and finds the window in the model. It
 * then looks the target up by name through the window's portlet definition and hands it to the
 * property broker dispatcher: as an action for an InvokableAction, or as a target event for a
 * ProcessingEventDefinition. Serialization, model and broker failures are logged, not rethrown.
 * getURL builds an engine URL whose state names this command's class as the engine action.
 */
package com.ibm.wps.engine.commands;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.WpsException;
import com.ibm.portal.portletmodel.CommunicationEndpointLocator;
import com.ibm.portal.portletmodel.CommunicationTarget;
import com.ibm.portal.portletmodel.ProcessingEventDefinition;
import com.ibm.portal.propertybroker.PropertyBrokerException;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.portal.state.EngineURL;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.action.engine.EngineActionAccessorController;
import com.ibm.portal.state.accessors.action.engine.EngineActionAccessorFactory;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.engine.Command;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pb.PropertyBrokerMessages;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.portletmodel.propertybroker.InvokableAction;
import com.ibm.wps.propertybroker.PBManager;
import com.ibm.wps.propertybroker.dispatch.PropertyDispatcher;
import com.ibm.wps.propertybroker.utils.model.ModelAccessor;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.state.utils.StateHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Execute the invocation of the communication target.
 *
 */
public class InvokeCommunicationTarget extends Command {

    /**
     * Shared by both methods; level 111 carries the entry, exit and trace text, while level 100
     * carries the error messages.
     */
    private static final Logger cLogger = LogManager.getLogManager().getLogger(InvokeCommunicationTarget.class);

    /**
     * Execute command
     *
     * @param data RunData object
     * @throws WpsException
     */
    public void execute(RunData data) throws WpsException {
        // RunData only supplies the servlet request and response; all the work happens in the
        // overload below.
        execute(data.getRequest(), data.getResponse());
    }

    public void execute(HttpServletRequest request, HttpServletResponse response) {

        // Checked once so the entry and exit traces are either both written or both skipped.
        final boolean logging = cLogger.isLogging(111);
        if (logging) {
            cLogger.entry(111, "execute");
        }

        // The action parameter
        String portletWindowIdValue = request.getParameter(
                "com.ibm.wps.propertybroker.standard.c2a.portletwindowid");
        // The target is later found by this name through the endpoint locator, not by an object
        // ID.
        String commTargetNameValue = request.getParameter("com.ibm.wps.propertybroker.standard.c2a.commtargetname");

        // The event parameters
        String pageIdValue = request.getParameter("com.ibm.wps.propertybroker.standard.c2a.pageid");

        PropertyDispatcher propertyDispatcher = PBManager.getPropertyDispatcher();

        try
        {
            // A value that cannot be deserialized throws SerializationException, which the catch
            // below logs; the command then ends without dispatching anything.
            ObjectID portletWindowObjectId = IdentificationMgr.getIdentification().deserialize(
                    portletWindowIdValue);
            ObjectID pageObjectId = IdentificationMgr.getIdentification().deserialize(pageIdValue);


            // Find the PortletWindow for the PortletWindowId from the model
            PortletWindow portletWindow = ModelAccessor.getInstance().getPortletWindow(request,
                                                                                       response,
                                                                                       portletWindowObjectId,
                                                                                       pageObjectId);

            // A null window means the model has no such window on that page; this is only traced,
            // and nothing is dispatched.
            if (portletWindow != null) {
                CommunicationEndpointLocator locator = portletWindow
                                            .getPortletDefinition().getEndpointProvider().getLocator();
                // The found target is cast here, and the branches below test its concrete kind; a
                // target that is neither kind is passed over without dispatch.
                CommunicationTarget commTarget = (CommunicationTarget) locator
                        .findByName(commTargetNameValue);
                if (cLogger.isLogging(111)) {
                    cLogger.text(111, "execute" , "try to invoke the communication target " + commTarget);
                }


                if (commTarget instanceof InvokableAction) {
                    InvokableAction invokableAction = (InvokableAction) commTarget;
                    // For an action, the request parameter holding the input is named by the
                    // action's input parameter, while the dispatch itself uses the target's name.
                    String inputValue = request.getParameter(invokableAction
                            .getInputParameter().getParameterName());
                    propertyDispatcher.dispatchAction(request, response, portletWindow, commTarget.getName(),
                            inputValue);
                } else if (commTarget instanceof ProcessingEventDefinition) {

                    // For a processing event, the request parameter is named after the target
                    // itself, and the event is dispatched under the QName of the target's
                    // datatype.
                    String inputValue = request.getParameter(commTarget.getName());
                    propertyDispatcher.dispatchTargetEvent(request, response, portletWindow, commTarget.getDatatype()
                            .getQName(), inputValue);
                }

            }
            else {
                if (logging) {
                    cLogger.text(111, "execute", "target portlet window with ObjectID " + portletWindowObjectId + " cannot be found in model for page with ObjectID " + pageObjectId );
                }
            }
        } catch (SerializationException e) {
            // All three failure kinds log the same message at level 100, and the method still
            // returns normally, so the caller never sees an exception.
            cLogger.message(100, "execute",
                            PropertyBrokerMessages.ERROR_EXECUTING_INVOKE_COMMUNICATION_TARGET_0, e);
        } catch (ModelException e) {
            cLogger.message(100, "execute",
                            PropertyBrokerMessages.ERROR_EXECUTING_INVOKE_COMMUNICATION_TARGET_0, e);
        } catch (PropertyBrokerException e) {
        	 cLogger.message(100, "execute",
                     PropertyBrokerMessages.ERROR_EXECUTING_INVOKE_COMMUNICATION_TARGET_0, e);
		}

        if (logging) {
            cLogger.exit(111, "execute");
        }
    }

    /**
     * Gets a new engine URL whose state carries the action for this command.
     * <p>
     *
     * @param request     The HTTP request object.
     * @param response    The HTTP response object.
     * @param id          The object ID (not used).
     *
     * @return the engine URL, or null if it could not be created.
     *
     */
    public static EngineURL getURL(HttpServletRequest request, HttpServletResponse response,
                           ObjectID id) {

        // The request is passed to the entry trace so the calling context shows up in the log.
        final boolean logging = cLogger.isLogging(111);
        if (logging) {
            cLogger.entry(111, "getURL", new Object[] {request});
        }
        EngineURL wpsUrl = null;
        try {
            // The URL's state holder is changed in place below, so the action is carried by this
            // URL's own state.
            wpsUrl = getNewURL(request, response);
            StateHolderController shc = wpsUrl.getState();

            EngineActionAccessorFactory factory = StateHelper.getStateManager().getAccessorFactory(EngineActionAccessorFactory.class);
            // The controller is bound to the URL's state holder, with this command's simple class
            // name as the action.
            EngineActionAccessorController controller = factory.getActionAccessorController(
                request, InvokeCommunicationTarget.class.getSimpleName(), shc );

            // Disposing the controller ends its use once it is set up; the trace below then prints
            // the state holder as it stands.
            controller.dispose();

            if (logging) {
                cLogger.text(111, "getURL", "encoded state:\n " + StateHelper.writeState(shc));
            }
        } catch (StateException e) {
            // If getNewURL itself fails, null is returned; if a later step fails, the URL is still
            // returned with whatever state was set by then.
            cLogger.message(100, "getURL", PropertyBrokerMessages.ERROR_CREATING_INVOKE_COMMUNICATION_TARGET_URL_0, e);
        }


        if (logging) {
            cLogger.exit(111, "getURL", wpsUrl);
        }

        return wpsUrl;
    }

    public void dispatch() {
    }

}
