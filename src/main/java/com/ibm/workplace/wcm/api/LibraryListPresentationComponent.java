/*
 * Library component that is itself a hierarchical list presentation rather than holding one.
 */
package com.ibm.workplace.wcm.api;

public interface LibraryListPresentationComponent extends HierachicalListPresentation, EditableLibraryComponent {

}
