package com.ibm.portal.admin;

import com.ibm.portal.DataException;
import com.ibm.portal.InvalidatableListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.SearchableListModel;

/**
 * ThemeList.
 */
public interface ThemeList <T extends Object & Theme> extends SearchableListModel<T>, InvalidatableListModel<T> {
    
    /**
     * @return Default theme object
     * @throws ModelException thrown object.
     * @throws DataException thrown object. 
     */
    public Theme getDefault() throws ModelException, DataException;
    
    /**
     * @param id Theme id
     * @return A theme
     * @throws ModelException thrown object.
     * @throws DataException thrown object.
     * @throws ObjectNotFoundException thrown object.
     */
    public Theme getTheme(ObjectID id) throws ModelException, DataException, ObjectNotFoundException;
	
}
