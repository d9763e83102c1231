/*
 * Hit-tests the viewer at a mouse location and gives positioned frames priority. Children that are
 * absolute or float positioned are collected as layout frames and sorted topmost first. The first
 * frame whose figure contains the point becomes the root of the final search by FindPartUtil. All
 * methods are static and keep no state.
 */
package com.ibm.etools.portaledit.internal.viewer;

import com.ibm.etools.webedit.editparts.NodeEditPart;
import com.ibm.etools.webedit.editparts.PartAnalyzer;
import com.ibm.etools.webedit.viewer.utils.FindPartUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.draw2d.Viewport;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.swt.widgets.Canvas;

public class EditPartFinder {

	/**
	 * The frame lookup uses the mouse location shifted by the viewport scroll offset: mouse (10,
	 * 20) with view location (0, 100) gives (10, 120). FindPartUtil receives the mouse location as
	 * given. A frame with a negative z-index never narrows the search.
	 */
	public static EditPart findObjectAt(Point mouseLocation, EditPartViewer viewer) {
		if(viewer == null) {
			return null;
		}
		EditPart rootEditPart = viewer.getRootEditPart();
		if(rootEditPart == null) {
			return null;
		}
	    		
		//handle viewport 
		Point viewLocation = getViewOffset(viewer);		
		Point location = new Point(mouseLocation.x + viewLocation.x, mouseLocation.y + viewLocation.y);
		LayoutFrame frame = getTargetLayoutFrame(rootEditPart, location, viewer);
		if(frame != null && frame.getZindex() >= 0) {
				rootEditPart = frame.getEditPart();
		}
		return FindPartUtil.findEditPartAt(mouseLocation, rootEditPart);
	}

	/**
	 * Returns (0, 0) when the control is not a FigureCanvas or has no viewport.
	 */
	private static Point getViewOffset(EditPartViewer viewer) {
		Canvas control = (Canvas) viewer.getControl();
		if (control instanceof FigureCanvas) {
			FigureCanvas figureCanvas = (FigureCanvas) control;
			Viewport viewport = figureCanvas.getViewport();
			if (viewport != null) {
				return viewport.getViewLocation();
			} 
		}
		return new Point(0, 0);
	}
	

	/**
	 * Frames are checked in sorted order. For a non-float frame, its nested frames are searched
	 * first. The frame itself is returned only if its z-index is non-negative and its figure
	 * bounds contain the point. Float frames are deferred until all others fail, and only frames
	 * nested inside them can be returned.
	 */
	private static LayoutFrame getTargetLayoutFrame(EditPart ep, Point location, EditPartViewer viewer){
		LayoutFrame[] frames = collectLayoutFrames(ep, viewer);
		if(frames != null){
			//gather only position:absolute (position:float will be processed later)
			List floatFrames = null;
			for(int i=0; i<frames.length; i++) {
				GraphicalEditPart docPart = (GraphicalEditPart) frames[i].getEditPart();
				if(PartAnalyzer.isFloat(docPart)) {
					if(floatFrames == null) {
						floatFrames = new ArrayList();
					}
					floatFrames.add(frames[i]);
				}else {
					LayoutFrame lf = getTargetLayoutFrame(docPart, location, viewer);
					if(lf != null) {
						return lf;
					}else if(frames[i].getZindex() >= 0 && docPart.getFigure().getBounds().contains(location)){
						return frames[i];
					}
				}
			}
			if(floatFrames != null) {
				//check floatFrames
				for(Iterator it = floatFrames.iterator(); it.hasNext();) {
					GraphicalEditPart docPart = (GraphicalEditPart) ((LayoutFrame)it.next()).getEditPart();
					LayoutFrame lf = getTargetLayoutFrame(docPart, location, viewer);
					if(lf != null) {
						return lf;
					}
				}
			}
		}
		return null;
	}
	

	/**
	 * Returns null rather than an empty array when no frame is found.
	 */
	private static LayoutFrame[] collectLayoutFrames(EditPart ep, EditPartViewer viewer){
		List list = new ArrayList();
		collectLayoutFrames(ep, list);
		if(!list.isEmpty()) {
			LayoutFrame[] frames = new LayoutFrame[list.size()];
			list.toArray(frames);
			Arrays.sort(frames);
			return frames;
		}
		return null;
	}
	
	/**
	 * A positioned child is added without descending into it, so nested frames are gathered only
	 * by the recursion in getTargetLayoutFrame; list.size() records collection order for the sort.
	 */
	private static void collectLayoutFrames(EditPart ep, List list){
		for(Iterator it = ep.getChildren().iterator(); it.hasNext();) {
			EditPart part = (EditPart)it.next();
			if(PartAnalyzer.isAbsolute(part) || PartAnalyzer.isFloat(part)) {
				list.add(new LayoutFrameImpl(part, ((NodeEditPart) part).getNode(), list.size()));
			}else {
				collectLayoutFrames(part, list);
			}
		}
	}
}
