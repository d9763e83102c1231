package com.ibm.wps.util.collections;

import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.model.CountableIterableListModel;
import com.ibm.portal.util.collections.ListSet;
import com.ibm.wps.stl.Algorithm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * This class provides static creation methods to obtain instances of
 * numerous list and {@link ListSet} implementations. The main purpose
 * of having dedicated creation methods in this class is to allow the
 * implementations class (as implemented by this library) to remain
 * invisible.<br/>
 * Note, that the creation of lists in this class can use specialised
 * unmodifiable lists, which are very memory efficient for certain cases. All
 * read-only ListModels or IterableListModels used for creating the list
 * might not be used for future updates. An update would mean a create. New
 * ListModel a new list.<br/>
 */
public abstract class Lists {

    /**
     * Which public overload runs is fixed at compile time by the argument's declared type. Each
     * one forwards to the private readOnlyList overload with the same parameter type.
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Drains the iterator into a new ArrayList, so the iterator is used up afterwards. A null
     * iterator yields the shared empty list. readOnlyList(Collection) returns that list unchanged
     * because it already is a ReadOnlyList.
     */
    private static final <T> Collection<T> createCollection(Iterator<? extends T> iter) {
        if (iter == null) {
            return Lists.emptyList();
        }
        Collection<T> collection = new ArrayList<T>();
        while (iter.hasNext()) {
            collection.add(iter.next());
        }
        return collection;
    }

    /**
     * Returns an instance of a unmodifiable empty list. Consecutive invocations
     * of this method will return the same instance
     * object. All common methods, except update operations, of this instance
     * will return valid default values. The given default values right now
     * satisfy the Javadoc instructions from the CountableIterablelistModel
     * interface. This instance is a singleton and it can never be modified.
     * All update operations will throw an UnsupportedoperationException.
     * This instance does no syncronise any methods. It will never be updated,
     * so in any case multiple access is safe.
     *
     * @param <T> The type the list does store.
     * @return A unmodifiable empty list.
     */
    public static final <T> UnmodifiableList<T> emptyList() {
        return UnmodifiableEmptyList.getInstance();
    }

    /**
     * Returns an instance of a unmodifiable empty list model. Consecutive
     * invocations of this method will return the same instance object.
     * All common methods, except update operations, of this instance
     * will return valid default values. The given default values right now
     * satisfy the Javadoc instructions from the CountableIterablelistModel
     * interface. This instance is a singleton and it can never be modified.
     * All update operations will throw an UnsupportedoperationException.
     * This instance does no syncronise any methods. It will never be updated,
     * so in any case multiple access is safe.<br/>
     * This is useful for
     * model providers that wish to safely return a valid model instance.
     *
     *
     * @param <T> The type the list does store.
     * @return A unmodifiable empty list model.
     */
    public static final <T> CountableIterableListModel<T> emptyListModel() {
        // This is the same shared instance as emptyList(). The unchecked element type does no harm
        // because the list holds no elements and rejects all updates.
        return UnmodifiableEmptyList.getInstance();
    }

    /**
     * Creates a unmodifiable list instance backed by the specified
     * Collection. If the given collection is already a read-only List model,
     * then this collection is used as the resulting list model.
     * To ensure immutability of the created view, this creator method will always
     * take a shallow clone of the specified collection. Consequently, it is
     * save to modify the given collection model after creating this view.
     * This implementation does not syncronise any methods.
     *
     * @see #readOnlyList(CountableIterableListModel)
     * @param collection the collection to be read-only backed by the new
     * instance.
     * @return A unmodifiable list view backed by the specified collection.
     * Concurrent modifications to the specified
     * collection are not reflected to this new list model.
     */
    public static final <T> CountableIterableListModel<T> listModel(Collection<? extends T> collection) {
        return Lists.readOnlyList(collection);
    }

    /**
     * Creates a unmodifiable list instance backed by the specified
     * CountableIterableListModel. If the given listModel is already a read-only
     * List model, then this listModel is used as the resulting list model.
     * To ensure immutability of the created view, this creator method will allways
     * take a shallow clone of the specified list model. Consequently, it is
     * save to modify the given listModel after creating this view.
     * This implementation does not syncronise any methods.<br/>
     * The call to this
     * method will fail with the exception thrown by the size()
     * method of the given listModel, if any.
     *
     * @see #readOnlyList(Collection)
     * @param listModel the CountableIterableListModel to be read-only backed
     * by the new instance.
     * @return A unmodifiable list view backed by the specified listModel.
     * Concurrent modifications to the specified
     * listModel are not reflected to this new list model.
     */
    public static final <T> CountableIterableListModel<T> listModel(CountableIterableListModel<? extends T> listModel) {
        return Lists.readOnlyList(listModel);
    }

