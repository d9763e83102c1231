/*
 * Adapts one stored property broker wire record (PBPortletWire) to two wire interfaces: the portal
 * Wire, which returns ObjectIDs, and the property broker core Wire, which returns plain Objects
 * and names. Both sets of getters read the same wrapped record, so the two views always describe
 * the same connection. Values that need extra datastore lookups are resolved on first use and
 * cached in instance fields: portlet window IDs, endpoint names and portlet definition IDs. A
 * failed lookup is logged and not cached, so the next call tries again. Target parameter names are
 * resolved through the portlet registry's endpoint locator, using the cached target action name
 * and the target definition ID.
 */
package com.ibm.wps.wire;

import com.ibm.portal.ListModel;
import com.ibm.portal.MetaData;
import com.ibm.portal.MetaDataProvider;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.portletmodel.CommunicationEndpoint;
import com.ibm.portal.portletmodel.CommunicationTarget;
import com.ibm.portal.portletmodel.PortletDefinition;
import com.ibm.portal.wire.Wire;
import com.ibm.portal.wire.WireType;
import com.ibm.wps.command.util.DatastoreUtil;
import com.ibm.wps.datastore.PBPortletAction;
import com.ibm.wps.datastore.PBPortletParameter;
import com.ibm.wps.datastore.PBPortletParameterHome;
import com.ibm.wps.datastore.PBPortletProperty;
import com.ibm.wps.datastore.PBPortletWire;
import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.datastore.PortletInstanceHome;
import com.ibm.wps.datastore.Resource;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.impl.ListModelHelper;
import com.ibm.wps.model.impl.MetaDataHelper;
import com.ibm.wps.model.wire.CommunicationNameProvider;
import com.ibm.wps.pb.PropertyBrokerMessages;
import com.ibm.wps.pb.utils.ac.ACUtils;
import com.ibm.wps.portletmodel.helper.PortletWindowHelper;
import com.ibm.wps.portletmodel.propertybroker.InvokableAction;
import com.ibm.wps.services.registry.PortletRegistry;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.util.DataBackendException;

import java.io.IOException;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Exposes an underlying property broker wire through the portal wire interfaces.
 */
public class WireImpl implements Wire, DebugParser, com.ibm.wps.propertybroker.core.wire.Wire, WireInstanceProvider, CommunicationNameProvider, MetaDataProvider
{

    /**
     * Read-only metadata view that forwards every name and value request to the wrapped
     * PBPortletWire, so it always reflects the record's current metadata.
     */
    private static class WireMetaData implements com.ibm.portal.MetaData<String, Map.Entry<String, String>>
    {
        /**
         * The record whose metadata is exposed; set once by the constructor.
         */
        private PBPortletWire pbPortletWire;

        public WireMetaData(PBPortletWire pbPortletWire)
        {
            this.pbPortletWire = pbPortletWire;
        }

        /**
         * Wraps the record's metadata names in a ListModel through ListModelHelper.
         */
        public ListModel<String> getNames()
        {

            return ListModelHelper.from(pbPortletWire
                    .getMetaDataNames());
        }

        /**
         * Looks up one metadata value by name directly on the record.
         */
        public String getValue(String key)
        {
            return pbPortletWire.getMetaData(key);
        }

        /**
         * Builds the name/value entry iterator with MetaDataHelper, passing this adapter as the
         * source of names and values.
         */
        public Iterator<Map.Entry<String, String>> iterator() throws ModelException
        {
            return MetaDataHelper.getInstance().getMetaDataIterator(this);
        }
    }

    private final static long serialVersionUID = 6100L;

    /**
     * trace settings
     */
    protected final static Logger cLogger = LogManager.getLogManager().getLogger(WireImpl.class);

    /**
     * copyright notice
     */
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor - All Rights reserved.";

    /**
     * The home interface of the PortletInstance class.
     */
    protected final static PortletInstanceHome cPortletInstanceHome = (PortletInstanceHome) ResourceHomeFactory
            .getResourceHome(PortletInstanceHome.class);

    /**
     * The home interface of the PBPortletParameter class.
     */
    protected final static PBPortletParameterHome cPbPortletParameterHome = (PBPortletParameterHome) ResourceHomeFactory
            .getResourceHome(PBPortletParameterHome.class);

    /**
     * store the corresponding "real", underlying PB wire
     */
    protected final PBPortletWire iPBPortletWire;

    /**
     * the ObjectID of this wire
     */
    private final ObjectID iObjectID;

