package com.ibm.wps.wpai.mediator.siebel.medimpl;

import com.ibm.wps.wpai.jca.siebel.proxy.SiebelBusComp;
import com.ibm.wps.wpai.jca.siebel.proxy.SiebelException;
import com.ibm.wps.wpai.mediator.siebel.FieldMetaData;
import com.ibm.wps.wpai.mediator.siebel.MultiValueLinkMetaData;

import commonj.sdo.ChangeSummary;
import commonj.sdo.DataObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Internal class to help in group changes to each MVG link.
 * The changes are categorized into full update, new, and delete.
 */
class FeatureChangeHelper {

    /**
     * Lists are created lazily, so each getter returns null until its first add.
     */
    private List deleteList = null;
    private List createList = null;
    private List updateList = null;

    /**
     * Active fields of the link, kept in metadata order.
     */
    private FieldMetaData[] activeFields = null;

    //multi value bc - determined by the first active field in the list
    private SiebelBusComp mvBusComp = null;

    //association bc - only for M:M
    private SiebelBusComp assocBusComp = null;

    private String featureName = null;
    private ChangeSummary summary = null;

    /**
     * The multi-value component comes from the first active field. The association component is
     * fetched only for many-to-many links. With no active field, mvBusComp stays null and
     * activeFields is empty.
     */
    FeatureChangeHelper(
        String featureName,
        MultiValueLinkMetaData mvlMetaData,
        SiebelBusComp busComp,
        ChangeSummary summary)
        throws SiebelException {

        this.featureName = featureName;
        this.summary = summary;

        List fieldMetaList = mvlMetaData.getFieldMetaData();
        int actNum = 0;
        for (int i = 0; i < fieldMetaList.size(); i++) {
            FieldMetaData fmd = (FieldMetaData) fieldMetaList.get(i);
            if (fmd.isActive()) {
                actNum++;
                //figure out mvBusComp, if needs be.
                if (mvBusComp == null) {
                    mvBusComp = busComp.getMVGBusComp(fmd.getFieldName());

                    if (mvlMetaData.isManyToMany()) {
                        assocBusComp = mvBusComp.getAssocBusComp();
                    }
                }
            }
        }

        // The first pass counts the active fields so that this array has exactly that size. The
        // second pass fills it in the same order.
        activeFields = new FieldMetaData[actNum];
        int index = 0;
        for (int i = 0; i < fieldMetaList.size(); i++) {
            FieldMetaData fmd = (FieldMetaData) fieldMetaList.get(i);
            if (fmd.isActive()) {
                activeFields[index] = fmd;
                index++;
            }
        }
    }

    /**
     * Add to deleteList.
     */
    void addToDeleteList(DataObject dObj) {

        if (deleteList == null) {
            deleteList = new ArrayList();
        }
        deleteList.add(dObj);
    }

    /**
     * Add to UpdateList.
     */
    void addToUpdateList(DataObject dObj) {

        if (updateList == null) {
            updateList = new ArrayList();
        }
        updateList.add(dObj);
    }

    /**
     * Add to createList.
     */
    void addToCreateList(DataObject dObj) {

        if (createList == null) {
            createList = new ArrayList();
        }
        createList.add(dObj);
    }

    /**
     * Getter.
     */
    List getDeleteList() {
        // Returns null, not an empty list, when nothing was added.
        return deleteList;
    }

    /**
     * Getter.
     */
    List getUpdateList() {
        return updateList;
    }

    /**
     * Getter.
     */
    List getCreateList() {
        return createList;
    }

    /**
     * Process the changes.
     */
    void processChanges(List failedList) throws SiebelException {

        //creates and updates are always performed first, then deletes.
        processCreates(failedList);
        // A SiebelException in any step skips the steps after it. Failures already added stay in
        // failedList.
        processUpdates(failedList);
        processDeletes(failedList);
    }

    /**
     * Process the delete list.
     * @param failedList failed list.
     * @throws SiebelException siebel exception
     */
    private void processDeletes(List failedList) throws SiebelException {
        if (deleteList == null || deleteList.size() == 0) {
            return;
        }

        // Helpers are built only for non-empty lists. All of them share the same multi-value and
        // association components. Only the delete helper also receives the change summary.
        DeleteDetailHelper ddh =
            new DeleteDetailHelper(mvBusComp, assocBusComp, activeFields,
            	summary);

        for (int i = 0; i < deleteList.size(); i++) {
            DataObject dObj = (DataObject) deleteList.get(i);
            // A false return records the object as failed and moves on to the next one.
            if (!ddh.deleteRecord(dObj)) {
                //add to failed list.
                failedList.add(dObj);
            }
        }
    }

    /**
     * Process the createlist.
     * @param failedList failed list
     * @throws SiebelException siebel exception.
     */
    private void processCreates(List failedList) throws SiebelException {
        if (createList == null || createList.size() == 0) {
            return;
        }

        CreateDetailHelper cdh =
            new CreateDetailHelper(mvBusComp, assocBusComp, activeFields);

        for (int i = 0; i < createList.size(); i++) {
            DataObject dObj = (DataObject) createList.get(i);
            if (!cdh.createRecord(dObj)) {
                //add to failed list.
                failedList.add(dObj);
            }
        }
    }

    /**
     * Process the updatelist.
     * @param failedList failed list
     * @throws SiebelException siebel exception.
     */
    private void processUpdates(List failedList) throws SiebelException {
        if (updateList == null || updateList.size() == 0) {
            return;
        }

        UpdateDetailHelper udh =
            new UpdateDetailHelper(mvBusComp, assocBusComp, activeFields);

        for (int i = 0; i < updateList.size(); i++) {
            DataObject dObj = (DataObject) updateList.get(i);
            if (!udh.updateRecord(dObj)) {
                //add to failed list.
                failedList.add(dObj);
            }
        }
    }
}
