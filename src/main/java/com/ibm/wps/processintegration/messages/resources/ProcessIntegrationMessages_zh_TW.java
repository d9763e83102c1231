/*
 * Supplies the Traditional Chinese (Taiwan) text for the process-integration error messages as a
 * static table of key and text pairs. ResourceBundle.getBundle picks this class for the zh_TW
 * locale and reads its pairs through getContents. It then answers getString calls from those
 * pairs. A key not found here is looked up in the parent bundle for a more general locale. Each
 * text begins with a message ID made of EJPTI, four digits and E, followed by the localized
 * wording with numbered placeholders.
 */
package com.ibm.wps.processintegration.messages.resources;

import java.util.ListResourceBundle;

/**
 * Extending ListResourceBundle means the class only has to supply the pair array, and the base
 * class builds the lookup from it. getBundle instantiates the class reflectively, so it relies on
 * the implicit public no-argument constructor. Adding a constructor with parameters would stop the
 * bundle from loading.
 */
public class ProcessIntegrationMessages_zh_TW extends ListResourceBundle {

	/**
	 * Hands back the shared static array itself, not a copy, so every instance returns the same
	 * rows. ListResourceBundle reads these pairs the first time a lookup needs them. Row order
	 * therefore plays no part in lookup, which is why the message IDs need not run in sequence, as
	 * with EJPTI0003E placed before EJPTI0002E.
	 */
	public Object[][] getContents() {
		return resources;
	}

