/*
 * Checks commands that change project references, using projects built as dynamic proxies whose
 * referenced projects live in a map owned by the test. The add and delete commands for referenced
 * and referencing portlet projects are run and undone, and the map is read back as strings. The
 * third test builds a small topology in a portal project's edit model. It checks that adding a
 * portlet from a portlet project adds a window, an entity and a reference to that project, reuses
 * the entity for the same portlet, and is fully undone.
 */
package com.ibm.etools.portaledit.internal.commands;

import static org.junit.Assert.assertEquals;

import com.ibm.etools.portaledit.internal.editmodel.PortalEditModel;
import com.ibm.etools.portaledit.internal.editmodel.PortalEditModelFactory;
import com.ibm.etools.portaledit.internal.model.ModelUtil;
import com.ibm.etools.portaledit.internal.model.commands.AddLabelCommand;
import com.ibm.etools.portaledit.internal.model.commands.AddPageWithRowAndColumnCommand;
import com.ibm.etools.portaledit.internal.model.topology.Container;
import com.ibm.etools.portaledit.internal.model.topology.DocumentRoot;
import com.ibm.etools.portaledit.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portaledit.internal.model.topology.NavigationElement;
import com.ibm.etools.portaledit.internal.model.topology.TopologyFactory;
import com.ibm.etools.portaledit.internal.model.topology.Window;
import com.ibm.etools.portaledit.internal.project.PortalProjectNatureImpl;
import com.ibm.wtp.emf.workbench.edit.EditModelRegistry;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CommandStack;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.junit.Test;

/** The portal editor's project commands change the project references of the workspace's descriptions, and undo restores them. */
public class PortletProjectCommandsTest {

	/** The workspace: each project's referenced projects, kept in its description. */
	private final Map<Object, IProject[]> references = new HashMap<Object, IProject[]>();

	/**
	 * A project without a folder or nature, for uses where its location is never asked.
	 */
	private IProject project(String name) {
		return project(name, null, null);
	}

	/** A project of the workspace at that folder on disk, with that nature. */
	private IProject project(final String name, final File folder, final Object nature) {
		final IProject[] self = new IProject[1];
		// Each new project starts with no references, keyed by name; toString also answers the
		// name, so refs can find a project's array from its proxy.
		references.put(name, new IProject[0]);
		self[0] = (IProject) Proxy.newProxyInstance(IProject.class.getClassLoader(), new Class[] {IProject.class}, (p, m, a) -> {
			switch (m.getName()) {
			// Reads the current array from the map, so a change set through a description shows on
			// the next call.
			case "getReferencedProjects": return references.get(name);
			// Computed on each call rather than stored: every created project whose referenced
			// array contains this proxy counts as referencing it, in creation order.
			case "getReferencingProjects":
				List<IProject> referencing = new ArrayList<IProject>();
				for (IProject other : projects) if (Arrays.asList(references.get(other.toString())).contains(p)) referencing.add(other);
				return referencing.toArray(new IProject[0]);
			// Each call makes a new description proxy whose only effect is setReferencedProjects,
			// which stores the array under this project's name at once; its other methods answer
			// null.
			case "getDescription":
				return Proxy.newProxyInstance(IProject.class.getClassLoader(), new Class[] {IProjectDescription.class},
						(d, dm, da) -> dm.getName().equals("setReferencedProjects") ? references.put(name, (IProject[]) da[0]) : null);
			case "getNature": return nature;
			case "getLocation": return new Path(folder.getAbsolutePath());
			case "getName": case "toString": return name;
			case "hashCode": return name.hashCode();
			// Identity equality, so contains in getReferencingProjects matches only the same proxy
			// object.
			case "equals": return p == a[0];
			// Any other method with a boolean result answers false, and the rest answer null.
			default: return m.getReturnType() == boolean.class ? (Object) false : null;
			}
		});
		projects.add(self[0]);
		return self[0];
	}

	/**
	 * Every project made by project(...), scanned by getReferencingProjects.
	 */
	private final List<IProject> projects = new ArrayList<IProject>();

	/**
	 * Formats the referenced array by the projects' names, for example [portlets], or [] when it
	 * is empty.
	 */
	private String refs(IProject project) {
		return Arrays.toString(references.get(project.toString()));
	}

