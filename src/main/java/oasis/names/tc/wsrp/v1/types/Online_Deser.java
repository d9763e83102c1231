/*
 * Deserializer for Online beans that adds nothing to BeanDeserializer. Online_Helper constructs it
 * with the shared TypeDesc, which supplies the element-to-field mapping.
 */
package oasis.names.tc.wsrp.v1.types;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializer;

import javax.xml.namespace.QName;

public class Online_Deser
        extends BeanDeserializer {
    /**
     * Constructor
     */
    public Online_Deser(
            Class _javaType, QName _xmlType,
            TypeDesc _typeDesc) {
        super(_javaType, _xmlType, _typeDesc);
    }

}
