package com.ibm.ws.wmm.ldap.activedir;

import com.ibm.ws.wmm.ldap.LdapFactory;
import com.ibm.ws.wmm.ldap.LdapRepositoryImpl;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

/**
 * The active directory service support implementation of the LdapRepository interface.
 */
public class ActiveDirectoryLdapRepositoryImpl extends LdapRepositoryImpl
{
    public static final String CLASSNAME = "com.ibm.ws.wmm.ldap.activedir.ActiveDirectoryLdapRepositoryImpl";

    
    /**
     * @param ldapFactory
     */
    public ActiveDirectoryLdapRepositoryImpl(LdapFactory ldapFactory) {
        super(ldapFactory);
    }
    
    /**
     * Method getLDAPGeneralTime.
     * @param timeStamp
     * @return String
     */
    public String getLDAPGeneralTime(Timestamp timeStamp)
    {
        // A new formatter per call because SimpleDateFormat is not thread-safe. Output is fourteen
        // digits from year to second, taken in UTC, followed by the literal
        // ".0Z".
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss'.0Z'");
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        return formatter.format(timeStamp);
    }

}
