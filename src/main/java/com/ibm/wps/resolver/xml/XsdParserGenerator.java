/*
 * Reads an XML Schema into a DOM and generates Java source for SAX-style content handler
 * interfaces, their implementations, helper classes and a constants interface. parse must run
 * before save. parse keeps the document and builds a map of the top-level named simple and complex
 * types. save then walks every xsd:element and, based on its type, calls writer methods that
 * append text to nine PrintWriters held in fields. The class is its own NamespaceContext so the
 * compiled XPath expressions can use the xsd prefix. Element and attribute names already handled
 * are kept in sets, so each name yields its constants and methods once per save.
 */
package com.ibm.wps.resolver.xml;

import com.ibm.portal.resolver.xml.DefaultContentHandler;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.state.utils.collections.Collections;
import com.ibm.wps.state.utils.collections.SingleElementIterator;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.NamespaceContext;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Implements NamespaceContext only so the XPath object built in the constructor can resolve the
 * xsd prefix. Writers, name sets and buffers live in fields that parse and save rewrite, so a
 * run's state carries across these calls.
 */
public class XsdParserGenerator implements NamespaceContext {

	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";
	/**
	 * Level used for the entry and exit tracing in parse.
	 */
	protected static final int LOG_LEVEL = 111; 
	protected static final Logger LOGGER = LogManager.getLogManager()
			.getLogger(XsdParserGenerator.class);

	/**
	 * Namespace-aware builder, reused by every parse call.
	 */
	private final DocumentBuilder builder;	
    /**
     * Mirror of uri2prefix; the initializer binds the single prefix xsd to the XML Schema
     * namespace and nothing else.
     */
    private final Map<String,String> prefix2uri;
    private final Map<String,String> uri2prefix;
    /**
     * Matches every xsd:element anywhere in the schema, local declarations nested in complex types
     * included.
     */
    private final XPathExpression xElements;
    /**
     * Relative expression, evaluated against one type node, so it yields only that node's direct
     * xsd:attribute children.
     */
    private final XPathExpression xAttributes;
    /**
     * Only named types directly under the schema root; anonymous inline types are reached through
     * getChild instead.
     */
    private final XPathExpression xTypes;
    private final XPathFactory xpathFct;
	
	/**
	 * One writer per generated source file; all are null until save opens them.
	 */
	private PrintWriter			        contentHandler;
	private PrintWriter			        defaultContentHandler;
	private PrintWriter			        defaultContentHandlerImpl;
	private PrintWriter                 resettableContentHandler;
	private PrintWriter                 resettableContentHandlerAdapter;
	private PrintWriter			        emptyContentHandler;	
	private PrintWriter			        leafContentHandler;
	private PrintWriter			        constants;
	private PrintWriter			        contentHandlerImpl;

	/**
	 * Set by save: prefix starts the convenience method names, convPrefix (first letter upper
	 * case) starts the generated type names, upperPrefix starts the constant names.
	 */
	private String                      prefix;
	private String				        convPrefix;
	private String				        upperPrefix;
	private String				        lowerPrefix;
	
	/**
	 * Type name to its simpleType or complexType node, rebuilt by each parse.
	 */
	private Map<String,Node>            typeMap;
	/**
	 * Capitalized element names already generated, so an element declared in several places gets
	 * one set of methods.
	 */
	private Set<String>                 elementSet;
	/**
	 * Upper-cased attribute names whose _ATTR_ constant has already been written during the
	 * current save.
	 */
	private Set<String>                 attributeSet;
	
		
	/**
	 * Scratch buffers shared by every handleComplexType call: parameter declarations, bare
	 * argument names, and the body that builds the attribute list.
	 */
	private final CharWriter declBuffer = new CharWriter();
    private final CharWriter paramBuffer = new CharWriter();
    private final CharWriter implBuffer = new CharWriter();
	{
	    prefix2uri = Collections.newHashMap();
		uri2prefix = Collections.newHashMap();
		
		prefix2uri.put("xsd","http://www.w3.org/2001/XMLSchema");
		uri2prefix.put("http://www.w3.org/2001/XMLSchema","xsd");
		
		typeMap       = Collections.newHashMap();
		elementSet    = Collections.newHashSet();
		attributeSet  = Collections.newHashSet();
	}
	
	public XsdParserGenerator() 
	throws ParserConfigurationException, XPathExpressionException {
	    // Namespace awareness lets the xsd: steps in the XPath expressions match schema elements
	    // by namespace.
	    final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
	    factory.setNamespaceAware(true);
	    // do not resolve external entities from the parsed schema
	    factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
	    factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	    builder = factory.newDocumentBuilder();
	    xpathFct = XPathFactory.newInstance();
        final XPath xpath = xpathFct.newXPath();
        // From here on the compiled expressions resolve xsd through getNamespaceURI on this
        // instance.
        xpath.setNamespaceContext(this);
        xElements = xpath.compile("//xsd:element");
        xAttributes = xpath.compile("xsd:attribute");
        xTypes = xpath.compile("/xsd:schema/xsd:simpleType|/xsd:schema/xsd:complexType");
	}
	
    /**
     * Returns null for any prefix other than xsd.
     */
    public String getNamespaceURI(final String prefix){
        return prefix2uri.get(prefix);
    }
    
