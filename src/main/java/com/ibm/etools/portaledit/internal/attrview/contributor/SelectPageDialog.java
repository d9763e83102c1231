/*
 * Presents layout elements of a topology document as a single-choice checkbox table and returns
 * the chosen element's unique name. The constructor builds the label and content providers.
 * createDialogArea feeds the table the root of the edited page's model, checks the element named
 * by the page's derivation-parentref parameter, and listens for check changes. checkStateChanged
 * keeps at most one element selected, and getUniqueName reads the uniquename parameter of that
 * element. Subclasses change the listing, starting selection, label and returned name by
 * overriding initTableContentProvider, getCurrentSelection, getLabelText and getUniqueName.
 */
package com.ibm.etools.portaledit.internal.attrview.contributor;

import com.ibm.etools.portaledit.internal.model.ModelUtil;
import com.ibm.etools.portaledit.internal.model.base.provider.BaseItemProviderAdapterFactory;
import com.ibm.etools.portaledit.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portaledit.internal.model.topology.LayoutElement;
import com.ibm.etools.portaledit.internal.model.topology.provider.TopologyItemProviderAdapterFactory;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;

/**
 * This class implements a "Select Page" dialog which displays a list of pages
 * based on a configuration topology document.  One page may be selected by the
 * user.
 */
public class SelectPageDialog extends Dialog implements ICheckStateListener {
	
	/**
	 * The page being edited; getCurrentSelection casts it to LayoutElement, and the table input is
	 * taken from its model root.
	 */
	protected EObject page = null;
	/**
	 * Name handed in by the caller; this class only overwrites it in getUniqueName, while the link
	 * subclass reads it to find the starting selection.
	 */
	protected String uniqueName = null;
	protected String title;
	protected CheckboxTableViewer pagesTableViewer = null;
	protected BaseItemProviderAdapterFactory baseItemAdapterFactory = null;
	protected TopologyItemProviderAdapterFactory topologyItemAdapterFactory = null;
	protected ComposedAdapterFactory composedAdapterFactory = null;
	protected ILabelProvider tableLabelProvider = null;
	protected IStructuredContentProvider tableContentProvider = null;
	/**
	 * The single checked table element, or null when nothing is checked.
	 */
	protected Object currentSelection = null;
	
	
	public SelectPageDialog(Shell shell, EObject page, String uniqueName) {
		super(shell);
		this.page = page;
		this.uniqueName = uniqueName;
		baseItemAdapterFactory = new com.ibm.etools.portaledit.internal.model.base.provider.BaseItemProviderAdapterFactory();
		topologyItemAdapterFactory = new TopologyItemProviderAdapterFactory();
		// Composing both factories lets the label provider find item providers for both base and
		// topology model objects.
		composedAdapterFactory = new ComposedAdapterFactory( new AdapterFactory[] { baseItemAdapterFactory, topologyItemAdapterFactory });
		tableLabelProvider = new AdapterFactoryLabelProvider(composedAdapterFactory);
		// Called from the constructor, so a subclass override runs before that subclass's own
		// field initializers.
		initTableContentProvider();
	}
	
	/** Initializes the implementation of the IStructuredContentProvider used to control the display */
		protected void initTableContentProvider() {

		tableContentProvider = new IStructuredContentProvider() {
			public Object[] getElements(Object parent) {
				Object[] children = null;
				Object[] shareable = null;
				// Any input other than an IbmPortalTopology yields null rather than an empty
				// array.
				if(parent instanceof IbmPortalTopology) {
					shareable = ((IbmPortalTopology) parent).getLayoutTree().getLayoutElement().toArray();
					List<Object> shareablePages = new ArrayList<Object>();
					for (int i = 0; i < shareable.length; i++) {
						Object isShareable = ModelUtil.getParameter(((LayoutElement)shareable[i]).getParameter(), "shareable");
						// Only the exact string "true" counts; a missing parameter or a value such
						// as "TRUE" leaves the element out of the table.
						if(isShareable!=null && Boolean.TRUE.toString().equals(isShareable)) {
							shareablePages.add(shareable[i]);
						}
					}
					children = shareablePages.toArray();
				}
				return children;
			}
			
			public void dispose() {
			}
				
			public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			}
		};
	}

	/** @see org.eclipse.jface.window.Window#configureShell(Shell) */
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(Messages.getString("_UI_SelectPageDialog.0"));
	}	
	
	    
	/** @see org.eclipse.jface.dialogs.Dialog#createDialogArea(Composite) */
	protected Control createDialogArea(Composite parent) {
		Control tag = super.createDialogArea(parent);
		if ( tag instanceof Composite ) {
		    Composite c = (Composite) tag;
			GridData gridData;
	
		    // The label comes from getLabelText so subclasses can change the prompt.
		    new Label(c, SWT.NONE).setText(getLabelText());
	
			// Create the table
			Table table = new Table(c, SWT.CHECK | SWT.SINGLE | SWT.HIDE_SELECTION | SWT.BORDER);
			gridData = new GridData(GridData.FILL_BOTH);
			table.setLayoutData(gridData);
	
			// Setup the table viewer
			pagesTableViewer = new CheckboxTableViewer(table);
			pagesTableViewer.setContentProvider(tableContentProvider);
			pagesTableViewer.setLabelProvider(tableLabelProvider);
			// The input must be set before the initial check below, because the viewer can only
			// check elements it is showing.
			pagesTableViewer.setInput(ModelUtil.getRoot(page));
			getCurrentSelection();
			if ( currentSelection != null ) {
				// If the current parent is not among the listed elements, no row gets checked, but
				// currentSelection still holds it and getUniqueName still returns its name.
				pagesTableViewer.setChecked(currentSelection, true);
			}
			pagesTableViewer.addCheckStateListener(this);
		}
		return tag;
	}
	
	protected String getLabelText() {
		return Messages.getString("_UI_SelectPageDialog.1");
	}
	
	/** Determines the current derivation parent selection */
	protected void getCurrentSelection() {
		// An absent or empty derivation-parentref leaves currentSelection null, so no row starts
		// checked.
		Object parentrefProperty = ModelUtil.getParameter(((LayoutElement)page).getParameter(), "derivation-parentref");
		if (parentrefProperty != null && ((String)parentrefProperty).length()>0) {
			currentSelection = ModelUtil.getLayoutElement(page, parentrefProperty.toString());
		}
	}
	
	public String getUniqueName() {
		// Reset on every call, so with no checked element or no uniquename parameter the result is
		// "" rather than the name given to the constructor.
		uniqueName = "";
		if (currentSelection instanceof LayoutElement) {
			Object uniquenameProperty = ModelUtil.getParameter(((LayoutElement)currentSelection).getParameter(), "uniquename");
			if (uniquenameProperty != null) {
				uniqueName = uniquenameProperty.toString();
			}
		}
		return uniqueName;
	}

	/** Handles checking an item in the table viewer.  Unchecks any previous table item */
	public void checkStateChanged(CheckStateChangedEvent event) {
		// Checking a new row first unchecks the previous one, keeping at most one row checked.
		if (event.getChecked()) {
			Object candidate = event.getElement();
			if (currentSelection != null) {
				pagesTableViewer.setChecked(currentSelection, false);
			}
			currentSelection = candidate;
		} else {
			// Unchecking the current row clears the selection, so getUniqueName then returns "".
			currentSelection = null;
		}
	}
}