    /**
     * Cached source window ID; meaningful only once iSourcePortletWindowIDLoaded is true, because
     * null can be a valid looked-up result.
     */
    private ObjectID iSourcePortletWindowID = null;

    /**
     * Separate loaded flag, so a lookup that returns null is not repeated, while a lookup that
     * threw stays unloaded and is retried.
     */
    private boolean iSourcePortletWindowIDLoaded = false;

    /**
     * Cached target window ID; valid only when iTargetPortletWindowIDLoaded is true.
     */
    private ObjectID iTargetPortletWindowID = null;

    private boolean iTargetPortletWindowIDLoaded = false;

    /**
     * Lazily resolved names; null means not yet found, so lookups repeat until a name is obtained.
     */
    private String iCommunicationSourceName = null;

    private String iCommunicationTargetName = null;

    /**
     * Endpoint IDs fixed by the constructor and never changed afterwards.
     */
    private ObjectID iCommunicationSourceID = null;

    private ObjectID iCommunicationTargetID = null;

    /**
     * Lazily resolved portlet definition IDs; null means not yet resolved.
     */
    private ObjectID iSourcePortletDefinitionID;

    private ObjectID iTargetPortletDefinitionID;

    /**
     * Created once in the constructor and handed out unchanged by getMetaData.
     */
    private MetaData iMetaData;

    /**
     * Find the <code>PBPortletProperty</code> for the given endpoint ID <code>propertyOID</code>.
     * 
     * @param propertyOID
     * @return PBPortletProperty or <code>null</code> if not found
     * @throws DataBackendException
     */
    private static PBPortletProperty getProperty(ObjectID propertyOID) throws DataBackendException
    {
        // Entry and exit tracing are guarded by isLogging so no trace arguments are built when
        // level 112 is off.
        if (cLogger.isLogging(112))
        {
            cLogger.entry(112, "getPropertyName()", propertyOID);
        }

        assert (propertyOID != null);
        // A single primary-key find on the property home; the result is passed back unchanged, so
        // callers must handle a null record.
        PBPortletProperty property = (PBPortletProperty) DatastoreUtil.getPBPortletPropertyHome().find(propertyOID);
        if (cLogger.isLogging(112))
        {
            cLogger.exit(112, "getPropertyName()", property);
        }

        return property;
    }

    /**
     * Find the <code>PBPortletAction</code> that owns the given <code>PBPortletParameter</code> ID.
     * 
     * @param parameterOID
     * @return PBPortletAction or <code>null</code> if not found
     * @throws DataBackendException
     */
    private static PBPortletAction getAction(ObjectID parameterOID) throws DataBackendException
    {
        if (cLogger.isLogging(112))
        {
            cLogger.entry(112, "getAction", parameterOID);
        }

        assert (parameterOID != null);
        // Looks up the parameter record first, because only the parameter knows which action owns
        // it.
        PBPortletParameter param = DatastoreUtil.getPBPortletParameterHome().find(parameterOID);

        // Second lookup: fetches the owning action using the parameter's action ObjectID.
        PBPortletAction action = DatastoreUtil.getPBPortletActionHome().find(param.getPortletActionObjectID());

        if (cLogger.isLogging(112))
        {
            cLogger.exit(112, "getAction", parameterOID);
        }
        return action;
    }

    /**
     * The cached hash value of this instance after it's first calculated, when required.
     */
    private int iHashCode = -1;

    /**
     * Creates a new wire implementation
     * 
     * @param wire underlying PB wire
     */
    public WireImpl(PBPortletWire wire)
    {
        // The record is kept for the life of this object, and every delegating getter reads from
        // it.
        iPBPortletWire = wire;
        // Copied once, so getObjectID keeps returning the ID the record had at construction.
        iObjectID = iPBPortletWire.getObjectID();

        iCommunicationSourceID = iPBPortletWire.getSourcePortletPropertyObjectID();

        // Chooses the target endpoint: the target parameter ID when the record has one, otherwise
        // the target property ID. For example, a record with parameter ID P and property ID Q
        // stores P, and a record with no parameter ID and property ID Q stores Q.
        if (iPBPortletWire.getTargetPortletParameterObjectID() != null)
        {
            iCommunicationTargetID = iPBPortletWire.getTargetPortletParameterObjectID();
        }
        // otherwise the target is a property
        else
        {
            iCommunicationTargetID = iPBPortletWire.getTargetPortletPropertyObjectID();
        }

        // Metadata adapter shares the same record, so no metadata is copied here.
        iMetaData = new WireMetaData(iPBPortletWire);
    }

