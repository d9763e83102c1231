package com.ibm.wps.releasebuilder;

import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.DataStoreMessages;
import com.ibm.wps.datastore.VirtualPortalDescriptor;
import com.ibm.wps.datastore.util.ResourceTypeUtil;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.datastore.DataStore;
import com.ibm.wps.services.datastore.DataStoreService;
import com.ibm.wps.util.DataBackendException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;

/**
 * The <code>IDFactory</code> class manages the {@see com.ibm.wps.releasebuilder.IDGeneratorMock} objects per resource type,
 * both unscoped and scoped by virtual portal.
 */
public class IDFactory {

  //
  // Fields
  //
  private static final String COPYRIGHT = "Licensed Materials - Property of Acme Widgets, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Acme Widgets 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Widgets.";
  
  /**
   * The mapping between resource types and scoping resource types.
   */
  private static HashMap RESOURCE_TYPE_MAPPING = new HashMap();
  private static final int INITIAL_MAP_SIZE_SCOPED_RESOURCE_TYPES = 8;
  /**
   * This is only the starting capacity, and the map grows as entries are added.
   */
  private static final int INITIAL_MAP_SIZE_UNSCOPED_RESOURCE_TYPES = 40;

  private static IDFactory INSTANCE = null;
  private HashMap unscopedGenerators = new HashMap(INITIAL_MAP_SIZE_UNSCOPED_RESOURCE_TYPES);
  private HashMap scopedGenerators = null;
  private PortalIdDescriptorMock portalIdDescriptor = null;
  private static boolean initialized = false;

  /**
   * idFactoryClass is declared further down without an initializer, so it is still null here and
   * loadClass runs once. The value assigned here survives class initialization. Giving that field
   * an explicit initializer would overwrite this value afterwards, because static initializers run
   * in textual order.
   */
  private final static Logger logger = LogManager.getLogManager().getLogger(
      IDFactory.idFactoryClass == null
          ? (IDFactory.idFactoryClass = loadClass("com.ibm.wps.releasebuilder.IDFactory"))
          : IDFactory.idFactoryClass);

