package com.ibm.wps.propertybroker.common.pageassociation;

import com.ibm.portal.ObjectID;
import com.ibm.portal.propertybroker.property.Action;
import com.ibm.wps.propertybroker.common.LocalizedObject;

import java.util.Locale;

/**
 * <p>
 * The controller retrieve and update a page/portlet/action association.
 * </p>
 * 
 * 
 */
public class PageActionAssociationControllerImpl extends LocalizedObject implements PageActionAssociationController
{
	
	/**
	 * <p>
	 * The constructor to create a controller
	 * </p>
	 * 
	 * @param pageId
	 *            The pageid.
	 * @param portletId
	 *            The portletid.
	 * @param actionId
	 *            The actionid.
	 * @throws IllegalArgumentException
	 *             The exception thrown when one of the required parameters is
	 *             null
	 */
	public PageActionAssociationControllerImpl( ObjectID pageId, ObjectID portletId, ObjectID actionId )
	{
		// check for required parameters
		if (pageId == null || portletId == null || actionId == null) {
			// The check runs before any setter, so a rejected call leaves no field half-set.
			throw new IllegalArgumentException( "One or more required parameters is null.");
		}
		// Assigned through the setters, so later changes follow the same null rule.
		setPageId(pageId);
		setPortletId(portletId);
		setActionId(actionId);
	}
	
	protected ObjectID pageId;
	
	protected ObjectID actionId;
	
	protected ObjectID portletId;
	
	/**
	 * Set only by the Action-based constructor. getTitle and getDescription read it when
	 * LocalizedObject has no text for the locale.
	 */
	protected Action action;
    
    /**
     * Independent of the page, portlet and action ids, and null until setId is called. No
     * constructor sets it.
     */
    protected ObjectID guid;
    
    
    /**
     * Retrieves the GUID of this controller
     * 
     * @return The GUID of this controller
     */
    public ObjectID getId()
    {
        return this.guid;
    }
    
    
    /**
     * Set the GUID of this controller
     * 
     * @param id
     *            The GUID of this controller
     */
    public void setId(ObjectID id)
    {
        this.guid = id;
    }
	
	/**
	 * <p>
	 * The constructor to create a controller from a structured action.
	 * </p>
	 * 
	 * @param pageId
	 *            The pageid.
	 * @param portletId
	 *            The portletid.
	 * @param action
	 * @throws IllegalArgumentException
	 *             The exception thrown when one of the required parameters is
	 *             null
	 */
	public PageActionAssociationControllerImpl( ObjectID pageId, ObjectID portletId, Action action )
	{
		initWithStdAction(pageId, portletId, action);
	}


	/**
	 * Checks all three arguments, then takes the action id from the Action itself instead of from
	 * a separate argument.
	 */
	private void initWithStdAction(ObjectID pageId, ObjectID portletId, Action action ) {
		// check for required parameters
		if (pageId == null || portletId == null || action == null) {
			throw new IllegalArgumentException( "One or more required parameters is null.");
		}
		
		setPageId(pageId);
		setPortletId(portletId);
		// The Action is kept as well as its id, because the localized title and description fall
		// back to it.
		this.action= action;
		// action.getId() must be a com.ibm.portal.ObjectID or the cast throws ClassCastException.
		// A null id makes setActionId throw IllegalArgumentException.
		setActionId( (com.ibm.portal.ObjectID) action.getId() );
	}
	
	
	/**
	 * Set the pageId of this controller.
	 * 
	 * @param pageId
	 *            The pageId assotiated with the controller.
	 */
	public void setPageId( com.ibm.portal.ObjectID pageId )
	{
		// check for required parameters
		if (pageId != null) {
			this.pageId = pageId;
		} else {
			// Null is rejected before assignment, so the previous page id stays in place.
			throw new IllegalArgumentException( "One or more required parameters is null.");
		}
	}
	
	/**
	 * <p>
	 * Returns the pageId.
	 * </p>
	 * 
	 * @return The pageId. Cannot be <code>null</code>.
	 */
	public com.ibm.portal.ObjectID getPageId()
	{
		return pageId;
	}
	
	/**
	 * Set the actionId of this controller.
	 * 
	 * @param actionId
	 *            The actionId assotiated with the controller.
	 */
	public void setActionId( com.ibm.portal.ObjectID actionId )
	{
		// check for required parameters
		if (actionId != null) {
			this.actionId = actionId;
		} else {
			throw new IllegalArgumentException( "One or more required parameters is null.");
		}
	}
	
	/**
	 * <p>
	 * Returns the actionId.
	 * </p>
	 * 
	 * @return The actionId. Cannot be <code>null</code>.
	 */
	public com.ibm.portal.ObjectID getActionId()
	{
		return actionId;
	}
	
	/**
	 * Set the portletId of this controller.
	 * 
	 * @param portletId
	 *            The portletId assotiated with the controller.
	 */
	public void setPortletId( com.ibm.portal.ObjectID portletId )
	{
		// check for required parameters
		if (portletId != null) {
			this.portletId = portletId;
		} else {
			throw new IllegalArgumentException( "One or more required parameters is null.");
		}
	}
	
	/**
	 * <p>
	 * Returns the portletId.
	 * </p>
	 * 
	 * @return The portletId. Cannot be <code>null</code>.
	 */
	public com.ibm.portal.ObjectID getPortletId()
	{
		return portletId;
	}
    
    
    /**
     * Returns the display title of this object in the given locale.
     * 
     * @param locale The locale in which the title should be returned.
     * 
     * @return The string representing the title of this object in the given locale or null if 
     * a title with the given locale cannot be provided.
     */
    @Override
    public String getTitle(Locale locale)
    {
        // A null locale is an error here, not a lookup miss that returns null.
        if (locale != null)
        {
            String title = super.getTitle(locale);
            
            // The action's title is used only when LocalizedObject has none for this locale, and
            // the result may still be null.
            if (title == null && this.action != null)
            {
                title = this.action.getTitle(locale);
            }
            
            return title;
        }
        else
        {
            throw new IllegalArgumentException( "One or more required parameters is null.");
        }
    }

    
    /**
     * Returns the description of this object in the given locale.
     * 
     * @param locale The locale in which the description should be returned.
     * 
     * @return The string representing the description of this object in the given locale or null if 
     * a description with the given locale cannot be provided.
     */
    @Override
    public String getDescription(Locale locale)
    {
        if (locale != null)
        {
            String description = super.getDescription(locale);
            
            // Same fallback order as getTitle: own description first, then the action's.
            if (description == null && this.action != null)
            {
                description = this.action.getDescription(locale);
            }
            
            return description;
        }
        else
        {
            throw new IllegalArgumentException( "One or more required parameters is null.");
        }
    }
    

}
