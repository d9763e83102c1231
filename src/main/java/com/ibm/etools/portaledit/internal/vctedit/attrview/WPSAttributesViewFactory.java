/*
 * Builds attributes-view folders and pages by reflection from the simple class name in their
 * descriptor. The name is placed under this package's folders or pages subpackage, and the class
 * is created through its no-argument constructor. A null descriptor, a null or empty name, or a
 * class that cannot be found or created gives null; the last two cases are also logged through the
 * plugin.
 */
package com.ibm.etools.portaledit.internal.vctedit.attrview;

import com.ibm.etools.portaledit.vctedit.VcteditPlugin;
import com.ibm.etools.webedit.common.attrview.HTMLFolderDescriptor;
import com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor;
import com.ibm.etools.webedit.common.attrview.folders.HTMLFolder;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;

public class WPSAttributesViewFactory {

	private static final String classNamePrefix = "com.ibm.etools.portaledit.internal.vctedit.attrview.";
	private static final String folderNamePrefix = "folders.";
	private static final String pageNamePrefix = "pages.";

	public static HTMLFolder createFolder(HTMLFolderDescriptor desc) {
		if (desc == null) 
			return null;

		String simpleClassName = desc.getClassName();
		if (simpleClassName == null || 0 >= simpleClassName.length())
			return null;

		try {
			// A loaded class that is not an HTMLFolder makes this cast throw ClassCastException,
			// and no handler here catches it.
			return (HTMLFolder)Class.forName(getFolderClassName(simpleClassName)).newInstance();
		} catch (ClassNotFoundException e) {
			VcteditPlugin.getDefault().log(e);
		} catch (InstantiationException e) {
			VcteditPlugin.getDefault().log(e);
		} catch (IllegalAccessException e) {
			VcteditPlugin.getDefault().log(e);
		}

		return null; 
    }

	public static HTMLPage createPage(HTMLPageDescriptor desc) {
		if (desc == null) 
			return null;

		String simpleClassName = desc.getClassName();
		if (simpleClassName == null || 0 >= simpleClassName.length())
			return null;

		try {
			// The same rules apply as for folders: the page class must be public, concrete and
			// have a no-argument constructor, or null is returned after logging.
			return (HTMLPage)Class.forName(getPageClassName(simpleClassName)).newInstance();
		} catch (ClassNotFoundException e) {
			VcteditPlugin.getDefault().log(e);
		} catch (InstantiationException e) {
			VcteditPlugin.getDefault().log(e);
		} catch (IllegalAccessException e) {
			VcteditPlugin.getDefault().log(e);
		}

		return null; 
	}

	/**
	 * For a simple name X the result is
	 * com.ibm.etools.portaledit.internal.vctedit.attrview.folders.X.
	 */
	public static String getFolderClassName(String simpleClassName) {
		return classNamePrefix + folderNamePrefix + simpleClassName; 
	}

	/**
	 * For a simple name X the result is
	 * com.ibm.etools.portaledit.internal.vctedit.attrview.pages.X.
	 */
	public static String getPageClassName(String simpleClassName) {
		return classNamePrefix + pageNamePrefix + simpleClassName; 
	}
}
