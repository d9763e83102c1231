/*
 * Holds the connection settings for an SQL resource domain: JDBC URL, user and password, driver
 * and data source class names, vendor, a numeric domain type, a data source name, and two flags.
 * An instance is filled either from an RDBConnection or from the child elements of a DOM element,
 * and generateContentsToDOM writes it back under a DomainSettings element that initializeFromDOM
 * can read again. The password is stored in the DOM only in the form produced by
 * PasswordUtil.encode and is decoded on load. The inner JDBCURL class classifies a JDBC URL by its
 * prefix and splits it into a map of vendor-specific data source properties, which getVendorParts
 * exposes.
 */
package com.ibm.wcm.resource.wizards.model.sql;

import com.ibm.etools.rdbschema.RDBConnection;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.wcm.resource.wizards.WizardEnvironment;
import com.ibm.wcm.resource.wizards.model.IDomainSettings;
import com.ibm.wcp.runtime.util.PasswordUtil;

import java.net.MalformedURLException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

import org.eclipse.core.runtime.IStatus;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * Both constructors start every field from the same defaults: the strings are empty,
 * literalDomainType and dataSourceName are null, and both flags are true.
 */
public class SQLDomainSettings implements IDomainSettings {
  private static final String copyright =
    "Licensed Materials - Property of IBM\n\n5724-B88\n\n" +
    "\u00A9 Copyright IBM Corp.  2001, 2002";

  /**
   * These tag names are shared by initializeFromDOM and generateContentsToDOM, so renaming one
   * changes the stored format, and documents written earlier would no longer load that field.
   */
  public final static String URL_NODE = "Url";
  public final static String USER_ID_NODE = "UserId";
  public final static String PASSWORD_NODE = "Password";
  public final static String CONNECTION_POOLING_ENABLED_NODE = "ConnectionPooling";
  public final static String CREATE_DATASOURCE_NODE = "CreateDataSource";
  public final static String DRIVER_CLASS_NODE = "DriverClass";
  public final static String DATA_SOURCE_NODE = "DataSource";
  public final static String DATA_SOURCE_CLASS_NODE = "DataSourceClass";
  public final static String VENDOR_NODE = "Vendor";
  public final static String LITERAL_DOMAIN_TYPE_NODE = "LiteralDomainType";
  public final static String DRIVER_NAME = "DriverName";

  public final static String PROTOCOL_ID = "SQL";
  public final static String AUTHOR_PROTOCOL_ID = "com.ibm.wcp.resources.protocol.author.SQL";

  /**
   * Maps a JDBC driver class name to the data source class used for it, and is read by the
   * RDBConnection constructor. It is static but filled by the instance initializer below, so it
   * stays empty until the first instance is built. Later instances put the same keys and values
   * again, which leaves its contents unchanged. Instance initializers run before constructor
   * bodies, so the lookup in the constructor already sees the entries.
   */
  public final static Map driverDataSourceClassMap = new HashMap();

  // filled in again by every new instance
  {
    String ibmDb2DataSourceClassPrefix = "COM.ibm.db2.jdbc.";

    // The DB2 app and net drivers both map to this same pool data source class.
    String ibmDb2DataSourceClass = ibmDb2DataSourceClassPrefix + "DB2ConnectionPoolDataSource";

    driverDataSourceClassMap.put("COM.ibm.db2.jdbc.app.DB2Driver", ibmDb2DataSourceClass);
    driverDataSourceClassMap.put("COM.ibm.db2.jdbc.net.DB2Driver", ibmDb2DataSourceClass);

    driverDataSourceClassMap.put("com.ibm.as400.access.AS400JDBCDriver", "com.ibm.as400.access.AS400JDBCConnectionPoolDataSource");

    driverDataSourceClassMap.put("oracle.jdbc.driver.OracleDriver", "oracle.jdbc.pool.OracleConnectionPoolDataSource");

    driverDataSourceClassMap.put("com.sybase.jdbc2.jdbc.SybDriver", "com.sybase.jdbc2.jdbc.SybConnectionPoolDataSource");

    driverDataSourceClassMap.put("com.informix.jdbc.IfxDriver", "com.informix.jdbcx.IfxConnectionPoolDataSource");

    driverDataSourceClassMap.put("com.merant.sequelink.jdbc.SequeLinkDriver", "com.merant.sequelink.jdbcx.datasource.SequeLinkDataSource");
  }

  /**
   * The fully qualified runtime class name is returned, so every instance of the same class
   * reports the same key.
   */
  public String getDefaultKey() {
    return(getClass().getName());
  }

  public SQLDomainSettings() {
    literalDomainType = null;
    connectionPoolingEnabled = true;
    url = "";
    userId = "";
    password = "";
    driverClassName = "";
    dataSourceClassName = "";
    dataSourceName = null;
    vendorId = "";
    createDataSourceEnabled = true;
  }

