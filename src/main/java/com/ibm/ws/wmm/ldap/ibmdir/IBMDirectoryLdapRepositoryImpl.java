package com.ibm.ws.wmm.ldap.ibmdir;

import com.ibm.ws.wmm.ldap.LdapFactory;
import com.ibm.ws.wmm.ldap.LdapRepositoryImpl;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class IBMDirectoryLdapRepositoryImpl extends LdapRepositoryImpl
{
    public static final String CLASSNAME = "com.ibm.ws.wmm.ldap.ibmdir.IBMDirectoryLdapRepositoryImpl";
    
    public IBMDirectoryLdapRepositoryImpl(LdapFactory ldapFactory){
    	super(ldapFactory);
    }
	
    // ***************** Helper functions ********************
    /**
     * <p>This helper function will transfer the date to Universal Time/GeneralizedTime format 
     * defined by the LDAP v3 specification.
     **/
    public String getLDAPGeneralTime(Timestamp timeStamp)
    {
    	// Timestamp.toString gives "yyyy-mm-dd hh:mm:ss.f..." with at least one fraction digit; the
    	// date and time are taken in UTC and the fraction is kept. A null timestamp throws
    	// NullPointerException.
    	SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    	utc.setTimeZone(TimeZone.getTimeZone("UTC"));
    	StringBuffer ldapgt = new StringBuffer(utc.format(timeStamp) + timeStamp.toString().substring(19));
    	// Each deletion shifts later characters left, so indexes 4, 6, 8, 10 and 12 remove '-',
    	// '-', ' ', ':' and ':' in turn.
    	ldapgt.deleteCharAt(4);
    	ldapgt.deleteCharAt(6);
    	ldapgt.deleteCharAt(8);
    	ldapgt.deleteCharAt(10);
    	ldapgt.deleteCharAt(12);
    	// Result is "yyyymmddhhmmss.fZ". The fraction digits are kept.
    	return new StringBuffer(ldapgt.toString()).append("Z").toString();
    }	
}
