/*
 * Folder artifact kept in the content repository under the icm:folder node type, with its display
 * name stored in the icm:name resource property. Reading a missing name gives an empty string
 * rather than null, and each sync preparation overwrites that property from the resource name.
 */
package com.ibm.websphere.personalization.ui.managers;

import com.ibm.websphere.personalization.resources.Resource;
import com.ibm.websphere.personalization.ui.PersonalizationAuthoringException;
import com.ibm.websphere.personalization.ui.PznContext;

public class Folder extends AbstractCmManagedArtifact {
    
    
    public Folder(String path, PznContext pznContext) {
		super(path, pznContext);
	}

	public Folder(Resource resource, PznContext pznContext) {
		super(resource, pznContext);
	}
	
	public String getResourceNodeType() {
		return NODE_TYPE;
	}

	public String getFolderName() {
		String folderName = (String)getResource().get(NAME_CM_PROP_NAME);
		if (folderName == null) {
			folderName = "";
		}
		return folderName;
	}
	
	private void setFolderName(String folderName) {
		getResource().put(NAME_CM_PROP_NAME, folderName);
	}

	/**
	 * Codes 1, 2 and 3 map to the folder save, already-exists and add message keys; any other code
	 * falls back to ERR_UNKNOWN.
	 */
	public String getErrorTextKey(int errorCode) {
		switch (errorCode) {
		case 1:
			return "ERR_FOLDER_SAVE";
		case 2:
			return "ERR_FOLDER_EXISTS";
		case 3:
			return "ERR_FOLDER_ADD";
		default:
			return "ERR_UNKNOWN";
		}
	}
    /**
     * The parent preparation runs before the name property is copied from getResourceName.
     */
    public void prepareForSync() throws PersonalizationAuthoringException {
        super.prepareForSync();
        setFolderName(getResourceName());
    }

    public static final String NODE_TYPE="icm:folder";
	public static final String NAME_CM_PROP_NAME="icm:name";
}
