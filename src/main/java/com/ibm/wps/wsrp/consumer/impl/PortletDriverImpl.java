/*
 * Turns consumer-side requests for one remote portlet into WSRP calls on its producer's markup and
 * portlet management services, passing the producer's registration context on each service call
 * and the portlet's own context on the per-portlet ones. Private helpers build the runtime, user
 * and markup structures from the request, and each call fills holder objects whose values become
 * the response. SOAP faults go to WSRPExceptionHelper.handleWSRPFault, and transport errors become
 * a WSRPException with OPERATION_FAILED. getMarkup and performBlockingInteraction share a
 * two-attempt loop that runs initCookie after an InvalidCookie fault. getMarkup then rewrites URLs
 * in the returned markup when the producer asks for it.
 */
package com.ibm.wps.wsrp.consumer.impl;

import com.ibm.wps.wsrp.WSRPMessages;
import com.ibm.wps.wsrp.consumer.InteractionRequest;
import com.ibm.wps.wsrp.consumer.MarkupRequest;
import com.ibm.wps.wsrp.consumer.PortletDriver;
import com.ibm.wps.wsrp.consumer.Producer;
import com.ibm.wps.wsrp.consumer.WSRPBaseRequest;
import com.ibm.wps.wsrp.consumer.WSRPPortlet;
import com.ibm.wps.wsrp.consumer.factory.ConsumerEnvironmentManager;
import com.ibm.wps.wsrp.exception.WSRPException;
import com.ibm.wps.wsrp.exception.WSRPExceptionHelper;

import java.rmi.RemoteException;

import javax.xml.rpc.holders.ByteArrayHolder;
import javax.xml.rpc.holders.StringHolder;

import oasis.names.tc.wsrp.v1.types.BlockingInteractionResponse;
import oasis.names.tc.wsrp.v1.types.DestroyPortletsResponse;
import oasis.names.tc.wsrp.v1.types.Fault;
import oasis.names.tc.wsrp.v1.types.InteractionParams;
import oasis.names.tc.wsrp.v1.types.InvalidCookieFault;
import oasis.names.tc.wsrp.v1.types.MarkupParams;
import oasis.names.tc.wsrp.v1.types.MarkupResponse;
import oasis.names.tc.wsrp.v1.types.PortletContext;
import oasis.names.tc.wsrp.v1.types.PortletDescriptionResponse;
import oasis.names.tc.wsrp.v1.types.PortletPropertyDescriptionResponse;
import oasis.names.tc.wsrp.v1.types.PropertyList;
import oasis.names.tc.wsrp.v1.types.ReturnAny;
import oasis.names.tc.wsrp.v1.types.RuntimeContext;
import oasis.names.tc.wsrp.v1.types.StateChange;
import oasis.names.tc.wsrp.v1.types.UserContext;
import oasis.names.tc.wsrp.v1.types.holders.DestroyFailedArrayHolder;
import oasis.names.tc.wsrp.v1.types.holders.ExtensionArrayHolder;
import oasis.names.tc.wsrp.v1.types.holders.MarkupContextHolder;
import oasis.names.tc.wsrp.v1.types.holders.SessionContextHolder;
import oasis.names.tc.wsrp.v1.types.holders.UpdateResponseHolder;

/**
 * Drives one WSRP portlet of a producer: the producer's markup and portlet management interfaces, called with the
 * consumer's registration at that producer: the proxy portlet's markup, interaction and clone. The property
 * operations fail with OPERATION_FAILED.
 */
public class PortletDriverImpl implements PortletDriver {

    /**
     * Fixed at construction. Its context identifies the portlet in getMarkup,
     * performBlockingInteraction and clonePortlet, and its isConsumerConfigured flag picks the
     * interaction's state-change rule.
     */
    private final WSRPPortlet portlet;

    /**
     * Source of the service ports and of the registration context; both are fetched from it again
     * on every call, not kept here.
     */
    private final Producer producer;

    public PortletDriverImpl(WSRPPortlet portlet, Producer producer) {
        this.portlet = portlet;
        this.producer = producer;
    }

    public WSRPPortlet getPortlet() {
        return portlet;
    }

    /**
     * Destroys all given handles in one producer call. Handles the producer could not destroy come
     * back in the response's destroyFailed list, not as an exception.
     */
    public DestroyPortletsResponse destroyPortlets(String[] handles) throws WSRPException {
        // The holders are out-parameters that the service call fills; their values are copied into
        // the response afterwards.
        DestroyFailedArrayHolder failed = new DestroyFailedArrayHolder();
        ExtensionArrayHolder extensions = new ExtensionArrayHolder();
        try {
            producer.getPortletManagementService().destroyPortlets(producer.getRegistrationContext(), handles, failed, extensions);
        } catch (Fault fault) {
            WSRPExceptionHelper.handleWSRPFault(fault);
        } catch (RemoteException e) {
            throw new WSRPException(WSRPMessages.OPERATION_FAILED, null, e);
        }
        DestroyPortletsResponse response = new DestroyPortletsResponse();
        response.setDestroyFailed(failed.value);
        response.setExtensions(extensions.value);
        return response;
    }

