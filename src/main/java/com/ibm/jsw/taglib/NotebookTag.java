package com.ibm.jsw.taglib;

import java.util.Collections;
import java.util.Enumeration;
import java.util.Random;
import java.util.TreeMap;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;

/**
 * Marks the custom tag that creates the framework for a
 * tabbed notebook component for embedding.  The body of
 * this tag is not parsed, rather it is scanned for other
 * custom tags that pertain to the notebook component.
 */

public class NotebookTag extends HandlerAttrSupport {

	private static final String copyright =
		"Licensed Materials - Property of Example Corp\n\n" +
		"5724-B88\n\n" +
		"\u00A9 Copyright Example Corp.  2001, 2002";

	public static final String jsVarBaseName = "jswNotebook"; //$NON-NLS-1$

	private String fieldLevel="0";
	private String fieldPosition=null;
	private String fieldHeight=null;
	private String fieldPadding=null;
	private boolean fieldStickyPages=true;

	/**
	 * Maps each page index string to its addPage script line. String keys sort as text, so page
	 * "10" is written before page "2".
	 */
	private TreeMap fieldPageTable=new TreeMap();

	private String fieldNotebookStatusName="NotebookStatusFrame";
	private String fieldNotebookStatusHeight=null;
	private String fieldNotebookStatusSrc=null;

	private String fieldNotebookPaddingName="NotebookPaddingFrame";
	private String fieldNotebookPaddingHeight=null;
	private String fieldNotebookPaddingSrc=null;
	private String fieldNotebookPaddingIsDisabled = "true";
	
	private String jswPath = null;

	private boolean showTabs = true;

	// Index is set by a page tag whose id matches initSelectedPage
	private String initSelectedPage=null;
	private String initSelectedPageIndex=null;
	/**
	 * The next automatic page index. Page tags read it and advance it while the body is evaluated.
	 */
	private int nextIndex=0;
	JspWriter out = null;
	/**
	 * Writes to out, which is set only during doEndTag. When out is null the exception is
	 * swallowed and nothing is written.
	 */
	private void print(String msg, boolean newline) {
		try {
			if (newline) out.println(msg);
			else out.print(msg);
			if (debugMode) System.out.println(msg);
		} catch (Exception e) {
			// write errors are ignored
		}
	}
	private void print(String msg) {  print(msg, false); }
	private void println(String msg) { print(msg, true); }
	private boolean debugMode = false;

	/**
	 * The body is included so nested page, padding and status tags run first and fill this tag's
	 * fields before doEndTag writes anything.
	 */
	public int doStartTag(){
		fieldPageTable.clear();
		nextIndex=0;
		initSelectedPageIndex=null;
		return EVAL_BODY_INCLUDE;
	}

