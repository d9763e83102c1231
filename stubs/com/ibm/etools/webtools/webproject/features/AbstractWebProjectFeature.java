// Stand-in for the IDE's web project wizard feature base (com.ibm.etools.webtools.webproject.features),
// a host framework: a feature that a plug-in declares for the web project wizard.
package com.ibm.etools.webtools.webproject.features;

import com.ibm.etools.webtools.webproject.IWebProjectFeature;

public abstract class AbstractWebProjectFeature implements IWebProjectFeature {
}
