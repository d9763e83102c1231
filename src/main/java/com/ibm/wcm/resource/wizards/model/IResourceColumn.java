/*
 * Declares a table column seen as a resource property, adding SQL type details, optional size and
 * format settings each paired with a has-method, key and mapping rules, a user-preference type,
 * and reading and writing itself as XML. The string constants name the element and attributes of
 * that XML, and the integer constants are the user-preference type values.
 */
package com.ibm.wcm.resource.wizards.model;

import org.eclipse.core.runtime.IStatus;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Represents information about a database Resource table column.
 * 
 */
public interface IResourceColumn extends IResourceProperty
{
	public static final String RESOURCE_COLUMN_NODE = "ResourceColumn"; //$NON-NLS-1$

	public static final String CHARACTER_SET_ATTR = "characterSet"; //$NON-NLS-1$
	public static final String DEFAULT_VALUE_ATTR = "defaultValue"; //$NON-NLS-1$
	public static final String DISPLAY_NAME_ATTR = "displayName"; //$NON-NLS-1$
	public static final String IS_INITIALIZED_WHEN_NEEDED = "initializeOnlyWhenNeeded"; //$NON-NLS-1$
	public static final String IS_NULLABLE_ATTR = "isNullable"; //$NON-NLS-1$   
	public static final String IS_PRIMARY_KEY_COLUMN_ATTR = "isPrimaryKeyColumn"; //$NON-NLS-1$   
	public static final String IS_DOMAIN_KEY_COLUMN_ATTR = "isDomainKeyColumn";
	public static final String IS_QUERYABLE_ATTR = "isQueryable"; //$NON-NLS-1$   
	public static final String IS_SELECTED_ATTR = "isSelected"; //$NON-NLS-1$
	public static final String LENGTH_ATTR = "length"; //$NON-NLS-1$
	public static final String MAX_CARDINALITY_ATTR = "maxCardinality"; //$NON-NLS-1$
	public static final String MULTIPLIER_ATTR = "multiplier"; //$NON-NLS-1$
	public static final String NAME_ATTR = "name"; //$NON-NLS-1$
	public static final String PRECISION_ATTR = "precision"; //$NON-NLS-1$
	public static final String SCALE_ATTR = "scale"; //$NON-NLS-1$
	public static final String SQL_TYPE_ATTR = "sqlType"; //$NON-NLS-1$
	public static final String TEMPLATE_PROP_TYPE_ATTR = "templatePropType"; //$NON-NLS-1$
	public static final String VALUE_NODE = "Value"; //$NON-NLS-1$
	public static final String VALUE_NODE_DESCRIPTION_ATTR = "description"; //$NON-NLS-1$
	public static final String USER_PREFERENCE_TYPE_ATTR = "userPrefType"; //$NON-NLS-1$ 
	/**
	 * Values for getUserPreferenceType and setUserPreferenceType; these four are the only ones
	 * declared.
	 */
	public static final int USER_PREF_NONE = 0;
	public static final int USER_PREF_LIST = 1;
	public static final int USER_PREF_RADIO = 2;
	public static final int USER_PREF_TEXT = 3;
	public static final String[] RESERVED_COLUMN_NAMES = new String[]{"ID"}; //$NON-NLS-1$
	
	public String getName();
	
	/**
	 * Join uses getName(false, false) both when writing a condition's column attributes and when
	 * matching domain columns read back from XML, so the two must agree.
	 */
	public String getName(boolean surroundWithQuotes, boolean delimitByDot);

	public String getMultiplier();

	/**
	 * Each optional setting has a has-method beside its getter, which callers can test before
	 * using the value.
	 */
	public boolean hasMultiplier();
	
	public String getCharacterSet();

	public boolean hasCharacterSet();

	public boolean getTimezone();

	public boolean hasTimezone();
	
	public String getMaxCardinality();

	public boolean hasMaxCardinality();
	
	public String getPrecision();

	public boolean hasPrecision();
	
	public String getLength();

	public boolean hasLength();
	
	public String getScale();

	public boolean hasScale();
	
	public int getSQLType();
	
	public String getSQLTypeString();

	public boolean isQuotedType();

	public boolean isInitializedWhenNeeded();

	public boolean isAllowedAsPrimaryKeyColumn();

	public boolean isMappable();

	public void deleteMappings();

	public void putMapping(String key, String value);

	public void putMappings(OrderedHashtable mappings);

	public boolean hasMapping(String mapKey);

	public OrderedHashtable getMappings();

	public int getUserPreferenceType();
	
	public void setUserPreferenceType(int value);
	
	/**
	 * Takes the table the column is being read into; problems found while reading are reported in
	 * the returned status.
	 */
	public IStatus initializeFromDOM(Element propertyNode, 
			IResourceTable parentTable);

	/**
	 * The flag chooses whether context IDs are written into the DOM along with the column.
	 */
	public Node generateContentsToDOM(Node parentDOMNode, 
			boolean generateContextIDsInDom);


}