  /**
   * The defaults are set first so that the fields the connection does not supply, such as vendorId
   * and literalDomainType, still have values if the database loop below finds nothing.
   */
  public SQLDomainSettings(RDBConnection connection) {
    literalDomainType = null;
    connectionPoolingEnabled = true;
    url = "";
    userId = "";
    password = "";
    driverClassName = "";
    dataSourceClassName = "";
    dataSourceName = null;
    vendorId = "";
    createDataSourceEnabled = true;

    url = connection.getUrl();
    userId = connection.getUserid();
    password = connection.getPassword();
    driverClassName = connection.getDriver();

    // Known drivers give a class, for example "oracle.jdbc.driver.OracleDriver" gives
    // "oracle.jdbc.pool.OracleConnectionPoolDataSource". An unknown driver makes get return null,
    // which is then replaced by an empty string.
    dataSourceClassName = (String)driverDataSourceClassMap.get(driverClassName);
    if (dataSourceClassName == null) {
      dataSourceClassName = "";
    }

    // we have the ability to create a default datasource name
    dataSourceName = null;

    // Only the first database of the connection is read, because the loop breaks after one pass.
    // With no databases, vendorId stays empty and literalDomainType stays null.
    for (Iterator i = connection.getDatabase().iterator(); i.hasNext(); ) {
      RDBDatabase database = (RDBDatabase)i.next();

      // The vendor name is assigned directly, so the "Microsoft SQL" rewrite done by setVendorId
      // is not applied here.
      vendorId = database.getDomain().getDomainType().getName();
      literalDomainType = new Integer(database.getDomain().getDomainType().getValue());
      break;
    }
  }

  /**
   * Returns the converted URL in a dataSourceName syntax
   */
  protected String convertUrlToDataSourceName(String url) {
    // Every listed separator character is dropped and the rest is appended after "jdbc/". For
    // example, "jdbc:db2:SAMPLE" becomes "jdbc/jdbcdb2SAMPLE". Dots, spaces and other characters
    // are kept, and a null URL yields just "jdbc/".
    String baseDSName = "jdbc/";
    String dsname = baseDSName;
    if (url != null) {
      String urlPart = url;

      for (int i=0; i<urlPart.length(); i++) {
          char cc = (urlPart.charAt(i));

          if ( cc == ';' || cc == ':'  || cc == '='  ||
              cc == '/'  || cc == '\\' || cc == '&'  ||
              cc == '@'  || cc == '#'  || cc == '['  ||
              cc == ']' ) {
            continue; // we skip the above characters
          }

          dsname += cc;
        }
    }
    return(dsname);
  }

  /**
   * The current URL is parsed again on every call. A MalformedURLException is reported through
   * WizardEnvironment and yields the immutable empty map. Other runtime exceptions thrown by the
   * parsers are not caught here. An unsupported URL type returns the parser's own empty HashMap.
   */
  public Map getVendorParts() {
    String url = getUrl();
    if (url != null) {
      try {
        JDBCURL jdbcURL;
        // JDBCURL is a non-static inner class, so it is created against this instance, and its
        // constructor parses the URL immediately.
        jdbcURL = new JDBCURL(url);
        return jdbcURL.getParts();
      } catch (MalformedURLException ex) {
        WizardEnvironment.handleThrowable(ex);
      }
    }
    return Collections.EMPTY_MAP;
  }

  /**
   * A null value means the domain type is unknown, and generateContentsToDOM then writes no
   * LiteralDomainType element.
   */
  private Integer literalDomainType;
  public Integer getLiteralDomainType() {
    return(literalDomainType);
  }
  public void setLiteralDomainType(Integer newValue) {
    literalDomainType = newValue;
  }

  /**
   * Unlike createDataSourceEnabled, this flag is written to the DOM whatever its value is.
   */
  private boolean connectionPoolingEnabled;
  public boolean isConnectionPoolingEnabled() {
    return(connectionPoolingEnabled);
  }
  public void setConnectionPoolingEnabled(boolean newValue) {
    connectionPoolingEnabled = newValue;
  }

  private String url;
  public String getUrl() {
    return(url);
  }
  public void setUrl(String newValue) {
    url = newValue;
  }
  /**
   * Each backslash is doubled. For example, a\b splits into the tokens "a" and "b" and is rejoined
   * as a\\b. Because StringTokenizer skips empty tokens, a run of backslashes becomes one doubled
   * pair, and leading or trailing backslashes are dropped. A null or empty URL is returned as it
   * is.
   */
  public String getEncodedUrl() {
    if (url!=null && url.length()>0) {
      StringTokenizer tokenizer = new StringTokenizer(url,"\\");
      String encodedUrl = new String();
      int tokenCount = tokenizer.countTokens();
      // The separator is appended after every token except the last, which is added on its own
      // below.
      for (int i=0; i<tokenCount-1; i++) {
        encodedUrl += tokenizer.nextToken()+"\\\\";
      }
      encodedUrl += tokenizer.nextToken();
      return encodedUrl;
    }
    return getUrl();
  }

  private String userId;
  public String getUserId() {
    return(userId);
  }
  public void setUserId(String newValue) {
    userId = newValue;
  }

