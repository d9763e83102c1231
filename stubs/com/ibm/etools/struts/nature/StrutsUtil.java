/* Stand-in for the IDE's Struts tools (com.ibm.etools.struts.nature.StrutsUtil): the Struts level of a
 * web project, read from the document type of its WEB-INF/struts-config.xml under WebContent. Only the
 * members the project calls. */
package com.ibm.etools.struts.nature;

import java.io.InputStream;
import java.util.Scanner;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;

public class StrutsUtil {
	/** True when the project's struts-config is of Struts 1.0. */
	public static boolean is1_0(IProject project) {
		IFile config = project == null ? null : project.getFile("WebContent/WEB-INF/struts-config.xml");
		if (config == null || !config.exists())
			return false;
		try (InputStream in = config.getContents(); Scanner s = new Scanner(in, "UTF-8")) {
			return s.findWithinHorizon("struts-config_1_0\\.dtd", 4096) != null;
		} catch (Exception e) {
			return false;
		}
	}
}
