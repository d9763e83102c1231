/*
 * Library navigator component whose list rendering uses a hierarchical list presentation.
 */
package com.ibm.workplace.wcm.api;

public interface LibraryNavigatorComponent extends EditableLibraryComponent, ListPresentable<HierachicalListPresentation> {

}
