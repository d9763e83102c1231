package com.ibm.wps.portlets.acl;

/**
 * Bean for containing the view information for searches in the Access Manager.  Allows to query for certain
 * types of searches that one can perform.
 */
public class SearchViewBean {
	private static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724-B88, (C) Copyright IBM Corp. 2001, 2002 - All Rights reserved.";
	private String groupSearchText;
	private String userSearchText;
	private String userGroupSearchText;
	private ResourceList searchResult;
	private ResourceList usersGroups;
	private ResourceList addedSubjects;
	/**
	 * These hold the selections as plain strings. This class does not parse or check them.
	 */
	private String selectedResult;
	private String selectedUsersGroups;
	/**
	 * All URI fields stay null until set, so a view must not assume they are present.
	 */
	private String saveUri;
	private String cancelUri;
	private String performSearchUri;
	private String addToListUri;
	private String removeFromListUri;
	private String clearListUri;
	/**
	 * A new bean searches groups until setSearchType is called. The setter accepts any int, but
	 * only SEARCH_USERS (1) and SEARCH_GROUPS (2) are named here.
	 */
	private int searchType = SEARCH_GROUPS;
	/**
	 * These are the values for searchType.
	 */
	public static final int SEARCH_USERS = 1;
	public static final int SEARCH_GROUPS = 2;

	/**
	 * Returns an instance of SearchViewBean.
	 */
	public SearchViewBean() {
		// The three lists start empty rather than null, so a view can iterate them before any
		// search has run.
		searchResult = new ResourceList();
		usersGroups = new ResourceList();
		// This class declares no setter for addedSubjects, so the bean keeps this list for its
		// whole life. Callers change it only by modifying the list that getAddedSubjects returns.
		addedSubjects = new ResourceList();
	}
	
	/**
	 * Returns the groupSearchText.
	 *
	 * @return String
	 */
	public String getGroupSearchText() {
		return groupSearchText;
	}

	/**
	 * Sets the groupSearchText.
	 *
	 * @param groupSearchText The groupSearchText to set
	 */
	public void setGroupSearchText(String groupSearchText) {
		this.groupSearchText = groupSearchText;
	}

	/**
	 * Returns the userSearchText.
	 *
	 * @return String
	 */
	public String getUserSearchText() {
		return userSearchText;
	}

	/**
	 * Sets the userSearchText.
	 *
	 * @param userSearchText The userSearchText to set
	 */
	public void setUserSearchText(String userSearchText) {
		this.userSearchText = userSearchText;
	}

	/**
	 * Returns the userGroupSearchText.
	 *
	 * @return String
	 */
	public String getUserGroupSearchText() {
		return userGroupSearchText;
	}

	/**
	 * Sets the userGroupSearchText.
	 *
	 * @param userGroupSearchText The userGroupSearchText to set
	 */
	public void setUserGroupSearchText(String userGroupSearchText) {
		this.userGroupSearchText = userGroupSearchText;
	}

	/**
	 * Returns the searchResult.
	 *
	 * @return ResourceList
	 */
	public ResourceList getSearchResult() {
		return searchResult;
	}

	/**
	 * Sets the searchResult.
	 *
	 * @param searchResult The searchResult to set
	 */
	public void setSearchResult(ResourceList searchResult) {
		// This replaces the list created in the constructor. Null is accepted, and getSearchResult
		// then returns null.
		this.searchResult = searchResult;
	}

	/**
	 * Returns the addedSubjects.
	 *
	 * @return ResourceList
	 */
	public ResourceList getAddedSubjects() {
		// This returns the held list itself, not a copy, so additions made by the caller stay in
		// the bean.
		return addedSubjects;
	}

	/**
	 * Returns the saveUri.
	 *
	 * @return String
	 */
	public String getSaveUri() {
		return saveUri;
	}

	/**
	 * Sets the saveUri.
	 *
	 * @param saveUri The saveUri to set
	 */
	public void setSaveUri(String saveUri) {
		this.saveUri = saveUri;
	}

	/**
	 * Returns the cancelUri.
	 *
	 * @return String
	 */
	public String getCancelUri() {
		return cancelUri;
	}

	/**
	 * Sets the cancelUri.
	 *
	 * @param cancelUri The cancelUri to set
	 */
	public void setCancelUri(String cancelUri) {
		this.cancelUri = cancelUri;
	}

	/**
	 * Returns the addToListUri.
	 *
	 * @return String
	 */
	public String getAddToListUri() {
		return addToListUri;
	}

	/**
	 * Sets the addToListUri.
	 *
	 * @param addToListUri The addToListUri to set
	 */
	public void setAddToListUri(String addToListUri) {
		this.addToListUri = addToListUri;
	}

	/**
	 * Returns the removeFromListUri.
	 *
	 * @return String
	 */
	public String getRemoveFromListUri() {
		return removeFromListUri;
	}

	/**
	 * Sets the removeFromListUri.
	 *
	 * @param removeFromListUri The removeFromListUri to set
	 */
	public void setRemoveFromListUri(String removeFromListUri) {
		this.removeFromListUri = removeFromListUri;
	}

	/**
	 * Returns the clearListUri.
	 *
	 * @return String
	 */
	public String getClearListUri() {
		return clearListUri;
	}

	/**
	 * Sets the clearListUri.
	 *
	 * @param clearListUri The clearListUri to set
	 */
	public void setClearListUri(String clearListUri) {
		this.clearListUri = clearListUri;
	}

	/**
	 * Returns the searchType.
	 *
	 * @return int
	 */
	public int getSearchType() {
		return searchType;
	}

	/**
	 * Sets the searchType.
	 *
	 * @param searchType The searchType to set
	 */
	public void setSearchType(int searchType) {
		this.searchType = searchType;
	}
	/**
	 * Returns the performSearchUri.
	 *
	 * @return String
	 */
	public String getPerformSearchUri() {
		return performSearchUri;
	}

	/**
	 * Sets the performSearchUri.
	 *
	 * @param performSearchUri The performSearchUri to set
	 */
	public void setPerformSearchUri(String performSearchUri) {
		this.performSearchUri = performSearchUri;
	}
	/**
	 * Returns the usersGroups.
	 *
	 * @return ResourceList
	 */
	public ResourceList getUsersGroups() {
		// This returns the held list itself, so changes made through it are seen by the bean.
		return usersGroups;
	}

	/**
	 * Sets the usersGroups.
	 *
	 * @param usersGroups The usersGroups to set
	 */
	public void setUsersGroups(ResourceList usersGroups) {
		// This replaces the list created in the constructor. Null is accepted.
		this.usersGroups = usersGroups;
	}
	
	/**
	 * Returns the selectedResult.
	 * @return String
	 */
	public String getSelectedResult() {
		return selectedResult;
	}

	/**
	 * Sets the selectedResult.
	 * @param selectedResult The selectedResult to set
	 */
	public void setSelectedResult(String selectedResult) {
		this.selectedResult = selectedResult;
	}

	/**
	 * Sets the selectedUsersGroups.
	 * @param selectedUsersGroups The selectedUsersGroups to set
	 */
	public void setSelectedUsersGroups(String selectedUsersGroups) {
		this.selectedUsersGroups = selectedUsersGroups;
	}

	/**
	 * Returns the selectedUsersGroups.
	 * @return String
	 */
	public String getSelectedUsersGroups() {
		return selectedUsersGroups;
	}

}
