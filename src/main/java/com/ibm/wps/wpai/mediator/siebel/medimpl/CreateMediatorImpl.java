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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EDataType;

/**
 * Creates one new record in the configured business component, along with its multivalue detail
 * records. Returns a graph holding only the new Id.
 */
public class CreateMediatorImpl extends SiebelMediatorImpl {

    /**
     * Context class for multivalue field info.
     */
    private class ChildFieldInfo {

        private String featureName;
        private EDataType edt;
    }

    /**
     * Constructor.
     * @param smd metadata.
     * @param connFactory connection factory.
     * @param user login username.
     * @param passwd login password.
     * @throws InvalidMetaDataException
     */
    public CreateMediatorImpl(SiebelMediatorMetaData smd, SiebelConnFactory connFactory, String user, String passwd) throws InvalidMetaDataException {
        super(smd, connFactory, user, passwd);
    }

    public DataGraph getDataGraph(DataGraph params) throws MediatorException {
        throw new MediatorException("Not implemented.");
    }

    /**
     * The connection is opened outside the try, so closeConnection in finally runs only after a
     * successful open. Siebel errors leave this method as MediatorException.
     */
    public DataGraph applyChanges(DataGraph mainGraph) throws MediatorException {
        
        // open a Siebel connection, held open across all Siebel operations
        openConnection();
        
        try {
            // write the datagraph to Siebel
            String id = writeDataGraph(mainGraph);
            return buildOutputGraph(id);
        }
        catch (SiebelException e) {
            MediatorException me = FaultUtil.createMediatorException(schemaMaker, e);
            throw me;
        }
        finally {
            // close the Siebel connection
            closeConnection();
        }
    }

    private String writeDataGraph(DataGraph mainGraph) throws MediatorException, SiebelException {

        SiebelBusObject busObj = null;
        SiebelBusComp busComp = null;
        String id = null;

        // get the root data object
        DataObject rootDO = DataGraphUtil.INSTANCE.getRootDataObject(mainGraph);

        String boName = metaData.getBusinessObjectName();
        BusinessComponentMetaData bcmd = metaData.getBusinessComponentMetaData();
        ViewMode mode = bcmd.getViewMode();
        List fmdList = bcmd.getFieldMetaData();

        // activate the single value fields
        try {
            busObj = dataBean.getBusObject(boName);
            busComp = busObj.getBusComp(bcmd.getName());

            SiebelMediatorUtil.activateFields(busComp, fmdList);
            busComp.setViewMode(mode.getValue());

            // create a new record
            busComp.newRecord(false);

            // set values for single value fields and mv link fields
            List features = rootDO.getType().getProperties();
            // Many-valued properties hold detail objects, which are written through multivalue
            // buscomps of the pending record. All other properties map to fields of that record.
            for (int i = 0; i < features.size(); i++) {
                Property feature = (Property) features.get(i);
                if (feature.isMany()) {
                    writeMultiValueFields(rootDO, feature, bcmd, busComp);
                } else {
                    writeSingleValueField(rootDO, feature, bcmd, busComp);
                }
            }

            // extract the Id field value for output
            id = busComp.getFieldValue("Id");

            // write the new data to Siebel
            if (busComp.writeRecord()) {
                System.out.println("**** WRITE TO SIEBEL SUCCEEDED ***");
            } else {
                System.out.println("**** WRITE TO SIEBEL FAILED ***");
                throw new MediatorException("Siebel did not write the new record.");
            }

        }
        catch (SiebelException e) {
            throw e;
        }
        finally {
            // Both releases run whether or not an exception was thrown, busObj first and busComp
            // second.
            if (busObj != null) {
                busObj.release();
            }
            if (busComp != null) {
                busComp.release();
            }
        }

        return id;
    }

    private void writeSingleValueField(DataObject parent, Property feature, BusinessComponentMetaData bcmd, SiebelBusComp busComp) throws MediatorException, SiebelException {

        // get the corresponding field meta data for this feature
        FieldMetaData fmd = (FieldMetaData) bcmd.getFieldMetaDataMap().get(feature.getName());
        // Every single-valued property of the root type must have field metadata. One missing
        // entry stops the whole create with MediatorException.
        if (fmd == null) {
            throw new MediatorException("No corresponding field for feature: " + feature.getName());
        }

        // get the value for this feature, write to the corresponding field
        String val = DataGraphUtil.INSTANCE.getString(parent, feature);
        // A null value leaves the field as newRecord set it.
        if (val != null) {
            busComp.setFieldValue(fmd.getFieldName(), val);
        }
    }

