/*
 * Turns JavaBeans into XML text through java.beans introspection, and turns such XML back into
 * beans through a Xerces DOM parser. The writers emit a root element named after the bean's class,
 * optional description and displayName elements, and one properties element per bean. Each
 * readable value becomes a property child, with arrayValue children for arrays and
 * dynamic_property children for WPCPMetadata keys. The readers parse the text, take properties
 * elements, create the bean from its resourceId or a no-argument constructor, and hand the
 * gathered name-to-text pairs with the class's descriptors to SpectUtility.updateBean2. The
 * readMetadata and writeMetadata wrappers apply this to WPCPMetadata and move the PUBLISHABLE key
 * between a resource and its metadata; most methods log exceptions and return null, an empty
 * result or the text written before the failure.
 */
package com.ibm.websphere.personalization.utils;

import com.ibm.wcm.resources.WPCPMetadata;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.resources.IMVResource;
import com.ibm.websphere.personalization.resources.Resource;

import java.beans.BeanInfo;
import java.beans.PropertyDescriptor;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * 			
 * Description:  A generic XML utility for converting beans to and from XML
 * 
 */
public class XMLUtility {

	/**
	 * XML declaration printed first by the document writers; it names UTF-8 whatever charset the
	 * target writer actually uses.
	 */
	public static final String xmlVersion = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
	private static final Logger log = LogFactory.getLog(XMLUtility.class);
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724S31, © Copyright Example Corp. 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Returns null for a null bean, otherwise the text built so far, so a failure part-way yields
	 * truncated XML with unclosed elements instead of null, and the cause appears only in the log.
	 * For a bean class a.b.C the text is the declaration, <a.b.C>, the description and displayName
	 * lines, one properties element, then </a.b.C>.
	 */
	public static String createXMLFromObject(Object beanObj) {
		if (beanObj == null)
			return null;

		StringWriter strWriter = new StringWriter();
		PrintWriter writer = new PrintWriter(strWriter);

		writer.println(xmlVersion);

		try {
			String beanName = beanObj.getClass().getName();

			// The fully qualified class name is the root tag; createResourcesFromXML reads this
			// tag back as the class to instantiate, so writer and reader depend on it matching.
			writer.println("<" + beanName + ">");//$NON-NLS-1$ //$NON-NLS-2$

			// With no custom BeanInfo class, the display name defaults to the simple class name
			// and the short description to the display name, so both elements are normally
			// written.
			java.beans.BeanInfo bifo = java.beans.Introspector
					.getBeanInfo(beanObj.getClass());
			java.beans.BeanDescriptor bdesc = bifo.getBeanDescriptor();

			String description = bdesc.getShortDescription();

			if (description != null)
				writer.println(" <description>" + escapeStringForXML(description) + "</description>"); //$NON-NLS-1$ //$NON-NLS-2$

			String displayName = bdesc.getDisplayName();

			if (displayName != null)
				writer.println(" <displayName>" + escapeStringForXML(displayName) + "</displayName>"); //$NON-NLS-1$ //$NON-NLS-2$

			// createPropertiesSection catches its own errors, so the closing root tag below is
			// still printed after a failure inside it.
			createPropertiesSection(beanObj, writer);

			writer.println("</" + beanName + ">");//$NON-NLS-1$ //$NON-NLS-2$
		} catch (Exception exc) {
			log.error(XMLUtility.class.getName(), "create XML from object",
					"issue creating XML", exc);

		}

		// A PrintWriter built over a StringWriter adds no buffer of its own, so the text is
		// complete here without a flush.
		return strWriter.getBuffer().toString();
	}

	/**
	 * Same layout as the String-returning variant, written to the caller's writer. The writer is
	 * flushed but left open so the caller can close or reuse it, and a failure shows only in the
	 * log.
	 */
	public static void createXMLFromObject(Object beanObj, OutputStreamWriter outWriter) {
		if (beanObj == null)
			return; 

		PrintWriter writer = new PrintWriter(outWriter);

		writer.println(xmlVersion);

		try {
			String beanName = beanObj.getClass().getName();

			writer.println("<" + beanName + ">");//$NON-NLS-1$ //$NON-NLS-2$

			java.beans.BeanInfo bifo = java.beans.Introspector
					.getBeanInfo(beanObj.getClass());
			java.beans.BeanDescriptor bdesc = bifo.getBeanDescriptor();

			String description = bdesc.getShortDescription();

			if (description != null)
				writer.println(" <description>" + escapeStringForXML(description) + "</description>"); //$NON-NLS-1$ //$NON-NLS-2$

			String displayName = bdesc.getDisplayName();

			if (displayName != null)
				writer.println(" <displayName>" + escapeStringForXML(displayName) + "</displayName>"); //$NON-NLS-1$ //$NON-NLS-2$

			createPropertiesSection(beanObj, writer);

			writer.println("</" + beanName + ">");//$NON-NLS-1$ //$NON-NLS-2$

			// OutputStreamWriter holds encoded bytes in its buffer; without this flush the
			// document may not reach the underlying stream. The exception path skips the flush.
			writer.flush();

		} catch (Exception exc) {
			log.error(XMLUtility.class.getName(), "createXMLFromObject",
					"issue creating xml", exc);

		}

	}

	/**
	 * Writes several beans under one root. The root tag, description and displayName come from the
	 * first element only, followed by one properties element per list element in list order. Beans
	 * of mixed classes are all written under the first element's class name, and
	 * createResourcesFromXML would instantiate every one of them as that class.
	 */
	public static String createXMLFromObjects(Vector objectList) {
		if (objectList == null || objectList.size() == 0)
			return null;

		StringWriter strWriter = new StringWriter();
		PrintWriter writer = new PrintWriter(strWriter);

		writer.println(xmlVersion);

		// Index 0 exists because an empty list returned above.
		Object beanObj = objectList.elementAt(0);

		try {
			String beanName = beanObj.getClass().getName();

			writer.println("<" + beanName + ">");//$NON-NLS-1$ //$NON-NLS-2$

			java.beans.BeanInfo bifo = java.beans.Introspector
					.getBeanInfo(beanObj.getClass());
			java.beans.BeanDescriptor bdesc = bifo.getBeanDescriptor();

			String description = bdesc.getShortDescription();

			if (description != null)
				writer.println(" <description>" + escapeStringForXML(description) + "</description>"); //$NON-NLS-1$ //$NON-NLS-2$

			String displayName = bdesc.getDisplayName();

			if (displayName != null)
				writer.println(" <displayName>" + escapeStringForXML(displayName) + "</displayName>"); //$NON-NLS-1$ //$NON-NLS-2$

			// Each element has to be a Resource, because createPropertiesSection casts it to read
			// the resourceId. An element that fails is only logged, and the loop goes on to the
			// next one.
			for (int i = 0; i < objectList.size(); i++)
				createPropertiesSection(objectList.elementAt(i), writer);

			writer.println("</" + beanName + ">");//$NON-NLS-1$ //$NON-NLS-2$

		} catch (Exception exc) {
			log.error(XMLUtility.class.getName(), "createXMLFromObject",
					"issue creating XML", exc);
		}

		return strWriter.getBuffer().toString();
	}

