/*
 * Reads the declarations of a DTD through SAX and turns them into Java source for typed SAX
 * content handlers. parse builds a tiny document that only names the DTD, so the reader reports
 * each element, attribute and entity declaration to the inner Handler. Handler fills four maps
 * held by this instance. The write methods then read those maps: writeInterfaces emits the handler
 * interfaces and helper classes, and writeImplementation emits the constants and a class that
 * turns typed calls back into startElement and endElement events. parse has to run before any
 * write method, and each call to parse or clear drops what an earlier parse gathered.
 */
package com.ibm.wps.resolver.xml;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.collections.Collections;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringReader;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import lombok.SneakyThrows;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.ext.DeclHandler;
import org.xml.sax.helpers.DefaultHandler;
import org.xml.sax.helpers.XMLReaderFactory;

public class ParserGenerator implements DebugParser {

	/**
	 * One attribute declaration as SAX reports it: the attribute name, its type, the default mode
	 * (#IMPLIED, #REQUIRED, #FIXED, or null when a plain default is given) and the default value.
	 */
	private static final class Attribute {

		private final String name;
		private final String type;
		private final String valueDefault;
		private final String value;

		public Attribute(
			final String aName,
			final String aType,
			final String aValueDefault,
			final String aValue)
		{
			super();
			name = aName;
			type = aType;
			valueDefault = aValueDefault;
			value = aValue;
		}

		/**
		 * Names starting with xmlns, or carrying a prefix such as xml:lang, count as namespace
		 * attributes; every generator skips them, so they never become method parameters or
		 * attribute constants.
		 */
		public boolean isNamespace() {
			return name.startsWith("xmlns") || name.contains(":");
		}

		/**
		 * At most one of these three tests holds; when valueDefault is null, none does, and
		 * getAttrName then gives the attribute the same r prefix as a required one.
		 */
		public boolean isOptional() {
			return "#IMPLIED".equals(valueDefault);
		}

		public boolean isRequired() {
			return "#REQUIRED".equals(valueDefault);
		}

		public boolean isFixed() {
			return "#FIXED".equals(valueDefault);
		}

		public String getName() {
			return name;
		}

		public String getType() {
			return type;
		}

		public String getValue() {
			return value;
		}

		public String getValueDefault() {
			return valueDefault;
		}
	}

	/**
	 * Receives DTD declarations from the SAX reader and stores them in the enclosing generator's
	 * maps; as a non-static inner class, each Handler fills the maps of the instance that created
	 * it.
	 */
	private final class Handler implements DeclHandler {

		public void attributeDecl(
			final String eName,
			final String aName,
			final String type,
			final String valueDefault,
			final String value)
			throws SAXException
		{
			final Attribute attr = new Attribute(aName, type, valueDefault, value);
			// Attributes are grouped per element in the order they are reported; the list is made
			// on the element's first attribute, and a repeated declaration of the same attribute
			// is appended again rather than merged.
			List list = (List) attributes.get(eName);
			if (list == null) {
				list = Collections.newList();
				attributes.put(eName, list);
			}
			list.add(attr);
		}

		public void elementDecl(
			final String name,
			final String model)
			throws SAXException
		{
			// A later declaration of the same element name replaces the stored content model.
			elements.put(name, model);
		}

		public void externalEntityDecl(
			final String name,
			final String publicId,
			final String systemId)
			throws SAXException
		{
			// Only the public identifier is kept; the system identifier is dropped.
			external.put(name, publicId);
		}

		public void internalEntityDecl(
			final String name,
			final String value)
			throws SAXException
		{
			internal.put(name, value);
		}

	}

	public static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	protected static final Logger LOGGER = LogManager.getLogManager().getLogger(ParserGenerator.class);
	protected static final int LOG_LEVEL = 111;

	/**
	 * Filled by Handler during parse and read by the write methods; the key set of elements
	 * decides which start and end method pairs the generated code gets, and attributes maps an
	 * element name to its attribute declarations.
	 */
	private final Map<String, String> internal = Collections.newHashMap();
	private final Map<String, String> external = Collections.newHashMap();
	private final Map<String, String> elements = Collections.newHashMap();
	private final Map<String, List<Attribute>> attributes = Collections.newHashMap();