    public String getPrefix(final String namespaceURI){
        return uri2prefix.get(namespaceURI);
    }
    
    /**
     * Wraps the one mapped prefix, which is null for any URI other than the XML Schema namespace.
     */
    public Iterator getPrefixes(final String namespaceURI) {
        return new SingleElementIterator(uri2prefix.get(namespaceURI));
    }
	
	/**
	 * Upper-cases only the first character, e.g. "title" becomes "Title". An empty name throws
	 * StringIndexOutOfBoundsException from charAt.
	 */
	private String convertName(final String name) {
		return Character.toUpperCase(name.charAt(0))+name.substring(1);
	}
	
	/**
	 * Emits a start(Attributes)/end() pair for one element into the handler interface, its
	 * implementation, the empty and leaf helpers, and a no-argument start into the default
	 * interface and its implementation. The name arrives capitalized.
	 */
	private void writeSimpleElement(final String name) {
		contentHandler.print("void start");
		contentHandler.print(name);		
		contentHandler.println("(final Attributes attr) throws SAXException;");
		contentHandler.print("void end");
		contentHandler.print(name);			
		contentHandler.println("() throws SAXException;");
		contentHandler.println();

		// "Title".toUpperCase gives "TITLE", the same result save gets from the raw name "title".
		// This is why the generated calls match the _LOCAL and _QNAME constants written in save.
		final String upperName = name.toUpperCase(Locale.ENGLISH);
		
		contentHandlerImpl.print("public void start");			
		contentHandlerImpl.print(name);			
		contentHandlerImpl.println("(final Attributes attr) throws SAXException {"); 
		// With upperPrefix WSRP and name Title, the generated body calls startElement(WSRP_URI,
		// WSRP_TITLE_LOCAL, WSRP_TITLE_QNAME, attr).
		contentHandlerImpl.println("startElement("+upperPrefix+"_URI, "+upperPrefix+"_"+upperName+"_LOCAL, "+upperPrefix+"_"+upperName+"_QNAME, attr);}"); 
		contentHandlerImpl.print("public void end");	
		contentHandlerImpl.print(name);			
		contentHandlerImpl.println("() throws SAXException {"); 
		contentHandlerImpl.println("endElement("+upperPrefix+"_URI, "+upperPrefix+"_"+upperName+"_LOCAL, "+upperPrefix+"_"+upperName+"_QNAME);}");
		contentHandlerImpl.println();
		
		emptyContentHandler.print("public void start");						
		emptyContentHandler.print(name);					
		emptyContentHandler.println("(final Attributes attr) throws SAXException {}");	
		emptyContentHandler.print("public void end");				
		emptyContentHandler.print(name);						
		emptyContentHandler.println("() throws SAXException {}");	
		emptyContentHandler.println();									

		leafContentHandler.print("public void start");					
		leafContentHandler.print(name);								
		// The leaf helper forwards each callback to its delegate handler.
		leafContentHandler.println("(final Attributes attr) throws SAXException {delegate.start"+name+"(attr);}");
		leafContentHandler.print("public void end");							
		leafContentHandler.print(name);										
		leafContentHandler.println("() throws SAXException {delegate.end"+name+"();}");
		leafContentHandler.println();														
				
		defaultContentHandler.print("void start");				
		defaultContentHandler.print(name);				
		defaultContentHandler.println("() throws SAXException;");
		defaultContentHandler.println();
		
		// The no-argument start forwards to the full start with the shared empty attribute set
		// NULL_ATTRS.
		defaultContentHandlerImpl.print("public void start");
		defaultContentHandlerImpl.print(name);
		defaultContentHandlerImpl.println("() throws SAXException {");
		defaultContentHandlerImpl.print("start");
		defaultContentHandlerImpl.print(name);
		defaultContentHandlerImpl.println("(NULL_ATTRS);}");
		defaultContentHandlerImpl.println();			
	}
	
	/**
	 * Base64 content is emitted as a plain text element with a String convenience method.
	 */
	private void handleBase64Binary(final String name) {
		handleString(name);
	}
	
	/**
	 * Adds a convenience method: for name Flag it declares wsrpFlag(boolean rFlag), whose body
	 * runs startFlag(), writes the value as "true" or "false" through text, then runs endFlag().
	 */
	private void handleBoolean(final String name) {
		writeSimpleElement(name);
		defaultContentHandler.print("void ");
		defaultContentHandler.print(prefix);
		defaultContentHandler.print(name);
		defaultContentHandler.print("(final boolean r");
		defaultContentHandler.print(name);
		defaultContentHandler.println(") throws SAXException;");	
		defaultContentHandler.println();										

		defaultContentHandlerImpl.print("public void ");
		defaultContentHandlerImpl.print(prefix);
		defaultContentHandlerImpl.print(name);
		defaultContentHandlerImpl.print("(final boolean r");
		defaultContentHandlerImpl.print(name);
		defaultContentHandlerImpl.println(") throws SAXException {start"+name+"();text(Boolean.valueOf(r"+name+").toString());end"+name+"();}");	
		defaultContentHandlerImpl.println();										
	}

	
    private final List<String> required = Collections.newList();
    private final List<String> optional = Collections.newList();

	
    /**
     * Returns null when the attribute is absent, which the callers use to tell optional schema
     * attributes from given ones.
     */
    private String getText(final String name, final NamedNodeMap attributes) {
        final Node attr = attributes.getNamedItem(name);
        return attr != null ? attr.getTextContent() : null;
    }

