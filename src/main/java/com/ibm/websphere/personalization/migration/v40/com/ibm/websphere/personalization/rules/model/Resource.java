/*
 * Models a bean property reference stored as the attributes of a resource element: bean name,
 * property name, property type, Java property type and a context id. The five fields are read
 * together from the element and written back only when non-empty, so a null or empty field leaves
 * no attribute. hasData, isValid and reset all judge or set the same five fields, with an empty
 * string counting as no value.
 */
package com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model;

import org.w3c.dom.Element;

public class Resource extends RuleArtifact implements IAttributeStatement
{

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724S31, \u00a9 Copyright IBM Corp. 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";




    private static final String copyright = "Licensed Materials - Property of IBM\n\n" +
    "5724-B88\n\n" +
    "\u00a9 Copyright IBM Corp.  2001, 2002";
  
  protected String beanName;
  protected String propertyName;
  protected String propertyType;
  protected String propertyTypeJava;
  protected String pznContextId;


  public String getDefaultTagName() {return "resource";}



/** Generate the attributes that are set. */

  public void generateContentsToDOM(Element  element) {

    // Null and empty fields are both skipped, so after a round trip through initializeFromDOM a
    // null field comes back as an empty string.
    if ((beanName != null) && (beanName.length() > 0)) {
      element.setAttribute("beanName", beanName);
    }

    if ((propertyName != null) && (propertyName.length() > 0)) {
      element.setAttribute("propertyName", propertyName);
    }

    if ((propertyType != null) && (propertyType.length() > 0)) {
      element.setAttribute("propertyType",  propertyType);
    }

    if ((propertyTypeJava != null) && (propertyTypeJava.length() > 0)) {
    	element.setAttribute("propertyTypeJava",  propertyTypeJava);
    }

    if ((pznContextId != null) && (pznContextId.length() > 0)) {
    	element.setAttribute("pznContextId", pznContextId);
    }

  }



  public void initializeFromDOM(Element element) {

    // Every field is overwritten; a missing attribute yields an empty string under the DOM
    // getAttribute contract, never null.
    beanName  = element.getAttribute("beanName");
    propertyName = element.getAttribute("propertyName");
    propertyType = element.getAttribute("propertyType");
    propertyTypeJava = element.getAttribute("propertyTypeJava");
    pznContextId = element.getAttribute("pznContextId");

  }



  public  String getBeanName() {
    return beanName;
  }



  public  void setBeanName(String beanName) {
    this.beanName = beanName;
  }



  public  String getPropertyName() {
    return propertyName;
  }



  public  void setPropertyName(String propertyName) {
    this.propertyName = propertyName;
  }



  public String getPropertyTypeJava() {
  	return propertyTypeJava;
  }



  public void setPropertyTypeJava(String propertyTypeJava) {
  	this.propertyTypeJava = propertyTypeJava;
  }



  public  String getPropertyType() {
    return propertyType;
  }



  public  void setPropertyType(String  propertyType) {
    this.propertyType = propertyType;
  }



  public String getPznContextId() {
    return pznContextId;
  }

  
  public void setPznContextId(String pznContextId) {
    this.pznContextId = pznContextId;
  }
  
  
  public boolean isCurrentInstance() {
    return false;
  }


	/**
	 * Requires both bean name and property name to be non-empty; unlike isValid it has no
	 * alternative path for date properties.
	 */
	public boolean isBeanPropertyValid() {
		boolean valid = ((beanName != null) && (!"".equals(beanName)));
		valid = valid && ((propertyName != null) && (!"".equals(propertyName)));
		return valid;
	}

  
  
  /**
   * One non-empty field of the five is enough; reset leaves all five empty, so hasData is false
   * right after it.
   */
  public boolean hasData() {

    return (((beanName != null) && (!beanName.equals("")))

                   || ((propertyName != null) && (!propertyName.equals("")))

                   || ((propertyType != null) && (!propertyType.equals("")))

                   || ((propertyTypeJava != null) && (!propertyTypeJava.equals("")))

                   || ((pznContextId != null) && (!pznContextId.equals(""))));

  }



  /**
   * Passes with a bean name and property name, or without them when the property type is exactly
   * "date" and a Java type is set; example: beanName empty, propertyType "date" and
   * propertyTypeJava non-empty gives true.
   */
  public boolean isValid() {

    return ((getBeanName() != null) && (!"".equals(getBeanName()))

                  && (getPropertyName() != null) && (!"".equals(getPropertyName())))

                  ||  ("date".equals(getPropertyType())

                   &&  (getPropertyTypeJava() != null) && (!"".equals(getPropertyTypeJava())));



  }



  /**
   * Uses empty strings, not null, so later checks see no data and generateContentsToDOM writes no
   * attributes.
   */
  public void reset() {

    setBeanName("");

    setPropertyName("");

    setPropertyTypeJava("");

    setPropertyType("");

    setPznContextId("");

  }



}
