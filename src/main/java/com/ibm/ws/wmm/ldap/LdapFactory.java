package com.ibm.ws.wmm.ldap;

/**
 * <p>
 * Description: This is LDAP factory.
 * </p>
 * 
 * @ibm-spi
 *
 */
public interface LdapFactory
{
    /**
     * 
     * @return LdapBean
     */
    public LdapBean getLdapBean();
    
    /**
     * 
     * @return LdapConfigManager
     */
    public LdapConfigManager getLdapConfigManager();
    
    /**
     * 
     * @return LdapConnection
     */    
    public LdapConnection getLdapConnection();
    
    /**
     * 
     * @return LdapRepository
     */    
    public LdapRepository getLdapRepository();

    /**
     * 
     * @return GroupCache
     */    
    public GroupCache getGroupCache();
}