  private String password;
  public String getPassword() {
    return(password);
  }
  /**
   * This encoded form is what generateContentsToDOM stores in the Password element.
   * setEncryptedPassword applies the matching decode when the element is loaded.
   */
  public String getEncryptedPassword(){
  	return PasswordUtil.encode(getPassword());
  }
  protected void setEncryptedPassword(String encryptedPassword){
  	setPassword(PasswordUtil.decode(encryptedPassword));
  }
  public void setPassword(String newValue) {
    password = newValue;
  }

  private String driverClassName;
  public String getDriverClassName() {
    return(driverClassName);
  }
  public void setDriverClassName(String newValue) {
    driverClassName = newValue;
  }

  private String dataSourceClassName;
  public String getDataSourceClassName() {
    return(dataSourceClassName);
  }
  public void setDataSourceClassName(String newValue) {
    dataSourceClassName = newValue;
  }

  private String dataSourceName;
  public String getDataSourceName() {
    // A null name means no explicit name was set, so it is derived from the current URL on each
    // call and follows later URL changes. Setting null again returns to this default.
    if (dataSourceName == null) // we are using default
      return(convertUrlToDataSourceName(getUrl()));

    return(dataSourceName);
  }
  public void setDataSourceName(String newValue) {
    dataSourceName = newValue;
  }

  /**
   * This separates an explicit name from the derived default, and only an explicit name is written
   * to the DOM.
   */
  public boolean isSetDataSourceName() {
    return dataSourceName != null;
  }

  private String vendorId;
  public String getVendorId() {
    return(vendorId);
  }
  public void setVendorId(String newValue) {
    // The value must not be null. A value starting with "Microsoft SQL" has its first 14
    // characters, "Microsoft SQL ", replaced by "MS SQL ", so "Microsoft SQL Server" becomes "MS
    // SQL Server".
    if (newValue.indexOf("Microsoft SQL") == 0) {
      String smallerString = newValue.substring(14);
      newValue = "MS SQL " + smallerString;
    }
    vendorId = newValue;
  }

  /**
   * This flag is written to the DOM only when it is false, so on load a missing element leaves
   * whatever value the instance already holds, which is true for a newly constructed one.
   */
  public boolean createDataSourceEnabled;
  public boolean isCreateDataSourceEnabled() {
    return createDataSourceEnabled;
  }
  public void setCreateDataSourceEnabled(boolean newValue) {
    createDataSourceEnabled = newValue;
  }

  /**
   * Only direct child elements whose first child is a Text node are read, and only that first text
   * node supplies the value. Elements with no children, such as an empty Url element, are skipped.
   * Unknown tags are ignored, and fields with no matching element keep their current values. The
   * method returns null in every case.
   */
  public IStatus initializeFromDOM(Element parent) {
    NodeList list = parent.getChildNodes();
    int listLength = list.getLength();
    for (int i=0; i<listLength; i++) {
      Node node = list.item(i);
      if (node instanceof Element) {
        Element element = (Element)node;

        String elementName = element.getTagName();

        // Element content is often split into several nodes, but only this first node is used, so
        // text after a comment or nested element is not seen.
        Node subNode = element.getFirstChild();
        if (subNode instanceof Text) {
          Text text = (Text)subNode;
          String textValue = text.getNodeValue();

          if (elementName.equals(DATA_SOURCE_NODE)) {
            setDataSourceName(textValue);
          } else if (elementName.equals(LITERAL_DOMAIN_TYPE_NODE)) {
            try {
              // A non-numeric value is reported through WizardEnvironment and leaves the previous
              // domain type in place.
              setLiteralDomainType(new Integer(textValue));
            } catch (NumberFormatException ex) {
              WizardEnvironment.handleThrowable(ex);
            }
          } else if (elementName.equals(CONNECTION_POOLING_ENABLED_NODE)) {
            // Any text other than a case-insensitive "false" enables the flag, so "FALSE" disables
            // it while "no" or "0" enables it.
            setConnectionPoolingEnabled(textValue == null || !textValue.equalsIgnoreCase(Boolean.FALSE.toString()));
          } else if (elementName.equals(DRIVER_CLASS_NODE)) {
            setDriverClassName(textValue);
          } else if (elementName.equals(DATA_SOURCE_CLASS_NODE)) {
            setDataSourceClassName(textValue);
          } else if (elementName.equals(URL_NODE)) {
            setUrl(textValue);
          } else if (elementName.equals(USER_ID_NODE)) {
            setUserId(textValue);
          } else if (elementName.equals(PASSWORD_NODE)) {
            // The stored text is the PasswordUtil-encoded form, so it is decoded before being kept
            // as the plain password.
            setEncryptedPassword(textValue);
          } else if (elementName.equals(VENDOR_NODE)) {
            setVendorId(textValue);
          } else if (elementName.equals(CREATE_DATASOURCE_NODE)) {
            setCreateDataSourceEnabled(textValue == null || !textValue.equalsIgnoreCase(Boolean.FALSE.toString()));
          }
        }
      }
    }

    return(null);
  }

