/*
 * Runs a full validation of a legacy portlet project built in a temp folder and checks the two
 * reports it yields. The project and its files are dynamic proxies over real files on disk, so
 * existence checks see exactly what the test wrote. The web and portlet natures are real runtimes
 * bound to that proxy, and the portlet application edit model factory is registered before
 * validating. A reporter stub collects the messages into a list, and the test asserts their order,
 * ids and parameters.
 */
package com.ibm.etools.jsf.portlet.validation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.ibm.etools.portal.tools.editmodel.PortletEditModelFactory;
import com.ibm.etools.portal.tools.nature.IPortletProjectNature;
import com.ibm.etools.portal.tools.nature.PortletProjectNatureRuntime;
import com.ibm.etools.validation.IFileDelta;
import com.ibm.etools.validation.IMessage;
import com.ibm.etools.validation.IReporter;
import com.ibm.etools.validation.IValidator;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;
import com.ibm.wtp.emf.workbench.edit.EditModelRegistry;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Path;
import org.junit.Test;

/**
 * A full validation of a legacy portlet project checks the faces page parameters of its concrete portlets: a page
 * that is not under the web content is reported.
 */
public class FacesPortletValidatorTest {

	/**
	 * Creates a JDK dynamic proxy for one interface, loaded by that interface's class loader, with
	 * every call routed to the handler.
	 */
	private static Object proxy(Class type, InvocationHandler handler) {
		return Proxy.newProxyInstance(type.getClassLoader(), new Class[] {type}, handler);
	}

	/**
	 * The default answer for unhandled proxy calls is false for boolean, 0 for int and null
	 * otherwise. A primitive return must not get null, because the proxy would throw
	 * NullPointerException when unboxing it.
	 */
	private static Object none(Method method) {
		Class type = method.getReturnType();
		return type == boolean.class ? (Object) Boolean.FALSE : type == int.class ? (Object) Integer.valueOf(0) : null;
	}

	@Test
	public void reportsAFacesPageThatIsNotThereAndAnEmptyPageParameter() throws Exception {
		final File folder = Files.createTempDirectory("faces").toFile();
		new File(folder, "WebContent/WEB-INF").mkdirs();
		new File(folder, "WebContent/pages").mkdirs();
		// view.jsp exists but edit.jsp is never created, so only the edit page can be reported as
		// missing.
		new File(folder, "WebContent/pages/view.jsp").createNewFile();
		Files.write(new File(folder, "WebContent/WEB-INF/web.xml").toPath(), "<web-app/>".getBytes(StandardCharsets.UTF_8));
		// There are three page parameters: view names an existing page, edit names a missing one
		// and help is empty, which gives the two expected messages.
		Files.write(new File(folder, "WebContent/WEB-INF/portlet.xml").toPath(), ("<portlet-app-def><portlet-app uid='A'/>"
			+ "<concrete-portlet-app uid='A.1'><concrete-portlet href='#P'><portlet-name>One</portlet-name>"
			+ "<config-param><param-name>com.ibm.faces.portlet.page.view</param-name><param-value>pages/view.jsp</param-value></config-param>"
			+ "<config-param><param-name>com.ibm.faces.portlet.page.edit</param-name><param-value>pages/edit.jsp</param-value></config-param>"
			+ "<config-param><param-name>com.ibm.faces.portlet.page.help</param-name><param-value></param-value></config-param>"
			+ "</concrete-portlet></concrete-portlet-app></portlet-app-def>").getBytes(StandardCharsets.UTF_8));
		final J2EEWebNatureRuntime web = new J2EEWebNatureRuntime();
		final PortletProjectNatureRuntime portlets = new PortletProjectNatureRuntime();
		// This is a one-element array so the nested file and folder proxies can return the
		// project, which is assigned only after the outer proxy is built.
		final IProject[] project = new IProject[1];
		project[0] = (IProject) proxy(IProject.class, new InvocationHandler() {
			public Object invoke(Object proxy, Method method, Object[] args) {
				String name = method.getName();
				if (name.equals("getLocation")) return new Path(folder.getAbsolutePath());
				if (name.equals("getFullPath")) return new Path("/" + folder.getName());
				if (name.equals("getName")) return folder.getName();
				if (name.equals("getType")) return Integer.valueOf(4);
				if (name.equals("isAccessible") || name.equals("hasNature")) return Boolean.TRUE;
				// Returns the web nature for its own id and the portlet nature for any other id.
				if (name.equals("getNature")) return J2EEWebNatureRuntime.NATURE_ID.equals(args[0]) ? (Object) web : portlets;
				if (name.equals("getFile") || name.equals("getFolder")) {
					// Resolves the requested path against the temp folder, so exists reports
					// whether the real file is present.
					final File file = new File(folder, args[0].toString());
					return proxy(name.equals("getFile") ? IFile.class : IFolder.class, new InvocationHandler() {
						public Object invoke(Object p, Method m, Object[] a) {
							if (m.getName().equals("exists")) return Boolean.valueOf(file.exists());
							if (m.getName().equals("getProject")) return project[0];
							return m.getName().equals("getLocation") ? new Path(file.getAbsolutePath()) : none(m);
						}
					});
				}
				// hashCode and equals use identity, so the proxy behaves consistently as a map
				// key. Every other call gets the default from none.
				return name.equals("hashCode") ? Integer.valueOf(System.identityHashCode(proxy)) : name.equals("equals") ? Boolean.valueOf(proxy == args[0]) : none(method);
			}
		});
		// Binds both nature runtimes to the proxy so their lookups go through it.
		web.setProject(project[0]);
		portlets.setProject(project[0]);
		// Registers the factory under the portlet application id so an edit model for portlet.xml
		// can be created during validation.
		EditModelRegistry.register(IPortletProjectNature.PORTLETAPP_ID, new PortletEditModelFactory());
		final List messages = new ArrayList();
		// Collects messages in arrival order. removeAllMessages empties the list, so only messages
		// reported after the last clear are asserted.
		IReporter reporter = new IReporter() {
			public void addMessage(IValidator origin, IMessage message) {
				messages.add(message);
			}

			public void removeAllMessages(IValidator origin) {
				messages.clear();
			}
		};
		FacesPortletValidationHelper helper = new FacesPortletValidationHelper();
		helper.setProject(project[0]);

		// No file deltas are passed, so nothing limits the run to changed files.
		new FacesPortletValidator().validate(helper, reporter, new IFileDelta[0]);

		// The missing edit page comes first, then the empty help parameter. View, whose page
		// exists, yields nothing.
		assertEquals(2, messages.size());
		IMessage message = (IMessage) messages.get(0);
		assertEquals("Validator.PageDoesNotExist", message.getId());
		assertArrayEquals(new String[] {"pages/edit.jsp"}, message.getParams());
		message = (IMessage) messages.get(1);
		assertEquals("Validator.MissingPageParam", message.getId());
		// The parameters are the mode name followed by the full parameter key.
		assertArrayEquals(new String[] {"help", "com.ibm.faces.portlet.page.help"}, message.getParams());
	}
}
