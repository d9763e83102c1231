/* Stand-in for the application server tools' configuration access, a host plug-in
 * (com.ibm.etools.websphere.tools.v5.internal.wasconfig.FileBasedDocumentLoader): finds the
 * documents of a configuration tree on disk; only the members the project calls. */
package com.ibm.etools.websphere.tools.v5.internal.wasconfig;

import com.ibm.etools.websphere.tools.v5.common.internal.wasconfig.DocumentLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileBasedDocumentLoader implements DocumentLoader {
	private final String root;

	public FileBasedDocumentLoader(String root) {
		this.root = root;
	}

	public String[] getUrisByFileName(String folder, String fileName) {
		List<String> uris = new ArrayList<String>();
		collect(new File(root, folder), folder, fileName, uris);
		return uris.toArray(new String[uris.size()]);
	}

	private static void collect(File dir, String path, String fileName, List<String> uris) {
		File[] files = dir.listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			String child = path + File.separator + files[i].getName();
			if (files[i].isDirectory())
				collect(files[i], child, fileName, uris);
			else if (files[i].getName().equals(fileName))
				uris.add(child);
		}
	}
}
