/*
 * Exercises the topology model in memory: trees built with the helper class, and a document root
 * saved to a temporary XML file and read into a fresh resource set. The editing commands run on a
 * basic command stack, and the tests check both each change and what undo restores. They cover
 * labels, pages with a row and column, columns and rows, portlets and entities, removal, moves,
 * wires, clipboard cut, copy and paste, parameters, skins and translated strings. Most commands
 * use a domain with a plain adapter factory; some tests switch to domain(...), built on the
 * topology item providers, or to one built on the base item providers.
 */
package com.ibm.etools.portaledit.internal.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.portaledit.internal.model.base.Parameter;
import com.ibm.etools.portaledit.internal.model.base.provider.BaseItemProviderAdapterFactory;
import com.ibm.etools.portaledit.internal.model.commands.AddColumnCommand;
import com.ibm.etools.portaledit.internal.model.commands.AddLabelCommand;
import com.ibm.etools.portaledit.internal.model.commands.AddPageWithRowAndColumnCommand;
import com.ibm.etools.portaledit.internal.model.commands.AddParameterCommand;
import com.ibm.etools.portaledit.internal.model.commands.AddPortletCommand;
import com.ibm.etools.portaledit.internal.model.commands.AddPortletEntityAndPortletCommand;
import com.ibm.etools.portaledit.internal.model.commands.AddRowCommand;
import com.ibm.etools.portaledit.internal.model.commands.AddURLCommand;
import com.ibm.etools.portaledit.internal.model.commands.AddWireCommand;
import com.ibm.etools.portaledit.internal.model.commands.AddWireElementCommand;
import com.ibm.etools.portaledit.internal.model.commands.ChangeDefaultSkinCommand;
import com.ibm.etools.portaledit.internal.model.commands.CopyToClipboardCommand;
import com.ibm.etools.portaledit.internal.model.commands.CutToClipboardCommand;
import com.ibm.etools.portaledit.internal.model.commands.MoveCommand;
import com.ibm.etools.portaledit.internal.model.commands.MovePortletCommand;
import com.ibm.etools.portaledit.internal.model.commands.PasteFromClipboardCommand;
import com.ibm.etools.portaledit.internal.model.commands.RemoveCommand;
import com.ibm.etools.portaledit.internal.model.commands.RemoveParameterCommand;
import com.ibm.etools.portaledit.internal.model.commands.RemoveWireCommand;
import com.ibm.etools.portaledit.internal.model.commands.SetNlsStringCommand;
import com.ibm.etools.portaledit.internal.model.commands.SetParameterCommand;
import com.ibm.etools.portaledit.internal.model.commands.SetSkinCommand;
import com.ibm.etools.portaledit.internal.model.commands.UnsetSkinCommand;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationElement;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationElementType;
import com.ibm.etools.portaledit.internal.model.topology.Container;
import com.ibm.etools.portaledit.internal.model.topology.ContainerType;
import com.ibm.etools.portaledit.internal.model.topology.DocumentRoot;
import com.ibm.etools.portaledit.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portaledit.internal.model.topology.LayoutElement;
import com.ibm.etools.portaledit.internal.model.topology.NavigationContent;
import com.ibm.etools.portaledit.internal.model.topology.NavigationElement;
import com.ibm.etools.portaledit.internal.model.topology.TopologyFactory;
import com.ibm.etools.portaledit.internal.model.topology.Window;
import com.ibm.etools.portaledit.internal.model.topology.provider.TopologyItemProviderAdapterFactory;
import com.ibm.etools.portaledit.internal.selection.TopologyModelUtil;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;

import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceFactoryImpl;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.junit.Test;

/** The portal topology model: a configuration saved and read back, and the commands that edit it. */
public class TopologyModelTest {

	/**
	 * Saves root with the generic XML resource factory, then loads the file into a second resource
	 * set, so the result holds new objects parsed from disk, not the saved ones.
	 */
	private static Resource save(DocumentRoot root) throws Exception {
		File file = File.createTempFile("ibm-portal-topology", ".xml");
		file.deleteOnExit();
		ResourceSetImpl set = new ResourceSetImpl();
		set.getResourceFactoryRegistry().getExtensionToFactoryMap().put("xml", new XMLResourceFactoryImpl());
		Resource resource = set.createResource(URI.createFileURI(file.getPath()));
		resource.getContents().add(root);
		resource.save(null);
		ModelInit.init();
		ResourceSetImpl other = new ResourceSetImpl();
		other.getResourceFactoryRegistry().getExtensionToFactoryMap().put("xml", new XMLResourceFactoryImpl());
		// Passing true loads the file now.
		return other.getResource(URI.createFileURI(file.getPath()), true);
	}

