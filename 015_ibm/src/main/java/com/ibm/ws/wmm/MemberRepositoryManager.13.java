package com.ibm.ws.wmm;
import com.ibm.websphere.wmm.adapter.MemberRepository;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMember;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberList;
import com.ibm.websphere.wmm.datatype.Member;
import com.ibm.websphere.wmm.datatype.MemberIdentifier;
import com.ibm.websphere.wmm.datatype.MemberList;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.ws.wmm.federation.FederationRepository;
import com.ibm.ws.wmm.ras.WMMMessageHelper;
import com.ibm.ws.wmm.ras.WMMTrace;
import com.ibm.ws.wmm.uniqueid.UniqueMemberIdentifierGenerator;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Builds members for the member manager layer from the external members that repository adapters
 * return, assigning external ids and, under horizontal partitioning, unique ids from the
 * federation repository.
 */
public class MemberRepositoryManager
{
    protected RepositoryConfiguration[] repositoryConfigurations = null;
    protected FederationRepository federationAdapter = null;

    private UniqueMemberIdentifierGenerator uuidGenerator = null;
    /**
     * The federation create call at the end of mergeMemberList runs only while this is true;
     * nothing shown here sets it.
     */
    private static boolean EJBInitializer = false;

    /**
     * Merges the two input member lists.
     */
    private MemberList mergeMemberList(short memberType, ExternalMemberList profileMemberList, ExternalMemberList lookAsideMemberList, int repositoryIndex, boolean hasLookAsideSearch) throws WMMException
    {
        // Either list may be null or empty. The result is never null, and each branch builds its
        // own list. repositoryIndex must be a valid index into repositoryConfigurations.
        final String METHODNAME = "mergeMemberList(ExternalMemberList profileMemberList,ExternalMemberList lookAsideMemberList,int repositoryIndex, boolean hasLookAsideSearch)";
        if (WMMTrace.isLoggable(4L))
        {
            WMMTrace.entry(
                           4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, WMMMessageHelper.generateMsgParms(
                                                                                                                    profileMemberList, lookAsideMemberList, Integer.toString(repositoryIndex), Boolean.valueOf(hasLookAsideSearch)));
        }

        MemberList mlist = null;
        String strExtId = null;
        String dn = null;
        String strId = null;
        MemberRepository repos = getRepository(repositoryIndex);
        String reposId = repositoryConfigurations[repositoryIndex].getUUID();
        // Keyed by external id. If two look-aside members share an id, the later one replaces the
        // earlier.
        HashMap lookAsideMemberMap = new HashMap();

        //construct the temporary look aside member map
        if (lookAsideMemberList != null && !lookAsideMemberList.isEmpty())
        {
            for (int i = 0; i < lookAsideMemberList.size(); i++)
            {
                ExternalMember extMember = (ExternalMember) lookAsideMemberList.get(i);
                strExtId = extMember.getExternalMemberIdentifier().getMemberExtId();
                lookAsideMemberMap.put(strExtId, extMember);
            }
        }
        // Under horizontal partitioning, unique ids come from the federation repository rather
        // than from the external id.
        if (isHorizontalPartitioning())
        {
            String uuid = null;
            HashMap fedCreateMap = new HashMap();
            HashMap fedQueryMemberMap = new HashMap();
            List lookupExtIds = new ArrayList();
            if (lookAsideMemberList == null || lookAsideMemberList.isEmpty())
            {
                if (profileMemberList == null || profileMemberList.isEmpty())
                {
                    // This early return skips the exit trace below.
                    mlist = MemberList.Factory.getInstance();
                    return mlist;
                }
                mlist = MemberList.Factory.getInstance(profileMemberList.size());
                for (int i = 0; i < profileMemberList.size(); i++)
                {
                    ExternalMember extMember = (ExternalMember) profileMemberList.get(i);
                    strExtId = extMember.getExternalMemberIdentifier().getMemberExtId();
                    dn = extMember.getExternalMemberIdentifier().getMemberDN();
                    // The unique id stays null here. It is filled in later, either from the
                    // generator or from the federation lookup.
                    MemberIdentifier memberId = MemberIdentifier.Factory.getInstance(dn, null);
                    Member member = Member.Factory.getInstance(extMember.getMemberType(), memberId);
                    member.setAttributes(extMember.getAttributes());

                    mlist.add(member);
                    // memberType ends up as the type of the last profile member. That value, not
                    // the argument, is what goes to the federation create call.
                    memberType = extMember.getMemberType();
                    if (strExtId == null)
                    {
                        // There is no external id yet. One is generated from the DN and written
                        // back to the repository, and the new unique id is queued for creation in
                        // the federation repository.
                        strExtId = uuidGenerator.createUUID(dn);
                        repos.createExtId(dn, strExtId);
                        uuid = uuidGenerator.getUUID(dn);
                        memberId.setMemberUniqueId(uuid);
                        fedCreateMap.put(uuid, strExtId);
                    }
                    else
                    {
                        fedQueryMemberMap.put(strExtId, member);
                        lookupExtIds.add(strExtId);
                    }
                }
            }
            else
            {
                if (profileMemberList == null || profileMemberList.isEmpty())
                {
                    mlist = MemberList.Factory.getInstance(lookAsideMemberList.size());
                    for (int i = 0; i < lookAsideMemberList.size(); i++)
                    {
                        ExternalMember extMember = (ExternalMember) lookAsideMemberList.get(i);
                        strExtId = extMember.getExternalMemberIdentifier().getMemberExtId();
                        dn = extMember.getExternalMemberIdentifier().getMemberDN();
                        // The external id is a placeholder unique id until the federation lookup
                        // below overwrites it.
                        MemberIdentifier memberId = MemberIdentifier.Factory.getInstance(dn, strExtId);
                        Member member = Member.Factory.getInstance(extMember.getMemberType(), memberId);
                        member.setAttributes(extMember.getAttributes());
                        mlist.add(member);
                        fedQueryMemberMap.put(strExtId, member);
                        lookupExtIds.add(strExtId);
                    }
                }
                else
                {
                    mlist = MemberList.Factory.getInstance(profileMemberList.size());

                    ExternalMember extMember = null;
                    Member member = null;
                    MemberIdentifier memberId = null;
                    for (int i = 0; i < profileMemberList.size(); i++)
                    {
                        extMember = (ExternalMember) profileMemberList.get(i);
                        strExtId = extMember.getExternalMemberIdentifier().getMemberExtId();
                        dn = extMember.getExternalMemberIdentifier().getMemberDN();
                        memberId = MemberIdentifier.Factory.getInstance(dn, null);

                        member = Member.Factory.getInstance(extMember.getMemberType(), memberId);
                        member.setAttributes(extMember.getAttributes());

                        memberType = extMember.getMemberType();
                        if (strExtId == null)
                        {
                            strExtId = uuidGenerator.createUUID(dn);
                            repos.createExtId(dn, strExtId);
                            uuid = uuidGenerator.getUUID(dn);
                            memberId.setMemberUniqueId(uuid);
                            fedCreateMap.put(uuid, strExtId);
                        }
                        else
                        {
                            // With a look-aside search, a profile member is kept only if the
                            // look-aside search also returned it.
                            if (!hasLookAsideSearch || isMemberInLookAsideMemberMap(strExtId,
                                                                                    lookAsideMemberMap))
                            {
                                fedQueryMemberMap.put(strExtId, member);
                                lookupExtIds.add(strExtId);
                                mlist.add(member);
                            }
                        }
                    }
                    Iterator iter2 = fedQueryMemberMap.values().iterator();
                    while (iter2.hasNext())
                    {
                        member = (Member) iter2.next();
                        strId = member.getMemberIdentifier().getMemberUniqueId();
                        extMember = (ExternalMember) lookAsideMemberMap.get(strId);
                        if (extMember != null)
                        {
                            member.addAttributes(extMember.getAttributes());
                        }
                    }
                }
            }
            // Every id in lookupExtIds has a member in fedQueryMemberMap, so member is not null
            // below.
            if (!lookupExtIds.isEmpty())
            {
                Map uuidResults = federationAdapter.lookup(reposId, lookupExtIds);
                Iterator iter = lookupExtIds.iterator();
                while (iter.hasNext())
                {
                    strExtId = (String) iter.next();
                    Member member = (Member) fedQueryMemberMap.get(strExtId);
                    uuid = (String) uuidResults.get(strExtId);
                    if (uuid == null)
                        uuid = (String) uuidResults.get(strExtId.trim());
                    // If the federation repository has no entry, a unique id is taken from the
                    // generator by DN and queued for creation.
                    if (uuid == null)
                    {
                        uuid = uuidGenerator.getUUID(member.getMemberIdentifier().getMemberDN());
                        fedCreateMap.put(uuid, strExtId);
                    }
                    member.getMemberIdentifier().setMemberUniqueId(uuid);
                }
            }
            // Creation is skipped when nothing is queued or while EJBInitializer is false. Queued
            // ids then remain only on the returned members.
            if (!fedCreateMap.isEmpty() && EJBInitializer)
                federationAdapter.create(memberType, reposId, fedCreateMap);
        }
        else if ((lookAsideMemberList != null && !lookAsideMemberList.isEmpty()))
        {
            if (profileMemberList == null || profileMemberList.isEmpty())
            {
                mlist = MemberList.Factory.getInstance(lookAsideMemberList.size());
                for (int i = 0; i < lookAsideMemberList.size(); i++)
                {
                    ExternalMember extMember = (ExternalMember) lookAsideMemberList.get(i);
                    strExtId = extMember.getExternalMemberIdentifier().getMemberExtId();
                    // Without partitioning, look-aside-only members carry no DN, and the external
                    // id serves as the unique id.
                    MemberIdentifier memberId = MemberIdentifier.Factory.getInstance(null, strExtId);
                    Member member = Member.Factory.getInstance(extMember.getMemberType(), memberId);
                    member.setAttributes(extMember.getAttributes());
                    mlist.add(member);
                }
            }
            else
            {
                // The capacity covers both lists, although only profile members are added.
                mlist = MemberList.Factory.getInstance(profileMemberList.size() + lookAsideMemberList.size());
                HashMap memberMap = new HashMap(profileMemberList.size());

                ExternalMember extMember = null;
                Member member = null;
                MemberIdentifier memberId = null;
                for (int i = 0; i < profileMemberList.size(); i++)
                {
                    extMember = (ExternalMember) profileMemberList.get(i);
                    strExtId = extMember.getExternalMemberIdentifier().getMemberExtId();
                    dn = extMember.getExternalMemberIdentifier().getMemberDN();
                    // The external id is passed as the unique id, so the look-aside map lookup
                    // below matches on it.
                    memberId = MemberIdentifier.Factory.getInstance(dn, strExtId);
                    member = Member.Factory.getInstance(extMember.getMemberType(), memberId);
                    member.setAttributes(extMember.getAttributes());

                    if (strExtId == null)
                    {
                        // generate the external id
                        strExtId = uuidGenerator.createUUID(dn);
                        repos.createExtId(dn, strExtId);
                        // Members that needed a generated external id are kept even when a
                        // look-aside search filters the others.
                        mlist.add(member);
                    }
                    else
                    {
                        if (!hasLookAsideSearch || isMemberInLookAsideMemberMap(strExtId,
                                                                                lookAsideMemberMap))
                        {
                            memberMap.put(strExtId, member);
                            mlist.add(member);
                        }
                    }
                }
                // Look-aside attributes are added on top of the profile attributes for each kept
                // member whose unique id matches a look-aside entry.
                Iterator iter2 = memberMap.values().iterator();
                while (iter2.hasNext())
                {
                    member = (Member) iter2.next();
                    strId = member.getMemberIdentifier().getMemberUniqueId();
                    extMember = (ExternalMember) lookAsideMemberMap.get(strId);
                    if (extMember != null)
                    {
                        member.addAttributes(extMember.getAttributes());
                    }
                }
            }
        }
        else
        {
            if (profileMemberList == null || profileMemberList.isEmpty())
            {
                mlist = MemberList.Factory.getInstance();
            }
            else
            {
                mlist = MemberList.Factory.getInstance(profileMemberList.size());
                for (int i = 0; i < profileMemberList.size(); i++)
                {
                    ExternalMember extMember = (ExternalMember) profileMemberList.get(i);
                    dn = extMember.getExternalMemberIdentifier().getMemberDN();
                    strExtId = extMember.getExternalMemberIdentifier().getMemberExtId();
                    // The id is generated and stored before the identifier is built, so the
                    // identifier carries it.
                    if (strExtId == null)
                    {
                        strExtId = uuidGenerator.createUUID(dn);
                        repos.createExtId(dn, strExtId);
                    }
                    MemberIdentifier memberId = MemberIdentifier.Factory.getInstance(dn, strExtId);
                    Member member = Member.Factory.getInstance(extMember.getMemberType(), memberId);
                    member.setAttributes(extMember.getAttributes());

                    mlist.add(member);
                }
            }
        }
        if (WMMTrace.isLoggable(4L))
        {
            WMMTrace.exit(
                          4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, WMMMessageHelper.generateMsgParms(mlist));
        }
        return mlist;
    }

}
