package com.ibm.workplace.wcm.api;

/**
* the preset folder types of a library
*/
public enum PresetFolderType
{
	/**
	 * Passed to WebContentLibraryService.getPresetFolder to choose which preset library folder to
	 * return.
	 */
	AUTHORING_TEMPLATE,
	PRESENTATION_TEMPLATE,
	COMPONENT;
}
