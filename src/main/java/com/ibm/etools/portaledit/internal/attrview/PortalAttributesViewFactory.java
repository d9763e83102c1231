/*
 * Creates attribute view folders and pages by reflection from descriptor class names, which are
 * resolved under the folders or pages subpackage of this package. A null descriptor, or a null or
 * empty class name, gives null without logging. Failures in loading, instantiating or casting are
 * logged and give null.
 */
package com.ibm.etools.portaledit.internal.attrview;

import com.ibm.etools.portaledit.internal.attrview.folders.PortalFolder;
import com.ibm.etools.portaledit.internal.attrview.pages.PortalPage;
import com.ibm.etools.portaledit.ui.UiPlugin;

public class PortalAttributesViewFactory {

	private static final String classNamePrefix = "com.ibm.etools.portaledit.internal.attrview.";
	private static final String folderNamePrefix = "folders.";
	private static final String pageNamePrefix = "pages.";

	/**
	 * Class name GeneralFolder loads
	 * com.ibm.etools.portaledit.internal.attrview.folders.GeneralFolder through its no-argument
	 * constructor; catching Exception also covers a ClassCastException.
	 */
	public static PortalFolder createFolder(PortalFolderDescriptor descriptor) {
		if (descriptor == null)
			return null;
		String folderName = descriptor.getClassName();
		if (folderName == null || 0 >= folderName.length())
			return null;
		PortalFolder folder = null;
		try {
			String className = getFolderClassName(folderName);
			Class clazz = Class.forName(className);
			folder = (PortalFolder) clazz.newInstance();
		} catch (Exception e) {
			UiPlugin.getDefault().log(e);
			return null;
		}
		return folder;
	}

	public static PortalPage createPage(PortalPageDescriptor descriptor) {
		if (descriptor == null)
			return null;
		String pageName = descriptor.getClassName();
		if (pageName == null || 0 >= pageName.length())
			return null;
		PortalPage page = null;
		try {
			String className = getPageClassName(pageName);
			Class clazz = Class.forName(className);
			page = (PortalPage) clazz.newInstance();
		} catch (Exception e) {
			UiPlugin.getDefault().log(e);
			return null;
		}
		return page;
	}

	/**
	 * Plain concatenation, so a dotted name such as sub.X names a class in a deeper package.
	 */
	public static String getFolderClassName(String folderName) {
		StringBuffer sbuf = new StringBuffer();
		sbuf.append(classNamePrefix);
		sbuf.append(folderNamePrefix);
		sbuf.append(folderName);
		return sbuf.toString();
	}

	public static String getPageClassName(String pageName) {
		StringBuffer sbuf = new StringBuffer();
		sbuf.append(classNamePrefix);
		sbuf.append(pageNamePrefix);
		sbuf.append(pageName);
		return sbuf.toString();
	}
}