	/**
	 * Stream form of the list writer; it flushes but does not close the caller's writer.
	 */
	public static void createXMLFromObjects(Vector objectList, OutputStreamWriter outWriter) {
		if (objectList == null || objectList.size() == 0)
			return;

		PrintWriter writer = new PrintWriter(outWriter);

		writer.println(xmlVersion);

		Object beanObj = objectList.elementAt(0);

		try {
			String beanName = beanObj.getClass().getName();

			writer.println("<" + beanName + ">");//$NON-NLS-1$ //$NON-NLS-2$

			java.beans.BeanInfo bifo = java.beans.Introspector.getBeanInfo(beanObj.getClass());
			java.beans.BeanDescriptor bdesc = bifo.getBeanDescriptor();

			String description = bdesc.getShortDescription();

			if (description != null)
				writer.println(" <description>" + escapeStringForXML(description) + "</description>"); //$NON-NLS-1$ //$NON-NLS-2$

			String displayName = bdesc.getDisplayName();

			if (displayName != null)
				writer.println(" <displayName>" + escapeStringForXML(displayName) + "</displayName>"); //$NON-NLS-1$ //$NON-NLS-2$

			for (int i = 0; i < objectList.size(); i++)
				createPropertiesSection(objectList.elementAt(i), writer);

			writer.println("</" + beanName + ">");//$NON-NLS-1$ //$NON-NLS-2$

			writer.flush();

		} catch (Exception exc) {
			log.error(XMLUtility.class.getName(), "createXMLFromObjects",
					"issue creating xml", exc);
		}

	}

	/**
	 * Writes one properties element whose resourceId comes from Resource.getId, so beanObj has to
	 * implement Resource; otherwise the cast throws before anything is printed and the error is
	 * only logged. Each property descriptor, including the class property every bean inherits from
	 * Object, becomes one property element unless it is flagged transient.
	 */
	public static void createPropertiesSection(Object beanObj,
			PrintWriter writer) {
		try {
			java.beans.BeanInfo bifo = java.beans.Introspector
					.getBeanInfo(beanObj.getClass());

			java.beans.PropertyDescriptor[] properties = bifo
					.getPropertyDescriptors();

			Resource resource = (Resource) beanObj;
			// createMetadataFromXML checks for the wpcpVersion attribute; without it, that reader
			// ignores the properties content.
			writer
					.println("  <properties resourceId=\""
							+ escapeStringForXML(resource.getId())
							+ "\" wpcpVersion=\""
							+ escapeStringForXML("6.0")
							+ "\">");

			Object emptyParm[] = {};

			for (int i = 0; i < properties.length; i++) {
				// simpleType is only recomputed for array properties, so every non-array value is
				// written as its toString text.
				boolean simpleType = true;
				java.beans.PropertyDescriptor propertyDescriptor = properties[i];

				String propName = propertyDescriptor.getName();
				Class propTypeClass = propertyDescriptor.getPropertyType();
				String propType = propTypeClass.getName();

				// For arrays, the type attribute holds the component class name; for example, a
				// String[] property is written with type="java.lang.String" array="true". The
				// reader uses this name as the class of each nested entry when simpleType is
				// false.
				if (propTypeClass.isArray()) {
					String componentPropType = propTypeClass.getComponentType()
							.getName();
					propType = componentPropType;
					simpleType = SpectUtility.isSimpleType(componentPropType);
				}

				java.lang.reflect.Method readMethod = propertyDescriptor
						.getReadMethod();

				// A descriptor whose transient attribute is Boolean.TRUE is skipped entirely, and
				// no element is written for it.
				Boolean isTransient = ((Boolean) propertyDescriptor.getValue("ibmwcp.transient"));

				if (isTransient != null && isTransient.booleanValue())
					continue;

				Object propValue = null;

				// A property with no getter is still written, with an empty value.
				if (readMethod != null)
					propValue = readMethod.invoke(beanObj, emptyParm);

				// Null and an empty string therefore produce the same empty element, and a reader
				// cannot tell them apart.
				if (propValue == null)
					propValue = ""; 

				writer.print("    <property name=\""
						+ escapeStringForXML(propName) + "\" type=\""
						+ propType + "\"");

				if (propTypeClass.isArray()) {
					writer.println(" array=\"true\" simpleType=\""
							+ simpleType + "\">");

					// If the getter returned null, propValue is the empty string set above, which
					// is not an array, so the property element gets no arrayValue children.
					if (propType.length() > 2 && propValue.getClass().isArray()) {
						int arrayLength = java.lang.reflect.Array
								.getLength(propValue);
						// Each element's position goes into the index attribute;
						// createResourceFromNode ignores it and relies on document order.
						for (int j = 0; j < arrayLength; j++) {
							Object arrayValue = java.lang.reflect.Array.get(
									propValue, j);

							// Component types that SpectUtility.isSimpleType rejects are written
							// as a list of their own properties inside the arrayValue element.
							if (!simpleType) {
								writer.println("      <arrayValue index=\"" + j
										+ "\">");
								createNestedPropertiesSection(arrayValue,
										writer);
								writer.println("      </arrayValue>");
							} else {
								// Simple components are written as escaped toString text, and a
								// null element as empty text.
								writer
										.println("      <arrayValue index=\""
												+ j
												+ "\">"
												+ escapeStringForXML(arrayValue == null ? "" : arrayValue.toString())
												+ "</arrayValue>");
							}
						}
					}

					writer.println("    </property>");

				} else {
					writer.print(">");

					if (!simpleType) {
						createNestedPropertiesSection(propValue, writer);
					} else {
						writer.print(escapeStringForXML(propValue.toString()));
					}

					writer.println("</property>");
				}

			}

			// WPCPMetadata objects also carry free-form keys beyond their bean properties. These
			// are appended as dynamic_property elements after the fixed ones, so
			// createResourceFromNode can put them back into the metadata.
			if (beanObj instanceof WPCPMetadata) {
				addDynamicProperties((Resource) beanObj, writer);
			}

			writer.println("  </properties>");

		} catch (Exception exc) {
			// A failure part-way leaves an unclosed properties element in the output, because the
			// closing tag is printed only on success.
			log.error(XMLUtility.class.getName(), "createPropertiesSection",
					"issue constructing properties section", exc);
		}
	}