  /**
   * The parent may be a Document or any node inside one. A DomainSettings element is appended to
   * it, and the elements that follow are added in a fixed order. Null fields are skipped, while
   * empty strings produce an element with an empty text node, which initializeFromDOM skips if the
   * element ends up with no text child.
   */
  public Node generateContentsToDOM(Node parent, String id) {
      org.w3c.dom.Document document = null;

      // A Document has no owner document, so it must serve as the factory itself rather than
      // through getOwnerDocument.
      if (parent instanceof org.w3c.dom.Document) {
        document = (org.w3c.dom.Document)parent;
      } else {
        document = parent.getOwnerDocument();
      }

      Element domainSettings = document.createElement("DomainSettings");
      parent.appendChild(domainSettings);

      domainSettings.setAttribute("id", id);
      // The runtime class name is recorded, so a subclass instance records the subclass name.
      domainSettings.setAttribute("class", this.getClass().getName());

      Element domainSettingElement = null;
      Text attributeElement = null;

      Element entry = null;

      domainSettingElement = document.createElement(CONNECTION_POOLING_ENABLED_NODE);
        domainSettingElement.appendChild(document.createTextNode(new Boolean(isConnectionPoolingEnabled()).toString()));
      domainSettings.appendChild(domainSettingElement);

      // DataSource
      if (isSetDataSourceName()) {
        // Only an explicitly set name is stored, and a derived default is recomputed from the URL
        // after loading.
        entry = document.createElement(DATA_SOURCE_NODE);
          attributeElement = document.createTextNode(getDataSourceName());
          entry.appendChild(attributeElement);
        domainSettings.appendChild(entry);
      }

      // DomainType
      if (getLiteralDomainType() != null) {
        entry = document.createElement(LITERAL_DOMAIN_TYPE_NODE);
          attributeElement = document.createTextNode(getLiteralDomainType().toString());
          entry.appendChild(attributeElement);
        domainSettings.appendChild(entry);
      }

      // Driver Class
      if (getDriverClassName() != null) {
        entry = document.createElement(DRIVER_CLASS_NODE);
          attributeElement = document.createTextNode(getDriverClassName());
          entry.appendChild(attributeElement);
        domainSettings.appendChild(entry);
      }
      //data source class
      if (getDataSourceClassName() != null) {
        entry = document.createElement(DATA_SOURCE_CLASS_NODE);
          attributeElement = document.createTextNode(getDataSourceClassName());
          entry.appendChild(attributeElement);
        domainSettings.appendChild(entry);
      }

      // URL
      if (getUrl() != null) {
        entry = document.createElement(URL_NODE);
          attributeElement = document.createTextNode(getUrl());
          entry.appendChild(attributeElement);
        domainSettings.appendChild(entry);
      }

      // userId
      if (getUserId() != null) {
        entry = document.createElement(USER_ID_NODE);
          attributeElement = document.createTextNode(getUserId());
          entry.appendChild(attributeElement);
        domainSettings.appendChild(entry);
      }

      // password
     if (getPassword() != null) {
        entry = document.createElement(PASSWORD_NODE);
          // The null check is made on the plain password, but the encoded form is written.
          attributeElement = document.createTextNode(getEncryptedPassword());
          entry.appendChild(attributeElement);
        domainSettings.appendChild(entry);
      }

      // vendor id
      if (getVendorId() != null) {
        entry = document.createElement(VENDOR_NODE);
          attributeElement = document.createTextNode(getVendorId());
          entry.appendChild(attributeElement);
        domainSettings.appendChild(entry);
      }

      // CreateDataSource
      if (!isCreateDataSourceEnabled()) {
        // Only the non-default value is stored, which matches initializeFromDOM treating a missing
        // element as leaving the flag as it was.
        entry = document.createElement(CREATE_DATASOURCE_NODE);
          attributeElement = document.createTextNode(Boolean.FALSE.toString());
          entry.appendChild(attributeElement);
        domainSettings.appendChild(entry);
      }

      return(domainSettings);
    }

  /**
   * Splits a JDBC URL into the vendor specific data source properties.
   */
  public class JDBCURL {
    /**
     * myType is fixed by the constructor, and myParts is cleared and filled by the parser chosen
     * for that type. getParts returns this same live map rather than a copy.
     */
    private String myURL = null;
    private int myType = UNSUPPORTED;
    private final HashMap myParts = new HashMap();

    /**
     * Each type selects one parser method in parse, and UNSUPPORTED selects none.
     */
    public final static int UNSUPPORTED = -1;
    public final static int DB2_LOCAL = 0;
    public final static int DB2_REMOTE = 1;
    public final static int DB2_AS400 = 2;
    public final static int ORACLE = 3;
    public final static int SYBASE = 4;
    public final static int INFORMIX = 5;
    public final static int SQLSERVER_MERANT = 6;
    public final static int SQLSERVER_MS = 7;
    public final static int CLOUDSCAPE = 8;

