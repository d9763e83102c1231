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
import com.ibm.wps.wpai.mediator.siebel.MultiValueLinkMetaData;
import com.ibm.wps.wpai.mediator.siebel.SiebelMediatorMetaData;
import com.ibm.wps.wpai.mediator.siebel.ViewMode;

import commonj.sdo.DataGraph;
import commonj.sdo.DataObject;
import commonj.sdo.Property;

import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Retrieve mediator. The only method that is supported in this class is the getDataGraph. The
 * applyChanges is not implemented.
 */
public class RetrieveMediatorImpl extends SiebelMediatorImpl {

    /**
     * Constructor.
     * @param metaData meta data
     * @param facet connection factory
     * @param opName operation name
     * @param sessionId session ID
     * @throws InvalidMetaDataException invalid meta data
     */
    public RetrieveMediatorImpl(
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
        // Always throws, since this mediator only retrieves.
        throw new MediatorException("Not implemented.");
    }

    /**
     * Return the DataGraph after building the query from input data graph.
     * @param dataGraph input data graph
     * @throws MediatorException mediator exception
     * @return DataGraph output data graph
     */
    public DataGraph getDataGraph(DataGraph dataGraph)
        throws MediatorException {
        SiebelException se = null;
        SiebelBusObject busObject = null;
        SiebelBusComp busComp = null;

        // The connection is opened before the try, so closeConnection in finally runs only after a
        // successful open.
        openConnection();

        try {
            //Get the specs from meta data.
            String busObjName = metaData.getBusinessObjectName();
            BusinessComponentMetaData busCompMetaData =
                metaData
                    .getBusinessComponentMetaData();

            ViewMode viewMode = busCompMetaData.getViewMode();
            EList fieldMetaData = busCompMetaData.getFieldMetaData();

            String searchExpr = busCompMetaData.getSearchExpression();

            //Create the bus object
            busObject = dataBean.getBusObject(busObjName);
            busComp = busObject.getBusComp(busCompMetaData.getName());
            // Siebel returns values only for fields activated before executeQuery runs.
            SiebelMediatorUtil.activateFields(busComp, fieldMetaData);

            //Set the view mode
            busComp.setViewMode(viewMode.getValue());

            //Ok, we have the specification. Do the query.
            busComp.clearToQuery();

            //Parse the search expr and set the searchspec.
            if (searchExpr != null) {
                // A configured search expression takes precedence over search specs taken from the
                // input graph.
                SiebelMediatorUtil.setSearchExpr(busComp, dataGraph, searchExpr);
            } else {
                SiebelMediatorUtil.setSearchSpecs(busComp, dataGraph);
            }

            busComp.executeQuery(true);

            return buildGraph(busComp, busCompMetaData);

        } catch (SiebelException siebelEx) {
            // Any SiebelException leaves this method as a MediatorException with a fault object.
            throw FaultUtil.createMediatorException(schemaMaker, siebelEx);
        } finally {
            if (busObject != null)
                busObject.release();
            if (busComp != null)
                busComp.release();

            closeConnection();
        }
    }

    private DataGraph buildGraph(
        SiebelBusComp busComp,
        BusinessComponentMetaData busCompMetaData)
        throws InvalidMetaDataException, SiebelException {

        //Build the DataGraph.
        DataGraph dataGraph =
            DataGraphUtil.INSTANCE.createMainDataGraph(schemaMaker);

        //Get the root object of DataGraph.
        DataObject rootObject =
            DataGraphUtil.INSTANCE.getRootDataObject(dataGraph);

        // The root type must have exactly one property, which holds the retrieved records.
        List properties = rootObject.getType().getProperties();
        if (properties.size() != 1) {
            throw new InvalidMetaDataException("Expected only one feature.");
        }

        Property property = (Property) properties.get(0);

        createDataObjects(rootObject, property, busComp, busCompMetaData);

        return dataGraph;
    }

