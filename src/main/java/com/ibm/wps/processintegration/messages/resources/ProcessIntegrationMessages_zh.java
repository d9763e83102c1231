/*
 * Supplies a Chinese-locale table of error message texts for process integration, keyed by
 * symbolic names such as ERROR_NAMING_EXCEPTION_0 or QUERY_FAILED_ERROR_2. The class extends
 * ListResourceBundle, and its name ends in _zh, so ResourceBundle.getBundle selects it for a zh
 * locale under the same base name. Keys that are not in the table are looked up in the parent
 * bundle. Callers fetch a text by key. Each text begins with a message code such as EJPTI0001E,
 * and may hold indexed placeholders like {0} that whoever formats the text fills in.
 */
package com.ibm.wps.processintegration.messages.resources;

import java.util.ListResourceBundle;

/**
 * ProcessIntegration messages.
 */
public class ProcessIntegrationMessages_zh extends ListResourceBundle
{
    
    /**
     * @see java.util.ListResourceBundle#getContents()
     */
    public Object[][] getContents()
    {
        // ListResourceBundle calls this when the first lookup arrives and copies the pairs into
        // its own key map, so the table is read once per bundle instance. The static array is
        // always initialized before this runs, because class initialization finishes before any
        // instance exists, even though the field is declared below the method. The method returns
        // the array itself rather than a copy.
        return resources;
    }

