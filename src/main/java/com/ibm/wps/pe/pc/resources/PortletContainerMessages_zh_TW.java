/*
 * Supplies the Traditional Chinese (Taiwan) message texts for the portlet container as a
 * ListResourceBundle, one key and one text per entry. The standard ResourceBundle lookup selects
 * this class when the locale is zh_TW and the base name matches this class name without the locale
 * suffix. Callers fetch a text by its key and, where the text holds numbered placeholders, fill
 * them with java.text.MessageFormat or a similar formatter. The class keeps no state beyond the
 * one static table, which ListResourceBundle reads through getContents.
 */
package com.ibm.wps.pe.pc.resources;

import java.util.ListResourceBundle;

/**
 * Subclassing ListResourceBundle means only getContents has to be written; handleGetObject and
 * getKeys are inherited. The inherited code builds a key-to-value map from the table the first
 * time a key is looked up. A key that is absent from this table is looked up next in the parent
 * bundle that ResourceBundle.getBundle chains in, typically a less specific locale or the base
 * bundle. If no bundle in that chain has the key, getString throws MissingResourceException. For
 * that reason the key strings here must match exactly, character for character, the keys used by
 * the code that logs or throws these messages.
 */
public class PortletContainerMessages_zh_TW extends ListResourceBundle
{

