/*
 * Turns one selected SAP function or business object method into a tree of its parameters, with an
 * input node for import parameters and an output node for export and table parameters.
 * setBusinessObjectDiscoveryInput stores the target and drops any cached metadata; getElements
 * then builds the metadata once by connecting to SAP, derives both nodes, and caches them on the
 * target object. Parameter nodes are leaves whose children getChildren reads from what getElements
 * stored. getHelpValues reuses the same metadata with a fresh connection to build help-value
 * commands.
 */
package com.ibm.etools.webtools.eis.sap.wizard;

import com.ibm.etools.webtools.eis.EISToolsPlugin;
import com.ibm.etools.webtools.eis.sap.SAPUtil;
import com.ibm.etools.webtools.eis.sap.connect.SAPConnection;
import com.ibm.etools.webtools.eis.sap.wizard.discovery.SAPDiscoveryObject;
import com.ibm.etools.webtools.eis.wizard.discovery.BusinessObjectDiscoveryInput;
import com.ibm.etools.webtools.eis.wizard.discovery.DiscoveryObject;
import com.ibm.etools.webtools.eis.wizard.discovery.IBusinessObjectDiscoveryAgent;
import com.ibm.wps.mediator.InvalidMetaDataException;
import com.ibm.wps.mediator.MediatorException;
import com.ibm.wps.wpai.jca.sap.SAPConn;
import com.ibm.wps.wpai.mediator.sap.FunctionMetaData;
import com.ibm.wps.wpai.mediator.sap.ParamMetaData;
import com.ibm.wps.wpai.mediator.sap.SAPCommandMetaData;
import com.ibm.wps.wpai.mediator.sap.SAPMediatorMetaData;
import com.ibm.wps.wpai.mediator.sap.SAPMediatorMetaDataHelper;
import com.ibm.wps.wpai.mediator.sap.SapPackage;
import com.ibm.wps.wpai.mediator.sap.oda.SAPBusObjectInfo;
import com.ibm.wps.wpai.mediator.sap.oda.SAPBusObjectMethodInfo;
import com.ibm.wps.wpai.mediator.sap.oda.SAPFunctionInfo;

import commonj.sdo.DataObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.resource.ResourceException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.sdo.EDataGraph;
import org.eclipse.emf.ecore.sdo.SDOFactory;
import org.eclipse.swt.custom.BusyIndicator;

public class SAPFunctionDiscoveryAgent implements IBusinessObjectDiscoveryAgent {
    /**
     * Mediator metadata for the current target; null until getAgent succeeds, and reset whenever a
     * new input is set.
     */
    private SAPMediatorMetaData agent;
    /**
     * Holds the connection and the target object whose parameters are discovered.
     */
    private BusinessObjectDiscoveryInput input;

