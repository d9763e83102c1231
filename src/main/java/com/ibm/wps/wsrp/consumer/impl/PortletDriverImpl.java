package com.ibm.wps.wsrp.consumer.impl;

import com.ibm.wps.wsrp.WSRPMessages;
import com.ibm.wps.wsrp.consumer.InteractionRequest;
import com.ibm.wps.wsrp.consumer.MarkupRequest;
import com.ibm.wps.wsrp.consumer.PortletDriver;
import com.ibm.wps.wsrp.consumer.Producer;
import com.ibm.wps.wsrp.consumer.WSRPPortlet;
import com.ibm.wps.wsrp.exception.WSRPException;
import com.ibm.wps.wsrp.exception.WSRPExceptionHelper;

import java.rmi.RemoteException;

import oasis.names.tc.wsrp.v1.types.BlockingInteractionResponse;
import oasis.names.tc.wsrp.v1.types.DestroyPortletsResponse;
import oasis.names.tc.wsrp.v1.types.Fault;
import oasis.names.tc.wsrp.v1.types.MarkupResponse;
import oasis.names.tc.wsrp.v1.types.PortletContext;
import oasis.names.tc.wsrp.v1.types.PortletDescriptionResponse;
import oasis.names.tc.wsrp.v1.types.PortletPropertyDescriptionResponse;
import oasis.names.tc.wsrp.v1.types.PropertyList;
import oasis.names.tc.wsrp.v1.types.ReturnAny;
import oasis.names.tc.wsrp.v1.types.holders.DestroyFailedArrayHolder;
import oasis.names.tc.wsrp.v1.types.holders.ExtensionArrayHolder;

/**
 * Drives one WSRP portlet of a producer: the producer's markup and portlet management interfaces, called with the
 * consumer's registration at that producer. The markup, interaction, clone and property operations are the remote
 * portlet's own (its proxy portlet's), which the build does not hold yet: they fail with OPERATION_FAILED.
 */
public class PortletDriverImpl implements PortletDriver {

    private final WSRPPortlet portlet;

    private final Producer producer;

    public PortletDriverImpl(WSRPPortlet portlet, Producer producer) {
        this.portlet = portlet;
        this.producer = producer;
    }

    public WSRPPortlet getPortlet() {
        return portlet;
    }

    public DestroyPortletsResponse destroyPortlets(String[] handles) throws WSRPException {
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

    public void initCookie(String userContext) throws WSRPException {
        try {
            producer.getMarkupService().initCookie(producer.getRegistrationContext());
        } catch (Fault fault) {
            WSRPExceptionHelper.handleWSRPFault(fault);
        } catch (RemoteException e) {
            throw new WSRPException(WSRPMessages.OPERATION_FAILED, null, e);
        }
    }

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
        PortletDescriptionResponse response = new PortletDescriptionResponse();
        response.setPortletDescription(producer.getPortletDescription(portletHandle));
        return response;
    }

    public MarkupResponse getMarkup(MarkupRequest markupRequest, String responseMimeType) throws WSRPException {
        throw new WSRPException(WSRPMessages.OPERATION_FAILED);
    }

    public BlockingInteractionResponse performBlockingInteraction(InteractionRequest interactionRequest, String responseMimeType) throws WSRPException {
        throw new WSRPException(WSRPMessages.OPERATION_FAILED);
    }

    public PortletContext clonePortlet(String portletContext) throws WSRPException {
        throw new WSRPException(WSRPMessages.OPERATION_FAILED);
    }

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
