package com.ibm.wcp.runtime.feedback.sa.datacollection.idmapper;

/**
 * A requested resource token: the resource's bytes and its type (2 is a page).
 */
public class IDResourceTokenObj
{
    public byte[] resource;
    public int resourceType;
}
