package com.ibm.wps.portlets.taskmanager;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Data bean used by the TaskManager portlet
 * 
 */

public class TaskMgrBean implements Serializable {
    /**
     * Standard copyright notice.
     */
    private final static String COPYRIGHT = "Licensed Materials - "
            + "Property of Northwind Systems, 5724-B88, " + "(C) Copyright Northwind Systems 2001, "
            + "2002 - All Rights reserved.";
    // list of portlet OID's
    private ArrayList oids;
    // list of portlet titles
    private ArrayList titles;
    // index of selected portlet
    private int selectedIdx;
    // portlet instance oid of the taskmanager
    private String taskMgrOid;

    /**
     * oids and titles are parallel lists, and entry i of one matches entry i of the other.
     */
    public TaskMgrBean() {
        // Create two empty array lists for oids and titles
        oids = new ArrayList();
        titles = new ArrayList();
        // initial index is set to first element
        selectedIdx = 0;
        taskMgrOid = null;// set through setTaskMgrOid
    }
    // add oid and title to the list

    public void addPortlet(String oid, String title) {
        // Appending to both lists together keeps the indexes of oids and titles in step.
        oids.add(oid);
        titles.add(title);
    }

    public String getOid(int i) {
        return (String) oids.get(i);
    }

    public String getPortletTitle(int i) {
        return (String) titles.get(i);
    }

    public int size() {
        return oids.size();
    }

    public int getSelectedIdx() {
        return selectedIdx;
    }

    public void setSelectedIdx(int i) {
        selectedIdx = i;
    }

    /**
     * A null oid leaves the index unchanged, so it stays 0. An oid that is not in the list sets it
     * to -1.
     */
    public void setSelectedIdx(String oid) {
        if (oid != null) {
            int i = oids.indexOf(oid);
            setSelectedIdx(i);
        }
    }

    public void setTaskMgrOid(String oid) {
        taskMgrOid = oid;
    }
}
