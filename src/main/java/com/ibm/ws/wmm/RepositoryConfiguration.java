package com.ibm.ws.wmm;

import com.ibm.websphere.wmm.configuration.ProfileRepository;

import java.util.Collections;
import java.util.List;

/**
 * What the member manager keeps of one profile repository of its configuration: the repository's
 * UUID, adapter class and settings, the repositories holding its members' groups, the member
 * types each member service action (0 create, 1 update, 2 remove, 3 read, 4 move, 5 rename) may
 * act on, and whether the adapter was initialized (if not, the repository and member types to
 * initialize it with later).
 */
public class RepositoryConfiguration {

    private final ProfileRepository configuration;

    private String uuid;

    private Class repositoryClass;

    private boolean transactionSupported;

    private boolean getByAccountNameSupported;

    private boolean initialized;

    private ProfileRepository profileRepository;

    private List supportedMemberTypes;

    public RepositoryConfiguration(ProfileRepository configuration) {
        this.configuration = configuration;
        this.uuid = configuration.getRepositoryUUID();
    }

    public String getUUID() {
        return uuid;
    }

    public void setUUID(String uuid) {
        this.uuid = uuid;
    }

    public Class getRepositoryClass() {
        return repositoryClass;
    }

    public void setRepositoryClass(Class repositoryClass) {
        this.repositoryClass = repositoryClass;
    }

    public boolean isTransactionSupported() {
        return transactionSupported;
    }

    public void setTransactionSupported(boolean transactionSupported) {
        this.transactionSupported = transactionSupported;
    }

    public boolean isGetByAccountNameSupported() {
        return getByAccountNameSupported;
    }

    public void setGetByAccountNameSupported(boolean getByAccountNameSupported) {
        this.getByAccountNameSupported = getByAccountNameSupported;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    public ProfileRepository getProfileRepository() {
        return profileRepository;
    }

    public void setProfileRepository(ProfileRepository profileRepository) {
        this.profileRepository = profileRepository;
    }

    public List getSupportedMemberTypes() {
        return supportedMemberTypes;
    }

    public void setSupportedMemberTypes(List supportedMemberTypes) {
        this.supportedMemberTypes = supportedMemberTypes;
    }

    public boolean isDynamicAttributesSupported() {
        return configuration.isSupportDynamicAttributes();
    }

    public boolean isWmmGenerateExtId() {
        return configuration.isGenerateExtId();
    }

    public boolean isTranslateRDN() {
        return configuration.isTranslateRDN();
    }

    /** The UUIDs of the repositories holding the groups of this repository's members (its own when none is named). */
    public List getGroupRepositories() {
        List repositories = configuration.getProfileRepositoryForGroups();
        return repositories != null && !repositories.isEmpty() ? repositories : Collections.singletonList(uuid);
    }

    /** The repository's node DNs in lower case, for suffix comparisons. */
    public String[] getWmmNodesForComparsion() {
        List nodes = configuration.getNodes();
        String[] result = new String[nodes.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = ((String) nodes.get(i)).toLowerCase();
        }
        return result;
    }

    /**
     * Whether the repository may run the member service action on the member type; an action whose
     * member types the configuration does not list is not restricted.
     */
    public boolean isMemberTypeActionSupported(short action, short memberType) {
        List types;
        switch (action) {
        case 0: types = configuration.getCreateMemberType(); break;
        case 1: types = configuration.getUpdateMemberType(); break;
        case 2: types = configuration.getRemoveMemberType(); break;
        case 3: types = configuration.getReadMemberType(); break;
        case 4: types = configuration.getMoveMemberType(); break;
        case 5: types = configuration.getRenameMemberType(); break;
        default: return false;
        }
        return types == null || types.contains(Short.valueOf(memberType));
    }
}
