/*
 * Attribute-view part with a text field and browse button for choosing screens. Browsing finds the
 * workspace project of the edited document and opens a screen selection dialog, preset with the
 * comma-separated names from the field. On OK, the chosen screens are written back joined by
 * commas, unless the selection is unchanged. createContents gives the text field a width hint
 * while letting it fill horizontally.
 */
package com.ibm.etools.portaledit.internal.vctedit.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVFileBrowsePart;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.portaledit.internal.vctedit.dialogs.WpsSelectScreenDialog;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.sse.model.xml.document.XMLDocument;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.events.TypedEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class WPSScreenPart extends AVFileBrowsePart {
	/**
	 * Preferred width of the text field; FILL_HORIZONTAL still lets it grow beyond this.
	 */
	private static int WIDTH = 100;
	
	protected void createContents(){
		// The parent builds the widgets first, so text exists before its layout data is replaced.
		super.createContents();
		GridData endGd = new GridData(GridData.FILL_HORIZONTAL);
		endGd.widthHint = WIDTH;
		text.setLayoutData(endGd);
	}
	
    /**
     * Constructs a <code>WPSScreenPart</code>.
     * 
     * @param aData data component
     * @param aParent parent composite
     * @param aTitle <code>String</code> to be displayed as the part's title
     */
    public WPSScreenPart(AVData aData, Composite aParent, String aTitle) {
        super(aData, aParent, aTitle);
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.attrview.sdk.AVFileBrowsePart#browse(org.eclipse.swt.events.TypedEvent)
     */
    protected void browse(TypedEvent e) {

		// select default pages
		StringTokenizer stk;
		// Expects the data component's selection to be a NodeSelection over an XMLDocument. The
		// project is the one holding the workspace file at the model's base location.
		XMLDocument doc = (XMLDocument) ((NodeSelection)getDataComponent().getSelection()).getDocument();
		IPath path = new Path(doc.getModel().getBaseLocation());
		IWorkspace ws = ResourcesPlugin.getWorkspace();
		IResource resource = ws.getRoot().getFileForLocation(path);
		IProject aProject = resource.getProject();

		WpsSelectScreenDialog dialog = new WpsSelectScreenDialog(getParent().getShell(), aProject);
		String displayName = text.getText();
		// Text "a,b" presets [a, b]; empty text presets nothing.
		stk = new StringTokenizer(displayName, ",");//$NON-NLS-1$
		List initSelectedPages = new ArrayList();
		while (stk.hasMoreTokens()) {
			initSelectedPages.add(stk.nextToken());
		}
		dialog.setInitialSelection(initSelectedPages);
		int ret = dialog.open();

		if (ret == Dialog.OK) {
			List result = dialog.getScreen();
			// nothing to do if the selection is unchanged
			if (result.size() == initSelectedPages.size()) {
				if (result.containsAll(initSelectedPages)) {
					return;
				}
			}
			StringBuffer buffer = new StringBuffer();
			int count = result.size();
			// An empty result skips the join and writes an empty string, clearing the field.
			if (count > 0) {
				buffer.append(result.get(0));
				if (count > 1) {
					for (int i = 1; i < count; i++) {
						buffer.append(",");//$NON-NLS-1$
						buffer.append(result.get(i));
					}
				}
			}
			text.setText(buffer.toString());
		}

    }

    /* (non-Javadoc)
     * @see com.ibm.etools.attrview.sdk.AVFileBrowsePart#createBrowseButton()
     */
    protected Button createBrowseButton() {
        return WidgetUtil.createBrowseButton(getWidgetFactory(), getContainer());
    }
}
