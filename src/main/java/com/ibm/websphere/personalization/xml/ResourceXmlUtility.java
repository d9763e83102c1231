package com.ibm.websphere.personalization.xml;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.resources.IMVResource;
import com.ibm.websphere.personalization.resources.Resource;
import com.ibm.websphere.personalization.utils.SpectUtility;

import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.StringWriter;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import org.apache.xerces.dom.TextImpl;
import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Utility functions to help turn EJB resources into XML resources and vice versa
 */
public class ResourceXmlUtility {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, " +
	"(C) Copyright Example Vendor - All Rights reserved.";

	private static final Logger log = LogFactory.getLog(ResourceXmlUtility.class);
        public static final String xmlVersion = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";

	private ResourceXmlUtility(){
	}	

	/**
	 *
	 * Convert a bean into an xml stream.
	 *
	 * @param beanObj - a virtual resource bean to be written as xml
	 * @return an xml representation of the bean
	 */
	public static String createXMLFromObject( Resource beanObj ){
           return createXMLFromObject(beanObj,null);
	}
	/**
	 *
	 * Convert a bean into an xml stream.
	 *
	 * @param beanObj - a virtual resource bean to be written as xml
	 * @return an xml representation of the bean
	 */
	public static String createXMLFromObject( Resource beanObj, String resourceId ){
		if (beanObj == null) return null;

		StringWriter strWriter = new StringWriter();
		PrintWriter writer = new PrintWriter(strWriter);
		writer.println(xmlVersion);

		try {
			// get the name of the bean where the class name contains a $,
			// make it a _x0333_
			String beanName = beanObj.getClass().getName();
			beanName = beanName.replaceAll("\\$","_x0333_");

			// opening tag of the element is the type
			writer.println("<" + beanName + ">");

			BeanInfo bifo = Introspector.getBeanInfo(beanObj.getClass());
			BeanDescriptor bdesc = bifo.getBeanDescriptor();

			// get the description if it exists
			String description = bdesc.getShortDescription();
			if(description!=null)
				writer.println(" <description>" + escapeStringForXML(description) + "</description>");

			// get the display name if it exists
			String displayName = bdesc.getDisplayName();
			if(displayName!=null)
				writer.println(" <displayName>" + escapeStringForXML(displayName) + "</displayName>");

			// set the values of the bean
                        createPropertiesSection(beanObj,resourceId,writer);

			// closing tag of the element is the bean type
			writer.println("</" + beanName + ">");
		} catch (Exception exc) {
                        // if one of the attributes or the whole xml blob is not created, send back a blob with all attributes missing
			System.out.println("createXMLFromObject: " + exc);
                }

		return strWriter.getBuffer().toString();
	}

