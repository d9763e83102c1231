/*
 * Validates, creates and lists preview profiles stored as repository resources, building on the
 * shared artifact-manager base class. Validation runs the base checks and then requires a
 * non-blank profile UUID of at most 240 characters. That UUID is resolved, through managers
 * obtained from ManagerProvider, to either a resource collection or an application object,
 * depending on the profile's type. New profiles start with a blank UUID, so they fail validation
 * until one is set. Entry and exit tracing names the class through a lazily resolved static Class
 * field.
 */
package com.ibm.websphere.personalization.ui.managers;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.resources.Resource;
import com.ibm.websphere.personalization.ui.IArtifact;
import com.ibm.websphere.personalization.ui.PersonalizationAuthoringException;
import com.ibm.websphere.personalization.ui.PznContext;
import com.ibm.websphere.personalization.ui.preview.PreviewProfile;
import com.ibm.websphere.personalization.ui.resources.model.ApplicationObject;
import com.ibm.websphere.personalization.ui.resources.model.ResourceCollection;
import com.ibm.websphere.personalization.ui.utils.PznUtility;

import java.util.Enumeration;
import java.util.List;

public class PreviewProfileManager extends AbstractPznManagedArtifactManager {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724S31, © Copyright Example Corp. 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	/**
	 * Each failure is reported as a PersonalizationAuthoringException whose message key and
	 * arguments are resolved in the context's locale.
	 */
	public void validate(IArtifact bean, PznContext pznContext) throws PersonalizationAuthoringException {
		if (log.isEntryExitEnabled())
			log.entering((previewProfileManagerClass == null ? (previewProfileManagerClass = classForName("com.ibm.websphere.personalization.ui.managers.PreviewProfileManager")) : previewProfileManagerClass).getName(), "validate", new Object[] { bean, pznContext });
		

		// The cast comes before the base validation, so a bean that is not a PreviewProfile fails
		// with ClassCastException before any base check runs.
		PreviewProfile profile = (PreviewProfile)bean;
		super.validate(bean, pznContext);
		String profileCollectionName = profile.getProfileUuid();
		// A value made only of whitespace counts as blank: "   " trims to length 0 and takes the
		// else branch, which throws ERR_INVALID_COLLECTION with an empty-string argument.
		if (profileCollectionName != null && profileCollectionName.trim().length() != 0) {

			// The limit is applied to the untrimmed string, so a 241-character UUID fails with
			// ERR_UNKNOWN even if some of its characters are spaces.
			if (profileCollectionName != null && profileCollectionName.length() > 240){
				throw new PersonalizationAuthoringException(
						"ERR_UNKNOWN", null,
						pznContext.getLocale());
			}

			String profileType =  profile.getType();
			// Only the two type strings shown get a lookup; a profile with any other type passes
			// once the UUID checks succeed.
			if ("resourceCollection".equals(profileType)){
				ResourceCollectionManager manager = ManagerProvider.getResourceCollectionManager(pznContext);
				ResourceCollection collection = (ResourceCollection)manager.getByUuid(profileCollectionName, pznContext);
				if (collection == null){
					throw new PersonalizationAuthoringException("ERR_INVALID_COLLECTION", new String[]{profileCollectionName},pznContext.getLocale());
				}
				// Finding the collection is not enough; it must also report that its current
				// resource is available, or the same invalid-collection error is thrown.
				if (!collection.isCurrentResourceAvailable())
					throw new PersonalizationAuthoringException("ERR_INVALID_COLLECTION", new String[]{profileCollectionName}, pznContext.getLocale());

				// Collections of predefined type "cmrc" have their profile id cleared during
				// validation, so validating also modifies the bean. Every other collection needs a
				// non-blank profile id.
				if ("cmrc".equals(collection.getPredefinedType())){
					profile.setProfileId(null);
				} else {
					String profileId = profile.getProfileId();
					if (profileId == null || profileId.trim().length() == 0){
						throw new PersonalizationAuthoringException("ERR_PREVIEWPROFILE_EMPTYNAME", new String[0], pznContext.getLocale());
					}
				}
			} else if ("appobject".equals(profileType)) {
				ApplicationObjectManager manager = ManagerProvider.getApplicationObjectManager(pznContext);
				ApplicationObject appObj = (ApplicationObject)manager.getByUuid(profileCollectionName, pznContext);
				if (appObj == null){
					throw new PersonalizationAuthoringException("ERR_INVALID_APPLICATION_OBJECT", new String[]{profileCollectionName},pznContext.getLocale());
				}
			}


			// Exit is traced only on the successful path; any thrown exception leaves the method
			// without an exit record.
			if (log.isEntryExitEnabled())
				log.exiting((previewProfileManagerClass == null ? (previewProfileManagerClass = classForName("com.ibm.websphere.personalization.ui.managers.PreviewProfileManager")) : previewProfileManagerClass).getName(), "validate");

		} else {
			throw new PersonalizationAuthoringException("ERR_INVALID_COLLECTION", new String[]{""}, pznContext.getLocale());

		}

	}

	protected String getDefaultObjectName(PznContext context) {
		return context.getCoreBundle().getString("defaultResourceName.previewProfile");
	}

	protected IArtifact createNewObject(String path, PznContext context) {
		PreviewProfile profile = new PreviewProfile(path, context);
		updateCommonProperties(profile, context);
		profile.setProfileId(null);
		// The empty UUID is the state that validate rejects, so a caller must assign a collection
		// or object UUID before the new profile can pass.
		profile.setProfileUuid("");
		profile.setContents(null);
		profile.setPreviewObject(null);
		return profile;
	}

	protected IArtifact createObject(Resource resource, PznContext context) throws PersonalizationAuthoringException {
		PreviewProfile profile = new PreviewProfile(resource, context);
		return profile;
	}

	public PreviewProfile[] getAllPreviewProfiles(PznContext context) throws PersonalizationAuthoringException{
		Enumeration enumResources = PznUtility.getRepositoryManager(context, "ibmpersonalization:previewProfile").findAllResources(context.getRequestContext());
		List list = createObjects(enumResources, context);
		// The typed target array makes toArray store PreviewProfile elements; a list element of
		// another type would raise ArrayStoreException.
		PreviewProfile [] targets = (PreviewProfile [])list.toArray(new PreviewProfile[list.size()]);
		return targets;
	}	
	
	/**
	 * Turns the checked ClassNotFoundException into an Error, so the lookup can be used inside
	 * field initializers and expressions that declare no exceptions.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	
	/**
	 * The Class field declared below has no initializer, so it stays null until this expression
	 * assigns it, and that assignment is not overwritten later during class initialization.
	 */
	private static final Logger log = LogFactory.getLog(PreviewProfileManager.previewProfileManagerClass == null ? PreviewProfileManager.previewProfileManagerClass = classForName("com.ibm.websphere.personalization.ui.managers.PreviewProfileManager") : PreviewProfileManager.previewProfileManagerClass);
	static Class previewProfileManagerClass;	
}
