package com.ibm.wps.portlets.eip;

/**
 * Controllers implement this interface so these names can be used unqualified.
 */
public interface EIPConstants {
	// Constants for configuration attribute names
	
	public static final String CONFIG_XSLCACHE = "xslcache";
	/**
	 * Portlet setting names read by loadConfig. "eipurl" is required and "xslcache" is optional.
	 */
	public static final String CONFIG_EIPSERVERURL = "eipurl";
	
	// Constants for localized exception messages
	
	public static final String ERROR_XSLTINSTANTIATE = "error.xslt.instantiate";
	/**
	 * Codes stored in EIPException.getErrorCode. They are keys for localized messages, not message
	 * text.
	 */
	public static final String ERROR_XSLTSAX = "error.xslt.sax";
	public static final String ERROR_IOREAD = "error.io.read";
	public static final String ERROR_NETBADURL = "error.net.badurl";
	public static final String ERROR_NETIOREAD = "error.net.read";
	
	// Constants for request actions
	public static final String ACTION_REFRESH = "refresh";
	public static final String ACTION_SEARCHRESULTS = "search";
	public static final String ACTION_TEMPLATELIST = "templatelist";
	public static final String ACTION_SAVECONFIG = "saveconfig";
	public static final String ACTION_ADVSEARCH = "advsearch";
	public static final String ACTION_CATEGORYLIST = "catlist";
	public static final String ACTION_CHANGETEMPLATE = "chgtemplate";
	
	// Constants for request/session attributes
	
	public static final String ATTR_FEDSEARCHBEAN = "fedSearchBean";
	public static final String ATTR_TEMPLATE = "fstemplate";
	// eip request/session attributes
	public static final String ATTR_EIPTEMPLATE = "template";
	public static final String ATTR_EIPSERVERURL = "eipurl";
	public static final String ATTR_XSLCACHE = "xslcache";
	public static final String ATTR_ADVSEARCHBEAN = "advSearchBean";
	/**
	 * Form parameter names read from the portlet request by actionAdvSearch.
	 */
	public static final String ATTR_CATEGORY = "category";
	public static final String ATTR_SEARCHVALUE = "searchValue";
	// eip parameters
	public static final String ATTR_EIPCATEGORY = "searchCategories";
	public static final String ATTR_EIPSEARCHTERM = "searchValue";
	// constant for the default category
	public static final String CONST_DEFAULTCATEGORY = "home";
	
	// Controller states
	
	public static final int STATE_TEMPLATELIST = 1;
	public static final int STATE_SEARCHTEMPLATE = 2;
	public static final int STATE_SEARCHRESULTS = 3;
	
	/**
	 * These values repeat those of the states above. The advanced search controller compares only
	 * against these two, so the overlap does not matter there.
	 */
	public static final int STATE_CATEGORYLIST = 1;
	public static final int STATE_ADVSEARCHRESULT = 2;
	
	// Constants for JSP file references within the portlet's WAR file
	
	public static final String JSP_HTML_TEMPLATELIST = "/WEB-INF/fedsearch/html/templatelist.jsp";
	/**
	 * Included through the portlet context, so paths are relative to the portlet application.
	 */
	public static final String JSP_HTML_SEARCHTEMPLATE = "/WEB-INF/fedsearch/html/searchtemplate.jsp";
	public static final String JSP_HTML_SEARCHRESULT = "/WEB-INF/fedsearch/html/searchresult.jsp";
	public static final String JSP_HTML_FEDSEARCH_HELP = "/WEB-INF/fedsearch/fedhelp.jsp";

    // advanced search jsps
    public static final String JSP_HTML_ADVSEARCHRESULT = "/WEB-INF/advsearch/html/advsrch.jsp";
    public static final String JSP_HTML_ADVSEARCH_HELP = "/WEB-INF/advsearch/advhelp.jsp";
	
	// Constants for XSL file references within the portlet's WAR file
	
	public static final String XSL_HTML_SEARCHRESULT = "/WEB-INF/fedsearch/xsl/html/searchresult.xsl";
	/**
	 * Loaded with getResourceAsStream. The path also serves as the key in the compiled stylesheet
	 * cache.
	 */
	public static final String XSL_HTML_TEMPLATELIST = "/WEB-INF/fedsearch/xsl/html/templatelist.xsl";
	public static final String XSL_HTML_SEARCHTEMPLATE = "/WEB-INF/fedsearch/xsl/html/searchtemplate.xsl";

	// advanced search xsl
	public static final String XSL_HTML_CATEGORYLIST = "/WEB-INF/advsearch/xsl/html/catlist.xsl";
	public static final String XSL_HTML_ADVSEARCHRESULT = "/WEB-INF/advsearch/xsl/html/advsrch.xsl";

	// Constants for URIs for the EIP server
	
	// underlying federated search EIP server uris
	public static final String URI_TEMPLATELIST = "template_list.jsp";
	/**
	 * Relative to the configured eipurl and joined to it by getEIPPath.
	 */
	public static final String URI_SEARCHTEMPLATE = "template.jsp";
	public static final String URI_SEARCHRESULT = "fedsrch.jsp";
	public static final String URI_VIEWRECORD = "viewframes.jsp";
	
	// advanced search EIP server uris
	public static final String URI_CATEGORYLIST = "listcat.jsp";
	public static final String URI_ADVSEARCHRESULT = "advsrch.jsp";

	// Constants
	
	public static final String FS_SEARCH_PREFIX = "FS_";
	
	// Constants for parameters and values passed to stylesheets
	
	public static final String XSLPARAM_PREFIX = "prefix";
	public static final String XSLPARAM_VIEWURL = "viewurl";
	/**
	 * Receives the selected category when the category list is transformed.
	 */
	public static final String XSLPARAM_CURRENT = "current";
	public static final String XSLPARAM_VIEWTXT = "view";
}
