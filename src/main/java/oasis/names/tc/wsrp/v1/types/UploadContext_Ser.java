/*
 * Writes an UploadContext as an XML element. serialize opens it with the caller's attributes, and
 * addElements writes mimeType, then uploadData, then one element per mimeAttributes entry and one
 * per extensions entry before the element is closed. The two array properties become repeated
 * sibling elements with no wrapper element.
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

public class UploadContext_Ser extends BeanSerializer {
    // QNames for the elements and their types
    public static final QName NAMED_STRING_TYPE = QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "NamedString");
    public static final QName EXTENSIONS_ELEMENT = QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "extensions");
    public static final QName EXTENSION_TYPE = QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "Extension");
    public static final QName BASE64_BINARY_TYPE = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "base64Binary");
    public static final QName UPLOAD_DATA_ELEMENT = QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "uploadData");
    public static final QName MIME_TYPE_ELEMENT = QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "mimeType");
    public static final QName STRING_TYPE = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");
    public static final QName MIME_ATTRIBUTES_ELEMENT = QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "mimeAttributes");

    public UploadContext_Ser(Class _javaType, QName _xmlType, TypeDesc _typeDesc) {
        super(_javaType, _xmlType, _typeDesc);
    }

    public void serialize(QName name, Attributes attributes, Object value, SerializationContext context)
            throws IOException {
        context.startElement(name, addAttributes(attributes, value, context));
        addElements(value, context);
        context.endElement();
    }

    protected Attributes addAttributes(Attributes attributes, Object value, SerializationContext context)
            throws IOException {
        return attributes;
    }

    protected void addElements(Object value, SerializationContext context) throws IOException {
        // Serialize bean
        UploadContext bean = (UploadContext) value;
        QName propQName;
        Object propValue;
        int i;

        propQName = MIME_TYPE_ELEMENT;
        propValue = bean.getMimeType();
        // A non-null mimeType goes out as a plain text element unless the context wants xsi:type.
        // A null value, or typed output, takes serialize, whose true flag matches mimeType being
        // required in the helper.
        if (propValue != null && !context.shouldSendXSIType()) {
            context.simpleElement(propQName, null, propValue.toString());
        } else {
            context.serialize(propQName, null, propValue, STRING_TYPE, true, null);
        }

        propQName = UPLOAD_DATA_ELEMENT;
        propValue = bean.getUploadData();
        // uploadData never takes the simpleElement path; it is always handed to serialize typed as
        // base64Binary.
        context.serialize(propQName, null, propValue, BASE64_BINARY_TYPE, true, null);

        propQName = MIME_ATTRIBUTES_ELEMENT;
        propValue = bean.getMimeAttributes();
        // A null array writes nothing, and so does an empty one. Otherwise each entry becomes its
        // own mimeAttributes element typed NamedString. For example, an array of two entries gives
        // two sibling mimeAttributes elements in array order.
        if (propValue != null) {
            // Array.getLength and Array.get read the array reflectively, so the loop does not
            // depend on the array's element class.
            for (i = 0; i < Array.getLength(propValue); i++) {
                context.serialize(propQName, null, Array.get(propValue, i), NAMED_STRING_TYPE, true, null);
            }
        }

        propQName = EXTENSIONS_ELEMENT;
        propValue = bean.getExtensions();
        // extensions follows the same rule: one Extension-typed element per entry, and none for a
        // null or empty array.
        if (propValue != null) {
            for (i = 0; i < Array.getLength(propValue); i++) {
                context.serialize(propQName, null, Array.get(propValue, i), EXTENSION_TYPE, true, null);
            }
        }
    }
}
