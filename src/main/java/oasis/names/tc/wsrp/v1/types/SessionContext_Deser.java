/*
 * Deserializes a SessionContext entirely through BeanDeserializer, using the TypeDesc passed to
 * the constructor to map elements onto bean fields.
 */
package oasis.names.tc.wsrp.v1.types;

import com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializer;

import javax.xml.namespace.QName;

public class SessionContext_Deser extends BeanDeserializer {

    // Constructor
    public 
    SessionContext_Deser(Class _javaType, QName _xmlType, 
                    com.ibm.ws.webservices.engine.description.TypeDesc _typeDesc) {
        super(_javaType, _xmlType, _typeDesc);
    }


}
