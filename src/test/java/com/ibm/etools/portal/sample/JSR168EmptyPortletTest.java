package com.ibm.etools.portal.sample;

import static org.junit.Assert.assertTrue;

import com.ibm.portal.portlet.PortletAPIVersion;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.engine.tags.ComponentRenderTagTest;
import com.ibm.wps.launcher.PortalLauncher;

import java.nio.file.Files;
import java.nio.file.Path;

import org.eclipse.jetty.server.Server;
import org.junit.Test;

/** The portlet wizard's JSR 168 sample portlet, in its portlet application, renders its view on the home page. */
public class JSR168EmptyPortletTest {

	@Test
	public void viewIsRendered() throws Exception {
		System.setProperty("derby.stream.error.file", "target/derby.log");
		Server server = PortalLauncher.start(0, "memory:jsr168sample", "src/main/webapp");
		try {
			PortletDescriptor portlet = ComponentRenderTagTest.storedPortlet("JSR168EmptyPortlet", PortletAPIVersion.JSR_168, JSR168EmptyPortlet.class.getName());
			portlet.setActive(true);
			portlet.store();
			ComponentRenderTagTest.placeOnHomePage(portlet);
			Path app = Files.createTempDirectory("sample");
			Files.createDirectories(app.resolve("WEB-INF"));
			Files.write(app.resolve("WEB-INF/portlet.xml"), ("<portlet-app><portlet><portlet-name>JSR168EmptyPortlet</portlet-name><portlet-class>"
				+ JSR168EmptyPortlet.class.getName() + "</portlet-class><supports><mime-type>text/html</mime-type><portlet-mode>VIEW</portlet-mode>"
				+ "</supports><portlet-info><title>Empty</title></portlet-info></portlet></portlet-app>").getBytes("UTF-8"));
			PortalLauncher.startPortletApplication(server, "/JSR168EmptyPortlet", app.toString());
			String page = ComponentRenderTagTest.homePage(server);
			assertTrue(page, page.contains("JSR168EmptyPortlet#doView()"));
		} finally {
			server.stop();
		}
	}
}
