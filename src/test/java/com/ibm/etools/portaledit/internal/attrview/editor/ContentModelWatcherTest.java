/*
 * Checks two routes from an edit command to a listener. One is a command launcher that runs
 * commands on the command stack of the editing domain a lambda returns. The other is a watcher
 * that passes each notification of its watched objects on to its listeners. The first test drives
 * the launcher and the watcher directly, and checks that undo is reported too and that stop ends
 * reporting. The second goes through the context manager, whose launcher and watcher share one
 * domain, after a second listener has been added and removed.
 */
package com.ibm.etools.portaledit.internal.attrview.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ibm.etools.portaledit.internal.model.topology.ApplicationElement;
import com.ibm.etools.portaledit.internal.model.topology.TopologyFactory;
import com.ibm.etools.portaledit.internal.model.topology.TopologyPackage;

import com.ibm.etools.attrview.AVEditorContextChangeListener;
import com.ibm.etools.attrview.AVEditorContextChangedEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.common.command.UnexecutableCommand;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.junit.Test;

/**
 * The portal editor's attributes view changes the topology through the editing domain's command stack, and its
 * model watcher tells the listeners of each change of the watched objects until it stops.
 */
public class ContentModelWatcherTest {

	@Test
	public void launchedCommandsChangeTheModelUndoablyAndTheWatcherReportsThem() {
		// A plain composed adapter factory on a basic command stack; the undo below is made on
		// this stack, so the launched commands must have run through it.
		final EditingDomain domain = new AdapterFactoryEditingDomain(new ComposedAdapterFactory(), new BasicCommandStack());
		// The launcher receives the domain through a lambda, not as a value.
		PortalEditorCommandLauncher launcher = new PortalEditorCommandLauncher(() -> domain);
		ApplicationElement element = TopologyFactory.eINSTANCE.createApplicationElement();
		ContentModelWatcher watcher = new ContentModelWatcher();
		final List<Notification> seen = new ArrayList<>();
		// Each forwarded notification is appended, so the size of seen counts the reported
		// changes.
		watcher.addListener(seen::add);
		// Only this one element is watched.
		watcher.watch(Collections.singletonList(element));

		// SetCommand.create asks the domain for a set of the keyword feature; launching it runs it
		// and gives exactly one notification, whose new value is "news".
		launcher.launch(SetCommand.create(domain, element, TopologyPackage.eINSTANCE.getApplicationElement_Keyword(), "news"));
		assertEquals("news", element.getKeyword());
		assertEquals(1, seen.size());
		assertEquals("news", seen.get(0).getNewValue());

		// neither an unexecutable command nor another object runs
		launcher.launch(UnexecutableCommand.INSTANCE);
		// A plain string is passed where a command would go; the count staying at 1 shows that
		// nothing ran for it or for the unexecutable command.
		launcher.launch("not a command");
		assertEquals(1, seen.size());

		// Undo reverts the keyword to null and yields a second notification, so undone changes
		// reach the listeners as well.
		domain.getCommandStack().undo();
		assertNull(element.getKeyword());
		assertEquals(2, seen.size());

		// After stop the model still changes, as the keyword check shows, but the count stays at
		// 2.
		watcher.stop();
		launcher.launch(SetCommand.create(domain, element, TopologyPackage.eINSTANCE.getApplicationElement_Keyword(), "sports"));
		assertEquals("sports", element.getKeyword());
		assertEquals(2, seen.size());
	}

	@Test
	public void aContextListenerStillHearsModelChangesAfterAnotherIsRemoved() {
		final EditingDomain domain = new AdapterFactoryEditingDomain(new ComposedAdapterFactory(), new BasicCommandStack());
		// A stub whose selection is always empty, so only the command path is exercised.
		PortalEditorContextManager manager = new PortalEditorContextManager(new ISelectionProvider() {
			public void addSelectionChangedListener(ISelectionChangedListener listener) {}
			public ISelection getSelection() { return StructuredSelection.EMPTY; }
			public void removeSelectionChangedListener(ISelectionChangedListener listener) {}
			public void setSelection(ISelection selection) {}
		}, () -> domain);
		ApplicationElement element = TopologyFactory.eINSTANCE.createApplicationElement();
		final List<AVEditorContextChangedEvent> seen = new ArrayList<>();
		// Adding and then removing this second listener checks that the removal takes out only
		// that listener and leaves seen registered.
		AVEditorContextChangeListener other = event -> {};
		manager.addContextChangeListener(seen::add);
		manager.addContextChangeListener(other);
		manager.removeContextChangeListener(other);
		((ContentModelWatcher) manager.getEditorWatcher()).watch(Collections.singletonList(element));

		// The manager's launcher and watcher share one domain; a single set must reach seen as
		// exactly one context change event.
		manager.getCommandLauncher().launch(SetCommand.create(domain, element, TopologyPackage.eINSTANCE.getApplicationElement_Keyword(), "news"));
		assertEquals(1, seen.size());
	}
}