	/**
	 * Writes the properties of one array element as flat text. Unlike createPropertiesSection, it
	 * checks no transient flag, writes arrays and beans through toString, and writes nothing for a
	 * null element. The property lines go directly inside the caller's arrayValue element, with no
	 * properties wrapper.
	 */
	private static void createNestedPropertiesSection(Object beanObj,
			PrintWriter writer) {
		try {

			if (beanObj != null) {
				java.beans.BeanInfo bifo = java.beans.Introspector
						.getBeanInfo(beanObj.getClass());

				java.beans.PropertyDescriptor[] properties = bifo
						.getPropertyDescriptors();

				Object emptyParm[] = {};

				for (int i = 0; i < properties.length; i++) {
					java.beans.PropertyDescriptor propertyDescriptor = properties[i];

					String propName = propertyDescriptor.getName();
					Class propTypeClass = propertyDescriptor.getPropertyType();
					String propType = propTypeClass.getName();

					java.lang.reflect.Method readMethod = propertyDescriptor
							.getReadMethod();
					Object propValue = null;

					if (readMethod != null)
						propValue = readMethod.invoke(beanObj, emptyParm);

					if (propValue == null)
						propValue = ""; 

					// Null values and write-only properties get empty text, as in the top-level
					// writer.
					writer.println("       <property name=\""
							+ escapeStringForXML(propName) + "\" type=\""
							+ propType + "\">"
							+ escapeStringForXML(propValue.toString())
							+ "</property>");

				}
			}

		} catch (Exception exc) {
			log.error(XMLUtility.class.getName(),
					"createNestedPropertiesSection",
					"issue creating nested properties", exc);

		}

	}

	/**
	 * Creates a DOM parser that does not resolve external entities or load external DTDs.
	 */
	private static DOMParser createParser() throws SAXException {
		DOMParser parser = new DOMParser();
		parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
		parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		// With external DTD loading off, attribute defaults declared in such a DTD are not
		// applied, so every attribute the readers need has to appear in the document itself.
		parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		return parser;
	}

	/**
	 * Builds one bean per properties element found anywhere in the document, in document order,
	 * each as the class named by the root tag. The result is an Object[] typed as Object, and a
	 * slot is null where createResourceFromNode failed. A parse or other failure yields an empty
	 * array, not null.
	 */
	public static Object createResourcesFromXML(InputStreamReader inputStream,
			ClassLoader loader) {
		trace("createResourcesFromXML()", "begin");
		Object beanObj = null;

		Object resObjs[] = {};
		try {
			DOMParser parser = createParser();
			InputSource inputSource = new InputSource(inputStream);
			parser.parse(inputSource);

			Document document = parser.getDocument();
			Node docElement = document.getDocumentElement(); 
			String beanName = docElement.getNodeName();
			/*****************************************************************
			 * 
			 *Get all 'properties' nodes and process each of them
			 ****************************************************************/

			NodeList elements = document.getElementsByTagName("properties");

			trace("createResourcesFromXML()", "beanName = " + beanName);

			// Sized from the node list, so result slots follow the order of the properties
			// elements.
			resObjs = new Object[elements.getLength()];

			for (int i = 0; i < elements.getLength(); i++) {

				Node propertiesNode = elements.item(i); 

				beanObj = createResourceFromNode(propertiesNode, beanName,
						null, false, loader);

				resObjs[i] = beanObj;
			}

			return resObjs;

		} catch (Exception exc) {
			log.error(XMLUtility.class.getName(), "createResourcesFromXML", "",
					exc);
			resObjs = new Object[0];
		}

		return resObjs;
	}

	/**
	 * The cast selects the Reader overload; without it this call would resolve to this same
	 * method.
	 */
	public static Object createResourceFromXML(InputStreamReader inputStream,
			String beanName, ClassLoader loader) {
		return createResourceFromXML((Reader) inputStream, beanName, loader);
	}

	public static Object createResourceFromXML(InputStreamReader inputStream,
			ClassLoader loader) {
		// A null beanName makes the reader take the class name from the root element tag.
		return createResourceFromXML(inputStream, null, loader);
	}

	public static Object createResourceFromXML(Reader inputStream,
			ClassLoader loader) {
		return createResourceFromXML(inputStream, null, loader);
	}

	/**
	 * Parses one document and builds a bean from its first properties element only; later ones are
	 * ignored. A non-null beanName overrides the root tag as the class to create. Returns null on
	 * any failure, including a document with no properties element, where item(0) is null and the
	 * node reader fails on it.
	 */
	public static Object createResourceFromXML(Reader inputStream,
			String beanName, ClassLoader loader) {
		trace("createResourceFromXML()", "begin");
		Object beanObj = null;
		try {
			DOMParser parser = createParser();
			InputSource inputSource = new InputSource(inputStream);
			parser.parse(inputSource);

			Document document = parser.getDocument();
			Node docElement = document.getDocumentElement(); 
			if (beanName == null)
				beanName = docElement.getNodeName();

			trace("createResourceFromXML()", "beanName = " + beanName);

			/*********************************************************
			 * 
			 *
			 * Get the 'properties' node and ignore everything else
			 *
			 *
			 *******************************************************************/

			NodeList elements = document.getElementsByTagName("properties");
			Node propertiesNode = elements.item(0);
			beanObj = createResourceFromNode(propertiesNode, beanName, null,
					false, loader);
		} catch (Exception exc) {
			log.error(XMLUtility.class.getName(), "createResourceFromXML", "",
					exc);
			beanObj = null;

		}

		return beanObj;

	}

