/*
 * Returns markup lists typed to any Markup subtype, either for a servlet request or without one,
 * reporting failure as ModelException.
 */
package com.ibm.portal.model;

import com.ibm.portal.ModelException;
import com.ibm.portal.admin.Markup;
import com.ibm.portal.admin.MarkupList;

import javax.servlet.ServletRequest;

public interface MarkupListProvider
{
    <T extends Object & Markup> MarkupList<T> getMarkupList( ServletRequest request ) throws ModelException;


    <T extends Object & Markup> MarkupList<T> getMarkupList() throws ModelException;


}
