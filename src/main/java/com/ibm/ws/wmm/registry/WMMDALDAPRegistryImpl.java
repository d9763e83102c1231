package com.ibm.ws.wmm.registry;

import com.ibm.websphere.security.CertificateMapFailedException;
import com.ibm.websphere.security.CertificateMapNotSupportedException;
import com.ibm.websphere.security.CustomRegistryException;
import com.ibm.websphere.security.EntryNotFoundException;
import com.ibm.websphere.security.NotImplementedException;
import com.ibm.websphere.security.PasswordCheckFailedException;
import com.ibm.websphere.security.Result;
import com.ibm.websphere.security.cred.WSCredential;
import com.ibm.websphere.wmm.exception.InvalidMemberDNException;
import com.ibm.websphere.wmm.registry.WMMDirectAccessUserRegistry;
import com.ibm.ws.wmm.common.MemberDNHelper;
import com.ibm.ws.wmm.common.PasswordEncryptionUtil;

import java.rmi.RemoteException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.naming.InvalidNameException;
import javax.naming.NameNotFoundException;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import javax.naming.ldap.LdapName;

/**
 * Direct Access LDAP User Registry Implementation.
 * <p>
 * Supports user registry direct access in the WMM server. Users are looked up below a single base DN, and a user's short
 * name is expected to be unique there. Group related operations are not supported.
 */
public class WMMDALDAPRegistryImpl implements WMMDirectAccessUserRegistry {
    private static String wmmURLogging = "wmmURLogging";
    private boolean UR_LOGGING_ENABLED = false;
    private static String WMM_DA_USER_REGISTRY_ID = "WMM-UR-DirectAccess-LDAP: ";
    private Properties ldapAuthEnv = null; // A Properties object that stores the environment used to
    // connect to the LDAP server. This contains the URL and, if configured,
    // the java.naming.security.principal and java.naming.security.credentials
    // values.
    private static String baseDN = null; // base distinguished name, used as the search base.
    private static String ldapBaseDN = null;
    private static final String[] noAttrs = { "1.1" };
    private static int searchTimeLimit = 120; // time limit passed to the search controls
    private static String userFilter = null; // filter used to search the LDAP server for users
    private static String groupFilter = null; // filter used to search for groups.
    private static String userIdMap = null; // Used to determine how the login user name will be mapped to the form required by the LDAP server.
    private static String ldapUserIdMap = null;
    private static String groupIdMap = null; // Used to determine how the group name will be mapped to the form required by the LDAP server.
    private static String OBJECT_FILTER = "(objectclass=*)";

