/*
 * Stand-in for the document manager content API (com.ibm.dm), outside code that is not to be had:
 * reads and changes the items of the libraries.
 */
package com.ibm.dm.services;

import com.ibm.dm.ContentAPIEnvironment;
import com.ibm.dm.base.Base;
import com.ibm.dm.base.Sandbox;
import com.ibm.dm.view.DataView;
import com.ibm.dm.view.OutputViewContainer;

public interface DMContentItemService {
    boolean exists(ContentAPIEnvironment env, String path) throws DMServiceException;
    boolean exists(ContentAPIEnvironment env, String path, Sandbox sandbox) throws DMServiceException;
    Base getItem(ContentAPIEnvironment env, String path) throws DMServiceException;
    Base getItem(ContentAPIEnvironment env, String path, Sandbox sandbox) throws DMServiceException;
    DataView getItems(ContentAPIEnvironment env, String[] paths) throws DMServiceException;
    DataView getItems(ContentAPIEnvironment env, String[] paths, Sandbox sandbox) throws DMServiceException;
    boolean hasPermission(ContentAPIEnvironment env, String path, int permission) throws DMServiceException;
    OutputViewContainer applyChanges(ContentAPIEnvironment env, Base.DataGraph graph) throws DMServiceException;
    /** applies the changes as the given user (a draft's owner) */
    OutputViewContainer applyChanges(ContentAPIEnvironment env, com.ibm.dm.base.User user, Base.DataGraph graph) throws DMServiceException;
    /** the document as it was saved in the named version */
    Base getItem(ContentAPIEnvironment env, String path, String versionName) throws DMServiceException;
    OutputViewContainer delete(ContentAPIEnvironment env, String path) throws DMServiceException;
    /** copies the item into the folder; an item of the same name there is replaced only when overwrite is set */
    OutputViewContainer copy(ContentAPIEnvironment env, String path, String toPath, boolean overwrite) throws DMServiceException;
    OutputViewContainer copy(ContentAPIEnvironment env, String[] paths, String toPath, boolean overwrite) throws DMServiceException;
    OutputViewContainer move(ContentAPIEnvironment env, String path, String toPath) throws DMServiceException;
    OutputViewContainer move(ContentAPIEnvironment env, String[] paths, String toPath) throws DMServiceException;
    OutputViewContainer lock(ContentAPIEnvironment env, String path) throws DMServiceException;
    OutputViewContainer unlock(ContentAPIEnvironment env, String path) throws DMServiceException;
}
