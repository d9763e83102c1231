package com.ibm.ws.wmm.ldap.domino;

import com.ibm.ws.wmm.ldap.LdapBeanImpl;
import com.ibm.ws.wmm.ldap.LdapFactory;

/**
 * Bean for Domino 6 entries. It adds no behavior, so move, rename and supportRename come unchanged
 * from LdapBeanImpl.
 */
public class Domino6LdapBeanImpl extends LdapBeanImpl
{
    public static final String CLASSNAME = "com.ibm.ws.wmm.ldap.domino.Domino6LdapBeanImpl";
    /**
     * Constructor for existing entry.
     *
     * @param ldapFactory LDAP Adapter.
     */
    public Domino6LdapBeanImpl(LdapFactory ldapFactory)
    {
        super(ldapFactory);
    }
    /**
     * Constructor with undo flag.
     *
     * @param ldapFactory LDAP Adapter.
     * @param undo Undo flag passed to the base bean.
     */
    public Domino6LdapBeanImpl(LdapFactory ldapFactory, boolean undo)
    {
        super(ldapFactory, undo);
    }
}
