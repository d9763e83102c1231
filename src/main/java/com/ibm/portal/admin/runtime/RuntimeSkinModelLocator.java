package com.ibm.portal.admin.runtime;

import com.ibm.portal.DataException;
import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.admin.Skin;
import com.ibm.portal.admin.SkinType;
import com.ibm.portal.admin.Theme;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.RuntimeLocator;

import java.util.Iterator;

/**
 * Locates skins by skin type, by one theme or by an iteration of themes. getAllOfType accepts a
 * null context and returns a list that may be empty but is never null. getDefaultForTheme returns
 * a Skin, not E like the list queries.
 */
public interface RuntimeSkinModelLocator<E> extends RuntimeLocator<E>
{
    /**
     * Returns the skins with the given skin type.
     * 
     * @param rc The governing context object, may be <code>null</code>
     * @param type The skin type
     * @return A list with all skins having the given type. Will never be null, but the list may be empty
     */
    public ListModel<E> getAllOfType(RuntimeContext rc, SkinType type) throws ModelException, DataException;
    
    /** 
     * Retrieves all skins within the given theme.
     * 
     * @param theme The theme to query for.
     */
    public ListModel<E> getAllInTheme(RuntimeContext rc, Theme theme) throws ModelException, DataException;
    
    /** 
     * Retrieves all skins within the given iterator of themes.
     * 
     * @param iterator The theme iterator to query (theme type).
     */
    public ListModel<E> getAllInThemes(RuntimeContext rc, Iterator<Theme> iterator) throws ModelException, DataException;
    
    /**
     * Retrieves the default skin for the given markup within the specified theme. 
     * 
     * @param theme The theme to consider, may be <code>null</code>
     * @return The default skin, or <code>null</code> if no markup is involved in the current operation
     */
    public Skin getDefaultForTheme(RuntimeContext rc, Theme theme) throws ModelException, DataException;
}
