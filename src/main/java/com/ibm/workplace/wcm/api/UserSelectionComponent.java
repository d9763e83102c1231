package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;

import java.security.Principal;

/**
 * Component used to select a set of users in WCM Authoring Portlet UI. 
 * The contained user selection is stored as user Principals.
 * 
 *
 */
public interface UserSelectionComponent extends ContentComponent
{
    /**
     * This override narrows the inherited return type, so callers get a DocumentType bounded to
     * UserSelectionComponent without a cast. Which accessor returns data depends on the store
     * mode. In Principal mode only getSelections yields users, and getSelectionNames returns no
     * names. In String mode setSelections stores user names only, with no group names. Returned
     * users may have been deleted since they were stored, and must then be removed from the
     * selection.
     */
    @Override
    public DocumentType getDocumentType();
    
    /**
     * Return the selected users. <br>
     * If the store mode is set to Principal, an instance of a subclass of Principal 
     * is returned. For example, for Portal, a user is of the type PortalPrincipal 
     * and for WCM, a user is of the type WebClientPrincipal. 
     * These subclasses of Principal provide additional user information.<br>
     * If the store mode is set to String (getStoreMode), the contained user selections 
     * are returned in form of an array of uniquenames (e.g. UID), otherwise Principals 
     * (e.g. DNs) are returned.<br>
     * <br>
     * To receive the names of the Portal users and to check the user access rights, use the PortalUser class. 
     * To receive the access rights of user, use the PortalUserGroup class.<br>
     * <br>
     * Any of the returned users by getSelections() may have been deleted.
     * In that case, these users must be removed from the component selection. 
     * A user may not be updated if its useaccess rights have changed. 
     * @return users or user names (UIDs), depending on the store mode.
     */
    public Principal[] getSelections();

    /**
     * Update user selection.<br>
     * The list of Principals to be stored on the component are builded based on the store mode.
     * If the store mode is set to String, then this method will always create a list of user 
     * names (getNames) with no group names. In all other cases, the {@link #setSelectionNames(java.lang.String[]) setSelections} 
     * replaces the   saved selections with the specified selections.
     * @param selections the user selections
     * @throws OperationFailedException if there was an error setting the selections
     * @exception OperationFailedException could be thrown if performing setSelections() on a transient object
     */
    public void setSelections(Principal[] selections) throws OperationFailedException;

    /**
     * Return user names of the selected users.<br>
     * If the store mode is set to Principal, YOU MUST use the {@link #getSelections() getSelections} method. 
     * Otherwise, NO names (names=0) will be returned.<br>
     * <br>
     * Any of the returned users may have been deleted. In that case, 
     * these users must be removed from the component selection. 
     *  A user may not be updated if its user access rights have changed. 
     * @return user names
     */
    public String[] getSelectionNames();
    
    
    /**
     * Update user selection
     * @param names the user names
     * @throws OperationFailedException if there was an error setting the selections
     * @exception OperationFailedException could be thrown if performing setSelectionNames on a transient object
     */
    public void setSelectionNames(String[] names) throws OperationFailedException;
    
    
}
