/*
 * Models one value operand of a rule statement and converts it to and from a DOM element. A value
 * is either a bean property reference (bean name and property name, plus optional type, context id
 * and resource collection) or a literal. generateContentsToDOM writes a reference as attributes
 * and a literal as element text. initializeFromDOM reads both forms back, parsing date literals
 * into valueDate by the Java type name and the text length. getValue picks between valueString and
 * valueDate from propertyType and the Java type; setValue, reset and the setters fill the fields,
 * and hasData, isValid and isBeanPropertyValid test them.
 */
package com.ibm.websphere.personalization.ui.rules.model;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.ui.beanmr.DateBeanTypes;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.w3c.dom.Element;

public class StatementValue extends RuleArtifact implements IAttributeStatement {
	private static final String COPYRIGHT = 
	"Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM "
	+ "Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - "
	+ "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM "
	+ "Corp.";
	
	/**
	 * Used for entry/exit and debug tracing in most methods; each call is guarded so argument
	 * arrays and strings are only built when that level is enabled.
	 */
	private static final Logger log=LogFactory.getLog(StatementValue.class);
	
	
	/**
	 * Holds the literal when propertyType is "date" and the Java type is not an atomic date bean
	 * class; reset sets it to the current time, so it is non-null after reset.
	 */
	private Date valueDate;
	
	
	protected String beanName;
	
	protected String propertyName;
	
	/**
	 * e.g. "fixed" or "date"
	 */
	private String propertyType;
	
	
	/**
	 * Fully qualified Java type name of the value. It may hold "" (initializeFromDOM stores "" for
	 * a missing attribute), which getPropertyTypeJava reports as null while hasData reads this
	 * field directly and treats "" as absent.
	 */
	protected String _propertyTypeJava;
	
	protected String pznContextId;

	protected String resourceCollection;
	
	/**
	 * Literal text for non-date values and for atomic date bean values, which keep their own
	 * string form; Boolean values are stored as "true" or "false".
	 */
	private String valueString;
	
	
	/**
	 * Set when the value was given as a Boolean.
	 */
	protected boolean localizedBooleanString;
	
	/**
	 * Null means getEvaluationPropertyType falls back to getPropertyTypeJava; the setter turns ""
	 * into null.
	 */
	private String _evaluationPropertyType;
	
	
	/**
	 * Class object whose name is passed to the logger in entry/exit traces; it is loaded once by
	 * the static block below through class$.
	 */
	static Class statementValueClass;
	static {
        if (statementValueClass == null) {
            statementValueClass = class$("com.ibm.websphere.personalization.ui.rules.model.StatementValue");
        }
    }		
	

