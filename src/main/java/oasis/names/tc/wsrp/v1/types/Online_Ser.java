/*
 * Writes an Online bean as one element with no added attributes and up to three kinds of child:
 * email, uri, and one extensions element per array entry. serialize opens the element with the
 * caller's attributes unchanged, and addElements writes the children in that order. endElement
 * then closes the element.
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

public class Online_Ser
        extends BeanSerializer {
    /**
     * Constructor
     */
    public Online_Ser(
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
        // Online contributes no attributes, so the caller's attributes pass through as given,
        // possibly null.
        return attributes;
    }

    /**
     * Write this bean's nested or serializable body.
     */
    protected void addElements(Object value, SerializationContext context)
            throws IOException {
        Online bean = (Online) value;
        Object propValue;
        QName propQName;

        propQName = QName_2_145;
        propValue = bean.getEmail();
        // When xsi:type is not being sent, a non-null email is written as a plain text element.
        if (propValue != null && !context.shouldSendXSIType()) {
            context.simpleElement(propQName, null, propValue.toString());
        } else {
            // Null values, and every value when xsi:type is requested, go through the context's
            // serialize with false as the flag. By contrast, extensions and NamedString's value
            // pass true.
            context.serialize(propQName, null, propValue, QName_3_3, false, null);
        }

        propQName = QName_2_146;
        propValue = bean.getUri();
        if (propValue != null && !context.shouldSendXSIType()) {
            context.simpleElement(propQName, null, propValue.toString());
        } else {
            context.serialize(propQName, null, propValue, QName_3_3, false, null);
        }

        propQName = QName_2_5;
        propValue = bean.getExtensions();
        // A null extensions array writes nothing, and an empty array also writes nothing because
        // the loop runs zero times.
        if (propValue != null) {
            // java.lang.reflect.Array reads the length and items, so the property is treated as an
            // array of any component type.
            for (int i = 0;
                 i < Array.getLength(propValue);
                 ++i) {
                // For a two-entry array this writes two sibling extensions elements, each typed
                // Extension.
                context.serialize(propQName, null, Array.get(propValue, i),
                        QName_2_7, true, null);
            }
        }
    }

    public static final QName QName_2_5 = QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types","extensions");
    public static final QName QName_2_7 = QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types","Extension");
    public static final QName QName_2_146 = QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types","uri");
    public static final QName QName_2_145 = QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types","email");
    public static final QName QName_3_3 = QNameTable.createQName("http://www.w3.org/2001/XMLSchema","string");
}
