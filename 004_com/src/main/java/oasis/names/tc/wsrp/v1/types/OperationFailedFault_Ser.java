/*
 * Writes an OperationFailedFault as one XML element and leaves attribute and child content
 * entirely to Fault_Ser. serialize opens the element with the attributes from addAttributes,
 * writes the body through addElements, then closes it. Both hooks add nothing beyond what
 * Fault_Ser produces.
 */
package oasis.names.tc.wsrp.v1.types;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

public class OperationFailedFault_Ser
        extends Fault_Ser {
    /**
     * Constructor
     */
    public OperationFailedFault_Ser(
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
        // addAttributes must run before startElement because the start tag is written together
        // with its attributes.
        context.startElement(name, addAttributes(attributes, value, context));
        addElements(value, context);
        // Each startElement needs this matching endElement, or later output would nest inside this
        // element.
        context.endElement();
    }

    /**
     * Create the <code>Attributes</code> for this bean.
     */
    protected Attributes addAttributes(Attributes attributes, Object value, SerializationContext context)
            throws IOException {
        attributes = super.addAttributes(attributes, value, context);
        return attributes;
    }

    /**
     * Write this bean's nested or serializable body.
     */
    protected void addElements(Object value, SerializationContext context)
            throws IOException {
        super.addElements(value, context);
    }
}
