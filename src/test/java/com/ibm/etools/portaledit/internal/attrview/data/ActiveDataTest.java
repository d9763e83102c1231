package com.ibm.etools.portaledit.internal.attrview.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portaledit.internal.attrview.editor.PortalEditorContextManager;
import com.ibm.etools.portaledit.internal.model.ModelUtil;
import com.ibm.etools.portaledit.internal.model.commands.SetParameterCommand;
import com.ibm.etools.portaledit.internal.model.topology.LayoutElement;
import com.ibm.etools.portaledit.internal.model.topology.TopologyFactory;

import java.util.Collections;

import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.junit.Test;

/**
 * An attribute of the portal designer's attributes view reads the selected topology element through the
 * editor's context, and follows a change launched through the editor's command launcher and its undo.
 */
public class ActiveDataTest {

	@Test
	public void readsTheSelectedElementAndFollowsALaunchedChange() {
		final EditingDomain domain = new AdapterFactoryEditingDomain(new ComposedAdapterFactory(), new BasicCommandStack());
		final LayoutElement page = TopologyFactory.eINSTANCE.createLayoutElement();
		page.getParameter().add(ModelUtil.createParameter("active", "true"));
		ISelectionProvider selection = new ISelectionProvider() {
			public ISelection getSelection() { return new StructuredSelection(page); }
			public void setSelection(ISelection s) { }
			public void addSelectionChangedListener(ISelectionChangedListener l) { }
			public void removeSelectionChangedListener(ISelectionChangedListener l) { }
		};
		final PortalEditorContextManager context = new PortalEditorContextManager(selection, () -> domain);
		AVPage avPage = new AVPage("Page") {
			public void fireValueChange(AVData data) { }
		};
		avPage.updateData(context);
		final ActiveData active = new ActiveData(avPage);
		context.addContextChangeListener(e -> active.updateContents(context.getSelection()));

		active.updateContents(context.getSelection());
		assertTrue(active.getBoolean());
		assertSame(page, active.getOwner());
		assertSame(domain, active.getEditingDomain());

		context.getCommandLauncher().launch(SetParameterCommand.create(active.getEditingDomain(), active.getOwner(), "active", Collections.singletonList("false")));
		assertFalse(active.getBoolean());
		assertEquals("false", ModelUtil.getParameter(page, "active"));

		domain.getCommandStack().undo();
		assertTrue(active.getBoolean());
	}
}
