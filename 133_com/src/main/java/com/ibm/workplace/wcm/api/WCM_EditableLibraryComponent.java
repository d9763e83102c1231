/*
 * Inherits all behaviour from WCM_LibraryComponent and only adds the EditableLibraryComponent
 * interface.
 */
package com.ibm.workplace.wcm.api;

class WCM_EditableLibraryComponent extends WCM_LibraryComponent
		implements EditableLibraryComponent {

}
