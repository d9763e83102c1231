package com.ibm.websphere.personalization.ui.rules.model;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * This class supports the configuration parameters of an update condition.
 */
   
public class UpdateCondition extends AbstractCondition  {
    private static final String COPYRIGHT =
      "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	   private static final Logger log = LogFactory.getLog( UpdateCondition.class );

	private static final String copyright =  "Licensed Materials - Property of Example Corp\n"+
															   "\n" +
															   "5724-B88\n" +
															   "\n" +
															   "© Copyright Example Corp.  2001, 2002" ;

	
	protected StatementValue updateAttribute;
	protected UpdateOperation operation;	
	protected Operands value;

  /**
   * Returns the default update operation.
   *
   * @return the default operation as string
   */
	public String getDefaultOperation() {
		return UpdateOperation.getDefaultOperation();
	}

	/**
	* Returns the Tag-name during the serialization 	 
	* 
	* @return Tag-name for ROOT tag
	*/
	public String getDefaultTagName() {
		return "updateActionCondition";
	}

	/**
	* This method should return the content name, if it is supported for this object.
	*
	* @return content name (e.g. catalogEntry)
	*/
	public String getContentName() {
        // A null bean name is reported as the empty string.
        String contentName = updateAttribute.getBeanName();
        if (contentName == null) contentName = "";
		return contentName;
	}
	
	/**
	* Retrieves the data from the DOM ROOT element and associates the object to the DOM Element
	*
	* @param element DOM ROOT Element
	*/
  public void initializeFromDOM(Element element) {
    if (log.isEntryExitEnabled())
		 log.entering( UpdateCondition.class.getName(),"initializeFromDOM");
    // All three parts are replaced before parsing, so a child element missing from the DOM leaves
    // a fresh empty object rather than a stale value.
    updateAttribute = new StatementValue();
    operation = new UpdateOperation();
    value = new Operands();	
    // Only Element children are visited. Text or comment nodes between elements are skipped.
    Element childElement = nextElement(element.getFirstChild());
    while  ( childElement!=null ) {
      // Note the crossed names: the "value" element fills updateAttribute, and "operands" fills
      // value. Unknown tags are skipped, and a repeated tag re-initializes the same object.
      if ( childElement.getTagName().equals("value") ) {
        updateAttribute.initializeFromDOM(childElement);
      } else if ( childElement.getTagName().equals("updateOperation") ) {
	  	  operation.initializeFromDOM(childElement);
      } else if ( childElement.getTagName().equals("operands") ) {
	      value.initializeFromDOM(childElement);
      }
      childElement = nextElement(childElement.getNextSibling());
    }
  }


	/**
	* Generates and inserts the object data to the DOM Element Attribute and
	* aggregated elements are added to the DOM tree, associated to the newly added Element.
	*
	* @param appendingElement The DOM element to which this object data will be added.
	*                         An aggregated object can create children DOM Elements to the appendingElement given as a parameter.
	*/              
	public void generateContentsToDOM(Element appendingElement) {
	  if (log.isEntryExitEnabled())
			 log.entering(UpdateCondition.class.getName(),"generateContentsToDOM");
	  // Nothing at all is written for an invalid condition.
	  if (isValid()) {
	    updateAttribute.generateToDOMParent(appendingElement);
		operation.generateToDOMParent(appendingElement);
		// Operands are written only when the operation takes right operands and the value holds
		// data.
		if (operation.getNumberOfRightOperands() >0 && value != null && value.hasData()) {
		  value.generateToDOMParent(appendingElement);
		}
      }
	}
	    
	/**
	* Returns the operation but ensures a default operation. 
 	*/
	public UpdateOperation getOperation() {
		if (log.isEntryExitEnabled())
			 log.entering( UpdateCondition.class.getName(),"getOperation");
		// When no operation is set, one is created with the default operation, so this getter
		// never returns null.
		if (operation == null) {
			operation = new UpdateOperation();
			operation.setOperation(UpdateOperation.getDefaultOperation());
	    }	    
		if (log.isEntryExitEnabled())
			 log.exiting( UpdateCondition.class.getName(),"getOperation", operation);
		return operation;
    }

	/**
	* Sets the operation.
 	* @param operation the operation
	*/
	public void setOperation(UpdateOperation operation) {
		this.operation = operation;
		// Changing the operation or attribute can change the expected type, so a value that no
		// longer fits is dropped.
		resetInvalidValues();
    }

	/**
	* Returns the value of the operation.
	*/
	public String getOperationString() {
		// This reads the field directly without the default from getOperation, so operation must
		// already be set.
		return operation.getOperation();
	}

	/**
	* Sets the value of the operation.
	*/
	public void setOperationString(String value) {
		this.operation.setOperation(value);
	}
    
	/**
	* Returns the update attribute.
 	*/
	public StatementValue getUpdateAttribute() {
		return updateAttribute;
    }

