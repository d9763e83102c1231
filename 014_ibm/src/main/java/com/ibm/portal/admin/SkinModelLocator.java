package com.ibm.portal.admin;

import com.ibm.portal.DataException;
import com.ibm.portal.ListModel;
import com.ibm.portal.Locator;
import com.ibm.portal.ModelException;

import java.util.Iterator;

/**
 * This is an interface for the physical access to Skins
 */
public interface SkinModelLocator<E extends Object & Skin> extends Locator<E> {

     /**
     * Returns a generic ListModel with all skins of one type. The list will contain objects
     * of class {@link Skin} with logical resolved resources.
     * @param skintype type of the skin.
     * @return ListModel (skin objects) List of all skins of a given type.
     * @throws ModelException thrown object.
     * @throws DataException thrown object.
     * @see Skin
     */
    public ListModel<E> getAllOfType(SkinType skintype) throws ModelException, DataException;
    
    /**
     * Returns a Iterator of all skins per theme.
     * @param theme the theme for which getAllOfType has to be returned.
     * @return ListModel (skin objects) A list of skins <E>.
     * @throws ModelException thrown object.
     * @throws DataException thrown object.
     * @see Skin
     */
    public ListModel<E> getAllInTheme(Theme theme) throws ModelException, DataException;
    
    /**
     * Returns a Iterator of all skins for the given list of objectIDs.
     * @param themes An iterator of theme objectIDs.
     * @return ListModel (skin objects) A list of skins <E>.
     * @throws ModelException thrown object.
     * @throws DataException thrown object.
     * @see Skin
     */
    public ListModel<E> getAllInThemes(Iterator<? extends Theme> themes) throws ModelException, DataException;
    
    /**
     * Returns the default skin within the registered skins
     * per theme.
     * @param theme the theme.
     * @return Skin The default skin of a given theme.
     * @throws ModelException thrown object.
     * @throws DataException thrown object.
     * @see Skin
     */
    public Skin getDefaultForTheme(Theme theme) throws ModelException, DataException;

}