    /**
     * Initialize method for the ldap repository. The Environment properties
     * specified for the UserRegistry are read and used to initialize the
     * repository.
     * <p>
     * 
     * @param env
     *            - properties used to initialize the repository.
     */
    @Override
    public void initialize(Properties env) throws CustomRegistryException, RemoteException {
        //
        // Get the logging property to turn on tracing
        //
        String prop = env.getProperty(wmmURLogging);
        if (prop == null) {
            prop = env.getProperty("WMMUR_LOGGING");
        }

        if (prop != null && prop.length() != 0) {
            try {
                UR_LOGGING_ENABLED = new Boolean(prop).booleanValue();
            } catch (Exception ex) {
            }
        }

        if (UR_LOGGING_ENABLED) {
            System.out.println(" > " + WMM_DA_USER_REGISTRY_ID + "initialize(props) ENTRY ");
        }

        String ldapTypeStr = env.getProperty("ldapType");
        if (ldapTypeStr == null || ldapTypeStr.length() == 0) {
            ldapTypeStr = "0";
        }

        int ldapType = new Integer(ldapTypeStr).intValue();

        String ldapUrl = env.getProperty("ldapURL");
        if (ldapUrl == null || ldapUrl.length() == 0) {
            throw new CustomRegistryException(WMM_DA_USER_REGISTRY_ID + "Initialization property \"ldapURL\" is missing.");
        }

        //Set ldap url in the properties
        env.setProperty("java.naming.provider.url", ldapUrl);

        String admin = env.getProperty("java.naming.factory.initial");
        if (admin == null || admin.length() == 0) {
            env.put("java.naming.factory.initial", "com.sun.jndi.ldap.LdapCtxFactory");
        }

        baseDN = env.getProperty("baseDN");
        if (baseDN == null || baseDN.length() == 0) {
            if (ldapType != 3) {
                throw new CustomRegistryException(WMM_DA_USER_REGISTRY_ID + "baseDN property is required.");
            } else {
                baseDN = ""; // By default load the entire tree for Domino
            }
        }
        try {
            baseDN = MemberDNHelper.formatDN(baseDN);
        } catch (InvalidMemberDNException imdnEx) {
            throw new CustomRegistryException(WMM_DA_USER_REGISTRY_ID + "baseDN specified is invalid.");
        }

        ldapBaseDN = env.getProperty("ldapBaseDN");
        if (ldapBaseDN == null) {
            //check if the old property name is used
            ldapBaseDN = env.getProperty("LdapBaseDN");
        }
        if (ldapBaseDN != null) {
            try {
                ldapBaseDN = MemberDNHelper.formatDN(ldapBaseDN);
            } catch (InvalidMemberDNException imdnEx) {
                throw new CustomRegistryException(WMM_DA_USER_REGISTRY_ID + "LdapBaseDN specified is invalid.");
            }

        }

        String bindDN = env.getProperty("bindDN");
        String bindPassword = env.getProperty("bindPassword");

        if ((bindDN == null) || (bindDN.length() == 0)) {
            // Use default authentication.

        } else {
            env.setProperty("java.naming.security.principal", bindDN);

            if ((bindPassword == null) || (bindPassword.length() == 0)) {
                throw new CustomRegistryException(WMM_DA_USER_REGISTRY_ID + "Initialization property \"bindPassword\" is missing.");
            } else {
                // Decrypting bindPassword in case it is encrypted
                String decryptW = null;
                try {
                    decryptW = PasswordEncryptionUtil.decrypt(bindPassword, null).trim();
                } catch (NullPointerException e) {
                    //password is not encrypted
                    decryptW = bindPassword;
                    if (UR_LOGGING_ENABLED) {
                        System.out.println(WMM_DA_USER_REGISTRY_ID + "Initialization property bindPassword is not encrypted.");
                    }
                }
                env.setProperty("java.naming.security.credentials", decryptW);
            }
        }

        // Determine if this is SSL enabled...
        boolean SSLConfiguration = false;
        String SSLProps = env.getProperty("sslConfig");
        if (SSLProps == null) {
            //check if the old property name is used
            SSLProps = env.getProperty("SSLConfig");
        }
        if (SSLProps != null && SSLProps.length() != 0) {
            SSLConfiguration = new Boolean(SSLProps).booleanValue();
        }
        if (SSLConfiguration) {
            env.setProperty("java.naming.security.protocol", "ssl");
        }

        userFilter = env.getProperty("userFilter");
        groupFilter = env.getProperty("groupFilter");
        if (userFilter == null || userFilter.length() == 0) {
            userFilter = getDefaultValue("userFilter", ldapType);
        }
        if (groupFilter == null || groupFilter.length() == 0) {
            groupFilter = getDefaultValue("groupFilter", ldapType);
        }

        userIdMap = env.getProperty("userIdMap");
        groupIdMap = env.getProperty("groupIdMap");
        if (userIdMap == null || userIdMap.length() == 0) {
            userIdMap = getDefaultValue("userIdMap", ldapType);
        }
        if (groupIdMap == null || groupIdMap.length() == 0) {
            groupIdMap = "*:cn";
        }

        ldapUserIdMap = env.getProperty("ldapUserIdMap");
        if (ldapUserIdMap == null) {
            //check if the old property name is used
            ldapUserIdMap = env.getProperty("LdapUserIdMap");
        }

        ldapAuthEnv = env;
        if (UR_LOGGING_ENABLED) {
            System.out.println(" < " + WMM_DA_USER_REGISTRY_ID + "initialize(props) EXIT ");
        }
    }

    /**
     * Validates the password of the user by binding to the LDAP server with the user's DN and returns the WMM DN of the user.
     * <p>
     * 
     * @param user
     *                     The user id passed in by the user.
     * @param password
     *                     The password passed in by the user.
     * @return a unique identifier for the user.
     */
    @Override
    public String checkPassword(String user, String password) throws PasswordCheckFailedException, CustomRegistryException, RemoteException {
        if (UR_LOGGING_ENABLED) {
            System.out.println(" > " + WMM_DA_USER_REGISTRY_ID + "checkPassword ENTRY ");
        }

        String retval = null; /* the return value */

        // The short name has to be unique at the baseDN level
        user = escapeChar(user, '*');
        Result userList = getUsers(user, 2);
        int listsize = userList.getList().size();
        if (listsize > 1) {
            throw new PasswordCheckFailedException("Multiple users with the name of " + user);
        }

        if (listsize == 0) {
            throw new PasswordCheckFailedException("No user " + user + " found");
        }

        // Use the first one..
        // NOTE: this is an unique name for this user
        String dname = (String) userList.getList().get(0);
        if (!isUnderSearchBase(dname)) {
            throw new PasswordCheckFailedException("No user " + user + " found");
        }

        // here we authenticate user
        retval = authenticate(dname, password);
        if (UR_LOGGING_ENABLED) {
            System.out.println(" < " + WMM_DA_USER_REGISTRY_ID + "checkPassword EXIT ");
        }
        return retval;
    }

    /**
     * Checks whether the LDAP DN lies at or below the base DN that users are searched under.
     * 
     * @param dn
     *               LDAP DN of the entry
     * @return true if the entry is inside the search base
     */
    private boolean isUnderSearchBase(String dn) {
        String base = (ldapBaseDN != null) ? ldapBaseDN : baseDN;
        if (dn == null || base == null) {
            return false;
        }
        try {
            return new LdapName(dn).startsWith(new LdapName(base));
        } catch (InvalidNameException e) {
            return false;
        }
    }

