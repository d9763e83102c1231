/*
 * Holds the fixed strings, character sequences and single characters that XML reading and writing
 * code can share, with multi-character markup kept as char arrays or, for the declaration, as
 * bytes.
 */
package com.ibm.wps.resolver.xmlparser;

public interface XmlConstants {

	/** The fixed namespace */
	public static final String XML_NS = "http://www.w3.org/XML/1998/namespace";

	/** The fixed xml namespace prefix */
	public static final String XML_NS_PREFIX = "xml";

	/** The default xml namespace prefix */
	public static final String XML_NS_DEFAULT = "";

	/**
	 * Although written without public, every field of an interface is implicitly public, static
	 * and final, so these keys are as visible as the rest.
	 */
	static final String KEY_ENCODING = "encoding";

	static final String KEY_VERSION = "version";

	static final String KEY_CDATA_SECTION = "CDATA";

	public static final String VALUE_VERSION = "1.0";

	public static final char[] CDATA_END = "]]>".toCharArray();

	/**
	 * Built with getBytes() and no charset, so these bytes come from the platform default charset,
	 * unlike the char array form below.
	 */
	public static final byte[] XML_DECL = "<?xml".getBytes();

	public static final char[] XML_DECL_CHAR = "<?xml".toCharArray();

	/**
	 * The attribute name that declares namespaces, distinct from the reserved xml prefix in
	 * XML_NS_PREFIX.
	 */
	public static final char[] XML_NS_DECL = "xmlns".toCharArray();

	public static final char[] XML_TARGET = "xml".toCharArray();

	public static final char[] START_ELEMENT = "<".toCharArray();

	public static final char[] START_END_ELEMENT = "</".toCharArray();

	public static final char[] END_ELEMENT = ">".toCharArray();

	public static final char[] SHORT_END_ELEMENT = "/>".toCharArray();

	public static final char[] START_PI = "<?".toCharArray();

	public static final char[] END_PI = "?>".toCharArray();

	public static final char[] NEWLINE = "\n".toCharArray();

	public static final char[] COMMENT_PREFIX = "<!--".toCharArray();

	public static final char[] COMMENT_SUFFIX = "-->".toCharArray();
	
	public static final char QUESTION = '?';

	public static final char EXCLAMATION = '!';

	public static final char EQ = '=';

	public static final char LT = '<';

	public static final char SLASH = '/';

	public static final char LEFT_BRACKET = '[';

	public static final char RIGHT_BRACKET = ']';

	public static final char GT = '>';

	public static final char AMP = '&';

	public static final char SQ = '\'';

	public static final char DQ = '"';

	public static final char COLON = ':';

	public static final char DASH = '-';
	
	/**
	 * CR and LF are kept as separate characters, while NEWLINE holds only the LF sequence.
	 */
	public static final char CR = '\r';

	public static final char LF = '\n';
}
