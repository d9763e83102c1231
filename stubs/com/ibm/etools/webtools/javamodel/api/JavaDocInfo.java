// Stand-in for the IDE's Java code model of page code (com.ibm.etools.webtools.javamodel), a host
// framework: the javadoc tags of a generated member (only the members the project calls).
package com.ibm.etools.webtools.javamodel.api;

import java.util.ArrayList;
import java.util.List;

public class JavaDocInfo {
	private final List elements = new ArrayList();

	/** Adds the tag @name with its text. */
	public void addJavaDocElement(String name, String text) {
		elements.add(new String[] {name, text});
	}

	/** The text of the first tag @name, or null. */
	public String getCommentForTag(String name) {
		for (int i = 0; i < elements.size(); i++) {
			String[] element = (String[]) elements.get(i);
			if (element[0].equals(name))
				return element[1];
		}
		return null;
	}
}