  static {
    // Each key maps to exactly one scoping resource type, and a repeated put for the same key
    // would replace the earlier value. Most types map to UNSPECIFIED.
    RESOURCE_TYPE_MAPPING.put(ResourceType.VIRTUAL, ResourceType.PROTECTED_RESOURCE_INFO);
    RESOURCE_TYPE_MAPPING.put(ResourceType.PORTLET_GROUP, ResourceType.UNSPECIFIED);
    RESOURCE_TYPE_MAPPING.put(ResourceType.USER_GROUP, ResourceType.USER);
    RESOURCE_TYPE_MAPPING.put(ResourceType.COMMUNITY, ResourceType.USER);
    RESOURCE_TYPE_MAPPING.put(ResourceType.CATALOG_SEGMENT, ResourceType.UNSPECIFIED);
    RESOURCE_TYPE_MAPPING.put(ResourceType.CATEGORY, ResourceType.UNSPECIFIED);
    RESOURCE_TYPE_MAPPING.put(ResourceType.WSRP_CLIENT_PORTAL, ResourceType.UNSPECIFIED);
    RESOURCE_TYPE_MAPPING.put(ResourceType.URL_MAPPING, ResourceType.UNSPECIFIED);
    RESOURCE_TYPE_MAPPING.put(ResourceType.CACHE, ResourceType.UNSPECIFIED);
    RESOURCE_TYPE_MAPPING.put(ResourceType.TRANSFORMATION_DEFINITION, ResourceType.PORTLET_DEFINITION);
    RESOURCE_TYPE_MAPPING.put(ResourceType.TRANSFORMATION_ENTITY, ResourceType.PORTLET_ENTITY);
    RESOURCE_TYPE_MAPPING.put(ResourceType.TRANSFORMATION_APPLICATION_DEFINITION,
        ResourceType.PORTLET_APPLICATION_DEFINITION);
    RESOURCE_TYPE_MAPPING.put(ResourceType.WPCP_PROJECT, ResourceType.UNSPECIFIED);
    RESOURCE_TYPE_MAPPING.put(ResourceType.WPCP_RESOURCE_COLLECTION, ResourceType.UNSPECIFIED);
    RESOURCE_TYPE_MAPPING.put(ResourceType.WPCP_DIRECTORY, ResourceType.UNSPECIFIED);
    RESOURCE_TYPE_MAPPING.put(ResourceType.WPCP_RESOURCE, ResourceType.UNSPECIFIED);
    RESOURCE_TYPE_MAPPING.put(ResourceType.WPCP_EDITION, ResourceType.UNSPECIFIED);
    RESOURCE_TYPE_MAPPING.put(ResourceType.WCS_CATALOG, ResourceType.UNSPECIFIED);
    RESOURCE_TYPE_MAPPING.put(ResourceType.WCS_CATEGORY, ResourceType.UNSPECIFIED);
    RESOURCE_TYPE_MAPPING.put(ResourceType.WCS_PRODUCT, ResourceType.UNSPECIFIED);
    RESOURCE_TYPE_MAPPING.put(ResourceType.LWP_BC_NCS, ResourceType.UNSPECIFIED);
    RESOURCE_TYPE_MAPPING.put(ResourceType.LWP_BC_MAILBOX, ResourceType.UNSPECIFIED);
    RESOURCE_TYPE_MAPPING.put(ResourceType.LWP_BC_CALENDAR, ResourceType.UNSPECIFIED);
    RESOURCE_TYPE_MAPPING.put(ResourceType.LWP_BC_ADDRESSBOOK, ResourceType.UNSPECIFIED);
    RESOURCE_TYPE_MAPPING.put(ResourceType.LWP_BC_DISCUSSION, ResourceType.UNSPECIFIED);
    RESOURCE_TYPE_MAPPING.put(ResourceType.LWP_BC_DOCLIBRARY, ResourceType.UNSPECIFIED);
    RESOURCE_TYPE_MAPPING.put(ResourceType.LWP_BC_WORKLIST, ResourceType.UNSPECIFIED);
    RESOURCE_TYPE_MAPPING.put(ResourceType.LWP_IC_CREDSTORE, ResourceType.UNSPECIFIED);
    RESOURCE_TYPE_MAPPING.put(ResourceType.LWP_IC_SEARCHINDEX, ResourceType.UNSPECIFIED);
    RESOURCE_TYPE_MAPPING.put(ResourceType.LWP_IC_TMPLCATALOG, ResourceType.UNSPECIFIED);
    RESOURCE_TYPE_MAPPING.put(ResourceType.LWP_IC_TEMPLATE, ResourceType.UNSPECIFIED);
    RESOURCE_TYPE_MAPPING.put(ResourceType.LWP_IC_ACCOUNT, ResourceType.UNSPECIFIED);
    RESOURCE_TYPE_MAPPING.put(ResourceType.LWP_IC_PREFERENCE, ResourceType.UNSPECIFIED);
    RESOURCE_TYPE_MAPPING.put(ResourceType.LWP_IC_POLICY, ResourceType.UNSPECIFIED);
    RESOURCE_TYPE_MAPPING.put(ResourceType.LWP_IC_COMMUNITY, ResourceType.UNSPECIFIED);
    RESOURCE_TYPE_MAPPING.put(ResourceType.LWP_CLB_CTX, ResourceType.UNSPECIFIED);
    RESOURCE_TYPE_MAPPING.put(ResourceType.LWP_CLB_DMN_OBJ, ResourceType.UNSPECIFIED);
    RESOURCE_TYPE_MAPPING.put(ResourceType.LWP_CLB_DMN_OBJ_CAT, ResourceType.UNSPECIFIED);
    RESOURCE_TYPE_MAPPING.put(ResourceType.LWP_PROP_BROK_WB, ResourceType.UNSPECIFIED);
    RESOURCE_TYPE_MAPPING.put(ResourceType.WCM_AUTHORING_TEMPLATE, ResourceType.UNSPECIFIED);
    RESOURCE_TYPE_MAPPING.put(ResourceType.WCM_CATEGORY, ResourceType.UNSPECIFIED);
    RESOURCE_TYPE_MAPPING.put(ResourceType.WCM_COMPONENT, ResourceType.UNSPECIFIED);
    RESOURCE_TYPE_MAPPING.put(ResourceType.WCM_CONTENT, ResourceType.UNSPECIFIED);
    RESOURCE_TYPE_MAPPING.put(ResourceType.WCM_RENDERING_TEMPLATE, ResourceType.UNSPECIFIED);
    RESOURCE_TYPE_MAPPING.put(ResourceType.WCM_SEARCH_RULE, ResourceType.UNSPECIFIED);
    RESOURCE_TYPE_MAPPING.put(ResourceType.WCM_SITE, ResourceType.UNSPECIFIED);
    RESOURCE_TYPE_MAPPING.put(ResourceType.WCM_SITE_AREA, ResourceType.UNSPECIFIED);
    RESOURCE_TYPE_MAPPING.put(ResourceType.WCM_SUBSCRIBER, ResourceType.UNSPECIFIED);
    RESOURCE_TYPE_MAPPING.put(ResourceType.WCM_SYNDICATOR, ResourceType.UNSPECIFIED);
    RESOURCE_TYPE_MAPPING.put(ResourceType.WCM_TAXONOMY, ResourceType.UNSPECIFIED);
    RESOURCE_TYPE_MAPPING.put(ResourceType.WCM_WORKFLOW, ResourceType.UNSPECIFIED);
    RESOURCE_TYPE_MAPPING.put(ResourceType.WCM_WORKFLOW_ACTION, ResourceType.UNSPECIFIED);
    RESOURCE_TYPE_MAPPING.put(ResourceType.WCM_WORKFLOW_STAGE, ResourceType.UNSPECIFIED);
  }

