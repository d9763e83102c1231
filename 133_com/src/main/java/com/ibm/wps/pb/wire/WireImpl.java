package com.ibm.wps.pb.wire;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;
import com.ibm.wps.command.TransactionControl;
import com.ibm.wps.command.TransactionException;
import com.ibm.wps.command.TransactionRolledbackException;
import com.ibm.wps.command.propertybroker.wire.CreateWiresCommand;
import com.ibm.wps.command.propertybroker.wire.DeleteWiresCommand;
import com.ibm.wps.command.propertybroker.wire.QueryWiresCommand;
import com.ibm.wps.command.propertybroker.wire.WireStub;
import com.ibm.wps.command.transaction.TransactionControlImpl;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pb.PropertyBrokerMessages;
import com.ibm.wps.pb.property.Parameter;
import com.ibm.wps.pb.property.Property;
import com.ibm.wps.pb.service.PropertyBrokerServiceException;
import com.ibm.wps.pb.utils.ac.ACUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * This class is the Wire bean.
 * 
 * It is also a utility class containing useful methods for operating on Wire
 * beans.
 * 
 * @see Wire
 */
public class WireImpl implements Wire, Serializable {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor "
            + "Inc. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, "
            + "duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";
    private static Logger log = LogManager.getLogManager().getLogger(WireImpl.class);

    /**
     * Kept only in memory; wireToWireStub does not carry it into the stub, so it never reaches
     * persistence.
     */
    private boolean isTransient = false;

    // local interface members.
    ObjectID wireId;
    ObjectID userId;
    /**
     * 1 means property-to-property and 0 means property-to-action. equals, hashCode and
     * wireToWireStub treat any other value as invalid.
     */
    int wireType;
    ObjectID sourcePageId;
    ObjectID targetPageId;
    ObjectID sourcePortletId;
    ObjectID targetPortletId;
    ObjectID scpid;
    ObjectID tcpid;
    Parameter sourceParam;
    Parameter targetParam;
    Property sourceProp;
    Property targetProp;

    // additional local implementation members
    ObjectID sourceParamId;
    ObjectID targetParamId;
    ObjectID sourcePropId;
    ObjectID targetPropId;
    String description;
    /**
     * Ordinal taken from and written back to the stub.
     */
    int index;

    /**
     * Create an instance.
     * 
     * @param wireStub wireStub to initialize instance from.
     */
    public WireImpl(WireStub wireStub) {
        wireId = wireStub.getGuid();
        userId = wireStub.getWireUserId();
        sourcePageId = wireStub.getSourceCompositionObjectId();
        sourcePortletId = wireStub.getSourcePortletInstanceObjectId();
        targetPortletId = wireStub.getTargetPortletInstanceObjectId();
        // The stub's target composition ID is not read. A wire built from a stub always has its
        // target page equal to its source page.
        targetPageId = sourcePageId;
        sourceParamId = wireStub.getSourceParameterId();
        targetParamId = wireStub.getTargetParameterId();
        sourcePropId = wireStub.getSourcePropertyId();
        targetPropId = wireStub.getTargetPropertyId();
        // The wire type is derived, not stored: a non-null target property ID makes it
        // property-to-property (1), otherwise property-to-action (0).
        index = wireStub.getOrdinal();
        // 1 = property-to-property, 0 = property-to-action
        if (targetPropId != null)
            wireType = 1;
        else
            wireType = 0;
    }

    /**
     * Create an instance.
     * 
     * @param wire wireImpl to initialize instance from.
     */
    public WireImpl(WireImpl wire) {
        // Fields are copied by reference, so the Parameter and Property objects are shared with
        // the original. isTransient is not copied, so the new wire starts as non-transient.
        this.wireId = wire.wireId;
        this.userId = wire.userId;
        this.wireType = wire.wireType;
        this.sourcePageId = wire.sourcePageId;
        this.targetPageId = wire.targetPageId;
        this.sourcePortletId = wire.sourcePortletId;
        this.targetPortletId = wire.targetPortletId;
        this.scpid = wire.scpid;
        this.tcpid = wire.tcpid;
        this.sourceParam = wire.sourceParam;
        this.targetParam = wire.targetParam;
        this.sourceProp = wire.sourceProp;
        this.targetProp = wire.targetProp;
        this.sourceParamId = wire.sourceParamId;
        this.targetParamId = wire.targetParamId;
        this.sourcePropId = wire.sourcePropId;
        this.targetPropId = wire.targetPropId;
        this.description = wire.description;
        this.index = wire.index;
    }

    /**
     * Create an instance.
     */
    public WireImpl() {
    }

    /**
     * Get this wire's ID. May be null if id not set.
     */
    public Object getIdentifier() {
        return wireId;
    }

    /**
     * Get the GUID of the user who the wire is associated with. For a global
     * wire, this will return the ACUtils.getAnonUserId().
     * 
     * @see ACUtils
     */
    public Object getUserId() {
        return userId;
    }

