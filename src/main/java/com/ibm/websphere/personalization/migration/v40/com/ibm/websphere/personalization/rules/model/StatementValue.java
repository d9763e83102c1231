/*
 * Models one value slot in a rule. The slot is either a reference to a bean property, given by a
 * bean name plus a property name, or a literal value kept as text, or as a Date for date-like
 * types. initializeFromDOM reads XML attributes and element text, parsing date-typed text with a
 * pattern chosen by its Java type and its length. generateContentsToDOM writes the same shapes
 * back. isBeanPropertyValid decides which shape is written: with both names set, only attributes
 * are emitted; otherwise the literal becomes element text. setValue and getValue switch between
 * valueString and valueDate by the value's class and by whether propertyType is "date".
 */
package com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model;

public class StatementValue extends com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.RuleArtifact implements com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.IAttributeStatement {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724S31, \u00a9 Copyright Example Vendor 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	private static final String copyright = "Licensed Materials - Property of Example Vendor\n\n5724-B88\n\n\u00a9 Copyright Example Vendor  2001, 2002";
	// Fields for holding alternate date/time value type representations.
	protected java.util.Date valueDate;
	protected String beanName;
	protected String propertyName;
	protected String propertyType;
	protected String propertyTypeJava;
	protected String pznContextId;
	protected String resourceCollection;
	protected String valueString;
	/**
	 * Set true only by setValue for a Boolean, where valueString is then "true" or "false"; reset
	 * and the other setValue branches clear it.
	 */
	protected boolean localizedBooleanString;

public StatementValue() {
	super();
}
/**
 * Does this artifact have data hanging off it?
 * Used to determine if a blank artifact should be displayed.
 */
public boolean hasData() {
	// Only the string fields count, and an empty string counts the same as null; valueDate and
	// localizedBooleanString are ignored, so an artifact holding just a date reports no data.
	return
		(beanName != null && !beanName.equals("")) || 
		(propertyName != null && !propertyName.equals("")) || 
		(propertyType != null && !propertyType.equals("")) || 
		(propertyTypeJava != null && !propertyTypeJava.equals("")) || 
		(pznContextId != null && !pznContextId.equals("")) || 
		(resourceCollection != null && !resourceCollection.equals("")) || 
		(valueString != null && !valueString.equals(""));
}
/**
 * @param element org.w3c.dom.Element
 */
public void generateContentsToDOM(org.w3c.dom.Element element) {

	    // Without both a bean name and a property name, the value is written as element text;
	    // otherwise only reference attributes are written, with no text.
	    if (!isBeanPropertyValid()) {
			String str = null;

			// Date formatting applies when propertyType is "date" and a Java type is set, or when
			// the Java type is one of the four standard date classes, whatever propertyType says.
			// The pzn-named types are formatted only in the first case.
			if (("date".equals(propertyType) && propertyTypeJava != null) || "java.sql.Timestamp".equals(propertyTypeJava) || "java.sql.Time".equals(propertyTypeJava) || "java.sql.Date".equals(propertyTypeJava) || "java.util.Date".equals(propertyTypeJava)) {
                // handle timestamp, date and time writes
				java.text.SimpleDateFormat dateFormat = new java.text.SimpleDateFormat();
			    if (propertyTypeJava.equals("com.ibm.beanmr.pzn.Timestamp") 
					|| propertyTypeJava.equals("java.sql.Timestamp"))
			    {
				dateFormat.applyPattern(com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.RuleArtifact.TIMESTAMP_PATTERN_352);
				// valueDate must be set before writing on this path; reset fills it with the
				// current time.
				str = dateFormat.format(getValueDate());
			    }
			    else if (propertyTypeJava.equals("com.ibm.beanmr.pzn.Date") 
					     || propertyTypeJava.equals("java.sql.Date")
					     || propertyTypeJava.equals("java.util.Date"))
				{
				dateFormat.applyPattern(com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.RuleArtifact.DATE_PATTERN_352);
				str = dateFormat.format(getValueDate());
			    }
				else if (propertyTypeJava.equals("com.ibm.beanmr.pzn.Time") 
					|| propertyTypeJava.equals("java.sql.Time"))
				{
				dateFormat.applyPattern(com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.RuleArtifact.TIME_PATTERN_352);
				str = dateFormat.format(getValueDate());
			    }
			    else if(propertyTypeJava.equals("com.ibm.beanmr.pzn.Month")) {
					dateFormat.applyPattern(com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.RuleArtifact.MONTH_PATTERN);
					str = dateFormat.format(getValueDate());
				}
			    else if(propertyTypeJava.equals("com.ibm.beanmr.pzn.Day")) {
					dateFormat.applyPattern(com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.RuleArtifact.DAY_PATTERN);
					str = dateFormat.format(getValueDate());
				}
			    else if(propertyTypeJava.equals("com.ibm.beanmr.pzn.Year")) {
					dateFormat.applyPattern(com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.RuleArtifact.YEAR_PATTERN);
					str = dateFormat.format(getValueDate());
				}
				else if(propertyTypeJava.equals("com.ibm.beanmr.pzn.Weekday")) {
				// the weekday is written as its index in the short weekday names
					dateFormat.applyPattern(com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.RuleArtifact.WEEKDAY_PATTERN);
					// The loop below turns the formatted short name back into its array index, so
					// Sunday gives 1 through Saturday 7 under Calendar numbering; a name that
					// never matches yields the array length, 8.
					String[] weekdays = dateFormat.getDateFormatSymbols().getShortWeekdays();
					str = dateFormat.format(getValueDate());
					int i = 0;
					while ((i < weekdays.length) && !str.equals(weekdays[i])) {
						i++;
					}
					str = new Integer(i).toString();
				}
			    else   // Default case, in case it is a custom date type of some sort.
				{
					// Unrecognised Java types fall back to the stored text rather than the date.
					str = valueString;
				}
			    // Type attributes are written only on this date path, so that initializeFromDOM
			    // can pick the same pattern when reading back.
			    if (getPropertyType() != null) {
					element.setAttribute("propertyType",getPropertyType());
				}
			    if (getPropertyTypeJava() != null) {
					element.setAttribute("propertyTypeJava",getPropertyTypeJava());
				}
			} else {
				// A non-date literal is written as is, with no type attributes.
				str = getValueString();
			}
			
			// A null value leaves the element without text.
			if (str != null) {
				addDOMText(element, str);
			}
		} else {
			// Each reference attribute is written only when non-null; an empty string is still
			// written.
			String str = getBeanName();
			
			if (str != null) {
				element.setAttribute("beanName", str);
			}
			
			str = getPropertyName();
			
			if (str != null) {
				element.setAttribute("propertyName", str);
			}
			
			str = getPropertyType();
			if (str != null) {
				element.setAttribute("propertyType", str);
			}
			
			str = getPropertyTypeJava();
			if (str != null) {
				element.setAttribute("propertyTypeJava", str);
			}
			
			str = getPznContextId();
			if (str != null) {
				element.setAttribute("pznContextId", str);
			}
			
			str = getResourceCollection();
			if (str != null) {
				element.setAttribute("resourceCollection", str);
			}	
		}
}
/**
 * @return java.lang.String
 */
public java.lang.String getDefaultTagName() {
	// UpdateCondition matches this tag when it reads its child elements.
	return "value";
}
/**
 * @return java.lang.Object
 */
public Object getValue() {
	
	// The "date" property type decides which representation is returned, so a value set through
	// setValue(Date) is seen only when propertyType is "date".
	if ("date".equals(getPropertyType())) {
		return getValueDate();
	} else {
		return getValueString();
	}
}
/**
 * @param element org.w3c.dom.Element
 */
public void initializeFromDOM(org.w3c.dom.Element element) {
	// Merges adjacent text nodes before the element text is read.
	element.normalize();
	
	// Every attribute is copied even when absent; under DOM rules a missing attribute reads as an
	// empty string, not null.
	setBeanName(element.getAttribute("beanName"));
	setPropertyName(element.getAttribute("propertyName"));
	setPropertyType(element.getAttribute("propertyType"));
	setPropertyTypeJava(element.getAttribute("propertyTypeJava"));
	
	setPznContextId(element.getAttribute("pznContextId"));
	setResourceCollection(element.getAttribute("resourceCollection"));
	
	String tempStr = getDOMText(element);
	if (tempStr != null) {
 	    // Only "date"-typed text is parsed; everything else is stored verbatim in valueString.
 	    if (propertyType.equals("date")) {
 		    // handle timestamp, date and time reads
 			java.text.SimpleDateFormat dateFormat = new java.text.SimpleDateFormat();
 		    if (propertyTypeJava.equals("com.ibm.beanmr.pzn.Timestamp")
									|| propertyTypeJava.equals("java.sql.Timestamp")){
 			// The pattern is chosen by text length so older saved forms still parse; for example,
 			// 16 characters selects the minute-precision pattern. A length matching no case leaves
 			// the formatter's default pattern for the parse attempt.
 			if (tempStr.length() == 19) {
 				dateFormat.applyPattern(com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.RuleArtifact.TIMESTAMP_PATTERN_352);
 			}
 			else if (tempStr.length() == 16) {
 				// older 16-character timestamp format
 				dateFormat.applyPattern("yyyy-MM-dd HH:mm");
 			}
 			else if (tempStr.length() == 12) {  // pre 3.5.2 backwards compatibility
 			   dateFormat.applyPattern(com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.RuleArtifact.TIMESTAMP_PATTERN_PRE352);
 			}
        } else if (propertyTypeJava.equals("com.ibm.beanmr.pzn.Date")
									|| propertyTypeJava.equals("java.sql.Date")
									  || propertyTypeJava.equals("java.util.Date")) {
                if (tempStr.length() == 10) {
                  dateFormat.applyPattern(com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.RuleArtifact.DATE_PATTERN_352);
			   }
			   else if (tempStr.length() == 8) {    // pre 3.5.2 backwards compatibility
                  dateFormat.applyPattern(com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.RuleArtifact.DATE_PATTERN_PRE352);
               }
 			} else if (propertyTypeJava.equals("com.ibm.beanmr.pzn.Time") || propertyTypeJava.equals("java.sql.Time")) {
				if (tempStr.length() == 8) {
					dateFormat.applyPattern(com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.RuleArtifact.TIME_PATTERN_352);
				}
				else if (tempStr.length() == 4) {  // pre 3.5.2 backwards compatibility
				   dateFormat.applyPattern(com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.RuleArtifact.TIME_PATTERN_PRE352);
				}
			} else if (propertyTypeJava.equals("com.ibm.beanmr.pzn.Month")) {
 			    if (tempStr.length() == 2) {
 			     	dateFormat.applyPattern(com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.RuleArtifact.MONTH_PATTERN);
 				}
			} else if (propertyTypeJava.equals("com.ibm.beanmr.pzn.Day")) {
 			    if (tempStr.length() == 2) {
 			 	    dateFormat.applyPattern(com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.RuleArtifact.DAY_PATTERN);
 			 	}
			} else if (propertyTypeJava.equals("com.ibm.beanmr.pzn.Year")) {
 			    if (tempStr.length() == 4) {
 			 	    dateFormat.applyPattern(com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.RuleArtifact.YEAR_PATTERN);
 			 	}
			} else if (propertyTypeJava.equals("com.ibm.beanmr.pzn.Weekday")) {
				// map the stored weekday index to its short weekday name
				if (tempStr.length() == 1) {
					// A one-digit index is replaced by the matching short weekday name and parsed
					// back with "EEE"; for example, "2" becomes the locale's short name for
					// Monday, since Calendar numbers Sunday as 1.
					String[] weekdays = dateFormat.getDateFormatSymbols().getShortWeekdays();
					tempStr = weekdays[Integer.parseInt(tempStr)];
					dateFormat.applyPattern("EEE");
				}				
			} else {
                // other types keep the default pattern
			}
			
			// On a parse failure the raw text goes to valueString, and valueDate keeps its
			// previous value.
			try {
				valueDate = dateFormat.parse(tempStr);
			}
			catch (java.text.ParseException exc) {
				valueString = tempStr;
			}
		} else {
			valueString = tempStr;
		}
	}
}
/**
 * @return boolean
 */
public boolean isBeanPropertyValid() {
	
	// Both names must be non-null and non-empty; one alone does not make a reference.
	return
		getBeanName() != null 
		&& !"".equals(getBeanName())
		&& getPropertyName() != null 
		&& !"".equals(getPropertyName());
}
/**
 * @return boolean
 */
public boolean isCurrentInstance() {
	// Always true, and setCurrentInstance ignores its argument, so this value cannot change.
	return true;
}
/**
 * @return boolean
 */
public boolean isValid() {
	// Any one of three cases suffices: a complete bean reference, non-empty literal text, or a
	// date type with a Java type. The last case holds regardless of whether valueDate is set.
	return
	  (getBeanName() != null && !"".equals(getBeanName()) &&
		getPropertyName() != null && !"".equals(getPropertyName())) ||
	  (getValueString() != null && !"".equals(getValueString())) ||
	  ("date".equals(getPropertyType())
	  && getPropertyTypeJava() != null
	  && !"".equals(getPropertyTypeJava()));
}
/**
 * Restores a blank literal: "fixed" type, empty strings, the current time as the date and the
 * boolean flag cleared.
 */
public void reset() {
	setBeanName("");
	setPropertyName("");
	setPropertyType("fixed");
	setPropertyTypeJava("");
	setValueString("");
	setPznContextId("");
	setResourceCollection("");
	setValueDate(java.util.Calendar.getInstance().getTime());
	localizedBooleanString = false;
}
/**
 * @param value java.lang.Object
 */
public void setValue(Object value) {
	// A Date goes to valueDate only, leaving valueString and propertyType unchanged, so getValue
	// returns it only if propertyType is already "date".
	if (value instanceof java.util.Date) {
		setValueDate((java.util.Date)value);
		setLocalizedBooleanString(false);
	} else
		if (value instanceof Boolean) {
			if (value.equals(Boolean.TRUE)) {
				setValueString("true");
			} else {
				setValueString("false");
			}
			setLocalizedBooleanString(true);
		} else {
			// Any other value is stored through toString, so a number 5 becomes the text "5".
			setValueString(value.toString());
			setLocalizedBooleanString(false);
		}
}
/**
 * @return java.lang.String
 */
public java.lang.String getBeanName() {
	return beanName;
}
/**
 * @return java.lang.String
 */
public java.lang.String getCurrentInstance() {
	// String counterpart of isCurrentInstance; it always returns "true".
	return "true";
}
    /**
     * @return whether the value string is a localized boolean
     */
    public boolean getLocalizedBooleanString() {
	return localizedBooleanString;
    }
/**
 * @return java.lang.String
 */
public java.lang.String getPropertyName() {
	return propertyName;
}
/**
 * @return java.lang.String
 */
public java.lang.String getPropertyType() {
	return propertyType;
}
/**
 * @return java.lang.String
 */
public java.lang.String getPropertyTypeJava() {
	return propertyTypeJava;
}
/**
 * @return java.lang.String
 */
public java.lang.String getPznContextId() {
	return pznContextId;
}
/**
 * @return java.lang.String
 */
public java.lang.String getResourceCollection() {
	return resourceCollection;
}
/**
 * @return java.util.Date
 */
public java.util.Date getValueDate() {
	return valueDate;
}
/**
 * @return java.lang.String
 */
public java.lang.String getValueString() {
	return valueString;
}
/**
 * @param beanName java.lang.String
 */
public void setBeanName(java.lang.String beanName) {
	this.beanName = beanName;
}
public void setCurrentInstance(boolean bCurrentInstance) {
	;
}
    /**
     * @param booleanString whether the value string is a localized boolean
     */
    public void setLocalizedBooleanString(boolean booleanString) {
	localizedBooleanString = booleanString;
    }
/**
 * @param propertyName java.lang.String
 */
public void setPropertyName(java.lang.String propertyName) {
	this.propertyName = propertyName;
}
/**
 * @param propertyType java.lang.String
 */
public void setPropertyType(java.lang.String propertyType) {
	this.propertyType = propertyType;
}
/**
 * @param propertyTypeJava java.lang.String
 */
public void setPropertyTypeJava(java.lang.String propertyTypeJava) {
	this.propertyTypeJava = propertyTypeJava;
}
/**
 * @param pznContextId java.lang.String
 */
public void setPznContextId(java.lang.String pznContextId) {
	this.pznContextId = pznContextId;
}
/**
 * @param resourceCollection java.lang.String
 */
public void setResourceCollection(java.lang.String resourceCollection) {
	this.resourceCollection = resourceCollection;
}
/**
 * @param valueDate java.util.Date
 */
public void setValueDate(java.util.Date valueDate) {
	this.valueDate = valueDate;
}
/**
 * @param valueString java.lang.String
 */
public void setValueString(java.lang.String valueString) {
	this.valueString = valueString;
}
}
