/*
 * Deserializes the unsupported-mode fault by handing the Java type, XML type and type description
 * to BeanDeserializer unchanged.
 */
package oasis.names.tc.wsrp.v1.types;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializer;

import javax.xml.namespace.QName;

public class UnsupportedModeFault_Deser extends BeanDeserializer {
    public UnsupportedModeFault_Deser(Class _javaType, QName _xmlType, TypeDesc _typeDesc) {
        super(_javaType, _xmlType, _typeDesc);
    }
}
