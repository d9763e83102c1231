/*
 * Holds one column of a resource table in the wizard model: its name, its owning table, an SQL
 * type code with optional type attributes, several flags and an ordered set of value mappings. The
 * SQL type drives the derived answers: the constant's name, whether literals are quoted, the Java
 * type to declare, and whether the column may be a key or be mapped. initializeFromDOM and
 * generateContentsToDOM read and write the same ResourceColumn element. setColumnProperties copies
 * every attribute but the name and the table, and clone relies on it.
 */
package com.ibm.wcm.resource.wizards.model.impl;

import com.ibm.wcm.resource.wizards.model.AbstractResourceProperty;
import com.ibm.wcm.resource.wizards.model.IResourceColumn;
import com.ibm.wcm.resource.wizards.model.IResourceTable;
import com.ibm.wcm.resource.wizards.model.OrderedHashtable;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.sql.Types;
import java.util.Arrays;
import java.util.Enumeration;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A column of a relational resource table, as read from a domain (database, LDAP or EIP schema) or
 * from a saved resource model file, with its SQL type attributes and value mappings.
 */
public class ResourceColumnImpl extends AbstractResourceProperty implements IResourceColumn
{
	/**
	 * Replaced by initializeFromDOM with the parent it is given; used to qualify the name and to
	 * test key membership when saving.
	 */
	protected IResourceTable resourceTable;

	private String name;
	/**
	 * A new column is VARCHAR, nullable and queryable until a domain or a file says otherwise.
	 */
	private int sqlType = Types.VARCHAR;
	/**
	 * The optional type attributes are kept as text; null means absent, which the has methods
	 * report and generateContentsToDOM honours by leaving the attribute out.
	 */
	private String length;
	private String scale;
	private String precision;
	private String multiplier;
	private String characterSet;
	private String maxCardinality;
	/**
	 * Three states: null means unknown, which hasTimezone reports as false and getTimezone reads
	 * as false.
	 */
	private Boolean timezone;
	private String defaultValue;
	private boolean nullable = true;
	private boolean queryable = true;
	/**
	 * Neither written nor read by the DOM methods, so saving and reloading does not carry this
	 * flag.
	 */
	private boolean initialized = false;
	private boolean initializedWhenNeeded = false;
	private int userPreferenceType = USER_PREF_NONE;
	/**
	 * Kept in insertion order so that mappings are saved and listed as they were entered;
	 * putMappings replaces this table by reference rather than copying it.
	 */
	private OrderedHashtable mappings = new OrderedHashtable();

	public ResourceColumnImpl(String name, IResourceTable resourceTable)
	{
		this.name = name;
		this.resourceTable = resourceTable;
	}

	/**
	 * The name of the java.sql.Types constant for the given code, e.g. "VARCHAR" for 12, or
	 * "OTHER" when the code is not one of them.
	 */
	public static String getSQLTypeString(int type)
	{
		// Scans every public field of java.sql.Types on each call and returns the first static one
		// whose int value matches.
		Field[] fields = Types.class.getFields();
		for (int i = 0; i < fields.length; i++)
		{
			try
			{
				if (Modifier.isStatic(fields[i].getModifiers()) && fields[i].getInt(null) == type)
					return fields[i].getName();
			}
			catch (IllegalAccessException e)
			{
				// public constants of java.sql.Types are always readable
			}
		}
		return "OTHER"; //$NON-NLS-1$
	}

	/**
	 * True for the character and date/time types, whose literals are written between quotes.
	 */
	public static boolean isQuotedType(int type)
	{
		switch (type)
		{
			case Types.CHAR:
			case Types.VARCHAR:
			case Types.LONGVARCHAR:
			case Types.CLOB:
			case Types.DATE:
			case Types.TIME:
			case Types.TIMESTAMP:
				return true;
			default:
				return false;
		}
	}

	public String getName()
	{
		return name;
	}

	public String getName(boolean includeSchema, boolean includeTable)
	{
		// Example: a column ID in a table whose getName(includeSchema) gives ORDERS yields
		// ORDERS.ID; includeSchema matters only when the table part is added.
		if (includeTable && resourceTable != null && resourceTable.getName() != null)
			return resourceTable.getName(includeSchema) + '.' + getName();
		return getName();
	}

	public String getDisplayName()
	{
		if (isSetDisplayName())
			return super.getDisplayName();
		String display = getName();
		// Only all-uppercase names are recased, so CUST_NAME becomes Cust_name, while custName, or
		// a name with no letters, comes back unchanged.
		if (display != null && display.length() > 0 && display.toUpperCase().equals(display))
			display = Character.toUpperCase(display.charAt(0)) + display.substring(1).toLowerCase();
		return display;
	}

