/*
 * Wraps a ThumbnailWidget under a caption and fills it with one preview item per path in
 * dataFiles, in list order, so a table index equals a list index. createControls builds the
 * caption and table, hooks key presses and mouse clicks to handleSelection, then calls update,
 * which rebuilds the item collection. handleSelection maps the table's selection back to its path
 * and hands it, or null when nothing is selected, to the subclass's itemSelection. Each item's
 * renderer is picked by file extension from a ThumbnailRenderManager held by the instance.
 */
package com.ibm.etools.portaledit.internal.wizard.portal;

import com.ibm.etools.portaledit.internal.wizard.ThumbnailRenderManager;
import com.ibm.etools.portaledit.internal.wizard.ThumbnailWidget;
import com.ibm.iwt.thumbnail.FileFilter;
import com.ibm.iwt.thumbnail.IRenderer;
import com.ibm.iwt.thumbnail.ImageItem;

import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.runtime.IPath;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public abstract class AbstractImageThumbnailWidget {
	/**
	 * Created by createControls; update dereferences it, so update must not be called before that.
	 */
	ThumbnailWidget table;
	String label;
	List dataFiles;

	/**
	 * Supplies the extension-to-renderer table and the manager passed to every ImageItem.
	 */
	private ThumbnailRenderManager manager = new ThumbnailRenderManager();

	/**
	 * Receives the selected path, or null when the table has no selection.
	 */
	abstract void itemSelection(IPath itemPath);

	public AbstractImageThumbnailWidget(String label, List paths) {
		this.label = label;
		this.dataFiles = paths;
	}

	public void createControls(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		composite.setLayout(layout);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		composite.setLayoutData(gridData);

		Label l1 = new Label(composite, SWT.NONE);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 3;
		l1.setLayoutData(gridData);
		l1.setText(label);

		table = new ThumbnailWidget(composite, SWT.V_SCROLL | SWT.BORDER);

		gridData = new GridData();
		// Size hints of 450 by 100 pixels; the grab and fill settings let the table grow beyond
		// them.
		gridData.heightHint = 100;
		gridData.widthHint = 450;
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		gridData.horizontalAlignment = GridData.FILL;
		gridData.verticalAlignment = GridData.FILL;
		gridData.horizontalSpan = 3;
		table.setLayoutData(gridData);
		table.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				// Any key press rechecks the selection, since arrow keys may have moved it.
				handleSelection();
			}
		});
		table.addMouseListener(new MouseAdapter() {
			public void mouseDown(MouseEvent mouseEvent) {
				handleSelection();
			}
		});
		update();
	}

	protected void handleSelection() {
		if (table == null)
			return;
		int selectIndex = table.getSelectionIndex();
		if (selectIndex < 0) {
			itemSelection(null);
			return;
		}
		handleSelection(selectIndex);
	}

	private void handleSelection(int selectIndex) 
	{
		// Indices past the end of dataFiles are ignored, and itemSelection is then not called at
		// all.
		if ( selectIndex >= 0 && dataFiles != null) 
		{
			if ( selectIndex < dataFiles.size() )
			{
				itemSelection((IPath) dataFiles.get(selectIndex));
			}
		}
	}

	public void update() {

		Vector collection = getCollection();

		table.setCollection(collection);

		// Repaints only when the table is visible.
		if (table.isVisible()) {
			table.redraw();
		}
	}

	/**
	 * Builds the preview image items for the data files.
	 * 
	 * @return Vector of ImageItem
	 */
	protected Vector getCollection() {
		Vector v = new Vector();
		int size = dataFiles.size();
		for (int i = 0; i < size; i++) {
			v.add(createPreviewImage((IPath) dataFiles.get(i)));
		}
		return v;
	}

	/**
	 * Creates a preview image item for the path, using the renderer registered
	 * for its file extension or the default renderer.
	 */
	private  ImageItem createPreviewImage(IPath path) 
	{
		String fileName = path.lastSegment();
		Hashtable concreteRenderes = manager.getConcreteRenderes();
		// For a name such as "banner.gif", the renderer registered under the key
		// FileFilter.getExtension returns is used; if none is registered there, the "*" entry
		// serves as the default.
		IRenderer r = (IRenderer) concreteRenderes.get(FileFilter.getExtension(fileName));

    	if (r == null) {
    		r = (IRenderer) concreteRenderes.get("*"); //$NON-NLS-1$
    	}
		return new ImageItem(path, r, manager.getManager());
	}
	
}