    /**
     * Get this wire's type ID. Valid types are 1 (property-to-property) and 0
     * (property-to-action).
     */
    public int getWireType() {
        return wireType;
    }

    /**
     * Get the ID of the page on which the source portlet resides.
     */
    public Object getSourcePageId() {
        return sourcePageId;
    }

    /**
     * Get the ID of the page on which the target portlet resides. For a wire
     * created from a wire stub, this is the source portlet's page.
     */
    public Object getTargetPageId() {
        return targetPageId;
    }

    /**
     * Get piid of the wire's source portlet (the properites are defined on the
     * source portlet).
     */
    public Object getSourcePortletId() {
        return sourcePortletId;
    }

    /**
     * Get piid of the wire's target portlet (this portlet may be expecting a
     * property or action that is manifested as an action listener on the
     * portlet).
     */
    public Object getTargetPortletId() {
        return targetPortletId;
    }

    /**
     * Get the source parameter (may be null if the parameter no longer exists,
     * configuration was destroyed, etc.)
     */
    public Parameter getSourceParameter() {
        return sourceParam;
    }

    /**
     * Get target parameter (may be null if this is a property-to-property wire
     * or if the parameter no longer exists, configuration was destroyed, etc.)
     */
    public Parameter getTargetParameter() {
        return targetParam;
    }

    /**
     * Get source property (may be null if the property no longer exists,
     * descriptor was destroyed, etc.)
     */
    public Property getSourceProperty() {
        return sourceProp;
    }

    /**
     * Get target property (will be null if this is a property-to-action wire or
     * if the property no longer exists, descriptor was destroyed, etc.)
     */
    public Property getTargetProperty() {
        return targetProp;
    }

    /**
     * Get wire description. This is an optional, site defined name for the
     * wire.
     */
    public String getDescription() {
        return description;
    }

    /**
     * Get the ordinal (index) of this wire.
     */
    public int getIndex() {
        return index;
    }

    public boolean isTransient() {
        return isTransient;
    }

    /**
     * Get the ID for source parameter.
     */
    public ObjectID getSourceParameterId() {
        return sourceParamId;
    }

    /**
     * Get the ID for target parameter. This method will return NULL if this is
     * a property to property wire.
     */
    public ObjectID getTargetParameterId() {
        return targetParamId;
    }

    /**
     * Get the ID for source property.
     */
    public ObjectID getSourcePropertyId() {
        return sourcePropId;
    }

    /**
     * Get the ID for target property. This method returns NULL if this is a
     * property to action wire.
     */
    public ObjectID getTargetPropertyId() {
        return targetPropId;
    }

    /**
     * Get the GUID for this wire.
     */
    public ObjectID getGuid() {
        return wireId;
    }

    /**
     * Set the GUID for this wire.
     * 
     * @param guid of this wire.
     */
    public void setGuid(ObjectID guid) {
        wireId = guid;
    }

    /**
     * Set the source cpid (composition page instance id) for this wire.
     * 
     * @param cpid of source
     */
    public void setSourceCpid(ObjectID cpid) {
        scpid = cpid;
    }

    /**
     * Get the source cpid (composition page instance id) for this wire.
     * 
     * @return cpid of source
     * 
     */
    public ObjectID getSourceCpid() {
        return scpid;
    }

    /**
     * Set the target cpid (composition page instance id) for this wire.
     * 
     * @param tcpid
     */
    public void setTargetCpid(ObjectID tcpid) {
        this.tcpid = tcpid;
    }

    /**
     * Get the target cpid (composition page instance id) for this wire.
     * 
     * @return cpid
     */
    public ObjectID getTargetCpid() {
        return tcpid;
    }

    /**
     * Set the source parameter.
     * 
     * @param src
     */
    public void setSourceParameter(Parameter src) {
        sourceParam = src;
    }

    /**
     * Set the target parameter.
     * 
     * @param tgt
     */
    public void setTargetParameter(Parameter tgt) {
        targetParam = tgt;
    }

    /**
     * Set the source property.
     * 
     * @param src
     */
    public void setSourceProperty(Property src) {
        sourceProp = src;
    }

    /**
     * Set the target property.
     * 
     * @param tgt
     */
    public void setTargetProperty(Property tgt) {
        targetProp = tgt;
    }

    /**
     * Set source parameter ID.
     * 
     * @param srcId parameter identifier
     */
    public void setSourceParameterId(ObjectID srcId) {
        sourceParamId = srcId;
    }

    /**
     * Set target parameter ID.
     * 
     * @param tgtId parameter identifier
     */
    public void setTargetParameterId(ObjectID tgtId) {
        targetParamId = tgtId;
    }

    /**
     * Set source property ID.
     * 
     * @param srcId property identifier
     */
    public void setSourcePropertyId(ObjectID srcId) {
        sourcePropId = srcId;
    }

    /**
     * Set target property ID.
     * 
     * @param tgtId property identifier
     */
    public void setTargetPropertyId(ObjectID tgtId) {
        targetPropId = tgtId;
    }

