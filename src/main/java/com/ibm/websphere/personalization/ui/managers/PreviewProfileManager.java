/*
 * Manages preview profiles, each pairing a resource collection referenced by UUID with an optional
 * profile id. Validation checks that the collection exists and is currently available, then uses
 * the collection kind to decide whether the profile id is required or cleared. New profiles start
 * with an empty collection UUID, so they fail validation until one is set. Listing goes through
 * the repository manager for the ibmpersonalization:previewProfile node type.
 */
package com.ibm.websphere.personalization.ui.managers;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.resources.Resource;
import com.ibm.websphere.personalization.ui.IArtifact;
import com.ibm.websphere.personalization.ui.PersonalizationAuthoringException;
import com.ibm.websphere.personalization.ui.PznContext;
import com.ibm.websphere.personalization.ui.preview.PreviewProfile;
import com.ibm.websphere.personalization.ui.resources.model.ResourceCollection;
import com.ibm.websphere.personalization.ui.utils.PznUtility;

import java.util.Enumeration;
import java.util.List;

public class PreviewProfileManager extends AbstractPznManagedArtifactManager {
    private static final Logger log = LogFactory.getLog(PreviewProfileManager.class);

    /**
     * Checks run in this order: the inherited validation, a non-blank UUID, a length of at most
     * 240, a lookup in the resource collection manager, availability, and finally the profile id
     * rule. For example, a UUID of only spaces throws ERR_INVALID_COLLECTION with an empty
     * argument, while an unknown UUID throws the same key with the UUID as its argument.
     */
    public void validate(IArtifact bean, PznContext pznContext) throws PersonalizationAuthoringException {
        if(log.isEntryExitEnabled()){
            log.entering(PreviewProfileManager.class.getName(),"validate",new Object[]{bean,pznContext});
        }
        PreviewProfile profile = (PreviewProfile)bean;
        super.validate(bean, pznContext);
        /* check for valid user collection type */
        String userCollectionUuid = profile.getProfileCollectionUuid();
        if (userCollectionUuid == null || userCollectionUuid.trim().length()==0) {
            throw new PersonalizationAuthoringException("ERR_INVALID_COLLECTION", new String[] { "" }, pznContext.getLocale());
        }
        if (userCollectionUuid != null && userCollectionUuid.length() > 240) {
            throw new PersonalizationAuthoringException("ERR_UNKNOWN", null, pznContext.getLocale());
        } else {
            // Both a missing collection and one whose current resource is unavailable report the
            // same error key.
            ResourceCollectionManager mgr = ManagerProvider.getResourceCollectionManager(pznContext);
            ResourceCollection coll = (ResourceCollection)mgr.getByUuid(userCollectionUuid, pznContext);
            if (coll == null) {
                throw new PersonalizationAuthoringException("ERR_INVALID_COLLECTION", new String[] { userCollectionUuid }, pznContext.getLocale());
            } else if (!coll.isCurrentResourceAvailable()) {
                throw new PersonalizationAuthoringException("ERR_INVALID_COLLECTION", new String[] { userCollectionUuid }, pznContext.getLocale());
            } else {
                /* predefined collection type */
                if (coll.isCmPredefinedType()) {
                    // Validation itself changes the bean here, since the profile id is cleared
                    // instead of checked.
                    profile.setProfileId(null);
                }
                // profile is entered as text
                else {
                    // For any other collection, a null or blank profile id fails with
                    // ERR_PREVIEWPROFILE_EMPTYNAME.
                    String profId = profile.getProfileId();
                    if (profId == null || profId.trim().length() == 0) {
                        throw new PersonalizationAuthoringException("ERR_PREVIEWPROFILE_EMPTYNAME", new String[] {}, pznContext.getLocale());                                    
                    }        
                }        
            }
        }
        if(log.isEntryExitEnabled()){
            log.exiting(PreviewProfileManager.class.getName(),"validate");
        }
    }

    protected String getDefaultObjectName(PznContext pznContext) {
        return pznContext.getCoreBundle().getString("defaultResourceName.previewProfile");
    }

    /**
     * Profile id, contents and preview object start as null and the collection UUID as empty, so
     * the profile must be completed before validate accepts it.
     */
    protected IArtifact createNewObject(String path, PznContext pznContext) {
        PreviewProfile previewProfile = new PreviewProfile(path, pznContext);
        updateCommonProperties(previewProfile, pznContext);
        
        previewProfile.setProfileId(null);
        previewProfile.setProfileCollectionUuid("");
        previewProfile.setContents(null);
        previewProfile.setPreviewObject(null);
        return previewProfile;
    }

    protected IArtifact createObject(Resource resource, PznContext pznContext) throws PersonalizationAuthoringException {
        return new PreviewProfile(resource, pznContext);
    }

    /**
     * Returns all stored preview profiles as a typed array, which is empty when none exist.
     */
    public PreviewProfile[] getAllPreviewProfiles(PznContext pznContext) throws PersonalizationAuthoringException {
        Enumeration enumResources = PznUtility.getRepositoryManager(pznContext, "ibmpersonalization:previewProfile")
                .findAllResources(pznContext.getRequestContext());
        List list = createObjects(enumResources, pznContext);
        return (PreviewProfile[])list.toArray(new PreviewProfile[list.size()]);
    }
}
