package com.ibm.wps.wpai.mediator.sap;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * This is an 'opaque' model object of the WHERE clause which contains the mechanism 
 * to filter on client-specified criteria. This is just a container for a dynamically-named conjunct of 
 * SimpleConditions eg (x AND y AND z) or is in a subset of the conjunct but is 
 * still considered an atomic unit.
 */
public interface WhereClause extends EObject {
  
  /**
   * The list of conjuncts that build up the clause on the table.
   */
  public EList getConjuncts();
  
  /**
   * The table for which the where clause is being generated
   */
  public SAPReadTableMetaData getTable();
  /**
   * Table is feature 1 and Conjuncts feature 0. SAPReadTableMetaData in turn refers to a
   * WhereClause as its own feature 1.
   */
  public void setTable(SAPReadTableMetaData value);
}
