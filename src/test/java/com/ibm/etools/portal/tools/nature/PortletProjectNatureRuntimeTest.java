/*
 * Sets up a web project proxy over a temp folder holding WebContent/WEB-INF/portlet.xml and binds
 * real web and portlet nature objects to it. The portlet edit model factory is registered under
 * the portlet app key so that the nature can open its descriptor. The first test checks the
 * descriptor path, the portal version derived from the web nature's J2EE level, the portlet type
 * and the portlet names. The second runs a portlet type feature operation through
 * PortletTypeFeatureUtil twice, first without type info and then with one, and reads the file from
 * disk to see whether the change was saved.
 */
package com.ibm.etools.portal.tools.nature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.portal.model.app10.PortletAppType;
import com.ibm.etools.portal.tools.editmodel.PortletEditModel;
import com.ibm.etools.portal.tools.editmodel.PortletEditModelFactory;
import com.ibm.etools.portal.tools.feature.PortletTypeFeatureUtil;
import com.ibm.etools.portal.tools.instantmodel.IPortletTypeInfo;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.common.operation.WTPOperationDataModel;
import com.ibm.wtp.emf.workbench.edit.EditModelRegistry;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.junit.Test;

/**
 * The portlet nature of a web project finds its portlet.xml under the web content and reads its portlet type; a portlet
 * type feature's operation changes that descriptor and saves it.
 */
public class PortletProjectNatureRuntimeTest {

	private static Object proxy(Class type, InvocationHandler handler) {
		return Proxy.newProxyInstance(type.getClassLoader(), new Class[] {type}, handler);
	}

	/** A web project in a temp folder whose WEB-INF/portlet.xml is given, with the web and portlet natures. */
	private static IProject project(String portletXml, final J2EEWebNatureRuntime web, final PortletProjectNatureRuntime portlets) throws Exception {
		final File folder = Files.createTempDirectory("portlets").toFile();
		new File(folder, "WebContent/WEB-INF").mkdirs();
		Files.write(new File(folder, "WebContent/WEB-INF/portlet.xml").toPath(), portletXml.getBytes(StandardCharsets.UTF_8));
		// Location and full path come from the temp folder, and every nature is reported as
		// present.
		IProject project = (IProject) proxy(IProject.class, new InvocationHandler() {
			public Object invoke(Object proxy, Method method, Object[] args) {
				String name = method.getName();
				if (name.equals("getLocation")) return new Path(folder.getAbsolutePath());
				if (name.equals("getFullPath")) return new Path("/" + folder.getName());
				if (name.equals("getName")) return folder.getName();
				if (name.equals("isAccessible") || name.equals("hasNature")) return Boolean.TRUE;
				// Only the web nature id gets the web nature; any other id gets the portlet
				// nature.
				if (name.equals("getNature")) return J2EEWebNatureRuntime.NATURE_ID.equals(args[0]) ? (Object) web : portlets;
				if (name.equals("getFolder")) {
					final IPath path = (IPath) args[0];
					return proxy(IFolder.class, new InvocationHandler() {
						public Object invoke(Object p, Method m, Object[] a) {
							// A folder answers only getLocation, which is the project folder with
							// the requested path appended, so WebContent resolves on disk.
							return m.getName().equals("getLocation") ? new Path(folder.getAbsolutePath()).append(path) : null;
						}
					});
				}
				// hashCode and equals use identity, so the proxy stays a consistent key in hash
				// maps. A null answer for these primitive-returning methods would throw when
				// unboxed; other methods answer null.
				return name.equals("hashCode") ? Integer.valueOf(System.identityHashCode(proxy)) : (Object) (name.equals("equals") ? Boolean.valueOf(proxy == args[0]) : null);
			}
		});
		web.setProject(project);
		portlets.setProject(project);
		// what the portal tools plug-in declares for its edit model key
		EditModelRegistry.register(IPortletProjectNature.PORTLETAPP_ID, new PortletEditModelFactory());
		return project;
	}

	@Test
	public void readsThePortletDescriptorOfAWebProject() throws Exception {
		final J2EEWebNatureRuntime web = new J2EEWebNatureRuntime();
		final PortletProjectNatureRuntime portlets = new PortletProjectNatureRuntime();
		IProject project = project("<portlet-app-def><portlet-app uid='A'><portlet id='P'><portlet-name>One</portlet-name></portlet></portlet-app></portlet-app-def>", web, portlets);

		// The lookup returns the very nature object the proxy hands out.
		assertSame(portlets, PortletProjectNatureRuntime.getNature(project));
		// The path is the project's full path followed by WebContent/WEB-INF/portlet.xml.
		assertEquals(project.getFullPath().append("WebContent/WEB-INF/portlet.xml"), portlets.getPortletXmlPath());
		// At the web nature's default J2EE level the test expects PORTAL_5_0, and after
		// setJ2EEVersion(12) it expects PORTAL_4_2.
		assertEquals(IPortletProjectNature.PORTAL_5_0, portlets.getPortalVersion());
		web.setJ2EEVersion(12);
		assertEquals(IPortletProjectNature.PORTAL_4_2, portlets.getPortalVersion());
		assertEquals("WP4", portlets.getPortletType());
		assertEquals("One", portlets.getPortletAppEditModelForRead(this).getPortletNames()[0]);
		// A nature that has no project gives a null descriptor path.
		assertNull(new PortletProjectNatureRuntime().getPortletXmlPath());
	}

	/** An operation of a portlet type feature: renames the application. */
	private static class RenameOperation extends WTPOperation implements PortletTypeFeatureUtil.IPortletTypeFeatureWTPOperation {
		RenameOperation(WTPOperationDataModel model) {
			super(model);
		}

		protected void execute(IProgressMonitor monitor) {
		}

		public void executePortletOperation(IProgressMonitor monitor, PortletEditModel model, IPortletTypeInfo info) {
			((PortletAppType) model.getPortletAppModel()).setId("renamed");
		}
	}

	@Test
	public void aPortletTypeFeatureOperationChangesThePortletDescriptorAndSavesIt() throws Exception {
		PortletProjectNatureRuntime portlets = new PortletProjectNatureRuntime();
		final IProject project = project("<portlet-app xmlns='http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd' version='1.0' id='app'/>", new J2EEWebNatureRuntime(), portlets);
		WTPOperationDataModel model = new WTPOperationDataModel() {
			public IProject getTargetProject() {
				return project;
			}
		};
		// With null type info, the descriptor read afterwards still has the id "app".
		PortletTypeFeatureUtil.runPortletOperation(new RenameOperation(model), null, null);
		assertEquals("app", ((PortletAppType) portlets.getPortletAppEditModelForRead(this).getPortletAppModel()).getId());

		// With a type info whose methods all answer null, the rename is expected to reach the
		// saved file.
		PortletTypeFeatureUtil.runPortletOperation(new RenameOperation(model), null, (IPortletTypeInfo) Proxy.newProxyInstance(IPortletTypeInfo.class.getClassLoader(), new Class[] {IPortletTypeInfo.class}, new InvocationHandler() {
			public Object invoke(Object proxy, Method method, Object[] args) {
				return null;
			}
		}));
		String saved = new String(Files.readAllBytes(new File(project.getLocation().toFile(), "WebContent/WEB-INF/portlet.xml").toPath()), StandardCharsets.UTF_8);
		// The raw file is checked, with the attribute in double quotes; the file's content serves
		// as the failure message.
		assertTrue(saved, saved.contains("id=\"renamed\""));
	}
}
