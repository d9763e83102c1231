package com.ibm.websphere.query.base;

/**
 * What an order by expression sorts on.
 */
public interface IOrderByElement extends IStringBuilder {

}
