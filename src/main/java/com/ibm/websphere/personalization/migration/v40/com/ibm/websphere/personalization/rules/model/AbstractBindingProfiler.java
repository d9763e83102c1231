/*
 * Holds a profiler's rule model and moves it to and from a DOM element: an ordered list of rule
 * bindings plus an optional always list, exclude list, otherwise list, order group and limit
 * statement. initializeFromDOM rebuilds every section from child elements, and makes each binding
 * through the subclass's createRuleBinding(tag). generateContentsToDOM writes the sections back in
 * a fixed order. The query, rename, delete and typed-action methods each visit the bindings first
 * and then some of the optional lists, so the bindings vector, reached lazily through
 * getIRuleBindings, is the state they share. pseudoCopyFrom rebuilds bindings from another
 * profiler, takes that profiler's lists by reference and then resets it.
 */
package com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Element;

/**
 * Subclasses supply the concrete binding type and its element tag through createRuleBinding and
 * getChildBindingTagName; all other code here handles bindings only through IRuleBinding.
 */
public abstract class AbstractBindingProfiler extends RuleArtifact implements IBindingProfiler
{

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724S31" +
											", \251 Copyright Example Vendor 2007 - All Rights reserved. US Government Users Restricted Rights - "+
											"Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	static private final String copyright = "Licensed Materials - Property of Example Vendor\n\n5724-B88\n\n\251 Copyright Example Vendor  2001, 2002";

    /**
     * Read from and written under the alwaysActions element; null when the last parsed element had
     * no such child.
     */
    protected ActionList alwaysActionList;
    /**
     * Besides its actions, the otherwise branch carries nested profilers, which
     * getOtherwiseProfilers and setOtherwiseProfilers reach.
     */
    protected ConditionalActionList otherwiseList;
    protected OrderGroup orderGroup;
    /**
     * Ordered bindings. This stays null until getIRuleBindings or initializeFromDOM creates it, so
     * code that must not create it reads the field directly.
     */
    protected Vector ruleBindings;
    
    protected ActionList excludeActionList;
    
     protected LimitStatement limitStatement;
     
     
     /**
     * Add (register) an IRuleBinding child of the profiler.
     */
    public void addRuleBinding(IRuleBinding iRuleBinding)
    {
        // Appends at the end, so the order of addition is the order in which bindings are written
        // and checked, and the first binding added is the one isFirstRuleBinding matches.
        getIRuleBindings().addElement(iRuleBinding);
   
    }

 
    public abstract IRuleBinding createRuleBinding();
   
   
 
    /**
     * Creates the DOM subelement corresponding to the bindings.
     */
    public void generateContentsToDOM(Element pathElement)
    {
        Enumeration anEnumeration;
        // Reads the field instead of calling getIRuleBindings, so writing never creates an empty
        // vector. Bindings are written in list order with no validity check, while each later
        // section is written only if present and valid, in the order otherwise, always, exclude,
        // order, limit.
        if (ruleBindings != null)
        {
            anEnumeration = ruleBindings.elements();
            while (anEnumeration.hasMoreElements())
                ((IRuleBinding)anEnumeration.nextElement()).generateToDOMParent(pathElement);
        }
        if ((otherwiseList != null) && (otherwiseList.isValid()))
            otherwiseList.generateToDOMParent(pathElement);
        
        if ((alwaysActionList != null) && (alwaysActionList.isValid()))
            alwaysActionList.generateToDOMParent(pathElement);

		if ((excludeActionList != null) && (excludeActionList.isValid()))
		{
			excludeActionList.generateToDOMParent(pathElement);
		}
		if ((orderGroup != null) && (orderGroup.isValid()))
		{
			orderGroup.generateToDOMParent(pathElement);
	    }
	    if ((limitStatement != null) && (limitStatement.isValid()))
		{
			limitStatement.generateToDOMParent(pathElement);
	    }
    }

    
    /**
     * Gets the always action list.
     * @return Returns an ActionList
     */
    public ActionList getAlwaysActionList()
    {
        return alwaysActionList;
    }


