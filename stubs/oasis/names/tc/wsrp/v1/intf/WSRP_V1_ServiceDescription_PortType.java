/* Stand-in for the JAX-RPC service endpoint interface WSRP_V1_ServiceDescription_PortType that the web services tools
 * generate from the OASIS WSRP v1 WSDL (urn:oasis:names:tc:wsrp:v1:intf); no served package holds it. Called members only. */
package oasis.names.tc.wsrp.v1.intf;

import java.rmi.RemoteException;

import javax.xml.rpc.holders.BooleanHolder;

import oasis.names.tc.wsrp.v1.types.RegistrationContext;
import oasis.names.tc.wsrp.v1.types.holders.CookieProtocolHolder;
import oasis.names.tc.wsrp.v1.types.holders.ExtensionArrayHolder;
import oasis.names.tc.wsrp.v1.types.holders.ItemDescriptionArrayHolder;
import oasis.names.tc.wsrp.v1.types.holders.LocalesHolder;
import oasis.names.tc.wsrp.v1.types.holders.ModelDescriptionHolder;
import oasis.names.tc.wsrp.v1.types.holders.PortletDescriptionArrayHolder;
import oasis.names.tc.wsrp.v1.types.holders.ResourceListHolder;

public interface WSRP_V1_ServiceDescription_PortType extends java.rmi.Remote {
    void getServiceDescription(RegistrationContext registrationContext, String[] desiredLocales,
            BooleanHolder requiresRegistration, PortletDescriptionArrayHolder offeredPortlets,
            ItemDescriptionArrayHolder userCategoryDescriptions, ItemDescriptionArrayHolder customUserProfileItemDescriptions,
            ItemDescriptionArrayHolder customWindowStateDescriptions, ItemDescriptionArrayHolder customModeDescriptions,
            CookieProtocolHolder requiresInitCookie, ModelDescriptionHolder registrationPropertyDescription,
            LocalesHolder locales, ResourceListHolder resourceList, ExtensionArrayHolder extensions) throws RemoteException;
}
