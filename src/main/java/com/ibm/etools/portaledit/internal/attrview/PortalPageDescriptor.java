/*
 * Describes one attribute-view page by help id and an optional key list. It also keeps a back-link
 * to the folder whose constructor contains it; the link stays null for a page outside any folder.
 */
package com.ibm.etools.portaledit.internal.attrview;

public class PortalPageDescriptor extends PortalAttributesViewDescriptor {

	String[] keys;

	String helpId;

	PortalFolderDescriptor folder;

	public PortalPageDescriptor(String groupName, String subgroupName, String helpId) {
		this(groupName, subgroupName, helpId, null);
	}

	public PortalPageDescriptor(String groupName, String subgroupName, String helpId, String[] keys) {
		super(groupName, subgroupName);
		this.helpId = helpId;
		this.keys = keys;
	}

	/**
	 * Matches case-insensitively but returns the key as stored, e.g. tag "TITLE" returns stored
	 * "Title"; with null keys or no match it returns null.
	 */
	public String findTag(String tag) {
		String[] pageKeys = getKeys();
		if (pageKeys != null) {
			for (int i = 0; i < pageKeys.length; i++) {
				String key = pageKeys[i];
				if (key.equalsIgnoreCase(tag))
					return key;
			}
		}
		return null;
	}

	public int getDescriptorType() {
		return 0;
	}

	public PortalFolderDescriptor getFolder() {
		return folder;
	}

	public String getHelpId() {
		return helpId;
	}

	public String[] getKeys() {
		return keys;
	}

	/**
	 * Package-private so that only PortalFolderDescriptor's constructor sets the back-link.
	 */
	void setFolder(PortalFolderDescriptor folder) {
		this.folder = folder;
	}
}
