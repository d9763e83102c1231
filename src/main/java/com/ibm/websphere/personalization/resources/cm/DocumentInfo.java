package com.ibm.websphere.personalization.resources.cm;

import com.ibm.websphere.personalization.resources.Resource;

import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.Property;
import javax.jcr.PropertyType;
import javax.jcr.RepositoryException;
import javax.jcr.Value;
import javax.jcr.ValueFormatException;

/**
 * Generic Document Information Resoruce.
 * This resource will provide you some meta data information about a resource.
 *
 * <p>If you want to store more stuff, use its put()
 */
public class DocumentInfo implements Resource {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Names of JCR properties read directly off the resource node.
	 */
	public static final String CREATOR_KEY = "jcr:creator";
	public static final String LAST_MODIFIED_KEY = "jcr:lastModified";
	public static final String CREATION_DATE_KEY = "jcr:creationDate";
	public static final String CATEGORIES_KEY = "jcr:categories";

	/**
	 * Node of interest. Its properties is what we scarf up
	 */
	Node resourceNode;

	/**
	 * Created on the first put. Hashtable rejects null keys and values, so put with either throws
	 * NullPointerException.
	 */
	Hashtable dynamicProps; // Props which ddn't come off the resoruce node

	/**
	 * @param node resource node
	 */
	public DocumentInfo(Node node) {
		resourceNode = node;
	}

	/**
	 * Obtains the creator
	 *
	 * @return creator
	 */
	public Object getCreator() {
		return getNodeProp(CREATOR_KEY);
	}

	/**
	 * Obtains the last modofied timestamp
	 *
	 * @return timestamp
	 */
	public Calendar getLastModified() {
		// Null when the property is absent. A non-DATE value here makes the cast throw
		// ClassCastException.
		return (Calendar) getNodeProp(LAST_MODIFIED_KEY);
	}// GetLastModified

	/**
	 * Obtains the creation timestamp
	 *
	 * @return timestamp
	 */
	public Calendar getCreationDate() {
		return (Calendar) getNodeProp(CREATION_DATE_KEY);
	}// getCreationDate

	/**
	 * Obtains the categories
	 *
	 * @return categories
	 */
	public Object getCategories() {
		return getNodeProp(CATEGORIES_KEY);
	}// getCategories

	/**
	 * Obtains all of the core properties off the node.
	 *
	 * @param name property name
	 * @return property value
	 */
	private Object getNodeProp(String name) {
		// Returns null when there is no node, the property is missing, its type is not handled
		// below, or the repository fails. A multi-valued property makes getValue throw
		// ValueFormatException, so it also yields null.
		if (resourceNode == null) {
			return null;
		}

		Object rv = null;

		try {
			if (!resourceNode.hasProperty(name)) {
				return rv;
			}

			Property prop = resourceNode.getProperty(name);
			Value value = prop.getValue();

			if (value != null) {
				switch (value.getType()) {
				case PropertyType.BINARY:
					// The caller receives an open stream, not a copy of the bytes.
					rv = value.getStream();
					break;

				case PropertyType.BOOLEAN:
					rv = new Boolean(value.getBoolean());
					break;

				case PropertyType.DATE:
					rv = value.getDate();
					break;

				case PropertyType.DOUBLE:
					rv = new Double(value.getDouble());
					break;

				case PropertyType.LONG:
					rv = new Long(value.getLong());
					break;

				case PropertyType.NAME:
				case PropertyType.STRING:
					rv = value.getString();
					break;

				default:
					break;
				}
			}
		} catch (ValueFormatException vfe) {
			// There may be a case where the value on the node
			// got changed to something not what we think it should
			// In this case return back a null, instead of an exception
		} catch (PathNotFoundException pfe) {
			// There may be a case where the property no longer exists
			// In this case return back a null, instead of an exception
		} catch (RepositoryException re) {
			re.printStackTrace();
		}

		return rv;
	}// getNodeProp

	/**
	 * Gets back the resource id, which is the node's path
	 *
	 * @return resoruce id
	 */
	public String getId() {
		if (resourceNode == null) {
			return null;
		}

		return resourceNode.getPath();
	}// getId

	public Object get(String key) {
		if (dynamicProps != null) {
			return dynamicProps.get(key);
		} else {
			return null;
		}
	}

	public Enumeration keys() {
		if (dynamicProps != null) {
			return dynamicProps.keys();
		} else {
			// Return back an empty enumeration
			return (new Vector()).elements();
		}
	}

	public void put(String key, Object value) {
		if (dynamicProps == null) {
			dynamicProps = new Hashtable();
		}

		dynamicProps.put(key, value);
	}

	public void remove(String key) {
		if (dynamicProps != null) {
			dynamicProps.remove(key);
		}
	}
}// DocumentInfo