      /**
       * Finds an endpoint by name inside a portlet definition: fetches the definition from the
       * PortletRegistry singleton, then asks its endpoint provider's locator for the named
       * endpoint.
       */
      private CommunicationEndpoint getCommunicationEndpoint(String endpoint, ObjectID portletDefinitionID)
      { 
         PortletRegistry preg = PortletRegistry.getInstance();
         PortletDefinition pd = (PortletDefinition) preg.getPortletDefinition(portletDefinitionID);
         // The result is whatever the locator returns for the name, and callers type-test it
         // before use.
         return pd.getEndpointProvider().getLocator().findByName(endpoint);
      }

    /**
     * Returns the target Portlet Instance the data is being communicated to
     * 
     * @return The target Portlet Instance or <code>null</code> if not found
     * @throws DataBackendException
     */
    protected PortletInstance getTargetPortletInstance() throws DataBackendException
    {
        if (cLogger.isLogging(112))
            cLogger.entry(112, "getTargetPortletInstance()");

        // Reads the target instance ID from the record and loads that instance from the shared
        // home; a null result is returned as is.
        ObjectID targetPortletInstanceObjectID = iPBPortletWire.getTargetPortletInstanceObjectID();
        PortletInstance pi = (PortletInstance) cPortletInstanceHome.find(targetPortletInstanceObjectID);

        if (cLogger.isLogging(112))
            cLogger.exit(112, "getTargetPortletInstance()", pi);

        return pi;
    }

    /**
     * Returns the source Portlet Instance the data is being communicated from.
     * 
     * @return The source Portlet Instance or <code>null</code> if not found
     * @throws DataBackendException
     */
    protected PortletInstance getSourcePortletInstance() throws DataBackendException
    {
        if (cLogger.isLogging(112))
            cLogger.entry(112, "getSourcePortletInstance()");

        // Same lookup as the target variant, but using the record's source instance ID.
        ObjectID sourcePortletInstanceObjectID = iPBPortletWire.getSourcePortletInstanceObjectID();
        PortletInstance pi = (PortletInstance) cPortletInstanceHome.find(sourcePortletInstanceObjectID);

        if (cLogger.isLogging(112))
            cLogger.exit(112, "getSourcePortletInstance()", pi);

        return pi;
    }

    /**
     * Returns the user associated with this wire
     */
    public com.ibm.portal.ObjectID getUserObjectID()
    {
        // Delegates to the record's user descriptor ID; getUserId and getUser return the same
        // value for the core interface.
        return iPBPortletWire.getUserDescriptorObjectID();
    }

    /**
     * Returns the target page this wire goes to
     */
    public com.ibm.portal.ObjectID getTargetPageID()
    {
        return iPBPortletWire.getTargetCompositionObjectID();
    }

    /**
     * Returns the source page this wire goes from
     */
    public com.ibm.portal.ObjectID getSourcePageID()
    {
        return iPBPortletWire.getSourceCompositionObjectID();
    }

    /**
     * Lazily resolves the name of the target action.
     */
    private String getCommunicationTargetName()
    {

        // Only does datastore work while no name is cached; a found name is then reused for every
        // later call.
        if (iCommunicationTargetName == null)
        {
            if (cLogger.isLogging(112))
            {
                cLogger.entry(112, "getCommunicationTargetName", "CommunicationTarget's name is not calculated yet.");
            }

            try
            {
                // Goes from the record's target parameter ID to the owning action, whose name is
                // taken as the target name.
                PBPortletAction targetParameter = getAction(iPBPortletWire.getTargetPortletParameterObjectID());
                if (targetParameter != null)
                {
                    iCommunicationTargetName = targetParameter.getActionName();
                    if (cLogger.isLogging(112))
                    {
                        cLogger.text(112, "getCommunicationTargetName",
                                "name of communication target is " + iCommunicationTargetName);
                    }
                }
                else
                {
                    if (cLogger.isLogging(112))
                    {
                        cLogger.text(112, "getCommunicationTargetName",
                                "target action not found for parameter OID:"
                                        + iPBPortletWire.getTargetPortletParameterObjectID());
                    }
                }
            }
            catch (DataBackendException e)
            {
                // Datastore failures are logged at level 100 and swallowed, leaving the name null
                // so the next call retries.
                cLogger.message(100, "getTarget()", PropertyBrokerMessages.EXCEPTION_ACCESSING_DATASTORE_0, e);
            }

        }
        if (cLogger.isLogging(112))
        {
            cLogger.exit(112, "getCommunicationTargetName", iCommunicationTargetName);
        }
        return iCommunicationTargetName;
    }

