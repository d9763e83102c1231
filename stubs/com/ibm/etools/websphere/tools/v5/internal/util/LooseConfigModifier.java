/* Stand-in for the application server tools' loose configuration writer
 * (com.ibm.etools.websphere.tools.v5.internal.util.LooseConfigModifier): it writes the names of the
 * server's modules to the loose configuration file. Only the members the project calls. */
package com.ibm.etools.websphere.tools.v5.internal.util;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

import com.ibm.wtp.server.core.model.IModule;

public class LooseConfigModifier {
	private final String fileName;

	public LooseConfigModifier(String fileName) {
		this.fileName = fileName;
	}

	public void generate(IModule[] modules) throws IOException {
		PrintWriter out = new PrintWriter(new OutputStreamWriter(new FileOutputStream(fileName), "UTF-8"));
		try {
			out.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
			out.println("<looseconfig>");
			for (int i = 0; i < modules.length; i++)
				out.println("  <looseApp name=\"" + modules[i].getName() + "\"/>");
			out.println("</looseconfig>");
		} finally {
			out.close();
		}
	}
}
