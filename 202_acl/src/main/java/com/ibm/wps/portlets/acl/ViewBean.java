package com.ibm.wps.portlets.acl;

import java.io.Serializable;

/**
 * This class holds access manager portlet-specific data.
 */
public class ViewBean implements Serializable {
	private static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724-B88, (C) Copyright IBM Corp. 2001, 2002 - All Rights reserved.";
	/**
	 * The bean is Serializable, so every non-transient field type, including AccessControlList and
	 * ResourceList, must be serializable too. Otherwise writing the bean fails with
	 * NotSerializableException. This field starts at 2, and its setter accepts any int.
	 */
	private int filterResourcesType = 2;
	public static final int SUBJECT_TYPE_LIST = 1;
	public static final int SUBJECT_TYPE_SPECIAL = 2;
	/**
	 * This starts as "" and the setter maps null to "", so getFilterResourcesString never returns
	 * null.
	 */
	private String filterResourcesString = "";
	private AccessControlList acl = new AccessControlList();
	private String subjectId;
	/**
	 * This defaults to SUBJECT_TYPE_LIST (1). The setter does not restrict it to the two named
	 * constants.
	 */
	private int subjectType = SUBJECT_TYPE_LIST;
	private ResourceList subjectList;
	private ResourceList specialSubjectList;
	private String queryUri = null;
	private String saveUri = null;
	private String resetUri = null;
	private String toggleExternalUri= null;
	private String searchUri=null;
	/**
	 * All three date parts start at 0. Their setters store any value with no range check.
	 */
	private int modYear=0;
	private int modDay=0;
	private int modMonth=0;
	private boolean useFilter=false;
	/**
	 * This has no initializer, so it starts at 0, unlike filterResourcesType, which starts at 2.
	 */
	private int filterType;
	private boolean queryPerformed = false;
	private boolean externalManager = false;

	/**
	 * Both subject lists start empty so views can iterate them without a null check. Their setters
	 * can still store null.
	 */
	public ViewBean() {
		subjectList = new ResourceList();
		specialSubjectList = new ResourceList();
	}

	/**
	 * Returns the filterResourcesString.
	 * @return String
	 */
	public String getFilterResourcesString() {
		return filterResourcesString;
	}
	/**
	 * Sets the filterResourcesString.
	 * @param filterResourcesString The filterResourcesString to set
	 */
	public void setFilterResourcesString(String filterResourcesString) {
		// A null argument is turned into an empty string, which keeps the non-null rule set by the
		// field initializer.
		if ( filterResourcesString == null ) {
			filterResourcesString = new String();
		}
		this.filterResourcesString = filterResourcesString;
	}
	/**
	 * Returns the filterResourcesType.
	 * @return int
	 */
	public int getFilterResourcesType() {
		return filterResourcesType;
	}
	/**
	 * Sets the filterResourcesType.
	 * @param filterResourcesType The filterResourcesType to set
	 */
	public void setFilterResourcesType(int filterResourcesType) {
		this.filterResourcesType = filterResourcesType;
	}
	/**
	 * Returns the acl.
	 * @return AccessControlList
	 */
	public AccessControlList getAcl() {
		// This returns the held list, not a copy, so callers changing it change the bean's state.
		return acl;
	}

	/**
	 * Sets the acl.
	 * @param acl The acl to set
	 */
	public void setAcl(AccessControlList acl) {
		// This replaces the list created at construction. Null is accepted.
		this.acl = acl;
	}
	/**
	 * Returns the modYear.
	 * @return int
	 */
	public int getModYear() {
		return modYear;
	}

	/**
	 * Sets the modYear.
	 * @param modYear The modYear to set
	 */
	public void setModYear(int modYear) {
		this.modYear = modYear;
	}

	/**
	 * Returns the modDay.
	 * @return int
	 */
	public int getModDay() {
		return modDay;
	}

	/**
	 * Sets the modDay.
	 * @param modDay The modDay to set
	 */
	public void setModDay(int modDay) {
		this.modDay = modDay;
	}

	/**
	 * Returns the modMonth.
	 * @return int
	 */
	public int getModMonth() {
		return modMonth;
	}

	/**
	 * Sets the modMonth.
	 * @param modMonth The modMonth to set
	 */
	public void setModMonth(int modMonth) {
		this.modMonth = modMonth;
	}

