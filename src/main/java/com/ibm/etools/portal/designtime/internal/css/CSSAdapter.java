package com.ibm.etools.portal.designtime.internal.css;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;

/**
 * What the page designer asks a portal project for to style a page: the style sheet of a theme, the
 * theme active in the open portal editor, and the project's themes. A project adapts to it through
 * the project adapter factory.
 */
public interface CSSAdapter {
	IPath getDefaultStyleSheet(String theme);

	String getActiveTheme();

	boolean isEditorActive();

	boolean isFileUsedInActivePage(IFile file);

	List getThemes();
}
