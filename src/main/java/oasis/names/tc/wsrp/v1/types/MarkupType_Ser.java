/*
 * Writes a MarkupType bean as one XML element whose children come in a fixed order: mimeType, then
 * one element per entry of modes, windowStates and locales, then extensions. serialize opens the
 * element, lets addElements write the children and closes it, and addAttributes returns the
 * caller's attributes unchanged. Strings go out as plain text elements through simpleElement,
 * unless the value is null or the context asks for xsi:type; in those cases context.serialize
 * writes them typed xsd:string.
 */
package oasis.names.tc.wsrp.v1.types;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.encoding.ser.BeanSerializer;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

public class MarkupType_Ser extends BeanSerializer {
    public MarkupType_Ser(Class _javaType, QName _xmlType, TypeDesc _typeDesc) {
        super(_javaType, _xmlType, _typeDesc);
    }

    public void serialize(QName name, Attributes attributes, Object value, SerializationContext context) throws IOException {
        context.startElement(name, addAttributes(attributes, value, context));
        addElements(value, context);
        context.endElement();
    }

    protected Attributes addAttributes(Attributes attributes, Object value, SerializationContext context) throws IOException {
        return attributes;
    }

    protected void addElements(Object value, SerializationContext context) throws IOException {
        // Any value that is not a MarkupType makes this cast throw ClassCastException.
        MarkupType bean = (MarkupType)value;
        QName propQName;
        Object propValue;
        propQName = QName_2_82;
        propValue = bean.getMimeType();
        // A null mimeType skips simpleElement, where toString would fail, and goes to
        // context.serialize with the true flag.
        if ((propValue != null) && !context.shouldSendXSIType())
            context.simpleElement(propQName, null, propValue.toString());
        else
            context.serialize(propQName, null, propValue, QName_3_3, true, null);
        propQName = QName_2_83;
        propValue = bean.getModes();
        // java.lang.reflect.Array reads the array without knowing its component type. A null or
        // empty modes array writes no modes element.
        if (propValue != null) {
            for(int i = 0; i < java.lang.reflect.Array.getLength(propValue); ++i) {
                // Example: modes {"view", "edit"} with shouldSendXSIType false writes two sibling
                // modes elements with the texts view and edit. With it true, both entries go
                // through context.serialize typed xsd:string.
                if ((java.lang.reflect.Array.get(propValue, i) != null) && !context.shouldSendXSIType())
                    context.simpleElement(propQName, null, java.lang.reflect.Array.get(propValue, i).toString());
                else
                    context.serialize(propQName, null, java.lang.reflect.Array.get(propValue, i), QName_3_3, true, null);
            }
        }
        propQName = QName_2_84;
        propValue = bean.getWindowStates();
        if (propValue != null) {
            for(int i = 0; i < java.lang.reflect.Array.getLength(propValue); ++i) {
                if ((java.lang.reflect.Array.get(propValue, i) != null) && !context.shouldSendXSIType())
                    context.simpleElement(propQName, null, java.lang.reflect.Array.get(propValue, i).toString());
                else
                    context.serialize(propQName, null, java.lang.reflect.Array.get(propValue, i), QName_3_3, true, null);
            }
        }
        // locales follows the same rule for each entry as modes and windowStates, so every locale
        // string becomes its own repeated element.
        propQName = QName_2_54;
        propValue = bean.getLocales();
        if (propValue != null) {
            for(int i = 0; i < java.lang.reflect.Array.getLength(propValue); ++i) {
                if ((java.lang.reflect.Array.get(propValue, i) != null) && !context.shouldSendXSIType())
                    context.simpleElement(propQName, null, java.lang.reflect.Array.get(propValue, i).toString());
                else
                    context.serialize(propQName, null, java.lang.reflect.Array.get(propValue, i), QName_3_3, true, null);
            }
        }
        propQName = QName_2_5;
        propValue = bean.getExtensions();
        // Extension entries are complex values, so they always go through context.serialize and
        // never through simpleElement. A null array writes nothing.
        if (propValue != null) {
            for(int i = 0; i < java.lang.reflect.Array.getLength(propValue); ++i) {
                context.serialize(propQName, null,
                        java.lang.reflect.Array.get(propValue, i),
                        QName_2_7, true, null);
            }
        }
    }

    /**
     * These constants are static, so they are set during class initialization, before addElements
     * can use them, even though they are declared after it. QName_3_3 is xsd:string; the others
     * are WSRP element or type names.
     */
    public static final javax.xml.namespace.QName QName_2_5 = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "extensions");
    public static final javax.xml.namespace.QName QName_2_84 = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "windowStates");
    public static final javax.xml.namespace.QName QName_2_7 = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "Extension");
    public static final javax.xml.namespace.QName QName_2_82 = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "mimeType");
    public static final javax.xml.namespace.QName QName_3_3 = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");
    public static final javax.xml.namespace.QName QName_2_54 = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "locales");
    public static final javax.xml.namespace.QName QName_2_83 = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "modes");
}
