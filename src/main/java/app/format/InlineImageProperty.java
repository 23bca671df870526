/*
 * Turns a resource image into an inline run for text layout: relayout loads it scaled to width by
 * height and, on success, replaces the current run with a bitmap run carrying the baseline and alt
 * label.
 */
package app.format;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Log;

import app.render.tree.Node;
import app.resource.ResourceManager;

public class InlineImageProperty extends TextNode {
	// horizontal placement
	public int left;
	public int right;
	// image location
	public String path;
	// size 
	public int width;
	public int height;
	public int baseline;
	public String alt;
	public ResourceManager imageSource;
	
	public InlineImageProperty(Node parent, int width, int height, int left, int right, String path, int baseline, String alt,
			ResourceManager rm) {
		super(parent);
		this.width = width;
		this.height = height;
		this.left = left;
		this.right = right;
		this.path = path; //image location
		this.baseline = baseline;
		this.alt = alt;
		this.imageSource = rm;
	}

	@Override
	public void relayout() {
		// When the bitmap cannot be loaded, currentRun stays as it was.
		Bitmap bmp = imageSource.loadScaledBitmap(path, width, height);
		if(bmp != null) {
			// Right shrinks the rectangle from its end: left 4, width 20, right 2 gives x from 4
			// to 22, y from 0 to height.
			Rect textRect = new Rect(left, 0, left + width - right, height);
			BitmapRun run = new BitmapRun(bmp, textRect);
			run.baseline = baseline;
			currentRun = run;
			currentRun.setLabel(alt);
			Log.e("InlineImageProperty", currentRun + " inline rect : " + new Rect(left, 0, left + width - right, height));
		}
	}
}