  /**
   * This method initializes the IDGeneratorFactory and registers this object as the
   * instance returned by {@see #getInstance()} if none is registered yet.
   */
  public void init(DataStoreService pool) throws DataBackendException {
    if (INSTANCE == null) {
      // Later init calls on other objects still set initialized but do not replace the registered
      // instance.
      INSTANCE = this;// the first initialized object becomes the singleton
    }
    Connection conn = null;
    PreparedStatement stmt = null;
    ResultSet result = null;
    if (logger.isLogging(111)) {
      logger.entry(111, "<init>");
    }
    // initialized is static and is set after INSTANCE, so once it is true, getInstance returns a
    // non-null instance.
    initialized = true;
  }

  /**
   * This method initializes all given {@see IDGeneratorMock}'s from a map.
   */
  private void initGenerators(HashMap generators, Connection conn, boolean scoped) throws DataBackendException {
    // A null generator is logged at level 110 and skipped, and the remaining entries are still
    // initialized. The scoped flag only selects the message.
    for (Iterator it = generators.keySet().iterator(); it.hasNext(); ) {
      ResourceType type = (ResourceType) it.next();
      IDGeneratorMock idg = (IDGeneratorMock)generators.get(type);
      if (idg != null) {
        idg.init(conn);
      }
      else {
        if (logger.isLogging(110)) {
          logger.message(110, "init", scoped ? DataStoreMessages.SCOPED_IDGENERATOR_IS_NULL_1 : DataStoreMessages.UNSCOPED_IDGENERATOR_IS_NULL_1, 
              new Object[]{type});
        }
      }
    }
  }

  /**
   * This method checks the consistence of the given ResourceType to make sure that an 
   * internal ID can be generated for each given ResourceType.
   */
  private void checkGenerators(ResourceType[] types) {
    // check if id generator is available for all passed resource types
    for (int i = 0; i < types.length; i++) {
      if (unscopedGenerators.get(types[i]) == null) {
        // The map under key 0 holds the global scoped generators. A type passes if either the
        // unscoped map or that map has a generator. The first type found in neither throws, and an
        // empty array passes unchecked.
        if (((HashMap) scopedGenerators.get(new Integer(0))).get(types[i]) == null) {
          throw new IllegalStateException("No ID generator available for " + types[i]);
        }
      }
    }
  }

  /**
   * This method returns the unscoped {@see IDGeneratorMock} for the given
   * resource type. If no id generator is registered for the given
   * resource type the default id generator of {@see ResourceType#UNSPECIFIED} is returned.
   * @return the IDGeneratorMock for the given resource type or the default IDGeneratorMock if
   *         no IDGeneratorMock was registered for the given resource type.
   * @exception IllegalArgumentException if the ResourceType is null or if the IDGenerator for given
   *                                     resource type is not available.
   */
  public IDGeneratorMock getIDGenerator(ResourceType type, int lpid) {
    // HashMap accepts a null key, so without this check a null type would silently look up a null
    // entry.
    if (type == null) {
      throw new IllegalArgumentException("Resource type must not be 'null'.");
    }

    IDGeneratorMock idGenerator = (IDGeneratorMock) unscopedGenerators.get(type);
    if (idGenerator == null) {
      if (logger.isLogging(111)) {
        logger.exit(111, "using default IDGenerator for resource type " + type);
      }
      // choose default IDGenerator
      idGenerator = (IDGeneratorMock) unscopedGenerators.get(ResourceType.UNSPECIFIED);
    }
    // This is reached only when neither the requested type nor UNSPECIFIED has an unscoped
    // generator.
    if (idGenerator == null) {
      throw new IllegalArgumentException("IDGenerator for resource type '" + type + "' is not available.");
    }
    return idGenerator;
  }

