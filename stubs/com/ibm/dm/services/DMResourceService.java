/*
 * Stand-in for the document manager content API (com.ibm.dm), outside code that is not to be had:
 * reads and writes the bytes of a document's resources and makes their URLs.
 */
package com.ibm.dm.services;

import com.ibm.dm.ContentAPIEnvironment;
import com.ibm.dm.base.Sandbox;
import com.ibm.dm.base.Version;
import com.ibm.dm.content.ResourceItem;

import java.io.InputStream;

public interface DMResourceService {
    InputStream getBinaryProperty(ContentAPIEnvironment env, ResourceItem item, String property) throws DMServiceException;
    InputStream getBinaryProperty(ContentAPIEnvironment env, ResourceItem item, String property, Sandbox sandbox) throws DMServiceException;
    InputStream getBinaryProperty(ContentAPIEnvironment env, ResourceItem item, String property, Version version) throws DMServiceException;
    void setBinaryProperty(ContentAPIEnvironment env, ResourceItem item, String property, InputStream in) throws DMServiceException;
    void setBinaryProperty(ContentAPIEnvironment env, ResourceItem item, String property, InputStream in, Sandbox sandbox) throws DMServiceException;
    void setBinaryProperty(ContentAPIEnvironment env, ResourceItem item, String property, byte[] bytes, Sandbox sandbox) throws DMServiceException;
    String getURL(ContentAPIEnvironment env, ResourceItem item, String property) throws DMServiceException;
    String getURL(ContentAPIEnvironment env, ResourceItem item, String property, String contextPath, Version version) throws DMServiceException;
}
