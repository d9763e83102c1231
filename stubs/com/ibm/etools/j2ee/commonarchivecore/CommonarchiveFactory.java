// Stand-in for the IDE's J2EE archive API (com.ibm.etools.j2ee.commonarchivecore), a host framework:
// opens an enterprise application archive from its file, with its modules read from it.
package com.ibm.etools.j2ee.commonarchivecore;

import com.ibm.etools.j2ee.commonarchivecore.exception.OpenFailureException;
import com.ibm.etools.j2ee.commonarchivecore.helpers.ArchiveOptions;
import com.ibm.etools.j2ee.commonarchivecore.impl.WARFileImpl;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class CommonarchiveFactory {
	public static final CommonarchiveFactory eINSTANCE = new CommonarchiveFactory();

	/**
	 * The options are ignored in this stub, and every file entry is read into memory at once; the
	 * IDE's factory opens the archive with the options it is given.
	 */
	public EARFile openEARFile(ArchiveOptions options, String path) throws OpenFailureException {
		final Map entries = new HashMap();
		try {
			ZipFile zip = new ZipFile(path);
			try {
				for (Enumeration e = zip.entries(); e.hasMoreElements();) {
					ZipEntry entry = (ZipEntry) e.nextElement();
					if (!entry.isDirectory()) {
						entries.put(entry.getName(), read(zip.getInputStream(entry)));
					}
				}
			} finally {
				zip.close();
			}
		} catch (IOException e) {
			throw new OpenFailureException("Cannot open the archive " + path + ": " + e.getMessage()); //-NLS-1$ //-NLS-2$
		}
		final String earUri = new java.io.File(path).getName();
		return new EARFile() {
			public String getURI() {
				return earUri;
			}

			public File getFile(final String uri) throws FileNotFoundException {
				byte[] content = (byte[]) entries.get(uri);
				if (content == null) {
					throw new FileNotFoundException(uri);
				}
				if (uri.endsWith(".war")) { //-NLS-1$
					return new WARFileImpl(uri, content);
				}
				return new File() {
					public String getURI() {
						return uri;
					}
				};
			}
		};
	}

	/** All bytes of the stream, which is closed. */
	private static byte[] read(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}
}
