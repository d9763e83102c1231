package com.ibm.wps.portlets.syncConfig;

import com.ibm.pvc.ent.cds.ProfileID;
import com.ibm.pvc.ent.cds.sync.SyncUser;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Form state for the sync configuration pages. The getters and setters follow JavaBeans naming, so
 * pages read each property by the name derived from its getter.
 */
public class WpsSyncConfigEditBean {

	private static final String COPYRIGHT = "Product #5724-C94,  (C) COPYRIGHT Example Vendor Inc., 2002. All Rights Reserved * Licensed Materials - Property of Example Vendor US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

	// define boolean show add link class variable
	private boolean showAdd = true;
	// define boolean show no profiles selected error message
	private boolean noProfileSelected = false;
	// define selected profile string and set it to the empty string
	private String adminOrDeviceProfile = "";
	private String pimAdminProfile = "";
	private String deviceFolder = "";
	private String filterChoice = "";
	/**
	 * Null until setPredefinedFilters is called, so the getter returns null before then.
	 */
	private String[] predefinedFilters;
	/**
	 * Starts null, unlike most String fields here, which start as the empty string.
	 */
	private String chosenPredefinedFilterValue;
	private String filter = "";
	private String syncDirection = "";
	private String syncConflict = "";
	private String listURI = "";
	private String manageURI = "";
	private String saveURI = "";
	private String cancelURI = "";
	private String switchURI = "";
	private String switchHelpURI = "";
	private String deleteURI = "";
	private String configURI = "";
	private String filterURI = "";
	private String currentEditPage = "";
	private String currentHelpPage = "";
	private String filterHelpJSP = "";

	// define pim admin profiles string array, kept sorted
	private String[] pimAdminProfiles;

	// define admin or device profiles string array, kept sorted
	private String[] adminOrDeviceProfiles;

	// define sync group
	private String syncGroup = "";

	// define filters
	private String emailFilter = "";
	private String contactsFilter = "";
	private String eventsFilter = "";
	private String tasksFilter = "";
	private String memosFilter = "";

	// countries shown for a certain gmt
	private Vector gmtCountries;
	// timezones used with the GMT dropdown box
	private Vector gmtTimezoneVector;
	private String gmt = "";
	private String country = "";

	// variables which indicate what to allow and not allow
	private boolean allowDeviceConfig = false;
	private boolean allowGlobalSettings = false;
	/**
	 * Starts false, while firstAccessOfGlobalSettings starts true; only their setters change
	 * either value.
	 */
	private boolean firstPass = false;
	private boolean firstAccessOfGlobalSettings = true;

	// object variables used explicitly in sync PIM
	private SyncUser syncUser = null;

	// variables used in sync device
	private ProfileID[] deviceIds;
	private ProfileID[] adminIds;
	/**
	 * Null until setSelectedDeviceProfileId is called; the getter returns that null as is.
	 */
	private ProfileID selectedDeviceProfileID = null;

	// variables used in sync keys
	// used in edit global settings
	private String keyFilter = "";
	private String keyUserName = "";
	private String keyPassword = "";
	private String keyServerFolder = "";

	// variables used in port data/port calendar
	// user for editGlobalSettings
	private String portDataUserName = "";
	private String portDataPassword = "";
	private String portDataServerName = "";

	// Lookup table to store our key/value pairs for the preset filters
	private Hashtable filterLookupTable;

	private boolean usingNotes = false;

	//***** GETTERS AND SETTERS *****

	/**
	 * Retrieves the value of showAdd.
	 *
	 * @return the value of showAdd.
	 */
	public boolean getShowAdd() {
		return showAdd;
	}

	/**
	 * Sets the value of showAdd.
	 *
	 * @param b use to set the value of showAdd.
	 */
	public void setShowAdd(boolean b) {
		showAdd = b;
	}
	
	/**
	 * Sets the value of adminOrDeviceProfile.
	 *
	 * @param s use to set the value of adminOrDeviceProfile.
	 */
	public void setAdminOrDeviceProfile(String s) {
		adminOrDeviceProfile = s;
	}
	
	/**
 	*Return the value of adminOrDeviceProfile.
 	*
 	*/
	public String getAdminOrDeviceProfile(){
		return adminOrDeviceProfile;	
	}

