/*
 * Serializable identity of a digital asset: an ID together with its provider.
 */
package com.ibm.workplace.wcm.api.digitalasset;

import java.io.Serializable;

public interface DigitalAssetID extends Serializable
{
    public String getID();
    public String getProvider();
}
