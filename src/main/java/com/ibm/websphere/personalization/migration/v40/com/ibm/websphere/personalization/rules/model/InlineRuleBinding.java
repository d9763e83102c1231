package com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model;

import java.util.Enumeration;
import java.util.Vector;

import org.w3c.dom.Element;

/**
 * Class for inline rule binding.
 */
public class InlineRuleBinding extends AbstractRuleBinding {
    /**
     * InlineRuleBinding has no class-level field needs here; the fields it checks start below.
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724S31, " +
                                            "\u00A9 Copyright Example Vendor Co. 2007 - All Rights reserved. " +
                                            "US Government Users Restricted Rights - Use, duplication or " +
                                            "disclosure restricted by GSA ADP Schedule Contract with Example Vendor Co.";
    private static final String copyright = "Licensed Materials - Property of Example Vendor\n\n" +
                                          "5724-B88\n\n" +
                                          "\u00A9 Copyright Example Vendor Co.  2001, 2002";
    //IMPORTANT NOTE: if any member variables are added, the hasData() method needs to be updated
    protected String sourcePropertyTypeJava;
    protected String sourcePropertyType;
    /**
     * Once set, this flag is never cleared in this class, so it keeps isEmpty false even after
     * reset.
     */
    protected boolean bOperationHasBeenSet = false;

	protected Operation operation;
    protected Vector operands;
    protected String sourcePropertyName;
    protected String sourceBeanName;

    /**
     * Creates new RuleBinding.
     */
    public InlineRuleBinding() {}

    /**
     * Creates new RuleBinding.
     * @param tagName java.lang.String
     */
    public InlineRuleBinding(String tagName)
    {
        setTagName(tagName);
    }

    /**
     * This method  checks to see if this rule binding has any data in it.
     * @return boolean with true representing data and false representing no data.
     */
    public boolean hasData()
    {
        boolean hasData = false;
        // Empty strings count as data, but an operands vector with no elements does not. The
        // operation-set flag is not considered. A call to getOperation alone makes this true,
        // because that call stores a default operation.
        hasData = (sourceBeanName != null)
               || (sourcePropertyName != null)
               || ((operands != null) && !operands.isEmpty())
               || (operation != null)
               || (sourcePropertyType != null)
               || (sourcePropertyTypeJava != null);

        return hasData;
    }

    /**
     * Generates the rule binding to the given XML DOM Element parent.
     * @param parent The given XML DOM Element parent.
     */
    public void generateContentsToDOM(Element parent)
    {
        //set the operation
        operation.generateToDOMParent(parent);

        // Children are written as the operation, then each operand in list order, then the
        // superclass contents. The operation field must already be non-null, since no default is
        // created on this path.
        if (operands != null)
          //set the operands
          for (int i=0; i<operands.size(); i++)
            ((RuleArtifact)operands.elementAt(i)).generateToDOMParent(parent);

        super.generateContentsToDOM(parent);
    }

    /**
     * Returns the name of the tag, which is "inlineBinding".
     * @return java.lang.String
     */
    public String getDefaultTagName() {
        return "inlineBinding";
    }

    /**
     * Gets the operation to be applied to the source property and the operands
     * for that source property type.  If there is no current operation set on this
     * rule binding, return the default operation for this type.
     * @return Operation - the operation
     * to apply to this rule binding
     */
    public Operation getOperation()
    {
        // The default is stored, not just returned. Later calls get the same object, and hasData
        // and isValid then see an operation.
        if (operation == null) {
            operation = new Operation();
            operation.setOperation(operation.getDefaultOperation());
        }
        return operation;
    }

    /**
     *
     * @return java.lang.String
     */
    public String getSourceBeanName() {
        return sourceBeanName;
    }

    /**
     *
     * @return java.lang.String
     */
    public String getSourcePropertyName() {
        return sourcePropertyName;
    }

    /**
     *
     * @return java.lang.String
     */
    public String getSourcePropertyType() {
        return sourcePropertyType;
    }

    /**
     *
     * @return java.lang.String
     */
    public String getSourcePropertyTypeJava() {
        return sourcePropertyTypeJava;
    }

