package com.ibm.portal.admin.runtime;

import com.ibm.portal.DataException;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.admin.Markup;
import com.ibm.portal.runtime.InvalidatableRuntimeListModel;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.SearchableRuntimeListModel;

/**
 * Provides a readily accessible list of all markups currently supported by the Portal framework. All access to this
 * list is performed using a caching model.
 *  
 */
public interface RuntimeMarkupList<T extends Object & Markup> extends  InvalidatableRuntimeListModel<T>,SearchableRuntimeListModel<T>
{
    /**
     * Returns the markup corresponding to a given markup name. 
     * 
     * @param rc The governing context object for this operation.
     * @param markupName The markup name for the markup requested, may not be null.
     * @return The requested markup, or <code>null</code> if not found
     */
    public T getByName(RuntimeContext rc, String markupName) throws ModelException, DataException, ObjectNotFoundException; 
   
    /**
     * Returns the markup corresponding to a given ID. 
     * 
     * @param rc The governing context object for this operation.
     * @param id The ID for the markup requested, may not be null.
     * @return The requested markup, or <code>null</code> if not found
     */
    public T getMarkup(RuntimeContext rc, ObjectID id) throws ModelException, ObjectNotFoundException, DataException;
}