	/**
	 * Sets the value of pimAdminProfile.
	 *
	 * @param s use to set the value of pimAdminProfile.
	 */
	public void setPimAdminProfile(String s) {
		pimAdminProfile = s;
	}
	
	/**
 	*Return the value of pimAdminProfile.
 	*
 	*/
	public String getPimAdminProfile(){
		return pimAdminProfile;	
	}

	/**
 	* Retrieves the value of FilterChoice.
 	*
 	*/
	public String getFilterChoice(){
		return filterChoice;	
	}

	/**
 	* Sets the value of FilterChoice.
 	*
 	* @param value used to set the value of FilterChoice.
 	*/
	public void setFilterChoice(String value){
		this.filterChoice = value;
	}

	/**
 	* Retrieves the value of the (Array of Strings) predefinedFilters.
 	*
 	*/
	public String[] getPredefinedFilters(){
		return this.predefinedFilters;	
	}

	/**
 	* Sets the value of the (Array of Strings) predefinedFilters.
 	* 
 	* @param values are put into this array.
 	*/
	public void setPredefinedFilters(String[] values){
		// The array is copied, so later changes to the caller's array do not show here. The getter
		// hands out this internal array, so changes made through it do show. A null argument
		// throws NullPointerException on values.length.
		this.predefinedFilters = new String[values.length];
		for (int i=0; i<values.length; i++) {
			this.predefinedFilters[i] = values[i];
		}
	}

	/**
 	* Retrieves the value of the chosenPredefinedFilterValue.
 	*
 	*/
	public String getChosenPredefinedFilterValue(){
		return this.chosenPredefinedFilterValue;
	}

	/**
	 * Sets the value of the chosenPredefinedFilterValue.
	 * @param s the filter that the user has chosen.
	 */
	public void setChosenPredefinedFilterValue(String s){
		this.chosenPredefinedFilterValue = s;
	}

	/**
	 * Retrieves the value of filter.
	 *
	 * @return the value of filter.
	 */
	public String getFilter() {
		return filter;
	}

	/**
	 * Sets the value of filter.
	 *
	 * @param s use to set the value of filter.
	 */
	public void setFilter(String s) {
		filter = s;
	}

	/**
 	* Retrieves the value of syncDirection.
 	*
 	*/
	public String getSyncDirection(){
		return syncDirection;
	}

	/**
 	* Sets the value of syncDirection.
 	*
 	* @param s use to set the value of syncDirection.
 	*/
	public void setSyncDirection(String s){
		syncDirection = s;
	}

	/**
 	* Retrieves the value of syncConflict.
 	*
 	*/
	public String getSyncConflict(){
		return syncConflict;
	}

	/**
 	* Sets the value of syncConflict.
 	*
 	* @param s use to set the value of syncConflict.
 	*/
	public void setSyncConflict(String s){
		syncConflict = s;
	}
	
	
	
	/**
	 * Retrieves the value of cancelURI.
	 *
	 * @return the value of cancelURI.
	 */
	public String getCancelURI() {
		return cancelURI;
	}

	/**
	 * Sets the value of cancelURI.
	 *
	 * @param s use to set the value of cancelURI.
	 */
	public void setCancelURI(String s) {
		cancelURI = s;
	}

	/**
	 * Retrieves the value of saveURI.
	 *
	 * @return the value of saveURI.
	 */
	public String getSaveURI() {
		return saveURI;
	}

	/**
	 * Sets the value of saveURI.
	 *
	 * @param s use to set the value of saveURI.
	 */
	public void setSaveURI(String s) {
		saveURI = s;
	}

	/**
	 * Retrieves the value of listURI.
	 *
	 * @return the value of listURI.
	 */
	public String getListURI() {
		return listURI;
	}

	/**
	 * Sets the value of listURI.
	 *
	 * @param s use to set the value of listURI.
	 */
	public void setListURI(String s) {
		listURI = s;
	}

	/**
	 * Retrieves the value of manageURI.
	 *
	 * @return the value of manageURI.
	 */
	public String getManageURI() {
		return manageURI;
	}

	/**
	 * Sets the value of manageURI.
	 *
	 * @param s use to set the value of manageURI.
	 */
	public void setManageURI(String s) {
		manageURI = s;
	}

