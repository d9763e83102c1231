package com.ibm.websphere.wmm.configuration;

import java.util.HashMap;
import java.util.List;

/**
 * A repository that holds member profiles: the nodes it serves (NodeMap), the entry types it
 * maps (ProfileEntryType) and the member types each action applies to.
 */
public interface ProfileRepository extends MemberRepository {
    List getNodeMap();

    void addNodeMap(NodeMap nodeMap);

    /** The same node maps as getNodeMap. */
    List getNodes();

    List getSupportedProfileEntryType();

    void addSupportedProfileEntryType(ProfileEntryType entryType);

    boolean isGenerateExtId();

    void setGenerateExtId(Boolean generate);

    boolean isTranslateRDN();

    void setTranslateRDN(Boolean translate);

    boolean isSupportDynamicAttributes();

    void setSupportDynamicAttributes(Boolean support);

    boolean isSupportGetPersonByAccountName();

    void setSupportGetPersonByAccountName(Boolean support);

    void setProfileRepositoryForGroups(List repositories);

    /** The UUIDs of the repositories that hold the groups of this repository's members. */
    List getProfileRepositoryForGroups();

    /** The member types (Short ids) this repository reads, creates, removes, moves, renames and updates. */
    List getReadMemberType();

    List getCreateMemberType();

    List getRemoveMemberType();

    List getMoveMemberType();

    List getRenameMemberType();

    List getUpdateMemberType();

    void setReadMemberType(List types);

    void setCreateMemberType(List types);

    void setRemoveMemberType(List types);

    void setMoveMemberType(List types);

    void setRenameMemberType(List types);

    void setUpdateMemberType(List types);

    void setAttributeDefinitions(HashMap definitions);
}
