/*
 * Library search component whose list rendering uses a flat list presentation.
 */
package com.ibm.workplace.wcm.api;

public interface LibrarySearchComponent extends EditableLibraryComponent, ListPresentable<FlatListPresentation> {

}
