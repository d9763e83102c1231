package com.ibm.workplace.wcm.api;

/**
 * Interface for editable (changeable) content and other source objects. To edit, add or remove items
 * within the object, you should cast the Source instance to this interface.
 */
public interface Editable extends Document {

	/**
	 * Indicate whether this document has been changed.
	 * 
	 * @return true if the document has been changed, false otherwise.
	 */
	public boolean isChanged();

	/**
	 * Name to use in debugging and listing contexts.
	 * 
	 * @param name
	 *            String seen in debugging and listing contexts
	 */
	public void setName(String name);

	/**
	 * Set the Title to use in the WCM Authoring UI.
	 * 
	 * @param title
	 *            String seen in WCM authoring UI
	 */
	public void setTitle(String title);

	/**
	 * Set the Description for Source
	 * 
	 * @param description
	 *            String description text - forced to not be null.
	 */
	public void setDescription(String description);

	/**
	 * Add to the list of authors.
	 * 
	 * @param authors
	 *            array of Strings identifying who created this source - forced
	 *            to not be empty or null.
	 * @throws IllegalArgumentException
	 *             if the members array is empty or null
	 */
	public void addAuthors(String[] authors);

	/**
	 * Remove from the list of authors.
	 * 
	 * @param authors
	 *            array of Strings identifying who created this source
	 */
	public void removeAuthors(String[] authors);

	/**
	 * Add to the list of owners.
	 * 
	 * @param owners
	 *            array of Strings identifying who can modify this source -
	 *            forced to not be empty or null.
	 * @throws IllegalArgumentException
	 *             if the members array is empty or null
	 */
	public void addOwners(String[] owners);

	/**
	 * Remove from the list of owners.
	 * 
	 * @param owners
	 *            array of Strings identifying who can modify this source
	 */
	public void removeOwners(String[] owners);

	/**
	 * Add to the members that have live access to this Source. By definition, "Live Access"
	 * means users have Read access to a live rendered document within WCM.
	 * 
	 * @param liveAccessMembers
	 *            array of Strings identifying the users and or groups that
	 *            have view live access to this source - forced to not be empty
	 *            or null.
	 * @throws IllegalArgumentException
	 *             if the members array is empty or null
	 */
	public void addLiveAccessMembers(String[] liveAccessMembers);

	/**
	 * Add to the members that have read access to this Source.
	 * 
	 * @param readMembers
	 *            array of Strings identifying the users and or groups that
	 *            have view access to this source - forced to not be empty or
	 *            null.
	 * @throws IllegalArgumentException
	 *             if the members array is empty or null
	 */
	public void addReadAccessMembers(String[] readMembers);

	/**
	 * Add to the members that have edit access to this Source.
	 * 
	 * @param editMembers
	 *            array of Strings identifying the users and or groups that
	 *            have edit access to this source - forced to not be empty or
	 *            null.
	 * @throws IllegalArgumentException
	 *             if the members array is empty or null.
	 */
	public void addEditAccessMembers(String[] editMembers);
	
	/**
	 * Add to the members that have delete access to this Source.
	 * 
	 * @param deleteMembers
	 *            array of Strings identifying the users and or groups that
	 *            have delete access to this source - forced to not be empty or
	 *            null.
	 * @throws IllegalArgumentException
	 *             if the members array is empty or null.
	 */
	public void addDeleteAccessMembers(String[] deleteMembers);


	/**
	 * Remove from the members that have live access to this Source. By definition, "Live Access"
	 * means users have Read access to a live rendered document within WCM.
	 * 
	 * @param liveAccessMembers
	 *            array of Strings identifying the users that are to be removed
	 *            from live access to this source
	 */
	public void removeLiveAccessMembers(String[] liveAccessMembers);
	
	/**
	 * Remove from the members that have read access to this Source.
	 * 
	 * @param readMembers
	 *            array of Strings identifying the users that are to be removed
	 *            from view access to this source
	 */
	public void removeReadAccessMembers(String[] readMembers);

	/**
	 * Remove from the members that have edit access to this Source.
	 * 
	 * @param editMembers
	 *            array of Strings identifying the users that are to be removed
	 *            from edit access to this source
	 */
	public void removeEditAccessMembers(String[] editMembers);
	
	/**
	 * Remove from the members that have delete access to this Source.
	 * 
	 * @param deleteMembers
	 *            array of Strings identifying the users that are to be removed
	 *            from delete access to this source
	 */
	public void removeDeleteAccessMembers(String[] deleteMembers);

	/**
	 * Add a new entry to the History Log. The new entry is non-localizable String.
	 * The entry is prepended with the date, time and current user.
	 *
	 * @param historyLog
	 *            String logging information about this source - not forced to be
	 *            non-null.
	 */
	public void addHistoryLogEntry(String historyLog);
}