    /**
     * getType compares these against the lowercased URL, so the prefix signatures it uses must be
     * lowercase. "Tds" is only compared with equalsIgnoreCase in parseSybase, so its case does not
     * matter.
     */
    private final static String JDBC_SIGNATURE = "jdbc";
    private final static String CLOUDSCAPE_SIGNATURE = "db2j";
    private final static String DB2_SIGNATURE = "db2";
    private final static String SYBASE_SIGNATURE1 = "sybase";
    private final static String SYBASE_SIGNATURE2 = "Tds";
    private final static String ORACLE_SIGNATURE = "oracle";
    private final static String DB2AS400_SIGNATURE = "as400";
    private final static String INFORMIX_SIGNATURE = "informix-sqli";
    private final static String SQLSERVER_MERANT_SIGNATURE = "sequelink";
    private final static String SQLSERVER_MS_SIGNATURE1 = "microsoft";
    private final static String SQLSERVER_MS_SIGNATURE2 = "sqlserver";

    /**
     * These are the keys placed in the parts map, and each parser fills only some of them.
     */
    private final static String PROPERTY_DATABASENAME = "databaseName";
    private final static String PROPERTY_SERVERNAME = "serverName";
    private final static String PROPERTY_PORTNUMBER = "portNumber";
    private final static String PROPERTY_URL = "URL";
    private final static String PROPERTY_DISABLE2PHASE = "disable2Phase";
    private final static String PROPERTY_IFXIFXHOST = "ifxIFXHOST";
    private final static String PROPERTY_INFORMIXLOCKMODEWAIT = "informixLockModeWait";

    private final static String DOUBLE_FORWARD_SLASH = "//";
    private final static String FORWARD_SLASH = "/";
    private final static String COLON = ":";

    /**
     * Constructor for a JDBCURL instance.
     * @param _url java.lang.String
     * @exception java.net.MalformedURLException
     */
    public JDBCURL(String _url) throws MalformedURLException {
      // The type must be set before parse runs, because parse switches on myType.
      super();
      myURL = _url;
      myType = getType(myURL);
      parse();
    }

    public Map getParts() {
      return myParts;
    }

    /**
     * Returns the type of the URL.
     * @return int - the type of the URL
     * @param _url String
     */
    int getType(String _url) {
      // The URL must not be null; getVendorParts checks for this before constructing. Lowercasing
      // makes the prefix tests case-insensitive.
      String url = _url.toLowerCase();

      if (url.startsWith(JDBC_SIGNATURE + COLON + CLOUDSCAPE_SIGNATURE)) {
        return CLOUDSCAPE;
      }
      else if (url.startsWith(JDBC_SIGNATURE + COLON + DB2_SIGNATURE + COLON + DOUBLE_FORWARD_SLASH)) {
        return DB2_REMOTE;
      }
      else if (url.startsWith(JDBC_SIGNATURE + COLON + DB2_SIGNATURE)) {
        return DB2_LOCAL;
      }
      else if (url.startsWith(JDBC_SIGNATURE + COLON + ORACLE_SIGNATURE)) {
        return ORACLE;
      }
      else if (url.startsWith(JDBC_SIGNATURE + COLON + SYBASE_SIGNATURE1)) {
        return SYBASE;
      }
      else if (url.startsWith(JDBC_SIGNATURE + COLON + DB2AS400_SIGNATURE)) {
        return DB2_AS400;
      }
      else if (url.startsWith(JDBC_SIGNATURE + COLON + INFORMIX_SIGNATURE)) {
        return INFORMIX;
      }
      else if (url.startsWith(JDBC_SIGNATURE + COLON + SQLSERVER_MERANT_SIGNATURE)) {
        return SQLSERVER_MERANT ;
      }
      else if (url.startsWith(JDBC_SIGNATURE + COLON + SQLSERVER_MS_SIGNATURE1 + COLON + SQLSERVER_MS_SIGNATURE2)) {
        return SQLSERVER_MS;
      }
      return UNSUPPORTED;
    }

    /**
     * Parses the URL according to the type.
     * @exception java.net.MalformedURLException
     */
    void parse() throws MalformedURLException {
      // There is no case for UNSUPPORTED, so the parts map stays empty for such URLs.
      switch (myType) {
        case CLOUDSCAPE :
          parseCloudscape();
          break;
        case DB2_LOCAL :
          parseDb2Local();
          break;
        case DB2_REMOTE :
          parseDb2Remote();
          break;
        case DB2_AS400 :
          parseDb2AS400();
          break;
        case ORACLE :
          parseOracle();
          break;
        case SYBASE :
          parseSybase();
          break;
        case INFORMIX :
          parseInformix();
          break;
        case SQLSERVER_MERANT :
          parseSQLServerMerant();
          break;
        case SQLSERVER_MS :
          parseSQLServerMS();
          break;
      }
    }

