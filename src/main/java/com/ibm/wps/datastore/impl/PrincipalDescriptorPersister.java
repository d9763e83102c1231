package com.ibm.wps.datastore.impl;

import com.ibm.portal.ResourceType;
import com.ibm.websphere.ce.cm.DuplicateKeyException;
import com.ibm.wps.datastore.DataStoreMessages;
import com.ibm.wps.datastore.ac.SilentProtectedResourceCreationListener;
import com.ibm.wps.datastore.ac.impl.ProtectedResourceImpl;
import com.ibm.wps.datastore.ac.impl.ProtectedResourcePersister;
import com.ibm.wps.datastore.id.ObjectIDImpl;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.datastore.DataStore;
import com.ibm.wps.services.datastore.Transaction;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectIDConstants;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

/**
 * Implements persistence to and from the USER_DESC table<br />
 *
 */
public class PrincipalDescriptorPersister extends ResourcePersister
{
    private static final String              COPYRIGHT                   = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    static final private Logger              logger                      = LogManager.getLogManager().getLogger(
                                                                                 PrincipalDescriptorPersister.class);

    public static final PrincipalDescriptorPersister INSTANCE                    = new PrincipalDescriptorPersister();

    private static final String              COLUMN_COUNT_EXPRESSION     = "COUNT(*)";

    /**
     * The lazily created instance returned by getPersister()
     */
    private static PrincipalDescriptorPersister persister;

    /**
     * Instances are created only inside this class, through INSTANCE and getPersister().
     */
    private PrincipalDescriptorPersister()
    {
        super(new Mapping()); // interface for handling the persistence of prinicpal descriptors (aka user) objects
        theMapping.setPersister(this); // establish circularity in design not via constructor

    }

    /**
     * getter method for persister object. Retruns a created instance of PrincipalDescriptor persister if the instance has nto already been assigned
     * @return PrincipalDescriptorPersister persister assigned
     */
    public static PrincipalDescriptorPersister getPersister()
    {
        // The instance is created on the first call and returned on every later call.
        if (persister == null) { persister = new PrincipalDescriptorPersister(); }
        return persister;
    }

    /**
     * Create a condition to restrict the search to the User or user group with a
     *         given name.
     *  @param name the name of the user or user group
     *  @param resourceType the resource type (user, user group)
     *  @return the single object with the given name and resource type
     */
    public PrincipalDescriptorImpl find ( String name, ResourceType resourceType ) throws DataBackendException
    {
        // Name and type must both match, so a user and a user group may share a name.
        return (PrincipalDescriptorImpl) findSingleObject ( new NameTypeCondition( name, resourceType ) );
    }

    /**
     * Condition for restricting search on name and resourceType.
     */
    private static class NameTypeCondition extends Condition
    {
        private String        name;
        private ResourceType  type;

        /**
         *  Creates a new condition based on name and ResourceType
         */
        public NameTypeCondition( String name, ResourceType type )
        {
            this.name = name;
            this.type = type;
        }

        /**
         *  Returns a piece of SQL for appending to a where clause.
         *  (<code>NAME = ? AND TYPE = ?</code>)
         */
        public StringBuffer getConditionClause( StringBuffer buf )
        {
            // 23 is the exact length of the appended clause.
            if ( buf == null )
                buf = new StringBuffer( 23 );

            buf.append( "(NAME = ? AND TYPE = ?)" );
            return buf;
        }

        /**
         *  Fills the condition values.
         */
        public void fillCondition( PreparedStatement ps, int start ) throws SQLException
        {
            // The binding order must follow the placeholders in getConditionClause: name at start,
            // type at start + 1.
            ps.setString( start++, name );
            DataStoreMapping.writeResourceType( ps, start++, type );
        }
    }

    /**
     * Returns all groups
     *
     * @return the list of all groups
     */
    public List findAllGroups() throws DataBackendException
    {
        return findInternal(Conditions.resourceTypeCondition("TYPE", ResourceType.USER_GROUP));
    }