    /**
     * Creates a unmodifiable list instance backed by the specified Iterable.
     * If the given iterable is already a read-only List model, then this
     * iterable is used as the resulting list model.
     * To ensure immutability of the created view, this creator method will allways
     * take a shallow clone of the specified iterable. Consequently, it is
     * save to modify the given iterable after creating this view.
     * This implementation does not syncronise any methods.
     *
     * @param iterable the iterable to be read-only backed by the new instance.
     * @return A unmodifiable list view backed by the specified iterable.
     * Concurrent modifications to the specified
     * iterable are not reflected to this new list model.
     */
    public static final <T> CountableIterableListModel<T> listModel(Iterable<? extends T> iterable) {
        // An Iterable that is really a Collection or a CountableIterableListModel is re-dispatched
        // at run time by readOnlyList(Iterable). It therefore gets the same result as a call to
        // the more specific overload.
        return Lists.readOnlyList(iterable);
    }

    /**
     * Creates a unmodifiable list instance backed by the specified List.
     * If the given list is already a read-only List model, then this this
     * list is used as the resulting list model.
     * To ensure immutability of the created view, this creator method will allways
     * take a shallow clone of the specified list. Consequently, it is
     * save to modify the given list after creating this view.
     * This implementation does not syncronise any methods.
     *
     * @param list the list to be read-only backed by the new instance.
     * @return A unmodifiable list view backed by the specified list.
     * Concurrent modifications to the specified
     * list are not reflected to this new list model.
     */
    public static final <T> CountableIterableListModel<T> listModel(List<? extends T> list) {
        return Lists.readOnlyList(list);
    }

    /**
     * Creates a unmodifiable list instance backed by the specified
     * ListModel. If the given listModel is already a read-only List model,
     * then this listModel is used as the resulting list model.
     * To ensure immutability of the created view, this creator method will allways
     * take a shallow clone of the specified list model. Consequently, it is
     * save to modify the given listModel after creating this view.
     * This implementation does not syncronise any methods.<br/>
     * The call to this
     * method will fail with an ModelException if the create iterator
     * method of the given listModel throws an ModelException.
     * Further, the
     * resulting model will consider the ordering of list models elements as
     * the order of the models iterator, if the given ListModel is not
     * an instance of CountableIterableListModel.
     *
     * @see #readOnlyList(CountableIterableListModel)
     * @param listModel the ListModel to be read-only backed by the new
     * instance.
     * @return A unmodifiable list view backed by the specified listModel.
     * Concurrent modifications to the specified
     * listModel are not reflected to this new list model.
     */
    public static final <T> CountableIterableListModel<T> listModel(ListModel<? extends T> listModel) throws ModelException {
        return Lists.readOnlyList(listModel);
    }

    /**
     * Creates a unmodifiable list view with one single element.
     * @see #readOnlyList(Object)
     * @param singleElement the elements to be part of the created list view.
     * @return A unmodifiable list view containing exactly the given element.
     */
    public static final <T> CountableIterableListModel<T> listModel(T singleElement) {
        // A single non-array argument binds to this fixed-arity overload rather than the varargs
        // one, because Java tries fixed-arity methods first.
        return Lists.readOnlyList(singleElement);
    }

    /**
     * Creates a unmodifiable list view with the specified content.
     * To ensure immutability of the created view, this creator method will allways
     * take a shallow clone of the specified array. Consequently, it is
     * save to modify the given array after creating this view.
     * The order of the list elements will be the same as in the given array.
     * @see #readOnlyList(Object[], int, int)
     * @param elements the elements to be part of the created list view.
     * @return A unmodifiable list view containing the given elements.
     */
    public static final <T> CountableIterableListModel<T> listModel(T... elements) {
        return Lists.readOnlyList(elements);
    }

    /**
     * Creates a unmodifiable list view with the specified content.
     * To ensure immutability of the created view, this creator method will allways
     * take a shallow clone of the specified array. Consequently, it is
     * save to modify the given array after creating this view.
     * The order of the list elements will be the same as in the given array.
     *
     * @param elements the elements to be part of the created list view.
     * @return A unmodifiable list view containing the given elements.
     */
    public static final <T> CountableIterableListModel<T> listModel(T[] elements, int startIndex, int endIndex) {
        return Lists.readOnlyList(elements, startIndex, endIndex);
    }

