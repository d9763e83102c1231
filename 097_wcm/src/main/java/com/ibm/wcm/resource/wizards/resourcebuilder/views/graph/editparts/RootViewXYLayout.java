/*
 * Lays out a container's non-label child figures left to right in a single row, giving each child
 * that has no constraint a clamped rectangle and storing it as that child's constraint. The base
 * XY layout then computes the preferred size. Entry and exit are traced through WizardEnvironment.
 */
package com.ibm.wcm.resource.wizards.resourcebuilder.views.graph.editparts;

import com.ibm.wcm.resource.wizards.WizardEnvironment;

import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.XYLayout;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;

public class RootViewXYLayout extends XYLayout {
	
	final static int maxWidth = 200;
	final static int maxHeight = 500;
	static int xLocal = 10;
	static int yLocal = 10;
	/**
	 * Lazily filled cache of this class's Class object, passed to the trace calls and set through
	 * class$ when first needed.
	 */
	static Class class$com$ibm$wcm$resource$wizards$resourcebuilder$views$graph$editparts$RootViewXYLayout;
	
	protected Dimension calculatePreferredSize(IFigure container, int wHint, int hHint) 
	{
		WizardEnvironment.traceEntry(
				class$com$ibm$wcm$resource$wizards$resourcebuilder$views$graph$editparts$RootViewXYLayout == null ? (class$com$ibm$wcm$resource$wizards$resourcebuilder$views$graph$editparts$RootViewXYLayout = class$("com.ibm.wcm.resource.wizards.resourcebuilder.views.graph.editparts.RootViewXYLayout"))
						: class$com$ibm$wcm$resource$wizards$resourcebuilder$views$graph$editparts$RootViewXYLayout,
				"calculatePreferredSize");
		int xOffset = 10;
		int yOffset = 10;

		List children = container.getChildren();
		Dimension d;
		Rectangle r;
		
		container.getClientArea().getLocation();

		Iterator iter = children.iterator();
		
		/* place unconstrained children in a row and accumulate the total width */
		while (iter.hasNext()) 
		{
			IFigure f = (IFigure)iter.next();
			if ( !(f instanceof Label) )
			{
				// A child that already has a rectangle keeps it unchanged; only children without
				// one are sized and placed here.
				r = (Rectangle)getConstraint(f);

				d = f.getPreferredSize();

				int w = d.width + 2;
				int h = d.height;

				if ( r == null )
				{
					// Width includes 2 pixels of padding, e.g. a preferred width of 150 gives 152,
					// which is capped to 120 while the height grows by 14.
					if (w > 120)
					{
						w = 120;
						h = h+14;
					}
					// maxHeight * .2 is 100, so taller children are cut to 100 and widened by 14
					// up to the 120 cap; a child preferring 80x130 ends as 96x100.
					if (h > maxHeight * .2)
					{
						h = (int)(maxHeight * .2);
						if (w + 14 < 120)
							w = w + 14;
						else
							w = 120;
					}
					r = new Rectangle(xOffset, yOffset, w, h);
					setConstraint(f, r);
				}
				// Every non-label child, constrained or not, moves the next slot right by its
				// width plus an 85-pixel gap.
				xOffset += r.width + 85;

			}

		}
		WizardEnvironment.traceExit(
				class$com$ibm$wcm$resource$wizards$resourcebuilder$views$graph$editparts$RootViewXYLayout == null ? (class$com$ibm$wcm$resource$wizards$resourcebuilder$views$graph$editparts$RootViewXYLayout = class$("com.ibm.wcm.resource.wizards.resourcebuilder.views.graph.editparts.RootViewXYLayout"))
						: class$com$ibm$wcm$resource$wizards$resourcebuilder$views$graph$editparts$RootViewXYLayout,
				"calculatePreferredSize");
		// The accumulated row width becomes the width hint, and the starting y of 10 becomes the
		// height hint.
		return super.calculatePreferredSize(container, xOffset, yOffset);
	}
	
	 /**
	  * Loads a class by name, turning a ClassNotFoundException into a NoClassDefFoundError with
	  * the same message.
	  */
	 static Class class$(String className) {
	  try {
	   return Class.forName(className);
	  }
	  catch (ClassNotFoundException e) {
	   throw new NoClassDefFoundError(e.getMessage());
	  }
	 }

}
