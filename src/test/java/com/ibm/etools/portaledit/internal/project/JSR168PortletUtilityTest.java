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

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Path;
import org.junit.Test;

/** The JSR 168 portlet utility titles a portlet from its resource bundle by the best locale, else from its portlet-info. */
public class JSR168PortletUtilityTest {

	@Test
	public void titleComesFromTheBundleOfTheBestLocaleElseFromPortletInfo() throws Exception {
		final File folder = Files.createTempDirectory("portlet").toFile();
		new File(folder, "WEB-INF/classes/a").mkdirs();
		Files.write(new File(folder, "WEB-INF/portlet.xml").toPath(), ("<portlet-app xmlns='http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd' version='1.0' id='app1'>"
				+ "<portlet><portlet-name>Hello</portlet-name><portlet-class>a.Hello</portlet-class>"
				+ "<supported-locale>en</supported-locale><supported-locale>de</supported-locale><resource-bundle>a.Msgs</resource-bundle></portlet>"
				+ "<portlet><portlet-name>Plain</portlet-name><portlet-info><title>Plain title</title></portlet-info></portlet></portlet-app>").getBytes(StandardCharsets.UTF_8));
		Files.write(new File(folder, "WEB-INF/classes/a/Msgs_de.properties").toPath(), "javax.portlet.title=Hallo\n".getBytes(StandardCharsets.ISO_8859_1));
		IProject project = (IProject) Proxy.newProxyInstance(IProject.class.getClassLoader(), new Class[] {IProject.class}, new InvocationHandler() {
			public Object invoke(Object proxy, Method method, Object[] args) {
				if (method.getName().equals("getLocation")) return new Path(folder.getAbsolutePath());
				if (method.getName().equals("getName")) return folder.getName();
				return null;
			}
		});
		PortletAppModel model = new PortletEditModel("PortletApp_ID", new EMFWorkbenchContext(project), true).getPortletAppModel();
		JSR168PortletUtility utility = new JSR168PortletUtility();

		assertEquals("Hallo", utility.getTitle(project, model, "app1", null, "Hello", Locale.GERMANY));
		assertEquals("Plain title", utility.getTitle(project, model, "app1", null, "Plain", Locale.GERMANY));
		assertEquals("", utility.getTitle(project, model, "app1", null, "Missing", Locale.GERMANY));
	}
}
