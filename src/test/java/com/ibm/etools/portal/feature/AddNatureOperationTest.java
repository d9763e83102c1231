/*
 * Checks that the add-nature operation, for a new project, writes WebContent/WEB-INF/portlet.xml
 * with an empty root element that matches the portlet type, and keeps a file that already exists.
 * The project and its files are dynamic proxies backed by a temporary folder: getFile maps a
 * project-relative path onto a real file, exists reads the disk, and create copies the given
 * stream there. run builds the data model, runs the operation and reads the resulting file back as
 * UTF-8.
 */
package com.ibm.etools.portal.feature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;
import com.ibm.wtp.common.operation.WTPOperationDataModel;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.junit.Test;

/**
 * The add-nature operation of the portlet project wizard writes an empty portlet.xml for a new project
 * without a portlet: legacy (WP4) or JSR 168 with an id from the project name; an existing one stays.
 */
public class AddNatureOperationTest {

	/** A web project that already has the portlet nature, its files in that folder. */
	private static IProject project(final File folder) {
		// The proxy returns this runtime from every getNature call, and it is bound to the project
		// only after the proxy exists, because each one refers to the other.
		final J2EEWebNatureRuntime web = new J2EEWebNatureRuntime();
		IProject project = (IProject) Proxy.newProxyInstance(IProject.class.getClassLoader(), new Class[] {IProject.class}, new InvocationHandler() {
			public Object invoke(Object proxy, Method method, Object[] args) {
				String name = method.getName();
				if (name.equals("getName")) return "MyPortlet";
				// Answering true to both calls makes the project look open and gives it every
				// nature it is asked about.
				if (name.equals("isAccessible") || name.equals("hasNature")) return true;
				if (name.equals("getNature")) return web;
				// The first argument is the project-relative path, resolved against the test
				// folder.
				if (name.equals("getFile")) return file(new File(folder, args[0].toString()));
				// Every other call on the project returns null.
				return null;
			}
		});
		web.setProject(project);
		return project;
	}

	private static IFile file(final File file) {
		return (IFile) Proxy.newProxyInstance(IFile.class.getClassLoader(), new Class[] {IFile.class}, new InvocationHandler() {
			public Object invoke(Object proxy, Method method, Object[] args) throws Exception {
				if (method.getName().equals("exists")) return file.exists();
				// Creating a file makes any missing parent folders first; Files.copy throws if the
				// target already exists, so a second create on the same path would fail the run.
				if (method.getName().equals("create")) {
					file.getParentFile().mkdirs();
					Files.copy((InputStream) args[0], file.toPath());
				}
				return null;
			}
		});
	}

	private static String run(File folder, String portletType) throws Exception {
		final IProject project = project(folder);
		WTPOperationDataModel model = new WTPOperationDataModel() {
			public IProject getTargetProject() {
				return project;
			}
		};
		// Marking the project as new is what lets the operation write a portlet.xml at all.
		model.setBooleanProperty("PortletProjectCreationDataModel.NEW_PROJECT", true);
		model.setProperty("PortletProjectCreationDataModel.PORTLET_TYPE", portletType);
		// Runs with a null progress monitor.
		new AddNatureOperation(model).run(null);
		return new String(Files.readAllBytes(new File(folder, "WebContent/WEB-INF/portlet.xml").toPath()), StandardCharsets.UTF_8);
	}

	@Test
	public void newProjectGetsAnEmptyPortletXmlOfItsTypeAndAnExistingOneStays() throws Exception {
		File folder = Files.createTempDirectory("portlet").toFile();
		String jsr = run(folder, "JSR168");
		// The JSR 168 root uses the portlet-app 1.0 schema, and its id is the project name
		// returned by getName, then a dot and ten word characters.
		assertTrue(jsr, jsr.matches("(?s).*<portlet-app xmlns=\"http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd\" .* id=\"MyPortlet\\.\\w{10}\">\n</portlet-app>\n"));
		// A second run on the same folder, this time for the legacy type, leaves the JSR 168 text
		// unchanged, so an existing portlet.xml is never replaced.
		assertEquals(jsr, run(folder, "WP4"));

		// A fresh folder, so the legacy document type is written here.
		String legacy = run(Files.createTempDirectory("portlet").toFile(), "WP4");
		assertTrue(legacy, legacy.contains("<!DOCTYPE portlet-app-def PUBLIC \"-//IBM//DTD Portlet Application 1.1//EN\" \"portlet_1.1.dtd\">\n<portlet-app-def>\n</portlet-app-def>\n"));
	}
}