	/** An editing domain whose model objects make their commands with the topology's item providers. */
	private static EditingDomain domain(BasicCommandStack stack) {
		return new AdapterFactoryEditingDomain(new TopologyItemProviderAdapterFactory(), stack);
	}

	/**
	 * Adds to the theme tree a theme with a generated unique name, an English title and one
	 * allowed-skin parameter holding two values, a and b; the caller adds the theme tree first.
	 */
	private static ApplicationElement theme(IbmPortalTopology topology) {
		ApplicationElement theme = TopologyFactory.eINSTANCE.createApplicationElement();
		theme.setUniqueName(ModelUtil.getUID("theme"));
		theme.setType(ApplicationElementType.THEME_LITERAL);
		theme.setTitle(ModelUtil.createTitle("en", "Corporate"));
		theme.getParameter().add(ModelUtil.createParameter("allowed-skin", Arrays.asList(new String[] {"a", "b"})));
		ModelUtil.getThemeApplicationTree(topology).getApplicationElement().add(theme);
		return theme;
	}

	@Test
	public void savesAndReadsBackAConfiguration() throws Exception {
		DocumentRoot root = TopologyFactory.eINSTANCE.createDocumentRoot();
		IbmPortalTopology topology = TopologyFactory.eINSTANCE.createIbmPortalTopology();
		root.setIbmPortalTopology(topology);
		ModelUtil.addApplicationTree(topology, ModelUtil.THEME_TREE);
		// The name is generated by getUID, so it is kept here to find the theme after reading it
		// back.
		String uniqueName = theme(topology).getUniqueName();

		IbmPortalTopology back = ((DocumentRoot) save(root).getContents().get(0)).getIbmPortalTopology();
		ApplicationElement theme = ModelUtil.getThemeByUniqueName(back, uniqueName);
		assertSame(ApplicationElementType.THEME_LITERAL, theme.getType());
		assertEquals(Arrays.asList(new String[] {"a", "b"}), ModelUtil.getParameters(theme.getParameter(), "allowed-skin"));
		// The title holds English only, yet asking for German still gives Corporate.
		assertEquals("Corporate", ModelUtil.getTitleString(theme.getTitle(), Locale.GERMANY));
		// isUnique answers false for a name already in use.
		assertFalse(ModelUtil.isUnique(back, uniqueName));
	}

	@Test
	public void labelPageRowAndColumnCommandsBuildALayoutThatSaves() throws Exception {
		DocumentRoot root = TopologyFactory.eINSTANCE.createDocumentRoot();
		IbmPortalTopology topology = TopologyFactory.eINSTANCE.createIbmPortalTopology();
		root.setIbmPortalTopology(topology);
		ModelUtil.addApplicationTree(topology, ModelUtil.LABEL_TREE);
		BasicCommandStack stack = new BasicCommandStack();
		EditingDomain domain = new AdapterFactoryEditingDomain(new ComposedAdapterFactory(), stack);

		// The label is created for German; after saving, it answers New Label for de.
		stack.execute(new AddLabelCommand(domain, topology, Locale.GERMAN, -1));
		NavigationElement label = (NavigationElement) topology.getNavigationElement().get(0);
		// Inserted at index 0. With false the page gets no remote-cache-scope parameter, checked
		// below; the tests that pass true expect NON-SHARED.
		stack.execute(new AddPageWithRowAndColumnCommand(domain, label, Locale.GERMAN, 0, false));
		NavigationElement node = (NavigationElement) label.getNavigationElement().get(0);
		LayoutElement page = ModelUtil.getLayoutElement(topology, node.getLayoutElementRef());
		Container row = (Container) page.getContainer().get(0);
		// The new column goes to index 0 of the row, which pushes the column made with the page to
		// index 1.
		stack.execute(new AddColumnCommand(domain, row, 0));
		stack.execute(new AddRowCommand(domain, (EObject) row.getContainer().get(1), -1));
		// Undo takes back only the last command, the row, so the column at index 1 is empty again
		// while the added column stays.
		stack.undo();
		assertTrue(((Container) row.getContainer().get(1)).getContainer().isEmpty());
		assertNull(ModelUtil.getParameter(page, "remote-cache-scope"));

		IbmPortalTopology back = ((DocumentRoot) save(root).getContents().get(0)).getIbmPortalTopology();
		// The loaded copy is navigated the same way: first label, its first node, then that node's
		// page by reference.
		node = (NavigationElement) ((NavigationElement) back.getNavigationElement().get(0)).getNavigationElement().get(0);
		row = (Container) ModelUtil.getLayoutElement(back, node.getLayoutElementRef()).getContainer().get(0);
		assertSame(ContainerType.ROW_LITERAL, row.getType());
		// Both columns survive the save: the one added at index 0 and the one made with the page.
		assertEquals(2, row.getContainer().size());
		assertSame(ContainerType.COLUMN_LITERAL, ((Container) row.getContainer().get(0)).getType());
		ApplicationElement labelElement = (ApplicationElement) ModelUtil.getLabelApplicationTree(back).getApplicationElement().get(0);
		assertEquals("New Label", ModelUtil.getNlsString(labelElement, "de"));
	}