	/**
	 * Each call returns a new Handler, but all of them write into this instance's maps.
	 */
	public DeclHandler createDeclHandler() {
		return new Handler();
	}

	public void parse(
		final String pubId,
		final String sysId,
		final EntityResolver entityResolver)
		throws SAXException, IOException
	{
		// Dropping earlier results first keeps declarations from a previously parsed DTD out of
		// the generated code.
		clear();
		// a minimal document that only references the DTD, so its declarations get reported
		final StringBuilder sb = new StringBuilder();
		sb.append("<?xml version='1.0' standalone='no'?>");
		// The document has no content of its own worth reading; the reader loads the external
		// subset named by these identifiers, consulting entityResolver first.
		sb.append("<!DOCTYPE root PUBLIC '").append(pubId).append("' '").append(sysId).append("'>");
		sb.append("<root/>");
		final XMLReader reader = XMLReaderFactory.createXMLReader();
		reader.setEntityResolver(entityResolver);
		// A DefaultHandler ignores the document body; only the declarations matter here.
		reader.setContentHandler(new DefaultHandler());
		// Registering the standard SAX declaration-handler property is what makes the reader
		// report element, attribute and entity declarations to a Handler.
		reader.setProperty("http://xml.org/sax/properties/declaration-handler", createDeclHandler());
		reader.parse(new InputSource(new StringReader(sb.toString())));
	}

	public void clear() {
		internal.clear();
		external.clear();
		elements.clear();
		attributes.clear();
	}

	/**
	 * Wraps this generator in a debug reader whose dump writes the four maps from the last parse,
	 * each under its own label.
	 */
	@SneakyThrows
	@SuppressWarnings("unchecked")
	public XMLReader getDumpReader(final Map settings) {
		return new DebugParserBase(this, settings) {
			public void dump(Object filter) throws SAXException, IOException {
				dumpMap("internal", internal);
				dumpMap("external", external);
				dumpMap("elements", elements);
				dumpMap("attributes", ParserGenerator.this.attributes);
			}

		};
	}

	/**
	 * Turns a DTD name into a constant name part, for example page-ref becomes PAGE_REF;
	 * writeConstants and writeContentHandlerImpl both build names with it, so the generated names
	 * line up.
	 */
	private String makeConstant(final String elementName) {
		return elementName.toUpperCase(Locale.ENGLISH).replace('-', '_');
	}

	/**
	 * Package for one root element: base a.b and root Portal give a.b.portal; hyphens are kept as
	 * they are.
	 */
	private String makePackage(
		final String basePackage,
		final String elementName)
	{
		return basePackage + "." + elementName.toLowerCase(Locale.ENGLISH);
	}

	/**
	 * Lowercases the name, then uppercases only its first character, so XML-Access becomes
	 * Xml-access; unlike getMethodName, hyphens stay. An empty name makes charAt(0) throw.
	 */
	private String makePrefix(final String elementName) {
		final String name = elementName.toLowerCase(Locale.ENGLISH);
		final StringBuilder sb = new StringBuilder();
		sb.append(name.toUpperCase(Locale.ENGLISH).charAt(0));
		sb.append(name.substring(1));
		return sb.toString();
	}

	/**
	 * For root portal this gives PortalContentHandler, the stem of every generated type name.
	 */
	private String getContentHandlerName(final String elementName) {
		return makePrefix(elementName) + "ContentHandler";
	}

	private String getXmlReaderName(final String elementName) {
		return makePrefix(elementName) + "XMLReader";
	}

	/**
	 * Camel-cases a hyphenated name: page-ref gives PageRef. StringTokenizer skips empty tokens,
	 * so a--b gives AB rather than failing.
	 */
	private String getMethodName(final String elementName) {
		final StringBuilder sb = new StringBuilder();
		final StringTokenizer st = new StringTokenizer(elementName, "-");
		while (st.hasMoreTokens()) {
			final String token = st.nextToken();
			sb.append(token.toUpperCase(Locale.ENGLISH).charAt(0));
			sb.append(token, 1, token.length());
		}
		return sb.toString();
	}

