// Stand-in for the IDE's web page wizard framework (com.ibm.etools.webtools.wizards), a host
// framework: what a JSP template reads of its region data: the syntax, JSP level and tags
// (only the members the project calls).
package com.ibm.etools.webtools.wizards.basic;

import com.ibm.etools.webtools.wizards.jspwizard.IJSPRegionData;
import com.ibm.etools.webtools.wizards.jspwizard.JSPRegionData;

public class JSPDataUtil {
	private final IJSPRegionData data;

	public JSPDataUtil(IJSPRegionData data) {
		this.data = data;
	}

	private JSPRegionData bean() {
		return (JSPRegionData) data;
	}

	public boolean isUTF16() {
		String encoding = data.getCharacterEncoding();
		return encoding != null && encoding.toUpperCase().startsWith("UTF-16"); //$NON-NLS-1$
	}

	public boolean isSyntaxXML() {
		return bean().xmlSyntax;
	}

	public boolean isJSP11() {
		return "1.1".equals(bean().jspLevel); //$NON-NLS-1$
	}

	public boolean isJSP12() {
		return "1.2".equals(bean().jspLevel); //$NON-NLS-1$
	}

	public boolean isThereAtLeastOneDirective() {
		return data.isLanguage() || !data.getClassAndPackageToImport().isEmpty() || data.isContentTypeDirective() || data.isBufferDirectiveChecked()
				|| data.isErrorPageDirectiveChecked() || data.isUseSingleThreadModelChecked() || data.isPageErrorPageChecked() || data.isCreateSessionChecked()
				|| data.isAutoFlushChecked();
	}

	public String pageDirectiveStartTag() {
		return isSyntaxXML() ? "<jsp:directive.page" : "<%@ page"; //$NON-NLS-1$ //$NON-NLS-2$
	}

	public String pageDirectiveEndTag() {
		return isSyntaxXML() ? "/>" : "%>"; //$NON-NLS-1$ //$NON-NLS-2$
	}

	public String pageDeclarationStartTag() {
		return isSyntaxXML() ? "<jsp:declaration>" : "<%!"; //$NON-NLS-1$ //$NON-NLS-2$
	}

	public String pageDeclarationEndTag() {
		return isSyntaxXML() ? "</jsp:declaration>" : "%>"; //$NON-NLS-1$ //$NON-NLS-2$
	}

	public String getBufferDirectiveContent() {
		return bean().buffer;
	}

	public String getErrorPageDirectiveContent() {
		return bean().errorPage;
	}

	public static String getClassOrPackageNameToImport(Object classOrPackage) {
		return String.valueOf(classOrPackage);
	}

	/** The markup of the page: "HTML", "XHTML" or "XML". */
	public String determineVersion() {
		return bean().markup;
	}

	public String getFormattedWebFileName() {
		return data.getWebFileName();
	}
}