	public IResourceTable getOwningTable()
	{
		return resourceTable;
	}

	public int getSQLType()
	{
		return sqlType;
	}

	public void setSQLType(int type)
	{
		sqlType = type;
	}

	/**
	 * Sets the type from the name of a java.sql.Types constant, as the column dialog lists them.
	 */
	public void setSQLType(String typeName)
	{
		try
		{
			// The field lookup is case-sensitive, so varchar, an unknown name or null all land in
			// the catch and give Types.OTHER.
			setSQLType(Types.class.getField(typeName).getInt(null));
		}
		catch (Exception e)
		{
			setSQLType(Types.OTHER);
		}
	}

	public String getSQLTypeString()
	{
		return getSQLTypeString(getSQLType());
	}

	public boolean isQuotedType()
	{
		return isQuotedType(getSQLType());
	}

	/**
	 * The Java type of a single value of this column, as the generated beans declare it.
	 */
	public String getSVJavaTypeString()
	{
		// SMALLINT widens to Integer and FLOAT to Double; any code not listed here, OTHER
		// included, yields Object.
		switch (getSQLType())
		{
			case Types.CHAR:
			case Types.VARCHAR:
			case Types.LONGVARCHAR:
			case Types.CLOB:
				return "String"; //$NON-NLS-1$
			case Types.BIGINT:
				return "Long"; //$NON-NLS-1$
			case Types.BIT:
				return "Boolean"; //$NON-NLS-1$
			case Types.TINYINT:
				return "Byte"; //$NON-NLS-1$
			case Types.SMALLINT:
			case Types.INTEGER:
				return "Integer"; //$NON-NLS-1$
			case Types.REAL:
				return "Float"; //$NON-NLS-1$
			case Types.FLOAT:
			case Types.DOUBLE:
				return "Double"; //$NON-NLS-1$
			case Types.DECIMAL:
			case Types.NUMERIC:
				return "BigDecimal"; //$NON-NLS-1$
			case Types.DATE:
				return "java.sql.Date"; //$NON-NLS-1$
			case Types.TIME:
				return "java.sql.Time"; //$NON-NLS-1$
			case Types.TIMESTAMP:
				return "java.sql.Timestamp"; //$NON-NLS-1$
			case Types.BINARY:
			case Types.VARBINARY:
			case Types.LONGVARBINARY:
			case Types.BLOB:
				return "byte[]"; //$NON-NLS-1$
			default:
				return "Object"; //$NON-NLS-1$
		}
	}

	public String getLength() { return length; }
	public boolean hasLength() { return length != null; }
	public void setLength(String value) { length = value; }

	public String getScale() { return scale; }
	public boolean hasScale() { return scale != null; }
	public void setScale(String value) { scale = value; }

	public String getPrecision() { return precision; }
	public boolean hasPrecision() { return precision != null; }
	public void setPrecision(String value) { precision = value; }

	public String getMultiplier() { return multiplier; }
	public boolean hasMultiplier() { return multiplier != null; }
	public void setMultiplier(String value) { multiplier = value; }

	public String getCharacterSet() { return characterSet; }
	public boolean hasCharacterSet() { return characterSet != null; }
	public void setCharacterSet(String value) { characterSet = value; }

	public String getMaxCardinality() { return maxCardinality; }
	public boolean hasMaxCardinality() { return maxCardinality != null; }
	public void setMaxCardinality(String value) { maxCardinality = value; }

	public boolean getTimezone() { return timezone != null && timezone.booleanValue(); }
	public boolean hasTimezone() { return timezone != null; }
	public void setTimezone(Boolean value) { timezone = value; }

	public String getDefaultValue() { return defaultValue; }
	public void setDefaultValue(String value) { defaultValue = value; }

	public boolean isNullable() { return nullable; }
	public void setNullable(boolean value) { nullable = value; }

	public boolean isQueryable() { return queryable; }

	/**
	 * Set once the column's attributes were read from its domain.
	 */
	public boolean isInitialized() { return initialized; }
	public void setInitialized(boolean value) { initialized = value; }

	public boolean isInitializedWhenNeeded() { return initializedWhenNeeded; }
	/**
	 * Unboxes its argument, so null throws a NullPointerException.
	 */
	public void setInitializedWhenNeeded(Boolean value) { initializedWhenNeeded = value.booleanValue(); }

	public int getUserPreferenceType() { return userPreferenceType; }
	public void setUserPreferenceType(int value) { userPreferenceType = value; }

