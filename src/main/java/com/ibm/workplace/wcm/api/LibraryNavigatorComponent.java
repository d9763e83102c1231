package com.ibm.workplace.wcm.api;

/**
 * A LibraryNavigatorComponent represents a navigator stored as a library component.
 */
public interface LibraryNavigatorComponent extends LibraryComponent
{

}
