package com.ibm.workplace.wcm.api;

import com.ibm.portal.um.User;

import java.security.Principal;

/**
 * Copy option specifying that the copied documents should be "treated as new"
 * by the copy handler.
 * 
 */
public class TreatAsNewCopyOption implements CopyOption
{
    /**
     * Each constructor sets exactly one of these three user fields, and the other two stay null.
     * Callers must check getUser, getUserAsString and user() to find which form was supplied.
     */
    private Principal m_user;
    private String m_userAsString;
    private User m_userAsUser;
    private String m_projectUuid;
    /**
     * Entry actions run unless setExecuteEntryActions(false) is called, which is why toString
     * reports this flag only when it is false. The other three flags default to false and are
     * reported only when true.
     */
    private boolean m_executeEntryActions = true;
    private boolean m_clearOwners = false;
    private boolean m_clearAuthors = false;
    private boolean m_setManager = false;
    
    /**
     * Copy as new for the given user.
     * @param user
     */
    public TreatAsNewCopyOption(Principal user) 
    {
        m_user = user;
    }
    
    /**
     * Copy as new for the given user.
     * @param user
     */
    public TreatAsNewCopyOption(User user) 
    {
        m_userAsUser = user;
    }

    /**
     * Copy as new for the given user.
     * @param user
     */
    public TreatAsNewCopyOption(String user) 
    {
        m_userAsString = user;
    }

    public void setProjectUuid(String projectUuid)
    {
        m_projectUuid = projectUuid;
    }
    
    public String getProjectUuid()
    {
        return m_projectUuid;
    }
    
    public void setExecuteEntryActions(boolean executeEntryActions)
    {
        m_executeEntryActions = executeEntryActions;        
    }
    
    public boolean getExecuteEntryActions()
    {
        return m_executeEntryActions;
    }
    
    public Principal getUser()
    {
        return m_user;
    }
    
    public String getUserAsString()
    {
        return m_userAsString;
    }
    
    public User user()
    {
        return m_userAsUser;
    }
    
    /**
     * Sets whether the owners of the version being copied should be cleared on the copy.
     * Default is false.
     * @param clearOwners whether the owners of the version being copied should be cleared
     */
    public void clearOwners(boolean clearOwners)
    {
    	m_clearOwners = clearOwners;
    }
    
    public boolean isClearingOwners()
    {
    	return m_clearOwners;
    }
    
    /**
     * Sets whether the authors of the version being copied should be cleared on the copy.
     * Default is false.
     * @param clearAuthors whether the authors of the version being copied should be cleared
     */
    public void clearAuthors(boolean clearAuthors)
    {
    	m_clearAuthors = clearAuthors;
    }
    
    public boolean isClearingAuthors()
    {
    	return m_clearAuthors;
    }
    
    /**
     * Sets whether the Manager of the version should be reset.
     * Default is false.
     * @param setManager whether the Manager of the version should be reset
     */
    public void setManager(boolean setManager)
    {
    	m_setManager = setManager;
    }
    
    public boolean isSettingManager()
    {
    	return m_setManager;
    }
    
	@Override
	public String toString() 
	{
		StringBuilder builder = new StringBuilder();
		builder.append("TreatAsNewCopyOption [");
		// Only non-null user fields and flags that differ from their defaults are printed. For
		// example, a String user "x" with all defaults gives "TreatAsNewCopyOption
		// [m_userAsString=x, ]".
		if (m_user != null) builder.append("m_user=").append(m_user).append(", ");
		if (m_userAsString != null) builder.append("m_userAsString=").append(m_userAsString).append(", ");
		if (m_userAsUser != null) builder.append("m_userAsUser=").append(m_userAsUser).append(", ");
		if (m_projectUuid != null) builder.append("m_projectUuid=").append(m_projectUuid).append(", ");
		if (!m_executeEntryActions) builder.append("m_executeEntryActions=").append(m_executeEntryActions).append(", ");
		if (m_clearOwners) builder.append("m_clearOwners=").append(m_clearOwners).append(", ");
		if (m_clearAuthors) builder.append("m_clearAuthors=").append(m_clearAuthors).append(", ");
		if (m_setManager) builder.append("m_setManager=").append(m_setManager).append(", ");
		builder.append("]");
		return builder.toString();
	}
    
    
    
}
