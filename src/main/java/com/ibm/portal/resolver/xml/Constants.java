/*
 * Gathers the names that code reading and writing XML shares as constants. They cover the reserved
 * xml namespace and its attributes, the XML Schema, schema-instance and datatypes namespaces, DTD
 * attribute type names, serializer output keys and values, and two media types. Most names come in
 * threes: a local part, a prefixed string such as "xs:string" made by concatenation, and a
 * javax.xml.namespace.QName that joins namespace URI, local part and prefix. The String fields are
 * compile-time constants and are copied into the classes that read them, while each QName object
 * is created once when the interface is initialized. No methods or mutable state are involved.
 */
package com.ibm.portal.resolver.xml;

import javax.xml.namespace.QName;

/**
 * Fields declared in an interface are implicitly public, static and final. An edit to a String
 * value reaches a caller only after that caller is recompiled, because the value is inlined there.
 * The QName fields are read at run time, so their edits reach callers without recompiling them.
 */
public interface Constants {
	/* Default namespace URI */
	String DEFAULT_NAMESPACE_URI = "";

	/** XML namespace URI: A URI reference for the XML namespace. */
	String XML_NAMESPACE_URI = "http://www.w3.org/XML/1998/namespace";

	/** XMLNS namespace URI: A URI reference for the XMLNS namespace. */
	String XMLNS_NAMESPACE_URI = "http://www.w3.org/2000/xmlns/";

	/**
	 * Prefix bound by the XML standard to XML_NAMESPACE_URI; it supplies the prefix part of the
	 * XML_ATTR_* QName objects below.
	 */
	String XML_NS = "xml";

	/**
	 * Local part of xml:lang, paired with XML_NAMESPACE_URI in XML_ATTR_LANG.
	 */
	String XML_ATTR_LANG_LOCAL = "lang";

	/**
	 * Written out as a literal rather than built from XML_NS, so it stays "xml:lang" even if
	 * XML_NS is edited; the same holds for the other XML_ATTR_*_QNAME strings. It fits places
	 * where qualified attribute names are compared as text, while namespace-aware lookups need the
	 * URI and local part instead.
	 */
	String XML_ATTR_LANG_QNAME = "xml:lang";

	/**
	 * QName equality and hashCode use only the namespace URI and local part and ignore the prefix,
	 * so new QName(XML_NAMESPACE_URI, "lang") equals this constant.
	 */
	QName XML_ATTR_LANG = new QName(XML_NAMESPACE_URI, XML_ATTR_LANG_LOCAL, XML_NS);

	/**
	 * Local part of xml:space, whose two allowed values are ATTR_SPACE_DEFAULT and
	 * ATTR_SPACE_PRESERVE below.
	 */
	String XML_ATTR_SPACE_LOCAL = "space";

	String XML_ATTR_SPACE_QNAME = "xml:space";

	/**
	 * Same three-part pattern as XML_ATTR_LANG: URI, local part "space" and prefix "xml".
	 */
	QName XML_ATTR_SPACE = new QName(XML_NAMESPACE_URI, XML_ATTR_SPACE_LOCAL, XML_NS);

	/**
	 * Local part of xml:id, the reserved attribute whose value serves as an element ID.
	 */
	String XML_ATTR_ID_LOCAL = "id";

	String XML_ATTR_ID_QNAME = "xml:id";

	QName XML_ATTR_ID = new QName(XML_NAMESPACE_URI, XML_ATTR_ID_LOCAL, XML_NS);

	/**
	 * Local part of xml:base, the reserved attribute that sets a base URI for resolving relative
	 * references within an element.
	 */
	String XML_ATTR_BASE_LOCAL = "base";

	String XML_ATTR_BASE_QNAME = "xml:base";
	
	/**
	 * Only an alias: it is initialized from XML_ATTR_BASE_QNAME, so both hold "xml:base" and, as
	 * interned constant strings, are even == to each other. Compilers warn wherever the deprecated
	 * name is referenced, so new code points at XML_ATTR_BASE_QNAME or the QName XML_ATTR_BASE.
	 */
	@Deprecated
	String ATTR_XML_BASE = XML_ATTR_BASE_QNAME;

	/**
	 * The namespace-aware form of xml:base, built from the same URI, local part and prefix as the
	 * other XML_ATTR_* QNames.
	 */
	QName XML_ATTR_BASE = new QName(XML_NAMESPACE_URI, XML_ATTR_BASE_LOCAL, XML_NS);

	/**
	 * Media type for generic XML content.
	 */
	String XML_CONTENT_TYPE = "application/xml";
	
	/**
	 * Media type registered for XSLT stylesheets, kept apart from XML_CONTENT_TYPE so stylesheets
	 * can be labelled by their own type.
	 */
	String XSLT_CONTENT_TYPE = "application/xslt+xml";

	/**
	 * The two values xml:space may take; "default" leaves whitespace handling to the application
	 * and "preserve" asks that it be kept.
	 */
	String ATTR_SPACE_DEFAULT = "default";

	String ATTR_SPACE_PRESERVE = "preserve";

	/**
	 * Names of the attribute types an XML 1.0 DTD can declare, in the upper-case spelling of DTD
	 * syntax. Several of them, such as "ID" and "NOTATION", have the same text as XS_TYPE_*_LOCAL
	 * values, so a bare string can't show which group it came from.
	 */
	String ATTR_TYPE_CDATA = "CDATA";

	String ATTR_TYPE_ID = "ID";

	String ATTR_TYPE_IDREF = "IDREF";

	String ATTR_TYPE_IDREFS = "IDREFS";

	String ATTR_TYPE_NMTOKEN = "NMTOKEN";

	String ATTR_TYPE_NMTOKENS = "NMTOKENS";

	String ATTR_TYPE_ENTITY = "ENTITY";

	String ATTR_TYPE_ENTITIES = "ENTITIES";

	String ATTR_TYPE_NOTATION = "NOTATION";

