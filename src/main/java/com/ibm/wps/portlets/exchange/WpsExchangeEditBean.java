package com.ibm.wps.portlets.exchange;

import com.ibm.wps.portlets.framework.WpsMVCIframeEditBean;

public class WpsExchangeEditBean  extends WpsMVCIframeEditBean {

  private String pimApplication = "";

	/**
	 * Set the PIM application
	 * @param application PIM Application choice
	 */
	public void setPimApplication(String application ) {
		this.pimApplication = application;
	}

	/**
	 * Get the PIM Application choice
	 * @return PIM Application choice
	 */
	public String getPimApplication() {
		return pimApplication;
	}

  public String getUpdateAllButton() {
      String updateAll = getMessage("updateAllButton", super.locale);
      return replace(updateAll, "Exchange");
  }

  public void setBaseNlsName() {
    ivBaseNlsName = "nls.wpsportlets";
  }

}
