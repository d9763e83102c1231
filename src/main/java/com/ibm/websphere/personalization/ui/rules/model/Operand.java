package com.ibm.websphere.personalization.ui.rules.model;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import org.w3c.dom.Element;

/**
 * Class representing an "Operand" of a rule artifact.
 */

public class Operand
	extends RuleArtifact
	implements IAttributeStatement {
	private static final Logger log = LogFactory.getLog(Operand.class);
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor Inc. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

	private static final String copyright =
		"Licensed Materials - Property of Example Vendor\n\n"
			+ "5724-B88\n\n"
			+ "\u00a9 Copyright Example Vendor Inc.  2001, 2002";
	/**
	 * Created on demand by getPropertyChangeSupport when a listener is added or removed; while it
	 * is null, the setters fire no events.
	 */
	protected PropertyChangeSupport propertyChangeSupport;
	protected String beanName;
	/**
	 * mapped from getter property.
	 */
	protected String propertyName;
	/**
	 * mapped from getter attribute return type
	 */
	protected String propertyType;
	/**
	 * mapped from getter property java return type 
	 */
	protected String propertyTypeJava;
	protected String pznContextId;
	protected String resourceCollection;

	/**
	 * Type used for evaluation in place of the java property type when set.
	 * It is not persisted to the DOM.
	 */
	private String _evaluationPropertyType;

	/**
	 * Any non-null field counts, even an empty string. DOM getAttribute returns an empty string
	 * for a missing attribute, and reset also stores empty strings, so an operand that has been
	 * loaded or reset always reports data.
	 */
	public boolean hasData() {
		return beanName != null
			|| propertyName != null
			|| propertyType != null
			|| propertyTypeJava != null
			|| pznContextId != null
			|| resourceCollection != null;
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		getPropertyChangeSupport().addPropertyChangeListener(listener);
	}
	/**
	 * Null and empty values are both skipped. A reset operand therefore writes no attributes, and
	 * reading it back yields empty strings rather than nulls. The evaluation type is never
	 * written.
	 */
	public void generateContentsToDOM(Element element) {
		if (log.isEntryExitEnabled()) {
			log.entering(Operand.class.getName(), "generateContentsToDOM");
		}
		String metadata;
		metadata = getBeanName();
		if (metadata != null && metadata.length() > 0) {
			element.setAttribute("beanName", metadata);
		}

		metadata = getPropertyName();
		if (metadata != null && metadata.length() > 0) {
			element.setAttribute("propertyName", metadata);
		}

		metadata = getPropertyType();
		if (metadata != null && metadata.length() > 0) {
			element.setAttribute("propertyType", metadata);
		}

		metadata = getPropertyTypeJava();
		if (metadata != null && metadata.length() > 0) {
			element.setAttribute("propertyTypeJava", metadata);
		}

		metadata = getPznContextId();
		if (metadata != null && metadata.length() > 0) {
			element.setAttribute("pznContextId", metadata);
		}

		metadata = getResourceCollection();
		if (metadata != null && metadata.length() > 0) {
			element.setAttribute("resourceCollection", metadata);
		}
	}
	public String getBeanName() {
		return beanName;
	}

	/**
	 * Builds the event but does not fire it, using the current value as the old value. It returns
	 * null for any change type other than the two type fields, and while no listener support
	 * exists.
	 */
	protected PropertyChangeEvent getPropertyChangeEvent(String changeType, Object newValue) {
		if (log.isEntryExitEnabled()) {
			log.entering(
				Operand.class.getName(),
				"getPropertyChangeEvent",
				new Object[] { changeType, newValue });
		}
		String oldValue;
		PropertyChangeEvent changeEvent = null;

		if (this.propertyChangeSupport != null) {
			if ("propertyType".equals(changeType)) {
				oldValue = getPropertyType();
				changeEvent = new PropertyChangeEvent(this, changeType, oldValue, newValue);
			} else if ("propertyTypeJava".equals(changeType)) {
				oldValue = getPropertyTypeJava();
				changeEvent = new PropertyChangeEvent(this, changeType, oldValue, newValue);
			}
		}
		if (log.isEntryExitEnabled()) {
			log.exiting(Operand.class.getName(), "getPropertyChangeEvent", changeEvent);
		}				
		return changeEvent;
	}
	/**
	 * Removing a listener also creates the support, after which setters fire to a possibly empty
	 * listener list.
	 */
	protected PropertyChangeSupport getPropertyChangeSupport() {
		if (propertyChangeSupport == null)
			propertyChangeSupport = new PropertyChangeSupport(this);
		return propertyChangeSupport;
	}
	public String getPropertyName() {
		return propertyName;
	}
	public String getPropertyType() {
		return propertyType;
	}
	public String getPropertyTypeJava() {
		return propertyTypeJava;
	}

	/**
	 * Gets the pzn context id of this operand.
	 */
	public String getPznContextId() {
		return pznContextId;
	}
	public String getResourceCollection() {
		return resourceCollection;
	}
	public void initializeFromDOM(Element element) {
		if (log.isEntryExitEnabled()) {
			log.entering(Operand.class.getName(), "initializeFromDOM");
		}
		// Every setter runs even when its attribute is absent and stores an empty string. Only the
		// bean name and the two type setters fire change events.
		setBeanName(element.getAttribute("beanName"));
		setPropertyName(element.getAttribute("propertyName"));
		setPropertyType(element.getAttribute("propertyType"));
		setPropertyTypeJava(element.getAttribute("propertyTypeJava"));
		setPznContextId(element.getAttribute("pznContextId"));
		setResourceCollection(element.getAttribute("resourceCollection"));
	}
	/**
	 * Indicates whether the selected bean and property are valid.
	 */
	public boolean isBeanPropertyValid() {
		// Return true if the bean name exists and if the property name exists.
		boolean _isValid = getBeanName() != null && !"".equals(getBeanName());
		if (_isValid) {
			_isValid = getPropertyName() != null && !"".equals(getPropertyName());
		}
		return _isValid;
	}
	public boolean isCurrentInstance() {
		//Operands always use current instances
		return true;
	}
	/**
	 * Indicates whether this operand is valid
	 */
	public boolean isValid() {
		if (log.isEntryExitEnabled()) {
			log.entering(Operand.class.getName(), "isValid");
		}
		boolean _isValid = isBeanPropertyValid();
		if (log.isEntryExitEnabled()) {
			log.exiting(Operand.class.getName(), "isValid", new Boolean(_isValid));
		}		
		return _isValid;
	}
	public void removePropertyChangeListener(PropertyChangeListener listener) {
		getPropertyChangeSupport().removePropertyChangeListener(listener);
	}
	/**
	 * The old value is read before assignment so the event carries both values.
	 * PropertyChangeSupport drops the event when the two values are equal and non-null.
	 */
	public void setBeanName(String beanName) {
		String oldValue = getBeanName();
		this.beanName = beanName;

		if (propertyChangeSupport != null)
			propertyChangeSupport.firePropertyChange(
				new PropertyChangeEvent(this, "beanName", oldValue, beanName));
	}
	/**
	 * The argument is ignored, so isCurrentInstance keeps returning true.
	 */
	public void setCurrentInstance(boolean bCurrentInstance) {
		// Operands always use current instances
	}
	/**
	 * Unlike the bean name and type setters, this setter fires no change event; the same holds for
	 * the context id and resource collection setters.
	 */
	public void setPropertyName(String propertyName) {
		this.propertyName = propertyName;
	}
	public void setPropertyType(String propertyType) {
		String oldValue = getPropertyType();
		this.propertyType = propertyType;

		if (propertyChangeSupport != null) {
			propertyChangeSupport.firePropertyChange(
				new PropertyChangeEvent(this, "propertyType", oldValue, propertyType));
		}
	}
	public void setPropertyTypeJava(String propertyTypeJava) {
		String oldValue = getPropertyTypeJava();
		this.propertyTypeJava = propertyTypeJava;

		if (propertyChangeSupport != null) {
			propertyChangeSupport.firePropertyChange(
				new PropertyChangeEvent(this, "propertyTypeJava", oldValue, propertyTypeJava));
		}
	}

	/**
	 * sets the PZN context Id for this operand in case of pzn operand.
	 * @param contextId
	 */
	public void setPznContextId(String contextId) {
		this.pznContextId = contextId;
	}
	public void setResourceCollection(String resourceCollection) {
		this.resourceCollection = resourceCollection;
	}
	
	public String getDefaultTagName() {
		return "operand";
	}
	
	public void reset() {
		if (log.isEntryExitEnabled()) {
			log.entering(Operand.class.getName(), "reset");
		}
		
		// Fields become empty strings, not null. After a reset, hasData still returns true
		// because it only tests for non-null.
		setBeanName("");
		setPropertyName("");
		setPropertyTypeJava("");
		setPropertyType("");
		setResourceCollection("");
		setPznContextId("");
		
	}
	
	public String toString() {
		StringBuffer sbf = new StringBuffer();
		sbf.append("[Operand@");
		sbf.append(System.identityHashCode(this));
		sbf.append(" propertyName=");
		sbf.append(this.propertyName);
		sbf.append(" propertyType=");
		sbf.append(this.propertyType);
		sbf.append(" propertyTypeJava=");
		sbf.append(this.propertyTypeJava);
		sbf.append(" pznContextId=");
		sbf.append(this.pznContextId);
		sbf.append(" resourceCollection=");
		sbf.append(this.resourceCollection);
		sbf.append("]");
		return sbf.toString();
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.websphere.personalization.ui.rules.model.IExpression#getFirstAtomicSubExpression()
	 */
	public IExpression getFirstAtomicSubExpression() {

		// An operand has no sub-expressions, so it serves as its own first atomic sub-expression.
		return this;
	}

	/**
	 * Sets the property type used for evaluation in place of the java property type.
	 * It is not persisted in the xml file.
	 */
	public void setEvaluationPropertyType(String evaluationPropertyType) {
		if (log.isEntryExitEnabled()) {
			log.entering(Operand.class.getName(), "setEvaluationPropertyType", evaluationPropertyType);
		}
		this._evaluationPropertyType = evaluationPropertyType;
		if (log.isEntryExitEnabled()) {
			log.exiting(Operand.class.getName(), "setEvaluationPropertyType");
		}		
	}
	
	/**
	 * Gets the evaluation type of this operand. This will return the property java type unless
	 * an evaluation type was set explicitly.
	 * 
	 * The property is not persisted in the xml file
	 * see {@link #setEvaluationPropertyType(String)}
	 *
	 */
	public String getEvaluationPropertyType() {
		if (log.isEntryExitEnabled()) {
			log.entering(Operand.class.getName(), "getEvaluationPropertyType");
		}		
		String eval = null;
		// Only null counts as unset; an empty string set here still overrides the java property
		// type.
		if(this._evaluationPropertyType != null){
			eval =  this._evaluationPropertyType;
			if (log.isEntryExitEnabled()) {
				log.exiting(Operand.class.getName(), "getEvaluationPropertyType", eval);
			}
			
		}else{
			eval =  getPropertyTypeJava();
			if (log.isEntryExitEnabled()) {
				log.exiting(Operand.class.getName(), "getEvaluationPropertyType", eval);
			}
			
		}
		return eval;
	}
}
