package com.ibm.etools.portaledit.internal.commands;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.emf.common.command.Command;
import org.junit.Test;

/** The portal editor's project commands change the project references of the workspace's descriptions, and undo restores them. */
public class PortletProjectCommandsTest {

	/** The workspace: each project's referenced projects, kept in its description. */
	private final Map<Object, IProject[]> references = new HashMap<Object, IProject[]>();

	private IProject project(final String name) {
		final IProject[] self = new IProject[1];
		references.put(name, new IProject[0]);
		self[0] = (IProject) Proxy.newProxyInstance(IProject.class.getClassLoader(), new Class[] {IProject.class}, (p, m, a) -> {
			switch (m.getName()) {
			case "getReferencedProjects": return references.get(name);
			case "getReferencingProjects":
				List<IProject> referencing = new ArrayList<IProject>();
				for (IProject other : projects) if (Arrays.asList(references.get(other.toString())).contains(p)) referencing.add(other);
				return referencing.toArray(new IProject[0]);
			case "getDescription":
				return Proxy.newProxyInstance(IProject.class.getClassLoader(), new Class[] {IProjectDescription.class},
						(d, dm, da) -> dm.getName().equals("setReferencedProjects") ? references.put(name, (IProject[]) da[0]) : null);
			case "toString": return name;
			case "hashCode": return name.hashCode();
			case "equals": return p == a[0];
			default: return null;
			}
		});
		projects.add(self[0]);
		return self[0];
	}

	private final List<IProject> projects = new ArrayList<IProject>();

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
		delete.undo();
		assertEquals("[portlets]", refs(portal));
		add.undo();
		assertEquals("[]", refs(portal));
	}

	@Test
	public void aReferencingPortletProjectReferencesThePortalProject() {
		IProject portal = project("portal"), portlets = project("portlets");
		new AddReferencingPortletProjectCommand(portal, portlets).execute();
		assertEquals("[portal]", refs(portlets));
		assertEquals("[portlets]", Arrays.toString(portal.getReferencingProjects()));
		Command delete = new DeleteReferencingPortletProjectCommand(portal, portlets);
		delete.execute();
		assertEquals("[] []", refs(portlets) + " " + refs(portal));
		delete.undo();
		assertEquals("[portal]", refs(portlets));
	}
}
