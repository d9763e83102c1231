/* Stand-in for the connector model's configuration property (com.ibm.etools.jca.ConfigProperty) of a
 * resource adapter: name, type, value and description in fields; only the members the project calls. */
package com.ibm.etools.jca;

public class ConfigProperty {
	private String name;
	private String type;
	private String value;
	private String description;

	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getType() { return type; }
	public void setType(String type) { this.type = type; }
	public String getValue() { return value; }
	public void setValue(String value) { this.value = value; }
	public String getDescription() { return description; }
	public void setDescription(String description) { this.description = description; }
}
