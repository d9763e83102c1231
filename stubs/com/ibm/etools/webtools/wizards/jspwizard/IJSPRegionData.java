// Stand-in for the IDE's web page wizard framework (com.ibm.etools.webtools.wizards), a host
// framework: the region data of a new JSP file (only the members the project calls).
package com.ibm.etools.webtools.wizards.jspwizard;

import com.ibm.etools.webtools.wizards.webfilewizard.IWebFileRegionData;

import com.ibm.etools.taglib.ITaglibInfo;

import java.util.List;
import java.util.Vector;

public interface IJSPRegionData extends IWebFileRegionData {
	boolean isTagLibEntry();

	/** The ITaglibInfo objects. */
	Vector getTagLibImports();

	boolean isPageDirectives();

	boolean isLanguage();

	String getLanguage();

	List getClassAndPackageToImport();

	boolean isContentTypeDirective();

	String getContentTypeDirectiveContent();

	String getPreferredCharacterEncoding();

	boolean isBufferDirectiveChecked();

	boolean isErrorPageDirectiveChecked();

	boolean isUseSingleThreadModelChecked();

	boolean isThreadSafe();

	boolean isPageErrorPageChecked();

	boolean isPageErrorPage();

	boolean isCreateSessionChecked();

	boolean isCreateSession();

	boolean isAutoFlushChecked();

	boolean isAutoFlush();

	boolean isJSPFragment();

	void addTagLibEntry(ITaglibInfo taglib);

	void setProperty(String name, Object value);

	void setCreateSession(boolean createSession);

	void setCreateSessionChecked(boolean checked);

	/** The web project the page is made in. */
	org.eclipse.core.resources.IProject getProject();
}