    static private final Object resources[][] =
    {
        { "CANCEL_AWAITING_THREAD_0",
          "EJPPG1120W: \u5b8c\u6210\u7684\u57f7\u884c\u7dd2\u672a\u767b\u9304\u3002\u7121\u6cd5\u7b49\u5f85\u57f7\u884c\u4e2d\u7684\u57f7\u884c\u7dd2\u7d50\u675f\u3002" },
        { "CANCEL_PIPE_READ_1",
          "EJPPG1113E: \u8b80\u53d6\u5728\u4e26\u884c\u57f7\u884c\u7dd2\u4e2d\u5448\u73fe\u7684 Portlet \u7684\u8f38\u51fa\u6642\uff0c\u53d6\u6d88 Portlet \u8996\u7a97 {0} \u7684\u8f38\u51fa\u7ba1\u9053\u3002" },
        { "CANCEL_PIPE_WRITE_1",
          "EJPPG1111E: \u5728\u4e26\u884c\u57f7\u884c\u7dd2\u4e2d\u5448\u73fe\u7684 Portlet \u8996\u7a97 {0} \u7684\u8f38\u51fa\u7121\u6cd5\u5305\u542b\u5728\u5165\u53e3\u7db2\u7ad9\u9801\u9762\u4e2d\uff0c\u53ef\u80fd\u662f\u56e0\u70ba\u5728 Portlet \u7522\u751f\u8f38\u51fa\u4e4b\u524d\u5c31\u903e\u6642\u3002" },
        { "CANNOT_CLONE_PPR_REQUEST_0",
          "EJPPG1132W: \u7121\u6cd5\u8907\u88fd\u8981\u6c42\u3002\u5c07\u505c\u7528\u9019\u500b\u8981\u6c42\u7684\u5e73\u884c\u5448\u73fe\u3002" },
        { "CMPF_ERROR_INITIALIZING_FILTER_1",
          "EJPPG0104E: Portlet \u904e\u6ffe\u5668 {0} \u5728\u8d77\u59cb\u8a2d\u5b9a\u671f\u9593\u767c\u751f\u932f\u8aa4" },
        { "CMPF_FILTER_AND_CLASS_NOT_DEFINED_0",
          "EJPPG0102E: Portlet \u904e\u6ffe\u5668\u914d\u7f6e\u6a94\u4e2d\u5fc5\u9808\u5b9a\u7fa9\u904e\u6ffe\u5668\u540d\u7a31\u548c\u985e\u5225\u540d\u7a31\u3002" },
        { "CMPF_FILTER_NOT_FOUND_1",
          "EJPPG0105E: \u672a\u5b9a\u7fa9 Portlet \u904e\u6ffe\u5668 {0}\u3002" },
        { "CMPF_KEY_OF_PARAMETER_WRONG_1",
          "EJPPG0103E: \u6bcf\u4e00\u500b\u904e\u6ffe\u5668\u53c3\u6578\u5fc5\u9808\u4ee5\u904e\u6ffe\u5668\u540d\u7a31\u958b\u59cb\uff0c\u5f8c\u9762\u63a5\u8457 ''{0}''" },
        { "CMPF_METHOD_NOT_SUPPORTED_1",
          "EJPPG0100W: \u4e0d\u652f\u63f4 Portlet \u904e\u6ffe\u5668\u914d\u7f6e\u6a94\u4e2d\u5b9a\u7fa9\u7684\u65b9\u6cd5 {0}\uff0c\u5c07\u6703\u5ffd\u7565\u3002" },
        { "CMPF_NO_CLASSNAME_DEFINIED_0",
          "EJPPG0101E: \u5728 Portlet \u904e\u6ffe\u5668\u914d\u7f6e\u6a94\u4e2d\uff0c\u904e\u6ffe\u5668\u5f8c\u9762\u6c92\u6709\u904e\u6ffe\u5668\u985e\u5225\u5b9a\u7fa9\u3002" },

        { "COULD_NOT_FIND_INCLUDE_RESOURCE_1",
          "EJPPG1009E: \u627e\u4e0d\u5230\u8cc7\u6e90 {0}\u3002" },
        { "COULD_NOT_FIND_PORTLET_ACTION_0",
          "EJPPG1032E: \u5728\u968e\u6bb5\u4f5c\u696d\u4e2d\u627e\u4e0d\u5230 Portlet \u52d5\u4f5c\u7269\u4ef6\u3002" },
        { "COULD_NOT_FIND_RESOURCE_BUNDLE_2",
          "EJPPG1013E: \u5728 Portlet \u61c9\u7528\u7a0b\u5f0f {1} \u4e2d\u627e\u4e0d\u5230\u8cc7\u6e90\u8edf\u9ad4\u7d44 {0}\u3002" },
        { "COULD_NOT_READ_DATA_OBJECT_1",
          "EJPPG1015E: \u7121\u6cd5\u8b80\u53d6\u540d\u7a31 {0} \u7684 Portlet \u8cc7\u6599\u7269\u4ef6\u3002" },
        { "COULD_NOT_WRITE_DATA_OBJECT_1",
          "EJPPG1014E: \u7121\u6cd5\u5beb\u5165\u540d\u7a31 {0} \u7684 Portlet \u8cc7\u6599\u7269\u4ef6\u3002" },

        { "ERROR_CLOSE_WRITER_0",
          "EJPPG1108E: \u7576\u540c\u6b65\u5448\u73fe\u7684 Portlet \u95dc\u9589\u5167\u90e8\u7ba1\u9053\u6642\uff0c\u767c\u751f I/O \u932f\u8aa4\u3002" },
        { "ERROR_DURING_EVENT_PROCESSING_0",
          "EJPPG1122E: Portlet \u4e8b\u4ef6\u8655\u7406\u671f\u9593\uff0c\u767c\u751f\u932f\u8aa4\u3002" },
        { "ERROR_DURING_LAZY_APP_START_1",
          "EJPPG1134E: \u7121\u6cd5\u555f\u52d5\u61c9\u7528\u7a0b\u5f0f {0}\u3002" },
        { "ERROR_DURING_OID_SERIALIZATION_1",
          "EJPPG1135E: ObjectID {0} \u7121\u6cd5\u5e8f\u5217\u5316\u3002" },
        { "ERROR_DURING_PORTLET_METHOD_2",
          "EJPPG1126E: Portlet {0} \u8655\u7406\u65b9\u6cd5 {1} \u6642\u767c\u751f\u932f\u8aa4\u3002" },
        { "ERROR_READING_PUBLIC_RENDER_PARAMETER_1",
          "EJPPG1133E: \u7121\u6cd5\u8b80\u53d6 Portlet {0} \u7684\u516c\u7528\u5448\u73fe\u53c3\u6578\u3002" },
        { "ERROR_RUNNING_WORK_OBJECT_1",
          "EJPPG1103E: \u57f7\u884c\u5de5\u4f5c\u7269\u4ef6 {0} \u6642\uff0c\u767c\u751f\u61c9\u7528\u7a0b\u5f0f\u4f3a\u670d\u5668\u5de5\u4f5c\u7ba1\u7406\u932f\u8aa4\u3002" },
        { "ERROR_TRANSFER_RESPONSE_0",
          "EJPPG1127E: \u5beb\u51fa Portlet \u6a19\u982d\u6216\u5167\u5bb9\u6642\u767c\u751f\u932f\u8aa4\u3002" },
        { "FACTORY_CANNOT_DESTROY_1",
          "EJPPG0159W: FactoryManager \u95dc\u9589\u554f\u984c\uff1a\u7121\u6cd5\u7d42\u7d50\u5167\u90e8 Factory {0}\u3002" },
        { "FACTORY_NOT_FOUND_1",
          "EJPPG0151E: FactoryManager \u8d77\u59cb\u8a2d\u5b9a\u932f\u8aa4\uff1a\u7121\u6cd5\u5efa\u7acb\u5167\u90e8 Factory {0}\u3002" },
        { "INIT_PIPE_0",
          "EJPPG1121E: \u7121\u6cd5\u64f7\u53d6\u4e26\u884c\u5448\u73fe\u7684\u7ba1\u9053\u3002" },
        { "INVALID_CONFIG_2",
          "EJPPG1130E: {0} \u7d22\u5f15\u9375\u7684\u914d\u7f6e\u8a2d\u5b9a {1} \u7121\u6548\u3002" },
        { "INVALID_CONFIG_NEGATIVE_2",
          "EJPPG1118W: \u4e26\u884c\u5448\u73fe\u914d\u7f6e\u8a2d\u5b9a {0} \u7121\u6548\uff1a\u503c\u5fc5\u9808\u662f\u6b63\u6578\uff1b\u4f7f\u7528\u9810\u8a2d\u503c {1}\u3002" },
        { "INVALID_CONFIG_NOT_POSITIVE_2",
          "EJPPG1117W: \u4e26\u884c\u5448\u73fe\u914d\u7f6e\u8a2d\u5b9a {0} \u7121\u6548\uff1a\u503c\u4e0d\u80fd\u662f\u8ca0\u6578\uff1b\u4f7f\u7528\u9810\u8a2d\u503c {1}\u3002" },
        { "INVALID_EXPIRY_VALUE_2",
          "EJPPG1048E: Portlet {1} \u5728 EXPIRATION_CACHE \u5167\u5bb9\u4e2d\u8a2d\u5b9a\u7121\u6548\u7684\u503c {0}\u3002\u9019\u500b\u503c\u5fc5\u9808\u4ee3\u8868\u4e00\u500b\u6574\u6578\u3002" },
        { "INVALID_PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_2",
          "EJPPG1005E: {1} \u5b9a\u7fa9\u7121\u6548\u7684\u904e\u6ffe\u5668 {0}\u3002" },
        { "INVALID_RESPONSE_PROPERTY_VALUE_2",
          "EJPPG1136E: {0} \u5167\u5bb9\u8a2d\u5b9a\u4e86\u7121\u6548\u7684\u503c {1}\u3002" },

        { "JOB_STOPPED_BY_ANOTHER_PROCESS_1",
          "EJPPG1115E: \u5448\u73fe Portlet \u8996\u7a97 {0} \u7684\u4e26\u884c\u57f7\u884c\u7dd2\u610f\u5916\u4e2d\u6b62\u3002" },

        { "NOTFOUND_2",
          "EJPPG1128E: \u627e\u4e0d\u5230\u540d\u7a31 {1} \u7684 {0} \u8b58\u5225\u7684\u7269\u4ef6\u3002" },

        { "PARALLEL_RENDERING_PORTLET_ERROR_1",
          "EJPPG1106E: \u540c\u6b65\u5448\u73fe Portlet \u8996\u7a97 {0} \u6642\u767c\u751f\u932f\u8aa4\u3002" },
        { "POM_CANNOT_UPDATE_VALIDATION_1",
          "EJPPG0021W: \u7121\u6cd5\u66f4\u65b0 Portlet \u5be6\u9ad4 {0} \u7684\u9a57\u8b49\u8cc7\u6599\u3002" },
        { "POM_ERROR_LOADING_PARENT_ENTITY_1",
          "EJPPG0020E: \u7121\u6cd5\u8f09\u5165 Portlet \u5be6\u9ad4 {0} \u7684\u5171\u7528\u559c\u597d\u8a2d\u5b9a\u3002" },
        { "POM_ERROR_LOAD_VALIDATOR_1",
          "EJPPG0013E: \u8f09\u5165 Portlet {0} \u7684\u559c\u597d\u8a2d\u5b9a\u9a57\u8b49\u5668\u6642\u767c\u751f\u932f\u8aa4\u3002" },
        { "POM_ERROR_PORTLET_ALREADY_DELETED_0",
          "EJPPG0016E: \u5b58\u53d6\u5df2\u522a\u9664\u7684 Portlet\u3002" },
        { "POM_EXCEPTION_ON_START_NOTFICATION_1",
          "EJPPG0022W: \u8655\u7406 {0} \u61c9\u7528\u7a0b\u5f0f\u7684\u555f\u52d5\u901a\u77e5\u6642\uff0c\u767c\u751f\u7570\u5e38\u72c0\u6cc1" },
        { "POM_EXCEPTION_ON_STOP_NOTFICATION_1",
          "EJPPG0023W: \u8655\u7406 {0} \u61c9\u7528\u7a0b\u5f0f\u7684\u95dc\u9589\u901a\u77e5\u6642\uff0c\u767c\u751f\u7570\u5e38\u72c0\u6cc1" },
        { "POM_EXCEPTION_READING_CACHE_DATA_1",
          "EJPPG0029W: \u5f9e Portlet {0} \u8b80\u53d6\u5feb\u53d6\u7bc4\u570d\u6642\uff0c\u767c\u751f\u7570\u5e38\u72c0\u6cc1\u3002" },
        { "POM_UNDEFINED_PARAM_REFERENCE_2",
          "EJPPG0028W: Portlet MBean {1} \u6240\u53c3\u7167\u7684\u516c\u7528\u53c3\u6578 {0}\uff0c\u5c1a\u672a\u7531\u6240\u5305\u542b\u7684 Portlet \u61c9\u7528\u7a0b\u5f0f\u5b9a\u7fa9\u3002" },
        { "POM_WAS_APP_NOT_REGISTERED_IN_WP_1",
          "EJPPG0024I: \u74b0\u5883\u5b9a\u7fa9\u6839\u76ee\u9304\u70ba {0} \u7684 Web \u61c9\u7528\u7a0b\u5f0f\u5df2\u90e8\u7f72\u5728\u61c9\u7528\u7a0b\u5f0f\u4f3a\u670d\u5668\uff0c\u4f46\u672a\u5728\u5165\u53e3\u7db2\u7ad9\u4e2d\u767b\u9304\u3002" },
        { "POM_WAS_PORTLET_NOT_REGISTERED_IN_WP_2",
          "EJPPG0025I: \u74b0\u5883\u5b9a\u7fa9\u6839\u76ee\u9304\u70ba {1} \u7684 Portlet {0} \u5df2\u90e8\u7f72\u5728\u61c9\u7528\u7a0b\u5f0f\u4f3a\u670d\u5668\uff0c\u4f46\u672a\u5728\u5165\u53e3\u7db2\u7ad9\u4e2d\u767b\u9304\u3002" },
        { "POM_WEBAPP_UNAVAILABLE_1",
          "EJPPG0017E: \u7121\u6cd5\u4f7f\u7528\u74b0\u5883\u5b9a\u7fa9\u6839\u76ee\u9304 {0} \u7684 Web \u61c9\u7528\u7a0b\u5f0f\u3002" },
        { "POM_WP_PORTLET_NOT_AVAILABLE_IN_WAS_2",
          "EJPPG0027W: \u5728\u5165\u53e3\u7db2\u7ad9\u4e2d\u767b\u9304\u4e86\u74b0\u5883\u5b9a\u7fa9\u6839\u76ee\u9304\u70ba {1} \u7684 Portlet {0}\uff0c\u4f46\u5728\u61c9\u7528\u7a0b\u5f0f\u4f3a\u670d\u5668\u4e2d\u7121\u6cd5\u4f7f\u7528\u3002" },

        { "PORTLETCONTAINERSERVICE_JNDI_BIND_FAILED_1",
          "EJPPG1129E: \u7121\u6cd5\u5728 JNDI \u4e2d\u767b\u9304 Portlet \u5132\u5b58\u5340\u670d\u52d9 {0}\u3002" },


        { "PORTLETSERVICE_AMBIGUOUS_PROVIDER_2",
          "EJPPG0260E: Portlet \u670d\u52d9 {0} \u7684\u5be6\u4f5c\u985e\u5225 {1} \u4e0d\u80fd\u5be6\u4f5c\u591a\u500b\u63d0\u4f9b\u8005\u4ecb\u9762\u3002" },

        { "PORTLETSERVICE_FACTORY_NOT_INST_2",
          "EJPPG0253E: Portlet \u670d\u52d9 {1} \u7121\u6cd5\u5efa\u7acb PortletServiceFactory {0} \u7684\u5be6\u4f8b\u3002" },

        { "PORTLETSERVICE_IMPL_NOT_FOUND_2",
          "EJPPG0259E: \u627e\u4e0d\u5230 Portlet \u670d\u52d9 {0} \u7684\u5be6\u4f5c\u985e\u5225 {1}\u3002" },
        { "PORTLETSERVICE_JNDI_ACCESS_FAILED_0",
          "EJPPG0262E: \u7121\u6cd5\u5b58\u53d6 JNDI \u76ee\u9304\u3002" },
        { "PORTLETSERVICE_JNDI_BIND_FAILED_1",
          "EJPPG0263E: \u7121\u6cd5\u5728 JNDI \u4e2d\u767b\u9304 Portlet \u670d\u52d9 {0}\u3002" },
        { "PORTLETSERVICE_JNDI_UNBIND_FAILED_1",
          "EJPPG0264E: \u7121\u6cd5\u5f9e JNDI \u89e3\u9664\u767b\u9304 Portlet \u670d\u52d9 {0}\u3002" },
        { "PORTLETSERVICE_NOT_INITIALIZED_1",
          "EJPPG0266E: \u8d77\u59cb\u8a2d\u5b9a Portlet \u670d\u52d9 {0} \u6642\u767c\u751f\u932f\u8aa4\u3002" },
        { "PORTLETSERVICE_NOT_INSTANTIATED_1",
          "EJPPG0265E: \u7121\u6cd5\u5efa\u7acb Portlet \u670d\u52d9 {0} \u7684\u5be6\u4f8b\u3002" },
        { "PORTLETSERVICE_NOT_REGISTERED_1",
          "EJPPG0250E: \u6240\u8981\u6c42\u7684 Portlet \u670d\u52d9 {0} \u672a\u767b\u9304\u3002" },
        { "PORTLETSERVICE_NO_PROVIDER_2",
          "EJPPG0261E: Portlet \u670d\u52d9 {0} \u7684\u5be6\u4f5c\u985e\u5225 {1} \u5fc5\u9808\u5be6\u4f5c\u63d0\u4f9b\u8005\u4ecb\u9762\u3002" },

        { "PORTLETSERVICE_WRONG_CLASSLOADER_2",
          "EJPPG0267W: \u4f7f\u7528\u932f\u8aa4\u7684\u985e\u5225\u8f09\u5165\u5668 {1} \u70ba\u4ecb\u9762 {0} \u8981\u6c42 Portlet \u670d\u52d9\u3002Portlet \u670d\u52d9\u4ecb\u9762\u53ca\u5be6\u4f5c\u65b9\u5f0f\u4e0d\u80fd\u5957\u88dd\u65bc Portlet \u7576\u4e2d\u3002" },
        { "PORTLETSERVICE_WRONG_TYPE_2",
          "EJPPG0258E: Portlet \u670d\u52d9 {0} \u4e0d\u662f\u6240\u9700\u7684\u985e\u578b\uff1b\u5fc5\u9808\u5be6\u4f5c {1}\u3002" },
        { "PORTLET_ERROR_OCCURED_2",
          "EJPPG1039E: Portlet \u5831\u544a\u7684 HTTP \u932f\u8aa4\uff1a{0} {1}" },
        { "PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_COULD_NOT_INSTANTIATED_2",
          "EJPPG1007E: \u7121\u6cd5\u5be6\u4f8b\u5316\u8cc7\u6e90\u9375 {1} \u4e2d\u5b9a\u7fa9\u7684\u904e\u6ffe\u5668 {0}\u3002" },
        { "PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_NOT_DERIVE_FROM_FILTER_3",
          "EJPPG1006E: \u5728\u8cc7\u6e90\u9375 {1} \u4e2d\u5b9a\u7fa9\u7684\u904e\u6ffe\u5668 {0} \u5fc5\u9808\u662f {2} \u7684\u5b50\u985e\u5225\u3002" },

        { "PPR_DISABLED_0",
          "EJPPG1043W: \u4e26\u884c Portlet \u5448\u73fe\u7279\u6027\u5df2\u95dc\u9589\u3002" },
        { "SESSION_ATTR_NOT_SERIALIZABLE_2",
          "EJPPG1123W: Portlet \u4e2d\u767c\u751f\u7a0b\u5f0f\u8a2d\u8a08\u932f\u8aa4\uff1a\u540d\u7a31 {0} \u548c\u985e\u578b {1} \u7684\u968e\u6bb5\u4f5c\u696d\u5c6c\u6027\u7121\u6cd5\u5e8f\u5217\u5316\u3002" },
        { "SESSION_ATTR_SERIALIZATION_FAILED_2",
          "EJPPG1124W: Portlet \u4e2d\u767c\u751f\u7a0b\u5f0f\u8a2d\u8a08\u932f\u8aa4\uff1a\u540d\u7a31 {0} \u548c\u985e\u578b {1} \u7684\u968e\u6bb5\u4f5c\u696d\u5c6c\u6027\u5ba3\u544a\u70ba\u53ef\u5e8f\u5217\u5316\uff0c\u4f46\u7121\u6cd5\u5e8f\u5217\u5316\u3002" },
        { "SESSION_INVALIDATION_FAILED_1",
          "EJPPG1125W: \u5165\u53e3\u7db2\u7ad9\u968e\u6bb5\u4f5c\u696d\u5931\u6548\u6642\uff0c\u7121\u6cd5\u6e05\u7406\u74b0\u5883\u5b9a\u7fa9\u6839\u76ee\u9304\u70ba {0} \u7684 Portlet Web \u6a21\u7d44\u7684\u968e\u6bb5\u4f5c\u696d\u3002" },
        { "TEMPORARY_PORTLETSESSION_CREATED_1",
          "EJPPG1017W: \u56e0\u70ba\u56de\u61c9\u5df2\u78ba\u5b9a\uff0c\u5df2\u70ba Portlet {0} \u5efa\u7acb\u66ab\u6642\u7684 Portlet \u968e\u6bb5\u4f5c\u696d\u3002\u7576\u8981\u6c42\u5b8c\u6210\u4e4b\u5f8c\uff0c\u968e\u6bb5\u4f5c\u696d\u5167\u5bb9\u5c07\u6703\u6d41\u5931\u3002" },

        { "TIMEOUT_AWAITING_THREAD_1",
          "EJPPG1119W: \u7b49\u5f85\u57f7\u884c\u7dd2\u7d50\u675f\u6642\uff0c\u767c\u751f\u903e\u6642\u3002\u8acb\u8003\u616e\u8b8a\u66f4 {0} \u7684\u8a2d\u5b9a\u3002" },
        { "TIMEOUT_READING_FROM_PIPE_1",
          "EJPPG1110E: \u8b80\u53d6\u5728\u4e26\u884c\u57f7\u884c\u7dd2\u4e2d\u5448\u73fe\u7684 Portlet \u8996\u7a97 {0} \u7684\u8f38\u51fa\u6642\uff0c\u767c\u751f\u903e\u6642\u3002\u5c07\u7121\u6cd5\u986f\u793a Portlet \u7684\u8f38\u51fa\u3002" },
        { "UNABLE_CHANGE_PORTLET_MODE_2",
          "EJPPG1021E: \u7121\u6cd5\u5c07 Portlet {0} \u5207\u63db\u70ba\u6a21\u5f0f {1}\u3002" },
        { "UNABLE_FIND_REQUEST_DISPATCHER_1",
          "EJPPG1038E: \u5728\u61c9\u7528\u7a0b\u5f0f\u4f3a\u670d\u5668\u4e2d\u7121\u6cd5\u5b58\u53d6 Portlet {0}\u3002" },
        { "UNABLE_INCLUDE_STATIC_PORTLET_TITLE_2",
          "EJPPG1029E: \u7121\u6cd5\u4f75\u5165 Portlet {0} ({1}) \u7684\u975c\u614b\u6a19\u984c" },
        { "UNABLE_SET_COOKIE_1",
          "EJPPG1047W: Portlet \u7121\u6cd5\u8a2d\u5b9a Cookie {0}\uff1a\u56de\u61c9\u5df2\u78ba\u5b9a\u3002" },
        { "UNABLE_SET_PORTLET_HEADER_BECAUSE_RESPONSE_COMMITTED_0",
          "EJPPG1026E: \u592a\u65e9\u78ba\u5b9a\u56de\u61c9\u3002Portlet \u7121\u6cd5\u8a2d\u5b9a\u6a19\u982d\u6216\u8a2d\u5b9a Cookie\u3002" },
        { "UNABLE_STORE_PORTLET_APPLICATION_SETTINGS_1",
          "EJPPG1004E: \u7121\u6cd5\u5132\u5b58\u61c9\u7528\u7a0b\u5f0f {0} \u7684 Portlet \u61c9\u7528\u7a0b\u5f0f\u8a2d\u5b9a\u3002" },
        { "UNABLE_STORE_PORTLET_INSTANCE_DATA_1",
          "EJPPG1016E: \u7121\u6cd5\u5132\u5b58 Portlet \u5be6\u9ad4 {0} \u7684 Portlet \u5be6\u4f8b\u8cc7\u6599\u3002" },
        { "UNABLE_STORE_PORTLET_SETTINGS_1",
          "EJPPG1020E: \u7121\u6cd5\u5132\u5b58 Portlet {0} \u7684 Portlet \u8a2d\u5b9a\u3002" },
        { "UNABLE_TO_FIND_WORKMANAGER_1",
          "EJPPG1100E: \u627e\u4e0d\u5230\u540d\u7a31 {0} \u7684\u5de5\u4f5c\u91cf\u7ba1\u7406\u7a0b\u5f0f\u3002" },
        { "UNABLE_TO_FINISH_EVENT_EXECUTION_0",
          "EJPPG1035E: \u56e0\u70ba\u5075\u6e2c\u5230\u7121\u9650\u4e8b\u4ef6\u8ff4\u5708\uff0c\u5df2\u4e2d\u6b62\u8655\u7406 Portlet \u4e8b\u4ef6\u3002" },

        { "WASPC_ERROR_CALLING_PORTLET_1",
          "EJPPG1131E: WebSphere Application Server \u767c\u73fe\u8655\u7406 Portlet {0} \u6642\u767c\u751f\u932f\u8aa4\u3002" }

    };

    /**
     * ListResourceBundle calls this method when it first loads the bundle and copies the pairs
     * into its own lookup map. Later lookups use that map, so they do not call this method again.
     * The return type, an array of Object rather than String pairs, lets a bundle hold values that
     * are not strings. Every value here is a String, so getString works for every key in this
     * table.
     */
    public Object[][] getContents()
    {
        // The static table is returned directly rather than as a new array, so every caller of
        // this method receives the same object. An entry changed through that reference after the
        // bundle has loaded has no effect on lookups, because the inherited code has already
        // copied the pairs into its map.
        return resources;
    }
}
