/*
 * Validates, creates and lists publish targets kept as repository resources, on top of the shared
 * artifact-manager base class. Validation adds one rule to the base checks: the target URL must
 * parse as a java.net.URL. New targets start with an empty URL, no workspace and smart delete
 * enabled. The listing method loads every resource of the publish-target type and converts each
 * one into a typed array.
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

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724S31, © Copyright Example Corp. 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	/**
	 * The base checks run before the cast here, unlike the preview-profile manager.
	 */
	public void validate(IArtifact bean, PznContext context) throws PersonalizationAuthoringException {
		super.validate(bean, context);
		PublishTarget target = (PublishTarget)bean;
		try {
			new URL(target.getTargetUrl());
		} catch (MalformedURLException mue){
			throw new PersonalizationAuthoringException("ERR_INVALID_TARGET_URL", null, context.getLocale());
		}
	}
	
	protected String getDefaultObjectName(PznContext context) {
		return context.getCoreBundle().getString("defaultResourceName.publishTarget");
	}

	protected IArtifact createNewObject(String path, PznContext context) throws PersonalizationAuthoringException {
		PublishTarget target = new PublishTarget(path, context);
		updateCommonProperties(target, context);
		// An empty URL fails the parse in validate, so a new target cannot pass until a real URL
		// is set.
		target.setTargetUrl("");
		target.setTargetWorkspace(null);
		target.setSmartDelete(true);
		return target;
	}
	
	protected IArtifact createObject(Resource resource, PznContext context) throws PersonalizationAuthoringException {
		return new PublishTarget(resource, context);
	}

	public PublishTarget[] getAllPublishTargets(PznContext context) throws PersonalizationAuthoringException{
		Enumeration enumResources = PznUtility.getRepositoryManager(context, "ibmpersonalization:publishTarget").findAllResources(context.getRequestContext());
		List list = createObjects(enumResources, context);
		// The typed array passed to toArray fixes the element type; a list element that is not a
		// PublishTarget would raise ArrayStoreException.
		PublishTarget [] targets = (PublishTarget [])list.toArray(new PublishTarget[list.size()]);		
		return targets;
	}
}
