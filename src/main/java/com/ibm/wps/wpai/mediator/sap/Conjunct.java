package com.ibm.wps.wpai.mediator.sap;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * Represents a conjunct in where clause for <code>RFC_READ_TABLE</code>. A conjunct is composed of
 * one or more disjuncts. If there is more than one disjunct in the conjunct, the disjuncts are combined
 * using an <code>OR</code> operator. Each condition in a conjunct can be negated.
 */
public interface Conjunct extends EObject {

    /**
     * Indicates whether the conjunct is negated.
     *
     * @return <code>true</code> if the conjunct is negated; otherwise return <code>false</code> if the
     *         conjunct is not negated
     */
    public boolean isNegated();

    /**
     * Sets the flag indicating whether the conjunct is negated.
     *
     * @param value the flag that indicates whether the conjunct is negated
     */
    public void setNegated(boolean value);


    /**
     * Returns the conditions that belong to the conjunct. A conjunct can have one or more disjuncts
     * that are combined using the <code>OR</code> operator.
     *
     * @return an <code>EList</code> containing the disjuncts for the conjunct
     */
    public EList getDisjunctiveConditions();

    /**
     * Returns the where clause that contains the conjunct.
     *
     * @return the where clause that contains the conjunct
     */
    public WhereClause getContainingClause();

    /**
     * Sets the where clause to contain the conjunct.
     *
     *  @param value the where clause that contains the conjunct
     */
    public void setContainingClause(WhereClause value);

}
