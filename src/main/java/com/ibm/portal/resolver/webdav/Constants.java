package com.ibm.portal.resolver.webdav;

import javax.xml.namespace.QName;

/**
 * The names of the WebDAV properties, in the "DAV:" namespace: those of RFC 4918, the common
 * extensions for collections and files, and those of the access control extension (RFC 3744).
 */
public interface Constants {

	QName PROP_CREATIONDATE = new QName("DAV:", "creationdate");
	QName PROP_DISPLAYNAME = new QName("DAV:", "displayname");
	QName PROP_GETCONTENTLANGUAGE = new QName("DAV:", "getcontentlanguage");
	QName PROP_GETCONTENTLENGTH = new QName("DAV:", "getcontentlength");
	QName PROP_GETCONTENTTYPE = new QName("DAV:", "getcontenttype");
	QName PROP_GETETAG = new QName("DAV:", "getetag");
	QName PROP_GETLASTMODIFIED = new QName("DAV:", "getlastmodified");
	QName PROP_LOCKDISCOVERY = new QName("DAV:", "lockdiscovery");
	QName PROP_RESOURCETYPE = new QName("DAV:", "resourcetype");
	QName PROP_SOURCE = new QName("DAV:", "source");
	QName PROP_SUPPORTEDLOCK = new QName("DAV:", "supportedlock");
	QName PROP_ISCOLLECTION = new QName("DAV:", "iscollection");
	QName PROP_ISHIDDEN = new QName("DAV:", "ishidden");
	QName PROP_ISREADONLY = new QName("DAV:", "isreadonly");
	QName PROP_ISROOT = new QName("DAV:", "isroot");
	QName PROP_ISSTRUCTUREDDOCUMENT = new QName("DAV:", "isstructureddocument");
	QName PROP_PARENTNAME = new QName("DAV:", "parentname");
	QName PROP_NAME = new QName("DAV:", "name");
	QName PROP_CONTENTCLASS = new QName("DAV:", "contentclass");
	QName PROP_DEFAULTDOCUMENT = new QName("DAV:", "defaultdocument");
	QName PROP_HREF = new QName("DAV:", "href");
	QName PROP_LASTACCESSED = new QName("DAV:", "lastaccessed");
	QName PROP_ACL = new QName("DAV:", "acl");
	QName PROP_OWNER = new QName("DAV:", "owner");
	QName PROP_GROUP = new QName("DAV:", "group");
	QName PROP_CURRENT_USER_PRIVILEGE_SET = new QName("DAV:", "current-user-privilege-set");
	QName PROP_ACL_RESTRICTIONS = new QName("DAV:", "acl-restrictions");
	QName PROP_INHERITED_ACL_SET = new QName("DAV:", "inherited-acl-set");
	QName PROP_PRINCIPAL_COLLECTION_SET = new QName("DAV:", "principal-collection-set");
	QName PROP_SUPPORTED_PRIVILEGE_SET = new QName("DAV:", "supported-privilege-set");
	// the predefined principals of an access control entry (RFC 3744)
	QName PROP_AUTHENTICATED = new QName("DAV:", "authenticated");
	QName PROP_UNAUTHENTICATED = new QName("DAV:", "unauthenticated");
	QName PROP_ALL_USERS = new QName("DAV:", "all");
}