	/**
	 * Returns true as soon as any one of seven string fields is non-null and non-empty, a weaker
	 * test than isValid. valueDate and localizedBooleanString are not looked at. Example: after
	 * reset, propertyType is "fixed", so hasData returns true even though every other field is "".
	 */
	public boolean hasData()
	{
  	if ( log.isEntryExitEnabled() ) { log.entering( statementValueClass.getName(), "hasData"); }

  	if (log.isDebugEnabled() )
  	{
	    log.debug("hasData", "beanName, propertyName, propertyType, propertyTypeJava, pznContextId, resourceCollection, valueString",
					new Object[] { beanName, propertyName, propertyType, _propertyTypeJava, pznContextId, resourceCollection, valueString });
  	}

    boolean hasData = false;
    
    boolean hasBeanName = (beanName != null && beanName.length() != 0);
    boolean hasPropertyName = (propertyName != null && propertyName.length() != 0);
    boolean hasPropertyType = (propertyType != null && propertyType.length() != 0);
    boolean hasPropertyTypeJava = (_propertyTypeJava != null && _propertyTypeJava.length() != 0);
    boolean hasContextId = (pznContextId != null && pznContextId.length() != 0);
    boolean hasResourceCollection = (resourceCollection != null && resourceCollection.length() != 0);
    boolean hasValue = (valueString != null && valueString.length() != 0);

    hasData = ( hasBeanName 
    						|| hasPropertyName 
    						|| hasPropertyType
    						|| hasPropertyTypeJava
    						|| hasContextId
    						|| hasResourceCollection
    						|| hasValue
    					);
    								
    
    if ( log.isEntryExitEnabled() ) { log.exiting( statementValueClass.getName(), "hasData", new Boolean(hasData)); }

    return hasData;

	}
	
	
	/**
	 * Chooses the output form only through isBeanPropertyValid, so a value with a bean name but an
	 * empty property name is written as literal text and its bean name is dropped.
	 */
	public void generateContentsToDOM(Element element) {
		if ( log.isEntryExitEnabled() ) { log.entering(statementValueClass.getName(), "generateContentsToDOM", element); }
		if ( log.isDebugEnabled() ) { log.debug("generateContentsToDOM", "this", this); }

		// A valid bean reference is stored as attributes instead of element text.
		if ( ! isBeanPropertyValid() )
		{
			String text = null;
				
			// Read through the getter so a stored "" becomes null before the type comparisons
			// below.
			String propertyTypeJava = getPropertyTypeJava();
			
			if ( log.isDebugEnabled() ) { log.debug("generateContentsToDOM", "propertyType", propertyType); }
			
			// Timestamp, Date and Time are tested in that order. They must use the same patterns
			// that initializeFromDOM parses, or saved values will not read back. A JDK date class
			// name selects this branch only when no string value is held.
			if ( 
					"date".equals(propertyType)
				|| ( (valueString == null || valueString.length() == 0)
				&& ( "java.sql.Timestamp".equals(propertyTypeJava)
				|| "java.sql.Time".equals(propertyTypeJava)
				|| "java.sql.Date".equals(propertyTypeJava)
				|| "java.util.Date".equals(propertyTypeJava) ) )
			)
			{
				// A new formatter per call; the pattern applied in the chosen branch decides the
				// text layout, and each pattern must match one that initializeFromDOM selects for
				// the same type.
				SimpleDateFormat dateFormat = new SimpleDateFormat();
				if
				(
						propertyTypeJava.equals(com.ibm.websphere.personalization.ui.beanmr.Timestamp.class.getName())
					|| propertyTypeJava.equals("java.sql.Timestamp")
				)
				{
					dateFormat.applyPattern(TIMESTAMP_PATTERN_352);
					text = dateFormat.format(getValueDate());
				}
				else if
				(
						propertyTypeJava.equals(com.ibm.websphere.personalization.ui.beanmr.Date.class.getName())
					|| propertyTypeJava.equals("java.sql.Date")
					|| propertyTypeJava.equals("java.util.Date")
				)
				{
					dateFormat.applyPattern(DATE_PATTERN_352);
					text = dateFormat.format(getValueDate());
				}
				else if
				(
						propertyTypeJava.equals(com.ibm.websphere.personalization.ui.beanmr.Time.class.getName())
					|| propertyTypeJava.equals("java.sql.Time")
				)
				{
					dateFormat.applyPattern(TIME_PATTERN_352);
					text = dateFormat.format(getValueDate());
				}
				else if ( ! DateBeanTypes.isAtomicDateBeanClassName( propertyTypeJava) ) 
				{
					throw new java.lang.IllegalStateException
					(
						"unrecognized propertyTypeJava for statement value of type Date." 
						+ "  propertyTypeJava: " + propertyTypeJava
					);
				}
				else	// DateBean case, the value string is used as is
				{
					text = this.getValueString();
				}
				
				// Both type attributes are written for dates so initializeFromDOM can pick the
				// same parsing pattern; without propertyType "date" the text would be read back as
				// a plain string.
				if ( getPropertyType() != null ) { element.setAttribute( "propertyType", getPropertyType() ); }
				if( getPropertyTypeJava() != null ) {  element.setAttribute( "propertyTypeJava", getPropertyTypeJava() ); }
			}
			else if ( (Boolean.class.getName()).equals(propertyTypeJava) )
			{
				// Only the Java type is stored for Boolean values; on reading back, the text goes
				// to valueString because propertyType is not "date".
				if (getPropertyTypeJava() != null) { element.setAttribute("propertyTypeJava", getPropertyTypeJava() ); }
				text = this.getValueString();
			}
			else
			{
				// all other cases handled when using a fixed value
				text = this.getValueString();
			}
			
			// text is null when valueString is null, in which case the element gets no text at
			// all.
			if ( text != null )
			{
				addDOMText( element, text);
			}
		}
		else
		{
			// Each attribute is written only when non-null, so "" values from initializeFromDOM or
			// reset are still written as empty attributes, except propertyTypeJava, whose getter
			// turns "" into null.
			if ( getBeanName() != null )
			{
				element.setAttribute( "beanName", getBeanName() );
			}
			if ( getPropertyName() != null )
			{
				element.setAttribute( "propertyName", getPropertyName() );
			}
			if ( getPropertyType() != null )
			{
				element.setAttribute( "propertyType", getPropertyType() );
			}
			if ( getPropertyTypeJava() != null )
			{
				element.setAttribute( "propertyTypeJava", getPropertyTypeJava() );
			}
			if ( getPznContextId() != null )
			{
				element.setAttribute( "pznContextId", getPznContextId() );
			}
			if ( getResourceCollection() != null ) {
				element.setAttribute( "resourceCollection", getResourceCollection() );
			}
		}

		if ( log.isDebugEnabled() ) { log.debug("generateContentsToDOM", "element", element); }
		
		if ( log.isEntryExitEnabled() ) { log.exiting(statementValueClass.getName(), "generateContentsToDOM" ); }
	}