    /**
     * Binds to the LDAP server with the given DN and password.
     * 
     * @param dn
     *                LDAP DN of the user
     * @param pwd
     *                password of the user
     * @return the WMM DN of the user
     * @throws PasswordCheckFailedException
     *                                          if the bind fails
     * @throws CustomRegistryException
     */
    protected String authenticate(String dn, String pwd) throws PasswordCheckFailedException, CustomRegistryException {

        if (UR_LOGGING_ENABLED) {
            System.out.println(" > " + WMM_DA_USER_REGISTRY_ID + "authenticate ENTRY ");
        }

        // Bind with a copy so the user's credentials do not replace the ones used for searching
        Properties authEnv = (Properties) ldapAuthEnv.clone();

        String newdn = escapeChar(dn, '*');
        authEnv.put("java.naming.security.principal", newdn);

        authEnv.put("java.naming.security.authentication", "simple");

        if (pwd == null || pwd.length() == 0) {
            throw new PasswordCheckFailedException();
        }
        authEnv.put("java.naming.security.credentials", pwd);

        try {
            DirContext ctx = new InitialDirContext(authEnv);
            ctx.close();
        } catch (Exception ex) {
            throw new PasswordCheckFailedException();
        }
        dn = formatWMMDN(dn);
        if (UR_LOGGING_ENABLED) {
            System.out.println(" < " + WMM_DA_USER_REGISTRY_ID + "authenticate EXIT ");
        }

        return dn;
    }

    /**
     * Converts an LDAP DN into the WMM form of the DN.
     * 
     * @param distName
     *                     LDAP DN
     * @return the WMM DN
     */
    private String formatWMMDN(String distName) {
        String dn = distName;
        //check is ldapUserIdMap is defined
        if (ldapUserIdMap != null) {
            if (ldapUserIdMap.length() != 0) {
                String wmmRDN = userIdMap.substring(userIdMap.indexOf(":") + 1);
                String wmmRDNMap = wmmRDN;
                if (wmmRDN.indexOf(":") > 0) {
                    wmmRDN = wmmRDN.substring(0, wmmRDN.indexOf(":"));
                    wmmRDNMap = wmmRDNMap.substring(wmmRDNMap.indexOf(":") + 1);
                }
                String wmmRDNvalue = getWMMRDNValue(dn, wmmRDNMap);
                if (wmmRDNvalue == null) {
                    dn = wmmRDN.concat(dn.substring(dn.indexOf('=')));
                } else {
                    dn = wmmRDN.concat("=").concat(wmmRDNvalue).concat(dn.substring(dn.indexOf(',')));
                }
            }
        }
        if (ldapBaseDN != null) {
            String rebased = rebaseDN(dn, ldapBaseDN, baseDN);
            if (rebased != null) {
                dn = rebased;
            }
        }
        return dn;
    }

    /**
     * Replaces the base part of a DN with another base.
     * 
     * @return the DN below toBase, or null if dn is not under fromBase
     */
    private static String rebaseDN(String dn, String fromBase, String toBase) {
        int idx = dn.lastIndexOf(fromBase);
        if (idx >= 0) {
            return dn.substring(0, idx).concat(toBase);
        }
        try {
            LdapName name = new LdapName(dn);
            LdapName base = new LdapName(fromBase);
            if (name.startsWith(base)) {
                LdapName rest = (LdapName) name.getSuffix(base.size());
                return rest.isEmpty() ? toBase : rest.toString().concat(",").concat(toBase);
            }
        } catch (InvalidNameException e) {
        }
        return null;
    }

    /**
     * Converts a WMM DN into the LDAP form of the DN.
     * 
     * @param distName
     *                     WMM DN
     * @return the LDAP DN
     */
    private String formatLdapDN(String distName) {
        String dn = distName;

        if (ldapBaseDN != null) {
            dn = rebaseDN(dn, baseDN, ldapBaseDN);
            if (dn == null) {
                throw new IllegalArgumentException(WMM_DA_USER_REGISTRY_ID + distName + " is not under " + baseDN);
            }
        }

        //check is ldapUserIdMap is defined
        if (ldapUserIdMap != null) {
            if (ldapUserIdMap.length() != 0) {

                String ldapRDNvalue = getLdapRDNValue(dn, ldapUserIdMap);
                if (ldapRDNvalue == null) {
                    dn = ldapUserIdMap.concat(dn.substring(dn.indexOf('=')));
                } else {
                    dn = ldapUserIdMap.concat("=").concat(ldapRDNvalue).concat(dn.substring(dn.indexOf(',')));
                }
            }
        }
        return dn;
    }

    /**
     * Certificate mapping is not supported by this registry; this method always throws a
     * CertificateMapNotSupportedException.
     * <p>
     * 
     * @param cert
     *                 The certificate identifiying the user.
     * @return never returns normally.
     */
    @Override
    public String mapCertificate(X509Certificate[] cert) throws CertificateMapNotSupportedException, CertificateMapFailedException, CustomRegistryException, RemoteException {
        if (UR_LOGGING_ENABLED) {
            System.out.println(" > " + WMM_DA_USER_REGISTRY_ID + "mapCertificate ENTRY ");
        }
        throw new CertificateMapNotSupportedException(WMM_DA_USER_REGISTRY_ID);
    }