    /**
     * Returns all users
     *
     * @return the list of all users
     */
    public List findAllUsers() throws DataBackendException
    {
        return findInternal(Conditions.resourceTypeCondition("TYPE", ResourceType.USER));
    }

    /**
     * Returns the users modified after the given date
     *
     * @return the matching users, most recently modified first
     */
    public List findLastActiveUsers(final long aDate) throws DataBackendException
    {
        Condition cond = new Condition()
        {
            // The clause ends in ORDER BY, so it must be the last part of the where clause.
            // MODIFIED must be strictly greater than aDate, so a row modified exactly at aDate is
            // excluded.
            private final String conditionClause =  "( TYPE=9 and MODIFIED >  ? ) ORDER BY MODIFIED DESC";
            public StringBuffer getConditionClause(StringBuffer buf)
            {
                if (buf == null)
                    buf = new StringBuffer(conditionClause.length());

                buf.append(conditionClause);
                return buf;
            }

            public void fillCondition(PreparedStatement ps, int start) throws SQLException
            {
                ps.setLong(start++, aDate);
            }
        };

        return findInternal(cond);
    }

    /**
     * Find user with given name and ResourceType or create it.
     */
    public PrincipalDescriptorImpl findOrCreate(String name, ResourceType rt) throws DataBackendException
    {
        // Find and create run in one transaction, and the result is either the existing row or the
        // newly stored one.
        PrincipalDescriptorImpl retVal = null;

        Condition cond = new NameTypeCondition(name, rt);
        Transaction tran = DataStore.getTransaction();
        try {
            tran.begin();

            retVal = (PrincipalDescriptorImpl) findSingleObject(cond);
            if (retVal == null)
            {
                try {
                    PrincipalDescriptorImpl pd = new PrincipalDescriptorImpl(this, name, rt);
                    // The descriptor is stored first because the group's protected resource below
                    // uses its object ID.
                    store(pd);
                    retVal = pd;

                    // if groups are created here, create corresponding technical protected resources for user group so they can be found from
                    // virtual resource for querying by subject advance search
                    if (rt == ResourceType.USER_GROUP) {

                        ProtectedResourceImpl proResource = new ProtectedResourceImpl(ProtectedResourcePersister.getPersister());

                            proResource.setExternalOID(retVal.getObjectID());
                            proResource.setParentOID(ObjectIDConstants.AC_VIRTUAL_RESOURCE_USER_GROUPS);

                            // must flush pd to database before can write dependent protected resource
                            proResource.store();

                            // now use the trigger to inform the listener that a technical protected resource has been created
                            SilentProtectedResourceCreationListener pcListener = getSilentSilentProtectedResourceCreationListener();
                            // This is reached only after both stores succeed, so a failed store
                            // sends no notification.
                            pcListener.sharedUnownedProtectedResourceCreated(retVal.getObjectID());

                    }
                }
                catch (DataBackendException ex) {
                    // A duplicate key means the same name and type were inserted after the find
                    // above. The row is read again rather than failing the call.
                    if (ex.getCause() instanceof DuplicateKeyException) {
                        // object already exists in database
                        retVal = (PrincipalDescriptorImpl) findSingleObject(cond);
                        if (retVal == null) {
                            // wow, DuplicateKeyException, but no object found?!
                            throw new DataBackendException(DataStoreMessages.OBJECT_EXISTS_BUT_NOT_FOUND_0);
                        }
                    } else
                        throw ex;
                }
            }
        } catch (ConcurrentModificationException cme)
        {
            // do nothing
        } catch (DataBackendException dbe) {
            // The finally block still calls commit, so rollback is requested here before the
            // exception propagates.
            tran.setRollbackOnly();
            PrincipalDescriptorPersister.logger.message(100, "findOrCreate", DataStoreMessages.DATABASE_ACCESS_ERROR_0, dbe);
            throw dbe;
        } finally {
            // This runs on every path, including after setRollbackOnly and after a
            // ConcurrentModificationException. In the latter case retVal is returned as it stands,
            // null if nothing was found or stored yet.
            tran.commit();
        }

        return retVal;
    }

