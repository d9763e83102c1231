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

	/** The page's encoding, else the preferred one. */
	public String getCharacterEncoding() {
		String encoding = data.getCharacterEncoding();
		return encoding != null ? encoding : data.getPreferredCharacterEncoding();
	}

	/** Template text of an XML syntax page stands in jsp:text. */
	public String pageTextStartTag() {
		return isSyntaxXML() ? "<jsp:text><![CDATA[" : ""; //$NON-NLS-1$ //$NON-NLS-2$
	}

	public String pageTextEndTag() {
		return isSyntaxXML() ? "]]></jsp:text>" : ""; //$NON-NLS-1$ //$NON-NLS-2$
	}

	/** HTML pages are written with their doctype. */
	public boolean includeDocTypeTag() {
		return "HTML".equals(determineVersion()); //$NON-NLS-1$
	}

	public String getDocTypeTag() {
		return "HTML".equals(determineVersion()) ? "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">" //$NON-NLS-1$ //$NON-NLS-2$
				: "<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">"; //$NON-NLS-1$
	}

	/** The namespace attribute of an XHTML page's html element. */
	public String getXMLNS() {
		return " xmlns=\"http://www.w3.org/1999/xhtml\""; //$NON-NLS-1$
	}

	public String getFormattedWebFileName() {
		return data.getWebFileName();
	}
}