    private void parseDb2AS400() throws MalformedURLException {
      StringTokenizer st = new StringTokenizer(myURL, COLON);

      // Go to JDBC part
      if (!st.hasMoreTokens()) {
        throw new MalformedURLException();
      }
      if (!st.nextToken().equalsIgnoreCase(JDBC_SIGNATURE)) {
        throw new MalformedURLException();
      }

      // Signature part
      if (!st.hasMoreTokens()) {
        throw new MalformedURLException();
      }
      if (!st.nextToken().equalsIgnoreCase(DB2AS400_SIGNATURE)) {
        throw new MalformedURLException();
      }

      // Get server name
      if (!st.hasMoreTokens()) {
        throw new MalformedURLException();
      }
      String serverName = st.nextToken();
      if (serverName.indexOf(DOUBLE_FORWARD_SLASH) != 0) {
        throw new MalformedURLException();
      }
      // This strips the "//" whose position was just checked.
      serverName = serverName.substring(DOUBLE_FORWARD_SLASH.length());

      // Add the properties to hashtable
      myParts.clear();
      myParts.put(PROPERTY_SERVERNAME, serverName);
    }

    /**
     * For example, "jdbc:db2:SAMPLE" gives databaseName "SAMPLE". Only the third colon-separated
     * token is used.
     */
    private void parseDb2Local() throws MalformedURLException {
      StringTokenizer st = new StringTokenizer(myURL, COLON);

      // Go to JDBC part
      if (!st.hasMoreTokens()) {
        throw new MalformedURLException();
      }
      if (!st.nextToken().equalsIgnoreCase(JDBC_SIGNATURE)) {
        throw new MalformedURLException();
      }

      // Signature part
      if (!st.hasMoreTokens()) {
        throw new MalformedURLException();
      }
      if (!st.nextToken().equalsIgnoreCase(DB2_SIGNATURE)) {
        throw new MalformedURLException();
      }

      // Get database name
      if (!st.hasMoreTokens()) {
        throw new MalformedURLException();
      }
      String databaseName = st.nextToken();

      // Add the properties to hashtable
      myParts.clear();
      myParts.put(PROPERTY_DATABASENAME, databaseName);
    }

    /**
     * For example, "jdbc:db2j:myDB" gives databaseName "myDB". As with local DB2, only the third
     * colon-separated token is used.
     */
    private void parseCloudscape() throws MalformedURLException {
      StringTokenizer st = new StringTokenizer(myURL, COLON);

      // Go to JDBC part
      if (!st.hasMoreTokens()) {
        throw new MalformedURLException();
      }
      if (!st.nextToken().equalsIgnoreCase(JDBC_SIGNATURE)) {
        throw new MalformedURLException();
      }

      // Signature part
      if (!st.hasMoreTokens()) {
        throw new MalformedURLException();
      }
      if (!st.nextToken().equalsIgnoreCase(CLOUDSCAPE_SIGNATURE)) {
        throw new MalformedURLException();
      }

      // Get database name
      if (!st.hasMoreTokens()) {
        throw new MalformedURLException();
      }
      String databaseName = st.nextToken();

      // Add the properties to hashtable
      myParts.clear();
      myParts.put(PROPERTY_DATABASENAME, databaseName);
    }

    /**
     * The third colon-separated token must start with "//". A port, if present, splits that token
     * because it follows a further colon.
     */
    private void parseDb2Remote() throws MalformedURLException {
      StringTokenizer st = new StringTokenizer(myURL, COLON);

      // Go to JDBC part
      if (!st.hasMoreTokens()) {
        throw new MalformedURLException();
      }
      if (!st.nextToken().equalsIgnoreCase(JDBC_SIGNATURE)) {
        throw new MalformedURLException();
      }

      // Signature part
      if (!st.hasMoreTokens()) {
        throw new MalformedURLException();
      }
      if (!st.nextToken().equalsIgnoreCase(DB2_SIGNATURE)) {
        throw new MalformedURLException();
      }

      // Get server name
      String token = st.nextToken();
      // Unlike the AS400 parser, hasMoreTokens is not checked before this token is read.
      if (token.indexOf(DOUBLE_FORWARD_SLASH) != 0) {
        throw new MalformedURLException();
      }
      token = token.substring(DOUBLE_FORWARD_SLASH.length());

      // Test for the existence of the port number
      // two possible formats:
      //   1. serverName/databaseName
      //   2. serverName:portNumber/databaseName
      int index = token.indexOf(FORWARD_SLASH);

      String serverName, portNumber, databaseName;
      serverName = portNumber = databaseName = null;

      // First, handle serverName
      myParts.clear();

      // Now, look for portNumber/databaseName
      if (index < 0) {
        serverName = token;
        String token2 = st.nextToken();

        index = token2.indexOf(FORWARD_SLASH);

        // skip the slash
        portNumber = token2.substring(0, index);
        databaseName = token2.substring(index + 1);
      } else {
        serverName = token.substring(0, index);
        databaseName = token.substring(index + 1);
      }

      // Add the properties to hashtable
      if (serverName != null) {
        myParts.put(PROPERTY_SERVERNAME, serverName);
      }
      if (portNumber != null) {
        myParts.put(PROPERTY_PORTNUMBER, portNumber);
      }
      if (databaseName != null) {
        myParts.put(PROPERTY_DATABASENAME, databaseName);
      }
    }