	/**
	 * Large objects and binary values cannot key a resource.
	 */
	public boolean isAllowedAsPrimaryKeyColumn()
	{
		switch (getSQLType())
		{
			case Types.BLOB:
			case Types.CLOB:
			case Types.BINARY:
			case Types.VARBINARY:
			case Types.LONGVARBINARY:
				return false;
			default:
				return true;
		}
	}

	/**
	 * Only the integer, decimal and character types can have their values mapped to names, as on
	 * the wizard's mappings page.
	 */
	public boolean isMappable()
	{
		// LONGVARCHAR is mappable while CLOB is not, and BIGINT is while the floating point types
		// are not.
		switch (getSQLType())
		{
			case Types.TINYINT:
			case Types.BIGINT:
			case Types.LONGVARCHAR:
			case Types.CHAR:
			case Types.NUMERIC:
			case Types.DECIMAL:
			case Types.INTEGER:
			case Types.SMALLINT:
			case Types.VARCHAR:
				return true;
			default:
				return false;
		}
	}

	public void deleteMappings() { mappings.clear(); }
	public void putMapping(String key, String value) { mappings.put(key, value); }
	public void putMappings(OrderedHashtable newMappings) { mappings = newMappings; }
	public boolean hasMapping(String mapKey) { return mappings.containsKey(mapKey); }
	public OrderedHashtable getMappings() { return mappings; }

	/**
	 * Takes over the attributes of the column that this one replaces in the column dialog.
	 */
	public void setColumnProperties(ResourceColumnImpl other)
	{
		// Passes null when other has no explicit display name, so this column keeps deriving its
		// own from its name instead of freezing the other's derived one.
		setDisplayName(other.isSetDisplayName() ? other.getDisplayName() : null);
		setMultiValue(other.isMultiValue());
		// The name and owning table stay this column's own; only the attributes below are copied.
		sqlType = other.sqlType;
		length = other.length;
		scale = other.scale;
		precision = other.precision;
		multiplier = other.multiplier;
		characterSet = other.characterSet;
		maxCardinality = other.maxCardinality;
		timezone = other.timezone;
		defaultValue = other.defaultValue;
		nullable = other.nullable;
		queryable = other.queryable;
		initialized = other.initialized;
		initializedWhenNeeded = other.initializedWhenNeeded;
		userPreferenceType = other.userPreferenceType;
		// Cloned so that the two columns do not share one mappings table, which a later putMapping
		// on either would change.
		mappings = (OrderedHashtable)other.mappings.clone();
	}

	public Object clone()
	{
		// Builds a new column with the same name and the same table reference, and lets
		// setColumnProperties copy the rest, without calling Object.clone.
		ResourceColumnImpl copy = new ResourceColumnImpl(name, resourceTable);
		copy.setColumnProperties(this);
		return copy;
	}

	/**
	 * Reads the attributes written by generateContentsToDOM. An attribute that is absent leaves
	 * the value the column already has, so a column read from its domain keeps the domain's type.
	 */
	public IStatus initializeFromDOM(Element element, IResourceTable parentTable)
	{
		// The table is replaced even when the element carries no attributes.
		resourceTable = parentTable;
		if (element.hasAttribute(NAME_ATTR))
			name = element.getAttribute(NAME_ATTR);
		if (element.hasAttribute(DISPLAY_NAME_ATTR))
			setDisplayName(element.getAttribute(DISPLAY_NAME_ATTR));
		// A malformed number here or in the user preference type throws NumberFormatException out
		// of this method; otherwise the returned status is always OK.
		if (element.hasAttribute(SQL_TYPE_ATTR))
			sqlType = Integer.parseInt(element.getAttribute(SQL_TYPE_ATTR));
		if (element.hasAttribute(LENGTH_ATTR))
			length = element.getAttribute(LENGTH_ATTR);
		if (element.hasAttribute(SCALE_ATTR))
			scale = element.getAttribute(SCALE_ATTR);
		if (element.hasAttribute(PRECISION_ATTR))
			precision = element.getAttribute(PRECISION_ATTR);
		if (element.hasAttribute(MULTIPLIER_ATTR))
			multiplier = element.getAttribute(MULTIPLIER_ATTR);
		if (element.hasAttribute(CHARACTER_SET_ATTR))
			characterSet = element.getAttribute(CHARACTER_SET_ATTR);
		if (element.hasAttribute(MAX_CARDINALITY_ATTR))
			maxCardinality = element.getAttribute(MAX_CARDINALITY_ATTR);
		if (element.hasAttribute(DEFAULT_VALUE_ATTR))
			defaultValue = element.getAttribute(DEFAULT_VALUE_ATTR);
		// Boolean.valueOf yields true only for true in any letter case, so any other text sets the
		// flag to false.
		if (element.hasAttribute(IS_NULLABLE_ATTR))
			nullable = Boolean.valueOf(element.getAttribute(IS_NULLABLE_ATTR)).booleanValue();
		if (element.hasAttribute(IS_QUERYABLE_ATTR))
			queryable = Boolean.valueOf(element.getAttribute(IS_QUERYABLE_ATTR)).booleanValue();
		if (element.hasAttribute(IS_INITIALIZED_WHEN_NEEDED))
			initializedWhenNeeded = Boolean.valueOf(element.getAttribute(IS_INITIALIZED_WHEN_NEEDED)).booleanValue();
		if (element.hasAttribute(USER_PREFERENCE_TYPE_ATTR))
			userPreferenceType = Integer.parseInt(element.getAttribute(USER_PREFERENCE_TYPE_ATTR));
		// getElementsByTagName matches value elements at any depth below element. Existing
		// mappings are cleared only when at least one is found, so an element without values keeps
		// the current ones.
		NodeList children = element.getElementsByTagName(VALUE_NODE);
		if (children.getLength() > 0)
			mappings.clear();
		for (int i = 0; i < children.getLength(); i++)
		{
			Element value = (Element)children.item(i);
			// A repeated description overwrites the earlier value but keeps its first position in
			// the order, since OrderedHashtable records a key only on its first put.
			mappings.put(value.getAttribute(VALUE_NODE_DESCRIPTION_ATTR), value.getTextContent());
		}
		return Status.OK_STATUS;
	}