    /**
     * Get the realm name this registry represents and return it. The LDAP provider URL is used as the realm name.
     * <p>
     * 
     * @return String the realm name
     */
    @Override
    public String getRealm() throws CustomRegistryException, RemoteException {
        if (UR_LOGGING_ENABLED) {
            System.out.println(" > " + WMM_DA_USER_REGISTRY_ID + "getRealm ENTRY ");
        }

        return ldapAuthEnv.getProperty("java.naming.provider.url");
    }

    /**
     * This method returns a list of users that match the pattern passed in. A pattern in the form of a full DN is looked up
     * directly, otherwise the user filter is used to search below the base DN.
     * <p>
     * 
     * @param pattern
     *                  A pattern that the user id will need to be match
     * @param limit
     *                  The maximum number of entries to be returned.
     * @return list of users that matched
     */
    @Override
    public Result getUsers(String pattern, int limit) throws CustomRegistryException, RemoteException {
        if (UR_LOGGING_ENABLED) {
            System.out.println(" > " + WMM_DA_USER_REGISTRY_ID + "getUsers ENTRY ");
        }
        Result result = new Result();
        if (limit < 0) {
            List noUsers = new ArrayList(0);
            result.setList(noUsers);
            if (UR_LOGGING_ENABLED) {
                System.out.println(" < " + WMM_DA_USER_REGISTRY_ID + "no users searched as the limit is a negative number.");
            }

            return result;
        }

        EntryEnumeration e = null;
        int orgLimit = limit;
        int count = 0;
        if (orgLimit != 0 && orgLimit < Integer.MAX_VALUE) {
            limit = limit + 1;
        }
        try {
            String[] attrs = noAttrs;
            if (fullDN(pattern)) {
                if (ldapBaseDN != null) {
                    pattern = formatLdapDN(pattern);
                } else if ((ldapUserIdMap != null) && (ldapUserIdMap.length() != 0)) {
                    pattern = formatLdapDN(pattern);
                }
                e = new EntryEnumeration(pattern, search(pattern, SearchControls.OBJECT_SCOPE, OBJECT_FILTER, attrs, limit));
            } else {
                Filter localFilter = getFilter(userFilter);
                String filter = localFilter.prepare(pattern);
                if (ldapBaseDN != null) {
                    e = new EntryEnumeration(ldapBaseDN, search(ldapBaseDN, SearchControls.SUBTREE_SCOPE, filter, attrs, limit));
                } else {
                    e = new EntryEnumeration(baseDN, search(baseDN, SearchControls.SUBTREE_SCOPE, filter, attrs, limit));
                }
            }
        } catch (NamingException ne) {
            throw new CustomRegistryException(ne.getMessage(), ne);
        } catch (IllegalArgumentException iae) {
            throw new CustomRegistryException(iae.getMessage(), iae);
        }

        if (e == null) {
            List noUsers = new ArrayList(0);
            result.setList(noUsers);
            if (UR_LOGGING_ENABLED) {
                System.out.println(" < " + WMM_DA_USER_REGISTRY_ID + "no users found.");
            }

            return result;
        }
        List users = new ArrayList();
        if (orgLimit != 0) {
            users = new ArrayList(limit);
        }
        while (e.hasMoreElements()) {
            users.add(e.nextElement());
            count++;
            if (((orgLimit != 0) && (count == orgLimit))) {
                break;
            }
        }
        result.setList(users);

        // The next line will succeed if there were more entries matching the search
        try {
            if (e.hasMoreElements()) {
                result.setHasMore();

                e.close();
            }
        } catch (Exception ee) {
            if (UR_LOGGING_ENABLED) {
                System.out.println(WMM_DA_USER_REGISTRY_ID + "no more users.");
            }

        }
      
        if (UR_LOGGING_ENABLED) {
            System.out.println(WMM_DA_USER_REGISTRY_ID + "Number of users returned = " + users.size());
            System.out.println(" < " + WMM_DA_USER_REGISTRY_ID + "getUsers EXIT ");
        }
        return result;
    }

    /**
     * Reads the value of the WMM RDN attribute from the LDAP entry.
     * 
     * @param dn
     *                   LDAP DN of the entry
     * @param wmmRDN
     *                   attribute to read
     * @return the attribute value, or null if it cannot be read
     */
    private String getWMMRDNValue(String dn, String wmmRDN) {
        if (UR_LOGGING_ENABLED) {
            System.out.println(" > " + WMM_DA_USER_REGISTRY_ID + "getWMMRDNValue ENTRY: dn=" + dn + "; wmmRDN=" + wmmRDN);
         }
        String rdnValue = null;
        if (wmmRDN == null || wmmRDN.length() == 0) {
            return rdnValue;
        }
        try {
            String[] attrs = { wmmRDN };
            NamingEnumeration e = search(dn, SearchControls.OBJECT_SCOPE, OBJECT_FILTER, attrs, 1);

            while (e.hasMore()) {
                SearchResult res = (SearchResult) e.next();
                Attributes attributes = res.getAttributes();

                Attribute attrRDN = attributes.get(wmmRDN);
                if (attrRDN != null) {
                    rdnValue = (String) attrRDN.get();
                }
            }
        } catch (NamingException ne) {
            return null;
        }

        if (UR_LOGGING_ENABLED) {
            System.out.println(" < " + WMM_DA_USER_REGISTRY_ID + "getWMMRDNValue EXIT: " + wmmRDN + "=" + rdnValue);
         }

        return rdnValue;
    }

