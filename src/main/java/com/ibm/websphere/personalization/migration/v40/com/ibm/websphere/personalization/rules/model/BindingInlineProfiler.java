package com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;

import org.w3c.dom.Element;

/**
* User interface object for the inline binding profiler tag.  It holds a list
* of inline rule bindings.
*/
public class BindingInlineProfiler extends AbstractBindingProfiler  implements PropertyChangeListener{
	

	private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Systems, 5724S31,"
											+" © Copyright Northwind Systems 2007 - All Rights reserved."
											+" US Government Users Restricted Rights - Use, "
											+"duplication or disclosure restricted by GSA ADP Schedule "
											+"Contract with Northwind Systems.";

	private static final String copyright = "Licensed Materials - Property of Northwind Systems\n\n"
											+ "5724-B88\n\n"
											+ "© Copyright Northwind Systems  2001, 2002";
	// Contains a single profiler operator, and
	// does not contain any multiple comparators.
	protected Operand operand;

	/**
	 * Indicates whether or not this object has any defining data.  If false is returned,
	 * you can not generate a contextual element from this object.
	 * @return boolean
	 */
	public boolean hasData() {
		// Relies entirely on the profiler operand, so an operand must be set before this is
		// called.
		return getOperand().hasData();
	}
	public void addRuleBinding(IRuleBinding iRuleBinding) {
		super.addRuleBinding(iRuleBinding);
		// The binding must be an InlineRuleBinding. It takes its source property fields from the
		// current operand, and without an operand those fields stay unchanged.
		Operand op = getOperand();
		if (op != null) {
			InlineRuleBinding binding = (InlineRuleBinding) iRuleBinding;
			binding.setSourcePropertyType(op.getPropertyType());
			binding.setSourcePropertyTypeJava(op.getPropertyTypeJava());
			binding.setSourcePropertyName(op.getPropertyName());
		}
	}
	/**
	 * Generates a rule binding object.
	 */
	public IRuleBinding createRuleBinding() {
		return new InlineRuleBinding();
	}
	/**
	 * Generates this object's content into the given documents DOM parent.
	 */
	public void generateContentsToDOM(org.w3c.dom.Element parent) {
		// The operand element is written before the binding elements that the superclass adds.
		if (operand != null) {
			((RuleArtifact) operand).generateToDOMParent(parent);
		}
		super.generateContentsToDOM(parent);
	}
	/**
	 * Returns the tag name for binding children.
	 */
	public String getChildBindingTagName() {
		return "inlineBinding";
	}
	/**
	 * @return the profiler operand
	 */
	public com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.Operand getOperand() {
		return operand;
	}
	/**
	 * Parses this object's state from the given DOM structure.
	 */
	public void initializeFromDOM(org.w3c.dom.Element element) {
		// get the profiler operand
		Element profilerElement = getDOMChildElement(element, "operand");
		if (profilerElement != null) {
			Operand op = new Operand();
			// The operand is registered, and its listener attached, before it is parsed. Any
			// property change events it fires while parsing therefore reach this profiler.
			setOperand(op);
			op.initializeFromDOM(profilerElement);
		} else {
			// Having no operand element clears the operand and detaches the listener.
			setOperand(null);
		}
		super.initializeFromDOM(element);
	}
	/**
	 * Marks the operation of a copied inline rule binding as set.
	 *
	 * @param copiedBinding RuleBinding to initialize
	 */
	public void initializePseudoCopiedBinding(IRuleBinding copiedBinding) {
		// Bindings that are not inline are left unchanged.
		try {
			((InlineRuleBinding) copiedBinding).operationHasBeenSet();
		} catch (ClassCastException exc) {
			// Do nothing here - should never happen.
		}
	}
	/**
	 * Answers whether or not this instance is valid.
	 * @return boolean
	 */
	public boolean isValid() {
		boolean v = super.isValid();
		if (v) {
			Operand op = getOperand();
			// A missing operand does not make this profiler invalid.
			if (op != null) {
				v = v && op.isValid();
			}
		}
		return v;
	}
	/**
	 * Updates all profiler bindings with this operand's property
	 * type.
	 *
	 * @param propertyType this operand's property type
	 */
	public void operandPropertyTypeChanged(String propertyType) {
		Enumeration e = getIRuleBindings().elements();
		while (e.hasMoreElements()) {
			((InlineRuleBinding) e.nextElement()).setSourcePropertyType(propertyType);
		}
	}
	/**
	 * Updates all profiler bindings with this operand's java property
	 * type.
	 *
	 * @param propertyTypeJava this operand's java property type
	 */
	public void operandPropertyTypeJavaChanged(String propertyTypeJava) {
		Enumeration e = getIRuleBindings().elements();
		while (e.hasMoreElements()) {
			((InlineRuleBinding) e.nextElement()).setSourcePropertyTypeJava(propertyTypeJava);
		}
	}
	/** 
	 * Handle the property change events as we want to update all dependant rule bindings.
	 * @param event PropertyChangeEvent
	 */
	public void propertyChange(PropertyChangeEvent event) {
		Operand op = getOperand();
		// Only events from the current operand are handled, compared by reference. The new values
		// are read from the operand, not from the event, and other property names are ignored.
		if (event.getSource() == op) {
			// check to see if this is a bean type we are interested in
			if (event.getPropertyName().equals("propertyType")) {
				String opPropertyType = op.getPropertyType();
				Enumeration e = getIRuleBindings().elements();
				while (e.hasMoreElements()) {
					((InlineRuleBinding) e.nextElement()).setSourcePropertyType(opPropertyType);
				}
				return;
			} else if (event.getPropertyName().equals("propertyTypeJava")) {
				String opPropertyTypeJava = op.getPropertyTypeJava();
				Enumeration e = getIRuleBindings().elements();
				while (e.hasMoreElements()) {
					((InlineRuleBinding) e.nextElement()).setSourcePropertyTypeJava(opPropertyTypeJava);
				}
				return;
			} else if (event.getPropertyName().equals("beanName")) {
				String opBeanName = op.getBeanName();
				Enumeration e = getIRuleBindings().elements();
				while (e.hasMoreElements()) {
					((InlineRuleBinding) e.nextElement()).setSourceBeanName(opBeanName);
				}
				return;
			}
		}
	}
	/**
	 * Sets the profiler operand and listens for its property changes.
	 * @param newOperand the profiler operand
	 */
	public void setOperand(Operand newOperand) {
		// Detaches from the old operand first, so an operand that has been replaced no longer
		// updates these bindings.
		if (operand != null) {
			operand.removePropertyChangeListener(this);
		}
		operand = newOperand;
		// listen for property changes
		if (operand != null)
			operand.addPropertyChangeListener(this);
	}

	public boolean isInline() {
		return true;
	}

	public IRuleBinding createRuleBinding(String newTagName) {
		return new InlineRuleBinding(newTagName);
	}
	public String getDefaultTagName() {
		return "inlineProfiler";
	}

	/**
	 * Updates all profiler bindings with this operand's bean
	 * name.
	 *
	 * @param beanName this operand's bean name
	 */
	public void operandBeanNameChanged(String beanName) {
		Enumeration e = getIRuleBindings().elements();
		while (e.hasMoreElements()) {
			((InlineRuleBinding) e.nextElement()).setSourceBeanName(beanName);
		}
	}
}
