/*
 * Reads the unsupported-window-state fault through BeanDeserializer, passing along the Java type,
 * XML type and type description as given.
 */
package oasis.names.tc.wsrp.v1.types;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializer;

import javax.xml.namespace.QName;

public class UnsupportedWindowStateFault_Deser extends BeanDeserializer {
    public UnsupportedWindowStateFault_Deser(Class _javaType, QName _xmlType, TypeDesc _typeDesc) {
        super(_javaType, _xmlType, _typeDesc);
    }
}
