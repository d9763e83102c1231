package com.ibm.portal.um;

/**
 * Base-interface which represents the common denominator of all principal objects; user and group may each extend this interface. 
 * <p>
 *   The types in this interface are:
 * 	<ul>
 *     <li><code>com.ibm.portal.um.User</code></li>
 *     <li><code>com.ibm.portal.um.Group</code></li>
 *   </ul>
 * Each is further specialized <code>Credential</code> objects.
 * </p>
 */
public interface Group extends Principal {
}