	/**
	 * Each row is {key, text}: the String key callers look up, then its localized message. The
	 * trailing number of each key equals the count of placeholders its text uses. For example,
	 * TASK_PAGE_MAPPING_CREATION_FAILED_4 uses {0} through {3}, while ERROR_IO_EXCEPTION_0 uses
	 * none. Placeholders bind by index, not by position, so QUERY_FAILED_ERROR_2 writes {1} before
	 * {0} and callers still pass arguments in index order. Under java.text.MessageFormat, a
	 * doubled apostrophe as in ''{0}'' prints one apostrophe and still substitutes {0}, whereas a
	 * single apostrophe would quote the placeholder out. Two rows with the same key would leave
	 * only one of them reachable.
	 */
	private static final Object[][] resources = { 



 	 { "ERROR_COMMUNICATION_EXCEPTION_0", "EJPTI0001E: \u9023\u63a5\u57fa\u790e\u8cc7\u6e90\u6642\uff0c\u767c\u751f\u4e00\u4e9b\u901a\u8a0a\u7570\u5e38\u72c0\u6cc1\u3002" }, 

 	 { "ERROR_NAMING_EXCEPTION_0", "EJPTI0003E: \u89e3\u6790 JNDI \u540d\u7a31\u671f\u9593\uff0c\u767c\u751f\u4e00\u4e9b\u932f\u8aa4\u3002" }, 

 	 { "ERROR_CREATE_EXCEPTION_0", "EJPTI0002E: \u5efa\u7acb\u57fa\u790e Entity EJB \u5931\u6557\u3002" }, 

 	 { "ERROR_COULD_NOT_DELETE_PAGE_0", "EJPTI0004E: \u7121\u6cd5\u522a\u9664\u66ab\u6642\u6027\u9801\u9762\u3002" }, 

 	 { "ERROR_COULD_NOT_SET_SELECTION_0", "EJPTI0005E: \u7121\u6cd5\u8a2d\u5b9a\u91cd\u65b0\u5c0e\u5411\u9078\u9805\u3002" }, 

 	 { "ERROR_IO_EXCEPTION_0", "EJPTI0006E: \u767c\u751f\u4e00\u4e9b IOException\u3002" }, 

 	 { "ERROR_MODEL_EXCEPTION_0", "EJPTI0007E: \u767c\u751f\u4e00\u4e9b ModelException\u3002" }, 

 	 { "REMOTE_QUERY_SERVICE_ERROR_1", "EJPTI0008E: \u7121\u6cd5\u5b58\u53d6\u9060\u7aef EJB {0}\u3002" }, 

 	 { "LOCAL_QUERY_SERVICE_ERROR_1", "EJPTI0009E: \u7121\u6cd5\u5b58\u53d6\u672c\u7aef EJB {0}\u3002" }, 


 	 { "QUERY_FAILED_ERROR_2", "EJPTI0010E: \u7121\u6cd5\u8655\u7406 {1} \u670d\u52d9\u7684 {0} \u67e5\u8a62\u3002" }, 

 	 { "QUERY_SERVICE_NOT_FOUND_2", "EJPTI0011E: \u5728 {1} \u4f4d\u7f6e\u627e\u4e0d\u5230 {0} API" }, 

 	 { "PROCESS_ENGINE_CONFIG_NOT_FOUND_1", "EJPTI0012E: \u627e\u4e0d\u5230\u540d\u7a31\u70ba {0} \u7684\u7a0b\u5e8f\u5f15\u64ce\u914d\u7f6e\u3002" }, 

 	 { "INVALID_TASK_PAGE_IDENTIFIER_1", "EJPTI0013E: \u7d66\u5b9a\u7684\u4f5c\u696d\u9801\u9762\u53c3\u7167 {0} \u672a\u89e3\u6790\u70ba\u5165\u53e3\u7db2\u7ad9 ObjectID \u6216\u552f\u4e00\u540d\u7a31\u3002" }, 

 	 { "TASK_PAGE_MAPPING_CREATION_FAILED_4", "EJPTI0014E: \u7121\u6cd5\u5efa\u7acb\u4f5c\u696d\u9801\u9762 {0}\u3001\u61c9\u7528\u7a0b\u5f0f\u540d\u7a31 {1}\u3001\u540d\u7a31\u7a7a\u9593 {2} \u548c\u4f5c\u696d\u7bc4\u672c\u540d\u7a31 {3} \u7684\u4f5c\u696d\u9801\u9762\u5c0d\u6620\u3002" }, 

 	 { "TASK_PAGE_MAPPING_CREATION_FAILED_2", "EJPTI0015E: \u7121\u6cd5\u5efa\u7acb\u4f5c\u696d\u9801\u9762 {0} \u548c\u4f5c\u696d\u7bc4\u672c ID {1} \u7684\u4f5c\u696d\u9801\u9762\u5c0d\u6620\u3002" }, 

 	 { "TASK_PAGE_MAPPING_DELETION_FAILED_1", "EJPTI0016E: \u7121\u6cd5\u522a\u9664\u4f5c\u696d\u9801\u9762\u5c0d\u6620 {0}\u3002" }, 

 	 { "TASK_PAGE_MAPPING_UPDATE_FAILED_1", "EJPTI0017E: \u7121\u6cd5\u66f4\u65b0\u4f5c\u696d\u9801\u9762\u5c0d\u6620 {0}\u3002" }, 

 	 { "TASK_PAGE_MAPPING_LOOKUP_FAILED_3", "EJPTI0018E: \u7121\u6cd5\u5f9e\u8cc7\u6599\u5eab\u4e2d\uff0c\u64f7\u53d6\u61c9\u7528\u7a0b\u5f0f\u540d\u7a31 {0}\u3001\u540d\u7a31\u7a7a\u9593 {1} \u548c\u4f5c\u696d\u7bc4\u672c\u540d\u7a31 {2} \u6240\u8b58\u5225\u7684\u4f5c\u696d\u9801\u9762\u5c0d\u6620\u3002" }, 

 	 { "TASK_PAGE_MAPPING_LOOKUP_FAILED_1", "EJPTI0019E: \u7121\u6cd5\u5f9e\u8cc7\u6599\u5eab\u4e2d\uff0c\u64f7\u53d6\u4f5c\u696d\u7bc4\u672c ID {0} \u6240\u8b58\u5225\u7684\u4f5c\u696d\u9801\u9762\u5c0d\u6620\u3002" }, 

 	 { "TASK_PAGE_MAPPING_LOOKUP_BY_APP_NAME_FAILED_1", "EJPTI0020E: \u7121\u6cd5\u5f9e\u8cc7\u6599\u5eab\u4e2d\uff0c\u64f7\u53d6\u61c9\u7528\u7a0b\u5f0f {0} \u7684\u4f5c\u696d\u9801\u9762\u5c0d\u6620\u3002" }, 

 	 { "TASK_PAGE_MAPPING_LOOKUP_BY_TP_OID_FAILED_1", "EJPTI0021E: \u7121\u6cd5\u5f9e\u8cc7\u6599\u5eab\u4e2d\uff0c\u64f7\u53d6\u4f5c\u696d\u9801\u9762 {0} \u7684\u4f5c\u696d\u9801\u9762\u5c0d\u6620\u3002" }, 

 	 { "TASK_PAGE_MAPPING_LOAD_FAILED_1", "EJPTI0022E: \u7121\u6cd5\u5f9e\u8cc7\u6599\u5eab\u4e2d\uff0c\u64f7\u53d6\u7269\u4ef6 ID {0} \u6240\u8b58\u5225\u7684\u4f5c\u696d\u9801\u9762\u5c0d\u6620\u3002" }, 

 	 { "TASK_PAGE_MAPPING_NOT_FOUND_1", "EJPTI0023E: \u5728\u8cc7\u6599\u5eab\u4e2d\uff0c\u627e\u4e0d\u5230\u7269\u4ef6 ID {0} \u6240\u8b58\u5225\u7684\u4f5c\u696d\u9801\u9762\u5c0d\u6620\u3002" }, 

 	 { "INVALID_TASK_PAGE_MAPPING_CONFIG_1", "EJPTI0024E: \u5f9e\u300cWP \u914d\u7f6e\u670d\u52d9\u300d\u4e2d\u8b80\u53d6\u4f5c\u696d\u9801\u9762\u5c0d\u6620\u914d\u7f6e {0} \u6642\uff0c\u767c\u751f\u932f\u8aa4\u3002\u5ffd\u7565\u9019\u500b\u9805\u76ee\u3002" }, 

 	 { "REQUIRED_CLASS_NOT_FOUND_1", "EJPTI0025E: \u627e\u4e0d\u5230 {0} API\u3002" }, 


 	 { "CLIENTMODEL_EXCEPTION_BFMCOMMAND_1", "EJPTI0026E: \u547c\u53eb ''{0}'' \u6642\uff0c\u50b3\u56de\u932f\u8aa4\u3002" }, 

 	 { "CLIENTMODEL_EXCEPTION_BFMQUERY_1", "EJPTI0027E: \u57f7\u884c ''{0}'' \u67e5\u8a62\u6642\uff0c\u767c\u751f\u932f\u8aa4\u3002" }, 

 	 { "CLIENTMODEL_EXCEPTION_NOSTARTACTIVITIES_1", "EJPTI0028E: \u4f7f\u7528\u8005\u5fc5\u9808\u5df2\u7372\u6388\u6b0a\uff0c\u624d\u80fd\u555f\u52d5 ''{0}'' \u7bc4\u672c\u7684\u7a0b\u5e8f\u5be6\u4f8b\u3002" }, 

 	 { "CLIENTMODEL_EXCEPTION_PROCESSTEMPLATEDOESNOTEXIST_2", "EJPTI0029E: \u627e\u4e0d\u5230\u542b\u6709\u6709\u6548\u8d77\u59cb\u65e5\u671f ''{1}'' \u7684\u7a0b\u5e8f\u7bc4\u672c ''{0}''\u3002" }, 

 	 { "CLIENTMODEL_EXCEPTION_SVGREPRESENTATIONNOTAVAILABLE_1", "EJPTI0030E: \u7a0b\u5e8f\u7bc4\u672c ''{0}'' \u6c92\u6709\u53ef\u7528\u7684 SVG \u8868\u793a\u6cd5\u3002" }, 

 	 { "CLIENTMODEL_EXCEPTION_ADHOCTASKTEMPLATEREQUIRED_1", "EJPTI0032E: \u4f5c\u696d\u7bc4\u672c ''{0}'' \u4e0d\u662f\u7279\u5b9a\u4f5c\u696d\u7bc4\u672c\u3002" }, 


 	 { "CLIENTMODEL_EXCEPTION_HTMCOMMAND_1", "EJPTI0033E: \u547c\u53eb ''{0}'' \u6642\uff0c\u767c\u751f\u932f\u8aa4\u3002" }, 

 	 { "CLIENTMODEL_EXCEPTION_HTMQUERY_1", "EJPTI0034E: \u57f7\u884c ''{0}'' \u67e5\u8a62\u6642\uff0c\u767c\u751f\u932f\u8aa4\u3002" }, 


 	 { "CLIENTCORE_EXCEPTION_COMMUNICATION_1", "EJPTI0035E: \u547c\u53eb ''{0}'' \u51fd\u6578\u6642\uff0c\u767c\u751f\u901a\u8a0a\u932f\u8aa4\u3002" }, 

 	 { "CLIENTCORE_EXCEPTION_CONTEXTNOTSET_1", "EJPTI0036E: ''{0}'' \u985e\u5225\u672a\u5305\u542b\u74b0\u5883\u5b9a\u7fa9\u3002" }, 

 	 { "CLIENTCORE_EXCEPTION_INVALIDCONTEXT_3", "EJPTI0037E: ''{0}'' \u985e\u5225\u7684\u74b0\u5883\u5b9a\u7fa9\u4e0d\u7b26\u5408 ''{2}'' \u985e\u5225\u6240\u9810\u671f\u7684 ''{1}'' \u985e\u578b\u3002" }, 

 	 { "CLIENTCORE_EXCEPTION_INVALIDNUMBEROFOBJECTSSELECTED_2", "EJPTI0038E: \u6307\u4ee4\u5be6\u4f5c\u9810\u671f\u6700\u591a ''{0}'' \u500b\u9805\u76ee\uff0c\u4f46\u5be6\u969b\u6578\u76ee\u662f ''{1}''\u3002" }, 

 	 { "CLIENTCORE_EXCEPTION_NOOBJECTSSELECTED_0", "EJPTI0039E: \u672a\u9078\u53d6\u4efb\u4f55\u9805\u76ee\u3002" }, 

 	 { "CLIENTCORE_EXCEPTION_NOTAUTHORIZED_0", "EJPTI0040E: \u8981\u6c42\u7684\u52d5\u4f5c\u9700\u8981\u6388\u6b0a\u3002" }, 

 	 { "CLIENTCORE_EXCEPTION_PROPERTYNOTSET_2", "EJPTI0041E: \u672a\u8a2d\u5b9a ''{1}'' \u985e\u5225\u4e4b\u7269\u4ef6\u4e2d\u7684 ''{0}'' \u5167\u5bb9\u3002" }, 

 	 { "CLIENTCORE_EXCEPTION_WRONGTYPEFORCOMMAND_3", "EJPTI0042E: ''{0}'' \u6307\u4ee4\u8981\u8655\u7406\u7684\u7269\u4ef6\u662f ''{1}'' \u985e\u578b\uff0c\u4f46\u539f\u9810\u671f\u70ba ''{2}'' \u985e\u578b\u3002" }, 
            






 	 };




}
