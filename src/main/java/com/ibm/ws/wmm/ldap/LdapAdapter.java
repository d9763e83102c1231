package com.ibm.ws.wmm.ldap;

import com.ibm.websphere.wmm.adapter.MemberRepository;

/**
 * Api for an Ldap Adapter
 */
public interface LdapAdapter extends MemberRepository, LdapFactory
{
}