    /**
     * Gets the alwaysActions
     * @return Returns a Vector
     */
    public Vector getAlwaysActions()
    {
		// Returns null rather than an empty vector when there is no always list, so callers must
		// check for null.
		ActionList al = getAlwaysActionList();
        if (al != null)
        	return al.getActionRefs();
        return null;
    }


	/**
	 * Tag name of the child binding elements.
	 */
	public abstract String getChildBindingTagName();
	
    /**
     * Lazy initializer for ruleBindings
     */
    public Vector getIRuleBindings()
    {
        // Creates the vector on first use, so every method that calls this one leaves a non-null,
        // possibly empty, vector behind.
        if (ruleBindings == null)
            ruleBindings = new Vector();
        return ruleBindings;
    }
    

    public OrderGroup getOrderGroup()
    {
        return orderGroup;
    }


    /**
     * Gets the otherwise actions.
     * @return Returns a Vector
     */
    public Vector getOtherwiseActions()
    {
        ConditionalActionList cal = getOtherwiseList();
        if (cal != null)
        	return cal.getActionRefs();
        return null;
    }
    /**
     * Gets the otherwise profilers.
     * @return Returns a Vector
     */
    public Vector getOtherwiseProfilers()
    {
        ConditionalActionList cal = getOtherwiseList();
        if (cal != null)
        	return cal.getIBindingProfilers();
        return null;
    }
    /**
     * Gets the otherwiseList
     * @return Returns a ConditionalActionList
     */
    public ConditionalActionList getOtherwiseList()
    {
        return otherwiseList;
    }


	/**
	 * Stops at the first binding that reports a match. The otherwise list and then the always list
	 * are asked only when no binding matched, and the exclude list is never consulted.
	 */
	public boolean hasOtherTypedActions(Vector typedNames, Hashtable typedActions) 
	{
		boolean hasTypedActions = false;
		Enumeration bindings = getIRuleBindings().elements();
        while((!hasTypedActions) && bindings.hasMoreElements())
            hasTypedActions = ((IRuleBinding)bindings.nextElement()).hasOtherTypedActions(typedNames, typedActions);
        if (!hasTypedActions) {
			ConditionalActionList cal = getOtherwiseList();
			hasTypedActions = cal != null && cal.hasOtherTypedActions(typedNames, typedActions); 
			if (!hasTypedActions) {
				ActionList al = getAlwaysActionList();
				hasTypedActions = al != null && al.hasOtherTypedActions(typedNames, typedActions); 
			}
        }
		return hasTypedActions;
	}

	/**
	 * Uses the same short-circuit order as hasOtherTypedActions: bindings, then otherwise, then
	 * always.
	 */
	public boolean hasTypedActions(Hashtable typedActions) 
	{
		boolean hasTypedActions = false;
		Enumeration bindings = getIRuleBindings().elements();
        while((!hasTypedActions) && bindings.hasMoreElements())
            hasTypedActions = ((IRuleBinding)bindings.nextElement()).hasTypedActions(typedActions);
        if (!hasTypedActions) {
			ConditionalActionList cal = getOtherwiseList();
			hasTypedActions = cal != null && cal.hasTypedActions(typedActions); 
			if (!hasTypedActions) {
				ActionList al = getAlwaysActionList();
				hasTypedActions = al != null && al.hasTypedActions(typedActions); 
			}
        }
		return hasTypedActions;
	}