    /**
     * Looks up the user named by the RDN value of the WMM DN and reads its LDAP RDN attribute.
     * 
     * @param dn
     *                    DN whose first RDN value identifies the user
     * @param ldapRDN
     *                    attribute to read
     * @return the attribute value, or null if it cannot be read
     */
    private String getLdapRDNValue(String dn, String ldapRDN) {
        if (UR_LOGGING_ENABLED) {
            System.out.println(" > " + WMM_DA_USER_REGISTRY_ID + "getLdapRDNValue ENTRY: dn=" + dn + "; wmmRDN=" + ldapRDN);
         }
        String rdnValue = null;
        if (ldapRDN == null || ldapRDN.length() == 0) {
            return rdnValue;
        }
        try {
            String[] attrs = { ldapRDN };
            int start = dn.indexOf("=");
            int end = dn.indexOf(",");

            String wmmRDNvalue = null;
            if (start != -1) {
                start = start + 1;
                if (end < 0) {
                    end = dn.length();
                }
                wmmRDNvalue = dn.substring(start, end);
            }
            if (wmmRDNvalue == null) {
                return rdnValue;
            }

            //Search for the user with the RDN value from the WMM-DN
            String ldapUserFilter = userFilter;
            String wmmRDNMap = userIdMap.substring(userIdMap.indexOf(":") + 1);
            if (wmmRDNMap.indexOf(":") > 0) {
                wmmRDNMap = wmmRDNMap.substring(wmmRDNMap.indexOf(":") + 1);
            }
            ldapUserFilter = "(&(".concat(wmmRDNMap).concat(ldapUserFilter.substring(ldapUserFilter.indexOf('=')));

            Filter localFilter = getFilter(ldapUserFilter);
            String filter = localFilter.prepare(wmmRDNvalue);
            NamingEnumeration e;
            if (ldapBaseDN != null) {
                e = search(ldapBaseDN, SearchControls.SUBTREE_SCOPE, filter, attrs, 1);
            } else {
                e = search(baseDN, SearchControls.SUBTREE_SCOPE, filter, attrs, 1);
            }

            while (e.hasMore()) {
                SearchResult res = (SearchResult) e.next();

                Attributes attributes = res.getAttributes();
                Attribute attrRDN = attributes.get(ldapRDN);
                if (attrRDN != null) {
                    rdnValue = (String) attrRDN.get();
                }
            }
        } catch (NamingException ne) {
            return null;
        }

        if (UR_LOGGING_ENABLED) {
            System.out.println(" < " + WMM_DA_USER_REGISTRY_ID + "getLdapRDNValue EXIT: " + ldapRDN + "=" + rdnValue);
         }

        return rdnValue;
    }

    /**
     * Searches the LDAP server with a new context that is closed before returning.
     * 
     * @param baseDn
     *                   search base
     * @return the search results
     */
    protected NamingEnumeration search(String baseDn, int searchScope, String filter, String[] retAttrs, int limit) throws NamingException {
        
        if (UR_LOGGING_ENABLED) {
                System.out.println(" > " + WMM_DA_USER_REGISTRY_ID + "search ENTRY ");
             }
        
        if (baseDn.indexOf('/') > 0) {
            baseDn = escapeChar(baseDn, '/');
        }
        if (filter.indexOf('/') > 0) {
            filter = escapeChar(filter, '/');
        }

        NamingException lastException = null;
        // set Search Control
        SearchControls controls = new SearchControls();
        controls.setSearchScope(searchScope);
        controls.setReturningAttributes(retAttrs);

        controls.setReturningObjFlag(false);

        if (limit != 0)
            controls.setCountLimit(limit);

        controls.setTimeLimit(searchTimeLimit);

        String base = baseDn;

        if (base.indexOf('#') > -1)
            base = escapeFirstChar(base, '#');
        DirContext ctx = null;
        NamingEnumeration nEnum = null;
        try {
            ctx = new InitialDirContext(this.ldapAuthEnv);
            nEnum = ctx.search(base, filter, controls);
        } catch (NamingException ne) {
            try {
                ctx.close();
            } catch (Exception ce) {
            }

            ne.printStackTrace();

            throw ne;
        }
        try {
            ctx.close();
        } catch (Exception ce) {
        }
        if (UR_LOGGING_ENABLED) {
                System.out.println(" < " + WMM_DA_USER_REGISTRY_ID + "search EXIT ");
             }
        
        return nEnum;
    }

