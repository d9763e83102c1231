/* Stand-in for the application server's bean serializer (com.ibm.ws.webservices.engine.encoding.ser.BeanSerializer):
 * writes a bean's described element fields through their getters. */
package com.ibm.ws.webservices.engine.encoding.ser;

import com.ibm.ws.webservices.engine.description.FieldDesc;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.encoding.Serializer;
import java.io.IOException;
import java.lang.reflect.Method;
import javax.xml.namespace.QName;
import org.xml.sax.Attributes;

public class BeanSerializer implements Serializer {
    protected final Class javaType;
    protected final QName xmlType;
    protected final TypeDesc typeDesc;

    public BeanSerializer(Class javaType, QName xmlType, TypeDesc typeDesc) {
        this.javaType = javaType;
        this.xmlType = xmlType;
        this.typeDesc = typeDesc;
    }

    public void serialize(QName name, Attributes attributes, Object value, SerializationContext context) throws IOException {
        context.startElement(name, addAttributes(attributes, value, context));
        addElements(value, context);
        context.endElement();
    }

    /**
     * This stub returns the attributes unchanged, so fields described as attributes are never
     * written, whereas the server's bean serializer writes them as attributes of the bean element.
     */
    protected Attributes addAttributes(Attributes attributes, Object value, SerializationContext context) throws IOException {
        return attributes;
    }

    protected void addElements(Object value, SerializationContext context) throws IOException {
        for (FieldDesc f : typeDesc.getFields()) {
            if (f.isElement()) {
                Object v = read(value, f.getFieldName());
                context.serialize(f.getXmlName(), null, v, f.getXmlType(), !f.isMinOccursIs0(), null);
            }
        }
    }

    private static Object read(Object bean, String field) throws IOException {
        String n = Character.toUpperCase(field.charAt(0)) + field.substring(1);
        for (String prefix : new String[] {"get", "is"}) {
            try {
                Method m = bean.getClass().getMethod(prefix + n);
                return m.invoke(bean);
            } catch (NoSuchMethodException e) {
                // try the next prefix
            } catch (Exception e) {
                throw new IOException("Cannot read " + field + ": " + e);
            }
        }
        throw new IOException("No getter for " + field + " in " + bean.getClass().getName());
    }
}
