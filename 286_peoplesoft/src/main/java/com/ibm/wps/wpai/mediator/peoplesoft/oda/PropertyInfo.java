package com.ibm.wps.wpai.mediator.peoplesoft.oda;

import com.ibm.wps.wpai.mediator.peoplesoft.TypeMetaData;

import java.util.HashMap;
import java.util.List;

/**
 * Top level class to define properties exposed for a business component.
 */
public class PropertyInfo
{
   /**
    * Constructor.
    * @param name
    * @param labelLong
    * @param labelShort
    * @param getKey
    * @param findKey
    * @param createKey
    * @param key
    * @param type
    * @param readOnly
    * @param required
    * @param calculated
    * @param yesNo
    * @param translateTable
    * @param promptTable
    * @param translateTableName
    * @param promptTableName
    * @param collection
    * @param collectionName
    * @param collectionMap
    * @param collectionList
    */
   public PropertyInfo(String name, String labelLong, String labelShort, boolean getKey, boolean findKey, boolean createKey, 
	   boolean key, TypeMetaData type, boolean readOnly, boolean required, boolean calculated, boolean yesNo, boolean translateTable, 
	   boolean promptTable, String translateTableName, String promptTableName, boolean collection, String collectionName, HashMap collectionMap, List collectionList)
   {
	   // Stores every argument as given; the collection list and map are kept by reference, so
	   // later changes to them show through this object.
	   this.name=name;
	   this.labelLong=labelLong;
	   this.labelShort=labelShort;
	   this.getKey=getKey;
	   this.findKey=findKey;
	   this.createKey=createKey;
	   this.key=key;
	   this.type=type;
	   this.readOnly=readOnly;
	   this.required=required;
	   this.calculated=calculated;
	   this.yesNo=yesNo;
	   this.translateTable=translateTable;
	   this.promptTable=promptTable;
	   this.translateTableName=translateTableName;
	   this.promptTableName=promptTableName;
	   this.collection=collection;
	   this.collectionName=collectionName;
	   this.collectionMap=collectionMap;
	   this.collectionList=collectionList;
   }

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
   private List collectionList;
   private HashMap collectionMap;
   /**
    * Not set by the constructor; stays null until setCompInterface is called.
    */
   private CompInterfaceDiscoveryAgent compInterface;
   
   /**
    * Get Property name
    * @return property name
    */
   public String getName()
   {
	   return this.name;
   }
   
   /**
    * Get long label
    * @return label
    */
   public String getLabelLong()
   {
	   return this.labelLong;
   }
   
   /**
    * Get short label
    * @return label
    */
   public String getLabelShort()
   {
	   return this.labelShort;
   }
   
   /**
    * Is property a get Key
    * @return true if get Key
    */
   public boolean isGetKey()
   {
	   return this.getKey;
   }
   
   /**
    * Is property a find Key
    * @return true if find key
    */   
   public boolean isFindKey()
   {
	   return this.findKey;
   }
   
   /**
    * Is property a create key
    * @return true if create key
    */
   public boolean isCreateKey()
   {
	   return this.createKey;
   }
   
   /**
    * Is property a key
    * @return true if key
    */
   public boolean isKey()
   {
	   return this.key;
   }
   
   /**
    * Property data type
    * @return data type
    */
   public TypeMetaData getType()
   {
	   return this.type;
   }
   
   /**
    * 
    * @return true if read only
    */
   public boolean isReadOnly()
   {
	   return this.readOnly;
   }
   
   /**
    * 
    * @return true if required
    */
   public boolean isRequired()
   {
	   return this.required;
   }
   
   /**
    * 
    * @return true if calculated
    */
   public boolean isCalculated()
   {
	   return this.calculated;
   }
   
   /**
    * 
    * @return true if yes/no
    */
   public boolean isYesNo()
   {
	   return this.yesNo;
   }
   
   /**
    * Is property translated by a table
    * @return true if translate table
    */
   public boolean isTranslateTable()
   {
	   return this.translateTable;
   }
   
   /**
    * If translate table, get the table name
    * @return translate table name
    */
   public String getTranslateTableName()
   {
	   return this.translateTableName;
   }
   
   /**
    * Is property prompted by a table
    * @return true if prompt table
    */
   public boolean isPromptTable()
   {
	   return this.promptTable;
   }
   
   /**
    * If prompt table, get the table name
    * @return prompt table name
    */
   public String getPromptTableName()
   {
	   return this.promptTableName;
   }

   /**
    * Is property a collection
    * @return true if collection
    */
   public boolean isCollection()
   {
	   return this.collection;
   }
   
   /**
    * If property is a collection, get the collection name
    * @return collection name
    */
   public String getCollectionName()
   {
	   return this.collectionName;
   }
   
   /**
    * If property is a collection, get the list of property names for the elements of the collection
    * @return list of element property names
    */
   public List getCollectionPropertyList()
   {
	   // Names are in the order the elements were discovered, and each one is a key of the
	   // collection map.
	   return this.collectionList;
   }
   
   /**
    * If property is a collection, get the property info for a particular element 
    * @param name of elememnt
    * @return property info of element
    */
   public PropertyInfo getCollectionInfo(String name)
   {
	   // Call only on collection properties; the discovery agent passes a null map for every other
	   // property, and the map lookup would then throw a NullPointerException.
	   if (collectionMap.containsKey(name)) {
		   return (PropertyInfo)collectionMap.get(name);
	   }
	   return null;
   }
   
   public CompInterfaceDiscoveryAgent getCompInterface()
   {
	   return this.compInterface;
   }
   
   public void setCompInterface(CompInterfaceDiscoveryAgent agent)
   {
	   this.compInterface = agent;
   }
   
   /**
    * Print property information
    */
   public void print()
   {
	   System.out.print("Property: name="+name+
			   ", getKey="+getKey+
			   ", findKey="+findKey+
			   ", createKey="+createKey+
			   ", key="+key+
			   ", type="+type+
			   ", readOnly="+readOnly+
			   ", required="+required+
			   ", calculated="+calculated+
			   ", yesNo="+yesNo+
			   ", translateTable="+translateTable+
			   ", promptTable="+promptTable+
			   ", collection="+collection);
	   // The table and collection names are printed only when their flag is set, because the agent
	   // leaves them null otherwise.
	   if (translateTable) System.out.print(", translateTableCI="+translateTableName);
	   if (promptTable) System.out.print(", promptTableCI="+promptTableName);
	   if (collection) System.out.print(", collectionName="+collectionName);
	   System.out.println();
   }

}
