/*
 * Serializable holder that pairs a scope id string with an array of Campaign objects, set either
 * through the two-argument constructor or through the setters.
 */
package com.ibm.websphere.personalization;

import com.ibm.websphere.personalization.campaigns.Campaign;

import java.io.Serializable;

public class ScopedCampaignList implements Serializable {

    private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724S31, " + (char) 169 + " Copyright Sample Vendor 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

    protected String scopeId;
    protected Campaign[] campaigns;

    /**
     * Leaves both fields null until the setters are called.
     */
    public ScopedCampaignList() {
    }

    public ScopedCampaignList(String scopeId, Campaign[] campaigns) {
        this.scopeId = scopeId;
        this.campaigns = campaigns;
    }

    public String getScopeId() {
        return scopeId;
    }

    public void setScopeId(String scopeId) {
        this.scopeId = scopeId;
    }

    /**
     * Returns the stored array itself, so changes a caller makes to its elements are seen by this
     * object and by every other holder of the array.
     */
    public Campaign[] getCampaigns() {
        return campaigns;
    }

    public void setCampaigns(Campaign[] campaigns) {
        this.campaigns = campaigns;
    }
}
