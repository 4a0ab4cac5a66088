/*
 * Runs the library's automatic scaling first and then repositions views, so the widths read
 * afterwards are the scaled values. It centres btnpro1 and splits the width at 65%, with two
 * labels to the left of that point and two buttons to the right.
 */
package app.lcs.searchcentral.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_laypro {

public static void LS_general(java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> designerMap, int width, int height,
			float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(designerMap);

// Centres using the button's scaled width; width 320 with a 100-wide button gives a left of 110.
double btnpro1_left_d = (.5 * width) - ((designerMap.get("btnpro1").vw.getWidth()) / 2.0);
designerMap.get("btnpro1").vw.setLeft((int)(btnpro1_left_d));

// The split point is 65% of the width, 208 for 320. The labels run from 7*scale up to it, 201 wide
// at scale 1, and the buttons run from it to 4*scale short of the edge, 108 wide.
String lblrestore_left = BA.NumberToString(.65 * width);
double lblrestore_left_d = Double.parseDouble(lblrestore_left);
double lblrestore_width_d = (lblrestore_left_d - 7.0 * scale);
designerMap.get("lblrestore").vw.setLeft((int)(7.0 * scale));
designerMap.get("lblrestore").vw.setWidth((int)(lblrestore_width_d));

double label7_left_d = 7.0 * scale;
double label7_width_d = (lblrestore_left_d - 7.0 * scale);
designerMap.get("label7").vw.setLeft((int)(label7_left_d));
designerMap.get("label7").vw.setWidth((int)(label7_width_d));

double btnrestore_left_d = lblrestore_left_d;
double btnrestore_width_d = (1.0 * width - 4.0 * scale - lblrestore_left_d);
designerMap.get("btnrestore").vw.setLeft((int)(btnrestore_left_d));
designerMap.get("btnrestore").vw.setWidth((int)(btnrestore_width_d));

double btnemail_left_d = lblrestore_left_d;
double btnemail_width_d = (1.0 * width - 4.0 * scale - lblrestore_left_d);
designerMap.get("btnemail").vw.setLeft((int)(btnemail_left_d));
designerMap.get("btnemail").vw.setWidth((int)(btnemail_width_d));
}

}
