/* Stand-in for the JAX-RPC holder PortletDescriptionArrayHolder that the web services tools generate from the WSRP v1 WSDL
 * (an out parameter of the port types); no served package holds it. */
package oasis.names.tc.wsrp.v1.types.holders;

import oasis.names.tc.wsrp.v1.types.*;

public final class PortletDescriptionArrayHolder implements javax.xml.rpc.holders.Holder {
    public PortletDescription[] value;

    public PortletDescriptionArrayHolder() {
    }

    public PortletDescriptionArrayHolder(PortletDescription[] value) {
        this.value = value;
    }
}
