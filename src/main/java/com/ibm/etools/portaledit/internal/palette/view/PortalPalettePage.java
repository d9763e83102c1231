package com.ibm.etools.portaledit.internal.palette.view;

import com.ibm.etools.portaledit.internal.model.commands.AddColumnCommand;
import com.ibm.etools.portaledit.internal.model.commands.AddLabelCommand;
import com.ibm.etools.portaledit.internal.model.commands.AddPageWithRowAndColumnCommand;
import com.ibm.etools.portaledit.internal.model.commands.AddPortletEntityAndPortletCommand;
import com.ibm.etools.portaledit.internal.model.commands.AddRowCommand;
import com.ibm.etools.portaledit.internal.model.commands.AddURLCommand;
import com.ibm.etools.portaledit.internal.palette.model.PortalObjectData;

import org.eclipse.gef.EditDomain;
import org.eclipse.gef.dnd.TemplateTransfer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DragSource;
import org.eclipse.swt.dnd.DragSourceAdapter;
import org.eclipse.swt.dnd.DragSourceEvent;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.List;
import org.eclipse.ui.part.Page;

/**
 * The designer's page of the palette view: the elements that can be dragged onto the design pane
 * (a label, a URL link, a page, a row, a column, a portlet). A drag carries the entry's
 * PortalObjectData (through the template transfer), which the palette drop action turns into its
 * command.
 */
public class PortalPalettePage extends Page {
	static final PortalObjectData[] ENTRIES = {
		new PortalObjectData("Label", AddLabelCommand.class), //$NON-NLS-1$
		new PortalObjectData("URL", AddURLCommand.class), //$NON-NLS-1$
		new PortalObjectData("Page", AddPageWithRowAndColumnCommand.class), //$NON-NLS-1$
		new PortalObjectData("Row", AddRowCommand.class), //$NON-NLS-1$
		new PortalObjectData("Column", AddColumnCommand.class), //$NON-NLS-1$
		new PortalObjectData("Portlet", AddPortletEntityAndPortletCommand.class), //$NON-NLS-1$
	};
	private final EditDomain domain;
	private List list;

	public PortalPalettePage(EditDomain domain) {
		this.domain = domain;
	}

	public EditDomain getEditDomain() {
		return domain;
	}

	public void createControl(Composite parent) {
		list = new List(parent, SWT.SINGLE);
		for (int i = 0; i < ENTRIES.length; i++) {
			list.add(ENTRIES[i].getLabel());
		}
		DragSource source = new DragSource(list, DND.DROP_COPY);
		source.setTransfer(new Transfer[] { TemplateTransfer.getInstance() });
		source.addDragListener(new DragSourceAdapter() {
			public void dragStart(DragSourceEvent event) {
				event.doit = list.getSelectionIndex() >= 0;
				if (event.doit) {
					TemplateTransfer.getInstance().setTemplate(ENTRIES[list.getSelectionIndex()]);
				}
			}

			public void dragSetData(DragSourceEvent event) {
				event.data = TemplateTransfer.getInstance().getTemplate();
			}

			public void dragFinished(DragSourceEvent event) {
				TemplateTransfer.getInstance().setTemplate(null);
			}
		});
	}

	public Control getControl() {
		return list;
	}

	public void setFocus() {
		if (list != null) {
			list.setFocus();
		}
	}
}
