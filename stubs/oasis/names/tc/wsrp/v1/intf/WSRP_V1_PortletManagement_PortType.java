/* Stand-in for the JAX-RPC service endpoint interface WSRP_V1_PortletManagement_PortType that the web services tools
 * generate from the OASIS WSRP v1 WSDL (urn:oasis:names:tc:wsrp:v1:intf); no served package holds it. Called members only. */
package oasis.names.tc.wsrp.v1.intf;

import java.rmi.RemoteException;

import javax.xml.rpc.holders.ByteArrayHolder;
import javax.xml.rpc.holders.StringHolder;
import oasis.names.tc.wsrp.v1.types.PortletContext;
import oasis.names.tc.wsrp.v1.types.RegistrationContext;
import oasis.names.tc.wsrp.v1.types.UserContext;
import oasis.names.tc.wsrp.v1.types.holders.DestroyFailedArrayHolder;
import oasis.names.tc.wsrp.v1.types.holders.ExtensionArrayHolder;

public interface WSRP_V1_PortletManagement_PortType extends java.rmi.Remote {
    void destroyPortlets(RegistrationContext registrationContext, String[] portletHandles,
            DestroyFailedArrayHolder destroyFailed, ExtensionArrayHolder extensions) throws RemoteException;
    void clonePortlet(RegistrationContext registrationContext, PortletContext portletContext, UserContext userContext,
            StringHolder portletHandle, ByteArrayHolder portletState, ExtensionArrayHolder extensions) throws RemoteException;
}
