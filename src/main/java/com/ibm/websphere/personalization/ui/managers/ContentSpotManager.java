/*
 * Manages content spot artifacts on top of the shared personalization artifact manager. It
 * supplies the hooks that build a ContentSpot either fresh from a path or from a stored repository
 * resource. It extends validation with length checks on the spot's default rule mapping, and saves
 * a spot together with that mapping inside one transaction. Listing goes through the repository
 * manager for the ibmpersonalization:contentSpot node type, and the inherited createObjects turns
 * the resulting resources into ContentSpot objects.
 */
package com.ibm.websphere.personalization.ui.managers;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.resources.Resource;
import com.ibm.websphere.personalization.ui.IArtifact;
import com.ibm.websphere.personalization.ui.PersonalizationAuthoringException;
import com.ibm.websphere.personalization.ui.PznContext;
import com.ibm.websphere.personalization.ui.PznUiConstants;
import com.ibm.websphere.personalization.ui.campaigns.RuleMapping;
import com.ibm.websphere.personalization.ui.spots.ContentSpot;
import com.ibm.websphere.personalization.ui.utils.PznUtility;
import com.ibm.websphere.personalization.ui.utils.Transaction;

import java.util.Enumeration;
import java.util.List;

public class ContentSpotManager extends AbstractPznManagedArtifactManager {
    
    
    /**
     * Runs the inherited checks first, then rejects a default rule mapping whose content spot path
     * or rule path is longer than 240 characters; a 240-character path passes and a 241-character
     * one fails. A null mapping or a null path skips the matching check.
     */
    public void validate(IArtifact bean, PznContext pznContext) throws PersonalizationAuthoringException {
        super.validate(bean, pznContext);
        ContentSpot spot = (ContentSpot)bean;
        RuleMapping map = spot.getDefaultRuleMapping();
        if (map != null) {
            if (map.getContentSpotPath() != null && map.getContentSpotPath().length() > 240) {
                throw new PersonalizationAuthoringException("ERR_CONTENT_SPOT_PATH_TOO_LONG", null, pznContext.getLocale());
            }
            if (map.getRulePath() != null && map.getRulePath().length() > 240) {
                throw new PersonalizationAuthoringException("ERR_RULE_PATH_TOO_LONG", null, pznContext.getLocale());
            }
        }
    }

	/**
	 * The default name is a localized string read from the core bundle, not a fixed literal.
	 */
	protected String getDefaultObjectName(PznContext pznContext) {
		return pznContext.getCoreBundle().getString("defaultResourceName.contentSpot");
	}
	/**
	 * Builds an unsaved spot at the given path, fills the shared properties and gives it the
	 * default output type, the same value getOutputTypeForContentSpot reports when no spot exists.
	 */
	protected IArtifact createNewObject(String path, PznContext pznContext) {
		ContentSpot contentSpot = new ContentSpot(path, pznContext);
		updateCommonProperties(contentSpot, pznContext);
		
		contentSpot.setOutputType(PznUiConstants.DEFAULT_CONTENT_SPOT_TYPE);
		
		return contentSpot;
	}

	/**
	 * Wraps an already stored resource, so no defaults are applied and every value comes from the
	 * resource.
	 */
	protected IArtifact createObject(Resource resource, PznContext pznContext) throws PersonalizationAuthoringException {
		return new ContentSpot(resource, pznContext);
	}

	/**
	 * Loads every content spot resource found for the request context and returns them as a typed
	 * array; an empty repository yields an empty array, not null.
	 */
	public ContentSpot[]  getAllContentSpots(PznContext pznContext) throws PersonalizationAuthoringException {
	    if (log.isEntryExitEnabled())
            log.entering(ContentSpotManager.class.getName(), "getAllContentSpots", new Object[]{pznContext});
	    Enumeration enumResources = PznUtility.getRepositoryManager(pznContext, "ibmpersonalization:contentSpot")
	            .findAllResources(pznContext.getRequestContext());
	    List list = createObjects(enumResources, pznContext);
	    if (log.isEntryExitEnabled())
            log.exiting(getClass().getName(), "getAllContentSpots", list);
	    return (ContentSpot[] ) list.toArray(new ContentSpot[ list.size() ]);
	}
	
	/**
	 * Looks the spot up by path and returns its output type; when no spot exists at that path, the
	 * default content spot type is returned instead of null.
	 */
	public String  getOutputTypeForContentSpot(String name, PznContext pznContext) throws PersonalizationAuthoringException {
	    if (log.isEntryExitEnabled())
            log.entering(ContentSpotManager.class.getName(), "getTypeForContentSpot", new Object[]{name, pznContext});

	    ContentSpot  spot = (ContentSpot)getByPath(name,pznContext);
	    if(spot != null){
		return spot.getOutputType();
	    }
	    else{
		return PznUiConstants.DEFAULT_CONTENT_SPOT_TYPE;
	    }
    }
	
	/**
	 * Saves the spot first and then its default rule mapping, passing fNew as false for the
	 * mapping so it is always saved as an existing object. An authoring exception marks the
	 * transaction rollback-only and is rethrown unchanged. Any runtime exception is logged, marked
	 * rollback-only and rethrown as ERR_UNKNOWN with the original as cause. The finally block
	 * calls commit on every path.
	 */
	public void save(IArtifact object, boolean fNew, PznContext pznContext) throws PersonalizationAuthoringException {
        if (log.isEntryExitEnabled()) {
            log.entering(ContentSpotManager.class.getName(), "save", new Object[]{object, new Boolean(fNew), pznContext});
        }
        Transaction tx = PznUtility.getTransactionWrapper(pznContext);
        try {
            tx.begin();
            ContentSpot spot = (ContentSpot)object;
            // save the content spot
            super.save(object, fNew, pznContext);
            // save the associated rulemapping
            RuleMapping mapping = spot.getDefaultRuleMapping();
            super.save(mapping, false, pznContext);
        } catch (PersonalizationAuthoringException e) {
            tx.setRollbackOnly();
            throw e;
        } catch (RuntimeException e) {
            tx.setRollbackOnly();
            log.error(ContentSpotManager.class.getName(), "save", "", e);
            throw new PersonalizationAuthoringException("ERR_UNKNOWN", null, e, pznContext.getLocale());
        } finally {
            tx.commit();
        }
        if (log.isEntryExitEnabled()) {
            log.exiting(ContentSpotManager.class.getName(), "save", new Object[0]);
        }
    }
	
	/**
	 * Entry and exit calls are guarded by isEntryExitEnabled so their argument arrays are built
	 * only when tracing is on.
	 */
	private static final Logger log = LogFactory.getLog(ContentSpotManager.class);
}