    /**
     * Asks the producer's markup service to set up its cookie for this registration. The retry
     * loops of getMarkup and performBlockingInteraction call it after an InvalidCookie fault.
     */
    public void initCookie(String userContext) throws WSRPException {
        try {
            producer.getMarkupService().initCookie(producer.getRegistrationContext());
        } catch (Fault fault) {
            WSRPExceptionHelper.handleWSRPFault(fault);
        } catch (RemoteException e) {
            throw new WSRPException(WSRPMessages.OPERATION_FAILED, null, e);
        }
    }

    /**
     * The producer's reply to the release comes back as extensions, wrapped here in a ReturnAny.
     */
    public ReturnAny releaseSessions(String[] sessionIDs, String portletHandle) throws WSRPException {
        ReturnAny any = new ReturnAny();
        try {
            any.setExtensions(producer.getMarkupService().releaseSessions(producer.getRegistrationContext(), sessionIDs));
        } catch (Fault fault) {
            WSRPExceptionHelper.handleWSRPFault(fault);
        } catch (RemoteException e) {
            throw new WSRPException(WSRPMessages.OPERATION_FAILED, null, e);
        }
        return any;
    }

    /** The portlet's description from the producer's service description. */
    public PortletDescriptionResponse getPortletDescription(String portletHandle, String[] userCategories) throws WSRPException {
        // Built from the description the producer object already holds for the handle; no service
        // call is made, so there is no fault handling here.
        PortletDescriptionResponse response = new PortletDescriptionResponse();
        response.setPortletDescription(producer.getPortletDescription(portletHandle));
        return response;
    }

    /**
     * The portlet's markup from the producer's markup port. A producer that answers InvalidCookie gets initCookie
     * and the call once more; markup the producer asks to rewrite goes through the consumer's URL rewriter.
     */
    public MarkupResponse getMarkup(MarkupRequest markupRequest, String userID) throws WSRPException {
        MarkupContextHolder markup = new MarkupContextHolder();
        SessionContextHolder session = new SessionContextHolder();
        ExtensionArrayHolder extensions = new ExtensionArrayHolder();
        // At most two attempts. The first InvalidCookie fault leads to initCookie and a repeat,
        // while one on the second attempt is handed to the fault helper instead; a successful call
        // leaves the loop through break.
        for (int attempt = 0; attempt < 2; attempt++) {
            try {
                // The runtime, user and markup structures are rebuilt on each attempt from the
                // same request.
                producer.getMarkupService().getMarkup(producer.getRegistrationContext(), portlet.getPortletContext(),
                    runtimeContext(markupRequest), userContext(userID), markupParams(markupRequest), markup, session, extensions);
                break;
            } catch (InvalidCookieFault fault) {
                if (attempt > 0) {
                    WSRPExceptionHelper.handleWSRPFault(fault);
                }
                initCookie(userID);
            } catch (Fault fault) {
                WSRPExceptionHelper.handleWSRPFault(fault);
            } catch (RemoteException e) {
                throw new WSRPException(WSRPMessages.OPERATION_FAILED, null, e);
            }
        }
        // Rewriting runs only when the producer set requiresUrlRewriting to true. A null flag
        // counts as false, and a missing markup context skips the step. The rewritten string
        // replaces the markup string in the same MarkupContext object.
        if (markup.value != null && Boolean.TRUE.equals(markup.value.getRequiresUrlRewriting())) {
            markup.value.setMarkupString(ConsumerEnvironmentManager.getConsumerEnvironment().getURLRewriter()
                .rewriteURLs(markup.value.getMarkupString()));
        }
        // Session context and extensions are passed on as received, so the caller gets any session
        // context the producer returned.
        MarkupResponse response = new MarkupResponse();
        response.setMarkupContext(markup.value);
        response.setSessionContext(session.value);
        response.setExtensions(extensions.value);
        return response;
    }