	@Test
	public void portletCommandsFillAColumnAndRemovingANodeTakesItsPages() {
		IbmPortalTopology topology = TopologyFactory.eINSTANCE.createIbmPortalTopology();
		ModelUtil.addApplicationTree(topology, ModelUtil.LABEL_TREE);
		ModelUtil.addApplicationTree(topology, ModelUtil.PORTLETENTITY_TREE);
		// A tree named wps.wire, for the wire commands near the end.
		ModelUtil.addApplicationTree(topology, "wps.wire");
		BasicCommandStack stack = new BasicCommandStack();
		EditingDomain domain = new AdapterFactoryEditingDomain(new ComposedAdapterFactory(), stack);
		stack.execute(new AddLabelCommand(domain, topology, null, -1));
		NavigationElement label = (NavigationElement) topology.getNavigationElement().get(0);
		stack.execute(new AddPageWithRowAndColumnCommand(domain, label, null, -1, true));
		NavigationElement node = (NavigationElement) label.getNavigationElement().get(0);
		LayoutElement page = ModelUtil.getLayoutElement(topology, node.getLayoutElementRef());
		// Passing true made the page's remote-cache-scope NON-SHARED.
		assertEquals("NON-SHARED", ModelUtil.getParameter(page, "remote-cache-scope"));
		Container column = (Container) ((Container) page.getContainer().get(0)).getContainer().get(0);

		// Adds an entity for the news portlet and a window for it at the end of the column.
		stack.execute(new AddPortletEntityAndPortletCommand(domain, column, "news.war.webmod", "news.war", "News", ModelUtil.createTitle("en", "News"), -1));
		String entity = ((Window) column.getWindow().get(0)).getApplicationElementRef();
		// A second window of the same entity goes to index 0, moving the first window to index 1;
		// the new window's title reads News.
		stack.execute(new AddPortletCommand(domain, column, entity, 0));
		assertEquals(entity, ((Window) column.getWindow().get(0)).getApplicationElementRef());
		assertEquals("News", ModelUtil.getTitleString(((Window) column.getWindow().get(0)).getTitle()));
		// The entity keeps the application uid given to the first command, as its portlet-app-uid.
		assertEquals("news.war", ModelUtil.getParameter(ModelUtil.getApplicationElement(topology, entity), "portlet-app-uid"));

		// Removing the label also removes its node's page from the layout tree and the label's
		// element from the label tree.
		stack.execute(new RemoveCommand(domain, topology, label, null));
		assertTrue(topology.getNavigationElement().isEmpty());
		assertNull(ModelUtil.getLayoutElement(topology, page.getUniqueName()));
		assertTrue(ModelUtil.getLabelApplicationTree(topology).getApplicationElement().isEmpty());
		stack.undo();
		// Undo puts back the very same page object, found again through the node's reference.
		assertSame(page, ModelUtil.getLayoutElement(topology, node.getLayoutElementRef()));

		// From here commands are made through a domain built on the topology item providers.
		domain = domain(stack);
		// With no index given, the new column lands after the existing one, at index 1.
		stack.execute(AddColumnCommand.create(domain, (Container) page.getContainer().get(0)));
		Container other = (Container) ((Container) page.getContainer().get(0)).getContainer().get(1);
		// Moves the window at index 1, the first one added, into the new column at index 0,
		// leaving column with one window.
		stack.execute(MovePortletCommand.create(domain, column, (Window) column.getWindow().get(1), other, 0));
		assertEquals(1, column.getWindow().size());
		assertEquals(entity, ((Window) other.getWindow().get(0)).getApplicationElementRef());

		// The window left in column is the wire's source, and the moved window is its target.
		String source = ((Window) column.getWindow().get(0)).getUniqueName();
		// createCommand, with the page as owner and a Detail as value, builds the add-wire
		// command; the page then gets a wireref parameter that names the new wire element.
		stack.execute(domain.createCommand(AddWireCommand.class, new CommandParameter(page,
				new AddWireElementCommand.Detail(source, "city", ((Window) other.getWindow().get(0)).getUniqueName(), "show", "name", "anonymous portal user", false), null)));
		String wire = ModelUtil.getParameter(page, "wireref");
		// The wire element records the source window's unique name as source-portletinstanceref.
		assertEquals(source, ModelUtil.getParameter(ModelUtil.getApplicationElement(topology, wire), "source-portletinstanceref"));
		// The wire name is passed as the value with no feature; removal deletes the wire element
		// and the page's wireref.
		stack.execute(domain.createCommand(RemoveWireCommand.class, new CommandParameter(page, null, wire)));
		assertNull(ModelUtil.getApplicationElement(topology, wire));
		assertNull(ModelUtil.getParameter(page, "wireref"));
	}

