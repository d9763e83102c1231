/*
 * Groups several page descriptors into one folder and answers tag and key lookups across them. The
 * constructor links each page back to this folder through setFolder. findPage and findTag scan the
 * pages in array order and stop at the first page that owns the tag, compared case-insensitively.
 * getKeys merges every page's keys into one array. The lookup methods expect a non-null pages
 * array.
 */
package com.ibm.etools.portaledit.internal.attrview;

public class PortalFolderDescriptor extends PortalAttributesViewDescriptor {

	private String helpId;

	private PortalPageDescriptor[] pages;

	public PortalFolderDescriptor(String groupName, String subgroupName, PortalPageDescriptor[] pages, String helpId) {
		super(groupName, subgroupName);
		this.pages = pages;
		if (this.pages != null) {
			for (int i = 0; i < this.pages.length; i++)
				this.pages[i].setFolder(this);
		}
		this.helpId = helpId;
	}

	public PortalPageDescriptor findPage(String tag) {
		for (int i = 0; i < pages.length; i++) {
			String key = pages[i].findTag(tag);
			if (key != null)
				return pages[i];
		}
		return null;
	}

	public String findTag(String tag) {
		for (int i = 0; i < pages.length; i++) {
			String key = pages[i].findTag(tag);
			if (key != null)
				return key;
		}
		return null;
	}

	/**
	 * Folders report type 1 and pages report type 0.
	 */
	public int getDescriptorType() {
		return 1;
	}

	/**
	 * Works in two passes, counting and then copying, and skips pages whose keys are null; e.g.
	 * pages holding 2 keys, null and 1 key yield a 3-element array in page order.
	 */
	public String[] getKeys() {
		int numberOfKeys = 0;
		for (int i = 0; i < pages.length; i++)
			if (pages[i].getKeys() != null)
				numberOfKeys += pages[i].getKeys().length;

		String[] keys = new String[numberOfKeys];

		int x = 0;
		for (int i = 0; i < pages.length; i++) {
			String[] pageKeys = pages[i].getKeys();
			if (pageKeys != null) {
				for (int ii = 0; ii < pageKeys.length; ii++)
					keys[x++] = pageKeys[ii];
			}
		}

		return keys;
	}

	public PortalPageDescriptor[] getPages() {
		return pages;
	}

	public String getHelpId() {
		return helpId;
	}
}
