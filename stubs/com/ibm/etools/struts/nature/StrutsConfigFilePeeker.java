/* Stand-in for the IDE's Struts configuration file recogniser
 * (com.ibm.etools.struts.nature.StrutsConfigFilePeeker): an XML file whose root element is
 * struts-config. Only the members the project calls. */
package com.ibm.etools.struts.nature;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.eclipse.core.resources.IFile;

public class StrutsConfigFilePeeker {
	public static boolean isStrutsConfigFile(IFile file) {
		if (file == null || !"xml".equalsIgnoreCase(file.getFileExtension()))
			return false;
		try (BufferedReader in = new BufferedReader(new InputStreamReader(file.getContents(), "UTF-8"))) {
			StringBuilder head = new StringBuilder();
			for (String line; head.length() < 4096 && (line = in.readLine()) != null;)
				head.append(line).append('\n');
			return head.indexOf("<struts-config") >= 0;
		} catch (Exception e) {
			return false;
		}
	}
}