	/**
	 *
	 * Create properties section.
	 *
	 * @param beanObj - a virtual resource bean to be written as xml
	 * @param writer - the writer to write to
	 */
	public static void createPropertiesSection(Resource beanObj, String resourceId, PrintWriter writer){
                try {
		BeanInfo bifo = Introspector.getBeanInfo(beanObj.getClass());
		PropertyDescriptor[] properties = bifo.getPropertyDescriptors();
                Resource resource = beanObj;
                if (resourceId == null)
                    resourceId = resource.getId();
                if (resourceId != null) {
                    writer.println("  <properties resourceId=\"" + escapeStringForXML(resourceId) + "\" wpcpVersion=\"" + escapeStringForXML("6.0") + "\">");
                }
                else
                    writer.println("  <properties wpcpVersion=\"" + escapeStringForXML("6.0") + "\">");

			Object propValue;
                        boolean simpleType;
			Object[] emptyParm = new Object[0];

			for (int i = 0; i < properties.length; i++){
                                simpleType = true;
                                // get the property information
				PropertyDescriptor propertyDescriptor = properties[i];
				String propName = propertyDescriptor.getName();
				// if the property is "Class", skip it
                                if ( "class".equals(propName) )
                                    continue;
				Class propTypeClass = propertyDescriptor.getPropertyType();
				String propType = propTypeClass.getName();

                                // if the property is an array, get the array type
                                if (propTypeClass.isArray()) {
                                    String componentPropType = propTypeClass.getComponentType().getName();
                                    propType = componentPropType;
                                    simpleType = SpectUtility.isSimpleType(componentPropType);
                                }

				Method readMethod = propertyDescriptor.getReadMethod();
                                Boolean isTransient = (Boolean)propertyDescriptor.getValue("ibmwcp.transient");
				if (isTransient == null || !isTransient.booleanValue()) {
                                    propValue = null;
                                    // if there is a read method, get the value from the bean
                                    if (readMethod != null) {
					propValue = readMethod.invoke(beanObj, emptyParm);
                                    }
					if (propValue == null) {
                                                //don't set the type -- let updateBean figure out what it is.
						writer.println("    <property name=\"" + escapeStringForXML(propName) + "\"/>");
					} else {
						// <property name="myname" [array="true"] type="String" [simpleType="true/false"]>value</property>
                                                writer.print("    <property name=\"" + escapeStringForXML(propName) + "\" type=\"" + propType + "\"");
                                                if (propTypeClass.isArray()) {
                                                  writer.println(" array=\"true\" simpleType=\"" + simpleType + "\">");
                                                  // if the array is not null, render all of the values
                                                  if (propValue != null && propType.length()>2) {
                                                     int arrayLength = Array.getLength(propValue);
                                                     for (int j=0;j<arrayLength;j++) {
                                                        Object arrayValue = Array.get(propValue, j);
                                                        if (arrayValue == null) {
                                                            writer.println("      <arrayValue index=\"" +j+ "\" isNull=\"true\"/>");
                                                        } else if (!simpleType) {
                                                            // if the array type is not simple, create each of the non-simple properties in the array
                                                                writer.println("      <arrayValue index=\"" +j+ "\">");
				                                createNestedPropertiesSection(arrayValue,writer);
                                                                writer.println("      </arrayValue>");
                                                        } else if (arrayValue != null)
                                                            writer.println("      <arrayValue index=\"" +j+ "\">" + escapeStringForXML(arrayValue.toString()) + "</arrayValue>");
                                                        else
                                                            writer.println("      <arrayValue index=\"" +j+ "\">" + "</arrayValue>");
                                                     }
                                                  }
                                                  writer.println("    </property>");
                                                } else {
                                                    writer.print(">");
                                                    if (propValue != null) {
                                                        if (!simpleType) {
                                                            // if the property type is not simple, create each of the non-simple properties
				                            createNestedPropertiesSection(propValue,writer);
                                                        } else {
                                                            // escape the text of the property value and write it
                                                            writer.print(escapeStringForXML(propValue.toString()));
                                                        }
                                                    }
                                                    writer.println("</property>");
                                                }
					}
				}
			}
                        addDynamicProperties(beanObj, writer);
			writer.println("  </properties>");
		} catch (Exception e){
			log.error( ResourceXmlUtility.class.getName(), "createPropertiesSection", "unable to write properties", e );
		}
	} // end createPropertiesSection()
	/**
	 *
	 * Create a nested set of properties
	 *
	 * @param beanObj - a virtual resource bean value 
	 * @param writer - the writer to write to
	 */
	private static void createNestedPropertiesSection(Object beanObj, PrintWriter writer){
		try {
                        if (beanObj != null) {
			BeanInfo bifo = Introspector.getBeanInfo(beanObj.getClass());
			PropertyDescriptor[] properties = bifo.getPropertyDescriptors();

			Object propValue;
			Object[] emptyParm = new Object[0];

			for (int i = 0; i < properties.length; i++){
				PropertyDescriptor propertyDescriptor = properties[i];
				String propName = propertyDescriptor.getName();
				Class propTypeClass = propertyDescriptor.getPropertyType();
				String propType = propTypeClass.getName();
				Method readMethod = propertyDescriptor.getReadMethod();
				propValue = null;
				if (readMethod != null) {
					propValue = readMethod.invoke(beanObj, emptyParm);
				}
				if (propValue == null) {
					propValue=""; // catch the null values here
                                }
                                // <property name="myname" type="String">value</property>
					writer.println("       <property name=\"" + escapeStringForXML(propName) + "\" type=\"" + propType + "\">" + escapeStringForXML(propValue.toString()) + "</property>");
                        }
		  }
		} catch (Exception e){
			log.error( ResourceXmlUtility.class.getName(), "createNestedPropertiesSection", "can't write nested properties", e );
		}
	} // end createNestedPropertiesSection()

