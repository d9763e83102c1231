/*
 * Holds the member manager's configuration as plain fields, each set one at a time and read back
 * through getters, with the supported member types and the repositories gathered in two lists in
 * the order they are added. The Boolean and Integer setters pass their argument through value, so
 * a missing setting reads as false or 0; setUsingDataSource takes a primitive boolean instead. The
 * setters store each value with no range or format check, and the list getters return the lists
 * themselves.
 */
package com.ibm.ws.wmm.configuration.impl;

import com.ibm.websphere.wmm.configuration.MemberManager;
import com.ibm.websphere.wmm.configuration.MemberRepository;
import com.ibm.websphere.wmm.configuration.MemberType;
import java.util.ArrayList;
import java.util.List;

/**
 * The member manager's configuration. A setting given as null reads as false or 0.
 */
public class MemberManagerImpl implements MemberManager {
    /**
     * Filled by addSupportedMemberType; ArrayList keeps duplicates and nulls exactly as they are
     * given.
     */
    private final List supportedMemberTypes = new ArrayList();
    /**
     * Filled by addMemberRepository in call order; getMemberRepositories hands out this same list.
     */
    private final List memberRepositories = new ArrayList();
    private String configurationFile;
    private boolean lookAside;
    private boolean horizontalPartitioning;
    private boolean usingDataSource;
    private String uniqueIdGeneratorClassName;
    private String softGroupAdderClassName;
    private String defaultRealmName;
    private int maximumSearchResults;
    private int searchTimeout;
    private int maximumSearchResultsForSortingAndPaging;
    private int maximumTotalSearchResultsForSortingAndPaging;
    private boolean pagingMemberObject;
    private int timeToRemovePagedCacheEntry;
    private String userSecurityNameAttribute;
    private String passwordAttribute;
    private String certificateFilter;

    /**
     * Maps a null Boolean to false, so an absent flag such as lookAside is off rather than failing
     * on unboxing; MemberRepositoryImpl uses it too, hence the package visibility.
     */
    static boolean value(Boolean b) {
        return b != null && b.booleanValue();
    }

    /**
     * Maps a null Integer to 0; for example, setSearchTimeout(null) leaves searchTimeout at 0, the
     * same as a field that was never set.
     */
    static int value(Integer i) {
        return i == null ? 0 : i.intValue();
    }

    /**
     * Returns the internal list itself, so a caller that adds to it changes this configuration.
     */
    public List getSupportedMemberTypes() { return supportedMemberTypes; }
    public void addSupportedMemberType(MemberType memberType) { supportedMemberTypes.add(memberType); }
    public List getMemberRepositories() { return memberRepositories; }
    public void addMemberRepository(MemberRepository repository) { memberRepositories.add(repository); }
    public String getConfigurationFile() { return configurationFile; }
    public void setConfigurationFile(String file) { configurationFile = file; }
    public boolean isLookAside() { return lookAside; }
    public void setLookAside(Boolean b) { lookAside = value(b); }
    public boolean isHorizontalPartitioning() { return horizontalPartitioning; }
    public void setHorizontalPartitioning(Boolean b) { horizontalPartitioning = value(b); }
    public boolean isUsingDataSource() { return usingDataSource; }
    /**
     * The parameter is primitive, so null can't reach this setter and no conversion through value
     * is needed.
     */
    public void setUsingDataSource(boolean b) { usingDataSource = b; }
    public String getUniqueIdGeneratorClassName() { return uniqueIdGeneratorClassName; }
    public void setUniqueIdGeneratorClassName(String s) { uniqueIdGeneratorClassName = s; }
    public String getSoftGroupAdderClassName() { return softGroupAdderClassName; }
    public void setSoftGroupAdderClassName(String s) { softGroupAdderClassName = s; }
    public void setDefaultRealmName(String s) { defaultRealmName = s; }
    public int getMaximumSearchResults() { return maximumSearchResults; }
    /**
     * Stores any int as given, negatives included; value guards only against null.
     */
    public void setMaximumSearchResults(Integer i) { maximumSearchResults = value(i); }
    public int getSearchTimeout() { return searchTimeout; }
    public void setSearchTimeout(Integer i) { searchTimeout = value(i); }
    public int getMaximumSearchResultsForSortingAndPaging() { return maximumSearchResultsForSortingAndPaging; }
    public void setMaximumSearchResultsForSortingAndPaging(Integer i) { maximumSearchResultsForSortingAndPaging = value(i); }
    public int getMaximumTotalSearchResultsForSortingAndPaging() { return maximumTotalSearchResultsForSortingAndPaging; }
    public void setMaximumTotalSearchResultsForSortingAndPaging(Integer i) { maximumTotalSearchResultsForSortingAndPaging = value(i); }
    public boolean isPagingMemberObject() { return pagingMemberObject; }
    public void setPagingMemberObject(Boolean b) { pagingMemberObject = value(b); }
    public int getTimeToRemovePagedCacheEntry() { return timeToRemovePagedCacheEntry; }
    public void setTimeToRemovePagedCacheEntry(Integer i) { timeToRemovePagedCacheEntry = value(i); }
    public String getUserSecurityNameAttribute() { return userSecurityNameAttribute; }
    public void setUserSecurityNameAttribute(String s) { userSecurityNameAttribute = s; }
    public String getPasswordAttribute() { return passwordAttribute; }
    public void setPasswordAttribute(String s) { passwordAttribute = s; }
    public String getCertificateFilter() { return certificateFilter; }
    public void setCertificateFilter(String s) { certificateFilter = s; }
}
