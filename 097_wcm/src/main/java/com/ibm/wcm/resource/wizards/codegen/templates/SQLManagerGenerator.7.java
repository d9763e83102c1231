package com.ibm.wcm.resource.wizards.codegen.templates;

public class SQLManagerGenerator extends AbstractGenerator {

  protected final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;

  protected final String TEXT_895 = " = ";

  protected final String TEXT_896 = "'";

  protected final String TEXT_897 = "\" + res.";

  protected final String TEXT_898 = "().toString()";

  protected final String TEXT_899 = " + \"'\"";

  protected final String TEXT_900 = " + \" AND \" + cmContent.getPredicate(resource)";

  protected final String TEXT_901 = ";"
			+ NL
			+ "\t\t\t\t\tTr.debug(TC, queryString);"
			+ NL
			+ "\t\t\t\t\t"
			+ NL
			+ "\t\t\t\t\tstatement = conn.createStatement();"
			+ NL
			+ "\t\t\t\t\tresult = statement.executeQuery(queryString);"
			+ NL
			+ ""
			+ NL + "\t\t\t\t} ";

  protected final String TEXT_902 = "else if (columnMapValue instanceof String[]) {"
			+ NL
			+ "\t\t\t\t\tString columnName = (String) ((String[]) columnMapValue)[1];"
			+ NL
			+ "\t\t\t\t\tString[] columnMapValues = (String[]) columnMapValue;"
			+ NL
			+ "\t\t\t\t\t"
			+ NL
			+ "\t\t\t\t\tString queryString = \"SELECT \" + columnName + columnMapValues[4] + columnMapValues[2] + \" = ? \"";

  protected final String TEXT_903 = " + \" AND \" + cmContent.getPredicate(resource)";

  protected final String TEXT_904 = ";"
			+ NL
			+ "\t\t\t\t\tstatement = conn.prepareStatement(queryString);"
			+ NL
			+ ""
			+ NL
			+ "\t\t\t\t\t((PreparedStatement) statement).setObject(1, resourceId);"
			+ NL
			+ "\t\t\t\t\tresult = ((PreparedStatement) statement).executeQuery();"
			+ NL
			+ "\t\t\t\t\tsingleValueResult = ((Object[]) columnMapValue)[5].equals(SINGLEVALUE);"
			+ NL + "\t\t\t\t}";

  protected final String TEXT_905 = "\t\t\t\t"
			+ NL
			+ "\t\t\t\tif (singleValueResult) {"
			+ NL
			+ "\t\t\t\t\tTr.debug(TC, \"single value result\");"
			+ NL
			+ "\t\t\t\t\tif (result.next()) {"
			+ NL
			+ "\t\t\t\t\t\tpropertyValue = getNextIndexedResult(result, 1, queryFrameworkType);"
			+ NL
			+ "\t\t\t\t\t}"
			+ NL
			+ "\t\t\t\t} else {"
			+ NL
			+ "\t\t\t\t\tTr.debug(TC, \"multi value result\");"
			+ NL
			+ "\t\t\t\t\tpropertyValue = new ArrayList();"
			+ NL
			+ "\t\t\t\t\twhile (result.next()) {"
			+ NL
			+ "\t\t\t\t\t\t((Collection) propertyValue).add(getNextIndexedResult(result, 1, queryFrameworkType));"
			+ NL
			+ "\t\t\t\t\t}"
			+ NL
			+ "\t\t\t\t}"
			+ NL
			+ "\t\t\t\t"
			+ NL
			+ "\t\t\t} catch (Exception e) {"
			+ NL
			+ "\t\t\t\te.printStackTrace();"
			+ NL
			+ "\t\t\t\tpropertyValue = null;"
			+ NL
			+ "\t\t\t} finally {"
			+ NL
			+ "\t\t\t\ttry {"
			+ NL
			+ "\t\t\t\t\tif (result != null)"
			+ NL
			+ "\t\t\t\t\t\tresult.close();"
			+ NL
			+ "\t\t\t\t} catch (Exception e) {"
			+ NL
			+ "\t\t\t\t\te.printStackTrace();"
			+ NL
			+ "\t\t\t\t}"
			+ NL
			+ "            "
			+ NL
			+ "\t\t\t\ttry {"
			+ NL
			+ "\t\t\t\t\tif (statement != null) {"
			+ NL
			+ "\t\t\t\t\t\tstatement.close();"
			+ NL
			+ "\t\t\t\t\t}"
			+ NL
			+ "\t\t\t\t} catch (SQLException e) {"
			+ NL
			+ "\t\t\t\t\te.printStackTrace();"
			+ NL
			+ "\t\t\t\t}"
			+ NL
			+ "\t\t\t}"
			+ NL
			+ "\t\t}"
			+ NL
			+ ""
			+ NL
			+ "\t\tif (TC.isEntryEnabled())"
			+ NL + "\t\t\tTr.exit(TC, \"";

