/*
 * Builds the full text of a new JSF portlet JSP page from wizard region data and returns it as one
 * string. The single method, generate, picks one of three layouts: an XML-syntax document wrapped
 * in jsp:root, a standard-syntax fragment, or a standard-syntax full page. Each layout appends the
 * same steps in order: taglib declarations, a page directive holding only the selected attributes,
 * a portlet init tag for the taglib that matches the portlet type, optional jspInit/jspDestroy
 * stubs, then a placeholder body. The TEXT_n fields are the literal pieces placed between the
 * appended data values, and a JSPDataUtil fetched from WebDataUtilFactory supplies version, syntax
 * and tag-delimiter answers throughout.
 */
package com.ibm.etools.jsf.portlet.wizard.template;

import com.ibm.etools.jsf.portlet.ResourceHandler;
import com.ibm.etools.taglib.ITaglibInfo;
import com.ibm.etools.webtools.wizards.basic.JSPDataUtil;
import com.ibm.etools.webtools.wizards.basic.WebDataUtilFactory;
import com.ibm.etools.webtools.wizards.cgen.FilesPreferenceUtil;
import com.ibm.etools.webtools.wizards.jspwizard.CodebehindCommentUtil;
import com.ibm.etools.webtools.wizards.jspwizard.IJSPRegionData;
import com.ibm.etools.webtools.wizards.jspwizard.JSPRegionData;
import com.ibm.etools.webtools.wizards.regiondata.IWTRegionData;
import com.ibm.etools.webtools.wizards.templates.IWebRegionTemplate;
import com.ibm.etools.webtools.wizards.webfilewizard.IWebFileRegionData;

import java.util.Vector;

/**
 * Template with no mutable state: every field is a final string fixed at construction, so one
 * instance can run generate any number of times.
 */
public class JSFPortlet implements IWebRegionTemplate {

