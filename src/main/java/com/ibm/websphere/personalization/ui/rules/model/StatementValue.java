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

import org.apache.xerces.dom.DeferredTextImpl;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * This class represents a Value of a Statement.  The value of a Statement is usually the
 * right hand side of an expression in a rule.
 * <p>
 * A value is either a reference to a bean property (beanName and propertyName), a date,
 * a single value or a list of values.  A list of values is written as nested value elements.
 * <p>
 * Each atomic value can also serve as an atomic expression.
 */
public class StatementValue extends RuleArtifact implements IAttributeStatement {

	//-------- instance variables --------
	
	private static final Logger log = LogFactory.getLog(StatementValue.class);	
	/**
	 * holds the value of a property
	 */
	private ArrayList valueList =new ArrayList();
	/**
	 * holds the value of a property if the property is of the type date
	 */
	private Date valueDate;
	/**
	 * holds the beanName of the property
	 */
	protected String beanName;
	/**
	 * holds the propertyName of the property
	 */
	protected String propertyName;
	/**
	 * holds the propertyType of the property
	 */
	private String propertyType;
	/**
	 * holds the propertyTypeJava of the property
	 */
	protected String _propertyTypeJava;
	/**
	 * holds the context id of the property
	 */
	protected String pznContextId;
	/**
	 * holds the resourceCollection id of the property
	 */
	protected String resourceCollection;
	/**
	 * whether the value was set from a Boolean.
	 */
	protected boolean localizedBooleanString;	
	/**
	 * holds the evaluation propertyTypeJava the property should be cast to
	 * during evaluation.
	 */
	private String _evaluationPropertyType;

	/**
	 * Returns whether any of the properties or values is set.
	 */
	public boolean hasData() {
		if (log.isEntryExitEnabled()) log.entering(StatementValue.class.getName(), "hasData");

		if (log.isDebugEnabled()) log.debug("hasData","beanName, propertyName, propertyType, propertyTypeJava, pznContextId, resourceCollection, valueString",
		    										new Object[]{beanName, propertyName, propertyType, _propertyTypeJava, pznContextId, resourceCollection, valueList});		
		
		// valueDate and localizedBooleanString are not looked at, so a value holding only a date
		// reports false unless some type or name is set.
		boolean rc = ((beanName            != null && beanName.length()            != 0) ||
		              (propertyName        != null && propertyName.length()        != 0) ||
					  (propertyType        != null && propertyType.length()        != 0) ||
					  (_propertyTypeJava   != null && _propertyTypeJava.length()   != 0) ||
					  (pznContextId        != null && pznContextId.length()        != 0) ||
					  (resourceCollection  != null && resourceCollection.length()  != 0) ||
					  (valueList.size()!=0));

		if (log.isEntryExitEnabled()) log.exiting(StatementValue.class.getName(), "hasData", new Boolean(rc));
		return rc;
	}

