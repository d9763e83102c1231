package com.ibm.wps.datastore.domains;

import java.io.Serializable;

/**
 * This interface should be implemented by all database domains.
 */

public interface DatabaseDomain extends Serializable
{
    /**
     * Domain ID for the rel domain. 
     */
    public static final String DATABASE_DOMAIN_ID_RELEASE = "rel";
    
    /**
     * Domain ID for the cust domain. 
     */
    public static final String DATABASE_DOMAIN_ID_CUSTOMIZATION = "cust";

    /**
     * Domain ID for the comm domain. 
     */
    public static final String DATABASE_DOMAIN_ID_COMMUNITY = "comm";

    /**
     * Domain ID for the jcr domain. 
     */
    public static final String DATABASE_DOMAIN_ID_JCR = "jcr";

    
    /**
     * Release Domain
     */
    public static final DatabaseDomain DOMAIN_RELEASE = DatabaseDomainFactory.getDatabaseDomain(DATABASE_DOMAIN_ID_RELEASE);
    
    /**
     * Customization Domain
     */
    public static final DatabaseDomain DOMAIN_CUSTOMIZATION = DatabaseDomainFactory.getDatabaseDomain(DATABASE_DOMAIN_ID_CUSTOMIZATION);

    /**
     * Community Domain
     */
    public static final DatabaseDomain DOMAIN_COMMUNITY = DatabaseDomainFactory.getDatabaseDomain(DATABASE_DOMAIN_ID_COMMUNITY);

    /**
     * JCR Domain
     */
    public static final DatabaseDomain DOMAIN_JCR = DatabaseDomainFactory.getDatabaseDomain(DATABASE_DOMAIN_ID_JCR);
    
    /**
     * Default domain, the release domain.
     */
    public static final DatabaseDomain DOMAIN_DEFAULT = DOMAIN_RELEASE;
    
    /**
     * Returns the string identifying the database domain.
     * @return the database domain ID.
     */
    public String getDatabaseDomainID();
}