  protected final String TEXT_906 = "#findPropertyByName - propertyValue='\" + propertyValue + \"'\");"
			+ NL + "\t\treturn propertyValue;" + NL + "\t}" + NL + ""
			+ NL + "\t/**" + NL
			+ "\t * Gets an Object associated with the given index of the specified type from"
			+ NL + "\t * the current ResultSet row and converts to the appropriate WCP Java type."
			+ NL + "\t * @param resultSet a JDBC ResultSet object" + NL
			+ "\t * @param index an index into the ResultSet" + NL
			+ "\t * @param queryFrameworkType a type specification based on" + NL
			+ "\t *   <code>com.ibm.websphere.query.base.Constants</code>" + NL
			+ "\t */" + NL
			+ "\tprivate Object getNextIndexedResult(ResultSet result, int index, int queryFrameworkType)"
			+ NL + "\t\tthrows SQLException, IOException" + NL + "\t{" + NL
			+ "\t\tif (TC.isEntryEnabled())" + NL + "\t\t\tTr.entry(TC, \"";

  protected final String TEXT_907 = "#getNextIndexedResult - index='\" + index + \"'; queryFrameworkType='\" + queryFrameworkType + \"'\");"
			+ NL + "\t\tObject propertyValue = null;" + NL + "\t\t";

  protected final String TEXT_908 = NL
			+ "\t\tif (GlobalSettings.databaseType.equals(GlobalSettings.DB_TYPE_SQLSERVER)) {"
			+ NL
			+ "\t\t\tswitch (queryFrameworkType) {"
			+ NL
			+ "\t\t\t\tcase com.ibm.websphere.query.base.Constants.DATATYPE_CLOB:"
			+ NL
			+ "\t\t\t\t\tqueryFrameworkType = com.ibm.websphere.query.base.Constants.DATATYPE_LONGVARCHAR;"
			+ NL
			+ "\t\t\t\t\tbreak;"
			+ NL
			+ "\t\t\t\tcase com.ibm.websphere.query.base.Constants.DATATYPE_BLOB:"
			+ NL
			+ "\t\t\t\t\tqueryFrameworkType = com.ibm.websphere.query.base.Constants.DATATYPE_LONGVARBINARY;"
			+ NL + "\t\t\t\t\tbreak;" + NL + "\t\t\t}" + NL + "\t\t}";

  protected final String TEXT_909 = NL
			+ "\t"
			+ NL
			+ "\t\tswitch (queryFrameworkType) {"
			+ NL
			+ "\t\t\tcase com.ibm.websphere.query.base.Constants.DATATYPE_SMALLINT:";

  protected final String TEXT_910 = NL;

  protected final String TEXT_911 = NL
			+ "\t\t\t\tbreak;"
			+ NL
			+ "\t\t\tcase com.ibm.websphere.query.base.Constants.DATATYPE_BINARY:"
			+ NL
			+ "\t\t\tcase com.ibm.websphere.query.base.Constants.DATATYPE_VARBINARY:"
			+ NL
			+ "\t\t\tcase com.ibm.websphere.query.base.Constants.DATATYPE_LONGVARBINARY:";

  protected final String TEXT_912 = NL;

  protected final String TEXT_913 = NL
			+ "\t\t\t\tbreak;"
			+ NL
			+ "\t\t\tcase com.ibm.websphere.query.base.Constants.DATATYPE_CLOB:";

