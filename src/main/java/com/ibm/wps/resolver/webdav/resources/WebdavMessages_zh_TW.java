/*
 * Supplies the message texts for the zh_TW locale of the WebDAV resolver as a ListResourceBundle,
 * which ResourceBundle.getBundle picks by the class name's locale suffix and then reads through
 * getContents. Each value starts with a message code of the form EJCBG00nnE and carries positional
 * placeholders {0}, {1}, {2} in java.text.MessageFormat syntax, which the caller fills when it
 * formats the message.
 */
package com.ibm.wps.resolver.webdav.resources;

import java.util.ListResourceBundle;

/**
 * Each key ends in a digit equal to the number of arguments its pattern uses:
 * WEBDAV_TOKEN_EXPECTED_3 uses {0} to {2}, while WEBDAV_DESTINATION_MISSING_0 uses none. A
 * MessageFormat given fewer arguments prints an unmatched placeholder as literal text.
 */
public class WebdavMessages_zh_TW extends ListResourceBundle {

    /**
     * ListResourceBundle calls this and builds its key lookup from the result, so the table must
     * be complete once the class is initialised. Every value is a String, so getString works for
     * every key.
     */
    public Object[][] getContents() {

        return resources;

    }

    /**
     * Each row is a key followed by its pattern. The 27 rows cover the codes EJCBG0001E through
     * EJCBG0027E, each exactly once. The rows are sorted by key, not by code, and the order does
     * not affect lookup.
     */
    private static final Object[][] resources = {
        {"WEBDAV_COLLECTION_EXPECTED_1", "EJCBG0001E: \u9805\u76ee [{0}] \u5fc5\u9808\u662f\u96c6\u5408\u3002"},
        {"WEBDAV_COMMAND_NOT_AVAILABLE_2", "EJCBG0011E: \u7121\u6cd5\u5f9e Factory [{1}] \u5efa\u7acb\u6307\u4ee4 [{0}]\u3002"},
        {"WEBDAV_COPY_NOT_SUPPORTED_2", "EJCBG0022E: [{0}] \u53ca\u76f8\u95dc\u6a21\u578b [{1}] \u4e0d\u652f\u63f4 COPY \u4f5c\u696d\u3002"},
        {"WEBDAV_CREATE_COLLECTION_FAILED_2", "EJCBG0002E: \u7121\u6cd5\u91dd\u5c0d\u74b0\u5883\u5b9a\u7fa9 [{1}] \u5efa\u7acb\u4e00\u500b\u985e\u578b [{0}] \u7684\u65b0\u96c6\u5408\u3002"},
        {"WEBDAV_CREATE_CONFIRMATION_FAILED_2", "EJCBG0003E: \u7121\u6cd5\u78ba\u8a8d\u662f\u5426\u80fd\u5920\u91dd\u5c0d\u74b0\u5883\u5b9a\u7fa9 [{1}] \u5efa\u7acb\u985e\u578b [{0}]\u3002"},
        {"WEBDAV_CREATE_ITEM_FAILED_2", "EJCBG0004E: \u7121\u6cd5\u91dd\u5c0d\u74b0\u5883\u5b9a\u7fa9 [{1}]\uff0c\u5efa\u7acb\u4e00\u500b\u985e\u578b [{0}] \u7684\u65b0\u9805\u76ee\u3002"},
        {"WEBDAV_CREATION_CONTEXT_2", "EJCBG0005E: \u7121\u6cd5\u70ba\u96c6\u5408 [{1}] \u5167\u7684 [{0}] \u5efa\u7acb\u4e00\u500b\u5efa\u7acb\u74b0\u5883\u5b9a\u7fa9\u3002"},
        {"WEBDAV_DELETE_CONFIRMATION_FAILED_1", "EJCBG0023E: \u7121\u6cd5\u78ba\u8a8d\u662f\u5426\u80fd\u5920\u522a\u9664\u9805\u76ee [{0}]\u3002"},
        {"WEBDAV_DELETE_ITEM_NOT_FOUND_1", "EJCBG0019E: \u7121\u6cd5\u522a\u9664\u9805\u76ee [{0}]\uff0c\u56e0\u70ba\u627e\u4e0d\u5230\u8a72\u9805\u76ee\u3002"},
        {"WEBDAV_DESTINATION_EXISTS_1", "EJCBG0024E: \u4f5c\u696d\u76ee\u7684\u5730 [{0}] \u5df2\u5b58\u5728\u3002"},
        {"WEBDAV_DESTINATION_MISSING_0", "EJCBG0026E: \u907a\u6f0f\u4f5c\u696d\u7684\u76ee\u7684\u5730\u3002"},
        {"WEBDAV_FORM_UPLOAD_MISSING_0", "EJCBG0027E: multipart/form-data \u8981\u6c42\u907a\u6f0f\u4e86 form-upload \u90e8\u5206\u3002"},
        {"WEBDAV_INSERT_CONFIRMATION_FAILED_2", "EJCBG0006E: \u7121\u6cd5\u78ba\u8a8d\u662f\u5426\u80fd\u5920\u5728\u96c6\u5408 [{1}] \u5167\u63d2\u5165\u9805\u76ee [{0}]\u3002"},
        {"WEBDAV_ITEM_ALREADY_EXISTS_1", "EJCBG0020E: \u9805\u76ee [{0}] \u5df2\u5b58\u5728\u3002"},
        {"WEBDAV_ITEM_NOT_FOUND_1", "EJCBG0018E: \u627e\u4e0d\u5230\u9805\u76ee [{0}]\u3002"},
        {"WEBDAV_LOCKED_1", "EJCBG0013E: \u7121\u6cd5\u6388\u6b0a\u5c0d\u8cc7\u6e90 [{0}] \u57f7\u884c\u60a8\u6240\u8981\u6c42\u7684\u9396\u5b9a\uff0c\u56e0\u70ba\u8a72\u8cc7\u6e90\u5df2\u88ab\u9396\u5b9a\u3002"},
        {"WEBDAV_LOCK_NOT_ENFORCEABLE_1", "EJCBG0012E: \u7121\u6cd5\u5c0d\u8cc7\u6e90 [{0}] \u57f7\u884c\u6240\u8981\u6c42\u7684\u9396\u5b9a\u3002"},
        {"WEBDAV_LOCK_TOKEN_MISSING_1", "EJCBG0014E: \u53c3\u6578 [{0}] \u907a\u6f0f\u4e86 Lock-Token \u6a19\u982d\u3002"},
        {"WEBDAV_MODIFIABLE_FAILED_1", "EJCBG0007E: \u7121\u6cd5\u70ba\u9805\u76ee [{0}] \u5efa\u7acb\u4e00\u500b\u53ef\u4ee5\u4fee\u6539\u7684\u7269\u4ef6\u3002"},
        {"WEBDAV_PARSING_FAILED_2", "EJCBG0021E: \u7121\u6cd5\u5256\u6790\u8a0a\u606f\u5167\u6587\u7684\u7b2c [{0}] \u884c\u548c\u7b2c [{1}] \u6b04\u3002"},
        {"WEBDAV_RESOLUTION_FAILED_1", "EJCBG0008E: \u7121\u6cd5\u89e3\u6790\u9805\u76ee [{0}]\u3002"},
        {"WEBDAV_RESOURCE_NOT_FOUND_2", "EJCBG0009E: \u7121\u6cd5\u89e3\u6790 URI [{0}] \u548c\u53c3\u6578 [{1}]\u3002"},
        {"WEBDAV_SAME_SOURCE_DESTINATION_1", "EJCBG0025E: \u7121\u6cd5\u57f7\u884c\u4f5c\u696d\uff0c\u56e0\u70ba\u4f86\u6e90\u548c\u76ee\u6a19\u90fd\u662f\u540c\u4e00\u500b [{0}]\u3002"},
        {"WEBDAV_TOKEN_EXPECTED_3", "EJCBG0017E: \u9810\u671f\u8a18\u865f [{2}] \u662f\u5728\u8cc7\u6599\u4e32\u6d41 [{0}] \u4e2d\u7684\u4f4d\u7f6e [{1}]\u3002"},
        {"WEBDAV_UNLOCK_FAILED_2", "EJCBG0016E: \u7121\u6cd5\u5c0d\u8cc7\u6e90 [{0}] \u7684\u9396\u5b9a [{1}] \u57f7\u884c\u60a8\u6240\u8981\u6c42\u7684\u89e3\u9664\u9396\u5b9a\u4f5c\u696d\u3002"},
        {"WEBDAV_UNLOCK_NOT_ENFORCEABLE_1", "EJCBG0015E: \u7121\u6cd5\u5c0d\u8cc7\u6e90 [{0}] \u57f7\u884c\u6240\u8981\u6c42\u7684\u89e3\u9664\u9396\u5b9a\u4f5c\u696d\u3002"},
        {"WEBDAV_UPDATE_ITEM_FAILED_1", "EJCBG0010E: \u7121\u6cd5\u66f4\u65b0\u9805\u76ee [{0}]\u3002"},};

}