	/**
	 *
	 * Convert an Inputstream into an EJB.
	 *
	 * @param inputStream - the inputstream that contains the xml representation of the EJB
	 * @return a bean of type Object with the values set from the stream
	 */
        public static Object createResourceFromXML( Reader inputStream, Object bean, ClassLoader loader ){
            return createResourceFromXML(inputStream,null,bean,loader);
        }
	/**
	 *
	 * Convert an Inputstream into an EJB.
	 *
	 * @param inputStream - the inputstream that contains the xml representation of the EJB
	 * @return a bean of type Object with the values set from the stream
	 */
	public static Object createResourceFromXML( Reader inputStream, String beanName, Object bean, ClassLoader loader ){
		if(log.isEntryExitEnabled()) 
			log.entering(ResourceXmlUtility.class.getName(), "createResourceFromXML", new Object [] {inputStream, beanName, bean});

		Object beanObj = null;
                
		try {
                        DOMParser parser = new DOMParser();
                        // do not resolve external entities or load external DTDs
                        parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
                        parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                        parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
                        InputSource inputSource = new InputSource(inputStream);
                        parser.parse(inputSource);
                        Document document = parser.getDocument();

			// get the documentElement node 
			Node docElement = document.getDocumentElement();

			// get the name of the element.  It will be a string name which is the class
			if (beanName == null)
                            beanName =  docElement.getNodeName();
                        beanName = beanName.replaceAll("_x0333_","\\$");

                        if (log.isDebugEnabled())
			log.debug("createResourceFromXML", "beanName", beanName);

			// get all of the "properties" elements and
	 		NodeList elements = document.getElementsByTagName("properties");
				 
			// get the first one since we know we have only one
			Node propertiesNode = elements.item(0);
                        beanObj = createResourceFromNode(propertiesNode,beanName,false,bean,loader);

		} catch (Exception e){
			log.error( ResourceXmlUtility.class.getName(), "createResourceFromXML", "can't create resource from xml", e );

			beanObj = null;
		}

		if(log.isEntryExitEnabled())
			log.exiting(ResourceXmlUtility.class.getName(), "createResourceFromXML", beanObj);

		return beanObj;
	} // end createResourceFromXML()

