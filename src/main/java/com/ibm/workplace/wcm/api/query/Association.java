package com.ibm.workplace.wcm.api.query;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Abstract base class for the supported selector associations.
 */
public abstract class Association extends CompoundSelector {
    /**
     * Members in insertion order. add() flattens nested same-operator associations into this list,
     * but the collection constructor copies its input as given.
     */
    private List<Selector> selectors = new ArrayList<Selector>(3);
    private Operator operator;
    
    /**
     * Default Constructor.
     *
     * @param operator an Operator
     */
    public Association(Operator operator)  {
        this.operator = operator;
    }
    
    /**
     * Constructor that takes a Collection of selectors.
     *
     * @param collection a Collection of Selector
     * @param operator an Operator
     */
    public Association(Collection<Selector> collection, Operator operator) {
        // Copied without the flattening or the two-member check that add(Selector) applies.
        this.selectors.addAll(collection);
        this.operator = operator;
    }
    
    /**
     * Adds a query selector.  If the selector is an association with the
     * same operator then the selector's current selectors are added instead of the
     * selector itself. For example, adding an association between SelectorA and SelectorB to 
     * another association between SelectorC and SelectorD will result in an association with 4 selectors:
     * A and B and C and D
     * 
     * An association with a different operator must have at least two members.
     * 
     * @param selector a Selector object
     */
    public void add(Selector selector) { 
        // Flattening happens only when both hold the same Operator instance, compared with ==. The
        // nested members are copied, so later changes to the nested association are not seen here.
        if (selector instanceof Association) {
            Association a = (Association)selector;
            if (a.operator == this.operator) {
                this.selectors.addAll(a.getSelectors());
            } else {
                // A differently-operated association with fewer than two members is rejected, not
                // unwrapped.
                if (a.getSelectors().size() < 2)
                	throw new IllegalArgumentException("associations require at least two members");
                this.selectors.add(selector);
            }
        } else {
            this.selectors.add(selector);
        }
        
    }
    
    /**
     * Adds several selectors.
     *
     * @param selectors an array of Selector objects
     */
    public void add(Selector ... selectors) {
    	// Each element goes through add(Selector) in array order, so a rejected element leaves the
    	// earlier ones already added.
    	for (int i = 0; i < selectors.length; i++)
    		add(selectors[i]);
    }
    
    /**
     * Adds several selectors.
     *
     * @param selectors a Collection of Selector objects
     */    
    public void add(Collection<Selector> selectors) {
        Iterator<Selector> it = selectors.iterator();
        while (it.hasNext()) {
            Selector selector = it.next();
            add(selector);
        }
    }
    
    /**
     * Returns the live list, so changes made through it alter this association.
     */
    public List<Selector> getSelectors() {
        return this.selectors;
    }
    
    public String toString() {
        return "association " + this.operator.getName();
    }

    /**
     * Returns the Operator for this association.
     */
    public Operator getOperator() {
        return this.operator;
    }

    /**
     * Returns a new association for the supplied operator.
     *
     * @param operator Operator
     */
    public Association createAssociation(Operator operator) {
        // Ignores this association's own operator and members. AND gives a Conjunction, OR a
        // Disjunction, and any other operator is rejected.
        if( Operator.AND.equals( operator ) )
            return new Conjunction();
        else if( Operator.OR.equals( operator ) )
            return new Disjunction();
        else 
            throw new IllegalArgumentException("association does not support operator: " + operator.getName());
    }
}
