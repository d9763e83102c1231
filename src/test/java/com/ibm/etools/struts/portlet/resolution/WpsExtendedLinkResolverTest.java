/*
 * Builds a web project on disk whose web.xml maps the Logon servlet, of the Struts portlet class,
 * with a *.do struts mapping, and whose struts-config declares the action /logon. The test loads
 * that servlet through the web app resource and asks the resolver about links under the project's
 * context root. A link with the mapped suffix that names a declared action must be accepted and
 * resolve to a target. One naming an undeclared action resolves to a broken-link failure, and
 * without a servlet the link is not accepted.
 */
package com.ibm.etools.struts.portlet.resolution;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.links.resolution.base.BrokenLinkFailure;
import com.ibm.etools.links.resolution.base.UriLink;
import com.ibm.etools.links.resolution.model.ResolutionTarget;
import com.ibm.etools.webapplication.Servlet;
import com.ibm.etools.webapplication.WebApp;
import com.ibm.etools.webapplication.impl.WebAppResourceImpl;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.junit.Test;

/**
 * A link to a Struts portlet's action (the portlet's suffix mapping, in its web project) resolves to the action of the
 * project's Struts config.
 */
public class WpsExtendedLinkResolverTest {

	/**
	 * The link answers with its server-root-relative path, reports that it is not external and
	 * names the source project; it has no source location.
	 */
	private static UriLink link(final IProject project, final String path) {
		return new UriLink() {
			public IPath getServerRootRelativePath() { return new Path(path); }
			public boolean isExternal() { return false; }
			public IProject getSourceProject() { return project; }
			public IPath getSourceLocation() { return null; }
		};
	}

	@Test
	public void resolvesALinkToAStrutsPortletsAction() throws Exception {
		final File folder = Files.createTempDirectory("ctx").toFile();
		File webInf = new File(folder, "WebContent/WEB-INF");
		webInf.mkdirs();
		Files.write(new File(webInf, "web.xml").toPath(), ("<web-app><servlet><servlet-name>Logon</servlet-name>"
				+ "<servlet-class>com.ibm.wps.portlets.struts.WpsStrutsPortlet</servlet-class><init-param>"
				+ "<param-name>struts-servlet-mapping</param-name><param-value>*.do</param-value></init-param></servlet>"
				+ "<servlet-mapping><servlet-name>Logon</servlet-name><url-pattern>/Logon/*</url-pattern></servlet-mapping></web-app>").getBytes(StandardCharsets.UTF_8));
		Files.write(new File(webInf, "struts-config.xml").toPath(),
				"<struts-config><action-mappings><action path='/logon' type='com.acme.LogonAction'/></action-mappings></struts-config>".getBytes(StandardCharsets.UTF_8));
		final J2EEWebNatureRuntime web = new J2EEWebNatureRuntime();
		// The project name ctx is the first segment of every link path below.
		IProject project = (IProject) Proxy.newProxyInstance(IProject.class.getClassLoader(), new Class[] {IProject.class}, new InvocationHandler() {
			public Object invoke(Object proxy, Method method, Object[] args) {
				String name = method.getName();
				if (name.equals("getLocation")) return new Path(folder.getAbsolutePath());
				if (name.equals("getName")) return "ctx";
				if (name.equals("isAccessible")) return Boolean.TRUE;
				return name.equals("getNature") ? web : null;
			}
		});
		web.setProject(project);
		// The same web.xml is loaded a second time through the web app resource only to get the
		// Servlet model object; index 0 is the Logon servlet.
		Resource resource = new WebAppResourceImpl(URI.createFileURI(new File(webInf, "web.xml").getAbsolutePath()));
		resource.load(null);
		Servlet portlet = (Servlet) ((WebApp) resource.getContents().get(0)).getServlets().get(0);

		WpsExtendedLinkResolver resolver = new WpsExtendedLinkResolver();
		// The path /logon.do under ctx matches the *.do mapping, and /logon is the one action the
		// config declares.
		assertTrue(resolver.accept(link(project, "/ctx/logon.do"), portlet));
		assertTrue(resolver.resolve(link(project, "/ctx/logon.do"), portlet) instanceof ResolutionTarget);
		// missing.do still matches the suffix, so it is resolved rather than rejected, but with no
		// such action it yields a broken-link failure.
		assertTrue(resolver.resolve(link(project, "/ctx/missing.do"), portlet) instanceof BrokenLinkFailure);
		// Without a servlet the link is not accepted.
		assertFalse(resolver.accept(link(project, "/ctx/logon.do"), null));
	}
}
