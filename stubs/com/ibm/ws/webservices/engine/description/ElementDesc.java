/* Stand-in for the application server's element field description
 * (com.ibm.ws.webservices.engine.description.ElementDesc). */
package com.ibm.ws.webservices.engine.description;

public class ElementDesc extends FieldDesc {
    public ElementDesc() {
        super(true);
    }
}
