package com.ibm.wcm.resource.wizards.codegen.templates;

public class SQLManagerGenerator extends AbstractGenerator {

	protected final String NL = nl == null ? (System.getProperties().getProperty("line.separator"))
			: nl;
	protected final String TEXT_817 = 
      ".class, \"findResourcesByQuery\", resources);" + NL +
      "\t\treturn resources.elements();" + NL +
      "\t}";
	protected final String TEXT_818 = NL;
	protected final String TEXT_819 = 
      NL +
      "	/**" + NL +
      "	 * Attempts to get a connection from a AppServer V4 connection pool." + NL +
      "	 * " + NL +
      "	 * @param userID the userid to use for the database connection" + NL + 
      "	 * @param password the password to use for the connection" + NL +
      "	 * @return a pooled JDBC connection or null" + NL +
      "	 */" + NL +
      "	protected Connection getPooledConnection(String userID, String password)" + NL +
      "	{" + NL +
      "		traceEntry(";
	protected final String TEXT_820 = 
      ".class, \"getPooledConnection\", null);" + NL +
      "		Connection conn = null;" + NL +
      "		" + NL +
      "		if (ds != null) {" + NL +
      "			try {" + NL +
      "				if (userID != null && userID.length() > 0)" + NL +
      "					conn = ds.getConnection(userID, password);" + NL +
      "				else" + NL +
      "					conn = ds.getConnection();" + NL +
      "			} catch (SQLException e) {			" + NL +
      "				e.printStackTrace();" + NL +
      "			}" + NL +
      "		}" + NL +
      "" + NL +
      "		if (conn == null) {" + NL +
      "			traceDebug(";
	protected final String TEXT_821 = 
      ".class, \"getPooledConnection\", \"connection not found from datasource on manager instance - attempting to get a new datasource instance...\");" + NL +
      "			String dsName = getDataSourceName();" + NL +
      "			try {" + NL +
      "				//Create the Initial Context" + NL +
      "				javax.naming.Context ctx = new javax.naming.InitialContext();" + NL +
      "				ds = (javax.sql.DataSource) ctx.lookup(dsName);" + NL +
      "			} catch (Throwable t) {";
	protected final String TEXT_822 = 
      NL +
      "				traceDebug(";
	protected final String TEXT_823 = 
      ".class, \"getPooledConnection\", \"datasource not found - will attempt to create datasource unless on OS/390 or z/OS\");" + NL +
      "				if ((OS_NAME.equals(\"OS/390\") || OS_NAME.equals(\"z/OS\")))" + NL +
      "					t.printStackTrace();" + NL +
      "				else {" + NL +
      "					try {" + NL +
      "						java.util.Properties prop = new java.util.Properties(dataSourceProperties);" + NL +
      "						if (dsName.startsWith(com.ibm.websphere.advanced.cm.factory.DataSourceFactory.DEFAULT_DATASOURCE_CONTEXT_NAME + \"/\")) {" + NL + 
      "							dsName = dsName.substring(com.ibm.websphere.advanced.cm.factory.DataSourceFactory.DEFAULT_DATASOURCE_CONTEXT_NAME.length() + 1);" + NL + 
      "						}" + NL + 
      "						prop.put(com.ibm.websphere.advanced.cm.factory.DataSourceFactory.NAME, dsName);" + NL +
      "						prop.put(com.ibm.websphere.advanced.cm.factory.DataSourceFactory.DATASOURCE_CLASS_NAME, getDataSourceClassName());" + NL +
      "						" + NL +
      "						//Obtain a DataSource from the factory" + NL +
      "						ds = com.ibm.websphere.advanced.cm.factory.DataSourceFactory.getDataSource(prop);" + NL +
      "						" + NL +
      "						//Bind the DataSource into JNDI" + NL +
      "						com.ibm.websphere.advanced.cm.factory.DataSourceFactory.bindDataSource(ds);" + NL +
      "					} catch (Throwable t1) {" + NL +
      "						traceDebug(";
	protected final String TEXT_824 = 
      ".class, \"getPooledConnection\", \"error creating datasource\");" + NL +
      "						t1.printStackTrace();" + NL +
      "					}" + NL +
      "				}";
	protected final String TEXT_825 = 
      NL +
      "				System.err.println(\"datasource not found - please create a valid datasource with the name \" + dsName);" + NL + 
      "				t.printStackTrace();";
	protected final String TEXT_826 = 
      NL +
      "			}" + NL +
      "" + NL +
      "			if (ds != null) {			" + NL +
      "				try {" + NL +
      "					if (userID != null && userID.length() > 0)" + NL +
      "						conn = ds.getConnection(userID, password);" + NL +
      "					else" + NL +
      "						conn = ds.getConnection();" + NL +
      "				} catch (SQLException e) {" + NL +
      "					e.printStackTrace();" + NL +
      "				}" + NL +
      "			} else {" + NL +
      "				if (isTraceDebugEnabled())" + NL +
      "					traceDebug(";
	protected final String TEXT_827 = 
      ".class, \"getPooledConnection\", \"datasource could not be found or created with name=\" + getDataSourceName() + \"; consult your system admin to create the datasource manually\");" + NL +
      "			}" + NL +
      "		}" + NL +
      "		" + NL +
      "		if (conn != null) {" + NL +
      "			try {" + NL +
      "				conn.setAutoCommit(true);" + NL +
      "			} catch (SQLException e) {" + NL +
      "				e.printStackTrace();" + NL +
      "			}" + NL +
      "		}" + NL +
      "		" + NL +
      "		traceExit(";
	protected final String TEXT_828 = 
      ".class, \"getPooledConnection\", conn);" + NL +
      "		return conn;" + NL +
      "	}";
	protected final String TEXT_829 = NL;
	protected final String TEXT_830 = 
      NL +
      "	/**" + NL +
      "	 * Return a database connection" + NL +
      "	 */" + NL +
      "	protected Connection getConnection(RequestContext context)" + NL +
      "	{";
	protected final String TEXT_831 = 
      NL +
      "		return getPooledConnection(getUserID(), password);";
	protected final String TEXT_832 = 
      NL +
      "		Connection conn = null;" + NL +
      "		try {" + NL +
      "			Class.forName(driverName);" + NL +
      "			conn = DriverManager.getConnection(URL, userID, password);" + NL +
      "		} catch (Exception e) {" + NL +
      "			e.printStackTrace();	" + NL +
      "		}" + NL +
      "		return conn;";
	protected final String TEXT_833 = 
      NL +
      "	}" + NL +
      "" + NL +
      "	/**" + NL +
      "	 * closeConnection action method " + NL +
      "	 * @param conn The connection to close" + NL +
      "	 * @param context A RequestContext" + NL +
      "	 */" + NL +
      "	public void closeConnection(Connection conn, RequestContext context)" + NL +
      "	{" + NL +
      "		try {" + NL +
      "			if (conn != null) {" + NL +
      "				conn.close();" + NL +
      "			}" + NL +
      "		} catch (Exception e){" + NL +
      "			traceDebug(";
	protected final String TEXT_834 = 
      ".class, \"closeConnection\", \"error occured closing connection\");" + NL +
      "			e.printStackTrace();" + NL +
      "		}" + NL +
      "	}";
	protected final String TEXT_835 = NL;
	protected final String TEXT_836 = 
      NL +
      "	protected boolean isContextCloneRequired() {" + NL +
      "		return true;" + NL +
      "	}";
	protected final String TEXT_837 = 
      NL +
      NL +
      "	/**" + NL +
      "	 * Converts a ResultSet row into a Resource of the type returned from this Domain." + NL +
      "	 * @return resource created from the current row of the ResultSet" + NL +
      "	 */" + NL +
      "	protected Resource convertResultRowToResource(ResultSet result, Set resourceIds, RequestContext context)" + NL +
      "	{" + NL +
      "		traceEntry(";
	protected final String TEXT_838 = 
      ".class, \"convertResultRowToResource\", null);" + NL +
      "		";
	protected final String TEXT_839 = 
      " res = null;" + NL +
      "		try {";
	protected final String TEXT_840 = NL;
	protected final String TEXT_841 = NL;
	protected final String TEXT_842 = 
      "		" + NL;
	protected final String TEXT_843 = 
      NL +
      "			";
	protected final String TEXT_844 = 
      " key = null;";
	protected final String TEXT_845 = NL;
	protected final String TEXT_846 = 
      NL +
      "			";
	protected final String TEXT_847 = 
      " ";
	protected final String TEXT_848 = 
      "Value = null;";
	protected final String TEXT_849 = NL;
	protected final String TEXT_850 = 
      NL +
      "			java.lang.String key = ";
	protected final String TEXT_851 = "Value.toString()";
	protected final String TEXT_852 = ";";
	protected final String TEXT_853 = 
      NL +
      NL +
      "			if (!resourceIds.contains(key)) {" + NL +
      "				if (isTraceDebugEnabled())" + NL +
      "					traceDebug(";
	protected final String TEXT_854 = 
      ".class, \"convertResultRowToResource\", \"found new resource with id='\" + key + \"'\");" + NL +
      "				" + NL +
      "				res = createResource(key);" + NL +
      "				res.put(WCPConstants.COLLECTION_NAME_PROPERTY_KEY, getResourceCollectionName());";
	protected final String TEXT_855 = 
      NL +
      "				res.setPropertyDomain(";
	protected final String TEXT_856 = 
      ");";
	protected final String TEXT_857 = 
      NL +
      "				res.setMultiValueUtils(myMultiValueUtils);";
	protected final String TEXT_858 = 
      NL +
      "				res.setCachedContext(context);";
	protected final String TEXT_859 = 
      "		" + NL +
      "		";
	protected final String TEXT_860 = 
      NL +
      "				Map propertiesMap = new HashMap();" + NL +
      "				propertiesMap.put(WCPConstants.COLLECTION_NAME_PROPERTY_KEY, getResourceCollectionName());";
	protected final String TEXT_861 = 
      NL +
      "				res.";
	protected final String TEXT_862 = "Domain(new ";
	protected final String TEXT_863 = "(propertiesMap));";
	protected final String TEXT_864 = NL +
      NL;
	protected final String TEXT_865 = 
      NL +
      "				res.";
	protected final String TEXT_866 = "(";
	protected final String TEXT_867 = "Value);";
	protected final String TEXT_868 = NL;
	protected final String TEXT_869 = NL;
	protected final String TEXT_870 = 
      NL +
      "				WPCPMetadataAuthoringManager.setMetaProperties(result, res, context);";
	protected final String TEXT_871 = 
      NL +
      "				WPCPMetadataManager.setMetaProperties(result, res, context);";
	protected final String TEXT_872 = 
      NL +
      NL +
      "				try {" + NL +
      "					myMultiValueUtils.populateJoinedProperties(res, context);" + NL +
      "				} catch (Exception e) {" + NL +
      "					e.printStackTrace();" + NL +
      "				}";
	protected final String TEXT_873 = 
      NL +
      "				resourceIds.add(key);" + NL +
      "			}" + NL +
      "		} catch (SQLException e) {" + NL +
      "			e.printStackTrace();" + NL +
      "			res = null;" + NL +
      "		}";
	protected final String TEXT_874 = 
      " catch (IOException e) {" + NL +
      "			e.printStackTrace();" + NL +
      "			res = null;" + NL +
      "		}";
	protected final String TEXT_875 = 
      NL +
      NL +
      "		traceExit(";
	protected final String TEXT_876 = 
      ".class, \"convertResultRowToResource\", null);" + NL +
      "		return res;" + NL +
      "	}" + NL +
      "	" + NL +
      "	protected ";
	protected final String TEXT_877 = 
      " createResource(";
	protected final String TEXT_878 = 
      " ";
	protected final String TEXT_879 = 
      ") {" + NL +
      "		return new ";
	protected final String TEXT_880 = "(";
	protected final String TEXT_881 = 
      ");" + NL +
      "	}" + NL;
	protected final String TEXT_882 = NL;
	protected final String TEXT_883 = 
      "	/**" + NL +
      "	 * Find the value of the specified property for the resource with the given id." + NL +
      "	 * @see PropertyDomain3" + NL +
      "	 * @param resource the resource" + NL +
      "	 * @param propertyName the name of the property to query" + NL +
      "	 */" + NL +
      "	public Object findPropertyByName(Resource resource, String propertyName)" + NL +
      "	{" + NL +
      "		return findPropertyByName(resource, propertyName, (RequestContext) null);" + NL +
      "	}" + NL +
      "" + NL +
      "	/**" + NL +
      "	 * Find the value of the specified property for the resource with the given id." + NL +
      "	 * @see PropertyDomain3" + NL +
      "	 * @param resource the resource" + NL +
      "	 * @param propertyName the name of the property to query" + NL +
      "	 * @param context a RequestContext" + NL +
      "	 */" + NL +
      "	public Object findPropertyByName(Resource resource, String propertyName, RequestContext context)" + NL +
      "	{";
	protected final String TEXT_884 = 
      NL +
      "		Connection conn = cmContent.getConnection(context == null ? null : context.getResourceContext());";
	protected final String TEXT_885 = 
      NL +
      "		Connection conn = getConnection(context);";
	protected final String TEXT_886 = 
      NL +
      "		Object value = null;" + NL +
      "		try {" + NL +
      "			value = findPropertyByName(resource, propertyName, conn);" + NL +
      "		} finally {";
	protected final String TEXT_887 = 
      NL +
      "			cmContent.closeConnection(conn, context == null ? null : context.getResourceContext());";
	protected final String TEXT_888 = 
      NL +
      "			closeConnection(conn, context);";
	protected final String TEXT_889 = 
      NL +
      "		}" + NL +
      "		return value;" + NL +
      "	}" + NL +
      "" + NL +
      "	/**" + NL +
      "	 * Find the value of the specified property for the resource with the given id." + NL +
      "	 * @see PropertyDomain3" + NL +
      "	 * @param resource the resource" + NL +
      "	 * @param propertyName the name of the property to query" + NL +
      "	 * @param conn a JDBC Connection" + NL +
      "	 */" + NL +
      "	private Object findPropertyByName(Resource resource, String propertyName, Connection conn)" + NL +
      "	{" + NL +
      "		if (TC.isEntryEnabled())" + NL +
      "			Tr.entry(TC, \"";
	protected final String TEXT_890 = 
      "#findPropertyByName - resourceId='\" + resource.getId() + \"'; propertyName='\" + propertyName + \"'\");" + NL +
      "		Object propertyValue = null;" + NL +
      "		" + NL +
      "		";
	protected final String TEXT_891 = " res = (";
	protected final String TEXT_892 = 
      ") resource;" + NL +
      "		" + NL +
      "" + NL +
      "		if (conn != null) {" + NL +
      "			ResultSet result = null;" + NL +
      "			Statement statement = null;" + NL +
      "			" + NL +
      "			try {" + NL +
      "				Object columnMapValue = PROPERTY_COLUMN_MAP.get(propertyName);" + NL +
      "				if (columnMapValue == null) {" + NL +
      "					Tr.warning(TC, \"columnMapValue is null for propertyName='\" + propertyName + \"'\");" + NL +
      "					columnMapValue = propertyName;" + NL +
      "				}" + NL +
      "" + NL +
      "				Object columnType = PROPERTY_TYPE_MAP.get(propertyName);" + NL +
      "				int queryFrameworkType = com.ibm.websphere.query.base.Constants.DATATYPE_UNKNOWN;" + NL +
      "				if (columnType != null) {" + NL +
      "					queryFrameworkType = ((Integer) columnType).intValue();" + NL +
      "				} else {" + NL +
      "					Tr.warning(TC, \"queryFrameworkType is null for propertyName='\" + propertyName + \"'\");" + NL +
      "				}" + NL +
      "	" + NL +
      "				boolean singleValueResult = true;" + NL +
      "				" + NL +
      "				if (columnMapValue instanceof java.lang.String) {" + NL +
      "					String queryString = \"SELECT \" + (String) columnMapValue + \" FROM ";
	protected final String TEXT_893 = " WHERE ";
	protected final String TEXT_894 = "+ \" AND ";

}
