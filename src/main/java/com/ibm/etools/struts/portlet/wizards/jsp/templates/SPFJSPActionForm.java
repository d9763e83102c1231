/*
 * Builds the complete text of a Struts portlet JSP page from wizard region data and returns it as
 * one string. generate reads the region through JSP and Struts helper objects and appends fixed
 * TEXT_ fragments and computed values to a single StringBuffer in document order. It follows one
 * of three paths. XML syntax wraps the page in jsp:root with an html element and a form.
 * Standard-syntax fragments get only taglib and page directives. Standard-syntax full pages get
 * directives, an optional useBean and portlet init tag, then the form. On the XML and full-page
 * paths the form body has the same shape: an optional errors tag, a table of fields written by
 * StrutsExecuteMethodWriter, buttons and the form tag, or a placeholder paragraph when there is
 * nothing to put in a form.
 */
package com.ibm.etools.struts.portlet.wizards.jsp.templates;

import com.ibm.etools.struts.portlet.wizards.jsp.codegen.SPFJSPCodeGenUtil;
import com.ibm.etools.struts.wizards.jsp.StrutsJBViewBeanDataUtil;
import com.ibm.etools.struts.wizards.jsp.StrutsWTFormVisualPageData;
import com.ibm.etools.struts.wizards.jsp.StrutsWTRegionData;
import com.ibm.etools.struts.wizards.jsp.codegen.StrutsExecuteMethodWriter;
import com.ibm.etools.struts.wizards.jsp.codegen.StrutsGenerationConfiguration;
import com.ibm.etools.struts.wizards.jsp.codegen.StrutsJSPCodeGenUtil;
import com.ibm.etools.taglib.ITaglibInfo;
import com.ibm.etools.webtools.wizards.basic.JSPDataUtil;
import com.ibm.etools.webtools.wizards.basic.WebDataUtilFactory;
import com.ibm.etools.webtools.wizards.basic.nls.ResourceHandler;
import com.ibm.etools.webtools.wizards.cgen.FilesPreferenceUtil;
import com.ibm.etools.webtools.wizards.jbwizard.model.IWTJBFormFieldData;
import com.ibm.etools.webtools.wizards.jbwizard.model.IWTJBMethod;
import com.ibm.etools.webtools.wizards.jbwizard.model.IWTJBProperty;
import com.ibm.etools.webtools.wizards.jspwizard.IJSPRegionData;
import com.ibm.etools.webtools.wizards.jspwizard.JSPRegionData;
import com.ibm.etools.webtools.wizards.regiondata.IWTFieldData;
import com.ibm.etools.webtools.wizards.regiondata.IWTRegionData;
import com.ibm.etools.webtools.wizards.templates.IWebRegionTemplate;

import java.util.Iterator;

/**
 * Every field is a final string, so generate keeps its working state in local variables and builds
 * a new buffer on each call.
 */
public class SPFJSPActionForm implements IWebRegionTemplate {
    
