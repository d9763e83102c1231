/*
 * A select query adds select, order by and limit parts, page parameters and a name to everything
 * IQuery holds, and it builds its text through the same ISelectQueryCallback.
 */
package com.ibm.websphere.query.base;

/**
 * A select query: select, order by and limit over the query's predicate.
 */
public interface ISelectQuery extends IQuery, ISelectStringBuilder {
  /**
   * Only the limit has both forms; the order by text comes back only as a String, with no
   * StringBuffer overload.
   */
  public String buildOrderByString(ISelectQueryCallback builder) throws QueryException;
  public String buildLimitString(ISelectQueryCallback builder) throws QueryException;
  public void buildLimitString(ISelectQueryCallback builder, StringBuffer buffer) throws QueryException;
  public IOrderBy getOrderBy();
  public void setOrderBy(IOrderBy orderBy);
  public ILimit getLimit();
  public void setLimit(ILimit limit);
  public String[] getPageParams();
  public void setPageParams(String[] pageParams);
  public ISelect getSelect();
  public void setSelect(ISelect select);
  public String getName();
  public void setName(String name);
}