  /**
   * Line-end sequence read once per instance from the HTML file preferences; every TEXT field
   * containing NL is built from this value. It must stay declared above those fields, because
   * referring to a field declared further down in an initializer is a compile error.
   */
  protected final String NL = FilesPreferenceUtil.getEndOfLineCodeForHTML();
  /**
   * Start of the JSP 1.1 root element, left open so xmlns attributes can follow; TEXT_8 closes the
   * start tag.
   */
  protected final String TEXT_1 = "<jsp:root xmlns:jsp=\"http://java.sun.com/products/jsp/dtd/jsp_1_0.dtd\"  ";
  protected final String TEXT_2 = "   xmlns:";
  protected final String TEXT_3 = "=\"";
  protected final String TEXT_4 = "\"";
  /**
   * TEXT_5 to TEXT_7 wrap a taglib entry as a directive, in the form taglib uri="..."
   * prefix="...".
   */
  protected final String TEXT_5 = "<%@ taglib uri=\"";
  protected final String TEXT_6 = "\" prefix=\"";
  protected final String TEXT_7 = "\" %>";
  protected final String TEXT_8 = ">";
  /**
   * Start of the JSP 1.2 root element; TEXT_16 closes it and adds version="1.2".
   */
  protected final String TEXT_9 = "<jsp:root xmlns:jsp=\"http://java.sun.com/JSP/Page\" ";
  protected final String TEXT_10 = "   xmlns:";
  protected final String TEXT_11 = "=\"";
  protected final String TEXT_12 = "\"";
  protected final String TEXT_13 = "<%@ taglib uri=\"";
  protected final String TEXT_14 = "\" prefix=\"";
  protected final String TEXT_15 = "\" %>";
  protected final String TEXT_16 = " version=\"1.2\">";
  protected final String TEXT_17 = "	";
  /**
   * TEXT_18 to TEXT_39 are page-directive attribute pieces; each attribute opens with NL, so every
   * chosen attribute lands on its own line.
   */
  protected final String TEXT_18 = NL + "language=\"";
  protected final String TEXT_19 = "\"";
  protected final String TEXT_20 = " import=\"";
  protected final String TEXT_21 = ", ";
  /**
   * TEXT_42 to TEXT_44 form an empty element such as <portlet:defineObjects/>, with the prefix and
   * tag name inserted between them.
   */
  protected final String TEXT_22 = "\"";
  protected final String TEXT_23 = NL + "contentType=\"";
  protected final String TEXT_24 = "; charset=";
  protected final String TEXT_25 = "\"";
  protected final String TEXT_26 = NL + "pageEncoding=\"";
  /**
   * Empty jspInit and jspDestroy method bodies, appended only inside a declaration block.
   */
  protected final String TEXT_27 = "\"";
  protected final String TEXT_28 = NL + "buffer=\"";
  protected final String TEXT_29 = "\"";
  protected final String TEXT_30 = NL + "errorPage=\"";
  /**
   * TEXT_51 to TEXT_54 surround the formatted file name in a fragment placeholder paragraph;
   * TEXT_54 also adds a line end and indentation.
   */
  protected final String TEXT_31 = "\"";
  protected final String TEXT_32 = NL + "isThreadSafe=\"";
  protected final String TEXT_33 = "\"";
  protected final String TEXT_34 = NL + "isErrorPage=\"";
  protected final String TEXT_35 = "\"";
  protected final String TEXT_36 = NL + "session=\"";
  protected final String TEXT_37 = "\"";
  protected final String TEXT_38 = NL + "autoFlush=\"";
  protected final String TEXT_39 = "\"";
  protected final String TEXT_40 = NL;
  /**
   * TEXT_61 to TEXT_102 repeat the same pieces for the standard-syntax fragment branch; its
   * placeholder, TEXT_101 and TEXT_102, has no paragraph tags.
   */
  protected final String TEXT_41 = "	";
  protected final String TEXT_42 = "<";
  protected final String TEXT_43 = ":";
  protected final String TEXT_44 = "/>";
  protected final String TEXT_45 = NL;
  protected final String TEXT_46 = " ";
  protected final String TEXT_47 = NL + "       public void jspInit() {" + NL + "       " + NL + "       }";
  protected final String TEXT_48 = NL + "       public void jspDestroy() {" + NL + "       " + NL + "       }";
  protected final String TEXT_49 = NL;
  protected final String TEXT_50 = " 	";
  protected final String TEXT_51 = "<p>Place ";
  protected final String TEXT_52 = "'s content here.</p> ";
  protected final String TEXT_53 = "<p>Place ";
  protected final String TEXT_54 = "'s content here.</p> " + NL + "		";
  protected final String TEXT_55 = NL + "		  <p>";
  protected final String TEXT_56 = "</p> ";
  protected final String TEXT_57 = "<p>";
  protected final String TEXT_58 = "</p> " + NL + "		";
  protected final String TEXT_59 = "	";
  protected final String TEXT_60 = "</jsp:root>";
  protected final String TEXT_61 = NL + "		";
  protected final String TEXT_62 = "   xmlns:";
  protected final String TEXT_63 = "=\"";
  protected final String TEXT_64 = "\"";
  protected final String TEXT_65 = "<%@ taglib uri=\"";
  protected final String TEXT_66 = "\" prefix=\"";
  protected final String TEXT_67 = "\" %>";
  protected final String TEXT_68 = "		";
  protected final String TEXT_69 = NL + "language=\"";
  protected final String TEXT_70 = "\"";
  protected final String TEXT_71 = " import=\"";
  protected final String TEXT_72 = ", ";
  protected final String TEXT_73 = "\"";
  protected final String TEXT_74 = NL + "contentType=\"";
  protected final String TEXT_75 = "; charset=";
  protected final String TEXT_76 = "\"";
  protected final String TEXT_77 = NL + "pageEncoding=\"";
  protected final String TEXT_78 = "\"";
  protected final String TEXT_79 = NL + "buffer=\"";
  protected final String TEXT_80 = "\"";
  protected final String TEXT_81 = NL + "errorPage=\"";
  protected final String TEXT_82 = "\"";
  /**
   * Pieces used by the standard-syntax full-page branch.
   */
  protected final String TEXT_83 = NL + "isThreadSafe=\"";
  protected final String TEXT_84 = "\"";
  protected final String TEXT_85 = NL + "isErrorPage=\"";
  protected final String TEXT_86 = "\"";
  protected final String TEXT_87 = NL + "session=\"";
  protected final String TEXT_88 = "\"";
  protected final String TEXT_89 = NL + "autoFlush=\"";
  protected final String TEXT_90 = "\"";
  protected final String TEXT_91 = NL;
  protected final String TEXT_92 = "		";
  protected final String TEXT_93 = "<";
  protected final String TEXT_94 = ":";
  protected final String TEXT_95 = "/>";
  protected final String TEXT_96 = NL;
  protected final String TEXT_97 = " ";
  protected final String TEXT_98 = NL + "       public void jspInit() {" + NL + "       " + NL + "       }";
  protected final String TEXT_99 = NL + "       public void jspDestroy() {" + NL + "       " + NL + "       }";
  protected final String TEXT_100 = NL;
  protected final String TEXT_101 = " 		Place ";
  protected final String TEXT_102 = "'s content here. " + NL + "		";
  protected final String TEXT_103 = "   xmlns:";
  protected final String TEXT_104 = "=\"";
  protected final String TEXT_105 = "\"";
  protected final String TEXT_106 = "<%@ taglib uri=\"";
  protected final String TEXT_107 = "\" prefix=\"";
  protected final String TEXT_108 = "\" %>";
  protected final String TEXT_109 = "		";
  protected final String TEXT_110 = NL + "language=\"";
  protected final String TEXT_111 = "\"";
  protected final String TEXT_112 = " import=\"";
  protected final String TEXT_113 = ", ";
  protected final String TEXT_114 = "\"";
  protected final String TEXT_115 = NL + "contentType=\"";
  protected final String TEXT_116 = "; charset=";
  protected final String TEXT_117 = "\"";
  protected final String TEXT_118 = NL + "pageEncoding=\"";
  protected final String TEXT_119 = "\"";
  protected final String TEXT_120 = NL + "buffer=\"";
  protected final String TEXT_121 = "\"";
  protected final String TEXT_122 = NL + "errorPage=\"";
  protected final String TEXT_123 = "\"";
  /**
   * Wrapper around the body of every non-fragment page; the f prefix is fixed here and not taken
   * from the taglib list.
   */
  protected final String TEXT_124 = NL + "isThreadSafe=\"";
  protected final String TEXT_125 = "\"";
  protected final String TEXT_126 = NL + "isErrorPage=\"";
  protected final String TEXT_127 = "\"";
  protected final String TEXT_128 = NL + "session=\"";
  protected final String TEXT_129 = "\"";
  protected final String TEXT_130 = NL + "autoFlush=\"";
  protected final String TEXT_131 = "\"";
  protected final String TEXT_132 = NL;
  protected final String TEXT_133 = "		";
  protected final String TEXT_134 = "<";
  protected final String TEXT_135 = ":";
  protected final String TEXT_136 = "/>";
  protected final String TEXT_137 = NL;
  protected final String TEXT_138 = " ";
  protected final String TEXT_139 = NL + "       public void jspInit() {" + NL + "       " + NL + "       }";
  protected final String TEXT_140 = NL + "       public void jspDestroy() {" + NL + "       " + NL + "       }";
  protected final String TEXT_141 = NL;
  protected final String TEXT_142 = " 		<p>";
  protected final String TEXT_143 = "</p> " + NL + "		";
  protected final String TEXT_144 = "<f:view>";
  protected final String TEXT_145 = "</f:view>";

