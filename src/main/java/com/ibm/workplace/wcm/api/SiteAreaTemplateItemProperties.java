package com.ibm.workplace.wcm.api;

/**
 * Template Item Properties for Site Area 
 */
public interface SiteAreaTemplateItemProperties extends AbstractTemplateItemProperties
{
}
