/*
 * Holds the member manager's whole configuration. Supported member types and repositories are kept
 * as raw Lists that the add methods extend. Global settings cover look-aside, partitioning, search
 * limits and timeouts, paging, class names to load, and the attributes used for security names and
 * passwords.
 */
package com.ibm.websphere.wmm.configuration;

import java.util.List;

/**
 * The member manager's configuration (wmm.xml), as XML2WMMConfiguration reads it: its settings,
 * its supported member types (MemberType) and its repositories (MemberRepository).
 */
public interface MemberManager extends java.io.Serializable {
    /**
     * Raw List, so the element type is not checked by the compiler; addSupportedMemberType puts
     * MemberType entries in.
     */
    List getSupportedMemberTypes();

    void addSupportedMemberType(MemberType memberType);

    List getMemberRepositories();

    /**
     * Takes the configuration package's MemberRepository, the repository settings, not the adapter
     * interface of the same name.
     */
    void addMemberRepository(MemberRepository repository);

    String getConfigurationFile();

    void setConfigurationFile(String file);

    boolean isLookAside();

    /**
     * Most setters take Boolean or Integer while their getters return boolean or int, so how a
     * null becomes the returned primitive is up to the implementation.
     */
    void setLookAside(Boolean lookAside);

    boolean isHorizontalPartitioning();

    void setHorizontalPartitioning(Boolean horizontalPartitioning);

    boolean isUsingDataSource();

    /**
     * Unlike the other flag setters, this one takes a primitive boolean and so cannot be given
     * null.
     */
    void setUsingDataSource(boolean usingDataSource);

    String getUniqueIdGeneratorClassName();

    void setUniqueIdGeneratorClassName(String className);

    String getSoftGroupAdderClassName();

    void setSoftGroupAdderClassName(String className);

    void setDefaultRealmName(String realmName);

    int getMaximumSearchResults();

    void setMaximumSearchResults(Integer max);

    int getSearchTimeout();

    void setSearchTimeout(Integer timeout);

    int getMaximumSearchResultsForSortingAndPaging();

    void setMaximumSearchResultsForSortingAndPaging(Integer max);

    int getMaximumTotalSearchResultsForSortingAndPaging();

    void setMaximumTotalSearchResultsForSortingAndPaging(Integer max);

    boolean isPagingMemberObject();

    void setPagingMemberObject(Boolean paging);

    int getTimeToRemovePagedCacheEntry();

    void setTimeToRemovePagedCacheEntry(Integer time);

    String getUserSecurityNameAttribute();

    void setUserSecurityNameAttribute(String name);

    String getPasswordAttribute();

    void setPasswordAttribute(String name);

    String getCertificateFilter();

    void setCertificateFilter(String filter);
}
