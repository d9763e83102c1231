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
import com.ibm.wps.util.IntFactory;

import java.io.Serializable;
import java.util.ArrayList;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * WireImpl class implements the Wire interface
 */
public class WireImpl implements Wire, Serializable {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, " +
            "5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2007 - " +
            "All Rights reserved. US Government Users Restricted Rights - Use, " +
            "duplication or disclosure restricted by GSA ADP Schedule Contract with " +
            "Example Corp.";

    private static Logger log = LogManager.getLogManager().getLogger(WireImpl.class);

    /**
     * Changed only through setTransient; neither the stub constructor nor the copy constructor
     * sets it.
     */
    private boolean isTransient = false;

    //Following instance variables may be accessed directly within this package
    ObjectID wireId, userId;
    /**
     * 1 means property-to-property and 0 means property-to-action. equals, hashCode and
     * wireToWireStub log any other value as invalid.
     */
    int wireType;
    ObjectID sourcePageId, targetPageId;
    ObjectID sourcePortletId, targetPortletId;
    ObjectID scpid,tcpid; //source cpid, target cpid
    Parameter sourceParam, targetParam;
    Property sourceProp, targetProp;
    ObjectID sourceParamId, targetParamId;
    ObjectID sourcePropId, targetPropId;
    String description;
    /**
     * The ordinal read from the stored stub and written back by wireToWireStub.
     */
    int index;
    /**
     * True for wires built with the no-argument constructor; loaded wires take the stored flag.
     */
    private boolean immediatePageSwitch = true;

    //called by loadWires and loadWire
    private WireImpl(WireStub wireStub) {
        wireId = wireStub.getGuid();
        userId = wireStub.getWireUserId();
        sourcePageId = wireStub.getSourceCompositionObjectId();
        sourcePortletId = wireStub.getSourcePortletInstanceObjectId();
        targetPortletId = wireStub.getTargetPortletInstanceObjectId();
        scpid = wireStub.getSourceCpid();
        tcpid = wireStub.getTargetCpid();

        targetPageId = wireStub.getTargetCompositionObjectId();
        sourceParamId = wireStub.getSourceParameterId();
        targetParamId = wireStub.getTargetParameterId();
        sourcePropId = wireStub.getSourcePropertyId();
        targetPropId = wireStub.getTargetPropertyId();     
        index = wireStub.getOrdinal();

        // The type is inferred from the stored target property id, so a stub with neither target
        // id still becomes a property-to-action wire.
        if (targetPropId != null) {
            wireType = 1; // property-to-property
        } else {
            wireType = 0; // property-to-action
        }

        immediatePageSwitch = wireStub.isImmediatePageSwitch();

    }

    /**
     * The copy constructor
     * @param wire A <code>Wire</code> to be copied
     */
    public WireImpl(WireImpl wire) {
        wireId = wire.wireId;
        userId = wire.userId;
        wireType = wire.wireType;
        sourcePageId = wire.sourcePageId;
        targetPageId = wire.targetPageId;
        sourcePortletId = wire.sourcePortletId;
        targetPortletId = wire.targetPortletId;
        scpid = wire.scpid;
        tcpid = wire.tcpid;
        sourceParam = wire.sourceParam;
        targetParam = wire.targetParam;
        sourceProp = wire.sourceProp;
        targetProp = wire.targetProp;
        sourceParamId = wire.sourceParamId;
        targetParamId = wire.targetParamId;
        sourcePropId = wire.sourcePropId;
        targetPropId = wire.targetPropId;
        description = wire.description;
        index = wire.index;
        immediatePageSwitch = wire.immediatePageSwitch;
    }

    /**
     * Constructor for Wire
     */
    public WireImpl() {}

    /**
     * @return The unique object identifier.
     */
    public Object getIdentifier() {
        return wireId;
    }

    /**
     * @return The unique object identifier of the user.
     */
    public Object getUserId() {
        return userId;
    }

    /**
     * @return One of the predefined values denoting the wiring mode.
     */
    public int getWireType() {
        return wireType;
    }

    /**
     * @return The composition object identifier for source portlet.
     */
    public Object getSourcePageId() {
        return sourcePageId;
    }

    /**
     * @return The composition object identifier for the target portlet.
     */
    public Object getTargetPageId() {
        return targetPageId;
    }

    /**
     * @return The portlet instance identifier for the source portlet.
     */
    public Object getSourcePortletId() {
        return sourcePortletId;
    }

