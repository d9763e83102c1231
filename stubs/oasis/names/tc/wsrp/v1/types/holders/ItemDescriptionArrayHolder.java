/* Stand-in for the JAX-RPC holder ItemDescriptionArrayHolder that the web services tools generate from the WSRP v1 WSDL
 * (an out parameter of the port types); no served package holds it. */
package oasis.names.tc.wsrp.v1.types.holders;

import oasis.names.tc.wsrp.v1.types.*;

public final class ItemDescriptionArrayHolder implements javax.xml.rpc.holders.Holder {
    public ItemDescription[] value;

    public ItemDescriptionArrayHolder() {
    }

    public ItemDescriptionArrayHolder(ItemDescription[] value) {
        this.value = value;
    }
}