        private static Object createResourceFromNode(Node propertiesNode, String beanName, boolean nestedProperties, Object bean, ClassLoader loader) {
		Object beanObj = null;
		Class beanClass;
		try {
                        NamedNodeMap propsAttrs = propertiesNode.getAttributes();
                        Node residNode = propsAttrs.getNamedItem("resourceId");
                        String resId = null;
                        if (residNode != null)
                             resId = residNode.getNodeValue();

                        // instantiate the bean if not already set
                        if (bean != null)
                            beanObj = bean;
                        else
			    beanObj = instantiateResourceObject(beanName,resId,loader);
			if (beanObj == null)
				return null;

			Map parameters = new HashMap();
			Map dynamicParameters = new HashMap();

			// use a HashMap to set the properties of the bean

			String propName;
			String propValue;

			// now fill in all of its attributes
			NodeList propertyNodes = propertiesNode.getChildNodes();
			for (int index=0; index<propertyNodes.getLength(); index++) {
				Node propNode = propertyNodes.item(index);
				if (propNode.getNodeType() == Node.ELEMENT_NODE && propNode.getNodeName().equals("property")) {
					propValue = null;

					NamedNodeMap propAttrs = propNode.getAttributes();
					Node nameAttrNode = propAttrs.getNamedItem("name");
                                        boolean fPropertyNotNull = propAttrs.getNamedItem("type")!=null;
					propName = nameAttrNode.getNodeValue().trim();

                                        boolean simpleType = true;
                                        if (fPropertyNotNull) {
                                            propValue = "";  
                                            Node arrayAttrNode = propAttrs.getNamedItem("array");
                                            if (arrayAttrNode == null) {
                                                if (propNode.getChildNodes().item(0)!=null)
 					            propValue = propNode.getChildNodes().item(0).getNodeValue();
                                            } else {
                                                // if this is a top-level (not nested) property, get the simple type value
                                                if (!nestedProperties) {
                                                    Node simpleTypeAttrNode = propAttrs.getNamedItem("simpleType");
                                                    if (simpleTypeAttrNode != null) {
                                                        simpleType = Boolean.TRUE.toString().equals(simpleTypeAttrNode.getNodeValue().trim());
                                                    }
                                                }
					        StringBuffer arrayBuffer = new StringBuffer();
                                                NodeList arrayNodes = propNode.getChildNodes();
                                                for (int arrayIndex=0;arrayIndex < arrayNodes.getLength();arrayIndex++) {
                                                    Node arrayNode = arrayNodes.item(arrayIndex);
				                    if (arrayNode.getNodeType() == Node.ELEMENT_NODE) {
                                                        if (!simpleType) {
                                                            // if the type is not simple, recurse to add the nested object to the array
                                                            Node typeAttrNode = propAttrs.getNamedItem("type");
                                                            String propType = typeAttrNode.getNodeValue().trim();
                                                            Object associationObj = createResourceFromNode(arrayNode, propType, true, null, loader);
                                                            // if this is an IMV, add the association object to the appropriate property
                                                            if (beanObj instanceof IMVResource && associationObj!=null) {
                                                                ((IMVResource)beanObj).addMultiValuePropertyValue(propName, associationObj);
                                                            }
                                                        } else {
                                                            String arrayValue="";
 					                    if (arrayNode.getChildNodes().item(0)!=null)
 					                        arrayValue = arrayNode.getChildNodes().item(0).getNodeValue().trim();
                                                            arrayBuffer.
                                                            append(arrayValue).append(";");
                                                        }
                                                    }
                                                }
                                                propValue = arrayBuffer.toString();
                                            }
                                        }

                                     if (propValue!=null) {
					 if (simpleType) {
 					     parameters.put(propName,propValue);
                                         }
                                     } else {
 					    parameters.put(propName, propValue);
                                     } 

				} else if (propNode.getNodeType() == Node.ELEMENT_NODE && propNode.getNodeName().equals("dynamic_property") && beanObj instanceof Resource) {

                                        Resource resObj = (Resource)beanObj;

                                        Object dynamicPropValue = null;

					NamedNodeMap propAttrs = propNode.getAttributes();
					Node nameAttrNode = propAttrs.getNamedItem("name");
					propName = nameAttrNode.getNodeValue().trim();

                                        boolean simpleType = true;
                                        Node arrayAttrNode = propAttrs.getNamedItem("array");
                                        if (arrayAttrNode == null) {
                                           Node typeAttrNode = propAttrs.getNamedItem("type");
                                           if (typeAttrNode != null) {
                                              String dynamicPropType = typeAttrNode.getNodeValue().trim();

                                              if (propNode.getChildNodes().item(0)!=null) {
                                                  dynamicPropValue = SpectUtility.getObjectFromString(dynamicPropType, propNode.getChildNodes().item(0).getNodeValue());
                                              }
                                           }
                                        } else {
                                                // if this is a top-level (not nested) property, get the simple type value
                                                if (!nestedProperties) {
                                                    Node simpleTypeAttrNode = propAttrs.getNamedItem("simpleType");
                                                    if (simpleTypeAttrNode != null) {
                                                        simpleType = Boolean.TRUE.toString().equals(simpleTypeAttrNode.getNodeValue().trim());
                                                    }
                                                }
					        ArrayList arrayValues = new ArrayList();
                                                String componentType = propAttrs.getNamedItem("type").getNodeValue().trim();
                                                NodeList arrayNodes = propNode.getChildNodes();
                                                for (int arrayIndex=0;arrayIndex < arrayNodes.getLength();arrayIndex++) {
                                                    Node arrayNode = arrayNodes.item(arrayIndex);
				                    if (arrayNode.getNodeType() == Node.ELEMENT_NODE) {
                                                        if (!simpleType) {
                                                            // if the type is not simple, recurse to add the nested object to the array
                                                            Node typeAttrNode = propAttrs.getNamedItem("type");
                                                            String propType = typeAttrNode.getNodeValue().trim();
                                                            Object associationObj = createResourceFromNode(arrayNode, propType, true, null, loader);
                                                            // if this is an IMV, add the association object to the appropriate property
                                                            if (beanObj instanceof IMVResource && associationObj!=null) {
                                                                ((IMVResource)beanObj).addMultiValuePropertyValue(propName, associationObj);
                                                            }
                                                        } else {
                                                            String arrayValue="";
 					                    if (arrayNode.getChildNodes().item(0)!=null)
 					                        arrayValue = arrayNode.getChildNodes().item(0).getNodeValue().trim();
                                                            arrayValues.add(SpectUtility.getObjectFromString(componentType, arrayValue));
                                                        }
                                                    }
                                                }
                                                // simple values are stored as an array of the written type; a primitive type gives its wrappers
                                                if (simpleType) {
                                                    Class componentClass = Object.class;
                                                    try {
                                                        componentClass = Class.forName(componentType);
                                                    } catch (ClassNotFoundException cnfe) {
                                                    }
                                                    resObj.put(propName, arrayValues.toArray((Object[]) Array.newInstance(componentClass, arrayValues.size())));
                                                }
                                                continue;
                                        }

                                        if (log.isDebugEnabled()) {
				                log.debug("createResourceFromNode", "prop=value", new Object [] {propName,dynamicPropValue});
                                        }
					resObj.put(propName, dynamicPropValue);
				}
			}

			// build the bean
                        beanClass = null;
                        if (loader != null)
			    beanClass = Class.forName(beanName, true, loader);
                        else
			    beanClass = Class.forName(beanName);
			BeanInfo bifo = Introspector.getBeanInfo(beanClass);
			PropertyDescriptor[] properties = bifo.getPropertyDescriptors();
			// here's where the magic happens
			SpectUtility.updateBean2(beanObj, properties, parameters);
		} catch (Exception e){
			log.error( ResourceXmlUtility.class.getName(), "createResourceFromNode", "can't load resource from xml", e );
			beanObj = null;
                }
                return beanObj;
        } // end createResourceFromNode()
	/**
	 *
	 * Create dynamic properties for user defined properties of a bean that extends the base Resource class.
	 *
	 * @param resource - a bean that extends the base Resource class
	 * @param writer - the writer to write to
	 */
	 public static void addDynamicProperties(Resource resource, PrintWriter writer ){
		try {
			Enumeration keys = resource.keys();
			Object key;
			Object propValue;
                        boolean simpleType;
			while (keys.hasMoreElements() ){
                                simpleType = true;
				key = keys.nextElement();
				propValue = resource.get(key.toString());
				String propName = (String)key;
                                if (propValue == null) {
		                       writer.println("    <dynamic_property name=\"" + escapeStringForXML(propName) + "\"/>");
                                       continue;
                                } else {
				Class propTypeClass = propValue.getClass();
				String propType = propTypeClass.getName();

                                // if the property is an array, get the array type
                                if (propTypeClass.isArray()) {
                                    String componentPropType = propTypeClass.getComponentType().getName();
                                    propType = componentPropType;
                                    simpleType = SpectUtility.isSimpleType(componentPropType);
                                }

                                // <dynamic_property name="myname" type="String" [array="true" simpleType="true/false"]>value</dynamic_property>
				writer.print("    <dynamic_property name=\"" + escapeStringForXML(propName) + "\" type=\"" + propType + "\"");
                                if (propTypeClass.isArray()) {
                                  writer.println(" array=\"true\" simpleType=\"" + simpleType + "\">");
                                  // if the array is not null, render all of the values
                                  if (propValue != null && propType.length()>2) {
                                     int arrayLength = Array.getLength(propValue);
                                                for (int j=0;j<arrayLength;j++) {
                                                    Object arrayValue = Array.get(propValue, j);
                                                    if (!simpleType) {
                                                        // if the array type is not simple, create each of the non-simple properties in the array
                                                            writer.println("      <arrayValue index=\"" +j+ "\">");
				                            createNestedPropertiesSection(arrayValue,writer);
                                                            writer.println("      </arrayValue>");
                                                    } else if (arrayValue != null)
                                                        writer.println("      <arrayValue index=\"" +j+ "\">" + escapeStringForXML(arrayValue.toString()) + "</arrayValue>");
                                                    else
                                                        writer.println("      <arrayValue index=\"" +j+ "\">" + "</arrayValue>");
                                                }
                                  }
                                  writer.println("    </dynamic_property>");
                                } else {
                                    writer.print(">");
                                    if (propValue != null) {
                                        if (!simpleType) {
                                            // if the property type is not simple, create each of the non-simple properties
				                            createNestedPropertiesSection(propValue,writer);
                                        } else {
                                            // escape the text of the property value and write it
                                            writer.print(escapeStringForXML(propValue.toString()));
                                        }
                                    }
                                    writer.println("</dynamic_property>");
                                }
                         }
                       }
		} catch (Exception e){
			log.error( ResourceXmlUtility.class.getName(), "addDynamicProperties", "can't write dynamic properties", e );
		}
        } // end addDynamicProperties()

