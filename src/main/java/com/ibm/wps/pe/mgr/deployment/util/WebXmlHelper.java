package com.ibm.wps.pe.mgr.deployment.util;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.DOMHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.xerces.parsers.DOMParser;
import org.apache.xml.utils.PrefixResolver;
import org.apache.xpath.XPathAPI;
import org.apache.xpath.objects.XObject;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Expert class to be used to modify a web.xml document.
 */
public class WebXmlHelper {
    
    // Taglib element
    private static final String TAGNAME_TAGLIB               = "taglib";
    private static final String TAGNAME_TAGLIB_URI           = "taglib-uri";
    private static final String TAGNAME_TAGLIB_LOCATION      = "taglib-location"; 
    private static final String TAGCONTENT_TAGLIB_URI        = "http://java.sun.com/portlet";
    private static final String TAGCONTENT_TAGLIB_LOCATION   = "/WEB-INF/tld/std-portlet.tld";
        
    // Copyright
    private static final String COPYRIGHT =
        "Licensed Materials - " +
        "Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, " +
        "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. " +
        "US Government Users Restricted Rights - " + 
        "Use, duplication or disclosure restricted by GSA ADP Schedule " +
        "Contract with Example Corp.";
    
    // Method names
    private static final String MN = "WebXmlHandler";
    
    // JAXP property for DOMParser
    private static final String JAXP_SCHEMA_SOURCE = "http://java.sun.com/xml/jaxp/properties/schemaSource";
    
    // XPath constants
    private static final String J2EE_NAME_SPACE_URI = "http://java.sun.com/xml/ns/j2ee";
    /**
     * XPath compares a node-set to a string existentially, so this is true if any taglib-uri text
     * node equals the portlet URI, wherever it sits in the document.
     */
    private static final String HAS_JSR_TAG_LIB = "//j2ee:taglib-uri/text()='http://java.sun.com/portlet'";

    // Element definitions used to create a proper web.xml in the J2EE 1.4 schema.
    private static final String TAGNAME_JSP_CONFIG = "jsp-config";
    private static final String FIND_JSP_CONFIG_J2EE = "//j2ee:jsp-config";
    
    // Version for J2EE 1.4 web.xml
    private static final String TAGNAME_VERSION = "version";
    private static final String TAGVALUE_VERSION_24 = "2.4";

    // Define and create Namespace resolver
    private static final PrefixResolver PREFIX_RESOLVER = new PrefixResolver(){
        // Every prefix maps to the J2EE namespace, so the j2ee prefix in the XPath constants
        // resolves here whatever the document declares.
        public String getNamespaceForPrefix(String prefix){
            return J2EE_NAME_SPACE_URI;
        }
      
        public String getNamespaceForPrefix(String prefix, Node context){
            return J2EE_NAME_SPACE_URI;
        }
      
        public String getBaseIdentifier(){
            return null;
        }
      
        // Returning false means the resolver is not asked to handle unprefixed names.
        public boolean handlesNullPrefixes(){
            return false;
        }
    };
    
    private static final Logger log = LogManager.getLogManager().
        getLogger(WebXmlHelper.class);
    
    
    
