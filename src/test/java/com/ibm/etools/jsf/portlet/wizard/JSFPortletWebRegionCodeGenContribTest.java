/*
 * Drives the code generation contribution that registers a JSF page for a portlet mode, then
 * checks the portlet.xml it rewrites on disk. A proxy project over a temp folder feeds the real
 * web and portlet natures. Region data describes a page named page.jsp in WebContent/jsp for the
 * config mode of portlet One. The contribution runs twice, and the assertions require that the
 * mode, the init parameter and the custom mode each appear once and that the portlet type is
 * JSR168.
 */
package com.ibm.etools.jsf.portlet.wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.portal.tools.editmodel.PortletEditModelFactory;
import com.ibm.etools.portal.tools.nature.IPortletProjectNature;
import com.ibm.etools.portal.tools.nature.PortletProjectNatureRuntime;
import com.ibm.etools.webtools.wizards.jspwizard.JSPRegionData;
import com.ibm.etools.webtools.wizards.regiondata.IWTFileData;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;
import com.ibm.wtp.emf.workbench.edit.EditModelRegistry;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Path;
import org.junit.Test;

/**
 * Making a JSF page as a portlet's mode page adds the mode to the portlet's text/html supports and names the page in
 * the portlet's faces page parameter; the config mode is also declared as the application's custom mode.
 */
public class JSFPortletWebRegionCodeGenContribTest {

	private static Object proxy(Class type, InvocationHandler handler) {
		return Proxy.newProxyInstance(type.getClassLoader(), new Class[] {type}, handler);
	}

	@Test
	public void aPageMadeForAModeIsNamedInPortletXml() throws Exception {
		final File folder = Files.createTempDirectory("jsfportlet").toFile();
		new File(folder, "WebContent/WEB-INF").mkdirs();
		File portletXml = new File(folder, "WebContent/WEB-INF/portlet.xml");
		// A JSR 168 portlet.xml with one portlet that uses the faces generic portlet class and
		// supports only view for text/html.
		Files.write(portletXml.toPath(), ("<portlet-app xmlns='http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd' version='1.0' id='app'>"
			+ "<portlet><portlet-name>One</portlet-name><portlet-class>com.ibm.faces.webapp.FacesGenericPortlet</portlet-class>"
			+ "<supports><mime-type>text/html</mime-type><portlet-mode>view</portlet-mode></supports></portlet></portlet-app>").getBytes(StandardCharsets.UTF_8));
		final J2EEWebNatureRuntime web = new J2EEWebNatureRuntime();
		final PortletProjectNatureRuntime portlets = new PortletProjectNatureRuntime();
		IProject project = (IProject) proxy(IProject.class, new InvocationHandler() {
			public Object invoke(Object proxy, Method method, Object[] args) {
				String name = method.getName();
				if (name.equals("getLocation")) return new Path(folder.getAbsolutePath());
				if (name.equals("getFullPath")) return new Path("/" + folder.getName());
				if (name.equals("isAccessible") || name.equals("hasNature")) return Boolean.TRUE;
				if (name.equals("getNature")) return J2EEWebNatureRuntime.NATURE_ID.equals(args[0]) ? (Object) web : portlets;
				if (name.equals("getFolder")) {
					// Keeps the path project-relative. getLocation joins it to the temp folder, so
					// WebContent/jsp maps under that folder even though it is never created.
					final Path path = new Path(args[0].toString());
					return proxy(IFolder.class, new InvocationHandler() {
						public Object invoke(Object p, Method m, Object[] a) {
							return m.getName().equals("getLocation") ? new Path(folder.getAbsolutePath()).append(path) : m.getName().equals("getProjectRelativePath") ? path : null;
						}
					});
				}
				// Unlike the validator test, unhandled calls return null here, so only methods
				// that return objects or void may reach this fallback.
				return name.equals("hashCode") ? Integer.valueOf(System.identityHashCode(proxy)) : (Object) (name.equals("equals") ? Boolean.valueOf(proxy == args[0]) : null);
			}
		});
		web.setProject(project);
		portlets.setProject(project);
		EditModelRegistry.register(IPortletProjectNature.PORTLETAPP_ID, new PortletEditModelFactory());

		JSPRegionData data = new JSPRegionData();
		data.project = project;
		// Destination for the page. With prefix page and suffix .jsp, it yields /jsp/page.jsp in
		// the init parameter, the path relative to WebContent.
		data.destinationFolder = project.getFolder(new Path("WebContent/jsp"));
		JSFPortletRegionDataContrib mode = new JSFPortletRegionDataContrib();
		// config is not in the existing supports, so it has to be appended after view.
		mode.setMode("config");
		mode.setPortlet("One");
		data.codeGenModel.setRegion_data_contrib(mode);
		data.codeGenModel.setFiles(new IWTFileData[] {new IWTFileData() {
			public String getPrefix() { return "page"; }
			public String getSuffix() { return ".jsp"; }
		}});
		JSFPortletWebRegionCodeGenContrib contrib = new JSFPortletWebRegionCodeGenContrib();
		contrib.setRegionData(data);
		contrib.createWebXMLEnteries(null);
		// The second call checks repetition: the counts below allow each entry only once.
		contrib.createWebXMLEnteries(null);

		assertEquals("JSR168", data.getProperty("portletType"));
		// Whitespace between tags is stripped so the contains checks hold whatever indentation the
		// save used.
		String saved = new String(Files.readAllBytes(portletXml.toPath()), StandardCharsets.UTF_8).replaceAll(">\\s+<", "><");
		assertTrue(saved, saved.contains("<portlet-mode>view</portlet-mode><portlet-mode>config</portlet-mode></supports>"));
		assertTrue(saved, saved.contains("<init-param><name>com.ibm.faces.portlet.page.config</name><value>/jsp/page.jsp</value></init-param>"));
		// With limit -1, split keeps trailing empty strings, so the number of pieces minus one
		// counts matches exactly. For example, one match at the very end gives two pieces, so the
		// count is 1.
		assertEquals(saved, 1, saved.split("<custom-portlet-mode><portlet-mode>config</portlet-mode></custom-portlet-mode>", -1).length - 1);
		// The parameter name appears only once, so the init-param was not written twice.
		assertEquals(saved, 1, saved.split("com.ibm.faces.portlet.page.config", -1).length - 1);
	}
}
