package com.ibm.wcm.resource.wizards.codegen.templates;

// Constant text fragments that the generator emits for the database access
// setters and getters, the add method and the LOB handling.
public class SQLManagerGenerator extends AbstractGenerator
{
  protected final String NL = nl == null ? System.getProperties()
      .getProperty("line.separator") : nl; //$NON-NLS-1$

  protected final String TEXT_326 = NL
      + "\t\t" //$NON-NLS-1$
      + "((SqlMultiTableUtils) myMultiValueUtils).setDatabaseType(SqlMultiTableUtils.DB_TYPE_SYBASE);"; //$NON-NLS-1$

  protected final String TEXT_327 = NL
      + "\t\t" //$NON-NLS-1$
      + "((SqlMultiTableUtils) myMultiValueUtils).setDatabaseType(SqlMultiTableUtils.DB_TYPE_DB2);"; //$NON-NLS-1$

  protected final String TEXT_328 = NL + "\t}"; //$NON-NLS-1$

  protected final String TEXT_329 = NL
      + NL
      + NL
      + "\t/**" //$NON-NLS-1$ 
      + NL
      + "\t * Get method for the resource collection name" //$NON-NLS-1$
      + NL
      + "\t */" //$NON-NLS-1$
      + NL
      + "\tpublic java.lang.String getResourceCollectionName() {" //$NON-NLS-1$
      + NL
      + "\t\treturn resourceCollectionName;" //$NON-NLS-1$
      + NL + "\t}" + NL //$NON-NLS-1$ 
      + "\t" + NL //$NON-NLS-1$ 
      + "\t/**" //$NON-NLS-1$
      + NL
      + "\t * Set method for the resource collection name" //$NON-NLS-1$
      + NL
      + "\t */" //$NON-NLS-1$
      + NL
      + "\tprotected void setResourceCollectionName(java.lang.String resourceCollectionName) {" //$NON-NLS-1$
      + NL
      + "\t\tthis.resourceCollectionName = resourceCollectionName;" //$NON-NLS-1$
      + NL + "\t}" + NL + "\t"; //$NON-NLS-1$ //$NON-NLS-2$ 

  protected final String TEXT_330 = 
      NL + "\t/**" //$NON-NLS-1$
      + NL
      + "\t * Set method for all the database access properties" //$NON-NLS-1$
      + NL
      + "\t */" //$NON-NLS-1$
      + NL
      + "\tprotected void setDatabaseAccessProperties() {" //$NON-NLS-1$
      + NL
      + "\t\tsetDatabaseAccessProperties(RuntimePropFileUtils.getDefaultAccessProperties(this.getClass()));" //$NON-NLS-1$
      + NL + "\t}" + NL + "\t/**" //$NON-NLS-1$ //$NON-NLS-2$
      + NL
      + "\t * Set method for all the database access properties" //$NON-NLS-1$
      + NL
      + "\t */" //$NON-NLS-1$
      + NL
      + "\tprotected void setDatabaseAccessProperties(Properties dbAccessProperties) {" //$NON-NLS-1$
      + NL;

  protected final String TEXT_331 = 
           " " //$NON-NLS-1$
          + NL
          + "\t\tdataSourceProperties.put(\""; //$NON-NLS-1$

  protected final String TEXT_332 = "\",\""; //$NON-NLS-1$

  protected final String TEXT_333 = "\");"; //$NON-NLS-1$

