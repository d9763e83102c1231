/* Stand-in for the JAX-RPC holder SessionContextHolder that the web services tools generate from the WSRP v1 WSDL
 * (an out parameter of the port types); no served package holds it. */
package oasis.names.tc.wsrp.v1.types.holders;

import oasis.names.tc.wsrp.v1.types.*;

public final class SessionContextHolder implements javax.xml.rpc.holders.Holder {
    public SessionContext value;

    public SessionContextHolder() {
    }

    public SessionContextHolder(SessionContext value) {
        this.value = value;
    }
}