	/**
	 * METHOD and INDENT have the same text as the keys javax.xml.transform.OutputKeys.METHOD and
	 * OutputKeys.INDENT, so they can be passed to Transformer.setOutputProperty; the METHOD_* and
	 * INDENT_* constants are values for those keys.
	 */
	String METHOD = "method";

	String METHOD_XML = "xml";

	String METHOD_TEXT = "text";

	String METHOD_HTML = "html";

	/**
	 * "xhtml" is an output method defined by XSLT 2.0 serialization; XSLT 1.0 names only xml, html
	 * and text.
	 */
	String METHOD_XHTML = "xhtml";

	/**
	 * Generic yes/no values, which also suit other yes/no output properties such as
	 * omit-xml-declaration.
	 */
	String YES = "yes";

	String NO = "no";

	String INDENT = "indent";

	/**
	 * INDENT_YES and INDENT_NO alias YES and NO, so all four resolve to two equal literals, "yes"
	 * and "no".
	 */
	String INDENT_YES = YES;

	String INDENT_NO = NO;

	/**
	 * Conventional prefix only: namespace-aware code matches on XS_NAMESPACE_URI, and the
	 * XS_TYPE_*_QNAME strings below assume a document binds "xs" to that URI.
	 */
	String XS_NS = "xs";
	
	String XS_NAMESPACE_URI = "http://www.w3.org/2001/XMLSchema";
	
	/**
	 * Prefix used with DT_NAMESPACE_URI in the DT_TYPE_* names and QNames further down.
	 */
	String DT_NS = "dt";
	
	/**
	 * A URI distinct from XS_NAMESPACE_URI, so each DT_TYPE_* QName differs from its XS_TYPE_*
	 * twin even though the local parts are identical.
	 */
	String DT_NAMESPACE_URI = "http://www.w3.org/2001/XMLSchema-datatypes";
	
	String XSI_NS = "xsi";
	
	/**
	 * Schema-instance namespace holding the xsi:nil, xsi:type, xsi:schemaLocation and
	 * xsi:noNamespaceSchemaLocation attributes defined below.
	 */
	String XSI_NAMESPACE_URI = "http://www.w3.org/2001/XMLSchema-instance";

	/**
	 * Local parts of the XML Schema built-in datatypes, primitive types first and then derived
	 * ones, with the exact case the schema namespace uses (NCName, QName, NMTOKEN); comparisons
	 * are case-sensitive, so "ncname" matches nothing here.
	 */
	String XS_TYPE_STRING_LOCAL = "string";
	
	String XS_TYPE_BOOLEAN_LOCAL = "boolean";
	
	String XS_TYPE_DECIMAL_LOCAL = "decimal";
	
	String XS_TYPE_FLOAT_LOCAL = "float";
	
	String XS_TYPE_DOUBLE_LOCAL = "double";
	
	String XS_TYPE_DURATION_LOCAL = "duration";
	
	String XS_TYPE_DATETIME_LOCAL = "dateTime";
	
	String XS_TYPE_TIME_LOCAL = "time";
	
	String XS_TYPE_DATE_LOCAL = "date";
	
	String XS_TYPE_GYEARMONTH_LOCAL = "gYearMonth";
	
	String XS_TYPE_GYEAR_LOCAL = "gYear";
	
	String XS_TYPE_GMONTHDAY_LOCAL = "gMonthDay";
	
	String XS_TYPE_GDAY_LOCAL = "gDay";
	
	String XS_TYPE_GMONTH_LOCAL = "gMonth";
	
	String XS_TYPE_HEXBINARY_LOCAL = "hexBinary";
	
	String XS_TYPE_BASE64BINARY_LOCAL = "base64Binary";
	
	String XS_TYPE_ANYURI_LOCAL = "anyURI";
	
	String XS_TYPE_QNAME_LOCAL = "QName";
	
	String XS_TYPE_NOTATION_LOCAL = "NOTATION";
	
	String XS_TYPE_NORMALIZEDSTRING_LOCAL = "normalizedString";
	
	String XS_TYPE_TOKEN_LOCAL = "token";
	
	String XS_TYPE_LANGUAGE_LOCAL = "language";
	
	String XS_TYPE_NMTOKEN_LOCAL = "NMTOKEN";
	
	String XS_TYPE_NMTOKENS_LOCAL = "NMTOKENS";
	
	String XS_TYPE_NAME_LOCAL = "Name";
	
	String XS_TYPE_NCNAME_LOCAL = "NCName";
	
	String XS_TYPE_ID_LOCAL = "ID";
	
	String XS_TYPE_IDREF_LOCAL = "IDREF";
	
	String XS_TYPE_IDREFS_LOCAL = "IDREFS";
	
	String XS_TYPE_ENTITY_LOCAL = "ENTITY";
	
	String XS_TYPE_ENTITIES_LOCAL = "ENTITIES";
	
	/**
	 * From here the integer types follow, whose value ranges narrow step by step: integer, then
	 * long, int, short and byte, with the non-negative and unsigned variants after them.
	 */
	String XS_TYPE_INTEGER_LOCAL = "integer";
	
	String XS_TYPE_NONPOSITIVEINTEGER_LOCAL = "nonPositiveInteger";
	
	String XS_TYPE_NEGATIVEINTEGER_LOCAL = "negativeInteger";
	
	String XS_TYPE_LONG_LOCAL = "long";
	
	String XS_TYPE_INT_LOCAL = "int";
	
	String XS_TYPE_SHORT_LOCAL = "short";
	
	String XS_TYPE_BYTE_LOCAL = "byte";
	
	String XS_TYPE_NONNEGATIVEINTEGER_LOCAL = "nonNegativeInteger";
	
	String XS_TYPE_UNSIGNEDLONG_LOCAL = "unsignedLong";
	
	String XS_TYPE_UNSIGNEDINT_LOCAL = "unsignedInt";
	