	@Test
	public void thePortalProjectReferencesAnAddedPortletProjectUntilItIsDeleted() {
		IProject portal = project("portal"), portlets = project("portlets");
		Command add = new AddReferencedPortletProjectCommand(portal, portlets);
		add.execute();
		assertEquals("[portlets]", refs(portal));
		Command delete = new DeleteReferencedPortletProjectCommand(portal, portlets);
		delete.execute();
		assertEquals("[]", refs(portal));
		// Undo runs in reverse order: delete's undo restores [portlets], then add's undo empties
		// the list again.
		delete.undo();
		assertEquals("[portlets]", refs(portal));
		add.undo();
		assertEquals("[]", refs(portal));
	}

	@Test
	public void aReferencingPortletProjectReferencesThePortalProject() {
		IProject portal = project("portal"), portlets = project("portlets");
		// The reference is written into portlets, not into portal; portal sees it only through the
		// computed getReferencingProjects.
		new AddReferencingPortletProjectCommand(portal, portlets).execute();
		assertEquals("[portal]", refs(portlets));
		assertEquals("[portlets]", Arrays.toString(portal.getReferencingProjects()));
		Command delete = new DeleteReferencingPortletProjectCommand(portal, portlets);
		delete.execute();
		assertEquals("[] []", refs(portlets) + " " + refs(portal));
		delete.undo();
		assertEquals("[portal]", refs(portlets));
	}

	@Test
	public void aPortletOfAPortletProjectIsAddedWithItsEntityAndThePortalProjectReferencesItsProject() throws Exception {
		PortalProjectNatureImpl nature = new PortalProjectNatureImpl();
		// Only the portal project gets a folder, a temporary directory, since its edit model is
		// opened and saved there.
		IProject portal = project("portal", Files.createTempDirectory("portal").toFile(), nature), portlets = project("portlets");
		nature.setProject(portal);
		// The edit model factory is registered under the model id before the nature is asked for
		// an edit model.
		EditModelRegistry.register(PortalProjectNatureImpl.PortalModel_ID, new PortalEditModelFactory());
		PortalEditModel model = nature.getPortalEditModelForWrite(this);
		DocumentRoot root = TopologyFactory.eINSTANCE.createDocumentRoot();
		IbmPortalTopology topology = TopologyFactory.eINSTANCE.createIbmPortalTopology();
		root.setIbmPortalTopology(topology);
		// The label and portlet-entity trees hold the label and the entity that the commands below
		// add.
		ModelUtil.addApplicationTree(topology, ModelUtil.LABEL_TREE);
		ModelUtil.addApplicationTree(topology, ModelUtil.PORTLETENTITY_TREE);
		model.getPortalXmiResource().getContents().add(root);
		model.save(this);
		CommandStack stack = model.getCommandStack();
		// The domain wraps the edit model's own stack, so the undos below run on the same stack
		// that ran the commands.
		EditingDomain domain = new AdapterFactoryEditingDomain(new ComposedAdapterFactory(), stack);
		stack.execute(new AddLabelCommand(domain, topology, null, -1));
		NavigationElement label = (NavigationElement) topology.getNavigationElement().get(0);
		stack.execute(new AddPageWithRowAndColumnCommand(domain, label, null, -1, true));
		NavigationElement node = (NavigationElement) label.getNavigationElement().get(0);
		// The new page's first container is a row holding one column; the node refers to the page
		// by its unique name.
		Container row = (Container) ModelUtil.getLayoutElement(topology, node.getLayoutElementRef()).getContainer().get(0);
		Container column = (Container) row.getContainer().get(0);

		// Adding the portlet into the column gives one window, one entity in the portlet tree, and
		// a reference from portal to portlets.
		stack.execute(AddPortletInPortletProjectCommand.create(portal, portlets, domain, column, "news.war.webmod", "news.war", "News", ModelUtil.createTitle("en", "News")));
		assertEquals(1, column.getWindow().size());
		assertEquals(1, ModelUtil.getPortletApplicationTree(topology).getApplicationElement().size());
		assertEquals("[portlets]", refs(portal));
		// the same portlet again: a window of the configuration's entity, no second entity
		stack.execute(AddPortletInPortletProjectCommand.create(portal, portlets, domain, column, "news.war.webmod", "news.war", "News", ModelUtil.createTitle("en", "News")));
		assertEquals(1, ModelUtil.getPortletApplicationTree(topology).getApplicationElement().size());
		assertEquals(((Window) column.getWindow().get(0)).getApplicationElementRef(), ((Window) column.getWindow().get(1)).getApplicationElementRef());
		// Two undos revert both adds: no windows remain, and the reference from the first add is
		// gone with it.
		stack.undo();
		stack.undo();
		assertEquals("0 []", column.getWindow().size() + " " + refs(portal));
	}
}
