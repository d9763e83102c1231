package com.ibm.wps.config.edit;

import java.util.List;

/**
 * Actions change the line list in place. EditFileTask applies them in the order they were added.
 */
interface EditAction {
	/**
	 * Applies this action to the specified list of lines.
	 * 
	 * @param lines the list of lines to apply the action to
	 */
	void apply(List lines);
}
