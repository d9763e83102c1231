/* Stand-in for the JAX-RPC service locator WSRPServiceLocator that the web services tools generate from the OASIS
 * WSRP v1 WSDL; no served package holds it, and no JAX-RPC client runtime is on the class path: each port is
 * refused with the JAX-RPC ServiceException, as a locator does for an endpoint it cannot bind. */
package oasis.names.tc.wsrp.v1.wsdl;

import java.net.URL;

import javax.xml.rpc.ServiceException;

import oasis.names.tc.wsrp.v1.intf.WSRP_V1_Markup_PortType;
import oasis.names.tc.wsrp.v1.intf.WSRP_V1_PortletManagement_PortType;
import oasis.names.tc.wsrp.v1.intf.WSRP_V1_Registration_PortType;
import oasis.names.tc.wsrp.v1.intf.WSRP_V1_ServiceDescription_PortType;

public class WSRPServiceLocator {
    public WSRP_V1_Markup_PortType getWSRPBaseService(URL endpoint) throws ServiceException {
        throw noRuntime(endpoint);
    }

    public WSRP_V1_ServiceDescription_PortType getWSRPServiceDescriptionService(URL endpoint) throws ServiceException {
        throw noRuntime(endpoint);
    }

    public WSRP_V1_Registration_PortType getWSRPRegistrationService(URL endpoint) throws ServiceException {
        throw noRuntime(endpoint);
    }

    public WSRP_V1_PortletManagement_PortType getWSRPPortletManagementService(URL endpoint) throws ServiceException {
        throw noRuntime(endpoint);
    }

    private static ServiceException noRuntime(URL endpoint) {
        return new ServiceException("No JAX-RPC client runtime to bind the WSRP port at " + endpoint);
    }
}
