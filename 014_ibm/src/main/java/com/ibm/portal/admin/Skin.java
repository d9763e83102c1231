package com.ibm.portal.admin;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ModelException;
import com.ibm.portal.TimeStamped;

/**
 * This is an interface for the access to Skins.
 * Skins are the UI representation of atomic visuell renderable ressources of the portal.
 * Skins should be looked up by types where different behaviour is needed,
 * and it has to be resolved.
 *
 */
public interface Skin extends Decoration, TimeStamped, Identifiable, MarkupCapable {
    
    /**
     * Returns a skin type representation.
     * @return skin type
     * @throws ModelException thrown object.
     */
    public SkinType getSkinType() throws ModelException;
    
    
}