        /**
         * escape the input string encoding all non-alpha/numeric chars into the appropriate entity encoding
         * @param s String the string to parse
         * @return String the encoded string
         */
        public static String escapeStringForXML(String s) {
            StringBuffer out = new StringBuffer();
            char c;

            if (s != null) {
                for (int i = 0; i < s.length(); i++) {
                    c = s.charAt(i);
                    switch(c) {
                        case '"': out.append("&quot;"); break;
                        case '\n': out.append(c); break;
                        case '&': out.append("&amp;"); break;
                        case '<': out.append("&lt;"); break;
                        case '>': out.append("&gt;"); break;
                        default:
                            if (Character.isHighSurrogate(c) && i + 1 < s.length() && Character.isLowSurrogate(s.charAt(i + 1)))
                                out.append("&#").append(s.codePointAt(i++)).append(";");
                            else if (!Character.isLetterOrDigit(c))
                                out.append("&#").append((int)c).append(";");
                            else
                                out.append(c);
                        break;
                    }
                }
            }
            return out.toString();
        }

	/**
	 *
	 * Remove XML comment nodes as well since they're just clutter and annoying..
	 *
	 * @param n - the node to recurse to remove all comments
	 */
        public static void removeComments(Node n) {
            if (n == null)
                return;

            Node currentChild = n.getFirstChild();

            while (currentChild != null) {
                // drop comment nodes
                if (currentChild.getNodeType() == Node.COMMENT_NODE) {
                    Node dChild = currentChild;
                    currentChild = currentChild.getNextSibling();
                    n.removeChild(dChild);
                } else {
                    removeComments(currentChild);
                    currentChild = currentChild.getNextSibling();
                }
            }
        } // end removeComments()

