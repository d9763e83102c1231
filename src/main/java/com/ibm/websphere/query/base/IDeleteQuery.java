package com.ibm.websphere.query.base;

/**
 * The query to delete object(s) from the data source.
 *
 */
public interface IDeleteQuery extends IQuery {
}