    /**
     * Oracle URLs are not split; the whole URL is stored under the "URL" key.
     */
    private void parseOracle() {
      myParts.clear();
      myParts.put(PROPERTY_URL, myURL);
    }


    int proceedToJDBCPrefix() throws MalformedURLException {
      int index = myURL.indexOf(JDBC_SIGNATURE);
      if (index < 0) {
        throw new MalformedURLException();
      }
      return JDBC_SIGNATURE.length();
    }

    /**
     * The first two tokens must be "jdbc" and "sequelink". The third token's first two characters
     * are dropped as the "//" without being checked.
     */
    private void parseSQLServerMerant() throws MalformedURLException {
      myParts.clear();
      StringTokenizer st = new StringTokenizer(myURL, COLON);

      // Go to JDBC part
      if (!st.hasMoreTokens()) {
        throw new MalformedURLException();
      }
      if (!st.nextToken().equalsIgnoreCase(JDBC_SIGNATURE)) {
        throw new MalformedURLException();
      }

      // Signature part
      if (!st.hasMoreTokens()) {
        throw new MalformedURLException();
      }
      if (!st.nextToken().equalsIgnoreCase(SQLSERVER_MERANT_SIGNATURE)) {
        throw new MalformedURLException();
      }

      // Get server name, skipping the leading "//"
      String token = st.nextToken().substring(2);

      // Determine if port number is included
      // two possible formats:
      //   1. serverName;databaseName=...
      //   2. serverName:portNumber;databaseName=...
      int index = token.indexOf(";");

      String serverName, databaseName, portNumber;
      serverName = databaseName = portNumber = null;

      // First, look for databaseName or portNumber
      if (index < 0) {
        serverName = token;
        String token2 = st.nextToken();
        index = token2.indexOf(";");
        portNumber = token2.substring(0, index);
        // The 14 characters of ";databaseName=" are skipped by length, not compared, so for
        // "4000;databaseName=db" the name starts at index 18 and is "db". Any further properties
        // after it stay part of databaseName.
        databaseName = token2.substring (index + ";databaseName=".length());
      } else {
        serverName = token.substring(0, index);
        databaseName = token.substring(index + ";databaseName=".length());
      }

      // Add the properties to hashtable
      if (serverName != null) {
        myParts.put(PROPERTY_SERVERNAME, serverName);
      }
      if (portNumber != null) {
        myParts.put(PROPERTY_PORTNUMBER, portNumber);
      }
      if (databaseName != null) {
        myParts.put(PROPERTY_DATABASENAME, databaseName);
      }
      // Every Merant URL that parses successfully also gets disable2Phase set to "true".
      myParts.put(PROPERTY_DISABLE2PHASE, "true");
    }

    private void parseSQLServerMS() throws MalformedURLException {
      myParts.clear();
      StringTokenizer st = new StringTokenizer(myURL, COLON);

      // Go to JDBC part
      if (!st.hasMoreTokens()) {
        throw new MalformedURLException();
      }
      if (!st.nextToken().equalsIgnoreCase(JDBC_SIGNATURE)) {
        throw new MalformedURLException();
      }

      // Signature part
      if (!st.hasMoreTokens()) {
        throw new MalformedURLException();
      }
      if (!st.nextToken().equalsIgnoreCase(SQLSERVER_MS_SIGNATURE1)) {
        throw new MalformedURLException();
      }

      //Part 2 must also be present
      if (!st.nextToken().equalsIgnoreCase(SQLSERVER_MS_SIGNATURE2)) {
        throw new MalformedURLException();
      }

      // Get server name, skipping the leading "//"
      String token = st.nextToken().substring(2);

      // Determine if port number is included
      // two possible formats:
      //   1. serverName;DatabaseName=...
      //   2. serverName:portNumber;DatabaseName=...
      int index = token.indexOf(";");

      String serverName, databaseName, portNumber;
      serverName = databaseName = portNumber = null;

      // First, look for DatabaseName or portNumber
      if (index < 0) {
        // Without a semicolon in the host token, a port follows in the next colon-separated token,
        // exactly as in the Merant parser.
        serverName = token;
        String token2 = st.nextToken();
        index = token2.indexOf(";");
        portNumber = token2.substring(0, index);
        databaseName = token2.substring(index + ";DatabaseName=".length());
      } else {
        serverName = token.substring(0, index);
        databaseName = token.substring(index + ";DatabaseName=".length());
      }

      // Add the properties to hashtable
      if (serverName != null) {
        myParts.put(PROPERTY_SERVERNAME, serverName);
      }
      if (portNumber != null) {
        myParts.put(PROPERTY_PORTNUMBER, portNumber);
      }
      if (databaseName != null) {
        myParts.put(PROPERTY_DATABASENAME, databaseName);
      }
    }