	/**
	* Sets the update attribute.
 	* @param value the update attribute
	*/
	public void setUpdateAttribute(StatementValue value) {
		updateAttribute = value;
		resetInvalidValues();
	}


	/**
	* Returns the content data.
 	*/
	public Operands getValue() {
		return value;
    }

	/**
	* Sets the content data.
 	* @param value the content data
	*/
	public void setValue(Operands value) {
		this.value = value;
	}

	/**
	* Returns the property type java. 
 	*/
	public String getTargetPropertyTypeJava() {
        // For remove, append and prepend the target is the element type. For example,
        // "[Ljava.lang.Integer;" gives "java.lang.Integer", and any non-array type gives
        // "java.lang.String". Other operations keep the attribute type.
        String pTypeJava = updateAttribute.getPropertyTypeJava();
        String op = operation.getOperation();
        String targetPropertyType = pTypeJava;
        if ("remove".equals(op) || "append".equals(op)  || "prepend".equals(op)) {
        	if (pTypeJava.startsWith("[L") && pTypeJava.endsWith(";"))
        		targetPropertyType = pTypeJava.substring(2, pTypeJava.length()-1);
        	else
   			targetPropertyType = String.class.getName();
        }
        return targetPropertyType;
    }

	/**
	* Resets invalid values.
 	*/
	public void resetInvalidValues() {
		if (log.isEntryExitEnabled())
			 log.entering( UpdateCondition.class.getName(),"resetInvalidValues");
		// update the value ptj
		if ( isValid() && value!=null ) {
		
		    String leftPTypeJava = getUpdateAttribute().getPropertyTypeJava();
		    String valPTypeJava = value.getPropertyTypeJava();
		    
		    // The type is derived only when the value carries none of its own.
		    if (valPTypeJava == null || valPTypeJava.equals("") ) {
		        // derive the value type from the attribute type if the value fits it
		        boolean isValidValue = isValidValueForType(leftPTypeJava, value.getOperands());
		        if ( isValidValue ) {
		            // An object array name like "[Ljava.lang.String;" has its two-character prefix
		            // and trailing ';' removed, which gives "java.lang.String".
		            if ( leftPTypeJava.startsWith("[L") )    // an object array type name has a leading '[L' and a trailing ';'
		                valPTypeJava = leftPTypeJava.substring(2,leftPTypeJava.length()-1);
		            else if ( leftPTypeJava.equals("java.util.Vector") || leftPTypeJava.equals("java.util.Enumeration") )
		                valPTypeJava = String.class.getName();
		            else
		                valPTypeJava  = leftPTypeJava;
		        }
		    }
		    
		    // reset the value to null, it is not valid
		    if ( !(getFilteredPropertyTypesJava().contains(valPTypeJava)) ) value = null;
		    
	    }		
    }
	
	/**
	* An aggregate object can only has data, if an owned object contains data.
	* @return true if data exists that needs to be generated to DOM
	*/
	public boolean hasData() {
		if (log.isEntryExitEnabled())
		    log.entering( UpdateCondition.class.getName(),"hasData");
		boolean bExists = false;
		if (updateAttribute != null)
			 bExists = updateAttribute.hasData();
		// The value is consulted only when the attribute has no data.
		if (value != null && !bExists)
			 bExists = value.hasData();
		if (log.isEntryExitEnabled())
			 log.exiting( UpdateCondition.class.getName(),"hasData", new Boolean(bExists));
		return bExists;
	}
	
	/**
	* Validates the object.
	* <p>
	* All contained and in this level owned objects of this object will be  validated too.
	* @return true if the object is valid
	*/
    public boolean isValid() {
        if (log.isEntryExitEnabled())
		    log.entering( UpdateCondition.class.getName(),"isValid");
        boolean bValid = updateAttribute != null && updateAttribute.isValid();
        bValid = bValid && (operation != null && operation.isValid());
        // A value is required only when the operation takes right operands.
        if (bValid && operation != null && operation.getNumberOfRightOperands() > 0)
        	bValid = bValid && value != null && value.isValid();
		
       	if (log.isEntryExitEnabled())
			    log.exiting( UpdateCondition.class.getName(),"isValid",new Boolean(bValid));
        return bValid;
    }

	/**
	* Return true if more than one statement exists, otherwise false. 
	* @return true if more than one statement exists, otherwise false. 
	*/
	public boolean hasMoreThanOneConditionStatement() {
		// An update condition is always a single statement, never a group.
		return false;
	}

	/**
	* Return true if is a condition group. 
	* @return true if is a condition group. 
	*/
	public boolean isConditionGroup() {
		return false;
	}

	/**
	* Return the left type (Java) statement. 
	* 
	* @return the Java type of the left side. 
	*/
  public String getLeftType() {
		return getUpdateAttribute().getPropertyTypeJava();
  }


      private static Element nextElement(Node node) {
        while (node != null && !(node instanceof Element)) node = node.getNextSibling();
        return (Element)node;
      }

    }
