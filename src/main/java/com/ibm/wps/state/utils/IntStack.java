package com.ibm.wps.state.utils;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * The IntStack defines an int stack. It uses an int array to manage the entries
 * of the stack. This class is not thread safe.
 */
public final class IntStack
implements Constants
{
   private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

   private static final Logger LOGGER = LogManager.getLogManager().getLogger( IntStack.class );

   /**
    * Default stack size.
    */
   static final int DEFAULT_SIZE = 16;

   /**
    * Constructs a stack with a default size.
    */
   public IntStack()
   {
      // A capacity of 0 is allowed; the first push grows it to 2 * 0 + 1 = 1.
      this( DEFAULT_SIZE );
   }


   /**
    * Constructs the stack with the specified size.
    * 
    * @param size 
    *           Initial stack size.
    */
   public IntStack(final int size)
   {
      super();
      this.buffer = new int[ size ];
      this.count = 0;
   }


   /**
    * Lookup the top of the stack.
    * 
    * @return The value at the top.
    */
   public int peek()
   {
      // There is no empty check; the stack must hold at least one entry.
      return this.buffer[ this.count - 1 ];
   }


   /**
    * Pops the top of the stack.
    * 
    * @return 
    *           The value popped from the top.
    */
   public int pop()
   {
      // Requires at least one entry. The popped value stays in the buffer slot; only count moves.
      return this.buffer[ --this.count ];
   }


   /**
    * Pop and peek: same as 'pop' followed by 'peek' but without intermediate 
    * variable to store popped value.
    * 
    * @return 
    *           The value new top of the stack.
    * @see #pop
    * @see #peek
    */
   public int popPeek()
   {
      // Requires at least two entries. It drops the top and returns the entry below it: [3, 5, 7]
      // returns 5 and leaves count 2.
      return this.buffer[ --this.count - 1 ];
   }


   /**
    * Push content of another stack into this stack.
    * 
    * @param stack 
    *           The stack that's content will be pushed in this stack.
    */
   public void pushAll(final IntStack stack)
   {
      final int nCount = stack.size();
      // The buffer also grows when the free space exactly fits: capacity 16, count 10, pushing 6
      // grows to 2 * 16 + 6 = 38.
      final int nAvailable = this.buffer.length - this.count;
      int newbuffer[] = this.buffer;

      // Is the stack big enough for the new values ?
      if ( nAvailable <= nCount )
      {
         // No, then grow the stack to double the current size plus the
         // number of values to add.
         newbuffer = new int[ 2 * this.buffer.length + nCount ];
         // Only the live entries are carried over; slots above count are not copied.
         System.arraycopy(this.buffer, 0, newbuffer, 0, this.count);
         this.buffer = newbuffer;
      }

      // Copies the other stack bottom to top, so its top becomes this stack's top. The other stack
      // is left unchanged.
      System.arraycopy( stack.buffer, 0, this.buffer, this.count, nCount );
      this.count += nCount;
   }


   /**
    * Pushes a value on top of the stack.
    * 
    * @param value 
    *           The value to push onto the stack.
    * @return The value pushed onto the stack.
    */
   public int push(final int value)
   {
      // 2n + 1 growth lets a zero-capacity stack grow: 16 becomes 33.
      if ( this.count >= this.buffer.length )
      {
         // Create a new buffer double the current size + 1.
         final int[] newbuffer = new int[2 * this.buffer.length + 1];
         System.arraycopy(this.buffer, 0, newbuffer, 0, this.count);
         this.buffer = newbuffer;
      }

      this.buffer[ this.count++ ] = value;
      return value;
   }


   /**
    * Replace the value on the top of the stack, i.e. pop and push but faster. 
    * @param value the new top value.
    */
   public void replace(final int value)
   {
      // Requires a non-empty stack; count does not change.
      this.buffer[ this.count - 1 ] = value;
   }


   /**
    * Check if the stack is empty.
    * 
    * @return 
    *           <code>true</code> if the stack is empty, <code>false</code>
    *           otherwise.
    */
   public boolean isEmpty()
   {
      return ( this.count == 0 );
   }


   /**
    * Clear the content of the stack.
    */
   public void clear()
   {
      // Keeps the buffer and its old values; only count is reset.
      this.count = 0;
   }


   /**
    * Returns the number of elements that this stack currently holds.
    * 
    * @return 
    *            The number of elements currently in this stack.
    */
   public int size()
   {
      return this.count;
   }


   /**
    * @see java.lang.Object#toString()
    */
   @Override
   public String toString()
   {
      return "Stack [" + size() + "]";
   }


   /**
    * Return the the ith element from the bottom of the stack.
    * 
    * @param iIndex
    * @return value
    */
   public int get(final int iIndex)
   {
      // The index is checked only against capacity, not size, so slots above count return stale
      // values.
      return this.buffer[ iIndex ];
   }


   /**
    * Set the value of the ith element from the bottom of the stack.
    * 
    * @param iIndex
    * @param iValue
    */
   public void put(final int iIndex, final int iValue)
   {
      // The index is checked only against capacity; writing above count does not change size.
      this.buffer[ iIndex ] = iValue;
   }


   // The buffer holding the stack content.
   protected int[] buffer;

   // The index of the next slot where to add an entry.
   protected int count;
}