	/**
	 * Parameter name for an attribute: prefix o for #IMPLIED, f for #FIXED, r for everything else,
	 * so an implied title becomes oTitle and a required page-ref becomes rPageRef.
	 */
	private String getAttrName(final Attribute attribute) {
		final String typeName;
		if (attribute.isOptional()) {
			typeName = "o";
		} else if (attribute.isFixed()) {
			typeName = "f";
		} else {
			typeName = "r";
		}
		return typeName + getMethodName(attribute.getName());
	}

	/**
	 * Emits the helper ResettableXContentHandlerAdapter, a Leaf subclass wrapped around a
	 * resettable handler. Its constructor hands the delegate to the Leaf base through super.set,
	 * so inherited start and end methods forward to it, while the overridden set and get go
	 * straight to the delegate.
	 */
	public PrintWriter writeResettableContentHandlerAdapter(
		final PrintWriter pw,
		final String elementName,
		final String basePackage)
	{
		final String className = getContentHandlerName(elementName);
		final String pkgName = makePackage(basePackage, elementName);
		pw.println("package " + pkgName + ".helper;");
		pw.println("import " + pkgName + ".Resettable" + className + ";");
		pw.println("import " + pkgName + "." + className + ";");
		pw.println("public class Resettable" + className + "Adapter extends Leaf" + className + " {");
		pw.println("private final Resettable" + className + " delegate;");
		pw.println("protected Resettable" + className + "Adapter(final Resettable" + className + " aDelegate) {");
		pw.println("assert aDelegate != null;");
		pw.println("delegate = aDelegate;");
		pw.println("super.set" + className + "(delegate);");
		pw.println("}");
		pw.println("public " + className + " set" + className + "(final " + className + " aHandler) {");
		pw.println("assert delegate != null;");
		pw.println("return delegate.set" + className + "(aHandler);");
		pw.println("}");
		pw.println("public " + className + " get" + className + "() {");
		pw.println("assert delegate != null;");
		pw.println("return delegate.get" + className + "();");
		pw.println("}");
		pw.println("}");
		return pw;
	}

	/**
	 * Emits LeafXContentHandler, which forwards every typed call to a replaceable delegate. The
	 * delegate starts as a shared no-op instance whose setContentHandler ignores its argument; the
	 * generated setter swaps in a new delegate, passes it to the LeafContentHandler base as its
	 * content handler and returns the previous one.
	 */
	@SuppressWarnings("unchecked")
	public PrintWriter writeLeafContentHandler(
		final PrintWriter pw,
		final String elementName,
		final String basePackage)
	{
		final String className = getContentHandlerName(elementName);
		final String pkgName = makePackage(basePackage, elementName);
		pw.println("package " + pkgName + ".helper;");
		pw.println("import org.xml.sax.Attributes;");
		pw.println("import org.xml.sax.ContentHandler;");
		pw.println("import org.xml.sax.SAXException;");
		pw.println("import com.ibm.portal.resolver.xml.helper.LeafContentHandler;");
		pw.println("import " + pkgName + ".Resettable" + className + ";");
		pw.println("import " + pkgName + "." + className + ";");
		pw.println("public class Leaf" + className + " extends LeafContentHandler implements Resettable" + className + " {");
		pw.println("private static final class Noop" + className + " extends Empty" + className + " {");
		pw.println("private static final " + className + " SINGLETON = new Noop" + className + "();");
		pw.println("@Override public void setContentHandler(final ContentHandler handler) {}");
		pw.println("}");
		pw.println("private " + className + " delegate = Noop" + className + ".SINGLETON;");
		pw.println("@Override public ContentHandler getContentHandler() {return delegate.getContentHandler();}");
		pw.println("public " + className + " get" + className + "() {return delegate;}");
		pw.println("@Override public void setContentHandler(final ContentHandler handler) {delegate.setContentHandler(handler);}");
		pw.println("public " + className + " set" + className + "(final " + className + " aHandler) {");
		pw.println("final " + className + " old = delegate;");
		pw.println("delegate = aHandler;");
		pw.println("super.setContentHandler(aHandler);");
		pw.println("return old;");
		pw.println("}");
		final Iterator iterator = elements.keySet().iterator();
		while (iterator.hasNext()) {
			final String ename = (String) iterator.next();
			final String methodName = getMethodName(ename);
			// Parameters are each non-namespace attribute in list order followed by the raw
			// Attributes; this list has to match the one writeContentHandler emits, or the
			// generated class will not implement its interface.
			pw.print("public void start" + methodName + "(");
			final List list = (List) attributes.get(ename);
			if (list != null) {
				final Iterator iter2 = list.iterator();
				while (iter2.hasNext()) {
					final Attribute attr = (Attribute) iter2.next();
					if (!attr.isNamespace()) {
						final String attrName = getAttrName(attr);
						pw.print("final String " + attrName + ", ");
					}
				}
			}
			pw.println("final Attributes attrs) throws SAXException {");
			pw.println("assert delegate != null;");
			pw.println("assert attrs != null;");
			if (list != null) {
				final Iterator iter2 = list.iterator();
				while (iter2.hasNext()) {
					final Attribute attr = (Attribute) iter2.next();
					// Reads as not a namespace attribute and required: only required attributes
					// get a non-null assertion, while implied, fixed and defaulted ones may arrive
					// as null.
					if (!(attr.isNamespace() || !attr.isRequired())) {
						final String attrName = getAttrName(attr);
						pw.println("assert " + attrName + " != null;");
					}
				}
			}
			pw.print("delegate.start" + methodName + "(");
			if (list != null) {
				final Iterator iter2 = list.iterator();
				while (iter2.hasNext()) {
					final Attribute attr = (Attribute) iter2.next();
					if (!attr.isNamespace()) {
						final String attrName = getAttrName(attr);
						pw.print(attrName + ", ");
					}
				}
			}
			pw.println("attrs);");
			pw.println("}");
			pw.println("public void end" + methodName + "() throws SAXException {");
			pw.println("assert delegate != null;");
			pw.println("delegate.end" + methodName + "();");
			pw.println("}");
		}
		pw.println("}");
		return pw;
	}

