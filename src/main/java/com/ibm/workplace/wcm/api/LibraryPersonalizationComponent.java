/*
 * Library personalization component whose list rendering uses a flat list presentation.
 */
package com.ibm.workplace.wcm.api;

public interface LibraryPersonalizationComponent extends EditableLibraryComponent, ListPresentable<FlatListPresentation> {

}
