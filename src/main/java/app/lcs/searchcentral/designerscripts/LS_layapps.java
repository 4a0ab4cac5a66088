/*
 * Arranges the app list screen: a list view, an instruction label and pnlblocker, with portrait
 * and landscape variants and a general script that runs the library's automatic scaling. In
 * portrait the list starts at the label's height and fills the panel below that point. In
 * landscape the label is pushed to the bottom and the list fills the space above it. Both variants
 * stretch pnlblocker over the whole screen.
 */
package app.lcs.searchcentral.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_layapps {

public static void LS_320x480_1(java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> designerMap, int width, int height,
			float scale) {
LayoutBuilder.setScaleRate(0.3);
// The 0.0*scale terms are zero, so pnlapps covers the full screen.
double pnlapps_left_d = 0.0 * scale;
designerMap.get("pnlapps").vw.setLeft((int)(pnlapps_left_d));

double pnlapps_width_d = 1.0 * width;
designerMap.get("pnlapps").vw.setWidth((int)(pnlapps_width_d));

double pnlapps_top_d = 0.0 * scale;
designerMap.get("pnlapps").vw.setTop((int)(pnlapps_top_d));

double pnlapps_height_d = (1.0 * height) - (0.0 * scale);
designerMap.get("pnlapps").vw.setHeight((int)(pnlapps_height_d));

double ulv_width_d = 1.0 * width;
designerMap.get("ulv").vw.setWidth((int)(ulv_width_d));

// The list top equals the label's height, and its height is the panel bottom less that same
// height; with height 480 and a 40-high label, the list is 440 tall starting at 40.
double ulv_top_d = designerMap.get("lblappsinstruction").vw.getHeight();
designerMap.get("ulv").vw.setTop((int)(ulv_top_d));

double ulv_height_d = (((designerMap.get("pnlapps").vw.getTop()) + (designerMap.get("pnlapps").vw.getHeight())) - (designerMap.get("lblappsinstruction").vw.getHeight()));
designerMap.get("ulv").vw.setHeight((int)(ulv_height_d));

// The label spans the full width at left 0; its top and height keep their designer values.
double lblappsinstruction_left_d = 0.0 * scale;
designerMap.get("lblappsinstruction").vw.setLeft((int)(lblappsinstruction_left_d));

double lblappsinstruction_width_d = (1.0 * width) - (0.0 * scale);
designerMap.get("lblappsinstruction").vw.setWidth((int)(lblappsinstruction_width_d));

// pnlblocker is set to the full screen size, so it overlays everything else in the layout.
double pnlblocker_left_d = 0.0 * scale;
designerMap.get("pnlblocker").vw.setLeft((int)(pnlblocker_left_d));

double pnlblocker_top_d = 0.0 * scale;
designerMap.get("pnlblocker").vw.setTop((int)(pnlblocker_top_d));

double pnlblocker_width_d = 1.0 * width;
designerMap.get("pnlblocker").vw.setWidth((int)(pnlblocker_width_d));

double pnlblocker_height_d = 1.0 * height;
designerMap.get("pnlblocker").vw.setHeight((int)(pnlblocker_height_d));
}
public static void LS_480x320_1(java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> designerMap, int width, int height,
			float scale) {
LayoutBuilder.setScaleRate(0.3);
double ulv_width_d = 1.0 * width;
designerMap.get("ulv").vw.setWidth((int)(ulv_width_d));

double lblappsinstruction_left_d = 0.0 * scale;
designerMap.get("lblappsinstruction").vw.setLeft((int)(lblappsinstruction_left_d));

double lblappsinstruction_width_d = (1.0 * width) - (0.0 * scale);
designerMap.get("lblappsinstruction").vw.setWidth((int)(lblappsinstruction_width_d));

// Bottom-aligns the label: height 320 with a 40-high label puts its top at 280.
double lblappsinstruction_top_d = (1.0 * height) - (designerMap.get("lblappsinstruction").vw.getHeight());
designerMap.get("lblappsinstruction").vw.setTop((int)(lblappsinstruction_top_d));

double ulv_top_d = 0.0 * scale;
designerMap.get("ulv").vw.setTop((int)(ulv_top_d));

// The list runs from 0 down to the label's top, read after the label was moved, so this has to
// follow that step; in the example it is 280 tall.
double ulv_height_d = (designerMap.get("lblappsinstruction").vw.getTop()) - (0.0 * scale);
designerMap.get("ulv").vw.setHeight((int)(ulv_height_d));

// As in portrait, pnlblocker covers the whole screen.
double pnlblocker_left_d = 0.0 * scale;
designerMap.get("pnlblocker").vw.setLeft((int)(pnlblocker_left_d));

double pnlblocker_top_d = 0.0 * scale;
designerMap.get("pnlblocker").vw.setTop((int)(pnlblocker_top_d));

double pnlblocker_width_d = 1.0 * width;
designerMap.get("pnlblocker").vw.setWidth((int)(pnlblocker_width_d));

double pnlblocker_height_d = 1.0 * height;
designerMap.get("pnlblocker").vw.setHeight((int)(pnlblocker_height_d));
}
public static void LS_general(java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> designerMap, int width, int height,
			float scale) {
// The rate is set before scaleAll so that the scaling uses 0.3.
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(designerMap);
}

}
