/*
 * Builds an in-memory portal topology whose global settings element gets default-language en,
 * saves it, then runs a second change to de that stays unsaved, and makes a designer wrapping that
 * edit model the active one. RevertCommand works on that active designer: it must be executable
 * while the change is unsaved, reread the saved configuration so the language is en again, and
 * afterwards be undoable but no longer executable. The active designer is reset to null before the
 * language assertion, so a failing assertion cannot leave it set.
 */
package com.ibm.etools.portaledit.internal.ui.commands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.portaledit.internal.actions.ActionUtil;
import com.ibm.etools.portaledit.internal.editmodel.PortalEditModel;
import com.ibm.etools.portaledit.internal.editor.PortalDesigner;
import com.ibm.etools.portaledit.internal.model.ModelUtil;
import com.ibm.etools.portaledit.internal.model.commands.SetParameterCommand;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationElement;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationElementType;
import com.ibm.etools.portaledit.internal.model.topology.DocumentRoot;
import com.ibm.etools.portaledit.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portaledit.internal.model.topology.TopologyFactory;
import com.ibm.wtp.emf.workbench.EMFWorkbenchContext;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.junit.Test;

/** The revert of the active portal designer rereads its saved configuration, dropping the unsaved edit. */
public class RevertCommandTest {

	@Test
	public void revertsTheActiveDesignersUnsavedEditToTheSavedConfiguration() throws Exception {
		final File folder = Files.createTempDirectory("portal").toFile();
		// The proxy project answers getLocation with the temporary folder and getName with the
		// folder's name; every other IProject call gets null.
		IProject project = (IProject) Proxy.newProxyInstance(IProject.class.getClassLoader(), new Class[] {IProject.class},
				(proxy, method, args) -> method.getName().equals("getLocation") ? new Path(folder.getAbsolutePath())
						: method.getName().equals("getName") ? folder.getName() : null);
		final PortalEditModel model = new PortalEditModel("IbmTopologyModel_ID", new EMFWorkbenchContext(project), false);
		DocumentRoot root = TopologyFactory.eINSTANCE.createDocumentRoot();
		root.setIbmPortalTopology(TopologyFactory.eINSTANCE.createIbmPortalTopology());
		// The settings element needs this any-type application tree to hang in, at the add below.
		ModelUtil.addApplicationTree(root.getIbmPortalTopology(), ModelUtil.ANY_TREE);
		ApplicationElement settings = TopologyFactory.eINSTANCE.createApplicationElement();
		settings.setUniqueName(ModelUtil.GLOBAL_SETTINGS);
		settings.setType(ApplicationElementType.ANY_LITERAL);
		ModelUtil.getAnyApplicationTree(root.getIbmPortalTopology()).getApplicationElement().add(settings);
		// Putting the root into the model's XMI resource is what makes save write it and the
		// revert read it back.
		model.getPortalXmiResource().getContents().add(root);
		// The editing domain shares the model's command stack, so both parameter commands land on
		// the stack the model saves and the revert acts on.
		EditingDomain domain = new AdapterFactoryEditingDomain(new ComposedAdapterFactory(), model.getCommandStack());
		model.getCommandStack().execute(new SetParameterCommand(domain, settings, "default-language", "en"));
		model.save(this);
		// This edit comes after the save, so the designer holds an unsaved change for the revert
		// to drop.
		model.getCommandStack().execute(new SetParameterCommand(domain, settings, "default-language", "de"));
		// The instance initializer of the anonymous subclass sets the inherited editModel field to
		// the model built here.
		ActionUtil.activatePortalDesigner(new PortalDesigner() {{ editModel = model; }});

		RevertCommand revert = new RevertCommand();
		assertTrue(revert.canExecute());
		revert.execute();
		// The topology is fetched after execute, so it is the one reread from the saved resource.
		IbmPortalTopology reread = model.getIbmPortalTopology();
		// Nothing unsaved is left once the revert has reread the configuration, so the command is
		// no longer executable.
		assertFalse(revert.canExecute());
		ActionUtil.activatePortalDesigner(null);
		assertEquals("en", ModelUtil.getDefaultLanguage(reread));
		assertTrue(revert.canUndo());
	}
}
