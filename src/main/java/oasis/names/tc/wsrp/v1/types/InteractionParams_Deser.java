/*
 * Deserializer for InteractionParams that adds nothing of its own; BeanDeserializer does the work,
 * guided by the TypeDesc passed in.
 */
package oasis.names.tc.wsrp.v1.types;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializer;

import javax.xml.namespace.QName;

public class InteractionParams_Deser extends BeanDeserializer {

	public InteractionParams_Deser(final Class _javaType, final QName _xmlType, final TypeDesc _typeDesc) {
		super(_javaType, _xmlType, _typeDesc);
	}
}
