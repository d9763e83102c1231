package com.ibm.workplace.wcm.api;

import com.aptrix.identity.IdentityReference;
import com.aptrix.pluto.taxonomy.TaxonomyUtils;
import com.aptrix.util.CodeIntegrityUtils;
import com.presence.connect.wmmcomms.PrincipalInformation;

import java.io.Serializable;
import java.util.List;

/**
 * An implementation of a user profile
 */
class WCM_UserProfile implements UserProfile, Serializable
{
    /** The user that this user profile is based off*/
    private PrincipalInformation m_user = null;

    /** The workspace this user is running in*/
    private WCM_Workspace m_workspace;

    /**
     * Simple constructor.
     * 
     * @param user Cmpnt user that this user profle is based off of
     * @param workspace Workspace this user is running in
     */
    WCM_UserProfile(PrincipalInformation user, WCM_Workspace workspace)
    {
        // Both arguments must be non-null; getUsername and getCategories use them without further
        // checks.
        CodeIntegrityUtils.checkNotNull("user", user);
        CodeIntegrityUtils.checkNotNull("workspace", workspace);
        m_user = user;
        m_workspace = workspace;
    }

    /**
     * Accessor method for m_user
     * 
     * @return m_user
     */
    PrincipalInformation getUser()
    {
        return m_user;
    }

    /**
     * Accessor method for workspace
     * 
     * @return m_workspace
     */
    WCM_Workspace getWorkspace()
    {
        return m_workspace;
    }

    /**
     * Modifier for m_user
     * 
     * @param user user
     */
    void setUser(PrincipalInformation user)
    {
        // Same non-null rule as the constructor.
        CodeIntegrityUtils.checkNotNull("user", user);
        m_user = user;
    }
    
    /**
     * {@inheritDoc}
     */
    public String getUsername()
    {
    	String returnString;
    	
    	// The workspace setting decides whether the distinguished name or the display name is
    	// returned.
    	if(getWorkspace().isDistinguishedNamesUsed())
    	{
    		returnString = m_user.getDistinguishedName();
    	}
    	else
    	{
    		returnString = m_user.getDisplayName();
    	}
        return returnString;
    }

    /**
     * {@inheritDoc}
     */
    public String[] getCategories()
    {
        try
        {
            // Logout runs in finally so the session is released even when a lookup throws.
            WCM_Utils.doJCRLogin(getWorkspace());
            List categoryIdRefs = TaxonomyUtils.getCategoriesForUser(m_user);
            // Names keep the order of the category references returned for the user.
            String[] categories = new String[categoryIdRefs.size()];
            for (int i = 0; i < categoryIdRefs.size(); i++)
            {
                IdentityReference tempCatId = (IdentityReference) categoryIdRefs.get(i);
                categories[i] = WCM_APIContentService.getName(tempCatId, m_workspace);
            }
            return categories;
        }
        finally
        {
            WCM_Utils.doJCRLogout(getWorkspace());
        }
    }

    /**
     * @see com.ibm.workplace.wcm.api.UserProfile#getKeywords()
     */
    public String[] getKeywords()
    {
        return m_user.getKeywords();
    }
}