    /**
     * Creates a new list set with the default comparator. Only elements
     * implementing a natural order can be put into the given list set.
     * <br/>This set is an efficient alternative to a TreeSet. The Javadoc description
     * in {@link #listSet(Comparator)} applies.
     *
     * @return A new list set with the given comparator.
     */
    public static final <T extends Comparable<T>> ListSet<T> listSet() {
        return Lists.listSet(Algorithm.<T> comparator());
    }

    /**
     * Creates a new list set with the given collection and the default
     * comparator. Only elements implementing a natural order can
     * be put into the given list set.
     * <br/>This set is an efficient alternative to a TreeSet. The Javadoc description
     * in {@link #listSet(Comparator)} applies.
     *
     * @param collection the collection to initialize the set with.
     * Can be <tt>null</tt>.
     * @return A new list set initialized with the given collection.
     */
    public static final <T extends Comparable<T>> ListSet<T> listSet(Collection<? extends T> collection) {
        return Lists.listSet(collection, Algorithm.<T> comparator());
    }

    /**
     * Creates a new list set with the given collection and comparator.
     * <br/>This set is an efficient alternative to a TreeSet. The Javadoc description
     * in {@link #listSet(Comparator)} applies.
     *
     * @param collection the collection to initialize the set with.
     * Can be <tt>null</tt>.
     * @param comp The comparator to be used for sorting elements in this set.
     * @return A new list set with the given comparator and the given collection.
     */
    public static final <T> ListSet<T> listSet(Collection<? extends T> collection, Comparator<T> comp) {
        return new ListSetImpl<T>(collection, comp);
    }

    /**
     * Creates a new ListSet with the specified comparator.
     * <br/>This set is an efficient alternative to a TreeSet.
     *
     * @param comparator The comparator to be used for sorting elements in this set.
     * @return A new list set with the given comparator.
     */
    public static final <T> ListSet<T> listSet(Comparator<T> comparator) {
        return new ListSetImpl<T>(comparator);
    }

    /**
     * Creates a new list set with the given iterable and the default
     * comparator. Only elements implementing a natural order can
     * be put into the given list set.
     * <br/>This set is an efficient alternative to a TreeSet. The Javadoc description
     * in {@link #listSet(Comparator)} applies.
     *
     * @param iterable the iterable to initialize the set with.
     * Can be <tt>null</tt>.
     * @return A new list set initialized with the given collection.
     */
    public static final <T extends Comparable<T>> ListSet<T> listSet(Iterable<? extends T> iterable) {
        return Lists.listSet(iterable, Algorithm.<T> comparator());
    }

    /**
     * Creates a new list set with the given iterable and comparator.
     * <br/>This set is an efficient alternative to a TreeSet. The Javadoc description
     * in {@link #listSet(Comparator)} applies.
     *
     * @param iterable the iterable to initialize the set with.
     * Can be <tt>null</tt>.
     * @param comp The comparator to be used for sorting elements in this set.
     * @return A new list set with the given comparator and the given iterable.
     */
    public static final <T> ListSet<T> listSet(Iterable<? extends T> iterable, Comparator<T> comp) {
        return new ListSetImpl<T>(iterable, comp);
    }

    /**
     * Creates a new list set and initializes it with the elements
     * in the given array. This method is an easy way to create
     * a new list set initialized with given elements. This method
     * will allocate a new underlying array of the same size as
     * the given array <tt>array</tt>. The elements of the given
     * array must be sorted because the elements will not be sorted new.
     * <br/>This set is an efficient alternative to a TreeSet. The Javadoc description
     * in {@link #listSet(Comparator)} applies.
     *
     * @param array the array containing elements to add to the list set.
     * @return A new list set with the elements from <tt>array</tt>.
     */
    public static final <T extends Comparable<T>> ListSet<T> listSet(T[] array, int startIndex, int endIndex) {
        return new ListSetImpl<T>(array, startIndex, endIndex, Algorithm.<T> comparator(), false);
    }

    /**
     * Creates a new list set and initializes it with the elements
     * in the given array. This method is an easy way to create
     * a new list set initialized with given elements. This method
     * will allocate a new underlying array of the same size as
     * the given array <tt>array</tt>.
     * @see #listSet(Object[], int, int)
     *
     * @param array the array containing elements to add to the list set.
     * @param comp The comparator to be used for sorting elements in this set.
     * can be <tt>null</tt> only if elemenets implement the Comparable interface.
     * @return A new list set with the elements from <tt>array</tt>.
     */
    public static final <T> ListSet<T> listSet(T[] array, int startIndex, int endIndex, Comparator<T> comp) {
        return new ListSetImpl<T>(array, startIndex, endIndex, comp, false);
    }

