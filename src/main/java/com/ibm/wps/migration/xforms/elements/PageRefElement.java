package com.ibm.wps.migration.xforms.elements;

/**
 * Class PageRefElement
 *
 * Encapsulates a pageref element
 */

public class PageRefElement extends Element41Xml {
	
	//Member Variable
	private String m_PageAttr;
	
	// default constructor
	public PageRefElement() {
		
		// Ordinal, handle and page are null, and contents start empty.
		super();
		this.m_PageAttr = null;
	}
	
	// constructor
	public PageRefElement(String page, String ordinal, String handle) {
		// Ordinal and handle are kept in Element41Xml; only the page attribute is stored here.
		super(ordinal, handle);
		this.m_PageAttr = page;
		
	}
	
	// constructor
	public PageRefElement(String page, String ordinal, String handle, String contents) {
		super(ordinal, handle, contents);
		this.m_PageAttr = page;
		
	}
	
	/**
	 * Get page attribute
	 * @return
	 */
	public String getPage(){
		return this.m_PageAttr;
	}


	/**
	 * Set page attribute
	 * @param page
	 */
	public void setPage(String page){
		this.m_PageAttr = page;
	}
}