    /**
     * Escapes escChar with a backslash where it directly follows an '='.
     * 
     * @param dn
     *                    the DN to escape
     * @param escChar
     *                    the character to escape
     * @return the escaped DN
     */
    private static String escapeFirstChar(String dn, char escChar) {
        int dnlen = dn.length();
        StringBuffer sb = new StringBuffer(2 * dnlen);
        char d = ' ';

        for (int i = 0; i < dnlen; ++i) {
            char c = dn.charAt(i);
            if (i > 1) {
                d = dn.charAt(i - 1);
            }

            if (c == escChar && d == '=') {
                sb.append('\\').append(c);
            } else {
                sb.append(c);
            }
        }

        return sb.toString();
    }

    /**
     * This method is used to retrieve the displayName of a user. This registry always returns null.
     * <p>
     * 
     * @param securityName
     *                         The security name of the user whose displayName is being returned.
     * @return display name of the user
     */
    @Override
    public String getUserDisplayName(String securityName) throws EntryNotFoundException, CustomRegistryException, RemoteException {
        if (UR_LOGGING_ENABLED) {
            System.out.println(" > " + WMM_DA_USER_REGISTRY_ID + "getUserDisplayName ENTRY ");
        }
        return null;
    }

    /**
     * This method is used to retrieve a unique identifier for a user, which is the WMM DN of the user.
     * <p>
     * 
     * @param securityName
     *                         The security name of the user whose unique id is being returned.
     * @return the unique user id
     */
    @Override
    public String getUniqueUserId(String securityName) throws EntryNotFoundException, CustomRegistryException, RemoteException {
        if (UR_LOGGING_ENABLED) {
            System.out.println(" > " + WMM_DA_USER_REGISTRY_ID + "getUniqueUserId ENTRY ");
        }

        String dn = null;
        String sName = null;

        try {
            sName = escapeChar(securityName, '*');
            Result userList = getUsers(sName, 2);
            int listsize = userList.getList().size();
            if (listsize > 1) {
                throw new CustomRegistryException(WMM_DA_USER_REGISTRY_ID + "Multiple users with the name of " + sName);
            }
            if (listsize == 0) {
                throw new CustomRegistryException(WMM_DA_USER_REGISTRY_ID + "Cannot find uniqueID for the user " + sName);
            }

            // Use the first one..
            dn = (String) userList.getList().get(0);

        } catch (Exception e) {
            throw new CustomRegistryException(WMM_DA_USER_REGISTRY_ID + e.getMessage(), e);
        }
        dn = formatWMMDN(dn);
        if (UR_LOGGING_ENABLED) {
            System.out.println(WMM_DA_USER_REGISTRY_ID + "UniqueUserId is " + dn);
            System.out.println(" < " + WMM_DA_USER_REGISTRY_ID + "getUniqueUserId EXIT ");
        }

        return dn;
    }

    /**
     * This method is used to retrieve a the security name of a user given a unique id. This registry always returns null.
     * <p>
     * 
     * @param uniqueUserId
     *                         The unique id of the user whose security name is being returned.
     * @return the security name of the user
     */
    @Override
    public String getUserSecurityName(String uniqueUserId) throws EntryNotFoundException, CustomRegistryException, RemoteException {
        if (UR_LOGGING_ENABLED) {
            System.out.println(" > " + WMM_DA_USER_REGISTRY_ID + "getUserSecurityName ENTRY ");
        }
        return null;
    }

    /**
     * This method is used to check whether or not the user is valid in the registry.
     * <p>
     * 
     * @param userSecurityName
     *                             The security name of the user whose validity is being checked.
     * @return true if the user is valid in the registry.
     */
    @Override
    public boolean isValidUser(String userSecurityName) throws CustomRegistryException, RemoteException {
        if (UR_LOGGING_ENABLED) {
            System.out.println(" > " + WMM_DA_USER_REGISTRY_ID + "getUserSecurityName ENTRY ");
        }
        /*
         * Search the directory for the user..
         * return true if found
         * return false if not found
         */
        try {
            if (!fullDN(userSecurityName)) {
                return (getUsers(escapeChar(userSecurityName, '*'), 1).getList().size() > 0);
            }
            return (getEntry(formatLdapDN(userSecurityName)) != null);
        } catch (InvalidNameException ine) {
            if (UR_LOGGING_ENABLED) {
                System.out.println(WMM_DA_USER_REGISTRY_ID + "Invalid User or User does not exist : " + userSecurityName);
            }
        } catch (NameNotFoundException nnfe) {
            if (UR_LOGGING_ENABLED) {
                System.out.println(WMM_DA_USER_REGISTRY_ID + "Invalid User or User does not exist : " + userSecurityName);
            }
        } catch (NamingException ne) {
            if (UR_LOGGING_ENABLED) {
                System.out.println(WMM_DA_USER_REGISTRY_ID + "NamingException for isValidUser -- " + userSecurityName);
            }
        } catch (Exception e) { // Could be NullPointException etc
            if (UR_LOGGING_ENABLED) {
                System.out.println(WMM_DA_USER_REGISTRY_ID + "ERROR for isValidUser -- " + userSecurityName);
            }
        }
        if (UR_LOGGING_ENABLED) {
            System.out.println(" < " + WMM_DA_USER_REGISTRY_ID + "getUserSecurityName EXIT ");
        }

        return false;
    }