	/**
	 * Returns the useFilter.
	 * @return boolean
	 */
	public boolean getUseFilter() {
		return useFilter;
	}

	/**
	 * Sets the useFilter.
	 * @param useFilter The useFilter to set
	 */
	public void setUseFilter(boolean useFilter) {
		this.useFilter = useFilter;
	}

	/**
	 * Returns the filterType.
	 * @return int
	 */
	public int getFilterType() {
		return filterType;
	}

	/**
	 * Sets the filterType.
	 * @param filterType The filterType to set
	 */
	public void setFilterType(int filterType) {
		this.filterType = filterType;
	}

	/**
	 * Returns the queryUri.
	 * @return String
	 */
	public String getQueryUri() {
		return queryUri;
	}

	/**
	 * Sets the queryUri.
	 * @param queryUri The queryUri to set
	 */
	public void setQueryUri(String queryUri) {
		this.queryUri = queryUri;
	}

	/**
	 * Returns the saveUri.
	 * @return String
	 */
	public String getSaveUri() {
		return saveUri;
	}

	/**
	 * Sets the saveUri.
	 * @param saveUri The saveUri to set
	 */
	public void setSaveUri(String saveUri) {
		this.saveUri = saveUri;
	}

	/**
	 * Returns the resetUri.
	 * @return String
	 */
	public String getResetUri() {
		return resetUri;
	}

	/**
	 * Sets the resetUri.
	 * @param resetUri The resetUri to set
	 */
	public void setResetUri(String resetUri) {
		this.resetUri = resetUri;
	}

	/**
	 * Returns the queryPerformed.
	 * @return boolean
	 */
	public boolean getQueryPerformed() {
		return queryPerformed;
	}

	/**
	 * Sets the queryPerformed.
	 * @param queryPerformed The queryPerformed to set
	 */
	public void setQueryPerformed(boolean queryPerformed) {
		this.queryPerformed = queryPerformed;
	}

	/**
	 * Returns the toggleExternalUri.
	 * @return String
	 */
	public String getToggleExternalUri() {
		return toggleExternalUri;
	}

	/**
	 * Sets the toggleExternalUri.
	 * @param toggleExternalUri The toggleExternalUri to set
	 */
	public void setToggleExternalUri(String toggleExternalUri) {
		this.toggleExternalUri = toggleExternalUri;
	}

	/**
	 * Returns the externalManager.
	 * @return boolean
	 */
	public boolean getExternalManager() {
		return externalManager;
	}

	/**
	 * Sets the externalManager.
	 * @param externalManager The externalManager to set
	 */
	public void setExternalManager(boolean externalManager) {
		this.externalManager = externalManager;
	}

	/**
	 * Returns the specialSubjectList.
	 * @return ResourceList
	 */
	public ResourceList getSpecialSubjectList() {
		return specialSubjectList;
	}

	/**
	 * Sets the specialSubjectList.
	 * @param specialSubjectList The specialSubjectList to set
	 */
	public void setSpecialSubjectList(ResourceList specialSubjectList) {
		this.specialSubjectList = specialSubjectList;
	}

	/**
	 * Returns the subjectList.
	 * @return ResourceList
	 */
	public ResourceList getSubjectList() {
		return subjectList;
	}

	/**
	 * Sets the subjectList.
	 * @param subjectList The subjectList to set
	 */
	public void setSubjectList(ResourceList subjectList) {
		this.subjectList = subjectList;
	}

	/**
	 * Returns the searchUri.
	 * @return String
	 */
	public String getSearchUri() {
		return searchUri;
	}

	/**
	 * Sets the searchUri.
	 * @param searchUri The searchUri to set
	 */
	public void setSearchUri(String searchUri) {
		this.searchUri = searchUri;
	}

	/**
	 * Returns the subjectType.
	 * @return int
	 */
	public int getSubjectType() {
		return subjectType;
	}

	/**
	 * Sets the subjectType.
	 * @param subjectType The subjectType to set
	 */
	public void setSubjectType(int subjectType) {
		this.subjectType = subjectType;
	}

	/**
	 * Returns the subjectId.
	 * @return String
	 */
	public String getSubjectId() {
		return subjectId;
	}

	/**
	 * Sets the subjectId.
	 * @param subjectId The subjectId to set
	 */
	public void setSubjectId(String subjectId) {
		this.subjectId = subjectId;
	}

}