  protected final String TEXT_334 = 
           NL
          + NL
          + "\t\tif (dbAccessProperties != null) {" //$NON-NLS-1$
          + NL
          + "\t\t\tString currentCollection = getResourceCollectionName();" //$NON-NLS-1$
          + NL + "\t\t\t" + NL //$NON-NLS-1$
          + "\t\t\tString id = dbAccessProperties.getProperty(currentCollection + \".userid\");" //$NON-NLS-1$
          + NL + "\t\t\tif (id == null || id.length() == 0){" + NL //$NON-NLS-1$
          + "\t\t\t\tid = dbAccessProperties.getProperty(\"userid\");" //$NON-NLS-1$
          + NL + "\t\t\t\tif (id != null && id.length() > 0)" + NL //$NON-NLS-1$
          + "\t\t\t\t\tuserID = id;" + NL + "\t\t\t} else " + NL //$NON-NLS-1$ //$NON-NLS-2$
          + "\t\t\t\tuserID = id;" + NL + "" + NL //$NON-NLS-1$ //$NON-NLS-2$
          + "\t\t\tString pw = dbAccessProperties.getProperty(currentCollection + \".password\");" //$NON-NLS-1$
          + NL + "\t\t\tif (pw == null || pw.length() == 0){" + NL //$NON-NLS-1$
          + "\t\t\t\tpw = dbAccessProperties.getProperty(\"password\");" //$NON-NLS-1$
          + NL + "\t\t\t\tif (pw != null && pw.length() > 0)" + NL //$NON-NLS-1$
          + "\t\t\t\t\tpassword = pw;" + NL + "\t\t\t} else " + NL //$NON-NLS-1$ //$NON-NLS-2$
          + "\t\t\t\tpassword = pw;" + NL + "" + NL //$NON-NLS-1$ //$NON-NLS-2$
          + "\t\t\tString dSource = dbAccessProperties.getProperty(currentCollection + \".datasource\");" //$NON-NLS-1$
          + NL
          + "\t\t\tif (dSource == null || dSource.length() == 0){" + NL //$NON-NLS-1$
          + "\t\t\t\tdSource = dbAccessProperties.getProperty(\"datasource\");" //$NON-NLS-1$
          + NL + "\t\t\t\tif (dSource != null && dSource.length() > 0)" + NL //$NON-NLS-1$
          + "\t\t\t\t\t"; //$NON-NLS-1$

  protected final String TEXT_335 = " = dSource;" + NL //$NON-NLS-1$
          + "\t\t\t} else " + NL + "\t\t\t\t"; //$NON-NLS-1$ //$NON-NLS-2$

  protected final String TEXT_336 = " = dSource;" + NL; //$NON-NLS-1$

  protected final String TEXT_337 = 
           NL
          + "\t\t\tString dataSourceClassNameProperty = dbAccessProperties.getProperty(currentCollection + \".driver\");" //$NON-NLS-1$
          + NL
          + "\t\t\tif (dataSourceClassNameProperty == null || dataSourceClassNameProperty.length() == 0){" //$NON-NLS-1$
          + NL
          + "\t\t\t\tdataSourceClassNameProperty = dbAccessProperties.getProperty(\"driverName\");" //$NON-NLS-1$
          + NL
          + "\t\t\t\tif (dataSourceClassNameProperty != null && dataSourceClassNameProperty.length() > 0)" //$NON-NLS-1$
          + NL + "\t\t\t\t\tdataSourceClassName = dataSourceClassNameProperty;" + NL //$NON-NLS-1$
          + "\t\t\t} else " + NL //$NON-NLS-1$
          + "\t\t\t\tdataSourceClassName = dataSourceClassNameProperty;"; //$NON-NLS-1$

  protected final String TEXT_338 = 
           NL
          + NL
          + "\t\t\tString u = dbAccessProperties.getProperty(currentCollection + \".url\");" //$NON-NLS-1$
          + NL
          + "\t\t\tif (u == null || u.length() == 0){" + NL //$NON-NLS-1$
          + "\t\t\t\tu = dbAccessProperties.getProperty(\"url\");" //$NON-NLS-1$
          + NL + "\t\t\t\tif (u != null && u.length() > 0)" + NL //$NON-NLS-1$
          + "\t\t\t\t\tURL = u;" + NL + "\t\t\t} else " + NL //$NON-NLS-1$ //$NON-NLS-2$
          + "\t\t\t\tURL = u;" + NL + "\t\t}" + NL + "\t}" + NL //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ 
          + "" + NL //$NON-NLS-1$
          + "\t/**" //$NON-NLS-1$
          + NL
          + "\t * Get method for the userID property" + NL //$NON-NLS-1$
          + "\t * @return the value of the userID property" + NL //$NON-NLS-1$
          + "\t */" //$NON-NLS-1$
          + NL
          + "\tpublic java.lang.String getUserID()" + NL + "\t{" + NL //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
          + "\t\treturn userID;" + NL + "\t}" + NL + "" + NL //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ 
          + "\t/**" + NL //$NON-NLS-1$
          + "\t * Set method for the userID property" + NL //$NON-NLS-1$
          + "\t * @param value the new value for the userID property" //$NON-NLS-1$
          + NL
          + "\t */"
          + NL
          + "\tpublic void setUserID(java.lang.String value)" + NL + "\t{" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
          + NL
          + "\t\tuserID = value;" + NL + "\t}" + NL + "" + NL //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ 
          + "\t/**" + NL //$NON-NLS-1$
          + "\t * Set method for the password property" + NL //$NON-NLS-1$
          + "\t * @param value the new value for the password property" //$NON-NLS-1$
          + NL
          + "\t */"
          + NL
          + "\tpublic void setPassword(java.lang.String value)" + NL + "\t{" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
          + NL
          + "\t\tpassword = value;" + NL + "\t}" + NL + "\t" + NL + "\t/**" + NL //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
          + "\t * Get method for the URL property" + NL //$NON-NLS-1$
          + "\t * @return the value of the URL property" + NL //$NON-NLS-1$
          + "\t */"
          + NL
          + "\tpublic java.lang.String getURL()" + NL + "\t{" + NL + "\t\treturn URL;" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
          + NL
          + "\t}" + NL + "" + NL + "\t/**" + NL //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
          + "\t * Set method for the URL property" + NL //$NON-NLS-1$
          + "\t * @param value the new value for the URL property" + NL //$NON-NLS-1$
          + "\t */"
          + NL
          + "\tpublic void setURL(java.lang.String value)" + NL + "\t{" + NL //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
          + "\t\tURL = value;" + NL + "\t}" + NL; //$NON-NLS-1$ //$NON-NLS-2$

