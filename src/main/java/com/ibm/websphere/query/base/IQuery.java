/*
 * A query holds its predicate, from clause, pagination and collection parameters as separate
 * settable parts; the collection parameters are ICondition values kept apart from the predicate.
 */
package com.ibm.websphere.query.base;

/**
 * A query: its predicate, from clause, pagination and collection parameters.
 */
public interface IQuery extends IStringBuilder {
  public Pagination getPagination();
  public void setPagination(Pagination pagination);
  public PredicateBase getPredicate();
  public void setPredicate(PredicateBase predicate);
  public ICondition[] getCollectionParams();
  public void setCollectionParams(ICondition[] collectionParams);
  public IFrom getFrom();
  public void setFrom(IFrom from);
  /**
   * One overload returns the text as a String; the other appends it to a StringBuffer the caller
   * passes and returns nothing.
   */
  public String buildPredicateString(ISelectQueryCallback builder) throws QueryException;
  public void buildPredicateString(ISelectQueryCallback builder, StringBuffer buffer) throws QueryException;
  public boolean isCacheable();
  public void setCacheable(boolean cacheable);
}
