package com.ibm.portal.admin;

import com.ibm.portal.ModelException;

/**
 * This is a counted type of skins, used to distinguish the type of skin in the skin registry.
 *
 */
public interface SkinType {

    /**
     * Return the type of the skin. This is the current skintype of the skin object.
     * @return skin type
     * @throws ModelException thrown object.
     */
    public int getType() throws ModelException;
    
    
}
