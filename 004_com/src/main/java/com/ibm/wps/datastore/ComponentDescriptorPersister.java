package com.ibm.wps.datastore;

import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.core.BasePersister;
import com.ibm.wps.datastore.core.Conditions;
import com.ibm.wps.datastore.core.DataObject;
import com.ibm.wps.datastore.core.DataStoreMapping;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectID;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

/**
 * The <code>ComponentDescriptorPersister</code> provides a set of functions
 * to access, modify and delete static ComponentDescriptor on the Datastore.
 */
public class ComponentDescriptorPersister extends BasePersister
{
  private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76 and 5724-E77, (C) Copyright Acme Software 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";
  /**
   * The singleton instance of this persister.
   */
  public static final ComponentDescriptorPersister INSTANCE = new ComponentDescriptorPersister();

  /**
   * Private constructor to support singleton pattern.
   */
  private ComponentDescriptorPersister()
  {
    // The mapping binds this singleton to the COMP_DESC table and to the column order declared
    // there.
    super(new Mapping());
  }

  /**
   * Finds the specified ComponentDescriptor.
   *
   * @param aOID  <code>ObjectID</code> of the specified ComponentDescriptor.
   *
   * @return The ComponentDescriptorDO that represents the ComponentDescriptor with the
   *         specified ObjectID.
   *
   * @throws DataBackendException
   *           if the datastore operation fails.
   */
  public ComponentDescriptorDO find(final ObjectID aOID)
    throws DataBackendException
  {
    return (ComponentDescriptorDO)findInternal(aOID);
  }

  /**
   * Finds all ComponentDescriptor in the Datastore.
   *
   * @return List of ComponentDescriptorDO which contains all ComponentDescriptor
   *         in the Datastore.
   *
   * @throws DataBackendException
   *           if the datastore operation fails.
   */
  public List findAll()
    throws DataBackendException
  {
    return findAllInternal();
  }

  /**
   * Finds all active ComponentDescriptor.
   *
   * @return List of ComponentDescriptorDO which contains all active ComponentDescriptor
   *         in the Datastore.
   *
   * @throws DataBackendException
   *           if the datastore operation fails.
   */
  public List findAllActive()
    throws DataBackendException
  {
    // Only rows matching the shared active condition are returned. findAll returns every row
    // whatever its active flag.
    return findInternal(Conditions.isActiveCondition());
  }

  /**
   * Internal mapping class for the ComponentDescriptorPersister to the table <code>COMP_DESC</code>.
   */
  private final static class Mapping extends DataStoreMapping {
    Mapping() {
      // putValues and getValues handle only the last five columns, in this exact order. OID,
      // CREATED and MODIFIED are not written or read here. Reordering this array means reordering
      // both methods to match.
      super("COMP_DESC", new String[] {"OID", "CREATED", "MODIFIED", "CLASS_NAME", "IS_ACTIVE", "IS_HIDDEN", "SM_ICON_URL", "LG_ICON_URL"});
    }

    public DataObject getDataObject() {
      return new ComponentDescriptorDO();
    }

    public ResourceType getResourceType() {
      return ResourceType.NODE_DESCRIPTOR;
    }

    protected void putValues(DataObject obj, PreparedStatement stmt, int offset) throws SQLException
    {
      ComponentDescriptorDO dataObject = (ComponentDescriptorDO)obj;
      // Post-increment binds each value at the current index and then advances it. With offset k,
      // className goes to k and largeIconURL to k+4.
      stmt.setString(offset++, dataObject.className);
      com.ibm.wps.datastore.core.Mapping.writeBoolean(stmt, offset++, dataObject.isActive);
      com.ibm.wps.datastore.core.Mapping.writeBoolean(stmt, offset++, dataObject.isHidden);
      stmt.setString(offset++, dataObject.smallIconURL);
      stmt.setString(offset++, dataObject.largeIconURL);
    }

    protected void getValues(DataObject obj, ResultSet resultSet, int offset) throws SQLException
    {
      ComponentDescriptorDO dataObject = (ComponentDescriptorDO)obj;
      // Reads must follow the same column order that putValues writes, or the fields are filled
      // from the wrong columns.
      dataObject.className = resultSet.getString(offset++);
      dataObject.isActive = com.ibm.wps.datastore.core.Mapping.readBoolean(resultSet, offset++);
      dataObject.isHidden = com.ibm.wps.datastore.core.Mapping.readBoolean(resultSet, offset++);
      dataObject.smallIconURL = resultSet.getString(offset++);
      dataObject.largeIconURL = resultSet.getString(offset++);
    }
  }
}