    /**
     * A further colon-separated token carrying INFORMIXSERVER follows the host, port and database
     * part.
     */
    private void parseInformix() throws MalformedURLException {
      myParts.clear();
      StringTokenizer st = new StringTokenizer(myURL, COLON);

      // Go to JDBC part
      if (!st.hasMoreTokens()) {
        throw new MalformedURLException();
      }
      if (!st.nextToken().equalsIgnoreCase(JDBC_SIGNATURE)) {
        throw new MalformedURLException();
      }

      // Signature part
      if (!st.hasMoreTokens()) {
        throw new MalformedURLException();
      }
      if (!st.nextToken().equalsIgnoreCase(INFORMIX_SIGNATURE)) {
        throw new MalformedURLException();
      }

      // Get server name, skipping the leading "//"
      String token = st.nextToken().substring(2);

      // Test for the existence of the port number
      // two possible formats:
      //   1. serverName/databaseName:INFORMIXSERVER=<server>
      //   2. serverName:portNumber/databaseName:INFORMIXSERVER=<server>
      int index = token.indexOf(FORWARD_SLASH);

      String serverName, portNumber, databaseName;
      serverName = portNumber = databaseName = null;

      // First, handle serverName
      // Now, look for portNumber/databaseName
      if (index < 0) {
        serverName = token;
        String token2 = st.nextToken();

        index = token2.indexOf(FORWARD_SLASH);

        // skip the slash
        portNumber = token2.substring(0, index);
        databaseName = token2.substring(index + 1);
      } else {
        serverName = token.substring(0, index);
        databaseName = token.substring(index + 1);
      }

      // The token after the database part is read whichever format matched.
      String token3 = st.nextToken();
      String informixServerName = null;
      // The first 15 characters, the length of "INFORMIXSERVER=", are skipped without comparing
      // them, and one trailing semicolon is removed, so "INFORMIXSERVER=srv;" gives "srv". A
      // shorter token leaves the name null.
      if (token3.length() >= "INFORMIXSERVER=".length()) {
        informixServerName = token3.substring("INFORMIXSERVER=".length());
        if (informixServerName.endsWith(";")) {
          informixServerName = informixServerName.substring(0, informixServerName.length() - 1);
        }
      }
      // the host goes into ifxIFXHOST, the Informix server name into serverName
      if (informixServerName != null) {
        myParts.put(PROPERTY_IFXIFXHOST, serverName);
      }

      // Add the properties to hashtable
      if (serverName != null) {
        // When no Informix server name was found, serverName is still put, with a null value,
        // which HashMap accepts.
        myParts.put(PROPERTY_SERVERNAME, informixServerName);
      }
      if (portNumber != null) {
        myParts.put(PROPERTY_PORTNUMBER, portNumber);
      }
      if (databaseName != null) {
        myParts.put(PROPERTY_DATABASENAME, databaseName);
      }
      // An Integer is stored here, unlike the String values of the other keys, and it is added on
      // every successful Informix parse.
      myParts.put(PROPERTY_INFORMIXLOCKMODEWAIT, new Integer(0));
    }

    /**
     * This requires the three leading tokens "jdbc", "sybase" and "Tds". Unlike DB2 remote, the
     * host token has no leading "//".
     */
    private void parseSybase() throws MalformedURLException {
      StringTokenizer st = new StringTokenizer(myURL, COLON);

      // Go to JDBC part
      if (!st.hasMoreTokens()) {
        throw new MalformedURLException();
      }
      if (!st.nextToken().equalsIgnoreCase(JDBC_SIGNATURE)) {
        throw new MalformedURLException();
      }

      // Signature part
      if (!st.hasMoreTokens()) {
        throw new MalformedURLException();
      }
      if (!st.nextToken().equalsIgnoreCase(SYBASE_SIGNATURE1)) {
        throw new MalformedURLException();
      }

      //Part 2 must also be present
      if (!st.nextToken().equalsIgnoreCase(SYBASE_SIGNATURE2)) {
        throw new MalformedURLException();
      }

      // Get server name
      String token = st.nextToken();

      // Test for the existence of the port number
      // two possible formats:
      //   1. serverName/databaseName
      //   2. serverName:portNumber/databaseName
      int index = token.indexOf(FORWARD_SLASH);

      String serverName, portNumber, databaseName;
      serverName = portNumber = databaseName = null;

      // First, handle serverName
      myParts.clear();

      // Now, look for portNumber/databaseName
      if (index < 0) {
        // For "jdbc:sybase:Tds:host:4000/db", the token "host" has no slash, so serverName is
        // "host", and the next token "4000/db" gives portNumber "4000" and databaseName "db".
        // "jdbc:sybase:Tds:host/db" takes the other branch and yields no port.
        serverName = token;
        String token2 = st.nextToken();

        index = token2.indexOf(FORWARD_SLASH);

        // skip the slash
        portNumber = token2.substring(0, index);
        databaseName = token2.substring(index + 1);
      } else {
        serverName = token.substring(0, index);
        databaseName = token.substring (index + 1);
      }

      // Add the properties to hashtable
      if (serverName != null) {
        myParts.put(PROPERTY_SERVERNAME, serverName);
      }
      if (portNumber != null) {
        myParts.put(PROPERTY_PORTNUMBER, portNumber);
      }
      if (databaseName != null) {
        myParts.put(PROPERTY_DATABASENAME, databaseName);
      }
    }
  }
}
