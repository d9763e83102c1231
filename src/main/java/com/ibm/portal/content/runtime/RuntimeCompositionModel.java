/*
 * Adds no members; it only extends RuntimeAdminLayoutModel, as a raw type.
 */
package com.ibm.portal.content.runtime;

public interface RuntimeCompositionModel extends RuntimeAdminLayoutModel
{


}