    /**
     * Creates a new read-only list for the given collection.
     * This method was created to ensure that basically the same code can be
     * used independent from the class hierarchy of the given method params.
     * @param collection the collection to make a readonly list.
     * @return A readonly list containing all the elements in <tt>collection</tt>.
     */
    private static final <T> ReadOnlyList<T> readOnlyList(Collection<? extends T> collection) {
        // A ReadOnlyList is handed back as the same object, without copying. A null collection
        // fails this test and falls through to the empty case.
        if (collection instanceof ReadOnlyList) {
            return (ReadOnlyList<T>) collection;
        }
        // Null and empty input both give the shared empty instance, never a new object.
        if (collection == null || collection.isEmpty()) {
            return UnmodifiableEmptyList.getInstance();
        }
        int size = collection.size();
        // Exactly one element gets the compact single-element list. The element is read through
        // the iterator because a Collection has no index access.
        if (size == 1) {
            return new UnmodifiableSingleElementList<T>(collection.iterator().next());
        } else {
            return new UnmodifiableListImpl<T>(collection);
        }
    }

    /**
     * Creates a new read-only list for the given CountableIterableListModel.
     * This method was created to ensure that basically the same code can be
     * used independent from the class hierarchy of the given method params.
     * @param listModel the CountableIterableListModel to make a readonly list.
     * @return A read-only list containing the content of  <tt>listModel</tt>.
     */
    private static final <T> ReadOnlyList<T> readOnlyList(CountableIterableListModel<? extends T> listModel) {
        // size() and iterator() of the model may throw. Every Throwable goes to the caller
        // unchanged through rethrow, so this method needs no throws clause.
        try {
            if (listModel instanceof ReadOnlyList) {
                return (ReadOnlyList<T>) listModel;
            }
            if (listModel == null) {
                return UnmodifiableEmptyList.getInstance();
            }
            // size() is asked only once. Sizes 0 and 1 get the shared or compact forms, and larger
            // sizes get the general list.
            int size = listModel.size();
            if (size == 0) {
                return UnmodifiableEmptyList.getInstance();
            }
            if (size == 1) {
                return new UnmodifiableSingleElementList<T>(listModel.iterator().next());
            }
            return new UnmodifiableListImpl<T>(listModel);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Creates a new read-only list for the given iterable object.
     * This method was created to ensure that basically the same code can be
     * used independent from the class hierarchy of the given method params.
     * In case the given iterable is generally based on a collection or
     * a CountableIterableListModel, then that model or collection is used,
     * if it is not already a read-only collection.
     *
     * @param iterable the iterable to make a readonly list.
     * @return A read-only list containing the content of  <tt>iterable</tt>.
     */
    private static final <T> ReadOnlyList<T> readOnlyList(Iterable<? extends T> iterable) {
        if (iterable instanceof ReadOnlyList) {
            return (ReadOnlyList<T>) iterable;
        }
        // The Collection test runs before the CountableIterableListModel test, so an object of
        // both kinds takes the Collection path.
        if (iterable instanceof Collection) {
            return Lists.readOnlyList((Collection<? extends T>) iterable);
        }
        if (iterable instanceof CountableIterableListModel) {
            return Lists.readOnlyList((CountableIterableListModel<? extends T>) iterable);
        }
        // Any other Iterable is copied element by element in iteration order. The List overload
        // then picks the empty, single or general form by the copied size.
        ArrayList<T> list = new ArrayList<T>();
        for (T elem : iterable) {
            list.add(elem);
        }
        return Lists.readOnlyList(list);
    }

    /**
     * Creates a new read-only list for the given list. This method will
     * return the given list, if it already is an instance of ReadOnlyList.
     * This method was created to ensure that basically the same code can be
     * used independent from the class hierarchy of the given method params.
     *
     * @param list the list to make a readonly list.
     * @return A read-only list containing the content of  <tt>list</tt>.
     */
    private static final <T> ReadOnlyList<T> readOnlyList(List<? extends T> list) {
        if (list instanceof ReadOnlyList) {
            return (ReadOnlyList<T>) list;
        }
        // Null or empty input gives the shared empty instance. A single element is read with
        // get(0).
        if (list == null || list.isEmpty()) {
            return UnmodifiableEmptyList.getInstance();
        }
        int size = list.size();
        if (size == 1) {
            return new UnmodifiableSingleElementList<T>(list.get(0));
        } else {
            return new UnmodifiableListImpl<T>(list);
        }
    }

    /**
     * Creates a new read-only list for the given ListModel list. This method will
     * return the given ListModel, if it already is an instance of ReadOnlyList.
     * This method was created to ensure that basically the same code can be
     * used independent from the class hierarchy of the given method params.
     * A ModelException thrown by <tt>listModel.iterator()</tt> is passed
     * on to the caller.
     *
     * @param listModel the list to make a readonly list.
     * @return A read-only list containing the content of  <tt>list</tt>.
     */
    private static final <T> ReadOnlyList<T> readOnlyList(ListModel<? extends T> listModel) throws ModelException {
        // A ReadOnlyList is returned before the null check. Null then yields the shared empty
        // instance.
        if (listModel instanceof ReadOnlyList) {
            return (ReadOnlyList<T>) listModel;
        }
        if (listModel == null) {
            return UnmodifiableEmptyList.getInstance();
        }
        // A countable model is routed to its own overload so that its size() decides the form. A
        // plain ListModel has no size and is copied through its iterator. A ModelException from
        // iterator() reaches the caller unchanged.
        if (listModel instanceof CountableIterableListModel) {
            return readOnlyList((CountableIterableListModel<? extends T>) listModel);
        }
        return Lists.readOnlyList(createCollection(listModel.iterator()));
    }

    /**
     * A null or zero-length array gives the shared empty list. Exactly one element gives the
     * single-element list.
     */
    private static final <T> ReadOnlyList<T> readOnlyList(T... elements) {
        if (elements == null || elements.length == 0) {
            return UnmodifiableEmptyList.getInstance();
        }
        if (elements.length == 1) {
            return new UnmodifiableSingleElementList<T>(elements[0]);
        } else {
            return new UnmodifiableListImpl<T>(elements);
        }
    }

    /**
     * There is no null check here. The element is stored as given, so the result always has size
     * one.
     */
    private static final <T> ReadOnlyList<T> readOnlyList(T singleElement) {
        return new UnmodifiableSingleElementList<T>(singleElement);
    }

    private static final <T> ReadOnlyList<T> readOnlyList(T[] array, int startIndex, int endIndex) {
        // A null array gives the shared empty list.
        if (array == null || endIndex - startIndex == 0) {
            return UnmodifiableEmptyList.getInstance();
        }
        if (endIndex - startIndex == 1) {
            return new UnmodifiableSingleElementList<T>(array[startIndex]);
        }
        return new UnmodifiableListImpl<T>(array, startIndex, endIndex - startIndex);
    }

    /**
     * Creates an instance of a unmodifiable list view given the <tt>collection</tt>.
     * If the given collection is already a read-only List model, then this
     * collection is used as the resulting list model.
     * To ensure immutability of the created view, this creator method will allways
     * take a shallow clone of the specified collection. Consequently, it is
     * save to modify the given collection model after creating this view.
     * This implementation does not syncronise any methods.
     *
     * @see #listModel(Collection)
     * @param collection the collection to be read-only backed by the new
     * instance.
     * @return A unmodifiable list view backed by the specified collection.
     * Concurrent modifications to the specified
     * collection are not reflected to this new list model.
     */
    public static final <T> UnmodifiableList<T> unmodifiableList(Collection<? extends T> collection) {
        return Lists.readOnlyList(collection);
    }

    /**
     * Creates an instance of a unmodifiable list view given the
     * CountableIterableListModel <tt>listModel</tt>.
     * If the given listModel is already a read-only List model, then this
     * listModel is used as the resulting list model.
     * To ensure immutability of the created view, this creator method will allways
     * take a shallow clone of the specified list model. Consequently, it is
     * save to modify the given listModel after creating this view.
     * This implementation does not syncronise any methods.<br/>
     * The call to this
     * method will fail with the exception thrown by the size()
     * method of the given listModel, if any.
     *
     * @see #listModel(CountableIterableListModel)
     * @param listModel the CountableIterableListModel to be read-only backed
     * by the new instance.
     * @return A unmodifiable list view backed by the specified listModel.
     * Concurrent modifications to the specified
     * listModel are not reflected to this new list model.
     */
    public static final <T> UnmodifiableList<T> unmodifiableList(CountableIterableListModel<? extends T> listModel) {
        return Lists.readOnlyList(listModel);
    }

    /**
     * Creates an instance of a unmodifiable list view given the Iterable
     * <tt>iterable</tt>.
     * If the given iterable is already a read-only List model, then this
     * iterable is used as the resulting list model.
     * To ensure immutability of the created view, this creator method will allways
     * take a shallow clone of the specified iterable. Consequently, it is
     * save to modify the given iterable after creating this view.
     * This implementation does not syncronise any methods.
     *
     * @see #listModel(Iterable)
     * @param iterable the iterable to be read-only backed by the new instance.
     * @return A unmodifiable list view backed by the specified iterable.
     * Concurrent modifications to the specified
     * iterable are not reflected to this new list model.
     */
    public static final <T> UnmodifiableList<T> unmodifiableList(Iterable<? extends T> iterable) {
        return Lists.readOnlyList(iterable);
    }

    /**
     * Creates an instance of a unmodifiable list view given the List <tt>list</tt>.
     * If the given listModel is already a read-only List model, then this
     * listModel is used as the resulting list model.
     * To ensure immutability of the created view, this creator method will allways
     * take a shallow clone of the specified list model. Consequently, it is
     * save to modify the given list after creating this view.
     * This implementation does not syncronise any methods.
     *
     * @see #listModel(List)
     * @param list the list to be read-only backed by the new instance.
     * @return A unmodifiable list view backed by the specified list.
     * Concurrent modifications to the specified
     * liss are not reflected to this new list model.
     */
    public static final <T> UnmodifiableList<T> unmodifiableList(List<? extends T> list) {
        return Lists.readOnlyList(list);
    }

    /**
     * Creates an instance of a unmodifiable list view given the ListModel <tt>listModel</tt>.
     * If the given listModel is already a read-only List model, then this
     * listModel is used as the resulting list model.
     * To ensure immutability of the created view, this creator method will allways
     * take a shallow clone of the specified list model. Consequently, it is
     * save to modify the given listModel after creating this view.
     * This implementation does not syncronise any methods.<br/>
     * The call to this
     * method will fail with an ModelException if the create iterator
     * method of the given listModel throws an ModelException.
     *
     * @see #listModel(ListModel)
     * @param listModel the ListModel to be read-only backed by the new
     * instance.
     * @return A unmodifiable list view backed by the specified listModel.
     * Concurrent modifications to the specified
     * listModel are not reflected to this new list model.
     */
    public static final <T> UnmodifiableList<T> unmodifiableList(ListModel<? extends T> listModel) throws ModelException {
        return Lists.readOnlyList(listModel);
    }

    /**
     * Creates a unmodifiable list view with one single element.
     * @see #listModel(Object)
     * @param singleElement the elements to be part of the created list view.
     * @return A unmodifiable list view containing exactly the given element.
     */
    public static final <T> UnmodifiableList<T> unmodifiableList(T singleElement) {
        return Lists.readOnlyList(singleElement);
    }

    /**
     * Creates a unmodifiable list view with the specified content.
     * To ensure immutability of the created view, this creator method will allways
     * take a shallow clone of the specified array. Consequently, it is
     * save to modify the given array after creating this view.
     * The order of the list elements will be the same as in the given array.
     * @see #listModel(Object[])
     * @param elements the elements to be part of the created list view.
     * @return A unmodifiable list view containing the given elements.
     */
    public static final <T> UnmodifiableList<T> unmodifiableList(T... elements) {
        return Lists.readOnlyList(elements);
    }

    /**
     * Creates a unmodifiable list view with the specified content.
     * To ensure immutability of the created view, this creator method will allways
     * take a shallow clone of the specified array. Consequently, it is
     * save to modify the given array after creating this view.
     * The order of the list elements will be the same as in the given array.
     * @see #listModel(Object[], int, int)
     * @param elements the elements to be part of the created list view.
     * @return A unmodifiable list view containing the given elements.
     */
    public static final <T> UnmodifiableList<T> unmodifiableList(T[] elements, int startIndex, int endIndex) {
        return Lists.readOnlyList(elements, startIndex, endIndex);
    }

    /**
     * Throws the given Throwable without it having to be declared.
     * This method never returns normally; the return type only allows
     * callers to write <tt>throw rethrow(t)</tt>.
     *
     * @param thrown the Throwable to throw.
     * @return never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked at run time and the object is thrown with
        // its real type. Because T is inferred at the call site, a checked exception such as
        // ModelException can leave a method that does not declare it.
        throw (T) thrown;
    }

}