    /**
     * Lazily resolves the name of the source property.
     */
    private String getCommunicationSourceName()
    {
        // Mirrors getCommunicationTargetName, but resolves the source property's name from the
        // record's source property ID.
        if (iCommunicationSourceName == null)
        {
            if (cLogger.isLogging(112))
            {
                cLogger.entry(112, "getCommunicationSourceName",
                        "CommunicationSource's name is not calculated yet.");
            }

            try
            {
                // A missing property record leaves the name null and only emits a trace message.
                PBPortletProperty sourceProperty = getProperty(iPBPortletWire
                        .getSourcePortletPropertyObjectID());
                if (sourceProperty != null)
                {
                    iCommunicationSourceName = sourceProperty.getPropertyName();
                    if (cLogger.isLogging(112))
                    {
                        cLogger.text(112, "getCommunicationSourceName",
                                "name of communication source is " + iCommunicationSourceName);
                    }
                }
                else
                {
                    if (cLogger.isLogging(112))
                    {
                        cLogger.text(112, "getCommunicationSourceName",
                                "sourceProperty not found for OID: "
                                        + iPBPortletWire.getSourcePortletPropertyObjectID());
                    }
                }
            }
            catch (DataBackendException e)
            {
                // The exception is logged rather than thrown, so callers see null for a name that
                // could not be read.
                cLogger.message(100, "getSource()", PropertyBrokerMessages.EXCEPTION_ACCESSING_DATASTORE_0, e);
            }

        }
        if (cLogger.isLogging(112))
        {
            cLogger.exit(112, "getCommunicationSourceName", iCommunicationSourceName);
        }
        return iCommunicationSourceName;
    }

    /**
     * Returns the ID of the target endpoint (a parameter or, failing that, a property).
     */
    public com.ibm.portal.ObjectID getTargetEndpointID()
    {
        // Returns the ID chosen in the constructor, either the parameter or the property variant.
        return iCommunicationTargetID;
    }

    /**
     * Returns the ID of the source property endpoint.
     */
    public com.ibm.portal.ObjectID getSourceEndpointID()
    {
        return iCommunicationSourceID;
    }

    /* javadoc copied from interface Wire */
    public com.ibm.portal.ObjectID getTargetPortletWindowID()
    {

        // Resolves the window ID once from the target portlet instance ID through
        // PortletWindowHelper, and afterwards serves it from the cache.
        if (iTargetPortletWindowIDLoaded == false)
        {
            // Find PortletInstance
            try
            {
                iTargetPortletWindowID = PortletWindowHelper.getPortletWindowID(iPBPortletWire
                        .getTargetPortletInstanceObjectID());
                // Set only after the lookup returns, so an exception keeps the flag false and lets
                // a later call try again.
                iTargetPortletWindowIDLoaded = true;
            }
            catch (DataBackendException e)
            {
                // On failure the method still returns the current field value, which stays null
                // until a lookup succeeds.
                cLogger.message(100, "getTargetPortletWindowID()", PropertyBrokerMessages.EXCEPTION_ACCESSING_DATASTORE_0, e);
            }

        }
        return iTargetPortletWindowID;
    }

    /* javadoc copied from interface Wire */
    public com.ibm.portal.ObjectID getSourcePortletWindowID()
    {

        // Same caching scheme as getTargetPortletWindowID, applied to the source portlet instance.
        if (iSourcePortletWindowIDLoaded == false)
        {
            // Find PortletInstance
            try
            {
                iSourcePortletWindowID = PortletWindowHelper.getPortletWindowID(iPBPortletWire
                        .getSourcePortletInstanceObjectID());
                iSourcePortletWindowIDLoaded = true;
            }
            catch (DataBackendException e)
            {
                cLogger.message(100, "getSourcePortletWindowID()", PropertyBrokerMessages.EXCEPTION_ACCESSING_DATASTORE_0, e);
            }

        }
        return iSourcePortletWindowID;
    }

    /**
     * Returns the ID captured at construction, not a fresh read from the record.
     */
    public com.ibm.portal.ObjectID getObjectID()
    {
        return iObjectID;
    }

    public java.util.Date getCreated()
    {
        return iPBPortletWire.getCreated();
    }

    public java.util.Date getLastModified()
    {
        return iPBPortletWire.getLastModified();
    }

