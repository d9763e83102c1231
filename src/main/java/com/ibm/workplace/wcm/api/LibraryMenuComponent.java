/*
 * Library menu component whose list rendering uses a flat list presentation.
 */
package com.ibm.workplace.wcm.api;

public interface LibraryMenuComponent extends EditableLibraryComponent, ListPresentable<FlatListPresentation> {

}