	/**
	 * Writes this column as a ResourceColumn element under the table's element. The flag tells
	 * whether the column is one of the table's selected resource columns.
	 */
	public Node generateContentsToDOM(Node parentDOMNode, boolean selected)
	{
		// The parent may be the document itself, whose owner document is null, so it is used
		// directly.
		Document doc = (parentDOMNode instanceof Document) ? (Document)parentDOMNode : parentDOMNode.getOwnerDocument();
		Element element = doc.createElement(RESOURCE_COLUMN_NODE);
		parentDOMNode.appendChild(element);
		element.setAttribute(NAME_ATTR, getName());
		// Only an explicit display name is saved; a derived one is recomputed from the name after
		// reloading.
		if (isSetDisplayName())
			element.setAttribute(DISPLAY_NAME_ATTR, getDisplayName());
		element.setAttribute(SQL_TYPE_ATTR, String.valueOf(sqlType));
		setIfPresent(element, LENGTH_ATTR, length);
		setIfPresent(element, SCALE_ATTR, scale);
		setIfPresent(element, PRECISION_ATTR, precision);
		setIfPresent(element, MULTIPLIER_ATTR, multiplier);
		setIfPresent(element, CHARACTER_SET_ATTR, characterSet);
		setIfPresent(element, MAX_CARDINALITY_ATTR, maxCardinality);
		setIfPresent(element, DEFAULT_VALUE_ATTR, defaultValue);
		element.setAttribute(IS_NULLABLE_ATTR, String.valueOf(nullable));
		element.setAttribute(IS_QUERYABLE_ATTR, String.valueOf(queryable));
		element.setAttribute(IS_INITIALIZED_WHEN_NEEDED, String.valueOf(initializedWhenNeeded));
		element.setAttribute(USER_PREFERENCE_TYPE_ATTR, String.valueOf(userPreferenceType));
		element.setAttribute(IS_SELECTED_ATTR, String.valueOf(selected));
		if (resourceTable != null)
		{
			// The key flags come from membership in the table's key arrays, tested with contains
			// and so with equals.
			element.setAttribute(IS_PRIMARY_KEY_COLUMN_ATTR, String.valueOf(Arrays.asList(resourceTable.getResourcePrimaryKeyColumns()).contains(this)));
			element.setAttribute(IS_DOMAIN_KEY_COLUMN_ATTR, String.valueOf(Arrays.asList(resourceTable.getDomainPrimaryKeyColumns()).contains(this)));
		}
		for (Enumeration keys = mappings.keys(); keys.hasMoreElements();)
		{
			// The casts need String keys and values; a table given to putMappings that holds other
			// types fails here with ClassCastException.
			String key = (String)keys.nextElement();
			Element value = doc.createElement(VALUE_NODE);
			value.setAttribute(VALUE_NODE_DESCRIPTION_ATTR, key);
			value.appendChild(doc.createTextNode((String)mappings.get(key)));
			element.appendChild(value);
		}
		return element;
	}

	private static void setIfPresent(Element element, String attribute, String value)
	{
		if (value != null)
			element.setAttribute(attribute, value);
	}
}
