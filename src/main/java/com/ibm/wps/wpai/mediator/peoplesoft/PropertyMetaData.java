/*
 * Defines the EMF object that describes one property. It holds a name, an EMF name, a TypeMetaData
 * reference, a default value, long and short labels, and a set of boolean flags. Three flags each
 * sit beside a metadata reference: collection with CollectionMetaData, prompt table with
 * PromptTableMetaData, and translate table with TranslateTableMetaData. Every feature has a getter
 * and setter, and PeoplesoftPackage gives its IDs 0 to 21.
 */
package com.ibm.wps.wpai.mediator.peoplesoft;

import org.eclipse.emf.ecore.EObject;

public interface PropertyMetaData extends EObject {
    String getName();

    void setName(String name);

    String getEmfName();
    
    void setEmfName(String emfName);

    /**
     * The type is a separate TypeMetaData object held by reference, not a string.
     */
    TypeMetaData getType();

    void setType(TypeMetaData type);

    /**
     * The default is kept as a literal string, and the separate isDefaultValueDynamic flag sits
     * beside it.
     */
    String getDefaultValueLiteral();

    void setDefaultValueLiteral(String defaultValueLiteral);

    boolean isReadonly();

    void setReadonly(boolean readonly);

    boolean isRequired();

    void setRequired(boolean required);

    /**
     * Besides this general key flag there are separate create, find and get key flags. The
     * component interface metadata in PeoplesoftPackage also holds create, find and get key lists
     * as references.
     */
    boolean isKey();

    void setKey(boolean key);

    boolean isActive();

    void setActive(boolean active);

    boolean isCalculated();

    void setCalculated(boolean calculated);

    boolean isCreateKey();

    void setCreateKey(boolean createKey);

    boolean isFindKey();

    void setFindKey(boolean findKey);

    boolean isGetKey();

    void setGetKey(boolean getKey);

    boolean isCollection();

    void setCollection(boolean collection);

    CollectionMetaData getCollectionMetaData();

    void setCollectionMetaData(CollectionMetaData collectionMetaData);

    boolean isDefaultValueDynamic();
    
    void setDefaultValueDynamic(boolean defaultDynamic);

	boolean isYesNo();
	
	void setYesNo(boolean yesNo);

	boolean isPromptTable();

	void setPromptTable(boolean promptTable);

	PromptTableMetaData getPromptTableMetaData();

	void setPromptTableMetaData(PromptTableMetaData value);

	boolean isTranslateTable();

	void setTranslateTable(boolean translateTable);

	TranslateTableMetaData getTranslateTableMetaData();

	void setTranslateTableMetaData(TranslateTableMetaData translateTableMetaData);

	String getLabelLong();

	void setLabelLong(String labelLong);

	String getLabelShort();

	void setLabelShort(String labelShort);
}