	/**
	 * Emits EmptyXContentHandler with empty bodies for every start and end method; the leaf's
	 * no-op delegate extends it.
	 */
	@SuppressWarnings("unchecked")
	public PrintWriter writeEmptyContentHandler(
		final PrintWriter pw,
		final String elementName,
		final String basePackage)
	{
		final String className = getContentHandlerName(elementName);
		final String pkgName = makePackage(basePackage, elementName);
		pw.println("package " + pkgName + ".helper;");
		pw.println("import org.xml.sax.Attributes;");
		pw.println("import org.xml.sax.SAXException;");
		pw.println("import com.ibm.portal.resolver.xml.helper.LeafContentHandler;");
		pw.println("import " + pkgName + "." + className + ";");
		pw.println("public class Empty" + className + " extends LeafContentHandler implements " + className + " {");
		final Iterator iterator = elements.keySet().iterator();
		while (iterator.hasNext()) {
			final String ename = (String) iterator.next();
			final String methodName = getMethodName(ename);
			pw.print("public void start" + methodName + "(");
			final List list = (List) attributes.get(ename);
			if (list != null) {
				final Iterator iter2 = list.iterator();
				while (iter2.hasNext()) {
					final Attribute attr = (Attribute) iter2.next();
					if (!attr.isNamespace()) {
						final String attrName = getAttrName(attr);
						pw.print("final String " + attrName + ", ");
					}
				}
			}
			pw.println("final Attributes attrs) throws SAXException {}");
			pw.println("public void end" + methodName + "() throws SAXException {}");
		}
		pw.println("}");
		return pw;
	}

	/**
	 * Emits the reader interface: an XMLFilter that also provides a content handler and takes a
	 * typed handler through a setter returning a handler.
	 */
	public PrintWriter writeXmlReader(
		final PrintWriter pw,
		final String elementName,
		final String basePackage)
	{
		final String readerName = getXmlReaderName(elementName);
		final String className = getContentHandlerName(elementName);
		final String pkgName = makePackage(basePackage, elementName);
		pw.println("package " + pkgName + ";");
		pw.println("import org.xml.sax.XMLFilter;");
		pw.println("import com.ibm.portal.resolver.xml.XMLContentHandlerProvider;");
		pw.println("public interface " + readerName + " extends XMLFilter, XMLContentHandlerProvider {");
		pw.println(className + " set" + className + "(final " + className + " aHandler);");
		pw.println("}");
		return pw;
	}

