/* Stand-in for the application server's bean deserializer (com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializer):
 * holds the bean type and description; no SOAP engine parses messages here. */
package com.ibm.ws.webservices.engine.encoding.ser;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.Deserializer;
import javax.xml.namespace.QName;

public class BeanDeserializer implements Deserializer {
    protected final Class javaType;
    protected final QName xmlType;
    protected final TypeDesc typeDesc;

    public BeanDeserializer(Class javaType, QName xmlType, TypeDesc typeDesc) {
        this.javaType = javaType;
        this.xmlType = xmlType;
        this.typeDesc = typeDesc;
    }

    public Class getJavaType() {
        return javaType;
    }

    public QName getXmlType() {
        return xmlType;
    }
}
