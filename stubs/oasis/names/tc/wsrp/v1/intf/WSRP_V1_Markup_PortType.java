/* Stand-in for the JAX-RPC service endpoint interface WSRP_V1_Markup_PortType that the web services tools generate
 * from the OASIS WSRP v1 WSDL (urn:oasis:names:tc:wsrp:v1:intf); no served package holds it. Called members only. */
package oasis.names.tc.wsrp.v1.intf;

import java.rmi.RemoteException;

import oasis.names.tc.wsrp.v1.types.Extension;
import oasis.names.tc.wsrp.v1.types.RegistrationContext;

public interface WSRP_V1_Markup_PortType extends java.rmi.Remote {
    Extension[] releaseSessions(RegistrationContext registrationContext, String[] sessionIDs) throws RemoteException;

    Extension[] initCookie(RegistrationContext registrationContext) throws RemoteException;
}
