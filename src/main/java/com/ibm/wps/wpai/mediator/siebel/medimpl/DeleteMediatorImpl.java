package com.ibm.wps.wpai.mediator.siebel.medimpl;

import com.ibm.wps.mediator.InvalidMetaDataException;
import com.ibm.wps.mediator.MediatorException;
import com.ibm.wps.mediator.util.DataGraphUtil;
import com.ibm.wps.wpai.jca.siebel.SiebelConnFactory;
import com.ibm.wps.wpai.jca.siebel.proxy.SiebelBusComp;
import com.ibm.wps.wpai.jca.siebel.proxy.SiebelBusObject;
import com.ibm.wps.wpai.jca.siebel.proxy.SiebelException;
import com.ibm.wps.wpai.mediator.siebel.BusinessComponentMetaData;
import com.ibm.wps.wpai.mediator.siebel.SiebelMediatorMetaData;
import com.ibm.wps.wpai.mediator.siebel.ViewMode;
import com.ibm.wps.wpai.mediator.siebel.schema.DeleteSchemaMaker;

import commonj.sdo.ChangeSummary;
import commonj.sdo.ChangeSummary.Setting;
import commonj.sdo.DataGraph;
import commonj.sdo.DataObject;
import commonj.sdo.Property;

import java.util.ArrayList;
import java.util.List;

/**
 * Delete mediator. It fetches records the same way as its parent, but hands back a graph that logs
 * changes. Objects the caller deletes from that graph are then removed in Siebel by their old Id.
 */
public class DeleteMediatorImpl extends RetrieveMediatorImpl {

    /**
     * Constructor.
     * @param metaData meta data
     * @param facet connection factory
     * @param opName operation name
     * @param sessionId session ID
     * @throws InvalidMetaDataException invalid meta data
     */
    public DeleteMediatorImpl(
        SiebelMediatorMetaData metaData,
        SiebelConnFactory facet,
        String opName,
        String sessionId)
        throws InvalidMetaDataException {
        super(metaData, facet, opName, sessionId);
    }

    /**
     * @see com.ibm.wps.wpai.mediator.siebel.medimpl.RetrieveMediatorImpl#getDataGraph(
     * commonj.sdo.DataGraph)
     */
    public DataGraph getDataGraph(DataGraph dataGraph) throws MediatorException {
        // Logging starts only after the parent has filled the graph, so the fetched records count
        // as unchanged. Only the caller's later edits are recorded.
        DataGraph graph = super.getDataGraph(dataGraph);
        graph.getChangeSummary().beginLogging();
        return graph;
    }

    /**
     * Get deleted list from the change summary.
     * @param dataGraph data graph
     * @return list of deleted data objects.
     * @throws MediatorException exception
     */
    private List getDeletedObjectList(DataGraph dataGraph) throws MediatorException {

        // Deleted objects are matched against this type name, so only records of the mediator's
        // own business component are deleted.
        String emfName =
            metaData
                .getBusinessComponentMetaData().getEmfName();

        ChangeSummary chgSum = dataGraph.getChangeSummary();
        // Logging stops here, so changes made to the graph after this call are not recorded.
        chgSum.endLogging();

        List deletedObjectList = chgSum.getChangedDataObjects();
        List ourList = new ArrayList();
        for (int i = 0; i < deletedObjectList.size(); i++) {
            DataObject dataObject = (DataObject) deletedObjectList.get(i);
            // Objects that were only modified or created are ignored; deleted objects of any other
            // type are ignored too.
            if (chgSum.isDeleted(dataObject)) {
                if (dataObject.getType().getName().equals(emfName)) {
                    ourList.add(dataObject);
                }
            }
        }

        // The list is empty when nothing of this type was deleted.
        return (ourList);
    }

    /**
     * Delete each object by looking up the record via its old Id value and deleting the
     * current record. If the record cannot be deleted, add it to the list of failed to delete
     * objects and continue until all records are processed.
     * @param changeSum change summary
     * @param deletedObjectList objects to delete
     * @param failedList list of failed objects
     * @throws SiebelException Siebel exception
     * @throws MediatorException Mediator Exception
     */
    private void deleteObjects(
        ChangeSummary changeSum,
        List deletedObjectList,
        List failedList)
        throws MediatorException, SiebelException {
        SiebelBusObject busObject = null;
        SiebelBusComp busComp = null;
        int i = 0;
        try {
            //Get the specs from meta data.
            String busObjName = metaData.getBusinessObjectName();
            BusinessComponentMetaData busCompMetaData =
                metaData
                    .getBusinessComponentMetaData();

            ViewMode viewMode = busCompMetaData.getViewMode();

            //Create the bus object
            busObject = dataBean.getBusObject(busObjName);
            busComp = busObject.getBusComp(busCompMetaData.getName());
            // Only Id is activated, because the record is looked up and deleted by Id alone.
            busComp.activateField("Id");
            //Set the view mode
            busComp.setViewMode(viewMode.getValue());

            //For each object, get the Id and delete the record.
            for (; i < deletedObjectList.size(); i++) {
                DataObject dataObject = (DataObject) deletedObjectList.get(i);

                //Get the Id and delete.
                String id;
                // The Id is taken from the change summary's old values of the deleted object. A
                // null Id means the object is reported as failed.
                if ((id = getId(changeSum, dataObject)) != null) {
                    busComp.clearToQuery();
                    // The Id is quoted so embedded quotes stay part of the literal. For example,
                    // O'Neil becomes 'O''Neil'.
                    busComp.setSearchSpec("Id", quoteLiteral(id));
                    busComp.executeQuery(true);
                    // Only the first matching record is deleted.
                    if (busComp.firstRecord()) {
                        //Try and delete the object.
                        if (!busComp.deleteRecord()) {
                            //Delete failed. Add it to failed list.
                            failedList.add(dataObject);
                        }
                    } else {
                        //Cannot locate the record. Add to failed list.
                        failedList.add(dataObject);
                    }
                } else {
                    //Cannot locate the id. Add to failed list.
                    failedList.add(dataObject);
                }
            }

        } catch (SiebelException se) {
            // When an earlier delete failed, the objects not yet processed are reported as failed.
            if (failedList.size() > 0) {
                for (; i < deletedObjectList.size(); i++) {
                    failedList.add(deletedObjectList.get(i));
                }
            }
            throw se;
        } finally {
            // Both components are released even when a SiebelException leaves the loop. The
            // component is released before its business object.
            if (busComp != null)
                busComp.release();
            if (busObject != null)
                busObject.release();
        }
    }

