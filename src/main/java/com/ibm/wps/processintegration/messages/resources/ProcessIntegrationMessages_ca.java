package com.ibm.wps.processintegration.messages.resources;

import java.util.ListResourceBundle;

/*
 * Process integration message bundle for the "ca" locale.
 */
public class ProcessIntegrationMessages_ca extends ListResourceBundle
{
   /**
    * ListResourceBundle calls this to fill its lookup map. ResourceBundle.getBundle locates the
    * class by the "_ca" ending of its name and builds it through the implicit public no-argument
    * constructor. Renaming the class, or adding only constructors that take parameters, stops
    * getBundle from using it for this locale.
    */
   public Object[][] getContents()
   {
      // The same static array is returned on every call, so all instances share one table that is
      // built once when the class is initialized.
      return resources;
   }
   
   /**
    * The rows are key/value pairs that ListResourceBundle loads into a map on first use. Every key
    * and value must be non-null and every key a String. Values must also be Strings for getString
    * to return them without a ClassCastException. Row order is free, but the keys are what callers
    * rely on and must match the other locale bundles. A key left out here is resolved through the
    * parent bundle chain, and a key that no bundle defines ends in MissingResourceException. The
    * trailing number of a key counts its placeholders: QUERY_FAILED_ERROR_2 uses {0} and {1}. When
    * a value is formatted with java.text.MessageFormat, each doubled '' prints as one apostrophe.
    * So ''[{0}]'' with the argument x comes out as '[x]'. A single apostrophe would instead start
    * quoted text and keep {0} from being replaced. The EJPTI IDs are fixed per key and skip
    * EJPTI0031E, so row 30 holds EJPTI0032E.
    */
   static final private Object[][] resources = {
//------------------------------------------------------------------------------
// common error messages

/*0*/  {"ERROR_COMMUNICATION_EXCEPTION_0",
//     Some communication exception occurred while connecting to underlying resource.~base6948
         "EJPTI0001E: Some communication exception occurred while connecting to underlying resource.~base6948" },
/*1*/  {"ERROR_CREATE_EXCEPTION_0",
//     The creation of the underlying entity EJB failed.~base6951
         "EJPTI0002E: The creation of the underlying entity EJB failed.~base6951" },
/*2*/  {"ERROR_NAMING_EXCEPTION_0",
//     Some error occurred during resolution of an JNDI name.~base6954
         "EJPTI0003E: Some error occurred during resolution of an JNDI name.~base6954" },
/*3*/  {"ERROR_COULD_NOT_DELETE_PAGE_0",
//     Could not delete transient page.~base6957
         "EJPTI0004E: Could not delete transient page.~base6957" },
/*4*/  {"ERROR_COULD_NOT_SET_SELECTION_0",
//     Could not set redirect selection.~base6960
         "EJPTI0005E: Could not set redirect selection.~base6960" },
/*5*/  {"ERROR_IO_EXCEPTION_0",
//     Some IOException occurred.~base6963
         "EJPTI0006E: Some IOException occurred.~base6963" },
/*6*/  {"ERROR_MODEL_EXCEPTION_0",
//     Some ModelException occurred.~base6966
         "EJPTI0007E: Some ModelException occurred.~base6966" },

//-----------------------------------------------------------------------------
// query service messages

/*7*/  {"REMOTE_QUERY_SERVICE_ERROR_1",
//     Unable to access remote EJB [{0}].~base6969
         "EJPTI0008E: Unable to access remote EJB [{0}].~base6969" },
/*8*/  {"LOCAL_QUERY_SERVICE_ERROR_1",
//     Unable to access local EJB [{0}].~base6972
         "EJPTI0009E: Unable to access local EJB [{0}].~base6972" },
/*9*/  {"QUERY_FAILED_ERROR_2",
//     Unable to process query [{0}] on service [{1}].~base6975
         "EJPTI0010E: Unable to process query [{0}] on service [{1}].~base6975" },
/*10*/ {"QUERY_SERVICE_NOT_FOUND_2",
//     The [{0}] API cannot be found at location [{1}]~base6978
         "EJPTI0011E: The [{0}] API cannot be found at location [{1}]~base6978" },
/*11*/ {"PROCESS_ENGINE_CONFIG_NOT_FOUND_1",
//     The process engine configuration named [{0}] cannot be found.~base6981
         "EJPTI0012E: The process engine configuration named [{0}] cannot be found.~base6981" },

//-----------------------------------------------------------------------------
// mapping service messages
/*12*/ {"INVALID_TASK_PAGE_IDENTIFIER_1",
//     The given task page reference [{0}] does not resolve to a portal ObjectID
//     or unique name.~base6984
         "EJPTI0013E: The given task page reference [{0}] does not resolve to a portal ObjectID or unique name.~base6984" },
/*13*/ {"TASK_PAGE_MAPPING_CREATION_FAILED_4",
//     The task page mapping for task page {0}, application name {1},
//     namespace {2}, and task template name {3} could not be created.~base6987
         "EJPTI0014E: The task page mapping for task page [{0}], application name [{1}], namespace [{2}], and task template name [{3}] could not be created.~base6987" },
/*14*/ {"TASK_PAGE_MAPPING_CREATION_FAILED_2",
//     The task page mapping for task page {0} and task template id {1}
//     could not be created.~base6990
         "EJPTI0015E: The task page mapping for task page [{0}] and task template id [{1}] could not be created.~base6990" },
/*15*/ {"TASK_PAGE_MAPPING_DELETION_FAILED_1",
//     The task page mapping {0} could not be deleted.~base6993                                 
         "EJPTI0016E: The task page mapping [{0}] could not be deleted.~base6993" },
/*16*/ {"TASK_PAGE_MAPPING_UPDATE_FAILED_1",
//     The task page mapping {0} could not be updated.~base6996                                 
         "EJPTI0017E: The task page mapping [{0}] could not be updated.~base6996" },
/*17*/ {"TASK_PAGE_MAPPING_LOOKUP_FAILED_3",
//     The task page mapping identified by application name {0},
//     namespace {1}, and task template name {2} could not be retrieved
//     from the database.~base6999
         "EJPTI0018E: The task page mapping identified by application name [{0}], namespace [{1}], and task template name [{2}] could not be retrieved from the database.~base6999" },
/*18*/ {"TASK_PAGE_MAPPING_LOOKUP_FAILED_1",
//     The task page mapping identified by task template id {0}
//     could not be retrieved from the database.~base7002
         "EJPTI0019E: The task page mapping identified by task template id [{0}] could not be retrieved from the database.~base7002" },
/*19*/ {"TASK_PAGE_MAPPING_LOOKUP_BY_APP_NAME_FAILED_1",
//     The task page mappings for application {0} could not be retrieved from the database.~base7005
         "EJPTI0020E: The task page mappings for application [{0}] could not be retrieved from the database.~base7005" },
/*20*/ {"TASK_PAGE_MAPPING_LOOKUP_BY_TP_OID_FAILED_1",
//     The task page mappings for task page {0} could not be retrieved from the database.~base7008
         "EJPTI0021E: The task page mappings for task page [{0}] could not be retrieved from the database.~base7008" },
/*21*/ {"TASK_PAGE_MAPPING_LOAD_FAILED_1",
//     The task page mapping identified by object id {0}
//     could not be retrieved from the database.~base7011
         "EJPTI0022E: The task page mapping identified by object id [{0}] could not be retrieved from the database.~base7011" },
/*22*/ {"TASK_PAGE_MAPPING_NOT_FOUND_1",
//     The task page mapping identified by object id {0}
//     could not be found in the database.~base7014
         "EJPTI0023E: The task page mapping identified by object id [{0}] could not be found in the database.~base7014" },
/*23*/ {"INVALID_TASK_PAGE_MAPPING_CONFIG_1",
//     Error while reading the task page mapping configuration {0} from 
//     WP Config Service. Ignoring this entry.~base7017
         "EJPTI0024E: Error while reading the task page mapping configuration [{0}] from WP Config Service. Ignoring this entry.~base7017" },
/*24*/ {"REQUIRED_CLASS_NOT_FOUND_1",
//     [{0}] API was not found.~base7020
         "EJPTI0025E: [{0}] API was not found.~base7020" },

//-----------------------------------------------------------------------------
// Process/Activity Model Communication Error Messages
/*25*/ {"CLIENTMODEL_EXCEPTION_BFMCOMMAND_1",
//     An error was returned when {0} was called.~base7023
         "EJPTI0026E: An error was returned when ''[{0}]'' was called.~base7023" },
/*26*/ {"CLIENTMODEL_EXCEPTION_BFMQUERY_1",
//     An error occurred when the query {0} was run.~base7026
         "EJPTI0027E: An error occurred when the query ''[{0}]'' was run.~base7026" },
/*27*/ {"CLIENTMODEL_EXCEPTION_NOSTARTACTIVITIES_1",
//     The user must be authorized to start a process instance for template
//    {0}.~base7029
         "EJPTI0028E: The user must be authorized to start a process instance for template ''[{0}]''.~base7029" },
/*28*/ {"CLIENTMODEL_EXCEPTION_PROCESSTEMPLATEDOESNOTEXIST_2",
//     The process template "{0}" with a valid-from date of {1} could not be 
//     found.~base7032
         "EJPTI0029E: The process template ''[{0}]'' with a valid-from date of ''[{1}]'' could not be found.~base7032" },
/*29*/ {"CLIENTMODEL_EXCEPTION_SVGREPRESENTATIONNOTAVAILABLE_1",
//     No SVG representation is available for the process template {0}.~base7035
         "EJPTI0030E: No SVG representation is available for the process template ''[{0}]''.~base7035" },
/*30*/ {"CLIENTMODEL_EXCEPTION_ADHOCTASKTEMPLATEREQUIRED_1",
//     The task template {0} is not an ad hoc task template~base7038
         "EJPTI0032E: The task template ''[{0}]'' is not an ad hoc task template.~base7038" },
/*31*/ {"CLIENTMODEL_EXCEPTION_HTMCOMMAND_1",
//     An error occurred when {0} was called~base7041
         "EJPTI0033E: An error occurred when ''[{0}]'' was called.~base7041" },
/*32*/ {"CLIENTMODEL_EXCEPTION_HTMQUERY_1",
//     An error occurred when the query {0} was run.~base7044
         "EJPTI0034E: An error occurred when the query ''[{0}]'' was run.~base7044" },

//-----------------------------------------------------------------------------
// Process/Activity Client Core Communication Error Messages
/*33*/ {"CLIENTCORE_EXCEPTION_COMMUNICATION_1",
//     A communication error occurred when the ''{0}'' function was called.~base7047
         "EJPTI0035E: A communication error occurred when the ''[{0}]'' function was called.~base7047" },
/*34*/ {"CLIENTCORE_EXCEPTION_CONTEXTNOTSET_1",
//     The class ''{0}'' does not contain a context.~base7050
         "EJPTI0036E: The class ''[{0}]'' does not contain a context.~base7050" },
/*35*/ {"CLIENTCORE_EXCEPTION_INVALIDCONTEXT_3",
//     The context of class ''{0}'' does not match the type ''{1}''
//     expected by the class ''{2}''.~base7053
         "EJPTI0037E: The context of class ''[{0}]'' does not match the type ''[{1}]'' expected by the class ''[{2}]''.~base7053" },
/*36*/ {"CLIENTCORE_EXCEPTION_INVALIDNUMBEROFOBJECTSSELECTED_2",
//     The command implementation expects at most ''{0}'' items but the actual
//     number is ''{1}''.~base7056
         "EJPTI0038E: The command implementation expects at most ''[{0}]'' items but the actual number is ''[{1}]''.~base7056" },
/*37*/ {"CLIENTCORE_EXCEPTION_NOOBJECTSSELECTED_0",
//     No item was selected.~base7059
         "EJPTI0039E: No item was selected.~base7059" },
/*38*/ {"CLIENTCORE_EXCEPTION_NOTAUTHORIZED_0",
//     Authorization is required for the requested action.~base7062
         "EJPTI0040E: Authorization is required for the requested action.~base7062" },
/*39*/ {"CLIENTCORE_EXCEPTION_PROPERTYNOTSET_2",
//     The property ''{0}'' in the object of the class ''{1}'' is not set.~base7065
         "EJPTI0041E: The property ''[{0}]'' in the object of the class ''[{1}]'' is not set.~base7065" },
/*40*/ {"CLIENTCORE_EXCEPTION_WRONGTYPEFORCOMMAND_3",
//     The object the command ''{0}'' is to operate on is of the type ''{1}''
//     but the type ''{2}'' is expected.~base7068
         "EJPTI0042E: The object the command ''[{0}]'' is to operate on is of the type ''[{1}]'' but the type ''[{2}]'' is expected.~base7068" },

//-----------------------------------------------------------------------------
};
}