    /** The portlet's action at the producer's markup port, with initCookie once where the producer asks for it. */
    public BlockingInteractionResponse performBlockingInteraction(InteractionRequest interactionRequest, String userID) throws WSRPException {
        UpdateResponseHolder update = new UpdateResponseHolder();
        StringHolder redirectURL = new StringHolder();
        ExtensionArrayHolder extensions = new ExtensionArrayHolder();
        InteractionParams interaction = new InteractionParams();
        // a portlet the producer offers may change its state in a clone only
        interaction.setPortletStateChange(portlet.isConsumerConfigured() ? StateChange.readWrite : StateChange.cloneBeforeWrite);
        // With WSRPRequestImpl as the request, the uploads are null and WSRP URL parameters are
        // left out of the form parameters.
        interaction.setInteractionState(interactionRequest.getInteractionState());
        interaction.setFormParameters(interactionRequest.getFormParameters());
        interaction.setUploadContexts(interactionRequest.getUploads());
        // Same two-attempt InvalidCookie retry as getMarkup; the interaction parameters built
        // above are reused unchanged on the retry.
        for (int attempt = 0; attempt < 2; attempt++) {
            try {
                producer.getMarkupService().performBlockingInteraction(producer.getRegistrationContext(), portlet.getPortletContext(),
                    runtimeContext(interactionRequest), userContext(userID), markupParams(interactionRequest), interaction,
                    update, redirectURL, extensions);
                break;
            } catch (InvalidCookieFault fault) {
                if (attempt > 0) {
                    WSRPExceptionHelper.handleWSRPFault(fault);
                }
                initCookie(userID);
            } catch (Fault fault) {
                WSRPExceptionHelper.handleWSRPFault(fault);
            } catch (RemoteException e) {
                throw new WSRPException(WSRPMessages.OPERATION_FAILED, null, e);
            }
        }
        // The update response and redirect URL are returned exactly as the producer filled their
        // holders.
        BlockingInteractionResponse response = new BlockingInteractionResponse();
        response.setUpdateResponse(update.value);
        response.setRedirectURL(redirectURL.value);
        response.setExtensions(extensions.value);
        return response;
    }

    /**
     * Only the authentication kind, the instance key and the session ID are copied; the other
     * RuntimeContext fields stay unset.
     */
    private static RuntimeContext runtimeContext(WSRPBaseRequest request) {
        RuntimeContext context = new RuntimeContext();
        context.setUserAuthentication(request.getUserAuthentication());
        context.setPortletInstanceKey(request.getPortletInstanceKey());
        context.setSessionID(request.getSessionID());
        return context;
    }

    private static UserContext userContext(String userID) {
        UserContext context = new UserContext();
        // Without a user ID the key falls back to the constant wsrp:minimal, so every call without
        // an ID shares that one key. For example, a null ID is sent as wsrp:minimal, while ID u42
        // is sent as u42.
        context.setUserContextKey(userID == null ? "wsrp:minimal" : userID);
        return context;
    }

    /**
     * The modes and window states the request lists go out as the valid new modes and window
     * states, next to the request's current mode and window state.
     */
    private static MarkupParams markupParams(WSRPBaseRequest request) {
        MarkupParams params = new MarkupParams();
        params.setLocales(request.getLocales());
        params.setMimeTypes(request.getMimeTypes());
        params.setMode(request.getMode());
        params.setWindowState(request.getWindowState());
        params.setClientData(request.getClientData());
        params.setNavigationalState(request.getNavigationalState());
        params.setMarkupCharacterSets(request.getCharacterEncodingSet());
        params.setValidNewModes(request.getModes());
        params.setValidNewWindowStates(request.getWindowStates());
        return params;
    }

    /** A clone of the portlet at the producer's portlet management port, for the user (the proxy portlet passes his ID). */
    public PortletContext clonePortlet(String userID) throws WSRPException {
        // The clone's handle and state come back only as out-parameters, so they are gathered into
        // a new PortletContext for the caller to keep; the portlet held here keeps its own
        // context.
        StringHolder handle = new StringHolder();
        ByteArrayHolder state = new ByteArrayHolder();
        ExtensionArrayHolder extensions = new ExtensionArrayHolder();
        try {
            producer.getPortletManagementService().clonePortlet(producer.getRegistrationContext(), portlet.getPortletContext(),
                userContext(userID), handle, state, extensions);
        } catch (Fault fault) {
            WSRPExceptionHelper.handleWSRPFault(fault);
        } catch (RemoteException e) {
            throw new WSRPException(WSRPMessages.OPERATION_FAILED, null, e);
        }
        PortletContext clone = new PortletContext();
        clone.setPortletHandle(handle.value);
        clone.setPortletState(state.value);
        clone.setExtensions(extensions.value);
        return clone;
    }

    /**
     * None of the three property operations contacts the producer, and each of them always throws.
     */
    public PortletPropertyDescriptionResponse getPortletPropertyDescription(String userContext, String[] userCategories) throws WSRPException {
        throw new WSRPException(WSRPMessages.OPERATION_FAILED);
    }

    public PropertyList getPortletProperties(String[] names, String handle) throws WSRPException {
        throw new WSRPException(WSRPMessages.OPERATION_FAILED);
    }

    public PortletContext setPortletProperties(PropertyList propertyList, String handle) throws WSRPException {
        throw new WSRPException(WSRPMessages.OPERATION_FAILED);
    }
}