    private SilentProtectedResourceCreationListener getSilentSilentProtectedResourceCreationListener() {
        return (SilentProtectedResourceCreationListener) EventBroker.getTrigger(SilentProtectedResourceCreationListener.class);
    }

    /**
     * @return The number of principals of the given type that logged in since the given date
     */
    public int countActiveSince(final long aDate, final ResourceType rt) throws DataBackendException
    {

        // LAST_LOGIN is compared with >=, so a login exactly at aDate is counted. 30 is the exact
        // length of the clause.
        final Condition activeCount = new Condition()
        {
            public StringBuffer getConditionClause(StringBuffer buf)
            {
                if (buf == null)
                {
                    buf = new StringBuffer(30);
                }
                buf.append("(LAST_LOGIN >= ? AND TYPE = ?)");
                return buf;
            }

            public void fillCondition(PreparedStatement ps, int start) throws SQLException
            {
                ps.setLong(start++, aDate);
                DataStoreMapping.writeResourceType(ps, start++, rt);
            }
        };

        Number retVal = (Number) findValue(COLUMN_COUNT_EXPRESSION, activeCount);

        // No value counts as zero. The result is cast to Number, not to a specific wrapper type.
        return (retVal == null) ? 0 : retVal.intValue();
    }

    /**
     * Return the name of the PrincipalDescriptor with the given object ID.
     *
     * @param principalID the object ID of the principal
     * @return the name of the principal
     * @throws DataBackendException if the lookup fails
     */
    public String getName(ObjectIDImpl principalID) throws DataBackendException
    {
        String retVal = (String) findValue("NAME", Conditions.singleOIDCondition(theMapping, principalID));

        // Only a non-null name is trimmed; null is returned as is.
        if (retVal != null) {
            if (DataStore.getDBMS() == 1005) {
                // this DBMS returns the name padded with trailing blanks,
                // which are trimmed so they are not visible to the outside world
                retVal = retVal.trim();
            }
        }

        return retVal;
    }

    /**
     * Class for mapping DO to builtin java classes and vice versa.
     */
    private final static class Mapping extends DataStoreMapping
    {
        /**
         *  Creates a new instance describing the mapping.
         */
        Mapping()
        {
            // The column order is fixed. readSelectResult reads OID, CREATED and MODIFIED from
            // columns 1 to 3, and getValues reads NAME, TYPE, LOGGED_OUT and LAST_LOGIN from
            // column 4 on. Reordering the list breaks both readers and putValues.
            super ( "USER_DESC",
                    new String[] {
                        // common DO columns
                        "OID",
                        "CREATED",
                        "MODIFIED",
                        // PD columns
                        "NAME",
                        "TYPE",
                        "LOGGED_OUT",
                        "LAST_LOGIN"
                    },
                    new DependantMapping[] {
                        new LazyMarkupDataMapping("USER_DESC_STATE", new String[] {
                            "USER_DESC_OID", // fieldName for the OID to join back to the parent
                            "MARKUP",        // fieldName for the markup column
                            "NAV_STATE"      // fieldName for the navigationState column
                        })
                    }
                  );
        }

        /**
         * Returns the ResourceImpl to be filled with the read data
         * @return the ResourceImpl to be filled
         */
        public ResourceImpl getResourceImpl()
        {
            return new PrincipalDescriptorImpl((PrincipalDescriptorPersister) persister);
        }

        /**
         * @return the resource type of this object, i.e. ResourceType.USER
         */
        public ResourceType getResourceType()
        {
            // This always returns USER. The actual per-row type comes from
            // getResourceType(ResourceImpl).
            return ResourceType.USER;
        }

        /**
         * Returns the resource type of the given instance.
         * @param ri resource implementation
         * @return resource type
         */
        public ResourceType getResourceType( ResourceImpl ri )
        {
            return ( ( PrincipalDescriptorImpl ) ri ).getResourceType();
        }

