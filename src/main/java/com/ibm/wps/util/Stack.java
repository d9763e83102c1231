package com.ibm.wps.util;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Arrays;

/**
 * Simple stack implementation, optimized for intensive calculations,
 * resulting in the least amount of object creations possible.
 */
public final class Stack {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor - All Rights reserved.";
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(Stack.class);
    protected Object[] buffer;
    protected int count;

    public Stack(int initialCapacity) {
        buffer = new Object[initialCapacity];
        count = 0;
    }

    public Stack() {
        this(10);
    }

    /**
     * An empty stack gives an ArrayIndexOutOfBoundsException here and in pop, popPeek and replace.
     */
    public Object peek() { // assumes the stack is not empty
        return buffer[count - 1];
    }

    public Object pop() {
        Object result = buffer[--count];
        // Clears the slot so the stack holds no reference to the popped object.
        buffer[count] = null;
        return result;
    }

    /**
     * Drops the top and returns the new top; needs at least two elements.
     */
    public Object popPeek() {
        buffer[--count] = null;
        return buffer[count - 1];
    }

    public void pushAll(Stack another) {
        int capacity = buffer.length - count;
        int anotherCount = another.size();

        // Also grows when the free space exactly equals the incoming count. Example: length 10,
        // count 4 and 6 incoming gives a new length of 26.
        if (capacity <= anotherCount) {
            // We need space for "anotherCount" new objects, and thus, when calculated, the array must be larger
            Object[] newBuffer = new Object[(buffer.length * 2) + anotherCount];

            System.arraycopy(buffer, 0, newBuffer, 0, count);
            buffer = newBuffer;
        }

        System.arraycopy(another.buffer, 0, buffer, count, anotherCount);
        count += anotherCount;
    }

    public Object push(Object o) {
        if (count >= buffer.length) {
            // Doubling plus one also lets a stack created with capacity 0 grow.
            Object[] newBuffer = new Object[buffer.length * 2 + 1];

            System.arraycopy(buffer, 0, newBuffer, 0, count);
            buffer = newBuffer;
        }
        buffer[count++] = o;
        return o;
    }

    public void replace(Object o) {
        buffer[count - 1] = o;
    }

    public boolean isEmpty() {
        return count == 0;
    }

    public void clear() {
        // Nulls only the used slots so they can be collected; the array keeps its size.
        if (count > 0) {
            Arrays.fill(buffer, 0, count, null);
        }
        count = 0;
    }

    public int size() {
        return count;
    }

    public String toString() {
        return "Stack [" + size() + "]";
    }

    public Object get(int pos) {
        return buffer[pos];
    }

    /**
     * Copies the contents of the stack starting from position s into a given Object[].
     *
     * @param target the target array.
     * @param s the start position in the stack
     */
    public void copy(Object[] target, int s) {
        int sourceLength = count-s;
        if (sourceLength==0) return;
        assert(sourceLength > 0);

        int targetLength = target.length;
        assert(targetLength >= sourceLength);

        System.arraycopy(buffer, s, target, 0, sourceLength);
    }

    /**
     * Copies the contents of the stack starting from position s into an Object[].
     *
     * @param s the start position in the stack
     */
    public Object[] copy(int s) {
        int sourceLength = count-s;
        // Returns one shared empty array when nothing is left to copy.
        if (sourceLength==0) return NULL_ARRAY;
        
        Object[] target = new Object[sourceLength];

        System.arraycopy(buffer, s, target, 0, sourceLength);
        return target;

    }

    static private final Object[] NULL_ARRAY = new Object[0];
}
