/*
 * Runs one attribute edit end to end. A row container holding a deletable parameter is the
 * selection, the view specification picks a page for it, and the page takes its data from the
 * context manager. A DeletableData bound to the page reads that parameter, writes it through
 * setValue and fireValueChange, and rereads it through a context-change listener after an undo.
 */
package com.ibm.etools.portaledit.internal.attrview.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.portaledit.internal.attrview.PortalAttributesViewFactory;
import com.ibm.etools.portaledit.internal.attrview.PortalAttributesViewSpecification;
import com.ibm.etools.portaledit.internal.attrview.data.DeletableData;
import com.ibm.etools.portaledit.internal.attrview.editor.PortalEditorContextManager;
import com.ibm.etools.portaledit.internal.model.ModelUtil;
import com.ibm.etools.portaledit.internal.model.topology.Container;
import com.ibm.etools.portaledit.internal.model.topology.ContainerType;
import com.ibm.etools.portaledit.internal.model.topology.TopologyFactory;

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
 * The portal designer's attributes view picks the page for the selected topology element (a row's
 * page for a row), shows an attribute of it, writes an edit back through the editor's command
 * launcher, and follows the undo.
 */
public class RowPageTest {

	@Test
	public void writesAnEditedAttributeBackToTheSelectedRow() {
		final EditingDomain domain = new AdapterFactoryEditingDomain(new ComposedAdapterFactory(), new BasicCommandStack());
		final Container row = TopologyFactory.eINSTANCE.createContainer();
		// The row type is what makes findPage give a RowPage, checked just below.
		row.setType(ContainerType.ROW_LITERAL);
		// The starting value, read back as "true" before any edit.
		row.getParameter().add(ModelUtil.createParameter("deletable", "true"));
		// A stub that answers the row on every call, so the context resolves to this row.
		ISelectionProvider selection = new ISelectionProvider() {
			public ISelection getSelection() { return new StructuredSelection(row); }
			public void setSelection(ISelection s) { }
			public void addSelectionChangedListener(ISelectionChangedListener l) { }
			public void removeSelectionChangedListener(ISelectionChangedListener l) { }
		};
		PortalEditorContextManager context = new PortalEditorContextManager(selection, () -> domain);
		PortalPage page = PortalAttributesViewFactory.createPage(PortalAttributesViewSpecification.findPage(row));
		assertTrue(page instanceof RowPage);
		// The page is given the context before the data object reads through it.
		page.updateData(context);
		final DeletableData deletable = new DeletableData(page);
		// The data rereads on each context change; the check after the undo below depends on this
		// listener.
		context.addContextChangeListener(e -> deletable.updateContents());

		deletable.updateContents();
		assertEquals("true", deletable.getValue());
		assertSame(row, deletable.getOwner());

		deletable.setValue("false");
		// After setValue, fireValueChange carries the new value into the row's deletable
		// parameter.
		page.fireValueChange(deletable);
		assertEquals("false", ModelUtil.getParameter(row, "deletable"));

		// Undo restores "true" in the model, the context change fires, and the listener refreshes
		// deletable.
		domain.getCommandStack().undo();
		assertEquals("true", deletable.getValue());
	}
}