    /*
     * This method is used to check whether or not the user exists in LDAP
     * We use our own method so as to handle search scope, only look at Object scope
     */
    protected String getEntry(String dn) throws NamingException {
        NamingEnumeration nEnum = search(dn, SearchControls.OBJECT_SCOPE, OBJECT_FILTER, noAttrs, 0);
        String retval = null;

        if (nEnum.hasMoreElements()) {
            retval = ((SearchResult) nEnum.nextElement()).getNameInNamespace();

            // check if more than one matching entry
            if (nEnum.hasMoreElements()) {
                try {
                    nEnum.close();
                } catch (NamingException e) {
                }
            }
        }
        return retval;
    }

    /**
     * This method is called to get a list of groups that match a pattern. This registry always returns null.
     * <P>
     * 
     * @param pattern
     *                    The pattern to match
     * @param limit
     *                    The maximum number of groups to be returned.
     * @return a list groups that match the provided pattern.
     */
    @Override
    public Result getGroups(String pattern, int limit) throws CustomRegistryException, RemoteException {
        if (UR_LOGGING_ENABLED) {
            System.out.println(" > " + WMM_DA_USER_REGISTRY_ID + "getGroups ENTRY ");
        }
        return null;
    }

    /**
     * This method is used to retrieve the displayName of a group. This registry always returns null.
     * <p>
     * 
     * @param securityName
     *                         The security name of the group whose displayName is being returned.
     * @return a specific displayName for the group
     */
    @Override
    public String getGroupDisplayName(String securityName) throws EntryNotFoundException, CustomRegistryException, RemoteException {
        if (UR_LOGGING_ENABLED) {
            System.out.println(" > " + WMM_DA_USER_REGISTRY_ID + "getGroupDisplayName ENTRY ");
        }
        return null;
    }

    /**
     * This method is used to retrieve a unique identifier for a group. This registry always returns null.
     * <p>
     * 
     * @param securityName
     *                         The security name of the group whose unqiue id is being returned.
     * @return a uniqued id for the group
     */
    @Override
    public String getUniqueGroupId(String securityName) throws EntryNotFoundException, CustomRegistryException, RemoteException {
        if (UR_LOGGING_ENABLED) {
            System.out.println(" > " + WMM_DA_USER_REGISTRY_ID + "getUniqueGroupId ENTRY ");
        }
        return null;
    }

    /**
     * This method is used to retrieve a unique identifiers for all of the groups that a user a member of.
     * This registry always returns an empty list.
     * 
     * @param uniqueUserId The unique id of the user whose membership list is being returned.
     * @return a list of group unique group identifiers (Strngs)
     **/
    @Override
    public List getUniqueGroupIds(String uniqueUserId) throws EntryNotFoundException, CustomRegistryException, RemoteException {
        if (UR_LOGGING_ENABLED) {
            System.out.println(" > " + WMM_DA_USER_REGISTRY_ID + "getUniqueGroupIds ENTRY ");
        }
        return new ArrayList();
    }

    /**
     * This method is used to retrieve a the security name of a group given a unique id. This registry always returns null.
     * <p>
     * 
     * @param uniqueGroupId
     *                          The unique id of the group whose security name is being returned.
     * @return the security namr of the gruop
     */
    @Override
    public String getGroupSecurityName(String uniqueGroupId) throws EntryNotFoundException, CustomRegistryException, RemoteException {
        if (UR_LOGGING_ENABLED) {
            System.out.println(" > " + WMM_DA_USER_REGISTRY_ID + "getGroupSecurityName ENTRY ");
        }
        return null;
    }

    /**
     * This method is used to check whether or not the group is valid in the registry. This registry always returns false.
     * <p>
     * 
     * @param securityName
     *                         The security name of the group whose validity is being checked.
     * @return true if the group is valid in the registry
     */
    @Override
    public boolean isValidGroup(String securityName) throws CustomRegistryException, RemoteException {
        if (UR_LOGGING_ENABLED) {
            System.out.println(" > " + WMM_DA_USER_REGISTRY_ID + "isValidGroup ENTRY ");
        }
        return false;
    }

    /**
     * This method is called to get a list of groups that a user belongs to. This registry always returns an empty list.
     * <p>
     * 
     * @param userSecurityName
     *                             The security name of the user whose group membership list is being returned.
     * @return list of groups that a user belongs to
     */
    @Override
    public List getGroupsForUser(String userSecurityName) throws EntryNotFoundException, CustomRegistryException, RemoteException {
        if (UR_LOGGING_ENABLED) {
            System.out.println(" > " + WMM_DA_USER_REGISTRY_ID + "getGroupsForUser ENTRY ");
        }

        return new ArrayList();
    }

    /**
     * This method is used to return the users in the registry for the specified group. This registry always returns null.
     * <p>
     * 
     * @param groupSecurityName
     *                              The group whose users are being returned.
     * @param limit
     *                              The maximum number of users to be returned.
     * @return a list of users in the group
     */
    @Override
    public Result getUsersForGroup(String groupSecurityName, int limit) throws NotImplementedException, EntryNotFoundException, CustomRegistryException, RemoteException {
        if (UR_LOGGING_ENABLED) {
            System.out.println(" > " + WMM_DA_USER_REGISTRY_ID + "getUsersForGroup ENTRY ");
        }
        return null;
    }