	/**
	 * Reads the first properties element into WPCPMetadata under a fixed class name, so the root
	 * tag does not matter. With a null metadata argument, a new WPCPMetadata is built from the
	 * resourceId attribute; a missing or empty id makes the method return null. Without a
	 * wpcpVersion attribute, the properties are ignored and the metadata is returned as passed in
	 * or as just created.
	 */
	public static Object createMetadataFromXML(InputStreamReader inputStream,
			WPCPMetadata metadata, ClassLoader loader) {
		trace("createResourceFromXML()", "begin");
		Object beanObj = null;

		String wpcpVersion = null;

		try {
			DOMParser parser = createParser();
			InputSource inputSource = new InputSource(inputStream);
			parser.parse(inputSource);

			Document document = parser.getDocument();
			String beanName = "com.ibm.wcm.resources.WPCPMetadata";
			Node docElement = document.getDocumentElement(); 
			if (beanName == null)
				beanName = docElement.getNodeName();

			trace("createResourceFromXML()", "beanName = " + beanName);

			/*********************************************************
			 * 
			 *
			 * Get the 'properties' node and ignore everything else
			 *
			 *
			 *******************************************************************/

			NodeList elements = document.getElementsByTagName("properties");
			Node propertiesNode = elements.item(0);
			NamedNodeMap propsAttrs = propertiesNode.getAttributes();

			if (metadata == null) {
				Node residNode = propsAttrs.getNamedItem("resourceId");
				String resId = residNode.getNodeValue();
				trace("createResourceFromXML", "GUID from XML = " + resId);

				if (resId != null && resId.length() > 0)
					metadata = new WPCPMetadata(resId);
				else
					throw new Exception("GUID not found for metadata object");
			}

			Node versionNode = propsAttrs.getNamedItem("wpcpVersion");

			if (versionNode != null)
				wpcpVersion = versionNode.getNodeValue();

			trace("createResourceFromXML", "XML Version = " + wpcpVersion);

			// Output of createPropertiesSection carries wpcpVersion, so its property and
			// dynamic_property values are applied. A properties element lacking that attribute
			// leaves the metadata as it is.
			if (wpcpVersion != null)
				beanObj = createResourceFromNode(propertiesNode, beanName,
						metadata, false, loader);
			else
				beanObj = metadata;
		} catch (Exception exc) {
			log.error(XMLUtility.class.getName(), "createMetadataFromXML", "",
					exc);
			beanObj = null;

		}

		return beanObj;

	}

