/* Stand-in for the JAX-RPC holder ResourceListHolder that the web services tools generate from the WSRP v1 WSDL
 * (an out parameter of the port types); no served package holds it. */
package oasis.names.tc.wsrp.v1.types.holders;

import oasis.names.tc.wsrp.v1.types.*;

public final class ResourceListHolder implements javax.xml.rpc.holders.Holder {
    public ResourceList value;

    public ResourceListHolder() {
    }

    public ResourceListHolder(ResourceList value) {
        this.value = value;
    }
}
