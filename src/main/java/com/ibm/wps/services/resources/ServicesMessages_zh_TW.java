/*
 * Supplies the zh_TW locale's texts for a services message catalog as a
 * java.util.ListResourceBundle, mapping each symbolic key to a localized message string.
 * ResourceBundle.getBundle selects this class by its locale suffix, builds it through the public
 * no-argument constructor, and then reads every pair through getContents. The pairs live in one
 * static array that is shared by all instances. Each value opens with an identifier made of EJPFD,
 * four digits and one of the letters I, W or E, followed by a colon. Every key whose name contains
 * WARNING carries W. The Unicode escapes in the values are turned into characters by the Java
 * compiler, so the table stores no escape sequences at run time.
 */
package com.ibm.wps.services.resources;

import java.util.ListResourceBundle;

/**
 * Product resource bundle
 */
public class ServicesMessages_zh_TW extends ListResourceBundle {
    /**
     * ServicesMessages constructor.
     */
    public ServicesMessages_zh_TW() {
        // An explicit public no-argument constructor must stay, because ResourceBundle.getBundle
        // creates the bundle reflectively through it. It sets no state of its own. All content
        // comes from the static table, which is initialized when the class loads, before any
        // instance exists.
        super();
    }

    /**
     * @see java.util.ListResourceBundle.getContents()
     */
    public Object[][] getContents() {
        // Hands ListResourceBundle the shared static array itself, with no copy.
        // ListResourceBundle turns it into its key lookup table on first access. Each row must be
        // a two-element pair: a String key, then its value. The row order does not matter. If a
        // key appeared twice, the later row would replace the earlier one in the lookup table. A
        // key that is missing here is looked up in the parent bundle chain, as ResourceBundle
        // defines it. When a key ends in a digit, that digit equals the number of placeholders in
        // its value. For example, INVALID_PARAM_WARNING_3 uses {0} to {2} and the _0 keys use
        // none. Doubled quotes such as ''{0}'' follow java.text.MessageFormat quoting, so they
        // collapse to single quotes only when the string is formatted with it.
        return resources;
    }