	/**
	 * Creates or reuses the target object, gathers text values from the children of
	 * propertiesNode, then sets them through SpectUtility.updateBean2 with the descriptors of the
	 * class named beanName. A supplied metadata object is the target itself. Otherwise the bean is
	 * built from the resourceId attribute at top level, or from a public no-argument constructor
	 * for nested array entries.
	 */
	private static Object createResourceFromNode(Node propertiesNode,
			String beanName, WPCPMetadata metadata, boolean nestedProperties,
			ClassLoader loader) {
		Object beanObj = null;
		try {
			if (metadata == null) {
				if (!nestedProperties) {
					NamedNodeMap propsAttrs = propertiesNode.getAttributes();
					Node residNode = propsAttrs.getNamedItem("resourceId");
					String resId = residNode.getNodeValue();
					// The bean is requested from SpectUtility.newObject with the resourceId text
					// as a java.lang.String argument. A null result ends the method with null,
					// reported on standard output instead of the log.
					beanObj = SpectUtility.newObject(beanName,
							"java.lang.String", resId, loader);

					if (beanObj == null) {
						System.out
								.println("createResourceFromNode: could not create resource "
										+ beanName + " with " + resId);
						return null;
					}
				} else {
					// A class that cannot be found is logged here; instantiation errors reach the
					// outer catch, and both cases give null.
					try {
						if (loader != null)
							beanObj = Class.forName(beanName, true, loader)
									.newInstance(); 
						else
							beanObj = Class.forName(beanName).newInstance(); 
					} catch (ClassNotFoundException cnfe) {
						log.error(XMLUtility.class.getName(),
								"createResourceFromNode",
								"could not create resource " + beanName, cnfe);
						return null;
					}
				}
			} else
				beanObj = metadata;

			// Both tables map property names to text; a repeated name keeps the last value seen.
			Hashtable parameters = new Hashtable();
			Hashtable dynamic_parameters = new Hashtable();

			NodeList propertyNodes = propertiesNode.getChildNodes();

			/****************************************************************************
			 *
			 *
			 * Start processing property nodes.
			 *
			 *
			 *****************************************************************************/
			for (int index = 0; index < propertyNodes.getLength(); index++) {
				Node propNode = propertyNodes.item(index);
				// Only element children named property or dynamic_property are used, so whitespace
				// text and other elements between them are skipped.
				if (propNode.getNodeType() == Node.ELEMENT_NODE
						&& propNode.getNodeName().equals("property")) {
					String propValue = "";
					NamedNodeMap propAttrs = propNode.getAttributes(); 

					Node nameAttrNode = propAttrs.getNamedItem("name");
					// A property element without a name attribute throws here, and the whole bean
					// comes back null.
					String propName = nameAttrNode.getNodeValue().trim();
					boolean simpleType = true;

					Node arrayAttrNode = propAttrs.getNamedItem("array");

					// Any array attribute, whatever its value, marks the property as an array.
					// simpleType is read only at top level, so arrays inside nested entries are
					// always joined as text.
					if (arrayAttrNode != null) {
						if (!nestedProperties) {
							Node simpleTypeAttrNode = propAttrs
									.getNamedItem("simpleType");

							if (simpleTypeAttrNode != null) {
								simpleType = Boolean.TRUE.toString().equals(
										simpleTypeAttrNode.getNodeValue()
												.trim());
							}
						}

						// Simple array values are joined with a ';' after each value; for example,
						// entries a, empty and b give "a;;b;", and updateBean2 receives this
						// joined form.
						StringBuffer arrayBuffer = new StringBuffer();

						NodeList arrayNodes = propNode.getChildNodes();

						for (int arrayIndex = 0; arrayIndex < arrayNodes
								.getLength(); arrayIndex++) {
							Node arrayNode = arrayNodes.item(arrayIndex);

							// Every element child counts as an entry, whatever its tag.
							if (arrayNode.getNodeType() == Node.ELEMENT_NODE) {
								if (!simpleType) {
									// The type attribute holds the component class name written by
									// createPropertiesSection, and it names the class instantiated
									// for each nested entry.
									Node typeAttrNode = propAttrs
											.getNamedItem("type");
									String propType = typeAttrNode
											.getNodeValue().trim();
									// The entry element is read as if it were a properties
									// element, so its property children become the nested object's
									// values.
									Object associationObj = createResourceFromNode(
											arrayNode, propType, metadata, true,
											loader);

									// Nested objects are kept only when the target is an
									// IMVResource and creation succeeded; otherwise they are
									// dropped.
									if (beanObj instanceof IMVResource
											&& associationObj != null)
										((IMVResource) beanObj)
												.addMultiValuePropertyValue(
														propName,
														associationObj);
								} else {
									String arrayValue = "";
									// Only the entry's first child node is read, trimmed.
									if (arrayNode.getChildNodes().item(0) != null)
										arrayValue = arrayNode.getChildNodes()
												.item(0).getNodeValue().trim();

									arrayBuffer.append(arrayValue).append(";");
								}
							}
						}
						propValue = arrayBuffer.toString();
					} else {
						// Non-array values take the first child's text untrimmed, so surrounding
						// whitespace is kept. An empty element leaves the value as the empty
						// string.
						if (propNode.getChildNodes().item(0) != null)
							propValue = propNode.getChildNodes().item(0)
									.getNodeValue();
					}

					// Non-simple arrays are not passed to updateBean2; their values arrive through
					// addMultiValuePropertyValue above.
					if (simpleType)
						parameters.put(propName, propValue);

				}
				/****************************************************************************
				 *
				 *
				 *
				 * Look at metadata for additional properties
				 * These can ONLY be dynamic properties
				 *
				 *
				 *
				 *************************************************************************/
				else if ((propNode.getNodeType() == Node.ELEMENT_NODE)
						&& propNode.getNodeName().equals("dynamic_property")) {
					// dynamic_property elements are read only when the target is WPCPMetadata, and
					// ones with empty text are dropped.
					if (beanObj instanceof WPCPMetadata) {
						String propValue = "";
						NamedNodeMap propAttrs = propNode.getAttributes(); 

						Node nameAttrNode = propAttrs.getNamedItem("name");
						String propName = nameAttrNode.getNodeValue().trim();
						trace("createResourceFromNode()", "propName = "
								+ propName);
						if (propNode.getChildNodes().item(0) != null)
							propValue = propNode.getChildNodes().item(0)
									.getNodeValue();

						if (propValue != null && !propValue.equals("")) {
							trace("createResourceFromNode()", "propValue = "
									+ propValue);
							dynamic_parameters.put(propName, propValue);
						}

					}

				}
			}

			/************************************************************************
			 *
			 * Set up properties descriptors for reflection
			 *
			 ***********************************************************************/
			Class beanClass = null;
			// Descriptors come from the class named beanName, loaded through the given loader when
			// there is one. When called from createMetadataFromXML, this is the fixed WPCPMetadata
			// class name.
			if (loader != null)
				beanClass = Class.forName(beanName, true, loader);
			else
				beanClass = Class.forName(beanName);

			BeanInfo bifo = java.beans.Introspector.getBeanInfo(beanClass);

			PropertyDescriptor[] properties = bifo.getPropertyDescriptors();
			
			/************************************************************************
			 *
			 * Update the bean now
			 * 
			 *
			 ***********************************************************************/

			SpectUtility.updateBean2(beanObj, properties, parameters);

			// Gathered dynamic values reach an object only through the metadata argument; when it
			// is null, they are discarded.
			if (metadata != null) {
				trace("createResourceFromNode()", "adding dynamic properties");
				Enumeration keys = dynamic_parameters.keys();
				while (keys.hasMoreElements()) {
					Object key = keys.nextElement();
					Object value = dynamic_parameters.get(key);
					metadata.put(key.toString(), value);
				}

				return beanObj;
			} else
				return beanObj;
		} catch (Exception exc) {
			// Any exception, including one from updateBean2 after the bean was created, makes the
			// result null.
			log.error(XMLUtility.class.getName(), "createResourceFromNode", "",
					exc);
			beanObj = null;
		}
		return beanObj;

	}

