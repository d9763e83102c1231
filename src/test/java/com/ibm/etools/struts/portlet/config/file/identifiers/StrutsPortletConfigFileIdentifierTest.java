package com.ibm.etools.struts.portlet.config.file.identifiers;

import static org.junit.Assert.assertEquals;

import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Path;
import org.junit.Test;

/**
 * The Struts tools ask a portlet project's identifier for its action servlet: a portlet wrapper counts
 * only when it wraps the Struts portlet, and the portlet's struts-servlet-mapping init param comes
 * before the servlet's own mappings.
 */
public class StrutsPortletConfigFileIdentifierTest {

	@Test
	public void wrappedStrutsPortletIsTheActionServletWithItsPortletMappingFirst() throws Exception {
		File folder = Files.createTempDirectory("ctx").toFile();
		File webInf = new File(folder, "WEB-INF");
		webInf.mkdirs();
		// Both servlets use this same wrapper class, so only the init parameter naming the wrapped
		// portlet class tells them apart.
		String wrapper = "<servlet-class>com.ibm.wps.pb.wrapper.PortletWrapper</servlet-class>";
		Files.write(new File(webInf, "web.xml").toPath(), ("<web-app><servlet><servlet-name>Other</servlet-name>" + wrapper + "</servlet>"
				+ "<servlet><servlet-name>Struts</servlet-name>" + wrapper
				+ "<init-param><param-name>c2a-application-portlet-class</param-name><param-value>com.ibm.wps.portlets.struts.WpsStrutsPortlet</param-value></init-param>"
				+ "<init-param><param-name>struts-servlet-mapping</param-name><param-value>*.do</param-value></init-param></servlet>"
				+ "<servlet-mapping><servlet-name>Other</servlet-name><url-pattern>/Other/*</url-pattern></servlet-mapping>"
				+ "<servlet-mapping><servlet-name>Struts</servlet-name><url-pattern>/Struts/*</url-pattern></servlet-mapping></web-app>").getBytes(StandardCharsets.UTF_8));
		J2EEWebNatureRuntime web = new J2EEWebNatureRuntime();
		// The project answers getLocation with the temporary folder, isAccessible with true and
		// getNature with the web nature; every other call gets null.
		IProject project = (IProject) Proxy.newProxyInstance(IProject.class.getClassLoader(), new Class[] {IProject.class},
			(p, m, a) -> m.getName().equals("getLocation") ? new Path(folder.getAbsolutePath())
				: m.getName().equals("isAccessible") ? (Object) true : m.getName().equals("getNature") ? web : null);
		// Binding the nature to the proxy is the only link from the nature to the temporary
		// folder.
		web.setProject(project);

		StrutsPortletConfigFileIdentifier identifier = new StrutsPortletConfigFileIdentifier();
		assertEquals("*.do", identifier.getPreferredActionServletMapping(project));
		// The list equality checks both content and order: the init-param mapping first, then the
		// servlet-mapping pattern.
		assertEquals(Arrays.asList("*.do", "/Struts/*"), identifier.getAllActionServletUrlMappingFromServlet(project));
	}
}