    /**
     * Creating credentials is not supported by this registry; this method always throws a NotImplementedException.
     * <p>
     * 
     * @param userSecurityName
     *                             The security name of the user for which a credential is being created.
     * @return never returns normally.
     */
    @Override
    public WSCredential createCredential(String userSecurityName) throws NotImplementedException, EntryNotFoundException, CustomRegistryException, RemoteException {
        if (UR_LOGGING_ENABLED) {
            System.out.println(" > " + WMM_DA_USER_REGISTRY_ID + "createCredential ENTRY ");
        }
        throw new NotImplementedException(WMM_DA_USER_REGISTRY_ID);
    }

    /**
     * This returns default values for filters and other properties based on ldap type
     * 
     */
    private String getDefaultValue(String paramName, int ldapType) {
        String defaultValue = null;
        if (ldapType == 0) {
            if (paramName.equals("userFilter")) {
                defaultValue = "(&(uid=%v)(objectclass=ePerson))";
            } else if (paramName.equals("groupFilter")) {
                defaultValue = "(&(cn=%v)(|(objectclass=groupOfNames)(objectclass=groupOfUniqueNames)))";
            } else if (paramName.equals("userIdMap")) {
                defaultValue = "*:uid";
            } else if (paramName.equals("groupMemberIdMap")) {
                defaultValue = "ibm-allGroups:member;ibm-allGroups:uniqueMember";
            }
        } else if (ldapType == 1) {
            if (paramName.equals("userFilter")) {
                defaultValue = "(&(uid=%v)(objectclass=ePerson))";
            } else if (paramName.equals("groupFilter")) {
                defaultValue = "(&(cn=%v)(|(objectclass=groupOfNames)(objectclass=groupOfUniqueNames)))";
            } else if (paramName.equals("userIdMap")) {
                defaultValue = "*:uid";
            } else if (paramName.equals("groupMemberIdMap")) {
                defaultValue = "groupOfNames:member;groupOfUniqueNames:uniqueMember";
            }
        } else if (ldapType == 2) {
            if (paramName.equals("userFilter")) {
                defaultValue = "(&(uid=%v)(objectclass=inetOrgPerson))";
            } else if (paramName.equals("groupFilter")) {
                defaultValue = "(&(cn=%v)(objectclass=ldapsubentry))";
            } else if (paramName.equals("userIdMap")) {
                defaultValue = "inetOrgPerson:uid";
            } else if (paramName.equals("groupMemberIdMap")) {
                defaultValue = "nsroledn:nsroledn";
            }
        } else if (ldapType == 3) {
            if (paramName.equals("userFilter")) {
                defaultValue = "(&(uid=%v)(objectclass=Person))";
            } else if (paramName.equals("groupFilter")) {
                defaultValue = "(&(cn=%v)(objectclass=dominoGroup))";
            } else if (paramName.equals("userIdMap")) {
                defaultValue = "person:uid";
            } else if (paramName.equals("groupMemberIdMap")) {
                defaultValue = "dominoGroup:member";
            }
        } else if (ldapType == 4) {
            if (paramName.equals("userFilter")) {
                defaultValue = "(&(sAMAccountName=%v)(objectclass=user))";
            } else if (paramName.equals("groupFilter")) {
                defaultValue = "(&(cn=%v)(objectclass=group))";
            } else if (paramName.equals("userIdMap")) {
                defaultValue = "user:sAMAccountName";
            } else if (paramName.equals("groupMemberIdMap")) {
                defaultValue = "memberof:member";
            }
        } else if (ldapType == 5) {
            if (paramName.equals("userFilter")) {
                defaultValue = "(&(cn=%v)(objectclass=Person))";
            } else if (paramName.equals("groupFilter")) {
                defaultValue = "(&(cn=%v)(objectclass=groupOfNames))";
            } else if (paramName.equals("userIdMap")) {
                defaultValue = "person:cn";
            } else if (paramName.equals("groupMemberIdMap")) {
                defaultValue = "groupOfNames:member";
            }

        }

        return defaultValue;
    }

    /*
     * Prefixes every occurrence of escChar in the DN with a backslash.
     */
    protected static String escapeChar(String dn, char escChar) {
        int dnlen = dn.length();
        StringBuffer sb = new StringBuffer(2 * dnlen);

        for (int i = 0; i < dnlen; ++i) {
            char c = dn.charAt(i);
            if (c == escChar) {
                sb.append('\\').append(c);
            } else {
                sb.append(c);
            }
        }

        return sb.toString();
    }

    /*
     * We currently are using the following code to check whether to
     * use the pattern as full DN or pattern value to search the user.
     */
    private boolean fullDN(String pattern) {
        if ((pattern.indexOf('=') > 0) && (pattern.indexOf(',') > 0) || (baseDN.length() < 1 && pattern.indexOf('=') > 0)) {
            return true;
        }

        return false;
    }

    public Filter getFilter(String filterString) {
        Filter f = null;
        if (filterString != null) {
            f = new Filter(filterString);
        }
        return f;
    }
}
