/*
 * Computes the source containers for an XSL launch: it forwards to a computer supplied by the
 * plug-in when one exists, and otherwise returns a single container for the configuration's
 * project, or an empty array when no project is found.
 */
package com.ibm.xsl.launch.internal;

import com.ibm.xsl.launch.plugin.XSLLaunchPlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.sourcelookup.ISourceContainer;
import org.eclipse.debug.core.sourcelookup.ISourcePathComputerDelegate;
import org.eclipse.debug.core.sourcelookup.containers.ProjectSourceContainer;

public class XSLSourcePathComputer implements ISourcePathComputerDelegate {

  /**
   * Fixed at construction; null means the project-based fallback is used for every call.
   */
  ISourcePathComputerDelegate wrappedPathComputerDelegate;
  
  public XSLSourcePathComputer()
  {
    super();
    // use the registered source path computer, if any
    wrappedPathComputerDelegate = XSLLaunchPlugin.getSourcePathComputer();
  }
  
	public ISourceContainer[] computeSourceContainers(
	  ILaunchConfiguration configuration, IProgressMonitor monitor
		) throws CoreException {
      if(wrappedPathComputerDelegate != null)
      {
        return wrappedPathComputerDelegate.computeSourceContainers(configuration, monitor);
      }
      else
      {
        // The project is resolved by the plug-in from the launch configuration; null leads to the
        // empty result below.
        IProject project = XSLLaunchPlugin.getProject(configuration);
        if(project != null)
        {
          // Passing false leaves projects referenced by this one out of the search.
          ISourceContainer container = new ProjectSourceContainer(project, false);
          ISourceContainer []containers = new ISourceContainer[1];
          containers[0] = container;
          return containers;
        }
        else
        {
          // An empty array rather than null is returned, so callers can iterate the result without
          // checking.
          return new ISourceContainer[0];
        }
      }
	}
	
  /**
   * A null return means the fallback path is in use.
   */
  public ISourcePathComputerDelegate getWrappedPathComputerDelegate()
  {
    return wrappedPathComputerDelegate;
  }

}
