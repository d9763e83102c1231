/*
 * Writes an InitCookie as one XML element carrying no attributes of its own and a single
 * registrationContext child element.
 */
package oasis.names.tc.wsrp.v1.types;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.encoding.ser.BeanSerializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

public class InitCookie_Ser extends BeanSerializer {

	public InitCookie_Ser(final Class _javaType, final QName _xmlType, final TypeDesc _typeDesc) {
		super(_javaType, _xmlType, _typeDesc);
	}

	@Override
	public void serialize(final QName name, final Attributes attributes, final Object value,
			final SerializationContext context) throws IOException {
		// Attributes are computed before the start tag is opened, and the child is written before
		// the element is closed.
		context.startElement(name, addAttributes(attributes, value, context));
		addElements(value, context);
		context.endElement();
	}

	@Override
	protected Attributes addAttributes(final Attributes attributes, final Object value,
			final SerializationContext context) throws IOException {
		// Passes the caller's attributes through unchanged.
		return attributes;
	}

	@Override
	protected void addElements(final Object value, final SerializationContext context) throws IOException {
		QName propQName = null;
		Object propValue = null;
		// The cast fails with ClassCastException if value is not an InitCookie.
		final InitCookie bean = (InitCookie) value;
		propQName = QName_2_181;
		propValue = bean.getRegistrationContext();
		// The context is handed the value even when it is null, with RegistrationContext as its
		// declared XML type.
		context.serialize(propQName, null, propValue, QName_2_185, true, null);
	}

	public static final QName QName_2_185 = QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types",
			"RegistrationContext");
	public static final QName QName_2_181 = QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types",
			"registrationContext");
}
