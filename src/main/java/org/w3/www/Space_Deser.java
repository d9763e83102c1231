/*
 * Deserializer for Space that adds nothing to BeanDeserializer, passing the Java type, XML type
 * and type metadata straight through.
 */
package org.w3.www;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializer;

import javax.xml.namespace.QName;

public class Space_Deser extends BeanDeserializer {
    /**
     * Constructor
     */
    public Space_Deser(Class _javaType, QName _xmlType, TypeDesc _typeDesc) {
        super(_javaType, _xmlType, _typeDesc);
    }
}
