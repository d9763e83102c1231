/*
 * Reads sample items, WAR path and default selection index from the container at construction and
 * keeps selection as an index into sampleItems. createControls adds the name row to its own
 * composite but places the separator and the thumbnail composite directly on parent. A thumbnail
 * choice with a valid index updates selection, refreshes the name field and forwards the index to
 * the container; refreshTable re-reads the container and pushes the new items and default index to
 * the thumbnail widget.
 */
package com.ibm.etools.portaledit.internal.wizard.portal;

import com.ibm.etools.portaledit.internal.PortalSampleItem;

import org.eclipse.core.runtime.IPath;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Shows a read-only name field and a thumbnail table for selecting
 * one of the container's sample items.
 */
public abstract class AbstractSelectWidget {

	private PortalSampleItem[] sampleItems;
	private IPath warPath;
	/**
	 * Index into sampleItems; getSelection and updateNameText need it within the array's bounds.
	 */
	int selection;

	AbstractSelectWidgetContainer container;

	private Text nameText;
	private AbstractThumbnailWidget portalItemThumbnailWidget;

	public AbstractSelectWidget(AbstractSelectWidgetContainer container) {
		super();
		
		this.container = container;
		sampleItems = container.getSampleItems();
		warPath = container.getWarPath();
		selection = container.getDefaultItem();
	}

	public void createControls(Composite parent) {

		Composite composite = new Composite(parent, SWT.NULL);
		composite.setFont(parent.getFont());

		GridLayout gridLayout = new GridLayout(2, false);
		composite.setLayout(gridLayout);

		GridData gd = new GridData();
		gd.grabExcessHorizontalSpace = true;
		gd.horizontalAlignment = GridData.FILL;
		composite.setLayoutData(gd);

		Label nameLabel = new Label(composite, SWT.NONE);
		nameLabel.setText(container.getTextLabel());

		nameText = new Text(composite, SWT.BORDER | SWT.READ_ONLY);
		gd = new GridData();
		gd.grabExcessHorizontalSpace = true;
		gd.horizontalAlignment = GridData.FILL;
		nameText.setLayoutData(gd);

		Label separatorLabel = new Label(parent, SWT.HORIZONTAL | SWT.SEPARATOR);
		gd = new GridData();
		gd.grabExcessHorizontalSpace = true;
		gd.horizontalAlignment = GridData.FILL;
		separatorLabel.setLayoutData(gd);

		Composite comp = new Composite(parent, SWT.NULL);
		comp.setFont(parent.getFont());

		gridLayout = new GridLayout(2, false);
		comp.setLayout(gridLayout);

		gd = new GridData(GridData.FILL_BOTH);
		comp.setLayoutData(gd);

		portalItemThumbnailWidget = new AbstractThumbnailWidget(container.getThumbnailLabel(), sampleItems, warPath) {
			protected void itemSelected(int i) {
				// -1 means no item was chosen, so the previous selection is kept.
				if (i == -1)
					return;
				AbstractSelectWidget.this.selection = i;
				updateNameText();

				AbstractSelectWidget.this.container.itemSelected(i);
			}

		};
		portalItemThumbnailWidget.createControls(comp);
		// Assigned after createControls has built the thumbnail widget's controls.
		portalItemThumbnailWidget.defaultSelection = selection;
	}

	void refreshTable() {
		// Both are re-read so the table and selection match what the container returns now.
		sampleItems = container.getSampleItems();
		selection = container.getDefaultItem();

		portalItemThumbnailWidget.refreshTable(sampleItems, selection);
	}

	void updateNameText() {
		// nameText exists only after createControls; before that the call does nothing.
		if (nameText != null) {

			nameText.setText(PortalImageItemLabelProvider.getDescription(sampleItems[selection].getImgFileLocation().toString()));
		}
	}

	void addPressed() {

	}

	void setVisible(boolean visible) {
		portalItemThumbnailWidget.setVisible(visible);
	}

	String getSelection() {
		return sampleItems[selection].getUniqueName();
	}
}
