package com.ibm.utilities.collections;

import java.util.Collection;

/**
 * A fast implementation of a stack.
 * <p>
 *
 * @param <E>
 */
public final class Stack<E>
{
	private static final int DEFAULT_SIZE = 16;

	/**
	 * Slots [0, count) hold the stack, bottom first. Slots from count upward are kept null so
	 * popped elements are not retained.
	 */
	protected E[] buffer;

	protected int count;

	/**
	 * Constructor with the default initial capacity.
	 */
	public Stack()
	{
		this(DEFAULT_SIZE);
	}

	/**
	 * Constructor with a set initial capacity.
	 *
	 * @param capacity
	 *            the initial capacity
	 */
	public Stack(int capacity)
	{
		// A capacity of 0 is allowed; the first push grows the buffer to 1.
		buffer = (E[])new Object[capacity];
		count = 0;
	}

	/**
	 * Clears the stack and nulls references.
	 */
	public void clear()
	{
		// Only live slots need clearing, since pop keeps the rest null.
		if(count > 0) java.util.Arrays.fill(buffer, 0, count, null);
		count = 0;
	}

	/**
	 * Duplicates the top element on the stack. The return value is the same as the peek method.
	 *
	 * @return the top element
	 */
	public E dup()
	{
		// Requires a non-empty stack, because peek reads buffer[count - 1].
		return push(peek());
	}

	/**
	 * Gets the value at a given index.
	 *
	 * @param index
	 *            the index to get
	 * @return the value
	 */
	public E get(int index)
	{
		// Index 0 is the bottom. There is no check against count, so indexes past the top read
		// null.
		return buffer[index];
	}

	/**
	 * Returns whether the stack is empty.
	 *
	 * @return true if empty
	 */
	public boolean isEmpty()
	{
		return count == 0;
	}

	/**
	 * Returns the top of the stack without removing it.
	 *
	 * @return the head of the stack
	 */
	public E peek()
	{
		return buffer[count - 1];
	}

	/**
	 * Removes the head of the stack and returns it.
	 *
	 * @return the head of the stack
	 */
	public E pop()
	{
		Object o = buffer[--count];
		buffer[count] = null;
		return (E)o;
	}

	/**
	 * Removes the head of the stack and returns the new head.
	 *
	 * @return the head of the stack
	 */
	public E popPeek()
	{
		// Requires at least two elements, since the new top is read after the removal.
		buffer[--count] = null;
		return buffer[count - 1];
	}

	/**
	 * Pushes an element onto the stack, growing the buffer when full.
	 *
	 * @param element
	 * @return the pushed element
	 */
	public E push(E element)
	{
		if(count >= buffer.length)
		{
			// Doubling plus one grows even a zero-length buffer. Example: 16 slots grow to 33.
			Object[] newBuffer = new Object[buffer.length * 2 + 1];
			System.arraycopy(buffer, 0, newBuffer, 0, count);
			buffer = (E[])newBuffer;
		}
		buffer[count++] = element;
		return element;
	}

	/**
	 * Pushes more elements into the buffer.
	 *
	 * @param collection
	 */
	public void pushAll(Collection<? extends E> collection)
	{
		final int free = buffer.length - count;
		final int size = collection.size();
		// Also reallocates when the elements fit exactly. Example: 16 slots, count 10 and six new
		// elements give 38 slots. The collection's size must match what it iterates.
		if(free <= size)
		{ // reallocate
			Object[] newBuffer = new Object[buffer.length * 2 + size];
			System.arraycopy(buffer, 0, newBuffer, 0, count);
			buffer = (E[])newBuffer;
		}
		for(Object element : collection)
		{ // append elements
			buffer[count++] = (E)element;
		}
	}

	/**
	 * Pushes the elements of another stack into the buffer, bottom first.
	 *
	 * @param stack
	 */
	public void pushAll(Stack<? extends E> stack)
	{
		final int free = buffer.length - count;
		final int size = stack.size();
		if(free <= size)
		{ // reallocate
			Object[] newBuffer = new Object[buffer.length * 2 + size];
			System.arraycopy(buffer, 0, newBuffer, 0, count);
			buffer = (E[])newBuffer;
		}
		// The other stack is copied bottom first, so its top becomes this stack's top.
		System.arraycopy(stack.buffer, 0, buffer, count, size);
		count += size;
	}

	/**
	 * Replaces the top element on the stack.
	 *
	 * @param element
	 *            the new top element
	 */
	public void replace(E element)
	{
		buffer[count - 1] = element;
	}

	/**
	 * Returns the size of the stack.
	 *
	 * @return the size
	 */
	public int size()
	{
		return count;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString()
	{
		return "Stack [" + size() + "]"; //$NON-NLS-1$//$NON-NLS-2$
	}
}
