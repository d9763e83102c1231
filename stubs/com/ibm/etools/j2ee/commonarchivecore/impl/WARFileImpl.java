// Stand-in for the IDE's J2EE archive API (com.ibm.etools.j2ee.commonarchivecore), a host framework:
// a web module read from its bytes (such as a module of an enterprise application archive).
package com.ibm.etools.j2ee.commonarchivecore.impl;

import com.ibm.etools.j2ee.commonarchivecore.File;
import com.ibm.etools.j2ee.commonarchivecore.WARFile;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class WARFileImpl implements WARFile {
	private final String uri;
	private final Map files = new LinkedHashMap();

	public WARFileImpl(String uri, byte[] content) {
		this.uri = uri;
		try {
			ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(content));
			for (ZipEntry entry; (entry = zip.getNextEntry()) != null;) {
				if (!entry.isDirectory()) {
					files.put(entry.getName(), readEntry(zip));
				}
			}
		} catch (IOException e) {
			// a damaged module holds the files read so far
		}
	}

	private static byte[] readEntry(ZipInputStream zip) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = zip.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	public String getURI() {
		return uri;
	}

	public InputStream getInputStream(String path) throws FileNotFoundException {
		byte[] content = (byte[]) files.get(path);
		if (content == null) {
			throw new FileNotFoundException(path);
		}
		return new ByteArrayInputStream(content);
	}

	/** The files under that folder whose name is one of the names given. */
	public List filterFiles(String folder, String[] names) {
		List found = new ArrayList();
		String prefix = folder.endsWith("/") ? folder : folder + "/"; //-NLS-1$ //-NLS-2$
		for (Iterator i = files.keySet().iterator(); i.hasNext();) {
			final String path = (String) i.next();
			if (path.startsWith(prefix) && Arrays.asList(names).contains(path.substring(path.lastIndexOf('/') + 1))) {
				found.add(new File() {
					public String getURI() {
						return path;
					}
				});
			}
		}
		return found;
	}
}
