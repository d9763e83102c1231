/*
 * Writes a ServiceDescription bean as one XML element whose children follow the property order of
 * addElements. serialize wraps addElements between startElement and endElement, and addAttributes
 * passes the caller's attributes through unchanged. Properties fall into four paths: the boxed
 * boolean is always written; object arrays become one repeated element per entry; single objects
 * go to the context even when null; and the locales strings choose per entry between typed
 * serialization and a bare text element. The static QName constants hold the element names and the
 * XML types that addElements passes for each property.
 */
package oasis.names.tc.wsrp.v1.types;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.encoding.ser.BeanSerializer;

import java.io.IOException;
import java.lang.reflect.Array;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

public class ServiceDescription_Ser extends BeanSerializer {

    public ServiceDescription_Ser(Class _javaType, QName _xmlType,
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
        // addAttributes must be evaluated before the start tag is written, and the children must
        // be written between startElement and endElement so they nest inside this element.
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
      // A non-ServiceDescription value fails this cast with ClassCastException. A null value fails
      // at the first getter with a NullPointerException.
      ServiceDescription bean = (ServiceDescription) value;
      QName propQName;
      Object propValue;

      // The blocks run in a fixed order that sets the order of child elements in the output, so
      // moving a block changes the XML produced.
      propQName = QName_2_46;
      // The primitive boolean is boxed because context.serialize takes an Object. The boxed value
      // is never null, so requiresRegistration is written on every call as xsd:boolean.
      propValue = new Boolean(bean.isRequiresRegistration());

      context.serialize(propQName, null, 
                      propValue,
                      QName_3_21, 
                      true, 
                      null);

      propQName = QName_2_47;
      propValue = bean.getOfferedPortlets();
      // A null offeredPortlets array writes nothing. Otherwise each PortletDescription entry
      // becomes its own offeredPortlets element, so 2 entries give 2 sibling elements in index
      // order.
      if (propValue != null) {
      for (int i=0; i < Array.getLength(propValue); i++) {
          Object curObj = Array.get(propValue, i);
          context.serialize(propQName, null, 
                            curObj,
                            QName_2_56, 
                            true, 
                            null);
        }
      }

      propQName = QName_2_48;
      propValue = bean.getUserCategoryDescriptions();
      // This block and the next three follow the offeredPortlets pattern. Each uses its own
      // element name but the same QName_2_57 ItemDescription type.
      if (propValue != null) {
      for (int i=0; i < Array.getLength(propValue); i++) {
          Object curObj = Array.get(propValue, i);
          context.serialize(propQName, null, 
                            curObj,
                            QName_2_57, 
                            true, 
                            null);
        }
      }

      propQName = QName_2_49;
      propValue = bean.getCustomUserProfileItemDescriptions();
      if (propValue != null) {
      for (int i=0; i < Array.getLength(propValue); i++) {
          Object curObj = Array.get(propValue, i);
          context.serialize(propQName, null, 
                            curObj,
                            QName_2_57, 
                            true, 
                            null);
        }
      }

      propQName = QName_2_50;
      propValue = bean.getCustomWindowStateDescriptions();
      if (propValue != null) {
      for (int i=0; i < Array.getLength(propValue); i++) {
          Object curObj = Array.get(propValue, i);
          context.serialize(propQName, null, 
                            curObj,
                            QName_2_57, 
                            true, 
                            null);
        }
      }

      propQName = QName_2_51;
      propValue = bean.getCustomModeDescriptions();
      if (propValue != null) {
      for (int i=0; i < Array.getLength(propValue); i++) {
          Object curObj = Array.get(propValue, i);
          context.serialize(propQName, null, 
                            curObj,
                            QName_2_57, 
                            true, 
                            null);
        }
      }

      propQName = QName_2_52;
      propValue = bean.getRequiresInitCookie();
      // Single-valued objects are handed to the context with false as the fifth argument and no
      // null check, so a null value also reaches context.serialize.
      context.serialize(propQName, null, 
                      propValue, 
                      QName_2_58, 
                      false, 
                      null);

      propQName = QName_2_53;
      propValue = bean.getRegistrationPropertyDescription();
      context.serialize(propQName, null, 
                      propValue, 
                      QName_2_59, 
                      false, 
                      null);

      propQName = QName_2_54;
      propValue = bean.getLocales();
      // Each locales entry is tested on its own. For an array holding a string and then a null,
      // when the context does not ask for xsi:type, the first entry is written as a bare
      // simpleElement and the second goes through context.serialize with xsd:string. The null test
      // keeps toString from being called on a null entry.
      if (propValue != null) {
      for (int i=0; i < Array.getLength(propValue); i++) {
      if (Array.get(propValue, i) == null || context.shouldSendXSIType()) {
        context.serialize(propQName, null, 
                      Array.get(propValue, i),
                      QName_3_3, 
                      true, 
                      null);
      }
      else {
          context.simpleElement(propQName, null, Array.get(propValue, i).toString());
      }
      }
      }

      propQName = QName_2_55;
      propValue = bean.getResourceList();
      // resourceList follows the requiresInitCookie and registrationPropertyDescription path,
      // typed by QName_2_60.
      context.serialize(propQName, null, 
                      propValue, 
                      QName_2_60, 
                      false, 
                      null);

      propQName = QName_2_5;
      propValue = bean.getExtensions();
      // A null or empty extensions array writes nothing. Otherwise each entry becomes a separate
      // extensions element typed Extension.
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
    

	public static final QName QName_2_48 = 
	  com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "userCategoryDescriptions");


	/**
	 * QName_2_60 is the ResourceList type and QName_2_55 the resourceList element; the two differ
	 * only in the case of the first letter.
	 */
	public static final QName QName_2_60 = 
	  com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "ResourceList");


	public static final QName QName_2_59 = 
	  com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "ModelDescription");


	public static final QName QName_2_49 = 
	  com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "customUserProfileItemDescriptions");


	/**
	 * QName_2_56 is the type passed for every offeredPortlets entry.
	 */
	public static final QName QName_2_56 = 
	  com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "PortletDescription");


	public static final QName QName_2_53 = 
	  com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "registrationPropertyDescription");


	public static final QName QName_2_50 = 
	  com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "customWindowStateDescriptions");


	public static final QName QName_2_7 = 
	  com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "Extension");


	public static final QName QName_2_51 = 
	  com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "customModeDescriptions");


	/**
	 * QName_2_57 is the element type shared by all four ItemDescription arrays.
	 */
	public static final QName QName_2_57 = 
	  com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "ItemDescription");


	public static final QName QName_3_3 = 
	  com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");


	/**
	 * xsd:boolean is used here only for requiresRegistration.
	 */
	public static final QName QName_3_21 = 
	  com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean");


	public static final QName QName_2_58 = 
	  com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "CookieProtocol");


	public static final QName QName_2_55 = 
	  com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "resourceList");


	public static final QName QName_2_52 = 
	  com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "requiresInitCookie");


	public static final QName QName_2_54 = 
	  com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "locales");


	public static final QName QName_2_47 = 
	  com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "offeredPortlets");


	public static final QName QName_2_46 = 
	  com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "requiresRegistration");


	public static final QName QName_2_5 = 
	  com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "extensions");
}
