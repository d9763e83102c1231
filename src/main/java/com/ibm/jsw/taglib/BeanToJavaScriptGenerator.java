package com.ibm.jsw.taglib;

import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspTagException;

/**
 * Holds one set of conversion settings so that every object passed to toJavaScript is converted
 * with the same settings. The vectors are kept as passed, not copied, so later changes to them
 * show up in later conversions.
 */
public class BeanToJavaScriptGenerator {
	private static final String copyright =  "Licensed Materials - Property of Acme" + "\n\n" +
	"5724-B88" + "\n\n" +
	"\u00A9 Copyright Acme Ltd.  2001, 2002";
		//*************************************************************************************
		// Instance variables
		//*************************************************************************************
		private String  		name;					// optional, for naming collections & objects
		private Vector			refProperties;			// list of reference properties
		private Vector			refPropertiesFormat; 	// list of reference properties format
		
		private String			jsVarName;				// if single object, name of variable on client
														// 	otherwise, this is the base name of the index variable
		
		private String			idProperty;				// id property name, if known
	
		//*************************************************************************************
		// Constructor
		//*************************************************************************************
		
	public BeanToJavaScriptGenerator(String name, Vector refProperties, Vector refPropertiesFormat, String jsVarName, String idProperty) {
		this.name = name;
		this.refProperties = refProperties;
		this.refPropertiesFormat = refPropertiesFormat;
		this.jsVarName = jsVarName;
		this.idProperty = idProperty;
	}
	
	//*************************************************************************************
	// Methods to support building JavaScript variables from Java beans
	//*************************************************************************************
	
	public String getJsVarName() {
		return jsVarName;
	}
	
	/**
	 * The request and object go straight to BeanToJavaScriptConverter, together with the settings
	 * fixed in the constructor.
	 */
	public String toJavaScript(HttpServletRequest r, Object o) throws JspTagException {
		return BeanToJavaScriptConverter.toJavaScript(r, o, name, refProperties, refPropertiesFormat, jsVarName, idProperty);
	}
}
