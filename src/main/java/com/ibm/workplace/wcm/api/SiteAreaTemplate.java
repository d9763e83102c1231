package com.ibm.workplace.wcm.api;

/**
 * Templates for Site Areas. Templates contain prototype objects of Site Areas. The API functions 
 * create the output according to the Site Area prototype. Templates also define custom properties 
 * for the Site Areas.
*/
public interface SiteAreaTemplate extends HierarchicalTemplate
{   
    /**
     * Returns the Generic Prototype of this Site Area Template.
     * @return the Generic Prototype of this Site Area Template
     */
    public SiteAreaPrototype getGenericPrototype();
    
    /**
     * Returns the SiteAreaPrototype of this Site Area Template.
     * @return the Site Area Prototype of this Site Area Template
     */
    public SiteAreaPrototype getSiteAreaPrototype();

    /**
     * Returns the item properties of this Site Area Template
     * @return the item properties of this Site Area Template
     */
    public SiteAreaTemplateItemProperties getItemProperties();
}