	public String getDefaultTagName() {
		return "value";
	}

	/**
	 * Returns the value for this StatementValue.  The value is either a string or
	 * a date.  Code that sets a value should therefore be careful to use the correct
	 * value type.
	 */
	public Object getValue() {
		if ( log.isEntryExitEnabled() ) { log.entering(statementValueClass.getName(), "getValue"); }
		
		Object value;
		
		// A Date is returned only when the property type is "date" and the
		// property type java is not an atomic date bean class.
		String propertyType = getPropertyType();
		String propertyTypeJava = getPropertyTypeJava();
		// Example: propertyType "date" with "java.sql.Date" returns valueDate; "date" with an
		// atomic date bean class name returns valueString; "fixed" returns valueString even when
		// valueDate is set, as it is after reset.
		if (    "date".equals(propertyType)
				 && !DateBeanTypes.isAtomicDateBeanClassName(propertyTypeJava)
				)
		{
			value = getValueDate();
		}
		else
		{
			value = getValueString();
		}
		
		
		if ( log.isEntryExitEnabled() ) { log.exiting(statementValueClass.getName(), "getValue", value ); }
		return value;
	}
	
	
	public void initializeFromDOM( Element element )
	{
		if ( log.isEntryExitEnabled() ) { log.entering( statementValueClass.getName(), "initializeFromDOM", element ); }

		// Merges adjacent text nodes so the whole text is read as one string below.
		element.normalize();

		if (log.isDebugEnabled()) {
			log.debug("initializeFromDOM", "element.getAttribute(PROPERTY_TYPE_JAVA)", element.getAttribute("propertyTypeJava") );
		}


		// Every attribute is read unconditionally; DOM getAttribute yields "" for a missing
		// attribute, so these fields become empty strings, which isBeanPropertyValid and hasData
		// treat as absent.
		this.setBeanName( element.getAttribute( "beanName" ) );

		this.setPropertyName( element.getAttribute( "propertyName" ) );
		
		this.setPropertyType( element.getAttribute( "propertyType" ) );
		
		this.setPropertyTypeJava( element.getAttribute( "propertyTypeJava" ) );
		
		this.setPznContextId( element.getAttribute( "pznContextId" ) );
		
		this.setResourceCollection( element.getAttribute( "resourceCollection" ) );
		
		// When the element has no text, valueString and valueDate keep whatever values they held
		// before this call.
		String tempStr = getDOMText( element );

		if ( null != tempStr )
		{
	 		/*
	 		 * Convert string date values to Date
	 		 */
			if (log.isDebugEnabled()) {
				log.debug("initializeFromDOM", "propertyType", propertyType );
			}
			if (propertyType.equals("date") )
			{
				String propertyTypeJava = getPropertyTypeJava();
				// Atomic date bean text is kept as a string, matching generateContentsToDOM, which
				// writes getValueString for these types; the early return skips date parsing.
				if (DateBeanTypes.isAtomicDateBeanClassName(propertyTypeJava))
				{
					setValueString(tempStr);
					if (log.isEntryExitEnabled()) { log.exiting(statementValueClass.getName(), "initializeFromDOM"); }
					return;
				}
				
				SimpleDateFormat dateFormat = new SimpleDateFormat();
				
				if(
						propertyTypeJava.equals(com.ibm.websphere.personalization.ui.beanmr.Timestamp.class.getName())
					|| propertyTypeJava.equals("java.sql.Timestamp")
				)
				{
					// The text length selects the pattern. Example: 16 characters fits "yyyy-MM-dd
					// HH:mm" (4+1+2+1+2+1+2+1+2). Text of any other length keeps the formatter's
					// default pattern.
					if ( tempStr.length() == 19  )
					{
						dateFormat.applyPattern( TIMESTAMP_PATTERN_352 );
					}
					else if ( tempStr.length() == 16  )
					{
						dateFormat.applyPattern( "yyyy-MM-dd HH:mm" );							
					}
					else if ( tempStr.length() == 12 )
					{
						dateFormat.applyPattern( TIMESTAMP_PATTERN_PRE352 );
					}
				}
				else if(
						propertyTypeJava.equals(com.ibm.websphere.personalization.ui.beanmr.Date.class.getName())
					|| propertyTypeJava.equals("java.sql.Date")
					|| propertyTypeJava.equals("java.util.Date")
				)
				{
					// Two text lengths are accepted, 10 and 8, each mapped to its own date pattern
					// constant.
					if ( tempStr.length() == 10 )
					{
						dateFormat.applyPattern(DATE_PATTERN_352);
					}
					// legacy format
					else if ( tempStr.length() == 8 )
					{
						dateFormat.applyPattern(DATE_PATTERN_PRE352);
					}
				}
				else if(
						propertyTypeJava.equals(com.ibm.websphere.personalization.ui.beanmr.Time.class.getName())
					|| propertyTypeJava.equals("java.sql.Time")
				)
				{
					// Two text lengths are accepted, 8 and 4, each mapped to its own time pattern
					// constant.
					if ( tempStr.length() == 8 )
					{
						dateFormat.applyPattern(TIME_PATTERN_352);
					}
					// legacy format
					else if ( tempStr.length() == 4 )
					{
						dateFormat.applyPattern(TIME_PATTERN_PRE352);
					}
				}
				else
				{
					// Reached for propertyType "date" with a Java type that is neither a known
					// date, time or timestamp class nor an atomic date bean class.
					throw new java.lang.IllegalStateException
					(
							"Invalid propertyTypeJava for StatementValue of propertyType Date."
							+ "  PropertyTypeJava: " + propertyTypeJava
					);
				}
				
				// The parse result replaces valueDate only on success; a ParseException is
				// rethrown as an unchecked RuntimeException and valueDate keeps its previous
				// value.
				try {
					/*
					 * Set the value date of this statement value to a date parsed from
					 * the temp string
					 */
					valueDate = dateFormat.parse(tempStr);
	
				} catch (ParseException parseException) {
					throw new RuntimeException( parseException );
				}
			}
			else
			{
				// Non-date text is stored unchanged; valueDate is left as it was.
				this.setValueString(tempStr);
			}
		}
		
		if (log.isEntryExitEnabled()) { log.exiting(statementValueClass.getName(), "initializeFromDOM" ); }

	}
	