  protected final String TEXT_914 = NL;

  protected final String TEXT_915 = NL
			+ "\t\t\t\tbreak;"
			+ NL
			+ "\t\t\tcase com.ibm.websphere.query.base.Constants.DATATYPE_BLOB:";

  protected final String TEXT_916 = NL;

  protected final String TEXT_917 = NL
			+ "\t\t\t\tbreak;"
			+ NL
			+ "\t\t\tdefault:"
			+ NL
			+ "\t\t\t\tpropertyValue = result.getObject(index);"
			+ NL
			+ "\t\t}"
			+ NL
			+ ""
			+ NL
			+ "\t\tif (TC.isEntryEnabled())"
			+ NL + "\t\t\tTr.exit(TC, \"";

  protected final String TEXT_918 = "#getNextIndexedResult - propertyValue='\" + propertyValue + \"'\");"
			+ NL + "\t\treturn propertyValue;" + NL + "\t" + NL
			+ "\t}" + NL;

  protected final String TEXT_919 = NL;

  protected final String TEXT_920 = NL + "\t/**" + NL
			+ "\t * Write a CLOB to the given java.sql.Clob" + NL + "\t */"
			+ NL
			+ "\tprotected void fillClob(Clob clob, String contents) throws IOException, SQLException"
			+ NL
			+ "\t{"
			+ NL
			+ "\t\tWriter writer = ((oracle.sql.CLOB) clob).getCharacterOutputStream();"
			+ NL + "\t\twriter.write(contents);" + NL
			+ "\t\twriter.close();" + NL + "\t}";

  protected final String TEXT_921 = "\t" + NL + "\t/**" + NL
			+ "\t * Write a BLOB to the given java.sql.Blob" + NL + "\t */"
			+ NL
			+ "\tprotected void fillBlob(Blob blob, byte[] contents) throws IOException, SQLException"
			+ NL
			+ "\t{"
			+ NL
			+ "\t\tOutputStream outputStream = ((oracle.sql.BLOB) blob).getBinaryOutputStream();"
			+ NL + "\t\toutputStream.write(contents);" + NL
			+ "\t\toutputStream.close();" + NL + "\t}";

  protected final String TEXT_922 = NL
			+ NL
			+ "\t/**"
			+ NL
			+ "\t * areDynamicAttributesSupported action method "
			+ NL
			+ "\t * @return the result of the areDynamicAttributesSupported action"
			+ NL + "\t */" + NL
			+ "\tpublic boolean areDynamicAttributesSupported() {" + NL
			+ "\t\treturn true;" + NL + "\t}" + NL;

  protected final String TEXT_923 = NL;

  protected final String TEXT_924 = NL
			+ "\tprivate static final String IBM_PZN_STREAM_FORMAT = \"IBMPZN\";"
			+ NL
			+ ""
			+ NL
			+ "\t/**"
			+ NL
			+ "\t * Creates a resource from a stream, such as an XML stream."
			+ NL
			+ "\t * "
			+ NL
			+ "\t * @param inputStream"
			+ NL
			+ "\t *                The stream containing the data from which"
			+ NL
			+ "\t *                the resource should be created."
			+ NL
			+ "\t * @param context The context"
			+ NL
			+ "\t * @param format  The format (e.g. \"IBMPZN\")"
			+ NL
			+ "\t * @return"
			+ NL
			+ "\t * @exception CreateResourceFromStreamException"
			+ NL
			+ "\t */ "
			+ NL
			+ "\tpublic Resource createResourceFromStream(InputStreamReader inputStream,"
			+ NL
			+ "\t                                         RequestContext context,"
			+ NL
			+ "\t                                         String format)"
			+ NL
			+ "\t\tthrows CreateResourceFromStreamException"
			+ NL
			+ "\t{"
			+ NL
			+ "\t\tif (format.equals(IBM_PZN_STREAM_FORMAT)) {" + NL + "\t\t\t";

  protected final String TEXT_925 = " res = (";

  protected final String TEXT_926 = ") XMLUtility.createResourceFromXML(inputStream, getClass().getClassLoader());"
			+ NL + "\t\t\tif (res != null) {";