    /**
     * Each row is a {key, text} pair in which the key must be a non-null String and unique within
     * the table. The trailing digit of every key equals the number of placeholders in its text:
     * ERROR_IO_EXCEPTION_0 has none, and TASK_PAGE_MAPPING_CREATION_FAILED_4 uses {0} through {3}.
     * That suffix alone separates pairs such as TASK_PAGE_MAPPING_LOOKUP_FAILED_3 and
     * TASK_PAGE_MAPPING_LOOKUP_FAILED_1, which share a base name. A text may place its arguments
     * out of order. For example, CLIENTMODEL_EXCEPTION_PROCESSTEMPLATEDOESNOTEXIST_2 shows {1}
     * before {0}, so callers must pass arguments by index and not in reading order.
     */
    private final static Object[][] resources = {

            {"ERROR_COMMUNICATION_EXCEPTION_0",
                    "EJPTI0001E: \u8fde\u63a5\u5e95\u5c42\u8d44\u6e90\u65f6\u53d1\u751f\u4e86\u4e00\u4e9b\u901a\u4fe1\u5f02\u5e38\u3002"},
            {"ERROR_CREATE_EXCEPTION_0",
                    "EJPTI0002E: \u521b\u5efa\u5e95\u5c42\u5b9e\u4f53 EJB \u65f6\u5931\u8d25\u3002"},
            {"ERROR_NAMING_EXCEPTION_0",
                    "EJPTI0003E: \u89e3\u6790 JNDI \u540d\u79f0\u65f6\u53d1\u751f\u4e86\u4e00\u4e9b\u9519\u8bef\u3002"},
            {"ERROR_COULD_NOT_DELETE_PAGE_0",
                    "EJPTI0004E: \u65e0\u6cd5\u5220\u9664\u77ac\u6001\u9875\u3002"},
            {"ERROR_COULD_NOT_SET_SELECTION_0",
                    "EJPTI0005E: \u65e0\u6cd5\u8bbe\u7f6e\u91cd\u5b9a\u5411\u9009\u62e9\u3002"},
            {"ERROR_IO_EXCEPTION_0",
                    "EJPTI0006E: \u53d1\u751f\u4e86\u4e00\u4e9b IOException\u3002"},
            {"ERROR_MODEL_EXCEPTION_0",
                    "EJPTI0007E: \u53d1\u751f\u4e86\u4e00\u4e9b ModelException\u3002"},
            {"REMOTE_QUERY_SERVICE_ERROR_1",
                    "EJPTI0008E: \u65e0\u6cd5\u8bbf\u95ee\u8fdc\u7a0b EJB {0}\u3002"},
            {"LOCAL_QUERY_SERVICE_ERROR_1",
                    "EJPTI0009E: \u65e0\u6cd5\u8bbf\u95ee\u672c\u5730 EJB {0}\u3002"},
            {"QUERY_FAILED_ERROR_2",
                    "EJPTI0010E: \u65e0\u6cd5\u5904\u7406\u670d\u52a1 {1} \u4e0a\u7684\u67e5\u8be2 {0}\u3002"},
            {"QUERY_SERVICE_NOT_FOUND_2",
                    "EJPTI0011E: \u5728\u4f4d\u7f6e {1} \u5904\u627e\u4e0d\u5230 {0} API\u3002"},
            {"PROCESS_ENGINE_CONFIG_NOT_FOUND_1",
                    "EJPTI0012E: \u627e\u4e0d\u5230\u540d\u4e3a {0} \u7684\u6d41\u7a0b\u5f15\u64ce\u914d\u7f6e\u3002"},
            {"INVALID_TASK_PAGE_IDENTIFIER_1",
                    "EJPTI0013E: \u7ed9\u5b9a\u7684\u4efb\u52a1\u9875\u7801\u7d22\u5f15 {0} \u672a\u89e3\u6790\u4e3a\u95e8\u6237\u7f51\u7ad9\u5bf9\u8c61\u6807\u8bc6\u6216\u552f\u4e00\u7684\u540d\u79f0\u3002"},
            {"TASK_PAGE_MAPPING_CREATION_FAILED_4",
                    "EJPTI0014E: \u65e0\u6cd5\u4e3a\u4efb\u52a1\u9875\u9762 {0}\u3001\u5e94\u7528\u7a0b\u5e8f\u540d\u79f0 {1}\u3001\u540d\u79f0\u7a7a\u95f4 {2} \u548c\u4efb\u52a1\u6a21\u677f\u540d\u79f0 {3} \u521b\u5efa\u4efb\u52a1\u9875\u9762\u6620\u5c04\u3002"},
            {"TASK_PAGE_MAPPING_CREATION_FAILED_2",
                    "EJPTI0015E: \u65e0\u6cd5\u4e3a\u4efb\u52a1\u9875\u9762 {0} \u548c\u4efb\u52a1\u6a21\u677f\u6807\u8bc6 {1} \u521b\u5efa\u4efb\u52a1\u9875\u9762\u6620\u5c04\u3002"},
            {"TASK_PAGE_MAPPING_DELETION_FAILED_1",
                    "EJPTI0016E: \u65e0\u6cd5\u5220\u9664\u4efb\u52a1\u9875\u9762\u6620\u5c04 {0}\u3002"},
            {"TASK_PAGE_MAPPING_UPDATE_FAILED_1",
                    "EJPTI0017E: \u65e0\u6cd5\u66f4\u65b0\u4efb\u52a1\u9875\u9762\u6620\u5c04 {0}\u3002"},
            {"TASK_PAGE_MAPPING_LOOKUP_FAILED_3",
                    "EJPTI0018E: \u65e0\u6cd5\u4ece\u6570\u636e\u5e93\u68c0\u7d22\u5e94\u7528\u7a0b\u5e8f\u540d\u79f0 {0}\u3001\u540d\u79f0\u7a7a\u95f4 {1} \u548c\u4efb\u52a1\u6a21\u677f\u540d\u79f0 {2} \u6807\u8bc6\u7684\u4efb\u52a1\u9875\u9762\u6620\u5c04\u3002"},
            {"TASK_PAGE_MAPPING_LOOKUP_FAILED_1",
                    "EJPTI0019E: \u65e0\u6cd5\u4ece\u6570\u636e\u5e93\u68c0\u7d22\u4efb\u52a1\u6a21\u677f\u6807\u8bc6 {0} \u6240\u6807\u8bc6\u7684\u4efb\u52a1\u9875\u9762\u6620\u5c04\u3002"},
            {"TASK_PAGE_MAPPING_LOOKUP_BY_APP_NAME_FAILED_1",
                    "EJPTI0020E: \u65e0\u6cd5\u4ece\u6570\u636e\u5e93\u68c0\u7d22\u5e94\u7528\u7a0b\u5e8f {0} \u7684\u4efb\u52a1\u9875\u9762\u6620\u5c04\u3002"},
            {"TASK_PAGE_MAPPING_LOOKUP_BY_TP_OID_FAILED_1",
                    "EJPTI0021E: \u65e0\u6cd5\u4ece\u6570\u636e\u5e93\u68c0\u7d22\u4efb\u52a1\u9875\u9762 {0} \u7684\u4efb\u52a1\u9875\u9762\u6620\u5c04\u3002"},
            {"TASK_PAGE_MAPPING_LOAD_FAILED_1",
                    "EJPTI0022E: \u65e0\u6cd5\u4ece\u6570\u636e\u5e93\u68c0\u7d22\u5bf9\u8c61\u6807\u8bc6 {0} \u6240\u6807\u8bc6\u7684\u4efb\u52a1\u9875\u9762\u6620\u5c04\u3002"},
            {"TASK_PAGE_MAPPING_NOT_FOUND_1",
                    "EJPTI0023E: \u5728\u6570\u636e\u5e93\u4e2d\u627e\u4e0d\u5230\u5bf9\u8c61\u6807\u8bc6 {0} \u6240\u6807\u8bc6\u7684\u4efb\u52a1\u9875\u9762\u6620\u5c04\u3002"},
            {"INVALID_TASK_PAGE_MAPPING_CONFIG_1",
                    "EJPTI0024E: \u4ece WP \u914d\u7f6e\u670d\u52a1\u8bfb\u53d6\u4efb\u52a1\u9875\u9762\u6620\u5c04\u914d\u7f6e {0} \u65f6\u51fa\u9519\u3002\u5ffd\u7565\u6b64\u6761\u76ee\u3002"},
            {"REQUIRED_CLASS_NOT_FOUND_1",
                    "EJPTI0025E: \u627e\u4e0d\u5230 {0} API\u3002"},

            {
                    "CLIENTMODEL_EXCEPTION_BFMCOMMAND_1",
                    "EJPTI0026E: \u8c03\u7528\u201c{0}\u201d\u65f6\u8fd4\u56de\u9519\u8bef\u3002"},
            {
                    "CLIENTMODEL_EXCEPTION_BFMQUERY_1",
                    "EJPTI0027E: \u8fd0\u884c\u67e5\u8be2\u201c{0}\u201d\u65f6\u51fa\u9519\u3002"},
            {
                    "CLIENTMODEL_EXCEPTION_NOSTARTACTIVITIES_1",
                    "EJPTI0028E: \u5fc5\u987b\u6388\u6743\u7528\u6237\u4e3a\u6a21\u677f\u201c{0}\u201d\u542f\u52a8\u8fc7\u7a0b\u5b9e\u4f8b\u3002"},
            {
                    "CLIENTMODEL_EXCEPTION_PROCESSTEMPLATEDOESNOTEXIST_2",
                    "EJPTI0029E: \u627e\u4e0d\u5230\u5e26\u6709\u6548\u683c\u5f0f\u65e5\u671f\u201c{1}\u201d\u7684\u6d41\u7a0b\u6a21\u677f\u201c{0}\u201d\u3002"},
            {
                    "CLIENTMODEL_EXCEPTION_SVGREPRESENTATIONNOTAVAILABLE_1",
                    "EJPTI0030E: \u6ca1\u6709\u53ef\u7528\u4e8e\u6d41\u7a0b\u6a21\u677f\u201c{0}\u201d \u7684 SVG \u4ee3\u8868\u3002"},
            {
                    "CLIENTMODEL_EXCEPTION_ADHOCTASKTEMPLATEREQUIRED_1",
                    "EJPTI0032E: \u4efb\u52a1\u6a21\u677f\u201c{0}\u201d\u4e0d\u662f ad hoc \u4efb\u52a1\u6a21\u677f\u3002"},
            {
                    "CLIENTMODEL_EXCEPTION_HTMCOMMAND_1",
                    "EJPTI0033E: \u8c03\u7528\u201c{0}\u201d\u65f6\u51fa\u9519\u3002"},
            {
                    "CLIENTMODEL_EXCEPTION_HTMQUERY_1",
                    "EJPTI0034E: \u8fd0\u884c\u67e5\u8be2\u201c{0}\u201d\u65f6\u51fa\u9519\u3002"},
            {
                    "CLIENTCORE_EXCEPTION_COMMUNICATION_1",
                    "EJPTI0035E: \u8c03\u7528\u201c{0}\u201d\u51fd\u6570\u65f6\u53d1\u751f\u901a\u4fe1\u9519\u8bef\u3002"},
            {
                    "CLIENTCORE_EXCEPTION_CONTEXTNOTSET_1",
                    "EJPTI0036E: \u7c7b\u201c{0}\u201d\u4e0d\u5305\u542b\u4e0a\u4e0b\u6587\u3002"},
            {
                    "CLIENTCORE_EXCEPTION_INVALIDCONTEXT_3",
                    "EJPTI0037E: \u7c7b\u201c{0}\u201d\u7684\u4e0a\u4e0b\u6587\u4e0e\u7c7b\u201c{2}\u201d\u8981\u6c42\u7684\u7c7b\u578b\u201c{1}\u201d\u4e0d\u5339\u914d\u3002"},
            {
                    "CLIENTCORE_EXCEPTION_INVALIDNUMBEROFOBJECTSSELECTED_2",
                    "EJPTI0038E: \u547d\u4ee4\u5b9e\u65bd\u8981\u6c42\u6700\u591a\u201c{0}\u201d\u4e2a\u9879\uff0c\u4f46\u5b9e\u9645\u6709\u201c{1}\u201d\u4e2a\u3002"},
            {
                    "CLIENTCORE_EXCEPTION_NOOBJECTSSELECTED_0",
                    "EJPTI0039E: \u672a\u9009\u62e9\u9879\u3002"},
            {
                    "CLIENTCORE_EXCEPTION_NOTAUTHORIZED_0",
                    "EJPTI0040E: \u6267\u884c\u8bf7\u6c42\u7684\u64cd\u4f5c\u9700\u8981\u76f8\u5e94\u7684\u6743\u9650\u3002"},
            {
                    "CLIENTCORE_EXCEPTION_PROPERTYNOTSET_2",
                    "EJPTI0041E: \u672a\u8bbe\u7f6e\u7c7b\u201c{1}\u201d\u7684\u5bf9\u8c61\u4e2d\u7684\u5c5e\u6027\u201c{0}\u201d\u3002"},
            {
                    "CLIENTCORE_EXCEPTION_WRONGTYPEFORCOMMAND_3",
                    "EJPTI0042E: \u547d\u4ee4\u201c{0}\u201d\u8981\u64cd\u4f5c\u7684\u5bf9\u8c61\u5c5e\u4e8e\u201c{1}\u201d\u7c7b\u578b\uff0c\u4f46\u5e0c\u671b\u7684\u662f\u201c{2}\u201d\u7c7b\u578b\u3002"}
    };
}
