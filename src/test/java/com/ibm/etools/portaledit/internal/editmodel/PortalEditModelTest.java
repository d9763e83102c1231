/*
 * Opens a portal edit model on a project stub located in a temporary folder, and fills its empty
 * resource with a topology that holds a global-settings element. The test sets that element's
 * default-language parameter through the model's command stack and saves. A second edit model
 * opened on the same project then reads the saved file and finds the language, so both writing and
 * reading are covered.
 */
package com.ibm.etools.portaledit.internal.editmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.portaledit.internal.model.ModelUtil;
import com.ibm.etools.portaledit.internal.model.commands.SetParameterCommand;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationElement;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationElementType;
import com.ibm.etools.portaledit.internal.model.topology.DocumentRoot;
import com.ibm.etools.portaledit.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portaledit.internal.model.topology.TopologyFactory;
import com.ibm.wtp.emf.workbench.EMFWorkbenchContext;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.junit.Test;

/** The configuration editor's edit model opens a project's portal configuration, edits it with a command and saves it. */
public class PortalEditModelTest {

	/**
	 * A project stub that answers only its location and its name, taken from the folder; every
	 * other call answers null.
	 */
	private static IProject project(final File folder) {
		return (IProject) Proxy.newProxyInstance(IProject.class.getClassLoader(), new Class[] {IProject.class}, new InvocationHandler() {
			public Object invoke(Object proxy, Method method, Object[] args) {
				if (method.getName().equals("getLocation")) return new Path(folder.getAbsolutePath());
				if (method.getName().equals("getName")) return folder.getName();
				return null;
			}
		});
	}

	@Test
	public void opensEditsAndSavesThePortalConfiguration() throws Exception {
		File folder = Files.createTempDirectory("portal").toFile();
		IProject project = project(folder);

		// The new model has no topology yet, as the null check below shows, so the test builds one
		// in its resource.
		PortalEditModel model = new PortalEditModel("IbmTopologyModel_ID", new EMFWorkbenchContext(project), false);
		Resource resource = model.getPortalXmiResource();
		assertNull(model.getIbmPortalTopology());
		DocumentRoot root = TopologyFactory.eINSTANCE.createDocumentRoot();
		IbmPortalTopology topology = TopologyFactory.eINSTANCE.createIbmPortalTopology();
		root.setIbmPortalTopology(topology);
		// The default language read back below lives on the global-settings element of the any
		// tree, which is why that tree and element are built.
		ModelUtil.addApplicationTree(topology, ModelUtil.ANY_TREE);
		ApplicationElement settings = TopologyFactory.eINSTANCE.createApplicationElement();
		settings.setUniqueName(ModelUtil.GLOBAL_SETTINGS);
		settings.setType(ApplicationElementType.ANY_LITERAL);
		ModelUtil.getAnyApplicationTree(topology).getApplicationElement().add(settings);
		resource.getContents().add(root);

		// The command's domain wraps the model's own stack, so the edit is undoable on that stack.
		model.getCommandStack().execute(new SetParameterCommand(new AdapterFactoryEditingDomain(new ComposedAdapterFactory(), model.getCommandStack()), settings, "default-language", "de"));
		assertTrue(model.getCommandStack().canUndo());
		model.save(this);
		// Saving writes PortalConfiguration/ibm-portal-topology.xml under the project folder.
		assertTrue(new File(folder, "PortalConfiguration/ibm-portal-topology.xml").isFile());

		// A new model on a new context for the same project, so the language can only come from
		// the saved file.
		PortalEditModel reopened = new PortalEditModel("IbmTopologyModel_ID", new EMFWorkbenchContext(project), true);
		assertEquals("de", ModelUtil.getDefaultLanguage(reopened.getIbmPortalTopology()));
	}
}
