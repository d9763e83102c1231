package com.ibm.wps.mediator.impl;

import com.ibm.wps.mediator.CommandMediator;
import com.ibm.wps.mediator.CommandMediatorMetaData;
import com.ibm.wps.mediator.MediatorException;
import com.ibm.wps.mediator.SchemaMaker;
import com.ibm.wps.mediator.util.DataGraphUtil;
import com.ibm.wps.mediator.util.PatchDateFormat;

import commonj.sdo.DataGraph;
import commonj.sdo.DataObject;

import org.eclipse.emf.ecore.EClass;

/**
 * This implementation implements the methods of a
 * <code>CommandMediator</code> with the help of a
 * <code>CommandMediatorMetaData</code>.  That is, the
 * <code>CommandMediatorMetaData</code> stores the "configuration"
 * information about a Mediator.
 * <code>CommandMediatorMetaData</code> is the "static" data about a
 * Mediator.
 *
 */
public class CommandMediatorImpl implements CommandMediator {

                                    /**
                                     * This holds the static configuration of the mediator,
                                     * supplied to the constructor. getName reads it without a null
                                     * check, so the constructor argument should be non-null.
                                     */
                                    protected CommandMediatorMetaData cmd;
                                    /**
                                     * Not assigned in this class. The four schema getters,
                                     * getParamDataGraph and getEmptyDataGraph() all dereference
                                     * it, so it has to be set before any of them runs, for example
                                     * by a subclass, since the field is protected.
                                     */
                                    protected SchemaMaker schemaMaker;

    static {
        // This runs once per class loader, when this class is first initialized and before any
        // mediator is constructed. The object is discarded at once, so only the side effects of
        // its constructor matter.
        new PatchDateFormat();
    }

    /**
     * Creates a new <code>CommandMediatorImpl</code>
     * @param cmd command mediator meta data
     */
    public CommandMediatorImpl(CommandMediatorMetaData cmd) {
        // The reference is stored, not copied, so later changes to the metadata object show
        // through getName.
        this.cmd=cmd;
    }
    
    /**
     * Returns name of the <code>Mediator</code>.
     * @return <code>Mediator</code> name.
     */
    public String getName() {
        return cmd.getName();
    }

    /**
     * Returns <code>EClass</code> representing the parameter schema.  This is
     * the schema that specifies all the inputs to the method that
     * performs the get call.
     * @return <code>EClass</code> representing parameter schema.
     * @exception MediatorException thrown if there is any error.
     */
    public EClass getParamSchema() throws MediatorException {
        return schemaMaker.getParamSchema();
    }

    /**
     * This is the main schema for the Mediator.  This is the schema object
     * returned by getDataGraph() and getDataObject() calls.
     * @return <code>EClass</code> object.
     * @exception MediatorException if there is an error.
     */
    public EClass getSchema() throws MediatorException {
        return schemaMaker.getSchema();
    }

    /**
     * This is the output schema for the Mediator. 
     * This is the same as return object returned by get calls.
     * @return <code>EClass</code> object.
     * @exception MediatorException if there is an error.
     */
    public EClass getOutputSchema() throws MediatorException {
        return schemaMaker.getOutputSchema();
    }

    /**
     * This is the fault schema for the Mediator. 
     * This is the schema of fault object 
     * thrown by a command execution method.
     * @return <code>EClass</code> object.
     * @exception MediatorException if there is an error.
     */
    public EClass getFaultSchema() throws MediatorException {
        return schemaMaker.getFaultSchema();
    }


    /**
     * Returns empty <code>DataGraph<code> conforming to the parameter
     * schema.  The parameter schema specifies all the inputs needed
     * to make the get call. <code>DataObjects</code> inside the 
     * returned <code>DataGraph<code> initialized with default values
     * will have "newGraph" of <code>ModifiableData</code> to true.
     * @return <code>DataGraph<code>
     * @exception MediatorException thrown if there is any error.
     */
    public DataGraph getParamDataGraph() throws MediatorException {
        return DataGraphUtil.INSTANCE.createEmptyParamDataGraphWithDefaults(schemaMaker);
    }