  /**
   * This method returns the portal id descriptor, creating it on first use.
   * @return the portal id descriptor
   */
  public PortalIdDescriptorMock getPortalIdDescriptor() {
    // The descriptor is created on the first call and the same object is returned afterwards.
    if (portalIdDescriptor == null) {
      portalIdDescriptor = new PortalIdDescriptorMock();
    }
    return portalIdDescriptor;
  }


  /**
   * This returns the only instance of this class.
   * @return the {@see IDFactory}
   * @throws RuntimeException If the factory is not initialized.
   */
  public static IDFactory getInstance() {
    // getInstance works only after some instance has run init.
    if (!initialized) {
      logger.message(100, "getInstance()", DataStoreMessages.INTERNAL_ERROR_0);
      throw new RuntimeException("IDGeneratorFactory was not initialized during service initialization.");
    }
    return INSTANCE;
  }

  /**
   * This method creates in the database a row for all portal resource types which are scoped by virtual portal
   * according to {@see ResourceTypeUtil}, and creates the associated {@see IDGeneratorMock}'s for a given virtual portal.
   * If {@see IDGeneratorMock}'s are already loaded for the given virtual portal nothing is done.
   * The {@see IDGeneratorMock}'s of the given virtual portal can be removed again by calling the {@see #removeIDGenerators} method.
   * @param vpDesc the virtual portal whose id generator must be created.
   * @throws DataBackendException if an SQLException occurs the given SQLException takes nested as the DataBackendException.
   */
  public void createIDGenerators(VirtualPortalDescriptor vpDesc) throws DataBackendException {

    int lpid = vpDesc.getLPID();
    vpDesc.getObjectID();

    Connection conn = null;
    HashMap scopedGeneratorMap = null;
    // check if local scoped IDGenerators are already loaded, lpid = 0 is always reserved for global scoped IDGenerators.
    if (scopedGenerators.containsKey(new Integer(lpid))) {
      scopedGeneratorMap = (HashMap) scopedGenerators.get(new Integer(lpid));
    }
    // Generators are created when the map for lpid is missing or empty. For example, with maps
    // for lpid 0 and 1, a call for lpid 1 with a non-empty map does nothing, and a call for
    // lpid 2 creates generators. A map that already exists is reused, not replaced.
    if (scopedGeneratorMap == null || scopedGeneratorMap.size() == 0) {
      if (scopedGeneratorMap == null) {
        scopedGeneratorMap = new HashMap();
        // The map is registered before any database work. If the connection fails, it stays
        // registered but empty, and the size() == 0 test above lets a later call retry.
        scopedGenerators.put(new Integer(lpid), scopedGeneratorMap);
      }
      try {
        conn = DataStore.getConnection();
        // parse list of resource types and create an id generator for each scoped one
        for (int i = 0; i < ResourceType.getPortalResourceTypes().length; i++) {
          ResourceType type = ResourceType.getPortalResourceTypes()[i];
          if (ResourceTypeUtil.isScopedByVirtualPortal(type)) {
            // An SQLException for one type leaves that type without an entry, and the loop goes on
            // with the others. A DataBackendException from a wrong row count is not caught here
            // and ends the whole call.
            try {
              scopedGeneratorMap.put(type, createIDGenerator(conn, lpid, type));
            }
            catch (SQLException sqlx) {
              // a failure for a single resource type is ignored, the remaining types are still processed
            }
          }
        }
        conn.close();
        conn = null;
      }
      catch (SQLException sqlx) {
        if (logger.isLogging(100)) {
          logger.message(100, "createIDGenerators", DataStoreMessages.CLEANUP_ERROR_0, sqlx);
        }
        // Any SQLException from getting or closing the connection is logged at level 100 and
        // rethrown nested in a DataBackendException.
        throw new DataBackendException(DataStoreMessages.CLEANUP_ERROR_0, null, sqlx);
      }
      finally {
        try {
          if (conn != null) {
            conn.close();
          }
        }
        catch (SQLException sqlx) {
          if (logger.isLogging(110)) {
            logger.message(110, "createIDGenerators", DataStoreMessages.CLEANUP_ERROR_0);
          }
        }
      }

    }

  }