  protected final String TEXT_339 = 
           NL
          + "\t/**"
          + NL
          + "\t * Get method for the dataSourceClassName property"
          + NL
          + "\t * @return the value of the dataSourceClassName property"
          + NL
          + "\t */"
          + NL
          + "\tpublic java.lang.String getDataSourceClassName()"
          + NL
          + "\t{"
          + NL
          + "\t\treturn dataSourceClassName;"
          + NL
          + "\t}"
          + NL
          + "\t"
          + NL
          + "\t/**"
          + NL
          + "\t * Set method for the dataSourceClassName property"
          + NL
          + "\t * @param value the new value for the driver property"
          + NL
          + "\t */"
          + NL
          + "\tpublic void setDataSourceClassName(java.lang.String value)"
          + NL + "\t{" + NL + "\t\tdataSourceClassName = value;" + NL
          + "\t}" + NL + "" + NL //$NON-NLS-1$ //$NON-NLS-2$
          + "\t/**" + NL //$NON-NLS-1$
          + "\t * Get method for the dataSourceName property" + NL //$NON-NLS-1$
          + "\t */" //$NON-NLS-1$
          + NL
          + "\tpublic String getDataSourceName()" + NL + "\t{" + NL //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
          + "\t\treturn dataSourceName;" + NL + "\t}" + NL + "" + NL //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ 
          + "\t/**" + NL //$NON-NLS-1$
          + "\t * Set method for the dataSourceName property" + NL //$NON-NLS-1$
          + "\t */" //$NON-NLS-1$
          + NL
          + "\tpublic void setDataSourceName(String value)" + NL + "\t{" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
          + NL
          + "\t\tdataSourceName = value;" + NL + "\t}"; //$NON-NLS-1$ //$NON-NLS-2$

  protected final String TEXT_340 = 
           NL
          + "\t/**" //$NON-NLS-1$
          + NL
          + "\t * Get method for the driverName property" + NL //$NON-NLS-1$
          + "\t */" //$NON-NLS-1$
          + NL
          + "\tpublic String getDriverName()" + NL + "\t{" + NL //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
          + "\t\treturn driverName;" + NL + "\t}" + NL + "" + NL //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ 
          + "\t/**" + NL //$NON-NLS-1$
          + "\t * Set method for the dataSourceName property" + NL //$NON-NLS-1$
          + "\t */" //$NON-NLS-1$
          + NL
          + "\tpublic void setDriverName(String value)" + NL + "\t{" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
          + NL + "\t\tdriverName = value;" + NL + "\t}"; //$NON-NLS-1$ //$NON-NLS-2$

  protected final String TEXT_341 = 
           NL
          + NL;

  protected final String TEXT_342 = 
           NL
          + "\tpublic ISelectQueryCallback getCallback() {"
          + NL + "\t\treturn new "; //$NON-NLS-1$ //$NON-NLS-2$

  protected final String TEXT_343 = "(getPropertyColumnMap(), getPropertyTypeMap());" //$NON-NLS-1$
          + NL
          + "\t}"; //$NON-NLS-1$

  protected final String TEXT_344 = NL;

  protected final String TEXT_345 = NL;