	String XS_TYPE_UNSIGNEDSHORT_LOCAL = "unsignedShort";
	
	String XS_TYPE_UNSIGNEDBYTE_LOCAL = "unsignedByte";
	
	String XS_TYPE_POSITIVEINTEGER_LOCAL = "positiveInteger";
	
	/**
	 * Built by concatenating XS_NS, a colon and the local part; for example "xs" + ":" + "string"
	 * gives "xs:string". Every operand is a constant, so the compiler folds each into a single
	 * literal. A document that binds some other prefix to the same URI, such as "xsd", will not
	 * match these strings.
	 */
	String XS_TYPE_STRING_QNAME = XS_NS + ":" + XS_TYPE_STRING_LOCAL;
	
	String XS_TYPE_BOOLEAN_QNAME = XS_NS + ":" + XS_TYPE_BOOLEAN_LOCAL;
	
	String XS_TYPE_DECIMAL_QNAME = XS_NS + ":" + XS_TYPE_DECIMAL_LOCAL;
	
	String XS_TYPE_FLOAT_QNAME = XS_NS + ":" + XS_TYPE_FLOAT_LOCAL;
	
	String XS_TYPE_DOUBLE_QNAME = XS_NS + ":" + XS_TYPE_DOUBLE_LOCAL;
	
	String XS_TYPE_DURATION_QNAME = XS_NS + ":" + XS_TYPE_DURATION_LOCAL;
	
	String XS_TYPE_DATETIME_QNAME = XS_NS + ":" + XS_TYPE_DATETIME_LOCAL;
	
	String XS_TYPE_TIME_QNAME = XS_NS + ":" + XS_TYPE_TIME_LOCAL;
	
	String XS_TYPE_DATE_QNAME = XS_NS + ":" + XS_TYPE_DATE_LOCAL;
	
	String XS_TYPE_GYEARMONTH_QNAME = XS_NS + ":" + XS_TYPE_GYEARMONTH_LOCAL;
	
	String XS_TYPE_GYEAR_QNAME = XS_NS + ":" + XS_TYPE_GYEAR_LOCAL;
	
	String XS_TYPE_GMONTHDAY_QNAME = XS_NS + ":" + XS_TYPE_GMONTHDAY_LOCAL;
	
	String XS_TYPE_GDAY_QNAME = XS_NS + ":" + XS_TYPE_GDAY_LOCAL;
	
	String XS_TYPE_GMONTH_QNAME = XS_NS + ":" + XS_TYPE_GMONTH_LOCAL;
	
	String XS_TYPE_HEXBINARY_QNAME = XS_NS + ":" + XS_TYPE_HEXBINARY_LOCAL;
	
	String XS_TYPE_BASE64BINARY_QNAME = XS_NS + ":" + XS_TYPE_BASE64BINARY_LOCAL;
	
	String XS_TYPE_ANYURI_QNAME = XS_NS + ":" + XS_TYPE_ANYURI_LOCAL;
	
	String XS_TYPE_QNAME_QNAME = XS_NS + ":" + XS_TYPE_QNAME_LOCAL;
	
	String XS_TYPE_NOTATION_QNAME = XS_NS + ":" + XS_TYPE_NOTATION_LOCAL;
	
	String XS_TYPE_NORMALIZEDSTRING_QNAME = XS_NS + ":" + XS_TYPE_NORMALIZEDSTRING_LOCAL;
	
	String XS_TYPE_TOKEN_QNAME = XS_NS + ":" + XS_TYPE_TOKEN_LOCAL;
	
	String XS_TYPE_LANGUAGE_QNAME = XS_NS + ":" + XS_TYPE_LANGUAGE_LOCAL;
	
	String XS_TYPE_NMTOKEN_QNAME = XS_NS + ":" + XS_TYPE_NMTOKEN_LOCAL;
	
	String XS_TYPE_NMTOKENS_QNAME = XS_NS + ":" + XS_TYPE_NMTOKENS_LOCAL;
	
	String XS_TYPE_NAME_QNAME = XS_NS + ":" + XS_TYPE_NAME_LOCAL;
	
	String XS_TYPE_NCNAME_QNAME = XS_NS + ":" + XS_TYPE_NCNAME_LOCAL;
	
	String XS_TYPE_ID_QNAME = XS_NS + ":" + XS_TYPE_ID_LOCAL;
	
	String XS_TYPE_IDREF_QNAME = XS_NS + ":" + XS_TYPE_IDREF_LOCAL;
	
	String XS_TYPE_IDREFS_QNAME = XS_NS + ":" + XS_TYPE_IDREFS_LOCAL;
	
	String XS_TYPE_ENTITY_QNAME = XS_NS + ":" + XS_TYPE_ENTITY_LOCAL;
	
	String XS_TYPE_ENTITIES_QNAME = XS_NS + ":" + XS_TYPE_ENTITIES_LOCAL;
	
	String XS_TYPE_INTEGER_QNAME = XS_NS + ":" + XS_TYPE_INTEGER_LOCAL;
	
	String XS_TYPE_NONPOSITIVEINTEGER_QNAME = XS_NS + ":" + XS_TYPE_NONPOSITIVEINTEGER_LOCAL;
	
	String XS_TYPE_NEGATIVEINTEGER_QNAME = XS_NS + ":" + XS_TYPE_NEGATIVEINTEGER_LOCAL;
	
	String XS_TYPE_LONG_QNAME = XS_NS + ":" + XS_TYPE_LONG_LOCAL;
	
	String XS_TYPE_INT_QNAME = XS_NS + ":" + XS_TYPE_INT_LOCAL;
	
	String XS_TYPE_SHORT_QNAME = XS_NS + ":" + XS_TYPE_SHORT_LOCAL;
	
	String XS_TYPE_BYTE_QNAME = XS_NS + ":" + XS_TYPE_BYTE_LOCAL;
	
