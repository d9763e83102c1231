/*
 * Exposes a category name, whose setter may throw UIContextException.
 */
package com.ibm.wps.pdm.ui;

import com.ibm.wps.pdm.exception.UIContextException;

public interface Categorizable
{
    public String getCategory();
    public void setCategory(String category) throws UIContextException;
}