    /**
	 * Extracts the Always and Otherwise actions from the DOM.
	 */
    public void initializeFromDOM(Element pathElement)
    {
    	Element anElement;
        // alwaysActions
        anElement = getDOMChildElement(pathElement, "alwaysActions");
        if (anElement != null)
        {
        	alwaysActionList = new ActionList("alwaysActions");
            alwaysActionList.initializeFromDOM(anElement);
        }
        else
        	alwaysActionList = null;
        // excludeActions
        anElement = getDOMChildElement(pathElement, "excludeActions");
        if (anElement != null)
        {
            excludeActionList = new ActionList("excludeActions");
            excludeActionList.initializeFromDOM(anElement);

        }
        else
        	excludeActionList = null;
        // otherwiseActions
        anElement = getDOMChildElement(pathElement, "otherwiseActions");
        if (anElement != null)
        {
        	otherwiseList = new ConditionalActionList("otherwiseActions");
        	otherwiseList.initializeFromDOM(anElement);
        }
        else
        	otherwiseList = null;
        anElement = getDOMChildElement(pathElement, "orderStatements");
        if (anElement != null)
        {
        	orderGroup = new OrderGroup();
        	orderGroup.initializeFromDOM(anElement);
        }
        else
        	orderGroup = null;

        anElement = getDOMChildElement(pathElement, "limitStatement");
         if (anElement != null)
         {
         	limitStatement = new LimitStatement();
         	limitStatement.initializeFromDOM(anElement);
         }
         else
          	limitStatement = null;

        // Initialize rule bindings
        ruleBindings = new Vector();  
        
        Enumeration ruleEnum;     
		// The vector was replaced just above, so earlier bindings are discarded. Each child
		// element carrying the subclass's tag becomes a binding that is added before it
		// initializes itself, which keeps document order.
		for( ruleEnum = getDOMChildElements(pathElement, getChildBindingTagName()).elements();	ruleEnum.hasMoreElements();)
		{
			Element bindingElement = (Element)ruleEnum.nextElement();
			IRuleBinding aBinding = createRuleBinding(getChildBindingTagName());
			addRuleBinding(aBinding);
			aBinding.initializeFromDOM(bindingElement);
		}
    
    }
 
	 /**
	  * Default is to do nothing. 
	  */
	 public void initializePseudoCopiedBinding(IRuleBinding copiedBinding)
	 {
	 	
	 }

	 /**
	  * This method assumes that the drop item is already a rule binding. 
	  */
	 public boolean isFirstRuleBinding(IRuleBinding iRuleBinding)
	 {
	 	Vector v = getIRuleBindings();
	 	// Compares by identity, not equals; an empty list gives false.
	 	return (v.size() > 0 && (IRuleBinding)v.firstElement() == iRuleBinding);
	 }


    /**
     * If at least one IRuleBinding is in the hierarchy and all bindings are valid,
     * the profiler is considered valid.
     */
    public boolean isValid()
    {
        // Starts true and becomes false if there are no bindings, so a profiler with zero bindings
        // is never valid. For example, bindings [valid, invalid] give false at the second binding.
        // Bindings [valid] with an otherwise list that has data but is invalid also give false. An
        // otherwise list with no data is ignored.
        boolean v = true;
        Enumeration anEnumeration = getIRuleBindings().elements();
        v = v && anEnumeration.hasMoreElements();
        while (v && anEnumeration.hasMoreElements())
            v = v && ((IRuleBinding)anEnumeration.nextElement()).isValid();
        ConditionalActionList cal = getOtherwiseList();
        if ((cal != null) && (cal.hasData()))
        	v = v && cal.isValid();
    		
    	return v;
    }