	/**
	 * Retrieves the value of switchURI.
	 *
	 * @return the value of switchURI.
	 */
	public String getSwitchURI() {
		return switchURI;
	}

	/**
	 * Sets the value of switchURI.
	 *
	 * @param s use to set the value of switchURI.
	 */
	public void setSwitchURI(String s) {
		switchURI = s;
	}

	/**
	 * Retrieves the value of switchHelpURI.
	 *
	 * @return the value of switchHelpURI.
	 */
	public String getSwitchHelpURI() {
		return switchHelpURI;
	}

	/**
	 * Sets the value of switchHelpURI.
	 *
	 * @param s use to set the value of switchHelpURI.
	 */
	public void setSwitchHelpURI(String s) {
		switchHelpURI = s;
	}

	/**
	 * Retrieves the value of deleteURI.
	 *
	 * @return the value of deleteURI.
	 */
	public String getDeleteURI() {
		return deleteURI;
	}

	/**
	 * Sets the value of deleteURI.
	 *
	 * @param s use to set the value of deleteURI.
	 */
	public void setDeleteURI(String s) {
		deleteURI = s;
	}

	/**
	 * Retrieves the value of configURI.
	 *
	 * @return the value of configURI.
	 */
	public String getConfigURI() {
		return configURI;
	}

	/**
	 * Sets the value of configURI.
	 *
	 * @param s use to set the value of configURI.
	 */
	public void setConfigURI(String s) {
		configURI = s;
	}

	/**
	 * Retrieves the value of filterURI.
	 *
	 * @return the value of filterURI.
	 */
	public String getFilterURI() {
		return filterURI;
	}

	/**
	 * Sets the value of filterURI.
	 *
	 * @param s use to set the value of filterURI.
	 */
	public void setFilterURI(String s) {
		filterURI = s;
	}

	/**
	 * Retrieves the value of currentEditPage.
	 *
	 * @return the value of currentEditPage.
	 */
	public String getCurrentEditPage() {
		return currentEditPage;
	}

	/**
	 * Sets the value of currentEditPage.
	 *
	 * @param s use to set the value of currentEditPage.
	 */
	public void setCurrentEditPage(String s) {
		currentEditPage = s;
	}

	/**
	 * Retrieves the value of currentHelpPage.
	 *
	 * @return the value of currentHelpPage.
	 */
	public String getCurrentHelpPage() {
		return currentHelpPage;
	}

	/**
	 * Sets the value of currentHelpPage.
	 *
	 * @param s use to set the value of currentHelpPage.
	 */
	public void setCurrentHelpPage(String s) {
		currentHelpPage = s;
	}
	
	/**
	 * Retrieves the value of filterHelpJSP.
	 *
	 * @return the value of filterHelpJSP.
	 */
	public String getFilterHelpJSP() {
		return filterHelpJSP;
	}

	/**
	 * Sets the value of filterHelpJSP.
	 *
	 * @param s use to set the value of filterHelpJSP.
	 */
	public void setFilterHelpJSP(String s) {
		filterHelpJSP = s;
	}

	/**
 	*Return the value of pimAdminProfiles.
 	*
 	*/
	public String[] getPimAdminProfiles(){
		return pimAdminProfiles;	
	}

	/**
 	* Sets the value of pimAdminProfiles.
 	* 
 	* @param s used to set the value of pimAdminProfiles.
 	*/
	public void setPimAdminProfiles(String[] s){
		// An empty array is ignored. The previous list stays in place, or null if none was ever
		// set; this setter never clears it.
		if (s.length>0) {
			pimAdminProfiles = new String[s.length];
			for (int i=0; i<s.length; i++) {
				pimAdminProfiles[i] = s[i];	
			}
			if (pimAdminProfiles!=null) {
				// The list is sorted in natural String order, which is case-sensitive: {"beta",
				// "Alpha", "alpha"} becomes {"Alpha", "alpha", "beta"}. Every entry must be
				// non-null, because sorting compares them.
				Arrays.sort(pimAdminProfiles);
			}
		}
	}

