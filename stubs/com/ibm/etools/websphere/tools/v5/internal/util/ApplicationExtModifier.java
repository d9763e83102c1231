/* Stand-in for the application server tools' application extension writer
 * (com.ibm.etools.websphere.tools.v5.internal.util.ApplicationExtModifier): it writes the extension
 * document it was made with. Only the members the project calls. */
package com.ibm.etools.websphere.tools.v5.internal.util;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class ApplicationExtModifier {
	private final String document;

	public ApplicationExtModifier(String document) {
		this.document = document;
	}

	public void save(File file) {
		try {
			Files.write(file.toPath(), document.getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			Logger.println(0, this, "save()", "Cannot write " + file, e);
		}
	}
}
