/*
 * Describes the peoplesoft metadata model as an EMF package. It holds a shared package instance,
 * the package name, namespace URI and prefix, and integer IDs for each classifier and for each
 * feature within a class. Its accessors return the EClass, EAttribute, EReference, EEnum and
 * EDataType objects that those IDs name. Callers reach the model through eINSTANCE and create
 * objects through the factory it returns. The property, type, prompt-table and translate-table
 * interfaces in this package match classes described here.
 */
package com.ibm.wps.wpai.mediator.peoplesoft;

import com.ibm.wps.wpai.mediator.peoplesoft.impl.PeoplesoftPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface PeoplesoftPackage extends EPackage {
	/**
	 * Reading eINSTANCE runs the implementation's init() once, and this field keeps that one
	 * result for every caller. The int and String constants below are compile-time constants, so
	 * Java reads them without initialising the interface and without running init().
	 */
	PeoplesoftPackage eINSTANCE = PeoplesoftPackageImpl
			.init();
	String eNAME = "peoplesoft";
	/**
	 * The name, namespace URI and prefix identify this package in EMF's package registry and in
	 * serialised models, so changing any of them changes how stored models resolve.
	 */
	String eNS_URI = "http:///com/ibm/wps/wpai/mediator/peoplesoft.ecore";
	String eNS_PREFIX = "com.ibm.wps.wpai.mediator.peoplesoft";
	/**
	 * Each class gets a classifier ID, followed by the IDs of its features, which are numbered
	 * from 0 within that class. For example, CollectionMetaData is classifier 0, and its features
	 * Name, EmfName and Properties are 0, 1 and 2.
	 */
	int COLLECTION_META_DATA = 0;
	int COLLECTION_META_DATA__NAME = 0;
	int COLLECTION_META_DATA__EMF_NAME = 1;
	int COLLECTION_META_DATA__PROPERTIES = 2;
	/**
	 * A feature count is one past the last feature ID of its class. Here that is 2 + 1 = 3, so
	 * adding a feature to the class means raising this count.
	 */
	int COLLECTION_META_DATA_FEATURE_COUNT = 3;
	int COMPONENT_INTERFACE_META_DATA = 1;
	int COMPONENT_INTERFACE_META_DATA__NAME = 0;
	int COMPONENT_INTERFACE_META_DATA__EMF_NAME = 1;
	int COMPONENT_INTERFACE_META_DATA__PROPERTIES = 2;
	int COMPONENT_INTERFACE_META_DATA__FIND_KEYS = 3;
	int COMPONENT_INTERFACE_META_DATA__GET_KEYS = 4;
	int COMPONENT_INTERFACE_META_DATA__CREATE_KEYS = 5;
	int COMPONENT_INTERFACE_META_DATA__USER_DEFINED_DELETE_METHOD_NAME = 6;
	int COMPONENT_INTERFACE_META_DATA__EDIT_HISTORY_ITEMS = 7;
	int COMPONENT_INTERFACE_META_DATA__GET_HISTORY_ITEMS = 8;
	/**
	 * This class has nine features with IDs 0 to 8. The three key lists are references, while the
	 * delete-method name and the two history-item settings are attributes, as the accessors below
	 * show.
	 */
	int COMPONENT_INTERFACE_META_DATA_FEATURE_COUNT = 9;
	/**
	 * Only Action (16), ComponentInterfaceName (17) and ComponentInterfaceMetaData (18) have
	 * accessors in this interface. IDs 0 to 15 of this class are listed here without one.
	 */
	int PEOPLESOFT_MEDIATOR_META_DATA = 2;
	int PEOPLESOFT_MEDIATOR_META_DATA__NAME = 0;
	int PEOPLESOFT_MEDIATOR_META_DATA__NAMESPACE = 1;
	int PEOPLESOFT_MEDIATOR_META_DATA__MAJOR_VERSION = 2;
	int PEOPLESOFT_MEDIATOR_META_DATA__MINOR_VERSION = 3;
	int PEOPLESOFT_MEDIATOR_META_DATA__DESCRIPTION = 4;
	int PEOPLESOFT_MEDIATOR_META_DATA__DATA_SOURCE_TYPE = 5;
	int PEOPLESOFT_MEDIATOR_META_DATA__SUPPORTED_DATA_SOURCE_VERSIONS = 6;
	int PEOPLESOFT_MEDIATOR_META_DATA__PARAM_CLASS_NAME = 7;
	int PEOPLESOFT_MEDIATOR_META_DATA__PARAM_METHOD_NAME = 8;
	int PEOPLESOFT_MEDIATOR_META_DATA__MAIN_CLASS_NAME = 9;
	int PEOPLESOFT_MEDIATOR_META_DATA__MAIN_METHOD_NAME = 10;
	int PEOPLESOFT_MEDIATOR_META_DATA__EMPTY_MAIN_METHOD_NAME = 11;
	int PEOPLESOFT_MEDIATOR_META_DATA__APPLY_CHANGES_METHOD_NAME = 12;
	int PEOPLESOFT_MEDIATOR_META_DATA__OUTPUT_CLASS_NAME = 13;
	int PEOPLESOFT_MEDIATOR_META_DATA__FAULT_CLASS_NAME = 14;
	int PEOPLESOFT_MEDIATOR_META_DATA__TYPE = 15;
	int PEOPLESOFT_MEDIATOR_META_DATA__ACTION = 16;
	int PEOPLESOFT_MEDIATOR_META_DATA__COMPONENT_INTERFACE_NAME = 17;
	int PEOPLESOFT_MEDIATOR_META_DATA__COMPONENT_INTERFACE_META_DATA = 18;
	int PEOPLESOFT_MEDIATOR_META_DATA_FEATURE_COUNT = 19;
	int PROMPT_TABLE_META_DATA = 3;
	int PROMPT_TABLE_META_DATA__PROMPT_TABLE_NAME = 0;
	int PROMPT_TABLE_META_DATA__EMF_NAME = 1;
	int PROMPT_TABLE_META_DATA__PROMPT_TABLE_COMMAND_HINT = 2;
	int PROMPT_TABLE_META_DATA__PROMPT_TABLE_VALUE_FIELD = 3;
	int PROMPT_TABLE_META_DATA__PROMPT_TABLE_DISPLAY_FIELD = 4;
	int PROMPT_TABLE_META_DATA__COMPONENT_INTERFACE_NAME = 5;
	int PROMPT_TABLE_META_DATA_FEATURE_COUNT = 6;
	/**
	 * PropertyMetaData has the most features, 22, with IDs 0 to 21. Type is a reference.
	 * CollectionMetaData, PromptTableMetaData and TranslateTableMetaData are also references, and
	 * each sits one ID after its boolean flag (12/13, 15/16, 17/18).
	 */
	int PROPERTY_META_DATA = 4;
	int PROPERTY_META_DATA__NAME = 0;
	int PROPERTY_META_DATA__EMF_NAME = 1;
	int PROPERTY_META_DATA__TYPE = 2;
	int PROPERTY_META_DATA__DEFAULT_VALUE_LITERAL = 3;
	int PROPERTY_META_DATA__READONLY = 4;
	int PROPERTY_META_DATA__REQUIRED = 5;
	int PROPERTY_META_DATA__KEY = 6;
	int PROPERTY_META_DATA__ACTIVE = 7;
	int PROPERTY_META_DATA__CALCULATED = 8;
	int PROPERTY_META_DATA__CREATE_KEY = 9;
	int PROPERTY_META_DATA__FIND_KEY = 10;
	int PROPERTY_META_DATA__GET_KEY = 11;
	int PROPERTY_META_DATA__COLLECTION = 12;
	int PROPERTY_META_DATA__COLLECTION_META_DATA = 13;
	int PROPERTY_META_DATA__YES_NO = 14;
	int PROPERTY_META_DATA__PROMPT_TABLE = 15;
	int PROPERTY_META_DATA__PROMPT_TABLE_META_DATA = 16;
	int PROPERTY_META_DATA__TRANSLATE_TABLE = 17;
	int PROPERTY_META_DATA__TRANSLATE_TABLE_META_DATA = 18;
	int PROPERTY_META_DATA__LABEL_LONG = 19;
	int PROPERTY_META_DATA__LABEL_SHORT = 20;
	int PROPERTY_META_DATA__DEFAULT_VALUE_DYNAMIC = 21;
	int PROPERTY_META_DATA_FEATURE_COUNT = 22;
	int TRANSLATE_TABLE_META_DATA = 5;
	int TRANSLATE_TABLE_META_DATA__TRANSLATE_TABLE_NAME = 0;
	int TRANSLATE_TABLE_META_DATA__EMF_NAME = 1;
	int TRANSLATE_TABLE_META_DATA__COMPONENT_NAME = 2;
	/**
	 * TranslateFieldData is a reference here, and TranslateTableMetaData exposes it as an EMap.
	 */
	int TRANSLATE_TABLE_META_DATA__TRANSLATE_FIELD_DATA = 3;
	int TRANSLATE_TABLE_META_DATA_FEATURE_COUNT = 4;
	int TYPE_META_DATA = 6;
	int TYPE_META_DATA__TYPE = 0;
	int TYPE_META_DATA__LENGTH = 1;
	int TYPE_META_DATA__FORMAT = 2;
	/**
	 * ETYPE is an attribute whose value is an EDataType object, not a name.
	 */
	int TYPE_META_DATA__ETYPE = 3;
	int TYPE_META_DATA_FEATURE_COUNT = 4;
	/**
	 * CommandMediatorMetaData has a classifier ID but a feature count of 0 and no feature
	 * accessors.
	 */
	int COMMAND_MEDIATOR_META_DATA = 7;
	int COMMAND_MEDIATOR_META_DATA_FEATURE_COUNT = 0;
	/**
	 * IDs 8 to 10 name the enumerations returned by getAction, getFieldFormat and getFieldType.
	 * IDs 11 to 19 name nine data types, one for each EDataType accessor below.
	 */
	int ACTION = 8;
	int FIELD_FORMAT = 9;
	int FIELD_TYPE = 10;
	int EDATA_TYPE = 11;
	int NUMBER = 12;
	int SIGNED_NUMBER = 13;
	int DATE = 14;
	int TIME = 15;
	int DATE_TIME = 16;
	int DATE_TIME_SECONDS = 17;
	int DATE_TIME_MICROSECONDS = 18;
	int IMAGE = 19;

	/**
	 * These accessors return the model objects behind the IDs above, so code can read or write
	 * features reflectively through eGet and eSet without hard-coding the numbers.
	 */
	EClass getCollectionMetaData();
	EAttribute getCollectionMetaData_Name();
	EAttribute getCollectionMetaData_EmfName();
	EReference getCollectionMetaData_Properties();
	EClass getComponentInterfaceMetaData();
	EAttribute getComponentInterfaceMetaData_Name();
	EAttribute getComponentInterfaceMetaData_EmfName();
	EReference getComponentInterfaceMetaData_Properties();
	EReference getComponentInterfaceMetaData_FindKeys();
	EReference getComponentInterfaceMetaData_GetKeys();
	EReference getComponentInterfaceMetaData_CreateKeys();
	EAttribute getComponentInterfaceMetaData_UserDefinedDeleteMethodName();
	EAttribute getComponentInterfaceMetaData_EditHistoryItems();
	EAttribute getComponentInterfaceMetaData_GetHistoryItems();
	EClass getPeoplesoftMediatorMetaData();
	EAttribute getPeoplesoftMediatorMetaData_Action();
	EAttribute getPeoplesoftMediatorMetaData_ComponentInterfaceName();
	EReference getPeoplesoftMediatorMetaData_ComponentInterfaceMetaData();
	EClass getPromptTableMetaData();
	EAttribute getPromptTableMetaData_PromptTableName();
	EAttribute getPromptTableMetaData_EmfName();
	EAttribute getPromptTableMetaData_PromptTableCommandHint();
	EAttribute getPromptTableMetaData_PromptTableValueField();
	EAttribute getPromptTableMetaData_PromptTableDisplayField();
	EAttribute getPromptTableMetaData_ComponentInterfaceName();
	EClass getPropertyMetaData();
	EAttribute getPropertyMetaData_Name();
	EAttribute getPropertyMetaData_EmfName();
	EReference getPropertyMetaData_Type();
	EAttribute getPropertyMetaData_DefaultValueLiteral();
	EAttribute getPropertyMetaData_Readonly();
	EAttribute getPropertyMetaData_Required();
	EAttribute getPropertyMetaData_Key();
	EAttribute getPropertyMetaData_Active();
	EAttribute getPropertyMetaData_Calculated();
	EAttribute getPropertyMetaData_CreateKey();
	EAttribute getPropertyMetaData_FindKey();
	EAttribute getPropertyMetaData_GetKey();
	EAttribute getPropertyMetaData_Collection();
	EReference getPropertyMetaData_CollectionMetaData();
	EAttribute getPropertyMetaData_YesNo();
	EAttribute getPropertyMetaData_PromptTable();
	EReference getPropertyMetaData_PromptTableMetaData();
	EAttribute getPropertyMetaData_TranslateTable();
	EReference getPropertyMetaData_TranslateTableMetaData();
	EAttribute getPropertyMetaData_LabelLong();
	EAttribute getPropertyMetaData_LabelShort();
	EAttribute getPropertyMetaData_DefaultValueDynamic();
	EClass getTranslateTableMetaData();
	EAttribute getTranslateTableMetaData_TranslateTableName();
	EAttribute getTranslateTableMetaData_EmfName();
	EAttribute getTranslateTableMetaData_ComponentName();
	EReference getTranslateTableMetaData_TranslateFieldData();
	EClass getTypeMetaData();
	EAttribute getTypeMetaData_Type();
	EAttribute getTypeMetaData_Length();
	EAttribute getTypeMetaData_Format();
	EAttribute getTypeMetaData_EType();
	EClass getCommandMediatorMetaData();
	EEnum getAction();
	EEnum getFieldFormat();
	EEnum getFieldType();
	EDataType getEDataType();
	/**
	 * Returns the factory that creates instances of this package's classes.
	 */
	PeoplesoftFactory getPeoplesoftFactory();
	EDataType getNumber();
	EDataType getSignedNumber();
	EDataType getDate();
	EDataType getTime();
	EDataType getDateTime();
	EDataType getDateTimeSeconds();
	EDataType getDateTimeMicroseconds();
	EDataType getImage();
}