	@Test
	public void aPortletEntitysWindowIsFoundWithNoDesignerOpen() {
		IbmPortalTopology topology = TopologyFactory.eINSTANCE.createIbmPortalTopology();
		ModelUtil.addApplicationTree(topology, ModelUtil.LABEL_TREE);
		ModelUtil.addApplicationTree(topology, ModelUtil.PORTLETENTITY_TREE);
		BasicCommandStack stack = new BasicCommandStack();
		EditingDomain domain = new AdapterFactoryEditingDomain(new ComposedAdapterFactory(), stack);
		stack.execute(new AddLabelCommand(domain, topology, null, -1));
		NavigationElement label = (NavigationElement) topology.getNavigationElement().get(0);
		stack.execute(new AddPageWithRowAndColumnCommand(domain, label, null, -1, true));
		LayoutElement page = ModelUtil.getLayoutElement(topology, ((NavigationElement) label.getNavigationElement().get(0)).getLayoutElementRef());
		Container column = (Container) ((Container) page.getContainer().get(0)).getContainer().get(0);
		stack.execute(new AddPortletEntityAndPortletCommand(domain, column, "news.war.webmod", "news.war", "News", ModelUtil.createTitle("en", "News"), -1));
		Window window = (Window) column.getWindow().get(0);

		// The window is found from the entity alone; this test sets up no mapper or designer.
		assertSame(window, TopologyModelUtil.getWindowForPortletEntity(ModelUtil.getApplicationElement(topology, window.getApplicationElementRef())));
	}