    /**
     * Set source page ID.
     * 
     * @param pageId page identifier
     */
    public void setSourcePageId(ObjectID pageId) {
        sourcePageId = pageId;
    }

    /**
     * Set target page ID.
     * 
     * @param pageId page identifier
     */
    public void setTargetPageId(ObjectID pageId) {
        targetPageId = pageId;
    }

    /**
     * Set source portlet ID.
     * 
     * @param portletId portlet identifier
     */
    public void setSourcePortletId(ObjectID portletId) {
        sourcePortletId = portletId;
    }

    /**
     * Set target portlet ID.
     * 
     * @param portletId portlet identifier
     */
    public void setTargetPortletId(ObjectID portletId) {
        targetPortletId = portletId;
    }

    /**
     * Set the ID of the wire's user.
     * 
     * @param userId user identifier
     */
    public void setUserId(ObjectID userId) {
        this.userId = userId;
    }

    /**
     * Set the type of this wire.
     * 
     * @param wireType
     */
    public void setWireType(int wireType) {
        this.wireType = wireType;
    }

    /**
     * Set the transient indicator.
     * 
     * @param isTransient
     */
    public void setTransient(boolean isTransient) {
        this.isTransient = isTransient;
    }

    /**
     * Utility method to return a display string.
     */
    public String toString() {

        StringBuffer sb = new StringBuffer();

        sb.append("\n****begin wire dump\n");

        sb.append("guid = " + wireId);
        sb.append("\n");

        sb.append("type = " + typeToString(wireType));
        sb.append("\n");

        sb.append("user id = " + userId);
        sb.append("\n");

        sb.append("source page id = " + sourcePageId);
        sb.append("\n");

        sb.append("source cpid = " + scpid);
        sb.append("\n");

        sb.append("target cpid = " + tcpid);
        sb.append("\n");

        sb.append("source piid = " + sourcePortletId);
        sb.append("\n");

        sb.append("target piid = " + targetPortletId);
        sb.append("\n");

        sb.append("source prop id = " + sourcePropId);
        sb.append("\n");

        sb.append("target prop id = " + targetPropId);
        sb.append("\n");

        sb.append("source param id = " + sourceParamId);
        sb.append("\n");

        sb.append("target param id = " + targetParamId);
        sb.append("\n");

        sb.append("index = " + index);
        sb.append("\n");

        sb.append("description = " + description);
        sb.append("\n");

        sb.append("source property = " + sourceProp);
        sb.append("\n");

        sb.append("target property = " + targetProp);
        sb.append("\n");

        sb.append("target parameter = " + targetParam);
        sb.append("\n");

        sb.append("transient = " + isTransient);
        sb.append("\n");

        sb.append("\n****end wire dump\n");

        return sb.toString();

    }

    /**
     * Returns true if the specified object is a Wire that is equivalent to this
     * Wire.
     * 
     * Two wires are equivalent if they have the same source portlet, target
     * portlet, source page, source property, user
     * ID and wire type, plus the same target property (property-to-property
     * wire) or target parameter (property-to-action wire).
     * 
     * Note the arrangement of source and target portlets is considered when
     * determining equivalence. That is, the following two wires are not
     * considered equivalent: WIRE1: source piid: B source prop id: NAME target
     * piid: A target param id: NAME WIRE2: source piid: A source prop id: NAME
     * target piid: B target param id: NAME
     * 
     * @param obj an object to test for equality.
     */
    public boolean equals(Object obj) {
        if (obj == null)
            return false;
        // Only WireImpl instances can be equal, so another Wire implementation with the same
        // values never is.
        if (!(obj instanceof WireImpl))
            return false;
        WireImpl test = (WireImpl) obj;
        // The GUID does not take part, as in hashCode, so wires with different GUIDs can be equal
        // and a stored wire differs from an edited copy of it. The fields of this wire are
        // dereferenced, so source portlet, target portlet, source page, source property and user
        // ID must be non-null. The target property or target parameter ID named by the wire type
        // must also be non-null.
        if (!sourcePortletId.equals(test.sourcePortletId))
            return false;
        if (!targetPortletId.equals(test.targetPortletId))
            return false;
        if (!sourcePageId.equals(test.sourcePageId))
            return false;
        if (!sourcePropId.equals(test.sourcePropId))
            return false;
        if (!userId.equals(test.userId))
            return false;
        if (wireType != test.wireType)
            return false;
        if (wireType == 1) {
            if (!targetPropId.equals(test.targetPropId))
                return false;
        } else if (wireType == 0) {
            if (!targetParamId.equals(test.targetParamId))
                return false;
        } else {
            log.message(100, "equals", PropertyBrokerMessages.INVALID_WIRE_TYPE_1,
                    new Object[] { new Integer(wireType) });
            return false;
        }
        return true;
    }

