/*
 * Inserts a factory-built node at the table cell enclosing a collapsed caret. The TD is replaced
 * when it holds nothing or only whitespace text; otherwise the new node goes right after it among
 * its siblings. canDoExecute and doExecute both find the cell through getTargetNode, and execution
 * throws HTMLCommandException when no cell is found.
 */
package com.ibm.etools.portaledit.internal.vctedit.commands;

import com.ibm.etools.webedit.common.commands.EditRangeCommand;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.commands.exceptions.HTMLCommandException;
import com.ibm.etools.webedit.common.commands.factories.NodeFactory;
import com.ibm.sse.model.xml.document.XMLElement;
import com.ibm.sse.model.xml.document.XMLText;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

public class InsertWPSNodeTDCommand extends EditRangeCommand {
    private NodeFactory factory;

    public InsertWPSNodeTDCommand(NodeFactory factory) {
        super("");
        this.factory = factory;
    }

    protected void doExecute() {
        Node targetNode = getTargetNode();
        if (targetNode == null)
            throw new HTMLCommandException(Messages.getString("_UI_InsertWPSNodeTDCommand.1"));
        Node newNode = CommandUtil.createNewElement(getDocument(), factory);
        // The parent is read before deleteRange runs and is used for the insertion afterwards.
        Node parent = targetNode.getParentNode();
        deleteRange();
        if(canReplace(targetNode))
            parent.replaceChild(newNode, targetNode);
        else {
            Node nextSibling = targetNode.getNextSibling();
            if(nextSibling != null)
                parent.insertBefore(newNode, nextSibling);
            else
                parent.appendChild(newNode);
        }
    }

    private boolean canReplace(Node node) {
        NodeList nodeList = node.getChildNodes();
        // An element child or non-whitespace text keeps the cell; other child types, such as
        // comments, do not block replacement.
        if(nodeList.getLength() == 0)
            return true;
        for(int i = 0; i < nodeList.getLength(); i++) {
            Node child = nodeList.item(i);
            if(child instanceof XMLElement)
                return false;
            if((child instanceof XMLText) && !((XMLText)child).isWhitespace())
                return false;
        }
        return true;
    }

    protected boolean canDoExecute() {
       // Node-list selections are not supported.
       if(getNodeList() != null)
           return false;
       if(getTargetNode() != null)
           return true;
       return false;
    }

    protected HTMLCommand.Condition preCondition() {
        // Returns ALWAYS_TRUE, so no precondition is imposed here beyond canDoExecute.
        return HTMLCommand.ALWAYS_TRUE;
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

    private Node getTargetNode() {
        if(getNodeList() != null)
            return null;
        Range range = getRange();
        // Only a caret is searched; a range spanning content yields no target.
        if(range.getCollapsed()) {
            Node sc = range.getStartContainer();
            while(sc != null) {
                Node parent = findElement(sc);
                if(parent == null)
                    return null;
                // The name test is case-sensitive, so only an element named exactly "TD" matches
                // and "td" does not.
                if(parent.getNodeName().equals("TD"))
                    return parent;
                // The search climbs one element at a time until a TD is found or no enclosing
                // element remains.
                sc = parent.getParentNode();
            }
        }
        return null;
    }
}