    /**
     * The message resources
     */
    private static final Object[][] resources = {
        { "ASYNCHBEANS_WRAPPED_EXCEPTION_0", "EJPFD0033I: WebSphere Application Server \u7684 AsynchBeans \u5c64\u64f2\u51fa\u7570\u5e38\u72c0\u6cc1\u3002" },
        { "ASYNC_REFRESH_IWIDGET_DEFINITIONS_TASK_NOT_CREATED_0", "EJPFD0089E: \u975e\u540c\u6b65\u91cd\u65b0\u6574\u7406 iwidget \u5b9a\u7fa9\u4f5c\u696d\u7684\u8d77\u59cb\u8a2d\u5b9a\u5931\u6557\u3002" },
        { "ASYNC_REFRESH_IWIDGET_FAILED_WARNING_2", "EJPFD0093W: IWidget {0} \u7684\u975e\u540c\u6b65\u91cd\u65b0\u6574\u7406 iwidget \u4f5c\u696d\uff0c\u57f7\u884c\u5931\u6557\uff0c\u539f\u56e0\u5982\u4e0b\uff1a{1}\u3002" },
        { "ASYNC_REFRESH_PAGE_LAYOUT_FAILED_WARNING_2", "EJPFD0092W: {0} \u9801\u9762\u7684\u975e\u540c\u6b65\u91cd\u65b0\u6574\u7406\u9801\u9762\u4f48\u7f6e\u7bc4\u672c\u4f5c\u696d\uff0c\u57f7\u884c\u5931\u6557\uff0c\u539f\u56e0\u5982\u4e0b\uff1a{1}\u3002" },
        { "ASYNC_REFRESH_PAGE_LAYOUT_TASK_NOT_CREATED_0", "EJPFD0088E: \u975e\u540c\u6b65\u91cd\u65b0\u6574\u7406\u9801\u9762\u4f48\u7f6e\u4f5c\u696d\u7684\u8d77\u59cb\u8a2d\u5b9a\u5931\u6557\u3002" },
        { "CACHE_CLEAR_FAILED_1", "EJPFD0061E: \u7121\u6cd5\u6e05\u9664\u5206\u6563\u5f0f\u5feb\u53d6 {0}\u3002" },
        { "CACHE_INITIALIZATION_FAILED", "EJPFD0041E: CacheManagerService \u8d77\u59cb\u8a2d\u5b9a\u5931\u6557\u3002" },
        { "CACHE_INITIALIZATION_FAILED_1", "EJPFD0063E: \u7121\u6cd5\u8d77\u59cb\u8a2d\u5b9a\u5feb\u53d6 {0}\u3002" },
        { "CACHE_INVALIDATION_FAILED_1", "EJPFD0060E: \u7121\u6cd5\u4f7f\u5206\u6563\u5f0f\u5feb\u53d6 {0} \u5931\u6548\u3002" },
        { "CLASHING_OBJECT_TYPE_DEFINITION_3", "EJPFD0058E: \u7121\u6cd5\u767b\u9304\u61c9\u8a72\u5efa\u7acb\u7684\u65b0\u7269\u4ef6\u985e\u578b [{1}]\uff0c\u56e0\u70ba\u76f8\u540c\u7684\u540d\u7a31\u6216\u5e8f\u6578 [{0}] \u5df2\u6709\u4e0d\u540c\u7684\u7269\u4ef6\u985e\u578b [{2}]\u3002" },
        { "CM_CANNOT_GET_CONTENTMAPPINGHOME_0", "EJPFD0069E: \u7121\u6cd5\u53d6\u5f97\u670d\u52d9\u7684 ContentMappingHome \u4ecb\u9762\u3002" },
        { "CM_CLEAR_CONTENTMAPPINGS_FAILED_1", "EJPFD0071E: \u6e05\u9664\u8cc7\u6e90 {0} \u7684\u5167\u5bb9\u5c0d\u6620\u5931\u6557\u3002" },
        { "CM_CONTENTMAPPINGHOME_SERVICE_LOOKUP_FAILED_1", "EJPFD0072E: \u670d\u52d9 {0} \u7684\u670d\u52d9\u67e5\u95b1\u5931\u6557\u3002" },
        { "CM_CREATE_CONTENTMAPPING_FAILED_1", "EJPFD0077E: \u79fb\u8f49\u671f\u9593\uff0c\u5728\u5831\u544a\u5efa\u7acb\u5167\u5bb9\u5c0d\u6620\u6642\uff0c\u767c\u751f {0}\u3002" },
        { "CM_GETTING_CONTENTMAPPING_BY_PATH_FAILED_1", "EJPFD0073W: \u53d6\u5f97\u8def\u5f91 {0} \u7684\u5167\u5bb9\u5c0d\u6620\u5931\u6557\u3002" },
        { "CM_GETTING_CONTENTRESOURCETOPOLOGYPROVIDER_FAILED_0", "EJPFD0075W: \u7121\u6cd5\u64f7\u53d6\u5167\u5bb9\u8cc7\u6e90\u62d3\u8e7c\u7684\u63d0\u4f9b\u8005\u3002" },
        { "CM_INIT_CONTENTMAPPINGINFOHOME_FAILED_0", "EJPFD0070E: ContentMappingInfoHome \u4ecb\u9762\u8d77\u59cb\u8a2d\u5b9a\u5931\u6557\u3002" },
        { "CM_MIGRATE_CONTENTMAPPINGS_FAILED_1", "EJPFD0076E: \u7576\u79fb\u8f49\u5167\u5bb9\u5c0d\u6620\u6642\uff0c\u767c\u751f {0}\u3002" },
        { "CM_OBJECT_ALLREADY_COMMITED_1", "EJPFD0078E: \u5df2\u78ba\u5b9a\u8cc7\u6e90 ID \u70ba {0} \u7684\u7269\u4ef6\u3002" },
        { "CM_RESOLVE_LONGEST_PATH_MATCH_FAILED_0", "EJPFD0074E: \u5c0d\u65bc\u7d66\u5b9a\u7684\u5167\u5bb9\u8cc7\u6e90\uff0c\u89e3\u6790\u8a9e\u610f\u4e0d\u660e\u7684\u6700\u9577\u8def\u5f91\u76f8\u7b26\u9805\u76ee\u5931\u6557\u3002" },
        { "CSS_DATA_BACKEND_EXCEPTION", "EJPFD0046E: \u7cfb\u7d71\u7121\u6cd5\u5efa\u7acb CachedStateServiceCache \u7684\u7269\u4ef6 ID\u3002\u9023\u63a5\u81f3 DB \u6642\u767c\u751f\u932f\u8aa4\u3002" },
        { "DATA_BACKEND_EXCEPTION", "EJPFD0044W: \u7cfb\u7d71\u7121\u6cd5\u5efa\u7acb\u7269\u4ef6 ID\u3002\u9023\u63a5\u81f3 DB \u6642\u767c\u751f\u932f\u8aa4\u3002\u7cfb\u7d71\u6b63\u5728\u50b3\u56de\u9810\u8a2d\u300c\u5feb\u53d6\u300d\u5be6\u4f5c\u65b9\u5f0f\u3002" },
        { "DESERIALIZATION_END_OF_INPUT_1", "EJPFD0001E: \u8f38\u5165\u7d50\u675f\u4e4b\u5f8c\u5617\u8a66\u8b80\u53d6\u7269\u4ef6 ({0})\u3002" },
        { "DESERIALIZATION_INVALID_FORMAT_2", "EJPFD0002E: \u7121\u6cd5\u5f9e {1} \u5efa\u69cb {0} \u985e\u578b\u7684\u7269\u4ef6\u3002" },
        { "DUPLICATE_NAME_EXCEPTION_1", "EJPFD0045W: \u7269\u4ef6\u540d\u7a31 {0} \u5df2\u5b9a\u7fa9\u3002\u7cfb\u7d71\u6b63\u5728\u50b3\u56de\u9810\u8a2d\u300c\u5feb\u53d6\u300d\u5be6\u4f5c\u65b9\u5f0f\u3002" },
        { "DUPLICATE_NAME_IN_DIFFERENT_VP_2", "EJPFD0057E: \u5728\u4e0d\u540c\u7684\u865b\u64ec\u5165\u53e3\u7db2\u7ad9\u4e2d\u5b9a\u7fa9\u4e86\u552f\u4e00\u540d\u7a31 {0}\u3002\u865b\u64ec\u5165\u53e3\u7db2\u7ad9\u7684 ID \u662f {1}\u3002" },
        { "ERROR_CREATING_DEFAULT_DISPATCHER_0", "EJPFD0036E: \u7121\u6cd5\u5efa\u7acb\u9810\u8a2d WorkManager\u3002\u670d\u52d9\u8d77\u59cb\u8a2d\u5b9a\u5931\u6557\u3002" },
        { "ERROR_CREATING_DISPATCHER_1", "EJPFD0034W: \u5efa\u7acb WorkManager ''{0}'' \u6642\u767c\u751f\u932f\u8aa4\u3002\u6703\u8df3\u904e\u6b64 WorkManager\u3002" },
        { "ERROR_CREATING_WORKAREA_PARTITION_1", "EJPFD0035E: \u5efa\u7acb\u540d\u7a31\u70ba ''{0}'' \u7684\u300cWorkArea \u5206\u5272\u5340\u300d\u6642\u767c\u751f\u932f\u8aa4\u3002" },
        { "ERROR_DISPATCHER_CALL", "EJPFD0004E: \u5206\u6d3e\u5668\u547c\u53eb\u5c0e\u81f4\u932f\u8aa4\u3002" },
        { "ERROR_DISPATCHER_CALL_1", "EJPFD0066E: \u5206\u6d3e\u5668\u547c\u53eb\u7bc4\u672c {0} \u5931\u6557\u3002" },
        { "ERROR_DISPATCHING_TO_TEMPLATE", "EJPFD0003E: \u5206\u6d3e\u81f3 {0}\u3002" },
        { "ERROR_FILTER_NOT_FOUND", "EJPFD0012E: \u8f09\u5165\u904e\u6ffe\u5668\u6642\u767c\u751f\u932f\u8aa4\u3002\u627e\u4e0d\u5230\u904e\u6ffe\u5668\uff1a{0}\u3002" },
        { "ERROR_GETTING_WORKAREA", "EJPFD0028E: \u300c\u865b\u64ec\u5165\u53e3\u7db2\u7ad9\u300d\u5c0d\u6620\u670d\u52d9\u7121\u6cd5\u4f7f\u7528 JNDI \u67e5\u95b1\u4f86\u64f7\u53d6 UserWorkArea \u5be6\u4f8b\u3002" },
        { "ERROR_INTITALIZE_ENGINE", "EJPFD0017E: \u7121\u6cd5\u8d77\u59cb\u8a2d\u5b9a\u5f15\u64ce\uff1a{0}\u3002" },
        { "ERROR_INVALID_PROPERTY_FORMAT", "EJPFD0018E: \u5167\u5bb9\u683c\u5f0f\u7121\u6548\uff1a{0}\u3002" },
        { "ERROR_LOADING_FILTER", "EJPFD0011E: \u8f09\u5165\u904e\u6ffe\u5668 {0} \u6642\u767c\u751f\u932f\u8aa4\u3002" },
        { "ERROR_LOADING_VP_MAPPING_1", "EJPFD0027E: \u300c\u865b\u64ec\u5165\u53e3\u7db2\u7ad9\u300d\u5c0d\u6620\u670d\u52d9\u7121\u6cd5\u5f9e\u8cc7\u6599\u5eab\u4e2d\u53d6\u5f97 ''{0}'' \u7684\u300c\u865b\u64ec\u5165\u53e3\u7db2\u7ad9\u300d\u5c0d\u6620\u8cc7\u8a0a\u3002" },
        { "ERROR_NAVIGATORSERVICE_LOAD_MARKUPS", "EJPFD0009E: NavigatorService \u7121\u6cd5\u8f09\u5165\u652f\u63f4\u7684\u6a19\u8a18\u3002" },
        { "ERROR_NOT_SEND_EVENT", "EJPFD0019E: \u7121\u6cd5\u50b3\u9001\u4e8b\u4ef6 PORTLET_SETTINGS_EVENT\u3002" },
        { "ERROR_NO_CLASS_FOR_BUCKET_1", "EJPFD0038E: RegistryService \u914d\u7f6e\u7121\u6548\uff1a\u5132\u5b58\u5340 {0} \u672a\u5b9a\u7fa9\u985e\u5225\u3002" },
        { "ERROR_OBJECT_NOT_FOUND_IN_CONTEXT", "EJPFD0006E: \u5728 JNDI \u74b0\u5883\u5b9a\u7fa9 {0} \u4e2d\u627e\u4e0d\u5230\u7269\u4ef6 {1}\u3002" },
        { "ERROR_READING_JNDI_MAPPING_0", "EJPFD0059E: \u8b80\u53d6 JNDI \u540d\u7a31\u5c0d\u6620\u6642\uff0c\u767c\u751f\u4e0d\u660e\u932f\u8aa4\u3002" },
        { "ERROR_REQUEST_DISPATCHER_NOT_FOUND", "EJPFD0005E: \u627e\u4e0d\u5230 {0} \u7684 RequestDispatcher\u3002" },
        { "ERROR_UNABLE_TO_INITIALIZE_BUCKET", "EJPFD0015E: RegistryService \u7121\u6cd5\u4ee5\u985e\u5225 {1} \u4f86\u8d77\u59cb\u8a2d\u5b9a\u5132\u5b58\u5340 {0}\uff0c\u5806\u758a\u8ffd\u8e64\u5982\u4e0b ....." },
        { "ERROR_UNEXCEPTED_EXCEPTION_OCCURRED", "EJPFD0010E: \u767c\u751f\u975e\u9810\u671f\u7684\u7570\u5e38\u72c0\u6cc1\u3002" },
        { "ERROR_WHILE_GETTING_CACHE_1", "EJPFD0026E: \u300c\u865b\u64ec\u5165\u53e3\u7db2\u7ad9\u300d\u5c0d\u6620\u670d\u52d9\u7121\u6cd5\u64f7\u53d6\u5feb\u53d6 ''{0}''\u3002" },
        { "ERROR_WHILE_HANDLER_CALL", "EJPFD0021E: \u547c\u53eb\u4e8b\u4ef6\u8655\u7406\u5e38\u5f0f\u6642\u767c\u751f\u932f\u8aa4\u3002" },
        { "ERROR_WHILE_SYSTEM_HANDLER_CALL", "EJPFD0020E: \u547c\u53eb\u7cfb\u7d71\u4e8b\u4ef6\u8655\u7406\u5e38\u5f0f\u6642\u767c\u751f\u932f\u8aa4\u3002" },
        { "EXCEPTION_CAUGHT_DURING_CFINIT_2", "EJPFD0043W: \u5617\u8a66\u5efa\u7acb CacheFactory {1} \u7684\u5be6\u4f8b\u6642\uff0c\u7cfb\u7d71\u50b3\u56de {0}\u3002\u7cfb\u7d71\u4e0d\u8655\u7406\u6b64\u914d\u7f6e\u9805\u76ee\u3002" },
        { "EXCEPTION_IN_ASYNCHBEANS_0", "EJPFD0031E: WebSphere Application Server \u7684 AsynchBeans \u5c64\u767c\u751f\u932f\u8aa4\u3002" },
        { "EXCEPTION_IN_THREADIMPL_0", "EJPFD0032E: \u5728 WorkManager \u57f7\u884c\u5de5\u4f5c\u7269\u4ef6\u6642\u767c\u751f\u932f\u8aa4\u3002" },
        { "FACTORY_NOT_DEFINED_1", "EJPFD0040E: \u5167\u5bb9\u6a94\u4e2d\u672a\u5b9a\u7fa9 Factory {0}\u3002" },
        { "FAILED_INITIALIZE_JNDI_CONTEXT", "EJPFD0007E: \u7121\u6cd5\u8d77\u59cb\u8a2d\u5b9a JNDI \u74b0\u5883\u5b9a\u7fa9 {0}\u3002" },
        { "FILE_CREATION_FAILED_1", "EJPFD0056W: \u7121\u6cd5\u5efa\u7acb {0} \u6a94\u3002" },
        { "INITIALIZATION_FAILED", "EJPFD0016E: \u670d\u52d9\u8d77\u59cb\u8a2d\u5b9a\u5931\u6557\u3002" },
        { "INITIALIZATION_FAILED_1", "EJPFD0064E: \u7121\u6cd5\u8d77\u59cb\u8a2d\u5b9a\u670d\u52d9\uff08\u5be6\u4f5c\u540d\u7a31\uff1a{0}\uff09\u3002" },
        { "INVALID_NUMERIC_PARAM_WARNING_2", "EJPFD0024W: \u5167\u5bb9\u9375 ''{0}'' \u7684\u503c\u4e0d\u662f\u6578\u5b57\u3002\u4f7f\u7528\u9810\u8a2d\u503c ''{1}'' \u4f86\u4ee3\u66ff\u3002" },
        { "INVALID_OBJECTID_SUPPIED_1", "EJPFD0047E: \u63d0\u4f9b\u7684\u7269\u4ef6\u7f3a\u5c11\u6709\u6548\u7684\u7269\u4ef6 ID [{0}]\u3002" },
        { "INVALID_PARAM_WARNING_3", "EJPFD0025W: \u5167\u5bb9\u9375 ''{1}'' \u7684\u503c ''{0}'' \u7121\u6548\u3002\u4f7f\u7528\u9810\u8a2d\u503c ''{2}'' \u4f86\u4ee3\u66ff\u3002" },
        { "INVALID_TASK_PARAMETER_2", "EJPFD0095W: {0} \u4e0d\u662f\u53c3\u6578 {1} \u7684\u6709\u6548\u503c\u3002" },
        { "LOG_MGR_MBEAN_ERROR_0", "EJPFD0055E: \u7121\u6cd5\u5b58\u53d6 traceService MBean\u3002" },
        { "MISSING_MANDATORY_TASK_PARAMETER_1", "EJPFD0094W: \u907a\u6f0f\u5fc5\u8981\u7684\u4f5c\u696d\u547c\u53eb\u53c3\u6578 {0}\u3002" },
        { "NO_FACTORY_1", "EJPFD0042W: \u985e\u5225 {0} \u672a\u50b3\u56de\u6709\u6548\u7684 CacheFactory\u3002\u7cfb\u7d71\u4e0d\u8655\u7406\u6b64\u9805\u76ee\u3002" },
        { "NO_GLOBAL_SERIALIZATION_OF_TRANSIENT_OID_0", "EJPFD0048E: \u5ee3\u57df\u7bc4\u570d\u7121\u6cd5\u5e8f\u5217\u5316\u66ab\u6642\u7269\u4ef6 ID\u3002" },
        { "PARAM_MISSING_1", "EJPFD0039E: \u5167\u5bb9\u6a94\u4e2d\u907a\u6f0f\u914d\u7f6e\u53c3\u6578 {0}\u3002" },
        { "PROD_SVC_EXCEPTION_IN_FIXES_QUERY_0", "EJPFD0050W: \u6aa2\u67e5\u5b89\u88dd\u6b77\u7a0b\u6642\u767c\u751f\u7570\u5e38\u72c0\u6cc1\uff0c\u6c92\u6709\u81e8\u6642\u4fee\u6b63\u7a0b\u5f0f\u548c\u4fee\u6b63\u5957\u4ef6\u7684\u76f8\u95dc\u8cc7\u8a0a\u3002" },
        { "PROD_SVC_INSTALLED_FEATUREPACKS_1", "EJPFD0067I: \u5df2\u5b89\u88dd\u4e0b\u5217\u7279\u6027\u5957\u4ef6\uff1a\n{0}" },
        { "PROD_SVC_INSTALLED_FIXES_1", "EJPFD0053I: \u5df2\u5b89\u88dd\u4e0b\u5217\u81e8\u6642\u4fee\u6b63\u7a0b\u5f0f\uff1a\n{0}" },
        { "PROD_SVC_INSTALLED_FIXES_REVIEWED_1", "EJPFD0062I: \u4e0b\u5217\u4fee\u6b63\u7a0b\u5f0f\u5df2\u7d93\u5b89\u88dd\uff1a\n {0}" },
        { "PROD_SVC_INSTALLED_FIXPACKS_1", "EJPFD0051I: \u5df2\u5b89\u88dd\u4e0b\u5217\u4fee\u6b63\u5957\u4ef6\uff1a\n{0}" },
        { "PROD_SVC_NO_FEATUREPACKS_0", "EJPFD0068I: \u672a\u5b89\u88dd\u7279\u6027\u5957\u4ef6\u3002" },
        { "PROD_SVC_NO_FIXES_0", "EJPFD0054I: \u672a\u5b89\u88dd\u81e8\u6642\u4fee\u6b63\u7a0b\u5f0f\u3002" },
        { "PROD_SVC_NO_FIXPACKS_0", "EJPFD0052I: \u672a\u5b89\u88dd\u4fee\u6b63\u5957\u4ef6\u3002" },
        { "PROD_SVC_NO_WPS_HOME_0", "EJPFD0049W: \u672a\u6307\u5b9a Portal \u8d77\u59cb\u76ee\u9304\uff0c\u6c92\u6709\u81e8\u6642\u4fee\u6b63\u7a0b\u5f0f\u548c\u4fee\u6b63\u5957\u4ef6\u7684\u76f8\u95dc\u8cc7\u8a0a\u3002" },
        { "REFRESH_IWIDGET_DEFINITIONS_COMPLETED_0", "EJPFD0083I: \u975e\u540c\u6b65\u91cd\u65b0\u6574\u7406\u300cIWidget \u5b9a\u7fa9\u300d\u5df2\u5b8c\u6210\u3002" },
        { "REFRESH_IWIDGET_DEFINITIONS_FAILED_0", "EJPFD0084E: \u975e\u540c\u6b65\u91cd\u65b0\u6574\u7406\u300cIWidget \u5b9a\u7fa9\u300d\u5931\u6557\u3002" },
        { "REFRESH_IWIDGET_DEFINITIONS_STARTED_0", "EJPFD0082I: \u5df2\u555f\u52d5\u975e\u540c\u6b65\u91cd\u65b0\u6574\u7406\u300cIWidget \u5b9a\u7fa9\u300d\u3002" },
        { "REFRESH_PAGE_LAYOUT_COMPLETED_1", "EJPFD0080I: \u9801\u9762\u4f48\u7f6e\u7bc4\u672c \"{0}\" \u7684\u975e\u540c\u6b65\u91cd\u65b0\u6574\u7406\u9801\u9762\u4f48\u7f6e\u5df2\u5b8c\u6210\u3002" },
        { "REFRESH_PAGE_LAYOUT_FAILED_1", "EJPFD0081E: \u9801\u9762\u4f48\u7f6e\u7bc4\u672c \"{0}\" \u7684\u975e\u540c\u6b65\u91cd\u65b0\u6574\u7406\u9801\u9762\u4f48\u7f6e\u5931\u6557\u3002" },
        { "REFRESH_PAGE_LAYOUT_STARTED_1", "EJPFD0079I: \u5df2\u555f\u52d5\u9801\u9762\u4f48\u7f6e\u7bc4\u672c \"{0}\" \u7684\u975e\u540c\u6b65\u91cd\u65b0\u6574\u7406\u9801\u9762\u4f48\u7f6e\u3002" },
        { "REGISTERED_IWIDGET_URLS_1", "EJPFD0091I: \u5df2\u767b\u9304\u4e0b\u5217 IWidgets URL\uff1a{0}\u3002" },
        { "REPORT_COMPLETED_AT_1", "EJPFD0086I: \u5df2\u5728 {0} \u5b8c\u6210\u5831\u544a\u3002" },
        { "REPORT_NUMBER_OF_PROCESSED_ITEMS_1", "EJPFD0090I: \u5df2\u8655\u7406\u7684\u9805\u76ee\u6578\uff1a{0}\u3002" },
        { "REPORT_PROCESSED_ITEM_1", "EJPFD0087I: \u5df2\u9806\u5229\u8655\u7406 {0} \u7269\u4ef6\u3002" },
        { "REPORT_STARTED_AT_1", "EJPFD0085I: \u5df2\u5728 {0} \u555f\u52d5\u5831\u544a\u3002" },
        { "SA_LOGGER_INIT_FAILED_1", "EJPFD0065E: \u7121\u6cd5\u8d77\u59cb\u8a2d\u5b9a SiteAnalyzer \u65e5\u8a8c\u7a0b\u5f0f {0}\u3002" },
        { "UNABLE_TO_COMPLETE_WORKAREA", "EJPFD0030E: \u7121\u6cd5\u5b8c\u6210\u73fe\u884c UserWorkArea\u3002" },
        { "UNABLE_TO_INIT_CACHE", "EJPFD0022W: \u7121\u6cd5\u8d77\u59cb\u8a2d\u5b9a\u53e2\u96c6\u72c0\u614b\u63d0\u793a\u5feb\u53d6\u3002" },
        { "UNABLE_TO_INSTATIATE_HANDLER", "EJPFD0023W: \u7121\u6cd5\u5efa\u7acb\u4e8b\u4ef6\u8655\u7406\u5e38\u5f0f\u7684\u5be6\u4f8b\u3002" },
        { "UNABLE_TO_SET_VPID", "EJPFD0029E: \u7121\u6cd5\u5728\u73fe\u884c\u74b0\u5883\u5b9a\u7fa9\u4e2d\u8a2d\u5b9a\u300c\u865b\u64ec\u5165\u53e3\u7db2\u7ad9 ID\u300d\u3002" },
        { "USING_DEFAULT_AS_FALLBACK_1", "EJPFD0037W: \u627e\u4e0d\u5230\u6240\u8981\u6c42\u7684 WorkManager ''{0}''\u3002\u5c07\u6539\u7528\u9810\u8a2d\u7684 WorkManager\u3002" },
        { "WARNING_CONTEXT_PARAMETER", "EJPFD0008W: \u5ffd\u7565\u74b0\u5883\u5b9a\u7fa9\u53c3\u6578 {0}\u3002" },
        { "WARNING_INITIALIZED_WITHOUT_BUCKETS", "EJPFD0014W: \u5df2\u8d77\u59cb\u8a2d\u5b9a\uff0c\u4f46\u6c92\u6709\u5132\u5b58\u5340\u3002\u672a\u5b9a\u7fa9\u5167\u5bb9 registry.buckets \u6216\u5167\u5bb9\u662f\u7a7a\u7684\u3002" }, 
    };
}