    /**
     * We hash the wire based on the fields compared in equals, without the GUID.
     */
    public int hashCode() {

        long result = 17;
        int max = -88216401;

        // The divisor is negative, but Java's % takes the sign of the dividend, so each step keeps
        // result strictly between -88216401 and 88216401. That keeps 37 * result well inside long
        // range and makes the final int cast lossless. Example: if the first hash is 5, the first
        // step gives (37 * 17 + 5) % -88216401 = 634.
        result = (37 * result + sourcePortletId.hashCode()) % max;
        result = (37 * result + targetPortletId.hashCode()) % max;
        result = (37 * result + sourcePageId.hashCode()) % max;
        result = (37 * result + sourcePropId.hashCode()) % max;
        result = (37 * result + userId.hashCode()) % max;
        result = (37 * result + (long) wireType) % max;

        // Only the target ID that matters for this wire type is mixed in, matching what equals
        // compares. An unknown type is logged and hashed on the common fields only.
        if (wireType == 1) {
            result = (37 * result + targetPropId.hashCode()) % max;
        } else if (wireType == 0) {
            result = (37 * result + targetParamId.hashCode()) % max;
        } else {
            log.message(100, "equals", PropertyBrokerMessages.INVALID_WIRE_TYPE_1,
                    new Object[] { new Integer(wireType) });
        }

        return (int) result;

    }

    /**
     * Return string for wire type.
     */
    private String typeToString(int type) {
        if (type == 1)
            return "property-to-property";
        else if (type == 0)
            return "property-to-action";
        else
            return "invalid";
    }

    // #*# UTILITY METHODS #*#

    /**
     * Utility method to filter super-ceded personal wires.
     * 
     * A personal wire is superseded by a global counterpart if the personal
     * wire, with its user ID replaced by the anonymous user ID, equals the
     * global wire.
     * 
     * Filtering a list of wires consists simply of locating all personal wires
     * and removing the ones that have a global counterpart.
     * 
     * Returned is a list of global wires plus non-superseded personal wires.
     * 
     */
    public static Wire[] filterSupercededPersonalWires(Wire[] wires) {

        // The count is computed inside the guard so a null list is safe to log.
        if (log.isLogging(111)) {
            log.entry(111, "filterSupercededPersonalWires",
                    "no. of wires in: " + (wires == null ? 0 : wires.length));
        }

        // A null list gives back null, not an empty array; an empty list gives back an empty
        // array.
        if (wires == null) {
            if (log.isLogging(111)) {
                log.exit(111, "filterSupercededPersonalWires");
            }
            return null;
        }

        if (log.isLogging(112)) {
            log.text(112, "filterSupercededPersonalWires", "wires in: "
                    + toString(wires));
        }

        ArrayList filtered = new ArrayList();

        for (int i = 0; i < wires.length; i++) {

            Wire wire = wires[i];

            // Global wires are always kept; only personal wires can be dropped.
            if (isGlobalWire(wire) == false) {

                boolean global = false;

                // Every element must be a WireImpl and non-null, because of this cast and the
                // isGlobalWire call. The copy keeps the personal wire's GUID and only takes on the
                // anonymous owner, so the comparison below matches a global wire on its fields.
                WireImpl temp = new WireImpl((WireImpl) wire);
                temp.setUserId(ACUtils.getAnonUserId());

                // compare with every other wire
                for (int j = 0; j < wires.length; j++) {
                    if (i == j)
                        continue;
                    // Only global wires can supersede, so personal wires with equal fields never
                    // remove each other.
                    if (isGlobalWire(wires[j]) == false)
                        continue;
                    if (wires[j].equals(temp)) {
                        global = true;
                        break;
                    }
                }

                // The personal wire is kept only when no global wire has the same fields.
                if (global == false)
                    filtered.add(wire);

            } else {
                filtered.add(wire);
            }
        }

        Wire[] rc = (Wire[]) filtered.toArray(new Wire[0]);

        if (log.isLogging(112)) {
            log.text(112, "filterSupercededPersonalWires", "filtered wires: "
                    + toString(rc));
        }
        if (log.isLogging(111)) {
            log.exit(111, "filterSupercededPersonalWires",
                    "no. of filtered wires: " + rc.length);
        }
        return rc;
    }

    /**
     * Utility method to test if a personal wire exists in a list of wires.
     */
    public static boolean personalWireExists(Wire[] wires) {

        boolean found = false;

        if (wires != null) {
            for (int i = 0; i < wires.length; i++) {
                if (isGlobalWire(wires[i]) == false) {
                    found = true;
                    break;
                }
            }
        }

        if (log.isLogging(111)) {
            log.text(111, "personalWireExists", "" + found);
        }

        return found;

    }

    /**
     * Utility method to test if a global wire exists in a list of wires.
     */
    public static boolean globalWireExists(Wire[] wires) {

        boolean found = false;

        if (wires != null) {
            for (int i = 0; i < wires.length; i++) {
                if (isGlobalWire(wires[i]) == true) {
                    found = true;
                    break;
                }
            }
        }

        if (log.isLogging(111)) {
            log.text(111, "globalWireExists", "" + found);
        }

        return found;
    }