    /**
     * Returns the target property type associated with this inline rule binding.
     * @return String
     */
    public String getTargetPropertyTypeJava()
    {
        // Read through getOperation, so a default operation is created if none is set. Operations
        // other than the three below return the source type unchanged.
        String op = getOperation().getOperation();
        String propTypeJava = getSourcePropertyTypeJava();
        // Example: with includedIn, "java.lang.Integer" becomes "java.lang.Integer[]".
        String targetPropTypeJava = propTypeJava;

        // get the target property type based on both operation and source property
        // type.
        if (op.equals("includedIn"))
        {
            // if operator is includedIn, return an array of the
            // source type
            targetPropTypeJava = propTypeJava + "[]";
        }
        else if (op.equals("includesAny"))
        {
            // if operator is includesAny, return the source type
            targetPropTypeJava = propTypeJava;
        }
        else if (op.equals("includes"))
        {
            // if the operator is includes, then return the base
            // type for the array.
            if (propTypeJava.endsWith("[]"))
            {
                // Strips the array suffix, so "java.lang.String[]" becomes "java.lang.String". The
                // includes path needs a non-null source type.
                targetPropTypeJava = propTypeJava.substring(0, propTypeJava.length() - 2);
            }
            else
            {
                // for all other cases, the source type is not an array - only
                // valid value is String type
                targetPropTypeJava = "java.lang.String";
            }
        }

        return targetPropTypeJava;
    }

    /**
     * Returns the operands for this inline rule binding.  This will return a Vector of
     * Operands objects.
     * @return Vector - the operands
     */
    public Vector getOperands()
    {
        // Created on demand so callers can add to the returned vector. setOperands(null) empties
        // it only until the next call.
        if (operands == null) {
            operands = new Vector();
        }
        return operands;
    }

	public boolean hasOperationBeenSet() {
		return bOperationHasBeenSet;
	}


    /**
     * Initializes the binding data based on the passed XML DOM Element node.
     * @param currentElement The passed XML DOM Element node.
     */
    public void initializeFromDOM(Element currentElement)
    {
        // Superclass attributes are read first. The operand list is always replaced, but the
        // previous operation is kept unless an operation child is present.
        super.initializeFromDOM(currentElement);


        // process binding elements
        //set the operands
        operands = new Vector();
        // Each child node is cast to Element, so the binding element must contain only element
        // children. Tags other than operands and operation are skipped.
        for (Element element = (Element)currentElement.getFirstChild(); element != null; element = (Element)element.getNextSibling()) {
            if (element.getTagName().equals("operands")) {
                Operands op = new Operands();
                op.initializeFromDOM(element);
                operands.add(op);
            }
            else if (element.getTagName().equals("operation")) {
            	// Marks the operation as set even if the element holds nothing, so this binding no
            	// longer counts as empty.
            	operationHasBeenSet();
                operation = new Operation();
                //set the operation
                operation.initializeFromDOM(element);
            }
        }

     }

    /**
     * Checks to see if this rule binding has any data set.
     * @return boolean - true if the superclass reports empty and no operation has been set,
     * false otherwise.
     */
    public boolean isEmpty()
    {
        boolean empty = super.isEmpty();
        // After the operation has been flagged, the binding is empty only if the superclass is,
        // and the flag alone makes it non-empty.
        return (empty && !hasOperationBeenSet());
    }
    /**
     * Indicates that this binding is an inline binding.
     * @return boolean - always true
     */
    public boolean isInline()
    {
        return true;
    }

    /**
     * Checks to see if this rule binding is valid: either empty, or valid in the superclass
     * with an operation set and enough valid operands for that operation.
     * @return boolean - true if this binding is valid, false otherwise
     */
    public boolean isValid()
    {
        // An empty binding counts as valid, so incomplete bindings can exist while still being
        // edited.
        if (isEmpty()) {
        	//return true for when you are allowed to leave things empty (while in the ui)
        	return true;
        }

        boolean v = super.isValid(); //if anything in super is invalid, then the whole thing is invalid
        // Reads the field directly, so no default operation exists here unless getOperation was
        // called earlier.
        v = v && (operation != null);

        //check the bindings
        if (v && operation.getNumberOfRightOperands() > 0)
        {
            // Extra operands beyond the operation's right-operand count are allowed and not
            // checked. With 2 required and 3 present, only the first two must be valid. Each
            // element must be a RuleArtifact.
            v &= (operands != null && (operands.size() >= operation.getNumberOfRightOperands())); //make sure the operation fits the operands
            //make sure we have a valid operand
            for (int i = 0; v && i < operation.getNumberOfRightOperands(); i++)
                v &= ((RuleArtifact)operands.get(i)).isValid();

        }

        return v;
    }

    public void operationHasBeenSet() {
    	bOperationHasBeenSet = true;
    }


