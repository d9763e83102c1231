package com.ibm.websphere.personalization.preview;

import com.ibm.websphere.personalization.PznPortletRequestObjectInterface;

import java.util.Date;

/**
 * IPreviewState describes the state of a preview: its time, user profile,
 * originator and arbitrary preview values.
 */
public interface IPreviewState
{

	public static final String COPYRIGHT =
		"Licensed Materials - Property of Examplesoft, "
			+ "5724-E76 and 5724-E77,"
			+ " (C) Copyright Examplesoft Corp. 2001, 2004"
			+ " - All Rights reserved. US Government Users"
			+ " Restricted Rights - Use, duplication or disclosure"
			+ " restricted by GSA ADP Schedule Contract with Examplesoft"
			+ " Corp.";

	/**
	 * These are key names rather than values. Interface constants are implicitly static and final
	 * and are shared by every implementer, so renaming a value changes the key, and anything
	 * stored under the old name is no longer found.
	 */
	public static final String PREVIEW_MODE = "WCMPreviewMode";
	/**
	 * The string keys follow one pattern: the WCM prefix, the kind of item, then String. They are
	 * kept apart from the pzn-prefixed names in PConstants.
	 */
	public static final String NORMAL_VIEW_STRING_KEY = "WCMNormalViewString";
	public static final String CAMPAIGN_STRING_KEY = "WCMCampaignString";
	public static final String RULE_STRING_KEY = "WCMRuleString";
	public static final String CONTENT_SPOT_STRING_KEY =
		"WCMContentSpotString";
	/**
	 * getPreviewTime returns the currently set preview time.
	 *
	 * @return         preview time
	 * @see            Date
	 */
	public Date getPreviewTime();

	/**
	 * getUserProfile returns the UserProfile associated with this preview state.
	 *
	 * @return         UserProfile
	 * @see            UserProfile
	 */
	public UserProfile getUserProfile();

	/**
	 * getOriginatorHost returns the host on which the screen that previewing is originated.
	 *
	 * @return         host value as a string
	 */
	public String getOriginatorHost();

	/**
	 * getOriginatorPort returns the port for the server from which the screen that
	 * previewing is originated.
	 *
	 * @return         port as a string
	 */
	public String getOriginatorPort();

	/**
	 * getOriginatorScheme returns the HTTP scheme of the server from which the screen that
	 * previewing is originated.
	 *
	 * @return         scheme
	 */
	public String getOriginatorScheme();

	/**
	 * getOriginatorContextPath returns the context path of the servlet from which the screen
	 * that previewing is originated.
	 *
	 * @return         context path as a string
	 */
	public String getOriginatorContextPath();

	/**
	 * setPreviewTime sets the preview time to be associated with this preview state.
	 *
	 * @param          previewTime previewTime
	 * @see            Date
	 */
	public void setPreviewTime(Date previewTime);

	/**
	 * setUserProfile sets the UserProfile in this preview state.
	 *
	 * @param          userProfile userProfile
	 * @see            UserProfile
	 */
	public void setUserProfile(UserProfile userProfile);

	/**
	 * sets the host name for the machine on which the screen which is being previewed
	 * is originated.
	 *
	 * @param          originatorHost host
	 */
	public void setOriginatorHost(String originatorHost);

	/**
	 * sets the port number for the machine on which the screen which is being previewed
	 * is originated.
	 *
	 * @param          originatorPort port
	 */
	public void setOriginatorPort(String originatorPort);

	/**
	 * sets the HTTP scheme for the machine on which the screen which is being previewed
	 * is originated.
	 *
	 * @param          originatorScheme scheme
	 */
	public void setOriginatorScheme(String originatorScheme);

	/**
	 * sets the context path for the servlet from which the screen which is being previewed
	 * is originated.
	 *
	 * @param          originatorContextPath context path
	 */
	public void setOriginatorContextPath(String originatorContextPath);

	/**
	 * returns an arbitrary parameter associated with this preview state, or null, if none
	 * is present.
	 *
	 * @param          key key
	 */
	public Object getPreviewValue(String key);

	/**
	 * sets an arbitrary parameter associated with this preview state.
	 *
	 * @param          key key
	 * @param          value value
	 */
	public void setPreviewValue(String key, Object value);

	/**
	 * removes an arbitrary parameter associated with this preview state. Note: does not
	 * return the previous value.
	 *
	 * @param          key key
	 */
	public void removePreviewValue(String key);

	/**
	 * getContextId returns the current context ID.
	 *
	 * @return         context id
	 */
	public String getContextId();

	/**
	 * setContextId sets the current context ID.
	 *
	 * @param          contextId the context id
	 */
	public void setContextId(String contextId);

	/**
	 * getPortletRequestObjectInterface returns the portlet request object interface
	 * associated with this preview state.
	 *
	 * @return         portlet interface
	 */
	public PznPortletRequestObjectInterface getPortletRequestObjectInterface();

	/**
	 * setPortletRequestObjectInterface sets the portlet request object interface
	 * associated with this preview state.
	 *
	 * @param          request the portlet request object interface
	 */
	public void setPortletRequestObjectInterface(PznPortletRequestObjectInterface request);

}