    /**
     * Utility method to determine if a wire is global. A global wire has an
     * anonymous owner.
     * 
     * @see ACUtils
     */
    public static boolean isGlobalWire(Wire wire) {

        boolean global = false;

        // The anonymous ID is the receiver of equals, so a wire with a null user ID counts as
        // personal rather than throwing. A null wire still throws.
        if (ACUtils.getAnonUserId().equals(wire.getUserId()) == true)
            global = true;

        if (log.isLogging(111)) {
            log.text(111, "isGlobalWire", "" + global);
        }

        return global;
    }

    /**
     * Utility method to translate a wire java bean into a wire stub.
     * 
     * @param wire java bean.
     */
    public static WireStub wireToWireStub(Wire wire) {

        if (log.isLogging(111)) {
            log.entry(111, "wireToWireStub", new Object[] { wire });
        }

        // The argument must be a WireImpl. Description, isTransient and the resolved Parameter and
        // Property objects are not carried into the stub.
        WireImpl impl = (WireImpl) wire;
        WireStub stub = new WireStub();

        stub.setGuid(impl.getGuid());
        stub.setOrdinal(impl.getIndex());
        stub.setWireUserId((ObjectID) impl.getUserId());
        stub.setSourceCompositionObjectId((ObjectID) impl.getSourcePageId());
        // The target composition is taken from the source page, not from getTargetPageId(). A wire
        // whose target page differs from its source page loses that difference here.
        stub.setTargetCompositionObjectId((ObjectID) impl.getSourcePageId());
        stub.setSourcePropertyId(impl.getSourcePropertyId());
        stub.setSourcePortletInstanceObjectId((ObjectID) impl.getSourcePortletId());
        stub.setTargetPortletInstanceObjectId((ObjectID) impl.getTargetPortletId());
        stub.setSourceCpid(impl.getSourceCpid());
        stub.setTargetCpid(impl.getTargetCpid());
        // Only the target ID that matches the wire type is copied. For an unknown type the stub
        // gets neither, and the problem is only logged.
        if (impl.getWireType() == 1) {
            stub.setTargetPropertyId(impl.getTargetPropertyId());
        } else if (impl.getWireType() == 0) {
            stub.setTargetParameterId(impl.getTargetParameterId());
        } else {
            log.message(100, "wireToWireStub", PropertyBrokerMessages.INVALID_WIRE_TYPE_1, new Object[] { new Integer(
                    impl.getWireType()) });
        }

        if (log.isLogging(111)) {
            log.exit(111, "wireToWireStub", new Object[] { stub });
        }

        return stub;

    }

    /**
     * Utility method to return a display string representing an array of wire
     * instances.
     */
    public static String toString(Wire[] wires) {

        // Null and empty arrays both give an empty string, without the begin and end markers.
        if (wires == null || wires.length == 0)
            return "";

        StringBuffer sb = new StringBuffer();

        sb.append("\n####begin wires dump\n");

        for (int i = 0; i < wires.length; i++) {
            sb.append(wires[i].toString()).append("\n");
        }

        sb.append("\n####end wires dump\n");

        return sb.toString();
    }

    /**
     * Test a wire for matching target.
     * 
     * For a property-to-action wire, tests whether targetParameter matches
     * wire.getTargetParameter(); for a property-to-property wire, tests whether
     * targetParameter.getProperty() matches wire.getTargetProperty().
     * 
     * @param wire the wire to test for target match
     * @param targetParameter the targetParameter (in the context of this
     *            wire).
     */
    public static boolean targetMatch(Wire wire, Parameter targetParameter) {

        if (wire == null || targetParameter == null)
            return false;

        int type = wire.getWireType();

        // A property-to-action wire must have its target Parameter resolved; only ID fields are
        // filled from a stub. A property-to-property wire must have its target Property resolved.
        if (type == 0) {
            return wire.getTargetParameter().equals(targetParameter);
        } else if (type == 1) {
            return wire.getTargetProperty().equals(targetParameter.getProperty());
        }
        // Unknown wire types never match.
        return false;
    }

    /**
     * Utility method to create wires.
     * 
     * @param request portlet request; not used.
     * @param user requesting wire creation.
     * @param wires to create.
     */
    public static boolean createWires(PortletRequest request, User user, Wire[] wires) {
        return createWires(request, user, wires, false);
    }

