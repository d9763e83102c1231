/*
 * Extends the member repository settings with those of a profile repository: node maps, supported
 * profile entry types, four flags, and the member types allowed for each kind of operation. The
 * node maps and entry types are lists owned by this object that grow through the add methods, and
 * getNodes derives a fresh list of node names from the node maps. The flag setters take Boolean
 * objects and store primitive booleans converted by MemberManagerImpl.value. The member type lists
 * and the group repository list are kept as given and stay null until set.
 */
package com.ibm.ws.wmm.configuration.impl;

import com.ibm.websphere.wmm.configuration.NodeMap;
import com.ibm.websphere.wmm.configuration.ProfileEntryType;
import com.ibm.websphere.wmm.configuration.ProfileRepository;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProfileRepositoryImpl extends MemberRepositoryImpl implements ProfileRepository {
    /**
     * Both lists are final and are returned as they are by getNodeMap and
     * getSupportedProfileEntryType, so changes made through those lists change this repository.
     */
    private final List nodeMaps = new ArrayList();
    private final List entryTypes = new ArrayList();
    private boolean generateExtId;
    private boolean translateRDN;
    private boolean supportDynamicAttributes;
    private boolean supportGetPersonByAccountName;
    private List profileRepositoryForGroups;
    /**
     * These lists are stored and returned without copying, so a caller that keeps the list it
     * passed to a setter shares it with this object.
     */
    private List readMemberType, createMemberType, removeMemberType, moveMemberType, renameMemberType, updateMemberType;
    private HashMap attributeDefinitions;

    public List getNodeMap() { return nodeMaps; }
    public void addNodeMap(NodeMap nodeMap) { nodeMaps.add(nodeMap); }
    /** The node DNs of the node maps. */
    public List getNodes() {
        // A new list on each call, in node map order; for two maps with nodes A and B it holds [A,
        // B], and a later addNodeMap does not change it.
        List nodes = new ArrayList(nodeMaps.size());
        for (int i = 0; i < nodeMaps.size(); i++) nodes.add(((NodeMap) nodeMaps.get(i)).getNode());
        return nodes;
    }
    public List getSupportedProfileEntryType() { return entryTypes; }
    public void addSupportedProfileEntryType(ProfileEntryType entryType) { entryTypes.add(entryType); }
    public boolean isGenerateExtId() { return generateExtId; }
    /**
     * The Boolean becomes a primitive through MemberManagerImpl.value before it is stored; the
     * other three flag setters do the same.
     */
    public void setGenerateExtId(Boolean b) { generateExtId = MemberManagerImpl.value(b); }
    public boolean isTranslateRDN() { return translateRDN; }
    public void setTranslateRDN(Boolean b) { translateRDN = MemberManagerImpl.value(b); }
    public boolean isSupportDynamicAttributes() { return supportDynamicAttributes; }
    public void setSupportDynamicAttributes(Boolean b) { supportDynamicAttributes = MemberManagerImpl.value(b); }
    public boolean isSupportGetPersonByAccountName() { return supportGetPersonByAccountName; }
    public void setSupportGetPersonByAccountName(Boolean b) { supportGetPersonByAccountName = MemberManagerImpl.value(b); }
    public void setProfileRepositoryForGroups(List l) { profileRepositoryForGroups = l; }
    public List getProfileRepositoryForGroups() { return profileRepositoryForGroups; }
    public List getReadMemberType() { return readMemberType; }
    public List getCreateMemberType() { return createMemberType; }
    public List getRemoveMemberType() { return removeMemberType; }
    public List getMoveMemberType() { return moveMemberType; }
    public List getRenameMemberType() { return renameMemberType; }
    public List getUpdateMemberType() { return updateMemberType; }
    public void setReadMemberType(List l) { readMemberType = l; }
    public void setCreateMemberType(List l) { createMemberType = l; }
    public void setRemoveMemberType(List l) { removeMemberType = l; }
    public void setMoveMemberType(List l) { moveMemberType = l; }
    public void setRenameMemberType(List l) { renameMemberType = l; }
    public void setUpdateMemberType(List l) { updateMemberType = l; }
    public void setAttributeDefinitions(HashMap m) { attributeDefinitions = m; }
}
