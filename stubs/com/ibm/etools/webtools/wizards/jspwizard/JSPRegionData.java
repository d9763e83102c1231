// Stand-in for the IDE's web page wizard framework (com.ibm.etools.webtools.wizards), a host
// framework: the data the new JSP file wizard collects, as its pages set it.
package com.ibm.etools.webtools.wizards.jspwizard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

public class JSPRegionData implements IJSPRegionData {
	public String webFileName, characterEncoding, preferredCharacterEncoding = "UTF-8", language, contentType, buffer, errorPage; //$NON-NLS-1$
	/** "1.1" or "1.2". */
	public String jspLevel = "1.2"; //$NON-NLS-1$
	/** The markup: "HTML", "XHTML" or "XML". */
	public String markup = "HTML"; //$NON-NLS-1$
	public boolean xmlSyntax, fragment, pageDirectives, threadSafe = true, pageErrorPage, createSession = true, autoFlush = true;
	public boolean singleThreadModelChecked, pageErrorPageChecked, createSessionChecked, autoFlushChecked;
	public final Vector tagLibImports = new Vector();
	public final List imports = new ArrayList();
	/** The method stubs to write, as "class#method(parameter types)". */
	public final Set stubs = new HashSet();
	public final Map properties = new HashMap();

	public Object getProperty(String name) { return properties.get(name); }
	public String getWebFileName() { return webFileName; }
	public String getCharacterEncoding() { return characterEncoding; }
	public String getPreferredCharacterEncoding() { return preferredCharacterEncoding; }
	public boolean isTagLibEntry() { return !tagLibImports.isEmpty(); }
	public Vector getTagLibImports() { return tagLibImports; }
	public boolean isPageDirectives() { return pageDirectives; }
	public boolean isLanguage() { return language != null; }
	public String getLanguage() { return language; }
	public List getClassAndPackageToImport() { return imports; }
	public boolean isContentTypeDirective() { return contentType != null; }
	public String getContentTypeDirectiveContent() { return contentType; }
	public boolean isBufferDirectiveChecked() { return buffer != null; }
	public boolean isErrorPageDirectiveChecked() { return errorPage != null; }
	public boolean isUseSingleThreadModelChecked() { return singleThreadModelChecked; }
	public boolean isThreadSafe() { return threadSafe; }
	public boolean isPageErrorPageChecked() { return pageErrorPageChecked; }
	public boolean isPageErrorPage() { return pageErrorPage; }
	public boolean isCreateSessionChecked() { return createSessionChecked; }
	public boolean isCreateSession() { return createSession; }
	public boolean isAutoFlushChecked() { return autoFlushChecked; }
	public boolean isAutoFlush() { return autoFlush; }
	public boolean isJSPFragment() { return fragment; }
	public org.eclipse.core.resources.IProject project;
	public org.eclipse.core.resources.IProject getProject() { return project; }
	public org.eclipse.core.resources.IContainer destinationFolder;
	public org.eclipse.core.resources.IContainer getDestinationFolder() { return destinationFolder; }
	public final com.ibm.etools.webtools.wizards.cgen.impl.WebRegionCodeGenModel codeGenModel = new com.ibm.etools.webtools.wizards.cgen.impl.WebRegionCodeGenModel();
	public com.ibm.etools.webtools.wizards.cgen.impl.WebRegionCodeGenModel getCurrentCodeGenModel() { return codeGenModel; }
	public void addTagLibEntry(com.ibm.etools.taglib.ITaglibInfo taglib) { tagLibImports.add(taglib); }
	public void setProperty(String name, Object value) { properties.put(name, value); }
	public void setCreateSession(boolean createSession) { this.createSession = createSession; }
	public void setCreateSessionChecked(boolean checked) { createSessionChecked = checked; }

	public boolean isCreateStub(String method) {
		return stubs.contains(method);
	}
}
