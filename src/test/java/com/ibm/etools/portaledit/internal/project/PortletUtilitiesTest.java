/*
 * Tests title lookup by the JSR 168 and legacy portlet utilities, and legacy initial-page lookup,
 * against descriptors written to temporary folders. The project helper writes portlet.xml into a
 * new folder and returns a proxy that answers only location and name. The resource helper returns
 * proxies backed by disk that also resolve child folders and files and report whether they exist.
 * Each test loads its descriptors through a PortletEditModel built on a workbench context, then
 * asserts the utility's answer for chosen ids, names and locales.
 */
package com.ibm.etools.portaledit.internal.project;

import static org.junit.Assert.assertEquals;

import com.ibm.etools.portal.model.PortletAppModel;
import com.ibm.etools.portal.tools.editmodel.PortletEditModel;
import com.ibm.wtp.emf.workbench.EMFWorkbenchContext;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;

import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Path;
import org.junit.Test;

/**
 * The portlet utilities title a portlet: JSR 168 from its resource bundle by the best locale, else from its
 * portlet-info; legacy from the concrete portlet's language of the best locale.
 */
public class PortletUtilitiesTest {

	/**
	 * Set by project() and by the initial-page test; tests write more files into it after that
	 * call returns.
	 */
	private static File folder;

	private static IProject project(String portletXml) throws Exception {
		// WEB-INF/classes/a is made so bundle files of package a can be added later.
		folder = Files.createTempDirectory("portlet").toFile();
		new File(folder, "WEB-INF/classes/a").mkdirs();
		Files.write(new File(folder, "WEB-INF/portlet.xml").toPath(), portletXml.getBytes(StandardCharsets.UTF_8));
		// The folder is captured in a final local, because the static field is reassigned by later
		// calls.
		final File root = folder;
		return (IProject) Proxy.newProxyInstance(IProject.class.getClassLoader(), new Class[] {IProject.class}, new InvocationHandler() {
			public Object invoke(Object proxy, Method method, Object[] args) {
				if (method.getName().equals("getLocation")) return new Path(root.getAbsolutePath());
				if (method.getName().equals("getName")) return root.getName();
				return null;
			}
		});
	}

	/** A project, folder or file of the workspace at that place on disk; a project has the web nature. */
	private static Object resource(final File file, final Class type) {
		// Each call makes its own nature, which is tied to the proxy only when it is a project.
		final J2EEWebNatureRuntime nature = new J2EEWebNatureRuntime();
		Object resource = Proxy.newProxyInstance(type.getClassLoader(), new Class[] {type}, new InvocationHandler() {
			public Object invoke(Object proxy, Method method, Object[] args) {
				String name = method.getName();
				if (name.equals("getLocation")) return new Path(file.getAbsolutePath());
				if (name.equals("getName")) return file.getName();
				// Both checks reflect the disk, so an absent file such as missing.jsp reports
				// false.
				if (name.equals("exists") || name.equals("isAccessible")) return file.exists();
				if (name.equals("getNature")) return nature;
				// Children resolve under this file by the argument's string; for example
				// getFolder("WebContent") on folder X gives a folder proxy for X/WebContent, and
				// that proxy resolves its own children the same way.
				if (name.equals("getFolder")) return resource(new File(file, args[0].toString()), IFolder.class);
				if (name.equals("getFile")) return resource(new File(file, args[0].toString()), IFile.class);
				if (name.equals("toString")) return file.toString();
				return null;
			}
		});
		// The nature is given its project only after the proxy exists, since the proxy is the
		// argument.
		if (resource instanceof IProject) nature.setProject((IProject) resource);
		return resource;
	}

	private static PortletAppModel model(IProject project) {
		return new PortletEditModel("PortletApp_ID", new EMFWorkbenchContext(project), true).getPortletAppModel();
	}

	@Test
	public void titleComesFromTheBundleOfTheBestLocaleElseFromPortletInfo() throws Exception {
		// Hello supports en and de and names bundle a.Msgs; Plain has only a portlet-info title.
		IProject project = project("<portlet-app xmlns='http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd' version='1.0' id='app1'>"
				+ "<portlet><portlet-name>Hello</portlet-name><portlet-class>a.Hello</portlet-class>"
				+ "<supported-locale>en</supported-locale><supported-locale>de</supported-locale><resource-bundle>a.Msgs</resource-bundle></portlet>"
				+ "<portlet><portlet-name>Plain</portlet-name><portlet-info><title>Plain title</title></portlet-info></portlet></portlet-app>");
		// Only the German bundle exists; it is written in ISO-8859-1, the encoding Properties
		// reads from a stream.
		Files.write(new File(folder, "WEB-INF/classes/a/Msgs_de.properties").toPath(), "javax.portlet.title=Hallo\n".getBytes(StandardCharsets.ISO_8859_1));
		PortletAppModel model = model(project);
		JSR168PortletUtility utility = new JSR168PortletUtility();

		// Locale.GERMANY is de_DE; of the supported en and de, de matches, and Msgs_de gives
		// Hallo.
		assertEquals("Hallo", utility.getTitle(project, model, "app1", null, "Hello", Locale.GERMANY));
		assertEquals("Plain title", utility.getTitle(project, model, "app1", null, "Plain", Locale.GERMANY));
		// An unknown portlet name yields an empty string here, while the legacy utility returns
		// null at 222.
		assertEquals("", utility.getTitle(project, model, "app1", null, "Missing", Locale.GERMANY));
	}

