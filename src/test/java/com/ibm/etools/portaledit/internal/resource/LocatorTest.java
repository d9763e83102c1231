package com.ibm.etools.portaledit.internal.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.eclipse.core.runtime.Path;
import org.junit.Test;

/**
 * The locator of a 5.0.2 test environment reads the names of languages from wps.war inside the portal's EAR,
 * else names them by the JDK's locales; a names file missing from wps.war gives none.
 */
public class LocatorTest {

	private static byte[] zip(String name, byte[] content) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(bytes);
		zip.putNextEntry(new ZipEntry(name));
		zip.write(content);
		zip.close();
		return bytes.toByteArray();
	}

	@Test
	public void languageNamesComeFromWpsWarInTheEarElseFromTheLocale() throws Exception {
		File ear = new File(Files.createTempDirectory("ear").toFile(), "wps.ear");
		FileOutputStream out = new FileOutputStream(ear);
		out.write(zip("wps.war", zip("WEB-INF/classes/nls/LocaleNames_en.properties", "de=German (portal)\n".getBytes(StandardCharsets.ISO_8859_1))));
		out.close();
		PortalProjectArchiveInfo info = new PortalProjectArchiveInfo("5.0.2.2", null, new Path(ear.getAbsolutePath()), null, null, null, null, null, null, null, null);
		info.setFromUTE(true);
		Locator locator = new Locator(info);

		assertEquals("German (portal)", locator.getLanguageString("de", "en"));
		assertEquals("French", locator.getLanguageString("fr", "en"));
		assertNull(locator.getLanguageString("de", "de"));
	}
}
