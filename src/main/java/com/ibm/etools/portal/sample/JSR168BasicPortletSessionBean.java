package com.ibm.etools.portal.sample;

public class JSR168BasicPortletSessionBean {
	
	/**
	 * Starts empty, so the getter returns null only after null was set.
	 */
	private String formText = "";

	/**
	 * Setter for the formText field.
	 * 
	 * @param formText
	 *            String
	 */
	public void setFormText(String formText) {
		this.formText = formText;
	}

	/**
	 * Getter for the formText field.
	 * 
	 * @return String
	 */
	public String getFormText() {
		return formText;
	}

	private int startPosition = 0;

	/**
	 * Getter for the startPosition field.
	 * 
	 * @return int
	 */
	public int getStartPosition() {
		return startPosition;
	}

	/**
	 * Setter for the startPosition field.
	 * 
	 * @param startPosition
	 *            int
	 */
	public void setStartPosition(int startPosition) {
		this.startPosition = startPosition;
	}

	/**
	 * The default 0 is SECRET_PORTLET_PRIVATE_SLOT, so a fresh bean uses the slot id kept in
	 * portlet preferences.
	 */
	private int secretType = 0;
	private String vaultSlotName = "";

	public void setSecretType(int secretType) {
		this.secretType = secretType;
	}

	public int getSecretType() {
		return secretType;
	}

	public void setVaultSlotName(String valutSlotName) {
		this.vaultSlotName = valutSlotName;
	}

	public String getVaultSlotName() {
		return vaultSlotName;
	}
}
