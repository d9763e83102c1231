/*
 * Counts table activity for one table under a PMI module with the path wpsModule/tables/<table>.
 * The constructor sets that path and passes itself to registerModule. Counters then arrive one at
 * a time through longCreated and are kept by id. read, insert, update and delete each increment
 * whichever of their counters are already held. destroy drops the counters and unregisters the
 * module from PmiRegistry.
 */
package com.ibm.websphere.pmi;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.pmi.server.PmiAbstractModule;
import com.ibm.websphere.pmi.server.SpdLong;
import com.ibm.ws.pmi.server.PmiRegistry;

class WpsTableModule extends PmiAbstractModule
{
	/**
	 * Each counter stays null until longCreated receives its id, so events that come before that
	 * are not counted.
	 */
	private SpdLong sgHits = null;
	private SpdLong sgReads = null;
	private SpdLong sgWrites = null;
	private SpdLong sgWriteInsert = null;
	private SpdLong sgWriteUpdate = null;
	private SpdLong sgWriteDelete = null;

	/**
	 * getDefaultLevel returns this value.
	 */
	public static final int defaultLevel = 0;

	/**
	 * Standard trace support.
	 */
	private static final TraceComponent tc = Tr.register(
 (WpsTableModule.wpsModuleClass == null) ? (WpsTableModule.wpsModuleClass = loadClass("com.ibm.websphere.pmi.WpsModule")) : WpsTableModule.wpsModuleClass, null, "com.ibm.websphere.pmi.property.pmi");

	public WpsTableModule(String table)
	{
		// The submodule name, instance name and type are set before registerModule runs, so the
		// module has its full path when it is registered.
		super("wpsModule", null);

		super.submoduleName = "tables";
		super.subinstanceName = table;
		super.type = 16;

		/**
		 * Register this module right away.
		 */
		registerModule (this);
	}

	/**
	 * Builds a new array on each call, for example table "ORDERS" gives {"wpsModule", "tables",
	 * "ORDERS"}.
	 */
	public String[] getPath ()
	{
	    return new String[] {"wpsModule",
			         super.submoduleName,
				 super.subinstanceName };
	}

	/**
	 * Called when the module needs to be removed.
	 */
	public void destroy()
	{
		// The counters are cleared before unregistering, so any later event call finds null fields
		// and increments nothing.
		sgHits = null;
		sgReads = null;
		sgWrites = null;
		sgWriteInsert = null;
		sgWriteUpdate = null;
		sgWriteDelete = null;

		/**
		 * Unregister this module from the PMI registry.
		 */
		PmiRegistry.unregisterModule (this);
	}

	/**
	 * Event sent by the data offering me the ability to
	 * call increments methods on their Spd*'s.
	 */
	protected boolean longCreated(SpdLong data)
	{
		if (tc.isDebugEnabled())
		{
			Tr.debug(tc, super.subinstanceName + " received a longCreated(" + data.getId() + ")");
		}

		// Ids 12 to 17 map in order to hits, reads, writes, insert, update and delete. A repeated
		// id replaces the earlier counter. Any other id returns false and leaves every field
		// unchanged.
		switch (data.getId()) 
		{
			case 12:
				this.sgHits = data;
				return true;
			case 13:
				this.sgReads = data;
				return true;
			case 14:
				this.sgWrites = data;
				return true;
			case 15:
				this.sgWriteInsert = data;
				return true;
			case 16:
				this.sgWriteUpdate = data;
				return true;
			case 17:
				this.sgWriteDelete = data;
				return true;
			default:
				return false;
		}
 	}

	public String getModuleID() 
	{
		return "wpsModule";
	}

	public int getDefaultLevel()
	{
	    return defaultLevel;
	}

	/**
	 * A read adds one to hits and one to reads, while each write method adds one to hits, writes
	 * and its own kind. If all six counters are present from the start, hits stays equal to reads
	 * plus writes.
	 */
	public void read()
	{
		if (tc.isDebugEnabled())
		{
			Tr.debug(tc, super.subinstanceName + " received a read");
		}

		if(this.sgHits!= null) 
		{
			this.sgHits.increment();
		}
  
		if(this.sgReads!= null) 
		{
			this.sgReads.increment();
		}
	}

	public void insert()
	{
		if (tc.isDebugEnabled())
		{
			Tr.debug(tc, super.subinstanceName + " received an insert");
		}


		if(this.sgHits!= null) 
		{
			this.sgHits.increment();
		}
  
		if(this.sgWrites!= null) 
		{
			this.sgWrites.increment();
		}

		if(this.sgWriteInsert!= null) 
		{
			this.sgWriteInsert.increment();
		}
	}


	public void delete()
	{
		if (tc.isDebugEnabled())
		{
			Tr.debug(tc, super.subinstanceName + " received a delete");
		}


		if(this.sgHits!= null) 
		{
			this.sgHits.increment();
		}
  
		if(this.sgWrites!= null) 
		{
			this.sgWrites.increment();
		}

		if(this.sgWriteDelete!= null) 
		{
			this.sgWriteDelete.increment();
		}
	}


	public void update()
	{
		if (tc.isDebugEnabled())
		{
			Tr.debug(tc, super.subinstanceName + " received a update");
		}


		if(this.sgHits!= null) 
		{
			this.sgHits.increment();
		}
  
		if(this.sgWrites!= null) 
		{
			this.sgWrites.increment();
		}

		if(this.sgWriteUpdate!= null) 
		{
			this.sgWriteUpdate.increment();
		}
	}  

    /**
     * Caches the Class that tc is registered under. It is filled once while this class is
     * initialised.
     */
    static Class wpsModuleClass;

    /**
     * Turns a ClassNotFoundException into a NoClassDefFoundError with the same message, so a
     * missing class fails class initialisation.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
