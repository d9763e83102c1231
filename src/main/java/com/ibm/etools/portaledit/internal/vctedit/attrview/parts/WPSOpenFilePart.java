package com.ibm.etools.portaledit.internal.vctedit.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPart;
import com.ibm.etools.attrview.sdk.AVSelectComponent;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.AVValueItemUtil;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.portaledit.vctedit.VcteditPlugin;
import com.ibm.etools.webedit.common.attrview.data.SelectData;
import com.ibm.sse.model.xml.document.XMLDocument;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.TypedEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;

/**
 * An <code>WPSOpenFilePart</code> is a part of a Customize Breeze view.
 * An <code>WPSOpenFilePart</code> contains a label, editable combo and a button for opening a file.
 */
public class WPSOpenFilePart extends AVPart implements AVSelectComponent{

	/* components*/
	protected CCombo combo;
	protected Button button;

	/**
	 * Constructs a <code>WPSOpenFilePart</code>.
	 * 
	 * @param aData data component
	 * @param aParent parent composite
	 * @param aTitle title part
	 */
	public WPSOpenFilePart(AVData aData, Composite aParent, String aTitle) {
		super(aData, aParent, aTitle);
		// Builds the combo and button; most methods below use them without null checks.
		createContents();
	}

	/* (non Javadoc)
	 * @see com.ibm.etools.attrview.sdk.AVSelectComponent#getItemCount()
	 */
	public int getItemCount() {
		// A data component that is not a select component offers no items, so the count is 0.
		if(getDataComponent() instanceof AVSelectComponent){
			return ((AVSelectComponent)getDataComponent()).getItemCount();
		}
		else{
			return 0;
		}
	}

	/* (non Javadoc)
	 * @see com.ibm.etools.attrview.sdk.AVSelectComponent#getItems()
	 */
	public AVValueItem[] getItems() {
		if(getDataComponent() instanceof AVSelectComponent){
			return ((AVSelectComponent)getDataComponent()).getItems();
		}
		else{
			// null, not an empty array, when the data component cannot supply items.
			return null;
		}
	}

	/* (non Javadoc)
	 * @see com.ibm.etools.attrview.sdk.AVSelectComponent#getSelectionIndex()
	 */
	public int getSelectionIndex() {
		return combo.getSelectionIndex();
	}

	private void openFile(TypedEvent e){
		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		
		String fileName = combo.getText();
		IProject project = getProject();
		// Without a project (the document is outside the workspace) there is no file to open.
		if (project == null)
			return;
		// The combo text is taken as a path relative to the project of the edited document.
		IFile file = project.getFile(new Path(fileName));
		try {
			String editorId = "com.ibm.etools.webedit.editor.HTMLEditor";//$NON-NLS-1$
			FileEditorInput editorInput = new FileEditorInput(file);
			page.openEditor(editorInput, editorId);
		} catch (PartInitException e1) {
			// Editor open failures are only logged; the user sees no message.
			VcteditPlugin.getDefault().log(e1);
		}
	}

	/**
	 * Creates the part components.
	 */
	private void createContents() {
		if (getTitle() != null) {
			// Three columns with a title (label, combo, button), two without.
			initializeContainer(3);
			createLabel();
		} else {
			initializeContainer(2);
		}
		/* combo */
		combo = WidgetUtil.createCombo(getWidgetFactory(), getContainer(), true, true);
		combo.addSelectionListener(this);

		/* button */
		button = createBrowseButton();
		button.addSelectionListener(this);

		// Only the combo is registered as the part's control; the button is handled by hand in
		// getFocusControl, setEnabled and dispose.
		setControls(new Control[] { combo });
	}

	private Button createBrowseButton(){
		return WidgetUtil.createButton(getWidgetFactory(), getContainer(), Messages.getString("_UI_WPSOpenFilePart.0"));//$NON-NLS-1$
	}

	/* non Javadoc
	 * @see com.ibm.etools.attrview.sdk.AVPart#dispose()
	 */
	public void dispose() {
		super.dispose();

		dispose(combo);
		combo = null;
		dispose(button);
		button = null;
	}

	/* (non Javadoc)
	 * method to get property contribution focus control
	 * @see com.ibm.etools.attrview.sdk.AVPart#getFocusControl()
	 */
	public Control getFocusControl() {
		if (combo.isFocusControl()) {
			return combo;
		} else if (button.isFocusControl()) {
			return button;
		} else {
			return super.getFocusControl();
		}
	}