	String XS_TYPE_NONNEGATIVEINTEGER_QNAME = XS_NS + ":" + XS_TYPE_NONNEGATIVEINTEGER_LOCAL;
	
	String XS_TYPE_UNSIGNEDLONG_QNAME = XS_NS + ":" + XS_TYPE_UNSIGNEDLONG_LOCAL;
	
	String XS_TYPE_UNSIGNEDINT_QNAME = XS_NS + ":" + XS_TYPE_UNSIGNEDINT_LOCAL;
	
	String XS_TYPE_UNSIGNEDSHORT_QNAME = XS_NS + ":" + XS_TYPE_UNSIGNEDSHORT_LOCAL;
	
	String XS_TYPE_UNSIGNEDBYTE_QNAME = XS_NS + ":" + XS_TYPE_UNSIGNEDBYTE_LOCAL;
	
	String XS_TYPE_POSITIVEINTEGER_QNAME = XS_NS + ":" + XS_TYPE_POSITIVEINTEGER_LOCAL;
	
	/**
	 * QName objects for the same types: new QName(XS_NAMESPACE_URI, "string", "xs") keeps URI,
	 * local part and prefix, and getPrefix() returns "xs". equals() and hashCode() use only URI
	 * and local part, so these work as map keys for type names read from documents with any
	 * prefix.
	 */
	QName XS_TYPE_STRING = new QName(XS_NAMESPACE_URI, XS_TYPE_STRING_LOCAL, XS_NS);
	
	QName XS_TYPE_BOOLEAN = new QName(XS_NAMESPACE_URI, XS_TYPE_BOOLEAN_LOCAL, XS_NS);
	
	QName XS_TYPE_DECIMAL = new QName(XS_NAMESPACE_URI, XS_TYPE_DECIMAL_LOCAL, XS_NS);
	
	QName XS_TYPE_FLOAT = new QName(XS_NAMESPACE_URI, XS_TYPE_FLOAT_LOCAL, XS_NS);
	
	QName XS_TYPE_DOUBLE = new QName(XS_NAMESPACE_URI, XS_TYPE_DOUBLE_LOCAL, XS_NS);
	
	QName XS_TYPE_DURATION = new QName(XS_NAMESPACE_URI, XS_TYPE_DURATION_LOCAL, XS_NS);
	
	QName XS_TYPE_DATETIME = new QName(XS_NAMESPACE_URI, XS_TYPE_DATETIME_LOCAL, XS_NS);
	
	QName XS_TYPE_TIME = new QName(XS_NAMESPACE_URI, XS_TYPE_TIME_LOCAL, XS_NS);
	
	QName XS_TYPE_DATE = new QName(XS_NAMESPACE_URI, XS_TYPE_DATE_LOCAL, XS_NS);
	
	QName XS_TYPE_GYEARMONTH = new QName(XS_NAMESPACE_URI, XS_TYPE_GYEARMONTH_LOCAL, XS_NS);
	
	QName XS_TYPE_GYEAR = new QName(XS_NAMESPACE_URI, XS_TYPE_GYEAR_LOCAL, XS_NS);
	
	QName XS_TYPE_GMONTHDAY = new QName(XS_NAMESPACE_URI, XS_TYPE_GMONTHDAY_LOCAL, XS_NS);
	
	QName XS_TYPE_GDAY = new QName(XS_NAMESPACE_URI, XS_TYPE_GDAY_LOCAL, XS_NS);
	
	QName XS_TYPE_GMONTH = new QName(XS_NAMESPACE_URI, XS_TYPE_GMONTH_LOCAL, XS_NS);
	
	QName XS_TYPE_HEXBINARY = new QName(XS_NAMESPACE_URI, XS_TYPE_HEXBINARY_LOCAL, XS_NS);
	
	QName XS_TYPE_BASE64BINARY = new QName(XS_NAMESPACE_URI, XS_TYPE_BASE64BINARY_LOCAL, XS_NS);
	
	QName XS_TYPE_ANYURI = new QName(XS_NAMESPACE_URI, XS_TYPE_ANYURI_LOCAL, XS_NS);
	
	QName XS_TYPE_QNAME = new QName(XS_NAMESPACE_URI, XS_TYPE_QNAME_LOCAL, XS_NS);
	
	QName XS_TYPE_NOTATION = new QName(XS_NAMESPACE_URI, XS_TYPE_NOTATION_LOCAL, XS_NS);
	
	QName XS_TYPE_NORMALIZEDSTRING = new QName(XS_NAMESPACE_URI, XS_TYPE_NORMALIZEDSTRING_LOCAL, XS_NS);
	
	QName XS_TYPE_TOKEN = new QName(XS_NAMESPACE_URI, XS_TYPE_TOKEN_LOCAL, XS_NS);
	
	QName XS_TYPE_LANGUAGE = new QName(XS_NAMESPACE_URI, XS_TYPE_LANGUAGE_LOCAL, XS_NS);
	
	QName XS_TYPE_NMTOKEN = new QName(XS_NAMESPACE_URI, XS_TYPE_NMTOKEN_LOCAL, XS_NS);
	
	QName XS_TYPE_NMTOKENS = new QName(XS_NAMESPACE_URI, XS_TYPE_NMTOKENS_LOCAL, XS_NS);
	
	QName XS_TYPE_NAME = new QName(XS_NAMESPACE_URI, XS_TYPE_NAME_LOCAL, XS_NS);
	
	QName XS_TYPE_NCNAME = new QName(XS_NAMESPACE_URI, XS_TYPE_NCNAME_LOCAL, XS_NS);
	
	QName XS_TYPE_ID = new QName(XS_NAMESPACE_URI, XS_TYPE_ID_LOCAL, XS_NS);
	
	QName XS_TYPE_IDREF = new QName(XS_NAMESPACE_URI, XS_TYPE_IDREF_LOCAL, XS_NS);
	
	QName XS_TYPE_IDREFS = new QName(XS_NAMESPACE_URI, XS_TYPE_IDREFS_LOCAL, XS_NS);
	
