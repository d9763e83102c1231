package com.ibm.wps.processintegration.messages.resources;

import java.util.ListResourceBundle;

/*
 * Process integration message bundle for the "ar" locale.
 */
public class ProcessIntegrationMessages_ar extends ListResourceBundle
{
   /**
    * ListResourceBundle calls this to fill its lookup map; code that needs a message goes through
    * getString or getObject with a key instead. ResourceBundle.getBundle finds this class by
    * adding the "_ar" locale suffix to the base name. It then creates an instance through the
    * implicit public no-argument constructor. Renaming the class, or declaring only constructors
    * that take parameters, would stop getBundle from using it for this locale.
    */
   public Object[][] getContents()
   {
      // Returns the one static table itself, so every instance of this bundle hands the same array
      // to ListResourceBundle. The rows are built once, when the class is initialized, not on each
      // call.
      return resources;
   }
   
   static final private Object[][] resources = {
//------------------------------------------------------------------------------
// common error messages

/*0*/  {"ERROR_COMMUNICATION_EXCEPTION_0",
//     Some communication exception occurred while connecting to underlying resource.
         "EJPTI0001E: [G'\uff33\uff4f\uff4d\uff45 \uff43\uff4f\uff4d\uff4d\uff55\uff4e\uff49\uff43\uff41\uff54\uff49\uff4fn exception occurred while connecting to underlying resource.\u0130\u0131\uff5c]" },
/*1*/  {"ERROR_CREATE_EXCEPTION_0",
//     The creation of the underlying entity EJB failed.
         "EJPTI0002E: [G'\uff34\uff48\uff45 \uff43\uff52\uff45\uff41\uff54\uff49\uff4f\uff4e \uff4f\uff46 the underlying entity EJB failed.\u0130\u0131\uff5c]" },
/*2*/  {"ERROR_NAMING_EXCEPTION_0",
//     Some error occurred during resolution of an JNDI name.
         "EJPTI0003E: [G'\uff33\uff4f\uff4d\uff45 \uff45\uff52\uff52\uff4f\uff52 \uff4f\uff43\uff43\uff55\uff52red during resolution of an JNDI name.\u0130\u0131\uff5c]" },
/*3*/  {"ERROR_COULD_NOT_DELETE_PAGE_0",
//     Could not delete transient page.
         "EJPTI0004E: [G'\uff23\uff4f\uff55\uff4c\uff44 \uff4e\uff4f\uff54 \uff44\uff45\uff4cete transient page.\u0130\u0131\uff5c]" },
/*4*/  {"ERROR_COULD_NOT_SET_SELECTION_0",
//     Could not set redirect selection.
         "EJPTI0005E: [G'\uff23\uff4f\uff55\uff4c\uff44 \uff4e\uff4f\uff54 \uff53\uff45\uff54 \uff52edirect selection.\u0130\u0131\uff5c]" },
/*5*/  {"ERROR_IO_EXCEPTION_0",
//     Some IOException occurred.
         "EJPTI0006E: [G'\uff33\uff4f\uff4d\uff45 \uff29\uff2f\uff25\uff58\uff43\uff45\uff50tion occurred.\u0130\u0131\uff5c]" },
/*6*/  {"ERROR_MODEL_EXCEPTION_0",
//     Some ModelException occurred.
         "EJPTI0007E: [G'\uff33\uff4f\uff4d\uff45 \uff2d\uff4f\uff44\uff45\uff4c\uff25\uff58ception occurred.\u0130\u0131\uff5c]" },

//-----------------------------------------------------------------------------
// query service messages

/*7*/  {"REMOTE_QUERY_SERVICE_ERROR_1",
//     Unable to access remote EJB [{0}].
         "EJPTI0008E: [G'\uff35\uff4e\uff41\uff42\uff4c\uff45 \uff54\uff4f \uff41\uff43\uff43ess remote EJB [{0}].\u0130\u0131\uff5c]" },
/*8*/  {"LOCAL_QUERY_SERVICE_ERROR_1",
//     Unable to access local EJB [{0}].
         "EJPTI0009E: [G'\uff35\uff4e\uff41\uff42\uff4c\uff45 \uff54\uff4f \uff41\uff43\uff43ess local EJB [{0}].\u0130\u0131\uff5c]" },
/*9*/  {"QUERY_FAILED_ERROR_2",
//     Unable to process query [{0}] on service [{1}].
         "EJPTI0010E: [G'\uff35\uff4e\uff41\uff42\uff4c\uff45 \uff54\uff4f \uff50\uff52\uff4f\uff43\uff45ss query [{0}] on service [{1}].\u0130\u0131\uff5c]" },
/*10*/ {"QUERY_SERVICE_NOT_FOUND_2",
//     The [{0}] API cannot be found at location [{1}]
         "EJPTI0011E: [G'\uff34\uff48\uff45 [{0}] \uff21\uff30\uff29 \uff43\uff41\uff4e\uff4e\uff4f\uff54 \uff42e found at location [{1}]\u0130\u0131\uff5c]" },
/*11*/ {"PROCESS_ENGINE_CONFIG_NOT_FOUND_1",
//     The process engine configuration named [{0}] cannot be found.
         "EJPTI0012E: [G'\uff34\uff48\uff45 \uff50\uff52\uff4f\uff43\uff45\uff53\uff53 \uff45\uff4e\uff47\uff49ne configuration named [{0}] cannot be found.\u0130\u0131\uff5c]" },

//-----------------------------------------------------------------------------
// mapping service messages
/*12*/ {"INVALID_TASK_PAGE_IDENTIFIER_1",
//     The given task page reference [{0}] does not resolve to a portal ObjectID
//     or unique name.
         "EJPTI0013E: [G'\uff34\uff48\uff45 \uff47\uff49\uff56\uff45\uff4e \uff54\uff41\uff53\uff4b \uff50\uff41\uff47\uff45 \uff52\uff45ference [{0}] does not resolve to a portal ObjectID or unique name.\u0130\u0131\uff5c]" },
/*13*/ {"TASK_PAGE_MAPPING_CREATION_FAILED_4",
//     The task page mapping for task page {0}, application name {1},
//     namespace {2}, and task template name {3} could not be created.
         "EJPTI0014E: [G'\uff34\uff48\uff45 \uff54\uff41\uff53\uff4b \uff50\uff41\uff47\uff45 \uff4d\uff41\uff50\uff50\uff49\uff4e\uff47 \uff46\uff4f\uff52 \uff54\uff41\uff53\uff4b \uff50\uff41\uff47e [{0}], application name [{1}], namespace [{2}], and task template name [{3}] could not be created.\u0130\u0131\uff5c]" },
/*14*/ {"TASK_PAGE_MAPPING_CREATION_FAILED_2",
//     The task page mapping for task page {0} and task template id {1}
//     could not be created.
         "EJPTI0015E: [G'\uff34\uff48\uff45 \uff54\uff41\uff53\uff4b \uff50\uff41\uff47\uff45 \uff4d\uff41\uff50\uff50\uff49\uff4eg for task page [{0}] and task template id [{1}] could not be created.\u0130\u0131\uff5c]" },
/*15*/ {"TASK_PAGE_MAPPING_DELETION_FAILED_1",
//     The task page mapping {0} could not be deleted.                                 
         "EJPTI0016E: [G'\uff34\uff48\uff45 \uff54\uff41\uff53\uff4b \uff50\uff41\uff47\uff45 \uff4d\uff41pping [{0}] could not be deleted.\u0130\u0131\uff5c]" },
/*16*/ {"TASK_PAGE_MAPPING_UPDATE_FAILED_1",
//     The task page mapping {0} could not be updated.                                 
         "EJPTI0017E: [G'\uff34\uff48\uff45 \uff54\uff41\uff53\uff4b \uff50\uff41\uff47\uff45 \uff4d\uff41pping [{0}] could not be updated.\u0130\u0131\uff5c]" },
/*17*/ {"TASK_PAGE_MAPPING_LOOKUP_FAILED_3",
//     The task page mapping identified by application name {0},
//     namespace {1}, and task template name {2} could not be retrieved
//     from the database.
         "EJPTI0018E: [G'\uff34\uff48\uff45 \uff54\uff41\uff53\uff4b \uff50\uff41\uff47\uff45 \uff4d\uff41\uff50\uff50\uff49\uff4e\uff47 \uff49\uff44\uff45\uff4e\uff54\uff49\uff46\uff49\uff45\uff44 \uff42\uff59 \uff41\uff50\uff50lication name [{0}], namespace [{1}], and task template name [{2}] could not be retrieved from the database.\u0130\u0131\uff5c]" },
/*18*/ {"TASK_PAGE_MAPPING_LOOKUP_FAILED_1",
//     The task page mapping identified by task template id {0}
//     could not be retrieved from the database.
         "EJPTI0019E: [G'\uff34\uff48\uff45 \uff54\uff41\uff53\uff4b \uff50\uff41\uff47\uff45 \uff4d\uff41\uff50\uff50\uff49\uff4e\uff47 \uff49\uff44\uff45ntified by task template id [{0}] could not be retrieved from the database.\u0130\u0131\uff5c]" },
/*19*/ {"TASK_PAGE_MAPPING_LOOKUP_BY_APP_NAME_FAILED_1",
//     The task page mappings for application {0} could not be retrieved from the database.
         "EJPTI0020E: [G'\uff34\uff48\uff45 \uff54\uff41\uff53\uff4b \uff50\uff41\uff47\uff45 \uff4d\uff41\uff50\uff50\uff49\uff4egs for application [{0}] could not be retrieved from the database.\u0130\u0131\uff5c]" },
/*20*/ {"TASK_PAGE_MAPPING_LOOKUP_BY_TP_OID_FAILED_1",
//     The task page mappings for task page {0} could not be retrieved from the database.
         "EJPTI0021E: [G'\uff34\uff48\uff45 \uff54\uff41\uff53\uff4b \uff50\uff41\uff47\uff45 \uff4d\uff41\uff50\uff50\uff49\uff4egs for task page [{0}] could not be retrieved from the database.\u0130\u0131\uff5c]" },
/*21*/ {"TASK_PAGE_MAPPING_LOAD_FAILED_1",
//     The task page mapping identified by object id {0}
//     could not be retrieved from the database.
         "EJPTI0022E: [G'\uff34\uff48\uff45 \uff54\uff41\uff53\uff4b \uff50\uff41\uff47\uff45 \uff4d\uff41\uff50\uff50\uff49\uff4e\uff47 \uff49dentified by object id [{0}] could not be retrieved from the database.\u0130\u0131\uff5c]" },
/*22*/ {"TASK_PAGE_MAPPING_NOT_FOUND_1",
//     The task page mapping identified by object id {0}
//     could not be found in the database.
         "EJPTI0023E: [G'\uff34\uff48\uff45 \uff54\uff41\uff53\uff4b \uff50\uff41\uff47\uff45 \uff4d\uff41\uff50\uff50\uff49\uff4eg identified by object id [{0}] could not be found in the database.\u0130\u0131\uff5c]" },
/*23*/ {"INVALID_TASK_PAGE_MAPPING_CONFIG_1",
//     Error while reading the task page mapping configuration {0} from 
//     WP Config Service. Ignoring this entry.
         "EJPTI0024E: [G'\uff25\uff52\uff52\uff4f\uff52 \uff57\uff48\uff49\uff4c\uff45 \uff52\uff45\uff41\uff44\uff49\uff4e\uff47 \uff54\uff48\uff45 \uff54\uff41\uff53k page mapping configuration [{0}] from WP Config Service. Ignoring this entry.\u0130\u0131\uff5c]" },
/*24*/ {"REQUIRED_CLASS_NOT_FOUND_1",
//     [{0}] API was not found.
         "EJPTI0025E: [G'[{0}] \uff21\uff30\uff29 \uff57\uff41\uff53 \uff4e\uff4f\uff54 found.\u0130\u0131\uff5c]" },

//-----------------------------------------------------------------------------
// Process/Activity Model Communication Error Messages
/*25*/ {"CLIENTMODEL_EXCEPTION_BFMCOMMAND_1",
//     An error was returned when {0} was called.
         "EJPTI0026E: [G'\uff21\uff4e \uff45\uff52\uff52\uff4f\uff52 \uff57\uff41\uff53 \uff52\uff45\uff54urned when ''[{0}]'' was called.\u0130\u0131\uff5c]" },
/*26*/ {"CLIENTMODEL_EXCEPTION_BFMQUERY_1",
//     An error occurred when the query {0} was run.
         "EJPTI0027E: [G'\uff21\uff4e \uff45\uff52\uff52\uff4f\uff52 \uff4f\uff43\uff43\uff55\uff52\uff52ed when the query ''[{0}]'' was run.\u0130\u0131\uff5c]" },
/*27*/ {"CLIENTMODEL_EXCEPTION_NOSTARTACTIVITIES_1",
//     The user must be authorized to start a process instance for template
//    {0}.
         "EJPTI0028E: [G'\uff34\uff48\uff45 \uff55\uff53\uff45\uff52 \uff4d\uff55\uff53\uff54 \uff42\uff45 \uff41\uff55thorized to start a process instance for template ''[{0}]''.\u0130\u0131\uff5c]" },
/*28*/ {"CLIENTMODEL_EXCEPTION_PROCESSTEMPLATEDOESNOTEXIST_2",
//     The process template "{0}" with a valid-from date of {1} could not be 
//     found.
         "EJPTI0029E: [G'\uff34\uff48\uff45 \uff50\uff52\uff4f\uff43\uff45\uff53\uff53 \uff54\uff45\uff4d\uff50\uff4c\uff41te ''[{0}]'' with a valid-from date of ''[{1}]'' could not be found.\u0130\u0131\uff5c]" },
/*29*/ {"CLIENTMODEL_EXCEPTION_SVGREPRESENTATIONNOTAVAILABLE_1",
//     No SVG representation is available for the process template {0}.
         "EJPTI0030E: [G'\uff2e\uff4f \uff33\uff36\uff27 \uff52\uff45\uff50\uff52\uff45\uff53\uff45\uff4e\uff54\uff41tion is available for the process template ''[{0}]''.\u0130\u0131\uff5c]" },
/*30*/ {"CLIENTMODEL_EXCEPTION_ADHOCTASKTEMPLATEREQUIRED_1",
//     The task template {0} is not an ad hoc task template
         "EJPTI0032E: [G'\uff34\uff48\uff45 \uff54\uff41\uff53\uff4b \uff54\uff45\uff4d\uff50\uff4c\uff41te ''[{0}]'' is not an ad hoc task template.\u0130\u0131\uff5c]" },
/*31*/ {"CLIENTMODEL_EXCEPTION_HTMCOMMAND_1",
//     An error occurred when {0} was called
         "EJPTI0033E: [G'\uff21\uff4e \uff45\uff52\uff52\uff4f\uff52 \uff4f\uff43\uff43\uff55\uff52\uff52ed when ''[{0}]'' was called.\u0130\u0131\uff5c]" },
/*32*/ {"CLIENTMODEL_EXCEPTION_HTMQUERY_1",
//     An error occurred when the query {0} was run.
         "EJPTI0034E: [G'\uff21\uff4e \uff45\uff52\uff52\uff4f\uff52 \uff4f\uff43\uff43\uff55\uff52\uff52ed when the query ''[{0}]'' was run.\u0130\u0131\uff5c]" },

//-----------------------------------------------------------------------------
// Process/Activity Client Core Communication Error Messages
/*33*/ {"CLIENTCORE_EXCEPTION_COMMUNICATION_1",
//     A communication error occurred when the ''{0}'' function was called.
         "EJPTI0035E: [G'\uff21 \uff43\uff4f\uff4d\uff4d\uff55\uff4e\uff49\uff43\uff41\uff54\uff49\uff4f\uff4e \uff45rror occurred when the ''[{0}]'' function was called.\u0130\u0131\uff5c]" },
/*34*/ {"CLIENTCORE_EXCEPTION_CONTEXTNOTSET_1",
//     The class ''{0}'' does not contain a context.
         "EJPTI0036E: [G'\uff34\uff48\uff45 \uff43\uff4c\uff41\uff53\uff53 ''[{0}]'' \uff44\uff4f\uff45\uff53 \uff4eot contain a context.\u0130\u0131\uff5c]" },
/*35*/ {"CLIENTCORE_EXCEPTION_INVALIDCONTEXT_3",
//     The context of class ''{0}'' does not match the type ''{1}''
//     expected by the class ''{2}''.
         "EJPTI0037E: [G'\uff34\uff48\uff45 \uff43\uff4f\uff4e\uff54\uff45\uff58\uff54 \uff4f\uff46 \uff43\uff4c\uff41\uff53\uff53 ''[{0}]'' \uff44oes not match the type ''[{1}]'' expected by the class ''[{2}]''.\u0130\u0131\uff5c]" },
/*36*/ {"CLIENTCORE_EXCEPTION_INVALIDNUMBEROFOBJECTSSELECTED_2",
//     The command implementation expects at most ''{0}'' items but the actual
//     number is ''{1}''.
         "EJPTI0038E: [G'\uff34\uff48\uff45 \uff43\uff4f\uff4d\uff4d\uff41\uff4e\uff44 \uff49\uff4d\uff50\uff4c\uff45\uff4d\uff45\uff4etation expects at most ''[{0}]'' items but the actual number is ''[{1}]''.\u0130\u0131\uff5c]" },
/*37*/ {"CLIENTCORE_EXCEPTION_NOOBJECTSSELECTED_0",
//     No item was selected.
         "EJPTI0039E: [G'\uff2e\uff4f \uff49\uff54\uff45\uff4d \uff57\uff41\uff53 selected.\u0130\u0131\uff5c]" },
/*38*/ {"CLIENTCORE_EXCEPTION_NOTAUTHORIZED_0",
//     Authorization is required for the requested action.
         "EJPTI0040E: [G'\uff21\uff55\uff54\uff48\uff4f\uff52\uff49\uff5a\uff41\uff54\uff49\uff4f\uff4e is required for the requested action.\u0130\u0131\uff5c]" },
/*39*/ {"CLIENTCORE_EXCEPTION_PROPERTYNOTSET_2",
//     The property ''{0}'' in the object of the class ''{1}'' is not set.
         "EJPTI0041E: [G'\uff34\uff48\uff45 \uff50\uff52\uff4f\uff50\uff45\uff52\uff54\uff59 ''[{0}]'' \uff49\uff4e \uff54\uff48e object of the class ''[{1}]'' is not set.\u0130\u0131\uff5c]" },
/*40*/ {"CLIENTCORE_EXCEPTION_WRONGTYPEFORCOMMAND_3",
//     The object the command ''{0}'' is to operate on is of the type ''{1}''
//     but the type ''{2}'' is expected.
         "EJPTI0042E: [G'\uff34\uff48\uff45 \uff4f\uff42\uff4a\uff45\uff43\uff54 \uff54\uff48\uff45 \uff43\uff4f\uff4d\uff4d\uff41\uff4e\uff44 ''[{0}]'' \uff49\uff53 \uff54o operate on is of the type ''[{1}]'' but the type ''[{2}]'' is expected.\u0130\u0131\uff5c]" },

//-----------------------------------------------------------------------------
};
}
