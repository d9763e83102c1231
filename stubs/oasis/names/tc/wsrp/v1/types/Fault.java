/* Stand-in for the OASIS WSRP 1.0 schema type Fault (urn:oasis:names:tc:wsrp:v1:types), the bean that
 * the web services tools generate from the WSRP v1 WSDL; no served package holds it. */
package oasis.names.tc.wsrp.v1.types;

import com.ibm.ws.webservices.engine.WebServicesFault;

/** The base of the WSRP faults: a SOAP fault. */
public class Fault extends WebServicesFault {
    public Fault() {
    }
}
