/*
 * Stand-in for the document manager content API (com.ibm.dm), outside code that is not to be had:
 * the repository's user for a portal user.
 */
package com.ibm.dm.services;

import com.ibm.dm.base.User;

public interface UserService {
    User getUser(Object portalUser) throws DMServiceException;
}