    /**
     * Utility method to create personal or global wires.
     * 
     * @param request portlet request; not used.
     * @param user requesting wire creation.
     * @param wires to create.
     * @param global indicates if wires should be personal or global.
     */
    public static boolean createWires(PortletRequest request, User user, Wire[] wires, boolean global) {

        if (log.isLogging(111)) {
            log.entry(111, "createWires");
        }

        // A null user or list gives false without a transaction. An empty array still runs the
        // command.
        if (user == null || wires == null) {
            if (log.isLogging(111)) {
                log.text(111, "createWires",
                        "One or more required parameters is null", new Object[] { user, wires });
            }
            return false;
        }

        CreateWiresCommand cmd = new CreateWiresCommand();

        WireStub[] wireStubs = new WireStub[wires.length];
        for (int i = 0; i < wires.length; i++)
            wireStubs[i] = WireImpl.wireToWireStub(wires[i]);

        cmd.setWires(wireStubs);

        // The global flag decides the owner given to the command. The per-stub user IDs copied
        // from the wires stay as they were.
        if (global) {
            cmd.setWireUserId(ACUtils.getAnonUserId());
        } else {
            cmd.setWireUserId(user.getObjectID());
        }

        cmd.setUser(user);

        try {

            TransactionControl cntrl = new TransactionControlImpl(user);
            cntrl.startTransaction();

            // Every early return after startTransaction rolls back first, so no path leaves the
            // transaction open.
            if (!cmd.isReadyToCallExecute()) {
                if (log.isLogging(111)) {
                    log.text(111, "createWires", "Command not ready:",
                            new Object[] { "CreateWiresCommand" });
                }
                cntrl.rollbackTransaction();
                return false;
            }

            // Any exception from the command, including runtime ones, is logged at trace level
            // only, rolled back and reported as false. Callers get no cause.
            try {
                cmd.execute();
            } catch (Exception e) {
                if (log.isLogging(111)) {
                    log.text(111, "createWires",
                            "Exception thrown by command: ", new Object[] { "CreateWiresCommand" }, e);
                }
                cntrl.rollbackTransaction();
                return false;
            }
            // True is returned only after a successful commit. A failure to start, roll back or
            // commit lands in the catch blocks below and gives false.
            cntrl.commitTransaction();

        } catch (TransactionException e) {
            log
                    .message(100, "createWires", PropertyBrokerMessages.EXCEPTION_1,
                            new Object[] { "TransactionException" }, e);
            return false;
        } catch (TransactionRolledbackException e) {
            log.message(100, "createWires", PropertyBrokerMessages.EXCEPTION_1, new Object[] { "TransactionRolledbackException" },
                    e);
            return false;
        }

        if (log.isLogging(111)) {
            log.exit(111, "createWires");
        }

        return true;
    }

    /**
     * Utility method to delete wires.
     * 
     * @param request portlet request; not used.
     * @param user requesting wire deletion.
     * @param wires to delete.
     */
    public static boolean deleteWires(PortletRequest request, User user, Wire[] wires) {
        return deleteWires(request, user, wires, false);
    }

    /**
     * Utility method to delete personal or global wires.
     * 
     * @param request portlet request; not used.
     * @param user requesting wire deletion.
     * @param wires to delete.
     * @param global indicates if wires should be personal or global.
     */
    public static boolean deleteWires(PortletRequest request, User user, Wire[] wires, boolean global) {

        if (log.isLogging(111)) {
            log.entry(111, "deleteWires");
        }

        // Same contract as createWires: null user or list gives false, and the owner sent to the
        // command comes from the global flag.
        if (user == null || wires == null) {
            if (log.isLogging(111)) {
                log.text(111, "deleteWires",
                        "One or more required parameters is null", new Object[] { user, wires });
            }
            return false;
        }

        DeleteWiresCommand cmd = new DeleteWiresCommand();

        WireStub[] wireStubs = new WireStub[wires.length];
        for (int i = 0; i < wires.length; i++)
            wireStubs[i] = WireImpl.wireToWireStub(wires[i]);

        cmd.setWires(wireStubs);

        if (global) {
            cmd.setWireUserId(ACUtils.getAnonUserId());
        } else {
            cmd.setWireUserId(user.getObjectID());
        }

        cmd.setUser(user);

        try {

            TransactionControl cntrl = new TransactionControlImpl(user);
            cntrl.startTransaction();

            // Rolled back before returning, so the transaction is never left open.
            if (!cmd.isReadyToCallExecute()) {
                if (log.isLogging(111)) {
                    log.text(111, "deleteWires", "Command not ready:",
                            new Object[] { "DeleteWiresCommand" });
                }
                cntrl.rollbackTransaction();
                return false;
            }

            // Command exceptions of any kind are rolled back and reported as false.
            try {
                cmd.execute();
            } catch (Exception e) {
                if (log.isLogging(111)) {
                    log.text(111, "deleteWires",
                            "Exception thrown by command: ", new Object[] { "DeleteWiresCommand" }, e);
                }
                cntrl.rollbackTransaction();
                return false;
            }
            cntrl.commitTransaction();

        } catch (TransactionException e) {
            log
                    .message(100, "deleteWires", PropertyBrokerMessages.EXCEPTION_1,
                            new Object[] { "TransactionException" }, e);
            return false;
        } catch (TransactionRolledbackException e) {
            log.message(100, "deleteWires", PropertyBrokerMessages.EXCEPTION_1, new Object[] { "TransactionRolledbackException" },
                    e);
            return false;
        }

        if (log.isLogging(111)) {
            log.exit(111, "deleteWires");
        }

        return true;

    }

