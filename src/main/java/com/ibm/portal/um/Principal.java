package com.ibm.portal.um;

import com.ibm.portal.Identifiable;

/**
 * Abstraction of classes which represents users or groups. Groups and users have implicitly Identifiable names which may be used
 * in <code>Identification</code> objects.
 * <p>
 *   The types in this interface are:
 * 	<ul>
 *     <li><code>com.ibm.portal.um.Group</code></li>
 *     <li><code>com.ibm.portal.um.User</code></li>
 *   </ul>
 * Each item in the list above is further specialized <code>Credential</code> objects.
 * </p>
 * @see Identifiable
 */

public interface Principal extends Identifiable {
}
