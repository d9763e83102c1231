/*
 * Extends Pluto's preference set control with a bulk removeAll.
 */
package com.ibm.wps.pe.om.common;

public interface PreferenceSetCtrl extends org.apache.pluto.om.common.PreferenceSetCtrl
{
    public void removeAll();
}
