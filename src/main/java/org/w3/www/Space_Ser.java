/*
 * Writes a Space as a single XML element with the given name and the attributes passed in. Since
 * addElements writes nothing, the element has no content.
 */
package org.w3.www;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.encoding.ser.BeanSerializer;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

public class Space_Ser extends BeanSerializer {
    /**
     * Constructor
     */
    public Space_Ser(Class _javaType, QName _xmlType, TypeDesc _typeDesc) {
        super(_javaType, _xmlType, _typeDesc);
    }

    public void serialize(
        QName name,
        Attributes attributes,
        Object value,
        SerializationContext context)
        throws IOException {
        // addAttributes must run before startElement, because attributes belong to the opening
        // tag.
        context.startElement(name, addAttributes(attributes, value, context));
        addElements(value, context);
        // Closes the element opened above; each start needs exactly one end.
        context.endElement();
    }

    protected Attributes addAttributes(
        Attributes attributes,
        Object value,
        SerializationContext context)
        throws IOException {
        return attributes;
    }

    /**
     * Writes nothing, so the Space value itself never appears in the output.
     */
    protected void addElements(Object value, SerializationContext context)
        throws IOException {
    }
}