    /**
     * @return The portlet instance identifier for the target portlet.
     */
    public Object getTargetPortletId() {
        return targetPortletId;
    }

    /**
     * @return The source portlet parameter.
     */
    public Parameter getSourceParameter() {
        return sourceParam;
    }

    /**
     * @return The target portlet parameter.
     */
    public Parameter getTargetParameter() {
        return targetParam;
    }

    /**
     * @return The source portlet property.
     */
    public Property getSourceProperty() {
        return sourceProp;
    }

    /**
     * @return The target portlet property.
     */
    public Property getTargetProperty() {
        return targetProp;
    }

    /**
     * @return The description of the wire.
     */
    public String getDescription() {
        return description;
    }

    /**
     * @return The index on table where the wire was saved
     */
    public int getIndex(){
        return index;
    }

    /**
     * @return boolean that reflects if the wire is transient or not
     */
    public boolean isTransient() {
        return isTransient;
    }

    /**
     * @return The identifier associated with the parameter corresponding to the source portlet within a wire.
     */
    public ObjectID getSourceParameterId() {
        return sourceParamId;
    }

    /**
     * @return The identifier associated with the parameter corresponding to the target portlet within a wire.
     */
    public ObjectID getTargetParameterId() {
        return targetParamId;
    }

    /**
     * @return The identifier associated with the property corresponding to the source portlet within a wire.
     */
    public ObjectID getSourcePropertyId() {
        return sourcePropId;
    }

    /**
     * @return The identifier associated with the property corresponding to the target portlet within a wire.
     */
    public ObjectID getTargetPropertyId() {
        return targetPropId;
    }

    /**
     * @return The unique identifier for the wire generated for persistent storage as an ObjectID
     */
    public ObjectID getGuid(){
        return wireId;
    }

    /**
     * set the unique wire guid
     */
    public void setGuid(ObjectID guid){
        this.wireId = guid;
    }

    /**
     *  set the source CPID
     */
    public void setSourceCpid(ObjectID scpid) {
        this.scpid = scpid;
    }

    /**
     *  get the source CPID
     */
    public ObjectID getSourceCpid() {
        return this.scpid;
    }

    /**
     *  set the target CPID
     */
    public void setTargetCpid(ObjectID tcpid) {
        this.tcpid = tcpid;
    }

    /**
     *  get the target CPID
     */
    public ObjectID getTargetCpid() {
        return this.tcpid;
    }

    /**
     * Sets the source portlet parameter.
     * @param parameter The source portlet <code>Parameter</code>.
     */
    public void setSourceParameter(Parameter parameter) {
        this.sourceParam = parameter;
    }

    /**
     * Sets the target portlet parameter.
     * @param parameter The target portlet <code>Parameter</code>.
     */
    public void setTargetParameter(Parameter parameter) {
        this.targetParam = parameter;
    }

    /**
     * Sets the source portlet property.
     * @param property The source portlet <code>Property</code>.
     */
    public void setSourceProperty(Property property) {
        this.sourceProp = property;
    }

    /**
     * Sets the target portlet property.
     * @param property The target portlet <code>Property</code>.
     */
    public void setTargetProperty(Property property) {
        this.targetProp = property;
    }

    /**
     * set the source portlet parameter id
     */
    public void setSourceParameterId(ObjectID id){
        sourceParamId = id;
    }

    /**
     * set the target portlet parameter id
     */
    public void setTargetParameterId(ObjectID id){
        targetParamId = id;
    }
    /**
     * set the source portlet property id
     */
    public void setSourcePropertyId(ObjectID id){
        sourcePropId = id;
    }

    /**
     * set the target portlet property id
     */
    public void setTargetPropertyId(ObjectID id){
        targetPropId = id;
    }

    /**
     * set the source page id
     */
    public void setSourcePageId(ObjectID compositionObjectId) {
        this.sourcePageId = compositionObjectId;
    }

    /**
     * set the target page id
     */
    public void setTargetPageId(ObjectID compositionObjectId) {
        this.targetPageId = compositionObjectId;
    }

    /**
     * set the source portlet id
     */
    public void setSourcePortletId(ObjectID portletInstanceObjectId) {
        this.sourcePortletId = portletInstanceObjectId;
    }

    /**
     * set the target portlet id
     */
    public void setTargetPortletId(ObjectID portletInstanceObjectId) {
        this.targetPortletId = portletInstanceObjectId;
    }

    /**
     * set the user id
     */
    public void setUserId(ObjectID wireUserId) {
        this.userId = wireUserId;
    }

