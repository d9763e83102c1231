/*
 * Represents a content spot stored as a repository resource, and manages the single default rule
 * mapping kept at a fixed child path under it. The output type is read from and written to a
 * resource property, falling back to a default when the property is empty. The default rule
 * mapping is loaded lazily from the repository, or built in memory when none exists, and then
 * cached. Renaming or moving the spot re-parents the cached mapping so it stays under the spot's
 * new path. Numeric message codes are translated into error text keys.
 */
package com.ibm.websphere.personalization.ui.spots;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.resources.Resource;
import com.ibm.websphere.personalization.ui.PznContext;
import com.ibm.websphere.personalization.ui.PznUiConstants;
import com.ibm.websphere.personalization.ui.campaigns.RuleMapping;
import com.ibm.websphere.personalization.ui.managers.AbstractPznManagedArtifact;
import com.ibm.websphere.personalization.ui.managers.ManagerProvider;
import com.ibm.websphere.personalization.ui.managers.PznAuthoringRepositoryManager;
import com.ibm.websphere.personalization.ui.managers.RuleMappingManager;
import com.ibm.websphere.personalization.ui.utils.PznUtility;

import java.util.Date;

public class ContentSpot extends AbstractPznManagedArtifact
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	private static final Logger log = LogFactory.getLog(ContentSpot.class);
	
	/** the default rule mapping node relative to this content spot  */
	public static final String DEFAULT_RULE_MAPPING_NAME = "ibmpersonalization:defaultRuleMapping";

	public static final String NODE_TYPE = "ibmpersonalization:contentSpot";
	
  /**
   * the name of the property that indicates the output type 
   */
  public static final String OUTPUT_TYPE_CM_PROP_NAME = "ibmpersonalization:outputType";
  public static final String COLLECTION_TYPE_CM_PROP_NAME = "ibmpersonalization:collectionType";
	
	/**
	 * Cached default mapping: it stays null until getDefaultRuleMapping fills it or the setter
	 * assigns it, and only a non-null value is re-parented when the spot is renamed or moved.
	 */
	private RuleMapping _defaultRuleMapping = null;

	public ContentSpot(String path, PznContext context)
	{
    super(path, context);
	}

  public ContentSpot(Resource resource, PznContext context)
  {
    super(resource, context);
  }

	/**
	 * Returns the node type of content spot resources.
	 */
	public String getResourceNodeType()
	{
		return NODE_TYPE;
	}

  /**
   * A missing property and a blank one are treated alike: a value of "  " trims to length 0, so
   * the default type is returned, and storing "" through setOutputType also reads back as the
   * default.
   */
  public String getOutputType()
  {
    Resource r = getResource();
    String type = (String) r.get(OUTPUT_TYPE_CM_PROP_NAME);
    if (type == null || type.trim().length() == 0)
    {
      type = PznUiConstants.DEFAULT_CONTENT_SPOT_TYPE;
    }
    return type;
  }
  
  public void setOutputType(String outputType)
  {
    Resource r = getResource();
    r.put(OUTPUT_TYPE_CM_PROP_NAME, outputType);
  }
	
	public void setResourceName(String name)
	{
		// The superclass call must come first so that getResourcePath already reflects the new
		// name when the mapping is re-parented below.
		super.setResourceName(name);
		if (_defaultRuleMapping != null)
		{
			_defaultRuleMapping.setResourceParentPath(getResourcePath());
		}
	}

	public void setResourceParentPath(String parentPath)
	{
		// Same ordering as setResourceName: update this spot's path first, then point the mapping
		// at it.
		super.setResourceParentPath(parentPath);
		if (_defaultRuleMapping != null)
		{
			_defaultRuleMapping.setResourceParentPath(getResourcePath());
		}
	}


	/**
	 * Only the first call reaches the repository. Later calls return the cached object without
	 * checking again, even if the stored mapping has since changed.
	 */
	public RuleMapping getDefaultRuleMapping()
	{
		if (_defaultRuleMapping == null)
		{
			if (log.isDebugEnabled()) log.debug("getDefaultRuleMapping", "loading default rule mapping into memory");
	    	PznAuthoringRepositoryManager repMgr = new PznAuthoringRepositoryManager(getPznContext(), "ibmpersonalization:ruleSpotMapping");
	    	// The lookup id is derived from this spot's current path, so a spot whose path has not
	    	// been set yet cannot find its stored mapping.
	    	Resource mappingRes = repMgr.findById(getDefaultMappingPath(), getPznContext().getRequestContext());
		    if (mappingRes != null)
		    {
				if (log.isDebugEnabled()) log.debug("getDefaultRuleMapping", "found resource", mappingRes);
		    	_defaultRuleMapping = new RuleMapping(mappingRes, getPznContext());
		    }
		    else
		    {
				if (log.isDebugEnabled()) log.debug("getDefaultRuleMapping", "creating a new default rule mapping");
		    	// The mapping built here exists only in memory; this method does not save it to
		    	// the repository.
		    	_defaultRuleMapping = createDefaultRuleMapping();
		    }
		}
		return _defaultRuleMapping;
	}
	
	/**
	 * Setter.
	 * There is an assumption that the path to the rule mapping resource is 
	 * the content spot path + default string.
	 * @param mappings the default rule mapping
	 */
	public void setDefaultRuleMapping(RuleMapping mappings)
	{
		_defaultRuleMapping = mappings;				
	}
	
	/**
	 * Builds a mapping with empty spot and rule references, a split of 100 and an active window
	 * from 1 ms after the epoch to Long.MAX_VALUE ms, which in effect covers all dates.
	 */
	protected RuleMapping createDefaultRuleMapping()
	{
    	RuleMappingManager ruleMappingMgr = ManagerProvider.getRuleMappingManager(getPznContext());
    	RuleMapping defMap = new RuleMapping(getDefaultMappingPath(), getPznContext());
    	// The common properties are applied before the explicit defaults below, so any property
    	// both steps set ends up with the value set below.
    	ruleMappingMgr.updateCommonProperties(defMap, getPznContext());
    	defMap.setOutputType(PznUiConstants.DEFAULT_CONTENT_SPOT_TYPE);
        defMap.setContentSpotPath("");
        defMap.setContentSpotUuid("");
        defMap.setRulePath("");
        defMap.setRuleUuid("");
        defMap.setSplit(100L);
    	defMap.setStart(new Date(1L));
    	defMap.setStop(new Date(Long.MAX_VALUE));
        return defMap;
	}
	
	public String getDefaultMappingPath()
	{
		return getDefaultMappingPath(getResourcePath());
	}
  
  /**
   * Static so callers can compute a spot's mapping path from the spot path alone, without building
   * a ContentSpot.
   */
  public static String getDefaultMappingPath(String contentSpotPath)
  {
    return PznUtility.combinePaths(contentSpotPath, DEFAULT_RULE_MAPPING_NAME);
  }
  
  /**
   * Codes 1 to 3 have their own keys. Any other value, including 0 and negative codes, yields
   * ERR_UNKNOWN.
   */
  public String getErrorTextKey(int messageCode)
  {
  	String errorKey;
  	switch (messageCode)
  	{
		case 1:
  		errorKey = "ERR_CONTENTSPOT_SAVE";
  		break;
		case 2:
  		errorKey = "ERR_DUPLICATE_RESOURCE_NAME";
  		break;
		case 3:
  		errorKey = "ERR_CONTENTSPOT_ADD";
  		break;
  	default:
  		errorKey = "ERR_UNKNOWN";
  	}
  	return errorKey;
  	
  }
}
