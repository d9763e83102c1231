package com.ibm.workplace.wcm.api.query;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.xml.bind.annotation.XmlAnyElement;

/**
 * A type of <code>Selector</code> that connects several values with an operation
 */
public abstract class Association extends CompoundSelector {

    /**
     * The contained selectors
     */
    @XmlAnyElement(lax = true)
    private List<Selector> selectors = new ArrayList<Selector>(3);

    /**
     * The operator for this association
     */
    private Operator operator;

    /**
     * Creates an association with no operator and no selectors
     */
    protected Association() {
    }

    /**
     * Creates an association with no selectors and the specified operator
     * 
     * @param operator operator for the association
     */
    public Association(Operator operator) {
        // Selectors start empty. Selectors added later through add are flattened when they share
        // this operator.
        this.operator = operator;
    }

    /**
     * Creates an association with the specified selectors and operator
     * 
     * @param selectors selectors for the association
     * @param operator operator for the association
     */
    public Association(Collection<Selector> selectors, Operator operator) {
        // The given selectors are copied as they are, without the flattening that add applies. A
        // null collection throws NullPointerException.
        this.selectors.addAll(selectors);
        this.operator = operator;
    }

    /**
     * Adds a selector to the association
     * 
     * @param selector new selector to add
     */
    public void add(Selector selector) {
        // Flattening compares operators by reference, so only the same Operator instance counts.
        // The nested association's selectors are copied in at this moment, and later changes to it
        // are not seen here. A null selector is not an Association and is added as null.
        if (selector instanceof Association) {
            Association assoc = (Association) selector;
            if (assoc.operator == this.operator) {
                // Since the selector has the same operator as this association, 
                // We absorb the other selectors in the other association
                selectors.addAll(assoc.getSelectors());
                return;
            }
        }
        this.selectors.add(selector);
    }

    /**
     * Adds some selectors to the association
     * 
     * @param selectors selectors to add
     */
    public void add(Selector... selectors) {
        for (int i = 0; i < selectors.length; ++i) {
            add(selectors[i]);
        }
    }

    /**
     * Adds some selectors to the association
     * 
     * @param selectors selectors to add
     */
    public void add(Collection<Selector> selectors) {
        for (Selector s : selectors) {
            add(s);
        }
    }

    /**
     * The selectors contained by this association
     * 
     * @return this association's selectors
     */
    @Override
    public List<Selector> getSelectors() {
        // Returns the live list, so a caller that modifies it changes this association.
        return selectors;
    }

    /**
     * Creates a string identifying this <code>Association</code>.
     * 
     * @return A string identifying this <code>Association</code> by its operator and selectors.
     */
    @Override
    public String toString() {
        return "Association [m_operator=" + this.operator.getName() + ", m_selectors=" + this.selectors + "]";
    }

    /**
     * Gets the operator used to join selectors in this association
     */
    public Operator getOperator() {
        return this.operator;
    }

    /**
     * A convenience method to choose the association subclass based on a specified <code>Operator</code>
     * 
     * @return a new Association or one of its subclasses depending on the specified <code>Operator</code>
     * 
     * @throws IllegalArgumentException if the operator does not map to a proper associationn
     */
    public Association createAssociation(Operator operator) {
        // Ignores this association's own operator and selectors and returns a fresh, empty
        // Conjunction or Disjunction.
        if (Operator.AND.equals(operator)) {
            return new Conjunction();
        } else if (Operator.OR.equals(operator)) {
            return new Disjunction();
        } else {
            throw new IllegalArgumentException("association does not support operator: " + operator.getName());
        }
    }

}
