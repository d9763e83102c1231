/*
 * Writes an InteractionParams as one XML element whose children follow a fixed order:
 * portletStateChange, interactionState, then every formParameters, uploadContexts and extensions
 * item. Attributes pass through unchanged, and addElements does all the work, choosing per field
 * between a typed serialize call, a plain text element, or a loop over an array.
 */
package oasis.names.tc.wsrp.v1.types;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.encoding.ser.BeanSerializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.io.IOException;
import java.lang.reflect.Array;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

public class InteractionParams_Ser extends BeanSerializer {

	public InteractionParams_Ser(final Class _javaType, final QName _xmlType, final TypeDesc _typeDesc) {
		super(_javaType, _xmlType, _typeDesc);
	}

	@Override
	public void serialize(final QName name, final Attributes attributes, final Object value,
			final SerializationContext context) throws IOException {
		// Children must be written between startElement and endElement, and the attributes are
		// fixed before the start tag is emitted.
		context.startElement(name, addAttributes(attributes, value, context));
		addElements(value, context);
		context.endElement();
	}

	@Override
	protected Attributes addAttributes(final Attributes attributes, final Object value,
			final SerializationContext context) throws IOException {
		return attributes;
	}

	@Override
	protected void addElements(final Object value, final SerializationContext context) throws IOException {
		QName propQName = null;
		Object propValue = null;
		// Throws ClassCastException if value is not an InteractionParams.
		final InteractionParams bean = (InteractionParams) value;
		propQName = QName_2_116;
		propValue = bean.getPortletStateChange();
		// Written unconditionally, even when the getter returns null.
		context.serialize(propQName, null, propValue, QName_2_120, true, null);
		propQName = QName_2_117;
		propValue = bean.getInteractionState();
		// A plain text element carries no xsi:type, so the typed path is used whenever the context
		// asks for type information, and also for null, since calling toString on null would
		// throw.
		if (propValue == null || context.shouldSendXSIType()) {
			context.serialize(propQName, null, propValue, QName_3_3, false, null);
		} else {
			// Example: a state of "s1" with type information off becomes an interactionState
			// element whose text is s1.
			context.simpleElement(propQName, null, propValue.toString());
		}
		propQName = QName_2_118;
		propValue = bean.getFormParameters();
		// A null array writes nothing; so does an empty one, as the loop body never runs.
		if (propValue != null) {
			for (int i = 0; i < Array.getLength(propValue); i++) {
				// Each item becomes its own formParameters element, so two parameters give two
				// sibling elements with the same name.
				context.serialize(propQName, null, Array.get(propValue, i), QName_2_12, true, null);
			}
		}
		propQName = QName_2_119;
		propValue = bean.getUploadContexts();
		if (propValue != null) {
			for (int i = 0; i < Array.getLength(propValue); i++) {
				context.serialize(propQName, null, Array.get(propValue, i), QName_2_121, true, null);
			}
		}
		propQName = QName_2_5;
		propValue = bean.getExtensions();
		if (propValue != null) {
			for (int i = 0; i < Array.getLength(propValue); i++) {
				context.serialize(propQName, null, Array.get(propValue, i), QName_2_7, true, null);
			}
		}
	}

	/**
	 * These names and types are built once at class initialization and shared by every instance.
	 */
	public static final QName QName_2_5 = QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "extensions");
	public static final QName QName_2_119 = QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "uploadContexts");
	public static final QName QName_2_7 = QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "Extension");
	public static final QName QName_2_120 = QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "StateChange");
	public static final QName QName_2_121 = QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "UploadContext");
	public static final QName QName_2_12 = QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "NamedString");
	public static final QName QName_2_118 = QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "formParameters");
	public static final QName QName_2_117 = QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "interactionState");
	public static final QName QName_3_3 = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");
	public static final QName QName_2_116 = QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "portletStateChange");
}
