/*
 * Shows a labelled, scrollable grid of preview thumbnails, one for each PortalSampleItem, and
 * reports the chosen item to a subclass through the abstract itemSelected. createControls must run
 * before setVisible, because setVisible and the selection helpers use the table it creates. The
 * thumbnails are built lazily: the first setVisible(true), and the first one after each
 * refreshTable, rebuilds the image collection from sampleItems. The selection is saved when the
 * widget is hidden and restored, and reported again to itemSelected, when it is shown.
 */
package com.ibm.etools.portaledit.internal.wizard.portal;

import com.ibm.etools.portaledit.internal.PortalSampleItem;
import com.ibm.etools.portaledit.internal.wizard.ThumbnailRenderManager;
import com.ibm.etools.portaledit.internal.wizard.ThumbnailWidget;
import com.ibm.iwt.thumbnail.FileFilter;
import com.ibm.iwt.thumbnail.IRenderer;
import com.ibm.iwt.thumbnail.ImageItem;

import java.util.Hashtable;
import java.util.Vector;

import org.eclipse.core.runtime.IPath;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;

public abstract class AbstractThumbnailWidget {
	
	private String label;

	private Composite base = null;
	protected Label previewLabel = null;
	
	protected ThumbnailWidget table = null;
	
    private ThumbnailRenderManager manager = new ThumbnailRenderManager();

	protected Menu orgSizeMenu;
	/**
	 * The base class only reads orgSizeMenu; showContextMenu shows nothing while it is null.
	 */
	protected MenuItem[] orgSizeMenuItems;//This is for thumnbail widget.

	protected Vector sampleTemplateFiles = null;
	
	PortalSampleItem[] sampleItems;
	int defaultSelection;
	IPath warlocation;
	/**
	 * False until initTemplateSample has built the table from the current sampleItems;
	 * refreshTable clears it so the next setVisible(true) rebuilds.
	 */
	private boolean init;
	/**
	 * -1 means there is nothing to restore; otherwise it holds the table index to select the next
	 * time the widget is shown.
	 */
	private int prevSelection = -1;
	
	public AbstractThumbnailWidget(String label, PortalSampleItem[] sampleItems, IPath warlocation) {
		this.label = label;
		this.sampleItems = sampleItems;
		this.warlocation = warlocation;
	}
	
	public void createControls(Composite parent) {
		base = new Composite(parent, SWT.NULL);
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		base.setLayout(layout);
		base.setLayoutData(new GridData(GridData.FILL_BOTH));

		previewLabel = new Label(base, SWT.NULL);
		GridData gd2 = new GridData(GridData.FILL_HORIZONTAL);
		gd2.horizontalSpan = 3;
		previewLabel.setLayoutData(gd2);
		previewLabel.setText(label);
		
		table = new ThumbnailWidget(base, SWT.BORDER | SWT.V_SCROLL);
		
		table.setMaxImageSize(150, 113);
		table.setImageSize(150, 113);
		GridData data = new GridData();
		data.heightHint = 225;
		data.widthHint = 485;
		data.grabExcessHorizontalSpace = true;
		data.grabExcessVerticalSpace = true;
		data.horizontalAlignment = GridData.FILL;
		data.verticalAlignment = GridData.FILL;
		data.horizontalSpan = 3;
		table.setLayoutData(data);
		
		table.addKeyListener(
			new KeyAdapter() {
				public void keyPressed(KeyEvent ke) {
					handleSelection();
				}
			});
		table.addMouseListener(
			new MouseAdapter() {
				public void mouseDown(MouseEvent me) {
					handleSelection();
					// bring up the context menu on a right click
					if(me.button == 3) {
						showContextMenu(me);
					}
				}
			});
		
	}

	protected void handleSelection() {
		if(table == null) return;
		int newSelection = table.getSelectionIndex();
		
		// no new selection
		if(newSelection < 0) {
			itemSelected(-1);
			return;
		}			
		// selection changed
		handleSelection(newSelection);

	}