    /**
     * Utility method to load all wires associated with a composition page.
     * 
     * This method will load both personal and global wires. Global wires are
     * indicated by an anonymous user identifier.
     * 
     * @see ACUtils for more on the anonymous user.
     * 
     * @param request request associated with the load operation; used for the
     *            transaction when not null.
     * @param user requesting the operation.
     * @param compositionObjectId of the page to load wires for.
     */
    public static Wire[] loadWires(PortletRequest request, User user, ObjectID compositionObjectId)
            throws PropertyBrokerServiceException {

        if (log.isLogging(111)) {
            log.entry(111, "loadWires");
        }

        // Either a request or a user is enough. Missing both, or a null page ID, gives an empty
        // array rather than an exception.
        if ((request == null && user == null) || compositionObjectId == null) {
            if (log.isLogging(111)) {
                log.text(111, "loadWires",
                        "One or more required parameters is null", new Object[] { request, user, compositionObjectId });
            }
            return new Wire[0];
        }

        QueryWiresCommand cmd = new QueryWiresCommand();
        cmd.setCompositionObjectId(compositionObjectId);
        cmd.setUser(user);

        try {

            TransactionControl cntrl = null;
            // The transaction is tied to the request when there is one, so the user may be null in
            // that case.
            if (request != null)
                cntrl = new TransactionControlImpl(request);
            else
                cntrl = new TransactionControlImpl(user);
            cntrl.startTransaction();

            // Unlike create and delete, load failures are thrown as
            // PropertyBrokerServiceException, so callers can tell an empty page from a failed
            // query.
            if (!cmd.isReadyToCallExecute()) {
                if (log.isLogging(111)) {
                    log.text(111, "loadWires", "Command not ready:",
                            new Object[] { "QueryWiresCommand" });
                }
                cntrl.rollbackTransaction();
                throw new PropertyBrokerServiceException(PropertyBrokerMessages.EXCEPTION_0, new Object[] {});
            }

            try {
                cmd.execute();
            } catch (Exception e) {
                if (log.isLogging(111)) {
                    log.text(111, "loadWires",
                            "Exception thrown by command: ", new Object[] { "QueryWiresCommand" }, e);
                }
                cntrl.rollbackTransaction();
                throw new PropertyBrokerServiceException(PropertyBrokerMessages.EXCEPTION_0, new Object[] {}, e);
            }
            cntrl.commitTransaction();

        } catch (TransactionException e) {
            log.message(100, "loadWires", PropertyBrokerMessages.EXCEPTION_1,
                    new Object[] { "TransactionException" }, e);
            throw new PropertyBrokerServiceException(PropertyBrokerMessages.EXCEPTION_1, new Object[] {
                    "TransactionException" }, e);
        } catch (TransactionRolledbackException e) {
            log.message(100, "loadWires", PropertyBrokerMessages.EXCEPTION_1,
                    new Object[] { "TransactionRolledbackException" }, e);
            throw new PropertyBrokerServiceException(PropertyBrokerMessages.EXCEPTION_1, new Object[] {
                    "TransactionRolledbackException" }, e);
        }

        // Stubs are read only after a successful commit. A null result from the query becomes an
        // empty array.
        WireStub[] wireStubs = cmd.getWires();

        // Starts empty so a null stub array still returns a non-null result.
        Wire[] wires = new Wire[0];
        if (wireStubs != null) {
            wires = new Wire[wireStubs.length];
            for (int i = 0; i < wireStubs.length; i++)
                wires[i] = new WireImpl(wireStubs[i]);
        }

        if (log.isLogging(111)) {
            log.text(111, "loadWires", "No. of wires returned: " + wires.length);
        }
        if (log.isLogging(112)) {
            log
                    .text(112, "loadWires", "Wires returned: "
                            + toString(wires));
        }

        if (log.isLogging(111)) {
            log.exit(111, "loadWires");
        }

        return wires;

    }

