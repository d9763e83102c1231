// Stand-in for the IDE's code-behind plug-in (com.ibm.etools.webtools.codebehind.java), a host framework:
// only the members the project calls.
package com.ibm.etools.webtools.codebehind.java;

import com.ibm.etools.webtools.codebehind.api.ICBLanguage;
import com.ibm.sse.model.xml.document.XMLDocument;

public class JavaCodeBehindPlugin {

	/** The name the page's expressions know its code-behind bean by: its class's name, or null without one. */
	public static String getCodeBehindBeanName(XMLDocument document) {
		ICBLanguage language = (ICBLanguage) document.getAdapterFor(ICBLanguage.class);
		if (language == null || language.getCBInfo() == null || language.getCBInfo().location == null)
			return null;
		String location = language.getCBInfo().location;
		String name = location.substring(location.lastIndexOf('/') + 1);
		return name.endsWith(".java") ? name.substring(0, name.length() - 5) : name;
	}
}
