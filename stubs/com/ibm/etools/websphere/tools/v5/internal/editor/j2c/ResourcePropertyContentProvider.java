/* Stand-in for the application server tools' J2C editor, a host plug-in
 * (com.ibm.etools.websphere.tools.v5.internal.editor.j2c.ResourcePropertyContentProvider): the
 * resource properties of the factory given as input; only the members the project calls. */
package com.ibm.etools.websphere.tools.v5.internal.editor.j2c;

import com.ibm.ejs.models.base.resources.J2EEResourceFactory;

public class ResourcePropertyContentProvider extends BaseContentProvider {
	public Object[] getElements(Object input) {
		if (!(input instanceof J2EEResourceFactory) || ((J2EEResourceFactory) input).getPropertySet() == null)
			return new Object[0];
		return ((J2EEResourceFactory) input).getPropertySet().getResourceProperties().toArray();
	}
}
