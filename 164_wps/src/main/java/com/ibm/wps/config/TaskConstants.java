/*
 * Holds shared string constants: property keys, keys for configuration file names, a trace file
 * default and fixed paths.
 */
package com.ibm.wps.config;

/**
 * TaskConstants contains Strings that are constant
 */
public class TaskConstants {
    private static final String COPYRIGHT=
    "Licensed Materials - Property of Example Corp. - All Rights reserved.";

    public static final String PARENT_PROPERTY="parentProperties";
    public static final String CHILD_PROPERTY="childProperties";
    /**
     * Each config file key has a matching key with the suffix .original, so the pairs share a
     * prefix.
     */
    public static final String CFG_FILE_PROPERTY="cfg.file.name";
    public static final String CFG_FILE_ORIGINAL_PROPERTY="cfg.file.name.original";
    public static final String DBTYPE_CFG_FILE_PROPERTY="dbtype.cfg.file.name";
    public static final String DBTYPE_CFG_FILE_ORIGINAL_PROPERTY="dbtype.cfg.file.name.original";
    public static final String DBDOMAIN_CFG_FILE_PROPERTY="dbdomain.cfg.file.name";
    public static final String DBDOMAIN_CFG_FILE_ORIGINAL_PROPERTY="dbdomain.cfg.file.name.original";
    public static final String SOURCEDB_CFG_FILE_PROPERTY="sourceDb.cfg.file.name";
    public static final String SOURCEDB_CFG_FILE_ORIGINAL_PROPERTY="sourceDb.cfg.file.name.original";
    public static final String CFG_TRACE_FILE_PROPERTY="cfg.trace";
    /**
     * A relative path, so the file it names depends on the directory it is resolved against.
     */
    public static final String DEFAULT_CONFIG_TRACE_FILE="../log/ConfigTrace.log";
    public static final String CFG_DIR_PROPERTY="config.dir";
    public static final String PROPERTIES_DIR_PROPERTY="properties.dir";


    public static final String SAVE_PARENT_PROPERTIES_PROPERTY = "SaveParentProperties";
    public static final String NEED_TO_PROPOGATE_PROPERTY = "HavePropertiesToPropogate";
    /**
     * These two are package-private, unlike the rest, so only classes in com.ibm.wps.config can
     * read the list key and its ';' separator.
     */
    static final String PROPERTIES_TO_PROPOGATE_LIST_PROPERTY = "__WpsPropogateList";
    static final char PROPERTIES_TO_PROPOGATE_SEPARATOR = ';';

    public static final String WAS_BASE_PROPERTY="was.root";
    
    public static final String ASCII_SUFFIX = "_ascii";
    public static final String ISERIES_JAVA_HOME = "/QIBM/ProdData/Java400/jdk13";
}