	/* (non-Javadoc)
	 * method to get the string from the combo
	 * 
	 * @return string in the combo or null 
	 */
	private String getString() {
		String s = combo.getText();
		// Empty text is reported as null, so an empty combo and no value are treated alike.
		if ((s != null) && (s.length() > 0)) {
			return s;
		} else {
			return null;
		}
	}

	/* (non-Javadoc)
	 * method to get the value from the contribution
	 * 
	 * an overriding method should return attribute value
	 */
	public String getValue() {
		return getString();
	}

	/* (non-Javadoc)
	 * method to reset the contribution
	 */
	public void reset() {
		// Clears the text only; the combo items are kept.
		setString("");//$NON-NLS-1$
	}

	/* (non-Javadoc)
	 * method to set the enablement
	 */
	public void setEnabled(boolean newEnabled) {
		super.setEnabled(newEnabled);
		combo.setEnabled(newEnabled);
		button.setEnabled(newEnabled);
	}

	/* (non javadoc)
	 * method to set the string into the combo
	 */
	private void setString(String str) {
		if (str == null) {
			str = "";//$NON-NLS-1$
		}
		combo.setText(str);
	}

	/* (non-Javadoc)
	 * method to update the contribution including enablement, itemize, valid status
	 */
	protected void update() {
		setValid(true);
		AVData data = getDataComponent();
		// Items are loaded before the value is applied, because setValue selects by index and that
		// index must match the combo's item list.
		initItems(data);
		// Without a specified value the text is cleared and the ambiguous flag is left untouched.
		if ((data != null) && (data.isValueSpecified())) {
			setValue(data.getValue());
			setAmbiguous(data.isAmbiguous());
		} else {
			reset();
		}
		enableButton();
	}

	/**
	 * The <code>WPSOpenFilePart</code> implementation of this 
	 * <code>SelectionListener</code> method handles widget selection events for the part.
	 * Subclasses may extend.
	 * 
	 * @param e selection event
	 */
	public void widgetSelected(SelectionEvent e) {
		// The button opens the named file; any other selection re-checks whether the button should
		// be enabled.
		if (e.widget.equals(button)) {
			openFile(e);
		}
		else{
			enableButton();
		}
		super.widgetSelected(e);
	}

	/* non Javadoc */
	protected void addListeners() {
		combo.addSelectionListener(this);
		button.addSelectionListener(this);
	}

	/* non Javadoc */
	protected void removeListeners() {
		combo.removeSelectionListener(this);
		button.removeSelectionListener(this);
	}

	/**
	 * @param aData  data component supplying the combo items
	 */
	private void initItems(AVData aData) {
		if (combo == null)
			return;

		if ((aData != null) && (aData instanceof AVSelectComponent)) {
			AVSelectComponent dataComponent = (AVSelectComponent) aData;
			AVValueItem[] aaItems = dataComponent.getItems();
			// An empty or missing item list leaves the existing combo items in place rather than
			// clearing them.
			if ((aaItems != null) && (aaItems.length > 0)) {
				combo.removeAll();
				/* add string values to combo items */
				for (int i = 0, max = aaItems.length; i < max; i++) {
					combo.add(aaItems[i].getDisplayString());
				}
			}
		}
	}

	/* (non Javadoc)
	 * method to set the string into the combo as value
	 */
	private void setValue(String value) {
		int index = AVValueItemUtil.getItemIndexByValue( getItems(), value );
		// A value not found among the items is shown as the combo text.
		if( index != -1 )
			select(index);
		else
			setString(value);
	}

	/* non Javadoc */
	private void select(int index) {
		combo.select(index);
	}

	private IProject getProject(){
		// The data component must be a SelectData over an XMLDocument; the project is that of the
		// workspace file at the model's base location, or null when that location is outside the
		// workspace.
		XMLDocument doc = (XMLDocument) ((SelectData)getDataComponent()).getDocument();
		IPath path = new Path(doc.getModel().getBaseLocation());
		IWorkspace ws = ResourcesPlugin.getWorkspace();
		IResource resource = ws.getRoot().getFileForLocation(path);
		return (resource == null) ? null : resource.getProject();
	}

	private void enableButton(){
		// The button is enabled only while the combo holds non-empty text.
		boolean enabled = getString() != null;
		button.setEnabled(enabled);
	}
}
