package com.ibm.icm;

/**
 * Holds property keys (names ending in KEY and the jcr.* names) and default values. Each String
 * here is a compile-time constant, so other classes copy its text into their own class files when
 * compiled, and they must be recompiled after any value changes. ICMProperties seeds the
 * JCR_ROOT_NODE_UUID_KEY and JCR_ROOT_WORKSPACE_KEY entries with the matching defaults before
 * loading its file, so a file entry for either key replaces the default.
 * JCR_DEFAULT_REPOSITORY_NAME builds to "icmjcr" + "/" + "Repository" = "icmjcr/Repository".
 * ICMProperties keeps that same text as its own literal, so the two must be kept equal by hand.
 * PATH_SEPARATOR and PATH_SEPARATOR_CHAR must always name the same character, because code may
 * split paths with either one.
 */
public class ICMConstants {
    public final static String COPYRIGHT = Copyright.SHORT;
    
    /**
     * Specifies the default size of the <code>java.io.InputStream</code> 
     * cache.
     */
    public final static int INPUT_STREAM_BUFFER_SIZE = 4096;
	
	/**
	A <code>String</code> object that contains a string that separates
	absolute and relative item paths.
	*/
	public static final String PATH_SEPARATOR = "/";

	/**
	A <code>char</code> value that contains a character that separates
	absolute and relative item paths.
	*/
	public static final char PATH_SEPARATOR_CHAR = '/';

	/**
	A <code>String</code> object that contains a string that specifies the 
	JCR repository name.
	*/
	public static final String JCR_REPOSITORY_NAME_KEY = "jcr.repository.name";

	/**
	A <code>String</code> object that contains a string that specifies the 
	JCR subcontext.
	*/
	public static final String JCR_JNDI_SUBCONTEXT = "icmjcr";
	
	/**
	A <code>String</code> object that contains a string that specifies the
	default JCR repository name.
	*/
	public static final String JCR_DEFAULT_REPOSITORY_NAME = JCR_JNDI_SUBCONTEXT + PATH_SEPARATOR + "Repository";

	/**
	A <code>String</code> object that contains a string that specifies the 
	JCR root node UUID.
	*/
	public static final String JCR_ROOT_NODE_UUID_KEY = "jcr.rootnodeuuid";
	
	/**
	A <code>String</code> object that contains a string that specifies the
	default JCR root node UUID.
	*/
	public static final String JCR_ROOT_NODE_UUID = "_6QR_0048AAQUGF0A1T2A_18L";

	/**
	A <code>String</code> object that contains a string that specifies the 
	JCR root workspace name.
	*/
	public static final String JCR_ROOT_WORKSPACE_KEY = "jcr.rootworkspacename";

	/**
	A <code>String</code> object that contains a string that specifies the 
	default JCR root workspace name.
	*/
	public static final String JCR_ROOT_WORKSPACE_NAME = "ROOTWORKSPACE";

	/**
	A <code>String</code> object that contains a string that specifies the 
	"use lazy init binary value" property.
	*/
	public static final String JCR_USE_LAZY_INIT_BINARY_VALUE = "jcr.useLazyInitBinaryValue";

	/**
	A <code>String</code> object that contains a string that specifies the 
	"use binary value file" property.
	*/
	public static final String JCR_USE_BINARY_VALUE_FILE = "jcr.useBinaryValueFile";

	/**
	A <code>String</code> object that contains a string that specifies the 
	"binary value file directory" property.
	*/
	public static final String JCR_BINARY_VALUE_FILE_DIR = "jcr.binaryValueFileDir";

	/**
	A <code>String</code> object that contains a string that specifies the 
	"ignore constraint checking for internal JCR operations" property.
	*/
	public static final String JCR_BYPASS_CONSTRAINT_CHECKING = "jcr.bypassConstraintChecking";

	/**
	A <code>String</code> object that contains a string that specifies the
	key to retrieve the JCR database user ID.
	*/
	public static final String JCR_DATABASE_USERID       = "jcr.database.userid";

	/**
	A <code>String</code> object that contains a string that specifies the
	key to retrieve the JCR database password.
	*/
	public static final String JCR_DATABASE_PASSWORD     = "jcr.database.password";

