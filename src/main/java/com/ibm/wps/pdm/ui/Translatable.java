/*
 * Holds a bundle name and, for both the display text and the description, a literal text and a
 * key. Every setter may throw UIContextException.
 */
package com.ibm.wps.pdm.ui;

import com.ibm.wps.pdm.exception.UIContextException;

public interface Translatable
{
    public String getBundle();
    public String getDescription();
    public String getDescriptionKey();
    public String getDisplay();
    public String getDisplayKey();
    public void setBundle(String bundle) throws UIContextException;
    public void setDescription(String description) throws UIContextException;
    public void setDescriptionKey(String descriptionKey) throws UIContextException;
    public void setDisplay(String display) throws UIContextException;
    public void setDisplayKey(String displayKey) throws UIContextException;
}