	/**
	 *  This method creates all the necessary attribute properties of element.
	 *  A bean property reference is written as attributes, any other value is
	 *  written as a text node or, for a list of values, as nested value elements.
	 */
	public void generateContentsToDOM(Element element) {	
		if (log.isEntryExitEnabled()) log.entering(StatementValue.class.getName(), 
												   "generateContentsToDOM", element);		
		if (log.isDebugEnabled()) log.debug("generateContentsToDOM", "this", this);
			// Bean references take precedence: when both beanName and propertyName are non-empty,
			// only attributes are written, and valueList and valueDate are not written at all.
			if(!isBeanPropertyValid()) {
			String tmpValueString = null;
			String typeJava = getPropertyTypeJava();
			if (log.isDebugEnabled()) log.debug("generateContentsToDOM", "propertyType", propertyType);
			// Dates are written with the same pattern constants that initializeFromDOM reads back
			// by text length, so a written value parses again on load. A JDK date class name
			// selects this branch only when no string value is held.
			if("date".equals(propertyType) ||
			   (valueList.isEmpty() &&
			   ("java.sql.Timestamp".equals(typeJava) ||
			   "java.sql.Time".equals(typeJava) ||
			   "java.sql.Date".equals(typeJava) ||
			   "java.util.Date".equals(typeJava)))) {

				SimpleDateFormat fmt = new SimpleDateFormat();
				if(typeJava.equals(Timestamp.class.getName()) || typeJava.equals("java.sql.Timestamp")){
					fmt.applyPattern(TIMESTAMP_PATTERN_352);
					tmpValueString = fmt.format(getValueDate());
				}else if(typeJava.equals(com.ibm.websphere.personalization.ui.beanmr.Date.class.getName()) || typeJava.equals("java.sql.Date") || typeJava.equals("java.util.Date")){
					fmt.applyPattern(DATE_PATTERN_352);
					tmpValueString = fmt.format(getValueDate());
				}else if(typeJava.equals(Time.class.getName()) || typeJava.equals(PdmTime.class.getName()) || typeJava.equals("java.sql.Time")){
					fmt.applyPattern(TIME_PATTERN_352);
					tmpValueString = fmt.format(getValueDate());
				} else if (DateBeanTypes.isAtomicDateBeanClassName(typeJava)) {
					tmpValueString = getValueString();		
				} else {
					throw new IllegalStateException("unrecognized propertyTypeJava for statement value of type Date.  propertyTypeJava: " + typeJava);
				}
				if (getPropertyType() != null) {
					element.setAttribute("propertyType", getPropertyType());
				}
				if (getPropertyTypeJava() != null) {
					element.setAttribute("propertyTypeJava", getPropertyTypeJava());
				}				
			} else if (Boolean.class.getName().equals(typeJava)){  // add propertyTypeJava for boolean type
				if (getPropertyTypeJava() != null) {
					element.setAttribute("propertyTypeJava", getPropertyTypeJava());
				}
				tmpValueString = getValueString();					
			}
			else if (valueList.size() > 1){
				for (int i = 0; i< valueList.size(); i++){
					StatementValue statVal = new StatementValue();
					statVal.setValue(valueList.get(i));
					statVal.generateToDOMParent(element);
				}
			} else {
				tmpValueString = getValueString();
			}
			// The list branch leaves this null, so an element never gets both nested values and
			// its own text.
			if (tmpValueString != null) {
				addDOMText(element, tmpValueString);
			}
		} else {
			if (getBeanName() != null) {
				element.setAttribute("beanName", getBeanName());
			}

			if (getPropertyName() != null) {
				element.setAttribute("propertyName", getPropertyName());
			}

			if (getPropertyType() != null) {
				element.setAttribute("propertyType", getPropertyType());
			}	

			if (getPropertyTypeJava() != null) {
				element.setAttribute("propertyTypeJava", getPropertyTypeJava());
			}
			
			if (getPznContextId() != null) {
				element.setAttribute("pznContextId", getPznContextId());
			}
			if (getResourceCollection() != null) {
				element.setAttribute("resourceCollection", getResourceCollection());
			}
		}
		
		if (log.isDebugEnabled()) log.debug("generateContentsToDOM", "element", element);
		if (log.isEntryExitEnabled()) log.exiting(StatementValue.class.getName(),
												  "generateContentsToDOM");		
	}

	/**
	 *  default tag name for this object.	  
	 */
	public String getDefaultTagName() {
		return "value";
	}

	/**
	 *  Retrieve the value of this Value.
	 *  In Value's case, we must pick if it should be a Date, a list or a String.
	 */
	public Object getValue() {
		if (log.isEntryExitEnabled()) log.entering(StatementValue.class.getName(), "getValue");	
		
		// Nothing set yields "" rather than null. One entry is returned as its String form. Two or
		// more return this object's own list, so changes by the caller show up here.
		Object value = "";
		// if the value is of the type date and not an atomic date bean then return the date object
		if("date".equals(getPropertyType()) && 
		   !DateBeanTypes.isAtomicDateBeanClassName(getPropertyTypeJava())) {
			value = getValueDate();
		}
		else {
			if (valueList.size()>1){
				value = valueList;
			}else if (valueList.size()>0) {
				value = valueList.get(0).toString();
			}
		}
		
		if (log.isEntryExitEnabled()) log.exiting(StatementValue.class.getName(), "getValue", value);
		
		return value;		
	}