    /**
     * Builds the metadata once per input while showing a busy cursor; if the connection or the
     * metadata call fails, the error is reported, null is returned and the next call tries again.
     */
    private SAPMediatorMetaData getAgent() {
        if (agent == null) {
            // A one-element array carries the result out of the anonymous Runnable, which can only
            // use final locals.
            final SAPMediatorMetaData[] meta = new SAPMediatorMetaData[1];
            // BusyIndicator.showWhile runs the Runnable on the calling thread, so meta[0] is set
            // by the time the call returns.
            BusyIndicator.showWhile(null, new Runnable() {
                    public void run() {
                        SAPConn conn = null;
                        SAPConnection sapConnection = (SAPConnection)input.getConnection();
                        SAPMediatorMetaDataHelper helper = SAPMediatorMetaDataHelper.INSTANCE;
                        SAPDiscoveryObject object = (SAPDiscoveryObject)input.getTargetObject();
                        String type = object.getType();
                        try {
                            // A connection is opened for this call only and closed in the finally
                            // block, whether or not the metadata was built.
                            conn = SAPUtil.connectToSAP(sapConnection);

                            // make a call to the server
                            if (type.equals("discovery.bapi.function")) {
                                // A business object method node needs its parent business object
                                // as well, which SAPEISDiscoveryAgent.getChildren set when it
                                // created the node.
                                SAPDiscoveryObject busobjectDiscovery = (SAPDiscoveryObject)object.getParent();
                                SAPBusObjectInfo busObject = (SAPBusObjectInfo)busobjectDiscovery.getSAPObject();
                                SAPBusObjectMethodInfo busobjectMethod = (SAPBusObjectMethodInfo)object.getSAPObject();
                                meta[0] = helper.createSAPMediatorMetaData(conn, "com.ibm.etools.webtools.eis.sap", busObject, busobjectMethod);
                            } else if (type.equals("discovery.rfm.function")) {
                                SAPFunctionInfo functionInfo = (SAPFunctionInfo)object.getSAPObject();
                                meta[0] = helper.createSAPMediatorMetaData(conn, "com.ibm.etools.webtools.eis.sap", functionInfo);
                            }

                        } catch (MediatorException e) {
                            EISToolsPlugin.handleException(e);
                        } catch (ResourceException e) {
                            EISToolsPlugin.handleException(e);
                        } catch (CoreException e) {
                            EISToolsPlugin.handleException(e);
                        } finally {
                            if (conn != null) {
                                try {
                                    conn.close();
                                } catch (ResourceException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
            agent = meta[0];
        }
        return agent;
    }

    /**
     * Returns the input and output nodes for the target, building them only the first time; later
     * calls return the children already stored on the target.
     */
    public DiscoveryObject[] getElements() throws MediatorException {
        String type = input.getTargetObject().getType();
        SAPDiscoveryObject target = (SAPDiscoveryObject)input.getTargetObject();
        if (target.getChildren() == null) {
            SAPMediatorMetaData metaData = getAgent();
            // With no metadata the target's children are still null, so null is returned.
            if (metaData == null) {
                return target.getChildren();
            }
            // All parameters come from the main function of the command metadata.
            FunctionMetaData functionMeta = metaData.getSAPCommandMetaData().getMainFunctionMetaData();

            EList inputParams = functionMeta.getImportParams();
            // need to show the table params on the output side as well

            List exportParams = functionMeta.getExportParams();
            List tableParams = functionMeta.getTableParams();
            // The export list is copied before table parameters are appended, so the metadata's
            // own list is not changed; table parameters then appear under the output node, and
            // under the input node only if they are also import parameters.
            if (tableParams != null && tableParams.size() > 0) {
                exportParams = new ArrayList(exportParams);
                exportParams.addAll(tableParams);
            }

            // Only the two function types get nodes; for other targets the children stay null and
            // null is returned.
            if (type.equals("discovery.bapi.function") || type.equals("discovery.rfm.function")) {
                DiscoveryObject[] val = new DiscoveryObject[2];
                // inputs
                DiscoveryObject obj = new DiscoveryObject();
                obj.setParent(target);
                obj.setType("discovery.input");
                // now populate the input children for this object and
                // set them as children
                populateChildren(inputParams, obj);
                val[0] = obj;
                // outputs
                obj = new DiscoveryObject();
                obj.setParent(target);
                obj.setType("discovery.output");
                // now populate the output children for this object and
                // set them as children
                populateChildren(exportParams, obj);
                val[1] = obj;

                target.setChildren(val);
            }
        }
        return target.getChildren();
    }

    /**
     * Wraps each parameter in a leaf node of type discovery.field that keeps its name, its
     * required flag and the ParamMetaData itself, in list order, and stores the array on the given
     * node.
     */
    private void populateChildren(List inputParams, DiscoveryObject obj) {
        SAPDiscoveryObject[] children = new SAPDiscoveryObject[inputParams.size()];
        int i = 0;
        for (Iterator paramItr = inputParams.iterator(); paramItr.hasNext();) {
            ParamMetaData param = (ParamMetaData)paramItr.next();
            SAPDiscoveryObject child = new SAPDiscoveryObject();
            child.setName(param.getName());
            child.setParent(obj);
            child.setRequired(param.isRequired());
            child.setType("discovery.field");
            child.setSAPObject(param);
            children[i++] = child;
        }
        obj.setChildren(children);
    }

    /**
     * Only the input and output group nodes can be expanded; field nodes and the target itself
     * report no children.
     */
    public boolean hasChildren(DiscoveryObject object) {
        String type = object.getType();
        if (type.equals("discovery.input") || type.equals("discovery.output")) {
            return true;
        }
        return false;
    }

    /**
     * Only reads the children that getElements or populateChildren already stored; nothing is
     * fetched here.
     */
    public DiscoveryObject[] getChildren(DiscoveryObject parent) throws MediatorException {
        return parent.getChildren();
    }

    /**
     * Dropping the metadata makes the next getAgent call rebuild it for the new target.
     */
    public void setBusinessObjectDiscoveryInput(BusinessObjectDiscoveryInput input) {
        this.input = input;
        agent = null;
    }

    /**
     * Builds help-value commands for the target's metadata over a new connection that is closed
     * before returning; returns null when the metadata cannot be built.
     */
    public List getHelpValues() throws MediatorException, CoreException, ResourceException {
        List commands = null;
        SAPConn conn = null;
        try {
            conn = SAPUtil.connectToSAP((SAPConnection)input.getConnection());
            // getAgent fills the agent field, which the next line then reads directly.
            if (getAgent() != null) {
                commands = SAPMediatorMetaDataHelper.INSTANCE.createHelpValueCommands(conn, agent);
            }
        } catch (InvalidMetaDataException e) {
            SAPCommandMetaData commandMetaData = agent.getSAPCommandMetaData();
            if (commandMetaData != null &&
                commandMetaData.getMainFunctionMetaData() != null &&
                !commandMetaData.getMainFunctionMetaData().isBapi() &&
                commandMetaData.getMainFunctionMetaData().getObjectType() == null) {
                // The fault is a root object of a new data graph, created from the SAPFault type
                // of the mediator's SAP package.
                EDataGraph db = SDOFactory.eINSTANCE.createEDataGraph();
                DataObject sapFault = db.createRootObject("http:///com/ibm/wps/wpai/mediator/sap.ecore", SapPackage.eINSTANCE.getSAPFault().getName());
                int errorMessageFieldIndex = 1;
                sapFault.setString(errorMessageFieldIndex, "objectTypeNotFound");
                // The fault object is attached to the same exception, which is then rethrown to
                // the caller.
                e.setFaultObject(sapFault);
                throw e;
            }
        } finally {
            if (conn != null) {
                conn.close();
            }
        }
        return commands;
    }
}
