package com.ibm.portal.admin;

import com.ibm.portal.DataException;
import com.ibm.portal.InvalidatableListModel;
import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.SearchableListModel;

import java.util.Iterator;

/**
 * SkinList.
 *
 */
public interface SkinList<T extends Object & Skin> extends SearchableListModel<T>, InvalidatableListModel<T> {
    
    /**
     * 
     * @return The default skin object.
     * @throws ModelException thrown object.
     * @throws DataException thrown object.
     */
    public Skin getDefault() throws ModelException, DataException;
    
    /**
     * @param id The skin id.
     * @return A skin.
     * @throws ModelException thrown object.
     * @throws DataException thrown object.
     * @throws ObjectNotFoundException thrown object.
     */
    public Skin getSkin(ObjectID id) throws ModelException, DataException, ObjectNotFoundException;
    
    
    // Skin types
    
    /**
     * Returns a list about all types of skins that can be distinguished. 
     * @return A list of skin type objects.
     * @throws DataException thrown object.
     */
    public ListModel<SkinType> getTypes() throws DataException;
    
   
    
    /**
     * Iterator around all skins of a given type. 
     * @param type The skin type.
     * @return The skins.
     * @throws ModelException thrown object.
     * @throws DataException thrown object.
     */
    public ListModel<T> getAllOfType(SkinType type) throws ModelException, DataException;
    
   
    /**
     * Returns all skins per theme. 
     * @param theme Theme object.
     * @return A list of skins.
     * @throws ModelException thrown object.
     * @throws DataException thrown object.
     */
    public ListModel<T> getAllInTheme(Theme theme) throws ModelException, DataException;
   
    /**
     * Returns all skins per theme. 
     * @param themes An iterator of theme objectIDs.
     * @return A list of skins.
     * @throws ModelException thrown object.
     * @throws DataException thrown object.
     */
    public ListModel<T> getAllInThemes(Iterator<? extends Theme> themes) throws ModelException, DataException;

    
    /**
     * Returns the default skin for that theme.
     * @param theme The theme.
     * @return The default skin.
     * @throws ModelException thrown object.
     * @throws DataException thrown object.
     */
    public Skin getDefaultForTheme(Theme theme) throws ModelException, DataException;

}
