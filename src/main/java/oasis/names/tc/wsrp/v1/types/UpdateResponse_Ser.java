/*
 * Writes an UpdateResponse as an XML element whose children are its six properties, in the order
 * the helper declares them. serialize opens the element with the attributes from addAttributes,
 * calls addElements for the children, then closes the element. The three context objects always go
 * through the general context.serialize call with their WSRP types. The three string properties
 * take a shorter simpleElement path when they can.
 */
package oasis.names.tc.wsrp.v1.types;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.encoding.ser.BeanSerializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

public class UpdateResponse_Ser extends BeanSerializer {
    // QNames for the elements and their types
    public static final QName NAVIGATIONAL_STATE_ELEMENT = QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "navigationalState");
    public static final QName SESSION_CONTEXT_TYPE = QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "SessionContext");
    public static final QName PORTLET_CONTEXT_TYPE = QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "PortletContext");
    public static final QName NEW_MODE_ELEMENT = QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "newMode");
    /**
     * The XML Schema string type, shared by navigationalState, newWindowState and newMode.
     */
    public static final QName STRING_TYPE = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");
    public static final QName NEW_WINDOW_STATE_ELEMENT = QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "newWindowState");
    public static final QName MARKUP_CONTEXT_ELEMENT = QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "markupContext");
    public static final QName SESSION_CONTEXT_ELEMENT = QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "sessionContext");
    public static final QName PORTLET_CONTEXT_ELEMENT = QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "portletContext");
    public static final QName MARKUP_CONTEXT_TYPE = QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "MarkupContext");

    public UpdateResponse_Ser(Class _javaType, QName _xmlType, TypeDesc _typeDesc) {
        super(_javaType, _xmlType, _typeDesc);
    }

    public void serialize(QName name, Attributes attributes, Object value, SerializationContext context)
            throws IOException {
        context.startElement(name, addAttributes(attributes, value, context));
        addElements(value, context);
        context.endElement();
    }

    /**
     * No attributes of its own are added; the caller's attributes go into the start tag unchanged.
     */
    protected Attributes addAttributes(Attributes attributes, Object value, SerializationContext context)
            throws IOException {
        return attributes;
    }

    protected void addElements(Object value, SerializationContext context) throws IOException {
        // Serialize bean
        UpdateResponse bean = (UpdateResponse) value;
        QName propQName;
        Object propValue;

        propQName = SESSION_CONTEXT_ELEMENT;
        propValue = bean.getSessionContext();
        // The fifth argument is false for these optional context elements. It is true only for
        // navigationalState, the element the helper leaves required.
        context.serialize(propQName, null, propValue, SESSION_CONTEXT_TYPE, false, null);

        propQName = PORTLET_CONTEXT_ELEMENT;
        propValue = bean.getPortletContext();
        context.serialize(propQName, null, propValue, PORTLET_CONTEXT_TYPE, false, null);

        propQName = MARKUP_CONTEXT_ELEMENT;
        propValue = bean.getMarkupContext();
        context.serialize(propQName, null, propValue, MARKUP_CONTEXT_TYPE, false, null);

        propQName = NAVIGATIONAL_STATE_ELEMENT;
        propValue = bean.getNavigationalState();
        // When the value is present and the context does not send xsi:type, the string is written
        // as a plain text element. A null value, or a context that sends xsi:type, falls back to
        // serialize with the string type.
        if (propValue != null && !context.shouldSendXSIType()) {
            context.simpleElement(propQName, null, propValue.toString());
        } else {
            // Passing true here, unlike the optional strings below, matches navigationalState
            // being required in the helper.
            context.serialize(propQName, null, propValue, STRING_TYPE, true, null);
        }

        propQName = NEW_WINDOW_STATE_ELEMENT;
        propValue = bean.getNewWindowState();
        // newWindowState takes the same two paths as navigationalState but passes false, as the
        // helper marks it optional.
        if (propValue != null && !context.shouldSendXSIType()) {
            context.simpleElement(propQName, null, propValue.toString());
        } else {
            context.serialize(propQName, null, propValue, STRING_TYPE, false, null);
        }

        propQName = NEW_MODE_ELEMENT;
        propValue = bean.getNewMode();
        if (propValue != null && !context.shouldSendXSIType()) {
            context.simpleElement(propQName, null, propValue.toString());
        } else {
            context.serialize(propQName, null, propValue, STRING_TYPE, false, null);
        }
    }
}
