/*
 * Holds the lookup keys for the messages of the resource bundle named by BUNDLE_NAME. They sit in
 * one final class whose private constructor stops instantiation, so callers use the constants
 * statically. The value of each key is the same text as its constant name, so a lookup depends
 * only on the string literal. Renaming a constant leaves lookups made through it working, while
 * changing a literal needs a matching entry in the bundle.
 */
package com.ibm.workplace.wcm.api;

/**
 * The list of all bundle resource keys.
 */
final class APIBundleKeyConstants
{
  /**
   * Dotted base name of the bundle; the keys below are meaningful only as entries of this bundle.
   */
  public static final String BUNDLE_NAME = "com.ibm.workplace.wcm.api.api";
  /**
   * The three IO_EXCEPTION keys share a prefix and differ only in the operation named after it;
   * each is a separate bundle entry.
   */
  public static final String IO_EXCEPTION_READING = "IO_EXCEPTION_READING";
  public static final String IO_EXCEPTION_WRITING = "IO_EXCEPTION_WRITING";
  public static final String IO_EXCEPTION_RETRIEVING = "IO_EXCEPTION_RETRIEVING";
  public static final String AUTH_EXCEPTION_ACCESSING_OBJECT = "AUTH_EXCEPTION_ACCESSING_OBJECT";
  public static final String SXML_EXCEPTION_CONVERSION = "SXML_EXCEPTION_CONVERSION";
  /**
   * Some keys end in an underscore and a digit and others do not; the digit is part of the key
   * text and must match the bundle entry exactly.
   */
  public static final String CONTAINER_DOESNT_CONTAIN_CMPNT_2 = "CONTAINER_DOESNT_CONTAIN_CMPNT_2";
  public static final String CONTAINER_ALREADY_CONTAINS_CHILD_2 = "CONTAINER_ALREADY_CONTAINS_CHILD_2";
  public static final String TEMPLATE_MAPPING_ALREADY_EXISTS_1 = "TEMPLATE_MAPPING_ALREADY_EXISTS_1";
  public static final String CONTAINER_ALREADY_CONTAINS_CMPNT_2 = "CONTAINER_ALREADY_CONTAINS_CMPNT_2";
  public static final String INCORRECT_ID_TYPE_2 = "INCORRECT_ID_TYPE_2";
  public static final String INCORRECT_ID_TYPES = "INCORRECT_ID_TYPES";
  public static final String INCORRECT_OBJECT_TYPE_2 = "INCORRECT_OBJECT_TYPE_2";
  public static final String TYPE_CHANGE_NOT_ALLOWED_2 = "TYPE_CHANGE_NOT_ALLOWED_2";
  public static final String NO_TYPE_FOR_CLASS_1 = "NO_TYPE_FOR_CLASS_1";
  public static final String UNSUPPORTED_DOCUMENTTYPE_SPECIFIED_1 = "UNSUPPORTED_DOCUMENTTYPE_SPECIFIED_1";
  public static final String COULDNT_CREATE_CMPNT_1 = "COULDNT_CREATE_CMPNT_1";
  public static final String TYPE_NOT_EDITABLE_1 = "TYPE_NOT_EDITABLE_1";
  public static final String COULDNT_RECREATE_ID_1 = "COULDNT_RECREATE_ID_1";
  public static final String SERVER_NOT_READY_1 = "SERVER_NOT_READY_1";
  public static final String COULDNT_FIND_CMPNT_TO_ADD_1 = "COULDNT_FIND_CMPNT_TO_ADD_1";
  /**
   * The NO_..._SET keys follow one naming pattern with a different subject in each.
   */
  public static final String NO_WORKSPACE_SET = "NO_WORKSPACE_SET";
  public static final String NO_CONTAINER_SET = "NO_CONTAINER_SET";
  public static final String NO_WRAPPER_SET = "NO_WRAPPER_SET";
  public static final String NO_DATA_OBJECT_SET = "NO_DATA_OBJECT_SET";
  public static final String CANNOT_CREATE_OBJECT_ID_1 = "CANNOT_CREATE_OBJECT_ID_1";
  public static final String COULDNT_CREATE_RESOURCE_1 = "COULDNT_CREATE_RESOURCE_1";
  public static final String WORKSPACE_CREATED_1 = "WORKSPACE_CREATED_1";
  public static final String ERROR_PROCESSING_REQUEST_1 = "ERROR_PROCESSING_REQUEST_1";
  public static final String COULDNT_GET_RENDERER_MODULE = "COULDNT_GET_RENDERER_MODULE";
  public static final String IMAGE_INVALID_SIZE_ATTRIBUTE = "IMAGE_INVALID_SIZE_ATTRIBUTE";
  public static final String ENCODING_NOT_SUPPORTED_1 = "ENCODING_NOT_SUPPORTED_1";
  public static final String NO_SOURCE_COMPONENT_SET = "NO_SOURCE_COMPONENT_SET";
  /**
   * Keys with the ERROR_JSP_TAG prefix are grouped together, and several of them carry a digit
   * suffix that is part of the key text.
   */
  public static final String ERROR_JSP_TAG_NO_WORKSPACE = "ERROR_JSP_TAG_NO_WORKSPACE";
  public static final String ERROR_JSP_TAG_NO_RENDERING_CONTEXT = "ERROR_JSP_TAG_NO_RENDERING_CONTEXT";
  public static final String ERROR_JSP_TAG_INVALID_PARAM_1 = "ERROR_JSP_TAG_INVALID_PARAM_1";
  public static final String ERROR_JSP_TAG_NO_CONTEXT_FOUND_2 = "ERROR_JSP_TAG_NO_CONTEXT_FOUND_2";
  public static final String ERROR_JSP_TAG_WRITE_TO_PAGE_1 = "ERROR_JSP_TAG_WRITE_TO_PAGE_1";
  public static final String ERROR_JSP_TAG_COMPONENT_FOR_NAME_NOT_FOUND_1 = "ERROR_JSP_TAG_COMPONENT_FOR_NAME_NOT_FOUND_1";
  public static final String ERROR_JSP_TAG_CONTENT_COMPONENT_FOR_NAME_NOT_FOUND_1 = "ERROR_JSP_TAG_CONTENT_COMPONENT_FOR_NAME_NOT_FOUND_1";
  public static final String ERROR_JSP_TAG_INVALID_CONTENT_COMPONENT_TYPE_1 = "ERROR_JSP_TAG_INVALID_CONTENT_COMPONENT_TYPE_1";
  /**
   * The site area and content keys come in matching add, insert and remove forms, plus one key
   * about getting parents.
   */
  public static final String ERROR_SITE_AREA_HAS_PARENT = "ERROR_SITE_AREA_HAS_PARENT";
  public static final String ERROR_ADDING_SITE_AREA = "ERROR_ADDING_SITE_AREA";
  public static final String ERROR_INSERTING_SITE_AREA = "ERROR_INSERTING_SITE_AREA";
  public static final String ERROR_REMOVING_SITE_AREA = "ERROR_REMOVING_SITE_AREA";
  public static final String ERROR_ADDING_CONTENT = "ERROR_ADDING_CONTENT";
  public static final String ERROR_INSERTING_CONTENT = "ERROR_INSERTING_CONTENT";
  public static final String ERROR_REMOVING_CONTENT = "ERROR_REMOVING_CONTENT";
  public static final String ERROR_GETTING_PARENTS = "ERROR_GETTING_PARENTS";
  /**
   * The REGISTER_ERROR keys mix suffixed and unsuffixed names, so each must be written exactly as
   * declared here.
   */
  public static final String REGISTER_ERROR_FACTORY_NAME_TOO_LONG_2 = "REGISTER_ERROR_FACTORY_NAME_TOO_LONG_2";
  public static final String REGISTER_ERROR_FACTORY_NAME_NULL = "REGISTER_ERROR_FACTORY_NAME_NULL";
  public static final String REGISTER_ERROR_FACTORY_NULL = "REGISTER_ERROR_FACTORY_NULL";
  public static final String REGISTER_ERROR_ACTION_NAME_NULL_2 = "REGISTER_ERROR_ACTION_NAME_NULL_2";
  public static final String REGISTER_ERROR_ACTION_NAME_TOO_LONG_3 = "REGISTER_ERROR_ACTION_NAME_TOO_LONG_3";
  /**
   * CUSTOM_MODULE_NAME and CUSTOM_MODULE_DESC are paired entries, followed by the custom factory,
   * action and rollback keys.
   */
  public static final String CUSTOM_MODULE_NAME = "CUSTOM_MODULE_NAME";
  public static final String CUSTOM_MODULE_DESC = "CUSTOM_MODULE_DESC";
  public static final String ERROR_CUSTOM_FACTORY_NOT_REGISTERED_1 = "ERROR_CUSTOM_FACTORY_NOT_REGISTERED_1";
  public static final String ERROR_GETTING_CUSTOM_ACTION_2 = "ERROR_GETTING_CUSTOM_ACTION_2";
  public static final String ERROR_CUSTOM_ACTION_DID_NOT_RETURN_RESULT_2 = "ERROR_CUSTOM_ACTION_DID_NOT_RETURN_RESULT_2";
  public static final String CUSTOM_CODE_ROLLBACK_3 = "CUSTOM_CODE_ROLLBACK_3";
  /**
   * The DIRECTIVE keys share a prefix and are followed by the action and a condition word. Two of
   * them, the create draft SUCCESS and FAILED keys, have no digit suffix, unlike their siblings.
   */
  public static final String DIRECTIVE_NEXT_STAGE_NO_MORE_STAGES_3 = "DIRECTIVE_NEXT_STAGE_NO_MORE_STAGES_3";
  public static final String DIRECTIVE_DECLINE_FIRST_STAGE_3 = "DIRECTIVE_DECLINE_FIRST_STAGE_3";
  public static final String DIRECTIVE_DECLINE_NON_DRAFT_3 = "DIRECTIVE_DECLINE_NON_DRAFT_3";
  public static final String DIRECTIVE_RESTART_HAS_CHILDREN_3 = "DIRECTIVE_RESTART_HAS_CHILDREN_3";
  public static final String DIRECTIVE_RESTART_FIRST_STAGE_3 = "DIRECTIVE_RESTART_FIRST_STAGE_3";
  public static final String DIRECTIVE_RESTART_DRAFT_3 = "DIRECTIVE_RESTART_DRAFT_3";
  public static final String DIRECTIVE_CREATE_DRAFT_ALREADY_DRAFT_3 = "DIRECTIVE_CREATE_DRAFT_ALREADY_DRAFT_3";
  public static final String DIRECTIVE_CREATE_DRAFT_SUCCESS = "DIRECTIVE_CREATE_DRAFT_SUCCESS";
  public static final String DIRECTIVE_CREATE_DRAFT_CANT_CREATE_1 = "DIRECTIVE_CREATE_DRAFT_CANT_CREATE_1";
  public static final String DIRECTIVE_CREATE_DRAFT_FAILED = "DIRECTIVE_CREATE_DRAFT_FAILED";

  /** Disallow instantiation. */
  private APIBundleKeyConstants()
  {
  }
}