	 /**
	  * Pseudo copies from the existing model; new bindings are created rather than referencing the source bindings.
	  */
	 public void pseudoCopyFrom(IBindingProfiler iBindingProfiler)
	 {
	 	// Go thru each binding checking to see if there is data or not;
	 	// empty bindings are dropped, except the first one
	 	if (iBindingProfiler != null) {
		 	// The first copy is kept even if empty, and later empty copies are dropped. For
		 	// example, source bindings [A with data, B empty, C with data] give A', C' here. New
		 	// bindings are appended to whatever this profiler already holds.
		 	boolean first = true;
		 	IRuleBinding lastNewBinding = null;
		 	Enumeration enumeration = iBindingProfiler.getIRuleBindings().elements();
		 	while(enumeration.hasMoreElements()) {
		 		IRuleBinding binding = (IRuleBinding)enumeration.nextElement();
		 		IRuleBinding newBinding = createRuleBinding();
		 		newBinding.pseudoCopyFrom(binding);
		 		if (first || !newBinding.isEmpty()) {
		 			initializePseudoCopiedBinding(newBinding);
		 			addRuleBinding(newBinding);
		 			lastNewBinding = newBinding;
		 		}	
		 		// And now reset the binding
		 		binding.reset();
		 		// Each source binding is reset after it is copied, whether or not the copy was
		 		// kept.
		 		first = false;
		 	}
		 	
		 	// Now, if final is not empty, then create a new binding
		 	if (lastNewBinding == null || !lastNewBinding.isEmpty()) {
				// Makes sure the list ends with a blank binding. In the example above C' has data,
				// so a new empty binding follows it. With no source bindings, lastNewBinding is
				// null and one blank binding is added. With a single empty source binding, its
				// copy is already the blank last one and nothing is added.
				IRuleBinding newBinding = createRuleBinding();
				addRuleBinding(newBinding);
		 	}
		 	
		 	// otherwise list (shallow copy)
		 	setOtherwiseList(iBindingProfiler.getOtherwiseList());
		 	
		 	// always actionList (shallow)
		 	setAlwaysActionList(iBindingProfiler.getAlwaysActionList());
		 
		 	// Like the two lists above, the order group is shared with the source rather than
		 	// copied. The source profiler is reset afterwards.
		 	setOrderGroup(iBindingProfiler.getOrderGroup());
		 	// Reset the binding profiler
		 	iBindingProfiler.reset();
	 	}
	 }

	/**
	 * Unlike the has methods, this visits every binding, the otherwise list, the always list and
	 * also the exclude list.
	 */
	public void removeAllTypedActions(Hashtable typedActions) 
	{
		Enumeration bindings = getIRuleBindings().elements();
        while(bindings.hasMoreElements())
            ((IRuleBinding)bindings.nextElement()).removeAllTypedActions(typedActions);
		ConditionalActionList cal = getOtherwiseList();
		if (cal != null) {
			cal.removeAllTypedActions(typedActions);	
		}
    	// always
    	ActionList aal = getAlwaysActionList();
    	if (aal != null)
    		aal.removeAllTypedActions(typedActions);
    	ActionList eal = getExcludeActionList();
    	if (eal != null)
    		eal.removeAllTypedActions(typedActions);
    }

	 public void removeRuleBinding(IRuleBinding iRuleBinding)
	 {
	 	getIRuleBindings().removeElement(iRuleBinding);
	 }
	 
	public void reset() 
	{
		// Bindings are replaced by a new empty vector rather than cleared, so a vector obtained
		// earlier from getIRuleBindings keeps its old contents. The otherwise and always lists are
		// reset in place, and the order group is dropped.
		setIRuleBindings(new Vector());
    	ConditionalActionList cal = getOtherwiseList();
    	if (cal != null) {
			cal.reset();
    	}
    	// always
    	ActionList al = getAlwaysActionList();
    	if (al != null) {
    		al.reset();
    	}
        setOrderGroup(null);

	}

    /**
     * Resets this profiler's own order group, then asks each binding and the otherwise list to
     * reset theirs.
     */
    public void resetOrderGroups() {
        OrderGroup og = getOrderGroup();
        if (og != null)
            og.reset();
        Enumeration enumeration = getIRuleBindings().elements();
        while (enumeration.hasMoreElements())
            ((IRuleBinding)enumeration.nextElement()).resetOrderGroups();
        ConditionalActionList cal = getOtherwiseList();
        if (cal != null)
            cal.resetOrderGroups();
    }