    /**
     * set the wire type
     */
    public void setWireType(int wireType) {
        this.wireType = wireType;
    }

    /**
     * set the transient indicator
     */
    public void setTransient(boolean isTransient) {
        this.isTransient = isTransient;
    }

    /**
     dump the wire's contents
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
        sb.append("target page id = " + targetPageId);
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
        sb.append("immediate switch = " + immediatePageSwitch);
        sb.append("\n****end wire dump\n");
        return sb.toString();
    }

    /*
      Define our own equality to be ObjectID based not pointer based
      Defining equals requires we define hashcode as well to maintain
      the semantics that if two objects are equal they must have the same
      hashcode
    */
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof WireImpl)) {
            return false;
        }

        WireImpl that = (WireImpl)obj;
        // The guid does not take part, as in hashCode, so a stored wire and an edited copy of it
        // differ. Target page id and source parameter id never take part either. This wire's
        // source portlet, target portlet, source page, source property and user ids must be
        // non-null, or the comparison throws.
        if (!this.sourcePortletId.equals(that.sourcePortletId)) {
            return false;
        }
        if (!this.targetPortletId.equals(that.targetPortletId)) {
            return false;
        }
        if (!this.sourcePageId.equals(that.sourcePageId)) {
            return false;
        }
        if (!this.sourcePropId.equals(that.sourcePropId)) {
            return false;
        }
        if (!this.userId.equals(that.userId)) {
            return false;
        }
        if (this.wireType != that.wireType) {
            return false;
        }
        // Only the target id that matches the type is compared: the property id for
        // property-to-property wires and the parameter id for property-to-action wires.
        if (this.wireType == 1) {
            if (!this.targetPropId.equals(that.targetPropId)) {
                return false;
            }
        } else if (wireType == 0) {
            if (!this.targetParamId.equals(that.targetParamId)) {
                return false;
            }
        } else {
            // Any other type is logged and makes the wires unequal, even if every compared field
            // matched.
            log.message(100, "equals", PropertyBrokerMessages.INVALID_WIRE_TYPE_1, new Object[] {IntFactory.SINGLETON.get(wireType)});
            return false;
        }
        return true;
    }


    public boolean isImmediatePageSwitch() {
        return immediatePageSwitch;
    }

    public void setImmediatePageSwitch(boolean immediatePageSwitch) {
        this.immediatePageSwitch = immediatePageSwitch;
    }

    /**
     * Builds the hash from the same fields that equals compares, in the same order, with the target id chosen by wire type. A field added to or dropped from one of the
     * two methods must change in the other as well. Each step multiplies the running value by 37,
     * adds one field's hash and reduces the result by MOD_VALUE. For example, the first step gives
     * 37 * 17 + hash = 629 + hash before the reduction. Every field folded in must be non-null.
     */
    public int hashCode() {
        long h = 17;
        long MULTIPLIER = 37;
        long MOD_VALUE = 0xfac3fc2f;

        h = ( (MULTIPLIER * h) + this.sourcePortletId.hashCode()) % MOD_VALUE;
        h = ( (MULTIPLIER * h) + this.targetPortletId.hashCode()) % MOD_VALUE;
        h = ( (MULTIPLIER * h) + this.sourcePageId.hashCode()) % MOD_VALUE;
        h = ( (MULTIPLIER * h) + this.sourcePropId.hashCode()) % MOD_VALUE;
        h = ( (MULTIPLIER * h) + this.userId.hashCode()) % MOD_VALUE;
        h = ( (MULTIPLIER * h) + this.wireType) % MOD_VALUE;
        if (this.wireType == 1) {
            h = ( (MULTIPLIER * h) + this.targetPropId.hashCode()) % MOD_VALUE;
        } else if (wireType == 0) {
            h = ( (MULTIPLIER * h) + this.targetParamId.hashCode()) % MOD_VALUE;
        } else {
            // An unknown wire type is logged, and the hash then ends without any target id term.
            log.message(100, "equals", PropertyBrokerMessages.INVALID_WIRE_TYPE_1, new Object[] {IntFactory.SINGLETON.get(wireType)});
        }
        return (int)h;
    }

    /**
     * Any value other than 0 or 1 prints as invalid.
     */
    private String typeToString(int wireType) {
        if (wireType == 1) {
            return "property-to-property";
        } else if (wireType == 0) {
            return "property-to-action";
        } else {
            return "invalid";
        }
    }

    /**
     *  filter out any personal wires that are superseded by global wires of the same wiring
     * @param wires may be null
     * @return filtered list of wires, null if wires is null
     */
    public static Wire[] filterSupercededPersonalWires(Wire[] wires) {

        // Keeps every global wire. A personal wire is kept unless another element is global and
        // equals a copy of it moved to the anonymous user. For example, a personal wire and a
        // global wire joining the same source and target leave only the global wire, while the
        // personal wire on its own is kept. Kept wires stay in input order. Every element must be
        // non-null, and every personal element must be a WireImpl because of the cast below.
        if (log.isLogging(111))
            log.entry(111, "filterSupercededPersonalWires", "no. of wires in: " + (wires == null ? 0 : wires.length));
        if (wires == null) {

            if (log.isLogging(111))
                log.exit(111, "filterSupercededPersonalWires");
            return null;
        }

        if (log.isLogging(112))
            log.text(112, "filterSupercededPersonalWires", "wires in: " + toString(wires));

        ArrayList filterList = new ArrayList();

        for (int i = 0; i < wires.length; i++) {
            Wire wire = wires[i];

            if (!isGlobalWire(wire)) {

                boolean isSuperseded = false;

                //create a global copy of this wire to look for a match in the list
                WireImpl globalWire = new WireImpl((WireImpl)wire);
                // Only the user changes, so equals matches a global wire by identical endpoints
                // under the anonymous user.
                globalWire.setUserId(ACUtils.getAnonUserId());

                for (int j = 0; j < wires.length; j++) {
                    if (i == j) {continue;}
                    if (isGlobalWire(wires[j]) && wires[j].equals(globalWire)) {
                        isSuperseded = true;
                        break;
                    }
                }

                //add the wire only if it is not superseded
                if (!isSuperseded) {
                    filterList.add(wire);
                }
            } else {
                //if it is a global wire add it as is
                filterList.add(wire);
            }
        }

        Wire[] filteredWires = (Wire[])filterList.toArray(new Wire[]{});

        if (log.isLogging(112))
            log.text(112, "filterSupercededPersonalWires", "filtered wires: " + toString(filteredWires));
        if (log.isLogging(111))
            log.exit(111, "filterSupercededPersonalWires", "no. of filtered wires: " + filteredWires.length);
        return filteredWires;
    }

    /**
     * @param wires may be null
     * @return true if there is at least one personal wire
     */
    public static boolean personalWireExists(Wire[] wires) {
        boolean result = false;

        // A null or empty array counts as having no personal wire.
        if (wires != null) {
            for (int i = 0; i < wires.length; i++) {
                if (!isGlobalWire(wires[i])) {
                    result = true;
                    break;
                }
            }
        }

        if (log.isLogging(111))
            log.text(111, "personalWireExists", "" + result);
        return result;
    }

    /**
     * @param wires
     * @return true if there is at least on global wire
     */
    public static boolean globalWireExists(Wire[] wires) {
        boolean result = false;
        // A null or empty array counts as having no global wire.
        if (wires != null) {
            for (int i = 0; i < wires.length; i++) {
                if (isGlobalWire(wires[i])) {
                    result = true;
                    break;
                }
            }
        }
        if (log.isLogging(111))
            log.text(111, "globalWireExists", "" + result);
        return result;
    }


    /**
     *
     * @param wire
     * @return true if the wire is global, false otherwise
     */
    public static boolean isGlobalWire(Wire wire) {
        // A wire is global when its user id equals the anonymous user's id; any other id makes it
        // personal. The wire must be non-null.
        boolean result = ACUtils.getAnonUserId().equals(wire.getUserId());
        if (log.isLogging(111))
            log.text(111, "isGlobalWire", "" + result);
        return result;
    }

    /**
     * converts a wire to a wirestub
     * @param wire to convert
     * @return corresponding <code>WireStub</code>
     */
    public static WireStub wireToWireStub(Wire wire) {
        // Every wire passed in must be a WireImpl. The stub gets only the guid, ordinal, user,
        // pages, portlets, cpids, source property id, the page-switch flag and the target id for
        // the wire's type. Description, source parameter id and the transient flag are not
        // written.
        if (log.isLogging(111)) {
            log.entry(111, "wireToWireStub", new Object[] {wire});
        }
        WireImpl wireImpl = (WireImpl)wire;
        WireStub stub = new WireStub();

        stub.setGuid(wireImpl.getGuid());
        stub.setOrdinal(wireImpl.getIndex());

        stub.setWireUserId((ObjectID)wireImpl.getUserId());
        stub.setSourceCompositionObjectId((ObjectID)wireImpl.getSourcePageId());
        stub.setTargetCompositionObjectId((ObjectID)wireImpl.getTargetPageId());

        stub.setSourcePropertyId(wireImpl.getSourcePropertyId());
        stub.setSourcePortletInstanceObjectId((ObjectID)wireImpl.getSourcePortletId());
        stub.setTargetPortletInstanceObjectId((ObjectID)wireImpl.getTargetPortletId());
        stub.setSourceCpid(wireImpl.getSourceCpid());
        stub.setTargetCpid(wireImpl.getTargetCpid());
        stub.setImmediatePageSwitch(wireImpl.isImmediatePageSwitch());
        // Loading infers the type again from whether a target property id is present. Writing only
        // the id that belongs to the type therefore keeps the type across a save and load.
        if (wireImpl.getWireType() == 1) {
            stub.setTargetPropertyId(wireImpl.getTargetPropertyId());
        } else if (wireImpl.getWireType() == 0) {
            stub.setTargetParameterId(wireImpl.getTargetParameterId());
        } else {
            // With an invalid type, the stub is returned without any target id.
            log.message(100, "wireToWireStub", PropertyBrokerMessages.INVALID_WIRE_TYPE_1, new Object[] {IntFactory.SINGLETON.get(wireImpl.getWireType())});
        }

        if (log.isLogging(111)) {
            log.exit(111, "wireToWireStub", new Object[] {stub});
        }
        return stub;
    }

    /**
     * @param wires
     * @return dump of wires
     */
    public static String toString(Wire[] wires) {
        // Null and empty arrays both give an empty string, without the begin and end markers.
        if (wires == null || wires.length == 0) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        sb.append("\n####begin wires dump\n");
        for (int i = 0; i < wires.length; i++) {
            sb.append(wires[i].toString()).append("\n");
        }
        sb.append("\n####end wires dump\n");
        return sb.toString();
    }

    /**
     * This method will return true of the wire targets the parameter. 
     * If wire targets an action, it will compare against the target Parameter.
     * Else it will compare against the target property
     * @return true if the target of the wire is the input parameter
     */
    public static boolean targetMatch(Wire wire, Parameter param){

        if (wire == null || param == null){
            return false;
        }

        // Any type other than 0 or 1 never matches. The target Parameter or Property must have
        // been set first, since loaded wires carry only their ids.
        int type = wire.getWireType();

        //wire targets actions
        if (type == 0){
            //compare against param on wire
            return wire.getTargetParameter().equals(param);
        }
        else if (type == 1){
            //compare against property on param
            //since wire is  prop to prop, its targetProp does not have portlet associated
            //so just compare property and not param
            return wire.getTargetProperty().equals(param.getProperty());

        }
        return false;
    }

    /**
     * static method to create a wire.
     * @param request
     * @param uObj user object. must not be null
     * @param wires must not be null
     * @return false if wire creation failed
     */
    public static boolean createWires(PortletRequest request, User uObj,
            Wire[] wires) {
        // Saves the wires as personal wires of the given user.
        return createWires(request, uObj, wires, false);
    }

    /**
     * static method to create a wire.
     * @param request
     * @param uObj user object. must not be null
     * @param wires must not be null
     * @param anonymous if true save as a global wire, otherwise save as a personal wire
     * @return false if wire creation failed
     */
    public static boolean createWires(PortletRequest request, User uObj,
            Wire[] wires, boolean anonymous) {

        // Each stub keeps its wire's own user id. The command is also given a wire user id: the
        // anonymous user's when anonymous is true, otherwise the requesting user's.
        if (log.isLogging(111))
            log.entry(111, "createWires");

        if (uObj == null || wires == null) {

            if (log.isLogging(111))
                log.text(111, "createWires", "One or more required parameters is null", new Object[] {uObj, wires});

            return false;
        }

        CreateWiresCommand cmd = new CreateWiresCommand();

        //convert wires to WireStubs
        WireStub [] stubs = new WireStub[wires.length];
        for (int i = 0; i < wires.length; i++) {
            stubs[i] = wireToWireStub(wires[i]);
        }

        cmd.setWires(stubs);

        if (anonymous) {
            cmd.setWireUserId(ACUtils.getAnonUserId());
        }
        else {
            cmd.setWireUserId(uObj.getObjectID());
        }

        cmd.setUser(uObj);

        try {
            TransactionControl txControl = new TransactionControlImpl(uObj);

            txControl.startTransaction();

            // Every failure path rolls back before returning false, so the command's work is
            // committed only when execute completes. Failures are reported by the return value
            // rather than thrown.
            if (cmd.isReadyToCallExecute()) {
                try {
                    cmd.execute();
                } catch (Exception ex1) {
                    if (log.isLogging(111))
                        log.text(111, "createWires",
                                 "Exception thrown by command: ",
                                 new Object[] {"CreateWiresCommand"}, ex1);

                    txControl.rollbackTransaction();
                    return false;
                }
            } else {
                if (log.isLogging(111))
                    log.text(111, "createWires", "Command not ready:",
                             new Object[] {"CreateWiresCommand"});

                txControl.rollbackTransaction();
                return false;
            }

            txControl.commitTransaction();

        } catch (TransactionException ex) {
            log.message(100, "createWires",
                        PropertyBrokerMessages.EXCEPTION_1, new Object[] {"TransactionException"},
                        ex);
            return false;
        } catch (TransactionRolledbackException ex2) {
            log.message(100, "createWires",
                        PropertyBrokerMessages.EXCEPTION_1, new Object[] {"TransactionRolledbackException"},
                        ex2);
            return false;
        }
        if (log.isLogging(111))
            log.exit(111, "createWires");

        return true;

    }

    /**
     * static method to delete a wire.
     * @param request
     * @param uObj user object. must not be null
     * @param wires must not be null
     * @return false if wire delete failed
     */
    public static boolean deleteWires(PortletRequest request, User uObj,
            Wire[] wires) {

        // Deletes the wires as personal wires of the given user.
        return deleteWires(request, uObj, wires, false);

    }

    /**
     * static method to delete a wire.
     * @param request
     * @param uObj user object. must not be null
     * @param wires must not be null
     * @param anonymous if true interpret as a global wire, otherwise a personal wire
     * @return false if wire delete failed
     */
    public static boolean deleteWires(PortletRequest request, User uObj,
            Wire[] wires, boolean anonymous) {

        // Same flow as createWires. The command's wire user id is chosen the same way from
        // anonymous, and every failure rolls back and returns false.
        if (log.isLogging(111))
            log.entry(111, "deleteWires");

        if (uObj == null || wires == null) {

            if (log.isLogging(111))
                log.text(111, "deleteWires", "One or more required parameters is null", new Object[] {uObj, wires});

            return false;
        }

        DeleteWiresCommand cmd = new DeleteWiresCommand();

        //convert wires to WireStubs
        WireStub [] stubs = new WireStub[wires.length];
        for (int i = 0; i < wires.length; i++) {
            stubs[i] = wireToWireStub(wires[i]);
        }

        cmd.setWires(stubs);

        if (anonymous) {
            cmd.setWireUserId(ACUtils.getAnonUserId());
        }
        else {
            cmd.setWireUserId(uObj.getObjectID());
        }

        cmd.setUser(uObj);

        try {
            TransactionControl txControl = new TransactionControlImpl(uObj);

            txControl.startTransaction();

            if (cmd.isReadyToCallExecute()) {
                try {
                    cmd.execute();
                } catch (Exception ex1) {
                    if (log.isLogging(111))
                        log.text(111, "deleteWires", "Exception thrown by command: ", new Object[] {"DeleteWiresCommand"}, ex1);

                    txControl.rollbackTransaction();
                    return false;
                }
            } else {
                if (log.isLogging(111))
                    log.text(111, "deleteWires", "Command not ready:", new Object[] {"DeleteWiresCommand"});

                txControl.rollbackTransaction();
                return false;
            }

            txControl.commitTransaction();

        } catch (TransactionException ex) {
            log.message(100, "deleteWires", PropertyBrokerMessages.EXCEPTION_1, new Object[] {"TransactionException"}, ex);
            return false;
        } catch (TransactionRolledbackException ex2) {
            log.message(100, "deleteWires", PropertyBrokerMessages.EXCEPTION_1, new Object[] {"TransactionRolledbackException"}, ex2);
            return false;
        }

        if (log.isLogging(111))
            log.exit(111, "deleteWires");

        return true;
    }

    /**
     * static method to load wires for a composition object
     * @param request  if null uObj must be specified
     * @param uObj  user object. if null request must be specified
     * @param compositionID  must not be null
     * @return array of Wires. empty array if no wires found
     */
    public static Wire[] loadWires(PortletRequest request, User uObj,
            ObjectID compositionID)
            throws PropertyBrokerServiceException {

        // Either request or uObj must be given. A missing required argument gives an empty array.
        // A failing or unready command, or a transaction problem, throws
        // PropertyBrokerServiceException instead.
        if (log.isLogging(111))
            log.entry(111, "loadWires");

        if ( (request == null && uObj == null) || compositionID == null) {

            if (log.isLogging(111))
                log.text(111, "loadWires", "One or more required parameters is null", new Object[] {request, uObj, compositionID});

            return new Wire[] {
                    };
        }

        QueryWiresCommand cmd = new QueryWiresCommand();

        cmd.setCompositionObjectId(compositionID);
        cmd.setUser(uObj);

        try {
            TransactionControl txControl = null;
            // The transaction is bound to the request when there is one, otherwise to the user.
            if (request != null) {
                txControl = new TransactionControlImpl(request);
            } else {
                txControl = new TransactionControlImpl(uObj);
            }

            txControl.startTransaction();

            if (cmd.isReadyToCallExecute()) {
                try {
                    cmd.execute();
                } catch (Exception ex1) {
                    if (log.isLogging(111))
                        log.text(111, "loadWires", "Exception thrown by command: ", new Object[] {"QueryWiresCommand"}, ex1);

                    txControl.rollbackTransaction();
                    throw new PropertyBrokerServiceException(PropertyBrokerMessages.EXCEPTION_0, new Object[] {}, ex1);

                }
            } else {
                if (log.isLogging(111))
                    log.text(111, "loadWires", "Command not ready:", new Object[] {"QueryWiresCommand"});

                txControl.rollbackTransaction();
                throw new PropertyBrokerServiceException(PropertyBrokerMessages.EXCEPTION_0, new Object[] {});
            }

            txControl.commitTransaction();

        } catch (TransactionException ex) {
            log.message(100, "loadWires", PropertyBrokerMessages.EXCEPTION_1, new Object[] {"TransactionException"}, ex);
            throw new PropertyBrokerServiceException(PropertyBrokerMessages.EXCEPTION_1, new Object[] {"TransactionException"}, ex);
        } catch (TransactionRolledbackException ex2) {
            log.message(100, "loadWires", PropertyBrokerMessages.EXCEPTION_1, new Object[] {"TransactionRolledbackException"}, ex2);
            throw new PropertyBrokerServiceException(PropertyBrokerMessages.EXCEPTION_1, new Object[] {"TransactionRolledbackException"}, ex2);
        }

        //convert wireStubs to Wires
        WireStub [] stubs = cmd.getWires();

        Wire [] wires = new Wire[]{};

        // A null result from the command becomes an empty array, so callers never receive null.
        if (stubs != null) {
            wires = new Wire[stubs.length];
            for (int i = 0; i < stubs.length; i++) {
                wires[i] = new WireImpl(stubs[i]);
            }
        }

        if (log.isLogging(111))
            log.text(111, "loadWires", "No. of wires returned: " + wires.length);

        if (log.isLogging(112)) {
            log.text(112, "loadWires", "Wires returned: " + WireImpl.toString(wires));
        }

        if (log.isLogging(111))
            log.exit(111, "loadWires");

        return wires;
    }

    /**
     * static method to load wire by its guid
     * @param request
     * @param uObj user object. must not be null
     * @param guid  must not be null
     * @return Wire object. null if not found
     */
    public static Wire loadWire(PortletRequest request, User uObj,
            ObjectID guid)
            throws PropertyBrokerServiceException {

        // Returns a wire only when exactly one stub matches the guid. No match gives null, and
        // several matches also give null after being logged.
        if (log.isLogging(111))
            log.entry(111, "loadWire");

        if (uObj == null || guid == null) {

            if (log.isLogging(111))
                log.text(111, "loadWire", "One or more required parameters is null", new Object[] {request, uObj});

            return null;
        }

        QueryWiresCommand cmd = new QueryWiresCommand();
        cmd.setGuid(guid);
        cmd.setUser(uObj);

        try {
            TransactionControl txControl = null;

            txControl = new TransactionControlImpl(uObj);

            txControl.startTransaction();

            if (cmd.isReadyToCallExecute()) {
                try {
                    cmd.execute();
                } catch (Exception ex1) {
                    if (log.isLogging(111))
                        log.text(111, "loadWire", "Exception thrown by command: ",
                                 new Object[] {"QueryWiresCommand"}, ex1);

                    if (txControl != null) {
                        txControl.rollbackTransaction();
                    }
                    throw new PropertyBrokerServiceException(PropertyBrokerMessages.EXCEPTION_0, new Object[] {}, ex1);
                }
            } else {
                if (log.isLogging(111))
                    log.text(111, "loadWire", "Command not ready:", new Object[] {"QueryWiresCommand"});

                if (txControl != null) {
                    txControl.rollbackTransaction();
                }
                throw new PropertyBrokerServiceException(PropertyBrokerMessages.EXCEPTION_0, new Object[] {});
            }

            if (txControl != null) {
                txControl.commitTransaction();
            }

        } catch (TransactionException ex) {
            log.message(100, "loadWire", PropertyBrokerMessages.EXCEPTION_1, new Object[] {"TransactionException"}, ex);
            throw new PropertyBrokerServiceException(PropertyBrokerMessages.EXCEPTION_1, new Object[] {"TransactionException"}, ex);
        } catch (TransactionRolledbackException ex2) {
            log.message(100, "loadWire", PropertyBrokerMessages.EXCEPTION_1, new Object[] {"TransactionRolledbackException"}, ex2);
            throw new PropertyBrokerServiceException(PropertyBrokerMessages.EXCEPTION_1, new Object[] {"TransactionRolledbackException"}, ex2);
        }

        //convert wireStubs to Wires
        WireStub [] stubs = cmd.getWires();

        Wire [] wires = new Wire[] {};

        if (stubs != null) {
            wires = new Wire[stubs.length];
            if (wires.length > 1)
                log.text(100, "loadWire", "More than one match on wire GUID.");

            for (int i = 0; i < stubs.length; i++) {
                wires[i] = new WireImpl(stubs[i]);
            }
        }

        if (log.isLogging(111))
            log.text(111, "loadWire", "No. of wires returned: " + wires.length);

        if (log.isLogging(112))
            log.text(112, "loadWire", "Wires returned: " + WireImpl.toString(wires));

        // wires is never null at this point, so the length test alone decides the result.
        Wire wire = (wires == null || wires.length != 1) ? null : wires[0];

        if (log.isLogging(111))
            log.exit(111, "loadWire", new Object[] {wire});

        return wire;

    }

    /**
     * Given Wires array, pick those wires with global scope, return as array
     * @param wires may be null
     * @return empty Wires array if no global wires
     */
    public static Wire [] getGlobalWires(Wire [] wires) {

        if (log.isLogging(111))
            log.entry(111, "getGlobalWires");

        // A null array gives an empty one. Each element must have a non-null user id, since equals
        // is called on it.
        if (wires == null) {
            return new Wire[] {
                    };
        }

        ArrayList list = new ArrayList();

        for (int i = 0; i < wires.length; i++) {
            if (wires[i].getUserId().equals(ACUtils.getAnonUserId())) {
                list.add(wires[i]);
            }
        }

        Wire [] result = (Wire [])list.toArray(new Wire[]{});

        if (log.isLogging(111))
            log.text(111, "getGlobalWires", "No. of wires returned: " + result.length);

        if (log.isLogging(112))
            log.text(112, "getGlobalWires", "Wires returned: " + WireImpl.toString(result));

        if (log.isLogging(111))
            log.exit(111, "getGlobalWires");

        return result;

    }

    /**
     * Given Wires array, pick those wires for given user, return as array
     * @param userID
     * @param wires
     * @return empty Wires array if none found
     */
    public static Wire [] getUserWires(ObjectID userID, Wire [] wires) {

        if (log.isLogging(111))
            log.entry(111, "getUserWires");

        // A null array or user gives an empty array. A wire whose user id is null never matches,
        // because equals is called on userID.
        if (wires == null || userID == null) {
            return new Wire[] {
                    };
        }

        ArrayList list = new ArrayList();

        for (int i = 0; i < wires.length; i++) {
            if (userID.equals(wires[i].getUserId())) {
                list.add(wires[i]);
            }
        }

        Wire [] result = (Wire [])list.toArray(new Wire[]{});

        if (log.isLogging(111))
            log.text(111, "getUserWires", "No. of wires returned: " + result.length);

        if (log.isLogging(112))
            log.text(112, "getUserWires", "Wires returned: " + WireImpl.toString(result));

        if (log.isLogging(111))
            log.exit(111, "getUserWires");

        return result;

    }


}
