/*
 * Models one side of a rule comparison: either a fixed value, held as a list of one or more values
 * or as a Date, or a reference to a bean property named by bean and property names. setValue and
 * initializeFromDOM fill the state, getValue reads it back, and generateContentsToDOM writes it to
 * a DOM element in a form initializeFromDOM reads again. A statement counts as a bean reference
 * only when both beanName and propertyName are non-empty; otherwise the fixed value is written as
 * element text or as nested value elements. Dates live in valueDate rather than the list and are
 * formatted and parsed with patterns chosen from propertyTypeJava, while atomic date bean types
 * keep their text as a plain string.
 */
package com.ibm.websphere.personalization.ui.rules.model;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.ui.beanmr.DateBeanTypes;
import com.ibm.websphere.personalization.ui.beanmr.PdmTime;
import com.ibm.websphere.personalization.ui.beanmr.Time;
import com.ibm.websphere.personalization.ui.beanmr.Timestamp;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
    This class defines a rule statement value: either an expected value that is compared to a matching value,
    or a reference to a bean property.
    <br>
    For example, in the rule `Loan.loanType EQUALS visaCard'
    <ul>
      <li>`visaCard' is the expected value of the rule.
      <li>`Loan.loanType' is the name of a property.
    </ul>
    <br>
   Input that can affect this class:
   <ul>
     <li>The element passed to <code>initializeFromDOM(Element)</code> contains
         the expected value as text, or several nested <code>value</code> elements for multiple values.
         <p>
         Example:
           <code><value>visaCard</value><code>
     <li>The element passed to <code>initializeFromDOM(Element)</code> contains
         the bean name and property name as attributes.
   </ul>
 */
public class StatementValue 
	extends RuleArtifact
	implements IAttributeStatement 
{
    /**
     * Shared by all instances; trace and debug calls are guarded by the matching isEnabled check
     * so their argument arrays and strings are only built when that level is on.
     */
    private static final Logger log = LogFactory.getLog(StatementValue.class);
    
    /**
     * Holds the value for date statements whose propertyTypeJava is not an atomic date bean type;
     * it is separate from valueList, so setting a date leaves any list entries in place.
     */
    private Date valueDate;
	protected String beanName;
	protected String propertyName;
	// see: Property.getPropertyType
	private String propertyType; 
	// propertyType
	protected String _propertyTypeJava; /* Class name: i.e:"java.lang.Boolean" */
	protected String pznContextId;
	protected String resourceCollection;
	/**
	 * Holds the fixed value or values: one entry is read as a single value string and two or more
	 * as a multi-select list. Entries are usually strings, but setValue with an array or
	 * Collection stores the elements as given.
	 */
	private ArrayList valueList = new ArrayList();
	
	/** Set to `true' if the value needs to reflect the current locale when translated for the UI. */
	protected boolean localizedBooleanString;
	
	
	/**
	 * Optional override for getEvaluationPropertyType; null means fall back to
	 * getPropertyTypeJava.
	 */
	private String _evaluationPropertyType;

	/**
		Returns <code>true</code> if the object has non-default data.
		<br>
		A string set to "" is treated the same as a string that has not been set.
	 * @return boolean
	 */
	public boolean hasData()
	{
        if (log.isEntryExitEnabled()) log.entering(StatementValue.class.getName(), "hasData");
        
        if (log.isDebugEnabled())
            log.debug ("hasData", 
            "beanName, propertyName, propertyType, propertyTypeJava, pznContextId, resourceCollection, valueString",
            new Object []
            {
                this.beanName,
                this.propertyName,
                this.propertyType,
                this._propertyTypeJava,
                this.pznContextId,
                this.resourceCollection,
                this.valueList
            }
            );

    	// Strings count only when non-null and non-empty; valueDate and localizedBooleanString are
    	// not checked. After reset, propertyType is "fixed", so hasPropertyType alone makes this
    	// method return true.
    	boolean hasBeanName = beanName != null && beanName.length() != 0;
    	boolean hasPropertyName = propertyName != null && propertyName.length() != 0;
    	boolean hasPropertyType = propertyType != null && propertyType.length() != 0;
    	boolean hasPropertyTypeJava = _propertyTypeJava != null && _propertyTypeJava.length() != 0;
    	boolean hasPzContextId = pznContextId != null && pznContextId.length() != 0;
    	boolean hasResourceCollection = resourceCollection != null && resourceCollection.length() != 0;
    	boolean hasValuesList = valueList.size() != 0;
	    
	    // Return true if hasData.
        boolean hasData =  hasBeanName
                       ||  hasPropertyName
                       ||  hasPropertyType
                       ||  hasPropertyTypeJava
                       ||  hasPzContextId
                       ||  hasResourceCollection
                       ||  hasValuesList;
        
        if (log.isEntryExitEnabled()) log.exiting(
            StatementValue.class.getName(), 
            "hasData",
            new Boolean (hasData));
	    
    	return hasData;
	}

	/**
	 * @param element Any values set on the object are persisted to the the passed DOM element.
	 * @see com.ibm.websphere.personalization.ui.rules.model.persistence.converters.DomConverter#generateToDOMParent(Element)
	 */
	public void generateContentsToDOM(Element element) 
	{
         if (log.isEntryExitEnabled()) log.entering(
            StatementValue.class.getName(), 
            "generateContentsToDOM",
            element);

        if (log.isDebugEnabled()) log.debug
            ("generateContentsToDOM",
             "this",
             this);
            
		// Set fixed values.
		if(!isBeanPropertyValid())
		{
			// Stays null when the multi-select path writes nested elements instead, which keeps
			// the text step below from adding anything to the parent.
			String valueString = null;
			String propertyTypeJava = getPropertyTypeJava();
			
	       if (log.isDebugEnabled()) log.debug
	            ("generateContentsToDOM",
	             "propertyType",
	             propertyType);
	       
	       final String DATE_TYPE = "date";
			
			// The date branch is entered either by propertyType "date" or by one of the four JDK
			// date class names when no string value is held, even when propertyType is not "date".
			if(DATE_TYPE.equals(propertyType) 
		        || (this.valueList.isEmpty()
		        && ("java.sql.Timestamp".equals(propertyTypeJava)
		        || "java.sql.Time".equals(propertyTypeJava)
			    || "java.sql.Date".equals(propertyTypeJava)
				|| "java.util.Date".equals(propertyTypeJava))))
			{
				// The no-argument formatter starts with the default locale's pattern, which each
				// formatting branch below replaces before formatting valueDate.
				SimpleDateFormat sdf = new SimpleDateFormat();
				
				// Both the beanmr Timestamp class and java.sql.Timestamp use the timestamp
				// pattern; initializeFromDOM applies this same constant when the stored text has
				// 19 characters.
				if(propertyTypeJava.equals(Timestamp.class.getName()) ||
				   propertyTypeJava.equals("java.sql.Timestamp")) {
					sdf.applyPattern(TIMESTAMP_PATTERN_352);
					valueString = sdf.format(this.getValueDate());
				}
				else
				if(propertyTypeJava.equals(com.ibm.websphere.personalization.ui.beanmr.Date.class.getName()) ||
						   propertyTypeJava.equals("java.sql.Date")||
						   propertyTypeJava.equals("java.util.Date")) {
					// The date pattern written here is the one initializeFromDOM applies to
					// 10-character text for these types.
					sdf.applyPattern(DATE_PATTERN_352);
					valueString = sdf.format(this.getValueDate());
				}
				else
				if(propertyTypeJava.equals(Time.class.getName()) ||
				   propertyTypeJava.equals(PdmTime.class.getName()) ||
				   propertyTypeJava.equals("java.sql.Time")) {
					// The time pattern written here is the one initializeFromDOM applies to
					// 8-character text for these types.
					sdf.applyPattern(TIME_PATTERN_352);
					valueString = sdf.format(this.getValueDate());
				}
				else
				{
					// Atomic date bean types are written from the value list as plain text,
					// matching initializeFromDOM, which stores their text without parsing; any
					// other class name reaching this point is rejected.
					if(!DateBeanTypes.isAtomicDateBeanClassName(propertyTypeJava)) {
						throw new IllegalStateException("unrecognized propertyTypeJava for statement value of type Date.  propertyTypeJava: " +
														propertyTypeJava);
					}
					else
					{
						valueString = getValueString();
					}
				}
				
				// Type attributes are written only in the date and Boolean branches of the
				// fixed-value path; initializeFromDOM relies on propertyType and propertyTypeJava
				// to choose between plain text and date parsing.
				if (getPropertyType() != null)	element.setAttribute("propertyType", getPropertyType());
				if (getPropertyTypeJava() != null) element.setAttribute("propertyTypeJava", getPropertyTypeJava());
					
			}
			else if (Boolean.class.getName().equals(propertyTypeJava))
			{
				// Boolean values are written from the single list entry, e.g. "true" after
				// setValue(Boolean.TRUE).
				if (getPropertyTypeJava() != null) 
					element.setAttribute("propertyTypeJava", getPropertyTypeJava());
				
				valueString = getValueString();
			}
			else 
			{
			
			    /* multi-select processing: one nested value element per value */
			    if(this.valueList.size() > 1) {
			        // Each value goes through a fresh StatementValue so it is written as its own
			        // nested element with its text taken from setValue. For ["a","b"] the parent
			        // gets two children holding "a" and "b", and no text of its own.
			        for(int i = 0; i < this.valueList.size(); i++) {
			            StatementValue value = new StatementValue();
			            value.setValue(valueList.get(i));
			            value.generateToDOMParent(element);
			        }
			    }
			    else {
		            // One value or none: getValueString gives the first entry or "", so an empty
		            // list passes "" to addDOMText.
		            valueString = getValueString();
			    }
			}
			
			// Set as text.
			if (valueString != null)
				addDOMText(element, valueString);
		}
		else // Set bean property.
		{
			// A bean reference writes only attributes and no text; null fields are skipped, but
			// empty strings are still written as empty attributes.
			if (getBeanName() != null)
				element.setAttribute("beanName", getBeanName());
			if (getPropertyName() != null)
				element.setAttribute("propertyName", getPropertyName());
			
			if (getPropertyType() != null)
				element.setAttribute("propertyType", getPropertyType());
				
			if (getPropertyTypeJava() != null) 
				element.setAttribute("propertyTypeJava", getPropertyTypeJava());
				
			if (getPznContextId() != null)
				element.setAttribute("pznContextId", getPznContextId());
				
			if (getResourceCollection() != null)
				element.setAttribute("resourceCollection", getResourceCollection());
		}
        if (log.isDebugEnabled()) log.debug
            ("generateContentsToDOM",
             "element",
             element);
            
        if (log.isEntryExitEnabled()) log.exiting(
           StatementValue.class.getName(), 
           "generateContentsToDOM");
	}

	/**
	 * @return The default xml tag name used to persist this object.
	 * @see com.ibm.websphere.personalization.ui.rules.model.persistence.converters.DomConverter#getDefaultTagName()
	 */
	public String getDefaultTagName() 
	{
		// initializeFromDOM looks for nested child elements with this same name, "value", when
		// reading multiple values.
		return "value";
	}

	/**
		Returns the value of the property attribute represented by this object.
		<br>
		This may be a String, a Date, or a list of values.
		@return Object The value of the property attribute represented by this object.
	 */
	public Object getValue()
	{				
		 if (log.isEntryExitEnabled()) log.entering(
             StatementValue.class.getName(),
             "getValue");
		
		// Empty string when nothing is stored. A non-atomic "date" statement returns valueDate,
		// possibly null, even if the list has entries; otherwise ["a","b"] returns the internal
		// list itself, so callers that change it change this object, ["a"] returns "a", and []
		// returns "".
		Object value = "";
	    if("date".equals(getPropertyType()) &&
	       !DateBeanTypes.isAtomicDateBeanClassName(getPropertyTypeJava()))
        {
	        // non-atomic date types are held in valueDate only
	        value = getValueDate();
        } else if(this.valueList.size() > 1) {
            value = this.valueList;
        } else if (this.valueList.size() > 0) {
        	value = this.valueList.get(0).toString();
        }
	    
	    if (log.isEntryExitEnabled()) log.exiting(
            StatementValue.class.getName(), 
            "getValue",
            value);
	    
		return value;
	}

	
	/**
	 * @param element The DOM element to parse.
	 * @see com.ibm.websphere.personalization.ui.rules.model.persistence.converters.DomConverter#initializeFromDOM(Element)
	 */
	public void initializeFromDOM(Element element) 
	{
         if (log.isEntryExitEnabled()) log.entering(
             StatementValue.class.getName(),
             "initializeFromDOM",
             element);

        // Normalizing merges adjacent text nodes, so the element's text is read as one node rather
        // than in pieces.
        element.normalize();
        
        if (log.isDebugEnabled()) log.debug
            ("initializeFromDOM",
             "element.getAttribute(PROPERTY_TYPE_JAVA)",
             element.getAttribute("propertyTypeJava"));
            
		// Get bean name.
		setBeanName(element.getAttribute("beanName"));
		// DOM getAttribute returns "" for a missing attribute, so these fields become "" rather
		// than null; getPropertyTypeJava later reports an empty Java type as null.
		setPropertyName(element.getAttribute("propertyName"));
		setPropertyType(element.getAttribute("propertyType"));
		setPropertyTypeJava(element.getAttribute("propertyTypeJava"));
		setPznContextId(element.getAttribute("pznContextId"));
		setResourceCollection(element.getAttribute("resourceCollection"));
        // Cleared before reading so a reused object does not keep values from an earlier element.
        this.valueList.clear();
        Object valueObject = null;
        // multiple value tag processing
        for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) 
        {
            if(node instanceof Element) 
            {
                Element child = (Element) node;
                // Each nested value element is parsed by its own StatementValue and contributes
                // that object's getValue result, which may be a string, a list or a Date.
                if(child.getTagName().equals("value")) 
                {
                    StatementValue value = new StatementValue();
                    value.initializeFromDOM(child);
                    this.valueList.add(value.getValue());
                }
            }
        }
        // When there is no text, parsing ends here and only the attributes and nested values are
        // kept.
        String text = getDOMText(element);
        if (text != null)
        {
        	
            if (log.isDebugEnabled()) log.debug
		       ("initializeFromDOM",
		        "propertyType",
                propertyType);

            // propertyType came from getAttribute, so it is "" rather than null when the attribute
            // is missing, and such text is kept as a plain string.
            if (!propertyType.equals("date"))
            {
                // Appends rather than replaces, so text that sits beside nested value elements is
                // added after their values.
                addValueString(text);
                    // assume set of the valueString is sufficient for non date types
                
                if (log.isEntryExitEnabled()) log.exiting(
                    StatementValue.class.getName(), 
                    "initializeFromDOM");
                
                return;
            }

			// Create formatter; the pattern is chosen by the length of the stored text.
	    	String propertyTypeJava = getPropertyTypeJava();
	    	
	    	// Atomic date bean types keep the stored text as the single list entry without
	    	// parsing, mirroring how generateContentsToDOM writes them.
	    	if(DateBeanTypes.isAtomicDateBeanClassName(propertyTypeJava)) {
	    	    setValueString(text);

	            if (log.isEntryExitEnabled()) log.exiting(
	                StatementValue.class.getName(), 
	                "initializeFromDOM");
	            
	    	    return;
	    	}
	    	
			// Lengths that match no case below keep the formatter's default locale pattern for the
			// parse.
			SimpleDateFormat sdf = new SimpleDateFormat();
			
			if(propertyTypeJava.equals(Timestamp.class.getName()) ||
			   propertyTypeJava.equals("java.sql.Timestamp")) {
				// The text length picks among three timestamp patterns: 19 and 12 characters use
				// the two timestamp constants, and 16 characters the minutes-only pattern written
				// inline.
				if(text.length() == 19) 
					sdf.applyPattern(TIMESTAMP_PATTERN_352);
				else if(text.length() == 16)
					sdf.applyPattern("yyyy-MM-dd HH:mm");
				else if(text.length() == 12)
					sdf.applyPattern(TIMESTAMP_PATTERN_PRE352);
			}
			else if(propertyTypeJava.equals(com.ibm.websphere.personalization.ui.beanmr.Date.class.getName()) ||
			   		propertyTypeJava.equals("java.sql.Date") ||
			   		propertyTypeJava.equals("java.util.Date") ) {
				if(text.length() == 10)
					sdf.applyPattern(DATE_PATTERN_352);
				else if(text.length() == 8)
					sdf.applyPattern(DATE_PATTERN_PRE352);
			}
			else if(propertyTypeJava.equals(Time.class.getName()) ||
			   		propertyTypeJava.equals(PdmTime.class.getName()) ||
			   		propertyTypeJava.equals("java.sql.Time")) {
				if(text.length() == 8)
					sdf.applyPattern(TIME_PATTERN_352);
				else if(text.length() == 4)
					sdf.applyPattern(TIME_PATTERN_PRE352);					
			}
			else
			{
				throw new IllegalStateException("Invalid propertyTypeJava for StatementValue of propertyType Date." +
												"  PropertyTypeJava: " + propertyTypeJava);
			}
			
			// Only the parsed Date is stored in valueDate; the list keeps any nested values, and a
			// ParseException surfaces wrapped in an unchecked RuntimeException.
			try {
				valueDate = sdf.parse(text);
			} catch (ParseException e) {
				throw new RuntimeException (e);
			}
        }
        
        if (log.isEntryExitEnabled()) log.exiting(
            StatementValue.class.getName(), 
            "initializeFromDOM");
	}

	/**
	 * @return Returns <code>true</code> if this statement links to a Pzn bean property.
	 * @see com.ibm.websphere.personalization.ui.rules.model.IAttributeStatement#isBeanPropertyValid()
	 */
	public boolean isBeanPropertyValid() 
	{
        if (log.isEntryExitEnabled()) log.entering(
            StatementValue.class.getName(), 
            "isBeanPropertyValid");
	    
		// Both names must be non-null and non-empty; beanName "Loan" with propertyName "" is not a
		// reference, so generateContentsToDOM takes the fixed-value path.
		boolean beanValid = (getBeanName() != null && !"".equals(getBeanName()) && getPropertyName() != null && !"".equals(getPropertyName()));
        
        if (log.isEntryExitEnabled()) log.exiting(
            StatementValue.class.getName(), 
            "isBeanPropertyValid",
            new Boolean(beanValid));
	     
		return beanValid;
	}

	/**
	 * Always true; with getCurrentInstance and setCurrentInstance, a value statement reports
	 * itself as current whatever is passed in.
	 */
	public boolean isCurrentInstance() {
	    return true;
	}
	/**
	 * @return Returns <code>true</code> if the object has valid data.
	 * @see com.ibm.websphere.personalization.ui.rules.model.IAttributeStatement#isValid()
	 */
	public boolean isValid() 
	{
        if (log.isEntryExitEnabled()) log.entering(
            StatementValue.class.getName(), 
            "isValid");
        
		// Valid when any of three holds: a bean reference; a list whose first entry is not ""; or
		// propertyType "date" with a non-empty propertyTypeJava. Since && binds tighter than ||, a
		// date statement is valid from its types alone, even when valueDate is null.
		boolean valid = ((getBeanName() != null && !"".equals(getBeanName()) && getPropertyName() != null && !"".equals(getPropertyName())) ||
		     			 (this.valueList.size() > 0 && !"".equals(getValueString()) || 
		     			  "date".equals(getPropertyType()) &&
		     			  getPropertyTypeJava() != null && !"".equals(getPropertyTypeJava())));

        if (log.isEntryExitEnabled()) log.exiting(
            StatementValue.class.getName(), 
            "isValid",
            new Boolean (valid));
                
		return valid;
	}

	/**
	 * @see com.ibm.websphere.personalization.ui.rules.model.IAttributeStatement#reset()
	 */
	public void reset() 
	{
         if (log.isEntryExitEnabled()) log.entering(
             StatementValue.class.getName(),
             "reset");

         // Returns to an empty fixed-value statement: propertyType "fixed" keeps the date paths
         // off, valueDate becomes the current time rather than null, and _evaluationPropertyType
         // is left unchanged.
         setBeanName("");
		 setPropertyName("");
		 setPropertyType("fixed");
		 setPropertyTypeJava("");
		 this.valueList.clear();
		 setPznContextId("");
		 setResourceCollection("");
		 setValueDate(Calendar.getInstance().getTime());	 
		 localizedBooleanString = false;
	}

	 /**
		Set the value of the Rule StatementValue object.
		@param value Represents the value of the property attribute; this may be a Date, Boolean, array,
		       Collection or any other object, which is stored as its string form.
	 */
	public void setValue(Object value)
	{
         if (log.isEntryExitEnabled()) log.entering(
             StatementValue.class.getName(),
             "setValue",
             value + " " +
             (value != null ? 
              value.getClass() :
              null));
                        
        // Dates go to valueDate only and leave valueList as it was.
        if (value instanceof java.util.Date)
        {
            this.setValueDate((Date) value);
            setLocalizedBooleanString(false);
        } 
        else if (value instanceof Boolean) {
            // Booleans become the string "true" or "false" and set localizedBooleanString, the
            // only path that sets it to true.
            if (value.equals(Boolean.TRUE)) {
                setValueString("true");
            } else {
                setValueString("false");
            }
            setLocalizedBooleanString(true);
        } else if(value instanceof Object[]) {
            // Arrays and Collections replace the list with their elements as given, without
            // toString, and leave localizedBooleanString unchanged.
            Object[] values = (Object[]) value;
            this.valueList.clear();
            for(int i = 0; i < values.length; i++) {
                this.valueList.add(values[i]);
            }
        } else if(value instanceof String[]) {
            String[] values = (String[]) value;
            this.valueList.clear();
            for(int i = 0; i < values.length; i++) {
                this.valueList.add(values[i]);
            }
        } else if(value instanceof Collection) {
            this.valueList.clear();
            this.valueList.addAll((Collection) value);
        } else if (value != null) {
            // Any other object is stored as its toString() form as the only list entry, e.g.
            // setValue(Integer.valueOf(5)) stores "5".
            setValueString(value.toString());
            setLocalizedBooleanString(false);
        } else {
            // null clears the list but leaves valueDate as it was.
            this.valueList.clear();
        }
        if (log.isEntryExitEnabled()) log.exiting(
            StatementValue.class.getName(), 
            "setValue");             
	}

	public String getBeanName()
	{
		return beanName;
	}

	public String getCurrentInstance() {
	    return "true"; 
	}

	public boolean getLocalizedBooleanString() {
	    return this.localizedBooleanString;
	}
	
	public String getPropertyName()
	{
		return propertyName;
	}

	public String getPropertyType()
	{
        if (log.isEntryExitEnabled())
        {
            log.entering(
                StatementValue.class.getName(),
                "getPropertyType");
                
            log.exiting(
                StatementValue.class.getName(),
                "getPropertyType",
                this.propertyType);             
        }
        
		return this.propertyType;
	}
	
	public String getPropertyTypeJava()
	{
		// An empty class name reads as null, so generateContentsToDOM and toString treat "" and
		// null alike.
		if(this._propertyTypeJava != null && this._propertyTypeJava.length() == 0)
			return null;
		return this._propertyTypeJava;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.websphere.personalization.ui.rules.model.ICollectionValue#getEvaluationPropertyType()
	 */
	public String getEvaluationPropertyType () {
		// Falls back to the declared Java type until an override is set.
		if(this._evaluationPropertyType == null)
			return getPropertyTypeJava();
		return this._evaluationPropertyType;
	}
	
	public void setEvaluationPropertyType (String classname) {
		// An empty name clears the override, so getEvaluationPropertyType falls back to
		// getPropertyTypeJava again.
		if(classname.length() == 0)
			this._evaluationPropertyType = null;
		else
			this._evaluationPropertyType = classname;
	}
	
	public String getPznContextId()
	{
		return pznContextId;
	}

	public String getResourceCollection()
	{
		return resourceCollection;
	}

	private Date getValueDate() {
        if (log.isEntryExitEnabled()) 
        {
            log.entering(
                StatementValue.class.getName(),
                "getValueDate");
            log.exiting(
                StatementValue.class.getName(),
                "getValueDate",
                this.valueDate);
        }

        return this.valueDate;
	}
	
	private String getValueString()
	{
        if (log.isEntryExitEnabled()) 
        {
            log.entering(
                StatementValue.class.getName(),
                "getValueString");
            log.exiting(
                StatementValue.class.getName(),
                "getValueString",
                getValueListString());
        }

        // Only the first entry is seen, so ["a","b"] gives "a"; an empty list gives "".
        if (this.valueList.size() > 0)
        {
            return this.valueList.get(0).toString();
        }
        else
        {
            return "";
        }
	}
		
	public void setBeanName(String beanName)
	{
		this.beanName = beanName;
	}

	public void setCurrentInstance(boolean currentInstance) {
	    // ignored: a value statement is always current
	}

	public void setLocalizedBooleanString(boolean localizedBooleanString) {
	    this.localizedBooleanString = localizedBooleanString;
	}
	
	public void setPropertyName(String propertyName)
	{
		this.propertyName = propertyName;
	}

	public void setPropertyType(String propertyType)
	{
		this.propertyType = propertyType;
	}
	
	public void setPropertyTypeJava(String propertyTypeJava)
	{
		this._propertyTypeJava = propertyTypeJava;
	}
	
	public void setPznContextId(String pznContextId)
	{
		this.pznContextId = pznContextId;
	}
	
	public void setResourceCollection(String resourceCollection)
	{
		this.resourceCollection = resourceCollection;
	}
	
	/**
	 * Called by setValue and reset; initializeFromDOM assigns valueDate directly after parsing.
	 */
	private void setValueDate(Date valueDate) {
        if (log.isEntryExitEnabled()) 
        {
            log.entering(
                StatementValue.class.getName(),
                "setValueDate",
                valueDate);
        }

	    this.valueDate = valueDate;
	    
        if (log.isEntryExitEnabled()) 
        {
            log.exiting(
                StatementValue.class.getName(),
                "setValueDate");
        }
	}
	
	/**
	 * Replaces the whole list with one entry, unlike addValueString, which appends.
	 */
	private void setValueString(String value)
	{
	    this.valueList.clear();
	    this.valueList.add(value);
	}

    private void addValueString(String value)
    {
        this.valueList.add(value);
    }

	public String getValueListString() 
	{
	    StringBuffer sb = new StringBuffer();
	    // Joins entries with commas and no spaces, e.g. ["a","b","c"] gives "a,b,c"; an empty list
	    // gives "".
	    for(int i = 0; i < this.valueList.size(); i++) {
	        sb.append(this.valueList.get(i).toString());
	        if(i + 1 < this.valueList.size()) {
	            sb.append(",");
	        }
	    }
	    return sb.toString();
	}
    
    /**
     * The summary omits beanName and shows the Java type through getPropertyTypeJava, so an empty
     * type prints as null.
     */
    public String toString ()
    {
        StringBuffer sb = new StringBuffer ();
        sb.append("[StatementValue@");
        sb.append(hashCode());
        sb.append(" value=");
        sb.append(getValueListString());
        sb.append(" propertyName=");
        sb.append(propertyName);
        sb.append(" propertyType=");
        sb.append(propertyType);
        sb.append(" propertyTypeJava=");
        sb.append(getPropertyTypeJava());
        sb.append(" pznContextId=");
        sb.append(pznContextId);
        sb.append(" resourceCollection=");
        sb.append(resourceCollection);
        sb.append(" localizedBooleanString=");
        sb.append(localizedBooleanString);
        sb.append(" valueDate=");
        sb.append(valueDate);
        sb.append("]");
        return sb.toString();
    }

	/* (non-Javadoc)
	 * @see com.ibm.websphere.personalization.ui.rules.model.IExpression#getFirstAtomicSubExpression()
	 */
	public IExpression getFirstAtomicSubExpression() {
		// A single value has no sub-expressions, so it is its own first atomic sub-expression.
		return this;
	}
}