	/**
	 *  This method initializes this object from the attributes, the nested value elements
	 *  and the text of the given DOM element.
	 *
	 * @param objectElement an element node whose content is the representation of this value
	 */
	public void initializeFromDOM( Element objectElement) {
		if (log.isEntryExitEnabled()) log.entering(StatementValue.class.getName(), 
				   													  "initializeFromDOM", objectElement);		
		
		//Normalize the element (i.e. join any adjacent text nodes)
		objectElement.normalize();
		
		String tmpStr = null;
		Element element = null;
		Node node;
		StatementValue value;

		if (log.isDebugEnabled()) log.debug("initializeFromDOM", "element.getAttribute(PROPERTY_TYPE_JAVA)", 
				 							objectElement.getAttribute("propertyTypeJava"));
				
		// DOM getAttribute returns "" for an absent attribute, so these fields become empty
		// strings rather than null. The rest of the class treats "" and null alike.
		setBeanName(objectElement.getAttribute("beanName"));
		setPropertyName(objectElement.getAttribute("propertyName"));
		setPropertyType(objectElement.getAttribute("propertyType"));
		setPropertyTypeJava(objectElement.getAttribute("propertyTypeJava"));
		setPznContextId(objectElement.getAttribute("pznContextId"));
		setResourceCollection(objectElement.getAttribute("resourceCollection"));
		// Clearing first keeps a repeated load from adding to earlier entries. valueDate is not
		// reset here.
		valueList.clear();
		
		node = null;
		node = objectElement.getFirstChild();
		DeferredTextImpl theText=null;
		while (node != null) {
			if (node instanceof Element) {
				element=(Element)node;
				if (element.getTagName().equals("value")) {
					value = new StatementValue();
					value.initializeFromDOM(element);
					// Only the nested element's getValue result is kept. A nested date arrives as
					// a Date and a nested list as a list inside this list. Nested bean attributes
					// are not kept.
					valueList.add(value.getValue());
				}
			}
			node = node.getNextSibling();
		}

		// Text is read after the nested elements, so for non-date types it is appended after any
		// nested values.
		tmpStr = getDOMText(objectElement);
		if(null != tmpStr) {
			if (log.isDebugEnabled()) log.debug("initializeFromDOM", "propertyType", propertyType);
			if (!propertyType.equals("date")) {
				addValueString(tmpStr);
				if (log.isEntryExitEnabled()) log.exiting(StatementValue.class.getName(),
														  "initializeFromDOM");		
				return;
			}
			
			// Only date types get past this point. From here the text goes to valueDate or, for
			// atomic date beans, replaces the list.
			String typeJava = getPropertyTypeJava();
			if (DateBeanTypes.isAtomicDateBeanClassName(typeJava)) {
				setValueString(tmpStr);
				if (log.isEntryExitEnabled()) log.exiting(StatementValue.class.getName(),
														  "initializeFromDOM");		
				return;
				
			}
			
			// the date pattern is chosen by the length of the text
			SimpleDateFormat fmt  = new SimpleDateFormat();
			// The text length picks the pattern. Timestamps accept 19, 16 or 12 characters, and 16
			// characters matches "yyyy-MM-dd HH:mm".
			if(typeJava.equals(Timestamp.class.getName()) || typeJava.equals("java.sql.Timestamp")){
				if(tmpStr.length()==19) {
					fmt.applyPattern(TIMESTAMP_PATTERN_352);	
				} else if(tmpStr.length()==16) {
					fmt.applyPattern("yyyy-MM-dd HH:mm");	
				} else if(tmpStr.length()==12) {
					fmt.applyPattern(TIMESTAMP_PATTERN_PRE352);	
				}
			}
			else if(typeJava.equals(com.ibm.websphere.personalization.ui.beanmr.Date.class.getName()) || typeJava.equals("java.sql.Date") || typeJava.equals("java.util.Date")) {
				if(tmpStr.length()==10) {
					fmt.applyPattern(DATE_PATTERN_352);	
				} else if(tmpStr.length()==8) {
					fmt.applyPattern(DATE_PATTERN_PRE352);	
				}
			}
			else if(typeJava.equals(Time.class.getName()) || typeJava.equals(PdmTime.class.getName()) || typeJava.equals("java.sql.Time")){
				if(tmpStr.length()==8) {
					fmt.applyPattern(TIME_PATTERN_352); 
				} else if(tmpStr.length()==4) {
					fmt.applyPattern(TIME_PATTERN_PRE352); 
				}
			}
			else {
				throw new IllegalStateException("Invalid propertyTypeJava for StatementValue of propertyType Date.  PropertyTypeJava: " + typeJava);
			}
			try {
				valueDate = fmt.parse(tmpStr);
			} catch(ParseException e) {
				// The wrapping is unchecked because this method declares no exception, so
				// malformed date text aborts the whole load.
				throw new RuntimeException(e);
			}						
		}

		if (log.isEntryExitEnabled()) log.exiting(StatementValue.class.getName(),
												  "initializeFromDOM");		
	}

