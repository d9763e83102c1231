/*
 * Runs PostWARImportOperation against a project proxy whose natures live in a list and whose files
 * lie in a temp folder on disk. The project description's setNatureIds keeps only the ids it is
 * given, and the file proxies delete or test real files, so afterwards the test can see which
 * natures and files the operation kept. A WAR with WebContent/WEB-INF/portlet.xml must end with
 * only the web and portlet natures and no .website-config. A WAR without that file keeps both.
 */
package com.ibm.etools.portal.tools.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.portal.tools.nature.PortletProjectNatureRuntime;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;
import com.ibm.iwt.webproject.operations.WARImportDataModel;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.junit.Test;

/**
 * After a WAR import, a portlet WAR (one with WEB-INF/portlet.xml) loses the web site and page template natures
 * and its .website-config; any other WAR is left as imported.
 */
public class PostWARImportOperationTest {

	/**
	 * The web site nature id, looked for in the nature list after the import.
	 */
	private static final String SITE_NATURE = "com.ibm.etools.siteedit.WebSiteNature";

	private static Object proxy(Class type, InvocationHandler handler) {
		return Proxy.newProxyInstance(type.getClassLoader(), new Class[] {type}, handler);
	}

	/** Imports into a project (with the portlet nature already) whose files are in that folder; returns its natures after. */
	private static List importInto(final File folder) throws Exception {
		// The starting natures are web, portlet and site, in that order; the first assertion
		// relies on retainAll keeping this order.
		final List natures = new ArrayList(Arrays.asList(new String[] {J2EEWebNatureRuntime.NATURE_ID, PortletProjectNatureRuntime.NATURE_ID, SITE_NATURE}));
		final IProjectDescription description = (IProjectDescription) proxy(IProjectDescription.class, new InvocationHandler() {
			public Object invoke(Object proxy, Method method, Object[] args) {
				if (method.getName().equals("getNatureIds")) return natures.toArray(new String[natures.size()]);
				// Because of retainAll, setNatureIds can only remove natures here, and any new id
				// passed in is not added.
				if (method.getName().equals("setNatureIds")) natures.retainAll(Arrays.asList((String[]) args[0]));
				return null;
			}
		});
		final J2EEWebNatureRuntime web = new J2EEWebNatureRuntime();
		final IProject project = (IProject) proxy(IProject.class, new InvocationHandler() {
			public Object invoke(Object proxy, Method method, Object[] args) {
				String name = method.getName();
				if (name.equals("isAccessible")) return true;
				// getNature returns the web nature whatever id is asked for.
				if (name.equals("getNature")) return web;
				// hasNature reads the live list, so a nature removed by setNatureIds is no longer
				// reported.
				if (name.equals("hasNature")) return natures.contains(args[0]);
				if (name.equals("getDescription")) return description;
				if (name.equals("getFile")) {
					// Paths are resolved against the project folder, so
					// "WebContent/WEB-INF/portlet.xml" maps to the file the test created.
					final File file = new File(folder, args[0].toString());
					return proxy(IFile.class, new InvocationHandler() {
						public Object invoke(Object p, Method m, Object[] a) {
							if (m.getName().equals("delete")) file.delete();
							// delete removes the real file and exists reports on it; every other
							// file method answers null.
							return m.getName().equals("exists") ? (Object) file.exists() : null;
						}
					});
				}
				return null;
			}
		});
		// The web nature is bound to the project before the operation runs.
		web.setProject(project);
		// Only getTargetProject is overridden, so the operation finds the project through the data
		// model.
		WARImportDataModel model = new WARImportDataModel() {
			public IProject getTargetProject() {
				return project;
			}
		};
		PostWARImportOperation operation = new PostWARImportOperation();
		operation.setOperationDataModel(model);
		// The operation runs with a null progress monitor.
		operation.run(null);
		return natures;
	}

	@Test
	public void aPortletWarLosesTheSiteNatureAndItsConfigurationAnotherWarKeepsThem() throws Exception {
		File portletWar = Files.createTempDirectory("war").toFile();
		new File(portletWar, "WebContent/WEB-INF").mkdirs();
		new File(portletWar, "WebContent/WEB-INF/portlet.xml").createNewFile();
		new File(portletWar, ".website-config").createNewFile();
		// Only the web and portlet natures remain, in their original order, and the site nature is
		// gone.
		assertEquals(Arrays.asList(new String[] {J2EEWebNatureRuntime.NATURE_ID, PortletProjectNatureRuntime.NATURE_ID}), importInto(portletWar));
		assertFalse(new File(portletWar, ".website-config").exists());

		File webWar = Files.createTempDirectory("war").toFile();
		new File(webWar, ".website-config").createNewFile();
		// Without portlet.xml the site nature stays and .website-config is left on disk.
		assertTrue(importInto(webWar).contains(SITE_NATURE));
		assertTrue(new File(webWar, ".website-config").exists());
	}
}
