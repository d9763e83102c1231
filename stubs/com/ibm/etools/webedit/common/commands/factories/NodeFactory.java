/* Stand-in for the IDE's web page editor (com.ibm.etools.webedit.common.commands.factories.NodeFactory),
 * a host program: the factory an insert command asks for the node it inserts; only the members the
 * project calls. */
package com.ibm.etools.webedit.common.commands.factories;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

public interface NodeFactory {
	boolean canCreateNode(Document document);

	Node createNode(Document document, Range range);
}