  protected final String TEXT_927 = NL
			+ "\t\t\t\tres.setCachedContext(context != null ? (RequestContext) context.clone() : null);";

  protected final String TEXT_928 = NL + "\t\t\t\tres.";

  protected final String TEXT_929 = "Domain(new ";

  protected final String TEXT_930 = "(new HashMap()));";

  protected final String TEXT_931 = NL
			+ "\t\t\t\tres.put(WCPConstants.COLLECTION_NAME_PROPERTY_KEY, getResourceCollectionName());"
			+ NL
			+ "\t\t\t}"
			+ NL
			+ "\t\t\treturn res;"
			+ NL
			+ "\t\t}"
			+ NL
			+ "\t\tthrow new CreateResourceFromStreamException(\"Resource stream format not supported by this manager - \" + format);"
			+ NL + "\t}" + NL + "        " + NL + "\t/**" + NL
			+ "\t * Creates a set resources from a single stream, such as an XML stream."
			+ NL + "\t *" + NL + "\t * @param inputStream" + NL
			+ "\t *                The stream containing the data from which"
			+ NL + "\t *                the resource should be created." + NL
			+ "\t * @param context The context" + NL
			+ "\t * @param format  The format (e.g. \"IBMPZN\")" + NL
			+ "\t * @return" + NL + "\t * @exception CreateResourceFromStreamException"
			+ NL + "\t */" + NL
			+ "\tpublic Enumeration createResourcesFromStream(InputStreamReader inputStream,"
			+ NL + "\t                                             RequestContext context,"
			+ NL + "\t                                             String format)" + NL
			+ "\t\tthrows CreateResourceFromStreamException" + NL + "\t{"
			+ NL
			+ "\t\tif (format.equals(IBM_PZN_STREAM_FORMAT)) {"
			+ NL
			+ "\t\t\tObject[] resources = (Object[]) XMLUtility.createResourcesFromXML(inputStream, getClass().getClassLoader());"
			+ NL
			+ "\t\t\tVector resObjs = new Vector();"
			+ NL
			+ "\t\t\tif (resources != null) {"
			+ NL + "\t\t\t\tfor (int i = 0; i < resources.length; i++) {" + NL + "\t\t\t\t\t";

  protected final String TEXT_932 = " res = (";

  protected final String TEXT_933 = ") resources[i];" + NL
			+ "\t\t\t\t\tif (res != null) {";

  protected final String TEXT_934 = NL
			+ "\t\t\t\t\t\tres.setCachedContext(context != null ? (RequestContext) context.clone() : null);";

  protected final String TEXT_935 = NL + "\t\t\t\t\t\tres.";

  protected final String TEXT_936 = "Domain(new ";

  protected final String TEXT_937 = "(new HashMap()));";

