/*
 * Reads UpdateResponse elements through BeanDeserializer, using the type description it is given,
 * such as UpdateResponse_Helper's.
 */
package oasis.names.tc.wsrp.v1.types;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializer;

import javax.xml.namespace.QName;

public class UpdateResponse_Deser extends BeanDeserializer {
    public UpdateResponse_Deser(Class _javaType, QName _xmlType, TypeDesc _typeDesc) {
        super(_javaType, _xmlType, _typeDesc);
    }
}
