package com.ibm.workplace.wcm.api;

/**
 * A component stored in a document library, rendered on its own or from presentation templates.
 */
public interface LibraryComponent extends Document
{
}