    /**
     * Maps a schema type reference to the Java type of a generated parameter, e.g. "xsd:integer"
     * to int and "xsd:anyURI" to URI. Unknown names, and a null rawType, fall through to String.
     */
    private String getType(final String rawType) {
        if ("xsd:string".equals(rawType)) {
            return "String";
        }
        if ("xml:lang".equals(rawType)) {
            return "Locale";
        }
        if ("xsd:QName".equals(rawType)) {
            return "QName";
        }
        if ("xsd:anyURI".equals(rawType)) {
            return "URI";
        }
        if ("xsd:dateTime".equals(rawType)) {
            return "Date";
        }
        if ("xsd:duration".equals(rawType)) {
            return "String";
        }
        if ("xsd:integer".equals(rawType)) {
            return "int";
        }
        return "String";
    }
	
	/**
	 * Generates a start method whose parameters are the complex type's attributes, plus the
	 * matching end method. For a required string attribute "handle" and an optional anyURI
	 * attribute "title", the declaration list becomes "final String rHandle, final URI oTitle,
	 * final Attributes attrs".
	 */
	private void handleComplexType(final String name, final Node node) 
	throws XPathExpressionException, IOException {
        final String upperName = name.toUpperCase(Locale.ENGLISH);
        
	    // Every signature is opened here and left open. It is closed only after the attribute loop
	    // has filled the buffers.
	    contentHandler.print("void start");         
        contentHandler.print(name);     
        contentHandler.print("(");          
        emptyContentHandler.print("public void start");              
        emptyContentHandler.print(name);          
        emptyContentHandler.print("(");                             
        defaultContentHandler.print("void start");               
        defaultContentHandler.print(name);
        defaultContentHandler.print("(");                             
        defaultContentHandlerImpl.print("public void start");
        defaultContentHandlerImpl.print(name);                               
        defaultContentHandlerImpl.print("(");                        
        leafContentHandler.print("public void start");                  
        leafContentHandler.print(name);                               
        leafContentHandler.print("(");                        
        contentHandlerImpl.print("public void start");          
        contentHandlerImpl.print(name);          
        contentHandlerImpl.print("(");            
        
        // The buffers are fields shared across calls, so text left from the previous element must
        // be dropped first.
        declBuffer.reset();
        paramBuffer.reset();
        implBuffer.reset();
        
        final PrintWriter impl = new PrintWriter(implBuffer);
        
        // Generated code empties the shared attrBuffer, then copies in any attributes the caller
        // passed before adding the typed ones.
        impl.println("attrBuffer.clear();");
        impl.println("if (attrs.getLength() > 0) {attrBuffer.setAttributes(attrs);}");
                
        // Only direct xsd:attribute children are found. Attributes reached through extensions or
        // attribute groups produce no parameters.
        final NodeList nl = (NodeList) xAttributes.evaluate(node,XPathConstants.NODESET);
        final int l = nl.getLength();
        int written = 0;
        for (int i=0; i<l; i++) {
            final Node n = nl.item(i);
            final NamedNodeMap m = n.getAttributes();
            String name1 = getText("name",m);
            String rawType = getText("type",m);
            final String use = getText("use",m);
            // A ref to xml:lang, which has no name, becomes a parameter called locale typed Locale
            // through getType.
            if (name1 == null && "xml:lang".equals(getText("ref",m))) {
                name1 = "locale";
                rawType = "xml:lang";
            }
            // Attribute nodes with neither a name nor an xml:lang ref add no parameter.
            if (name1 != null) {
                // written counts emitted parameters, so a separator goes before each one after the
                // first.
                if (written++ > 0) {
                    declBuffer.write(", ");
                    paramBuffer.write(", ");
                }
                final String uname1 = name1.toUpperCase(Locale.ENGLISH);
                if (attributeSet.add(uname1)) {
                    constants.println("String "+upperPrefix+"_ATTR_"+uname1+" = \""+name1+"\";");
                }
                final String s;
                // Required attributes get an r prefix and are always added. Optional ones get an o
                // prefix, and the generated code adds them only when not null.
                if (use != null && "required".equals(use)) {
                    s = "r"+convertName(name1);
                    impl.println("attrBuffer.addAttribute("+upperPrefix+"_ATTR_"+uname1+", "+s+");");
                } else {
                    s="o"+convertName(name1);
                    impl.println("if ("+s+"!=null) {attrBuffer.addAttribute("+upperPrefix+"_ATTR_"+uname1+", "+s+");}");
                }
                System.out.println(rawType);
                final String type = getType(rawType);                
                declBuffer.write("final ");
                declBuffer.write(type);
                declBuffer.write(" ");
                declBuffer.write(s);
                paramBuffer.write(s);
            }
        }
        
        // The declaration list so far, without the trailing Attributes parameter, is used by the
        // default interface and the default implementation.
        declBuffer.write(defaultContentHandler);
        declBuffer.write(defaultContentHandlerImpl);
        
        // When the type has attribute nodes, a separator is appended so the trailing attrs or
        // NULL_ATTRS argument can follow.
        if (l > 0) {
            declBuffer.write(", ");
            paramBuffer.write(", ");
        }
        
        defaultContentHandlerImpl.println(") throws SAXException {");
        // With the example above the default body becomes startX(rHandle, oTitle, NULL_ATTRS), so
        // callers of the default API need not supply raw attributes.
        defaultContentHandlerImpl.print("start"+name+"(");
        paramBuffer.write(defaultContentHandlerImpl);
        defaultContentHandlerImpl.println("NULL_ATTRS);}");
        
        // From here the buffers end with the Attributes parameter, and this full list is used by
        // the remaining outputs.
        declBuffer.write("final Attributes attrs");
        paramBuffer.write("attrs");
        
        declBuffer.write(contentHandlerImpl);        
        contentHandlerImpl.println(") throws SAXException {");
        // The attribute-building body is emitted only when attributes exist. startElement then
        // receives attrBuffer; otherwise the caller's attrs pass straight through.
        if (l > 0) {
            implBuffer.write(contentHandlerImpl);
        }
        contentHandlerImpl.println("startElement("+upperPrefix+"_URI, "+upperPrefix+"_"+upperName+"_LOCAL, "+upperPrefix+"_"+upperName+"_QNAME, "+(l > 0 ? "attrBuffer" : "attrs")+");}"); 
        contentHandlerImpl.println();
        
        declBuffer.write(contentHandler);
        contentHandler.println(") throws SAXException;");        
        contentHandler.print("void end");         
        contentHandler.print(name);         
        contentHandler.println("() throws SAXException;");
        contentHandler.println();
        
        declBuffer.write(emptyContentHandler);
        emptyContentHandler.println(") throws SAXException {}");   
        emptyContentHandler.print("public void end");         
        emptyContentHandler.print(name);               
        emptyContentHandler.println("() throws SAXException {}");
        emptyContentHandler.println();
        
        declBuffer.write(leafContentHandler);
        // The leaf helper passes every argument, attrs included, on to its delegate.
        leafContentHandler.print(") throws SAXException {delegate.start"+name+"(");
        paramBuffer.write(leafContentHandler);
        leafContentHandler.println(");}"); 
        leafContentHandler.print("public void end");               
        leafContentHandler.print(name);               
        leafContentHandler.println("() throws SAXException {delegate.end"+name+"();}");
        leafContentHandler.println();
        
        // The default interface only gets the typed start here. Its end method is not emitted by
        // this method.
        defaultContentHandler.println(") throws SAXException;");
        contentHandlerImpl.print("public void end"); 
        contentHandlerImpl.print(name);
        contentHandlerImpl.println("() throws SAXException {");
        contentHandlerImpl.println("endElement("+upperPrefix+"_URI, "+upperPrefix+"_"+upperName+"_LOCAL, "+upperPrefix+"_"+upperName+"_QNAME);}");
        contentHandlerImpl.println();
	}

