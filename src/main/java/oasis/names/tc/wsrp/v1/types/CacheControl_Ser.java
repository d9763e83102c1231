/*
 * Writes a CacheControl bean as one XML element with no attributes and the children expires,
 * userScope, validateTag and extensions, in that order. serialize opens the element, addElements
 * fetches each bean property and passes it to the SerializationContext, and then the element is
 * closed. The trailing QName constants name the children and their schema types.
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

public class CacheControl_Ser extends BeanSerializer
{
  public CacheControl_Ser(Class _javaType, QName _xmlType, TypeDesc _typeDesc)
  {
    super(_javaType, _xmlType, _typeDesc);
  }

  public void serialize(QName name, Attributes attributes, Object value,
                        SerializationContext context)
    throws IOException
  {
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
    CacheControl bean = (CacheControl)value;
    QName propQName = QName_2_28;
    // expires is a primitive int, so it is boxed to pass as an Object. It is written on every
    // call, so an expires of 0 still yields an expires element holding 0, typed xsd:int.
    Object propValue = new Integer(bean.getExpires());
    context.serialize(propQName, null, propValue, QName_3_29, true, null);
    propQName = QName_2_89;
    propValue = bean.getUserScope();
    // A non-null userScope is written as plain text when no xsi:type is needed. Otherwise it goes
    // through serialize as xsd:string with true as the fifth argument, whereas validateTag below
    // passes false.
    if ((propValue != null) && !context.shouldSendXSIType())
    {
      context.simpleElement(propQName, null, propValue.toString());
    }
    else
    {
      context.serialize(propQName, null, propValue, QName_3_3, true, null);
    }
    propQName = QName_2_90;
    propValue = bean.getValidateTag();
    // Same choice as for userScope: plain text when the value is non-null and no type is wanted,
    // otherwise serialize with xsd:string.
    if ((propValue != null) && !context.shouldSendXSIType())
    {
      context.simpleElement(propQName, null, propValue.toString());
    }
    else
    {
      context.serialize(propQName, null, propValue, QName_3_3, false, null);
    }
    propQName = QName_2_5;
    propValue = bean.getExtensions();
    // Each item of a non-null extensions array gets its own element typed Extension. A null array
    // adds nothing, and a three-item array adds three extensions elements.
    if (propValue != null)
    {
      for (int i = 0; i < Array.getLength(propValue); i++)
      {
        context.serialize(propQName, null, Array.get(propValue, i), QName_2_7,
                          true, null);
      }
    }
  }
  /** Field QName_2_5 */
  public static final QName QName_2_5 =
    QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "extensions");
  /** Field QName_2_90 */
  public static final QName QName_2_90 =
    QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "validateTag");
  /** Field QName_2_89 */
  public static final QName QName_2_89 =
    QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "userScope");
  /** Field QName_2_7 */
  public static final QName QName_2_7 =
    QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "Extension");
  /** Field QName_3_29 */
  public static final QName QName_3_29 =
    QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "int");
  /** Field QName_2_28 */
  public static final QName QName_2_28 =
    QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "expires");
  /** Field QName_3_3 */
  public static final QName QName_3_3 =
    QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");
}
