/*
 * Reads UploadContext elements via BeanDeserializer, driven by the type description it receives,
 * such as UploadContext_Helper's.
 */
package oasis.names.tc.wsrp.v1.types;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializer;

import javax.xml.namespace.QName;

public class UploadContext_Deser extends BeanDeserializer {
    public UploadContext_Deser(Class _javaType, QName _xmlType, TypeDesc _typeDesc) {
        super(_javaType, _xmlType, _typeDesc);
    }
}