	private void handleDateTime(final String name) {
		writeSimpleElement(name);
	}
	
	private void handleInt(final String name) {
		writeSimpleElement(name);
	}
	
	/**
	 * Returns the first element child, skipping whitespace text and comments, or null if there is
	 * none. Called on the document itself, it yields the schema root element.
	 */
	private Node getChild(final Node node) {
		Node n = node.getFirstChild();
		while (n != null && n.getNodeType() != Node.ELEMENT_NODE) {
			n = n.getNextSibling();
		}
		return n;
	}

	/**
	 * Supports only a simple type whose first element child has the node name restriction and a
	 * base of xsd:string, generated like a string element. Any other shape throws
	 * IllegalArgumentException.
	 */
	private void handleSimpleType(final String name, final Node cNode) {
		final Node node = getChild(cNode);
		if ("restriction".equals(node.getNodeName())) {
			final Node base = node.getAttributes().getNamedItem("base");
			if (base != null) {
				if ("xsd:string".equals(base.getTextContent())) {
					handleString(name);
				} else {
					throw new IllegalArgumentException();
				}
			} else {
				throw new IllegalArgumentException();
			}
		} else {
			throw new IllegalArgumentException();
		}
	}

	/**
	 * Adds a convenience method: for name Title it declares wsrpTitle(String rTitle), whose body
	 * runs startTitle(), text(rTitle), endTitle().
	 */
	private void handleString(final String name) {
		writeSimpleElement(name);
		defaultContentHandler.print("void ");
		defaultContentHandler.print(prefix);
		defaultContentHandler.print(name);
		defaultContentHandler.print("(final String r");
		defaultContentHandler.print(name);
		defaultContentHandler.println(") throws SAXException;");	
		defaultContentHandler.println();										

		defaultContentHandlerImpl.print("public void ");
		defaultContentHandlerImpl.print(prefix);
		defaultContentHandlerImpl.print(name);
		defaultContentHandlerImpl.print("(final String r");
		defaultContentHandlerImpl.print(name);
		defaultContentHandlerImpl.println(") throws SAXException {start"+name+"();text(r"+name+");end"+name+"();}");	
		defaultContentHandlerImpl.println();										
	}
	
