/*
 * Acts as a source lookup director that forwards each overridden operation to another director,
 * obtained from the launch plug-in when the object is built, and falls back to the inherited
 * behaviour when none was obtained. The choice is made once in the constructor. For the object's
 * whole life, each overridden getter and setter therefore reaches the same object, and state
 * written through one is read back through the other. Inherited methods not overridden here still
 * act on this object's own state, not on the wrapped director's.
 */
package com.ibm.xsl.launch.internal;

import com.ibm.xsl.launch.plugin.XSLLaunchPlugin;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.model.IStackFrame;
import org.eclipse.debug.core.sourcelookup.AbstractSourceLookupDirector;
import org.eclipse.debug.core.sourcelookup.ISourceContainer;
import org.eclipse.debug.core.sourcelookup.ISourceContainerType;
import org.eclipse.debug.core.sourcelookup.ISourceLookupDirector;
import org.eclipse.debug.core.sourcelookup.ISourceLookupParticipant;
import org.eclipse.debug.core.sourcelookup.ISourcePathComputer;

/**
 * Every override below follows the same pattern: it tests the wrapped director for null, then
 * either forwards the call unchanged or calls the superclass.
 */
public class XSLSourceLocator extends AbstractSourceLookupDirector {

  /**
   * Stays null when the plug-in supplies no director, which puts this object in fallback mode for
   * its lifetime; nothing here assigns it again after construction.
   */
  ISourceLookupDirector wrappedSourceLookupDirector;
  
  public XSLSourceLocator () {
    super();
    // The lookup runs after super() has finished, so any superclass constructor work that calls an
    // overridden method sees a null field and takes the inherited path.
    wrappedSourceLookupDirector = XSLLaunchPlugin.getSourceLookupDirecor();
  }

	/* (non-Javadoc)
	 * @see org.eclipse.debug.core.sourcelookup.ISourceLookupDirector#initializeParticipants()
	 */
	public void initializeParticipants()
  {
    // Unlike the other overrides, this has no inherited fallback, so with no wrapped director this
    // call adds no participants at all.
    if(wrappedSourceLookupDirector != null)
    {
      wrappedSourceLookupDirector.initializeParticipants();
    }
  }

	/* (non-Javadoc)
	 * @see org.eclipse.debug.core.sourcelookup.ISourceLookupDirector#addParticipants()
	 */
  public void addParticipants(ISourceLookupParticipant []moreParticipants) {
    if(wrappedSourceLookupDirector != null)
    {
      // Participants added here land in the wrapped director, so getParticipants and
      // removeParticipants must take the same branch to see them.
      wrappedSourceLookupDirector.addParticipants(moreParticipants);
    }
    else
    {
      super.addParticipants(moreParticipants);
    }
  }

	/* (non-Javadoc)
	 * @see org.eclipse.debug.core.sourcelookup.ISourceLookupDirector#clearSourceElements()
	 */
	public void clearSourceElements(Object element)
  {
    if(wrappedSourceLookupDirector != null)
    {
      // The cached source elements being cleared belong to whichever director did the lookups, so
      // this mirrors findSourceElements.
      wrappedSourceLookupDirector.clearSourceElements(element);
    }
    else
    {
      super.clearSourceElements(element);
    }
  }

	/* (non-Javadoc)
	 * @see org.eclipse.debug.core.sourcelookup.ISourceLookupDirector#dispose()
	 */
	public void dispose()
  {
    if(wrappedSourceLookupDirector != null)
    {
      // With a wrapped director only that director is disposed; the inherited disposal runs only
      // when none is wrapped.
      wrappedSourceLookupDirector.dispose();
    }
    else
    {
      super.dispose();
    }
  }

	/* (non-Javadoc)
	 * @see org.eclipse.debug.core.sourcelookup.ISourceLookupDirector#findSourceElements(Object object)
	 */
	public Object[] findSourceElements(Object object) throws CoreException
  {
    if(wrappedSourceLookupDirector != null)
    {
      // The result comes entirely from the wrapped director's containers and participants, not
      // from any set on this object through inherited methods.
      return wrappedSourceLookupDirector.findSourceElements(object);
    }
    return super.findSourceElements(object);
  }