    private void createDataObjects(
        DataObject dataObject,
        Property property,
        SiebelBusComp busComp,
        BusinessComponentMetaData busCompMetaData)
        throws SiebelException {

        EList fieldMetaDataList = busCompMetaData.getFieldMetaData();
        EList multiValueLinkMetaDataList =
            busCompMetaData.getMultiValueLinkMetaData();

        //Get the maximum number of records to retrieve.
        int maxRecordsToRetrieve = -1;

        // A many-valued property gets every matched record, up to the limit. A single-valued
        // property gets only the first record.
        if (property.isMany()) {
            //Get the list to add.
            List dataObjectList = dataObject.getList(property);

            if (busComp.firstRecord()) {
                maxRecordsToRetrieve =
                    metaData
                        .getMaximumRecordsToRetrieve();

                // The count is checked after each record is added. A limit of 10 with 25 matches
                // yields 10 records, but a limit of 0 still yields one record.
                if (maxRecordsToRetrieve != -1) {
                    int i = 0;
                    do {
                        DataObject childDataObject =
                            dataObject.createDataObject(property);

                        populateDataObject(
                            childDataObject,
                            busComp,
                            fieldMetaDataList,
                            multiValueLinkMetaDataList);

                        //Add it to list.
                        dataObjectList.add(childDataObject);

                        /* Increment the record count and check whether 
                         * we are processing the requested number.
                         */
                        i++;
                        if ((i < maxRecordsToRetrieve)
                            && busComp.nextRecord()) {
                            //we are processing fine.
                        } else {
                            break;
                        }
                    } while (true);
                } else {
                    //We are retrieving all the records. 
                    do {
                        DataObject childDataObject =
                            dataObject.createDataObject(property);

                        populateDataObject(
                            childDataObject,
                            busComp,
                            fieldMetaDataList,
                            multiValueLinkMetaDataList);

                        //Add it to list.
                        dataObjectList.add(childDataObject);
                    } while (busComp.nextRecord());

                }
            }
        } else {

            // Only the first record is used. When no record matches, the property is left unset.
            if (busComp.firstRecord()) {
                DataObject childDataObject =
                    dataObject.createDataObject(property);

                populateDataObject(
                    childDataObject,
                    busComp,
                    fieldMetaDataList,
                    multiValueLinkMetaDataList);

                //Now set this to the feature container.
                dataObject.setDataObject(property, childDataObject);
            }
        }
    }

    /* Populate the dataObject by walking through the fieldMetaDataList. Do
     * all the multiValueLinks first before disturbing the main record.
     */
    private void populateDataObject(
        DataObject featuredObject,
        SiebelBusComp busComp,
        List fieldMetaDataList,
        List multiValueLinkMetaDataList)
        throws SiebelException {

        if (multiValueLinkMetaDataList != null) {
            for (int i = 0; i < multiValueLinkMetaDataList.size(); i++) {
                MultiValueLinkMetaData multiValueLinkMetaData =
                    (MultiValueLinkMetaData) multiValueLinkMetaDataList.get(i);

                /* Return a good field to use to get the base fields.
                 */
                boolean found = false;
                // The first active field of the link is used to open its MVG component. A link
                // with no active field is skipped.
                String busCompField = null;
                List fields = multiValueLinkMetaData.getFieldMetaData();
                for (int j = 0; j < fields.size(); j++) {
                    FieldMetaData fieldMetaData =
                        (FieldMetaData) fields.get(j);

                    if (fieldMetaData.isActive()) {
                        found = true;
                        busCompField = fieldMetaData.getFieldName();
                        break;
                    }
                }

                if (!found) {
                    continue;
                }

                SiebelBusComp mvgBusComp =
                    busComp.getMVGBusComp(busCompField);
                //Get the list to add.
                String emfName = multiValueLinkMetaData.getEmfName();

                if (mvgBusComp.firstRecord()) {
                    List dataObjectList = featuredObject.getList(emfName);
                    // Each MVG record becomes a child in the list named by the link's EMF name.
                    // The child is added before it is populated.
                    do {
                        DataObject childDataObject =
                            featuredObject.createDataObject(emfName);

                        //Add it to list.
                        dataObjectList.add(childDataObject);

                        populateMVObject(
                            childDataObject,
                            mvgBusComp,
                            fields);

                    } while (mvgBusComp.nextRecord());
                }
            }
        }

        //Now populate the local fields.
        for (int i = 0; i < fieldMetaDataList.size(); i++) {
            FieldMetaData fieldMetaData =
                (FieldMetaData) fieldMetaDataList.get(i);
            //If this field is inactive, skip it.
            if (!fieldMetaData.isActive()) {
                continue;
            }

            String busCompFieldName = fieldMetaData.getFieldName();
            String emfAttr = fieldMetaData.getEmfName();

            /* Now handle regular attribute.
             */
            if (!fieldMetaData.isMultiValued()) {
                // The Siebel string value is converted to the field's EMF data type.
                featuredObject.set(
                    emfAttr,
                    EcoreUtil.createFromString(
                        fieldMetaData.getFieldType(),
                        busComp.getFieldValue(busCompFieldName)));
            }
        }
    }

    /**
     * Populate the mvg data object.
     * @param mvObject data object to populate with
     * @param siebelBusComp which get values from
     * @param fieldMetaDataList field meta data.
     * @throws SiebelException siebel exception
     */
    public void populateMVObject(
        DataObject mvObject,
        SiebelBusComp siebelBusComp,
        List fieldMetaDataList)
        throws SiebelException {

        for (int i = 0; i < fieldMetaDataList.size(); i++) {
            FieldMetaData fieldMetaData =
                (FieldMetaData) fieldMetaDataList.get(i);
            //If this field is inactive, skip it.
            if (!fieldMetaData.isActive()) {
                continue;
            }

            // MVG objects read the destination field on the MVG component, not the field name on
            // the parent component.
            String busCompFieldName = fieldMetaData.getDestinationField();
            String emfAttr = fieldMetaData.getEmfName();
            mvObject.set(
                emfAttr,
                EcoreUtil.createFromString(
                    fieldMetaData.getFieldType(),
                    siebelBusComp.getFieldValue(busCompFieldName)));
        }
    }

}