	/**
	 * Same shape as handleString, but the value is a URI and is written through uri instead of
	 * text.
	 */
	private void handleURI(final String name) {
		writeSimpleElement(name);
		defaultContentHandler.print("void ");
		defaultContentHandler.print(prefix);
		defaultContentHandler.print(name);
		defaultContentHandler.print("(final URI r");
		defaultContentHandler.print(name);
		defaultContentHandler.println(") throws SAXException;");
		defaultContentHandler.println();										

		defaultContentHandlerImpl.print("public void ");
		defaultContentHandlerImpl.print(prefix);
		defaultContentHandlerImpl.print(name);
		defaultContentHandlerImpl.print("(final URI r");
		defaultContentHandlerImpl.print(name);
		defaultContentHandlerImpl.println(") throws SAXException {start"+name+"();uri(r"+name+");end"+name+"();}");	
		defaultContentHandlerImpl.println();										
	}
	
	/**
	 * Parses the schema, replaces xsdDoc, and rebuilds typeMap from the top-level named types. A
	 * type without a name attribute raises NullPointerException. With duplicate names, the later
	 * node wins.
	 */
	public void parse(final InputSource is) 
	throws SAXException, IOException, TransformerConfigurationException, TransformerException, XPathExpressionException {
		final boolean isDebug = LOGGER.isLogging(LOG_LEVEL);
		if (isDebug) {
		    LOGGER.entry(LOG_LEVEL,"parse(is)");
		}
		xsdDoc = builder.parse(is);
		typeMap.clear();
		final NodeList types = (NodeList) xTypes.evaluate(xsdDoc,XPathConstants.NODESET);
		final int n = types.getLength();
		for (int i=0; i<n; i++) {
			final Node cNode = types.item(i);
			typeMap.put(cNode.getAttributes().getNamedItem("name").getTextContent(),cNode);
		}
		if (isDebug) {
		    LOGGER.exit(LOG_LEVEL,"parse(is)");
		}		
	}

	private Document xsdDoc;
	