	/**
	 * Determines if the bean name and property name fields are valid.  
	 * 
	 * return  true if the bean name and property name fields are present and not blank.
	 * 
	 */
	public boolean isBeanPropertyValid()
	{
  		if ( log.isEntryExitEnabled() ) { log.entering( statementValueClass.getName(), "isBeanPropertyValid"); }
  			
  		// Both names must be non-null and non-empty; generateContentsToDOM uses this to choose
  		// attribute output, and it is the first alternative of isValid.
  		boolean isValid = (getBeanName() != null)
  							&& (!"".equals(getBeanName()))
  							&& (getPropertyName() != null)
  							&& (!"".equals(getPropertyName()));

  		if ( log.isEntryExitEnabled() ) { log.exiting( statementValueClass.getName(), "isBeanPropertyValid", new Boolean(isValid) ); }
	  	return isValid;
	}
	  
	public boolean isCurrentInstance() {
		return true;
	}

	/**
	 * Valid when any of three alternatives holds. Example: after reset and setValue(new Date()),
	 * the names and valueString are "" and propertyType is still "fixed", so isValid is false
	 * until propertyType is "date" and a Java type is set.
	 */
	public boolean isValid() {
		if ( log.isEntryExitEnabled() ) { log.entering( statementValueClass.getName(), "isValid"); }

		// a date type value with a property type java is also valid
		boolean isValid = (
												(getBeanName() != null)
												&&	(! "".equals( getBeanName() ))
												&& (getPropertyName() != null)
												&&	( !"".equals( getPropertyName() ))
											)
												|| 
												(
												     getValueString() != null
												&&	 !"".equals( getValueString() )
												)
												||
												(
												     "date".equals( getPropertyType())
												&&  getPropertyTypeJava() != null
												&&  ! "".equals(getPropertyTypeJava())
												);
		
		if ( log.isEntryExitEnabled() ) { log.exiting( statementValueClass.getName(), "isValid", new Boolean(isValid)); }
		return isValid;
	}