	/**
	 *  This method returns a boolean indicating if both the bean name and the
	 *  property name are set.
	 */
	public boolean isBeanPropertyValid() {
		if (log.isEntryExitEnabled()) log.entering(StatementValue.class.getName(), "isBeanPropertyValid");
		
		boolean rc = getBeanName()     != null && !"".equals(getBeanName()) &&
					 getPropertyName() != null && !"".equals(getPropertyName());
		
		if (log.isEntryExitEnabled()) log.exiting(StatementValue.class.getName(), "isBeanPropertyValid", new Boolean(rc));
		return rc;
	}

	/**
	 *  Always true.
	 */
	public boolean isCurrentInstance() {
		return true;
	}

	/**
	 * A Value is valid when it has a beanName and PropertyName, when it has a valueString,
	 * or when it is a date with a propertyTypeJava.
	 */
	public boolean isValid() {
		if (log.isEntryExitEnabled()) log.entering(StatementValue.class.getName(), "isValid");
		
		// Only the first list entry is checked, so a list starting with "" counts as having no
		// value. A date type counts as valid without a date.
		boolean rc = (getBeanName() != null && !"".equals(getBeanName()) &&
					  getPropertyName() != null && !"".equals(getPropertyName())) ||
					 (valueList.size() > 0 && !"".equals(getValueString())) ||
					 ("date".equals(getPropertyType()) && getPropertyTypeJava() != null && !"".equals(getPropertyTypeJava()));
		
		if (log.isEntryExitEnabled()) log.exiting(StatementValue.class.getName(), "isValid", new Boolean(rc));
		return rc;
	}

	/**
	 *  reset
	 */
	public void reset() {
		if (log.isEntryExitEnabled()) log.entering(StatementValue.class.getName(), "reset");		
		setBeanName("");
		setPropertyName("");
		// After reset, propertyType is "fixed", so hasData returns true. The date defaults to the
		// current time.
		setPropertyType("fixed");
		setPropertyTypeJava("");
		valueList.clear();
		setPznContextId("");
		setResourceCollection("");
		setValueDate(Calendar.getInstance().getTime());
		localizedBooleanString = false;
	}

