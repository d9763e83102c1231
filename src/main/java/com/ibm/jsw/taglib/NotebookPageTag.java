/*
 * Registers one notebook page with the enclosing notebook tag when the page tag starts. It takes
 * either the given index or the notebook's running counter, rejects an index already in the
 * parent's page table, and stores a JavaScript addPage call under that index. If the page id
 * matches the notebook's initially selected page, the index is recorded on the notebook for
 * preselection.
 */
package com.ibm.jsw.taglib;

import javax.servlet.jsp.JspTagException;

public class NotebookPageTag extends JswTagSupport {
	private static final String copyright = 
	"Licensed Materials - Property of Example Corp\n\n" +
	"5724-B88\n\n" +
	"\u00A9 Copyright Example Corp.  2001, 2002";
					
	private String fieldId = null;
	private String fieldLabel = null;
	private String fieldIndex = null;
	private String fieldSrc = null;
	private String fieldRefreshOnSelect = null;
	private String fieldAlign = null;
	private String fieldTooltip = null;

	public int doStartTag() throws JspTagException{
		Logger.traceEntry(pageContext.getServletContext(), this, "doStartTag"); //$NON-NLS-1$
		pageContext.getOut();

		// getParent gives only the immediately enclosing tag, so this tag must sit directly inside
		// a notebook tag; any other parent fails the cast.
		NotebookTag myParent= (NotebookTag)getParent();
		if(myParent==null){
			//tag should have parent, doesn't so throw exception
			throw new JspTagException(getString("globalParentTagNotfound", "NotebookPageTag")); //$NON-NLS-1$ //$NON-NLS-2$
		}
		String index = "0";
		String test = null;
		try { 
			
			// A non-integer explicit index makes parseInt throw, which is reported as an invalid
			// index.
			index=getIndex(myParent);
		}catch (Exception e) {
			throw new JspTagException(getString("globalInvalidIndexNumber", getIndex())); //$NON-NLS-1$
		}
		try {
			// Any lookup exception is ignored and leaves test null, so the page counts as new.
			test=(String)myParent.getPageTable().get(index);
		}catch(Exception e) {
		}
		if(test!=null) {
			throw new JspTagException(getString("globalDuplicateIndexNumber", getIndex())); //$NON-NLS-1$
		}

		String tooltipString = getTooltip();
		if (tooltipString != null) {
			tooltipString = new StringBuffer().append("\"").append(tooltipString).append("\"").toString(); //$NON-NLS-1$ //$NON-NLS-2$
		}
		// Keys are strings, so the table orders "10" before "2"; an unset tooltip is left unquoted
		// and emits a bare null.
		myParent.getPageTable().put(index,
								"jswGlobalNotebook.addPage(\"" + getId() + "\",\"" //$NON-NLS-1$ //$NON-NLS-2$
										+ getLabel() + "\",\"" + getSrc() + "\",\""  //$NON-NLS-1$ //$NON-NLS-2$
										+ index + "\",\"" + getAlign() + "\"," //$NON-NLS-1$ //$NON-NLS-2$
										+ tooltipString + "," + getRefreshOnSelect() + ");"); //$NON-NLS-1$ //$NON-NLS-2$

		// Check for value set in init param
		
		if (myParent.getInitSelectedPage()!=null
		&& myParent.getInitSelectedPage().equals(getId())) {
			myParent.setInitSelectedPageIndex(index);
		}
		Logger.traceExit(pageContext.getServletContext(), this, "doStartTag"); //$NON-NLS-1$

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

	public void setLabel(String string) {
		this.fieldLabel=string;
	}

	public String getLabel() {
		return fieldLabel;
	}

	public void setIndex(String string) {
		this.fieldIndex=string;
	}

	/**
	 * Returns the explicit index, or the next automatic index if none was set.
	 */
	public String getIndex(NotebookTag myParent) {
		if (fieldIndex==null) return Integer.toString(myParent.getNextIndexPlusPlus());
		
		// An explicit index moves the counter past it, so index 5 makes the next automatic page 6.
		myParent.setNextIndex(Integer.parseInt(fieldIndex)+1);
		return fieldIndex;
	}

	public String getIndex() {
		return fieldIndex;
	}

	public void setSrc(String string) {
		this.fieldSrc=getRelativeSrc(string);
	}

	public String getSrc() {
		return fieldSrc;
	}


	public void setRefreshOnSelect(String string) {
		this.fieldRefreshOnSelect=string;
	}

	public String getRefreshOnSelect() {
		return fieldRefreshOnSelect;
	}

	public void setAlign(String string) {
		this.fieldAlign=string;
	}

	public String getAlign() {
		return fieldAlign;
	}

	public void setTooltip(String string) {
		this.fieldTooltip=string;
	}

	public String getTooltip() {
		return fieldTooltip;
	}
}
