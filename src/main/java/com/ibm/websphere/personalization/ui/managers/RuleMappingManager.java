package com.ibm.websphere.personalization.ui.managers;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.resources.Resource;
import com.ibm.websphere.personalization.ui.IArtifact;
import com.ibm.websphere.personalization.ui.PersonalizationAuthoringException;
import com.ibm.websphere.personalization.ui.PznContext;
import com.ibm.websphere.personalization.ui.PznUiConstants;
import com.ibm.websphere.personalization.ui.campaigns.Campaign;
import com.ibm.websphere.personalization.ui.campaigns.RuleMapping;
import com.ibm.websphere.personalization.ui.utils.PznUtility;

import java.util.Date;

/**
 * Manages rule spot mapping resources. A RuleMapping resource maps a rule resource 
 * to a content spot resource.   
 */
public class RuleMappingManager extends AbstractPznManagedArtifactManager {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    private static final Logger log = LogFactory.getLog(RuleMappingManager.class);


    /**
     * Validate the rule resorce of type RuleMapping. 
     * For a mapping in a campaign the content spot path and the rule path are required
     * (at most 240 characters each), the start must lie before the stop, and both must
     * lie within the campaign's period. A mapping of a content spot must be the default mapping.
     * 
     * @param bean resource to be checked
     * @param context the request context
     * @throws PersonalizationAuthoringException for invalid property
     */
	public void validate(IArtifact bean, PznContext context) throws PersonalizationAuthoringException {
        
		// The cast comes first, so a bean of another type fails with ClassCastException before any
		// check.
		RuleMapping mapping = (RuleMapping) bean;

        //RuleMappings at the Campaign level are special
        if (mapping.isParentCampaign()) {
    		// Campaign-level mappings go through performCommonResourceValidation instead of
    		// super.validate.
    		performCommonResourceValidation(bean, context);
            
            // Reading the parent is only reached once isParentCampaign() is true. Its start and
            // stop bound the mapping's period below.
            Campaign parent = mapping.getParentCampaign();
            
            String invalidProperty = null;
    
            //required
            invalidProperty = mapping.getContentSpotPath();
            if (invalidProperty == null || invalidProperty.trim().length() == 0) {
                throw new PersonalizationAuthoringException("WRN_RULE_MAPPING_SPOTNAME_REQUIRED", new String [] {}, context.getLocale());
            }
            if (invalidProperty != null && invalidProperty.length() > 240) {
                throw new PersonalizationAuthoringException("ERR_CONTENT_SPOT_PATH_TOO_LONG", null, context.getLocale());
            }
    
            //required
            invalidProperty = mapping.getRulePath();
            if (invalidProperty == null || invalidProperty.trim().length() == 0) {
                throw new PersonalizationAuthoringException("WRN_RULE_NAMETYPE_REQUIRED", new String [] {}, context.getLocale());
            }
            if (invalidProperty != null && invalidProperty.length() > 240) {
                throw new PersonalizationAuthoringException("ERR_RULE_PATH_TOO_LONG", null, context.getLocale());
            }
            
            //start before stop, both within the campaign's period
            if (!mapping.getStart().before(mapping.getStop())) {
                // The comparison is strict, so a mapping whose start equals its stop is rejected.
                // The message arguments are stop first, then start.
                throw new PersonalizationAuthoringException("WRN_INVALID_RULEMAPPING_START3", new String [] {mapping.getStop().toString() ,mapping.getStart().toString()}, context.getLocale());
            }
            if (mapping.getStart().before(parent.getStart())) {
                // The bounds are inclusive: a mapping that starts exactly at the campaign start,
                // or stops exactly at its stop, passes.
                throw new PersonalizationAuthoringException("WRN_INVALID_RULEMAPPING_START1", new String [] {mapping.getStart().toString(), parent.getStart().toString()}, context.getLocale());
            }
            if (mapping.getStop().after(parent.getStop())) {
                throw new PersonalizationAuthoringException("WRN_INVALID_RULEMAPPING_STOP", new String [] {mapping.getStop().toString(), parent.getStop().toString() }, context.getLocale());
            }
        } else if (mapping.isParentContentSpot()) {
            // Content spot mappings skip the path and date checks; only the resource name is
            // checked.
            performDefaultSpotResourceValidation(mapping, context);
        } else {
            //bean has no parent
            throw new PersonalizationAuthoringException("ERR_NO_PARENT_CAMPAIGN", null, context.getLocale());
        }

	}
    