	public int doEndTag() throws JspTagException{
		Logger.traceEntry(pageContext.getServletContext(), this, "doEndTag"); //$NON-NLS-1$
		ObjectCache objectCache=JswTagUtility.getObjectCache(pageContext);

		out = pageContext.getOut();

		// Get Url of dir that IncludeTag is in
		IncludeTag itag = (IncludeTag)pageContext.getAttribute("jswIncludeTag"); //$NON-NLS-1$
		// Needs an IncludeTag stored under "jswIncludeTag", otherwise this throws. Its path
		// prefixes the tab, page and default padding URLs, so it must be set before any of them is
		// built.
		jswPath = itag.getPath();

		// Create a js object for this notebook
		println("<SCRIPT LANGUAGE=\"JAVASCRIPT\">"); //$NON-NLS-1$
		// Instantiate a Notebook
		println("var jswGlobalNotebook = new jswNotebook(\"" + getLevel() +"\");\n"); //$NON-NLS-1$ //$NON-NLS-2$
		// The same notebook object is also reachable under the name returned by getJsVarName.
		print("var "); //$NON-NLS-1$
		print(getJsVarName());
		println("= jswGlobalNotebook;"); //$NON-NLS-1$

		// Hook up the base listener
		super.doPostConstructPreWriteHtml();

		// Initialize Notebook settings
		println("jswGlobalNotebook.paddingFrameId = \"" + getNotebookPaddingName() + "\";\n"); //$NON-NLS-1$ //$NON-NLS-2$
		println("jswGlobalNotebook.paddingFrameIsDisabled = \"" + getNotebookPaddingIsDisabled() + "\";\n"); //$NON-NLS-1$ //$NON-NLS-2$

		// Send the page descriptions
		println("function initPages(retrycount) {\n" + //$NON-NLS-1$
			    "if(jswGlobalNotebook.isInitPages) return; \n" + //$NON-NLS-1$
			    "try { jswGlobalNotebook.isInitPages = true;"); //$NON-NLS-1$

		TreeMap table=getPageTable();
		Enumeration e=Collections.enumeration(table.keySet()); 
		while (e.hasMoreElements()) {
			println((String)table.get((String)e.nextElement()));
		}
		// Preselect the initial page if its index was found among the pages
		if (getInitSelectedPage()!=null && getInitSelectedPageIndex()!=null) {
						println("jswGlobalNotebook.setFirstPage(\"" + getInitSelectedPageIndex() + "\");"); //$NON-NLS-1$ //$NON-NLS-2$
		} else {
			// Check to see if there is a sticky initial selected page				
			if (getStickyPages()) {
				// Check to see if there is an init page index in the cache
				Object selectedPage = objectCache.getAttribute("jsw_internal_"+getJsVarName()+"_firstPage"); //$NON-NLS-1$ //$NON-NLS-2$
				// The cached first page is used only when no page matched initSelectedPage and
				// sticky pages are on.
				if (selectedPage!=null) 			
					println("jswGlobalNotebook.setFirstPage(\"" + (String)selectedPage + "\");");
			}
		}
		// Selection is deferred by 100 ms and reads firstPage at that moment, so it uses whatever
		// setFirstPage stored above.
		println("setTimeout(\"jswGlobalNotebook.selectInitPage('\" + jswGlobalNotebook.firstPage + \"')\", 100);"); //$NON-NLS-1$

		// On failure, retry page initialization up to 10 times
		println("}catch(e) {\n" + //$NON-NLS-1$
			    "if(retrycount==null) retrycount=0;\n" + //$NON-NLS-1$
			    "if(retrycount++<10) {\n" + //$NON-NLS-1$
			    "jswGlobalNotebook.isInitPages=false;\n" + //$NON-NLS-1$
   			    "setTimeout('initPages('+retrycount+')',250);\n" + //$NON-NLS-1$
			    "}}}\n</SCRIPT>"); //$NON-NLS-1$

		String rows=null;
		if (getNotebookStatusSrc()!=null) {
			// Row order must match the frame order below: padding, tabs, status, then pages. For
			// example, padding "10", height "30" and status "20" give "10, 30, 20,*".
			rows = "" + getNotebookPaddingHeight() + ", " + getHeight() + ", " + getNotebookStatusHeight() + ",*"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		} else {
			rows = "" + getNotebookPaddingHeight() + ", " + getHeight() + ",*"; //$NON-NLS-1$ //$NON-NLS-2$
		}
		println("<FRAMESET CLASS=\"jswNbFrameset_" + getLevel() + "\" BORDER=0 FRAMEBORDER=0 FRAMESPACING=0 ROWS=\"" + rows + "\">");  //$NON-NLS-1$ //$NON-NLS-2$

		println("<FRAME NORESIZE=\"NORESIZE\" SCROLLING=\"NO\" ID=\"" + getNotebookPaddingName() + "\" NAME=\"" + getNotebookPaddingName() + "\" SRC=\"" + getNotebookPaddingSrc() + "\">");  //$NON-NLS-1$ //$NON-NLS-2$

		// The tag is left open so the hidden style can be added before it is closed.
		print("<FRAME NORESIZE=\"NORESIZE\" SCROLLING=\"NO\" ID=\"NotebookTabFrame\" NAME=\"NotebookTabFrame\" SRC=\"" + jswPath + "jswNotebookTabs.jsp?level=" + getLevel() + "\""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		if (!showTabs) {
			// Hide the tab frame
			print(" style=\"visibility:hidden\""); //$NON-NLS-1$
		}
		println(">"); //$NON-NLS-1$

		if (getNotebookStatusSrc()!=null) {
			println("<FRAME NORESIZE=\"NORESIZE\" SCROLLING=\"NO\" ID=\"" + getNotebookStatusName() + "\" NAME=\"" + getNotebookStatusName() + "\" SRC=\"" + getNotebookStatusSrc() + "\">");  //$NON-NLS-1$ //$NON-NLS-2$
		}


		// Make sure the page frame is reloaded every time by tacking on a number to the swizzle param
		Random r = new Random();
		// A new random value on each render changes the page frame URL.
		long swizzle = Math.abs(r.nextLong());
		println("<FRAME CLASS=\"jswNbPageFrame_" + getLevel() + "\" NORESIZE=\"NORESIZE\" SCROLLING=\"NO\" NAME=\"NotebookPageFrame\" SRC=\"" + jswPath + "jswNotebookPages.jsp?level=" + getLevel() + "&swizzle=" + swizzle + "\">");  //$NON-NLS-1$ //$NON-NLS-2$

		print("<NOFRAMES><BODY><P>"); //$NON-NLS-1$
		print(getString("globalFramesRequired")); //$NON-NLS-1$

		println("</P></BODY></NOFRAMES></FRAMESET>");  //$NON-NLS-1$
		
		if (!showTabs) {
			println("<SCRIPT LANGUAGE=\"JAVASCRIPT\">document.getElementById(\"NotebookTabFrame\").disabled = true;</SCRIPT>"); //$NON-NLS-1$
		}
		// Dropping the writer means print calls outside doEndTag write nothing.
		out = null;
		Logger.traceExit(pageContext.getServletContext(), this, "doEndTag"); //$NON-NLS-1$
		return EVAL_PAGE;
	}

	public String getPosition() {
		return fieldPosition;
	}

	public void setPosition(String fieldPosition) {
		this.fieldPosition=fieldPosition;
	}

	public String getPadding() {
		// The resource default is read once and then kept in the field.
		if (fieldPadding==null) fieldPadding=getString("nbDefaultPaddingHeight");
		return fieldPadding;
	}
	public void setPadding(String fieldPadding) {
		this.fieldPadding=fieldPadding;
	}

	public String getLevel() {
		return fieldLevel;
	}

	public void setLevel(String fieldLevel) {
		this.fieldLevel = fieldLevel;
	}

	public TreeMap getPageTable(){
		return fieldPageTable;
	}

	public String getHeight() {
		// Hidden tabs always get a zero-height row, whatever height was set.
		if (!showTabs) return "0";
		if (fieldHeight==null) fieldHeight=getString("nbDefaultTabHeight");
		return fieldHeight;

	}
	public void setHeight(String fieldHeight) {
		this.fieldHeight=fieldHeight;
	}

	public boolean getStickyPages() {
		return fieldStickyPages;
	}
	public void setStickyPages(boolean value) {
		fieldStickyPages=value;
	}
	public String getNotebookStatusName() {
		return fieldNotebookStatusName;
	}

	public void setNotebookStatusName(String fieldNotebookStatusName) {
		this.fieldNotebookStatusName=fieldNotebookStatusName;
	}

	public String getNotebookStatusHeight() {
		// The resource default is read once and then kept in the field.
		if (fieldNotebookStatusHeight==null) fieldNotebookStatusHeight=getString("nbDefaultStatusHeight");
		return fieldNotebookStatusHeight;
	}

	public void setNotebookStatusHeight(String fieldNotebookStatusHeight) {
		this.fieldNotebookStatusHeight=fieldNotebookStatusHeight;
	}
	public String getNotebookStatusSrc() {
		return fieldNotebookStatusSrc;
	}

	public void setNotebookStatusSrc(String fieldNotebookStatusSrc) {
		this.fieldNotebookStatusSrc=fieldNotebookStatusSrc;
	}
	public String getNotebookPaddingName() {
		return fieldNotebookPaddingName;
	}

	public void setNotebookPaddingName(String fieldNotebookPaddingName) {
		this.fieldNotebookPaddingName=fieldNotebookPaddingName;
	}

	public String getNotebookPaddingHeight() {
		// An unset padding frame height falls back to the padding attribute, and then to the
		// resource default.
		if (fieldNotebookPaddingHeight==null) return getPadding(); else
			return fieldNotebookPaddingHeight;
	}

	public void setNotebookPaddingHeight(String fieldNotebookPaddingHeight) {
		this.fieldNotebookPaddingHeight=fieldNotebookPaddingHeight;
	}
	public String getNotebookPaddingSrc() {
		// Depends on jswPath, which is set in doEndTag. For example, jswPath "/jsw/" and level "1"
		// give "/jsw/jswNotebookPadding.jsp?bodyclass=jswNbBody_1".
		if (fieldNotebookPaddingSrc==null)
			return jswPath + "jswNotebookPadding.jsp?bodyclass=jswNbBody_" + getLevel();
		else
			return fieldNotebookPaddingSrc;
	}

	public void setNotebookPaddingSrc(String fieldNotebookPaddingSrc) {
		this.fieldNotebookPaddingSrc=fieldNotebookPaddingSrc;
	}

	/*
	 * @return Returns the isDisabled.
	 */
	public String getNotebookPaddingIsDisabled() {
		return fieldNotebookPaddingIsDisabled;
	}
	/*
	 * @param isDisabled The isDisabled to set.
	 */
	public void setNotebookPaddingIsDisabled(String fieldNotebookPaddingIsDisabled) {
		this.fieldNotebookPaddingIsDisabled = fieldNotebookPaddingIsDisabled;
	}

	public boolean getShowTabs() {
		return showTabs;
	}

	public void setShowTabs(boolean value) {
		this.showTabs=value;
	}

	public int getNextIndex() {
		return this.nextIndex;
	}
	/**
	 * Increments next index
	 */
	public int getNextIndexPlusPlus() {
		// Returns the value before incrementing, so the first automatic page gets 0 and the next
		// gets 1.
		return this.nextIndex++;
	}
	/**
	 * Sets next index
	 */
	public void setNextIndex(int nextIndex) {
		this.nextIndex=nextIndex;
	}

	public String getInitSelectedPage() {
		return this.initSelectedPage;
	}
	/**
	 * initial page Id
	 */
	public void setInitSelectedPage(String page) {
		this.initSelectedPage=page;
	}
	/**
	 * initial page index
	 */
	public void setInitSelectedPageIndex(String index) {
		this.initSelectedPageIndex=index;
	}

	public String getInitSelectedPageIndex() {
		return this.initSelectedPageIndex;
	}

	
}
