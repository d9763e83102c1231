/*
 * Adapts the generic LDAP configuration manager to Active Directory. It sets a default search page
 * size of 1000, uses memberOf as the default membership attribute, and supplies object-category
 * filters for member types 0 and 1 when no filter is configured.
 */
package com.ibm.ws.wmm.ldap.activedir;

import com.ibm.ws.wmm.ldap.LdapConfigManagerImpl;
import com.ibm.ws.wmm.ras.WMMTrace;

/**
 * The active directory service support implementation of the LdapConfigManager interface.
 */
public class ActiveDirectoryLdapConfigManagerImpl extends LdapConfigManagerImpl
{
    public static final String CLASSNAME = "com.ibm.ws.wmm.ldap.activedir.ActiveDirectoryLdapConfigManagerImpl";
    
    /* (non-Javadoc)
     * @see com.ibm.ws.wmm.ldap.LdapConfigManagerImpl#setSearchPageSize(java.lang.Object)
     */
    public void setSearchPageSize(Object obj) 
    {
        final String METHODNAME = "setSearchPageSize(Object obj)";
       
        // Default is 1000.
        if(obj!=null) 
        {
            // An Integer is used directly and a String is parsed, so a non-numeric string throws
            // NumberFormatException. Any other type leaves the page size unchanged but is still
            // traced.
            if (obj instanceof Integer)
            {
                setSearchPageSize(((Integer) obj).intValue());
            } 
            else if (obj instanceof String)
            {
                setSearchPageSize(new Integer((String)obj).intValue());
            }
        }
        else 
        {
           // null means no value was configured, so 1000 is applied.
           setSearchPageSize(1000);
        }

        if (WMMTrace.isLoggable(2048L))
            WMMTrace.trace(2048L, CLASSNAME, METHODNAME, new Integer(getSearchPageSize()).toString());
    }

    public void setMembershipAttributeMap( String mapString )
    {
        if( mapString != null )
        {
            // A blank map clears the membership attribute name. This differs from null, which
            // selects memberOf.
            if( mapString.trim().length() > 0 )
            {
                super.setMembershipAttributeMap( mapString );
            }
            else
            {
                setMembershipAttributeName(null);
            }
        }
        else
        {
            // With no map configured, memberOf is used with scope 0.
            setMembershipAttributeName( "memberOf" );
            setMembershipAttributeScope( (short) 0 );
        }
    }
    
    public String getSearchFilter( short memberType, String searchFilter )
    {
        // A configured filter always wins after trimming, for example "  (cn=x) " becomes
        // "(cn=x)".
        if(searchFilter!=null && searchFilter.trim().length()>0)
        {
            return searchFilter.trim();
        }
        else if (memberType==0)
        {
            // Member type 0 maps to the Person category and type 1 to the Group category.
            return "(ObjectCategory=Person)";
        }
        else if (memberType==1)
        {
            return "(ObjectCategory=Group)";
        }
        // Any other member type with no configured filter yields null.
        return null;
    }
}