	/**
	 *  This method sets the valueDate or the value list depending on the type
	 * of the object it is passed.
	 * 
	 * @param obj
	 */
	public void setValue(Object obj) {
		if (log.isEntryExitEnabled()) log.entering(StatementValue.class.getName(), "setValue", obj + " " + (obj == null ? null : obj.getClass()));		
		// Date and Boolean are tested before arrays and collections. A Date leaves valueList
		// untouched. A Boolean replaces the list with "true" or "false" and marks
		// localizedBooleanString.
		if (obj instanceof Date) {
			setValueDate((Date)obj);
			setLocalizedBooleanString(false);
		} else if (obj instanceof Boolean) {
			if(obj.equals(Boolean.TRUE)) {
				setValueString("true");
			}
			else {
				setValueString("false");
			}
			setLocalizedBooleanString(true);
		} else if (obj instanceof Object[]) {
			Object[] tmpArry = (Object[])obj;
			valueList.clear();
			for (int i = 0; i< tmpArry.length; i++){
				valueList.add(tmpArry[i]);
			}
		} else if (obj instanceof String[]) {
			String[] tmpArry = (String[])obj;
			valueList.clear();
			for (int i = 0; i< tmpArry.length; i++){
				valueList.add(tmpArry[i]);
			}
		} else if (obj instanceof Collection) {
			valueList.clear();
			valueList.addAll((Collection)obj);
		} else if(obj != null) {
			setValueString(obj.toString());
			setLocalizedBooleanString(false);
		} else {
			valueList.clear();
		}
		if (log.isEntryExitEnabled()) log.exiting(StatementValue.class.getName(), "setValue");		
	}

	/**
	 * @return Returns the beanName.
	 */
	public String getBeanName() {
		return beanName;
	}
	
	/**
	 * @return Returns the currentInstance.
	 */
	public String getCurrentInstance() {
		return "true";
	}
	
	/**
	 * @return Returns the localizedBooleanString.
	 */
	public boolean getLocalizedBooleanString() {
		return localizedBooleanString;
	}

	/**
	 * @return Returns the propertyName.
	 */
	public String getPropertyName() {
		return propertyName;
	}

	/**
	 * @return Returns the propertyType.
	 */
	public String getPropertyType() {
		if (log.isEntryExitEnabled()) {
			log.entering(StatementValue.class.getName(), "getPropertyType");		
			log.exiting(StatementValue.class.getName(), "getPropertyType", propertyType);			
		}

		return propertyType;
	}

