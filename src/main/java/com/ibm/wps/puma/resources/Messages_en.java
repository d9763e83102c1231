/*
 * Supplies the English texts for this package's message keys through Java's ResourceBundle lookup.
 * ResourceBundle.getBundle loads this class for an English locale, and ListResourceBundle reads
 * the static resources table through getContents. Each text starts with a code from EJPSG0001 to
 * EJPSG0034, each code used exactly once, and may hold {n} placeholders for arguments supplied
 * where the message is used.
 */
package com.ibm.wps.puma.resources;

import java.util.ListResourceBundle;

/**
 * A key missing here is looked up in whatever parent bundle getBundle chained in. If no bundle has
 * it, getString throws MissingResourceException rather than returning null.
 */
public class Messages_en extends ListResourceBundle {

   /* 
    * @see java.util.ListResourceBundle#getContents()
    */
   public Object[][] getContents() {
      // Hands back the shared static array itself, not a copy. ListResourceBundle turns the pairs
      // into its own lookup map on first use and throws NullPointerException if any key or value
      // is null.
      return resources;
   }

   /**
    * Rows are {key, text} pairs sorted by key, though order does not affect lookup. Where a key
    * ends in a digit, that digit is the number of placeholders from {0} upward, while
    * ERROR_RETRIEVING_REALM has no digit and no placeholders. For example,
    * ATTRIBUTE_VALIDATION_TOO_LONG_4 formatted with cn, uid=x, 40 and 32 reads: the size of
    * attribute cn at uid=x is too large, 40 characters have been set, but 32 are defined as
    * maximum.
    */
   private static final Object[][] resources = {
      { "ADD_FAILED_1", "EJPSG0010E: Adding Principal failed {0}"},
      { "ATTRIBUTE_ALREADY_SET_2", "EJPSG0030E: The attribute {0} is already set at user {1}"},
      { "ATTRIBUTE_NOT_DEFINED_1", "EJPSG0007E: One of the attribute specified is not defined for this member type.{0}"},
      { "ATTRIBUTE_VALIDATION_INPUT_INVALID_4", "EJPSG0033E: One or more characters of the attribute {0} at {1} do not match to the allowed characters. Charset is set to {2}, extension is {3}."},
      { "ATTRIBUTE_VALIDATION_NOT_SET_2", "EJPSG0034E: The attribute {0} at {1} has not been set. This is a mandatory attribute."},
      { "ATTRIBUTE_VALIDATION_TOO_LONG_4", "EJPSG0032E: The size of attribute {0} at {1} is too large. {2} characters have been set, but {3} are defined as maximum."},
      { "ATTRIBUTE_VALIDATION_TOO_SHORT_4", "EJPSG0031E: The size of attribute {0} at {1} is too short. {2} characters have been set, but {3} are defined as minimum."},
      { "CONFIGURATION_DATA_NULL_ERROR_0", "EJPSG0022E: The ConfigurationData could not be retrieved from WMM during startup."},
      { "DATA_BACKEND_EXCEPTION_1", "EJPSG0015E: Data Backend Problem {0}"},
      { "DEFAULT_VAULES_USED_1", "EJPSG0016I: Error occurred during receiving validation rules. System used Default values.{0}"},
      { "DELETE_FAILED_1", "EJPSG0011E: Delete Principal failed {0}"},
      { "ERROR_RETRIEVING_REALM", "EJPSG0024E: Exception occurred while retrieving realm."},
      { "FAILURE_WHILE_USER_CHECK", "EJPSG0026E: An exception occurred while checking if the user already exists."},
      { "FETCH_FAILED_1", "EJPSG0014E: Fetch Principal failed {0}"},
      { "FIND_FAILED_1", "EJPSG0013E: Finding Principal failed {0}"},
      { "ID_CHANGE_ERROR_0", "EJPSG0028E: ID must not be altered"},
      { "INVALID_SEARCH_CRITERIA_1", "EJPSG0008E: Search criteria is invalid. {0}"},
      { "MEMBERID_NOT_FOUND_1", "EJPSG0003E: Requested MemberID is invalid.{0}"},
      { "MEMBER_ALREADY_EXISTS_1", "EJPSG0004E: A Member with the same distinguished name already exists.{0}"},
      { "MEMBER_NOT_FOUND_1", "EJPSG0002E: Requested Member does not exist.{0}"},
      { "MISSING_ACCESS_RIGHTS_2", "EJPSG0029E: The user {0} does not have the necessary rights to perform action {1}"},
      { "MISSING_MANDATORY_ATTRIBUTE_1", "EJPSG0006E: One or more of the mandatory attributes configured for this member type is not specified. {0}"},
      { "NO_GROUP_OR_USER_VALIDATOR_DEFINED_2", "EJPSG0020E: Unable to init validationservice. UserValidator ({0}) or GroupValidator({1}) is not defined."},
      { "NO_WMM_NODES_FOR_REALM_1", "EJPSG0023E: No WMM Nodes are defined for realm {0}."},
      { "REALM_NOT_DEFINED_1", "EJPSG0021E: The specified realm {0} is not defined."},
      { "REMOVE_MANDATORY_ATTRIBUTE_1", "EJPSG0009E: System has removed one or more of the mandatory attributes configured for this member type. {0}"},
      { "RUNTIME_ERROR_OCCURRED_1", "EJPSG0001E: A runtime exception occurred . {0}"},
      { "SCHEMA_VIOLATION_1", "EJPSG0005E: One of the attributes requested is a component of a composite attribute.{0}"},
      { "UNABLE_RETRIEVE_SYSID_0", "EJPSG0018E: UserName and/or password stored in credential vault slot are null."},
      { "UNABLE_RETRIEVE_SYSID_1", "EJPSG0019E: Unable to create WAS Subject with given username and password.{0}"},
      { "UNABLE_RETRIEVE_SYSID_2", "EJPSG0017E: Error occured during receiving system credential {0} from credential vault.{1}"},
      { "UPDATE_FAILED_1", "EJPSG0012E: Update Principal failed {0}"},
      { "USER_ALREADY_EXISTS_1", "EJPSG0025E: The user with userid {0} can not be created as it already exists."},
      { "VALIDATOR_RETRIEVAL_FAILED", "EJPSG0027E: The retrieval of the validator failed."}
   };
}
