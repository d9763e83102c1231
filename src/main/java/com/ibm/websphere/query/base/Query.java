package com.ibm.websphere.query.base;

/**
 * The common class used by specific query classes (SelectQuery etc etc).<br>
 * Used when a query needs to interact directly with an adapters build string mechanism.
 */
public abstract class Query implements IQuery {
  public static final String COPYRIGHT = "Licensed Materials - Property of Acme Ltd, 5724S31, \u00A9 Copyright Acme Ltd 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd";
  
  private PredicateBase predicate;
  private IFrom from;
  /**
   * Stays null until setPagination is called. Nothing here creates a default Pagination.
   */
  private Pagination pagination;
  private ICondition[] collectionParams;
  /**
   * Queries are cacheable unless marked otherwise.
   */
  private boolean cacheable = true;
  
  public Query() {
  }
  
  /**
   * Shares the source's predicate and from by reference. Pagination and collection parameters are
   * not copied here.
   */
  public Query(Query query) {
    setPredicate(query.getPredicate());
    setFrom(query.getFrom());
    setCacheable(query.isCacheable());
  }
  
  /**
   * pagination parameters to support page mode
   */
  public Pagination getPagination() {
    return pagination;
  }
  
  /**
   * Sets the pagination information.
   * @param pp replace the default pagination information
   */
  public void setPagination(Pagination pp) {
    pagination = pp;
  }
  
  /**
   * Returns the predicate for the query.
   */
  public PredicateBase getPredicate() {
    return predicate;
  }
  
  /**
   * Set the value for the predicate 
   */
  public void setPredicate(PredicateBase newPredicate) {
    this.predicate = newPredicate;
  }
  
  /*
   * Collection parameters added to the criteria
   */
  public ICondition[] getCollectionParams() {
    // Returns the stored array itself, so changes through it show up in this query.
    return collectionParams;
  }
  
  public void setCollectionParams(ICondition[] cp) {
    collectionParams = cp;
  }
  
  /**
   * Returns the "From" of the SelectQuery graph.
   */
  public IFrom getFrom() {
    return from;
  }
  
  /** 
   * Sets the "From" of the SelectQuery graph to the given From.
   */
  public void setFrom(IFrom from) {
    this.from = from;
  }
  
  /**
   * Return the string representation of the query predicate.
   * @param builder callback used to perform/retrieve function values.
   */
  public String buildPredicateString(ISelectQueryCallback builder) throws QueryException {
    String predicateString;
    
    // A missing callback is reported as a QueryException rather than a NullPointerException.
    if (builder == null)
      throw new QueryException("Query builder callback is missing.");
    else
      predicateString = builder.buildPredicate(this);
    
    return predicateString;
  }
  
  public void buildPredicateString(ISelectQueryCallback builder, StringBuffer buffer) throws QueryException {
    if (builder == null)
      throw new QueryException("Query builder callback is missing.");
    else
      builder.buildPredicate(this, buffer);
  }
  
  /**
   * Returns the caching option for the query.
   * @return false only if the query was marked not to cache
   */
  public boolean isCacheable() {
    return cacheable;
  }
  
  /**
   * Indicates whether the query is to be cached or not.
   * @param b is the query to be cached or not
   */
  public void setCacheable(boolean b) {
    cacheable = b;
  }
}
// end Query.java
