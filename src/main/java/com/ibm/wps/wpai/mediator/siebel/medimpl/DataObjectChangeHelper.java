package com.ibm.wps.wpai.mediator.siebel.medimpl;

import com.ibm.wps.mediator.MediatorException;
import com.ibm.wps.wpai.jca.siebel.proxy.SiebelBusComp;
import com.ibm.wps.wpai.jca.siebel.proxy.SiebelException;
import com.ibm.wps.wpai.mediator.siebel.BusinessComponentMetaData;
import com.ibm.wps.wpai.mediator.siebel.FieldMetaData;
import com.ibm.wps.wpai.mediator.siebel.MultiValueLinkMetaData;

import commonj.sdo.ChangeSummary;
import commonj.sdo.DataGraph;
import commonj.sdo.DataObject;
import commonj.sdo.Property;
import commonj.sdo.Type;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 *  <code>DataObjectChangeHelper</code> handles a Siebel update operation
 *  for the changes recorded in a data graph's change summary, covering
 *  the main data object and its multivalued features.
 */
class DataObjectChangeHelper {

    /*
     * Change helpers keyed by the name of the containing feature.
     */
    private Map featureChangeMap = new HashMap();

    /*
     * Metadata for the root buscomp
     */
    private BusinessComponentMetaData bcmd;

    /*
     * Context var
     */
    private SiebelBusComp busComp;

    /*
     * Context var
     */
    private DataGraph mainGraph;

    /*
     * Context var
     */
    private DataObject mainDO;

    /*
     * Context var
     */
    private ChangeSummary summary;

    /*
     * <code>true</code> if the main data object has been marked
     * for update.
     */
    private boolean mainObjectUpdated = false;

    /**
     * The change summary is read only once, in init, while the helper is built. Changes recorded
     * afterwards are not picked up.
     */
    DataObjectChangeHelper(BusinessComponentMetaData bcmd, DataObject mainDO, SiebelBusComp busComp) throws MediatorException, SiebelException {

        this.bcmd = bcmd;
        this.busComp = busComp;
        this.mainDO = mainDO;
        mainGraph = mainDO.getDataGraph();
        summary = mainGraph.getChangeSummary();
        init();
    }

    /**
     * Init the change helper with all create, update, and delete requests.
     * @throws MediatorException 
     * @throws SiebelException 
     */
    private void init() throws MediatorException, SiebelException {

        List changedObjList = summary.getChangedDataObjects();
        for (int i = 0; i < changedObjList.size(); i++) {

            DataObject dObj = (DataObject) changedObjList.get(i);
            boolean mainObject = false;

            // The main object is recognized only by identity, as this exact instance.
            mainObject = mainDO == dObj;

            // Deleted is tested before created, and both before the update case. The main object
            // may only be updated; deleting or creating it fails.
            if (summary.isDeleted(dObj)) {
                if (mainObject) {
                    throw new MediatorException("Cannot delete main object.");
                }
                addDeletedObject(dObj);
            } else if (summary.isCreated(dObj)) {
                if (mainObject) {
                    throw new MediatorException("Cannot create main object.");
                }
                addCreatedObject(dObj);
            } else if (mainObject) {
                // main object update noted
                mainObjectUpdated = true;
            } else {
                // Every other changed object is treated as an updated detail object of a
                // multivalue feature.
                addUpdatedObject(dObj);
            }
        }
    }

