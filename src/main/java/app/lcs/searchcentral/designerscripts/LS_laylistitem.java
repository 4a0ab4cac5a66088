/*
 * Sets a 0.3 scale rate, then lets LayoutBuilder.scaleAll resize the layout's views, with no
 * per-view adjustments.
 */
package app.lcs.searchcentral.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_laylistitem {

public static void LS_general(java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> designerMap, int width, int height,
			float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(designerMap);
}

}
