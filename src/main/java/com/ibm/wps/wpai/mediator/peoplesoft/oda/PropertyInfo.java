/*
 * Describes one component-interface property: its names, key roles, type metadata, edit flags and
 * optional translate or prompt table names. A collection property also carries an ordered list of
 * child names and a map from name to child PropertyInfo, so nested collections form a tree. Every
 * field except compInterface is fixed by the constructor. print writes one line to standard output
 * for debugging.
 */
package com.ibm.wps.wpai.mediator.peoplesoft.oda;

import com.ibm.wps.wpai.mediator.peoplesoft.TypeMetaData;

import java.util.HashMap;
import java.util.List;

public class PropertyInfo
{
	private String name;
	private String labelLong;
	private String labelShort; 
	private boolean getKey;
	private boolean findKey;
	private boolean createKey;
	private boolean key;
	private TypeMetaData type;
	private boolean readOnly; 
	private boolean required; 
	private boolean calculated; 
	private boolean yesNo; 
	private boolean translateTable; 
	private boolean promptTable; 
	private boolean collection;
	private String translateTableName;
	private String promptTableName;
	private String collectionName;
	/**
	 * Child property names in the order they were added; each name is a key into collectionMap.
	 */
	private List collectionList; 		
	/**
	 * Maps a child name to its PropertyInfo; null for non-collection properties.
	 */
	private HashMap collectionMap; 	
	/**
	 * The only field the constructor leaves unset; it stays null until setCompInterface is called.
	 */
	private CompInterfaceDiscoveryAgent compInterface;

	/**
	 * Stores every argument by reference, so the given list and map stay shared with the caller.
	 */
	public PropertyInfo(String name, 
			String labelLong, 
			String labelShort, 
			boolean getKey, 
			boolean findKey, 
			boolean createKey, 
			boolean key, 
			TypeMetaData type, 
			boolean readOnly, 
			boolean required, 
			boolean calculated, 
			boolean yesNo, 
			boolean translateTable, 
			boolean promptTable,
			String translateTableName,
			String promptTableName,
			boolean collection,
			String collectionName, 
			HashMap collectionMap, 	
			List collectionList)
	{

		this.name = name;
		this.labelLong = labelLong;
		this.labelShort = labelShort; 
		this.getKey = getKey;
		this.findKey = findKey;
		this.createKey = createKey;
		this.key = key;
		this.type = type;
		this.readOnly = readOnly; 
		this.required = required; 
		this.calculated = calculated; 
		this.yesNo = yesNo; 
		this.translateTable = translateTable; 
		this.promptTable = promptTable; 
		this.translateTableName = translateTableName; 
		this.promptTableName = promptTableName; 
		this.collection = collection;
		this.collectionName = collectionName; 
		this.collectionMap = collectionMap; 
		this.collectionList = collectionList;
	}
	
	public String getName()
	{
		return name;
	}

	public String getLabelLong()
	{
		return labelLong;
	}
	
	public String getLabelShort()
	{
		return labelShort;
	}
	
	public boolean isGetKey()
	{
		return getKey;
	}
	
	public boolean isFindKey()
	{
		return findKey;
	}
	
	public boolean isCreateKey()
	{
		return createKey;
	}
	
	public boolean isKey()
	{
		return key;
	}
	
	public TypeMetaData getType()
	{
		return type;
	}
	
	public boolean isReadOnly()
	{
		return readOnly;
	}
	
	public boolean isRequired()
	{
		return required;
	}
	
	public boolean isCalculated()
	{
		return calculated;
	}
	
	public boolean isYesNo()
	{
		return yesNo;
	}

	public boolean isTranslateTable()
	{
		return translateTable;
	}
	
	public String getTranslateTableName()
	{
		return translateTableName;
	}
	
	public boolean isPromptTable()
	{
		return promptTable;
	}
	
	public String getPromptTableName()
	{
		return promptTableName;
	}
	
	public boolean isCollection()
	{
		return collection;
	}
	
	public String getCollectionName()
	{
		return collectionName;
	}	
	
	public List getCollectionPropertyList()
	{
		return collectionList;
	}
	
	/**
	 * Returns null for an unknown name; collectionMap must be non-null, so call this only when
	 * isCollection is true.
	 */
	public PropertyInfo getCollectionInfo(String propertyName)
	{
		if (collectionMap.containsKey(propertyName))
			return (PropertyInfo)collectionMap.get(propertyName);

		return null; 
	}	
	
	public CompInterfaceDiscoveryAgent getCompInterface()
	{
		return compInterface;
	}
	
	public void setCompInterface(CompInterfaceDiscoveryAgent compInterface)
	{
		this.compInterface = compInterface;
	}
	
	/**
	 * The table and collection names are added only when their flags are set, so a plain property
	 * prints just the fixed fields.
	 */
	public void print()
	{
		System.out.print("Property: name=" + name +
						 ", getKey=" + getKey +
						 ", findKey=" + findKey +
						 ", createKey=" + createKey +
						 ", key=" + key +
						 ", type=" + type +
						 ", readOnly=" + readOnly +
						 ", required=" + required +
						 ", calculated=" + calculated +
						 ", yesNo=" + yesNo +
						 ", translateTable=" + translateTable +
						 ", promptTable=" + promptTable + 
						 ", collection=" + collection);
		if (translateTable)
			System.out.print(", translateTableCI=" + translateTableName);
		if (promptTable)
			System.out.print(", promptTableCI=" + promptTableName);
		if (collection)
			System.out.print(", collectionName=" + collectionName);
		System.out.println();
	}
	
}
