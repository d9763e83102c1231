/*
 * Writes a NamedString bean as an XML element. Its name property becomes an unqualified attribute
 * and its value property a child element in the types namespace. serialize calls addAttributes,
 * then addElements, between startElement and endElement.
 */
package oasis.names.tc.wsrp.v1.types;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.encoding.ser.BeanSerializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.AttributesImpl;

public class NamedString_Ser
        extends BeanSerializer {
    /**
     * Constructor
     */
    public NamedString_Ser(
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
        context.startElement(name, addAttributes(attributes, value, context));
        addElements(value, context);
        context.endElement();
    }

    /**
     * Create the <code>Attributes</code> for this bean.
     */
    protected Attributes addAttributes(Attributes attributes, Object value, SerializationContext context)
            throws IOException {
        NamedString bean = (NamedString) value;
        AttributesImpl attrs;

        // Incoming attributes are copied into a mutable AttributesImpl, so the name attribute can
        // be appended without changing the caller's object.
        if (attributes == null || attributes.getLength() == 0)
            attrs = new AttributesImpl();
        else
            attrs = new AttributesImpl(attributes);

        Object propValue;
        QName attrQName;

        propValue = bean.getName();
        // A null name produces no attribute at all.
        if (propValue != null) {
            attrQName = QName_1_11;
            attrs.addAttribute("", "name", context.qName2String(attrQName, true), "CDATA", context.getValueAsString(propValue, null));
        }

        return attrs;
    }

    /**
     * Write this bean's nested or serializable body.
     */
    protected void addElements(Object value, SerializationContext context)
            throws IOException {
        NamedString bean = (NamedString) value;
        Object propValue;
        QName propQName;

        propQName = QName_2_2;
        propValue = bean.getValue();
        // A non-null value is written as plain text when the context sends no xsi:type. Otherwise,
        // including when value is null, the context's general serialize writes it with xsd:string
        // as the type.
        if (propValue != null && !context.shouldSendXSIType()) {
            context.simpleElement(propQName, null, propValue.toString());
        } else {
            // This call passes true as the flag, while the email and uri calls in Online_Ser pass
            // false.
            context.serialize(propQName, null, propValue, QName_3_3, true, null);
        }
    }

    /**
     * The empty namespace keeps the name attribute unqualified.
     */
    public static final QName QName_1_11 = QNameTable.createQName("","name");
    public static final QName QName_2_2 = QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types","value");
    public static final QName QName_3_3 = QNameTable.createQName("http://www.w3.org/2001/XMLSchema","string");
}