    /**
     * Read from the HTML end-of-line preference when the instance is constructed. Every constant
     * below that contains NL captures that value at construction, so a later preference change
     * only reaches instances created afterwards.
     */
    protected final String NL			= FilesPreferenceUtil.getEndOfLineCodeForHTML();
  	/**
  	 * TEXT_1 to TEXT_125 are pieces for the XML-syntax path, TEXT_126 to TEXT_163 for the
  	 * standard-syntax fragment path, and TEXT_164 to TEXT_241 for the standard-syntax full page.
  	 * Computed values are appended between neighbouring pieces.
  	 */
  	protected final String TEXT_1		= "\t";
  	/**
  	 * Start of the JSP 1.1 root element, left open so that one xmlns attribute per tag library can
  	 * follow. TEXT_9 then closes the start tag.
  	 */
  	protected final String TEXT_2		= NL + "<jsp:root xmlns:jsp=\"http://java.sun.com/products/jsp/dtd/jsp_1_0.dtd\"  ";
  	protected final String TEXT_3		= NL + "   xmlns:";
  	protected final String TEXT_4		= "=\"";
  	protected final String TEXT_5		= "\"";
  	protected final String TEXT_6		= "<%@ taglib uri=\"";
  	protected final String TEXT_7		= "\" prefix=\"";
  	protected final String TEXT_8		= "\" %>";
  	protected final String TEXT_9		= ">";
  	/**
  	 * Start of the JSP 1.2 root element. It is left open for xmlns attributes in the same way and
  	 * is closed by TEXT_17, which also adds version="1.2".
  	 */
  	protected final String TEXT_10		= "<jsp:root xmlns:jsp=\"http://java.sun.com/JSP/Page\" ";
  	protected final String TEXT_11		= NL + "   xmlns:";
  	protected final String TEXT_12		= "=\"";
  	protected final String TEXT_13		= "\"";
  	protected final String TEXT_14		= "<%@ taglib uri=\"";
  	protected final String TEXT_15		= "\" prefix=\"";
  	protected final String TEXT_16		= "\" %>";
  	protected final String TEXT_17		= " version=\"1.2\">";
  	protected final String TEXT_18		= "\t";
  	/**
  	 * TEXT_19 to TEXT_40 are the page directive attributes. Each begins with NL, so every
  	 * attribute lands on its own line, and the value goes between the opening piece and its
  	 * closing quote.
  	 */
  	protected final String TEXT_19		= NL + "language=\"";
  	protected final String TEXT_20		= "\"";
  	protected final String TEXT_21		= " import=\"";
  	protected final String TEXT_22		= ",";
  	protected final String TEXT_23		= "\"";
  	protected final String TEXT_24		= NL + "contentType=\"";
  	/**
  	 * Joins the content type to the encoding, giving for example contentType="text/html;
  	 * charset=UTF-8".
  	 */
  	protected final String TEXT_25		= "; charset=";
  	protected final String TEXT_26		= "\"";
  	protected final String TEXT_27		= NL + "pageEncoding=\"";
  	protected final String TEXT_28		= "\"";
  	protected final String TEXT_29		= NL + "buffer=\"";
  	protected final String TEXT_30		= "\"";
  	protected final String TEXT_31		= NL + "errorPage=\"";
  	protected final String TEXT_32		= "\"";
  	protected final String TEXT_33		= NL + "isThreadSafe=\"";
  	protected final String TEXT_34		= "\"";
  	protected final String TEXT_35		= NL + "isErrorPage=\"";
  	protected final String TEXT_36		= "\"";
  	protected final String TEXT_37		= NL + "session=\"";
  	protected final String TEXT_38		= "\"";
  	protected final String TEXT_39		= NL + "autoFlush=\"";
  	protected final String TEXT_40		= "\"";
  	protected final String TEXT_41		= NL;
  	protected final String TEXT_42		= "\t";
  	protected final String TEXT_43		= NL;
  	protected final String TEXT_44		= " ";
  	/**
  	 * Empty jspInit and jspDestroy bodies. They are written inside a declaration block only when
  	 * the matching servlet stub is requested.
  	 */
  	protected final String TEXT_45		= NL + "       public void jspInit() {" + NL + "       " + NL + "       }";
  	protected final String TEXT_46		= NL + "       public void jspDestroy() {" + NL + "       " + NL + "       }";
  	protected final String TEXT_47		= NL;
  	protected final String TEXT_48		= " \t";
  	protected final String TEXT_49		= NL + "\t   \t";
  	/**
  	 * The XML prolog is split around the character encoding, e.g. <?xml version="1.0"
  	 * encoding="UTF-8" ?>.
  	 */
  	protected final String TEXT_50		= "<?xml version=\"1.0\" encoding=\"";
  	protected final String TEXT_51		= "\" ?>";
  	protected final String TEXT_52		= NL + "\t\t\t";
  	/**
  	 * The namespace string from getXMLNS goes between these two pieces to form the html start tag
  	 * of XHTML and XML pages.
  	 */
  	protected final String TEXT_53		= NL + "\t\t\t<html";
  	protected final String TEXT_54		= ">" + NL + "            ";
  	protected final String TEXT_55		= NL + "\t<";
  	protected final String TEXT_56		= ":errors />\t";
  	protected final String TEXT_57		= NL + "\t\t\t<";
  	protected final String TEXT_58		= ":form ";
  	protected final String TEXT_59		= "action=\"";
  	protected final String TEXT_60		= "\">";
  	protected final String TEXT_61		= " \t\t<TABLE border=\"0\">" + NL + "\t\t<TBODY> ";
  	protected final String TEXT_62		= " ";
  	protected final String TEXT_63		= " ";
  	protected final String TEXT_64		= "\t\t<TR> ";
  	protected final String TEXT_65		= "\t\t\t\t\t\t<TD>" + NL + "\t\t\t\t\t\t\t<";
  	protected final String TEXT_66		= " property=\"";
  	protected final String TEXT_67		= "\" ";
  	protected final String TEXT_68		= ">";
  	protected final String TEXT_69		= "</";
  	protected final String TEXT_70		= ">" + NL + "    \t\t\t\t\t</TD> ";
  	protected final String TEXT_71		= "\t\t\t\t\t\t<TD>" + NL + "\t\t\t\t\t\t\t<";
  	protected final String TEXT_72		= " property=\"";
  	protected final String TEXT_73		= "\" ";
  	protected final String TEXT_74		= "/>" + NL + "    \t\t\t\t\t</TD> ";
  	protected final String TEXT_75		= "\t\t\t\t<TD>" + NL + "     \t\t\t\t<";
  	protected final String TEXT_76		= ":submit property=\"submit\" value=\"Submit\"/>" + NL + "\t    \t\t</TD>" + NL + "\t\t\t\t<TD>" + NL + "\t\t\t   \t\t<";
  	protected final String TEXT_77		= ":reset/>" + NL + "\t    \t\t</TD> ";
  	protected final String TEXT_78		= " \t\t</TR> ";
  	protected final String TEXT_79		= "\t\t</TBODY>" + NL + "\t\t</TABLE > ";
  	protected final String TEXT_80		= "\t\t\t<";
  	protected final String TEXT_81		= ":form action=\"";
  	protected final String TEXT_82		= "\">  ";
  	protected final String TEXT_83		= "\t\t</";
  	protected final String TEXT_84		= ":form>";
  	protected final String TEXT_85		= "  <p>";
  	protected final String TEXT_86		= "</p>";
  	protected final String TEXT_87		= "            </html>";
  	protected final String TEXT_88		= NL + "\t\t";
  	protected final String TEXT_89		= NL + "\t\t";
  	protected final String TEXT_90		= "<html:html>" + NL + "\t\t\t";
  	/**
  	 * TEXT_91 to TEXT_123 are the form pieces actually written on the XML path. The taglib prefix
  	 * is inserted between a "<" piece and a tag-name piece, e.g. "<" + "html" + ":errors />".
  	 */
  	protected final String TEXT_91		= NL + "\t<";
  	protected final String TEXT_92		= ":errors />\t";
  	protected final String TEXT_93		= NL + "\t\t\t<";
  	protected final String TEXT_94		= ":form ";
  	protected final String TEXT_95		= "action=\"";
  	protected final String TEXT_96		= "\">";
  	protected final String TEXT_97		= " \t\t<TABLE border=\"0\">" + NL + "\t\t<TBODY> ";
  	protected final String TEXT_98		= " ";
  	protected final String TEXT_99		= " ";
  	protected final String TEXT_100		= "\t\t<TR> ";
  	/**
  	 * Opening of a labelled button cell. The full cell reads <tag property="name"
  	 * value>label</tag>, with the tag string, property name, value attribute and label filled in
  	 * between the pieces.
  	 */
  	protected final String TEXT_101		= "\t\t\t\t\t\t<TD>" + NL + "\t\t\t\t\t\t\t<";
  	protected final String TEXT_102		= " property=\"";
  	protected final String TEXT_103		= "\" ";
  	protected final String TEXT_104		= ">";
  	protected final String TEXT_105		= "</";
  	protected final String TEXT_106		= ">" + NL + "    \t\t\t\t\t</TD> ";
  	/**
  	 * Opening of an unlabelled button cell. The tag is self-closing, so it ends with "/>" and
  	 * carries no body.
  	 */
  	protected final String TEXT_107		= "\t\t\t\t\t\t<TD>" + NL + "\t\t\t\t\t\t\t<";
  	protected final String TEXT_108		= " property=\"";
  	protected final String TEXT_109		= "\" ";
  	protected final String TEXT_110		= "/>" + NL + "    \t\t\t\t\t</TD> ";
  	/**
  	 * Default button row, used when no button fields are configured. The taglib prefix goes before
  	 * ":submit" and before ":reset".
  	 */
  	protected final String TEXT_111		= "\t\t\t\t<TD>" + NL + "     \t\t\t\t<";
  	protected final String TEXT_112		= ":submit property=\"submit\" value=\"Submit\"/>" + NL + "\t    \t\t</TD>" + NL + "\t\t\t\t<TD>" + NL + "\t\t\t   \t\t<";
  	protected final String TEXT_113		= ":reset/>" + NL + "\t    \t\t</TD> ";
  	protected final String TEXT_114		= " \t\t</TR> ";
  	protected final String TEXT_115		= "\t\t</TBODY>" + NL + "\t\t</TABLE > ";
  	protected final String TEXT_116		= "\t\t\t<";
  	protected final String TEXT_117		= ":form action=\"";
  	protected final String TEXT_118		= "\">  ";
  	protected final String TEXT_119		= "\t\t</";
  	protected final String TEXT_120		= ":form>";
  	protected final String TEXT_121		= "  <p>";
  	protected final String TEXT_122		= "</p>";
  	/**
  	 * Closes the html:html element used for pages that are neither XHTML nor XML.
  	 */
  	protected final String TEXT_123		= "\t\t\t</html:html>" + NL + "\t\t\t";
  	protected final String TEXT_124		= NL + "\t";
  	/**
  	 * Closes the jsp:root element opened by TEXT_2 or TEXT_10.
  	 */
  	protected final String TEXT_125		= "</jsp:root>";
  	protected final String TEXT_126		= NL + "\t\t";
  	protected final String TEXT_127		= NL + "   xmlns:";
  	protected final String TEXT_128		= "=\"";
  	protected final String TEXT_129		= "\"";
  	protected final String TEXT_130		= "<%@ taglib uri=\"";
  	protected final String TEXT_131		= "\" prefix=\"";
  	protected final String TEXT_132		= "\" %>";
  	protected final String TEXT_133		= "\t\t";
  	protected final String TEXT_134		= NL + "language=\"";
  	protected final String TEXT_135		= "\"";
  	protected final String TEXT_136		= " import=\"";
  	protected final String TEXT_137		= ",";
  	protected final String TEXT_138		= "\"";
  	protected final String TEXT_139		= NL + "contentType=\"";
  	protected final String TEXT_140		= "; charset=";
  	protected final String TEXT_141		= "\"";
  	protected final String TEXT_142		= NL + "pageEncoding=\"";
  	protected final String TEXT_143		= "\"";
  	protected final String TEXT_144		= NL + "buffer=\"";
  	protected final String TEXT_145		= "\"";
  	protected final String TEXT_146		= NL + "errorPage=\"";
  	protected final String TEXT_147		= "\"";
  	protected final String TEXT_148		= NL + "isThreadSafe=\"";
  	protected final String TEXT_149		= "\"";
  	protected final String TEXT_150		= NL + "isErrorPage=\"";
  	protected final String TEXT_151		= "\"";
  	protected final String TEXT_152		= NL + "session=\"";
  	protected final String TEXT_153		= "\"";
  	protected final String TEXT_154		= NL + "autoFlush=\"";
  	protected final String TEXT_155		= "\"";
  	protected final String TEXT_156		= NL;
  	protected final String TEXT_157		= "\t\t";
  	protected final String TEXT_158		= NL;
  	protected final String TEXT_159		= " ";
  	protected final String TEXT_160		= NL + "       public void jspInit() {" + NL + "       " + NL + "       }";
  	protected final String TEXT_161		= NL + "       public void jspDestroy() {" + NL + "       " + NL + "       }";
  	protected final String TEXT_162		= NL;
  	protected final String TEXT_163		= " \t";
  	protected final String TEXT_164		= NL + "\t\t";
  	protected final String TEXT_165		= NL + "   xmlns:";
  	protected final String TEXT_166		= "=\"";
  	protected final String TEXT_167		= "\"";
  	protected final String TEXT_168		= "<%@ taglib uri=\"";
  	protected final String TEXT_169		= "\" prefix=\"";
  	protected final String TEXT_170		= "\" %>";
  	protected final String TEXT_171		= "\t\t";
  	protected final String TEXT_172		= NL + "language=\"";
  	/**
  	 * The bean id and type name are inserted between these pieces, and the scope is fixed to
  	 * session.
  	 */
  	protected final String TEXT_173		= "\"";
  	protected final String TEXT_174		= " import=\"";
  	protected final String TEXT_175		= ",";
  	protected final String TEXT_176		= "\"";
  	/**
  	 * The portlet init tag is wrapped as a self-closing element: NL + "<" + initTag + "/>".
  	 */
  	protected final String TEXT_177		= NL + "contentType=\"";
  	protected final String TEXT_178		= "; charset=";
  	protected final String TEXT_179		= "\"";
  	protected final String TEXT_180		= NL + "pageEncoding=\"";
  	protected final String TEXT_181		= "\"";
  	protected final String TEXT_182		= NL + "buffer=\"";
  	protected final String TEXT_183		= "\"";
  	protected final String TEXT_184		= NL + "errorPage=\"";
  	protected final String TEXT_185		= "\"";
  	protected final String TEXT_186		= NL + "isThreadSafe=\"";
  	protected final String TEXT_187		= "\"";
  	protected final String TEXT_188		= NL + "isErrorPage=\"";
  	protected final String TEXT_189		= "\"";
  	protected final String TEXT_190		= NL + "session=\"";
  	protected final String TEXT_191		= "\"";
  	protected final String TEXT_192		= NL + "autoFlush=\"";
  	protected final String TEXT_193		= "\"";
  	protected final String TEXT_194		= NL;
  	protected final String TEXT_195		= "\t\t";
  	protected final String TEXT_196		= NL;
  	protected final String TEXT_197		= " ";
  	protected final String TEXT_198		= NL + "       public void jspInit() {" + NL + "       " + NL + "       }";
  	protected final String TEXT_199		= NL + "       public void jspDestroy() {" + NL + "       " + NL + "       }";
  	protected final String TEXT_200		= NL;
  	protected final String TEXT_201		= " \t\t";
  	protected final String TEXT_202		= NL + "\t\t\t<jsp:useBean id=\"";
  	protected final String TEXT_203		= "\" scope=\"session\" type=\"";
  	protected final String TEXT_204		= "\"/>" + NL + "\t\t";
  	protected final String TEXT_205		= NL + "\t\t";
  	protected final String TEXT_206		= NL + "\t\t    <";
  	protected final String TEXT_207		= "/>" + NL + "\t\t";
  	protected final String TEXT_208		= "\t" + NL + "\t\t";
  	protected final String TEXT_209		= NL + "\t<";
  	protected final String TEXT_210		= ":errors />\t";
  	protected final String TEXT_211		= NL + "\t\t\t<";
  	protected final String TEXT_212		= ":form ";
  	protected final String TEXT_213		= "action=\"";
  	protected final String TEXT_214		= "\">";
  	protected final String TEXT_215		= " \t\t<TABLE border=\"0\">" + NL + "\t\t<TBODY> ";
  	protected final String TEXT_216		= " ";
  	protected final String TEXT_217		= " ";
  	protected final String TEXT_218		= "\t\t<TR> ";
  	protected final String TEXT_219		= "\t\t\t\t\t\t<TD>" + NL + "\t\t\t\t\t\t\t<";
  	protected final String TEXT_220		= " property=\"";
  	protected final String TEXT_221		= "\" ";
  	protected final String TEXT_222		= ">";
  	protected final String TEXT_223		= "</";
  	protected final String TEXT_224		= ">" + NL + "    \t\t\t\t\t</TD> ";
  	protected final String TEXT_225		= "\t\t\t\t\t\t<TD>" + NL + "\t\t\t\t\t\t\t<";
  	protected final String TEXT_226		= " property=\"";
  	protected final String TEXT_227		= "\" ";
  	protected final String TEXT_228		= "/>" + NL + "    \t\t\t\t\t</TD> ";
  	protected final String TEXT_229		= "\t\t\t\t<TD>" + NL + "     \t\t\t\t<";
  	protected final String TEXT_230		= ":submit property=\"submit\" value=\"Submit\"/>" + NL + "\t    \t\t</TD>" + NL + "\t\t\t\t<TD>" + NL + "\t\t\t   \t\t<";
  	protected final String TEXT_231		= ":reset/>" + NL + "\t    \t\t</TD> ";
  	protected final String TEXT_232		= " \t\t</TR> ";
  	protected final String TEXT_233		= "\t\t</TBODY>" + NL + "\t\t</TABLE > ";
  	protected final String TEXT_234		= "\t\t\t<";
  	protected final String TEXT_235		= ":form action=\"";
  	protected final String TEXT_236		= "\">  ";
  	protected final String TEXT_237		= "\t\t</";
  	protected final String TEXT_238		= ":form>";
  	protected final String TEXT_239		= "  <p>";
  	protected final String TEXT_240		= "</p>";
  	protected final String TEXT_241		= " \t\t";

