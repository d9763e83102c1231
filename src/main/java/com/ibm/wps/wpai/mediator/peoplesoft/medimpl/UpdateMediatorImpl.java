/*
 * Updates one PeopleSoft component-interface record from a data graph that the caller has edited.
 * getDataGraph fetches the record through the inherited get-keys retrieval and then starts change
 * logging, so getDataGraph must be called before applyChanges. applyChanges stops logging and,
 * only if something changed, opens a connection and calls writeDataGraph. writeDataGraph loads the
 * record by its get keys, applies the logged edits, and saves. The result is an output graph that
 * holds how many item updates failed, and the connection is closed on every path that opened it.
 */
package com.ibm.wps.wpai.mediator.peoplesoft.medimpl;

import com.ibm.wps.mediator.InvalidMetaDataException;
import com.ibm.wps.mediator.MediatorException;
import com.ibm.wps.mediator.util.DataGraphUtil;
import com.ibm.wps.wpai.jca.psft.adapter.client.PSConnectionFactory;
import com.ibm.wps.wpai.jca.psft.proxy.IObject;
import com.ibm.wps.wpai.jca.psft.proxy.JOAException;
import com.ibm.wps.wpai.mediator.peoplesoft.ComponentInterfaceMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.PeoplesoftMediatorMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.fault.FaultHelper;
import com.ibm.wps.wpai.mediator.peoplesoft.schema.UpdateSchemaMaker;

import commonj.sdo.ChangeSummary;
import commonj.sdo.DataGraph;
import commonj.sdo.DataObject;

import java.util.ArrayList;
import java.util.List;

public class UpdateMediatorImpl extends RetrieveByGetKeysMediatorImpl {

    public UpdateMediatorImpl(PeoplesoftMediatorMetaData md,
            PSConnectionFactory cf, String username, String password)
            throws InvalidMetaDataException {
        // Passes a null seed to the full constructor, so both constructors end up in the same
        // superclass setup.
        this(md, cf, username, password, null);
    }

    public UpdateMediatorImpl(PeoplesoftMediatorMetaData md,
            PSConnectionFactory cf, String username, String password, byte[] seed)
            throws InvalidMetaDataException {
        super(md, cf, username, password, seed);
    }

    public DataGraph getDataGraph(DataGraph dgParams) throws MediatorException {
        DataGraph retDG = super.getDataGraph(dgParams);
        ChangeSummary cs = retDG.getChangeSummary();
        // Logging starts only after retrieval, so the fetched values themselves are not recorded
        // as changes; edits the caller makes afterwards are the ones applyChanges will push back.
        cs.beginLogging();
        return retDG;
    }

    public DataGraph applyChanges(DataGraph dg) throws MediatorException {
        ChangeSummary cs = dg.getChangeSummary();
        // Logging ends first so that the size checks and the write below work on one fixed set of
        // changes.
        cs.endLogging();
        if (cs.getChangedDataObjects().size() == 0) {
            System.out.println("NO OBJECTS CHANGED");
        }
        List errors = null;
        // When no object changed, no connection is opened and the else branch returns an output
        // graph with a failure count of 0.
        if (cs.getChangedDataObjects().size() > 0) {
            System.out.println("Processing changed objects");
            try {
                openConnection();
                errors = new ArrayList();
                writeDataGraph(dg, errors);
                // The method returns from inside the try, and the finally block below still closes
                // the connection.
                return buildOutputGraph(errors);
            } catch (JOAException joae) {
                // Any JOAException from opening, getting, editing or saving becomes a
                // MediatorException whose fault object carries code -1 and the original message.
                MediatorException me = FaultUtil.createMediatorException
                        (schemaMaker, joae);
                FaultHelper.INSTANCE.populateFaultObject(me.getFaultObject(),
                        -1, joae.getMessage());
                throw me;
            } finally {
                // This runs on success, on a thrown MediatorException, and on a translated
                // JOAException alike.
                closeConnection();
            }
        } else {
            return buildOutputGraph(0);
        }
    }

    protected void writeDataGraph(DataGraph dg, List errors)
            throws MediatorException, JOAException {
        IObject oCI = null;
        
        // The record is taken as the first element of the first many-valued property of the root,
        // so the graph must hold at least one item there, or get(0) throws.
        DataObject dobj = (DataObject)
                      DataGraphUtil.INSTANCE.getRootDataObject(dg).getList(0).get(0);
        ComponentInterfaceMetaData compIntfcMD =
                metaData.getComponentInterfaceMetaData();
        compIntfcMD.getProperties();
        String ciName = compIntfcMD.getName();
        // get componentInterface from session
        oCI = (IObject) session.getCompIntfc(ciName);

        // First turn off InteractiveMode
        oCI.setProperty("InteractiveMode", Boolean.FALSE);
        // History retrieval follows the component-interface metadata; InteractiveMode is turned
        // off above before any property or method call.
        oCI.setProperty("GetHistoryItems",new Boolean(compIntfcMD.isGetHistoryItems()));
        
        // not every component interface accepts this property
        try {
            // If the interface rejects this property, the RuntimeException is swallowed and the
            // update goes on without it.
            oCI.setProperty("EditHistoryItems",new Boolean(compIntfcMD.isEditHistoryItems()));
        }
        catch (RuntimeException re) {}
        
        // The get-key values are copied from the data object onto the interface, and Get depends
        // on them being set first.
        PeoplesoftMediatorUtil.setKeyProperties(oCI, dobj,
                compIntfcMD.getGetKeys());

        Object result = oCI.invokeMethod("Get",new Object[]{});
        // Only an explicit Boolean false counts as failure; a null result is treated as success.
        if ((result != null) && (! ((Boolean) result).booleanValue())) {
            MediatorException me = FaultUtil.createMediatorException
                    (schemaMaker);
            FaultHelper.INSTANCE.populateFaultObject(me.getFaultObject(),
                    session, -1, "Could not retrieve PeopleSoft " +
                    "object via GETKEYS!");
            throw me;
        }

        // The helper applies the logged changes to the open interface and adds per-item failures
        // to errors instead of throwing, so the save still runs after partial failures.
        DataObjectChangeHelper helper = new DataObjectChangeHelper(compIntfcMD,
                dobj, oCI);
        helper.processChanges(errors);

        // Save commits every change applied above in one call, and its result is judged by the
        // same null-or-false rule as Get.
        result = oCI.invokeMethod("Save", new Object[]{});
        
        if ((result != null) && (! ((Boolean) result).booleanValue())) {
            System.out.println("**** UPDATE TO PEOPLESOFT FAILED ***");
            MediatorException me = FaultUtil.createMediatorException
                (schemaMaker);
            FaultHelper.INSTANCE.populateFaultObject(me.getFaultObject(),
                    session, -1, "Could not save updated PeopleSoft " +
                    "object!");
            throw me;
        }
        System.out.println("**** UPDATE TO PEOPLESOFT SUCCEEDED ***");
    }

    private DataGraph buildOutputGraph(List errors) throws InvalidMetaDataException {
        // The reported value is the number of collected errors, not the number of changed objects.
        return buildOutputGraph(errors.size());
    }
    private DataGraph buildOutputGraph(int errorCount) throws InvalidMetaDataException {
        DataGraph dg = DataGraphUtil.INSTANCE.createOutputDataGraph(schemaMaker);
        DataObject dobj = DataGraphUtil.INSTANCE.getRootDataObject(dg);
        // For example, if two of five changed rows fail in the helper, errors has size 2 and this
        // field is set to 2.
        dobj.setInt(UpdateSchemaMaker.NUM_UPDATE_FAILED_NAME, errorCount);
        return dg;
    }
}
