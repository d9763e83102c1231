package com.ibm.wcp.runtime.feedback.sa.datacollection.idmapper;

import com.ibm.wcp.runtime.feedback.sa.webmart.HitTimestampObj;

import java.util.Vector;

/**
 * What NewIDMapper.mapIDs returns: the mapped tokens of a hit and the values that sessionize
 * it, completed with the hit's ids once the hit is added.
 */
public class IDMapperReturnObject
{
    public int returnCode;
    public Vector vecOfMappedTokens;
    public byte[] byteRealIP;
    public byte[] byteRealUserID;
    public byte[] byteRealUserAgent;
    public byte[] byteSessionIdentifier;
    public HitTimestampObj hitTimestampObj;
    public long lHitID;
    public long lSessionID;
    public int iHitType;
    public boolean bHitCorrelated;
}