    /**
     * Validates default content spot 
     * 
     * @param bean resource to be checked
     * @param context request context
     * @throws PersonalizationAuthoringException
     */
    protected void performDefaultSpotResourceValidation(RuleMapping bean, PznContext context) throws PersonalizationAuthoringException {
        
        if (log.isEntryExitEnabled()) {
            log.entering(RuleMappingManager.class.getName(),
                "performDefaultSpotResourceValidation",
                new Object [] {bean,context});
        }
        
        String resourceName = bean.getResourceName();
        // The comparison starts from the literal, so a null resource name fails with
        // ERR_INVALID_NAME instead of a NullPointerException.
        if (!"ibmpersonalization:defaultRuleMapping".equals(resourceName)) {
            throw new PersonalizationAuthoringException("ERR_INVALID_NAME", new String [] {}, context.getLocale());
        }
        
        if (log.isEntryExitEnabled()) {
            log.exiting(RuleMappingManager.class.getName(),
                "performDefaultSpotResourceValidation");
        }
        
    }


    protected String getDefaultObjectName(PznContext context) {
        return context.getCoreBundle().getString("defaultResourceName.ruleSpotMapping");
    }

    protected IArtifact createNewObject(String id, PznContext context) throws PersonalizationAuthoringException {
        RuleMapping mapping = new RuleMapping(id, context);

        updateCommonProperties(mapping, context);

        if (mapping.isParentCampaign()) {
            Campaign parent = mapping.getParentCampaign();
            // A new campaign mapping takes the campaign's full period, so it passes the period
            // checks in validate from the start.
            mapping.setStart(parent.getStart());
            mapping.setStop(parent.getStop());
        } else if (mapping.isParentContentSpot()) {
            //a content spot's mapping is not limited in time
            mapping.setStart(new Date(0l));
            // Zero and Long.MAX_VALUE give the widest Date range. Content spot mappings are never
            // date-checked in validate.
            mapping.setStop(new Date(Long.MAX_VALUE));
        } else {
            //bean has no parent
            throw new PersonalizationAuthoringException("ERR_NO_PARENT_CAMPAIGN", null, context.getLocale());
        }
        mapping.setSplit(100l);

        mapping.setRulePath("");
        mapping.setRuleUuid("");
        mapping.setContentSpotPath("");
        mapping.setContentSpotUuid("");
        // This is the same default type that getAllCollectionsByClass in ResourceCollectionManager
        // uses for an empty resource class.
        mapping.setOutputType(PznUiConstants.DEFAULT_CONTENT_SPOT_TYPE);

        return mapping;
    }

    protected IArtifact createObject(Resource resource, PznContext context) throws PersonalizationAuthoringException {
        RuleMapping mapping = new RuleMapping(resource,context);
        // Stored mappings with neither kind of parent are rejected when loaded, with the same
        // error as createNewObject.
        if (mapping.isParentCampaign() || mapping.isParentContentSpot()) {
            return mapping;
        } else {
            //bean has no parent
            throw new PersonalizationAuthoringException("ERR_NO_PARENT_CAMPAIGN", null, context.getLocale());
        }
    }

    /*
     * Builds a path below basePath with a random id that no resource uses yet.
     */
    protected String getNewDefaultPath(String basePath, PznContext context) {
        if (log.isEntryExitEnabled()) {
            log.entering(RuleMappingManager.class.getName(),
                "getNewDefaultPath",
                new Object [] {basePath,context});
        }

        boolean fDone = false;
        String result = null;
        while (!fDone) {
            // There is no limit on attempts. Each try costs one resourceExists lookup, and the
            // loop ends only when a path is free.
            result = PznUtility.combinePaths(basePath, PznUtility.getRandomId());
            if (!resourceExists(result, context)) {
                fDone = true;
            }
        }

        if (log.isEntryExitEnabled()) {
            log.exiting(RuleMappingManager.class.getName(),
                "getNewDefaultPath",
                result);
        }
        return result;
    }

    
    
}