	/**
	 * Describes the class named beanName instead of an instance. One property element per
	 * descriptor records its type, description, size, getter name, array flag, type attribute and
	 * any enumeration values, sorted by the column-order descriptor attribute. resourceIdProperty
	 * names the descriptor SpectUtility.getPrimaryDescriptor picks. Returns null for a null name.
	 */
	public static String createXMLFromBeanInfo(String beanName,
			ClassLoader loader) {
		if (beanName == null)
			return null;

		StringWriter strWriter = new StringWriter();
		PrintWriter writer = new PrintWriter(strWriter);

		writer.println(xmlVersion);

		try {

			writer.println("<bean-info beanName=\"" + beanName + "\">");//$NON-NLS-1$ //$NON-NLS-2$

			Class beanClass = null;
			if (loader != null)
				beanClass = Class.forName(beanName, true, loader);
			else
				beanClass = Class.forName(beanName);

			BeanInfo bifo = java.beans.Introspector.getBeanInfo(beanClass);

			java.beans.BeanDescriptor bdesc = bifo.getBeanDescriptor();

			String description = bdesc.getShortDescription();

			if (description != null)
				writer.println(" <description>" + escapeStringForXML(description) + "</description>"); //$NON-NLS-1$ //$NON-NLS-2$

			String displayName = bdesc.getDisplayName();

			if (displayName != null)
				writer.println(" <displayName>" + escapeStringForXML(displayName) + "</displayName>"); //$NON-NLS-1$ //$NON-NLS-2$

			PropertyDescriptor[] properties = bifo.getPropertyDescriptors();

			PropertyDescriptor primaryPD = SpectUtility
					.getPrimaryDescriptor(bifo, properties);

			writer
					.println("  <properties resourceIdProperty=\""
							+ primaryPD.getName() + "\">");//$NON-NLS-1$

			properties = com.ibm.websphere.personalization.utils.SpectUtility
					.sortPropertyDescriptorsBy(properties,
							"ibmwcp.columnOrder");

			for (int i = 0; i < properties.length; i++) {
				PropertyDescriptor propertyDescriptor = properties[i];

				String propName = propertyDescriptor.getName();
				String propDesc = propertyDescriptor.getShortDescription();
				Class propTypeClass = propertyDescriptor.getPropertyType();
				String propType = propTypeClass.getName();

				java.lang.reflect.Method readMethod = propertyDescriptor
						.getReadMethod();

				// The short description falls back to the display name and then to the property
				// name when none is set, so there is text to escape.
				writer.print("    <property name=\"" + propName + "\" type=\""
						+ propType + "\" description=\""
						+ escapeStringForXML(propDesc) + "\"");

				writer.print(" size=\""
						+ SpectUtility.getDescriptorMaxLength(propertyDescriptor) + "\"");

				if (readMethod != null)
					writer.print(" readMethod=\"" + readMethod.getName() + "\"");

				if (propTypeClass.isArray())
					writer.print(" array=\"true\"");

				String fieldType = (String) propertyDescriptor
						.getValue("ibmwcp.type");

				if (fieldType != null)
					writer.print(" wcmType=\"" + fieldType + "\"");

				// enumerationValues is read as a flat array of triples in name, value, description
				// order, while the output puts description before value. For example, {"A", "1",
				// "First"} gives <enumValue name="A" description="First" value="1" />. A length
				// that is not a multiple of three throws, and the output stops there.
				Object enumValues[] = (Object[]) propertyDescriptor
						.getValue("enumerationValues");

				if (enumValues != null) {
					writer.println(" enumerationValues=\"true\">"); //$NON-NLS-1$

					for (int j = 0; j < enumValues.length; j = j + 3) {
						String name = (String) enumValues[j];
						String value = (String) enumValues[j + 1];
						String desc = (String) enumValues[j + 2];

						writer.println("      <enumValue name=\"" + escapeStringForXML(name)
								+ "\" description=\"" + escapeStringForXML(desc) + "\" value=\""
								+ escapeStringForXML(value) + "\" />");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

					}

					// Indents the closing tag after the enumValue lines; without enumeration
					// values, the element closes on the same line.
					writer.print("    ");

				} else {
					writer.print(">");
				}
				writer.println("</property>");

			} 

			writer.println("  </properties>");

			writer.println("</bean-info>");

		} catch (Exception exc) {
			log.error(XMLUtility.class.getName(), "createXMLFromBeanInfo", "",
					exc);
		}

		// If, for example, the loader cannot find the class, the text holds only the declaration
		// and the opening bean-info element.
		return strWriter.getBuffer().toString();
	}

	/**
	 * Constructs a metadata object given a bean name.
	 * XML data will be parsed from and placed in the metadata reference
	 * See WPCPMetadata
	 * 
	 * @param inputStream
	 *            XML input stream
	 * @param beanName
	 *            name of bean to create WPCPMetadata for
	 * @param loader
	 *            local classloader
	 * @return supplied metadata populated with XML data
	 * 
	 */

	public static WPCPMetadata readMetadata(InputStreamReader inputStream,
			String beanName, ClassLoader loader) {
		// If getWPCPMetadataFromBeanName gives null, createMetadataFromXML builds the metadata
		// from the resourceId attribute; a null return means reading failed.
		trace("readMetadata()", "begin");
		trace("readMetadata()", "creating metadata for: " + beanName);

		WPCPMetadata metadata = WPCPMetadata
				.getWPCPMetadataFromBeanName(beanName);

		metadata = (WPCPMetadata) createMetadataFromXML(inputStream, metadata,
				loader);

		return metadata;
	}

	/**
	 * Gets the metadata object and populates it with XML data
	 * See readMetadata(inputStream, beanName, loader)
	 * 
	 * @param inputStream
	 *            XML input stream
	 * @param resource
	 *            resource to create WPCPMetadata for
	 * @param loader
	 *            local classloader
	 * @return metadata populated with XML data
	 * 
	 */
	public static WPCPMetadata readMetadata(InputStreamReader inputStream,
			Resource resource, ClassLoader loader) {
		trace("readMetadata()", "begin");
		// The metadata is looked up from the resource and then filled from the XML; the result is
		// null when reading fails.
		WPCPMetadata metadata = WPCPMetadata.getWPCPMetadataFromResource(resource);

		metadata = (WPCPMetadata) createMetadataFromXML(inputStream, metadata,
				loader);

		// Update the resource (Important!)
		String key = "PUBLISHABLE";
		// PUBLISHABLE moves from the metadata back onto the resource, the reverse of
		// writeMetadata. A failed read or an absent key leaves the resource untouched.
		Object value = metadata == null ? null : metadata.get(key);

		if (value != null)
			resource.put(key, value);

		return metadata;

	}

	/**
	 * Populates the supplied metadata object (reference)
	 * with XML content.
	 * See readMetadata(inputStream, resource, loader)
	 * 
	 * @param inputStream
	 *            XML input stream
	 * @param metadata
	 *            metadata to be populated with XML data
	 * @param resource
	 *            resource whose PUBLISHABLE value is updated
	 * @param loader
	 *            local classloader
	 * @return metadata populated with XML data
	 * 
	 */
	public static WPCPMetadata readMetadata(InputStreamReader inputStream,
			WPCPMetadata metadata, Resource resource, ClassLoader loader) {
		// On success, the returned object is the metadata passed in, filled in place, or a new one
		// built from resourceId when null was passed. resource must be non-null whenever the XML
		// supplies PUBLISHABLE.
		trace("readMetadata()", "begin");
		metadata = (WPCPMetadata) createMetadataFromXML(inputStream, metadata,
				loader);

		String key = "PUBLISHABLE";
		Object value = metadata == null ? null : metadata.get(key);

		if (value != null)
			resource.put(key, value);

		return metadata;

	}

    /**
     * Populates the supplied metadata object (reference)
     * with XML content.
     * 
     * @param inputStream
     *            XML input stream
     * @param metadata
     *            metadata to be populated with XML data
     * @param loader
     *            local classloader
     * @return metadata populated with XML data
     * 
     */
	public static WPCPMetadata readMetadata(InputStreamReader inputStream,
			WPCPMetadata metadata, ClassLoader loader) {
		// Same as the variant above, without updating any resource.
		trace("readMetadata()", "begin");
		metadata = (WPCPMetadata) createMetadataFromXML(inputStream, metadata,
				loader);
		return metadata;
	}

