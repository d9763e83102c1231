/*
 * Writes an InvalidRegistrationFault as one XML element, reusing Fault_Ser for both its attributes
 * and its child elements.
 */
package oasis.names.tc.wsrp.v1.types;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

public class InvalidRegistrationFault_Ser extends Fault_Ser {

	public InvalidRegistrationFault_Ser(final Class _javaType, final QName _xmlType, final TypeDesc _typeDesc) {
		super(_javaType, _xmlType, _typeDesc);
	}

	@Override
	public void serialize(final QName name, final Attributes attributes, final Object value,
			final SerializationContext context) throws IOException {
		// addAttributes runs before startElement because the attributes belong to the opening tag;
		// the child elements are then written before the element is closed.
		context.startElement(name, addAttributes(attributes, value, context));
		addElements(value, context);
		context.endElement();
	}

	@Override
	protected Attributes addAttributes(final Attributes attributes, final Object value,
			final SerializationContext context) throws IOException {
		// Adds no attributes of its own; whatever Fault_Ser produces is passed through unchanged.
		return super.addAttributes(attributes, value, context);
	}

	@Override
	protected void addElements(final Object value, final SerializationContext context) throws IOException {
		super.addElements(value, context);
	}
}
