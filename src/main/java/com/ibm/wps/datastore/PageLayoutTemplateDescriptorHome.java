package com.ibm.wps.datastore;

/**
 * Manages an individual page layout descriptor.
 */
public interface PageLayoutTemplateDescriptorHome extends ResourceHome<PageLayoutTemplateDescriptor>
{
    /**
     * Creates a new page layout descriptor.
     * @return new page layout descriptor
     */
    PageLayoutTemplateDescriptor create();
}
