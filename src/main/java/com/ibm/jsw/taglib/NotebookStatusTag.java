package com.ibm.jsw.taglib;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Marks the custom tag that identifies the Notebook's status frame.
 */
public class NotebookStatusTag extends JswTagSupport {

	private static final String copyright =
	"Licensed Materials - Property of Example Corp\n\n" +
	"5724-B88\n\n" +
	"\u00A9 Copyright Example Corp.  2001, 2002";

	private String fieldId = null;
	private String fieldSrc = null;
	private String fieldHeight = null;

	public int doStartTag() throws JspTagException{
		Logger.traceEntry(pageContext.getServletContext(), this, "doStartTag"); //$NON-NLS-1$

		NotebookTag parent = null;
		//get handle to parent
		parent= (NotebookTag)TagSupport.findAncestorWithClass(this, NotebookTag.class);

		if(parent==null){
			//tag should have parent, doesn't so throw exception
			throw new JspTagException(getString("globalParentTagNotfound", "NotebookStatusTag")); //$NON-NLS-1$ //$NON-NLS-2$
		}

		pageContext.getOut();

		// The name is overridden only when an id is set. Source is always copied. If it stays
		// null, the parent writes no status frame and drops the status row from the layout.
		if(getId()!=null){
			//set notebook's status frame name if id set for status frame
			parent.setNotebookStatusName(getId());
		}
		parent.setNotebookStatusHeight(getHeight());
		parent.setNotebookStatusSrc(getSrc());

		Logger.traceExit(pageContext.getServletContext(), this, "doStartTag");

		return EVAL_BODY_INCLUDE;
	}

	public int doEndTag(){
		return EVAL_PAGE;
	}

	public void setId(String string) {
		this.fieldId=string;
	}

	public String getId() {
		return fieldId;
	}

	public void setSrc(String string) {
		this.fieldSrc=string;
	}

	public String getSrc() {
		return fieldSrc;
	}


	public void setHeight(String string) {
		this.fieldHeight=string;
	}

	public String getHeight() {
		return fieldHeight;
	}
}
