package com.ibm.workplace.wcm.api;

/**
 * This class implements the <code>LibraryMemberRole</code> interface.
 * <p>
 * 
 * @see com.ibm.workplace.wcm.api.LibraryMemberRole
 *
 */
class WCM_LibraryMemberRole
implements LibraryMemberRole
{
	// The role that this object represents
	private String m_role;
	
	/**
	 * Constructor - takes the role that this object represents
	 */
	WCM_LibraryMemberRole( String p_role )
	{
		// The role string is stored as given; toString returns it unchanged, including null.
		m_role = p_role;
	}
	
    /**
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        return m_role;
    }
}