	/**
	A <code>String</code> object that contains a string that specifies the
	key to retrieve the JCR database name.
	*/
	public static final String JCR_DATABASE_NAME         = "jcr.database.name";

	/**
	A <code>String</code> object that contains a string that specifies the
	key to retrieve the JCR database schema.
	*/
	public static final String JCR_DATABASE_SCHEMA       = "jcr.database.schema";

	/**
	A <code>String</code> object that contains a string that specifies the
	key to retrieve the JCR database driver.
	*/
	public static final String JCR_DATABASE_DRIVER       = "jcr.database.driver";

	/**
	A <code>String</code> object that contains a string that specifies the
	key to retrieve the JCR database driver type.
	*/
	public static final String JCR_DATABASE_DRIVERTYPE   = "jcr.database.drivertype";

	/**
	A <code>String</code> object that contains a string that specifies the
	key to retrieve the JCR database port number.
	*/
	public static final String JCR_DATABASE_PORT         = "jcr.database.port";

	/**
	A <code>String</code> object that contains a string that specifies the
	key to retrieve the JCR database host name.
	*/
	public static final String JCR_DATABASE_HOSTNAME     = "jcr.database.hostname";

	/**
	A <code>String</code> object that contains a string that specifies the
	key to retrieve the JCR database data source.
	*/
	public static final String JCR_DATABASE_DATASOURCE   = "jcr.database.datasource";

	/**
	A <code>String</code> object that contains a string that specifies the
	key to retrieve the JCR database type.
	*/
	public static final String JCR_DATABASE_TYPE         = "jcr.database.type";        
	//different database platforms 

	/**
	A <code>String</code> object that contains a string that specifies the
	DB2<sup>&#xAE;</sup> Universal Database<sup>&#x2122;</sup>
	database type.
	*/
	public static final String JCR_DATABASETYPE_DB2 = "DB2";
	 
	/**
	A <code>String</code> object that contains a string that specifies the
	Oracle database type.
	*/
	public static final String JCR_DATABASETYPE_ORACLE = "ORACLE";
	 
	/**
	A <code>String</code> object that contains a string that specifies the
	Cloudscape<sup>&#x2122;</sup> database type.
	*/
	public static final String JCR_DATABASETYPE_CLOUDSCAPE = "CLOUDSCAPE";

	/**
	A <code>String</code> object that contains a string that specifies the
	Informix<sup>&#x2122;</sup> database type.
	*/
	public static final String JCR_DATABASETYPE_INFORMIX = "INFORMIX";
	
	/**
	A <code>String</code> object that contains a string that specifies the
	DB2<sup>&#xAE;</sup> Universal Database<sup>&#x2122;</sup>
	for z/OS<sup>&#x2122;</sup> database type.
	*/
	public static final String JCR_DATABASETYPE_DB2_ZOS = "DB2_ZOS";
	
	/**
	A <code>String</code> object that contains a string that specifies the
	DB2<sup>&#xAE;</sup> Universal Database<sup>&#x2122;</sup>
	for iSeries<sup>&#x2122;</sup> database type.
	*/
	public static final String JCR_DATABASETYPE_DB2_ISERIES = "DB2_ISERIES";

	/**
	A <code>String</code> object that contains a string that specifies the
	Microsoft<sup>&#xAE;</sup> SQL Server database type.  Use &quot;<code>SQLSERVER</code>&quot;
	if the database is any version of Microsoft<sup>&#xAE;</sup> SQL Server database.
	*/
	public static final String JCR_DATABASETYPE_SQLSERVER = "SQLSERVER";

	/**
	A <code>String</code> object that contains a string that specifies the 
	JCR versioning workspace.
	*/
	public static final String VERSIONING_WORKSPACE = "jcr:versioning";

	/**
	A <code>String</code> object that contains a string that specifies the 
	JCR versionable node type.
	*/
	public static final String VERSIONABLE_NODETYPE = "nt:internalVerNT";

	/**
	A <code>String</code> object that contains a string that specifies the 
	JCR workflow workspace.
	*/
	public static final String WORKFLOW_WORKSPACE = "jcr:workflowInternal";
}
