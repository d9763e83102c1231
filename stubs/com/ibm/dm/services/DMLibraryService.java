/*
 * Stand-in for the document manager content API (com.ibm.dm), outside code that is not to be had:
 * finds the libraries of a workspace ("DM").
 */
package com.ibm.dm.services;

import com.ibm.dm.ContentAPIEnvironment;
import com.ibm.dm.content.ContentLibrary;
import com.ibm.dm.view.DataViewContainer;

public interface DMLibraryService {
    boolean exists(ContentAPIEnvironment env, String libraryPath) throws DMServiceException;
    ContentLibrary getLibrary(ContentAPIEnvironment env, String libraryPath) throws DMServiceException;
    ContentLibrary getDefaultLibrary(ContentAPIEnvironment env, String workspace) throws DMServiceException;
    /** the workspace's root under "/" in the data view, the libraries as its children */
    DataViewContainer listLibraries(ContentAPIEnvironment env, String workspace) throws DMServiceException;
}
