/*
 * Writes a MarkupParams bean as one XML element whose children are named in the WSRP v1 types
 * namespace and appear in a fixed order. serialize opens the element, addElements emits each
 * property through the SerializationContext, and endElement closes it, so the order of statements
 * in addElements is the order of the output. A non-null string value takes a shortcut to a plain
 * text element when the context does not ask for xsi:type; other values, including nulls, go
 * through context.serialize with an explicit XML type.
 */
package oasis.names.tc.wsrp.v1.types;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.encoding.ser.BeanSerializer;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

public class MarkupParams_Ser extends BeanSerializer {
    public MarkupParams_Ser(Class _javaType, QName _xmlType, TypeDesc _typeDesc) {
        super(_javaType, _xmlType, _typeDesc);
    }

    public void serialize(QName name, Attributes attributes, Object value, SerializationContext context) throws IOException {
        context.startElement(name, addAttributes(attributes, value, context));
        addElements(value, context);
        context.endElement();
    }

    /**
     * MarkupParams adds no XML attributes, so the caller's Attributes object is returned as it is.
     */
    protected Attributes addAttributes(Attributes attributes, Object value, SerializationContext context) throws IOException {
        return attributes;
    }

    protected void addElements(Object value, SerializationContext context) throws IOException {
        // Any value that is not a MarkupParams makes this cast throw ClassCastException.
        MarkupParams bean = (MarkupParams)value;
        QName propQName;
        Object propValue;
        propQName = QName_2_91;
        // The primitive flag is boxed because context.serialize takes an Object; a boxed value can
        // never be null, so this property never reaches a null path and is always typed
        // xsd:boolean.
        propValue = new Boolean(bean.isSecureClientCommunication());
        context.serialize(propQName, null, propValue, QName_3_21, true, null);
        propQName = QName_2_54;
        propValue = bean.getLocales();
        // A null or empty locales array writes no locales element. Otherwise each entry becomes
        // its own repeated locales element, with no wrapper around them.
        if (propValue != null) {
            for(int i = 0; i < java.lang.reflect.Array.getLength(propValue); ++i) {
                // Example: locales {"en", null} with shouldSendXSIType false writes a locales
                // element with the text en through simpleElement. The null entry fails the first
                // test and goes to context.serialize as xsd:string. When xsi:type is required,
                // both entries go through context.serialize.
                if ((java.lang.reflect.Array.get(propValue, i) != null) && !context.shouldSendXSIType())
                    context.simpleElement(propQName, null, java.lang.reflect.Array.get(propValue, i).toString());
                else
                    context.serialize(propQName, null, java.lang.reflect.Array.get(propValue, i), QName_3_3, true, null);
            }
        }
        propQName = QName_2_92;
        propValue = bean.getMimeTypes();
        if (propValue != null) {
            for(int i = 0; i < java.lang.reflect.Array.getLength(propValue); ++i) {
                if ((java.lang.reflect.Array.get(propValue, i) != null) && !context.shouldSendXSIType())
                    context.simpleElement(propQName, null, java.lang.reflect.Array.get(propValue, i).toString());
                else
                    context.serialize(propQName, null, java.lang.reflect.Array.get(propValue, i), QName_3_3, true, null);
            }
        }
        propQName = QName_2_93;
        propValue = bean.getMode();
        // The null test comes before toString, which keeps a missing mode off the simpleElement
        // path; there toString would throw NullPointerException, so the null is left to
        // context.serialize.
        if ((propValue != null) && !context.shouldSendXSIType())
            context.simpleElement(propQName, null, propValue.toString());
        else
            context.serialize(propQName, null, propValue, QName_3_3, true, null);
        propQName = QName_2_94;
        propValue = bean.getWindowState();
        if ((propValue != null) && !context.shouldSendXSIType())
            context.simpleElement(propQName, null, propValue.toString());
        else
            context.serialize(propQName, null, propValue, QName_3_3, true, null);
        propQName = QName_2_95;
        propValue = bean.getClientData();
        // clientData has the complex type ClientData, so it has no text shortcut and always goes
        // through context.serialize. Its flag is false, as for navigationalState and validateTag,
        // while the other scalar properties here pass true.
        context.serialize(propQName, null, propValue, QName_2_100, false, null);
        propQName = QName_2_96;
        propValue = bean.getNavigationalState();
        if ((propValue != null) && !context.shouldSendXSIType())
            context.simpleElement(propQName, null, propValue.toString());
        else
            context.serialize(propQName, null, propValue, QName_3_3, false, null);
        propQName = QName_2_97;
        propValue = bean.getMarkupCharacterSets();
        if (propValue != null) {
            for(int i = 0; i < java.lang.reflect.Array.getLength(propValue); ++i) {
                if ((java.lang.reflect.Array.get(propValue, i) != null) && !context.shouldSendXSIType())
                    context.simpleElement(propQName, null, java.lang.reflect.Array.get(propValue, i).toString());
                else
                    context.serialize(propQName, null, java.lang.reflect.Array.get(propValue, i), QName_3_3, true, null);
            }
        }
        // validateTag is written between markupCharacterSets and validNewModes; moving this block
        // moves the element to a different place in the output.
        propQName = QName_2_90;
        propValue = bean.getValidateTag();
        if ((propValue != null) && !context.shouldSendXSIType())
            context.simpleElement(propQName, null, propValue.toString());
        else
            context.serialize(propQName, null, propValue, QName_3_3, false, null);
        propQName = QName_2_98;
        propValue = bean.getValidNewModes();
        if (propValue != null) {
            for(int i = 0; i < java.lang.reflect.Array.getLength(propValue); ++i) {
                if ((java.lang.reflect.Array.get(propValue, i) != null) && !context.shouldSendXSIType())
                    context.simpleElement(propQName, null, java.lang.reflect.Array.get(propValue, i).toString());
                else
                    context.serialize(propQName, null, java.lang.reflect.Array.get(propValue, i), QName_3_3, true, null);
            }
        }
        propQName = QName_2_99;
        propValue = bean.getValidNewWindowStates();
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
        // Extension entries are not strings, so each one goes through context.serialize typed
        // Extension and never through simpleElement. A null array writes nothing.
        if (propValue != null) {
            for(int i = 0; i < java.lang.reflect.Array.getLength(propValue); ++i) {
                context.serialize(propQName, null,
                        java.lang.reflect.Array.get(propValue, i),
                        QName_2_7, true, null);
            }
        }
    }

