package com.ibm.wcp.runtime.feedback.sa.datacollection.idmapper;

import com.ibm.wcp.runtime.feedback.sa.webmart.HitTimestampObj;

import java.util.Vector;

/**
 * What NewIDMapper.addHit returns: the ids, type, time and correlation of the added hit.
 */
public class HitReturnObject
{
    public int returnCode;
    public Vector vecOfMappedTokens;
    public byte[] byteSessionIdentifier;
    public HitTimestampObj hitTimestampObj;
    public long lHitID;
    public long lSessionID;
    public int iHitType;
    public boolean bHitCorrelated;
}