	/**
	 * Generates all source files for the last parsed schema into dir. Calling it before parse
	 * fails because xsdDoc is still null.
	 */
	public void save(final String packageName, final File dir) throws XPathExpressionException, IOException {

		// Clearing the sets lets every save emit the complete set of constants and methods again.
		elementSet.clear();
		attributeSet.clear();
		// Reads targetNamespace from the schema root. If it is absent, the generated WSRP_URI
		// constant holds the text null.
		final String targetNamespace = getText("targetNamespace",getChild(xsdDoc).getAttributes());		
		// Package "a.b" maps to the directory dir/a/b. The helper classes go into its helper
		// subdirectory.
		final File pkgDir = new File(dir,packageName.replace('.', File.separatorChar));
		final File implDir = new File(dir,packageName.replace('.', File.separatorChar));
		final File helperDir = new File(pkgDir,"helper");
		pkgDir.mkdirs();
        helperDir.mkdirs();
		// The prefix is fixed here, so convPrefix is "Wsrp" and upperPrefix is "WSRP" for every
		// generated name.
		prefix = "wsrp";
		convPrefix = convertName(prefix);
		upperPrefix = prefix.toUpperCase(Locale.ENGLISH);
		lowerPrefix = prefix.toLowerCase(Locale.ENGLISH);
		try {
		// Each FileWriter truncates an existing file of the same name.
		constants   		        = new PrintWriter(new FileWriter(new File(pkgDir,convPrefix+"Constants.java")));
		contentHandler      	    = new PrintWriter(new FileWriter(new File(pkgDir,convPrefix+"ContentHandler.java")));
		contentHandlerImpl          = new PrintWriter(new FileWriter(new File(pkgDir,convPrefix+"ContentHandlerImpl.java")));
		defaultContentHandler 	    = new PrintWriter(new FileWriter(new File(pkgDir,"Default"+convPrefix+"ContentHandler.java")));
		defaultContentHandlerImpl   = new PrintWriter(new FileWriter(new File(implDir,"Default"+convPrefix+"ContentHandlerImpl.java")));
		resettableContentHandler    = new PrintWriter(new FileWriter(new File(pkgDir,"Resettable"+convPrefix+"ContentHandler.java")));
		resettableContentHandlerAdapter  = new PrintWriter(new FileWriter(new File(helperDir,"Resettable"+convPrefix+"ContentHandlerAdapter.java")));
		emptyContentHandler 	    = new PrintWriter(new FileWriter(new File(helperDir,"Empty"+convPrefix+"ContentHandler.java")));
		leafContentHandler 	        = new PrintWriter(new FileWriter(new File(helperDir,"Leaf"+convPrefix+"ContentHandler.java")));
		constants.println("package "+packageName+";");		
		constants.println("public interface "+convPrefix+"Constants {");
		constants.println("String "+upperPrefix+"_URI = \""+targetNamespace+"\";");		
		constants.println("String "+upperPrefix+"_NS = \""+lowerPrefix+"\";");		
		contentHandlerImpl.println("package "+packageName+";");
		contentHandlerImpl.println("import java.util.Locale;");
		contentHandlerImpl.println("import java.util.Date;");
		contentHandlerImpl.println("import java.net.URI;");
		contentHandlerImpl.println("import javax.xml.namespace.QName;");
		contentHandlerImpl.println("import org.xml.sax.Attributes;");
		contentHandlerImpl.println("import org.xml.sax.SAXException;");
		contentHandlerImpl.println("import com.ibm.portal.resolver.xml.helper.ResettableContentHandlerAdapter;");
		contentHandlerImpl.println("import com.ibm.portal.resolver.xml.ResettableContentHandler;");
		contentHandlerImpl.println("import com.ibm.wps.state.xml.utils.SaxAttributes;");
		// The generated implementation keeps one reusable SaxAttributes buffer, which the
		// complex-type start methods fill.
		contentHandlerImpl.println("public class "+convPrefix+"ContentHandlerImpl extends ResettableContentHandlerAdapter implements "+convPrefix+"ContentHandler, "+convPrefix+"Constants {");
		contentHandlerImpl.println("private final SaxAttributes attrBuffer = new SaxAttributes();");
		contentHandlerImpl.println("public "+convPrefix+"ContentHandlerImpl(final ResettableContentHandler aHandler) {super(aHandler);}");
		contentHandler.println("package "+packageName+";");
		contentHandler.println("import org.xml.sax.Attributes;");
		contentHandler.println("import org.xml.sax.SAXException;");
		contentHandler.println("import javax.xml.namespace.QName;");
		contentHandler.println("import java.util.Locale;");
		contentHandler.println("import java.util.Date;");
		contentHandler.println("import java.net.URI;");
		contentHandler.println("import com.ibm.portal.resolver.xml.ResettableContentHandler;");
		contentHandler.println("public interface "+convPrefix+"ContentHandler extends ResettableContentHandler {");
		defaultContentHandler.println("package "+packageName+";");
		defaultContentHandler.println("import java.net.URI;");
		defaultContentHandler.println("import java.net.URL;");
        defaultContentHandler.println("import java.util.Date;");
        defaultContentHandler.println("import javax.xml.namespace.QName;");
        defaultContentHandler.println("import java.util.Locale;");
		defaultContentHandler.println("import java.util.Date;");
		defaultContentHandler.println("import java.net.URI;");
		defaultContentHandler.println("import org.xml.sax.SAXException;");
		defaultContentHandler.println("import com.ibm.portal.resolver.xml.DefaultContentHandler;");
		defaultContentHandler.println("public interface Default"+convPrefix+"ContentHandler extends Resettable"+convPrefix+"ContentHandler, DefaultContentHandler {");		
		resettableContentHandler.println("package "+packageName+";");
        resettableContentHandler.println("public interface Resettable"+convPrefix+"ContentHandler extends "+convPrefix+"ContentHandler {");
        resettableContentHandler.println("void set"+convPrefix+"ContentHandler(final "+convPrefix+"ContentHandler aHandler);");
        resettableContentHandler.println(convPrefix+"ContentHandler get"+convPrefix+"ContentHandler();");
        resettableContentHandler.println("}");
        resettableContentHandlerAdapter.println("package "+packageName+".helper;");
        resettableContentHandlerAdapter.println("import "+packageName+"."+convPrefix+"ContentHandler;");
        resettableContentHandlerAdapter.println("import "+packageName+".Resettable"+convPrefix+"ContentHandler;");
        resettableContentHandlerAdapter.println("public class Resettable"+convPrefix+"ContentHandlerAdapter extends Leaf"+convPrefix+"ContentHandler {");
        resettableContentHandlerAdapter.println("private final Resettable"+convPrefix+"ContentHandler delegate;");
        resettableContentHandlerAdapter.println("protected Resettable"+convPrefix+"ContentHandlerAdapter(final Resettable"+convPrefix+"ContentHandler aDelegate) {delegate = aDelegate;super.set"+convPrefix+"ContentHandler(delegate);\t}");
        resettableContentHandlerAdapter.println("@Override public void set"+convPrefix+"ContentHandler(final "+convPrefix+"ContentHandler aHandler) {delegate.set"+convPrefix+"ContentHandler(aHandler);}");
        resettableContentHandlerAdapter.println("@Override public "+convPrefix+"ContentHandler get"+convPrefix+"ContentHandler() {\treturn delegate.get"+convPrefix+"ContentHandler();}}");
		emptyContentHandler.println("package "+packageName+".helper;");		
        emptyContentHandler.println("import org.xml.sax.Attributes;");
        emptyContentHandler.println("import org.xml.sax.SAXException;");
        emptyContentHandler.println("import javax.xml.namespace.QName;");
        emptyContentHandler.println("import java.util.Locale;");
        emptyContentHandler.println("import java.util.Date;");
        emptyContentHandler.println("import java.net.URI;");
        emptyContentHandler.println("import "+packageName+"."+convPrefix+"ContentHandler;");
        emptyContentHandler.println("import com.ibm.portal.resolver.xml.helper.LeafContentHandler;");
		emptyContentHandler.println("public class Empty"+convPrefix+"ContentHandler extends LeafContentHandler implements "+convPrefix+"ContentHandler {");
		leafContentHandler.println("package "+packageName+".helper;");
        leafContentHandler.println("import org.xml.sax.Attributes;");
        leafContentHandler.println("import org.xml.sax.ContentHandler;");
        leafContentHandler.println("import org.xml.sax.SAXException;");
        leafContentHandler.println("import javax.xml.namespace.QName;");
        leafContentHandler.println("import java.util.Locale;");
        leafContentHandler.println("import java.util.Date;");
        leafContentHandler.println("import java.net.URI;");
        leafContentHandler.println("import "+packageName+"."+convPrefix+"ContentHandler;");
        leafContentHandler.println("import "+packageName+".Resettable"+convPrefix+"ContentHandler;");
        leafContentHandler.println("import com.ibm.portal.resolver.xml.helper.LeafContentHandler;");
		leafContentHandler.println("public class Leaf"+convPrefix+"ContentHandler extends LeafContentHandler implements Resettable"+convPrefix+"ContentHandler {");
		// A nested no-op handler singleton gives the leaf helper a non-null delegate before set is
		// called.
		leafContentHandler.println("private static class Noop"+convPrefix+"ContentHandler extends Empty"+convPrefix+"ContentHandler {");
		leafContentHandler.println("protected static final "+convPrefix+"ContentHandler SINGLETON = new Noop"+convPrefix+"ContentHandler();");
		leafContentHandler.println("@Override public void setContentHandler(final ContentHandler handler) {}");
		leafContentHandler.println("}");
		leafContentHandler.println("private "+convPrefix+"ContentHandler delegate = Noop"+convPrefix+"ContentHandler.SINGLETON;");
		leafContentHandler.println("public "+convPrefix+"ContentHandler get"+convPrefix+"ContentHandler() {return delegate;}");
		leafContentHandler.println("public void set"+convPrefix+"ContentHandler(final "+convPrefix+"ContentHandler aHandler) {delegate = aHandler;super.setContentHandler(aHandler);}");
		leafContentHandler.println("@Override public void setContentHandler(final ContentHandler handler) {delegate.setContentHandler(handler);}");
		defaultContentHandlerImpl.println("package "+packageName+";");
        defaultContentHandlerImpl.println("import "+packageName+".helper.Resettable"+convPrefix+"ContentHandlerAdapter;");
		defaultContentHandlerImpl.println("import java.util.Locale;");
		defaultContentHandlerImpl.println("import java.net.URI;");
		defaultContentHandlerImpl.println("import javax.xml.namespace.QName;");
		defaultContentHandlerImpl.println("import org.xml.sax.SAXException;");
		defaultContentHandlerImpl.println("import org.xml.sax.Attributes;");
		defaultContentHandlerImpl.println("import com.ibm.wps.state.xml.utils.AttributesImpl;");
		defaultContentHandlerImpl.println("import com.ibm.wps.resolver.atom.DefaultContentHandlerImpl;");
		defaultContentHandlerImpl.println("public class Default"+convPrefix+"ContentHandlerImpl extends Resettable"+convPrefix+"ContentHandlerAdapter implements Default"+convPrefix+"ContentHandler {");
		defaultContentHandlerImpl.println("protected static final Attributes NULL_ATTRS = AttributesImpl.NULL_ATTRS;");
		defaultContentHandlerImpl.println("private final DefaultContentHandlerImpl delegate;");
		defaultContentHandlerImpl.println("public Default"+convPrefix+"ContentHandlerImpl(final Resettable"+convPrefix+"ContentHandler aHandler) {super(aHandler);delegate = new DefaultContentHandlerImpl(this);}");
        defaultContentHandlerImpl.println("@Override public void endDocument() throws SAXException {super.endDocument();delegate.internalEndDocument();}");
        defaultContentHandlerImpl.println("@Override public void startDocument() throws SAXException {delegate.internalStartDocument();super.startDocument();}");
		// Appends one forwarding method for each method declared on DefaultContentHandler.
		implementDelegate(defaultContentHandlerImpl, DefaultContentHandler.class, "delegate");
		final NodeList elems = (NodeList) xElements.evaluate(xsdDoc,XPathConstants.NODESET);
		final int n = elems.getLength(); 
		for (int i = 0; i < n; i++) {
			Node typeNode = null;
			final Node elemNode = elems.item(i);
			final NamedNodeMap attributes = elemNode.getAttributes();
			// Every declaration is read by its name attribute. An xsd:element that has only a ref
			// raises NullPointerException here.
			final String name = attributes.getNamedItem("name").getTextContent();
			final String cName = convertName(name);
			// A name already seen skips its constants and methods entirely, since elementSet.add
			// returns false for duplicates.
			if (elementSet.add(cName)) {
				final String uName = name.toUpperCase(Locale.ENGLISH);
				constants.println("String "+upperPrefix+"_"+uName+"_LOCAL = \""+name+"\";");
				// E.g. WSRP_TITLE_QNAME = WSRP_NS + ":" + WSRP_TITLE_LOCAL, so the qualified name
				// is composed when the generated code is compiled.
				constants.println("String "+upperPrefix+"_"+uName+"_QNAME = "+upperPrefix+"_NS + \":\" + "+upperPrefix+"_"+uName+"_LOCAL;");
				Node typeAttr = attributes.getNamedItem("type");
				if (typeAttr != null) {
					String typeStr = typeAttr.getTextContent();
					// Drops any namespace prefix: "xsd:string" becomes "string", and "tns:Item"
					// becomes "Item", which is then looked up in typeMap.
					typeStr = typeStr.substring(typeStr.indexOf(':')+1);
					if ("string".equals(typeStr)) {
						handleString(cName);
					} else if ("boolean".equals(typeStr)) {
						handleBoolean(cName);
					} else if ("dateTime".equals(typeStr)) {
						handleDateTime(cName);
					} else if ("base64Binary".equals(typeStr)) {
						handleBase64Binary(cName);
					} else if ("int".equals(typeStr)) {
                        handleInt(cName);
                    } else if ("anyURI".equals(typeStr)) {
                        handleURI(cName);
                    } else {
						// A name missing from typeMap leaves typeNode null, so only the element's
						// constants are generated.
						typeNode = typeMap.get(typeStr);
					}
				} else {
					// Without a type attribute, the element's anonymous inline type is its first
					// element child.
					typeNode = getChild(elemNode);
					assert typeNode != null;
				}
				if (typeNode != null) {
					final String tname = typeNode.getNodeName();
					System.out.println(tname);
					// Node names are compared literally, with and without an xs: prefix. Any other
					// node name throws IllegalStateException.
					if ("complexType".equals(tname) || "xs:complexType".equals(tname)) {
						handleComplexType(cName, typeNode);
					} else if ("simpleType".equals(tname) || "xs:simpleType".equals(tname)) {
						handleSimpleType(cName, typeNode);
					} else {
						throw new IllegalStateException();
					}
				}
			}
		}
		// Closes the bodies of the open generated types. The resettable interface and adapter were
		// finished completely earlier.
		contentHandler.println("}");
		defaultContentHandler.println("}");
		emptyContentHandler.println("}");
		leafContentHandler.println("}");
		defaultContentHandlerImpl.println("}");
		constants.println("}");
		contentHandlerImpl.println("}");
		// Closes on the normal path. The finally block closes again, which has no effect on an
		// already closed PrintWriter.
		contentHandler.close();
		defaultContentHandler.close();
		resettableContentHandler.close();
		emptyContentHandler.close();
		leafContentHandler.close();
		resettableContentHandlerAdapter.close();
		defaultContentHandlerImpl.close();
		constants.close();
		contentHandlerImpl.close();
		} finally {
			// Also runs on failure, so files opened before an exception are closed.
			closeWriters();
		}
	}