	/**
	 * Emits the interface that adds the typed setter and getter to the generated handler
	 * interface; the Leaf class implements it, and the adapter delegates to it.
	 */
	public PrintWriter writeResettableContentHandler(
		final PrintWriter pw,
		final String elementName,
		final String basePackage)
	{
		final String className = getContentHandlerName(elementName);
		final String pkgName = makePackage(basePackage, elementName);
		pw.println("package " + pkgName + ";");
		pw.println("public interface Resettable" + className + " extends " + className + " {");
		pw.println(className + " set" + className + "(final " + className + " aHandler);");
		pw.println(className + " get" + className + "();");
		pw.println("}");
		return pw;
	}

	/**
	 * The file is named after the type it will hold, so each generated type lands in its own .java
	 * file; FileWriter writes with the platform default encoding.
	 */
	private PrintWriter createWriter(final File dir, final String interfaceName) throws IOException {
		return new PrintWriter(new FileWriter(new File(dir, interfaceName + ".java")));
	}

	/**
	 * Writes Constants and XContentHandlerImpl into the implementation package directory under
	 * dir. The impl imports the handler interface from the interface package, so it compiles only
	 * next to the output of writeInterfaces for the same root; publicId becomes the URI constant.
	 */
	public void writeImplementation(
		final File dir,
		final String publicId,
		final String rootElement,
		final String interfaceBasePackage,
		final String implBasePackage)
		throws IOException
	{
		final String className = getContentHandlerName(rootElement);
		final String interfacePkgName = makePackage(interfaceBasePackage, rootElement);
		final String implPkgName = makePackage(implBasePackage, rootElement);

		final File pkg = new File(dir, implPkgName.replace('.', '/'));
		// An existing directory is fine here; if it cannot be created, createWriter fails with an
		// IOException.
		pkg.mkdirs();
		writeConstants(createWriter(pkg, "Constants"), publicId, rootElement, implBasePackage).close();
		writeContentHandlerImpl(createWriter(pkg, className + "Impl"), rootElement, interfaceBasePackage, implBasePackage).close();
	}

	/**
	 * Writes the three interfaces into the interface package and the Empty, Leaf and adapter
	 * classes into its helper subpackage, closing each writer as soon as its file is written.
	 */
	public void writeInterfaces(
		final File dir,
		final String rootElement,
		final String basePackage)
		throws IOException
	{
		final String className = getContentHandlerName(rootElement);
		final String pkgName = makePackage(basePackage, rootElement);
		final String readerName = getXmlReaderName(rootElement);

		final File pkg = new File(dir, pkgName.replace('.', '/'));
		pkg.mkdirs();
		writeContentHandler(createWriter(pkg, className), rootElement, basePackage).close();
		writeResettableContentHandler(createWriter(pkg, "Resettable" + className), rootElement, basePackage).close();
		writeXmlReader(createWriter(pkg, readerName), rootElement, basePackage).close();
		final File helper = new File(pkg, "helper");
		// A single mkdir is enough because pkg was created just above.
		helper.mkdir();
		writeEmptyContentHandler(createWriter(helper, "Empty" + className), rootElement, basePackage).close();
		writeLeafContentHandler(createWriter(helper, "Leaf" + className), rootElement, basePackage).close();
		writeResettableContentHandlerAdapter(createWriter(helper, "Resettable" + className + "Adapter"), rootElement, basePackage).close();
	}

