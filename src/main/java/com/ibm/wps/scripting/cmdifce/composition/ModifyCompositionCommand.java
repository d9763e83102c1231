/*
 * Changes an existing composition: markups, active and all-portlets-allowed flags, skin, theme,
 * URLs, sharing and parameters, each through its own setter.
 */
package com.ibm.wps.scripting.cmdifce.composition;

public interface ModifyCompositionCommand extends CompositionCommand
{
	/***************************
	 * Interface methods
	 **************************/	
	void	setMarkups(java.util.Set markups);
	
	void	setActiveFlag(boolean activeFlag);
	void	setAllPortletAllowedFlag(boolean allowAllPortlet);

	/**
	 * Skin and theme each come as a pair: a setter for an ObjectID and a boolean remove flag.
	 */
	void	setRemoveSkin(boolean	removeSkin);
	void	setSkin(com.ibm.portal.ObjectID contentSkinId);	

	/**
	 * Here the first argument is named key, where CreateCompositionCommand's URL setters take a
	 * title.
	 */
	void	setExternalURL(String key, String newURL);
	void	setInternalURL(String key, String newURI);
	
	void	setShared(boolean flag);
	
	void	setParameter(String paramName, String paramValue);
	
	void	setParameters(java.util.Map parameters);
	
	/**
	 * Parameter removal mirrors setParameter and setParameters, taking a name and value pair or a
	 * Map.
	 */
	void	removeParameter(String paramName, String paramValue);
	
	void	removeParameters(java.util.Map parameters);
	
	void	setRemoveTheme(boolean	removeTheme);
	void	setTheme(com.ibm.portal.ObjectID themeId);
}