    public int getOrdinal()
    {
        return iPBPortletWire.getOrdinal();
    }

    /**
     * Accepts any Wire implementation; anything that is not a Wire is unequal.
     */
    public boolean equals(Object obj)
    {
        boolean equals = true;

        if (!(obj instanceof Wire))
        {
            equals = false;
        }
        else
        {
            Wire other = (Wire) obj;

            // if the entity OID are different, compare
            // the content's of the objects
            if (iObjectID != other.getObjectID())
            {
                // Content comparison over the four values that make up the connection: source
                // window, target window, source endpoint and target endpoint. Comparing window IDs
                // can trigger their lazy lookups on either object.
                equals = getSourcePortletWindowID().equals(other.getSourcePortletWindowID())
                        && getTargetPortletWindowID().equals(other.getTargetPortletWindowID())
                        && getSourceEndpointID().equals(other.getSourceEndpointID())
                        && getTargetEndpointID().equals(other.getTargetEndpointID());
            }
        }

        return equals;
    }

    public int hashCode()
    {
        // The hash is computed once and cached, with -1 serving as the not-yet-computed marker.
        if (iHashCode == -1)
        {
            // XOR of the same four values that equals compares, with a null value contributing 0.
            // For example, hashes 5, 3, 0 and 6 give 5^3^0^6 = 0.
            iHashCode = (getSourcePortletWindowID() == null ? 0 : getSourcePortletWindowID().hashCode())
                    ^ (getTargetPortletWindowID() == null ? 0 : getTargetPortletWindowID().hashCode())
                    ^ (getSourceEndpointID() == null ? 0 : getSourceEndpointID().hashCode())
                    ^ (getTargetEndpointID() == null ? 0 : getTargetEndpointID().hashCode());
        }

        return iHashCode;
    }

    public String toString()
    {
        // Builds the debug text with Helper, passing this object, which also implements
        // DebugParser.
        return Helper.toDebugString(this);
    }

    public XMLReader getDumpReader(Map config)
    {
        // Returns an anonymous DebugParserBase whose dump writes nine labelled values of this
        // wire; the config map is passed through unchanged.
        return new DebugParserBase(this, config)
        {

            public void dump(Object parent) throws SAXException, java.io.IOException
            {
                // The window entries call the lazy getters, so dumping can cause datastore
                // lookups.
                dumpObject("ObjectID", getObjectID());
                dumpObject("Source Page", getSourcePageID());
                dumpObject("Source Window", getSourcePortletWindowID());
                dumpObject("Source Endpoint ID", getSourceEndpointID());
                dumpObject("Target Page", getTargetPageID());
                dumpObject("Target Window", getTargetPortletWindowID());
                dumpObject("Target Endpoint ID", getTargetEndpointID());
                dumpObject("User", getUserObjectID());
                dumpObject("ImmediateSwitch", isImmediateSwitch());
            }
        };
    }

    /*
     * javadoc copied from interface Wire
     * 
     * @see com.ibm.portal.wire.Wire#isImmediateSwitch()
     */
    public boolean isImmediateSwitch()
    {
        return iPBPortletWire.isImmediateSwitch();
    }

    /**
     * Methods from here on serve the core property broker interface and return the same record
     * values as Objects.
     */
    public Object getUserId()
    {
        return this.iPBPortletWire.getUserDescriptorObjectID();
    }

    public Object getUser()
    {
        return this.iPBPortletWire.getUserDescriptorObjectID();
    }

    /**
     * Source and target container IDs are the record's composition IDs, the same values as
     * getSourcePageID and getTargetPageID.
     */
    public Object getSourceContainerId()
    {
        return this.iPBPortletWire.getSourceCompositionObjectID();
    }

    public Object getTargetContainerId()
    {
        return this.iPBPortletWire.getTargetCompositionObjectID();
    }

    /**
     * Entity IDs are the raw portlet instance IDs from the record, not window IDs.
     */
    public Object getSourceEntityId()
    {
        return this.iPBPortletWire.getSourcePortletInstanceObjectID();
    }

    public Object getTargetEntityId()
    {
        return this.iPBPortletWire.getTargetPortletInstanceObjectID();
    }