    /**
     * Returns empty <code>DataObject<code> conforming to the parameter
     * schema.  The parameter schema specifies all the inputs needed
     * to make the get call. <code>DataObjects</code> inside the 
     * returned <code>DataGraph<code> initialized with default values
     * will have "newGraph" of <code>ModifiableData</code> to true.
     * @return <code>DataObject<code>
     * @exception MediatorException thrown if there is any error.
     */
    public DataObject getParamDataObject() throws MediatorException {
        // This delegates to getParamDataGraph, so a subclass override of that method also changes
        // what this returns. A null graph yields null; otherwise the root object is the parameter
        // object.
        DataGraph dg = getParamDataGraph();
        if (dg == null) {
            return null;
        } else {
            return dg.getRootObject();
        }
    }

    /**
     * Returns a <code>DataGraph</code> that conforms to this
     * <code>Mediator</code> main schema.  This empty
     * <code>DataObject</code> is not associated with any data
     * store.
     * <code>DataObjects</code> inside the returned
     * <code>DataGraph<code> initialized with default values will have
     * "newGraph" of <code>ModifiableData</code> to true.
     * @return <code>DataGraph</code> with empty <code>DataObject</code>
     * @exception MediatorException ifh there is an error creating the
     * <code>DataGraph</code>.
     * @see #getEmptyDataObject
     */
    public DataGraph getEmptyDataGraph() throws MediatorException {
        return DataGraphUtil.INSTANCE.createEmptyMainDataGraphWithDefaults(schemaMaker);
    }

    /**
     * This method creates an empty <code>DataGraph</code>.  The
     * created empty <code>DataGraph</code> data is populated with
     * values copied from the input data object.  This method is used
     * for "creating" a new data object for the "edit" operation.  For
     * example a new customer may be "created by pre-populating an
     * existing customer.  Contructed <code>DataGraph</code> contains
     * "new" <code>DataObject</code> tree.
     * <code>DataObjects</code> inside the returned
     * <code>DataGraph<code> initialized with default values will have
     * "newGraph" of <code>ModifiableData</code> to true.
     * This implementation returns <code>null</code>.
     * @param dataGraph DataGraph containing any <code>DataObjects</code>
     * from which values to be copied to new empty <code>DataGraph</code>.
     * @return <code>DataGraph</code>.
     * @exception MediatorException if there is an error 
     */

    public DataGraph getEmptyDataGraph(DataGraph dataGraph)
      throws MediatorException {
        // This always returns null here. getEmptyDataObject(DataObject) relies on this method, so
        // it returns null too unless a subclass overrides it.
        return null;
    }


    /**
     * Returns an empty <code>DataObject</code> populated with values
     * copied from input data object.  This method is used for
     * "creating" a new data object for the "edit" operation.  For
     * example a new customer may be "created by pre-populating an
     * existing customer.
     * <code>DataObjects</code> inside the returned
     * <code>DataGraph<code> initialized with default values will have
     * "newGraph" of <code>ModifiableData</code> to true.
     * @param dataObject <code>DataGraph</code> containing any <code>DataObjects</code>
     * from which values to be copied to new empty <code>DataObject</code>.
     * @return <code>DataObject</code>.
     * @exception MediatorException if there is an error 
     */
    public DataObject getEmptyDataObject(DataObject dataObject)
      throws MediatorException {
        // The argument must be non-null, since its graph is read before anything else. That graph
        // is the source of the values copied into the new one.
        DataGraph dataGraph = getEmptyDataGraph(dataObject.getDataGraph());
        if (dataGraph == null) {
            return null;
        } else { 
            return dataGraph.getRootObject();
        }
    }


