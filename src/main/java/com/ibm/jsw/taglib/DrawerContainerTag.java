/*
 * Emits a client-side jswDrawerContainer and lets nested DrawerTag elements add drawers to it.
 * doStartTag reads the saved list of open drawer ids from the ObjectCache and writes the
 * constructor. The body is then evaluated, which lets the drawers register. doEndTag writes
 * writeHtml(), so rendering happens only after all drawers have been added.
 */
package com.ibm.jsw.taglib;

import java.io.IOException;
import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;

	public class DrawerContainerTag extends HandlerAttrSupport {
	private static final String copyright =  "Licensed Materials - Property of Acme" + "\n\n" +
	"5724-B88" + "\n\n" +
	"\u00A9 Copyright Acme Ltd.  2001, 2002";

	// Singleton for creating all javascript variable names for this tag 
	public static String jsVarBaseName = "jswDrawerContainer";
	  
   // private variables for tag
    private boolean canHaveMultipleOpen = true;
	private boolean isSticky = false;
	/**
	 * Holds the trimmed open-drawer ids read in doStartTag; DrawerTag queries it through
	 * getDrawerIsOpen.
	 */
	private ArrayList list = new ArrayList();
       
	// C O N S T R U C T O R
    public DrawerContainerTag() {
      super();
    }

	// p r o p e r t i e s 
	
	// Can have multiple open
  	public boolean getCanHaveMultipleOpen() {
  		return canHaveMultipleOpen;
  	}

  	
	public void setCanHaveMultipleOpen(boolean tempCanHaveMultipleOpen) {
		canHaveMultipleOpen = tempCanHaveMultipleOpen;
	}
	
	
	// Is Sticky
	public boolean getIsSticky() {
		return isSticky;
	}
	
	/**
	 * Matches by exact string equality, so it returns false whenever the list is empty, including
	 * when no saved state was found.
	 */
	public boolean getDrawerIsOpen (String drawerId) {
		list.indexOf(drawerId);
		if (list.indexOf(drawerId) >= 0) {
			return true;
		}
		else {
			return false;
		}
	}
	
    // Draws the drawer container control
    public int doStartTag() throws JspException {
		Logger.traceEntry(pageContext.getServletContext(), this, "doStartTag");

		try {
			
			ObjectCache oc = JswTagUtility.getObjectCache(pageContext);
			
			// The cache key is built from this tag's variable name; for example a jsVarName of
			// jswDrawerContainer1 reads "jsw_internal_jswDrawerContainer1_openDrawers".
			String tempIsOpen = (String)oc.getAttribute(new StringBuffer("jsw_internal_").append(getJsVarName()).append("_openDrawers").toString() );
			this.isSticky = false;
			// Both values are reset on every start so a reused tag instance does not carry open
			// drawers over from an earlier use.
			list.clear();
			
			if (tempIsOpen != null) {
				// Any saved value, even an empty one, turns sticky mode on. Drawers then take
				// their open state from this list instead of their own isOpen attribute.
				this.isSticky = true;

				// " a, b" yields "a" and "b"; an empty string yields no ids, so every drawer
				// starts closed.
				StringTokenizer st = new StringTokenizer(tempIsOpen, ",");
				while (st.hasMoreTokens()){ 
					 list.add(st.nextToken().trim());
				}
			}
			
			JspWriter out = pageContext.getOut();
			
			out.println("<SCRIPT>");
			out.print  ("var ");
			out.print  (getJsVarName());
			out.print  (" = new jswDrawerContainer(\""); 
			out.print  (getId());
			out.print  ("\", ");
			out.print  (getCanHaveMultipleOpen());
			out.println(");");

			super.doPostConstructPreWriteHtml();
			
			out.println("</SCRIPT>");
			
		} catch (IOException ioe) {
			throw new JspTagException("Jsp tag error writing to response stream.");
		}
      
        Logger.traceExit(pageContext.getServletContext(), this, "doStartTag");
        // The body must be included so that nested drawer tags run and add themselves before
        // doEndTag renders.
        return EVAL_BODY_INCLUDE;
    }
      
	public int doEndTag() {
		Logger.traceEntry(pageContext.getServletContext(), this, "doEndTag");		
		JspWriter out = pageContext.getOut();
		try {
			// This is written in its own script block after the body, so every addDrawer call has
			// already run on the client.
			out.println("<SCRIPT>");				
			out.print  (getJsVarName());			
			out.println(".writeHtml();");			
			out.println("</SCRIPT>");
			
		} catch (Exception e) {
			//not much can be done
		}

		Logger.traceExit(pageContext.getServletContext(), this, "doEndTag");		
		return EVAL_PAGE;
	}
    
}
