/*
 * Writes a PerformBlockingInteraction bean as one element with six child elements, in this order:
 * registrationContext, portletContext, runtimeContext, userContext, markupParams,
 * interactionParams. serialize passes the caller's attributes through addAttributes unchanged and
 * opens the element. addElements then emits the children, and endElement closes the element. Each
 * child is handed to the context's general serialize along with its complex XML type, rather than
 * being written as text here.
 */
package oasis.names.tc.wsrp.v1.types;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.encoding.ser.BeanSerializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

public class PerformBlockingInteraction_Ser
        extends BeanSerializer {
    /**
     * Constructor
     */
    public PerformBlockingInteraction_Ser(
            Class _javaType, QName _xmlType,
            TypeDesc _typeDesc) {
        super(_javaType, _xmlType, _typeDesc);
    }

    /**
     * Serialize an element named <code>name</code>, and write it to the
     * <code>SerializationContext</code> <code>context</code>.
     */
    public void serialize(QName name, Attributes attributes,
                          Object value, SerializationContext context)
            throws IOException {
        // Attributes are computed first, since startElement takes them as an argument.
        context.startElement(name, addAttributes(attributes, value, context));
        addElements(value, context);
        context.endElement();
    }

    /**
     * Create the <code>Attributes</code> for this bean.
     */
    protected Attributes addAttributes(Attributes attributes, Object value, SerializationContext context)
            throws IOException {
        // No bean property maps to an attribute, so the caller's attributes are returned as given,
        // possibly null.
        return attributes;
    }

    /**
     * Write this bean's nested or serializable body.
     */
    protected void addElements(Object value, SerializationContext context)
            throws IOException {
        // A value of another type throws ClassCastException here. A null value passes the cast and
        // then fails at the first getter.
        PerformBlockingInteraction bean = (PerformBlockingInteraction) value;
        Object propValue;
        QName propQName;

        // Children are written in this fixed sequence, so reordering these blocks changes the
        // element order in the output.
        propQName = QName_2_181;
        propValue = bean.getRegistrationContext();
        // Unlike Online_Ser, there is no null check or plain-text branch here. Every property,
        // null or not, goes through the context's serialize with the flag set to true.
        context.serialize(propQName, null, propValue,
                QName_2_185, true, null);

        propQName = QName_2_122;
        propValue = bean.getPortletContext();
        context.serialize(propQName, null, propValue,
                QName_2_125, true, null);

        propQName = QName_2_182;
        propValue = bean.getRuntimeContext();
        context.serialize(propQName, null, propValue,
                QName_2_186, true, null);

        propQName = QName_2_183;
        propValue = bean.getUserContext();
        context.serialize(propQName, null, propValue,
                QName_2_187, true, null);

        propQName = QName_2_184;
        propValue = bean.getMarkupParams();
        context.serialize(propQName, null, propValue,
                QName_2_188, true, null);

        propQName = QName_2_189;
        propValue = bean.getInteractionParams();
        context.serialize(propQName, null, propValue,
                QName_2_190, true, null);

    }

    /**
     * Each lowercase element name is paired with its capitalized XML type, and the numeric
     * suffixes do not follow declaration order. For example, QName_2_183 is userContext and
     * QName_2_187 is its type UserContext.
     */
    public static final QName QName_2_183 = QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "userContext");
    public static final QName QName_2_122 = QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "portletContext");
    public static final QName QName_2_188 = QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "MarkupParams");
    public static final QName QName_2_184 = QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "markupParams");
    public static final QName QName_2_190 = QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "InteractionParams");
    public static final QName QName_2_187 = QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "UserContext");
    public static final QName QName_2_125 = QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "PortletContext");
    public static final QName QName_2_186 = QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "RuntimeContext");
    public static final QName QName_2_181 = QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "registrationContext");
    public static final QName QName_2_189 = QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "interactionParams");
    public static final QName QName_2_182 = QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "runtimeContext");
    public static final QName QName_2_185 = QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "RegistrationContext");
}
