/*
 * Stand-in for the document manager content API (com.ibm.dm), outside code that is not to be had:
 * the sandboxes that hold the drafts of documents.
 */
package com.ibm.dm.services;

import com.ibm.dm.ContentAPIEnvironment;
import com.ibm.dm.base.Sandbox;
import com.ibm.dm.base.User;

import java.util.List;

public interface DMSandboxService {
    Sandbox create(ContentAPIEnvironment env, String name) throws DMServiceException;
    Sandbox getByName(ContentAPIEnvironment env, String name) throws DMServiceException;
    Sandbox getById(ContentAPIEnvironment env, String id) throws DMServiceException;
    List queryByName(ContentAPIEnvironment env, String name) throws DMServiceException;
    List queryByRegEx(ContentAPIEnvironment env, String regEx) throws DMServiceException;
    List queryByUser(ContentAPIEnvironment env, User user) throws DMServiceException;
    /** writes the drafts of the sandbox to the library and removes the sandbox */
    void commit(ContentAPIEnvironment env, Sandbox sandbox) throws DMServiceException;
    void delete(ContentAPIEnvironment env, Sandbox sandbox) throws DMServiceException;
}
