/*
 * Defines plain string keys with no shared prefix; only the user profile id value begins with
 * "pzn". Since each constant is the key itself, changing a value means entries stored under the
 * old string are no longer found through it.
 */
package com.ibm.websphere.personalization.preview;

/**
 * Keys under which preview handlers and values are stored.
 */
public interface PreviewConstants
{

	public static final String COPYRIGHT =
		"Licensed Materials - Property of Examplesoft, "
			+ "5724-E76 and 5724-E77,"
			+ " (C) Copyright Examplesoft Corp. 2001, 2004"
			+ " - All Rights reserved. US Government Users"
			+ " Restricted Rights - Use, duplication or disclosure"
			+ " restricted by GSA ADP Schedule Contract with Examplesoft"
			+ " Corp.";

	public static final String SPOT_NAME_KEY = "spotName";
	public static final String RULE_MAPPING_ID_KEY = "ruleMappingId";
	/**
	 * The handler keys do not all start with "preview": the rule model and user profile model ones
	 * omit it, so the strings must be used exactly as written.
	 */
	public static final String CAMPAIGN_HANDLER_KEY = "previewCampaignHandler";
	public static final String RULE_MAPPING_HANDLER_KEY =
		"previewRuleMappingHandler";
	public static final String RULE_MODEL_HANDLER_KEY = "ruleModelHandler";
	public static final String USER_PROFILE_MODEL_HANDLER_KEY =
		"userProfileModelHandler";
	public static final String PREVIEW_CRITERIA_MODEL_HANDLER_KEY =
		"previewCriteriaModelHandler";
	public static final String PREVIEW_ATTRIBUTE_SET_MODEL_HANDLER_KEY =
		"previewAttributeSetModelHandler";
	public static final String PREVIEW_ATTRIBUTE_MODEL_HANDLER_KEY =
		"previewAttributeModelHandler";
	public static final String PREVIEW_ATTRIBUTE_TABLE_MODEL_HANDLER_KEY =
		"previewAttributeTableModelHandler";
	public static final String PREVIEW_ATTRIBUTES_KEY = "previewAttributes";
	public static final String PREVIEW_USER_PROFILE_ID_KEY =
		"pznUserProfileId";
}