	QName XS_TYPE_ENTITY = new QName(XS_NAMESPACE_URI, XS_TYPE_ENTITY_LOCAL, XS_NS);
	
	QName XS_TYPE_ENTITIES = new QName(XS_NAMESPACE_URI, XS_TYPE_ENTITIES_LOCAL, XS_NS);
	
	/**
	 * Integer family as QNames, in the same order as their _LOCAL and _QNAME counterparts above,
	 * so each of the three lists can be checked line by line against the others.
	 */
	QName XS_TYPE_INTEGER = new QName(XS_NAMESPACE_URI, XS_TYPE_INTEGER_LOCAL, XS_NS);
	
	QName XS_TYPE_NONPOSITIVEINTEGER = new QName(XS_NAMESPACE_URI, XS_TYPE_NONPOSITIVEINTEGER_LOCAL, XS_NS);
	
	QName XS_TYPE_NEGATIVEINTEGER = new QName(XS_NAMESPACE_URI, XS_TYPE_NEGATIVEINTEGER_LOCAL, XS_NS);
	
	QName XS_TYPE_LONG = new QName(XS_NAMESPACE_URI, XS_TYPE_LONG_LOCAL, XS_NS);
	
	QName XS_TYPE_INT = new QName(XS_NAMESPACE_URI, XS_TYPE_INT_LOCAL, XS_NS);
	
	QName XS_TYPE_SHORT = new QName(XS_NAMESPACE_URI, XS_TYPE_SHORT_LOCAL, XS_NS);
	
	QName XS_TYPE_BYTE = new QName(XS_NAMESPACE_URI, XS_TYPE_BYTE_LOCAL, XS_NS);
	
	QName XS_TYPE_NONNEGATIVEINTEGER = new QName(XS_NAMESPACE_URI, XS_TYPE_NONNEGATIVEINTEGER_LOCAL, XS_NS);
	
	QName XS_TYPE_UNSIGNEDLONG = new QName(XS_NAMESPACE_URI, XS_TYPE_UNSIGNEDLONG_LOCAL, XS_NS);
	
	QName XS_TYPE_UNSIGNEDINT = new QName(XS_NAMESPACE_URI, XS_TYPE_UNSIGNEDINT_LOCAL, XS_NS);
	
	QName XS_TYPE_UNSIGNEDSHORT = new QName(XS_NAMESPACE_URI, XS_TYPE_UNSIGNEDSHORT_LOCAL, XS_NS);
	
	QName XS_TYPE_UNSIGNEDBYTE = new QName(XS_NAMESPACE_URI, XS_TYPE_UNSIGNEDBYTE_LOCAL, XS_NS);
	
	/**
	 * Last XS QName; a type added to this group needs its _LOCAL, _QNAME and QName entries so the
	 * three parallel lists stay complete.
	 */
	QName XS_TYPE_POSITIVEINTEGER = new QName(XS_NAMESPACE_URI, XS_TYPE_POSITIVEINTEGER_LOCAL, XS_NS);
	
	/**
	 * Local parts of the four schema-instance attributes. xsi:nil takes XSI_TRUE or XSI_FALSE, and
	 * xsi:type holds a prefixed type name such as the value of XS_TYPE_INT_QNAME.
	 */
	String XSI_ATTR_NIL_LOCAL = "nil";

	String XSI_ATTR_TYPE_LOCAL = "type";
	
	String XSI_ATTR_SCHEMALOCATION_LOCAL = "schemaLocation";
	
	String XSI_ATTR_NONAMESPACESCHEMALOCATION_LOCAL = "noNamespaceSchemaLocation"; 

	/**
	 * Like the xml: strings, these are literals rather than XSI_NS + ":" + local, so they agree
	 * with XSI_NS only while it stays "xsi".
	 */
	String XSI_ATTR_NIL_QNAME = "xsi:nil";

	String XSI_ATTR_TYPE_QNAME = "xsi:type";
	
	String XSI_ATTR_SCHEMALOCATION_QNAME = "xsi:schemaLocation";
	
	String XSI_ATTR_NONAMESPACESCHEMALOCATION_QNAME = "xsi:noNamespaceSchemaLocation"; 
	
	/**
	 * Namespace-aware form that matches an xsi attribute under whatever prefix a document binds to
	 * XSI_NAMESPACE_URI, because QName equality ignores the prefix.
	 */
	QName XSI_ATTR_NIL = new QName(XSI_NAMESPACE_URI, XSI_ATTR_NIL_LOCAL, XSI_NS);
	
	QName XSI_ATTR_TYPE = new QName(XSI_NAMESPACE_URI, XSI_ATTR_TYPE_LOCAL, XSI_NS);
	
	QName XSI_ATTR_SCHEMALOCATION = new QName(XSI_NAMESPACE_URI, XSI_ATTR_SCHEMALOCATION_LOCAL, XSI_NS);
	
	QName XSI_ATTR_NONAMESPACESCHEMALOCATION = new QName(XSI_NAMESPACE_URI, XSI_ATTR_NONAMESPACESCHEMALOCATION_LOCAL, XSI_NS);

	/**
	 * Word forms for xsi:nil; XML Schema booleans also allow "1" and "0" as lexical forms, and no
	 * constant here holds those.
	 */
	String XSI_TRUE = "true";

	String XSI_FALSE = "false";

	/**
	 * Same local parts as the XS_TYPE_* list, in the same order, so
	 * DT_TYPE_INT_LOCAL.equals(XS_TYPE_INT_LOCAL) is true and only the namespace tells the two
	 * sets apart.
	 */
	String DT_TYPE_STRING_LOCAL = "string";
	
	String DT_TYPE_BOOLEAN_LOCAL = "boolean";
	
	String DT_TYPE_DECIMAL_LOCAL = "decimal";
	
	String DT_TYPE_FLOAT_LOCAL = "float";
	