	/**
	 * Closes each writer that has been opened, skipping null fields.
	 */
	private void closeWriters() {
		final PrintWriter[] writers = {constants, contentHandler, contentHandlerImpl, defaultContentHandler,
				defaultContentHandlerImpl, resettableContentHandler, resettableContentHandlerAdapter,
				emptyContentHandler, leafContentHandler};
		for (final PrintWriter w : writers) {
			if (w != null) {
				w.close();
			}
		}
	}

	/**
	 * Emits, for every method the class declares, a public method with the same signature and
	 * arguments named arg0, arg1 and so on. The body forwards to a generated field named delegate.
	 * getDeclaredMethods returns methods in no fixed order, so the output order may vary.
	 */
	protected void implementDelegate(final PrintWriter out, final Class cl, final String delegate) {
	    for (final Method m : cl.getDeclaredMethods()) {
	        out.print("public ");
	        final Class retType = m.getReturnType();
	        // For a void method, getReturnType gives void.class, whose canonical name is "void",
	        // so the signature prints void.
	        if (retType != null) {
	            out.print(retType.getCanonicalName());
	        } else {
	            out.print("void");
	        }
	        out.print(" ");
	        out.print(m.getName());
	        out.print("(");
	        final Class pTypes[] = m.getParameterTypes();
	        for (int i = 0; i < pTypes.length; i++) {
	            final Class pType = pTypes[i];
	            if (i > 0) {
	                out.print(", ");
	            }
	            out.print(pType.getCanonicalName());
	            out.print(" ");
	            out.print("arg"+i);
	        }
	        out.print(")");
	        // Copies the declared checked exceptions, so the forwarding method can rethrow
	        // whatever the delegate throws.
	        Class eTypes[] = m.getExceptionTypes();
	        if (eTypes.length > 0) {
	            out.print(" throws ");
	            for (int i = 0; i < eTypes.length; i++) {
	                final Class eType = eTypes[i];
	                if (i > 0) {
	                    out.print(", ");
	                }
	                out.print(eType.getCanonicalName());
	            }	            
	        }
            out.println("{");
	        // return is written only for non-void methods, since a void call cannot be returned.
	        if (retType != null && !"void".equals(retType.getCanonicalName())) {
                out.print("return ");
	        }
	        out.print("delegate.");
	        out.print(m.getName());
	        out.print("(");
	        for (int i = 0; i < pTypes.length; i++) {
	            if (i > 0) {
	                out.print(", ");
	            }
	            out.print("arg"+i);
	        }
	        out.println(");");
	        out.println("}");
	    }
	}
		
}
