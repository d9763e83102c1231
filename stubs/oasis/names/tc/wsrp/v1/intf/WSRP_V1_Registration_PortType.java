/* Stand-in for the JAX-RPC service endpoint interface WSRP_V1_Registration_PortType that the web services tools
 * generate from the OASIS WSRP v1 WSDL (urn:oasis:names:tc:wsrp:v1:intf); no served package holds it. Called members only. */
package oasis.names.tc.wsrp.v1.intf;

import java.rmi.RemoteException;

import javax.xml.rpc.holders.ByteArrayHolder;
import javax.xml.rpc.holders.StringHolder;

import oasis.names.tc.wsrp.v1.types.Property;
import oasis.names.tc.wsrp.v1.types.holders.ExtensionArrayHolder;

public interface WSRP_V1_Registration_PortType extends java.rmi.Remote {
    void register(String consumerName, String consumerAgent, boolean methodGetSupported, String[] consumerModes,
            String[] consumerWindowStates, String[] consumerUserScopes, String[] customUserProfileData,
            Property[] registrationProperties, ExtensionArrayHolder extensions, StringHolder registrationHandle,
            ByteArrayHolder registrationState) throws RemoteException;

    void deregister(String registrationHandle, byte[] registrationState, ExtensionArrayHolder extensions) throws RemoteException;
}
