package com.ibm.ws.wmm.ldap;

/**
 * <p>
 * Name: LdapFactoryUserImpl
 * </p>
 * 
 * <p>
 * Description: This is the base class for all classes which
 * use LDAP Factory.
 * </p>
 * 
 * @ibm-private
 *
 */
public abstract class LdapFactoryUserImpl implements LdapFactoryUser
{
    /**
     * Ldap factory.
     */
    protected LdapFactory iLdapFactory = null;
    
    /**
     * Constructor.
     * 
     * @param ldapFactory
     */
    public LdapFactoryUserImpl(LdapFactory ldapFactory)
    {
        // This goes through the overridable setter, so a subclass override runs before the
        // subclass's own fields are initialized.
        setLdapFactory(ldapFactory);
    }
    
    /**
     * Gets LDAP Factory.
     * @return LDAP factory that creates LDAP connection, bean, and repository.
     */
    public LdapFactory getLdapFactory()
    {
        return iLdapFactory;
    }
    
    /**
     * Sets LDAP Factory.
     * 
     * @param ldapFactory
     */
    public void setLdapFactory(LdapFactory ldapFactory)
    {
        iLdapFactory = ldapFactory;
    }

    /**
     * Gets LDAP bean for application.
     * @return LdapBean created from one Ldap Factory.
     */
    public LdapBean getLdapBean()
    {
        // Each getter asks the current factory on every call, so setLdapFactory changes what all
        // of them return. A null factory makes them throw NullPointerException.
        return iLdapFactory.getLdapBean();
    }
    
    /**
     * Gets ldap config manager.
     * @return ldap config manager.
     */
    public LdapConfigManager getLdapConfigManager()
    {
        return iLdapFactory.getLdapConfigManager();
    }

    /**
     * Gets ldap connection.
     * @return ldap connection handle.
     */
    public LdapConnection getLdapConnection()
    {
        return iLdapFactory.getLdapConnection();
    }
    
    /**
     * Gets ldap repository.
     * @return LdapRepository associated with ldap factory.
     */
    public LdapRepository getLdapRepository()
    {
        return iLdapFactory.getLdapRepository();
    }
    
    /**
     * Gets group cache.
     * @return GroupCache handle associated with ldap factory.
     */
    public GroupCache getGroupCache()
    {
        return iLdapFactory.getGroupCache();
    }
}
