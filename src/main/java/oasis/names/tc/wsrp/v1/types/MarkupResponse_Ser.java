/*
 * Writes a MarkupResponse bean as an XML element with the children markupContext, sessionContext
 * and then one extensions element for each Extension entry. serialize places the output of
 * addElements between startElement and endElement, and addAttributes adds nothing. The child order
 * matches the field order in the TypeDesc of MarkupResponse_Helper.
 */
package oasis.names.tc.wsrp.v1.types;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.encoding.ser.BeanSerializer;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

public class MarkupResponse_Ser extends BeanSerializer {
    public MarkupResponse_Ser(Class _javaType, QName _xmlType, TypeDesc _typeDesc) {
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
        // Any value that is not a MarkupResponse makes this cast throw ClassCastException.
        MarkupResponse bean = (MarkupResponse)value;
        QName propQName;
        Object propValue;
        propQName = QName_2_101;
        propValue = bean.getMarkupContext();
        // markupContext has a complex type, so it has no simpleElement shortcut and is written
        // through context.serialize typed MarkupContext.
        context.serialize(propQName, null, propValue, QName_2_103, true, null);
        propQName = QName_2_102;
        propValue = bean.getSessionContext();
        // sessionContext passes false where markupContext passes true; in MarkupResponse_Helper,
        // sessionContext is marked minOccurs 0 and markupContext is not.
        context.serialize(propQName, null, propValue, QName_2_104, false, null);
        propQName = QName_2_5;
        propValue = bean.getExtensions();
        // A null extensions array writes no extensions element. Otherwise each entry, null or not,
        // goes to context.serialize typed Extension.
        if (propValue != null) {
            for(int i = 0; i < java.lang.reflect.Array.getLength(propValue); ++i) {
                context.serialize(propQName, null,
                        java.lang.reflect.Array.get(propValue, i),
                        QName_2_7, true, null);
            }
        }
    }

    /**
     * These constants are set during class initialization, so they are ready before any instance
     * runs addElements, even though they are declared below it.
     */
    public static final javax.xml.namespace.QName QName_2_104 = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "SessionContext");
    public static final javax.xml.namespace.QName QName_2_102 = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "sessionContext");
    public static final javax.xml.namespace.QName QName_2_5 = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "extensions");
    public static final javax.xml.namespace.QName QName_2_7 = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "Extension");
    public static final javax.xml.namespace.QName QName_2_103 = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "MarkupContext");
    public static final javax.xml.namespace.QName QName_2_101 = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "markupContext");
}
