/* Stand-in for the OASIS WSRP 1.0 schema type AccessDeniedFault (urn:oasis:names:tc:wsrp:v1:types), the bean that
 * the web services tools generate from the WSRP v1 WSDL; no served package holds it. */
package oasis.names.tc.wsrp.v1.types;

public class AccessDeniedFault extends Fault {
    public AccessDeniedFault() {
    }
}
