/*
 * Runs a list of PostProcessors in sequence against one StateHolderController. Elements are
 * appended with add, and process calls each one in insertion order with the same controller.
 * Subclasses fill the protected list either directly or through add.
 */
package com.ibm.wps.state.postprocessors;

import com.ibm.portal.state.PostProcessor;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.exceptions.PostProcessorException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * A chain of PostProcessors.  
 *
 */
public class PostProcessorChain implements PostProcessor, Cloneable
{
    private static final String COPYRIGHT = "Licensed Materials - Property of ExampleVendor, "
                                            + "5724-E76, 5655-R17, and 5655-M44, "
                                            + "(C) Copyright ExampleVendor 2001, 2008 - All Rights reserved. "
                                            + "US Government Users Restricted Rights - Use, duplication "
                                            + "or disclosure restricted by GSA ADP Schedule Contract with ExampleVendor.";
    
    private static final Logger LOGGER = LogManager.getLogManager()
                                                   .getLogger(PostProcessorChain.class);

    /**
     * Raw list: every element must be a PostProcessor, because process casts each one. Duplicates
     * are allowed and run once per occurrence.
     */
    protected final List chain = new ArrayList();
    
    public int getLength(){
        return chain.size();
    }
    
	/**
	 * Adds the <code>PostProcessor</code> to the chain of PostProcessors.
	 * The post processors are executed in the order they are added.
	 * @param processor the <code>PostProcessor</code>
	 */
	public void add(PostProcessor processor){
		// There is no null check, so a null element is stored and makes process throw
		// NullPointerException when the loop reaches it.
		this.chain.add(processor);
	}

    
    @Override
    public void process(StateHolderController controller) throws PostProcessorException
    {
        // The size is read once, so the loop relies on the list not changing while it runs. The
        // first PostProcessorException ends the loop and skips all later elements.
        int size = chain.size();
        for(int i = 0; i < size ; i++)
        {
            ((PostProcessor)chain.get(i)).process(controller);
        }
    }
}