    /**
     * Create and return DOM Document from given input stream.
     * The parser validates using the schema Source file.
     * 
     * @param   source  Input source.
     * @param   rh      Entity Resolver.
     * @param   eh      Error Handler.
     * 
     * @return  Document  Dom document of web xml.
     * 
     * @exception SAXException on SAX Error.
     * @exception IOException on input stream read error.
     */
    public static Document getDocument(InputStream source, EntityResolver rh, ErrorHandler eh)
        throws SAXException, IOException {
         
         // The trace level is read once, so all trace output in one call is consistent.
         boolean isTrace = log.isLogging(112);

         Document doc = null;
        
        // create parser object
        DOMParser parser = new DOMParser();
        
        // set parser attributes
        // use error handler provided
        parser.setErrorHandler(eh);
        // The entity resolver receives the external DTD and entity lookups that validation
        // triggers.
        parser.setEntityResolver(rh);

        // turn on validation features
        parser.setFeature("http://xml.org/sax/features/validation", true);

        // turn off including ignorable whitespace in document
        parser.setFeature("http://apache.org/xml/features/dom/include-ignorable-whitespace", false);

        // turn on schema validation
        parser.setFeature("http://apache.org/xml/features/validation/schema", true);
                                
        // set schemaSource source property. This links the schema used on validation
        InputSource isource = new InputSource(WebXmlHelper.class.getResourceAsStream("/com/ibm/wps/pe/mgr/deployment/web-app_2_4.xsd"));
        // The system id gives the schema a base location, so relative includes or imports inside
        // the XSD resolve against it.
        isource.setSystemId("resource:///com/ibm/wps/pe/mgr/deployment/web-app_2_4.xsd");
        // The schema source must be set before parse, or schema validation has no grammar to
        // validate against.
        parser.setProperty(JAXP_SCHEMA_SOURCE, isource);

        // Create InputSource to parse
        isource = new InputSource(source);
        if (isTrace) {
            log.text(112, "getDocument", "This is the input source: " + isource.toString());
        }
        // parse file
        parser.parse(isource);
        if (isTrace) {
            log.text(112, "getDocument", "After parsing the input source");
        }

        // get built XML Document tree
        doc = parser.getDocument();

         if (isTrace) {
             // Tracing reads the root name, so it assumes parse produced a document with a root
             // element.
             log.text(112, "getDocument", "This is the document: " + doc.getDocumentElement().getNodeName());
         }
         
         return doc;

    }


    /**
     * Writes the given Document to the given OutputStream.
     *
     * @param doc                           the document to write.
     * @param stream                        an OutputStream to write the document to.
     *
     * @throws TransformerFactoryConfigurationError         on XSLT error.
     * @throws TransformerException         on XSLT error.
     */
    public static void writeDocument(Document doc, OutputStream stream)
        throws TransformerFactoryConfigurationError, TransformerException
    {
        
        // The DOM dump is built only at trace level 111, so normal runs do not pay for the tree
        // walk.
        if(log.isLogging(111)){  
            DOMHelper h = new DOMHelper();
            h.printElement(doc.getDocumentElement());
        }
      
        DocumentType doctype = doc.getDoctype();
        // create transformer
        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        // An identity transformer writes no DOCTYPE unless asked. Copying it keeps DTD-based
        // web.xml files tied to their DTD after rewriting.
        if(doctype != null){
            transformer.setOutputProperty(OutputKeys.DOCTYPE_PUBLIC, doctype.getPublicId());
            transformer.setOutputProperty(OutputKeys.DOCTYPE_SYSTEM, doctype.getSystemId());
        }
        // UTF-8 with an explicit XML declaration and indentation makes the rewritten web.xml
        // self-describing and readable.
        transformer.setOutputProperty(OutputKeys.ENCODING  , "UTF-8");
        transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "no");
        transformer.setOutputProperty(OutputKeys.INDENT, "yes");

        try {
            transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
        } catch (IllegalArgumentException e){
            // The indent amount is a Xalan-specific property; other transformers
            // may reject it, in which case the default indentation is kept.
        }
        
        DOMSource domSource  = new DOMSource(doc);
        StreamResult result = new StreamResult(stream);
        
