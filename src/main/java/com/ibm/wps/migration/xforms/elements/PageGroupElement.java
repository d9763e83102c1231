/*
 * Describes a page group with a name, theme reference, handle and ordered list of page references,
 * building on Element41Xml for the ordinal and contents.
 */
package com.ibm.wps.migration.xforms.elements;

import java.util.ArrayList;

/**
 * Class PageGroupElement
 *
 * Encapsulates a pagegroup element
 */

public class PageGroupElement extends Element41Xml {
	
	//Member Variables
	private String m_Name;
	private String m_ThemeRef;
	/**
	 * Shadows the superclass handle; getHandle and setHandle here use only this field, so the
	 * superclass copy is set only by the five-argument constructor.
	 */
	private String m_Handle;
	ArrayList m_PageRefs;
	
	public PageGroupElement() {
		super();
		this.m_Name = null;
		this.m_ThemeRef = null;
		this.m_Handle = null;
		this.m_PageRefs = new ArrayList();
	}
	
	/**
	 * Calls super(), so the inherited ordinal stays null.
	 */
	public PageGroupElement(String name, String theme, String handle) {
		super();
		this.m_Name = name;
		this.m_ThemeRef = theme;
		this.m_Handle = handle;
		this.m_PageRefs = new ArrayList();
	}

	public PageGroupElement(String name, String theme, String handle, String ordinal) {
		super(ordinal);
		this.m_Name = name;
		this.m_ThemeRef = theme;
		this.m_Handle = handle;
		this.m_PageRefs = new ArrayList();
	}
	
	public PageGroupElement(String name, String theme, String handle, String ordinal, String contents) {
		super(ordinal, handle, contents);
		this.m_Name = name;
		this.m_ThemeRef = theme;
		this.m_Handle = handle;
		this.m_PageRefs = new ArrayList();
	}
	
	//GETTERS
	public String getHandle(){
		return this.m_Handle;
	}
	
	public String getName(){
		return this.m_Name;
	}

	/**
	 * Returns the live list, so changes made through it alter this group.
	 */
	public ArrayList getPageRefs(){
		return this.m_PageRefs;
	}
	
	public String getThemeRef(){
		return this.m_ThemeRef;
	}
	
	//SETTERS
	
	public void setHandle(String handle){
		this.m_Handle = handle;
	}
	
	public void setName(String name){
		this.m_Name = name;
	}
	
	public void setThemeRef(String theme){
		this.m_ThemeRef = theme;
	}
	
	/**
	 * Appends in call order without checking for duplicates or null.
	 */
	public void addPageRef(PageRefElement ref){
		m_PageRefs.add(ref);
	}

}