	/**
	 * Restores defaults: every string field is "" except propertyType, which becomes "fixed", and
	 * valueDate becomes the current time. _evaluationPropertyType is not cleared.
	 */
	public void reset() {
		if ( log.isEntryExitEnabled() ) { log.entering(statementValueClass.getName(), "reset"); }
		
  	setBeanName( "");
  	setPropertyName( "");
  	
		setPropertyType( "fixed" );
		setPropertyTypeJava( "");
		
  	setValueString( "");
		
		
  	setPznContextId( "");
  	
		setResourceCollection( "");
		
		setValueDate( Calendar.getInstance().getTime() );
			
		localizedBooleanString = false;
	}


	/**
	 * A Date updates only valueDate and leaves valueString untouched, so getValue returns it only
	 * when propertyType is "date". A Boolean is stored as "true" or "false" with the localized
	 * flag set; any other object is stored through toString, and a null value throws
	 * NullPointerException there.
	 */
	public void setValue(Object value) {
		if ( log.isEntryExitEnabled() ) { log.entering(statementValueClass.getName(), "setValue", value); }
		
		if (value instanceof Date) {
			setValueDate((Date) value);
			setLocalizedBooleanString(false);
		} else if ( value instanceof Boolean ) {
			if ( value.equals(Boolean.TRUE)) { 
			  	setValueString("true");
			} else { 
			  	setValueString("false");
			}
			setLocalizedBooleanString(true);
		} else {
		  	setValueString(value.toString());
			setLocalizedBooleanString(false);
		}
		if ( log.isEntryExitEnabled() ) { log.exiting(statementValueClass.getName(), "setValue" ); }
	}


  public String getBeanName()
  {
    return beanName;
  }

  /**
   * Always the string "true".
   */
  public String getCurrentInstance()
  {
  	// always the current instance (see isCurrentInstance)
    return new Boolean( true).toString();
  }

  public boolean getLocalizedBooleanString()
  {
    return localizedBooleanString;
  }

  public String getPropertyName()
  {
    return propertyName;
  }

  public String getPropertyType()
  {
    if ( log.isEntryExitEnabled() ) {
  		log.entering( statementValueClass.getName(), "getPropertyType" );
    	log.exiting( statementValueClass.getName(), "getPropertyType", propertyType  );
    }

   	return propertyType;
  }

  public String getPropertyTypeJava()
  {
  	// Empty strings are treated as null.
  	if ( _propertyTypeJava != null && _propertyTypeJava.length() == 0 ) { return null; }
  	
  	return _propertyTypeJava; 
  }
  
