// Stand-in for the page designer's DeviceOption (com.ibm.etools.webedit, the IDE's visual page editor, which no
// registry serves): only the members the project calls.
package com.ibm.etools.webedit.render.style;

public class DeviceOption {
}