    /**
     * Returns an empty <code>DataObject</code> not populated with any
     * values.  This <code>DataObject</code> is not associated with
     * any data store.
     * <code>DataObjects</code> inside the returned
     * <code>DataGraph<code> initialized with default values will have
     * "newGraph" of <code>ModifiableData</code> to true.
     * @return <code>DataGraph<code>
     * @exception MediatorException if there is an error creating the
     * <code>DataGraph</code>.
     * @see #getEmptyDataObject
     */
    public DataObject getEmptyDataObject() throws MediatorException {
        // This has the same null handling as getParamDataObject: a null graph gives a null result
        // rather than an exception.
        DataGraph dg = getEmptyDataGraph();
        if (dg == null) {
            return null;
        } else {
            return dg.getRootObject();
        }
    }

    /**
     * This method creates a <code>DataGraph</code> populated with
     * values retrieved from underlying data store.  This method is
     * where the actual get operation to the data store occur.  The
     * returned <code>DataGraph</code> contains "persistent"
     * <code>DataObject</code> tree.
     * <code>DataObjects</code> inside the returned
     * <code>DataGraph<code> initialized by this get call will have
     * "newGraph" of <code>ModifiableData</code> set to false.
     * This implementation returns <code>null</code>.
     * @param dataGraph empty data graph with parameter data populated
     * @return <code>DataGraph</code>.
     * @exception MediatorException if there is an error 
     */

    public DataGraph getDataGraph(DataGraph dataGraph)
      throws MediatorException {
        // This always returns null here. getDataObject and every get call built on it therefore
        // return null until a subclass overrides this method.
        return null;
    }


    /**
     * This method creates a <code>DataObject</code> populated with
     * values retrieved from underlying data store.  This method is
     * where the actual get operation to the data store occur.
     * <code>DataObjects</code> inside the returned
     * <code>DataGraph<code> initialized by this get call will have
     * "newGraph" of <code>ModifiableData</code> set to false.
     * @param dataObject data object with parameter data populated
     * @return <code>DataObject</code>.
     * @exception MediatorException if there is an error 
     */
    public DataObject getDataObject(DataObject dataObject)
      throws MediatorException {
        Object obj=null;
        DataGraph dataGraph;
        // A null parameter object is allowed here. It is forwarded as a null graph, and whatever
        // overrides getDataGraph decides what that means.
        if (dataObject == null) {
            dataGraph = getDataGraph(null);
        } else {
            dataGraph = getDataGraph(dataObject.getDataGraph());
        }
        if (dataGraph == null) {
            return null;
        } else {
            return dataGraph.getRootObject();
        }
    }

    /**
     * Apply modifications made to the <code>DataObject</code> of this
     * <code>DataGraph</code> to the underlying data store.
     * <code>DataObjects</code> inside the returned
     * <code>DataGraph<code> will have "newGraph"
     * of <code>ModifiableData</code> set to false.
     * This implementation returns <code>null</code>.
     * @param dataGraph <code>DataGraph</code> containing
     * <code>DataObject</code> to be saved to data store.
     * @return <code>DataGraph</code>
     */

    public DataGraph applyChanges(DataGraph dataGraph)
      throws MediatorException {
        // This always returns null here, so applyChanges(DataObject) returns null as well unless a
        // subclass overrides this method.
        return null;
    }



    /**
     * Apply modifications made to the <code>DataObject</code> to the 
     * underlying data store.
     * <code>DataObjects</code> inside the returned
     * <code>DataGraph<code> will have "newGraph"
     * of <code>ModifiableData</code> set to false.
     * @param dataObject <code>DataObject</code> tree to update.
     * @return data object with <code>isNew</code> set to false.
     */

    public DataObject applyChanges(DataObject dataObject)
      throws MediatorException {
        // This check comes first because the graph of the argument is read next. Null in gives
        // null out, without calling applyChanges(DataGraph).
        if (dataObject==null) {
            return null;
        }
        DataGraph dg = applyChanges(dataObject.getDataGraph());
        if (dg==null) {
            return null;
        } else {
            return dg.getRootObject();
        }
    }




}