    /**
     * These constants are static, so they are set when the class is initialized, before any
     * instance exists and before addElements reads them, even though they are declared after it.
     * QName_2_* names use the WSRP types namespace and QName_3_* names use the XML Schema
     * namespace.
     */
    public static final javax.xml.namespace.QName QName_2_5 = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "extensions");
    public static final javax.xml.namespace.QName QName_2_7 = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "Extension");
    public static final javax.xml.namespace.QName QName_2_99 = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "validNewWindowStates");
    public static final javax.xml.namespace.QName QName_2_92 = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "mimeTypes");
    public static final javax.xml.namespace.QName QName_2_96 = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "navigationalState");
    public static final javax.xml.namespace.QName QName_2_98 = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "validNewModes");
    public static final javax.xml.namespace.QName QName_3_21 = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean");
    public static final javax.xml.namespace.QName QName_2_94 = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "windowState");
    public static final javax.xml.namespace.QName QName_2_93 = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "mode");
    public static final javax.xml.namespace.QName QName_2_90 = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "validateTag");
    public static final javax.xml.namespace.QName QName_2_95 = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "clientData");
    public static final javax.xml.namespace.QName QName_3_3 = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");
    public static final javax.xml.namespace.QName QName_2_100 = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "ClientData");
    public static final javax.xml.namespace.QName QName_2_97 = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "markupCharacterSets");
    public static final javax.xml.namespace.QName QName_2_54 = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "locales");
    public static final javax.xml.namespace.QName QName_2_91 = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "secureClientCommunication");
}