    /**
     * Does nothing when there is no otherwise list; otherwise the list handles the given profiler.
     */
    public void resetOtherwiseProfilers(IBindingProfiler iBindingProfiler) {
    	ConditionalActionList cal = getOtherwiseList();
    	if (cal != null)
			cal.resetProfilers(iBindingProfiler);  		
    }

    /**
     * Sets the always action list.
     * @param actionList The always action list to set
     */
    public void setAlwaysActionList(ActionList actionList)
    {
        alwaysActionList = actionList;
    }

    public void setIRuleBindings(Vector iRuleBindings)
    {
        ruleBindings = iRuleBindings;
    }


    public void setOrderGroup(OrderGroup group) {
        orderGroup = group;
    }

    /**
     * Sets the otherwise actions.
     * @param actions The otherwise actions to set
     */
    public void setOtherwiseActions(Vector actions)
    {
    	// Does nothing when there is no otherwise list, so these actions are not kept until one
    	// has been set.
    	ConditionalActionList cal = getOtherwiseList();
    	if (cal != null)
			cal.setActions(actions);  		
    }
    /**
     * Sets the otherwise profilers.
     * @param iProfilers The otherwise profilers to set
     */
    public void setOtherwiseProfilers(Vector iProfilers)
    {
    	ConditionalActionList cal = getOtherwiseList();
    	if (cal != null)
			cal.setProfilers(iProfilers);  		
    }
    /**
     * Sets the otherwiseList
     * @param conditionalActionList The otherwiseList to set
     */
    public void setOtherwiseList(ConditionalActionList conditionalActionList)
    {
        otherwiseList = conditionalActionList;
    }


	public boolean isInline() {
		return false;
	}

	public String[] getReferencedActionNames()
	{
		// Builds the array by appending each part's names in turn: bindings, otherwise, exclude,
		// always. For example, bindings giving {a, b} and {c}, and an always list giving {a},
		// yield {a, b, c, a}; duplicates are kept. An empty array, never null, means no names.
		String[] result = new String[0];
		// Go thru the bindings
		Enumeration abAenumeration = getIRuleBindings().elements();
		while (abAenumeration.hasMoreElements()) {	
			IRuleBinding binding = (IRuleBinding)abAenumeration.nextElement();
			String[] toAdd = binding.getReferencedActionNames();
			if ((toAdd != null) && (toAdd.length > 0)) {
				String[] combined = new String[toAdd.length + result.length];
				System.arraycopy(result, 0, combined, 0, result.length);
				System.arraycopy(toAdd, 0, combined, result.length, toAdd.length);	
				result = combined;
			}
		}
		// Otherwise list
		ConditionalActionList cal = getOtherwiseList();
		if (cal != null) {
			String[] toAdd = cal.getReferencedActionNames();
			if ((toAdd != null) && (toAdd.length > 0)) {
				String[] combined = new String[toAdd.length + result.length];
				System.arraycopy(result, 0, combined, 0, result.length);
				System.arraycopy(toAdd, 0, combined, result.length, toAdd.length);	
				result = combined;
			}
		}
		// exclude list
		ActionList eal = getExcludeActionList(); 
		if (eal != null) {
			String[] toAdd = eal.getReferencedActionNames();
			if ((toAdd != null) && (toAdd.length > 0)) {
				String[] combined = new String[toAdd.length + result.length];
				System.arraycopy(result, 0, combined, 0, result.length);
				System.arraycopy(toAdd, 0, combined, result.length, toAdd.length);	
				result = combined;
			}
		}
		// always list
		ActionList al = getAlwaysActionList(); 
		if (al != null) {
			String[] toAdd = al.getReferencedActionNames();
			if ((toAdd != null) && (toAdd.length > 0)) {
				String[] combined = new String[toAdd.length + result.length];
				System.arraycopy(result, 0, combined, 0, result.length);
				System.arraycopy(toAdd, 0, combined, result.length, toAdd.length);	
				result = combined;
			}
		}
		return result;
	}

