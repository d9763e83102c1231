package com.ibm.portal;

/**
 * An interface for all classes, who are localized and have a status.
 *
 */
public interface LocalizedStatus extends Localized {
	/**
	 * get the status. The following status are predefined:
	 * <ul>
	 * 	<li>400 BAD REQUEST</li>
	 * </ul>
	 * @return get the status according to the http specification or an internal code.
	 */
	public int getStatus();
}
