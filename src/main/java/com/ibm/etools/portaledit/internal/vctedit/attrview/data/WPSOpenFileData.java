/*
 * Offers a drop-down whose choices are the file names that ProjectUtil.getTasitIncluedFiles
 * returns for the workspace project holding the edited document. The constructor removes the node
 * and attribute validators and starts with no items. Each update rebuilds the list from the
 * project and only then hands over to the superclass. getProject finds that project through the
 * model's base location.
 */
package com.ibm.etools.portaledit.internal.vctedit.attrview.data;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.portaledit.internal.vctedit.utils.ProjectUtil;
import com.ibm.etools.webedit.common.attrview.data.SelectData;
import com.ibm.etools.webedit.common.attrview.validator.AttributeValidator;
import com.ibm.etools.webedit.common.attrview.validator.NodeValidator;
import com.ibm.sse.model.xml.document.XMLDocument;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;

public class WPSOpenFileData extends SelectData {

	
	public WPSOpenFileData(AVPage page, String[] tns, String astName) {
		super(page, tns, astName, null);
		
		//NodeValidatorを外す
		removeValidator(NodeValidator.class);
		//AttributeValidatorを外す
		removeValidator(AttributeValidator.class);

		// An empty array, not null, so the list is valid but has no choices until the first update
		// fills it.
		setItems( new AVValueItem[0] );
	}

	protected void update(AVSelection selection) {
		IProject project = getProject();
		// When no project can be found, the list becomes empty instead of keeping choices from an
		// earlier document.
		String[] files = (project == null) ? new String[0] : ProjectUtil.getTasitIncluedFiles( project );
		AVValueItem[] items = new AVValueItem[files.length];
		for (int i = 0; i < files.length ; i++) {
			// Each file name serves as both the shown label and the stored value.
			items[i] = new ValueItem( files[i], files[i] );
		}
		setItems(items);
		// Items are set before the superclass update so that it matches the attribute value
		// against the fresh list.
		super.update(selection);
	}
	
	private IProject getProject(){
		XMLDocument doc = (XMLDocument)getDocument();
		// Any missing link from document to base location means no project; the later calls would
		// otherwise fail on null.
		if (doc == null || doc.getModel() == null || doc.getModel().getBaseLocation() == null) {
			return null;
		}
		String url = doc.getModel().getBaseLocation();
		// The base location is treated as a file-system path; a location outside the workspace
		// gives a null file and so a null project.
		IFile file = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation( new Path(url) );
		return (file == null) ? null : file.getProject();
	}
	

}