	public String[] getReferencedProfilerNames()
	{
		// Uses the same appending scheme as getReferencedActionNames, but only the bindings and
		// the otherwise list supply profiler names.
		String[] result = new String[0];
		// Go thru the bindings
		Enumeration abAenumeration = getIRuleBindings().elements();
		while (abAenumeration.hasMoreElements()) {	
			IRuleBinding binding = (IRuleBinding)abAenumeration.nextElement();
			String[] toAdd = binding.getReferencedProfilerNames();
			if ((toAdd != null) && (toAdd.length > 0)) {
				String[] combined = new String[toAdd.length + result.length];
				System.arraycopy(result, 0, combined, 0, result.length);
				System.arraycopy(toAdd, 0, combined, result.length, toAdd.length);	
				result = combined;
			}
		}
		// Otherwise list
		ConditionalActionList cal = getOtherwiseList();
		if (cal != null) {
			String[] toAdd = cal.getReferencedProfilerNames();
			if ((toAdd != null) && (toAdd.length > 0)) {
				String[] combined = new String[toAdd.length + result.length];
				System.arraycopy(result, 0, combined, 0, result.length);
				System.arraycopy(toAdd, 0, combined, result.length, toAdd.length);	
				result = combined;
			}
		}
		return result;
	}

	 /**
	  * Passed to each binding, the otherwise list and the always list; the exclude list is not
	  * visited.
	  */
	 public void deleteReference(String contextObjectId)
	 {
	 	Enumeration abAenumeration = getIRuleBindings().elements();
		while (abAenumeration.hasMoreElements()) {	
			IRuleBinding binding = (IRuleBinding)abAenumeration.nextElement();
			binding.deleteReference(contextObjectId);
		}
		// Otherwise list
		ConditionalActionList cal = getOtherwiseList();
		if (cal != null) {
			cal.deleteReference(contextObjectId);
		}
		// Always Actions List
		ActionList al = getAlwaysActionList();
		if (al != null)
			al.deleteReference(contextObjectId);

	 }

	 /**
	  * Visits the same parts as deleteReference, in the same order.
	  */
	 public void renameReference(String oldName, String newName)
	 {
	 	Enumeration abAenumeration = getIRuleBindings().elements();
		while (abAenumeration.hasMoreElements()) {	
			IRuleBinding binding = (IRuleBinding)abAenumeration.nextElement();
			binding.renameReference(oldName, newName);
		}
		// Otherwise list
		ConditionalActionList cal = getOtherwiseList();
		if (cal != null) {
			cal.renameReference(oldName, newName);
		}
		// Always Action list
		ActionList al = getAlwaysActionList();
		if (al != null)
			al.renameReference(oldName, newName);
	 }

	 /**
	  * Always false for this type, whatever id is given.
	  */
	 public boolean isReferenceTo(String resourceObjectId)
	 {
	 	return false;
	 }
		
	
	public abstract IRuleBinding createRuleBinding(String childBinding);
    /**
     * @return Returns the excludeActionList.
     */
    public ActionList getExcludeActionList() {
        return excludeActionList;
    }
    /**
     * @param excludeActionList The excludeActionList to set.
     */
    public void setExcludeActionList(ActionList excludeActionList) {
        this.excludeActionList = excludeActionList;
		// Expects a non-null list. Its tag name is set to excludeActions so that it is written
		// under the same element that initializeFromDOM reads.
		excludeActionList.setTagName("excludeActions");
    }

    public Vector getExcludeActions() {
        // Returns null, not an empty vector, when no exclude list is set.
        ActionList al = getExcludeActionList();
        if (al != null)
        	return al.getActionRefs();
        return null;
    }

    /**
     * @return Returns the limitStatement.
     */
    public LimitStatement getLimitStatement() {
        return limitStatement;
    }
    /**
     * @param limitStatement The limitStatement to set.
     */
    public void setLimitStatement(LimitStatement limitStatement) {
        this.limitStatement = limitStatement;
    }

}
