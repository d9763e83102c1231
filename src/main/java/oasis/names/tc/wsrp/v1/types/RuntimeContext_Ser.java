/*
 * Writes a RuntimeContext bean as one XML element in the urn:oasis:names:tc:wsrp:v1:types
 * namespace. serialize opens the element with the caller's attributes, which addAttributes passes
 * through unchanged. addElements then writes one child per bean property in a fixed order, and
 * serialize closes the element. String properties either go through the context's typed serialize
 * call or are written as a plain text element. templates and each extensions entry always go
 * through the context, and the static QName constants supply every element name and XML type.
 */
package oasis.names.tc.wsrp.v1.types;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.encoding.ser.BeanSerializer;

import java.io.IOException;
import java.lang.reflect.Array;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

public class RuntimeContext_Ser extends BeanSerializer {

    public RuntimeContext_Ser(Class _javaType, QName _xmlType,
                           TypeDesc _typeDesc) {
        super(_javaType, _xmlType, _typeDesc);
    }

 	/**
     * Serialize an element named name, with the indicated attributes
     * and value.
     * @param name is the QName to be associated with the element
     * @param attributes are the Attributes (if any) for the elemement
     * @param value is the value of the element
     * @param context is the SerializationContext
     */
    public void serialize(QName name, Attributes attributes, 
                          Object value, SerializationContext context)
        throws IOException 
    {
        // addAttributes runs first because its result becomes the start tag's attributes.
        // addElements must come after startElement and before endElement so the children nest
        // inside this element.
        context.startElement(name, addAttributes(attributes, value, context));
        addElements(value, context);
        context.endElement();
    }

    protected Attributes addAttributes(Attributes attributes, Object value,
                                    SerializationContext context)
        throws IOException
    {
        return attributes;
    }


    protected void addElements(Object value, SerializationContext context)
        throws IOException
    {
      // The cast throws ClassCastException if value is not a RuntimeContext. A null value passes
      // the cast but fails at the first getter with a NullPointerException.
      RuntimeContext bean = (RuntimeContext) value;
      QName propQName;
      Object propValue;

      // Each block sets propQName and propValue and then writes them, so the order of the blocks
      // fixes the order of child elements in the output XML.
      propQName = QName_2_30;
      propValue = bean.getUserAuthentication();
      // A null value, or a context that asks for xsi:type, goes through context.serialize with
      // xsd:string, since calling toString on null would throw. Otherwise the text is written as a
      // bare simpleElement. This block differs from the portletInstanceKey, namespacePrefix and
      // sessionID blocks only by passing true rather than false as the fifth argument.
      if (propValue == null || context.shouldSendXSIType()) {
        context.serialize(propQName, null, 
                      propValue,
                      QName_3_3, 
                      true, 
                      null);
      }
      else {
          context.simpleElement(propQName, null, propValue.toString());
      }

      propQName = QName_2_31;
      propValue = bean.getPortletInstanceKey();
      if (propValue == null || context.shouldSendXSIType()) {
        context.serialize(propQName, null, 
                      propValue,
                      QName_3_3, 
                      false, 
                      null);
      }
      else {
          context.simpleElement(propQName, null, propValue.toString());
      }

      propQName = QName_2_32;
      propValue = bean.getNamespacePrefix();
      if (propValue == null || context.shouldSendXSIType()) {
        context.serialize(propQName, null, 
                      propValue,
                      QName_3_3, 
                      false, 
                      null);
      }
      else {
          context.simpleElement(propQName, null, propValue.toString());
      }

      propQName = QName_2_33;
      propValue = bean.getTemplates();
      // templates has no simple-element branch. It is always handed to the context with the
      // Templates type, even when the getter returns null.
      context.serialize(propQName, null, 
                      propValue, 
                      QName_2_34, 
                      false, 
                      null);

      propQName = QName_2_27;
      propValue = bean.getSessionID();
      if (propValue == null || context.shouldSendXSIType()) {
        context.serialize(propQName, null, 
                      propValue,
                      QName_3_3, 
                      false, 
                      null);
      }
      else {
          context.simpleElement(propQName, null, propValue.toString());
      }

      propQName = QName_2_5;
      propValue = bean.getExtensions();
      // extensions is an array read reflectively, and a null or empty array writes nothing. Each
      // entry becomes its own repeated extensions element typed Extension, so an array of 3 yields
      // 3 sibling elements in index order.
      if (propValue != null) {
      for (int i=0; i < Array.getLength(propValue); i++) {
          Object curObj = Array.get(propValue, i);
          context.serialize(propQName, null, 
                            curObj,
                            QName_2_7, 
                            true, 
                            null);
        }
      }

    }

    // Qnames
    

	public static final QName QName_2_5 = 
	  com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "extensions");


	public static final QName QName_2_7 = 
	  com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "Extension");


	public static final QName QName_2_30 = 
	  com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "userAuthentication");


	public static final QName QName_2_32 = 
	  com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "namespacePrefix");


	public static final QName QName_2_33 = 
	  com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "templates");


	public static final QName QName_2_31 = 
	  com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "portletInstanceKey");


	/**
	 * QName_3_3 is the XML Schema string type used for every string property here. All the other
	 * constants name elements or types in the WSRP types namespace.
	 */
	public static final QName QName_3_3 = 
	  com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");


	public static final QName QName_2_27 = 
	  com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "sessionID");


	/**
	 * QName_2_34 is the Templates type and QName_2_33 the templates element name; the two differ
	 * only in the case of the first letter.
	 */
	public static final QName QName_2_34 = 
	  com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "Templates");
}