	String DT_TYPE_DOUBLE_LOCAL = "double";
	
	String DT_TYPE_DURATION_LOCAL = "duration";
	
	String DT_TYPE_DATETIME_LOCAL = "dateTime";
	
	String DT_TYPE_TIME_LOCAL = "time";
	
	String DT_TYPE_DATE_LOCAL = "date";
	
	String DT_TYPE_GYEARMONTH_LOCAL = "gYearMonth";
	
	String DT_TYPE_GYEAR_LOCAL = "gYear";
	
	String DT_TYPE_GMONTHDAY_LOCAL = "gMonthDay";
	
	String DT_TYPE_GDAY_LOCAL = "gDay";
	
	String DT_TYPE_GMONTH_LOCAL = "gMonth";
	
	String DT_TYPE_HEXBINARY_LOCAL = "hexBinary";
	
	String DT_TYPE_BASE64BINARY_LOCAL = "base64Binary";
	
	String DT_TYPE_ANYURI_LOCAL = "anyURI";
	
	String DT_TYPE_QNAME_LOCAL = "QName";
	
	String DT_TYPE_NOTATION_LOCAL = "NOTATION";
	
	String DT_TYPE_NORMALIZEDSTRING_LOCAL = "normalizedString";
	
	String DT_TYPE_TOKEN_LOCAL = "token";
	
	String DT_TYPE_LANGUAGE_LOCAL = "language";
	
	String DT_TYPE_NMTOKEN_LOCAL = "NMTOKEN";
	
	String DT_TYPE_NMTOKENS_LOCAL = "NMTOKENS";
	
	String DT_TYPE_NAME_LOCAL = "Name";
	
	String DT_TYPE_NCNAME_LOCAL = "NCName";
	
	String DT_TYPE_ID_LOCAL = "ID";
	
	String DT_TYPE_IDREF_LOCAL = "IDREF";
	
	String DT_TYPE_IDREFS_LOCAL = "IDREFS";
	
	String DT_TYPE_ENTITY_LOCAL = "ENTITY";
	
	String DT_TYPE_ENTITIES_LOCAL = "ENTITIES";
	
	String DT_TYPE_INTEGER_LOCAL = "integer";
	
	String DT_TYPE_NONPOSITIVEINTEGER_LOCAL = "nonPositiveInteger";
	
	String DT_TYPE_NEGATIVEINTEGER_LOCAL = "negativeInteger";
	
	String DT_TYPE_LONG_LOCAL = "long";
	
	String DT_TYPE_INT_LOCAL = "int";
	
	String DT_TYPE_SHORT_LOCAL = "short";
	
	String DT_TYPE_BYTE_LOCAL = "byte";
	
	String DT_TYPE_NONNEGATIVEINTEGER_LOCAL = "nonNegativeInteger";
	
	String DT_TYPE_UNSIGNEDLONG_LOCAL = "unsignedLong";
	
	String DT_TYPE_UNSIGNEDINT_LOCAL = "unsignedInt";
	
	String DT_TYPE_UNSIGNEDSHORT_LOCAL = "unsignedShort";
	
	String DT_TYPE_UNSIGNEDBYTE_LOCAL = "unsignedByte";
	
	String DT_TYPE_POSITIVEINTEGER_LOCAL = "positiveInteger";
	
	/**
	 * Built as DT_NS + ":" + local part, for example "dt:dateTime"; like the xs strings, these
	 * match as text only where a document uses the "dt" prefix.
	 */
	String DT_TYPE_STRING_QNAME = DT_NS + ":" + DT_TYPE_STRING_LOCAL;
	
	String DT_TYPE_BOOLEAN_QNAME = DT_NS + ":" + DT_TYPE_BOOLEAN_LOCAL;
	
	String DT_TYPE_DECIMAL_QNAME = DT_NS + ":" + DT_TYPE_DECIMAL_LOCAL;
	
	String DT_TYPE_FLOAT_QNAME = DT_NS + ":" + DT_TYPE_FLOAT_LOCAL;
	
	String DT_TYPE_DOUBLE_QNAME = DT_NS + ":" + DT_TYPE_DOUBLE_LOCAL;
	
	String DT_TYPE_DURATION_QNAME = DT_NS + ":" + DT_TYPE_DURATION_LOCAL;
	
	String DT_TYPE_DATETIME_QNAME = DT_NS + ":" + DT_TYPE_DATETIME_LOCAL;
	
	String DT_TYPE_TIME_QNAME = DT_NS + ":" + DT_TYPE_TIME_LOCAL;
	
	String DT_TYPE_DATE_QNAME = DT_NS + ":" + DT_TYPE_DATE_LOCAL;
	
	String DT_TYPE_GYEARMONTH_QNAME = DT_NS + ":" + DT_TYPE_GYEARMONTH_LOCAL;
	
	String DT_TYPE_GYEAR_QNAME = DT_NS + ":" + DT_TYPE_GYEAR_LOCAL;
	
	String DT_TYPE_GMONTHDAY_QNAME = DT_NS + ":" + DT_TYPE_GMONTHDAY_LOCAL;
	
	String DT_TYPE_GDAY_QNAME = DT_NS + ":" + DT_TYPE_GDAY_LOCAL;
	
	String DT_TYPE_GMONTH_QNAME = DT_NS + ":" + DT_TYPE_GMONTH_LOCAL;
	
	String DT_TYPE_HEXBINARY_QNAME = DT_NS + ":" + DT_TYPE_HEXBINARY_LOCAL;
	
	String DT_TYPE_BASE64BINARY_QNAME = DT_NS + ":" + DT_TYPE_BASE64BINARY_LOCAL;
	
	String DT_TYPE_ANYURI_QNAME = DT_NS + ":" + DT_TYPE_ANYURI_LOCAL;
	
	String DT_TYPE_QNAME_QNAME = DT_NS + ":" + DT_TYPE_QNAME_LOCAL;
	
