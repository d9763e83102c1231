/*
 * Writes an object as XML, either returned as a new string or appended to a buffer at a given
 * indent level.
 */
package com.ibm.wps.pdm.ui;

public interface XMLSerializable
{
    public String toXML();
    public String toXML(int indentLevel);
    public void toXML(int indentLevel,StringBuffer buffer);
}