	/**
	 * Emits the central interface: for each declared element a start method taking its
	 * non-namespace attributes as strings plus the raw Attributes, and a matching end method
	 * without parameters.
	 */
	@SuppressWarnings("unchecked")
	public PrintWriter writeContentHandler(
		final PrintWriter pw,
		final String elementName,
		final String basePackage)
	{
		final String className = getContentHandlerName(elementName);
		final String pkgName = makePackage(basePackage, elementName);
		pw.println("package " + pkgName + ";");
		pw.println("import org.xml.sax.Attributes;");
		pw.println("import org.xml.sax.SAXException;");
		pw.println("import com.ibm.portal.resolver.xml.ResettableContentHandler;");
		pw.println("public interface " + className + " extends ResettableContentHandler {");
		final Iterator iterator = elements.keySet().iterator();
		while (iterator.hasNext()) {
			final String ename = (String) iterator.next();
			final String methodName = getMethodName(ename);
			pw.print("void start" + methodName + "(");
			final List list = (List) attributes.get(ename);
			if (list != null) {
				final Iterator iter2 = list.iterator();
				while (iter2.hasNext()) {
					final Attribute attr = (Attribute) iter2.next();
					if (!attr.isNamespace()) {
						final String attrName = getAttrName(attr);
						pw.print("final String " + attrName + ", ");
					}
				}
			}
			pw.println("final Attributes attrs) throws SAXException;");
			pw.println("void end" + methodName + "() throws SAXException;");
		}
		pw.println("}");
		return pw;
	}

	/**
	 * Emits the Constants interface the implementation class reads. For root portal and element
	 * page-ref it writes PORTAL_PAGE_REF_LOCAL = "page-ref" and PORTAL_PAGE_REF_QNAME as PORTAL_NS
	 * + ":" + that local name, giving portal:page-ref at run time, next to PORTAL_NS = "portal"
	 * and PORTAL_URI = uri.
	 */
	@SuppressWarnings("unchecked")
	public PrintWriter writeConstants(
		final PrintWriter pw,
		final String uri,
		final String elementName,
		final String basePackage)
	{
		final String pkgName = makePackage(basePackage, elementName);
		final String lcElementName = elementName.toLowerCase(Locale.ENGLISH);
		final String ucElementName = elementName.toUpperCase(Locale.ENGLISH);
		pw.println("package " + pkgName + ";");
		pw.println("public interface Constants {");
		pw.println("String " + ucElementName + "_NS = \"" + lcElementName + "\";");
		pw.println("String " + ucElementName + "_URI = \"" + uri + "\";");
		// Collected in a set so an attribute shared by several elements yields one ATTR constant
		// instead of duplicate fields that would not compile.
		final Set attrs = Collections.newHashSet();
		final Iterator iterator = elements.keySet().iterator();
		while (iterator.hasNext()) {
			final String ename = (String) iterator.next();
			final String enameC = makeConstant(ename);
			pw.println("String " + ucElementName + "_" + enameC + "_LOCAL = \"" + ename + "\";");
			pw.println("String " + ucElementName + "_" + enameC
				+ "_QNAME = " + ucElementName + "_NS + \":\" + " + ucElementName + "_" + enameC + "_LOCAL;");
			final List eattrs = (List) attributes.get(ename);
			if (eattrs != null) {
				final Iterator iter2 = eattrs.iterator();
				while (iter2.hasNext()) {
					final Attribute attr = (Attribute) iter2.next();
					if (!attr.isNamespace()) {
						attrs.add(attr.getName());
					}
				}
			}
		}
		final Iterator iter2 = attrs.iterator();
		while (iter2.hasNext()) {
			final String aname = (String) iter2.next();
			final String anameC = makeConstant(aname);
			pw.println("String " + ucElementName + "_ATTR_" + anameC + " = \"" + aname + "\";");
		}
		pw.println("}");
		return pw;
	}

