/*
 * Declares an interface with no members, so implementing it requires no methods.
 */
package com.ibm.wps.model.te;

public interface RequestScopedTreeModel {

}