  protected final String TEXT_938 = NL
			+ "\t\t\t\t\t\tres.put(WCPConstants.COLLECTION_NAME_PROPERTY_KEY, getResourceCollectionName());"
			+ NL
			+ "\t\t\t\t\t}"
			+ NL
			+ "\t\t\t\t\tresObjs.addElement(res);"
			+ NL
			+ "\t\t\t\t}"
			+ NL
			+ "\t\t\t}"
			+ NL
			+ "\t\t\treturn resObjs.elements();"
			+ NL
			+ "\t\t}"
			+ NL
			+ "\t\tthrow new CreateResourceFromStreamException(\"Resource stream format not supported by this manager - \" + format);"
			+ NL + "\t}" + NL
			+ "    " + NL + "\t/**" + NL
			+ "\t * Creates a stream from a resource." + NL
			+ "\t * " + NL
			+ "\t * @param outputStream" + NL
			+ "\t *                 The stream to which the generated form" + NL
			+ "\t *                 will be written." + NL
			+ "\t * @param resource The resource from which the stream should be" + NL
			+ "\t *                 created." + NL
			+ "\t * @param context  The context." + NL
			+ "\t * @param format   The desired fornat (e.g. \"IBMPZN\")" + NL
			+ "\t * @exception WriteResourceToStreamException" + NL
			+ "\t */  "
			+ NL
			+ "\tpublic void writeResourceToStream(OutputStreamWriter outputStream, "
			+ NL
			+ "\t                                  Resource resource, "
			+ NL
			+ "\t                                  RequestContext context, "
			+ NL
			+ "\t                                  String format)"
			+ NL
			+ "\t\tthrows WriteResourceToStreamException"
			+ NL
			+ "\t{"
			+ NL
			+ "\t\tif (format.equalsIgnoreCase(IBM_PZN_STREAM_FORMAT)) {"
			+ NL
			+ "\t\t\tXMLUtility.createXMLFromObject(resource, outputStream);"
			+ NL
			+ "\t\t} else {"
			+ NL
			+ "\t\t\tthrow new WriteResourceToStreamException(\"Resource stream format not supported by this manager - \" + format);"
			+ NL
			+ "\t\t}"
			+ NL
			+ "\t}"
			+ NL
			+ "  "
			+ NL
			+ "\t/**"
			+ NL
			+ "\t * Creates a stream from a resource."
			+ NL
			+ "\t *"
			+ NL
			+ "\t * @param outputStream"
			+ NL
			+ "\t *                  The stream to which the generated form"
			+ NL
			+ "\t *                  will be written."
			+ NL
			+ "\t * @param resources The resources from which the stream should be created."
			+ NL
			+ "\t * @param context   The context."
			+ NL
			+ "\t * @param format    The desired fornat (e.g. \"IBMPZN\")"
			+ NL
			+ "\t * @exception WriteResourceToStreamException"
			+ NL
			+ "\t */"
			+ NL
			+ "\tpublic void writeResourcesToStream(OutputStreamWriter outputStream,"
			+ NL
			+ "\t                                   Enumeration resources,"
			+ NL
			+ "\t                                   RequestContext context,"
			+ NL
			+ "\t                                   String format)"
			+ NL
			+ "\t\tthrows WriteResourceToStreamException"
			+ NL
			+ "\t{"
			+ NL
			+ "\t\tif (format.equals(IBM_PZN_STREAM_FORMAT)) {"
			+ NL
			+ "\t\t\tVector objList = new Vector();"
			+ NL
			+ "\t\t\twhile (resources.hasMoreElements())"
			+ NL
			+ "\t\t\t\tobjList.addElement(resources.nextElement());"
			+ NL
			+ "\t\t\t\tXMLUtility.createXMLFromObjects(objList, outputStream);"
			+ NL
			+ "\t\t} else {"
			+ NL
			+ "\t\t\tthrow new WriteResourceToStreamException(\"Resource stream format not supported by this manager - \" + format);"
			+ NL + "\t\t}" + NL + "\t}" + NL
			+ "     " + NL + "\t/**" + NL
			+ "\t * Answers the list of supported formats for " + NL
			+ "\t * createResourceFromStream and writeResourceToStream."
			+ NL + "\t * @return a list of supported formats." + NL
			+ "\t */" + NL
			+ "\tpublic String[] getSupportedStreamFormats()" + NL + "\t{"
			+ NL + "\t\treturn new String[] { IBM_PZN_STREAM_FORMAT };" + NL
			+ "\t}" + NL + NL;

  protected final String TEXT_939 = NL;

  protected final String TEXT_940 = "\t/**" + NL
			+ "\t * Perform any initialization required before a resource can be accessed using this"
			+ NL
			+ "\t * manager.  For example, create any database table required to hold resource instances."
			+ NL + "\t * " + NL
			+ "\t * It is safe to call this method more than once." + NL
			+ "\t */" + NL
			+ "\tpublic void init(RequestContext context)" + NL
			+ "\t\tthrows InitException" + NL + "\t{";

  protected final String TEXT_941 = NL
			+ "\t\tString msg = \"Table creation is not performed on DB2 390 resources.  Consult the documentation for information on creating tables on DB2 390 systems.\";"
			+ NL + "\t\ttraceDebug(";

  protected final String TEXT_942 = ".class, \"init\", msg);";

  protected final String TEXT_943 = NL + "\t\ttry {";
}