	/**
	 * seems to be some sort of a bug with ignorableWhitespace.
	 * So here is my work around, lets get all whitespaces, and text node that has empty value, and remove them.
	 *
	 * @param n - the node to recurse to remove all empty whitespace nodes
	 */
        public static void removeWhitespaceNodes(Node n) {
            if (n == null)
                return;

            String trimmedValue = null;
            Node currentChild = n.getFirstChild();

            while (currentChild != null) {
                if (currentChild.getNodeType() == Node.TEXT_NODE) {
                    if (((TextImpl)currentChild).isIgnorableWhitespace()) {
                        Node dChild = currentChild;
                        currentChild = currentChild.getNextSibling();
                        n.removeChild(dChild);
                    } else {
                        trimmedValue = null;
                        try {
                            trimmedValue = currentChild.getNodeValue().trim();
			}
			catch(Exception e){ }
                        if (trimmedValue != null && trimmedValue.equals("")) {
                            Node dChild = currentChild;
                            currentChild = currentChild.getNextSibling();
                            n.removeChild(dChild);
                        } else {
                            currentChild = currentChild.getNextSibling();
                        }
                    }
                } else {
                    removeWhitespaceNodes(currentChild);
                    currentChild = currentChild.getNextSibling();
                }
            }
        } // end removeWhitespaceNodes()


