package com.ibm.wps.migration.xforms.elements;

/**
 * Element41Xml
 *
 * Common attributes and members of xml elements.
 */


public class Element41Xml {
	
	//Member variables
 	private String m_OrdinalAttr;
	/**
	 * Contents accumulate here. The buffer starts with room for 250 characters and grows as
	 * needed.
	 */
	private StringBuffer m_contents;
	private String m_Handle;
	
	private static final int BUFFER_SIZE = 250;
	
	
	//CONSTRUCTORS
	public Element41Xml(){		
		// This constructor and the ordinal-only one leave the handle null.
		this.m_OrdinalAttr = null;
		this.m_contents = new StringBuffer( BUFFER_SIZE);
	}
	
	/**
	 * Element41Xml constructs
	 * @param ordinal
	 */
	public Element41Xml(String ordinal){
		this.m_OrdinalAttr = ordinal;
		this.m_contents = new StringBuffer( BUFFER_SIZE);
	}
	
	/**
	 * Element41Xml constructs
	 * @param ordinal
	 * @param handle
	 */
	public Element41Xml(String ordinal, String handle){
		this.m_OrdinalAttr = ordinal;
		this.m_Handle = handle;
		this.m_contents = new StringBuffer( BUFFER_SIZE);
	}
	
	/**
	 * Element41Xml constructs
	 * @param ordinal
	 * @param handle
	 * @param contents
	 */
	public Element41Xml(String ordinal, String handle, String contents){
		this.m_OrdinalAttr = ordinal;
	    this.m_Handle = handle;
	    this.m_contents = new StringBuffer( BUFFER_SIZE);
		// A null contents is appended as the four characters "null".
		this.m_contents.append(contents);
	}
	
	/**
	 * Append a String to the contents
	 * @param toAppend
	 */
	public void appendToContents( String toAppend){
		// A null toAppend is likewise appended as "null".
		this.m_contents.append( toAppend);
	}
	//GETTERS
	/**
	 * Get contents
	 * @return
	 */
	public String getContents(){
		// Returns a snapshot; later appends do not change a string already returned.
		return this.m_contents.toString();
	}
	/**
	 * Get handle attribute
	 * @return
	 */
	public String getHandle(){
		return this.m_Handle;
	}
	/**
	 * Get ordinal attribute
	 * @return
	 */
	public String getOrdinal(){
		return this.m_OrdinalAttr;
	}
	
	//SETTERS
	/**
	 * Set handle attribute
	 * @param handle
	 */
	public void setHandle(String handle){
		this.m_Handle = handle;
	}
	/**
	 * Set ordinal attribute
	 * @param ordinal
	 */
	public void setOrdinal(String ordinal){
		this.m_OrdinalAttr = ordinal;
	}

}
