package com.ibm.workplace.wcm.api;

import com.aptrix.history.LogEntry;
import com.aptrix.util.CodeIntegrityUtils;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Provides methods for managing a iterator of HistoryLogEntry objects.
 * 
 */
 
class WCM_HistoryLogIterator implements HistoryLogIterator

{
    /**
     * Wrapped iterator; hasNext and next defer to it, so its exhaustion rules apply unchanged.
     */
    private Iterator m_innerIterator = null;
    
    /**
     * Must stay above cachedClass, which has no initializer, so the value stored here during
     * static initialisation is kept.
     */
    private static Logger         s_log = WCMLogger.getLogger(WCM_HistoryLogIterator.cachedClass == null ? (cachedClass = loadClass("com.ibm.workplace.wcm.api.WCM_HistoryLogIterator")) : WCM_HistoryLogIterator.cachedClass);

    /**
     * Creates a HistoryLogIterator over the specified iterator.
     * This iterator is a decorator of the provided iterator
     * and converts each element in the iterator to a HistoryLogEntry before returning it.
     *
     * @param p_iterator the iterator to wrap in a HistoryLogIterator
     */
    WCM_HistoryLogIterator(Iterator p_iterator)
    {
        // A null iterator is rejected here, before any iteration starts.
        CodeIntegrityUtils.checkNotNull("iterator",p_iterator);
        m_innerIterator = p_iterator;
    }

    /**
     * Creates a HistoryLogIterator over the specified List.
     * This iterator is a decorator of the iterator obtained from the List 
     * and converts each element in the iterator to a HistoryLogEntry before returning it.
     *
     * @param p_logEntries the LogEntries list to iterate over
     */
    WCM_HistoryLogIterator(List p_logEntries)
    {
        // Fail fast here.
        this(p_logEntries.iterator());
    }

    /**
     * An internal conversion routine to span across the inner implementation types.
     * Returns null for objects of any other type.
     */
    private HistoryLogEntry convertObject(Object p_object)
    {
        // Looked up once so the FINEST guards below cost a single check.
        boolean isLoggingFinest = s_log.isLoggable(Level.FINEST);
        if (isLoggingFinest) 
        {
            s_log.entering("WCM_HistoryLogIterator", "convertObject(Object)");
            s_log.log(Level.FINEST,"p_object: " + p_object);
        }

        HistoryLogEntry historyLogEntry = null;

        // Internal entries are converted; API entries pass through as is. Anything else, including
        // null, yields null.
        if (p_object instanceof LogEntry) 
        {
            if (isLoggingFinest) s_log.log(Level.FINEST,"Object is an internal LogEntry");
            historyLogEntry = new WCM_HistoryLogEntry((LogEntry)p_object);
        }
        else if (p_object instanceof HistoryLogEntry) 
        {
            if (isLoggingFinest) s_log.log(Level.FINEST,"Object is an API HistoryLogEntry");
            historyLogEntry = (HistoryLogEntry)p_object;
        }
        if (isLoggingFinest) 
        {
            s_log.log(Level.FINEST,"retrieved HistoryLogEntry: " + historyLogEntry);
            s_log.exiting("WCM_HistoryLogIterator", "convertObject(Object)");
        }

        return historyLogEntry;
    }

    /**
     * Returns <tt>true</tt> if the iteration has more elements. 
     * (In other words, returns <tt>true</tt> if <tt>next</tt> would return an
     * element rather than throwing an exception.)
     *
     * @return <tt>true</tt> if the iterator has more elements.
     */
    public boolean hasNext()
    {
       // Skipped elements do not exist: an element that cannot be converted still counts and comes
       // back as null.
       return m_innerIterator.hasNext();
    }

    /**
     * Returns the next element in the iteration, converted to a HistoryLogEntry.
     * Elements that cannot be converted are returned as null.
     *
     * @return the next HistoryLogEntry in the iterator.
     * @throws NoSuchElementException iteration has no more elements.
     */
    public Object next()
    {
        // May return null for elements that are neither a LogEntry nor a HistoryLogEntry.
        return convertObject(m_innerIterator.next());
    }

    /**
     * Returns the next HistoryLogEntry in the iteration.
     * Calls to this method repeatedly will return subsequent elements of the iteration,
     * until <tt>hasNext</tt> method returns false.
     * 
     * @return the next HistoryLogEntry in the iterator.
     * @throws NoSuchElementException iteration has no more elements.
     */
    public HistoryLogEntry nextLogEntry()
    {
        // Delegate to next(), which already converts the element.
        return (HistoryLogEntry)next();
    }

    /**
     * Removes from the underlying collection the last element returned by the iterator.
     *
     * This implementation denies this operation.
     *
     * @throws UnsupportedOperationException always
     */
    public void remove()
    {
        // This class isn't meant to expose the inner iterator's remove method.
        throw new UnsupportedOperationException();
    }

   static Class cachedClass;

    static Class loadClass(String className)
    {
        try {
            // Converts ClassNotFoundException into an unchecked NoClassDefFoundError.
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