    /**
     * Casts data to IJSPRegionData and later to JSPRegionData, so region data of another type
     * throws ClassCastException. Returns the whole page text and never returns null.
     */
    public String generate(IWTRegionData data)
  	{
      
      // All output goes to this one buffer in document order. Nothing already appended is revised
      // later, so the order of the appends is the order of the page.
      StringBuffer stringBuffer = new StringBuffer();
      // Runs before every getDataUtil lookup in this method.
      WebDataUtilFactory.setUtilId("JSP");
      IJSPRegionData commonJSPRegionData = (IJSPRegionData)data;
      // The Struts view of the same region data. It supplies the bean name, type name and action
      // name, and whether a form is generated.
      StrutsWTRegionData regionData = (StrutsWTRegionData)StrutsJSPCodeGenUtil.getStrutsRegionData(data);
      // This util is asked about syntax, JSP version, document version and encoding throughout.
      // Later sections make fresh lookups with the same argument into dataUtil0 to dataUtil6.
      JSPDataUtil dataUtil   = WebDataUtilFactory.getDataUtil(commonJSPRegionData);
      String htmlTaglibPrefix   = StrutsJSPCodeGenUtil.getStrutsHtmlTaglibPrefix(commonJSPRegionData);
      String logicTaglibPrefix   = StrutsJSPCodeGenUtil.getStrutsLogicTaglibPrefix(commonJSPRegionData);
      String beanTaglibPrefix   = StrutsJSPCodeGenUtil.getStrutsBeanTaglibPrefix(commonJSPRegionData);
      // Computed up front for every path but checked for null or empty and written only on the
      // standard-syntax full-page path.
      String initTag	= SPFJSPCodeGenUtil.getPortletAPIInitTag(commonJSPRegionData);

      StrutsJBViewBeanDataUtil vbdu = new StrutsJBViewBeanDataUtil(regionData);
      // Supplies the fields, button fields, extra property map and show-errors flag that drive the
      // form section on the XML and full-page paths.
      StrutsWTFormVisualPageData visualPageData = vbdu.getFormVisualPageData();
      // Called once per run, before the taglib prefixes are set and before any field is written
      // through the writer.
      visualPageData.resetUID();
      
      // The prefixes are stored on the visual page data, which is later passed to
      // formMethodAndEnctypeString and whose fields and buttons feed the writer.
      visualPageData.setHtmlTaglibPrefix(htmlTaglibPrefix);
      visualPageData.setLogicTaglibPrefix(logicTaglibPrefix);
      visualPageData.setBeanTaglibPrefix(beanTaglibPrefix);

  		
  		// The U+FEFF byte order mark must be the first character of a UTF-16 page, so this append
  		// has to stay ahead of every other append.
  		if(WebDataUtilFactory.getDataUtil(commonJSPRegionData).isUTF16())
  			stringBuffer.append("\ufeff");
			
		// The top-level choice. XML syntax wraps the page in jsp:root; otherwise the else branch
		// chooses between a fragment and a full page.
		if (dataUtil.isSyntaxXML()){
	    	stringBuffer.append(TEXT_1);
	    	if (dataUtil.isSyntaxXML()) {
				
				// JSP 1.1 and JSP 1.2 are checked separately, and each writes its own root start
				// tag and namespace list.
				if (dataUtil.isJSP11()) {
				  stringBuffer.append(TEXT_2);
				  //Add taglibrary information into jsp root tag
		    		   	
				  StrutsJSPCodeGenUtil.updateTLDs(commonJSPRegionData);
				  // When isTagLibEntry is false, no namespace attributes are added and the start
				  // tag is closed directly by the following append.
				  if (commonJSPRegionData.isTagLibEntry()){
			    	Iterator taglibraryIter = commonJSPRegionData.getTagLibImports().iterator();
			    	
			    	while (taglibraryIter.hasNext()){
			    		ITaglibInfo taglibInfo = (ITaglibInfo)taglibraryIter.next();
			    		
						// prepend "urn:jsptld:" to the uri unless the page is JSP 1.1
						// or the uri comes from a tld or from web.xml
						String urnPrefix = "";
						// In this JSP 1.1 branch the first test is false, so urnPrefix stays
						// empty. For example, prefix "html" with URI "/WEB-INF/struts-html.tld"
						// gives xmlns:html="/WEB-INF/struts-html.tld".
						if (!dataUtil.isJSP11() && 
						    !taglibInfo.isURIFromTLD() &&
						    !taglibInfo.isWebXMLEntry())
						    urnPrefix = "urn:jsptld:";
						    				
			    		// The namespace attribute is NL + "   xmlns:" + prefix + "=\"" + urnPrefix
			    		// + URI + "\"". The directive form in the other branch uses no urnPrefix.
			    		if (dataUtil.isSyntaxXML()){
				    		stringBuffer.append(TEXT_3);
				    		stringBuffer.append(taglibInfo.getPrefix());
				    		stringBuffer.append(TEXT_4);
				    		stringBuffer.append(urnPrefix);
				    		stringBuffer.append(taglibInfo.getURI());
				    		stringBuffer.append(TEXT_5);
			    		} else {
			    			stringBuffer.append(TEXT_6);
			    			stringBuffer.append(taglibInfo.getURI());
			    			stringBuffer.append(TEXT_7);
			    			stringBuffer.append(taglibInfo.getPrefix());
			    			stringBuffer.append(TEXT_8);
			    		}   			   		
			    	}    		    	
			       }
				       
				 
		       // Closes the root start tag only after every namespace attribute has been written.
		       stringBuffer.append(TEXT_9);
			  }
			
			// Checked independently of the JSP 1.1 test above, so each version writes at most its
			// own root start tag.
			if (dataUtil.isJSP12()) {
			  stringBuffer.append(TEXT_10);
				  //Add taglibrary information into XMLroot tag
		    		   
				  StrutsJSPCodeGenUtil.updateTLDs(commonJSPRegionData);
				  if (commonJSPRegionData.isTagLibEntry()){
	    		  	
			    	
			    	Iterator taglibraryIter = commonJSPRegionData.getTagLibImports().iterator();
			    	
			    	while (taglibraryIter.hasNext()){
			    		ITaglibInfo taglibInfo = (ITaglibInfo)taglibraryIter.next();
			    		
						// prepend "urn:jsptld:" to the uri unless the page is JSP 1.1
						// or the uri comes from a tld or from web.xml
						String urnPrefix = "";
						// Example for JSP 1.2: URI "struts-html", taken neither from a TLD nor
						// from web.xml, with prefix "html", becomes
						// xmlns:html="urn:jsptld:struts-html". A URI from a TLD or web.xml is
						// written as it is.
						if (!dataUtil.isJSP11() && 
						    !taglibInfo.isURIFromTLD() &&
						    !taglibInfo.isWebXMLEntry())
						    urnPrefix = "urn:jsptld:";
						    				
			    		if (dataUtil.isSyntaxXML()){
				    		stringBuffer.append(TEXT_11);
				    		stringBuffer.append(taglibInfo.getPrefix());
				    		stringBuffer.append(TEXT_12);
				    		stringBuffer.append(urnPrefix);
				    		stringBuffer.append(taglibInfo.getURI());
				    		stringBuffer.append(TEXT_13);
			    		} else {
			    			stringBuffer.append(TEXT_14);
			    			stringBuffer.append(taglibInfo.getURI());
			    			stringBuffer.append(TEXT_15);
			    			stringBuffer.append(taglibInfo.getPrefix());
			    			stringBuffer.append(TEXT_16);
			    		}   			   		
			    	}    		    	
		       }
				       				
				 
		       // Ends the JSP 1.2 start tag, adding the version attribute after the last
		       // namespace.
		       stringBuffer.append(TEXT_17);
			}
		}

			stringBuffer.append(TEXT_18);
			JSPDataUtil dataUtil0 = WebDataUtilFactory.getDataUtil(commonJSPRegionData);


	    // The directive is written only when directives are enabled and the util reports at least
	    // one. Each attribute is then added only if its own flag is set, between
	    // pageDirectiveStartTag and pageDirectiveEndTag.
	    if (commonJSPRegionData.isPageDirectives() && dataUtil0.isThereAtLeastOneDirective()){
			// add page directive

		//add the language attribute
		    stringBuffer.append(dataUtil0.pageDirectiveStartTag());	
		// The language value is taken from the region data and written unchanged inside quotes.
		if (commonJSPRegionData.isLanguage()){
		    stringBuffer.append(TEXT_19);
		    stringBuffer.append(commonJSPRegionData.getLanguage());	
		    stringBuffer.append(TEXT_20);
		}
		//add the import attribute
		IJSPRegionData importRegionData = commonJSPRegionData;
		// Example: entries "java.util.*" and "java.io.*" give import="java.util.*,java.io.*". An
		// empty list writes no import attribute.
		if (commonJSPRegionData.getClassAndPackageToImport().size()>0) {
		    	stringBuffer.append(TEXT_21);
				// The loop stops one entry short so that the last entry, appended after the loop,
				// gets no trailing comma. Every entry must be a StringBuffer or the cast throws.
				for (int i = 0; i < importRegionData.getClassAndPackageToImport().size()-1; i++) {
					stringBuffer.append(((StringBuffer)importRegionData.getClassAndPackageToImport().get(i)).toString());
					stringBuffer.append(TEXT_22);
				}
				stringBuffer.append(((StringBuffer)importRegionData.getClassAndPackageToImport().get(importRegionData.getClassAndPackageToImport().size()-1)).toString());
		   
				stringBuffer.append(TEXT_23);
		}	
		// contentType is skipped for fragments. With content "text/html" and encoding "UTF-8" this
		// writes contentType="text/html; charset=UTF-8".
		if (commonJSPRegionData.isContentTypeDirective() && !commonJSPRegionData.isJSPFragment()){

		    stringBuffer.append(TEXT_24);
		    stringBuffer.append(commonJSPRegionData.getContentTypeDirectiveContent());	
		   
			stringBuffer.append(TEXT_25);
	    stringBuffer.append(dataUtil0.getCharacterEncoding());	
		    
		    	stringBuffer.append(TEXT_26);
	// pageEncoding is added for every version except JSP 1.1. It reuses the same encoding as the
	// charset, so the two values always agree.
	if (!dataUtil0.isJSP11())
	    {
			stringBuffer.append(TEXT_27);
			stringBuffer.append(dataUtil0.getCharacterEncoding());	
			stringBuffer.append(TEXT_28);
		    }
								
		}
		// The buffer value comes from the data util, not from the region data, even though the
		// region data's flag decides whether it is written.
		if (commonJSPRegionData.isBufferDirectiveChecked()){
		    
			stringBuffer.append(TEXT_29);
			stringBuffer.append(dataUtil0.getBufferDirectiveContent());	
			stringBuffer.append(TEXT_30);
				
		}
		if (commonJSPRegionData.isErrorPageDirectiveChecked()){
		    
			stringBuffer.append(TEXT_31);
			stringBuffer.append(dataUtil0.getErrorPageDirectiveContent());	
			stringBuffer.append(TEXT_32);
			
		}
		// The attribute written is isThreadSafe, but it is gated by the single-thread-model flag.
		// The value returned by isThreadSafe is appended in its text form.
		if (commonJSPRegionData.isUseSingleThreadModelChecked()){
		   
			stringBuffer.append(TEXT_33);
		stringBuffer.append(commonJSPRegionData.isThreadSafe());	
			stringBuffer.append(TEXT_34);
		
		}
		if (commonJSPRegionData.isPageErrorPageChecked()){
		   
			stringBuffer.append(TEXT_35);
		stringBuffer.append(commonJSPRegionData.isPageErrorPage());	
			stringBuffer.append(TEXT_36);
		}
		// The session and autoFlush attributes follow the same pattern: a checked flag gates the
		// attribute and a separate getter supplies its value.
		if (commonJSPRegionData.isCreateSessionChecked()) {
			stringBuffer.append(TEXT_37);
					stringBuffer.append(commonJSPRegionData.isCreateSession());	
			stringBuffer.append(TEXT_38);
		}
		if (commonJSPRegionData.isAutoFlushChecked())
		{
			stringBuffer.append(TEXT_39);
						stringBuffer.append(commonJSPRegionData.isAutoFlush());	
			stringBuffer.append(TEXT_40);
		}

		
		// The newline before the end tag puts the directive close on its own line after the last
		// attribute.
		stringBuffer.append(TEXT_41);
		stringBuffer.append(dataUtil0.pageDirectiveEndTag());
			
	    }
	    stringBuffer.append(TEXT_42);
	    JSPDataUtil dataUtil2 = WebDataUtilFactory.getDataUtil(commonJSPRegionData);
	    
		// The cast requires the concrete JSPRegionData type. createHeader is true only for a
		// non-fragment page that asks for the init stub, the destroy stub or both.
		JSPRegionData jspRegionData = (JSPRegionData)commonJSPRegionData;
		boolean createHeader = false;
		if (!jspRegionData.isJSPFragment() && (jspRegionData.isCreateStub("javax.servlet.GenericServlet#init(javax.servlet.ServletConfig)") ||	jspRegionData.isCreateStub("javax.servlet.GenericServlet#destroy()")) )
		    createHeader = true;
		// Writes one declaration block holding jspInit, jspDestroy or both, each included only if
		// its own stub is requested.
		if (createHeader){
			stringBuffer.append(TEXT_43);
			stringBuffer.append(dataUtil2.pageDeclarationStartTag());
		stringBuffer.append(" ");
		
		    if (jspRegionData.isCreateStub("javax.servlet.GenericServlet#init(javax.servlet.ServletConfig)"))
			stringBuffer.append(TEXT_45);
						
		    if (jspRegionData.isCreateStub("javax.servlet.GenericServlet#destroy()"))
			stringBuffer.append(TEXT_46);
		
		

		stringBuffer.append(TEXT_47);
		stringBuffer.append(dataUtil2.pageDeclarationEndTag());
		}

	   	stringBuffer.append(TEXT_48);
	   	// On the XML path a fragment gets no html element and no form, only the root, directives
	   	// and optional stubs.
	   	if (commonJSPRegionData.isJSPFragment())
	   	  {
		  // XHTML and XML fragments add nothing here. Other fragments get a page-text block that
		  // holds only whitespace.
		  if (dataUtil.determineVersion().equals("XHTML") || dataUtil.determineVersion().equals("XML"))
		 {	
		 }
		  else
		  {
			  stringBuffer.append(dataUtil.pageTextStartTag());
			  stringBuffer.append(TEXT_49);
			  stringBuffer.append(dataUtil.pageTextEndTag());
		  }
	   	  }
	   	else
	   	  {
	   	    // XHTML and XML pages get an XML prolog and a plain html element, others an html:html tag
	   	    boolean xmlVersion = dataUtil.determineVersion().equals("XHTML") || dataUtil.determineVersion().equals("XML");
	   	    // XHTML and XML pages get an XML prolog, a DOCTYPE and an html element with a
	   	    // namespace. The prolog and the DOCTYPE each sit in their own page-text start and end
	   	    // pair.
	   	    if (xmlVersion)
	   	   {
	   			
	   			stringBuffer.append(dataUtil.pageTextStartTag());
					
	   			stringBuffer.append(TEXT_50);
				stringBuffer.append(dataUtil.getCharacterEncoding());
				stringBuffer.append(TEXT_51);
				stringBuffer.append(dataUtil.pageTextEndTag());
	   			stringBuffer.append(TEXT_52);
	   			stringBuffer.append(dataUtil.pageTextStartTag());
					 
				stringBuffer.append(dataUtil.getDocTypeTag());
				stringBuffer.append(dataUtil.pageTextEndTag());
	   	    	// Opens the html element with the namespace from getXMLNS. TEXT_87 closes it after
	   	    	// the form section.
	   	    	stringBuffer.append(TEXT_53);
				stringBuffer.append(dataUtil.getXMLNS());
				stringBuffer.append(TEXT_54);
	   			}
	   	    else
	   	   {
	   			// Opens a page-text block that stays open across the whole form body. It is closed
	   			// by the pageTextEndTag written after </html:html>.
	   			stringBuffer.append(dataUtil.pageTextStartTag());
	   			stringBuffer.append(TEXT_88);
					// The DOCTYPE is written only when the util asks for one, and it is placed
					// inside the open page-text block.
					if (dataUtil.includeDocTypeTag())
						{
	  			 		stringBuffer.append(dataUtil.getDocTypeTag());
	   			stringBuffer.append(TEXT_89);
	  			}
	  				stringBuffer.append(TEXT_90);
				  
	 
	   			}
 	  	   
    // A new writer and configuration are built for each run. config carries the action form name,
    // button fields, extra properties and errors flag into every emw.write call.
    StrutsExecuteMethodWriter emw = new StrutsExecuteMethodWriter();
    StrutsGenerationConfiguration config = new StrutsGenerationConfiguration();
    config.setIsForPreview(false);
    config.setPageType(1);
    config.setActionFormName(regionData.getTypeName());
    config.setButtonFields(visualPageData.getButtonFields());
    config.setExtraPropertyMap(visualPageData.getExtraPropertyMap());
    config.setShowErrorsPageProperty(visualPageData.getShowErrorsPageProperty());
    // The output page is set exactly when the region does not generate a form, which is also when
    // iAction below is 1.
    config.setOutputPage(!regionData.isGenerateForm());

      // This is a case-sensitive string comparison, so only exactly "true" adds the errors tag. A
      // null property would throw here.
      if (visualPageData.getShowErrorsPageProperty().equals("true")){
    stringBuffer.append(TEXT_91);
    stringBuffer.append(htmlTaglibPrefix);
    stringBuffer.append(TEXT_92);
	   }

	   IWTFieldData[] fields = visualPageData.getFields();
	   // The form section runs when there is at least one field or a non-empty action name.
	   // Otherwise a placeholder paragraph is written. Example: no fields, action "/login" and
	   // form generation on produce only <html:form action="/login"> and its closing tag.
	   if( (fields.length>0) || (regionData.getActionName().length() > 0))
	      {
		 // 0 means the content is wrapped in a form tag and gets a button row. 1 means the fields
		 // are written with no form tag and no buttons.
		 int iAction = regionData.isGenerateForm() ? 0 : 1;
		if (fields.length > 0) {
		  if(iAction==0) {
	   	    stringBuffer.append(TEXT_93);
			stringBuffer.append(htmlTaglibPrefix);
			stringBuffer.append(TEXT_94);
		    // The method and enctype string is inserted before action=, so it must end with its
		    // own separating space if it is not empty.
		    stringBuffer.append(StrutsJSPCodeGenUtil.formMethodAndEnctypeString(visualPageData));
			stringBuffer.append(TEXT_95);
			stringBuffer.append(regionData.getActionName());
			stringBuffer.append(TEXT_96);
		    }
			stringBuffer.append(TEXT_97);
			// The fields are written into a separate buffer by the writer and then copied into the
			// page in one piece.
			StringBuffer formFields = new StringBuffer();
			// pushBeanId before the loop is paired with popBeanId after it. The bean id context
			// must not outlive this loop on the shared config.
			config.pushBeanId(regionData.getBeanName(), regionData.getBeanName());
			for (int i = 0; i < fields.length; i++) {
			IWTJBFormFieldData field = (IWTJBFormFieldData) fields[i];
			// Every field must implement IWTJBFormFieldData or the cast throws. Fields that are
			// neither a property nor a method are skipped silently.
			if (field instanceof IWTJBProperty)
				{
				emw.write(config,formFields,field);
				}
			else if (field instanceof IWTJBMethod)
				{
				emw.write(config,formFields,(IWTJBMethod)field);
				}
			}
		config.popBeanId();
		String fieldString = formFields.toString();
			stringBuffer.append(TEXT_98);
			stringBuffer.append(fieldString);
			stringBuffer.append(TEXT_99);
						
	// Buttons appear only when a form is generated, in a single table row after the fields.
	if (iAction==0)
	{
		stringBuffer.append(TEXT_100);
	// Reads the button fields that were copied into config from visualPageData when the
	// configuration was set up.
	if (config.getButtonFields().size()>0)
		{
		for (Iterator i = config.getButtonFields().iterator(); i.hasNext();)
			{
				// Each entry is an Object array holding the button field at index 0 and its
				// property name at index 1. Another layout throws ClassCastException.
				Object[] buttonProps = (Object[]) i.next();
				IWTJBFormFieldData button = (IWTJBFormFieldData) buttonProps[0];
				String  buttonPropName = (String) buttonProps[1];
				String buttonValue = button.getInitialValue();
				String label = button.getLabel();
				// A label equal to the button's id is treated as no label, so the self-closing
				// form is used unless a real label exists.
				if (label.equals(button.getId()))
					label ="";
				Object buttonIDU = null;

				// The default value is fetched only when both value and label are empty. With
				// value "" and label "Send", no value attribute is written, because the label
				// becomes the tag body.
				if (buttonValue.length() == 0 && label.length() == 0)
					buttonValue =StrutsJSPCodeGenUtil.getButtonDefaultValue(button);
				String buttonValueString = "";
				if (buttonValue.length()>0)
					buttonValueString = new StringBuffer()
							.append(" value=\"")
							.append(buttonValue)
							.append(
								"\"")
						.toString();
				// Combines prefix, colon and input type, e.g. "html" + ":" + "submit" gives
				// "html:submit". The same string opens and closes a labelled tag.
				String buttonTagString = new StringBuffer()
					.append(htmlTaglibPrefix)
					.append(":")
					.append(button.getInputType())
					.toString();
				
			// Example: tag "html:submit", property "go", no value and label "Send" give
			// <html:submit property="go" >Send</html:submit> inside a table cell.
			if (label.length()>0)
				{
		stringBuffer.append(TEXT_101);
		stringBuffer.append(buttonTagString);
		stringBuffer.append(TEXT_102);
		stringBuffer.append(buttonPropName);
		stringBuffer.append(TEXT_103);
		stringBuffer.append(buttonValueString);
		stringBuffer.append(TEXT_104);
		stringBuffer.append(label);
		stringBuffer.append(TEXT_105);
		stringBuffer.append(buttonTagString);
		stringBuffer.append(TEXT_106);
				} 
			else
				{
		// Without a label the tag is self-closing, e.g. <html:submit property="go" value="OK"/>.
		stringBuffer.append(TEXT_107);
		stringBuffer.append(buttonTagString);
		stringBuffer.append(TEXT_108);
		stringBuffer.append(buttonPropName);
		stringBuffer.append(TEXT_109);
		stringBuffer.append(buttonValueString);
		stringBuffer.append(TEXT_110);
				}

			}
		} 
	    else
		{
		// With no configured buttons, a submit with property "submit" and value "Submit" is
		// written, followed by a reset, both using the html taglib prefix.
		stringBuffer.append(TEXT_111);
		stringBuffer.append(htmlTaglibPrefix);
		stringBuffer.append(TEXT_112);
		stringBuffer.append(htmlTaglibPrefix);
		stringBuffer.append(TEXT_113);
		}
		stringBuffer.append(TEXT_114);
		}

		// The table is closed whenever fields exist, including when iAction is 1 and no form tag
		// was opened.
		stringBuffer.append(TEXT_115);
		} else if (iAction==0)
		{
										
		// With no fields, an action name and form generation, the form tag carries only the
		// action, without the method and enctype string.
		stringBuffer.append(TEXT_116);
		stringBuffer.append(htmlTaglibPrefix);
		stringBuffer.append(TEXT_117);
		stringBuffer.append(regionData.getActionName());
		stringBuffer.append(TEXT_118);
		}

		if (iAction==0) {	
						
		// Closes whichever of the two form start tags was written, and runs only when iAction is
		// 0.
		stringBuffer.append(TEXT_119);
		stringBuffer.append(htmlTaglibPrefix);
		stringBuffer.append(TEXT_120);
		}

	   } else
		{
		stringBuffer.append(TEXT_121);
		// The placeholder text is looked up by resource key, so it follows the tool's locale.
		stringBuffer.append(ResourceHandler.getString("Place_content_here"));
		stringBuffer.append(TEXT_122);
	   }

		// The closing tag must match the opening tag. XHTML and XML pages close with </html>;
		// others close with </html:html> and then end the page-text block opened before the
		// DOCTYPE.
		if (xmlVersion)
		{
		stringBuffer.append(TEXT_87);
		}
		else
		{
		stringBuffer.append(TEXT_123);
		stringBuffer.append(dataUtil.pageTextEndTag());
		}
			}
	     stringBuffer.append(TEXT_124);

	    // Closes the jsp:root whenever the page uses XML syntax.
	    if (dataUtil.isSyntaxXML()){
					stringBuffer.append(TEXT_125);
			   }
	  }
	  else
	  {  
	    // Standard-syntax fragment: taglib directives, page directives and optional stubs only.
	    if (commonJSPRegionData.isJSPFragment())
	      {
	      stringBuffer.append(TEXT_126);    	
	      // Called before the tag library list is read, so the loop reads the list as updated.
	      StrutsJSPCodeGenUtil.updateTLDs(commonJSPRegionData);
	      if (commonJSPRegionData.isTagLibEntry())
	{
	    	Iterator taglibraryIter = commonJSPRegionData.getTagLibImports().iterator();
	    	
	    	while (taglibraryIter.hasNext()){
	    		ITaglibInfo taglibInfo = (ITaglibInfo)taglibraryIter.next();
	    		
				// prepend "urn:jsptld:" to the uri unless the page is JSP 1.1
				// or the uri comes from a tld or from web.xml
				String urnPrefix = "";
				// The urn prefix is computed as on the XML path, but the directive form below does
				// not use it.
				if (!dataUtil.isJSP11() && 
				    !taglibInfo.isURIFromTLD() &&
				    !taglibInfo.isWebXMLEntry())
				    urnPrefix = "urn:jsptld:";
				    				
	    		if (dataUtil.isSyntaxXML()){
		    		stringBuffer.append(TEXT_127);
		    		stringBuffer.append(taglibInfo.getPrefix());
		    		stringBuffer.append(TEXT_128);
		    		stringBuffer.append(urnPrefix);
		    		stringBuffer.append(taglibInfo.getURI());
		    		stringBuffer.append(TEXT_129);
	    		} else {
	    			// Example: URI "/WEB-INF/struts-html.tld" with prefix "html" gives <%@ taglib
	    			// uri="/WEB-INF/struts-html.tld" prefix="html" %>.
	    			stringBuffer.append(TEXT_130);
	    			stringBuffer.append(taglibInfo.getURI());
	    			stringBuffer.append(TEXT_131);
	    			stringBuffer.append(taglibInfo.getPrefix());
	    			stringBuffer.append(TEXT_132);
	    		}   			   		
	    	}
	}
	      stringBuffer.append(TEXT_133);
	      JSPDataUtil dataUtil3 = WebDataUtilFactory.getDataUtil(commonJSPRegionData);
	      
	      // The same attribute-by-attribute rules as the XML path apply, written between the
	      // util's directive start and end tags.
	      if (commonJSPRegionData.isPageDirectives() && dataUtil3.isThereAtLeastOneDirective()){
	      // add page directive
	      stringBuffer.append(dataUtil3.pageDirectiveStartTag());		
	  	if (commonJSPRegionData.isLanguage()){
	    		stringBuffer.append(TEXT_134);
	    		stringBuffer.append(commonJSPRegionData.getLanguage());
		    stringBuffer.append(TEXT_135);
		}
		//add the import attribute
		IJSPRegionData importRegionData = commonJSPRegionData;
		if (commonJSPRegionData.getClassAndPackageToImport().size()>0) {
				stringBuffer.append(TEXT_136);
				for (int i = 0; i < importRegionData.getClassAndPackageToImport().size()-1; i++) {
					stringBuffer.append(((StringBuffer)importRegionData.getClassAndPackageToImport().get(i)).toString());
					stringBuffer.append(TEXT_137);
				}
				stringBuffer.append(((StringBuffer)importRegionData.getClassAndPackageToImport().get(importRegionData.getClassAndPackageToImport().size()-1)).toString());
				stringBuffer.append(TEXT_138);
			}
		// This branch runs only for fragments, so the second test is false and neither contentType
		// nor pageEncoding is written, even when checked.
		if (commonJSPRegionData.isContentTypeDirective() && !commonJSPRegionData.isJSPFragment()){
		      stringBuffer.append(TEXT_139);
			stringBuffer.append(commonJSPRegionData.getContentTypeDirectiveContent());
		    	stringBuffer.append(TEXT_140);
			
			stringBuffer.append(dataUtil3.getCharacterEncoding());
			    stringBuffer.append(TEXT_141);
			    if (!dataUtil3.isJSP11())
			    {
				stringBuffer.append(TEXT_142);
				stringBuffer.append(dataUtil3.getCharacterEncoding());
				    stringBuffer.append(TEXT_143);
			    }
		}
		if (commonJSPRegionData.isBufferDirectiveChecked()){
		     	stringBuffer.append(TEXT_144);
				stringBuffer.append(dataUtil3.getBufferDirectiveContent());
			      stringBuffer.append(TEXT_145);
		}
		if (commonJSPRegionData.isErrorPageDirectiveChecked()){
		     	stringBuffer.append(TEXT_146);
			stringBuffer.append(dataUtil3.getErrorPageDirectiveContent());
		    	stringBuffer.append(TEXT_147);
		}
		if (commonJSPRegionData.isUseSingleThreadModelChecked()){
		       	stringBuffer.append(TEXT_148);
				stringBuffer.append(commonJSPRegionData.isThreadSafe());
			      stringBuffer.append(TEXT_149);
		}
		if (commonJSPRegionData.isPageErrorPageChecked()){
		       	stringBuffer.append(TEXT_150);
					stringBuffer.append(commonJSPRegionData.isPageErrorPage());
			stringBuffer.append(TEXT_151);
		}
		if (commonJSPRegionData.isCreateSessionChecked()) {
				stringBuffer.append(TEXT_152);
						stringBuffer.append(commonJSPRegionData.isCreateSession());
				stringBuffer.append(TEXT_153);
		}
		
		if (commonJSPRegionData.isAutoFlushChecked()) {
				stringBuffer.append(TEXT_154);
				stringBuffer.append(commonJSPRegionData.isAutoFlush());
				stringBuffer.append(TEXT_155);
		}

		stringBuffer.append(TEXT_156);
				stringBuffer.append(dataUtil3.pageDirectiveEndTag());
	       }

			stringBuffer.append(TEXT_157);
	    JSPDataUtil dataUtil4 = WebDataUtilFactory.getDataUtil(commonJSPRegionData);
	    
		JSPRegionData jspRegionData2 = (JSPRegionData)commonJSPRegionData;
		boolean createHeader2 = false;
		// For the same reason the fragment test fails here, so a fragment never gets the init or
		// destroy declaration block.
		if (!jspRegionData2.isJSPFragment() && (jspRegionData2.isCreateStub("javax.servlet.GenericServlet#init(javax.servlet.ServletConfig)") ||	jspRegionData2.isCreateStub("javax.servlet.GenericServlet#destroy()")) )
	    		createHeader2 = true;
	    	if (createHeader2){
		      	stringBuffer.append(TEXT_158);
				stringBuffer.append(dataUtil4.pageDeclarationStartTag());
	 	stringBuffer.append(" ");
		    if (jspRegionData2.isCreateStub("javax.servlet.GenericServlet#init(javax.servlet.ServletConfig)"))
			stringBuffer.append(TEXT_160);	
		    if (jspRegionData2.isCreateStub("javax.servlet.GenericServlet#destroy()"))
			stringBuffer.append(TEXT_161);

		stringBuffer.append(TEXT_162);
				stringBuffer.append(dataUtil4.pageDeclarationEndTag());
		}
      	// Fragment output ends here, with no useBean, init tag, form or html wrapper.
      	stringBuffer.append(TEXT_163);
      }
      else {
      // JSPFragment = false, HTML Code Production!
      if (dataUtil.determineVersion().equals("XHTML") || dataUtil.determineVersion().equals("XML"))
    {
      }
    else
      {
      }
      	// Standard-syntax full page: taglib directives, page directives, stubs, optional useBean
      	// and init tag, then the form section, with no html wrapper.
      	stringBuffer.append(TEXT_164);    	
      StrutsJSPCodeGenUtil.updateTLDs(commonJSPRegionData);
      if (commonJSPRegionData.isTagLibEntry())
		{
	    	Iterator taglibraryIter = commonJSPRegionData.getTagLibImports().iterator();
	    	while (taglibraryIter.hasNext()){
	    		ITaglibInfo taglibInfo = (ITaglibInfo)taglibraryIter.next();
	    		
				// prepend "urn:jsptld:" to the uri unless the page is JSP 1.1
				// or the uri comes from a tld or from web.xml
				String urnPrefix = "";
				if (!dataUtil.isJSP11() && 
				    !taglibInfo.isURIFromTLD() &&
				    !taglibInfo.isWebXMLEntry())
				    urnPrefix = "urn:jsptld:";
				    				
	    		// Inside standard syntax this test is false, so each library is written as a
	    		// taglib directive rather than as a namespace attribute.
	    		if (dataUtil.isSyntaxXML()){
		    		stringBuffer.append(TEXT_165);
		    		stringBuffer.append(taglibInfo.getPrefix());
		    		stringBuffer.append(TEXT_166);
		    		stringBuffer.append(urnPrefix);
		    		stringBuffer.append(taglibInfo.getURI());
		    		stringBuffer.append(TEXT_167);
	    		} else {
	    			stringBuffer.append(TEXT_168);
	    			stringBuffer.append(taglibInfo.getURI());
	    			stringBuffer.append(TEXT_169);
	    			stringBuffer.append(taglibInfo.getPrefix());
	    			stringBuffer.append(TEXT_170);
	    		}   			   		
	    	}
		}
	      stringBuffer.append(TEXT_171);
	      JSPDataUtil dataUtil5 = WebDataUtilFactory.getDataUtil(commonJSPRegionData);
	      
	      if (commonJSPRegionData.isPageDirectives() && dataUtil5.isThereAtLeastOneDirective()){
	      // add page directive
	      stringBuffer.append(dataUtil5.pageDirectiveStartTag());		
	  	if (commonJSPRegionData.isLanguage()){
	    		stringBuffer.append(TEXT_172);
	    		stringBuffer.append(commonJSPRegionData.getLanguage());
		    stringBuffer.append(TEXT_173);
		}
		//add the import attribute
		IJSPRegionData importRegionData = commonJSPRegionData;
		if (commonJSPRegionData.getClassAndPackageToImport().size()>0) {
				stringBuffer.append(TEXT_174);
				for (int i = 0; i < importRegionData.getClassAndPackageToImport().size()-1; i++) {
					stringBuffer.append(((StringBuffer)importRegionData.getClassAndPackageToImport().get(i)).toString());
					stringBuffer.append(TEXT_175);
				}
				stringBuffer.append(((StringBuffer)importRegionData.getClassAndPackageToImport().get(importRegionData.getClassAndPackageToImport().size()-1)).toString());
				stringBuffer.append(TEXT_176);
			}
		// This page is not a fragment, so a checked contentType is written here together with the
		// charset and, except for JSP 1.1, pageEncoding.
		if (commonJSPRegionData.isContentTypeDirective() && !commonJSPRegionData.isJSPFragment()){
		      stringBuffer.append(TEXT_177);
			stringBuffer.append(commonJSPRegionData.getContentTypeDirectiveContent());
		    	stringBuffer.append(TEXT_178);
			
			stringBuffer.append(dataUtil5.getCharacterEncoding());
			    stringBuffer.append(TEXT_179);
			    if (!dataUtil5.isJSP11())
			    {
				stringBuffer.append(TEXT_180);
				stringBuffer.append(dataUtil5.getCharacterEncoding());
				    stringBuffer.append(TEXT_181);
			    }
		}
		if (commonJSPRegionData.isBufferDirectiveChecked()){
		     	stringBuffer.append(TEXT_182);
				stringBuffer.append(dataUtil5.getBufferDirectiveContent());
			      stringBuffer.append(TEXT_183);
		}
		if (commonJSPRegionData.isErrorPageDirectiveChecked()){
		     	stringBuffer.append(TEXT_184);
			stringBuffer.append(dataUtil5.getErrorPageDirectiveContent());
		    	stringBuffer.append(TEXT_185);
		}
		if (commonJSPRegionData.isUseSingleThreadModelChecked()){
		       	stringBuffer.append(TEXT_186);
				stringBuffer.append(commonJSPRegionData.isThreadSafe());
			      stringBuffer.append(TEXT_187);
		}
		if (commonJSPRegionData.isPageErrorPageChecked()){
		       	stringBuffer.append(TEXT_188);
					stringBuffer.append(commonJSPRegionData.isPageErrorPage());
			stringBuffer.append(TEXT_189);
		}
		if (commonJSPRegionData.isCreateSessionChecked()) {
				stringBuffer.append(TEXT_190);
						stringBuffer.append(commonJSPRegionData.isCreateSession());
				stringBuffer.append(TEXT_191);
		}
		
		if (commonJSPRegionData.isAutoFlushChecked()) {
				stringBuffer.append(TEXT_192);
				stringBuffer.append(commonJSPRegionData.isAutoFlush());
				stringBuffer.append(TEXT_193);
		}

		stringBuffer.append(TEXT_194);
				stringBuffer.append(dataUtil5.pageDirectiveEndTag());
	       }

			stringBuffer.append(TEXT_195);
	    JSPDataUtil dataUtil6 = WebDataUtilFactory.getDataUtil(commonJSPRegionData);
	    
		JSPRegionData jspRegionData3 = (JSPRegionData)commonJSPRegionData;
		boolean createHeader3 = false;
		if (!jspRegionData3.isJSPFragment() && (jspRegionData3.isCreateStub("javax.servlet.GenericServlet#init(javax.servlet.ServletConfig)") ||	jspRegionData3.isCreateStub("javax.servlet.GenericServlet#destroy()")) )
	    		createHeader3 = true;
	    	if (createHeader3){
		      	stringBuffer.append(TEXT_196);
				stringBuffer.append(dataUtil6.pageDeclarationStartTag());
	 	stringBuffer.append(" ");
		    if (jspRegionData3.isCreateStub("javax.servlet.GenericServlet#init(javax.servlet.ServletConfig)"))
			stringBuffer.append(TEXT_198);	
		    if (jspRegionData3.isCreateStub("javax.servlet.GenericServlet#destroy()"))
			stringBuffer.append(TEXT_199);

		stringBuffer.append(TEXT_200);
				stringBuffer.append(dataUtil6.pageDeclarationEndTag());
		}

      stringBuffer.append(TEXT_201);
	
 	  // Whether a useBean is referenced is decided by StrutsJSPCodeGenUtil. Example: bean
 	  // "loginForm" with type "com.x.LoginForm" gives <jsp:useBean id="loginForm" scope="session"
 	  // type="com.x.LoginForm"/>.
 	  if (StrutsJSPCodeGenUtil.referenceUseBean(regionData))
		{
			stringBuffer.append(TEXT_202);
			stringBuffer.append(regionData.getBeanName());
			stringBuffer.append(TEXT_203);
			stringBuffer.append(regionData.getTypeName());
			stringBuffer.append(TEXT_204);
		}
		
		
		stringBuffer.append(TEXT_205);
			// The init tag computed at the start is written only if it is non-null and non-empty,
			// as a self-closing element.
			if (initTag != null && initTag.length() > 0 )
			{
			stringBuffer.append(TEXT_206);
				
			stringBuffer.append(initTag);
			stringBuffer.append(TEXT_207);
				
			}
			stringBuffer.append(TEXT_208);
	       
      
    // Configured the same way as on the XML path. These are separate locals because the two paths
    // are in different branches.
    StrutsExecuteMethodWriter emw = new StrutsExecuteMethodWriter();
    StrutsGenerationConfiguration config = new StrutsGenerationConfiguration();
    config.setIsForPreview(false);
    config.setPageType(1);
    config.setActionFormName(regionData.getTypeName());
    config.setButtonFields(visualPageData.getButtonFields());
    config.setExtraPropertyMap(visualPageData.getExtraPropertyMap());
    config.setShowErrorsPageProperty(visualPageData.getShowErrorsPageProperty());
    config.setOutputPage(!regionData.isGenerateForm());
    
      if (visualPageData.getShowErrorsPageProperty().equals("true")){
      	stringBuffer.append(TEXT_209);
	stringBuffer.append(htmlTaglibPrefix);
	stringBuffer.append(TEXT_210);
	   }

   IWTFieldData[] fields = visualPageData.getFields();
   // The same rules as the XML path decide between the form section and the placeholder.
   if( (fields.length>0) || (regionData.getActionName().length() > 0))
      {
      // 0 wraps the fields in a form tag and adds buttons. 1 writes the bare field table.
      int iAction = regionData.isGenerateForm() ? 0 : 1;
	  if (fields.length > 0) {
	  if(iAction==0) {
	     	stringBuffer.append(TEXT_211);
		stringBuffer.append(htmlTaglibPrefix);
		stringBuffer.append(TEXT_212);
	    	stringBuffer.append(StrutsJSPCodeGenUtil.formMethodAndEnctypeString(visualPageData));
	  stringBuffer.append(TEXT_213);
	  stringBuffer.append(regionData.getActionName());
	  stringBuffer.append(TEXT_214);
	  }
			stringBuffer.append(TEXT_215);
			StringBuffer formFields = new StringBuffer();
			// As on the XML path, the bean id is pushed before the field loop and popped after it,
			// so each field write sees the region's bean name.
			config.pushBeanId(regionData.getBeanName(), regionData.getBeanName());

      for (int i = 0; i < fields.length; i++) {
         IWTJBFormFieldData field = (IWTJBFormFieldData) fields[i];
         if (field instanceof IWTJBProperty)
         	{
	    	emw.write(config,formFields,field);
         	}
         else if (field instanceof IWTJBMethod)
         	{
         	emw.write(config,formFields,(IWTJBMethod)field);
         	}
	}
			config.popBeanId();
			String fieldString = formFields.toString();
						stringBuffer.append(TEXT_216);
			stringBuffer.append(fieldString);
			stringBuffer.append(TEXT_217);
						
	if (iAction==0)
	{
		stringBuffer.append(TEXT_218);
	if (config.getButtonFields().size()>0)
		{
		for (Iterator i = config.getButtonFields().iterator(); i.hasNext();)
			{
				Object[] buttonProps = (Object[]) i.next();
				IWTJBFormFieldData button = (IWTJBFormFieldData) buttonProps[0];
				String  buttonPropName = (String) buttonProps[1];
				String buttonValue = button.getInitialValue();
				String label = button.getLabel();
				// A label equal to the id is cleared, so the button is written in self-closing
				// form.
				if (label.equals(button.getId()))
					label ="";
				Object buttonIDU = null;

				// A default value is substituted only when both the value and the label are empty.
				if (buttonValue.length() == 0 && label.length() == 0)
					buttonValue =StrutsJSPCodeGenUtil.getButtonDefaultValue(button);
				String buttonValueString = "";
				if (buttonValue.length()>0)
					buttonValueString = new StringBuffer()
											.append(" value=\"")
											.append(buttonValue)
											.append(
												"\"")
										.toString();
				String buttonTagString = new StringBuffer()
					.append(htmlTaglibPrefix)
					.append(":")
					.append(button.getInputType())
					.toString();
				
			// A labelled button gets an open and a close tag around its label; otherwise a
			// self-closing tag is written.
			if (label.length()>0)
				{
		stringBuffer.append(TEXT_219);
		stringBuffer.append(buttonTagString);
		stringBuffer.append(TEXT_220);
		stringBuffer.append(buttonPropName);
		stringBuffer.append(TEXT_221);
		stringBuffer.append(buttonValueString);
		stringBuffer.append(TEXT_222);
		stringBuffer.append(label);
		stringBuffer.append(TEXT_223);
		stringBuffer.append(buttonTagString);
		stringBuffer.append(TEXT_224);
				} 
			else
				{
		stringBuffer.append(TEXT_225);
		stringBuffer.append(buttonTagString);
		stringBuffer.append(TEXT_226);
		stringBuffer.append(buttonPropName);
		stringBuffer.append(TEXT_227);
		stringBuffer.append(buttonValueString);
		stringBuffer.append(TEXT_228);
				}

			}
		} 
	    else
		{
		// With no configured buttons, the default submit and reset buttons are written with the
		// html taglib prefix.
		stringBuffer.append(TEXT_229);
		stringBuffer.append(htmlTaglibPrefix);
		stringBuffer.append(TEXT_230);
		stringBuffer.append(htmlTaglibPrefix);
		stringBuffer.append(TEXT_231);
		}
		stringBuffer.append(TEXT_232);
		}

		// The table is closed whenever fields exist, whatever the value of iAction.
		stringBuffer.append(TEXT_233);
		} else if (iAction==0)
		{
										
		// No fields but an action name: an empty form tag carrying only the action.
		stringBuffer.append(TEXT_234);
		stringBuffer.append(htmlTaglibPrefix);
		stringBuffer.append(TEXT_235);
		stringBuffer.append(regionData.getActionName());
		stringBuffer.append(TEXT_236);
		}

		// Closes the form tag opened on either form branch.
		if (iAction==0) {	
						
		stringBuffer.append(TEXT_237);
		stringBuffer.append(htmlTaglibPrefix);
		stringBuffer.append(TEXT_238);
		}

	   } else
		{
		// Localized placeholder paragraph, written when there are no fields and no action name.
		stringBuffer.append(TEXT_239);
		stringBuffer.append(ResourceHandler.getString("Place_content_here"));
		stringBuffer.append(TEXT_240);
	   }

	  

		 stringBuffer.append(TEXT_241);
	}

    }
    // Returns the accumulated page. For a fragment it holds only the BOM if any, directives,
    // declarations and whitespace.
    return stringBuffer.toString();
  }
}
