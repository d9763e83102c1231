/*
 * Sets one named attribute on the element enclosing the current range, but only if that element's
 * content model declares the attribute. The value comes from setAttrValue, or, when none was
 * given, from the generated source of a fresh node built by the NodeFactory. Execution throws
 * HTMLCommandException when no such element is found.
 */
package com.ibm.etools.portaledit.internal.vctedit.commands;

import com.ibm.etools.contentmodel.CMElementDeclaration;
import com.ibm.etools.webedit.common.commands.EditRangeCommand;
import com.ibm.etools.webedit.common.commands.exceptions.HTMLCommandException;
import com.ibm.etools.webedit.common.commands.factories.NodeFactory;
import com.ibm.sse.model.xml.document.XMLElement;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

public class InsertAttrCommand extends EditRangeCommand {
    private NodeFactory factory;
    private String attrName;
    private String attrValue;

    public InsertAttrCommand(String name) {
        super("");
        attrName = name;

    }

    public void setAttrValue(String val) {
        attrValue = val;
    }

    public void setAttrValueNodeFactory(NodeFactory factory) {
        this.factory = factory;
    }

    protected void doExecute() {
        Node targetNode = getTargetNode();
        if (targetNode == null)
            throw new HTMLCommandException(Messages.getString("_UI_InsertAttrCommand.1"));
        Element element = (Element) targetNode;
        String valueStr = getAttrValueString();
        // With neither a value nor a factory, nothing is set and no error is raised.
        if (valueStr != null)
            element.setAttribute(attrName, valueStr);
        return;
    }

    private Node getTargetNode() {
        // A node-list selection yields no target; only a range is handled.
        if(getNodeList() != null)
            return null;
        Range range = getRange();
        Node sc = range.getStartContainer();
        // Start and end must share one container; the nearest element at or above it becomes the
        // candidate.
        if(sc.equals(range.getEndContainer())) {
            Node target = findElement(sc);
            if(target == null)
                return null;
            CMElementDeclaration dec = CommandUtil.getElementDeclaration((Element)target, getDocument());
            // An element without a declaration, or whose declaration lacks the attribute, is not a
            // target.
            if(dec != null && dec.getAttributes().getNamedItem(attrName) != null)
                return target;
        }
        return null;
    }

    private Node findElement(Node node) {
        if(node instanceof Element)
            return node;
        else {
            Node parent = node.getParentNode();
            if(parent == null)
                return null;
            else
                return findElement(parent);
        }
    }

    private String getAttrValueString() {
        if(attrValue != null)
            return attrValue;
        else {
            if(factory == null)
                return null;
            // The new node is not inserted here; only its generated markup is used as the value,
            // and the cast requires the factory to build an XMLElement.
            return generateSource((XMLElement)CommandUtil.createNewElement(getDocument(), factory));
        }
    }

    private String generateSource(XMLElement element) {
        return element.getModel().getGenerator().generateSource(element);
    }
}