	/**
	 *
	 * Instantiate an instance of the specified resource class.
	 * First tries to call the constructor that takes a String id
	 * Then tries to call the default constructor.
	 *
	 * @param beanName - the class name of the resource
	 * @param resourceId - the id of the bean, may be null
	 */
	public static Object instantiateResourceObject(String beanName, String resourceId){
		return instantiateResourceObject(beanName, resourceId, null);
	}

	private static Object instantiateResourceObject(String beanName, String resourceId, ClassLoader loader){
		if(log.isEntryExitEnabled())
			log.entering(ResourceXmlUtility.class.getName(), "instantiateResourceObject", new Object [] {beanName, resourceId});

		Object beanObj = null;
		Class beanClass = null;

		// get the class
                try{
                        if (loader != null)
                            beanClass = Class.forName(beanName, true, loader);
                        else
                            beanClass = Class.forName(beanName);
                } catch (ClassNotFoundException cnfe){
                        log.debug("instantiateResourceObject", "bean class not found", cnfe);
                        return null;
                }

		// try to call the constructor that takes an id
		try {
                    if (log.isDebugEnabled())
			log.debug("instantiateResourceObject", "attempting to instantiate via constructor(String)");
			Constructor ctor = beanClass.getConstructor(new Class [] {String.class});
			beanObj = ctor.newInstance(new Object[] {resourceId});
		}
		catch (SecurityException s){
			log.debug("instantiateResourceObject", "single argument constructor not accessible via security", s);
		}
		catch (IllegalArgumentException ill){
			log.debug("instantiateResourceObject", "single argument constructor was not given the appropriate arguments", ill);
		}
		catch (NoSuchMethodException nsme) {
			// bean does not have a constructor with a string argument
                }
		catch (InstantiationException ie){
			log.debug("instantiateResourceObject", "resource is an interface or abstract class");
                        return null;
		}
		catch (IllegalAccessException iae){
			log.debug("instantiateResourceObject", "single argument constructor not visible", iae);
		}
		catch (InvocationTargetException ite){
			log.debug("instantiateResourceObject", "the constructor failed during invocation", ite);
		}

		// if no bean, try to call the default constructor
		if (beanObj == null){
                    if (log.isDebugEnabled())
			log.debug("instantiateResourceObject", "try default constructor");
			try{
				beanObj = beanClass.newInstance();
			}
			catch (SecurityException s){
				log.debug("instantiateResourceObject", "default constructor is protected", s);
			}
			catch (InstantiationException ie){
				log.debug("instantiateResourceObject", "resource is an interface or abstract class");
                                return null;
			}
			catch (IllegalAccessException iae){
				log.debug("instantiateResourceObject", "default constructor is not visible", iae);
			}
		}

		if(log.isEntryExitEnabled())
			log.exiting(ResourceXmlUtility.class.getName(), "instantiateResourceObject", beanObj);

		return beanObj;
	}
} // end ResourceXmlUtility
