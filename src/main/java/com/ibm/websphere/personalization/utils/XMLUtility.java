/*
 * Turns JavaBean resources and WPCPMetadata objects into a simple XML layout by introspection, and
 * rebuilds them from that layout with a DOM parser. Writers emit a root element named after the
 * bean's class, an optional description and displayName, and one properties element per bean from
 * createPropertiesSection. Readers take the root element name as the class to load and pass each
 * properties element to createResourceFromNode, which gathers string values and hands them to
 * SpectUtility.updateBean2. Metadata also carries dynamic_property entries and a wpcpVersion
 * attribute, and that attribute decides whether its properties are read back. Smaller helpers
 * write a per-class bean-info description, turn an error document into a Hashtable, escape text
 * and prune comment or whitespace nodes from a DOM; all members are static and share no mutable
 * state.
 */
package com.ibm.websphere.personalization.utils;

import com.ibm.wcm.resources.WPCPMetadata;
import com.ibm.websphere.personalization.resources.IMVResource;
import com.ibm.websphere.personalization.resources.Resource;

import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.xerces.dom.TextImpl;
import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class XMLUtility
{

  private static final String COPYRIGHT =
      "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * Printed first by the createXMLFrom* methods, writeMetadata and writeDebugMetadata;
   * writeLegacyPublishMetadata writes no declaration. It names UTF-8, and writeMetadata(Resource,
   * OutputStream) builds its writer with that encoding.
   */
  public final static String xmlVersion="<?xml version=\"1.0\" encoding=\"UTF-8\"?>";

  // parser that does not resolve external entities or load external DTDs
  private static DOMParser createParser ()
  {
    DOMParser parser = new DOMParser();
    // The features are set one after another inside a single try, so if the parser rejects one,
    // the ones after it keep their defaults and the parser is still returned.
    try
    {
      parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
      parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
    }
    catch (SAXException e)
    {
      // parser does not support these features
    }
    return parser;
  }

  /**
   * createXMLFromObject
   *
   * @param Object beanObj
   * @return String
   */
  public static String createXMLFromObject (Object beanObj)
  {
    // A null bean gives null. The root element is the fully qualified class name, which
    // createResourceFromXML later loads as the class. If introspection throws, the message is
    // printed and whatever text was written so far is returned, without a closing root tag.
    if (beanObj == null)
    {
      return null;
    }
    StringWriter strWriter = new StringWriter();
    PrintWriter out = new PrintWriter(strWriter);
    out.println(xmlVersion);
    try
    {
      String beanName = beanObj.getClass().getName();
      out.println("<" + beanName + ">");
      // FeatureDescriptor falls back from short description to display name to name when none is
      // set, so both elements are normally written even for beans without a BeanInfo.
      BeanInfo bifo = Introspector.getBeanInfo(beanObj.getClass());
      BeanDescriptor bdesc = bifo.getBeanDescriptor();
      String description = bdesc.getShortDescription();
      if (description != null)
      {
        out.println(" <description>" + escapeStringForXML(description) + "</description>");
      }
      String displayName = bdesc.getDisplayName();
      if (displayName != null)
      {
        out.println(" <displayName>" + escapeStringForXML(displayName) + "</displayName>");
      }
      createPropertiesSection(beanObj, out);
      out.println("</" + beanName + ">");
    }
    catch (Exception exc)
    {
      System.out.println("createXMLFromObject: " + exc);
    }
    // Read without a flush: a PrintWriter built on a Writer adds no buffer of its own, so all
    // printed text is already in the StringWriter.
    return strWriter.getBuffer().toString();
  }

  /**
   * createXMLFromObject
   * @param Object beanObj
   * @param OutputStreamWriter outWriter
   */
  public static void createXMLFromObject (Object beanObj, OutputStreamWriter outWriter)
  {
    // Same layout as the String form, written to the caller's writer. The flush happens only on
    // the success path, and nothing is closed; the caller owns outWriter.
    if (beanObj == null)
    {
      return;
    }
    PrintWriter out = new PrintWriter(outWriter);
    out.println(xmlVersion);
    try
    {
      String beanName = beanObj.getClass().getName();
      out.println("<" + beanName + ">");
      BeanInfo bifo = Introspector.getBeanInfo(beanObj.getClass());
      BeanDescriptor bdesc = bifo.getBeanDescriptor();
      String description = bdesc.getShortDescription();
      if (description != null)
      {
        out.println(" <description>" + escapeStringForXML(description) + "</description>");
      }
      String displayName = bdesc.getDisplayName();
      if (displayName != null)
      {
        out.println(" <displayName>" + escapeStringForXML(displayName) + "</displayName>");
      }
      createPropertiesSection(beanObj, out);
      out.println("</" + beanName + ">");
      out.flush();
    }
    catch (Exception exc)
    {
      System.out.println("createXMLFromObject: " + exc);
    }
  }

  /**
   * createXMLFromObjects
   * @param Vector objectList
   * @return String
   */
  public static String createXMLFromObjects (Vector objectList)
  {
    // A null or empty list gives null. The first element alone supplies the root name, description
    // and displayName; every element, the first included, then gets its own properties section.
    // Two beans therefore give one root with two properties elements, which createResourcesFromXML
    // turns back into a two-entry array. The reader makes every entry with the root's class, so
    // the list is expected to hold beans of the first element's class.
    if ((objectList == null) || (objectList.size() == 0))
    {
      return null;
    }
    StringWriter strWriter = new StringWriter();
    PrintWriter out = new PrintWriter(strWriter);
    out.println(xmlVersion);
    Object beanObj = objectList.elementAt(0);
    try
    {
      String beanName = beanObj.getClass().getName();
      out.println("<" + beanName + ">");
      BeanInfo bifo = Introspector.getBeanInfo(beanObj.getClass());
      BeanDescriptor bdesc = bifo.getBeanDescriptor();
      String description = bdesc.getShortDescription();
      if (description != null)
      {
        out.println(" <description>" + escapeStringForXML(description) + "</description>");
      }
      String displayName = bdesc.getDisplayName();
      if (displayName != null)
      {
        out.println(" <displayName>" + escapeStringForXML(displayName) + "</displayName>");
      }
      for (int i = 0; i < objectList.size(); i++)
      {
        createPropertiesSection(objectList.elementAt(i), out);
      }
      out.println("</" + beanName + ">");
    }
    catch (Exception exc)
    {
      System.out.println("createXMLFromObject: " + exc);
    }
    return strWriter.getBuffer().toString();
  }

  /**
   * createXMLFromObjects
   * @param Vector objectList
   * @param OutputStreamWriter outWriter
   */
  public static void createXMLFromObjects (Vector objectList, OutputStreamWriter outWriter)
  {
    // Stream form of the list writer: same layout, flushed after the closing root tag, writer left
    // open.
    if ((objectList == null) || (objectList.size() == 0))
    {
      return;
    }
    PrintWriter out = new PrintWriter(outWriter);
    out.println(xmlVersion);
    Object beanObj = objectList.elementAt(0);
    try
    {
      String beanName = beanObj.getClass().getName();
      out.println("<" + beanName + ">");
      BeanInfo bifo = Introspector.getBeanInfo(beanObj.getClass());
      BeanDescriptor bdesc = bifo.getBeanDescriptor();
      String description = bdesc.getShortDescription();
      if (description != null)
      {
        out.println(" <description>" + escapeStringForXML(description) + "</description>");
      }
      String displayName = bdesc.getDisplayName();
      if (displayName != null)
      {
        out.println(" <displayName>" + escapeStringForXML(displayName) + "</displayName>");
      }
      for (int i = 0; i < objectList.size(); i++)
      {
        createPropertiesSection(objectList.elementAt(i), out);
      }
      out.println("</" + beanName + ">");
      out.flush();
    }
    catch (Exception exc)
    {
      System.out.println("createXMLFromObject: " + exc);
    }
  }

  /**
   * createPropertiesSection
   * @param Object beanObj
   * @param PrintWriter out
   */
  public static void createPropertiesSection (Object beanObj, PrintWriter out)
  {
    try
    {
      // The bean must implement Resource, because its id fills the resourceId attribute. Otherwise
      // the cast below throws, and only the printed exception results, with no properties element
      // at all.
      BeanInfo bifo = Introspector.getBeanInfo(beanObj.getClass());
      PropertyDescriptor[] properties = bifo.getPropertyDescriptors();
      // record the WPCP version the properties were written with
      Resource resource = (Resource)beanObj;
      // wpcpVersion is always written here, so createMetadataFromXML reads the properties of any
      // document this method produced.
      out.println("  <properties resourceId=\"" + escapeStringForXML(resource.getId())+ "\" wpcpVersion=\"" + escapeStringForXML("5.1") + "\">");

      Object[] emptyParm = new Object[0];
      // Introspector also reports the read-only class property from Object, so it is written like
      // any other property.
      for (int i = 0; i < properties.length; i++)
      {
        boolean simpleType = true;
        PropertyDescriptor propertyDescriptor = properties[i];
        String propName = propertyDescriptor.getName();
        Class propTypeClass = propertyDescriptor.getPropertyType();
        String propType = propTypeClass.getName();
        // For array properties the type attribute carries the component type name, and simpleType
        // comes from SpectUtility.isSimpleType on that name. For all other properties simpleType
        // stays true.
        if (propTypeClass.isArray())
        {
          String componentPropType = propTypeClass.getComponentType().getName();
          propType = componentPropType;
          simpleType = SpectUtility.isSimpleType(componentPropType);
        }

        Method readMethod = propertyDescriptor.getReadMethod();
        // A descriptor value ibmwcp.transient of Boolean.TRUE drops the property entirely, so it
        // is neither written nor restored on reading.
        Boolean isTransient = (Boolean)propertyDescriptor.getValue("ibmwcp.transient");
        if ((isTransient != null) && isTransient.booleanValue())
        {
          continue;
        }

        Object propValue = null;
        // Properties with no read method, like null values, are written as an empty string.
        if (readMethod != null)
        {
          propValue = readMethod.invoke(beanObj, emptyParm);
        }
        if (propValue == null)
        {
          propValue = "";
        }
        out.print("    <property name=\"" + escapeStringForXML(propName) + "\" type=\"" + propType + "\"");
        if (propTypeClass.isArray())
        {
          out.println(" array=\"true\" simpleType=\"" + simpleType + "\">");
          // A null array became the empty string above, which is not an array, so such a property
          // is written with no arrayValue children. Each element gets an index attribute. Simple
          // elements are written as escaped toString text, with null as empty, and complex ones as
          // nested property lists.
          if (propType.length() > 2 && propValue.getClass().isArray())
          {
            int arrayLength = Array.getLength(propValue);
            for (int j = 0; j < arrayLength; j++)
            {
              Object arrayValue = Array.get(propValue, j);
              if (! simpleType)
              {
                out.println("      <arrayValue index=\"" + j + "\">");
                createNestedPropertiesSection(arrayValue, out);
                out.println("      " + "</arrayValue>");
              }
              else
              {
                out.println("      <arrayValue index=\"" + j + "\">" + escapeStringForXML(arrayValue == null ? "" : arrayValue.toString()) + "</arrayValue>");
              }
            }
          }
          out.println("    </property>");
        }
        else
        {
          // Non-array values go inline between the tags as the escaped toString of the value.
          out.print(">");
          if (! simpleType)
          {
            createNestedPropertiesSection(propValue, out);
          }
          else
          {
            out.print(escapeStringForXML(propValue.toString()));
          }
          out.println("</property>");
        }
      }
      // Only WPCPMetadata beans get dynamic_property entries. They follow the introspected
      // properties, and createResourceFromNode applies them only when filling a supplied metadata
      // object.
      if (beanObj instanceof WPCPMetadata)
      {
        addDynamicProperties((Resource)beanObj, out);
      }
      out.println("  </properties>");
    }
    catch (Exception exc)
    {
      // An exception ends the section without its closing properties tag; the caller still prints
      // its closing root tag.
      System.out.println("createPropertiesSection: " + exc);
    }
  }

  // for nested objects, write each property as its string value
  private static void createNestedPropertiesSection (Object beanObj, PrintWriter out)
  {
    try
    {
      // Writes one flat property element per introspected property, holding its escaped toString,
      // with no array or transient handling; a null bean writes nothing. On reading,
      // createResourceFromNode makes the declared component type with its no-argument constructor
      // and applies these values.
      if (beanObj != null)
      {
        BeanInfo bifo = Introspector.getBeanInfo(beanObj.getClass());
        PropertyDescriptor[] properties = bifo.getPropertyDescriptors();

        Object[] emptyParm = new Object[0];
        for (int i = 0; i < properties.length; i++)
        {
          PropertyDescriptor propertyDescriptor = properties[i];
          String propName = propertyDescriptor.getName();
          Class propTypeClass = propertyDescriptor.getPropertyType();
          String propType = propTypeClass.getName();
          Method readMethod = propertyDescriptor.getReadMethod();
          Object propValue = null;
          if (readMethod != null)
          {
            propValue = readMethod.invoke(beanObj, emptyParm);
          }
          if (propValue == null)
          {
            propValue = "";
          }
          out.println("       <property name=\"" + escapeStringForXML(propName) + "\" type=\"" + propType + "\">" + escapeStringForXML(propValue.toString()) + "</property>");
        }
      }
    }
    catch (Exception exc)
    {
      System.out.println("createNestedPropertiesSection: " + exc);
    }
  }

  /**
   * createResourcesFromXML
   * @param InputStreamReader inputStream
   * @param ClassLoader loader
   * @return Object
   */
  public static Object createResourcesFromXML (InputStreamReader inputStream, ClassLoader loader)
  {
    // Returns an Object[] with one rebuilt bean per properties element found anywhere in the
    // document, in document order, each made as the class named by the root element. An element
    // that fails to convert leaves null in its slot, and a parse or other failure returns an empty
    // array instead.
    trace ("createResourcesFromXML()", "begin");
    Object beanObj = null;
    Object[] resObjs = new Object[0];
    try
    {
      DOMParser parser = createParser();
      InputSource inputSource = new InputSource(inputStream);
      parser.parse(inputSource);
      Document document = parser.getDocument();
      Node docElement = document.getDocumentElement();
      String beanName = docElement.getNodeName();
      NodeList elements = document.getElementsByTagName("properties");
      trace ("createResourcesFromXML()", "beanName = " + beanName);

      resObjs = new Object[elements.getLength()];

      for (int i = 0; i < elements.getLength(); i++)
      {
        Node propertiesNode = elements.item(i);
        beanObj = createResourceFromNode(propertiesNode, beanName, null, false, loader);
        resObjs[i] = beanObj;
      }
      return resObjs;
    }
    catch (Exception exc)
    {
      System.out.println("createResourcesFromXML: " + exc);
      exc.printStackTrace();
      resObjs = new Object[0];
    }
    return resObjs;
  }

  /**
   * createResourceFromXML
   * @param InputStreamReader inputStream
   * @param ClassLoader loader
   * @return Object
   */
  public static Object createResourceFromXML (InputStreamReader inputStream, ClassLoader loader)
  {
    // Passes a null beanName so the root element name chooses the class.
    return createResourceFromXML(inputStream, null,loader);
  }

  /**
   * createResourceFromXML
   * @param InputStreamReader inputStream
   * @param String beanName
   * @param ClassLoader loader
   * @return Object
   */
  public static Object createResourceFromXML (InputStreamReader inputStream, String beanName, ClassLoader loader)
  {
    // Only the first properties element is used. A non-null beanName overrides the root element
    // name, so a document can be loaded into another class. With no properties element,
    // createResourceFromNode fails on the null node and the result is null.
    trace ("createResourceFromXML()", "begin");
    Object beanObj = null;
    try
    {
      DOMParser parser = createParser();
      InputSource inputSource = new InputSource(inputStream);
      parser.parse(inputSource);
      Document document = parser.getDocument();
      Node docElement = document.getDocumentElement();
      if (beanName == null)
      {
        beanName = docElement.getNodeName();
      }
      trace ("createResourceFromXML()", "beanName = " + beanName);
      NodeList elements = document.getElementsByTagName("properties");
      Node propertiesNode = elements.item(0);
      beanObj = createResourceFromNode(propertiesNode, beanName, null, false, loader);
    }
    catch (Exception exc)
    {
      System.out.println("createResourceFromXML: " + exc);
      exc.printStackTrace();
      beanObj = null;
    }
    return beanObj;
  }

  /**
   * createMetadataFromXML
   * @param InputStreamReader inputStream
   * @param WPCPMetadata metadata
   * @param ClassLoader loader
   * @return Object
   */
  public static Object createMetadataFromXML (InputStreamReader inputStream, WPCPMetadata metadata, ClassLoader loader)
  {
    trace ("createResourceFromXML()", "begin");
    Object beanObj = null;
    String wpcpVersion = null;
    try
    {
      DOMParser parser = createParser();
      InputSource inputSource = new InputSource(inputStream);
      parser.parse(inputSource);
      Document document = parser.getDocument();
      // Metadata is always rebuilt as WPCPMetadata, whatever the root element is called.
      String beanName = "com.ibm.wcm.resources.WPCPMetadata";
      Node docElement = document.getDocumentElement();
      if (beanName == null)
      {
        beanName = docElement.getNodeName();
      }
      trace ("createResourceFromXML()", "beanName = " + beanName);
      NodeList elements = document.getElementsByTagName("properties");
      Node propertiesNode = elements.item(0);
      NamedNodeMap propsAttrs = propertiesNode.getAttributes();

      // When no metadata object is supplied, a new one is made from the resourceId attribute. A
      // missing attribute or an empty id throws, which is caught and yields null.
      if (metadata == null)
      {
        Node residNode = propsAttrs.getNamedItem("resourceId");
        String resId = residNode.getNodeValue();
        trace("createResourceFromXML", "GUID from XML = " + resId);
        if ((resId != null) && (resId.length() > 0))
        {
          metadata = new WPCPMetadata(resId);
        }
        else
        {
          throw new Exception("GUID not found for metadata object");
        }
      }
      // properties are only read when the file carries a WPCP version
      Node versionNode = propsAttrs.getNamedItem("wpcpVersion");
      if (versionNode != null)
      {
        wpcpVersion = versionNode.getNodeValue();
      }
      trace("createResourceFromXML", "XML Version = " + wpcpVersion);
      // With a version present, createResourceFromNode fills the supplied or new metadata in
      // place, copying dynamic_property entries too, and returns it. Without one, the metadata is
      // returned untouched and the properties are ignored.
      if (wpcpVersion != null)
      {
        beanObj = createResourceFromNode(propertiesNode, beanName, metadata, false, loader);
      }
      else
      {
        beanObj = metadata;
      }
    }
    catch (Exception exc)
    {
      System.out.println("createResourceFromXML: " + exc);
      exc.printStackTrace();
      beanObj = null;
    }
    return beanObj;
  }

  /**
   * createResourceFromNode
   * @param Node propertiesNode
   * @param String beanName
   * @param WPCPMetadata
   * @param boolean nestedProperties
   * @param ClassLoader loader
   * @return Object
   */
  private static Object createResourceFromNode (Node propertiesNode, String beanName, WPCPMetadata metadata, boolean nestedProperties, ClassLoader loader)
  {
    // The target comes from one of three sources. In metadata mode it is the supplied
    // WPCPMetadata, filled in place. At top level it comes from SpectUtility.newObject, given
    // beanName and the String resourceId attribute. For nested array elements the class is loaded
    // through loader, or through this class's own loader when loader is null, and made with its
    // no-argument constructor.
    Object beanObj = null;
    try
    {
      if (metadata == null)
      {
        if (! nestedProperties)
        {
          NamedNodeMap propsAttrs = propertiesNode.getAttributes();
          Node residNode = propsAttrs.getNamedItem("resourceId");
          String resId = residNode.getNodeValue();
          beanObj = SpectUtility.newObject(beanName, "java.lang.String", resId, loader);
          if (beanObj == null)
          {
            System.out.println("createResourceFromNode: could not create resource " + beanName + " with " + resId);
            return null;
          }
        }
        else
        {
          try
          {
            if ( loader != null)
            {
              beanObj = Class.forName(beanName, true, loader).newInstance();
            }
            else
            {
              beanObj = Class.forName(beanName).newInstance();
            }
          }
          catch (java.lang.ClassNotFoundException cnfe)
          {
            System.out.println("createResourceFromNode: could not create resource " + beanName);
            return null;
          }
        }
      }
      else
      {
        beanObj = metadata;
      }

      // parameters maps simple property names to string values for updateBean2. dynamic_parameters
      // holds non-empty dynamic_property values, which are applied only to supplied metadata.
      Hashtable parameters = new Hashtable();
      Hashtable dynamic_parameters = new Hashtable();
      NodeList propertyNodes = propertiesNode.getChildNodes();
      for (int index = 0; index < propertyNodes.getLength(); index++)
      {
        Node propNode = propertyNodes.item(index);
        // Whitespace text and any other non-element children between property elements are
        // skipped.
        if (propNode.getNodeType() == Node.ELEMENT_NODE)
        {
          if (propNode.getNodeName().equals("property"))
          {
            String propValue = "";
            NamedNodeMap propAttrs = propNode.getAttributes();
            Node nameAttrNode = propAttrs.getNamedItem("name");
            String propName = nameAttrNode.getNodeValue().trim();
            boolean simpleType = true;
            // An array attribute of any value marks an array property. The simpleType attribute is
            // read only at top level, because nested property lists never contain arrays.
            Node arrayAttrNode = propAttrs.getNamedItem("array");
            if (arrayAttrNode != null)
            {
              if (! nestedProperties)
              {
                Node simpleTypeAttrNode = propAttrs.getNamedItem("simpleType");
                if (simpleTypeAttrNode != null)
                {
                  simpleType = Boolean.TRUE.toString().equals(simpleTypeAttrNode.getNodeValue().trim());
                }
              }
              StringBuffer arrayBuffer = new StringBuffer();
              NodeList arrayNodes = propNode.getChildNodes();
              for (int arrayIndex = 0; arrayIndex < arrayNodes.getLength(); arrayIndex++)
              {
                Node arrayNode = arrayNodes.item(arrayIndex);
                if (arrayNode.getNodeType() == Node.ELEMENT_NODE)
                {
                  // For complex arrays, each element child is rebuilt recursively as an object of
                  // the property's type attribute, with nestedProperties true. The result is added
                  // through addMultiValuePropertyValue only when the bean is an IMVResource. Such
                  // a property is never put in parameters.
                  if (! simpleType)
                  {
                    Node typeAttrNode = propAttrs.getNamedItem("type");
                    String propType = typeAttrNode.getNodeValue().trim();
                    Object associationObj = createResourceFromNode(arrayNode,propType, metadata, true, loader);
                    if (beanObj instanceof IMVResource)
                    {
                      if (associationObj != null)
                      {
                        ((IMVResource)beanObj).addMultiValuePropertyValue(propName, associationObj);
                      }
                    }
                  }
                  else
                  {
                    // For simple arrays, the trimmed first-child text of each element is followed
                    // by a semicolon. Elements a, empty and b give "a;;b;". An element with no
                    // child counts as empty.
                    String arrayValue = "";
                    if (arrayNode.getChildNodes().item(0) != null)
                    {
                      arrayValue = arrayNode.getChildNodes().item(0).getNodeValue().trim();
                    }
                    arrayBuffer.append(arrayValue).append(";");
                  }
                }
              }
              propValue = arrayBuffer.toString();
            }
            else if (propNode.getChildNodes().item(0) != null)
            {
              // A scalar takes its first child node's value untrimmed, unlike names and array
              // values; an empty element keeps the empty string.
              propValue = propNode.getChildNodes().item(0).getNodeValue();
            }
            if (simpleType)
            {
              parameters.put(propName, propValue);
            }
          }
          else if (propNode.getNodeName().equals("dynamic_property"))
          {
            // A dynamic_property counts only when the target is a WPCPMetadata, and an empty value
            // is dropped.
            if (beanObj instanceof WPCPMetadata)
            {
              String propValue = "";
              NamedNodeMap propAttrs = propNode.getAttributes();
              Node nameAttrNode = propAttrs.getNamedItem("name");
              String propName = nameAttrNode.getNodeValue().trim();
              trace ("createResourceFromNode()", "propName = " + propName);
              if (propNode.getChildNodes().item(0) != null)
              {
                propValue = propNode.getChildNodes().item(0).getNodeValue();
              }
              if ((propValue != null) && (! propValue.equals("")))
              {
                trace ("createResourceFromNode()", "propValue = " + propValue);
                dynamic_parameters.put(propName, propValue);
              }
            }
          }
        }
      }
      // The class is resolved again from beanName for introspection, so beanName must name a class
      // that loader can find, even in metadata mode where beanObj is the supplied object.
      Class beanClass = null;
      if (loader != null)
      {
        beanClass = Class.forName(beanName, true, loader);
      }
      else
      {
        beanClass = Class.forName(beanName);
      }
      BeanInfo bifo = Introspector.getBeanInfo(beanClass);
      PropertyDescriptor[] properties = bifo.getPropertyDescriptors();
      SpectUtility.updateBean2(beanObj, properties, parameters);
      // Runs only when a metadata object was passed in. A WPCPMetadata made at top level through
      // newObject collects dynamic values that are then not applied.
      if (metadata != null)
      {
        trace ("createResourceFromNode()", "adding dynamic properties");
        Enumeration keys = dynamic_parameters.keys();
        while (keys.hasMoreElements())
        {
          Object key = keys.nextElement();
          Object value = dynamic_parameters.get(key);
          metadata.put(key.toString(), value);
        }
      }

    }
    catch (Exception exc)
    {
      // Any failure, such as a missing name attribute or an unknown class, is printed and yields
      // null.
      System.out.println("createResourceFromNode: " + exc);
      exc.printStackTrace();
      beanObj = null;
    }
    return beanObj;
  }

  /**
   * createXMLFromBeanInfo
   * @param String beanName
   * @param loader
   * @return String
   */
  public static String createXMLFromBeanInfo(String beanName, ClassLoader loader)
  {
    // Describes a class rather than an instance. It lists its properties sorted by the
    // ibmwcp.columnOrder descriptor value, each with type, description, SpectUtility's maximum
    // length, read method name, array flag and any ibmwcp.type value. A null name gives null; on a
    // failure the text written so far is returned.
    if (beanName == null)
    {
      return null;
    }
    StringWriter strWriter = new StringWriter();
    PrintWriter out = new PrintWriter(strWriter);
    out.println(xmlVersion);
    try
    {
      out.println ("<bean-info beanName=\"" + beanName + "\">");
      Class beanClass = null;
      if ( loader != null)
      {
		  beanClass = Class.forName(beanName, true, loader);
      }
      else
      {
		  beanClass = Class.forName(beanName);
      }
      BeanInfo bifo = Introspector.getBeanInfo(beanClass);
      BeanDescriptor bdesc = bifo.getBeanDescriptor();
      String description = bdesc.getShortDescription();
      if (description != null)
      {
        out.println(" <description>" + escapeStringForXML(description) + "</description>");
      }
      String displayName = bdesc.getDisplayName();
      if (displayName != null)
      {
        out.println(" <displayName>" + escapeStringForXML(displayName) + "</displayName>");
      }

      PropertyDescriptor[] properties = bifo.getPropertyDescriptors();
      PropertyDescriptor primaryPD = SpectUtility.getPrimaryDescriptor(bifo, properties);
      // resourceIdProperty names the descriptor SpectUtility.getPrimaryDescriptor picks, which
      // must not be null here.
      out.println("  <properties resourceIdProperty=\"" + primaryPD.getName() + "\">");
      properties = SpectUtility.sortPropertyDescriptorsBy(properties, "ibmwcp.columnOrder") ;

      for (int i = 0; i < properties.length; i++)
      {
        PropertyDescriptor propertyDescriptor = properties[i];

        String propName = propertyDescriptor.getName();
        String propDesc = propertyDescriptor.getShortDescription();
        Class propTypeClass = propertyDescriptor.getPropertyType();
        String propType = propTypeClass.getName();
        Method readMethod = propertyDescriptor.getReadMethod();
        out.print("    <property name=\"" + propName + "\" type=\"" + propType + "\" description=\"" + escapeStringForXML(propDesc) + "\"");
        out.print(" size=\"" + SpectUtility.getDescriptorMaxLength(propertyDescriptor) + "\"");
        if (readMethod != null)
        {
          out.print(" readMethod=\"" + readMethod.getName() + "\"");
        }
        if (propTypeClass.isArray())
        {
          out.print(" array=\"true\"");
        }
        String fieldType = (String)propertyDescriptor.getValue("ibmwcp.type");
        if (fieldType != null)
        {
          out.print(" wcmType=\"" + fieldType + "\"");
        }

        // enumerationValues is read as a flat Object[] of String triples in the order name, value,
        // description. A six-entry array writes two enumValue elements, each printed as name,
        // description, then value, so its length must be a multiple of three.
        Object [] enumValues = (Object[])propertyDescriptor.getValue("enumerationValues");
        if (enumValues != null)
        {
          out.println (" enumerationValues=\"true\">");
          for (int j = 0; j < enumValues.length; j += 3)
          {
            String name = (String)enumValues[j];
            String value = (String)enumValues[j+1];
            String desc = (String)enumValues[j+2];
            out.println ("      <enumValue name=\"" + escapeStringForXML(name) + "\" description=\"" + escapeStringForXML(desc) + "\" value=\"" + escapeStringForXML(value) + "\" />");
          }
          // With enumValue children, the closing tag goes on its own indented line; otherwise the
          // element closes right after its attributes.
          out.print ("    ");
        }
        else
        {
          out.print (">");
        }
        out.println("</property>");
      }
      out.println("  </properties>");
      out.println("</bean-info>");
    }
    catch (Exception exc)
    {
      System.out.println("createXMLFromBeanInfo: " + exc);
    }
    return strWriter.getBuffer().toString();
  }

  /**
   * readMetadata
   * @param InputStreamReader inputStream
   * @param String beanName
   * @param ClassLoader loader
   * @return WPCPMetadata
   */
  public static WPCPMetadata readMetadata (InputStreamReader inputStream, String beanName, ClassLoader loader)
  {
    trace ("readMetadata()", "begin");
    trace ("readMetadata()", "creating metadata for: " + beanName);
    // Starts from the metadata WPCPMetadata associates with beanName. If that is null,
    // createMetadataFromXML makes a new one from the resourceId attribute. Returns null when
    // parsing or filling fails.
    WPCPMetadata metadata = WPCPMetadata.getWPCPMetadataFromBeanName(beanName);
    metadata = (WPCPMetadata)createMetadataFromXML(inputStream, metadata, loader);
    return metadata;
  }

  /**
   * readMetadata
   * @param InputStreamReader inputStream
   * @param com.ibm.websphere.personalization.resources.Resource resource
   * @param ClassLoader loader
   * @return WPCPMetadata
   */
  public static WPCPMetadata readMetadata (InputStreamReader inputStream, com.ibm.websphere.personalization.resources.Resource resource, ClassLoader loader)
  {
    trace ("readMetadata()", "begin");
    WPCPMetadata metadata = WPCPMetadata.getWPCPMetadataFromResource(resource);
    metadata = (WPCPMetadata)createMetadataFromXML(inputStream, metadata, loader);
    // After reading, a PUBLISHABLE value found in the metadata is copied onto the resource; a null
    // result leaves the resource unchanged.
    String key = "PUBLISHABLE";
    Object value = metadata == null ? null : metadata.get(key);
    if (value != null)
    {
      resource.put(key, value);
    }
    return metadata;
  }

  /**
   * readMetadata
   * @param InputStreamReader inputStream
   * @param WPCPMetadata metadata
   * @param com.ibm.websphere.personalization.resources.Resource resource
   * @param ClassLoader loader
   * @return WPCPMetadata
   */
  public static WPCPMetadata readMetadata (InputStreamReader inputStream, WPCPMetadata metadata, com.ibm.websphere.personalization.resources.Resource resource, ClassLoader loader)
  {
    trace ("readMetadata()", "begin");
    metadata = (WPCPMetadata)createMetadataFromXML(inputStream, metadata, loader);
    String key = "PUBLISHABLE";
    // Same PUBLISHABLE copy as above, but the caller chooses which metadata object is filled.
    Object value = metadata == null ? null : metadata.get(key);
    if (value != null)
    {
      resource.put(key, value);
    }
    return metadata;
  }

  public static WPCPMetadata readMetadata (InputStreamReader inputStream, WPCPMetadata metadata, ClassLoader loader)
  {
    // Fills the given metadata, or a new one made from resourceId when it is null, without
    // touching any resource.
    trace ("readMetadata()", "begin");
    metadata = (WPCPMetadata)createMetadataFromXML(inputStream, metadata, loader);
    return metadata;
  }

  /**
   * writeMetadata
   * @param com.ibm.websphere.personalization.resources.Resource resource
   * @param OutputStream outputStream
   */
  public static void writeMetadata (com.ibm.websphere.personalization.resources.Resource resource, OutputStream outputStream) throws IOException
  {
    // UTF-8 matches the encoding named in xmlVersion.
    java.io.OutputStreamWriter outputStreamWriter = new java.io.OutputStreamWriter(outputStream, "UTF-8");
    writeMetadata(resource,outputStreamWriter);
  }
  /**
   * writeMetadata
   * @param com.ibm.websphere.personalization.resources.Resource resource
   * @param OutputStreamWriter outputStream
   */
  public static void writeMetadata (com.ibm.websphere.personalization.resources.Resource resource, OutputStreamWriter outputStream) throws IOException
  {
    // Uses the createXMLFromObject layout without description elements. Before writing,
    // wcp.parentResourceId defaults to the resource id, and PUBLISHABLE is taken from the resource
    // when the metadata lacks it. These puts change the metadata object itself. The writer is
    // flushed but not closed.
    PrintWriter out = new PrintWriter(outputStream);
    WPCPMetadata metadata = WPCPMetadata.getWPCPMetadataFromResource(resource);
    String beanName = metadata.getClass().getName();
    out.println(xmlVersion);
    out.println("<" + beanName + ">");

    // add the parentResourceId if it is missing
    Object parentId = metadata.get("wcp.parentResourceId");
    if (parentId == null)
    {
       metadata.put("wcp.parentResourceId",resource.getId());
    }
    Object publishable = metadata.get("PUBLISHABLE");
    trace ("writeMetadata()", "publishable = " + publishable);
    if (publishable == null)
    {
      Object value = resource.get("PUBLISHABLE");
      trace ("writeMetadata()", "value = " + value);

      if (value != null)
      {
        metadata.put("PUBLISHABLE",value);
      }
    }

    createPropertiesSection(metadata, out);
    out.println("</" + beanName + ">");
    out.flush();
  }

  /**
   * writeLegacyPublishMetadata
   * @param com.ibm.websphere.personalization.resources.Resource resource
   * @param OutputStream outputStream
   */
  public static void writeLegacyPublishMetadata (com.ibm.websphere.personalization.resources.Resource resource, java.io.OutputStream outputStream) throws IOException
  {
    // Uses the platform default encoding, and the output carries no XML declaration.
    java.io.OutputStreamWriter outputStreamWriter = new java.io.OutputStreamWriter(outputStream);
    writeLegacyPublishMetadata(resource,outputStreamWriter);
  }

  /**
   * writeLegacyPublishMetadata
   * @param com.ibm.websphere.personalization.resources.Resource resource
   * @param OutputStreamWriter outputStream
   */
  public static void writeLegacyPublishMetadata (com.ibm.websphere.personalization.resources.Resource resource, OutputStreamWriter outputStream) throws IOException
  {
    // Writes one resource element with fixed LASTMODIFIED, PROJECTID and WORKSPACE entries, the
    // layout listResourceIdsFromXML reads ids from. Flushed, not closed.
    PrintWriter out = new PrintWriter(outputStream);
    WPCPMetadata metadata = WPCPMetadata.getWPCPMetadataFromResource(resource);
    out.println("<resource id=\"" + escapeStringForXML(String.valueOf(resource.getId())) + "\">");
    out.println("  <metadata name=\"LASTMODIFIED\" type=\"java.lang.Long\">" + metadata.getLastModifiedAslong() + "</metadata>");
    out.println("  <metadata name=\"PROJECTID\" type=\"java.lang.String\">" + escapeStringForXML(String.valueOf(metadata.getProjectID())) + "</metadata>");
    out.println("  <metadata name=\"WORKSPACE\" type=\"java.lang.String\">" + escapeStringForXML(String.valueOf(metadata.getWorkspace())) + "</metadata>");
    out.println("</resource>");
    out.flush();
  }

  /**
   * writeDebugMetadata
   * @param WPCPMetadata metadata
   * @param OutputStream outputStream
   */
  public static void writeDebugMetadata (WPCPMetadata metadata, OutputStream outputStream)
  {
    // Same layout as writeMetadata without its parent id and PUBLISHABLE defaults, in the platform
    // default encoding; flushed, not closed.
    PrintWriter out = new PrintWriter(outputStream);
    String beanName = metadata.getClass().getName();
    out.println(xmlVersion);
    out.println("<" + beanName + ">");
    createPropertiesSection(metadata, out);
    out.println("</" + beanName + ">");
    out.flush();
  }

  /**
   * addDynamicProperties
   * @param com.ibm.websphere.personalization.resources.Resource resource
   * @param PrintWriter out
   */
  public static void addDynamicProperties (com.ibm.websphere.personalization.resources.Resource resource, PrintWriter out)
  {
    try
    {
      // Each key of the resource becomes one dynamic_property element with an escaped name and
      // toString value. If a value is null, the toString call throws, the message is printed and
      // later keys are not written.
      Enumeration keys = resource.keys();
      while (keys.hasMoreElements())
      {
        Object key = keys.nextElement();
        Object value = resource.get(key.toString());
        out.print("    <dynamic_property name=\"" + escapeStringForXML(key.toString()) + "\">");
        out.print(escapeStringForXML(value.toString()));
        out.println("</dynamic_property>");
      }
    }
    catch (Exception exc)
    {
      System.out.println("addDynamicProperties: " + exc);
    }
  }

  /**
   * listResourceIdsFromXML
   * @param InputStream inputStream
   * @return Vector
   * @throws Exception
   */
  public static Vector listResourceIdsFromXML (InputStream inputStream) throws Exception
  {
    // Collects the id attribute of every resource element in document order. removeNamedItem also
    // strips the attribute from the parsed DOM, which is then discarded, and throws a DOMException
    // when a resource element has no id. Unlike the other readers, failures are printed and then
    // rethrown.
    Vector resIdList = new Vector();
    try
    {
      DOMParser parser = createParser();
      InputSource inputSource = new InputSource(inputStream);
      parser.parse(inputSource);
      Document document = parser.getDocument();
      NodeList elements = document.getElementsByTagName("resource");
      for (int i = 0; i < elements.getLength(); i++)
      {
        Node resourceNode = elements.item(i);
        NamedNodeMap resourceAttrs = resourceNode.getAttributes();
        Node residNode = resourceAttrs.removeNamedItem("id");
        String resid = residNode.getNodeValue();
        resIdList.addElement(resid);
      }
      return resIdList;
    }
    catch (Exception exc)
    {
      System.out.println("listResourceIdsFromXML: " + exc);
      exc.printStackTrace();
      throw exc;
    }
  }

  /**
   * convertXMLError
   * @param  String XMLString
   * @return Hashtable
   */
  public static Hashtable convertXMLError(String XMLString)
  {
    // Reads an error document whose root children are message, action and parameter0, parameter1
    // and so on, each holding text. A missing message becomes publishUnknownError and a missing
    // action the empty string, and params holds the parameter texts in order. On a parse failure
    // the table holds whatever was put before the error, possibly nothing.
    Hashtable hashtable = new Hashtable(5);
    String messageText = null;
    String actionText = null;

    try
    {
      DOMParser parser = createParser();
      InputSource inputSource = new InputSource(new StringReader(XMLString));
      parser.parse(inputSource);
      Document document = parser.getDocument();
      Node docElement = document.getDocumentElement();

      NodeList theNodes = docElement.getChildNodes();

      HashMap nodeMap = new HashMap(theNodes.getLength());

      Node tempNode;
      NodeList tempNodeList;

      // Every child is mapped, whitespace text nodes included under the name #text. A repeated
      // name keeps its last occurrence, and an element with no children maps to null, so it counts
      // as missing.
      for (int z = 0; z < theNodes.getLength(); z++)
      {
        tempNode = theNodes.item(z);
        String nodeName = tempNode.getNodeName();

        // map each child element's name to its first child node
        tempNodeList = tempNode.getChildNodes();
        tempNode = tempNodeList.item(0);
        nodeMap.put (nodeName, tempNode);
      }

      Node message = (Node)nodeMap.get("message");
      if (message != null)
      {
        messageText = message.getNodeValue().trim();
      }
      if (messageText == null)
      {
        messageText = "publishUnknownError";
      }
      hashtable.put("message", messageText);

      Node action = (Node)nodeMap.get("action");
      if (action != null)
      {
        actionText  = action.getNodeValue().trim();
      }
      if (actionText == null)
      {
        actionText = "";
      }
      hashtable.put("action", actionText);

      // collect parameter0, parameter1, ... until one is missing
      int i = 0;
      String parameterNumber = "parameter" + i;
      Node parameter = (Node)nodeMap.get(parameterNumber);
      while (parameter != null)
      {
        String parameterText = parameter.getNodeValue().trim();
        if (parameterText == null)
          parameterText = "null";
        hashtable.put(parameterNumber, parameterText);
        i++;
        parameterNumber = "parameter" + i;
        parameter = (Node)nodeMap.get(parameterNumber);
      }

      // Counting stops at the first gap. parameter0, parameter1 and parameter3 give i = 2 and a
      // two-entry params array, and parameter3 is ignored.
      Object[] params = new Object[i];
      for (int j = 0; j < i; j++)
      {
        params[j] = hashtable.get("parameter" + j);
        if (params[j] == null)
          params[j] = new String("null");
      }
      hashtable.put("params", params);

      return hashtable;
    }
    catch (Exception exc)
    {
      System.out.println("XMLUtility::convertXMLError: " + exc);
      exc.printStackTrace();
    }
    return hashtable;
  }
  
   
  public static String escapeStringForXML (String input)
  {
    // Escapes the four markup characters by name and keeps newlines, letters and digits, including
    // non-ASCII letters. Every other char becomes a decimal character reference: a space gives
    // &#32; and a&b gives a&amp;b. A valid surrogate pair becomes one reference for the full code
    // point, with i++ skipping its low half; a lone surrogate gets a reference for its own value.
    // input must not be null.
    StringBuffer converted = new StringBuffer();
    for (int i = 0; i < input.length(); i++)
    {
      char ch = input.charAt(i);
      switch (ch)
      {
        case '&':
          converted.append("&amp;");
          break;
        case '<':
          converted.append("&lt;");
          break;
        case '>':
          converted.append("&gt;");
          break;
        case '"':
          converted.append("&quot;");
          break;
        case '\n':
          converted.append(ch);
          break;
        default:
          if (Character.isHighSurrogate(ch) && i + 1 < input.length() && Character.isLowSurrogate(input.charAt(i + 1)))
            converted.append("&#").append(input.codePointAt(i++)).append(";");
          else if (!Character.isLetterOrDigit(ch))
            converted.append("&#").append( (int)ch).append(";");
          else
            converted.append(ch);

      }
    }
    return converted.toString();
  }

  public static void removeComments(org.w3c.dom.Node n){
    if(n==null)
       return;
    else { //We have a valid Node
    // A comment is unlinked only after currentChild has moved to its sibling, because a removed
    // node no longer has a next sibling. Every other child, element or not, is searched
    // recursively, so comments at any depth below n are removed.
    Node currentChild=n.getFirstChild();
    while (currentChild!=null) {
      if ((currentChild).getNodeType()==org.w3c.dom.Node.COMMENT_NODE) {
        Node dChild=currentChild;
        currentChild=currentChild.getNextSibling();
        n.removeChild(dChild);
      }
      else {
        removeComments(currentChild); //Recurse until done
        currentChild=currentChild.getNextSibling();
      }
    }
    }
  }

  /**
   * remove ignorable and whitespace-only text nodes from the xml document.
   */
  public static void removeWhitespaceNodes(org.w3c.dom.Node n){
    if(n==null)
       return;
    else { //We have a valid Node
    String trimmedValue = null;
    Node currentChild=n.getFirstChild();
    while (currentChild!=null) {
      // Text nodes are cast to the Xerces TextImpl, so the tree must come from the Xerces DOM, as
      // built by the parser createParser returns. Nodes the parser flagged as ignorable
      // whitespace, and nodes that trim to empty, are removed in the same advance-then-remove
      // order as in removeComments. CDATA sections and other node types are recursed into instead.
      if ((currentChild).getNodeType()==org.w3c.dom.Node.TEXT_NODE) {
        if (((TextImpl)currentChild).isIgnorableWhitespace()) {
          Node dChild=currentChild;
          currentChild=currentChild.getNextSibling();
          n.removeChild(dChild);
        }
        else {
          trimmedValue = null;
          try {
            trimmedValue = currentChild.getNodeValue().trim();
          }
          catch (Exception ee) {}

          if (trimmedValue != null && trimmedValue.equals("")) {
            // empty node, treat as ignorable
            Node dChild=currentChild;
            currentChild=currentChild.getNextSibling();
            n.removeChild(dChild);
          }
          else
            currentChild=currentChild.getNextSibling();
        }
      }
      else {
        removeWhitespaceNodes(currentChild); //Recurse until done
        currentChild=currentChild.getNextSibling();
      }
    }
    }
  }

  // tracing is disabled
  public static void trace (String method, String data)
  {
  }
  
}
