package com.ibm.wcm.resource.wizards.codegen.templates;

/**
 * Fragments of a generated SQL resource manager. Per-resource values such as class names, table
 * and column names are inserted between consecutive fragments, so their order and boundaries must
 * be kept.
 */
public class SQLManagerGenerator extends AbstractGenerator {

    /**
     * Field initializers run in textual order, so NL must stay above every TEXT_ field; placed
     * later, those fields would embed the text "null" instead of a line break.
     */
    protected final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
    protected final String TEXT_944 = NL + "\t\t\tMap propertiesMap = new HashMap();" + NL + "\t\t\tpropertiesMap.put(WCPConstants.COLLECTION_NAME_PROPERTY_KEY, getResourceCollectionName());" + NL + "\t\t\tSqlAuthoringManagerBase[] bases = new SqlAuthoringManagerBase[] {";
    protected final String TEXT_945 = NL + "\t\t\t\tnew ";
    /**
     * Each manager entry ends with a comma. Java accepts the trailing comma after the last
     * element, so no special case is needed.
     */
    protected final String TEXT_946 = "(propertiesMap),";
    protected final String TEXT_947 = NL + "\t\t\t};";
    protected final String TEXT_948 = NL + "\t\t\tsuper.init(";
    protected final String TEXT_949 = ", context);" + NL + "\t\t\t" + NL + "\t\t\tif (context != null)" + NL + "\t\t\t\tcmContent.init(";
    /**
     * The fragment inserted after "5.0." completes the string literal, which is closed by the
     * following fragment. TEXT_950 and TEXT_952 must receive the same value.
     */
    protected final String TEXT_950 = ".class.getName(), context, \"5.0.";
    protected final String TEXT_951 = "\");" + NL + "\t\t\telse" + NL + "\t\t\t\tcmContent.init(";
    protected final String TEXT_952 = ".class.getName(), \"5.0.";
    protected final String TEXT_953 = "\");" + NL + "\t\t} catch (InitException e) {" + NL + "\t\t\te.printStackTrace();" + NL + "\t\t\tthrow(e);" + NL + "\t\t}";
    protected final String TEXT_954 = NL + "\t\tConnection conn = getConnection(context);" + NL + "" + NL + "\t\tString errors = \"\";" + NL + "\t\tif (conn != null) {" + NL + "\t\t" + NL + "\t\t\tStatement stmt = null;" + NL + "\t\t\ttry {" + NL + "\t\t\t\tstmt = conn.createStatement();" + NL + "" + NL + "\t\t\t\tjava.lang.String[] initSqls = getInitSQLs();" + NL + "\t\t" + NL + "\t\t\t\tfor (int i=0; i < initSqls.length; i++) {" + NL + "\t\t\t\t\tif (isTraceDebugEnabled())" + NL + "\t\t\t\t\t\ttraceDebug(";
    /**
     * Only the table-already-exists error is ignored, so running the generated init again against
     * an existing schema succeeds. Any other failure is appended to errors, separated by ";", and
     * the loop goes on with the next statement.
     */
    protected final String TEXT_955 = ".class, \"init\", \"create table sql = \" + initSqls[i]);" + NL + "\t\t\t\t\ttry {" + NL + "\t\t\t\t\t\tstmt.execute(initSqls[i]);" + NL + "\t\t\t\t\t} catch (SQLException e) {" + NL + "\t\t\t\t\t\tif (DBPortability.normalizeErrorCode(e, getDBPortabilityVendorCode(conn)) != DBPortability.TABLE_ALREADY_EXISTS_ERROR_CODE) {" + NL + "\t\t\t\t\t\t\te.printStackTrace();" + NL + "\t\t\t\t\t\t\terrors += e.getLocalizedMessage() + \";\";" + NL + "\t\t\t\t\t\t}" + NL + "\t\t\t\t\t}" + NL + "\t\t\t\t}" + NL;
    protected final String TEXT_956 = NL + "\t\t\t\tMap propertiesMap = new HashMap();" + NL + "\t\t\t\tpropertiesMap.put(WCPConstants.COLLECTION_NAME_PROPERTY_KEY, getResourceCollectionName());";
    protected final String TEXT_957 = NL + "\t\t\t\tResourceManager3[] managers = new ResourceManager3[] {";
    protected final String TEXT_958 = NL + "\t\t\t\t\tnew ";
    protected final String TEXT_959 = "(propertiesMap),";
    /**
     * This entry has no trailing comma, so it must be the last one in the array.
     */
    protected final String TEXT_960 = NL + "\t\t\t\t\tgetWPCPMetadataManager()";
    protected final String TEXT_961 = NL + "\t\t\t\t};" + NL + "" + NL + "\t\t\t\tfor (int i=0; i < managers.length; i++) {" + NL + "\t\t\t\t\ttry {" + NL + "\t\t\t\t\t\tmanagers[i].init(context);" + NL + "\t\t\t\t\t} catch (InitException e) {" + NL + "\t\t\t\t\t\te.printStackTrace();" + NL + "\t\t\t\t\t\terrors += e.getLocalizedMessage() + \";\";" + NL + "\t\t\t\t\t}" + NL + "\t\t\t\t}";
    /**
     * The statement and connection are closed before any collected errors are thrown as one
     * InitException. A null connection skips all of this and throws from the else branch instead.
     */
    protected final String TEXT_962 = NL + "\t\t\t" + NL + "\t\t\t} catch (Throwable t) {" + NL + "\t\t\t\tt.printStackTrace();" + NL + "\t\t\t\terrors += t.getLocalizedMessage();" + NL + "\t\t\t} finally {" + NL + "\t\t\t\ttry {" + NL + "\t\t\t\t\tif (stmt != null) {" + NL + "\t\t\t\t\t\tstmt.close();" + NL + "\t\t\t\t\t}" + NL + "\t\t\t\t} catch (SQLException e) {" + NL + "\t\t\t\t\te.printStackTrace();" + NL + "\t\t\t\t}" + NL + "\t\t\t\t" + NL + "\t\t\t\tcloseConnection(conn, null);" + NL + "\t\t\t\tif (errors != null && errors.length() > 0)" + NL + "\t\t\t\t\tthrow new InitException(errors);" + NL + "\t\t\t}" + NL + "\t\t} else {" + NL + "\t\t\tString msg = \"connection is null in ";
    protected final String TEXT_963 = "#init\";" + NL + "\t\t\ttraceDebug(";
    protected final String TEXT_964 = ".class, \"init\", msg);" + NL + "\t\t\tthrow new InitException(msg);" + NL + "\t\t}\t";
    protected final String TEXT_965 = NL + "\t}" + NL + "\t";
    protected final String TEXT_966 = NL + "\tpublic int getDBPortabilityVendorCode(Connection conn) {";
    protected final String TEXT_967 = NL + "\t\treturn DBPortability.DB2_CONNECT;";
    protected final String TEXT_968 = NL + "\t\treturn DBPortability.DB2_AS400;";
    protected final String TEXT_969 = NL + "\t\treturn DBPortability.DB2_NT;";
    protected final String TEXT_970 = NL + "\t\treturn DBPortability.ORACLE;";
    protected final String TEXT_971 = NL + "\t\treturn DBPortability.CLOUDSCAPE;";
    protected final String TEXT_972 = NL + "\t\treturn DBPortability.INFORMIX;";
    protected final String TEXT_973 = NL + "\t\treturn DBPortability.MICROSOFT_SQLSERVER;";
    protected final String TEXT_974 = NL + "\t\treturn DBPortability.SYBASE;";
    /**
     * Exactly one of the preceding return fragments is emitted per database. The code returned
     * here feeds normalizeErrorCode in the init loop, so a wrong vendor can stop existing tables
     * from being recognised and make a repeated init fail.
     */
    protected final String TEXT_975 = NL + "\t\treturn DBPortability.UNKNOWN;";
    protected final String TEXT_976 = NL + "\t}";
    protected final String TEXT_977 = NL;
    /**
     * Blank or null schema names give an empty prefix, and any other name gets a dot, e.g. "SALES"
     * becomes "SALES.". As generated, getMetadataSchemaName returns null, so the prefix is empty.
     */
    protected final String TEXT_978 = NL + "\tprotected transient WPCPMetadataManager wpcpMetadataInstance;" + NL + "" + NL + "\tprotected WPCPMetadataManager getWPCPMetadataManager() {" + NL + "\t\tif (wpcpMetadataInstance == null)" + NL + "\t\t\twpcpMetadataInstance = new WPCPMetadataManager(this);" + NL + "\t\treturn wpcpMetadataInstance;" + NL + "\t}" + NL + "" + NL + "\t/**" + NL + "\t * Get the connection which should be used by the Metadata Manager" + NL + "\t */" + NL + "\tpublic Object getMetadataConnection(RequestContext context) {" + NL + "\t\treturn getConnection(context);" + NL + "\t}" + NL + "" + NL + "\t/**" + NL + "\t * Close the connection used by the Metadata Manager" + NL + "\t * @return whether or not the connection was successfully closed.  May" + NL + "\t * return false only if the Connection was not one originally returned from" + NL + "\t * the getMetadataConnection method on the implementor." + NL + "\t */" + NL + "\tpublic boolean closeMetadataConnection(Object connection, RequestContext context) {" + NL + "\t\tcloseConnection((Connection) connection, context);" + NL + "\t\treturn true;" + NL + "\t}" + NL + "" + NL + "\t/**" + NL + "\t * Get method for the supportsMetadata property." + NL + "\t * Required by the interface.  Regenerate if you do" + NL + "\t * not intend your Manager to support metadata.  Do not" + NL + "\t * modify this method directly." + NL + "\t */" + NL + "\tpublic boolean supportsMetadata() {" + NL + "\t\treturn true;" + NL + "\t}" + NL + "\t" + NL + "\t/**" + NL + "\t * Gets the schema name which should be used for the metadata table" + NL + "\t * object.  This method may return null if the default connection schema" + NL + "\t * is desired or if the domain does not support schemas." + NL + "\t */" + NL + "\tpublic String getMetadataSchemaName() {" + NL + "\t\treturn null;" + NL + "\t}" + NL + "\t" + NL + "\tprotected String getMetadataSchemaDot() {" + NL + "\t\tString schemaDot = getMetadataSchemaName();" + NL + "\t\tif (schemaDot != null && schemaDot.trim().length() > 0)" + NL + "\t\t\tschemaDot += \".\";" + NL + "\t\telse " + NL + "\t\t\tschemaDot = \"\";" + NL + "\t\treturn schemaDot;\t" + NL + "\t}" + NL + "\t" + NL + "\t" + NL + "\t/**" + NL + "\t * Get the name of the table object to which this metadata class" + NL + "\t */" + NL + "\tpublic String getBaseTableName() {" + NL + "\t\treturn \"";
    protected final String TEXT_979 = "\";" + NL + "\t}" + NL + "\t" + NL + "\t/**" + NL + "\t * Gets the names of the primary key columns." + NL + "\t * @see getPrimaryKeyColumnTypes" + NL + "\t */" + NL + "\tpublic String[] getPrimaryKeyColumnNames() {" + NL + "\t\treturn new String[] { ";
    protected final String TEXT_980 = "\"";
    protected final String TEXT_981 = "\"";
    protected final String TEXT_982 = " };" + NL + "\t}" + NL + "\t" + NL + "\t/**" + NL + "\t * Gets the callback used for queries to this connection" + NL + "\t */" + NL + "\tpublic ISelectQueryCallback getMetadataCallback() {" + NL + "\t\treturn getCallback();" + NL + "\t}";
    protected final String TEXT_983 = NL;
    /**
     * The query predicate P becomes P AND (EXP_DATE > now OR EXP_DATE IS NULL), so rows with no
     * expiry date stay visible. The original P, which may be null, is returned as the key that
     * removeFilter puts back.
     */
    protected final String TEXT_984 = NL + "\tprotected Object addFilter(IQuery query) {" + NL + "\t\tPredicateBase existingPredicate = query.getPredicate();" + NL + "\t\tPredicateBase[] predicateBases = null;" + NL + "" + NL + "\t\t// add the filter for expiring content" + NL + "\t\tTimestamp currentTime = new Timestamp(new java.util.Date().getTime());" + NL + "\t\tValue v = new Value(currentTime.toString(), Constants.DATATYPE_TIMESTAMP);" + NL + "\t\tCondition c = new Condition(EXP_DATE_ATTRIBUTE, OPERATOR_GT, v);" + NL + "" + NL + "\t\tValue v2 = new Value(\"NULL\", Constants.DATATYPE_NULL);" + NL + "\t\tCondition c2 = new Condition(EXP_DATE_ATTRIBUTE, OPERATOR_IS, v2);" + NL + "\t\t" + NL + "\t\t// build a predicate for the 2 conditions" + NL + "\t\tPredicateBase[] expBase = new PredicateBase[2];" + NL + "\t\texpBase[0] = c;" + NL + "\t\texpBase[1] = c2;" + NL + "\t\tPredicate expPredicate = new Predicate(new Operator(Constants.OPERATOR_OR), expBase);" + NL + "\t\t" + NL + "\t\tif (existingPredicate != null) {" + NL + "\t\t\tpredicateBases = new PredicateBase[2];" + NL + "\t\t\tpredicateBases[0] = existingPredicate;" + NL + "\t\t\tpredicateBases[1] = expPredicate;" + NL + "\t\t} else {" + NL + "\t\t\tpredicateBases = new PredicateBase[1];" + NL + "\t\t\tpredicateBases[0] = expPredicate;" + NL + "\t\t}" + NL + "\t\t" + NL + "\t\tPredicate predicate = new Predicate(new Operator(Constants.OPERATOR_AND), predicateBases);" + NL + "\t\tquery.setPredicate(predicate);" + NL + "" + NL + "\t\treturn existingPredicate;" + NL + "\t}" + NL + "\t" + NL + "\tprotected void removeFilter(Object key, IQuery query) {" + NL + "\t\tquery.setPredicate((PredicateBase) key);\t" + NL + "\t}";
    protected final String TEXT_985 = NL + NL + "\t/**" + NL + "\t * getAssociationPropertyColumnMap action method " + NL + "\t */" + NL + "\tpublic static java.lang.String[][] getAssociationPropertyColumnMap()  " + NL + "\t{" + NL + "\t\treturn ASSOCIATION_PROPERTY_COLUMN_MAP;" + NL + "\t}" + NL + "\t" + NL + "\tprivate static final String ASSOCIATION_PROPERTY_COLUMN_MAP[][] = {";
    protected final String TEXT_986 = NL + "\t\t{\"";
    protected final String TEXT_987 = "\", \"";
    protected final String TEXT_988 = "\", ";
    /**
     * Each row has the form {"property", "column", SomeClass.class.getName()}. TEXT_990 separates
     * rows.
     */
    protected final String TEXT_989 = ".class.getName()}";
    protected final String TEXT_990 = ",";
    protected final String TEXT_991 = NL + "\t};" + NL;
    protected final String TEXT_992 = NL;
    protected final String TEXT_993 = "\tprivate static final TraceComponent TC = Tr.register(";
    /**
     * traceDebug checks isDebugEnabled itself. The caller's isTraceDebugEnabled guard only avoids
     * building the message string.
     */
    protected final String TEXT_994 = ".class, WCPConstants.RESOURCES_TRACE_LABEL, null);" + NL + "" + NL + "\tprotected boolean isTraceEntryEnabled() {" + NL + "\t\treturn TC.isEntryEnabled();" + NL + "\t}" + NL + "\tprotected void traceEntry(Class classObj, String methodName, Object[] params) {" + NL + "\t\tif (TC.isEntryEnabled()) {" + NL + "\t\t\tString msg = classObj.getName() + \"#\" + methodName;" + NL + "\t\t\tif (params != null) {" + NL + "\t\t\t\tmsg += \" - \";" + NL + "\t\t\t\tfor (int i=0; i<params.length; i++)" + NL + "\t\t\t\t\tmsg += params[i].toString() + \", \";" + NL + "\t\t\t}" + NL + "\t\t\tTr.entry(TC, msg);" + NL + "\t\t}" + NL + "\t}" + NL + "\tprotected void traceExit(Class classObj, String methodName, Object returnValue) {" + NL + "\t\tif (TC.isEntryEnabled())" + NL + "\t\t\tTr.exit(TC, classObj.getName() + \"#\" + methodName + \" - \" + returnValue);" + NL + "\t}" + NL + "\t" + NL + "\tprotected boolean isTraceDebugEnabled() {" + NL + "\t\treturn TC.isDebugEnabled();" + NL + "\t}" + NL + "\tprotected void traceDebug(Class classObj, String methodName, String msg) {" + NL + "\t\tif (TC.isDebugEnabled())" + NL + "\t\t\tTr.debug(TC, classObj.getName() + \"#\" + methodName + \" - \" + msg);" + NL + "\t}" + NL + "" + NL + "}";
    protected final String TEXT_995 = NL;

    private static final String copyright = "Licensed Materials - Property of Acme Software\n\n5724-B88\n\n\u00a9 Copyright Acme Software Corp.  2001, 2002";

    private boolean author;

    /**
     * Create an instance of the generator.
     */
    public SQLManagerGenerator() {
        author = false;
    }

    /**
     * Create an instance of the generator.
     *
     * @param author value of the author flag
     */
    public SQLManagerGenerator(boolean author) {
        this.author = author;
    }
}
