package com.ibm.portal.resolver.webdav;

import javax.xml.namespace.QName;

/**
 * The names of the WebDAV properties, in the "DAV:" namespace with the prefix "dav" that the WebDAV handlers
 * declare (a property name is written by its prefix): those of RFC 4918, the common extensions for collections
 * and files, and those of the access control extension (RFC 3744).
 */
public interface Constants {

	QName PROP_CREATIONDATE = new QName("DAV:", "creationdate", "dav");
	QName PROP_DISPLAYNAME = new QName("DAV:", "displayname", "dav");
	QName PROP_GETCONTENTLANGUAGE = new QName("DAV:", "getcontentlanguage", "dav");
	QName PROP_GETCONTENTLENGTH = new QName("DAV:", "getcontentlength", "dav");
	QName PROP_GETCONTENTTYPE = new QName("DAV:", "getcontenttype", "dav");
	QName PROP_GETETAG = new QName("DAV:", "getetag", "dav");
	QName PROP_GETLASTMODIFIED = new QName("DAV:", "getlastmodified", "dav");
	QName PROP_LOCKDISCOVERY = new QName("DAV:", "lockdiscovery", "dav");
	QName PROP_RESOURCETYPE = new QName("DAV:", "resourcetype", "dav");
	QName PROP_SOURCE = new QName("DAV:", "source", "dav");
	QName PROP_SUPPORTEDLOCK = new QName("DAV:", "supportedlock", "dav");
	QName PROP_ISCOLLECTION = new QName("DAV:", "iscollection", "dav");
	QName PROP_ISHIDDEN = new QName("DAV:", "ishidden", "dav");
	QName PROP_ISREADONLY = new QName("DAV:", "isreadonly", "dav");
	QName PROP_ISROOT = new QName("DAV:", "isroot", "dav");
	QName PROP_ISSTRUCTUREDDOCUMENT = new QName("DAV:", "isstructureddocument", "dav");
	QName PROP_PARENTNAME = new QName("DAV:", "parentname", "dav");
	QName PROP_NAME = new QName("DAV:", "name", "dav");
	QName PROP_CONTENTCLASS = new QName("DAV:", "contentclass", "dav");
	QName PROP_DEFAULTDOCUMENT = new QName("DAV:", "defaultdocument", "dav");
	QName PROP_HREF = new QName("DAV:", "href", "dav");
	QName PROP_LASTACCESSED = new QName("DAV:", "lastaccessed", "dav");
	QName PROP_ACL = new QName("DAV:", "acl", "dav");
	QName PROP_OWNER = new QName("DAV:", "owner", "dav");
	QName PROP_GROUP = new QName("DAV:", "group", "dav");
	QName PROP_CURRENT_USER_PRIVILEGE_SET = new QName("DAV:", "current-user-privilege-set", "dav");
	QName PROP_ACL_RESTRICTIONS = new QName("DAV:", "acl-restrictions", "dav");
	QName PROP_INHERITED_ACL_SET = new QName("DAV:", "inherited-acl-set", "dav");
	QName PROP_PRINCIPAL_COLLECTION_SET = new QName("DAV:", "principal-collection-set", "dav");
	QName PROP_SUPPORTED_PRIVILEGE_SET = new QName("DAV:", "supported-privilege-set", "dav");
	// the predefined principals of an access control entry (RFC 3744)
	QName PROP_AUTHENTICATED = new QName("DAV:", "authenticated", "dav");
	QName PROP_UNAUTHENTICATED = new QName("DAV:", "unauthenticated", "dav");
	QName PROP_ALL_USERS = new QName("DAV:", "all", "dav");
}