	@Test
	public void clipboardCommandsMoveACutNodeAndRenewACopiedOne() {
		IbmPortalTopology topology = TopologyFactory.eINSTANCE.createIbmPortalTopology();
		ModelUtil.addApplicationTree(topology, ModelUtil.LABEL_TREE);
		ModelUtil.addApplicationTree(topology, "wps.urlLink");
		BasicCommandStack stack = new BasicCommandStack();
		EditingDomain domain = domain(stack);
		stack.execute(new AddLabelCommand(domain, topology, null, -1));
		// Adds a URL link node at the end of the top level, with its own application element that
		// holds the url parameter and the title.
		stack.execute(new AddURLCommand(domain, topology, "external", "http://example.org", "Example", null, -1));
		NavigationElement label = (NavigationElement) topology.getNavigationElement().get(0);
		NavigationElement link = (NavigationElement) topology.getNavigationElement().get(1);
		String linkName = ((NavigationContent) link.getNavigationContent().get(0)).getApplicationElementRef();
		assertEquals("http://example.org", ModelUtil.getParameter(ModelUtil.getApplicationElement(topology, linkName), "url"));

		// Cut wraps a remove command, so the link's application element leaves the topology at
		// once.
		stack.execute(new CutToClipboardCommand(domain, topology, new RemoveCommand(domain, topology, link, null)));
		assertNull(ModelUtil.getApplicationElement(topology, linkName));
		// Pasting the cut node under the label brings back the same element name and its title, so
		// cut and paste acts as a move.
		stack.execute(new PasteFromClipboardCommand(domain, label, null, -1, true, false));
		NavigationElement moved = (NavigationElement) label.getNavigationElement().get(0);
		assertEquals(linkName, ((NavigationContent) moved.getNavigationContent().get(0)).getApplicationElementRef());
		assertEquals("Example", ModelUtil.getTitleString(ModelUtil.getApplicationElement(topology, linkName).getTitle()));

		// Copy, then paste at index 0, puts a copy before the moved node with a new element under
		// a fresh name and the same url, so the urlLink tree holds two elements.
		stack.execute(CopyToClipboardCommand.create(domain, label, Collections.singletonList(moved)));
		stack.execute(PasteFromClipboardCommand.create(domain, label, null, 0, true));
		String copyName = ((NavigationContent) ((NavigationElement) label.getNavigationElement().get(0)).getNavigationContent().get(0)).getApplicationElementRef();
		assertFalse(linkName.equals(copyName));
		assertEquals("http://example.org", ModelUtil.getParameter(ModelUtil.getApplicationElement(topology, copyName), "url"));
		assertEquals(2, ModelUtil.getApplicationTree(topology, "wps.urlLink").getApplicationElement().size());
	}

	@Test
	public void parameterCommandsEditAndUndo() {
		IbmPortalTopology topology = TopologyFactory.eINSTANCE.createIbmPortalTopology();
		ModelUtil.addApplicationTree(topology, ModelUtil.THEME_TREE);
		ApplicationElement theme = theme(topology);
		BasicCommandStack stack = new BasicCommandStack();
		// A domain built on the base item providers; SetNlsStringCommand below is made through its
		// createCommand.
		EditingDomain domain = new AdapterFactoryEditingDomain(new ComposedAdapterFactory(new BaseItemProviderAdapterFactory()), stack);

		// Two sets of one name: the second replaces the value, and undo returns to the first.
		stack.execute(new SetParameterCommand(domain, theme, "default", "true"));
		stack.execute(new SetParameterCommand(domain, theme, "default", "false"));
		assertEquals("false", ModelUtil.getParameter(theme.getParameter(), "default"));
		stack.undo();
		assertEquals("true", ModelUtil.getParameter(theme.getParameter(), "default"));

		// Appends c to the existing allowed-skin parameter, giving the three values a, b and c.
		stack.execute(new AddParameterCommand(domain, theme, "allowed-skin", "c"));
		assertEquals(3, ModelUtil.getParameters(theme.getParameter(), "allowed-skin").size());
		// Removing all three values leaves no allowed-skin parameter; undo brings back one
		// parameter that holds all three values.
		stack.execute(new RemoveParameterCommand(domain, theme, "allowed-skin", Arrays.asList(new String[] {"a", "b", "c"})));
		assertTrue(ModelUtil.getParameterList(theme, "allowed-skin").isEmpty());
		stack.undo();
		assertEquals(3, ((Parameter) ModelUtil.getParameterList(theme, "allowed-skin").get(0)).getValue().size());

		ModelUtil.addApplicationTree(topology, ModelUtil.SKIN_TREE);
		// Two skins, skin0 and skin1, are built by hand, and skin0 is marked default below.
		ApplicationElement[] skins = new ApplicationElement[2];
		for (int i = 0; i < 2; i++) {
			skins[i] = TopologyFactory.eINSTANCE.createApplicationElement();
			skins[i].setUniqueName("skin" + i);
			skins[i].setType(ApplicationElementType.SKIN_LITERAL);
			ModelUtil.getSkinApplicationTree(topology).getApplicationElement().add(skins[i]);
		}
		skins[0].getParameter().add(ModelUtil.createParameter("default", "true"));
		// The default flag moves from skin0 to skin1, and undo moves it back.
		stack.execute(new ChangeDefaultSkinCommand(skins[1], topology));
		assertNull(ModelUtil.getParameter(skins[0], "default"));
		assertEquals("true", ModelUtil.getParameter(skins[1], "default"));
		stack.undo();
		assertEquals("true", ModelUtil.getParameter(skins[0], "default"));
		assertNull(ModelUtil.getParameter(skins[1], "default"));
		// Setting and then unsetting the theme's skin leaves skinref at undefined instead of
		// removing it.
		stack.execute(new SetSkinCommand(domain, theme, skins[1]));
		stack.execute(new UnsetSkinCommand(domain, theme));
		assertEquals("undefined", ModelUtil.getParameter(theme, "skinref"));

		// The title is the owner, de the feature and Firma the value; after undo there is no
		// German string at all.
		stack.execute(domain.createCommand(SetNlsStringCommand.class, new CommandParameter(theme.getTitle(), "de", "Firma")));
		assertEquals("Firma", ModelUtil.getTitleString(theme.getTitle(), Locale.GERMANY));
		stack.undo();
		assertNull(ModelUtil.getNlsString(theme, "de"));
	}

