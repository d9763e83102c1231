/* Stand-in for the application server's XML deserializer interface (com.ibm.ws.webservices.engine.encoding.Deserializer):
 * no SOAP engine parses messages here, so it carries only what it deserializes. */
package com.ibm.ws.webservices.engine.encoding;

import javax.xml.namespace.QName;

public interface Deserializer {
    Class getJavaType();

    QName getXmlType();
}
