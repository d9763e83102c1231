/* Stand-in for the application server tools' J2C editor, a host plug-in
 * (com.ibm.etools.websphere.tools.v5.internal.editor.j2c.ConnectionFactoryContentProvider): the
 * connection factories of the resource adapter given as input; only the members the project calls. */
package com.ibm.etools.websphere.tools.v5.internal.editor.j2c;

import com.ibm.ejs.models.base.resources.j2c.J2CResourceAdapter;

public class ConnectionFactoryContentProvider extends BaseContentProvider {
	public Object[] getElements(Object input) {
		if (!(input instanceof J2CResourceAdapter))
			return new Object[0];
		return ((J2CResourceAdapter) input).getFactories().toArray();
	}
}
