/*
 * Contract for a people directory that extends PeopleView with lookups of WMM members by
 * attribute, cn, email, external DN, member DN or WMM id, plus resolving a WMM id to its external
 * DN and writing a member back. Each lookup comes in a single-key form returning a Member and an
 * array form returning a MemberSet, and each takes a properties array beside the key. Every
 * operation reports failure as PeopleException.
 */
package com.ibm.workplace.people.workspace;

import com.ibm.websphere.wmm.datatype.Member;
import com.ibm.websphere.wmm.datatype.MemberSet;
import com.ibm.workplace.people.exception.PeopleException;

public interface PeopleStore extends PeopleView
{
    public abstract Member findMemberByAttribute(short wmmAttributeType, String attribute, String value, String properties[])
        throws PeopleException;

    public abstract Member findMemberByCn(String cn, String properties[])
        throws PeopleException;

    public abstract Member findMemberByEmail(String email, String properties[])
        throws PeopleException;

    public abstract Member findMemberByExternalDn(String externalDn, String properties[])
        throws PeopleException;

    public abstract Member findMemberByMemberDn(String wmmDn, String properties[])
        throws PeopleException;

    public abstract Member findMemberByWmmId(String wmmId, String properties[])
        throws PeopleException;

    /**
     * The batch form takes an array of attribute names but only one value, unlike the other batch
     * lookups, which take an array of keys.
     */
    public abstract MemberSet findMembersByAttribute(short wmmAttributeType, String attributes[], String value, String properties[])
        throws PeopleException;

    public abstract MemberSet findMembersByCn(String cn[], String properties[])
        throws PeopleException;

    public abstract MemberSet findMembersByEmail(String email[], String properties[])
        throws PeopleException;

    public abstract MemberSet findMembersByExternalDn(String externalDn[], String properties[])
        throws PeopleException;

    public abstract MemberSet findMembersByMemberDn(String wmmDn[], String properties[])
        throws PeopleException;

    public abstract MemberSet findMembersByWmmId(String wmmId[], String properties[])
        throws PeopleException;

    public abstract String getExternalDnByWmmId(String wmmId)
        throws PeopleException;

    /**
     * The only operation here that writes a member rather than reading one.
     */
    public abstract void updateMember(Member member)
        throws PeopleException;
}
