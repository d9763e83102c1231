// Stand-in for the IDE's EIS tools code-behind utilities (com.ibm.etools.webtools.eis.codebehind.model.CBModelUtil):
// only the members the project calls.
package com.ibm.etools.webtools.eis.codebehind.model;

public class CBModelUtil {

	/** The name with each character that a Java identifier cannot hold made '_'. */
	public static String fixupFieldName(String name) {
		StringBuffer sb = new StringBuffer(name);
		for (int i = 0; i < sb.length(); i++)
			if (i == 0 ? !Character.isJavaIdentifierStart(sb.charAt(i)) : !Character.isJavaIdentifierPart(sb.charAt(i)))
				sb.setCharAt(i, '_');
		return sb.toString();
	}

	/** The metadata file named in a data object getter's javadoc; the javadoc is not read here. */
	public static String readSDOMetadataFilePath(String javadoc) {
		return null;
	}
}
