/*
 * Provides the message table that java.util.ResourceBundle.getBundle selects for the zh_TW locale,
 * matched by the _zh_TW suffix on the base name PznMessages. The single method, getContents, hands
 * back one static two-column array of key and text rows. On the first lookup, the inherited
 * ListResourceBundle code reads that array once and builds its key map, and getString and getKeys
 * then answer from the map. Nothing changes the table after the class loads. Texts that contain
 * {n} placeholders are patterns, so a caller must format them, for example with
 * java.text.MessageFormat, to fill in arguments.
 */
package com.ibm.websphere.personalization.resources;

import java.util.ListResourceBundle;

/**
 * A getString call with a key such as EJPVP1302E returns the stored pattern unformatted. A key not
 * found here is looked up through the parent chain that getBundle attaches, and
 * MissingResourceException is thrown only if no bundle in that chain has it. getContents returns
 * the same static array on every call, not a copy. ListResourceBundle needs every key to be a
 * non-null String and every value to be non-null, or building its lookup fails with
 * NullPointerException. If a key appeared twice, the later row would replace the earlier one in
 * the built map.
 */
public class
    PznMessages_zh_TW
extends
    ListResourceBundle
{


    ///////////////////////////////////////////////////////////////////////////
    //
    // Contents
    // --------
    //
    //////////////////////////////////////////////////////////////////////////

    @Override
    public Object [][] getContents() { return resources; }

    private static final Object [][] resources =
    {
        //======================================================================
        // Begin General Error Messages
        //======================================================================
        //
        
        { "EJPVP0001E",
        "EJPVP0001E: "+
            "\u5132\u5B58 Portlet \u6642\u767C\u751F\u4E0D\u660E\u932F\u8AA4\u3002\u8ACB\u8207\u7CFB\u7D71\u7BA1\u7406\u8005\u806F\u7D61\u3002" },
        { "EJPVP0002E", "EJPVP0002E: "+
            "\u7121\u6CD5\u5132\u5B58\u4F7F\u7528\u8005\u559C\u597D\u8A2D\u5B9A\u3002\u8ACB\u8207\u7CFB\u7D71\u7BA1\u7406\u8005\u806F\u7D61\u3002" },
        { "EJPVP0003E", "EJPVP0003E: "+
            "\u7121\u6CD5\u5132\u5B58\u4F7F\u7528\u8005\u559C\u597D\u8A2D\u5B9A\uFF0C\u56E0\u70BA Portlet"+
            " \u5DF2\u8B8A\u66F4\u3002\u8ACB\u91CD\u65B0\u555F\u52D5 WebSphere Portal Application Server\uFF0C\u7136\u5F8C\u518D\u8A66"+
            "\u4E00\u6B21\u3002" },
        { "EJPVP0004E", "EJPVP0004E: "+
            "\u5C1A\u672A\u914D\u7F6E\u9019\u500B Portlet\u3002\u6C92\u6709\u8981\u986F\u793A\u7684\u8A2D\u5B9A\u3002" },

        { "EJPVP0010E", "EJPVP0010E: "+
            "\u6C92\u6709\u6307\u5B9A\u8A73\u7D30\u8CC7\u6599\u7BC4\u672C JSP \u7684\u4F4D\u7F6E\u3002" },

        { "EJPVP0011E", "EJPVP0011E: "+
            "\u7121\u6CD5\u5C07\u60A8\u7684\u8A2D\u5B9A\u5132\u5B58\u81F3\u8CC7\u6599\u5EAB\uFF0C\u56E0\u70BA Portlet \u5DF2\u8B8A\u66F4\u3002"+
            "\u8ACB\u91CD\u65B0\u555F\u52D5 WebSphere Portal Application Server\uFF0C"+
            "\u7136\u5F8C\u518D\u8A66\u4E00\u6B21\u3002" },

        { "EJPVP0012E", "EJPVP0012E: "+
            "\u9019\u500B Portlet \u6216\u500B\u4EBA\u5316\u7684\u914D\u7F6E\u6703\u5728\u60A8\u7DE8\u8F2F\u6642\u8B8A\u66F4\u3002"+
            "\u8ACB\u91CD\u65B0\u9032\u5165\u914D\u7F6E\u6A21\u5F0F\uFF0C"+
            "\u5982\u679C\u9019\u500B\u554F\u984C\u518D\u6B21\u767C\u751F\uFF0C"+
            "\u8ACB\u806F\u7D61\u60A8\u7684\u7CFB\u7D71\u7BA1\u7406\u8005\u3002" },

       { "EJPVP0013E","EJPVP0013E: "+
            "\u5FC5\u9808\u6307\u5B9A\u8CC7\u6E90\u6A19\u984C\u5C6C\u6027" },

       { "EJPVP0014E","EJPVP0014E: "+
            "\u5FC5\u9808\u6307\u5B9A\u8A73\u7D30\u8CC7\u6599\u5C6C\u6027" },

        { "EJPVP0015E","EJPVP0015E: "+
            "\u5FC5\u9808\u6307\u5B9A\u5206\u985E\u5C6C\u6027" },

        { "EJPVP0016E",
            "EJPVP0016E: "+"\u7121\u6CD5\u9023\u63A5\u500B\u4EBA\u5316\u5132\u5B58\u5EAB\u3002" },

        //
        //======================================================================
        // End General Error Messages
        //======================================================================

        //======================================================================
        // Begin Personalization Messages
        //======================================================================

        { "EJPVP0101E", "EJPVP0101E: "+
            "\u5132\u5B58\u914D\u7F6E\u8A2D\u5B9A\u6642\u767C\u751F\u932F\u8AA4\u3002\u8ACB\u91CD\u8A66\u3002" },

        { "EJPVP0202E", "EJPVP0202E: "+
            "\u76EE\u7684\u5730\u8DEF\u5F91 \"{0}\" \u5DF2\u4E0D\u5B58\u5728\u3002" },

        { "EJPVP0301E", "EJPVP0301E: "+
            "\u56E0\u70BA\u767C\u751F\u932F\u8AA4\uFF0C\u800C\u7121\u6CD5\u8907\u88FD\u6307\u5B9A\u7684\u9805\u76EE\u3002" },

        { "EJPVP0303E", "EJPVP0303E: "+
            "\u64C1\u6709\u8DEF\u5F91 {0} \u7684\u9805\u76EE\u5DF2\u5B58\u5728\u3002"},

        { "EJPVP0401E", "EJPVP0401E: "+
            "\u60A8\u6C92\u6709\u522A\u9664\u9019\u4E9B\u9805\u76EE\u7684\u6B0A\u9650\u3002" },

        { "EJPVP0402E", "EJPVP0402E: "+
            "\u522A\u9664\u9805\u76EE\u6642\u767C\u751F\u4E0D\u660E\u932F\u8AA4\u3002" },

        { "EJPVP0501E", "EJPVP0501E: "+
            "\u5C07\u9805\u76EE\u79FB\u81F3 \"{0}\" \u6642\u767C\u751F\u4E0D\u660E\u932F\u8AA4\u3002" },

        { "EJPVP0502E", "EJPVP0502E: "+
            "\u9078\u53D6\u7684\u76EE\u7684\u5730\u662F\u5176\u4E2D\u4E00\u500B\u79FB\u52D5\u7684\u9805\u76EE\u3002" },

        { "EJPVP0503E", "EJPVP0503E: "+
            "\u64C1\u6709\u8DEF\u5F91 {0} \u7684\u9805\u76EE\u5DF2\u5B58\u5728\u3002"},

        { "EJPVP0601E", "EJPVP0601E: "+
            "\u4E0A\u50B3\u6A94\u6848\u6642\u767C\u751F\u4E0D\u660E\u932F\u8AA4\u3002" },

        { "EJPVP0602E", "EJPVP0602E: "+
            "\u7121\u6CD5\u4E0A\u50B3\u6A94\u6848\u3002\u8981\u4E0A\u50B3\u7684"+
            "\u6A94\u6848\u5FC5\u9808\u6709\u4E0B\u5217\u5176\u4E2D\u4E00\u500B\u526F\u6A94\u540D\uFF1A{0}\u3002" },

        { "EJPVP0603E", "EJPVP0603E: "+
            "\u7121\u6CD5\u4E0A\u50B3\u6A94\u6848\u3002\u8B80\u53D6\u6A94\u6848\u5167\u5BB9\u6642\u767C\u751F"+
            "\u932F\u8AA4\u3002" },

        { "EJPVP0604E", "EJPVP0604E: "+
            "\u60A8\u6C92\u6709\u6B0A\u9650\u53EF\u5728\u9019\u500B\u4F4D\u7F6E\u4E0A\u50B3 \"{0}\"\u3002" },

        { "EJPVP0605E", "EJPVP0605E: "+
            "\u6A94\u6848 \"{0}\" \u4E0D\u5B58\u5728\u3002" },

        { "EJPVP0606E", "EJPVP0606E: "+
            "\u8981\u532F\u5165\u7684\u9805\u76EE\u5DF2\u5B58\u5728\u5DE5\u4F5C\u5340\u4E2D\u3002" },

        { "EJPVP0701E", "EJPVP0701E: "+
            "\u5EFA\u7ACB\u7248\u672C\u6642\u767C\u751F\u4E0D\u660E\u932F\u8AA4\u3002" },

        { "EJPVP0702E", "EJPVP0702E: "+
            "\u60A8\u6C92\u6709\u7248\u672C \"{0}\" \u7684\u6B0A\u9650\u3002" },

        { "EJPVP0703E", "EJPVP0703E: "+
            "\u542B \"{0}\" \u6A19\u7C64\u7684\u7248\u672C\u5DF2\u5B58\u5728\u3002" },

        { "EJPVP0801E", "EJPVP0801E: "+
            "\u9084\u539F\u7248\u672C\u6642\u767C\u751F\u4E0D\u660E\u932F\u8AA4\u3002" },

        { "EJPVP0802E", "EJPVP0802E: "+
            "\u60A8\u6C92\u6709\u6B0A\u9650\u53EF\u5728\u4F4D\u7F6E \"{1}\" \u9084\u539F"+
            "\u7248\u672C \"{0}\"\u3002" },


        { "EJPVP1001E", "EJPVP1001E: "+
            "\u7121\u6CD5\u958B\u59CB\u767C\u884C\u3002\u8ACB\u8207\u7CFB\u7D71\u7BA1\u7406\u8005\u806F\u7D61\u3002" },

        { "EJPVP1002E", "EJPVP1002E: "+
            "\u7121\u6CD5\u4F7F\u7528\u672C\u7AEF\u767C\u4F48\u670D\u52D9 (''{0}'')\u3002" },

        { "EJPVP1003E", "EJPVP1003E: "+
            "\u7121\u6CD5\u555F\u52D5\u767C\u884C\u5DE5\u4F5C\uFF1A''{0}''" },

        { "EJPVP1004E", "EJPVP1004E: "+
            "\u7121\u6CD5\u9023\u63A5\u9060\u7AEF\u767C\u884C\u4F3A\u670D\u5668 (''{0}'')\u3002" },

        { "EJPVP1005E", "EJPVP1005E: "+
            "\u6388\u6B0A\u5931\u6557 - \u8ACB\u6AA2\u67E5\u60A8\u7684\u4F7F\u7528\u8005\u540D\u7A31\u548C\u5BC6\u78BC\u3002" },

        { "EJPVP1104E", "EJPVP1104E: "+
            "\u7269\u4EF6\u5DF2\u89E3\u9664\u9396\u5B9A\uFF0C\u7121\u6CD5\u5132\u5B58\u8B8A\u66F4\u3002" },

        { "EJPVP1201E", "EJPVP1201E: "+
            "\u767C\u751F\u4E0D\u660E\u7684\u932F\u8AA4\u3002" },

        { "EJPVP1202E", "EJPVP1202E: "+
            "\u60A8\u6C92\u6709\u57F7\u884C\u6307\u5B9A\u4F5C\u696D\u7684\u6B0A\u9650\u3002" },

        { "EJPVP1203E", "EJPVP1203E: "+
            "\u5132\u5B58\u5EAB\u4E0D\u652F\u63F4\u4F5C\u696D\u3002" },

        { "EJPVP1204E", "EJPVP1204E: "+
            "\u7121\u6CD5\u5728\u9019\u500B\u6839\u7BC0\u9EDE\u4E4B\u4E0B\u5EFA\u7ACB\u9019\u500B\u8CC7\u6E90" },


        { "EJPVP1301E", "EJPVP1301E: "+
            "\u5FC5\u9808\u6307\u5B9A\u540D\u7A31\u3002" },

        { "EJPVP1302E", "EJPVP1302E: "+
            "\u540D\u7A31\u592A\u9577\u3002\u540D\u7A31\u5FC5\u9808\u5C11\u65BC {0} \u500B\u5B57\u5143\uFF0C"+
            "\u4F46\u9019\u500B\u540D\u7A31\u5305\u542B {1} \u500B\u5B57\u5143\u3002" },

        { "EJPVP1303E", "EJPVP1303E: "+
            "\u7121\u6548\u7684\u540D\u7A31\u3002\u540D\u7A31\u5305\u542B\u4E0B\u5217\u53D7\u9650\u5236\u7684\u5B57\u5143\uFF1A''{0}''" },

        { "EJPVP1304E", "EJPVP1304E: "+
            "\u540D\u7A31 ''{0}'' \u7121\u6548\u3002\u60A8\u5FC5\u9808\u70BA\u6B64\u7269\u4EF6\u6307\u5B9A\u4E00\u500B\u6709\u6548\u7684\u540D\u7A31\u3002" },

        { "EJPVP1305E", "EJPVP1305E: "+
            "\u5EFA\u7ACB\u4E8B\u4EF6 ''{0}'' \u6642\u767C\u751F\u932F\u8AA4\u3002" },

        { "EJPVP1306E", "EJPVP1306E: "+
            "\u5132\u5B58\u4E8B\u4EF6 ''{0}'' \u6642\u767C\u751F\u932F\u8AA4\u3002" },

        { "EJPVP1307E", "EJPVP1307E: "+
            "\u5EFA\u7ACB\u9810\u89BD\u8A2D\u5B9A\u6A94 ''{0}'' \u6642\u767C\u751F\u932F\u8AA4\u3002" },

        { "EJPVP1308E", "EJPVP1308E: "+
            "\u5132\u5B58\u9810\u89BD\u8A2D\u5B9A\u6A94 ''{0}'' \u6642\u767C\u751F\u932F\u8AA4\u3002" },

        { "EJPVP1309E", "EJPVP1309E: "+
            "\u5EFA\u7ACB\u898F\u5247 ''{0}'' \u6642\u767C\u751F\u932F\u8AA4\u3002" },

        { "EJPVP1310E", "EJPVP1310E: "+
            "\u5132\u5B58\u898F\u5247 ''{0}'' \u6642\u767C\u751F\u932F\u8AA4\u3002" },

        { "EJPVP1311E", "EJPVP1311E: "+
            "\u5EFA\u7ACB\u6D3B\u52D5 ''{0}'' \u6642\u767C\u751F\u932F\u8AA4\u3002" },

        { "EJPVP1312E", "EJPVP1312E: "+
            "\u5132\u5B58\u6D3B\u52D5 ''{0}'' \u6642\u767C\u751F\u932F\u8AA4\u3002" },

        { "EJPVP1313E", "EJPVP1313E: "+
            "\u5EFA\u7ACB\u898F\u5247\u5C0D\u6620 ''{0}'' \u6642\u767C\u751F\u932F\u8AA4\u3002" },

        { "EJPVP1314E", "EJPVP1314E: "+
            "\u5132\u5B58\u898F\u5247\u5C0D\u6620 ''{0}'' \u6642\u767C\u751F\u932F\u8AA4\u3002" },

        { "EJPVP1315E", "EJPVP1315E: "+
            "\u5EFA\u7ACB\u767C\u4F48\u4F3A\u670D\u5668\u5B9A\u7FA9 ''{0}'' \u6642\u767C\u751F\u932F\u8AA4\u3002" },

        { "EJPVP1316E", "EJPVP1316E: "+
            "\u5132\u5B58\u767C\u4F48\u4F3A\u670D\u5668\u5B9A\u7FA9 ''{0}'' \u6642\u767C\u751F\u932F\u8AA4\u3002" },

        { "EJPVP1317E", "EJPVP1317E: "+
            "\u5EFA\u7ACB\u61C9\u7528\u7A0B\u5F0F\u7269\u4EF6 ''{0}'' \u6642\u767C\u751F\u932F\u8AA4\u3002" },

        { "EJPVP1318E", "EJPVP1318E: "+
            "\u5132\u5B58\u61C9\u7528\u7A0B\u5F0F\u7269\u4EF6 ''{0}'' \u6642\u767C\u751F\u932F\u8AA4\u3002" },

        { "EJPVP1319E", "EJPVP1319E: "+
            "\u5EFA\u7ACB\u5167\u5BB9\u9EDE ''{0}'' \u6642\u767C\u751F\u932F\u8AA4\u3002" },

        { "EJPVP1320E", "EJPVP1320E: "+
            "\u5132\u5B58\u5167\u5BB9\u9EDE ''{0}'' \u6642\u767C\u751F\u932F\u8AA4\u3002" },

        { "EJPVP1321E", "EJPVP1321E: "+
            "\u5EFA\u7ACB ''{0}'' \u8CC7\u6599\u593E\u6642\uFF0C\u767C\u751F\u932F\u8AA4\u3002" },

        { "EJPVP1322E", "EJPVP1322E: "+
            "\u7576\u5132\u5B58 ''{0}'' \u8CC7\u6599\u593E\u6642\uFF0C\u767C\u751F\u932F\u8AA4\u3002" },

        { "EJPVP1323E", "EJPVP1323E: "+
            "\u540D\u7A31\u70BA ''{0}'' \u7684\u8CC7\u6599\u593E\u5DF2\u5B58\u5728\u3002" },

        { "EJPVP1324E", "EJPVP1324E: "+
            "\u7121\u6CD5\u5EFA\u7ACB\u7269\u4EF6\uFF0C\u56E0\u70BA\u5132\u5B58\u5EAB\u4E2D\u5DF2\u79FB\u9664\u76EE\u7684\u5730\uFF1A''{0}''\u3002" },

        { "EJPVP1325E", "EJPVP1325E: "+
            "\u60A8\u5FC5\u9808\u6307\u5B9A\u4E00\u500B\u9069\u7528\u65BC\u9019\u500B\u61C9\u7528\u7A0B\u5F0F\u7269\u4EF6\u7684\u985E\u5225\u540D\u7A31\u3002" },

        { "EJPVP1326E", "EJPVP1326E: "+
            "\u60A8\u5FC5\u9808\u6307\u5B9A\u4E00\u500B\u9069\u7528\u65BC\u9019\u500B\u61C9\u7528\u7A0B\u5F0F\u7269\u4EF6\u7684\u968E\u6BB5\u4F5C\u696D\u91D1\u9470\u3002" },

        { "EJPVP1327E", "EJPVP1327E: "+
            "\u627E\u4E0D\u5230\u61C9\u7528\u7A0B\u5F0F\u7269\u4EF6\u985E\u5225 ''{0}''\u3002\u8ACB\u6307\u5B9A\u4E00\u500B\u9069\u7528\u65BC\u9019\u500B\u61C9\u7528\u7A0B\u5F0F\u7269\u4EF6\u7684\u6709\u6548\u985E\u5225\u3002" },

        { "EJPVP1328E", "EJPVP1328E: "+
            "\u6D3B\u52D5\u7D50\u675F\u65E5\u671F\u5FC5\u9808\u5728\u6D3B\u52D5\u958B\u59CB\u65E5\u671F\u4E4B\u5F8C\u3002" },

        { "EJPVP1329E", "EJPVP1329E: "+
            "\u6307\u5B9A\u7684\u96C6\u5408 ''{0}'' \u4E0D\u5B58\u5728\u3002" },

        { "EJPVP1330E", "EJPVP1330E: "+
            "\u60A8\u5FC5\u9808\u6307\u5B9A\u9810\u89BD\u8A2D\u5B9A\u6A94\u540D\u7A31\u3002" },

        { "EJPVP1331E", "EJPVP1331E: "+
            "\u61C9\u7528\u7A0B\u5F0F\u7269\u4EF6 ''{0}'' \u4E0D\u5B58\u5728\u3002" },

        { "EJPVP1332E", "EJPVP1332E: "+
            "\u6307\u5B9A\u7684\u76EE\u7684\u5730\u767C\u4F48\u4F3A\u670D\u5668 URL \u4E0D\u662F\u683C\u5F0F\u6B63\u78BA\u7684 URL\u3002" },

        { "EJPVP1333E", "EJPVP1333E: "+
            "\u60A8\u5FC5\u9808\u6307\u5B9A\u9019\u500B\u8CC7\u6E90\u96C6\u5408\u7684\u8CC7\u6E90\u985E\u5225\u3002" },

        { "EJPVP1334E", "EJPVP1334E: "+
            "\u60A8\u5FC5\u9808\u6307\u5B9A\u9019\u500B\u8CC7\u6E90\u96C6\u5408\u7684\u7DB2\u57DF\u985E\u5225\u3002" },

        { "EJPVP1335E", "EJPVP1335E: "+
            "\u60A8\u5FC5\u9808\u6307\u5B9A\u9019\u500B\u8CC7\u6E90\u96C6\u5408\u7684\u7BA1\u7406\u7A0B\u5F0F\u985E\u5225\u3002" },

        { "EJPVP1336E", "EJPVP1336E: "+
            "\u64F7\u53D6\u8CC7\u6E90\u96C6\u5408\u6642\u767C\u751F\u932F\u8AA4\u3002" },

        { "EJPVP1337E", "EJPVP1337E: "+
            "\u5B58\u53D6\u5167\u5BB9\u5132\u5B58\u5EAB\u6642\u767C\u751F\u4E0D\u660E\u932F\u8AA4\uFF1A{0}" },

        { "EJPVP1338E", "EJPVP1338E: "+
            "\u7121\u6CD5\u5EFA\u7ACB\u52D5\u614B\u5167\u5BB9 ''{0}''" },

        { "EJPVP1339E", "EJPVP1339E: "+
            "\u5617\u8A66\u522A\u9664\u52D5\u614B\u5167\u5BB9 ''{0}'' \u6642\u767C\u751F\u932F\u8AA4\u3002" },

        { "EJPVP1340E", "EJPVP1340E: "+
            "\u5FC5\u9808\u91DD\u5C0D\u9019\u500B\u898F\u5247\u5C0D\u6620\u6307\u5B9A\u4E00\u500B\u5167\u5BB9\u9EDE\u3002" },

        { "EJPVP1341E", "EJPVP1341E: "+
            "\u5FC5\u9808\u91DD\u5C0D\u9019\u500B\u898F\u5247\u5C0D\u6620\u6307\u5B9A\u4E00\u500B\u898F\u5247\u3002" },

        { "EJPVP1342E", "EJPVP1342E: "+
            "\u898F\u5247\u5C0D\u6620\u958B\u59CB\u65E5\u671F\uFF1A{1} \u5FC5\u9808\u5728\u898F\u5247\u5C0D\u6620\u7D50\u675F\u65E5\u671F\u4E4B\u524D\uFF1A{0}\u3002" },

        { "EJPVP1343E", "EJPVP1343E: "+
            "\u898F\u5247\u5C0D\u6620\u4E0D\u80FD\u5728\u6D3B\u52D5\u958B\u59CB\u65E5\u671F\u4E4B\u524D {1} \u958B\u59CB\uFF1A{0}\u3002" },

        { "EJPVP1344E", "EJPVP1344E: "+
            "\u898F\u5247\u5C0D\u6620\u7D50\u675F\u65E5\u671F\uFF1A{0} \u4E0D\u80FD\u8D85\u904E\u6D3B\u52D5\u7D50\u675F\u65E5\u671F\uFF1A{1}\u3002" },

        { "EJPVP1345E", "EJPVP1345E: "+
            "\u627E\u4E0D\u5230\u9019\u500B\u898F\u5247\u5C0D\u6620\u7684\u6BCD\u9805\u6D3B\u52D5\u3002" },

        { "EJPVP1346E", "EJPVP1346E: "+
            "\u5FC5\u9808\u6307\u5B9A\u4E00\u500B\u9069\u7528\u65BC\u4F7F\u7528\u8005\u6E05\u55AE\u7684\u6709\u6548\u898F\u5247\u3002" },

        { "EJPVP1347E", "EJPVP1347E: "+
            "\u5FC5\u9808\u6307\u5B9A\u8981\u57F7\u884C\u7684\u6709\u6548\u898F\u5247\u3002" },

        { "EJPVP1348E", "EJPVP1348E: "+
            "\u898F\u5247 ''{0}'' \u672A\u6307\u5B9A\u898F\u5247\u985E\u578B\uFF0C\u7121\u6CD5\u7DE8\u8F2F\u3002" },

        { "EJPVP1349E", "EJPVP1349E: "+
            "\u898F\u5247\u985E\u578B ''{0}'' \u672A\u5B9A\u7FA9\uFF0C\u7121\u6CD5\u7DE8\u8F2F\u898F\u5247\u3002" },

        { "EJPVP1350E", "EJPVP1350E: "+
            "\u5728\u5132\u5B58\u4E4B\u524D\uFF0C\u8ACB\u5148\u5B8C\u6210\u6240\u6709\u7684\u7121\u6548\uFF08\u7D05\u8272\u661F\u865F\uFF09\u93C8\u7D50\u3002" },

        { "EJPVP1351E", "EJPVP1351E: "+
            "\u7121\u6CD5\u767B\u5165 IBM CM \u5132\u5B58\u5EAB\u3002\u8ACB\u8207\u7CFB\u7D71\u7BA1\u7406\u8005\u806F\u7D61\u3002" },

        { "EJPVP1352E", "EJPVP1352E: "+
            "\u64F7\u53D6\u898F\u5247\u6642\u767C\u751F\u932F\u8AA4\u3002" },

        { "EJPVP1353E", "EJPVP1353E: "+
            "\u7B97\u8853\u904B\u7B97\u8868\u793A\u5F0F\u542B\u6709\u932F\u8AA4\u3002\u8ACB\u78BA\u5B9A\u81F3\u5C11\u9078\u53D6\u4E00\u500B\u975E\u73FE\u884C\u8CC7\u6E90\u3002" },

        { "EJPVP1354E", "EJPVP1354E: "+
            "\u5DF2\u9078\u53D6\u7684\u5C6C\u6027\u7121\u6548\u3002" },

        { "EJPVP1355E", "EJPVP1355E: "+
            "\u5FC5\u9808\u6307\u5B9A\u4E00\u500B\u5C6C\u6027" },

        { "EJPVP1356E", "EJPVP1356E: "+
            "\u8ACB\u65BC\u6307\u5B9A\u8A55\u4F30\u4E4B\u524D\uFF0C\u5148\u6307\u5B9A\u5C6C\u6027\u3002" },

        { "EJPVP1357E", "EJPVP1357E: "+
            "\u8ACB\u65BC\u6307\u5B9A\u503C\u4E4B\u524D\uFF0C\u5148\u6307\u5B9A\u5C6C\u6027\u3002" },

        { "EJPVP1358E", "EJPVP1358E: "+
            "\u627E\u4E0D\u5230\u300C\u500B\u4EBA\u5316\u300D\u8CC7\u6E90\u3002\u8ACB\u78BA\u5B9A\u73FE\u884C\u5C08\u6848\u5177\u6709\u6B63\u78BA\u7684\u8CC7\u6E90\u8DEF\u5F91\u3002" },

        { "EJPVP1359E", "EJPVP1359E: "+
            "\u672A\u8F38\u5165\u503C\u3002" },

        { "EJPVP1360E", "EJPVP1360E: "+
            "\u9078\u53D6\u7684\u52D5\u4F5C\u50B3\u56DE\u4E0D\u540C\u7684\u8CC7\u6599\u985E\u578B\u3002\u8ACB\u78BA\u5B9A\u50B3\u56DE\u7684\u8CC7\u6599\u662F\u76F8\u540C\u7684\u985E\u578B\u3002" },

        { "EJPVP1361E", "EJPVP1361E: "+
            "\u7121\u6548\u7684\u96FB\u5B50\u90F5\u4EF6\u4F4D\u5740\u3002\u8ACB\u8F38\u5165\u6709\u6548\u7684\u96FB\u5B50\u90F5\u4EF6\u4F4D\u5740\u3002" },

        { "EJPVP1362E", "EJPVP1362E: "+
            "\u5BC4\u4EF6\u8005\u4E0D\u80FD\u6709\u591A\u500B\u96FB\u5B50\u90F5\u4EF6\u4F4D\u5740\u3002" },

        { "EJPVP1363E", "EJPVP1363E: "+
            "\u7121\u6548\u7684 URI\u3002\u8ACB\u8F38\u5165\u6709\u6548\u7684 URI\u3002" },

        { "EJPVP1364E", "EJPVP1364E: "+
            "\u7B97\u8853\u904B\u7B97\u7121\u6548\u3002" },

        { "EJPVP1365E", "EJPVP1365E: "+
            "\u60A8\u672A\u8F38\u5165\u8A2D\u5B9A\u6A94\u540D\u7A31\u3002" },

        { "EJPVP1366E", "EJPVP1366E: "+
            "\u6587\u5B57\u4E0D\u80FD\u5305\u542B\u4E0B\u5217\u4EFB\u4E00\u5B57\u5143\uFF1A\\\\/:*?'<>|+#%&"},

        { "EJPVP1367E", "EJPVP1367E: "+
            "\u60A8\u8F38\u5165\u7684\u8A2D\u5B9A\u6A94\u540D\u7A31\u4E0D\u662F\u552F\u4E00\u540D\u7A31\u3002" },

        { "EJPVP1368E", "EJPVP1368E: "+
            "\u8ACB\u65BC\u6307\u5B9A\u4F5C\u696D\u4E4B\u524D\uFF0C\u5148\u6307\u5B9A\u5C6C\u6027\u3002" },

        { "EJPVP1369E", "EJPVP1369E: "+
            "\u672A\u91DD\u5C0D\u9078\u53D6\u7684\u6392\u5E8F\u9078\u9805\u6307\u5B9A\u6392\u5E8F\u6E96\u5247\u3002" },

        { "EJPVP1370E", "EJPVP1370E: "+
            "\u9650\u5236\u5FC5\u9808\u662F\u6B63\u6574\u6578\u3002" },

        { "EJPVP1371E", "EJPVP1371E: "+
            "\u5728\u806F\u7D61 FileNet \u4F3A\u670D\u5668\u6642\u767C\u751F\u932F\u8AA4\u3002" },

        { "EJPVP1372E", "EJPVP1372E: "+
            "\u7269\u4EF6 ''{0}'' \u5DF2\u5B58\u5728\u3002\u8ACB\u6307\u5B9A\u4E0D\u540C\u7684\u540D\u7A31\u3002" },
        { "EJPVP1400E", "EJPVP1400E: " +
            "\u540D\u7A31\u4E0D\u80FD\u8D85\u904E {0} \u500B\u5B57\u5143\u7684\u9577\u5EA6\u4E0A\u9650\u3002\u8ACB\u7E2E\u77ED\u540D\u7A31\u4EE5\u7E7C\u7E8C\u3002" },
        { "EJPVP1401E", "EJPVP1401E: " +
            "\u985E\u5225\u540D\u7A31\u4E0D\u80FD\u8D85\u904E {0} \u500B\u5B57\u5143\u7684\u9577\u5EA6\u4E0A\u9650\u3002\u8ACB\u7E2E\u77ED\u540D\u7A31\u4EE5\u7E7C\u7E8C\u3002" },
        { "EJPVP1402E", "EJPVP1402E: "+
            "\u8AAA\u660E\u592A\u9577\u3002\u8AAA\u660E\u5FC5\u9808\u5C11\u65BC {0} \u500B\u5B57\u5143\uFF0C"+
            "\u4F46\u9019\u500B\u8AAA\u660E\u5305\u542B {1} \u500B\u5B57\u5143\u3002" },
        { "EJPVP1403E", "EJPVP1403E: "+
            "\u53C3\u7167\u5167\u5BB9\u9EDE\u7684\u8DEF\u5F91\u592A\u9577\u3002\u60A8\u5FC5\u9808\u9078\u53D6\u8DEF\u5F91\u9577\u5EA6\u5C0F\u65BC 240 \u500B\u5B57\u5143\u7684\u5167\u5BB9\u9EDE\u3002" },
        { "EJPVP1404E", "EJPVP1404E: "+
            "\u53C3\u7167\u898F\u5247\u7684\u8DEF\u5F91\u592A\u9577\u3002\u60A8\u5FC5\u9808\u9078\u53D6\u8DEF\u5F91\u9577\u5EA6\u5C0F\u65BC 240 \u500B\u5B57\u5143\u7684\u898F\u5247\u3002" },


        //======================================================================
        // End Personalization Messages
        //======================================================================





        //======================================================================
        // Begin Personalization Events
        //======================================================================

        { "EJPVP5001I", "EJPVP5001I: "+
            "\u5DF2\u9806\u5229\u5132\u5B58\u559C\u597D\u8A2D\u5B9A\u3002" },

        { "EJPVP5002I", "EJPVP5002I: "+
            "\u5DF2\u9806\u5229\u5132\u5B58 Portlet \u914D\u7F6E\u3002" },

        { "EJPVP5003I", "EJPVP5003I: "+
            "\u60A8\u5728\u500B\u4EBA\u5316\u7DE8\u5BEB\u7CFB\u7D71\u4E2D\u770B\u4E0D\u5230\u5DE5\u4F5C\u5340\u3002" },

        { "EJPVP5101I", "EJPVP5101I: "+
            "\u5DF2\u9806\u5229\u5132\u5B58\u8A2D\u5B9A"  },

        { "EJPVP5301I", "EJPVP5301I: "+
            "\u5DF2\u9806\u5229\u8907\u88FD\u9805\u76EE\u3002" },

        { "EJPVP5401I", "EJPVP5401I: "+
            "\u5DF2\u9806\u5229\u522A\u9664\u6307\u5B9A\u7684\u9805\u76EE\u3002" },

        { "EJPVP5501I", "EJPVP5501I: "+
            "\u6307\u5B9A\u7684\u9805\u76EE\u5DF2\u9806\u5229\u79FB\u81F3 \"{0}\"\u3002" },

        { "EJPVP5601I", "EJPVP5601I: "+
            "\u9806\u5229\u4E0A\u50B3\u6A94\u6848\u3002" },

        { "EJPVP5602I", "EJPVP5602I: "+
            "\u9806\u5229\u4E0A\u50B3\u6A94\u6848\u3002"+
            "\u4E0A\u50B3\u9805\u76EE\u5DF2\u6539\u5BEB\u4E00\u6216\u591A\u500B\u7269\u4EF6\u3002" },

        { "EJPVP5701I", "EJPVP5701I: "+
            "\u5DF2\u9806\u5229\u5EFA\u7ACB\u7248\u672C\u3002" },

        { "EJPVP5801I", "EJPVP5801I: "+
            "\u5DF2\u9806\u5229\u9084\u539F\u7248\u672C\u3002" },


        { "EJPVP6001I", "EJPVP6001I: "+
            "\u5DF2\u555F\u52D5\u767C\u884C\u5DE5\u4F5C\u3002{0}" },

        { "EJPVP6201I", "EJPVP6201I: "+
            "\u5DF2\u5EFA\u7ACB\u65B0\u9805\u76EE\uFF1A\"{0}\"\u3002" },

        { "EJPVP6202I", "EJPVP6202I: "+
            "\u6709 {0} \u500B\u65B0\u9805\u76EE\u53EF\u7528\u3002" },

        { "EJPVP6203I", "EJPVP6203I: "+
            "\u5DF2\u9806\u5229\u5B8C\u6210\u4F5C\u696D\u3002" },






        //======================================================================
        // End Personalization Events
        //======================================================================



        { "EJPVP9999E",
          "EJPVP9999E: \u767C\u751F\u4E0D\u660E\u7684\u932F\u8AA4\u3002\u8ACB\u8207\u7CFB\u7D71\u7BA1\u7406\u8005\u806F\u7D61\u3002" }

    };
}