  protected final String TEXT_346 = 
           "\t/**"
          + NL
          + "\t * Add the specified resource to the resource collection"
          + NL
          + "\t * @param resource Resource to be added to the resource collection."
          + NL
          + "\t * @param context RequestContext object used to get personalization context."
          + NL
          + "\t * @exception AddResourceException"
          + NL
          + "\t * @exception DuplicateResourceException"
          + NL
          + "\t */"
          + NL
          + "\tpublic void add(Resource resource, RequestContext context)" //$NON-NLS-1$
          + NL
          + "\t\tthrows AddResourceException, DuplicateResourceException" //$NON-NLS-1$
          + NL + "\t{" + NL + "\t\ttraceEntry("; //$NON-NLS-1$ //$NON-NLS-2$ 

  protected final String TEXT_347 = 
           ".class, \"add\", null);" + NL //$NON-NLS-1$
          + "\t\t" //$NON-NLS-1$
          + "resource.put(WCPConstants.COLLECTION_NAME_PROPERTY_KEY, getResourceCollectionName());" //$NON-NLS-1$
          + NL + "\t\t"; //$NON-NLS-1$ 

  protected final String TEXT_348 = " res = ("; //$NON-NLS-1$

  protected final String TEXT_349 = ") resource;" + NL; //$NON-NLS-1$

  protected final String TEXT_350 = NL
          + "\t\t" //$NON-NLS-1$
          + "res.initAllLazyColumns(context);" + NL + "\t\t"; //$NON-NLS-1$ //$NON-NLS-2$ 

  protected final String TEXT_351 = NL
          + "\t\t" //$NON-NLS-1$
          + "Connection conn = getConnection(context);" //$NON-NLS-1$
          + NL
          + "\t\tif (conn != null) {" + NL + "" + NL + "\t\t\t" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
          + "PreparedStatement statement= null;"; //$NON-NLS-1$

  protected final String TEXT_352 = NL
          + "\t\t\t" + "Statement lobSelectStatement = null;"; //$NON-NLS-1$ //$NON-NLS-2$

  protected final String TEXT_353 = NL;

  protected final String TEXT_354 = NL
          + "\t\t\t" + "Boolean autoCommitState = null;"; //$NON-NLS-1$ //$NON-NLS-2$

  protected final String TEXT_355 = NL
          + "\t\t\t" + "try {"; //$NON-NLS-1$ //$NON-NLS-2$

  protected final String TEXT_356 = NL
          + "\t\t\t\t" + "conn.setAutoCommit(false);"; //$NON-NLS-1$ //$NON-NLS-2$

  protected final String TEXT_357 = NL
          + "\t\t\t\t"  //$NON-NLS-1$ 
          + "if( !DBUtility.inGlobalTransaction() ) {" //$NON-NLS-1$
          + NL
          + "\t\t\t\t\t" //$NON-NLS-1$
          + "try {" //$NON-NLS-1$
          + NL
          + "\t\t\t\t\t\t" //$NON-NLS-1$
          + "autoCommitState = new Boolean(conn.getAutoCommit());" //$NON-NLS-1$
          + NL
          + "\t\t\t\t\t\t" //$NON-NLS-1$
          + "conn.setAutoCommit(false);" //$NON-NLS-1$
          + NL
          + "\t\t\t\t\t"  //$NON-NLS-1$ 
          + "} catch (SQLException e) {" //$NON-NLS-1$
          + NL
          + "\t\t\t\t\t\t" //$NON-NLS-1$
          + "e.printStackTrace();" //$NON-NLS-1$
          + NL
          + "\t\t\t\t\t}" //$NON-NLS-1$
          + NL
          + "\t\t\t\t}"; //$NON-NLS-1$

  protected final String TEXT_358 = NL;

  protected final String TEXT_359 = NL
          + "\t\t\t\t" //$NON-NLS-1$
          + "statement = conn.prepareStatement(cmContent.prepareForAdd(getInsertSQL(), resource, context.getResourceContext()));"; //$NON-NLS-1$

  protected final String TEXT_360 = NL
          + "\t\t\t\t" //$NON-NLS-1$
          + "statement = conn.prepareStatement(getInsertSQL());"; //$NON-NLS-1$

  protected final String TEXT_361 = NL;

  protected final String TEXT_362 = NL + "\t\t\t\t" //$NON-NLS-1$
          + "int preparedStatementIndex = 1;"; //$NON-NLS-1$

