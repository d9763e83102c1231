package com.ibm.workplace.wcm.api;

/**
 * Render objects that are a part of the content search system and 
 * can be tailored in how they are handled.
 * 
 */
public interface RenderSearchIndexable 
{
    /**
     * Whether the object is to be ignored by a search collection.
     * If the object represents something in a hierarchy, search will inherit the exclusion by default.
     */
    public enum Mode
    {
        /**
         * Objects below this one in a hierarchy inherit its mode by default. Setting EXCLUDED on a
         * container therefore affects what search collects beneath it.
         */
        INCLUDED,
        EXCLUDED,
    }
    
    /**
     * Returns the search indexing mode for rendering collections.
     * If the object represents something in a hierarchy, 
     * then a search collection through WCM search will inherit this setting by default.
     * @return the mode for handling the render search index
     */
    Mode getRenderSearchIndexMode();
    
    /**
     * Sets the search indexing mode for rendering collections.
     * If the object represents something in a hierarchy, 
     * then a search collection through WCM search will inherit this setting by default.
     * @param mode the mode for handling the render search index for this object
     */
    void setRenderSearchIndexMode(Mode mode);
}
