package com.ibm.ws.wmm.ldap;

/**
 * <p>
 * Name: LdapFactoryImpl
 * </p>
 * 
 * <p>
 * Description: This is the implementation for the ldap bean factory.
 * </p>
 * 
 * @ibm-private
 *
 */
public class LdapFactoryImpl implements LdapFactory
{
    /**
     * Ldap connection.
     */
    private LdapConnection iLdapConnection = null;

    /**
     * Ldap configuration manager.
     */
    private LdapConfigManager iLdapConfigManager = null;

    /**
     * Ldap respository.
     */
    private LdapRepository iLdapRepository = null;
    
    /**
     * Groups cache.
     */    
    private GroupCache iGroupCache = null;
    
    /**
     * Constructor.
     */
    public LdapFactoryImpl()
    {
        // Every component starts as null, and each getter returns null until its setter is called.
        super();
    }
    
    /**
     * Gets LDAP Bean for application.
     * @return LdapBean created from one Ldap Factory.
     */
    public LdapBean getLdapBean()
    {
        // Creates a new bean on every call instead of caching one. Each bean is tied to this
        // factory.
        return new LdapBeanImpl(this);
    }

    /**
     * Gets ldap config manager.
     * @return ldap config manager.
     */
    public LdapConfigManager getLdapConfigManager()
    {
        return iLdapConfigManager;
    }

    /**
     * Sets ldap config manager.
     * 
     * @param ldapConfigManager
     */
    public void setLdapConfigManager(LdapConfigManager ldapConfigManager)
    {
        // Stored as given, with no null check. Users that fetch it through the factory see the new
        // value on their next call.
        this.iLdapConfigManager = ldapConfigManager;

    }

    /**
     * Gets LDAP connection.
     * 
     * @return ldap connection itself.
     */
    public LdapConnection getLdapConnection()
    {
        return iLdapConnection;
    }

    /**
     * Sets ldap connection.
     * 
     * @param ldapConnection
     */
    public void setLdapConnection(LdapConnection ldapConnection)
    {
        this.iLdapConnection = ldapConnection;

    }

    /**
     * Gets ldap repository.
     * @return LdapRepository associated with ldap factory.
     */
    public LdapRepository getLdapRepository()
    {
        return iLdapRepository;
    }

    /**
     * Set ldap repository.
     * 
     * @param ldapRepository
     */
    public void setLdapRepository(LdapRepository ldapRepository)
    {
        this.iLdapRepository = ldapRepository;

    }

    /**
     * Gets group cache.
     * @return GroupCache associated with ldap factory.
     */
    public GroupCache getGroupCache()
    {
        return iGroupCache;
    }

    /**
     * Set group cache.
     * @param groupCache
     */
    public void setGroupCache(GroupCache groupCache)
    {
        this.iGroupCache = groupCache;
    }

}