	@Test
	public void aNodeMovedUnderAnotherLabelDropsItsPagesObjectIdUntilUndone() {
		IbmPortalTopology topology = TopologyFactory.eINSTANCE.createIbmPortalTopology();
		ModelUtil.addApplicationTree(topology, ModelUtil.LABEL_TREE);
		BasicCommandStack stack = new BasicCommandStack();
		EditingDomain domain = domain(stack);
		stack.execute(new AddLabelCommand(domain, topology, null, -1));
		stack.execute(new AddLabelCommand(domain, topology, null, -1));
		NavigationElement from = (NavigationElement) topology.getNavigationElement().get(0);
		NavigationElement to = (NavigationElement) topology.getNavigationElement().get(1);
		stack.execute(new AddPageWithRowAndColumnCommand(domain, from, null, -1, false));
		NavigationElement node = (NavigationElement) from.getNavigationElement().get(0);
		LayoutElement page = ModelUtil.getLayoutElement(topology, node.getLayoutElementRef());
		// The page has an objectid parameter before the move.
		page.getParameter().add(ModelUtil.createParameter("objectid", "6_0_1"));

		// Moving the node under the other label removes the page's objectid; undo puts the node
		// back under from and restores the value.
		stack.execute(MoveCommand.create(domain, from, node, to, 0, true));
		assertSame(to, node.eContainer());
		assertNull(ModelUtil.getParameter(page, "objectid"));
		stack.undo();
		assertSame(from, node.eContainer());
		assertEquals("6_0_1", ModelUtil.getParameter(page, "objectid"));
	}

	@Test
	public void languageAndNavigationRules() {
		// A hyphenated pt-BR matches the listed pt_BR, pt_PT falls back to the listed pt, and ja
		// with no match gives null.
		assertEquals("pt_BR", ModelUtil.convertLanguage(Arrays.asList(new String[] {"pt", "pt_BR"}), "pt-BR"));
		assertEquals("pt", ModelUtil.convertLanguage(Arrays.asList(new String[] {"en", "pt"}), "pt_PT"));
		assertNull(ModelUtil.convertLanguage(Arrays.asList(new String[] {"en"}), "ja"));

		IbmPortalTopology topology = TopologyFactory.eINSTANCE.createIbmPortalTopology();
		// A minimal topology built by hand without application trees: one page, page_1, and one
		// node that refers to it.
		topology.setLayoutTree(TopologyFactory.eINSTANCE.createLayoutTree());
		LayoutElement page = TopologyFactory.eINSTANCE.createLayoutElement();
		page.setUniqueName("page_1");
		topology.getLayoutTree().getLayoutElement().add(page);
		NavigationElement node = TopologyFactory.eINSTANCE.createNavigationElement();
		node.setLayoutElementRef("page_1");
		topology.getNavigationElement().add(node);
		// The page finds its node through that reference, and getLayoutElement also works when
		// given the node instead of the topology.
		assertSame(node, ModelUtil.getNavigationElementFor(page));
		assertSame(page, ModelUtil.getLayoutElement(node, node.getLayoutElementRef()));
		// page_2 is unused, so isUnique answers true.
		assertTrue(ModelUtil.isUnique(page, "page_2"));
	}
}