  protected final String TEXT_363 = NL
          + NL;


  protected final String TEXT_364 = NL
          + "\t\t\t\t" //$NON-NLS-1$
          + "if (!GlobalSettings.databaseType.equalsIgnoreCase(GlobalSettings.DB_TYPE_ORACLE)) {"; //$NON-NLS-1$ 

  protected final String TEXT_365 = NL;

  protected final String TEXT_366 = NL;

  protected final String TEXT_367 = "\t\t\t" //$NON-NLS-1$
          + "preparedStatementIndex++;"; //$NON-NLS-1$

  protected final String TEXT_368 = NL + "\t\t\t\t" + "}"; //$NON-NLS-1$ //$NON-NLS-2$

  protected final String TEXT_369 = NL;

  protected final String TEXT_370 = NL + "\t"; //$NON-NLS-1$

  protected final String TEXT_371 = NL + "\t\t\t\t" //$NON-NLS-1$
          + "cmContent.performAdd(statement, "; //$NON-NLS-1$

  protected final String TEXT_372 = ", res, context.getResourceContext());"; //$NON-NLS-1$

  protected final String TEXT_373 = NL
          + "\t\t\t\t" //$NON-NLS-1$
          + "int rc = statement.executeUpdate();"
          + NL
          + "\t\t\t\t" //$NON-NLS-1$
          + "if (rc != 1) {"
          + NL
          + "\t\t\t\t\t" //$NON-NLS-1$
          + "String msg = \"executeUpdate row count not equal to 1 (\" + rc + \")\";"
          + NL + "\t\t\t\t\t" + "traceDebug("; //$NON-NLS-1$ //$NON-NLS-2$

  protected final String TEXT_374 = ".class, \"add\", msg);" + NL //$NON-NLS-1$
          + "\t\t\t\t\t" //$NON-NLS-1$
          + "throw new AddResourceException(msg);" + NL //$NON-NLS-1$
          + "\t\t\t\t" + "}"; //$NON-NLS-1$ //$NON-NLS-2$

  protected final String TEXT_375 = NL;

  protected final String TEXT_376 = NL
          + "\t\t\t\t" //$NON-NLS-1$
          + "if (GlobalSettings.databaseType.equalsIgnoreCase(GlobalSettings.DB_TYPE_ORACLE)) {"; //$NON-NLS-1$ 

  protected final String TEXT_377 = NL;

  protected final String TEXT_378 = "\t\t\t\t" //$NON-NLS-1$
          + "lobSelectStatement = conn.createStatement();"; //$NON-NLS-1$

  protected final String TEXT_379 = NL;

  protected final String TEXT_380 = " "; //$NON-NLS-1$

  protected final String TEXT_381 = "Value = res."; //$NON-NLS-1$

  protected final String TEXT_382 = "();"; //$NON-NLS-1$

  protected final String TEXT_383 = NL;

  protected final String TEXT_384 = "if ("; //$NON-NLS-1$

  protected final String TEXT_385 = "Value != null) {"; //$NON-NLS-1$

  protected final String TEXT_386 = NL;

  protected final String TEXT_387 = "if ("; //$NON-NLS-1$

  protected final String TEXT_388 = "Value == null) {"; //$NON-NLS-1$

  protected final String TEXT_389 = NL;

  protected final String TEXT_390 = "\t"; //$NON-NLS-1$

  protected final String TEXT_391 = "Value = new "; //$NON-NLS-1$

  protected final String TEXT_392 = ";"; //$NON-NLS-1$

  protected final String TEXT_393 = NL;

  protected final String TEXT_394 = "}"; //$NON-NLS-1$

  protected final String TEXT_395 = NL;

  protected final String TEXT_396 = "String "; //$NON-NLS-1$

  protected final String TEXT_397 = "UpdateToEmptyQuery = UPDATE_TO_EMPTY_LOB_"; //$NON-NLS-1$

  protected final String TEXT_398 = "_SQL_HEAD + resource.getId() + SELECT_FOR_UPDATE_"; //$NON-NLS-1$

  protected final String TEXT_399 = "_SQL_TAIL"; //$NON-NLS-1$

  protected final String TEXT_400 = ";"; //$NON-NLS-1$

  protected final String TEXT_401 = NL;

  protected final String TEXT_402 = "Tr.debug(TC, \""; //$NON-NLS-1$

  protected final String TEXT_403 = "UpdateToEmptyQuery: \" + "; //$NON-NLS-1$

