package com.ibm.wps.command.xml;

import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.CharacterData;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Helper methods to deal with the XML API.
 */
public abstract class XmlUtils {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Keys are matched against only the last path segment of a system ID. Registering the same ID
     * again replaces the earlier path.
     */
    static void registerSchemaResource(String systemId, String resourcePath) {
        dtdResources.put(systemId, resourcePath);
    }

    static String getRessourceForID(String systemId) {
        return (String) dtdResources.get(systemId);
    }

    /**
     * Parse a XML document read from an input source and create an Xml document object
     * representing the XML.
     * @param input the source from which the document is to be read.
     * @return A XML document object representing the parsed XML.
     * @throws XmlCommandException If a XML syntax error was detected or the document could not be read.
     */
    public static Document parseDocument(InputSource input, boolean validate) throws XmlCommandException {
        // The handlers are set on every call, so each parse uses the strict error handler and the
        // classpath-only resolver below.
        try {
            DocumentBuilder parser = DOMParserPool.getInstance().getParser(validate);
            parser.setErrorHandler(new ErrorHandler());
            parser.setEntityResolver(new EntityResolver());
            return parser.parse(input);
        } catch (SAXParseException e) {
            throw new XmlFormatException(XmlCommandMessages.INPUT_SYNTAX_ERROR_AT_2, new Object [] {new Integer(e.getLineNumber()), new Integer(e.getColumnNumber())}, null, e);
        } catch (SAXException e) {
            // The resolver wraps its own XmlCommandException in a SAXException. Unwrapping it
            // shows callers the schema message instead of a generic syntax error.
            Exception nested = e.getException();
            if (nested instanceof XmlCommandException) {
                throw (XmlCommandException) nested;
            }
            throw new XmlFormatException(XmlCommandMessages.INPUT_SYNTAX_ERROR_0, null, null, e);
        } catch (IOException e) {
            throw new XmlCommandException(XmlCommandMessages.CANNOT_READ_FROM_STREAM_0, null, null, e);
        }
    }

    /**
     * This overload parses with validation on.
     */
    public static Document parseDocument(InputSource input) throws XmlCommandException {
        return parseDocument(input, true);
    }

    /**
     * The non-validating parser is used here only as a factory for empty documents.
     */
    static Document newDocument() throws XmlCommandException {
        return DOMParserPool.getInstance().getParser(false).newDocument();
    }

    /**
     * The output has no XML declaration and is indented. Because the result is a Writer, the
     * Writer decides the actual byte encoding.
     */
    static void writeDocument(Document document, Writer out) throws TransformerException, IOException {
        Transformer tf = TransformerFactory.newInstance().newTransformer();
        tf.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
        tf.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
        tf.setOutputProperty(OutputKeys.INDENT, "yes");
        try {
            // This is a processor-specific key. Processors that reject it throw
            // IllegalArgumentException and keep their own default indentation.
            tf.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
        } catch (IllegalArgumentException ignore) {
           // If indentation can't be specified just ignore.
        }
        tf.transform(new DOMSource(document), new StreamResult(out));
        out.flush();
    }

    /**
     * @param element An XML Element
     * @return The text of the character data directly under {@code element},
     * without markup.
     */
    public static String elementText(Node element) {
        // Only direct children count, and comments are included because they are CharacterData
        // too. For example, <a>x<b>y</b>z</a> gives "xz".
        StringBuffer text = new StringBuffer();
        NodeList children = element.getChildNodes();
        for (int i = 0, l = children.getLength(); i < l; i++) {
            Node child = children.item(i);
            if (child instanceof CharacterData) {
                text.append(((CharacterData) child).getData());
            }
        }
        return text.toString();
    }

    /**
     * Return a list of all children of an {@code Element} with a certain tag (element) name.
     * @param parent The {@code Element} whose children's will be scanned.
     * @param childTag The tag of the children of interest.
     * @return A {@code List} containing all children of {@code parent} with the tag {@code childTag}.
     */
    public static List getChildrenByTagName(Element parent, String childTag) {
        // Names are compared including any prefix. The result is empty when no child matches.
        NodeList children = parent.getChildNodes();
        List result = new ArrayList(children.getLength());
        for (int i = 0, l = children.getLength(); i < l; i++) {
            Node child = children.item(i);
            if (child.getNodeType() == Node.ELEMENT_NODE && childTag.equals(child.getNodeName())) {
                result.add(child);
            }
        }
        return result;
    }

    /**
     * Warnings abort parsing just like fatal errors do.
     */
    private static class ErrorHandler implements org.xml.sax.ErrorHandler {
        public void warning(SAXParseException exception) throws SAXException {
            throw exception;
        }

        public void error(SAXParseException exception) throws SAXException {
            throw exception;
        }

        public void fatalError(SAXParseException exception) throws SAXException {
            throw exception;
        }
    }

    /**
     * Entities are resolved only from registered classpath resources. Nothing is fetched from the
     * location named by the system ID.
     */
    private static class EntityResolver implements org.xml.sax.EntityResolver {
        public InputSource resolveEntity(String publicId, String systemId) throws SAXException {
            int i = systemId.lastIndexOf('/');
            if (i > 0) {
                systemId = systemId.substring(i + 1);
            }
            String resourcePath = (String) dtdResources.get(systemId);
            if (resourcePath != null) {
                InputStream is = this.getClass().getResourceAsStream(resourcePath);
                if (is != null) {
                    return new InputSource(is);
                } else {
                        // The exception is wrapped so that parseDocument can unwrap it and rethrow
                        // the XmlCommandException.
                        throw new SAXException(new XmlCommandException(XmlCommandMessages.SCHEMA_NOT_FOUND_1, new Object [] {resourcePath}, null, null));
                }
            } else if (("-//IBM//DTD Portal Configuration 1.1//EN".equals(publicId))
                    || ("-//IBM//DTD Portal Configuration 1.1//EN".equals(publicId))
                    || ("PortalConfig.dtd".equals(systemId))
                    || ("PortalConfig_1.1.dtd".equals(systemId))) {
                throw new SAXException(new XmlCommandException(XmlCommandMessages.BACKLEVEL_SCHEMA_2, new Object [] {publicId, systemId}, null, null));
            } else {
                throw new SAXException(new XmlCommandException(XmlCommandMessages.UNKNOWN_SCHEMA_2, new Object [] {publicId, systemId}, null, null));
            }
        }
    }

    /**
    * Holds the resource path of each schema used in the config document, indexed by the system id.
    */
    protected static final Map dtdResources = new HashMap();
}