  /**
   * This method creates an {@see IDGeneratorMock} for the given LPID in the database and initializes it.
   * @param conn is the connection used to write the database row
   * @param lpid is the lpid for which the {@see IDGeneratorMock} must be created
   * @param type is the ResourceType for which the {@see IDGeneratorMock} must be created
   * @return the initialized {@see IDGeneratorMock}
   */
  private IDGeneratorMock createIDGenerator(Connection conn, int lpid, ResourceType type) throws SQLException, DataBackendException {
    PreparedStatement stmt = conn.prepareStatement("INSERT INTO ID_TABLE (RES_TYPE, LOCAL_PID, LAST_ID) VALUES (?, ?, ?)");
    int offset = 1;
    // The offsets 1, 2 and 3 follow the column order RES_TYPE, LOCAL_PID, LAST_ID in the INSERT.
    stmt.setInt(offset++, type.intValue());
    stmt.setInt(offset++, lpid);
    // The starting LAST_ID must stay equal to the value passed to the IDGeneratorMock constructor
    // below, so the database row and the in-memory generator agree.
    stmt.setInt(offset++, 100);
    try {
      // Exactly one inserted row is expected. Any other count throws, and the finally block still
      // closes the statement.
      if (stmt.executeUpdate() != 1) {
        throw new DataBackendException(DataStoreMessages.INSERT_OF_IDGENERATOR_FAILED_0);
      }
    }
    catch (SQLException sqlx) {
      // The SQLException is rethrown unchanged so createIDGenerators can skip only this type.
      throw sqlx;
    }
    finally {
      stmt.close();
    }
    IDGeneratorMock idg = new IDGeneratorMock(type, 100);

    // The generator is initialized on the same connection that inserted its row.
    idg.init(conn);
    return idg;
  }

  /**
   * This removes from the database all {@see IDGeneratorMock}'s of a given virtual portal and deregisters them.
   * @param vpDesc the virtual portal whose {@see IDGeneratorMock}'s must be removed.
   * @throws DataBackendException if an SQLException occurs the given SQLException takes nested as the DataBackendException.
   */
  public void removeIDGenerators(VirtualPortalDescriptor vpDesc) throws DataBackendException {

    int lpid = vpDesc.getLPID();

    HashMap obsoleteGenerators = (HashMap) scopedGenerators.get(new Integer(lpid));
    if (obsoleteGenerators == null) {
      obsoleteGenerators = new HashMap();
    }

    Connection conn = null;
    PreparedStatement stmt = null;
    try {
      conn = DataStore.getConnection();
      // All rows of the virtual portal are deleted at once, whatever their resource type.
      stmt = conn.prepareStatement("DELETE FROM ID_TABLE WHERE LOCAL_PID = ?");
      stmt.setInt(1, lpid);
      // The row count only decides whether a level 110 message is logged. The deletion itself is
      // kept either way.
      if (stmt.executeUpdate() < obsoleteGenerators.size()) {
        if (logger.isLogging(110)) {
          logger.message(110, "removeIDGenerators", DataStoreMessages.COULD_NOT_DELETE_ALL_IDGENERATORS_0);
        }
      }
      // mark all id generators of the virtual portal as destroyed
      for (Iterator it = obsoleteGenerators.keySet().iterator(); it.hasNext(); ) {
        IDGeneratorMock idg = (IDGeneratorMock) obsoleteGenerators.get(it.next());
        // Each generator is marked destroyed before the map is deregistered, so code still holding
        // a reference can see it is no longer valid.
        idg.markAsDestroyed();
      }
      // Deregistration happens only after the DELETE succeeded. On an SQLException the map stays
      // registered.
      scopedGenerators.remove(new Integer(lpid));
    }
    catch (SQLException sqlx) {
      if (logger.isLogging(100)) {
        logger.message(100, "removeIDGenerators", DataStoreMessages.CLEANUP_ERROR_0, sqlx);
      }
      throw new DataBackendException(DataStoreMessages.CLEANUP_ERROR_0, null, sqlx);
    }
    finally {
      // Close failures are logged at level 110 and not rethrown, so they cannot replace an
      // exception already on its way out. The statement is closed before the connection.
      try {
        if (stmt != null) {
          stmt.close();
        }
      }
      catch (SQLException sqlx) {
        if (logger.isLogging(110)) {
          logger.message(110, "removeIDGenerators", DataStoreMessages.CLEANUP_ERROR_0);
        }
      }
      try {
        if (conn != null) {
          conn.close();
        }
      }
      catch (SQLException sqlx) {
        if (logger.isLogging(110)) {
          logger.message(110, "removeIDGenerators", DataStoreMessages.CLEANUP_ERROR_0);
        }
      }
    }
  }

  // Class loading for the logger
  static Class idFactoryClass;
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      // ClassNotFoundException is checked and cannot escape a field initializer, so it is turned
      // into an Error.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

}