	/**
	 * Retrieves the value of adminOrDeviceProfiles.
	 *
	 * @return the value of adminOrDeviceProfiles.
	 */
	public String[] getAdminOrDeviceProfileArray() {
		return adminOrDeviceProfiles;
	}

	/**
	 * Sets the value of adminOrDeviceProfiles.
	 *
	 * @param s use to set the value of adminOrDeviceProfiles.
	 */
	public void setAdminOrDeviceProfileArray(String[] s) {
		// An empty array is ignored, leaving the previous list or null; a non-empty one replaces
		// it.
		if (s.length>0) {
			adminOrDeviceProfiles = new String[s.length];
			for (int i=0; i<s.length; i++) {
				adminOrDeviceProfiles[i] = s[i];	
			}
			if (adminOrDeviceProfiles!=null) {
				// The list is sorted case-sensitively, like pimAdminProfiles, so every entry must
				// be non-null.
				Arrays.sort(adminOrDeviceProfiles);
			}
		}
	}

	/**
	 * Retrieves the value of syncGroup.
	 *
	 * @return the value of syncGroup.
	 */
	public String getSyncGroup() {
		return syncGroup;
	}

	/**
	 * Sets the value of syncGroup.
	 *
	 * @param s use to set the value of syncGroup.
	 */
	public void setSyncGroup(String s) {
		syncGroup = s;
	}

	/**
	 * Retrieves the value of emailFilter.
	 *
	 * @return the value of emailFilter.
	 */
	public String getEmailFilter() {
		return emailFilter;
	}

	/**
	 * Sets the value of emailFilter.
	 *
	 * @param s use to set the value of emailFilter.
	 */
	public void setEmailFilter(String s) {
		emailFilter = s;
	}

	/**
	 * Retrieves the value of contactsFilter.
	 *
	 * @return the value of contactsFilter.
	 */
	public String getContactsFilter() {
		return contactsFilter;
	}

	/**
	 * Sets the value of contactsFilter.
	 *
	 * @param s use to set the value of contactsFilter.
	 */
	public void setContactsFilter(String s) {
		contactsFilter = s;
	}

	/**
	 * Retrieves the value of eventsFilter.
	 *
	 * @return the value of eventsFilter.
	 */
	public String getEventsFilter() {
		return eventsFilter;
	}

	/**
	 * Sets the value of eventsFilter.
	 *
	 * @param s use to set the value of eventsFilter.
	 */
	public void setEventsFilter(String s) {
		eventsFilter = s;
	}

	/**
	 * Retrieves the value of tasksFilter.
	 *
	 * @return the value of tasksFilter.
	 */
	public String getTasksFilter() {
		return tasksFilter;
	}

	/**
	 * Sets the value of tasksFilter.
	 *
	 * @param s use to set the value of tasksFilter.
	 */
	public void setTasksFilter(String s) {
		tasksFilter = s;
	}

	/**
	 * Retrieves the value of memosFilter.
	 *
	 * @return the value of memosFilter.
	 */
	public String getMemosFilter() {
		return memosFilter;
	}

	/**
	 * Sets the value of memosFilter.
	 *
	 * @param s use to set the value of memosFilter.
	 */
	public void setMemosFilter(String s) {
		memosFilter = s;
	}

	/**
	 * Retrieves the value of noProfileSelected.
	 *
	 * @return the value of noProfileSelected.
	 */
	public boolean getNoProfileSelected() {
		return noProfileSelected;
	}

	/**
	 * Sets the value of noProfileSelected.
	 *
	 * @param b use to set the value of noProfileSelected.
	 */
	public void setNoProfileSelected(boolean b) {
		noProfileSelected = b;
	}

	/**
	 * Get the current GMT.
	 *
	 * @return the value of gmt.
	 */
	public String getGmt() {
		return gmt;
	}

	/**
	 * Set the current GMT.
	 *
	 * @param s use to set the value of gmt.
	 */
	public void setGmt(String s) {
		gmt = s;
	}

	/**
	 * Retrieves the value of country.
	 *
	 * @return the value of country.
	 */
	public String getCountry() {
		return country;
	}

	/**
	 * Sets the value of country.
	 *
	 * @param s use to set the value of country.
	 */
	public void setCountry(String s) {
		country = s;
	}

