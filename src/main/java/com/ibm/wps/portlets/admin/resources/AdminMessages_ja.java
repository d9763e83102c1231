/*
 * Maps message keys to localized message strings through the ListResourceBundle contract, so that
 * ResourceBundle.getBundle can pick this class for the ja locale by its _ja name suffix. One
 * static two-dimensional table holds every key/value pair. getContents hands that table to the
 * base class, which reads it when the first lookup needs it and answers getString or getObject
 * calls from then on. Nothing changes after class initialization, and callers need no setup beyond
 * getting the bundle. Keys missing here are resolved through the parent bundle chain that
 * getBundle builds.
 */
package com.ibm.wps.portlets.admin.resources;

import java.util.ListResourceBundle;

/**
 * Extending ListResourceBundle means only getContents has to be written, because key lookup, the
 * keySet view and parent fallback all come from the base class. The class must stay public with a
 * public no-argument constructor, here the implicit default, because getBundle creates it
 * reflectively by its class name.
 */
public class AdminMessages_ja extends ListResourceBundle
{

    private static final Object myContents[][] =
    {
        {
            "adminnavhelper_ADMIN_NAV_HELPER_NOT_FOUND_0", 
            "EJPAB0050E: \u8981\u6C42\u304B\u3089 AdminNavHelper \u304C\u898B\u3064\u304B\u308A\u307E\u305B\u3093\u3002  \u3053\u306E\u30DD\u30FC\u30C8\u30EC\u30C3\u30C8\u3092\u8868\u793A\u3059\u308B\u305F\u3081\u306B\u306F\u3001\u30C6\u30FC\u30DE\u306B AdminNavHelper \u30BF\u30B0\u304C\u306A\u3051\u308C\u3070\u306A\u308A\u307E\u305B\u3093\u3002"
        }, 
        {
            "customizer_MODIFY_PAGE_ACTIVEFLAG_ERROR_0", 
            "EJPAB0011E:  \u30A8\u30E9\u30FC\u304C\u767A\u751F\u3057\u307E\u3057\u305F\u3002\u300C\u5B8C\u4E86\u300D\u30DC\u30BF\u30F3\u3092\u62BC\u3057\u3066\u30DA\u30FC\u30B8\u3092\u7D42\u4E86\u3055\u305B\u3066\u304F\u3060\u3055\u3044\u3002"
        }, 
        {
            "customizer_NO_AUTHORIZTION_ERROR_0", 
            "EJPAB0012E:  \u3053\u306E\u30A2\u30AF\u30B7\u30E7\u30F3\u3092\u5B9F\u884C\u3059\u308B\u305F\u3081\u306E\u9069\u5207\u306A\u30A2\u30AF\u30BB\u30B9\u6A29\u3092\u5F97\u3066\u3044\u307E\u305B\u3093\u3002 \u7BA1\u7406\u8005\u306B\u9023\u7D61\u3057\u3066\u304F\u3060\u3055\u3044\u3002"
        }, 
        {
            "loadClass_ACCESS_ERROR_0", 
            "EJPAB0019E: \u30A4\u30EA\u30FC\u30AC\u30EB\u30FB\u30A2\u30AF\u30BB\u30B9\u4F8B\u5916\u3002Integrated Solutions Console \u306B\u304A\u3051\u308B\u7BA1\u7406\u30DD\u30FC\u30C8\u30EC\u30C3\u30C8\u306E\u30D8\u30EB\u30D7\u3092\u8868\u793A\u3067\u304D\u307E\u305B\u3093\u3002"
        }, 
        {
            "loadClass_CLASS_NOT_FOUND_0", 
            "EJPAB0013E: ISCHelp \u30AF\u30E9\u30B9\u304C\u898B\u3064\u304B\u308A\u307E\u305B\u3093\u3002Integrated Solutions Console \u306B\u304A\u3051\u308B\u7BA1\u7406\u30DD\u30FC\u30C8\u30EC\u30C3\u30C8\u306E\u30D8\u30EB\u30D7\u3092\u8868\u793A\u3067\u304D\u307E\u305B\u3093\u3002"
        }, 
        {
            "loadClass_CONSTRUCTOR_ERROR_0", 
            "EJPAB0015E: \u30B3\u30F3\u30B9\u30C8\u30E9\u30AF\u30BF\u30FC\u3067\u30E9\u30F3\u30BF\u30A4\u30E0\u4F8B\u5916\u304C\u30B9\u30ED\u30FC\u3055\u308C\u307E\u3057\u305F\u3002Integrated Solutions Console \u306B\u304A\u3051\u308B\u7BA1\u7406\u30DD\u30FC\u30C8\u30EC\u30C3\u30C8\u306E\u30D8\u30EB\u30D7\u3092\u8868\u793A\u3067\u304D\u307E\u305B\u3093\u3002"
        }, 
        {
            "loadClass_DEPENDENCY_ERROR_0", 
            "EJPAB0016E: \u30BF\u30FC\u30B2\u30C3\u30C8\u306B\u3057\u305F\u30AF\u30E9\u30B9\u304C\u4F9D\u5B58\u3059\u308B\u30AF\u30E9\u30B9\u304C\u898B\u3064\u304B\u308A\u307E\u305B\u3093\u3002\u7D71\u5408\u30BD\u30EA\u30E5\u30FC\u30B7\u30E7\u30F3\u30FB\u30B3\u30F3\u30BD\u30FC\u30EB\u5185\u306E\u7BA1\u7406\u30DD\u30FC\u30C8\u30EC\u30C3\u30C8\u306B\u95A2\u3059\u308B\u30D8\u30EB\u30D7\u306F\u8868\u793A\u3067\u304D\u307E\u305B\u3093\u3002"
        }, 
        {
            "loadClass_INITIALIZER_ERROR_0", 
            "EJPAB0014E: \u9759\u7684\u521D\u671F\u5316\u6307\u5B9A\u5B50\u3067\u30E9\u30F3\u30BF\u30A4\u30E0\u4F8B\u5916\u304C\u30B9\u30ED\u30FC\u3055\u308C\u307E\u3057\u305F\u3002Integrated Solutions Console \u306B\u304A\u3051\u308B\u7BA1\u7406\u30DD\u30FC\u30C8\u30EC\u30C3\u30C8\u306E\u30D8\u30EB\u30D7\u3092\u8868\u793A\u3067\u304D\u307E\u305B\u3093\u3002"
        }, 
        {
            "loadClass_INSTANTIATION_ERROR_0", 
            "EJPAB0021E: \u30A4\u30F3\u30B9\u30BF\u30F3\u30B9\u5316\u30A8\u30E9\u30FC\u3002Integrated Solutions Console \u306B\u304A\u3051\u308B\u7BA1\u7406\u30DD\u30FC\u30C8\u30EC\u30C3\u30C8\u306E\u30D8\u30EB\u30D7\u3092\u8868\u793A\u3067\u304D\u307E\u305B\u3093\u3002"
        }, 
        {
            "loadClass_INVOCATION_ERROR_0", 
            "EJPAB0020E: \u30E1\u30BD\u30C3\u30C9\u547C\u3073\u51FA\u3057\u30A8\u30E9\u30FC\u3002Integrated Solutions Console \u306B\u304A\u3051\u308B\u7BA1\u7406\u30DD\u30FC\u30C8\u30EC\u30C3\u30C8\u306E\u30D8\u30EB\u30D7\u3092\u8868\u793A\u3067\u304D\u307E\u305B\u3093\u3002"
        }, 
        {
            "loadClass_METHOD_NOT_FOUND_0", 
            "EJPAB0018E: \u30BF\u30FC\u30B2\u30C3\u30C8\u30FB\u30E1\u30BD\u30C3\u30C9 AdminPortlethelp() \u304C\u898B\u3064\u304B\u308A\u307E\u305B\u3093\u3002Integrated Solutions Console \u306B\u304A\u3051\u308B\u7BA1\u7406\u30DD\u30FC\u30C8\u30EC\u30C3\u30C8\u306E\u30D8\u30EB\u30D7\u3092\u8868\u793A\u3067\u304D\u307E\u305B\u3093\u3002"
        }, 
        {
            "loadClass_UNKNOWN_ERROR_0", 
            "EJPAB0017E: \u4E0D\u660E\u30A8\u30E9\u30FC\u304C\u767A\u751F\u3057\u307E\u3057\u305F\u3002Integrated Solutions Console \u306B\u304A\u3051\u308B\u7BA1\u7406\u30DD\u30FC\u30C8\u30EC\u30C3\u30C8\u306E\u30D8\u30EB\u30D7\u3092\u8868\u793A\u3067\u304D\u307E\u305B\u3093\u3002"
        }, 
        {
            "localizedsettings_ACTION_FAIL_0", 
            "EJPAB0030E: \u5185\u90E8\u30A8\u30E9\u30FC\u304C\u539F\u56E0\u3067\u30A2\u30AF\u30B7\u30E7\u30F3\u304C\u5931\u6557\u3057\u307E\u3057\u305F\u3002"
        }, 
        {
            "localizedsettings_CLASS_NOT_FOUND_1", 
            "EJPAB0034E: \u30AF\u30E9\u30B9 {0} \u304C\u898B\u3064\u304B\u308A\u307E\u305B\u3093\u3002"
        }, 
        {
            "localizedsettings_CREATE_LOCALIZED_INFO_FAIL_0", 
            "EJPAB0036E: ResourceLocalizedInfo \u30AF\u30E9\u30B9\u306E\u4F5C\u6210\u306B\u5931\u6557\u3057\u307E\u3057\u305F\u3002"
        }, 
        {
            "localizedsettings_DESCRIPTION_TOOLONG_1", 
            "EJPAB0051E: \u8AAC\u660E\u304C\u9577\u3059\u304E\u307E\u3059\u3002\u6700\u5927\u9577\u306F {0} \u3067\u3059\u3002"
        }, 
        {
            "localizedsettings_EMPTY_DESCRIPTION_0", 
            "EJPAB0033E: \u8AAC\u660E\u304C\u7A7A\u3067\u3059\u3002"
        }, 
        {
            "localizedsettings_EMPTY_TITLE_0", 
            "EJPAB0032E: \u30BF\u30A4\u30C8\u30EB\u304C\u7A7A\u3067\u3059\u3002"
        }, 
        {
            "localizedsettings_GET_DEFAULT_LOCALE_FAIL_0", 
            "EJPAB0039E: \u3053\u306E\u30EA\u30BD\u30FC\u30B9\u306E\u30C7\u30D5\u30A9\u30EB\u30C8\u30FB\u30ED\u30B1\u30FC\u30EB\u3092\u53D6\u5F97\u3067\u304D\u307E\u305B\u3093\u3067\u3057\u305F\u3002"
        }, 
        {
            "localizedsettings_LOCALIZER_NOT_FOUND_2", 
            "EJPAB0037E: {1} \u306E\u30B9\u30B3\u30FC\u30D7\u306E ResourceLocalizedInfo \u30AF\u30E9\u30B9\u30FB\u30B9\u30B3\u30FC\u30D7 {0} \u306E\u691C\u51FA\u306B\u5931\u6557\u3057\u307E\u3057\u305F\u3002"
        }, 
        {
            "localizedsettings_RESOURCE_OID_NOT_FOUND_0", 
            "EJPAB0035E: \u30EA\u30BD\u30FC\u30B9\u30FB\u30AA\u30D6\u30B8\u30A7\u30AF\u30C8 ID \u304C\u898B\u3064\u304B\u308A\u307E\u305B\u3093\u3002"
        }, 
        {
            "localizedsettings_RESOURCE_OID_NOT_PROVIDED_0", 
            "EJPAB0038E: \u30EA\u30BD\u30FC\u30B9\u30FB\u30AA\u30D6\u30B8\u30A7\u30AF\u30C8 ID \u304C\u6307\u5B9A\u3055\u308C\u3066\u3044\u307E\u305B\u3093\u3002"
        }, 
        {
            "localizedsettings_TITLE_TOOLONG_1", 
            "EJPAB0031E: \u30BF\u30A4\u30C8\u30EB\u304C\u9577\u3059\u304E\u307E\u3059\u3002\u6700\u5927\u9577\u306F {0} \u3067\u3059\u3002"
        }, 
        {
            "search_CCNOTBESET_0", 
            "EJPAB0005E: \u6761\u4EF6\u3092\u9078\u629E\u3067\u304D\u307E\u305B\u3093"
        }, 
        {
            "search_CNOTVALID_0", 
            "EJPAB0004E: \u691C\u7D22\u6761\u4EF6\u30AA\u30D7\u30B7\u30E7\u30F3\u304C\u7121\u52B9\u3067\u3059"
        }, 
        {
            "search_EMPTYVALUE_0", 
            "EJPAB0006E: \u3053\u306E\u5165\u529B\u9805\u76EE\u3092\u7A7A\u306B\u3059\u308B\u3053\u3068\u306F\u3067\u304D\u307E\u305B\u3093"
        }, 
        {
            "search_EXCEEDED_0", 
            "EJPAB0022I: \u691C\u7D22\u7D50\u679C\u306F\u3001\u8868\u793A\u3055\u308C\u308B\u6700\u5927\u9805\u76EE\u6570\u306E\u5024\u306B\u5FDC\u3058\u3066\u5207\u308A\u6368\u3066\u3089\u308C\u307E\u3057\u305F\u3002 \u3053\u306E\u5024\u306F\u69CB\u6210\u30DA\u30FC\u30B8\u3067\u66F4\u65B0\u3067\u304D\u307E\u3059\u3002"
        }, 
        {
            "search_INVALIDDATA_0", 
            "EJPAB0007E: \u5165\u529B\u3057\u305F\u30C7\u30FC\u30BF\u306F\u7121\u52B9\u3067\u3059"
        }, 
        {
            "search_NOCC_0", 
            "EJPAB0003E: \u6761\u4EF6\u304C\u898B\u3064\u304B\u308A\u307E\u305B\u3093"
        }, 
        {
            "search_NORESULTS_ERROR_0", 
            "EJPAB0010E: SearchableManager \u3067\u5185\u90E8\u30A8\u30E9\u30FC\u304C\u767A\u751F\u3057\u305F\u305F\u3081\u3001\u7D50\u679C\u304C\u898B\u3064\u304B\u308A\u307E\u305B\u3093\u3067\u3057\u305F\u3002"
        }, 
        {
            "search_NORESULTS_QUERY_0", 
            "EJPAB0009I: \u3053\u306E\u691C\u7D22\u7167\u4F1A\u6761\u4EF6\u306B\u8A72\u5F53\u3059\u308B\u7D50\u679C\u304C\u898B\u3064\u304B\u308A\u307E\u305B\u3093\u3067\u3057\u305F\u3002"
        }, 
        {
            "search_NORTSC_0", 
            "EJPAB0001E: \u30EA\u30BD\u30FC\u30B9\u30FB\u30BF\u30A4\u30D7\u307E\u305F\u306F\u691C\u7D22\u53EF\u80FD\u30AF\u30E9\u30B9\u304C\u6307\u5B9A\u3055\u308C\u3066\u3044\u307E\u305B\u3093\u3002\u5FC5\u9808\u5C5E\u6027\u304C\u30BF\u30B0\u306B\u6B20\u843D\u3057\u3066\u3044\u308B\u53EF\u80FD\u6027\u304C\u3042\u308A\u307E\u3059"
        }, 
        {
            "search_NOSI_0", 
            "EJPAB0002E: \u691C\u7D22\u53EF\u80FD\u30A4\u30F3\u30B9\u30BF\u30F3\u30B9\u3092\u691C\u7D22\u307E\u305F\u306F\u4F5C\u6210\u3067\u304D\u307E\u305B\u3093"
        }, 
        {
            "search_TOOMUCHDATA_0", 
            "EJPAB0008E: \u691C\u7D22\u7D50\u679C\u306E\u6570\u304C\u3001\u691C\u7D22\u30A8\u30F3\u30B8\u30F3\u3067\u8A31\u5BB9\u3055\u308C\u308B\u9805\u76EE\u6570\u306E\u4E0A\u9650\u3092\u8D85\u3048\u3066\u3044\u307E\u3059\u3002"
        }, 
        {
            "versionutil_GREATER_THAN_OR_EQUAL_TO_ERROR_2", 
            "EJPAB0040E: \u3053\u306E\u30DD\u30FC\u30C8\u30EC\u30C3\u30C8\u306B\u306F\u3001\u5C11\u306A\u304F\u3068\u3082\u30D0\u30FC\u30B8\u30E7\u30F3 {0} \u306E Portal Server \u304C\u5FC5\u8981\u3067\u3059\u3002  Portal Server \u306E\u73FE\u884C\u30D0\u30FC\u30B8\u30E7\u30F3\u306F {1} \u3067\u3059\u3002"
        }
    };


    /**
     * 'Contents' returned by 'getContents()'.
     * Points to the contained 'String'-'String' table.
     */
    public Object[][] getContents()
    {
        // The base class calls this when it first needs a key and copies the rows into its own
        // lookup map, so later getString and handleGetObject calls answer from that map rather
        // than calling this again. handleGetObject returns null for a key not in this table, which
        // lets ResourceBundle fall through to the parent bundle. A key that is absent from every
        // bundle in the chain makes getString throw MissingResourceException.
        return myContents;
    }


}
