/*
 * Makes the tags2 page render tag available in this package, adding the mapping-URL constants.
 */
package com.ibm.wps.engine.tags;

import com.ibm.wps.engine.tags2.PageRenderTag;
import com.ibm.wps.mappingurl.impl.Constants;

public class CompositionRenderTag extends PageRenderTag implements Constants
{
}