        /**
         * Fill a ResourceImpl object with a resultset.
         */
        public void readSelectResult ( ResourceImpl rsc, ResultSet rs ) throws SQLException
        {
            // getValues must run first, because readObjectID below needs the resource type that
            // getValues reads from column 5.
            getValues( rsc, rs, 4 );

            try {
                rsc.setObjectID( ObjectIDImpl.read( rs, 1, (( PrincipalDescriptorImpl)rsc).getResourceType() ) );
            } catch (DataBackendException e) {
                throw new SQLException(e.getMessage(), e);
            }
            rsc.setCreatedAsLong( rs.getLong( 2 ) );
            rsc.setLastModifiedAsLong( rs.getLong( 3 ) );
        }

        /**
         * Put values into prepared statement.
         */
        protected void putValues ( ResourceImpl aRI, PreparedStatement ps, int startIndex ) throws SQLException
        {
            // This writes NAME, TYPE, LOGGED_OUT and LAST_LOGIN in the same order as the column
            // list after the three common columns.
            int idx = startIndex;
            PrincipalDescriptorImpl pdi = ( PrincipalDescriptorImpl ) aRI;

            ps.setString( idx++, pdi.getName() );
            writeResourceType( ps, idx++, pdi.getResourceType() );
            writeBoolean( ps, idx++, pdi.hasLoggedOut() );
            ps.setLong( idx++, pdi.getLastLoginTimeAsLong() );
        }

        /**
         * Gets the values from a select result set.
         */
        protected void getValues( ResourceImpl aRsc, ResultSet rs, int id ) throws SQLException
        {
            PrincipalDescriptorImpl pdi = ( PrincipalDescriptorImpl ) aRsc;

            pdi.setName(rs.getString( id++ ));
            pdi.setResourceType(readResourceType( rs, id++ ));
            pdi.setLoggedOut(readBoolean( rs, id++ ));
            pdi.setLastLoginTime( rs.getLong( id++ ) );
        }

        /**
         * Builds the update statement; the name is only updated if it changed.
         * @param aResourceImpl the principal descriptor to update
         * @param extra the condition selecting the rows to update
         * @return the update statement
         */
        public String getUpdateStatement( ResourceImpl aResourceImpl, Condition extra )
        {
            StringBuffer str = new StringBuffer( 200 );
            // Placeholder order is MODIFIED, LOGGED_OUT, LAST_LOGIN, then NAME if it is dirty,
            // then the where clause. fillUpdateStatement must bind in exactly this order. Each
            // fragment ends with a space so the next one can be appended.
            str.append( "UPDATE USER_DESC SET MODIFIED = ?, LOGGED_OUT = ?, LAST_LOGIN = ? " );
            PrincipalDescriptorImpl pdi = ( PrincipalDescriptorImpl ) aResourceImpl;
            if (pdi.isName_dirty())
                str.append(",NAME = ? ");
            extra.getWhereClause(str);
            return str.toString();
        }

        /**
         * Fills the values of the update statement.
         * @return the modification time written to the database
         */
        public long fillUpdateStatement (ResourceImpl aResourceImpl, PreparedStatement stmt, Condition extra ) throws SQLException
        {
            // One timestamp is both written and returned, so the caller gets exactly the MODIFIED
            // value stored.
            long   lastModified = System.currentTimeMillis();
            PrincipalDescriptorImpl pdi = (PrincipalDescriptorImpl) aResourceImpl;
            int col = 1;

            stmt.setLong( col++, lastModified  );
            writeBoolean  ( stmt, col++, pdi.hasLoggedOut() );
            stmt.setLong( col++, pdi.getLastLoginTimeAsLong());
            // This must give the same isName_dirty result as in getUpdateStatement. With a dirty
            // name the condition values start at index 5, otherwise at 4, so a mismatch shifts
            // every parameter.
            if (pdi.isName_dirty())
                stmt.setString(col++, pdi.getName());
            extra.fillCondition ( stmt, col++ );
            return lastModified;
        }
    }
}
