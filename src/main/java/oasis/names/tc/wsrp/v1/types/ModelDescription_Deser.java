/*
 * Deserializes ModelDescription XML only through inherited BeanDeserializer behaviour, forwarding
 * the Java type, XML type and TypeDesc without change.
 */
package oasis.names.tc.wsrp.v1.types;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializer;

import javax.xml.namespace.QName;

public class ModelDescription_Deser extends BeanDeserializer {
    public ModelDescription_Deser(Class _javaType, QName _xmlType, TypeDesc _typeDesc) {
        super(_javaType, _xmlType, _typeDesc);
    }
}