    /**
     * Return the DataGraph of deleted objects.
     * @param dataGraph input data graph
     * @throws MediatorException mediator exception
     * @return DataGraph output data graph
     */
    public DataGraph applyChanges(DataGraph dataGraph)
        throws MediatorException {
        SiebelException se = null;
        // The deleted objects are collected, and logging is ended, before the connection is
        // opened.
        List list = getDeletedObjectList(dataGraph);
        List failedList = new ArrayList();

        openConnection();

        ChangeSummary chgSum = dataGraph.getChangeSummary();
        try {
            deleteObjects(chgSum, list, failedList);
            int numRecs = list.size();
            // Matched is the number of deleted objects of this type, not the number found in
            // Siebel. For example, 5 deleted with 2 failures gives matched 5 and deleted 3.
            return buildOutputGraph(numRecs, numRecs - failedList.size(), chgSum, failedList);
        } catch (SiebelException e) {
            // If nothing has failed yet, the Siebel error becomes a fault. Otherwise a partial
            // result with the failed list is returned.
            if (failedList.size() == 0) {
                throw FaultUtil.createMediatorException(schemaMaker, e);
            } else {
                int numRecs = list.size();
                return buildOutputGraph(numRecs, numRecs - failedList.size(), chgSum, failedList);
            }
        } finally {
            // The connection is closed on every path, including a returned partial result.
            closeConnection();
        }
    }

    /**
     * Builds the output graph with the matched and deleted counts. The failed list is filled only
     * when something failed.
     */
    private DataGraph buildOutputGraph(int num, int numDeleted, ChangeSummary chgSum, List failedList) throws
            InvalidMetaDataException {
        DataGraph returnGraph = DataGraphUtil.INSTANCE.createOutputDataGraph(schemaMaker);
        DataObject root = DataGraphUtil.INSTANCE.getRootDataObject(returnGraph);
        root.setInt(DeleteSchemaMaker.NUM_REC_MATCHED_NAME, num);
        root.setInt(DeleteSchemaMaker.NUM_REC_DELETED_NAME, numDeleted);
        //Set the failed list. If there were no failed list, then leave
        //that in empty.
        if (failedList.size() > 0) {
            setFailedList(chgSum, failedList, root);
        }
        return returnGraph;
    }

    /**
     * Quote a value as a string literal of a search spec, doubling embedded quotes.
     * @param value value to quote
     * @return quoted literal
     */
    private static String quoteLiteral(String value) {
        // Two extra characters are reserved for the enclosing quotes. Each embedded quote is
        // written twice.
        StringBuffer sb = new StringBuffer(value.length() + 2);
        sb.append('\'');
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '\'') {
                sb.append('\'');
            }
            sb.append(c);
        }
        sb.append('\'');
        return sb.toString();
    }

    /**
     * Get the Id that came in the old values.
     * @param chgSum change summary
     * @param dataObject data object
     * @return id Id to return
     */
    private String getId(ChangeSummary chgSum, DataObject dataObject) {

        String id = null;
        List oldValues = chgSum.getOldValues(dataObject);
        for (int i = 0; i < oldValues.size(); i++) {
            Setting setting = (Setting) oldValues.get(i);
            Property prop = setting.getProperty();
            // The match is on the exact property name "Id", and the first such setting wins. Null
            // is returned when no old value has that name.
            if (prop.getName().equals("Id")) {
                Object objVal = setting.getValue();
                id = DataGraphUtil.INSTANCE.getString(prop, objVal);
                break;
            }
        }

        return (id);
    }

    /**
     * Set the failed list.
     * @param changeSum change summary
     * @param failedList failed list of objects
     * @param rootObject feature object.
     */
    private void setFailedList(
        ChangeSummary changeSum,
        List failedList,
        DataObject rootObject) {
        // Null or empty input leaves the root's failed list untouched.
        if (failedList == null || failedList.size() == 0) {
            return;
        }

        List outerList =
            rootObject.getList(DeleteSchemaMaker.DEL_FAILED_LIST_NAME);

        for (int i = 0; i < failedList.size(); i++) {
            DataObject failedOne = (DataObject) failedList.get(i);
            List oldValues = changeSum.getOldValues(failedOne);

            DataObject dObj =
                rootObject.createDataObject(
                    DeleteSchemaMaker.DEL_FAILED_LIST_NAME);

            // Every old value is copied, so each failure entry shows the object as it was before
            // deletion.
            for (int j = 0; j < oldValues.size(); j++) {
                Setting setting = (Setting) oldValues.get(j);
                Object objVal = setting.getValue();
                dObj.set(setting.getProperty(), objVal);
            }

            outerList.add(dObj);
        }
        return;
    }
}
