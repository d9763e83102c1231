package com.ibm.wps.wsrp.producer.provider.pc.legacy.impl;

/** 
 * Data holder for the legacy DynamicInformationProvider. It extends the
 * provider InformationProviderData with mode tracking information.
 */
public class InformationProviderData 
    extends com.ibm.wps.wsrp.producer.provider.pc.impl.InformationProviderData
{
    private static final String COPYRIGHT = Version.COPYRIGHT;
    
    /**
     * There is no setter in this class, so it stays false unless set from this package or a
     * subclass.
     */
    protected boolean isPreviousMode = false;
    protected String  changedWsrpMode = null;
    /**
     * This must be set before a DynamicInformationProviderImpl is built from this data, because
     * its init rejects a null tracker.
     */
    protected ModeTracker modeTracker = null;
    
    public InformationProviderData() 
    {
    }

    
    public boolean isPreviousMode() {
		return isPreviousMode;
	}

	// sets the mode tracker of the portlet window
	public void setModeTracker(ModeTracker aModeTracker) 
    {
		modeTracker = aModeTracker;
	}

	/**
	 * @return the internally filled modetracker
	 */
	public ModeTracker getModeTracker() 
    {
		return modeTracker;
	}
    
    /**
     * Sets the changed wsrp mode.
     */
    public void setWsrpChangedMode(String aWsrpMode)
    {
        changedWsrpMode = aWsrpMode;
    }    
    
    /**
     * Returns the changed wsrp mode.
     * @return the new mode. Null if no specific new mode was set.
     */
    public String getWsrpChangedMode()
    {
        return changedWsrpMode;
    }
}