  protected final String TEXT_404 = "UpdateToEmptyQuery);"; //$NON-NLS-1$

  protected final String TEXT_405 = NL;

  protected final String TEXT_406 = "lobSelectStatement.executeUpdate("; //$NON-NLS-1$

  protected final String TEXT_407 = "UpdateToEmptyQuery);" //$NON-NLS-1$
          + NL;

  protected final String TEXT_408 = NL;

  protected final String TEXT_409 = "String "; //$NON-NLS-1$

  protected final String TEXT_410 = "SelectQuery = SELECT_FOR_UPDATE_"; //$NON-NLS-1$

  protected final String TEXT_411 = "_SQL_HEAD + resource.getId() + SELECT_FOR_UPDATE_"; //$NON-NLS-1$

  protected final String TEXT_412 = "_SQL_TAIL"; //$NON-NLS-1$

  protected final String TEXT_413 = " + FOR_UPDATE;"; //$NON-NLS-1$

  protected final String TEXT_414 = NL;

  protected final String TEXT_415 = "Tr.debug(TC, \""; //$NON-NLS-1$

  protected final String TEXT_416 = "SelectQuery=\" + "; //$NON-NLS-1$

  protected final String TEXT_417 = "SelectQuery);" + NL; //$NON-NLS-1$

  protected final String TEXT_418 = NL;

  protected final String TEXT_419 = "ResultSet "; //$NON-NLS-1$

  protected final String TEXT_420 = "Results = lobSelectStatement.executeQuery("; //$NON-NLS-1$

  protected final String TEXT_421 = "SelectQuery);"; //$NON-NLS-1$

  protected final String TEXT_422 = NL;

  protected final String TEXT_423 = "if ("; //$NON-NLS-1$

  protected final String TEXT_424 = "Results.next()) {"; //$NON-NLS-1$

  protected final String TEXT_425 = NL;

  protected final String TEXT_426 = "\t"; //$NON-NLS-1$

  protected final String TEXT_427 = "fill"; //$NON-NLS-1$

  protected final String TEXT_428 = "("; //$NON-NLS-1$

  protected final String TEXT_429 = "Results.get"; //$NON-NLS-1$

  protected final String TEXT_430 = "(1), "; //$NON-NLS-1$

  protected final String TEXT_431 = "Value);"; //$NON-NLS-1$

  protected final String TEXT_432 = NL;

  protected final String TEXT_433 = "} else {"; //$NON-NLS-1$

  protected final String TEXT_434 = NL;

  protected final String TEXT_435 = "\tTr.error(TC, \""; //$NON-NLS-1$

  protected final String TEXT_436 = "SelectQuery returned no results\");"; //$NON-NLS-1$

  protected final String TEXT_437 = NL;

  protected final String TEXT_438 = "\tthrow new "; //$NON-NLS-1$

  protected final String TEXT_439 = "(\"unable to find row for LOB update\");"; //$NON-NLS-1$

  protected final String TEXT_440 = NL;

  protected final String TEXT_441 = "}" //$NON-NLS-1$
          + NL;

  protected final String TEXT_442 = NL;

  protected final String TEXT_443 = "Results.close();"; //$NON-NLS-1$

  protected final String TEXT_444 = NL;

  protected final String TEXT_445 = "}"; //$NON-NLS-1$

  protected final String TEXT_446 = NL + "\t\t\t\t" + "}"; //$NON-NLS-1$ //$NON-NLS-2$

  protected final String TEXT_447 = NL;

  protected final String TEXT_448 = NL
          + "\t\t\t\t" + "conn.commit();"; //$NON-NLS-1$ //$NON-NLS-2$

  protected final String TEXT_449 = NL + "\t\t\t\t"  //$NON-NLS-1$ 
          + "if( !DBUtility.inGlobalTransaction() ) {" //$NON-NLS-1$
          + NL
          + "\t\t\t\t\t" + "if (autoCommitState != null) {" //$NON-NLS-1$ //$NON-NLS-2$
          + NL + "\t\t\t\t\t\t" + "if (autoCommitState.booleanValue())" //$NON-NLS-1$ //$NON-NLS-2$
          + NL
          + "\t\t\t\t\t\t\t" + "conn.commit();" //$NON-NLS-1$ //$NON-NLS-2$
          + NL + "\t\t\t\t\t" + "}" + NL + "\t\t\t\t}"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

}
