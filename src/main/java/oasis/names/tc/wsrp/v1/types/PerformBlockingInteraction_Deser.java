/*
 * Reads PerformBlockingInteraction through BeanDeserializer unchanged.
 * PerformBlockingInteraction_Helper supplies the TypeDesc that lists its six context and parameter
 * elements.
 */
package oasis.names.tc.wsrp.v1.types;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializer;

import javax.xml.namespace.QName;

public class PerformBlockingInteraction_Deser
        extends BeanDeserializer {
    /**
     * Constructor
     */
    public PerformBlockingInteraction_Deser(
            Class _javaType, QName _xmlType,
            TypeDesc _typeDesc) {
        super(_javaType, _xmlType, _typeDesc);
    }

}
