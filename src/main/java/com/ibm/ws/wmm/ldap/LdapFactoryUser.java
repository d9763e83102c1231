package com.ibm.ws.wmm.ldap;

/**
 * <p>
 * Description: This is LDAP factory user.
 * </p>
 * 
 * @ibm-spi
 *
 */
public interface LdapFactoryUser
{
    /**
     * Gets LDAP factory.
     * @return LdapFactory
     */    
    public LdapFactory getLdapFactory();
    
    /**
     * Sets LDAP factory.
     * @param ldapFactory
     */    
    public void setLdapFactory(LdapFactory ldapFactory);
    
    /**
     * Gets LDAP bean.
     * @return LdapBean
     */    
    public LdapBean getLdapBean();

    /**
     * Gets LDAP config manager.
     * @return LdapConfigManager
     */    
    public LdapConfigManager getLdapConfigManager();

    /**
     * Gets LDAP connection.
     * @return LdapConnection
     */    
    public LdapConnection getLdapConnection();

    /**
     * Gets LDAP repository.
     * @return LdapRepository
     */    
    public LdapRepository getLdapRepository();

    /**
     * Gets group cache.
     * @return GroupCache
     */    
    public GroupCache getGroupCache();
}
