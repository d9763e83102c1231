// Stand-in for the IDE's Java code model of page code (com.ibm.etools.webtools.javamodel), a host
// framework: only the members the project calls.
package com.ibm.etools.webtools.javamodel.api;

import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;

public class JavaCodeUtil {

	/** The tags (@name text, one a line) of the first javadoc comment in the source; none without one. */
	public static JavaDocInfo parseJavaDoc(String source) {
		JavaDocInfo info = new JavaDocInfo();
		int start = source == null ? -1 : source.indexOf("/**");
		int end = start < 0 ? -1 : source.indexOf("*/", start);
		if (end < 0)
			return info;
		String[] lines = source.substring(start + 3, end).split("\n");
		for (int i = 0; i < lines.length; i++) {
			String line = lines[i].trim();
			if (line.startsWith("*"))
				line = line.substring(1).trim();
			if (line.startsWith("@")) {
				int space = line.indexOf(' ');
				info.addJavaDocElement(space < 0 ? line.substring(1) : line.substring(1, space), space < 0 ? "" : line.substring(space + 1).trim());
			}
		}
		return info;
	}

	/** The method's return type as written in its source (the host would resolve it to a full name), or null. */
	public static String getResolvedReturnType(IMethod method) {
		try {
			return Signature.toString(method.getReturnType());
		} catch (JavaModelException e) {
			return null;
		}
	}
}
