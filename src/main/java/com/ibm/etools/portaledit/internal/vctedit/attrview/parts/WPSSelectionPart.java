package com.ibm.etools.portaledit.internal.vctedit.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVFileBrowsePart;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.portaledit.internal.vctedit.dialogs.WpsSelectPageDialog;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.sse.model.xml.document.XMLDocument;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.events.TypedEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

/**
 * An <code>WPSSelectionPart</code> is a part of a Customize Breeze view.
 * An <code>WPSSelectionPart</code> contains a label, editable combo and a button for setting the display name.
 */
public class WPSSelectionPart extends AVFileBrowsePart {
	/**
	 * Width hint in pixels for the text field.
	 */
	private static int WIDTH = 100;
	
	protected void createContents(){
		// The superclass creates the text field first; its layout data is then replaced to fill
		// horizontally with a 100-pixel hint.
		super.createContents();
		GridData endGd = new GridData(GridData.FILL_HORIZONTAL);
		endGd.widthHint = WIDTH;
		text.setLayoutData(endGd);
	}
	/**
	 * Constructs an <code>WPSSelectionPart</code>.
	 * 
	 * @param aData data component
	 * @param aParent parent composite
	 * @param aTitle String to be displayed as the part's title
	 */
	public WPSSelectionPart(AVData aData, Composite aParent, String aTitle) {
		super(aData, aParent, aTitle);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.attrview.sdk.AVFileBrowsePart#browse(org.eclipse.swt.events.TypedEvent)
	 */
	protected void browse(TypedEvent e) {
		// The selection must be a NodeSelection over an XMLDocument; the project is that of the
		// workspace file at the document's base location.
		XMLDocument doc = (XMLDocument) ((NodeSelection)getDataComponent().getSelection()).getDocument();
		IPath path = new Path(doc.getModel().getBaseLocation());
		IWorkspace ws = ResourcesPlugin.getWorkspace();
		IResource resource = ws.getRoot().getFileForLocation(path);
		IProject aProject = resource.getProject();
		WpsSelectPageDialog dialog = new WpsSelectPageDialog(getParent().getShell(), aProject);
		// The whole current text, not split, seeds the dialog.
		dialog.setInitialSelection(text.getText());
		int ret = dialog.open();

		if (ret == Window.OK) {
			String uniqueName = dialog.getSelectedPageUniqueName();
			String objectId = dialog.getSelectedPageObjectId();
			// The unique name is preferred; the object id is used only when the name is null or
			// empty, and if both are empty the text is left unchanged.
			if((uniqueName != null) && (uniqueName.length() > 0)){
				text.setText(uniqueName);
			}
			else{
				if((objectId != null) && (objectId.length() > 0)){
					text.setText(objectId);
				}
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.attrview.sdk.AVFileBrowsePart#createBrowseButton()
	 */
	protected Button createBrowseButton() {
		return WidgetUtil.createBrowseButton(getWidgetFactory(), getContainer());
	}
}
