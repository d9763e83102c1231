/* Stand-in for the JAX-RPC service endpoint interface WSRP_V1_Markup_PortType that the web services tools generate
 * from the OASIS WSRP v1 WSDL (urn:oasis:names:tc:wsrp:v1:intf); no served package holds it. Called members only. */
package oasis.names.tc.wsrp.v1.intf;

import java.rmi.RemoteException;

import javax.xml.rpc.holders.StringHolder;

import oasis.names.tc.wsrp.v1.types.Extension;
import oasis.names.tc.wsrp.v1.types.InteractionParams;
import oasis.names.tc.wsrp.v1.types.MarkupParams;
import oasis.names.tc.wsrp.v1.types.PortletContext;
import oasis.names.tc.wsrp.v1.types.RegistrationContext;
import oasis.names.tc.wsrp.v1.types.RuntimeContext;
import oasis.names.tc.wsrp.v1.types.UserContext;
import oasis.names.tc.wsrp.v1.types.holders.ExtensionArrayHolder;
import oasis.names.tc.wsrp.v1.types.holders.MarkupContextHolder;
import oasis.names.tc.wsrp.v1.types.holders.SessionContextHolder;
import oasis.names.tc.wsrp.v1.types.holders.UpdateResponseHolder;

public interface WSRP_V1_Markup_PortType extends java.rmi.Remote {
    void getMarkup(RegistrationContext registrationContext, PortletContext portletContext, RuntimeContext runtimeContext,
        UserContext userContext, MarkupParams markupParams, MarkupContextHolder markupContext,
        SessionContextHolder sessionContext, ExtensionArrayHolder extensions) throws RemoteException;

    void performBlockingInteraction(RegistrationContext registrationContext, PortletContext portletContext,
        RuntimeContext runtimeContext, UserContext userContext, MarkupParams markupParams,
        InteractionParams interactionParams, UpdateResponseHolder updateResponse, StringHolder redirectURL,
        ExtensionArrayHolder extensions) throws RemoteException;

    Extension[] releaseSessions(RegistrationContext registrationContext, String[] sessionIDs) throws RemoteException;

    Extension[] initCookie(RegistrationContext registrationContext) throws RemoteException;
}