	@Test
	public void legacyTitleComesFromTheLanguageOfTheBestLocaleElseTheDefaultLocale() throws Exception {
		// Concrete portlet One A in app ctx points through #P1 to portlet P1, with languages en,
		// de and fr and default locale fr.
		IProject project = project("<portlet-app-def><portlet-app uid='A'><portlet id='P1'><portlet-name>One</portlet-name></portlet></portlet-app>"
				+ "<concrete-portlet-app uid='ctx'><concrete-portlet href='#P1'><portlet-name>One A</portlet-name><default-locale>fr</default-locale>"
				+ "<language locale='en'><title>Hello</title></language><language locale='de'><title>Hallo</title></language>"
				+ "<language locale='fr'><title>Bonjour</title></language></concrete-portlet></concrete-portlet-app></portlet-app-def>");
		PortletAppModel model = model(project);
		WpsPortletUtility utility = new WpsPortletUtility();

		assertEquals("Hallo", utility.getTitle(project, model, "A", "ctx", "One A", Locale.GERMANY));
		// ja_JP matches no language, so the title comes from the default locale fr.
		assertEquals("Bonjour", utility.getTitle(project, model, "A", "ctx", "One A", Locale.JAPAN));
		// No concrete application has uid "other", so no title is found.
		assertEquals(null, utility.getTitle(project, model, "A", "other", "One A", Locale.GERMANY));
	}

	@Test
	public void legacyTitleOfALocaleWithAVariantComesFromTheClosestLanguage() throws Exception {
		IProject project = project("<portlet-app-def><portlet-app uid='A'><portlet id='P1'><portlet-name>One</portlet-name></portlet></portlet-app>"
				+ "<concrete-portlet-app uid='ctx'><concrete-portlet href='#P1'><portlet-name>One A</portlet-name><default-locale>fr</default-locale>"
				+ "<language locale='de_DE'><title>Hallo DE</title></language><language locale='de'><title>Hallo</title></language>"
				+ "</concrete-portlet></concrete-portlet-app></portlet-app-def>");

		// For de_DE_EURO, de_DE wins over de, so matching first drops only the variant.
		assertEquals("Hallo DE", new WpsPortletUtility().getTitle(project, model(project), "A", "ctx", "One A", new Locale("de", "DE", "EURO")));
	}

	@Test
	public void legacyInitialPageIsTheFirstWelcomeFileOfWebXmlThatExistsForAStrutsServlet() throws Exception {
		// This test builds the project with resource(), because the lookup needs getFolder,
		// getFile and exists.
		folder = Files.createTempDirectory("web").toFile();
		File webInf = new File(folder, "WebContent/WEB-INF");
		webInf.mkdirs();
		// Servlet s1 wraps PortletWrapper with the Struts portlet class as an init parameter; the
		// welcome list gives missing.jsp before index.jsp.
		Files.write(new File(webInf, "web.xml").toPath(), ("<web-app><servlet id='s1'><servlet-name>S</servlet-name>"
				+ "<servlet-class>com.ibm.wps.pb.wrapper.PortletWrapper</servlet-class><init-param><param-name>c2a-application-portlet-class</param-name>"
				+ "<param-value>com.ibm.wps.portlets.struts.WpsStrutsPortlet</param-value></init-param></servlet>"
				+ "<welcome-file-list><welcome-file>missing.jsp</welcome-file><welcome-file>index.jsp</welcome-file></welcome-file-list></web-app>")
				.getBytes(StandardCharsets.UTF_8));
		Files.write(new File(folder, "WebContent/index.jsp").toPath(), new byte[0]);
		// The href web.xml#s1 links portlet P1 to servlet s1.
		Files.write(new File(webInf, "portlet.xml").toPath(), ("<portlet-app-def><portlet-app uid='A'><portlet id='P1' href='WEB-INF/web.xml#s1'>"
				+ "<portlet-name>One</portlet-name></portlet></portlet-app><concrete-portlet-app uid='ctx'><concrete-portlet href='#P1'>"
				+ "<portlet-name>One A</portlet-name></concrete-portlet></concrete-portlet-app></portlet-app-def>").getBytes(StandardCharsets.UTF_8));
		IProject project = (IProject) resource(folder, IProject.class);
		// The context also gets the WebContent folder, since the descriptors sit under WebContent
		// here.
		PortletAppModel model = new PortletEditModel("PortletApp_ID", new EMFWorkbenchContext(project, project.getFolder(new Path("WebContent"))), true).getPortletAppModel();

		// missing.jsp is skipped because it does not exist on disk, leaving index.jsp as the first
		// welcome file that does.
		assertEquals("index.jsp", new WpsPortletUtility().getInitialPage(project, model, "A", "ctx", "One A"));
	}
}