    /**
     * Resets this rule binding.  This will reset the operation, the operands and the
     * sourcePropertyType and sourcePropertyTypeJava.  If they were previously valid, they
     * should continue to be valid.
     */
    public void reset()
    {

        // Operation and operands are cleared, and their getters rebuild them lazily. The source
        // types are re-applied with their current values, so they survive the reset.
        setOperands(null);
        setOperation(null);
        setSourcePropertyType(sourcePropertyType);
        setSourcePropertyTypeJava(sourcePropertyTypeJava);
		// Flagged as set so the reset binding is not treated as empty.
		operationHasBeenSet();
   }

    /**
     * Reset the operands to be valid
     */
    public void resetInvalidValues()
    {
        if (!isValid())
            return;   //only watch for corrupted data when we have valid data

        String leftPTypeJava = getSourcePropertyTypeJava();

        // iterate over a copy so that removing operands does not skip elements
        Enumeration enumeration = new Vector(getOperands()).elements();

        while (enumeration.hasMoreElements()) {
	        Operands val = (Operands)enumeration.nextElement();
            String valPTypeJava = val.getPropertyTypeJava();

            // An operand with no type takes one derived from the source type, but only when its
            // first value converts to that type. Otherwise its type stays null or empty and is
            // still checked below.
            if (valPTypeJava==null || valPTypeJava.equals("")) {
                if (isValidValueForType(leftPTypeJava, val.getOperands()))
                    if (leftPTypeJava.startsWith("[L")) {
                        // Array class names have the form "[Ljava.lang.String;". Dropping the
                        // first two characters and the trailing semicolon gives
                        // "java.lang.String".
                        valPTypeJava = leftPTypeJava.substring(2, leftPTypeJava.length() - 1);
                    } else if (leftPTypeJava.equals("java.util.Vector") || leftPTypeJava.equals("java.util.Enumeration")) {
                        // Vector and Enumeration sources take String values.
                        valPTypeJava = String.class.getName();
                    } else
                        valPTypeJava = leftPTypeJava;
             }

            // Removes from the live list while iterating the copy. Vector.remove drops the first
            // element equal to val.
            if (!doTypesMatch(getFilteredPropertyTypesJava(), valPTypeJava))
                operands.remove(val);
        }
     }

    /**
     *
     * @param operation Operation
     */
    public void setOperation(Operation operation) {
        this.operation = operation;
    }

    /**
     *
     * @param newSourceBeanName java.lang.String
     */
    public void setSourceBeanName(String newSourceBeanName) {
        this.sourceBeanName = newSourceBeanName;
    }

    /**
     *
     * @param newSourcePropertyName java.lang.String
     */
    public void setSourcePropertyName(String newSourcePropertyName) {
        this.sourcePropertyName = newSourcePropertyName;
    }

	public void setSourcePropertyType(String type) {
		sourcePropertyType = type;
	}

    /**
     *
     * @param sourcePropTypeJava java.lang.String
     */
    public void setSourcePropertyTypeJava(String sourcePropTypeJava) {
        this.sourcePropertyTypeJava = sourcePropTypeJava;
    }

    /**
     * Sets the operands for this inline rule binding.
     * @param newOperands Vector - the operands
     */
    public void setOperands(Vector newOperands) {
        operands = newOperands;
    }

    public boolean shouldTargetValuesMatchAllNumbers() {
        return true;  //any numeric value can match any numeric target
    }

    public boolean shouldTargetValuesAlsoMatchLists() {
        return "includes".equals( getOperation().getOperation() );  //only the includes operator (used in matching) can hold lists of values
    }

    public Vector getFilteredPropertyTypesJava() {
        // Both calls go through getters, so a default operation is created if none is set.
        return AbstractCondition.getFilteredPropertyTypesJava(getSourcePropertyTypeJava(), getOperation().getOperation());
    }

    public boolean isValidValueForType(String leftPTypeJava, Vector operands)
    {
        boolean isValid = false;
        try
        {
    	    String value = "";
           // Only the first operand decides. An empty vector, a null or unknown class name, or a
           // value the type's String constructor rejects all end in the catch and give false. For
           // example, "java.lang.Integer" accepts "12" but not "abc".
           if (operands.get(0) instanceof StatementValue)
            {
                value = ((StatementValue)operands.get(0)).getValueString();
        	    // Requires a public constructor of that type taking a single String.
        	    Class.forName(leftPTypeJava).getConstructor(value.getClass()).newInstance(new String[] {value});
    			isValid = true;
            }
            else if (operands.get(0) instanceof Operands)
                isValid = isValidValueForType(leftPTypeJava, ((Operands)operands.get(0)).getOperands());
            else
                throw new Exception();

        }
        catch (Exception e)
        {
            isValid = false;
        }

        return isValid;
    }

}
