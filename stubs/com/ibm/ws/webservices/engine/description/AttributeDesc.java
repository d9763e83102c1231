/* Stand-in for the application server's attribute field description
 * (com.ibm.ws.webservices.engine.description.AttributeDesc). */
package com.ibm.ws.webservices.engine.description;

public class AttributeDesc extends FieldDesc {
    public AttributeDesc() {
        super(false);
    }
}
