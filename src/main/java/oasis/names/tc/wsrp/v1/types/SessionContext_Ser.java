/*
 * Writes a SessionContext bean as one XML element with sessionID, expires and any extensions as
 * children, in that order. serialize passes the caller's attributes through addAttributes
 * unchanged, writes the children via addElements, then closes the element. The static QName
 * constants supply element names and the xsd string and int types.
 */
package oasis.names.tc.wsrp.v1.types;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.encoding.ser.BeanSerializer;

import java.io.IOException;
import java.lang.reflect.Array;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

public class SessionContext_Ser extends BeanSerializer {

    public SessionContext_Ser(Class _javaType, QName _xmlType,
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
        // The start tag needs addAttributes' result first, and the children must be written before
        // endElement so they nest inside this element.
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
      // A non-SessionContext value fails this cast, and a null value fails at getSessionID with a
      // NullPointerException.
      SessionContext bean = (SessionContext) value;
      QName propQName;
      Object propValue;

      propQName = QName_2_27;
      propValue = bean.getSessionID();
      // A null sessionID, or a context asking for xsi:type, goes through context.serialize as
      // xsd:string, which avoids calling toString on null. Otherwise it is written as a bare text
      // element.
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

      propQName = QName_2_28;
      // The primitive int is boxed so it can be passed as an Object. It is never null, so expires
      // is written on every call as xsd:int.
      propValue = new Integer(bean.getExpires());

      context.serialize(propQName, null, 
                      propValue,
                      QName_3_29, 
                      true, 
                      null);

      propQName = QName_2_5;
      propValue = bean.getExtensions();
      // A null or empty extensions array writes nothing. Otherwise each entry becomes its own
      // extensions element typed Extension, in index order.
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


	public static final QName QName_3_29 = 
	  com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "int");


	public static final QName QName_2_28 = 
	  com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "expires");


	public static final QName QName_2_27 = 
	  com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "sessionID");


	public static final QName QName_3_3 = 
	  com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");
}
