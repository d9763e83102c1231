package com.ibm.portal.model;

import com.ibm.portal.Countable;
import com.ibm.portal.ListModel;

/**
 * A list that knows its size.
 * 
 * 
 */
public interface CountableListModel<E> extends ListModel<E>, Countable
{
}
