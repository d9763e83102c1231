/*
 * Builds a throwaway project whose location is a temp folder holding only WEB-INF/portlet.xml,
 * opens a PortletEditModel on it through an EMFWorkbenchContext, and checks what it reads from JSR
 * 168 and legacy descriptors. One test adds a portlet through the EMF factory, saves, and reopens
 * read-only to see that the change and the version persisted. Another reads the concrete
 * applications and portlets of a legacy file. The last expects a RuntimeException for a root that
 * is no portlet descriptor.
 */
package com.ibm.etools.portal.tools.editmodel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.ibm.etools.portal.model.app10.JSRPortletFactory;
import com.ibm.etools.portal.model.app10.PortletAppType;
import com.ibm.etools.portal.model.app10.PortletNameType;
import com.ibm.etools.portal.model.app10.PortletType;
import com.ibm.wtp.emf.workbench.EMFWorkbenchContext;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Path;
import org.junit.Test;

/** The portlet project's edit model reads WEB-INF/portlet.xml of either kind, and writes it back. */
public class PortletEditModelTest {

	/**
	 * readOnly is passed straight to the edit model; the test that saves needs false.
	 */
	private static PortletEditModel open(String portletXml, boolean readOnly) throws Exception {
		final File folder = Files.createTempDirectory("portlet").toFile();
		new File(folder, "WEB-INF").mkdir();
		Files.write(new File(folder, "WEB-INF/portlet.xml").toPath(), portletXml.getBytes(StandardCharsets.UTF_8));
		// The project answers only getLocation and getName, and every other method returns null,
		// so the test relies on the edit model reaching portlet.xml through the location alone.
		IProject project = (IProject) Proxy.newProxyInstance(IProject.class.getClassLoader(), new Class[] {IProject.class}, new InvocationHandler() {
			public Object invoke(Object proxy, Method method, Object[] args) {
				if (method.getName().equals("getLocation")) return new Path(folder.getAbsolutePath());
				if (method.getName().equals("getName")) return folder.getName();
				return null;
			}
		});
		return new PortletEditModel("PortletApp_ID", new EMFWorkbenchContext(project), readOnly);
	}

	@Test
	public void readsAndWritesAJsr168Descriptor() throws Exception {
		// The second portlet has no name, and the test expects a null in its place, so the name
		// array keeps one slot per portlet.
		PortletEditModel model = open("<portlet-app xmlns='http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd' version='1.0'>"
				+ "<portlet><portlet-name>Hello</portlet-name><portlet-class>a.Hello</portlet-class></portlet><portlet/></portlet-app>", false);
		assertEquals("JSR168", model.getPortletType());
		assertArrayEquals(new String[] {"Hello", null}, model.getPortletNames());
		// A JSR 168 descriptor has no concrete applications, and the answer is null rather than an
		// empty array.
		assertNull(model.getConcretePortletApplicationNames());

		PortletType portlet = JSRPortletFactory.eINSTANCE.createPortletType();
		PortletNameType name = JSRPortletFactory.eINSTANCE.createPortletNameType();
		name.setValue("Added");
		portlet.setPortletName(name);
		((PortletAppType) model.getPortletAppModel()).getPortlet().add(portlet);
		// save takes an owner object, here the test instance.
		model.save(this);
		// Reopening read-only from the same project reads the file again, so seeing "Added" at the
		// end shows that save wrote it and appended the new portlet after the existing ones.
		PortletEditModel reopened = new PortletEditModel("PortletApp_ID", new EMFWorkbenchContext(model.getProject()), true);
		assertArrayEquals(new String[] {"Hello", null, "Added"}, reopened.getPortletNames());
		assertEquals("1.0", ((PortletAppType) reopened.getPortletAppModel()).getVersion());
	}

	@Test
	public void readsTheConcreteApplicationsOfALegacyDescriptor() throws Exception {
		PortletEditModel model = open("<portlet-app-def><portlet-app uid='A'><portlet-app-name>App</portlet-app-name>"
				+ "<portlet id='P1' href='WEB-INF/web.xml#S1'><portlet-name>One</portlet-name></portlet></portlet-app>"
				+ "<concrete-portlet-app uid='A.1'><portlet-app-name>Concrete</portlet-app-name>"
				+ "<concrete-portlet href='#P1'><portlet-name>One A</portlet-name></concrete-portlet>"
				+ "<concrete-portlet href='#P1'><portlet-name>One B</portlet-name></concrete-portlet></concrete-portlet-app>"
				+ "</portlet-app-def>", true);
		// A portlet-app-def root is read as the WP4 type.
		assertEquals("WP4", model.getPortletType());
		assertArrayEquals(new String[] {"One"}, model.getPortletNames());
		assertArrayEquals(new String[] {"Concrete"}, model.getConcretePortletApplicationNames());
		// Both concrete portlets point at P1 through href "#P1" but keep their own names, in
		// document order.
		assertArrayEquals(new String[] {"One A", "One B"}, model.getConcretePortletNames("Concrete"));
		// An unknown concrete application name gives an empty array, not null, unlike the JSR 168
		// case above.
		assertArrayEquals(new String[0], model.getConcretePortletNames("Other"));
	}

	@Test
	public void refusesAFileThatIsNoPortletDescriptor() throws Exception {
		try {
			// The failure is only expected once getPortletAppModel is called, so that call stays
			// inside the try.
			open("<web-app/>", true).getPortletAppModel();
			fail("a web.xml root is no portlet descriptor");
		} catch (RuntimeException expected) {
			// String.valueOf turns a null message into "null", so a missing message fails the
			// assertion instead of throwing.
			assertEquals(true, String.valueOf(expected.getMessage()).contains("Not a portlet descriptor"));
		}
	}
}
