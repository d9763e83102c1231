package com.ibm.wps.stl;

import com.ibm.portal.ModelException;
import com.ibm.portal.TreeModel;
import com.ibm.wps.state.utils.Stack;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * A SAX-like iterator for navigating a tree. This SAX-like iterator traverses
 * documents with the following event style.
 * <ul>
 * <li> {@link EVENT_TYPE#START_DOCUMENT} - If the document has one or more
 * children or the given node has any children then before they are seen the
 * iterator will be linked to the start of the document.</li>
 * <li> {@link EVENT_TYPE#END_DOCUMENT} - If the document has one or more
 * children or the given node has any children this will be seen at the end of
 * processing those children. </li>
 * <li> {@link EVENT_TYPE#START_ELEMENT} - This is for a node that has one or
 * more children before those children are seen. </li>
 * <li> {@link EVENT_TYPE#END_ELEMENT} - This is for a node that has one or more
 * children, once those children have been seen. </li>
 * </ul>
 */
public class SAXTraversalIterator<E> implements Iterator<SAXTraversalIterator.Event<E>>
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * A public interface restricting the user's access to the events we create.
     * This allows us to change them safely beneath their feet.
     */
    public interface Event<E> {
        /**
         * Skips the rest of the current node's subtree and moves straight to the matching end
         * event.
         */
        public void cancel();

        public E getNode();

        public EVENT_TYPE getType();

        public String toString();
    }

    /**
     * UNDEFINED marks that no events remain.
     */
    public static enum EVENT_TYPE {
        END_DOCUMENT, END_ELEMENT, START_DOCUMENT, START_ELEMENT, UNDEFINED
    }

    /**
     * A single shared instance reads the iterator's current fields. An Event obtained earlier
     * therefore changes on the next call to next(), so copy the node and type before advancing.
     */
    private final class EventProxy implements Event<E> {
        public void cancel() {
            try {
                internalCancel();
            } catch (final ModelException e) {
                throwException(e);
            }
        }

        public E getNode() {
            return currentNode;
        }

        public EVENT_TYPE getType() {
            return currentEvent;
        }

        public String toString() {
            return currentEvent.name();
        }
    }

// The type of the current event.
    private EVENT_TYPE currentEvent;

// The current node being seen.
    private E currentNode;

// The type of the event that would be generated.
    private EVENT_TYPE nextEvent;

// The node that would be generated.
    private E nextNode;

// The stack of nodes and their child iterators.
    private final Stack<Object> nodeStack = new Stack<Object>();

// The proxy to be returned.
    private final Event<E> proxy = new EventProxy();

// The tree model being seen.
    private final TreeModel<E> treeModel;

    /**
     * Create a new iterator to traverse the elements of the given document,
     * starting at the given node. The traversal begins with a START_DOCUMENT
     * event for the given node.
     * </p>
     * @param node
     *            The node to traverse.
     * @param model
     *            The model for the tree to traverse.
     */
    public SAXTraversalIterator(final E node, final TreeModel<E> model)
    {
        assert node != null;
        assert model != null;

        this.treeModel = model;

        this.nextNode = node;
        // The first next() returns this START_DOCUMENT event without calling computeNext.
        this.nextEvent = EVENT_TYPE.START_DOCUMENT;
    }

    /**
     * Create a new iterator to traverse the elements of the given document,
     * starting at the root.
     * </p>
     * @param model
     *            The model for the tree to traverse.
     */
    public SAXTraversalIterator(final TreeModel<E> model) throws ModelException
    {
        this(model.getRoot(), model);
    }

    /**
     * Compute the next event and node based upon the current event and node.
     */
    private void computeNext() throws ModelException
    {
// This should only be called if the current event hasn't been used.
        assert nextEvent == null;
        assert currentEvent != null;

// A node without children is followed by its own end event: end document
// for the start node, end element otherwise.
        switch (currentEvent) {
        // A start node with no children is followed directly by its END_DOCUMENT. A single-node
        // tree yields START_DOCUMENT then END_DOCUMENT.
        case START_DOCUMENT:
            startElement(EVENT_TYPE.END_DOCUMENT);
            break;
        case START_ELEMENT:
            startElement(EVENT_TYPE.END_ELEMENT);
            break;
        case END_ELEMENT:
            endElement();
            break;
        // With an empty stack this yields UNDEFINED, which ends hasNext.
        case END_DOCUMENT:
            endElement();
            break;
        }
    }

    /**
     * Compute the event that follows the end of an element. If the iterator on
     * top of the stack has more children the next one starts, otherwise the
     * iterator is popped and the end event of its parent follows.
     */
    private void endElement() throws ModelException
    {
        assert treeModel != null;
        assert currentNode != null;

// If the stack is empty then the next node is null. This means that the
// current event was a end of the document.
        if (nodeStack.isEmpty()) {
            nextNode = null;
            nextEvent = EVENT_TYPE.UNDEFINED;
        } else {
// The next node is taken from the iterator at on the top of the stack. If
// this iterator has any more elements then it gives us the next node.
            assert !nodeStack.isEmpty();
            final Iterator it = (Iterator)nodeStack.peek();
            if (it.hasNext()) {
                nextNode = (E)it.next();
                nextEvent = EVENT_TYPE.START_ELEMENT;
            } else {
// This element is empty so must be removed and then the child should follow
// its parent.
                nodeStack.pop();
                // The exhausted iterator is popped first, then its owning node, whose end event
                // follows.
                nextNode = (E)nodeStack.pop();

// We can set the event to end element or end document depending upon
// the number of nodes left on the stack.
                nextEvent =
                    nodeStack.isEmpty() ? EVENT_TYPE.END_DOCUMENT : EVENT_TYPE.END_ELEMENT;
            }
        }
    }

    /**
     * The next event is computed lazily, so this may call the model. A ModelException surfaces as
     * NoSuchElementException.
     */
    public boolean hasNext()
    {
        try {
// Base the current action on the next event. This means return true as
// long as we're not at the last event at the end of the document.
            validate();
        } catch (final ModelException ex) {
            throwException(ex);
        }

        assert nextEvent != null;
        return nextEvent != EVENT_TYPE.UNDEFINED;
    }

    /**
     * Cancel traversal of the current node, moving into the next logical state.
     */
    private void internalCancel() throws ModelException
    {
// If the current node has started we must remove the appropriate iterator
// from the stack.
        if ((currentEvent == EVENT_TYPE.START_DOCUMENT || currentEvent == EVENT_TYPE.START_ELEMENT)
                && nextEvent == EVENT_TYPE.START_ELEMENT) {
            // The stack holds pairs with the node below its iterator. The pair pushed for the
            // started node is dropped only if its first child was already computed.
            nodeStack.pop(); // Iterator
            nodeStack.pop(); // Node.
        }

// We need to move into the next event.
        switch (currentEvent) {
        case START_DOCUMENT:
            nextNode = currentNode;
            nextEvent = EVENT_TYPE.END_DOCUMENT;
            break;
        case START_ELEMENT:
            nextNode = currentNode;
            nextEvent = EVENT_TYPE.END_ELEMENT;
            break;
        // Skips the remaining siblings and produces the parent's end event.
        case END_ELEMENT:
// The parent's end event may already have been computed by hasNext().
            if (nextEvent == EVENT_TYPE.END_ELEMENT || nextEvent == EVENT_TYPE.END_DOCUMENT) {
                break;
            }
// Pop the current iterator and node off the stack.
            assert !nodeStack.isEmpty();
            nodeStack.pop(); // Iterator
            nextNode = (E)nodeStack.pop(); // Node

// If there are no items left in the node stack then the next element is the
// end of the document but more elemnts may remain.
            nextEvent =
                nodeStack.isEmpty() ? EVENT_TYPE.END_DOCUMENT : EVENT_TYPE.END_ELEMENT;
            break;
        case END_DOCUMENT:
        case UNDEFINED:
            assert nodeStack.isEmpty();
            break;
        }
    }

    /**
     * A null nextEvent means the next event is not yet computed. validate computes it on demand.
     */
    private void invalidate()
    {
        nextNode = null;
        nextEvent = null;
    }

    /**
     * At the end no exception is thrown. The event after END_DOCUMENT has type UNDEFINED.
     */
    public Event<E> next()
    {
        try {
// Base the current action on the next event. This means no event is
// returned at all if the end of the document
            validate();

            assert nextEvent != null;
            // The event must be computed before it is copied into the current fields, because
            // computeNext reads the previous current event.
            currentEvent = nextEvent;
            currentNode = nextNode;

            invalidate();
        } catch (final ModelException ex) {
            throwException(ex);
        }

        return proxy;
    }

    public void remove()
    {
        throw new UnsupportedOperationException();
    }

    /**
     * Start a new element. If the current node has a child it becomes the next
     * node with a start element event; otherwise the current node is revisited
     * with the given event.
     */
    private void startElement(final EVENT_TYPE event) throws ModelException
    {
        assert event != null;
        assert treeModel != null;
        assert currentNode != null;

// Fetch the iterator for teh current node.
        if (treeModel.hasChildren(currentNode)) {
            final Iterator it = treeModel.getChildren(currentNode);
            assert it != null;

// If the iterator has an element we can prepare for it.
            if (it.hasNext()) {
// Stash the node and its child iterator.
                nodeStack.push(currentNode);
                // The iterator goes on top of its node. endElement and internalCancel pop them in
                // reverse order.
                nodeStack.push(it);

                nextNode = (E)it.next();
                nextEvent = EVENT_TYPE.START_ELEMENT; // Start normal
                // element.
            } else {
// The current element will be revisited with the given event.
                nextNode = currentNode;
                // A node whose iterator is empty is treated like a leaf, so its end event follows
                // its start directly.
                nextEvent = event;
            }
        } else {
// The current element will be revisited with the given event.
            nextNode = currentNode;
            nextEvent = event;
        }
    }

    /**
     * Iterator methods cannot throw checked exceptions. The ModelException is therefore kept as
     * the cause of a NoSuchElementException.
     */
    private void throwException(final ModelException ex)
    {
        final NoSuchElementException e = new NoSuchElementException();
        e.initCause(ex);
        throw e;
    }

    private void validate() throws ModelException
    {
        if (nextEvent == null) {
            computeNext();
        }
    }
}
