/*
 * Each public check takes one WSRP request, response or part of one and tests its required fields
 * in a fixed order. It stops at the first absent field, since every test goes through require,
 * which throws at once. Request checks reuse the private checks of the portlet context, runtime
 * context and markup parameters, so getMarkup and performBlockingInteraction are checked in that
 * order. The checker keeps no state, so one instance can serve any number of requests.
 */
package com.ibm.wps.wsrp.util;

import com.ibm.wps.wsrp.WSRPMessages;
import com.ibm.wps.wsrp.exception.WSRPException;

import oasis.names.tc.wsrp.v1.types.BlockingInteractionResponse;
import oasis.names.tc.wsrp.v1.types.InteractionParams;
import oasis.names.tc.wsrp.v1.types.MarkupParams;
import oasis.names.tc.wsrp.v1.types.MarkupResponse;
import oasis.names.tc.wsrp.v1.types.PortletContext;
import oasis.names.tc.wsrp.v1.types.RegistrationContext;
import oasis.names.tc.wsrp.v1.types.RegistrationData;
import oasis.names.tc.wsrp.v1.types.RuntimeContext;
import oasis.names.tc.wsrp.v1.types.Templates;
import oasis.names.tc.wsrp.v1.types._clonePortlet;
import oasis.names.tc.wsrp.v1.types._destroyPortlets;
import oasis.names.tc.wsrp.v1.types._getMarkup;
import oasis.names.tc.wsrp.v1.types._getPortletDescription;
import oasis.names.tc.wsrp.v1.types._getPortletProperties;
import oasis.names.tc.wsrp.v1.types._getPortletPropertyDescription;
import oasis.names.tc.wsrp.v1.types._modifyRegistration;
import oasis.names.tc.wsrp.v1.types._performBlockingInteraction;
import oasis.names.tc.wsrp.v1.types._releaseSessions;
import oasis.names.tc.wsrp.v1.types._setPortletProperties;

/**
 * Checks that a WSRP request carries the parameters that the WSRP 1.0 interfaces require; a
 * missing one fails with MISSING_PARAMETERS_1, naming it.
 */
public class ParameterChecker {

    /**
     * With nullAllowed true, a null RegistrationData passes; with false it fails naming
     * "RegistrationData". A present one needs both consumer name and agent, and the name is tested
     * first.
     */
    public void check(RegistrationData data, boolean nullAllowed) throws WSRPException {
        if (data == null) {
            require(nullAllowed, "RegistrationData");
            return;
        }
        require(data.getConsumerName() != null, "RegistrationData.consumerName");
        require(data.getConsumerAgent() != null, "RegistrationData.consumerAgent");
    }

    /**
     * Same null rule as for registration data; a present context must carry its registration
     * handle.
     */
    public void check(RegistrationContext context, boolean nullAllowed) throws WSRPException {
        if (context == null) {
            require(nullAllowed, "RegistrationContext");
            return;
        }
        require(context.getRegistrationHandle() != null, "RegistrationContext.registrationHandle");
    }

    /**
     * A modifyRegistration must carry both context and data, so both checks pass false; the
     * context is checked before the data.
     */
    public void check(_modifyRegistration request) throws WSRPException {
        require(request != null, "modifyRegistration");
        check(request.getRegistrationContext(), false);
        check(request.getRegistrationData(), false);
    }

    public void check(_getMarkup request) throws WSRPException {
        require(request != null, "getMarkup");
        check(request.getPortletContext());
        check(request.getRuntimeContext());
        check(request.getMarkupParams());
    }

    /**
     * Beyond what getMarkup needs, an interaction must say how the portlet's state may change;
     * DynamicInformationProviderImpl.canSavePreferences reads this portletStateChange without its
     * own null test.
     */
    public void check(_performBlockingInteraction request) throws WSRPException {
        require(request != null, "performBlockingInteraction");
        check(request.getPortletContext());
        check(request.getRuntimeContext());
        check(request.getMarkupParams());
        InteractionParams interactionParams = request.getInteractionParams();
        require(interactionParams != null, "InteractionParams");
        require(interactionParams.getPortletStateChange() != null, "InteractionParams.portletStateChange");
    }

