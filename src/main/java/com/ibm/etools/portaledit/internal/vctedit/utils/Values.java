/*
 * Common contract for classes supplying choice lists; the shown implementations fill them with
 * ValueData.
 */
package com.ibm.etools.portaledit.internal.vctedit.utils;

import java.util.List;

public interface Values
{
    public abstract List getValues();

}