	/**
	 * Writes resource's metadata in XML format
	 * 
	 * @param resource
	 *            the resource
	 * @param outputStream
	 *            an output stream
	 * 
	 */
	public static void writeMetadata(Resource resource, OutputStream outputStream)
			throws IOException {
		// UTF-8 here matches the encoding named in the XML declaration.
		OutputStreamWriter writer = new OutputStreamWriter(outputStream, "UTF-8");
		writeMetadata(resource, writer);
	}

	/**
	 * Before writing, the metadata gains wcp.parentResourceId from the resource id and, if it
	 * lacks PUBLISHABLE, the resource's value. These puts precede createPropertiesSection, so both
	 * keys appear among the dynamic_property elements and stay set on the metadata afterwards.
	 * Exceptions are not caught here.
	 */
	public static void writeMetadata(Resource resource, OutputStreamWriter outputStream)
			throws IOException {
		// The declaration names UTF-8, but the bytes use whatever charset the caller's writer was
		// built with.
		PrintWriter writer = new PrintWriter(outputStream);

		WPCPMetadata metadata = WPCPMetadata.getWPCPMetadataFromResource(resource);
		String beanName = metadata.getClass().getName();

		writer.println(xmlVersion);

		writer.println("<" + beanName + ">");//$NON-NLS-1$ //$NON-NLS-2$

		// If the parent resource id has not been set,
		// add it to the metadata object

		Object parentId = metadata.get("wcp.parentResourceId");

		if (parentId == null)
			metadata.put("wcp.parentResourceId", resource.getId());

		// If PUBLISHABLE is not declared on the metadata object,
		// copy its value from the original resource

		Object publishable = metadata.get("PUBLISHABLE");

		trace("writeMetadata()", "publishable = " + publishable);

		if (publishable == null) {
			Object value = resource.get("PUBLISHABLE");

			trace("writeMetadata()", "value = " + value);

			if (value != null)
				metadata.put("PUBLISHABLE", value);
		}

		createPropertiesSection(metadata, writer);
		writer.println("</" + beanName + ">");//$NON-NLS-1$ //$NON-NLS-2$
		// Flushes without closing, so the caller keeps control of the stream.
		writer.flush();

	}

	/**
	 * Writes resource's metadata in XML format using a restricted
	 * set of legacy metadata properties.
	 * 
	 * @param resource
	 *            the resource
	 * @param outputStream
	 *            an output stream
	 *
	 */
	public static void writeLegacyPublishMetadata(Resource resource, OutputStream outputStream)
			throws IOException {
		// This form encodes with the platform default charset, and the legacy format carries no
		// XML declaration.
		OutputStreamWriter writer = new OutputStreamWriter(outputStream);
		writeLegacyPublishMetadata(resource, writer);
	}

	/**
	 * Writes a fixed resource element with three metadata children taken from getters, not from
	 * introspection. String.valueOf turns a null project or workspace into the text "null".
	 */
	public static void writeLegacyPublishMetadata(Resource resource, OutputStreamWriter outputStream)
			throws IOException {
		PrintWriter writer = new PrintWriter(outputStream);

		WPCPMetadata metadata = WPCPMetadata.getWPCPMetadataFromResource(resource);

		writer.println("<resource id=\"" + escapeStringForXML(String.valueOf(resource.getId())) + "\">");
		// The long value is numeric and needs no escaping.
		writer.println("  <metadata name=\"LASTMODIFIED\" type=\"java.lang.Long\">" + 
				metadata.getLastModifiedAslong() + "</metadata>");
		writer.println("  <metadata name=\"PROJECTID\" type=\"java.lang.String\">" + 
				escapeStringForXML(String.valueOf(metadata.getProjectID())) + "</metadata>");
		writer.println("  <metadata name=\"WORKSPACE\" type=\"java.lang.String\">" + 
				escapeStringForXML(String.valueOf(metadata.getWorkspace())) + "</metadata>");
		writer.println("</resource>");

		writer.flush();
	}

	/**
	 * Writes the metadata object in XML format
	 * 
	 * @param metadata
	 *            the metadata
	 * @param outputStream
	 *            an output stream
	 * 
	 */
	public static void writeDebugMetadata(WPCPMetadata metadata, OutputStream outputStream) {
		// A PrintWriter over a raw OutputStream encodes with the platform default charset. Unlike
		// writeMetadata, this adds no parent id or PUBLISHABLE value, and the stream is left open.
		PrintWriter writer = new PrintWriter(outputStream);

		String beanName = metadata.getClass().getName();

		writer.println(xmlVersion);

		writer.println("<" + beanName + ">");//$NON-NLS-1$ //$NON-NLS-2$
		createPropertiesSection(metadata, writer);
		writer.println("</" + beanName + ">");//$NON-NLS-1$ //$NON-NLS-2$
		writer.flush();

	}

	/**
	 * Writes the resource's dynamic properties to the writer
	 * 
	 * @param resource
	 *            resource holding the dynamic properties
	 * @param writer
	 *            a print writer object
	 * 
	 */
	public static void addDynamicProperties(Resource resource, PrintWriter writer) {
		// Writes one dynamic_property element for each key from resource.keys(), with the value
		// looked up by the key's text. A null value makes toString throw, and the catch then ends
		// the loop with the remaining keys unwritten.
		try {
			Enumeration keys = resource.keys();
			while (keys.hasMoreElements()) {
				Object key = keys.nextElement();
				Object value = resource.get(key.toString());
				writer
						.print("    <dynamic_property name=\""
								+ escapeStringForXML(key.toString()) + "\">");
				writer.print(escapeStringForXML(value.toString()));
				writer.println("</dynamic_property>");

			}
		} catch (Exception exc) {
			log.error(XMLUtility.class.getName(), "addDynamicProperties", "",
					exc);
		}
	}