	/**
	 * Emits XContentHandlerImpl, which turns each typed start call into one startElement with
	 * namespace URI, local and qualified name from Constants, and each end call into endElement.
	 * startDocument opens the prefix mapping after the base call and endDocument closes it before
	 * the base call, so the mapping encloses every element.
	 */
	@SuppressWarnings("unchecked")
	public PrintWriter writeContentHandlerImpl(
		final PrintWriter pw,
		final String elementName,
		final String interfaceBasePackage,
		final String implBasePackage)
	{
		final String pkgName = makePackage(implBasePackage, elementName);
		final String pkgName2 = makePackage(interfaceBasePackage, elementName);
		final String className = getContentHandlerName(elementName);
		final String ucElementName = elementName.toUpperCase(Locale.ENGLISH);
		pw.println("package " + pkgName + ";");
		pw.println("import org.xml.sax.Attributes;");
		pw.println("import org.xml.sax.SAXException;");
		pw.println("import com.ibm.wps.state.xml.utils.AttributesImpl;");
		pw.println("import com.ibm.portal.resolver.xml.ResettableContentHandler;");
		pw.println("import com.ibm.portal.resolver.xml.helper.ResettableContentHandlerAdapter;");
		pw.println("import " + pkgName2 + "." + className + ";");
		pw.println("public class " + className + "Impl extends ResettableContentHandlerAdapter implements " + className + ", Constants {");
		pw.println("public " + className + "Impl(final ResettableContentHandler aHandler) {super(aHandler);}");
		pw.println("private final AttributesImpl attrBuffer = new AttributesImpl();");
		pw.println("@Override public void endDocument() throws SAXException {endPrefixMapping(" + ucElementName + "_NS); super.endDocument();}");
		pw.println("@Override public void startDocument() throws SAXException {super.startDocument(); startPrefixMapping(" + ucElementName + "_NS, " + ucElementName + "_URI);}");
		final Iterator iterator = elements.keySet().iterator();
		while (iterator.hasNext()) {
			final String ename = (String) iterator.next();
			final String methodName = getMethodName(ename);
			pw.print("public void start" + methodName + "(");
			boolean hasRequired = false;
			final List list = (List) attributes.get(ename);
			if (list != null) {
				final Iterator iter2 = list.iterator();
				while (iter2.hasNext()) {
					final Attribute attr = (Attribute) iter2.next();
					if (!attr.isNamespace()) {
						final String attrName = getAttrName(attr);
						pw.print("final String " + attrName + ", ");
					}
				}
			}
			pw.println("final Attributes attrs) throws SAXException {");
			pw.println("assert attrs != null;");
			if (list != null) {
				final Iterator iter2 = list.iterator();
				while (iter2.hasNext()) {
					final Attribute attr = (Attribute) iter2.next();
					if (!(attr.isNamespace() || !attr.isRequired())) {
						hasRequired = true;
						final String attrName = getAttrName(attr);
						pw.println("assert " + attrName + " != null;");
					}
				}
			}
			// The test counts namespace declarations too, so an element whose only attributes are
			// xmlns ones still routes through the buffer.
			final boolean noAttributes = list == null || list.isEmpty();
			if (!noAttributes) {
				// The generated class reuses one AttributesImpl across all start calls, so it is
				// cleared first and then seeded with the incoming attrs before the typed values
				// are appended.
				pw.println("attrBuffer.clear();");
				pw.println("if (attrs.getLength() > 0) {attrBuffer.setAttributes(attrs);}");
			}
			pw.println("final Attributes attributes = " + (noAttributes ? "attrs" : "attrBuffer") + ";");
			if (list != null) {
				final Iterator iter2 = list.iterator();
				while (iter2.hasNext()) {
					final Attribute attr = (Attribute) iter2.next();
					if (!attr.isNamespace()) {
						final String constName = makeConstant(attr.getName());
						// Required values are added as they are, since the generated method has
						// already asserted they are non-null; others only when the caller passed
						// one, so an omitted implied attribute leaves no entry.
						if (attr.isRequired()) {
							pw.println("attrBuffer.addAttribute(" + ucElementName + "_ATTR_" + constName + ", " + getAttrName(attr) + ");");
						} else {
							final String attrName = getAttrName(attr);
							pw.println("if (" + attrName + " != null) {attrBuffer.addAttribute(" + ucElementName + "_ATTR_" + constName + ", " + attrName + ");}");
						}
					}
				}
			}
			// These constant names must match the ones writeConstants derives from the same
			// element name through makeConstant.
			final String constName = makeConstant(ename);
			pw.println("startElement(" + ucElementName + "_URI, " + ucElementName + "_" + constName + "_LOCAL, " + ucElementName + "_" + constName + "_QNAME, attributes);");
			pw.println("}");
			pw.println("public void end" + methodName + "() throws SAXException {");
			pw.println("endElement(" + ucElementName + "_URI, " + ucElementName + "_" + constName + "_LOCAL, " + ucElementName + "_" + constName + "_QNAME);");
			pw.println("}");
		}
		pw.println("}");
		return pw;
	}

	@Override
	public String toString() {
		return Helper.toString(this);
	}

}