	/**
	 * Retrieves the value of gmtCountries.
	 *
	 * @return the value of gmtCountries.
	 */
	public Vector getGmtCountries() {
		return gmtCountries;
	}

	/**
	 * Sets the value of gmtCountries.
	 *
	 * @param v use to set the value of gmtCountries.
	 */
	public void setGmtCountries(Vector v) {
		// The clone is shallow. Adding or removing on the caller's Vector does not affect this
		// one, but the element objects are shared. A null argument throws NullPointerException.
		gmtCountries = (Vector)v.clone();
	}

	/**
	 * Retrieves the value of gmtTimezoneVector.
	 *
	 * @return the value of gmtTimezoneVector.
	 */
	public Vector getGmtTimezoneVector() {
		return gmtTimezoneVector;
	}

	/**
	 * Sets the value of gmtTimezoneVector.
	 *
	 * @param v use to set the value of gmtTimezoneVector.
	 */
	public void setGmtTimezoneVector(Vector v) {
		// The clone is shallow, as in setGmtCountries: the Vector is new, but its elements are the
		// caller's objects.
		gmtTimezoneVector = (Vector)v.clone();
	}

	/**
	 * Retrieves the value of allowDeviceConfig.
	 *
	 * @return the value of allowDeviceConfig.
	 */
	public boolean getAllowDeviceConfig() {
		return allowDeviceConfig;
	}

	/**
	 * Sets the value of allowDeviceConfig.
	 *
	 * @param b use to set the value of allowDeviceConfig.
	 */
	public void setAllowDeviceConfig(boolean b) {
		allowDeviceConfig = b;
	}

	/**
	 * Retrieves the value of allowGlobalSettings.
	 *
	 * @return the value of allowGlobalSettings.
	 */
	public boolean getAllowGlobalSettings() {
		return allowGlobalSettings;
	}

	/**
	 * Sets the value of allowGlobalSettings.
	 *
	 * @param b use to set the value of allowGlobalSettings.
	 */
	public void setAllowGlobalSettings(boolean b) {
		allowGlobalSettings = b;
	}

	/**
	 * Retrieves the value of firstPass.
	 *
	 * @return the value of firstPass.
	 */
	public boolean getFirstPass() {
		return firstPass;
	}

	/**
	 * Sets the value of firstPass.
	 *
	 * @param b use to set the value of firstPass.
	 */
	public void setFirstPass(boolean b) {
		firstPass = b;
	}

	/**
	 * Retrieves the value of firstAccessOfGlobalSettings.
	 *
	 * @return the value of firstAccessOfGlobalSettings.
	 */
	public boolean getFirstAccessOfGlobalSettings() {
		return firstAccessOfGlobalSettings;
	}

	/**
	 * Sets the value of firstAccessOfGlobalSettings.
	 *
	 * @param b use to set the value of firstAccessOfGlobalSettings.
	 */
	public void setFirstAccessOfGlobalSettings(boolean b) {
		// Starts true; only this setter changes it.
		firstAccessOfGlobalSettings = b;
	}


	/**
	 * Retrieves the value of syncUser.
	 *
	 * @return the value of syncUser.
	 */
	public SyncUser getSyncUser() {
		return syncUser;
	}

	/**
	 * Sets the value of syncUser.
	 *
	 * @param s use to set the value of syncUser.
	 */
	public void setSyncUser(SyncUser s) {
		syncUser = s;
	}
	
	/**
 	* Retrieves the value of deviceIds.
 	*
 	*/
	public ProfileID[] getDeviceIds(){
		return deviceIds;	
	}

	/**
 	* Sets the value of deviceIds.
 	*
 	* @param s used to set the value of deviceIds.
 	*/
	public void setDeviceIds(ProfileID[] s){
		// Only the array is copied; the ProfileID objects stay shared with the caller. The getter
		// returns the internal array.
		deviceIds = new ProfileID[s.length];
		for (int i=0; i<s.length; i++) {
			deviceIds[i] = s[i];	
		}
	}
	/**
 	* Retrieves the value of adminIds
 	*
 	*/
	public ProfileID[] getAdminIds(){
		return adminIds;	
	}