    public Object getSourceDefinitionId()
    {
        // Resolves the source instance, then finds its portlet descriptor through the descriptor
        // home and caches the descriptor's ObjectID; a logged failure leaves the field null.
        if (iSourcePortletDefinitionID == null)
        {
            try
            {
                PortletInstance pi = getSourcePortletInstance();
                iSourcePortletDefinitionID = DatastoreUtil.getPortletDescriptorHome().findByPortletInstance(pi).getObjectID();
            }
            catch (DataBackendException e)
            {
                cLogger.message(
                        100,
                        "getSourcePortletWindowID()",
                        PropertyBrokerMessages.EXCEPTION_ACCESSING_DATASTORE_0,
                        e);
            }
        }

        return this.iSourcePortletDefinitionID;
    }

    public Object getTargetDefinitionId()
    {
        if (iTargetPortletDefinitionID == null)
        {
            try
            {
                PortletInstance pi = getTargetPortletInstance();
                // Returns the instance's descriptor ID directly; only the failure path falls
                // through to the field's value.
                return pi.getPortletDescriptorObjectID();
            }
            catch (DataBackendException e)
            {
                cLogger.message(
                        100,
                        "getTargetDefinitionId()",
                        PropertyBrokerMessages.EXCEPTION_ACCESSING_DATASTORE_0,
                        e);
            }
        }
        return this.iTargetPortletDefinitionID;
    }

    /*
     * @see com.ibm.portal.wire.Wire#getConstantParameters()
     */
    public Map getConstantParameters()
    {
        // No constant parameters are supplied for these wires.
        return null;
    }

    /*
     * @see com.ibm.wps.propertybroker.core.wire.Wire#getType()
     */
    public com.ibm.wps.propertybroker.core.wire.WireType getType()
    {
        // Every instance reports the same wire type, no matter which kind of target endpoint the
        // constructor picked.
        return com.ibm.wps.propertybroker.core.wire.WireType.PROPERTY_TO_ACTION_WIRE;
    }

    /**
     * Exposes the wrapped record itself, and getResource returns the same object as a Resource.
     */
    public PBPortletWire getWireInstance()
    {
        return iPBPortletWire;
    }

    public Resource getResource()
    {
        return getWireInstance();
    }

    /**
     * Core interface names map onto the portal-side names: the target name is the action name, and
     * the source name is the property name.
     */
    public String getTargetName()
    {
        return getTargetActionName();
    }

    public String getSourceName()
    {
        return getSourcePropertyName();
    }

    public Object getId()
    {
        return iPBPortletWire.getObjectID();
    }

    public Object getTargetPortletWindowId()
    {
        return getTargetPortletWindowID();
    }

    public Object getSourcePortletWindowId()
    {
        return getSourcePortletWindowID();
    }

    /**
     * Fixed answers: targets are reported through the action and parameter names, sources through
     * the property name.
     */
    public String getTargetPropertyName() {
        return null;
    }

    /**
     * Uses the same source property name as getSourcePropertyName.
     */
    public String getSourceParameterName() {
        return getCommunicationSourceName();
    }

    public String getSourceActionName() {
        return null;
    }

    public String getSourcePropertyName() {
        return getCommunicationSourceName();
     }

    public String getTargetParameterName() {
        // Looks up the endpoint named after the target action inside the target portlet
        // definition. This resolves the action name and the definition ID first, and both can
        // involve datastore lookups.
        CommunicationEndpoint ce = getCommunicationEndpoint(getCommunicationTargetName(),(ObjectID) getTargetDefinitionId());
        
        // The InvokableAction test comes first, so an endpoint that matches it yields its input
        // parameter's name even if it would also match the second test.
        if (ce instanceof InvokableAction) { 
           return ((InvokableAction)ce).getInputParameter().getParameterName();
        } else if (ce instanceof CommunicationTarget) {
           // A plain communication target contributes its own name; any other endpoint type yields
           // null.
           return ((CommunicationTarget)ce).getName();
        } else {
           return null;        
        }
     }

    public String getTargetActionName() {
        return getCommunicationTargetName();
    }

    /**
     * Fixed answer: no wire of this class is reported as applying to all authenticated users.
     */
    public boolean appliesToAllAuthenticatedUsers() {
        return false;
    }

    public boolean appliesToAllUsers() {
        // A wire counts as applying to all users only when its owner is the anonymous user ID from
        // ACUtils; any other owner returns false.
        com.ibm.portal.ObjectID userOID = iPBPortletWire.getUserDescriptorObjectID();
        if (userOID.equals(ACUtils.getAnonUserId())) {
            return true;
        } 
        return false;
    }

    /**
     * Returns the adapter built in the constructor; its values are read from the record on each
     * call.
     */
    public MetaData getMetaData() {
        return this.iMetaData;
    }

}
