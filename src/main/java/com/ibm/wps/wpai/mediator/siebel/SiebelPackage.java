package com.ibm.wps.wpai.mediator.siebel;

import com.ibm.wps.wpai.mediator.siebel.impl.SiebelPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface SiebelPackage extends EPackage
{
  /**
   * @generated
   */
  String eNAME = "siebel";

  /**
   * @generated
   */
  String eNS_URI = "http:///com/ibm/wps/wpai/mediator/siebel.ecore";

  /**
   * @generated
   */
  String eNS_PREFIX = "com.ibm.wps.wpai.mediator.siebel";

  /**
   * @generated
   */
  SiebelPackage eINSTANCE = SiebelPackageImpl.init();

  /**
   * @generated
   */
  int BUSINESS_COMPONENT_META_DATA = 0;

  /**
   * @generated
   * @ordered
   */
  int BUSINESS_COMPONENT_META_DATA__NAME = 0;

  /**
   * @generated
   * @ordered
   */
  int BUSINESS_COMPONENT_META_DATA__VIEW_MODE = 1;

  /**
   * @generated
   * @ordered
   */
  int BUSINESS_COMPONENT_META_DATA__SEARCH_EXPRESSION = 2;

  /**
   * @generated
   * @ordered
   */
  int BUSINESS_COMPONENT_META_DATA__DEFAULT_SORT_SPEC = 3;

  /**
   * @generated
   * @ordered
   */
  int BUSINESS_COMPONENT_META_DATA__EMF_NAME = 4;

  /**
   * @generated
   * @ordered
   */
  int BUSINESS_COMPONENT_META_DATA__FIELD_META_DATA = 5;

  int BUSINESS_COMPONENT_META_DATA__MULTI_VALUE_LINK_META_DATA = 6;
  
  /**
   * @generated
   * @ordered
   */
  int BUSINESS_COMPONENT_META_DATA_FEATURE_COUNT = 7;

  /**
   * @generated
   */
  int FAULT = 1;

  /**
   * @generated
   * @ordered
   */
  int FAULT__MAJOR_NUMBER = 0;

  /**
   * @generated
   * @ordered
   */
  int FAULT__MINOR_NUMBER = 1;

  /**
   * @generated
   * @ordered
   */
  int FAULT__MESSAGE = 2;

  /**
   * @generated
   * @ordered
   */
  int FAULT__DETAILED_MESSAGE = 3;

  /**
   * @generated
   */
  int FAULT__STACK_TRACE = 4;

  /**
   * @generated
   * @ordered
   */
  int FAULT_FEATURE_COUNT = 5;

  /**
   * @generated
   */
  int FIELD_META_DATA = 2;

  /**
   * @generated
   * @ordered
   */
  int FIELD_META_DATA__FIELD_NAME = 0;

  /**
   * @generated
   * @ordered
   */
  int FIELD_META_DATA__PRIMARY_KEY = 1;

  /**
   * @generated
   * @ordered
   */
  int FIELD_META_DATA__ACTIVE = 2;

  /**
   * @generated
   * @ordered
   */
  int FIELD_META_DATA__PICK_LIST = 3;

  /**
   * @generated
   * @ordered
   */
  int FIELD_META_DATA__MULTI_VALUED = 4;
  
  /**
   * @generated
   * @ordered
   */
  int FIELD_META_DATA__SEARCH_SPEC = 5;

  /**
   * @generated
   * @ordered
   */
  int FIELD_META_DATA__CALCULATED = 6;

  /**
   * @generated
   * @ordered
   */
  int FIELD_META_DATA__FIELD_TYPE = 7;

  /**
   * @generated
   * @ordered
   */
  int FIELD_META_DATA__READONLY = 8;

  /**
   * @generated
   * @ordered
   */
  int FIELD_META_DATA__REQUIRED = 9;

  /**
   * @generated
   * @ordered
   */
  int FIELD_META_DATA__DEFAULT_VALUE_LITERAL = 10;

  /**
   * @generated
   * @ordered
   */
  int FIELD_META_DATA__DESTINATION_FIELD = 11;

  /**
   * @generated
   * @ordered
   */
  int FIELD_META_DATA__EMF_NAME = 12;

  /**
   * @generated
   * @ordered
   */
  int FIELD_META_DATA__PICK_LIST_META_DATA = 13;

  /**
   * @generated
   * @ordered
   */
  int FIELD_META_DATA__MULTI_VALUE_LINK_META_DATA = 14;

  /**
   * @generated
   * @ordered
   */
  int FIELD_META_DATA_FEATURE_COUNT = 15;

  /**
   * @generated
   */
  int SIEBEL_MEDIATOR_META_DATA = 3;

  /**
   * @generated
   * @ordered
   */
  int SIEBEL_MEDIATOR_META_DATA__NAME = 0;

  /**
   * @generated
   * @ordered
   */
  int SIEBEL_MEDIATOR_META_DATA__NAMESPACE = 1;

  /**
   * @generated
   * @ordered
   */
  int SIEBEL_MEDIATOR_META_DATA__MAJOR_VERSION = 2;

  /**
   * @generated
   * @ordered
   */
  int SIEBEL_MEDIATOR_META_DATA__MINOR_VERSION = 3;

  /**
   * @generated
   * @ordered
   */
  int SIEBEL_MEDIATOR_META_DATA__DESCRIPTION = 4;

  /**
   * @generated
   * @ordered
   */
  int SIEBEL_MEDIATOR_META_DATA__DATA_SOURCE_TYPE = 5;

  /**
   * @generated
   * @ordered
   */
  int SIEBEL_MEDIATOR_META_DATA__SUPPORTED_DATA_SOURCE_VERSIONS = 6;

  /**
   * @generated
   * @ordered
   */
  int SIEBEL_MEDIATOR_META_DATA__PARAM_CLASS_NAME = 7;

  /**
   * @generated
   * @ordered
   */
  int SIEBEL_MEDIATOR_META_DATA__PARAM_METHOD_NAME = 8;

  /**
   * @generated
   * @ordered
   */
  int SIEBEL_MEDIATOR_META_DATA__MAIN_CLASS_NAME = 9;

  /**
   * @generated
   * @ordered
   */
  int SIEBEL_MEDIATOR_META_DATA__MAIN_METHOD_NAME = 10;

  /**
   * @generated
   * @ordered
   */
  int SIEBEL_MEDIATOR_META_DATA__EMPTY_MAIN_METHOD_NAME = 11;

  /**
   * @generated
   * @ordered
   */
  int SIEBEL_MEDIATOR_META_DATA__APPLY_CHANGES_METHOD_NAME = 12;

  /**
   * @generated
   * @ordered
   */
  int SIEBEL_MEDIATOR_META_DATA__OUTPUT_CLASS_NAME = 13;

  /**
   * @generated
   * @ordered
   */
  int SIEBEL_MEDIATOR_META_DATA__FAULT_CLASS_NAME = 14;

  /**
   * @generated
   * @ordered
   */
  int SIEBEL_MEDIATOR_META_DATA__TYPE = 15;

  /**
   * @generated
   * @ordered
   */
  int SIEBEL_MEDIATOR_META_DATA__ACTION = 16;

  /**
   * @generated
   * @ordered
   */
  int SIEBEL_MEDIATOR_META_DATA__BUSINESS_OBJECT_NAME = 17;

  /**
   * @generated
   * @ordered
   */
  int SIEBEL_MEDIATOR_META_DATA__BUSINESS_COMPONENT_META_DATA = 18;

  /**
   * @generated
   * @ordered
   */
  int SIEBEL_MEDIATOR_META_DATA__MAXIMUM_RECORDS_TO_RETRIEVE = 19;

  /**
   * @generated
   * @ordered
   */
  int SIEBEL_MEDIATOR_META_DATA_FEATURE_COUNT = 20;

  /**
   * @generated
   */
  int PICK_LIST_META_DATA = 4;

  /**
   * @generated
   * @ordered
   */
  int PICK_LIST_META_DATA__PICK_MAP_FIELD = 0;

  /**
   * @generated
   * @ordered
   */
  int PICK_LIST_META_DATA__PICK_LIST_NAME = 1;

  /**
   * @generated
   * @ordered
   */
  int PICK_LIST_META_DATA__PICK_LIST_COMMAND_HINT = 2;

  int PICK_LIST_META_DATA__EMF_NAME = 3;
  
  /**
   * @generated
   * @ordered
   */
  int PICK_LIST_META_DATA_FEATURE_COUNT = 4;

  int MULTI_VALUE_LINK_META_DATA = 5;
  
  int MULTI_VALUE_LINK_META_DATA__NAME = 0;
  
  int MULTI_VALUE_LINK_META_DATA__AUTO_PRIMARY = 1;
  
  int MULTI_VALUE_LINK_META_DATA__DESTINATION_BUS_COMP = 2;

  int MULTI_VALUE_LINK_META_DATA__DESTINATION_LINK = 3;

  int MULTI_VALUE_LINK_META_DATA__PRIMARY_ID_FIELD = 4;
  
  int MULTI_VALUE_LINK_META_DATA__SOURCE_FIELD = 5;
  
  int MULTI_VALUE_LINK_META_DATA__MANY_TO_MANY = 6;
  
  int MULTI_VALUE_LINK_META_DATA__EMF_NAME = 7;
  
  int MULTI_VALUE_LINK_META_DATA__FIELD_META_DATA = 8;
  
  int MULTI_VALUE_LINK_META_DATA_FEATURE_COUNT = 9;
  
  /**
   * @generated
   */
  int ACTION = 6;

  /**
   * @generated
   */
  int VIEW_MODE = 7;

  int AUTO_PRIMARY = 8;
  
  /**
   * @generated
   */
  int SORT_SPEC = 9;

  /**
   * @generated
   */
  int PHONE = 10;

  /**
   * @generated
   */
  int CURRENCY = 11;

  /**
   * @generated
   */
  int DATE = 12;

  /**
   * @generated
   */
  int DATE_TIME = 13;

  /**
   * @generated
   */
  int UTC_DATE_TIME = 14;

  /**
   * @generated
   */
  int TIME = 15;

  /**
   * @generated
   */
  int ID = 16;

  /**
   * @generated
   */
  int INTEGER = 17;

  /**
   * @generated
   */
  int NUMBER = 18;

  /**
   * @generated
   */
  int TEXT = 19;
  
  /**
   * @generated
   */
  int NOTE = 20;
  
  /**
   * @generated
   */
  int EDATA_TYPE =21;
  
  /**
   * @generated
   */
  int BOOL = 22;
  
  /**
   * @generated
   */
  EClass getBusinessComponentMetaData();

  /**
   * @generated
   */
  EAttribute getBusinessComponentMetaData_Name();

  /**
   * @generated
   */
  EReference getBusinessComponentMetaData_FieldMetaData();

  /**
   * @generated
   */
  EAttribute getBusinessComponentMetaData_ViewMode();

  /**
   * @generated
   */
  EAttribute getBusinessComponentMetaData_SearchExpression();

  /**
   * @generated
   */
  EAttribute getBusinessComponentMetaData_DefaultSortSpec();

  EReference getBusinessComponentMetaData_MultiValueLinkMetaData();
  
  EAttribute getBusinessComponentMetaData_EmfName();
  
  /**
   * @generated
   */
  EClass getFault();

  /**
   * @generated
   */
  EAttribute getFault_MajorNumber();

  /**
   * @generated
   */
  EAttribute getFault_MinorNumber();

  /**
   * @generated
   */
  EAttribute getFault_Message();

  /**
   * @generated
   */
  EAttribute getFault_DetailedMessage();

  /**
   * @generated
   */
  EAttribute getFault_StackTrace();

  /**
   * @generated
   */
  EClass getFieldMetaData();

  /**
   * @generated
   */
  EAttribute getFieldMetaData_FieldName();

  /**
   * @generated
   */
  EAttribute getFieldMetaData_PrimaryKey();

  /**
   * @generated
   */
  EAttribute getFieldMetaData_Active();

  /**
   * @generated
   */
  EAttribute getFieldMetaData_PickList();

  /**
   * @generated
   */
  EAttribute getFieldMetaData_MultiValued();

  /**
   * @generated
   */
  EAttribute getFieldMetaData_SearchSpec();

  /**
   * @generated
   */
  EAttribute getFieldMetaData_Calculated();

  /**
   * @generated
   */
  EReference getFieldMetaData_PickListMetaData();

  /**
   * @generated
   */
  EAttribute getFieldMetaData_FieldType();

  /**
   * @generated
   */
  EAttribute getFieldMetaData_Readonly();

  /**
   * @generated
   */
  EAttribute getFieldMetaData_Required();

  /**
   * @generated
   */
  EAttribute getFieldMetaData_DefaultValueLiteral();

  /**
   * @generated
   */
  EAttribute getFieldMetaData_DestinationField();

  EReference getFieldMetaData_MultiValueLinkMetaData();
  
  EAttribute getFieldMetaData_EmfName();
  
  /**
   * @generated
   */
  EClass getSiebelMediatorMetaData();

  /**
   * @generated
   */
  EAttribute getSiebelMediatorMetaData_Action();

  /**
   * @generated
   */
  EAttribute getSiebelMediatorMetaData_BusinessObjectName();

  /**
   * @generated
   */
  EReference getSiebelMediatorMetaData_BusinessComponentMetaData();

  /**
   * @generated
   */
  EAttribute getSiebelMediatorMetaData_MaximumRecordsToRetrieve();

  /**
   * @generated
   */
  EClass getPickListMetaData();

  /**
   * @generated
   */
  EAttribute getPickListMetaData_PickMapField();

  /**
   * @generated
   */
  EAttribute getPickListMetaData_PickListName();

  /**
   * @generated
   */
  EAttribute getPickListMetaData_PickListCommandHint();
  
  EAttribute getPickListMetaData_EmfName();
  
  EClass getMultiValueLinkMetaData();
  
  EAttribute getMultiValueLinkMetaData_Name();
  
  EReference getMultiValueLinkMetaData_FieldMetaData();
  
  EAttribute getMultiValueLinkMetaData_AutoPrimary();
  
  EAttribute getMultiValueLinkMetaData_DestinationBusComp();
  
  EAttribute getMultiValueLinkMetaData_DestinationLink();
  
  EAttribute getMultiValueLinkMetaData_PrimaryIdField();
  
  EAttribute getMultiValueLinkMetaData_SourceField();
  
  EAttribute getMultiValueLinkMetaData_ManyToMany();
  
  EAttribute getMultiValueLinkMetaData_EmfName();
  
  /**
   * @generated
   */
  EEnum getAction();

  /**
   * @generated
   */
  EEnum getViewMode();

  EEnum getAutoPrimary();
  /**
   * @generated
   */
  EDataType getSortSpec();

  /**
   * @generated
   */
  SiebelFactory getSiebelFactory();

  EDataType getBool();
  
  /**
   * @generated
   */
  EDataType getPhone();

  /**
   * @generated
   */
  EDataType getCurrency();

  /**
   * @generated
   */
  EDataType getDate();

  /**
   * @generated
   */
  EDataType getDateTime();

  /**
   * @generated
   */
  EDataType getUTCDateTime();
  
  /**
   * @generated
   */
  EDataType getTime();

  /**
   * @generated
   */
  EDataType getId();

  /**
   * @generated
   */
  EDataType getInteger();

  /**
   * @generated
   */
  EDataType getNumber();

  /**
   * @generated
   */
  EDataType getText();
  
  /**
   * @generated
   */
  EDataType getNote();

  EDataType getEDataType();
  
} // SiebelPackage