	String DT_TYPE_NOTATION_QNAME = DT_NS + ":" + DT_TYPE_NOTATION_LOCAL;
	
	String DT_TYPE_NORMALIZEDSTRING_QNAME = DT_NS + ":" + DT_TYPE_NORMALIZEDSTRING_LOCAL;
	
	String DT_TYPE_TOKEN_QNAME = DT_NS + ":" + DT_TYPE_TOKEN_LOCAL;
	
	String DT_TYPE_LANGUAGE_QNAME = DT_NS + ":" + DT_TYPE_LANGUAGE_LOCAL;
	
	String DT_TYPE_NMTOKEN_QNAME = DT_NS + ":" + DT_TYPE_NMTOKEN_LOCAL;
	
	String DT_TYPE_NMTOKENS_QNAME = DT_NS + ":" + DT_TYPE_NMTOKENS_LOCAL;
	
	String DT_TYPE_NAME_QNAME = DT_NS + ":" + DT_TYPE_NAME_LOCAL;
	
	String DT_TYPE_NCNAME_QNAME = DT_NS + ":" + DT_TYPE_NCNAME_LOCAL;
	
	String DT_TYPE_ID_QNAME = DT_NS + ":" + DT_TYPE_ID_LOCAL;
	
	String DT_TYPE_IDREF_QNAME = DT_NS + ":" + DT_TYPE_IDREF_LOCAL;
	
	String DT_TYPE_IDREFS_QNAME = DT_NS + ":" + DT_TYPE_IDREFS_LOCAL;
	
	String DT_TYPE_ENTITY_QNAME = DT_NS + ":" + DT_TYPE_ENTITY_LOCAL;
	
	String DT_TYPE_ENTITIES_QNAME = DT_NS + ":" + DT_TYPE_ENTITIES_LOCAL;
	
	String DT_TYPE_INTEGER_QNAME = DT_NS + ":" + DT_TYPE_INTEGER_LOCAL;
	
	String DT_TYPE_NONPOSITIVEINTEGER_QNAME = DT_NS + ":" + DT_TYPE_NONPOSITIVEINTEGER_LOCAL;
	
	String DT_TYPE_NEGATIVEINTEGER_QNAME = DT_NS + ":" + DT_TYPE_NEGATIVEINTEGER_LOCAL;
	
	String DT_TYPE_LONG_QNAME = DT_NS + ":" + DT_TYPE_LONG_LOCAL;
	
	String DT_TYPE_INT_QNAME = DT_NS + ":" + DT_TYPE_INT_LOCAL;
	
	String DT_TYPE_SHORT_QNAME = DT_NS + ":" + DT_TYPE_SHORT_LOCAL;
	
	String DT_TYPE_BYTE_QNAME = DT_NS + ":" + DT_TYPE_BYTE_LOCAL;
	
	String DT_TYPE_NONNEGATIVEINTEGER_QNAME = DT_NS + ":" + DT_TYPE_NONNEGATIVEINTEGER_LOCAL;
	
	String DT_TYPE_UNSIGNEDLONG_QNAME = DT_NS + ":" + DT_TYPE_UNSIGNEDLONG_LOCAL;
	
	String DT_TYPE_UNSIGNEDINT_QNAME = DT_NS + ":" + DT_TYPE_UNSIGNEDINT_LOCAL;
	
	String DT_TYPE_UNSIGNEDSHORT_QNAME = DT_NS + ":" + DT_TYPE_UNSIGNEDSHORT_LOCAL;
	
	String DT_TYPE_UNSIGNEDBYTE_QNAME = DT_NS + ":" + DT_TYPE_UNSIGNEDBYTE_LOCAL;
	
	String DT_TYPE_POSITIVEINTEGER_QNAME = DT_NS + ":" + DT_TYPE_POSITIVEINTEGER_LOCAL;
	
	/**
	 * DT_TYPE_STRING.equals(XS_TYPE_STRING) is false: both local parts are "string" and prefixes
	 * are ignored, but the namespace URIs differ. Code that accepts both kinds of type name has to
	 * test against each set.
	 */
	QName DT_TYPE_STRING = new QName(DT_NAMESPACE_URI, DT_TYPE_STRING_LOCAL, DT_NS);
	
	QName DT_TYPE_BOOLEAN = new QName(DT_NAMESPACE_URI, DT_TYPE_BOOLEAN_LOCAL, DT_NS);
	
	QName DT_TYPE_DECIMAL = new QName(DT_NAMESPACE_URI, DT_TYPE_DECIMAL_LOCAL, DT_NS);
	
	QName DT_TYPE_FLOAT = new QName(DT_NAMESPACE_URI, DT_TYPE_FLOAT_LOCAL, DT_NS);
	
	QName DT_TYPE_DOUBLE = new QName(DT_NAMESPACE_URI, DT_TYPE_DOUBLE_LOCAL, DT_NS);
	
	QName DT_TYPE_DURATION = new QName(DT_NAMESPACE_URI, DT_TYPE_DURATION_LOCAL, DT_NS);
	
	QName DT_TYPE_DATETIME = new QName(DT_NAMESPACE_URI, DT_TYPE_DATETIME_LOCAL, DT_NS);
	
	QName DT_TYPE_TIME = new QName(DT_NAMESPACE_URI, DT_TYPE_TIME_LOCAL, DT_NS);
	
	QName DT_TYPE_DATE = new QName(DT_NAMESPACE_URI, DT_TYPE_DATE_LOCAL, DT_NS);
	
	QName DT_TYPE_GYEARMONTH = new QName(DT_NAMESPACE_URI, DT_TYPE_GYEARMONTH_LOCAL, DT_NS);
	
	QName DT_TYPE_GYEAR = new QName(DT_NAMESPACE_URI, DT_TYPE_GYEAR_LOCAL, DT_NS);
	