  /**
   * Returns the evaluation property type, or the property type java if none is set.
   */
  public String getEvaluationPropertyType()
  {
  	// Example: with _evaluationPropertyType null and a stored Java type of "", this returns null.
  	return _evaluationPropertyType == null ? getPropertyTypeJava() : _evaluationPropertyType;
  }
  
  public void setEvaluationPropertyType( String evaluationPropertyTypeString)
  {
	  // A null argument throws NullPointerException here; "" clears the evaluation type so the
	  // getter falls back to the Java type.
	  if (evaluationPropertyTypeString.length() == 0) {
	  	_evaluationPropertyType = null;
	  } else {
  	_evaluationPropertyType = evaluationPropertyTypeString;
	  }
  }

  public String getPznContextId()
  {
    return pznContextId;
  }

  public String getResourceCollection() {
    return resourceCollection;
  }

	private Date getValueDate() {
    if ( log.isEntryExitEnabled() )
    {
    	log.entering( statementValueClass.getName(), "getValueDate" );
    	log.exiting( statementValueClass.getName(), "getValueDate", valueDate  );
    }
    	
		return valueDate;
	}
	
  private String getValueString() {
    if ( log.isEntryExitEnabled() )
    {
      log.entering( statementValueClass.getName(), "getValueString" );
      log.exiting( statementValueClass.getName(), "getValueString", valueString  );
    }
      
    return valueString;
  } 

  public void setBeanName( String beanName)
  {
  	this.beanName = beanName;
  } 

  public void setCurrentInstance( boolean b)
  {
  	// do nothing, it's always true
  } 

  public void setLocalizedBooleanString( boolean localizedBooleanString)
  {
    this.localizedBooleanString = localizedBooleanString;
  }
  
  public void setPropertyName( String propertyName)
  {
    this.propertyName = propertyName;
  }

  public void setPropertyType( String propertyType)
  {
    this.propertyType = propertyType;
  }	

  public void setPropertyTypeJava( String propertyTypeJava)
  {
    this._propertyTypeJava = propertyTypeJava;
  }	

  public void setPznContextId( String pznContextId)
  {
    this.pznContextId = pznContextId;
  }	

  public void setResourceCollection( String resourceCollection)
  {
    this.resourceCollection = resourceCollection;
  }

	private void setValueDate(Date valueDate) {
		if ( log.isEntryExitEnabled() ) { log.entering(statementValueClass.getName(), "setValueDate", valueDate); }
		
		this.valueDate = valueDate;

		if ( log.isEntryExitEnabled() ) { log.exiting(statementValueClass.getName(), "setValueDate" ); }
	}
  
  private void setValueString( String valueString)
  {
    this.valueString = valueString;
  }
  
  public String toString()
  {
  	// Lists valueString and valueDate side by side, whichever one getValue would return, but not
  	// beanName; the Java type goes through its getter, so "" prints as null.
  	StringBuffer sbf= new StringBuffer();
  	sbf.append("[") ;
  	sbf.append("StatementValue@").append( this.hashCode()) ;
  	
  	sbf.append(" value=").append(  valueString) ;
  	sbf.append(" propertyName=").append(  propertyName);
  	sbf.append(" propertyType=").append(  propertyType);
  	sbf.append(" propertyTypeJava=").append(  getPropertyTypeJava());
  	sbf.append(" pznContextId=").append(  pznContextId);
  	sbf.append(" resourceCollection=").append(  resourceCollection);
  	sbf.append(" localizedBooleanString=").append(  localizedBooleanString);
  	sbf.append(" valueDate=").append(  valueDate);
  	sbf.append("]");
  	
  	return sbf.toString();
  }  
  
  /**
   * With this class, this IAttributeStatement is already the firstAtomicSubExpression.
   */
  public IExpression getFirstAtomicSubExpression()
  { return this; }
  
  
  /**
   * Loads a class by name, rethrowing a missing class as NoClassDefFoundError.
   * 
   * @param className
   * @return Class
   */
	static Class class$(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// Only the message of the ClassNotFoundException is carried over, not the exception as
			// cause.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}	
  
  
}