    private void writeMultiValueFields(DataObject parent, Property feature, BusinessComponentMetaData bcmd, SiebelBusComp busComp) throws SiebelException, MediatorException {

        // get the list of detail objects contained in the given feature
        List dObjList = parent.getList(feature);
        // An empty list returns before any metadata lookup, so an empty feature with no link
        // metadata raises no error.
        if (dObjList.size() == 0) {
            // multivalue feature is empty
            return;
        }

        // get the mvlmd
        MultiValueLinkMetaData mvlmd = SiebelMediatorUtil.getMVLinkMetaData(bcmd, feature.getName());
        if (mvlmd == null) {
            throw new MediatorException("Unknown feature: " + feature.getName());
        }

        // get the mvlmd field information from the metadata needed to set the field
        List activeFields = getActiveFields(mvlmd);
        // Without an active field there is no field name to open the multivalue buscomp with, so
        // the feature is skipped.
        if (activeFields.size() == 0) {
            return;
        }

        // extract nested buscomp
        SiebelBusComp mvBusComp = busComp.getMVGBusComp(((FieldMetaData) activeFields.get(0)).getFieldName());
        SiebelBusComp assocBusComp = null;
        try {
        if (mvlmd.isManyToMany()) {
            // extract the associate list buscomp
            assocBusComp = mvBusComp.getAssocBusComp();
        }

        // keys are destination fields, values are attribute values
        Map valMap = new HashMap();

        for (int i = 0; i < dObjList.size(); i++) {

            // get detail record's possible values from dob
            DataObject dObj = (DataObject) dObjList.get(i);
            collectFieldValuesInMap(dObj, activeFields, valMap);

            // create new record, or associate to existing record if one exists
            if (mvlmd.isManyToMany()) {
                // For many-to-many links, an existing record matching all collected values is
                // associated if possible. Otherwise a new record is created.
                if (!associateRecord(assocBusComp, valMap)) {
                    // associate did not succeed, create a new record
                    createNewRecord(mvBusComp, valMap);
                }
            } else {
                createNewRecord(mvBusComp, valMap);
            }
        }
        }
        finally {
            if (assocBusComp != null) {
                assocBusComp.release();
            }
            mvBusComp.release();
        }
    }

    /**
     * Fields absent from the map keep the values that newRecord gave them.
     */
    private void createNewRecord(SiebelBusComp busComp, Map valMap) throws SiebelException {

        // create a new record
        busComp.newRecord(false);

        Iterator iter = valMap.keySet().iterator();
        while (iter.hasNext()) {
            String fieldName = (String) iter.next();
            String fieldVal = (String) valMap.get(fieldName);
            busComp.setFieldValue(fieldName, fieldVal);
        }

        busComp.writeRecord();
    }

    /**
     * Each collected field is activated and gets an exact, quoted search spec. Only the first
     * record found is associated.
     */
    private boolean associateRecord(SiebelBusComp busComp, Map valMap) throws SiebelException {

        Iterator iter = valMap.keySet().iterator();

        busComp.clearToQuery();

        while (iter.hasNext()) {
            String fieldName = (String) iter.next();
            String fieldVal = (String) valMap.get(fieldName);
            busComp.activateField(fieldName);
            busComp.setSearchSpec(fieldName, quoteSearchValue(fieldVal));
        }

        busComp.executeQuery(true);

        if (busComp.firstRecord()) {
            // associate the record
            return busComp.associate(false);
        } else {
            // no record exists to associate to, must create a new one
            return false;
        }
    }

    /**
     * Wraps the value in single quotes and doubles each embedded quote, so it's becomes 'it''s'.
     */
    private static String quoteSearchValue(String value) {
        String s = String.valueOf(value);
        StringBuffer buf = new StringBuffer(s.length() + 2);
        buf.append('\'');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\'') {
                buf.append('\'');
            }
            buf.append(c);
        }
        buf.append('\'');
        return buf.toString();
    }

    /**
     * Gather the detail objects scalar value for writing to Siebel in valMap.
     * @param dObj The detail object
     * @param activeFields
     * @param valMap Empty map used for gathering values to write to Siebel.
     */
    private void collectFieldValuesInMap(DataObject dObj, List activeFields, Map valMap) throws MediatorException {

        // guarantee empty
        valMap.clear();

        for (int i = 0; i < activeFields.size(); i++) {
            FieldMetaData fmd = (FieldMetaData) activeFields.get(i);
            String featureName = fmd.getEmfName();
            String val = DataGraphUtil.INSTANCE.getString(dObj, featureName);
            if (val != null) {
                valMap.put(fmd.getDestinationField(), val);
            }
        }
    }

    /**
     * Metadata order is kept, because the first element decides which field opens the multivalue
     * buscomp.
     */
    private List getActiveFields(MultiValueLinkMetaData mvlmd) throws MediatorException {

        List activeFields = new ArrayList();
        List fields = mvlmd.getFieldMetaData();

        for (int i = 0; i < fields.size(); i++) {
            FieldMetaData elt = (FieldMetaData) fields.get(i);
            if (elt.isActive()) {
                activeFields.add(elt);
            }
        }
        return activeFields;
    }

    private DataGraph buildOutputGraph(String id) throws InvalidMetaDataException {
        DataGraph dg = DataGraphUtil.INSTANCE.createOutputDataGraph(schemaMaker);
        DataObject rootDO = DataGraphUtil.INSTANCE.getRootDataObject(dg);
        rootDO.setString("Id", id);
        return dg;
    }
}
