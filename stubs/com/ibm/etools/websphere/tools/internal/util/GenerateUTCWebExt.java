/* Stand-in for the application server tools' test client web extension writer
 * (com.ibm.etools.websphere.tools.internal.util.GenerateUTCWebExt): it writes the web extension file
 * with the extra class path of the test client. Only the members the project calls. */
package com.ibm.etools.websphere.tools.internal.util;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

public class GenerateUTCWebExt {
	private final String fileName;
	private String[] classpath = new String[0];

	public GenerateUTCWebExt(String fileName) {
		this.fileName = fileName;
	}

	public void setClasspath(String[] classpath) {
		this.classpath = classpath == null ? new String[0] : classpath;
	}

	public void generate() {
		try (PrintWriter out = new PrintWriter(new OutputStreamWriter(new FileOutputStream(fileName), "UTF-8"))) {
			out.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
			out.println("<webappext:WebAppExtension additionalClassPath=\"" + FileUtil.getObjectArrayStr(classpath, ";", false) + "\"/>");
		} catch (IOException e) {
			System.err.println("Cannot write " + fileName + ": " + e);
		}
	}
}