    /**
     * Each URL type needs its own template or the default template.
     */
    public void check(Templates templates) throws WSRPException {
        require(templates != null, "Templates");
        // Example: templates holding only a default template pass all three tests; without a
        // default and with a blocking action template but no render template, the check fails
        // naming "Templates.renderTemplate". The secure templates are not tested.
        boolean hasDefault = templates.getDefaultTemplate() != null;
        require(hasDefault || templates.getBlockingActionTemplate() != null, "Templates.blockingActionTemplate");
        require(hasDefault || templates.getRenderTemplate() != null, "Templates.renderTemplate");
        require(hasDefault || templates.getResourceTemplate() != null, "Templates.resourceTemplate");
    }

    public void check(_releaseSessions request) throws WSRPException {
        require(request != null, "releaseSessions");
        // An empty array fails just like a null one, both naming "sessionIDs".
        require(request.getSessionIDs() != null && request.getSessionIDs().length > 0, "sessionIDs");
    }

    public void check(_getPortletDescription request) throws WSRPException {
        require(request != null, "getPortletDescription");
        check(request.getPortletContext());
    }

    public void check(_clonePortlet request) throws WSRPException {
        require(request != null, "clonePortlet");
        check(request.getPortletContext());
    }

    public void check(_destroyPortlets request) throws WSRPException {
        require(request != null, "destroyPortlets");
        // As with session IDs, an empty handle array fails the same as a null one.
        require(request.getPortletHandles() != null && request.getPortletHandles().length > 0, "portletHandles");
    }

    public void check(_setPortletProperties request) throws WSRPException {
        require(request != null, "setPortletProperties");
        check(request.getPortletContext());
        // Only the list's presence is required; its properties are not looked at.
        require(request.getPropertyList() != null, "PropertyList");
    }

    public void check(_getPortletProperties request) throws WSRPException {
        require(request != null, "getPortletProperties");
        check(request.getPortletContext());
    }

    public void check(_getPortletPropertyDescription request) throws WSRPException {
        require(request != null, "getPortletPropertyDescription");
        check(request.getPortletContext());
    }

    /** A producer's markup response carries its markup context. */
    public void check(MarkupResponse response) throws WSRPException {
        // A null response and one without a markup context fail alike, with the same name.
        require(response != null && response.getMarkupContext() != null, "MarkupResponse.markupContext");
    }

    /** A producer's interaction response carries an update or a redirect URL. */
    public void check(BlockingInteractionResponse response) throws WSRPException {
        // Either field suffices; when both are absent the reported name is the update response's,
        // though a redirect URL alone would also pass.
        require(response != null && (response.getUpdateResponse() != null || response.getRedirectURL() != null),
            "BlockingInteractionResponse.updateResponse");
    }

    private void check(PortletContext context) throws WSRPException {
        require(context != null, "PortletContext");
        require(context.getPortletHandle() != null, "PortletContext.portletHandle");
    }

    private void check(RuntimeContext context) throws WSRPException {
        require(context != null, "RuntimeContext");
        // Only userAuthentication is required here; the other runtime fields may be absent.
        require(context.getUserAuthentication() != null, "RuntimeContext.userAuthentication");
    }

    /**
     * Only presence is tested: empty locales or mimeTypes arrays pass, and mode and window state
     * are not matched against the known WSRP names.
     */
    private void check(MarkupParams params) throws WSRPException {
        require(params != null, "MarkupParams");
        require(params.getLocales() != null, "MarkupParams.locales");
        require(params.getMimeTypes() != null, "MarkupParams.mimeTypes");
        require(params.getMode() != null, "MarkupParams.mode");
        require(params.getWindowState() != null, "MarkupParams.windowState");
    }

    /**
     * The thrown exception carries MISSING_PARAMETERS_1 with the one name as its argument, so the
     * first failed test decides the message.
     */
    private static void require(boolean present, String name) throws WSRPException {
        if (!present) {
            throw new WSRPException(WSRPMessages.MISSING_PARAMETERS_1, new Object[] { name });
        }
    }
}
