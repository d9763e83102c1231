package com.ibm.portal.admin.runtime;

import com.ibm.portal.DataException;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.admin.Theme;
import com.ibm.portal.runtime.InvalidatableRuntimeListModel;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.SearchableRuntimeListModel;

/**
 * Provides a readily accessible list of all themes currently stored by the Portal framework. All access to this list is
 * performed using a caching model.
 *  
 */
public interface RuntimeThemeList<T extends Object & Theme> extends InvalidatableRuntimeListModel<T>, SearchableRuntimeListModel<T>
{
    /**
     * Returns the default theme.
     *
     * @param rc The governing context object for this operation.
     * @return The default theme
     */
    public Theme getDefault(RuntimeContext rc) throws ModelException, DataException;

    /**
     * Returns the theme with the given ObjectID.
     *
     * @param rc The governing context object for this operation
     * @param themeOID The ObjectID of the theme to return
     * @return The theme identified by the provided ObjectID
     */
    public Theme getTheme(RuntimeContext rc, ObjectID themeOID) throws ModelException, DataException, ObjectNotFoundException;

}
