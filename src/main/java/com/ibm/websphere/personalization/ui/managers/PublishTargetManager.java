/*
 * Manages publish targets, each holding a target URL, a workspace and a smart delete flag.
 * Validation requires the target URL to parse as a java.net.URL. Creation and listing use the same
 * factory hooks as the other managers, with the ibmpersonalization:publishTarget node type.
 */
package com.ibm.websphere.personalization.ui.managers;

import com.ibm.websphere.personalization.resources.Resource;
import com.ibm.websphere.personalization.ui.IArtifact;
import com.ibm.websphere.personalization.ui.PersonalizationAuthoringException;
import com.ibm.websphere.personalization.ui.PznContext;
import com.ibm.websphere.personalization.ui.publish.PublishTarget;
import com.ibm.websphere.personalization.ui.utils.PznUtility;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.List;

public class PublishTargetManager extends AbstractPznManagedArtifactManager {
    
    
    /**
     * Only the URL syntax is checked: the URL object is built and thrown away, and no connection
     * is opened. The empty URL of a new target fails here with ERR_INVALID_TARGET_URL, as does a
     * string without a protocol, such as a bare host name.
     */
    public void validate(IArtifact bean, PznContext pznContext) throws PersonalizationAuthoringException {
        super.validate(bean, pznContext);
        PublishTarget target = (PublishTarget)bean;
        try {
            new URL(target.getTargetUrl());
        } catch (MalformedURLException e) {
            throw new PersonalizationAuthoringException("ERR_INVALID_TARGET_URL", null, pznContext.getLocale());
        }
    }

	protected String getDefaultObjectName(PznContext pznContext) {
		return pznContext.getCoreBundle().getString("defaultResourceName.publishTarget");
	}
	
	/**
	 * New targets start with an empty URL, no workspace and smart delete turned on, so they need a
	 * URL before they pass validation.
	 */
	protected IArtifact createNewObject(String path, PznContext pznContext) throws PersonalizationAuthoringException {
		PublishTarget pubTarget = new PublishTarget(path, pznContext);
		updateCommonProperties(pubTarget, pznContext);
		pubTarget.setTargetUrl("");
		pubTarget.setTargetWorkspace(null);
		pubTarget.setSmartDelete(true);
		return pubTarget;
	}

	protected IArtifact createObject(Resource resource, PznContext pznContext) throws PersonalizationAuthoringException {
		return new PublishTarget(resource, pznContext);
	}
	
	/**
	 * Returns all stored publish targets as a typed array, which is empty when the repository
	 * holds none.
	 */
	public PublishTarget[] getAllPublishTargets(PznContext pznContext) throws PersonalizationAuthoringException {
	    Enumeration enumResources = PznUtility.getRepositoryManager(pznContext, "ibmpersonalization:publishTarget")
	            .findAllResources(pznContext.getRequestContext());
	    List list = createObjects(enumResources, pznContext);
	    return (PublishTarget[])list.toArray(new PublishTarget[list.size()]);
	}
}