	/* (non-Javadoc)
	 * @see org.eclipse.debug.core.sourcelookup.ISourceLookupDirector#getId()
	 */
	public String getId()
  {
    if(wrappedSourceLookupDirector != null)
    {
      // The id reported is the wrapped director's, so callers see the plugged-in director's
      // identity rather than this class's.
      return wrappedSourceLookupDirector.getId();
    }
    return super.getId();
  }

	/* (non-Javadoc)
	 * @see org.eclipse.debug.core.sourcelookup.ISourceLookupDirector#getLaunchConfiguration()
	 */
	public ILaunchConfiguration getLaunchConfiguration()
  {
    if(wrappedSourceLookupDirector != null)
    {
      // Returns the configuration held by the wrapped director, as set through initializeDefaults
      // or initializeFromMemento on the same branch.
      return wrappedSourceLookupDirector.getLaunchConfiguration();
    }
    return super.getLaunchConfiguration();
  }

	/* (non-Javadoc)
	 * @see org.eclipse.debug.core.sourcelookup.ISourceLookupDirector#getMemento()
	 */
	public String getMemento() throws CoreException
  {
    if(wrappedSourceLookupDirector != null)
    {
      // A memento saved through the wrapped director can only be restored by it, so
      // initializeFromMemento must be called on an object in the same mode.
      return wrappedSourceLookupDirector.getMemento();
    }
    return super.getMemento();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.debug.core.sourcelookup.ISourceLookupDirector#getParticipants()
	 */
	public ISourceLookupParticipant[] getParticipants()
  {
    if(wrappedSourceLookupDirector != null)
    {
      // Reflects participants added through addParticipants or by the wrapped director's own
      // initializeParticipants.
      return wrappedSourceLookupDirector.getParticipants();
    }
    return super.getParticipants();
  }

	/* (non-Javadoc)
	 * @see org.eclipse.debug.core.sourcelookup.ISourceLookupDirector#getSourceContainers()
	 */
	public ISourceContainer[] getSourceContainers()
  {
    if(wrappedSourceLookupDirector != null)
    {
      // Returns whatever setSourceContainers or the initialize methods stored on the same side of
      // the branch.
      return wrappedSourceLookupDirector.getSourceContainers();
    }
    return super.getSourceContainers();
  }

	/* (non-Javadoc)
	 * @see org.eclipse.debug.core.sourcelookup.ISourceLookupDirector#getSourceElement(IStackFrame stackFrame)
	 */
	public Object getSourceElement(IStackFrame stackFrame)
  {
    if(wrappedSourceLookupDirector != null)
    {
      // Stack-frame lookups are answered by the wrapped director, using its own participants.
      return wrappedSourceLookupDirector.getSourceElement(stackFrame);
    }
    return super.getSourceElement(stackFrame);
  }

	/* (non-Javadoc)
	 * @see org.eclipse.debug.core.sourcelookup.ISourceLookupDirector#getSourceElement(Object element)
	 */
	public Object getSourceElement(Object element)
  {
    if(wrappedSourceLookupDirector != null)
    {
      // Same forwarding as the stack-frame variant, for an arbitrary debug element.
      return wrappedSourceLookupDirector.getSourceElement(element);
    }
    return super.getSourceElement(element);
  }

	/* (non-Javadoc)
	 * @see org.eclipse.debug.core.sourcelookup.ISourceLookupDirector#getSourcePathComputer()
	 */
	public ISourcePathComputer getSourcePathComputer()
  {
    if(wrappedSourceLookupDirector != null)
    {
      // Returns the computer stored by setSourcePathComputer on the matching branch.
      return wrappedSourceLookupDirector.getSourcePathComputer();
    }
    return super.getSourcePathComputer();
  }

	/* (non-Javadoc)
	 * @see org.eclipse.debug.core.sourcelookup.ISourceLookupDirector#initializeDefaults(ILaunchConfiguration configuration)
	 */
	public void initializeDefaults(ILaunchConfiguration configuration)
  throws CoreException
  {
    if(wrappedSourceLookupDirector != null)
    {
      // Default containers are computed and kept by the wrapped director when one exists.
      wrappedSourceLookupDirector.initializeDefaults(configuration);
    }
    else
    {
      super.initializeDefaults(configuration);
    }
  }

	/* (non-Javadoc)
	 * @see org.eclipse.debug.core.sourcelookup.ISourceLookupDirector#initializeFromMemento(String memento, ILaunchConfiguration configuration)
	 */
	public void initializeFromMemento(String memento, ILaunchConfiguration configuration) throws CoreException
  {
    if(wrappedSourceLookupDirector != null)
    {
      // Restores both the memento and the configuration into the wrapped director; this object's
      // inherited state is left untouched.
      wrappedSourceLookupDirector.initializeFromMemento(memento, configuration);
    }
    else
    {
      super.initializeFromMemento(memento, configuration);
    }
  }

	/* (non-Javadoc)
	 * @see org.eclipse.debug.core.sourcelookup.ISourceLookupDirector#initializeFromMemento(String memento)
	 */
	public void initializeFromMemento(String memento) throws CoreException {
    if(wrappedSourceLookupDirector != null)
    {
      // Restoring without a configuration follows the same branch as the two-argument version.
      wrappedSourceLookupDirector.initializeFromMemento(memento);
    }
    else
    {
      super.initializeFromMemento(memento);
    }  
  }

	/* (non-Javadoc)
	 * @see org.eclipse.debug.core.sourcelookup.ISourceLookupDirector#isFindDuplicates()
	 */
	public boolean isFindDuplicates()
  {
    if(wrappedSourceLookupDirector != null)
    {
      // Paired with setFindDuplicates: the flag lives on the wrapped director when one exists.
      return wrappedSourceLookupDirector.isFindDuplicates();
    }
    return super.isFindDuplicates();
  }

	/* (non-Javadoc)
	 * @see org.eclipse.debug.core.sourcelookup.ISourceLookupDirector#removeParticipants(ISourceLookupParticipant[] participantsToRemove)
	 */
	public void removeParticipants(ISourceLookupParticipant[] participantsToRemove)
  {
    if(wrappedSourceLookupDirector != null)
    {
      // Removes only from the director that holds the participants, matching addParticipants.
      wrappedSourceLookupDirector.removeParticipants(participantsToRemove);
    }
    else
    {
      super.removeParticipants(participantsToRemove);
    }
  }

	/* (non-Javadoc)
	 * @see org.eclipse.debug.core.sourcelookup.ISourceLookupDirector#setFindDuplicates(boolean findDuplicates)
	 */
	public void setFindDuplicates(boolean findDuplicates)
  {
    if(wrappedSourceLookupDirector != null)
    {
      // The flag set here is read back by isFindDuplicates and affects how findSourceElements
      // collects matches.
      wrappedSourceLookupDirector.setFindDuplicates(findDuplicates);
    }
    else
    {
      super.setFindDuplicates(findDuplicates);
    }
  }

	/* (non-Javadoc)
	 * @see org.eclipse.debug.core.sourcelookup.ISourceLookupDirector#setSourceContainers(ISourceContainer[] containers)
	 */
	public void setSourceContainers(ISourceContainer[] containers)
  {
    if(wrappedSourceLookupDirector != null)
    {
      // Containers stored here are the ones getSourceContainers and findSourceElements then use.
      wrappedSourceLookupDirector.setSourceContainers(containers);
    }
    else
    {
      super.setSourceContainers(containers);
    }
  }

	/* (non-Javadoc)
	 * @see org.eclipse.debug.core.sourcelookup.ISourceLookupDirector#setSourcePathComputer(ISourcePathComputer pathComputer)
	 */
	public void setSourcePathComputer(ISourcePathComputer pathComputer)
  {
    if(wrappedSourceLookupDirector != null)
    {
      // The computer stored here is read back by getSourcePathComputer on the same branch.
      wrappedSourceLookupDirector.setSourcePathComputer(pathComputer);
    }
    else
    {
      super.setSourcePathComputer(pathComputer);
    }
  }

	/* (non-Javadoc)
	 * @see org.eclipse.debug.core.sourcelookup.ISourceLookupDirector#supportsSourceContainerType(ISourceContainerType type)
	 */
	public boolean supportsSourceContainerType(ISourceContainerType type)
  {
    if(wrappedSourceLookupDirector != null)
    {
      // The answer depends on which container types the wrapped director accepts.
      return wrappedSourceLookupDirector.supportsSourceContainerType(type);
    }
    return super.supportsSourceContainerType(type);
  }
  
  /**
   * May return null, which tells callers that this object is running on the inherited behaviour.
   */
  public ISourceLookupDirector getWrappedSourceLookupDirector()
  {
    return wrappedSourceLookupDirector;
  }

}
