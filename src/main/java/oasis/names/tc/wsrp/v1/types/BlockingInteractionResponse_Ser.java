/*
 * Writes a BlockingInteractionResponse as one XML element with no attributes and up to three
 * children: updateResponse, redirectURL and extensions, in that order. serialize opens the
 * element, addElements reads each property from the bean and hands it to the SerializationContext,
 * and then the element is closed. The QName constants at the end name each child element and its
 * schema type.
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

public class BlockingInteractionResponse_Ser extends BeanSerializer
{
  public BlockingInteractionResponse_Ser(Class _javaType, QName _xmlType,
                                         TypeDesc _typeDesc)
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
    // The cast throws ClassCastException if value is not a BlockingInteractionResponse.
    BlockingInteractionResponse bean = (BlockingInteractionResponse)value;
    QName propQName = QName_2_126;
    Object propValue = bean.getUpdateResponse();
    // The fifth argument is false here and for redirectURL, the two single-valued fields the
    // helper marks minOccurs 0, but true for each extensions item below.
    context.serialize(propQName, null, propValue, QName_2_128, false, null);
    propQName = QName_2_127;
    propValue = bean.getRedirectURL();
    // A non-null URL becomes a plain text element when the context needs no xsi:type. A null
    // value, or a context that wants type attributes, goes through the full serialize call with
    // xsd:string as the type.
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
    // A null array writes nothing. Otherwise each item becomes its own extensions element, so an
    // array of two gives two sibling extensions elements and an empty array gives none.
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
  /** Field QName_2_127 */
  public static final QName QName_2_127 =
    QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "redirectURL");
  /** Field QName_2_126 */
  public static final QName QName_2_126 =
    QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "updateResponse");
  /** Field QName_2_7 */
  public static final QName QName_2_7 =
    QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "Extension");
  /** Field QName_2_128 */
  public static final QName QName_2_128 =
    QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "UpdateResponse");
  /** Field QName_3_3 */
  public static final QName QName_3_3 =
    QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");
}