    /**
     * Utility method to load a single wire from persistence.
     * 
     * @param request request associated with the load operation; only logged.
     * @param user requesting the operation.
     * @param wireId is the ObjectID for the wire to locate.
     */
    public static Wire loadWire(PortletRequest request, User user, ObjectID wireId) throws PropertyBrokerServiceException {

        if (log.isLogging(111)) {
            log.entry(111, "loadWire");
        }

        // The request is not needed; a null user or wire ID gives null without querying.
        if (user == null || wireId == null) {
            if (log.isLogging(111)) {
                log.text(111, "loadWire",
                        "One or more required parameters is null", new Object[] { request, user });
            }
            return null;
        }

        QueryWiresCommand cmd = new QueryWiresCommand();
        cmd.setGuid(wireId);
        cmd.setUser(user);

        TransactionControl cntrl = null;

        try {

            cntrl = new TransactionControlImpl(user);
            cntrl.startTransaction();

            if (!cmd.isReadyToCallExecute()) {
                if (log.isLogging(111)) {
                    log.text(111, "loadWire", "Command not ready:",
                            new Object[] { "QueryWiresCommand" });
                }
                if (cntrl != null)
                    cntrl.rollbackTransaction();
                throw new PropertyBrokerServiceException(PropertyBrokerMessages.EXCEPTION_0, new Object[] {});
            }

            try {
                cmd.execute();
            } catch (Exception e) {
                if (log.isLogging(111)) {
                    log.text(111, "loadWire",
                            "Exception thrown by command: ", new Object[] { "QueryWiresCommand" }, e);
                }
                if (cntrl != null)
                    cntrl.rollbackTransaction();
                throw new PropertyBrokerServiceException(PropertyBrokerMessages.EXCEPTION_0, new Object[] {}, e);
            }
            if (cntrl != null)
                cntrl.commitTransaction();

        } catch (TransactionException e) {
            log.message(100, "loadWire", PropertyBrokerMessages.EXCEPTION_1, new Object[] { "TransactionException" },
                    e);
            throw new PropertyBrokerServiceException(PropertyBrokerMessages.EXCEPTION_1, new Object[] {
                    "TransactionException" }, e);
        } catch (TransactionRolledbackException e) {
            log.message(100, "loadWire", PropertyBrokerMessages.EXCEPTION_1, new Object[] {
                    "TransactionRolledbackException" }, e);
            throw new PropertyBrokerServiceException(PropertyBrokerMessages.EXCEPTION_1, new Object[] {
                    "TransactionRolledbackException" }, e);
        }

        WireStub[] wireStubs = cmd.getWires();

        Wire[] wires = new Wire[0];
        if (wireStubs != null) {
            wires = new Wire[wireStubs.length];
            // Several stubs for one GUID are logged. The method then returns null rather than
            // picking one.
            if (wires.length > 1)
                log.text(100, "loadWire", "More than one match on wire GUID.");
            for (int i = 0; i < wireStubs.length; i++)
                wires[i] = new WireImpl(wireStubs[i]);
        }

        if (log.isLogging(111)) {
            log.text(111, "loadWire", "No. of wires returned: " + wires.length);
        }
        if (log.isLogging(112)) {
            log.text(112, "loadWire", "Wires returned: "
                    + toString(wires));
        }

        // Zero matches and more than one match both give null, so null does not always mean that
        // the wire is absent.
        Wire wire = null;
        if (wires != null && wires.length == 1)
            wire = wires[0];

        if (log.isLogging(111)) {
            log.exit(111, "loadWire", new Object[] { wire });
        }

        return wire;
    }

    /**
     * Extract the global wires from a list of wires
     */
    public static Wire[] getGlobalWires(Wire[] wires) {

        if (log.isLogging(111)) {
            log.entry(111, "getGlobalWires");
        }

        // A null list gives an empty array, not null.
        if (wires == null) {
            return new Wire[0];
        }

        ArrayList list = new ArrayList();

        for (int i = 0; i < wires.length; i++) {
            // Each wire must have a non-null user ID; here the wire's ID is the receiver of
            // equals, unlike in isGlobalWire.
            if (wires[i].getUserId().equals(ACUtils.getAnonUserId())) {
                list.add(wires[i]);
                continue;
            }
        }

        Wire[] filtered = (Wire[]) list.toArray(new Wire[0]);

        if (log.isLogging(111)) {
            log.text(111, "getGlobalWires", "No. of wires returned: "
                    + filtered.length);
        }
        if (log.isLogging(112)) {
            log.text(112, "getGlobalWires", "Wires returned: "
                    + toString(filtered));
        }

        if (log.isLogging(111)) {
            log.exit(111, "getGlobalWires");
        }

        return filtered;

    }

    /**
     * Extract the (personal) user wires from a list of wires.
     */
    public static Wire[] getUserWires(ObjectID userId, Wire[] wires) {

        if (log.isLogging(111)) {
            log.entry(111, "getUserWires");
        }

        // A null user ID or list gives an empty array.
        if (wires == null || userId == null) {
            return new Wire[0];
        }

        ArrayList list = new ArrayList();

        for (int i = 0; i < wires.length; i++) {
            // Only wires owned by exactly this user are kept. Global wires are left out unless
            // userId is the anonymous ID itself.
            if (userId.equals(wires[i].getUserId())) {
                list.add(wires[i]);
                continue;
            }
        }

        Wire[] filtered = (Wire[]) list.toArray(new Wire[0]);

        if (log.isLogging(111)) {
            log.text(111, "getUserWires", "No. of wires returned: "
                    + filtered.length);
        }
        if (log.isLogging(112)) {
            log.text(112, "getUserWires", "Wires returned: "
                    + toString(filtered));
        }

        if (log.isLogging(111)) {
            log.exit(111, "getUserWires");
        }

        return filtered;

    }

}
