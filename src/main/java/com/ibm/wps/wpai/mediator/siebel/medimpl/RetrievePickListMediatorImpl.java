package com.ibm.wps.wpai.mediator.siebel.medimpl;

import com.ibm.wps.mediator.InvalidMetaDataException;
import com.ibm.wps.mediator.MediatorException;
import com.ibm.wps.mediator.util.DataGraphUtil;
import com.ibm.wps.wpai.jca.siebel.SiebelConnFactory;
import com.ibm.wps.wpai.jca.siebel.proxy.SiebelBusComp;
import com.ibm.wps.wpai.jca.siebel.proxy.SiebelBusObject;
import com.ibm.wps.wpai.jca.siebel.proxy.SiebelException;
import com.ibm.wps.wpai.mediator.siebel.BusinessComponentMetaData;
import com.ibm.wps.wpai.mediator.siebel.FieldMetaData;
import com.ibm.wps.wpai.mediator.siebel.PickListMetaData;
import com.ibm.wps.wpai.mediator.siebel.SiebelMediatorMetaData;
import com.ibm.wps.wpai.mediator.siebel.ViewMode;
import com.ibm.wps.wpai.mediator.siebel.schema.PicklistChoicesSchemaMaker;

import commonj.sdo.DataGraph;
import commonj.sdo.DataObject;

import java.util.List;

import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Retrieve pick list mediator.
 */
public class RetrievePickListMediatorImpl extends SiebelMediatorImpl {

    /**
     * Constructor.
     * @param metaData meta data
     * @param facet connection factory
     * @param opName operation name
     * @param sessionId session ID
     * @throws InvalidMetaDataException invalid meta data
     */
    public RetrievePickListMediatorImpl(
        SiebelMediatorMetaData metaData,
        SiebelConnFactory facet,
        String opName,
        String sessionId)
        throws InvalidMetaDataException {

        super(metaData, facet, opName, sessionId);
    }

    /**
     * This method is not implemented in this class.
     * @param dataGraph input dataGraph.
     * @return DataGraph the output DataGraph.
     * @throws MediatorException mediator exception
     */
    public DataGraph applyChanges(DataGraph dataGraph)
        throws MediatorException {
        throw new MediatorException("Not implemented.");
    }

    /**
     * Return the DataGraph of pick list choices.
     * @param dataGraph input data graph
     * @throws MediatorException mediator exception
     * @return DataGraph output data graph
     */
    public DataGraph getDataGraph(DataGraph dataGraph) throws MediatorException {
        SiebelException se = null;
        SiebelBusObject busObject = null;
        SiebelBusComp busComp = null;
        SiebelBusComp pickListComp = null;

        openConnection();

        try {
            //Create the bus object
            busObject = dataBean.getBusObject(metaData.getBusinessObjectName());
            BusinessComponentMetaData busCompMetaData = metaData
                .getBusinessComponentMetaData();
            busComp = busObject.getBusComp(busCompMetaData.getName());

            // Only the first field of the component metadata is used. Its picklist supplies the
            // choices.
            FieldMetaData fieldMetaData = (FieldMetaData) busCompMetaData.getFieldMetaData().get(0);
            PickListMetaData pickListMetaData = fieldMetaData.getPickListMetaData();

            pickListComp = busComp.getPicklistBusComp(fieldMetaData.getFieldName());
            String pickMapField = pickListMetaData.getPickMapField();

            ViewMode viewMode = busCompMetaData.getViewMode();
            // The field type is read again when the graph is built.
            fieldMetaData.getFieldType();

            executeQuery(pickListComp, pickMapField, viewMode);

            return buildGraph(pickListComp, pickMapField, fieldMetaData.getFieldType());

        } catch (SiebelException siebelEx) {
            throw FaultUtil.createMediatorException(schemaMaker, siebelEx);
        } finally {
            // All three components are released even when the query fails, and then the connection
            // is closed.
            if (busObject != null)
                busObject.release();
            if (busComp != null)
                busComp.release();
            if (pickListComp != null)
                pickListComp.release();

            closeConnection();
        }
    }

    private void executeQuery(SiebelBusComp pickListComp, String pickMapField,
        ViewMode viewMode) throws SiebelException {
        
        // Only the pick-map field is activated, as it is the only value read when building the
        // graph.
        pickListComp.activateField(pickMapField);

        //Set the view mode
        pickListComp.setViewMode(viewMode.getValue());

        //Ok, we have the specification. Do the query.
        pickListComp.clearToQuery();
        pickListComp.executeQuery(true);
    }

    private DataGraph buildGraph(SiebelBusComp pickListComp, String pickMapField,
        EDataType fieldType) throws InvalidMetaDataException, SiebelException {

        //Build the DataGraph.
        DataGraph dataGraph = DataGraphUtil.INSTANCE.createMainDataGraph(schemaMaker);

        //Get the root object of DataGraph.
        DataObject rootObject = DataGraphUtil.INSTANCE.getRootDataObject(dataGraph);

        // The choices list holds plain values of the field's type, not data objects.
        List dataObjectList = 
            rootObject.getList(PicklistChoicesSchemaMaker.CHOICES_ATTR_NAME);

        // When the picklist has no records, the choices list stays empty.
        if (pickListComp.firstRecord()) {
            do {
                //Add it to list.
                Object obj = EcoreUtil.createFromString(fieldType,
                    pickListComp.getFieldValue(pickMapField));
                dataObjectList.add(obj);
            } while (pickListComp.nextRecord());
        }
        return dataGraph;
    }
}
