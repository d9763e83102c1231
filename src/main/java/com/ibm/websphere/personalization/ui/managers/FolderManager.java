/*
 * Supplies the folder hooks for the content repository artifact manager. New folders are built at
 * a path and given the shared common properties. Stored resources are wrapped as Folder objects,
 * and the default name is read from the core resource bundle.
 */
package com.ibm.websphere.personalization.ui.managers;

import com.ibm.websphere.personalization.resources.Resource;
import com.ibm.websphere.personalization.ui.IArtifact;
import com.ibm.websphere.personalization.ui.PersonalizationAuthoringException;
import com.ibm.websphere.personalization.ui.PznContext;

public class FolderManager extends AbstractCmManagedArtifactManager {
    
    
    /**
     * Adds no checks beyond the inherited ones, though the cast still throws ClassCastException
     * for a bean that is not a Folder.
     */
    public void validate(IArtifact bean, PznContext pznContext) throws PersonalizationAuthoringException {
        super.validate(bean, pznContext);
        Folder folder = (Folder)bean;
    }

	protected String getDefaultObjectName(PznContext pznContext) {
		return pznContext.getCoreBundle().getString("defaultResourceName.folder");
	}
	protected IArtifact createNewObject(String path, PznContext pznContext) throws PersonalizationAuthoringException {
		Folder folder = new Folder(path, pznContext);
		updateCommonProperties(folder, pznContext);
		return folder;
	}

	protected IArtifact createObject(Resource resource, PznContext pznContext) throws PersonalizationAuthoringException {
		return new Folder(resource, pznContext);
	}

	
}