    /**
     * Positions busComp on the main record by its Id. Returns false without querying when the main
     * object has no Id, and also returns false when no record matches.
     */
    private boolean getMasterRecord() throws SiebelException {

        // extract the Id field out of the main DO
        String id = mainDO.getString("Id");
        if (id == null) {
            return false;
        }

        // activate the retrievable fields
        SiebelMediatorUtil.activateFields(busComp, bcmd.getFieldMetaData());
        busComp.setViewMode(bcmd.getViewMode().getValue());

        // set the query ID
        busComp.clearToQuery();
        busComp.setSearchSpec("Id", quoteSearchValue(id));

        busComp.executeQuery(true);

        return busComp.firstRecord();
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
     * The main fields are set first, then each feature's detail changes are applied, and the main
     * record is written last. A failed main write adds mainDO to failedList instead of throwing.
     */
    void processChanges(List failedList) throws SiebelException {

        // copy the changed single value fields of the main object into the buscomp
        updateSingleValueFields();

        // Keys come from a HashMap, so features are processed in no fixed order.
        Iterator iter = featureChangeMap.keySet().iterator();
        while (iter.hasNext()) {
            String featureName = (String) iter.next();
            FeatureChangeHelper fcHelper = (FeatureChangeHelper) featureChangeMap.get(featureName);
            if (fcHelper != null) {
                fcHelper.processChanges(failedList);
            }
        }

        // write the data in memory to Siebel
        if (!busComp.writeRecord()) {
            failedList.add(mainDO);
        }
    }

    /*
     * Given the name of the feature data object container, retrieve
     * the FeatureChangeHelper which collects all the changes to this
     * feature, creating it if needed.
     */
    private FeatureChangeHelper getRecord(String featureName) throws SiebelException {
        FeatureChangeHelper fcr = (FeatureChangeHelper) featureChangeMap.get(featureName);
        if (fcr == null) {
            /*
             * Get the mvlmd so we can create a new FeatureChangeHelper
             */
            MultiValueLinkMetaData mvlmd = getMVLMetaDataByEmfName(bcmd, featureName);
            if (mvlmd != null) {
                fcr = new FeatureChangeHelper(featureName, mvlmd, busComp, summary);
                featureChangeMap.put(featureName, fcr);
            }
        }
        return fcr;
    }

    /*
     * Retrieve the MultiValueLinkMetaData with the given EMF name
     */
    private MultiValueLinkMetaData getMVLMetaDataByEmfName(BusinessComponentMetaData bcmd, String featureName) {
        List mvList = bcmd.getMultiValueLinkMetaData();
        MultiValueLinkMetaData mvlmd = null;
        for (int i = 0; i < mvList.size(); i++) {
            mvlmd = (MultiValueLinkMetaData) mvList.get(i);
            // Matching uses the EMF name, not the Siebel name, and the first match wins.
            if (mvlmd.getEmfName().equals(featureName)) {
                return mvlmd;
            }
        }
        return null;
    }

    void addDeletedObject(DataObject obj) throws SiebelException {
        /*
         * Get the feature's recorded name which allows retrieval of the
         * FeatureChangeHelper for this object
         */
        String feature = getContainingFeature(obj);
        // When no containing feature is found, the null name matches no link and the object is
        // dropped.
        FeatureChangeHelper fcr = getRecord(feature);
        if (fcr != null) {
            fcr.addToDeleteList(obj);
        }
    }

    void addCreatedObject(DataObject obj) throws SiebelException {

        /*
         * Get the feature's recorded name which allows retrieval of the
         * FeatureChangeHelper for this object; obtain it from the containment
         * feature. The object is new, so the change summary does not have
         * the usual old values holder to get the feature name.
         */
        String feature = ((EObject) obj).eContainmentFeature().getName();
        FeatureChangeHelper fcr = getRecord(feature);
        if (fcr != null) {
            fcr.addToCreateList(obj);
        }
    }

    void addUpdatedObject(DataObject obj) throws SiebelException {

        /*
         * Get the feature's recorded name which allows retrieval of the
         * FeatureChangeHelper for this object.
         */
        String feature = ((EObject) obj).eContainmentFeature().getName();
        FeatureChangeHelper fcr = getRecord(feature);
        if (fcr != null) {
            fcr.addToUpdateList(obj);
        }
    }

    /**
     * Returns the featureChangeMap.
     * @return Map
     */
    public Map getFeatureChangeMap() {
        return featureChangeMap;
    }

    private void updateSingleValueFields() throws SiebelException {

        // get the old values for this object
        List oldValues = summary.getOldValues(mainDO);
        // No old values means no property of the main object changed, so busComp keeps the values
        // from the query.
        if (oldValues == null) {
            return;
        }

        for (int i = 0; i < oldValues.size(); i++) {
            ChangeSummary.Setting setting = (ChangeSummary.Setting) oldValues.get(i);
            Property prop = setting.getProperty();
            String fName = prop.getName();
            // Many-valued settings are handled by the feature helpers, not here.
            if (prop.isMany()) {
                // multi-value, not applicable to this method
                continue;
            } else {
                FieldMetaData fmd = (FieldMetaData) bcmd.getFieldMetaDataMap().get(fName);
                // The current value is written, not the old one. The old setting only identifies
                // which property changed.
                Object newValObj = mainDO.get(prop);
                String newVal = EcoreUtil.convertToString(fmd.getFieldType(), newValObj);
                busComp.setFieldValue(fmd.getFieldName(), newVal);
            }
        }
    }

    /*
     * Given a data object that has been marked for addition or delete
     * in the change summary, extract the feature of the parent
     * which contains that object.
     */
    private String getContainingFeature(DataObject dObj) {

        Type objType = dObj.getType();

        List oldValues = summary.getOldValues(mainDO);

        for (int i = 0; i < oldValues.size(); i++) {

            ChangeSummary.Setting setting = (ChangeSummary.Setting) oldValues.get(i);
            Property prop = setting.getProperty();

            Type featureType = prop.getType();
            if (objType.getName().equals(featureType.getName()) && objType.getURI().equals(featureType.getURI())) {

                if (prop.isMany()) {
                    // prop is multi-valued; get the list, and match the
                    // reference against the parameter detail object
                    List objList = (List) setting.getValue();
                    for (int j = 0; j < objList.size(); j++) {
                        if (objList.get(j) == dObj) {
                            return prop.getName();
                        }
                    }
                } else {
                    // prop is single valued; compare the reference
                    if (setting.getValue() == dObj) {
                        return prop.getName();
                    }
                }
            }
        }
        return null;
    }
}
