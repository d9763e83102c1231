package com.ibm.wps.pe.om.common;

import java.util.List;

/**
 * The controller of a {@link Preference}: sets its values.
 */
public interface PreferenceCtrl
{
    public void setValues(List values);
}