	/**
	 * @return Returns the propertyTypeJava.
	 */
	public String getPropertyTypeJava() {
		// Empty counts as unset. The DOM writers then skip the attribute, and
		// getEvaluationPropertyType falls back to null.
		if (_propertyTypeJava != null && _propertyTypeJava.length() == 0) {
			return null;
		}
		return _propertyTypeJava;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.websphere.personalization.ui.rules.model.IAttributeStatement#getEvaluationPropertyType()
	 */
	public String getEvaluationPropertyType(){
		// With no override set, evaluation uses propertyTypeJava.
		if(_evaluationPropertyType==null){
			return getPropertyTypeJava();
		}
		return _evaluationPropertyType;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.websphere.personalization.ui.rules.model.IAttributeStatement#setEvaluationPropertyType(java.lang.String)
	 */
	public void setEvaluationPropertyType(String theEvaluationPropertyTypeString) {
		// An empty string clears the override. A null argument throws NullPointerException here.
		if(theEvaluationPropertyTypeString.length()==0){
			_evaluationPropertyType=null;
		} else {
			_evaluationPropertyType=theEvaluationPropertyTypeString;
		}
	}

	/**
	 * @return Returns the pznContextId.
	 */
	public String getPznContextId() {
		return pznContextId;
	}
	/**
	 * @return Returns the resourceCollection.
	 */
	public String getResourceCollection() {
		return resourceCollection;
	}
	/**
	 * @return Returns the valueDate.
	 */
	private Date getValueDate() {
		if (log.isEntryExitEnabled()) {
			log.entering(StatementValue.class.getName(), "getValueDate");		
			log.exiting(StatementValue.class.getName(), "getValueDate", valueDate);			
		}
		return valueDate;
	}
	/**
	 * @return Returns the valueString.
	 */
	private String getValueString() {
		if (log.isEntryExitEnabled()) {
			log.entering(StatementValue.class.getName(), "getValueString");		
			log.exiting(StatementValue.class.getName(), "getValueString", getValueListString());			
		}
		// Only the first entry is returned. An empty list gives "".
		if (valueList.size()>0){
			return valueList.get(0).toString();
		} 
		return "";
	}
	/**
	 * @param beanName The beanName to set.
	 */
	public void setBeanName(String beanName) {
		this.beanName = beanName;
	}
	/**
	 * No operation.
	 * @param bCurrentInstance ignored
	 */
	public void setCurrentInstance(boolean bCurrentInstance) {
	}
	
	/**
	 * @param localizedBooleanString The localizedBooleanString to set.
	 */
	public void setLocalizedBooleanString(boolean localizedBooleanString) {
		this.localizedBooleanString = localizedBooleanString;
	}
	
	/**
	 * @param propertyName The propertyName to set.
	 */
	public void setPropertyName(String propertyName) {
		this.propertyName = propertyName;
	}
	
	/**
	 * @param propertyType The propertyType to set.
	 */
	public void setPropertyType(String propertyType) {
		this.propertyType = propertyType;
	}
	
	/**
	 * @param propertyTypeJava The propertyTypeJava to set.
	 */
	public void setPropertyTypeJava(String propertyTypeJava) {
		this._propertyTypeJava = propertyTypeJava;
	}
	
	/**
	 * @param pznContextId The pznContextId to set.
	 */
	public void setPznContextId(String pznContextId) {
		this.pznContextId = pznContextId;
	}
	/**
	 * @param resourceCollection The resourceCollection to set.
	 */
	public void setResourceCollection(String resourceCollection) {
		this.resourceCollection = resourceCollection;
	}
	/**
	 * @param valueDate The valueDate to set.
	 */
	private void setValueDate(Date valueDate) {
		if (log.isEntryExitEnabled()) log.entering(StatementValue.class.getName(), "setValueDate", valueDate);		
		this.valueDate = valueDate;
		if (log.isEntryExitEnabled()) log.exiting(StatementValue.class.getName(), "setValueDate");		
	}
	/**
	 * sets the value of valueList
	 * @param valueString The valueString to set.
	 */
	private void setValueString(String valueString) {
		
		// Replaces the whole list with one entry, unlike addValueString, which appends.
		valueList.clear();		
		valueList.add(valueString);
	}
	
	/**
	 * adds valueString to list 
	 * @param valueString The valueString to add.
	 */
	private void addValueString(String valueString) {
		valueList.add(valueString);
	}
	
	/**
	 *  Returns the values as a comma separated string.
	 */
	public String getValueListString() {	
		// Entries are joined with "," and no spaces, so ["a","b"] gives "a,b" and an empty list
		// gives "".
		StringBuffer buf = new StringBuffer();
		for(int i=0;i<valueList.size();i++){			
			buf.append(valueList.get(i).toString());
			if(i+1<valueList.size()){
				buf.append(",");
			}
		}
		
		return buf.toString();
	}	
	
	/**
	 * Returns the string representation of this class for debug purposes.
	 */
	public String toString() {
		StringBuffer sbf = new StringBuffer();
		sbf.append("[StatementValue@");
		sbf.append(hashCode());
		sbf.append(" value=");
		sbf.append(getValueListString());
		sbf.append(" propertyName=");
		sbf.append(propertyName);
		sbf.append(" propertyType=");
		sbf.append(propertyType);
		sbf.append(" propertyTypeJava=");
		sbf.append(getPropertyTypeJava());
		sbf.append(" pznContextId=");
		sbf.append(pznContextId);
		sbf.append(" resourceCollection=");
		sbf.append(resourceCollection);
		sbf.append(" localizedBooleanString=");
		sbf.append(localizedBooleanString);
		sbf.append(" valueDate=");
		sbf.append(valueDate);
		sbf.append("]");
		return sbf.toString();
	}

	/**
	 * An atomic value is its own smallest sub-expression.
	 */
	public IExpression getFirstAtomicSubExpression() {
		return this;
	}
}
