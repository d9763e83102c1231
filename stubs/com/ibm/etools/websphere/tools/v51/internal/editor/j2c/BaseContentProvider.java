/* Stand-in for the application server tools' version 5.1 table content provider
 * (com.ibm.etools.websphere.tools.v51.internal.editor.j2c.BaseContentProvider): the version 5
 * stand-in under its version 5.1 name. Only the members the project calls. */
package com.ibm.etools.websphere.tools.v51.internal.editor.j2c;

public abstract class BaseContentProvider extends com.ibm.etools.websphere.tools.v5.internal.editor.j2c.BaseContentProvider {
}
