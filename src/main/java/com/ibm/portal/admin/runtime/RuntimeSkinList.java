package com.ibm.portal.admin.runtime;

import com.ibm.portal.DataException;
import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.admin.Skin;
import com.ibm.portal.runtime.InvalidatableRuntimeListModel;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.SearchableRuntimeListModel;

/**
 * Provides a readily accessible list of all skins currently stored by the Portal framework. All access to this list is
 * performed using a caching model.
 *  
 */
public interface RuntimeSkinList<T extends Object & Skin> extends SearchableRuntimeListModel<T>, InvalidatableRuntimeListModel<T>
{
    /** 
     * Returns the default skin for the current markup. 
     * @param rc The governing context object for this operation
     * @return The default skin, or <code>null</code> if no markup is involved in the current operation
     */
    public Skin getDefault(RuntimeContext rc) throws ModelException, DataException;

    /** 
     * Returns the skin with the given ObjectID for the current markup.
     */
    public Skin getSkin(RuntimeContext rc, ObjectID skinOID) throws ModelException, DataException, ObjectNotFoundException;
 
    /** 
     * Returns the skin types for the current markup.
     * @param rc The governing context object for this operation
     * @return A list of all skin types contained in this skin list. May not be null.
     */
    public ListModel getTypes(RuntimeContext rc) throws DataException;    
}