	/**
	 * Converts an XML document to a hashtable of string key/values
	 * 
	 */
	public static Hashtable convertXMLError(String XMLString) {
		// Reads an error document whose root holds message, action and parameter0, parameter1, ...
		// children. For example,
		// <e><message>M</message><parameter0>a</parameter0><parameter1>b</parameter1></e> gives
		// message M, an empty action, parameter0 a, parameter1 b and params {a, b}. A parse
		// failure returns the table as filled so far, possibly empty.
		Hashtable hashtable = new Hashtable(5);
		String messageText = null;
		String actionText = null;

		if (log.isDebugEnabled())
			log.debug("convertXMLError", XMLString);

		try {
			DOMParser parser = createParser();
			InputSource inputSource = new InputSource(new StringReader(XMLString));
			parser.parse(inputSource);

			Document document = parser.getDocument();
			Node docElement = document.getDocumentElement(); 

			NodeList theNodes = docElement.getChildNodes();

			Node tempNode = null;

			// Each root child is mapped by node name to its first child node. Text between
			// elements adds a #text entry, and a repeated element name keeps the last occurrence.
			HashMap nodeMap = new HashMap(theNodes.getLength());

			for (int z = 0; z < theNodes.getLength(); z++) {
				tempNode = theNodes.item(z);

				String nodeName = tempNode.getNodeName(); 

				NodeList tempNodeList = tempNode.getChildNodes();

				tempNode = (Node) tempNodeList.item(0);

				nodeMap.put(nodeName, tempNode);

			}

			// An empty or missing message element maps to null here and gets publishUnknownError
			// below.
			Node message = (Node) nodeMap.get("message");

			if (message != null)
				messageText = message.getNodeValue().trim();

			if (messageText == null)
				messageText = "publishUnknownError";

			hashtable.put("message", messageText);

			Node action = (Node) nodeMap.get("action");
			if (action != null)
				actionText = action.getNodeValue().trim();
			if (actionText == null)
				actionText = "";
			hashtable.put("action", actionText);

			int i = 0;

			String parameterNumber = "parameter" + i;
			Node parameter = (Node) nodeMap.get(parameterNumber);

			// Parameters are numbered from 0; scanning stops at the first missing number, so
			// parameter0 and parameter2 without parameter1 keep only parameter0.
			while (parameter != null) {
				String parameterText = parameter.getNodeValue().trim();
				if (parameterText == null)
					parameterText = "null";
				hashtable.put(parameterNumber, parameterText);
				i += 1;
				parameterNumber = "parameter" + i;
				parameter = (Node) nodeMap.get(parameterNumber);
			}

			// params holds the same texts as an array in number order, and i is the count found
			// above.
			Object[] params = new Object[i];
			for (int j = 0; j < i; j++) {
				params[j] = hashtable.get("parameter" + j);
				if (params[j] == null)
					params[j] = new String("null");
			}

			hashtable.put("params", params);

		} catch (Exception exc) {
			log.error(XMLUtility.class.getName(), "convertXMLError", "", exc);

		}

		return hashtable;
	}

	/**
	 * Escapes &, <, > and " as named entities and keeps line feed as is. A surrogate pair becomes
	 * one numeric reference to its code point, and any other character that is not a letter or
	 * digit becomes a decimal reference. Letters and digits, including non-ASCII ones, pass
	 * through. For example, "a b" gives "a&#32;b", "x.y" gives "x&#46;y", and U+1F600 gives
	 * "&#128512;". A null input throws.
	 */
	public static String escapeStringForXML(String input) {
		StringBuffer converted = new StringBuffer();
		
		for (int i = 0; i < input.length(); i++) {
			char ch = input.charAt(i);
			switch (ch) {
			case '&': 
				converted.append("&amp;"); 
				break;

			case '>':
				converted.append("&gt;"); 
				break;

			case '<': 
				converted.append("&lt;"); 
				break;

			case '\"':
				converted.append("&quot;"); 
				break;

			case '\n':
				// Only line feed stays literal; carriage return falls to the default branch and
				// becomes &#13;, which a parser keeps, whereas a literal one would be normalized.
				converted.append(ch); // Use literal linefeed character
				break;

			default:
				// A high surrogate followed by a low one forms one supplementary character, and i
				// skips the low half so it is not escaped again.
				if (Character.isHighSurrogate(ch) && i + 1 < input.length()
						&& Character.isLowSurrogate(input.charAt(i + 1))) {
					converted.append("&#").append(input.codePointAt(i)).append(";");
					i++;
				} else if(!Character.isLetterOrDigit(ch)){
					converted.append("&#").append((int) ch).append(";");
				}else
					converted.append(ch);
				break;

			}			
		}
		return converted.toString();
	}
	
	/**
	 * Strips comment nodes from the whole subtree, depth first. The next sibling is read before
	 * removal, because a removed node no longer links to its siblings.
	 */
	public static void removeComments(Node n) {
		if (n == null)
			return; 

		Node currentChild = n.getFirstChild();
		while (currentChild != null) {
			if (currentChild.getNodeType() == Node.COMMENT_NODE) {
				Node dChild = currentChild;
				currentChild = currentChild.getNextSibling();
				n.removeChild(dChild);
			} else {
				removeComments(currentChild);
				currentChild = currentChild.getNextSibling();
			}
		}

		return;
	}

	/**
	 * Removes text nodes that are blank after trimming, or that Xerces flagged as ignorable
	 * whitespace, from the whole subtree. Text nodes are cast to the Xerces TextImpl class, so the
	 * tree has to come from the Xerces DOM. CDATA sections have another node type and are left in
	 * place.
	 */
	public static void removeWhitespaceNodes(Node n) {
		if (n == null)
			return; 

		String trimmedValue = null;

		Node currentChild = n.getFirstChild();

		while (currentChild != null) {
			if (currentChild.getNodeType() == Node.TEXT_NODE) {
				// The parser sets this flag only when a DTD declares element-only content; other
				// blank text is caught by the trim check below.
				if (((org.apache.xerces.dom.TextImpl) currentChild)
						.isIgnorableWhitespace()) {
					Node dChild = currentChild;
					currentChild = currentChild.getNextSibling();
					n.removeChild(dChild);

					continue;
				} else {
					trimmedValue = null;
					try {
						// A failure reading the value is ignored, and the node is kept.
						trimmedValue = currentChild.getNodeValue().trim();
					} catch (Exception e) {
					}

					if (trimmedValue != null && trimmedValue.equals("")) {
						Node dChild = currentChild;
						currentChild = currentChild.getNextSibling();
						n.removeChild(dChild);

						continue;
					}
				}

				currentChild = currentChild.getNextSibling();
			} else {
				removeWhitespaceNodes(currentChild);
				currentChild = currentChild.getNextSibling();
			}
		}

		return;
	}

	// Tracing is disabled; calls are no-ops
	public static void trace(String method, String data) {
	}

}
