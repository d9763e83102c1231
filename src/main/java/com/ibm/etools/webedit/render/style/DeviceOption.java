package com.ibm.etools.webedit.render.style;

/** The device a page is shown for in the design view; none is set by default. */
public class DeviceOption {
}