	QName DT_TYPE_GMONTHDAY = new QName(DT_NAMESPACE_URI, DT_TYPE_GMONTHDAY_LOCAL, DT_NS);
	
	QName DT_TYPE_GDAY = new QName(DT_NAMESPACE_URI, DT_TYPE_GDAY_LOCAL, DT_NS);
	
	QName DT_TYPE_GMONTH = new QName(DT_NAMESPACE_URI, DT_TYPE_GMONTH_LOCAL, DT_NS);
	
	QName DT_TYPE_HEXBINARY = new QName(DT_NAMESPACE_URI, DT_TYPE_HEXBINARY_LOCAL, DT_NS);
	
	QName DT_TYPE_BASE64BINARY = new QName(DT_NAMESPACE_URI, DT_TYPE_BASE64BINARY_LOCAL, DT_NS);
	
	QName DT_TYPE_ANYURI = new QName(DT_NAMESPACE_URI, DT_TYPE_ANYURI_LOCAL, DT_NS);
	
	QName DT_TYPE_QNAME = new QName(DT_NAMESPACE_URI, DT_TYPE_QNAME_LOCAL, DT_NS);
	
	QName DT_TYPE_NOTATION = new QName(DT_NAMESPACE_URI, DT_TYPE_NOTATION_LOCAL, DT_NS);
	
	QName DT_TYPE_NORMALIZEDSTRING = new QName(DT_NAMESPACE_URI, DT_TYPE_NORMALIZEDSTRING_LOCAL, DT_NS);
	
	QName DT_TYPE_TOKEN = new QName(DT_NAMESPACE_URI, DT_TYPE_TOKEN_LOCAL, DT_NS);
	
	QName DT_TYPE_LANGUAGE = new QName(DT_NAMESPACE_URI, DT_TYPE_LANGUAGE_LOCAL, DT_NS);
	
	QName DT_TYPE_NMTOKEN = new QName(DT_NAMESPACE_URI, DT_TYPE_NMTOKEN_LOCAL, DT_NS);
	
	QName DT_TYPE_NMTOKENS = new QName(DT_NAMESPACE_URI, DT_TYPE_NMTOKENS_LOCAL, DT_NS);
	
	QName DT_TYPE_NAME = new QName(DT_NAMESPACE_URI, DT_TYPE_NAME_LOCAL, DT_NS);
	
	QName DT_TYPE_NCNAME = new QName(DT_NAMESPACE_URI, DT_TYPE_NCNAME_LOCAL, DT_NS);
	
	QName DT_TYPE_ID = new QName(DT_NAMESPACE_URI, DT_TYPE_ID_LOCAL, DT_NS);
	
	QName DT_TYPE_IDREF = new QName(DT_NAMESPACE_URI, DT_TYPE_IDREF_LOCAL, DT_NS);
	
	QName DT_TYPE_IDREFS = new QName(DT_NAMESPACE_URI, DT_TYPE_IDREFS_LOCAL, DT_NS);
	
	QName DT_TYPE_ENTITY = new QName(DT_NAMESPACE_URI, DT_TYPE_ENTITY_LOCAL, DT_NS);
	
	QName DT_TYPE_ENTITIES = new QName(DT_NAMESPACE_URI, DT_TYPE_ENTITIES_LOCAL, DT_NS);
	
	/**
	 * Integer family in the datatypes namespace, mirroring XS_TYPE_INTEGER onward with
	 * DT_NAMESPACE_URI in place of XS_NAMESPACE_URI.
	 */
	QName DT_TYPE_INTEGER = new QName(DT_NAMESPACE_URI, DT_TYPE_INTEGER_LOCAL, DT_NS);
	
	QName DT_TYPE_NONPOSITIVEINTEGER = new QName(DT_NAMESPACE_URI, DT_TYPE_NONPOSITIVEINTEGER_LOCAL, DT_NS);
	
	QName DT_TYPE_NEGATIVEINTEGER = new QName(DT_NAMESPACE_URI, DT_TYPE_NEGATIVEINTEGER_LOCAL, DT_NS);
	
	QName DT_TYPE_LONG = new QName(DT_NAMESPACE_URI, DT_TYPE_LONG_LOCAL, DT_NS);
	
	QName DT_TYPE_INT = new QName(DT_NAMESPACE_URI, DT_TYPE_INT_LOCAL, DT_NS);
	
	QName DT_TYPE_SHORT = new QName(DT_NAMESPACE_URI, DT_TYPE_SHORT_LOCAL, DT_NS);
	
	QName DT_TYPE_BYTE = new QName(DT_NAMESPACE_URI, DT_TYPE_BYTE_LOCAL, DT_NS);
	
	QName DT_TYPE_NONNEGATIVEINTEGER = new QName(DT_NAMESPACE_URI, DT_TYPE_NONNEGATIVEINTEGER_LOCAL, DT_NS);
	
	QName DT_TYPE_UNSIGNEDLONG = new QName(DT_NAMESPACE_URI, DT_TYPE_UNSIGNEDLONG_LOCAL, DT_NS);
	
	QName DT_TYPE_UNSIGNEDINT = new QName(DT_NAMESPACE_URI, DT_TYPE_UNSIGNEDINT_LOCAL, DT_NS);
	
	QName DT_TYPE_UNSIGNEDSHORT = new QName(DT_NAMESPACE_URI, DT_TYPE_UNSIGNEDSHORT_LOCAL, DT_NS);
	
	QName DT_TYPE_UNSIGNEDBYTE = new QName(DT_NAMESPACE_URI, DT_TYPE_UNSIGNEDBYTE_LOCAL, DT_NS);
	
	/**
	 * Last DT QName; a type added here needs its _LOCAL, _QNAME and QName entries, and a matching
	 * XS group entry if the two groups are to stay parallel.
	 */
	QName DT_TYPE_POSITIVEINTEGER = new QName(DT_NAMESPACE_URI, DT_TYPE_POSITIVEINTEGER_LOCAL, DT_NS);
}