	/**
	 * Appends the page text to one buffer in document order. The argument is cast to
	 * IWebFileRegionData, IJSPRegionData and JSPRegionData, so any other region data type throws
	 * ClassCastException.
	 */
	public String generate(IWTRegionData dataa){
	StringBuffer strb;
	strb = new StringBuffer();
	// The codebehind comment goes in first; when the file is UTF-16, the byte-order mark U+FEFF is
	// appended right after it.
	strb.append(CodebehindCommentUtil.getComment(dataa));
	// The util id is set before the first getDataUtil lookup in this method.
	WebDataUtilFactory.setUtilId("JSP");
	if (WebDataUtilFactory.getDataUtil((IWebFileRegionData) dataa).isUTF16())
	strb.append("\ufeff");
	JSPDataUtil jspdu = WebDataUtilFactory.getDataUtil((IJSPRegionData)dataa);
	// Top-level split: XML syntax builds a jsp:root document, while the else branch at the bottom
	// handles standard syntax.
	if (jspdu.isSyntaxXML()){
	JSPDataUtil jspdu1 = WebDataUtilFactory.getDataUtil((IJSPRegionData)dataa);
	if ( jspdu1.isSyntaxXML() ) {
	// The JSP 1.1 and JSP 1.2 checks are separate ifs; each check that holds appends its own root
	// start tag.
	if(jspdu1.isJSP11())
	{
	strb.append(TEXT_1);
	JSPDataUtil jspdu7 = WebDataUtilFactory.getDataUtil((IJSPRegionData)dataa);
	if (((IJSPRegionData)dataa).isTagLibEntry()) {
	// One pass per declared taglib. The urn:jsptld: prefix is added only when the page is not JSP
	// 1.1 and the entry's URI comes neither from a TLD nor from web.xml. Example: on JSP 1.2,
	// prefix h with URI /WEB-INF/x.tld and both flags false gives
	// xmlns:h="urn:jsptld:/WEB-INF/x.tld". In this JSP 1.1 branch isJSP11 is true, so the prefix
	// stays empty.
	for (ITaglibInfo taglibEntry : (Vector<ITaglibInfo>) ((IJSPRegionData)dataa).getTagLibImports()) {
		String uriSubstring = "";
		if (!jspdu7.isJSP11()) {
			if (!taglibEntry.isURIFromTLD()) {
				if (!taglibEntry.isWebXMLEntry())
					uriSubstring = "urn:jsptld:";
			}
		}
		// Under XML syntax, taglibs become namespace attributes on the root element; otherwise
		// they become taglib directives.
		if (jspdu7.isSyntaxXML()) {
			strb.append(TEXT_2);
			strb.append(taglibEntry.getPrefix());
			strb.append(TEXT_3);
			strb.append(uriSubstring);
			strb.append(taglibEntry.getURI());
			strb.append(TEXT_4);
		} else {
			strb.append(TEXT_5);
			strb.append(taglibEntry.getURI());
			strb.append(TEXT_6);
			strb.append(taglibEntry.getPrefix());
			strb.append(TEXT_7);
		}
	}
}
	// Closes the root start tag, after all xmlns attributes have been written.
	strb.append(TEXT_8);
}
// Same taglib loop as the JSP 1.1 block. Here isJSP11 can be false, so the urn:jsptld: prefix can
// apply.
if(jspdu1.isJSP12())
{
	strb.append(TEXT_9);
	JSPDataUtil jspdu7 = WebDataUtilFactory.getDataUtil((IJSPRegionData)dataa);
	if (((IJSPRegionData)dataa).isTagLibEntry()) {
	for (ITaglibInfo taglibEntry : (Vector<ITaglibInfo>) ((IJSPRegionData)dataa).getTagLibImports()) {
		String uriSubstring = "";
		if (!jspdu7.isJSP11()) {
			if (!taglibEntry.isURIFromTLD()) {
				if (!taglibEntry.isWebXMLEntry())
					uriSubstring = "urn:jsptld:";
			}
		}
		if (jspdu7.isSyntaxXML()) {
			strb.append(TEXT_10);
			strb.append(taglibEntry.getPrefix());
			strb.append(TEXT_11);
			strb.append(uriSubstring);
			strb.append(taglibEntry.getURI());
			strb.append(TEXT_12);
		} else {
			strb.append(TEXT_13);
			strb.append(taglibEntry.getURI());
			strb.append(TEXT_14);
			strb.append(taglibEntry.getPrefix());
			strb.append(TEXT_15);
		}
	}
}
	strb.append(TEXT_16);
}
}
	strb.append(TEXT_17);
	JSPDataUtil jspdu2 = WebDataUtilFactory.getDataUtil((IJSPRegionData)dataa);
IJSPRegionData regiondaDirectives = (IJSPRegionData)dataa;
// The page directive is written only when directives are enabled and at least one is set, which
// means an empty directive is never produced. Its start and end tags come from the data util.
if (regiondaDirectives.isPageDirectives() && jspdu2.isThereAtLeastOneDirective())
{
	strb.append(jspdu2.pageDirectiveStartTag());
	if (regiondaDirectives.isLanguage()) {
		strb.append(TEXT_18);
		strb.append(((IJSPRegionData)dataa).getLanguage());
		strb.append(TEXT_19);
	}
	IJSPRegionData choperationClassImport = (IJSPRegionData)dataa;
	// Imports are joined with ", " and no trailing separator: the loop writes the first n-1
	// entries, each followed by a comma, and the last entry is written after the loop. Example:
	// three imports a, b, c give import="a, b, c". With zero imports, no import attribute is
	// written.
	int nImports = choperationClassImport.getClassAndPackageToImport().size();
	if (nImports>0) {
		strb.append(TEXT_20);
		for (int i = 0; i<nImports-1; i++) {
			strb.append(JSPDataUtil.getClassOrPackageNameToImport(choperationClassImport.getClassAndPackageToImport().get(i)));
			strb.append(TEXT_21);
		}
		strb.append(JSPDataUtil.getClassOrPackageNameToImport(choperationClassImport.getClassAndPackageToImport().get(nImports-1)));
		strb.append(TEXT_22);
	}
	if (regiondaDirectives.isContentTypeDirective()) {
		strb.append(TEXT_23);
		strb.append(((IJSPRegionData)dataa).getContentTypeDirectiveContent());
		strb.append(TEXT_24);
		// When no character encoding is set, the preferred encoding is used instead, and that same
		// value also fills pageEncoding on anything other than JSP 1.1. Example: content type
		// text/html, null encoding and preferred UTF-8 give contentType="text/html; charset=UTF-8"
		// and pageEncoding="UTF-8". If both values are null, StringBuffer writes the text null.
		String interroChar = ((IJSPRegionData)dataa).getCharacterEncoding();
		if (interroChar == null)
			interroChar = ((IJSPRegionData)dataa).getPreferredCharacterEncoding();
		strb.append(interroChar);
		strb.append(TEXT_25);
		if (!(jspdu2.isJSP11())) {
			strb.append(TEXT_26);
			strb.append(interroChar);
			strb.append(TEXT_27);
		}
	}
	if (regiondaDirectives.isBufferDirectiveChecked()) {
		strb.append(TEXT_28);
		strb.append(jspdu2.getBufferDirectiveContent());
		strb.append(TEXT_29);
	}
	if (regiondaDirectives.isErrorPageDirectiveChecked()) {
		strb.append(TEXT_30);
		strb.append(jspdu2.getErrorPageDirectiveContent());
		strb.append(TEXT_31);
	}
	// The attribute is written when the single-thread-model option is checked, and its value is
	// the boolean from isThreadSafe, appended as true or false.
	if (regiondaDirectives.isUseSingleThreadModelChecked()) {
		strb.append(TEXT_32);
		strb.append(((IJSPRegionData)dataa).isThreadSafe());
		strb.append(TEXT_33);
	}
	if (regiondaDirectives.isPageErrorPageChecked()) {
		strb.append(TEXT_34);
		strb.append(((IJSPRegionData)dataa).isPageErrorPage());
		strb.append(TEXT_35);
	}
	if (regiondaDirectives.isCreateSessionChecked()) {
		strb.append(TEXT_36);
		strb.append(((IJSPRegionData)dataa).isCreateSession());
		strb.append(TEXT_37);
	}
	if (regiondaDirectives.isAutoFlushChecked()) {
		strb.append(TEXT_38);
		strb.append(((IJSPRegionData)dataa).isAutoFlush());
		strb.append(TEXT_39);
	}
	// Line end written before the directive's closing delimiter.
	strb.append(TEXT_40);
	strb.append(jspdu2.pageDirectiveEndTag());
}
	strb.append(TEXT_41);
	
	// Emit the init tag of the portlet taglib matching the portlet type
    String cmpUri = null;
    String cmpTag = null;
    String portletType = (String) dataa.getProperty("portletType");

    if("JSR168".equals(portletType))
    {
      cmpUri = "http://java.sun.com/portlet";
      cmpTag = "defineObjects";
    }
    else if("WP4".equals(portletType))
    {
      cmpUri = "/portlet.tld";
      cmpTag = "init";
    }

    if(cmpUri != null && cmpTag != null)
    {
      if (((IJSPRegionData)dataa).isTagLibEntry()) {
        for (ITaglibInfo taglibEntry : (Vector<ITaglibInfo>) ((IJSPRegionData)dataa).getTagLibImports()) {
          String jsfUri = taglibEntry.getURI();
          // Suffix match. Every matching entry emits a tag, so two matching taglibs produce two
          // tags. Example: JSR168 with prefix portlet gives <portlet:defineObjects/>.
          if(jsfUri.endsWith(cmpUri))
          {
            strb.append(TEXT_42);
            strb.append(taglibEntry.getPrefix());
            strb.append(TEXT_43);
            strb.append(cmpTag);
            strb.append(TEXT_44);
          }
        }
      }
    }

	JSPDataUtil jspdu3 = WebDataUtilFactory.getDataUtil((IJSPRegionData)dataa);
JSPRegionData regiondaObjectClass = (JSPRegionData)dataa;
// The declaration block is written only for non-fragment pages that ask for at least one stub. The
// init and destroy stubs are keyed by their method signature strings and are checked one at a
// time, so either one can appear alone.
if ( !(regiondaObjectClass.isJSPFragment()) && (regiondaObjectClass.isCreateStub("javax.servlet.GenericServlet#init(javax.servlet.ServletConfig)") || regiondaObjectClass.isCreateStub("javax.servlet.GenericServlet#destroy()")) ) {
	strb.append(TEXT_45);
	strb.append(jspdu3.pageDeclarationStartTag());
	strb.append(TEXT_46);
		if (regiondaObjectClass.isCreateStub("javax.servlet.GenericServlet#init(javax.servlet.ServletConfig)")){
		strb.append(TEXT_47);
	}
		if (regiondaObjectClass.isCreateStub("javax.servlet.GenericServlet#destroy()")){
		strb.append(TEXT_48);
	}
	strb.append(TEXT_49);
	strb.append(jspdu3.pageDeclarationEndTag());
}
	strb.append(TEXT_50);
// The two fragment bodies differ only in the trailing line end and indent that TEXT_54 adds for
// versions other than XHTML and XML.
if (((IJSPRegionData)dataa).isJSPFragment()) {
	if (   ((jspdu.determineVersion().equals("XHTML")) || (jspdu.determineVersion().equals("XML"))  ) ) {
		strb.append(TEXT_51);
		strb.append(jspdu.getFormattedWebFileName());
		strb.append(TEXT_52);
	} else{
		strb.append(TEXT_53);
		strb.append(jspdu.getFormattedWebFileName());
		strb.append(TEXT_54);
	}
} else { // Regular JSP File
	// Full pages get the localized PageContent.PlaceContentHere text wrapped in f:view. XHTML and
	// XML versions put the paragraph on a new indented line.
	if (   ((jspdu.determineVersion().equals("XHTML")) || (jspdu.determineVersion().equals("XML"))  ) ) {
		strb.append(TEXT_144);
		strb.append(TEXT_55);
		strb.append(ResourceHandler.getString("PageContent.PlaceContentHere"));
		strb.append(TEXT_56);
		strb.append(TEXT_145);
	} else {
		strb.append(TEXT_144);
		strb.append(TEXT_57);
		strb.append(ResourceHandler.getString("PageContent.PlaceContentHere"));
		strb.append(TEXT_58);
		strb.append(TEXT_145);
	}
}
	strb.append(TEXT_59);
// The closing root tag is written after the body, and only when the data util still reports XML
// syntax.
if( WebDataUtilFactory.getDataUtil((IJSPRegionData)dataa).isSyntaxXML() ){
	strb.append(TEXT_60);
}
} else { // Standard JSP syntax
// Standard-syntax fragment: there is no root element and no f:view wrapper, and the body is plain
// placeholder text with the file name.
if (((IJSPRegionData)dataa).isJSPFragment()) {	
// Fragment JSP file
		strb.append(TEXT_61);
		JSPDataUtil jspdu7 = WebDataUtilFactory.getDataUtil((IJSPRegionData)dataa);
		if (((IJSPRegionData)dataa).isTagLibEntry()) {
	for (ITaglibInfo taglibEntry : (Vector<ITaglibInfo>) ((IJSPRegionData)dataa).getTagLibImports()) {
		String uriSubstring = "";
		if (!jspdu7.isJSP11()) {
			if (!taglibEntry.isURIFromTLD()) {
				if (!taglibEntry.isWebXMLEntry())
					uriSubstring = "urn:jsptld:";
			}
		}
		// Syntax is checked again for each entry; when it is false, the entry is written as a
		// taglib directive.
		if (jspdu7.isSyntaxXML()) {
			strb.append(TEXT_62);
			strb.append(taglibEntry.getPrefix());
			strb.append(TEXT_63);
			strb.append(uriSubstring);
			strb.append(taglibEntry.getURI());
			strb.append(TEXT_64);
		} else {
			strb.append(TEXT_65);
			strb.append(taglibEntry.getURI());
			strb.append(TEXT_66);
			strb.append(taglibEntry.getPrefix());
			strb.append(TEXT_67);
		}
	}
}
	// The directive, portlet-tag and stub steps below follow the same rules as in the XML branch,
	// using this branch's own TEXT pieces.
	strb.append(TEXT_68);
	JSPDataUtil jspdu2 = WebDataUtilFactory.getDataUtil((IJSPRegionData)dataa);
IJSPRegionData regiondaDirectives = (IJSPRegionData)dataa;
if (regiondaDirectives.isPageDirectives() && jspdu2.isThereAtLeastOneDirective())
{
	strb.append(jspdu2.pageDirectiveStartTag());
	if (regiondaDirectives.isLanguage()) {
		strb.append(TEXT_69);
		strb.append(((IJSPRegionData)dataa).getLanguage());
		strb.append(TEXT_70);
	}
	IJSPRegionData choperationClassImport = (IJSPRegionData)dataa;
	int nImports = choperationClassImport.getClassAndPackageToImport().size();
	if (nImports>0) {
		strb.append(TEXT_71);
		for (int i = 0; i<nImports-1; i++) {
			strb.append(JSPDataUtil.getClassOrPackageNameToImport(choperationClassImport.getClassAndPackageToImport().get(i)));
			strb.append(TEXT_72);
		}
		strb.append(JSPDataUtil.getClassOrPackageNameToImport(choperationClassImport.getClassAndPackageToImport().get(nImports-1)));
		strb.append(TEXT_73);
	}
	if (regiondaDirectives.isContentTypeDirective()) {
		strb.append(TEXT_74);
		strb.append(((IJSPRegionData)dataa).getContentTypeDirectiveContent());
		strb.append(TEXT_75);
		String interroChar = ((IJSPRegionData)dataa).getCharacterEncoding();
		if (interroChar == null)
			interroChar = ((IJSPRegionData)dataa).getPreferredCharacterEncoding();
		strb.append(interroChar);
		strb.append(TEXT_76);
		if (!(jspdu2.isJSP11())) {
			strb.append(TEXT_77);
			strb.append(interroChar);
			strb.append(TEXT_78);
		}
	}
	if (regiondaDirectives.isBufferDirectiveChecked()) {
		strb.append(TEXT_79);
		strb.append(jspdu2.getBufferDirectiveContent());
		strb.append(TEXT_80);
	}
	if (regiondaDirectives.isErrorPageDirectiveChecked()) {
		strb.append(TEXT_81);
		strb.append(jspdu2.getErrorPageDirectiveContent());
		strb.append(TEXT_82);
	}
	if (regiondaDirectives.isUseSingleThreadModelChecked()) {
		strb.append(TEXT_83);
		strb.append(((IJSPRegionData)dataa).isThreadSafe());
		strb.append(TEXT_84);
	}
	if (regiondaDirectives.isPageErrorPageChecked()) {
		strb.append(TEXT_85);
		strb.append(((IJSPRegionData)dataa).isPageErrorPage());
		strb.append(TEXT_86);
	}
	if (regiondaDirectives.isCreateSessionChecked()) {
		strb.append(TEXT_87);
		strb.append(((IJSPRegionData)dataa).isCreateSession());
		strb.append(TEXT_88);
	}
	if (regiondaDirectives.isAutoFlushChecked()) {
		strb.append(TEXT_89);
		strb.append(((IJSPRegionData)dataa).isAutoFlush());
		strb.append(TEXT_90);
	}
	strb.append(TEXT_91);
	strb.append(jspdu2.pageDirectiveEndTag());
}
	strb.append(TEXT_92);
	
	// Emit the init tag of the portlet taglib matching the portlet type
    String cmpUri = null;
    String cmpTag = null;
    // Same portlet-type lookup as in the XML branch; an unknown type skips the tag.
    String portletType = (String) dataa.getProperty("portletType");

    if("JSR168".equals(portletType))
    {
      cmpUri = "http://java.sun.com/portlet";
      cmpTag = "defineObjects";
    }
    else if("WP4".equals(portletType))
    {
      cmpUri = "/portlet.tld";
      cmpTag = "init";
    }

    if(cmpUri != null && cmpTag != null)
    {
      if (((IJSPRegionData)dataa).isTagLibEntry()) {
        for (ITaglibInfo taglibEntry : (Vector<ITaglibInfo>) ((IJSPRegionData)dataa).getTagLibImports()) {
          String jsfUri = taglibEntry.getURI();
          if(jsfUri.endsWith(cmpUri))
          {
            strb.append(TEXT_93);
            strb.append(taglibEntry.getPrefix());
            strb.append(TEXT_94);
            strb.append(cmpTag);
            strb.append(TEXT_95);
          }
        }
      }
    }

	JSPDataUtil jspdu3 = WebDataUtilFactory.getDataUtil((IJSPRegionData)dataa);
JSPRegionData regiondaObjectClass = (JSPRegionData)dataa;
if ( !(regiondaObjectClass.isJSPFragment()) && (regiondaObjectClass.isCreateStub("javax.servlet.GenericServlet#init(javax.servlet.ServletConfig)") || regiondaObjectClass.isCreateStub("javax.servlet.GenericServlet#destroy()")) ) {
	strb.append(TEXT_96);
	strb.append(jspdu3.pageDeclarationStartTag());
	strb.append(TEXT_97);
		if (regiondaObjectClass.isCreateStub("javax.servlet.GenericServlet#init(javax.servlet.ServletConfig)")){
		strb.append(TEXT_98);
	}
		if (regiondaObjectClass.isCreateStub("javax.servlet.GenericServlet#destroy()")){
		strb.append(TEXT_99);
	}
	strb.append(TEXT_100);
	strb.append(jspdu3.pageDeclarationEndTag());
}
	// Fragment body: the placeholder sentence built around the formatted web file name.
	strb.append(TEXT_101);
	strb.append(jspdu.getFormattedWebFileName());
	strb.append(TEXT_102);
} else { // Regular JSP file
		// Standard-syntax full page: taglibs, directive, portlet tag and stubs, followed by a body
		// wrapped in f:view.
		JSPDataUtil jspdu7 = WebDataUtilFactory.getDataUtil((IJSPRegionData)dataa);
		if (((IJSPRegionData)dataa).isTagLibEntry()) {
	for (ITaglibInfo taglibEntry : (Vector<ITaglibInfo>) ((IJSPRegionData)dataa).getTagLibImports()) {
		String uriSubstring = "";
		if (!jspdu7.isJSP11()) {
			if (!taglibEntry.isURIFromTLD()) {
				if (!taglibEntry.isWebXMLEntry())
					uriSubstring = "urn:jsptld:";
			}
		}
		if (jspdu7.isSyntaxXML()) {
			strb.append(TEXT_103);
			strb.append(taglibEntry.getPrefix());
			strb.append(TEXT_104);
			strb.append(uriSubstring);
			strb.append(taglibEntry.getURI());
			strb.append(TEXT_105);
		} else {
			strb.append(TEXT_106);
			strb.append(taglibEntry.getURI());
			strb.append(TEXT_107);
			strb.append(taglibEntry.getPrefix());
			strb.append(TEXT_108);
		}
	}
}
	strb.append(TEXT_133);
	JSPDataUtil jspdu2 = WebDataUtilFactory.getDataUtil((IJSPRegionData)dataa);
IJSPRegionData regiondaDirectives = (IJSPRegionData)dataa;
if (regiondaDirectives.isPageDirectives() && jspdu2.isThereAtLeastOneDirective())
{
	strb.append(jspdu2.pageDirectiveStartTag());
	if (regiondaDirectives.isLanguage()) {
		strb.append(TEXT_110);
		strb.append(((IJSPRegionData)dataa).getLanguage());
		strb.append(TEXT_111);
	}
	IJSPRegionData choperationClassImport = (IJSPRegionData)dataa;
	int nImports = choperationClassImport.getClassAndPackageToImport().size();
	if (nImports>0) {
		strb.append(TEXT_112);
		for (int i = 0; i<nImports-1; i++) {
			strb.append(JSPDataUtil.getClassOrPackageNameToImport(choperationClassImport.getClassAndPackageToImport().get(i)));
			strb.append(TEXT_113);
		}
		strb.append(JSPDataUtil.getClassOrPackageNameToImport(choperationClassImport.getClassAndPackageToImport().get(nImports-1)));
		strb.append(TEXT_114);
	}
	if (regiondaDirectives.isContentTypeDirective()) {
		strb.append(TEXT_115);
		strb.append(((IJSPRegionData)dataa).getContentTypeDirectiveContent());
		strb.append(TEXT_116);
		String interroChar = ((IJSPRegionData)dataa).getCharacterEncoding();
		if (interroChar == null)
			interroChar = ((IJSPRegionData)dataa).getPreferredCharacterEncoding();
		strb.append(interroChar);
		strb.append(TEXT_117);
		if (!(jspdu2.isJSP11())) {
			strb.append(TEXT_118);
			strb.append(interroChar);
			strb.append(TEXT_119);
		}
	}
	if (regiondaDirectives.isBufferDirectiveChecked()) {
		strb.append(TEXT_120);
		strb.append(jspdu2.getBufferDirectiveContent());
		strb.append(TEXT_121);
	}
	if (regiondaDirectives.isErrorPageDirectiveChecked()) {
		strb.append(TEXT_122);
		strb.append(jspdu2.getErrorPageDirectiveContent());
		strb.append(TEXT_123);
	}
	if (regiondaDirectives.isUseSingleThreadModelChecked()) {
		strb.append(TEXT_124);
		strb.append(((IJSPRegionData)dataa).isThreadSafe());
		strb.append(TEXT_125);
	}
	if (regiondaDirectives.isPageErrorPageChecked()) {
		strb.append(TEXT_126);
		strb.append(((IJSPRegionData)dataa).isPageErrorPage());
		strb.append(TEXT_127);
	}
	if (regiondaDirectives.isCreateSessionChecked()) {
		strb.append(TEXT_128);
		strb.append(((IJSPRegionData)dataa).isCreateSession());
		strb.append(TEXT_129);
	}
	if (regiondaDirectives.isAutoFlushChecked()) {
		strb.append(TEXT_130);
		strb.append(((IJSPRegionData)dataa).isAutoFlush());
		strb.append(TEXT_131);
	}
	strb.append(TEXT_132);
	strb.append(jspdu2.pageDirectiveEndTag());
}
	strb.append(TEXT_133);
	
	// Emit the init tag of the portlet taglib matching the portlet type
    String cmpUri = null;
    String cmpTag = null;
    // Same portlet-type rules: JSR168 maps to defineObjects and WP4 maps to init, each found by
    // URI suffix.
    String portletType = (String) dataa.getProperty("portletType");

    if("JSR168".equals(portletType))
    {
      cmpUri = "http://java.sun.com/portlet";
      cmpTag = "defineObjects";
    }
    else if("WP4".equals(portletType))
    {
      cmpUri = "/portlet.tld";
      cmpTag = "init";
    }

    if(cmpUri != null && cmpTag != null)
    {
      if (((IJSPRegionData)dataa).isTagLibEntry()) {
        for (ITaglibInfo taglibEntry : (Vector<ITaglibInfo>) ((IJSPRegionData)dataa).getTagLibImports()) {
          String jsfUri = taglibEntry.getURI();
          if(jsfUri.endsWith(cmpUri))
          {
            strb.append(TEXT_134);
            strb.append(taglibEntry.getPrefix());
            strb.append(TEXT_135);
            strb.append(cmpTag);
            strb.append(TEXT_136);
          }
        }
      }
    }

	JSPDataUtil jspdu3 = WebDataUtilFactory.getDataUtil((IJSPRegionData)dataa);
JSPRegionData regiondaObjectClass = (JSPRegionData)dataa;
if ( !(regiondaObjectClass.isJSPFragment()) && (regiondaObjectClass.isCreateStub("javax.servlet.GenericServlet#init(javax.servlet.ServletConfig)") || regiondaObjectClass.isCreateStub("javax.servlet.GenericServlet#destroy()")) ) {
	strb.append(TEXT_137);
	strb.append(jspdu3.pageDeclarationStartTag());
	strb.append(TEXT_138);
		if (regiondaObjectClass.isCreateStub("javax.servlet.GenericServlet#init(javax.servlet.ServletConfig)")){
		strb.append(TEXT_139);
	}
		if (regiondaObjectClass.isCreateStub("javax.servlet.GenericServlet#destroy()")){
		strb.append(TEXT_140);
	}
	strb.append(TEXT_141);
	strb.append(jspdu3.pageDeclarationEndTag());
}
	// Body of a full page: the localized placeholder paragraph inside f:view.
	strb.append(TEXT_144);
		strb.append(TEXT_142);
		strb.append(ResourceHandler.getString("PageContent.PlaceContentHere"));
		strb.append(TEXT_143);
	strb.append(TEXT_145);
}
}
// Returns the finished page text; the buffer is local to this call.
return strb.toString();
	}


}
