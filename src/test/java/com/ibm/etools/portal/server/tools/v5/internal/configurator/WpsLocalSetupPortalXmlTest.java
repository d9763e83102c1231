/*
 * Writes a SetupPortal.xml holding one web-app and one url-mapping under config/work of a
 * temporary install root and reads it through WpsLocalSetupPortalXml by the root's absolute path.
 * It then checks that the web-app elements are dropped while the url-mapping is kept.
 */
package com.ibm.etools.portal.server.tools.v5.internal.configurator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;

/** The local setup file is a trimmed copy of the portal install's master setup file. */
public class WpsLocalSetupPortalXmlTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void trimsTheMasterSetupFileOfAnInstallAtAnAbsolutePath() throws Exception {
		File work = tmp.newFolder("config", "work");
		Files.write(new File(work, "SetupPortal.xml").toPath(),
			"<request><portal><web-app/><url-mapping/></portal></request>".getBytes("UTF-8"));
		Document doc = new WpsLocalSetupPortalXml().readSetupPortalXml(tmp.getRoot().getAbsolutePath());
		assertNotNull(doc);
		assertEquals(0, doc.getElementsByTagName("web-app").getLength());
		assertEquals(1, doc.getElementsByTagName("url-mapping").getLength());
	}
}
