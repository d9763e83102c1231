package com.ibm.etools.sqltoxml;

import org.apache.xerces.util.XMLChar;

/**
 * Maps SQL identifiers to XML names: each character that may not stand at its place in an XML
 * name, a ':' and the '_' of a "_x" are written as _xHHHH_ with their hexadecimal code.
 */
public class DxxSqlXml {

	/**
	 * @param escapeXmlPrefix also escapes the first character of a name that begins with "xml"
	 * in any case, a prefix that XML reserves
	 */
	public static String sqlIdentifierToXmlName(String identifier, boolean escapeXmlPrefix) {
		StringBuffer name = new StringBuffer();
		for (int i = 0; i < identifier.length(); i++) {
			char c = identifier.charAt(i);
			boolean valid = i == 0 ? XMLChar.isNameStart(c) : XMLChar.isName(c);
			if (!valid || c == ':' || (c == '_' && identifier.startsWith("_x", i))
				|| (i == 0 && escapeXmlPrefix && identifier.toLowerCase().startsWith("xml"))) {
				String hex = Integer.toHexString(c).toUpperCase();
				name.append("_x").append("0000".substring(hex.length())).append(hex).append('_');
			} else {
				name.append(c);
			}
		}
		return name.toString();
	}
}