	/**
 	* Sets the value of adminIds.
 	*
 	* @param s used to set the value of adminIds.
 	*/
	public void setAdminIds(ProfileID[] s){
		// Only the array is copied; the ProfileID objects stay shared with the caller. The getter
		// returns the internal array.
		adminIds = new ProfileID[s.length];
		for (int i=0; i<s.length; i++) {
			adminIds[i] = s[i];	
		}
	}

	/**
 	* Returns the value of selectedDeviceProfileID.
 	*
 	*/
	public ProfileID getSelectedDeviceProfileId(){
		return selectedDeviceProfileID;	
	}

	/**
 	* Sets the value of selectedDeviceProfileID.
 	*
 	* @param id used to set the value of selectedDeviceProfileID.
 	*/
	public void setSelectedDeviceProfileId(ProfileID id){
		selectedDeviceProfileID = id;
	}

	/**
	 * Retrieves the value of keyFilter.
	 *
	 * @return the value of keyFilter.
	 */
	public String getKeyFilter() {
		return keyFilter;
	}

	/**
	 * Sets the value of keyFilter.
	 *
	 * @param s use to set the value of keyFilter.
	 */
	public void setKeyFilter(String s) {
		keyFilter = s;
	}

	/**
	 * Retrieves the value of keyUserName.
	 *
	 * @return the value of keyUserName.
	 */
	public String getKeyUserName() {
		return keyUserName;
	}

	/**
	 * Sets the value of keyUserName.
	 *
	 * @param s use to set the value of keyUserName.
	 */
	public void setKeyUserName(String s) {
		keyUserName = s;
	}
	
	/**
	 * Retrieves the value of keyPassword.
	 *
	 * @return the value of keyPassword.
	 */
	public String getKeyPassword() {
		return keyPassword;
	}

	/**
	 * Sets the value of keyPassword.
	 *
	 * @param s use to set the value of keyPassword.
	 */
	public void setKeyPassword(String s) {
		keyPassword = s;
	}

	/**
	 * Retrieves the value of keyServerFolder.
	 *
	 * @return the value of keyServerFolder.
	 */
	public String getKeyServerFolder() {
		return keyServerFolder;
	}

	/**
	 * Sets the value of keyServerFolder.
	 *
	 * @param s use to set the value of keyServerFolder.
	 */
	public void setKeyServerFolder(String s) {
		keyServerFolder = s;
	}

	/**
	 * Retrieves the value of portDataUserName.
	 *
	 * @return the value of portDataUserName.
	 */
	public String getPortDataUserName() {
		return portDataUserName;
	}

	/**
	 * Sets the value of portDataUserName.
	 *
	 * @param s use to set the value of portDataUserName.
	 */
	public void setPortDataUserName(String s) {
		portDataUserName = s;
	}

	/**
	 * Get the current portDataPassword.
	 *
	 * @return the value of portDataPassword.
	 */
	public String getPortDataPassword() {
		return portDataPassword;
	}

	/**
	 * Set the current portDataPassword.
	 *
	 * @param s use to set the value of portDataPassword.
	 */
	public void setPortDataPassword(String s) {
		portDataPassword = s;
	}

	/**
	 * Retrieves the value of portDataServerName.
	 *
	 * @return the value of portDataServerName.
	 */
	public String getPortDataServerName() {
		return portDataServerName;
	}

	/**
	 * Sets the value of portDataServerName.
	 *
	 * @param s use to set the value of portDataServerName.
	 */
	public void setPortDataServerName(String s) {
		portDataServerName = s;
	}

	/**
	 * Retrieves the value of filterLookupTable.
	 *
	 * @return the value of filterLookupTable.
	 */
	public Hashtable getFilterLookupTable() {
		return filterLookupTable;
	}

	/**
	 * Sets the value of filterLookupTable.
	 *
	 * @param t use to set the value of filterLookupTable.
	 */
	public void setFilterLookupTable(Hashtable t) {
		// The given table is stored itself, not copied, unlike the Vector setters; later changes
		// by the caller show through getFilterLookupTable.
		filterLookupTable = t;
	}


	//***** CLASS METHODS *****
	public boolean getUsingNotes(){
		// False unless setUsingNotes(true) has been called.
		return this.usingNotes;
	}

	public void setUsingNotes(boolean usingNotes){
		this.usingNotes = usingNotes;
	}
}
