/* Stand-in for the JAX-RPC holder DestroyFailedArrayHolder that the web services tools generate from the WSRP v1 WSDL
 * (an out parameter of the port types); no served package holds it. */
package oasis.names.tc.wsrp.v1.types.holders;

import oasis.names.tc.wsrp.v1.types.*;

public final class DestroyFailedArrayHolder implements javax.xml.rpc.holders.Holder {
    public DestroyFailed[] value;

    public DestroyFailedArrayHolder() {
    }

    public DestroyFailedArrayHolder(DestroyFailed[] value) {
        this.value = value;
    }
}