	protected void showContextMenu(MouseEvent me) {
		if(table == null) return;
		// Right-click with nothing selected, or with no orgSizeMenu assigned by the subclass,
		// shows no menu.
		if(table.getSelectionIndex() < 0 || orgSizeMenu == null) return;

		Point p = new Point(me.x, me.y);
		// Menu.setLocation takes display coordinates, so the click point is converted first.
		Point screen = table.getParent().toDisplay(p);
		orgSizeMenu.setLocation(screen.x, screen.y);
		orgSizeMenu.setVisible(true);
	}

	abstract void itemSelected(int selectionIndex);

	/**
	 * Forwards only after initTemplateSample has filled sampleTemplateFiles and only for an index
	 * inside sampleItems; otherwise nothing is reported, not even -1. For example, with 3 items an
	 * index of 5 is silently ignored.
	 */
	private void handleSelection(int selectionIndex) {

		if(selectionIndex >= 0 && sampleTemplateFiles != null)
		{
			if(selectionIndex < sampleItems.length) {
				itemSelected(selectionIndex);
			}

		}
	}

	/**
	 * Only stores the new list and default index; the table keeps its old contents until the next
	 * setVisible(true) sees init is false.
	 */
	void refreshTable(PortalSampleItem[] sampleList, int selectedIndex) {
		init = false;
		this.sampleItems = sampleList;
		this.defaultSelection = selectedIndex;
	}
	
	/**
	 * Rebuilds the path list and the thumbnail collection. A defaultSelection of -1 becomes 0, so
	 * with 4 items and no default the first item is restored. prevSelection changes only when the
	 * list is non-empty.
	 */
	private void initTemplateSample() {
		if(sampleTemplateFiles != null) {
			sampleTemplateFiles = null;
		}
		sampleTemplateFiles = new Vector();
	
		for(int i=0;i<sampleItems.length;i++) {
			IPath loc = sampleItems[i].getImgFileLocation();
			sampleTemplateFiles.add(loc);
		}

		Vector v = getImportCollection();
		table.setCollection(v);
		// A hidden table is not redrawn here.
		if(table.isVisible())
			table.redraw();
		if(sampleItems.length>0) {
			if(defaultSelection==-1) defaultSelection =0;
			prevSelection = defaultSelection;
		}
		init = true;
	}

	/**
	 * Builds one ImageItem for each sample item, in the same order, so a table index is also an
	 * index into sampleItems, which handleSelection relies on.
	 */
	protected Vector getImportCollection() {

		//Create element vector first.
		Vector v = new Vector();
		
		PortalImageItemLabelProvider provider = new PortalImageItemLabelProvider();
		
		int size = sampleItems.length;
		
		for(int i=0;i<size;i++) { 
			ImageItem ii = createPreviewImage(sampleItems[i], provider);
			v.addElement(ii);
		}		
		return v;
	}
	
	private ImageItem createPreviewImage(PortalSampleItem item, PortalImageItemLabelProvider provider) {
		IPath path = item.getImgFileLocation();
		// The renderer is looked up by file extension, and the "*" entry is used when no renderer
		// matches that extension.
		String key = FileFilter.getExtension(path.toString());
		Hashtable h = manager.getConcreteRenderes();
		IRenderer ir = (IRenderer)h.get(key);
		if(ir == null) { //There is no matching renderer
			ir = (IRenderer)h.get("*");	
		}
		return new ImageItem(path, ir, manager.getManager(), provider);
	}
		
	/**
	 * Building must come before restoring, because the restore selects an index in the freshly
	 * built table.
	 */
	void setVisible(boolean visibility) {
		if(visibility) {
			if(!init) {
				initTemplateSample();
			}
			restoreSelection();
		} else {
			saveSelection();
		}
	}
	
	/**
	 * Besides selecting the row, this passes the index through handleSelection, so the subclass
	 * hears about the restored item.
	 */
	private void restoreSelection() {
		if(prevSelection >=0) {
			table.setSelectionIndex(prevSelection, true);	
			handleSelection(prevSelection);
		}
	}

	private void saveSelection() {
		prevSelection = table.getSelectionIndex();
	}
}
