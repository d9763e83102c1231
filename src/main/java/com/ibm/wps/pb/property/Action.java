package com.ibm.wps.pb.property;

import com.ibm.wps.pb.service.InvalidPropertyException;

import java.util.Locale;

import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletSettings;

/**
 * Interface that defines a portlet action.
 *
 */
public interface Action {
	/**
	 * Action type which means the action will be processed by the default portlet.
	 */
	public final static int DEFAULT_PORTLET_ACTION = 0x15;

	/**
	 * Action type which means the action will be processed by the simple portlet.
	 */
	public final static int SIMPLE_PORTLET_ACTION = 0x16;

    /**
     * Action type which means the action will be processed through Struts.
     */
    public final static int STRUTS_ACTION = 0x18;

    /**
	 * Get the action name.
	 * @return the action internal name
	 */
	public String getName();                    
	
	/**
	 * Get the action parameters.
	 * @return action parameter array.
	 */
	public Parameter[] getParameters();
    
	/**
	 * Get the action title
     * <br>
	 * @return the action title
	 */
	public String getTitle();
	
	/**
	 * Get the action description
     * <br>
	 * @return description
	 */
	public String getDescription();

	/**
	 * Get the localized action title.
     * <br>
	 * @return return the action title
	 */
	public String getTitle(Locale locale);
	
	/**
	 * Get the localized action description
     * <br>
	 * @return returns the localized action description
	 */
	public String getDescription(Locale locale);

    /**
     * Tests whether this action can be invoked with more than one match.
     * @return a value of TRUE or FALSE
     */
    public boolean isInvocableOnMultipleMatch();

    /**
     * Tests whether this action will be invoked when it has more than one match.
     * @return a value of TRUE or FALSE
     */
    public boolean getInvokeOnMultipleMatch();

    /**
	 * Get the action type.
	 * <br>
	 * @return the action type
	 */
	public int getType();

	/** @return the action's constant parameters (read-only) */
	public java.util.Map getConstantParameters();
	
	/**
     * Get the ownerId of this Action.
	 * @return ownerId
	 */
	public Object getOwnerId();

	/**
	 * Is this Action implemented by the particular PortletSettings object?
	 * <br>
	 * @param portletSettings the PortletSettings object of an another portlet that uses
     *        this portlet as a delegate or component
     * @return true if this Action is implemented by the PortletSettings object
	 */
	public boolean isImplementedBy(PortletSettings portletSettings);

	/**
	 * Is this Action active on startup?
     * <br>
	 * @return true if this Action is active on startup
	 */
	public boolean isActiveOnStartup();
	/**
	 * This getter has no documentation of its own. It sits beside isActiveOnStartup, and
	 * setActiveOnStartup is the only setter in the interface for either of them.
	 */
	public boolean getActiveOnStartup();

	/**
	 * Set the action name.
     * <br>
	 * @param actionName the internal name of the action
	 */
	public void setName(String actionName);
	
	/**
	 * Set the action parameters.
     * <br>
	 * @param parameters array of action parameters that define the wiring between
	 * action and property.
	 * @exception InvalidPropertyException if the parameters are invalid
	 */
	public void setParameters( Parameter[] parameters ) throws InvalidPropertyException; 

	/**
	 * Set the UI action title
	 * @param actionTitle
	 */
	public void setTitle(String actionTitle);
	
	/**
	 * Set the UI action title using [resource-key]
	 * @param actionTitleKey 
	 */
	public void setTitleKey(String actionTitleKey);

	/**
	 * Set the UI action description 
	 * @param description the UI action description
	 */
	public void setDescription(String description);	
	
	/**
	 * Set the UI action description using [resource-key]
	 * @param descriptionKey 
	 */
	public void setDescriptionKey(String descriptionKey);
	
	/**
	 * Set the localization information for the resource bundle to be used to localize 
	 * the UI action label and title.
	 *
	 * @param    nlsFileName the resource bundle name
	 * @param    context the portlet context used to look up localized text
	 * @param    locales the resource locales
	 */
	public void setLocalizationInfo(String nlsFileName, PortletContext context, Locale[] locales);
		
	/**
	 * Set the action to be invocable on more than one match.
	 * @param invocableOnMultipleMatch the boolean to apply
	 */
	public void setInvocableOnMultipleMatch( boolean invocableOnMultipleMatch );

	/**
	 * Set action to be invoked on multiple match.
	 * <br>
	 * @param invokeOnMultipleMatch the boolean to apply
	 */
	public void setInvokeOnMultipleMatch( boolean invokeOnMultipleMatch );

	/**
	 * Set the action type.
	 * <br>
	 * @param actionType the action type
     * @exception InvalidPropertyException Thrown if the action type is invalid
	 */
	public void setType(int actionType) throws InvalidPropertyException;

    /**
     * Set whether this Action is active on startup or not.
	 * @param activeOnStartup
	 */
	public void setActiveOnStartup( boolean activeOnStartup );
}