        // write result
        transformer.transform(domSource, result);

    }


    /**
     * Adds a taglib element for the portlet tag library to the web.xml document.
     * 
     * @param doc                       the Document being modfied.
     * 
     * @throws TransformerException     if there is a problem getting 
     *                                  the appropriate element off of the web.xml Document.
     */
    public static void addTagLibElement(Document doc) 
    throws TransformerException {
                          
       // Create taglib element
       Element tagLibElement = doc.createElement(TAGNAME_TAGLIB);

       // Create taglib-uri element
       Element tagLibUriElement = doc.createElement(TAGNAME_TAGLIB_URI);

       // Add text content to taglib-uri node
       Text tagLibUriText = doc.createTextNode(TAGCONTENT_TAGLIB_URI);
       tagLibUriElement.appendChild(tagLibUriText);

       // Append taglib-uri to taglib
       tagLibElement.appendChild(tagLibUriElement);

       // Create taglib-location element
       Element tagLibLocationElement = doc.createElement(TAGNAME_TAGLIB_LOCATION);

       // Add text content to taglib-location node
       Text tagLibLocationText = doc.createTextNode(TAGCONTENT_TAGLIB_LOCATION);
       tagLibLocationElement.appendChild(tagLibLocationText);

       // Append taglib-location to taglib
       tagLibElement.appendChild(tagLibLocationElement);

       // Add new taglib element to DocumentElement.
       Element docElement = doc.getDocumentElement();
       
       // Insert the taglib element in the proper spot depending on the web.xml version.
       boolean isServlet24 = J2EE_NAME_SPACE_URI.equals(docElement.getNamespaceURI()) &&
           docElement.getAttribute(TAGNAME_VERSION).equals(TAGVALUE_VERSION_24);
           
       // Both conditions are required: the J2EE namespace and version="2.4". A missing version
       // attribute reads as "" and so goes to the other branch.
       if( isServlet24)
       {
           XObject obj = XPathAPI.eval(docElement, FIND_JSP_CONFIG_J2EE, PREFIX_RESOLVER);
           
           Node jspConfig = null;
           // eval may return a non-node-set result, so the type is checked before reading the node
           // list. Only the first jsp-config in document order is used.
           if(obj.getType() == XObject.CLASS_NODESET &&
                   obj.nodelist().getLength() > 0)
           {
               jspConfig = obj.nodelist().item(0);
           }
           
           if(jspConfig == null)
           {
               // When no jsp-config exists, a new one is appended as the last child of the root.
               jspConfig = doc.createElement(TAGNAME_JSP_CONFIG);
               docElement.appendChild(jspConfig);
           }
           // In an empty jsp-config, getFirstChild is null, and insertBefore with a null reference
           // appends. So taglib always becomes the first child.
           jspConfig.insertBefore(tagLibElement, jspConfig.getFirstChild());
       }
       else // any web.xml other than a version 2.4 J2EE schema one
       {
           // Find the first element that must follow taglib to insert the tag lib element before.
           Node web_app = docElement;
           
           // These unprefixed names match only elements with no namespace. The union returns the
           // first match in document order, which is the earliest element that must follow taglib.
           // A namespaced root that is not version 2.4 matches nothing here and gets taglib
           // appended at the end.
           Node next = XPathAPI.selectSingleNode(web_app, "resource-env-ref|resource-ref|security-constraint|login-config|security-role|env-entry|ejb-ref|ejb-local-ref");
           
           if(next != null)
           {
               web_app.insertBefore(tagLibElement, next);
           }
           else // no element to insert before.
           {
               // With none of those elements present, appending at the end keeps taglib after
               // everything it must follow.
               web_app.appendChild(tagLibElement);
           }
       }


    }
    
    /**
     * Boolean return value determine whether the document already has
     * a taglib-uri element for the portlet tag library.
     * 
     * @param doc           the document being checked.
     * 
     * @return return true if the taglib and taglib uri elements are already present.
     * 
     * @throws TransformerException if there is a problem getting 
     *          the appropriate element off of the web.xml Document.
     */
    public static boolean hasTagLibElement(Document doc) 
    throws TransformerException{
        // The resolver is used only when the root has a namespace. In that case the j2ee prefix
        // matches the namespaced taglib-uri elements; otherwise unprefixed names are matched.
        if (doc.getDocumentElement().getNamespaceURI() == null) {
            return XPathAPI.eval(doc, "//taglib-uri/text()='http://java.sun.com/portlet'").bool();
        }
        return XPathAPI.eval(doc, HAS_JSR_TAG_LIB, PREFIX_RESOLVER).bool();
    }
    
    

}
