package com.ibm.jsw.taglib;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Marks the custom tag that identifies the Notebook's padding frame.
 */
public class NotebookPaddingTag extends JswTagSupport {

	private static final String copyright =
	"Licensed Materials - Property of Example Corp\n\n" +
	"5724-B88\n\n" +
	"\u00A9 Copyright Example Corp.  2001, 2002";

	private String fieldId = null;
	private String fieldSrc = null;
	private String fieldHeight = null;
	/**
	 * Starts as "true", the same default the parent holds, so an unset attribute leaves the
	 * parent's value unchanged.
	 */
	private String fieldIsDisabled = "true";

	public int doStartTag() throws JspTagException{
		Logger.traceEntry(pageContext.getServletContext(), this, "doStartTag"); //$NON-NLS-1$

		// Searches all enclosing tags for the nearest NotebookTag, so the padding tag need not be
		// a direct child.
		NotebookTag parent = null;
		//get handle to parent
		parent= (NotebookTag)TagSupport.findAncestorWithClass(this, NotebookTag.class);

		if(parent==null){
			//tag should have parent, doesn't so throw exception
			throw new JspTagException(getString("globalParentTagNotfound", "NotebookPaddingTag")); //$NON-NLS-1$ //$NON-NLS-2$
		}

		pageContext.getOut();

		// The id replaces the parent's default frame name only when set. Height and source are
		// always copied, so unset values go over as null and the parent falls back to its own
		// defaults.
		if(getId()!=null){
			//set notebook's padding frame name if id set for padding frame
			parent.setNotebookPaddingName(getId());
		}
		parent.setNotebookPaddingHeight(getHeight());
		parent.setNotebookPaddingSrc(getSrc());

		parent.setNotebookPaddingIsDisabled(getIsDisabled()); 
		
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

	/*
	 * @return Returns the isDisabled.
	 */
	public String getIsDisabled() {
		return fieldIsDisabled;
	}
	/*
	 * @param isDisabled The isDisabled to set.
	 */
	public void setIsDisabled(String fieldIsDisabled) {
		this.fieldIsDisabled = fieldIsDisabled;
	}
}
