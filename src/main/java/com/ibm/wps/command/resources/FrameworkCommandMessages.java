/*
 * Holds the English texts of the command framework's error messages, keyed by short identifiers,
 * and hands them to the standard ListResourceBundle lookup. Callers get a message by asking the
 * bundle for a key. Each text begins with its own EJPEC message code, ending in E for error,
 * followed by readable text. Placeholders such as {0} and {1} are filled with arguments supplied
 * at formatting time. The bundle's table is built from getContents, so adding a message means
 * adding one key and text pair to the array.
 */
package com.ibm.wps.command.resources;

import java.util.ListResourceBundle;

/**
 * As a class whose name has no locale suffix, it serves as the base bundle of its family in
 * standard ResourceBundle naming. A locale-specific class named with a suffix such as _de would be
 * tried first, and a key not found there falls back to this class. Because ListResourceBundle
 * supplies all lookup logic, the only duty here is to return well-formed key and text pairs.
 */
public class FrameworkCommandMessages extends ListResourceBundle {

    private static final Object[][] resources = { 
    	{ "ABSCPRP_2", "EJPEC0301E: {0}: Could not prepare the requested composition with key {1}." },
    	{ "ADMCROI_2", "EJPEC0363E: {0}: Markup changes are only allowed for the root composition. Composition with id = {1} is not the root!" },
    	{ "ADMIN_UNIQUE_NAME_SERVICE_UNAVAILABLE_0", "EJPEC0905E: The AdminUniqueNamesMappingService is not available." },
    	{ "BACKEND_1", "EJPEC0203E: {0}: An exception in the data backend occurred." },
    	{ "BACKEND_THEME_3", "EJPEC0209E: {0}: An exception in the data backend occurred. The skin {1} is not assigned with theme {2}." },
    	{ "CANNOT_DELETE_ROOT_0", "EJPEC0615E: The root context cannot be deleted." },
    	{ "CANNOT_REMOVE_LAST_LABEL_0", "EJPEC0614E: Label cannot be deleted. Context must have at least one label." },
    	{ "CCMNOURL_1", "EJPEC0326E: {0}:  URLs can only be set on compositions of the type EXTERNAL_URL, or INTERNAL_URL" },
    	{ "CPFULL_1", "EJPEC0309E: {0}:  Unable to add new child to parent. Parent is full." },
    	{ "CPNOADD_2", "EJPEC0312E: {0}: Add failed: Could not add Child to parent with Key: {1} Rolled back." },
    	{ "CPNOMX_2", "EJPEC0318E: {0}: Mixing controls and containers is not allowed on the Parent with Key {1}." },
    	{ "CPSNOCTL_3", "EJPEC0330E: {0}: No Control found on composition {1} for portlet {2}." },
    	{ "CPSNORT_2", "EJPEC0329E: {0}: No aggregation Root found for composition {1}." },
    	{ "CPSNPA_1", "EJPEC0332E: {0}: No ApplicationInstance object." },
    	{ "CPSNPI_1", "EJPEC0331E: {0}: No PortletInstance object." },
    	{ "CREMK6_1", "EJPEC0515E: {0}: Markup with this name already exists!" },
    	{ "CXNOAC_1", "EJPEC0323E: {0}: Unable to add portlet to component. The portlet is not allowed on this composition." },
    	{ "CXNOPRY_2", "EJPEC0322E: {0}: No entry found in portlet registry for portlet {1}." },
    	{ "CXSHAPP_2", "EJPEC0324E: {0}: The portlet {1} shares a application instance with another portlet and is already on this composition. Portlets that share application instances are only allowed once on a composition." },
    	{ "CYCLIC_2", "EJPEC0377E: Unable to move the composition with key {0} below the composition with the key {1}: The new parent composition is a child of the composition being moved." },
    	{ "DB_PROBLEM1_0", "EJPEC0610E: Cannot access context. DB Problem." },
    	{ "DB_PROBLEM2_0", "EJPEC0611E: DB problem." },
    	{ "DCANA_2", "EJPEC0333E: {0}: Composition with ID {1} is not the root composition! (Setting and deleting attributes is only allowed on the root composition)." },
    	{ "INRNCPD_2", "EJPEC0338E: {0}: Unable to find component descriptor for the component class {1}." },
    	{ "INVALID_INPUT_KEY_1", "EJPEC0618E: Invalid input key: [{0}]" },
    	{ "INVALID_INPUT_PARAMETER_3", "EJPEC0380E: Unable to execute the command {0}: The value {2} of the input parameter {1} is not valid." },
    	{ "INVALID_INPUT_PARAMETER_TYPE_3", "EJPEC0381E: Unable to execute the command {0}: The input parameter {1} is not of the expected type {2}." },
    	{ "INVALID_LABEL_0", "EJPEC0613E: The label contains invalid characters." },
    	{ "INVALID_SETTING_TO_REMOVE_1", "EJPEC0617E: Invalid setting to remove. [{0}]" },
    	{ "JSR_LEGACY_NOT_COMPLIANT_0", "EJPEC0814E: Wires canot be created between a Standard- and a Legacy portlet." },
    	{ "LABEL_LIST_EMPTY_0", "EJPEC0616E: The label list cannot be empty." },
    	{ "MISSING_INPUT_PARAMETER_2", "EJPEC0379E: Unable to execute the command {0}: A required input parameter was not specified. At least, one of the following imput parameters must be specified: {1}." },
    	{ "MISSING_PARAMETER_0", "EJPEC0612E: Missing Parameter." },
    	{ "MISSING_PARAMETER_EXCEPTION_1", "EJPEC0901E: Missing parameter: {0}." },
    	{ "NOCOMP_3", "EJPEC0339E: {0}: Unable to locate a component with the object ID {1} in the Composition {2}." },
    	{ "NOLCE_1", "EJPEC0307E: {0}: LayeredContainer in non system compositions are not allowed." },
    	{ "NOTMOD_1", "EJPEC0304E: {0}: Could not retrieve tree model from factory." },
    	{ "NOT_ALLOWED1_0", "EJPEC0603E: User is not allowed to change the label." },
    	{ "NOT_ALLOWED2_0", "EJPEC0604E: User is not allowed to add the label." },
    	{ "NOT_ALLOWED3_0", "EJPEC0605E: User is not allowed to remove the label." },
    	{ "NOT_ALLOWED4_0", "EJPEC0606E: User is not allowed to assign the Portal URL." },
    	{ "NOT_ALLOWED5_0", "EJPEC0607E: User is not allowed to unassign the Portal URL." },
    	{ "NOT_ALLOWED6_0", "EJPEC0608E: User is not allowed to reassign the Portal URL." },
    	{ "NOT_ALLOWED7_0", "EJPEC0609E: User is not allowed to create the context." },
    	{ "NOT_ALLOWED8_0", "EJPEC0619E: User is not allowed to destroy the context." },
    	{ "NO_PERMISSION_4", "EJPEC0378E: Unable to execute the command {0}: The user does not have sufficient permissions on all objects that are affected by the command. Details: The user ID is: {1}. The failing object is: {2}. Special object attributes: {3}" },
    	{ "NO_SHARED_FLAG_ON_PARENT_2", "EJPEC0360E: {0}: Cannot create explicit derivation from not sharable composition with ID = {1}" },
    	{ "NO_UNIQUE_NAME_SET_0", "EJPEC0906E: No unique name is set for the Login Portlet in the AdminUniqueNamesMappingService." },
    	{ "OBJECT_NOT_FOUND_3", "EJPEC0382E: Unable to execute the command {0}: The object with the ID {1} can not be found. Two of the possible causes are that the object has been removed, or the permissions on this object have been revoked. Object Type: {2}" },
    	{ "PBWIRE_DEL_LISTENER_EXCEPTION_1", "EJPEC0816E: The property broker wires of the user {0} could not be deleted or moved." },
    	{ "PP_ACTION_NOT_FOUND_2", "EJPEC0804E: {0}: The portlet action with the ID {1} could not be found." },
    	{ "PP_INVALID_ACCESS_2", "EJPEC0809E: {0}: The user {1} does not have the permission to execute the command." },
    	{ "PP_MISSING_ACTION_PERMISSIONS_3", "EJPEC0811E: {0}: The user {1} has no Personalize rights on the the action set {2}." },
    	{ "PP_MISSING_PAA_PERMISSIONS_4", "EJPEC0815E: {0}: The user is not allowed to administer the specified page action association. The user {1} does not have sufficient permissions on the referenced page {2} or portlet definition {3}." },
    	{ "PP_MISSING_PORTLET_PERMISSIONS_3", "EJPEC0810E: {0}: The user {1} has no Personalize rights on the the portlet property set {2}." },
    	{ "PP_MISSING_WIRES_PERMISSIONS_3", "EJPEC0812E: {0}: The user {1} has no Personalize rights on the the wire {2}." },
    	{ "PP_NO_ACTION_IDS_FOUND_2", "EJPEC0803E: {0}: No action IDs were found for the action {1}." },
    	{ "PP_NO_NAMED_PORTLET_PROPERTIES_3", "EJPEC0807E: {0}: No portlet properties were found for the portlet property {1} with the name {2}." },
    	{ "PP_NO_PORTLET_PARMS_2", "EJPEC0805E: {0}: No portlet parameters were found for the action {1}." },
    	{ "PP_NO_PORTLET_PROPERTIES_2", "EJPEC0806E: {0}: No portlet properties were found for the portlet property {1}." },
    	{ "PP_NO_WIRE_ID_FOUND_2", "EJPEC0813E: {0}: No wire was found that matches with the specified composition ID {1}." },
    	{ "QDLCNRL_1", "EJPEC0700E: {0}: Could not retrieve LanguageDescriptor." },
    	{ "RCCNORM_1", "EJPEC0341E: {0}: It is not allowed to remove implied navigation nodes!" },
    	{ "SWCNOSH_3", "EJPEC0347E: {0}: Components with Key {1} and Key {2} do not share the same parent container (Or do not have a parent at all). Swap is only possible inside of the same container." },
    	{ "SWCSWPF_4", "EJPEC0351E: {0}: Swap failed on parent {1} for components with Key ={2} or Key {3}!" },
    	{ "SWPINPAR_3", "EJPEC0352E: {0}: The two Compositions with ID1={1} and ID2={2} do not have the same parent in the content hierarchy." },
    	{ "SWPNONN_3", "EJPEC0353E: {0}: Cannot find implied navigation node for Composition with ID {1} or the user {2} has no permission." },
    	{ "TCCNOTX_1", "EJPEC0354E: {0}: Unable to transfer root of the composition to another position." },
    	{ "TRANSACTION_ROLLEDBACK_2", "EJPEC0002E: The transaction has been set to rollback state. The current thread ID is {1}, Transaction context = {0}." },
    	{ "TXXNADD_1", "EJPEC0359E: {0}: Unable to add Component from old parent. Execution stopped." },
    	{ "TXXNOLN_3", "EJPEC0357E: {0}: Unable to link component with Key {1} to one of its child. ChildKey = {2}." },
    	{ "TXXNREM_1", "EJPEC0358E: {0}: Unable to remove Component from old parent. Execution stopped." },
    	{ "VP_OID_RETRIEVAL_FAILED_0", "EJPEC0902E: Retrieval of the VP OID failed." },
    	{ "VP_REDIRECTION_COMPUTATION_FAILED_0", "EJPEC0903E: The computation of the VP Login redirect URL failed." },
    	{ "VP_REDIRECTION_STATE_EXCEPTION_1", "EJPEC0904E: A State exception {0} occured during computtation of the redirect URL." }
    	};

    /**
     * ListResourceBundle calls this to fill its internal lookup table. It does so lazily, on the
     * first key request rather than when the bundle object is created.
     */
    public Object[][] getContents() {
        // The same static array is returned on every call, not a copy. The bundle reads it once
        // when building its table, so changes to the array after that first lookup are not seen
        // through the bundle.
        return resources;
    }
}
