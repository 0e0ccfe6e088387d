/*
 * Records one drawing step, either a point or a path, with the color, width and erase flag needed
 * to render it. Each constructor sets one shape field and nulls the other.
 */
package com.sytario.net.painter;

import android.graphics.Path;
import android.graphics.Point;

public class DrawInf {
	public Point point;
	public Path path;
	public int color;
	public float width;
	public boolean erase;

	/** content draw pixel */
	public DrawInf(Point point, int color, float width, boolean erase){
		this.point = point;
		this.path = null;
		this.color = color;
		this.width = width;
		this.erase = erase;
	}
	/** content paint draw*/
	public DrawInf(Path path, int color, float width, boolean erase){
		this.path = path;
		this.point = null;
		this.color = color;
		this.width = width;
		this.erase = erase;
	}
	
	/** get draw pixel or paint*/
	public boolean isPath(){
		return this.path != null;
	}
}
