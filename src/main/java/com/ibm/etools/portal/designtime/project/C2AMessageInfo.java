package com.ibm.etools.portal.designtime.project;

/**
 * One end a wire can join, read from a portlet's C2A WSDL: an input (an action of the target and
 * the parameter it takes) or an output (a property the source publishes), with its data type and
 * captions (keys into the portlet's resource bundle, or plain text).
 */
public class C2AMessageInfo {

	private final boolean input;
	private final String action;
	private final String parameter;
	private final String dataType;
	private String caption;
	private final String paramCaption;

	public C2AMessageInfo(boolean input, String action, String parameter, String dataType, String caption, String paramCaption) {
		this.input = input;
		this.action = action;
		this.parameter = parameter;
		this.dataType = dataType;
		this.caption = caption;
		this.paramCaption = paramCaption;
	}

	public boolean isInput() {
		return input;
	}

	/** The action an input invokes; null for an output. */
	public String getAction() {
		return action;
	}

	/** The action's parameter for an input, the property for an output. */
	public String getParameter() {
		return parameter;
	}

	public String getDataType() {
		return dataType;
	}

	/** The action's caption for an input, the property's for an output. */
	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	/** The parameter's (or property's) caption. */
	public String getParamCaption() {
		return paramCaption;
	}
}
