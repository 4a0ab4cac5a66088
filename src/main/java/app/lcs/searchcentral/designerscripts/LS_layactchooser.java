/*
 * Lays out the activity chooser for a landscape variant and applies the library's automatic
 * scaling in the general script. LS_480x320_1 sizes and centres pnlactivies first. It then sizes
 * the spinner, the saved-activity label and the scroll view from the width and height that were
 * just set on the panel, so the panel setters must run before them. Every key used must be in the
 * map, since get returns null for a missing key and the following call then throws.
 */
package app.lcs.searchcentral.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_layactchooser {

public static void LS_480x320_1(java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> designerMap, int width, int height,
			float scale) {
LayoutBuilder.setScaleRate(0.3);
// Despite its name, this value becomes the panel width: screen width minus height minus a 25*scale
// margin. For example width 480, height 320, scale 1 gives 135. The next value, also despite its
// name, is the left that centres the panel: 172.5 in that example.
String pnlactivities_left = BA.NumberToString(1.0 * width - (1.0 * height + 25 * scale));
String pnlactivities_top = BA.NumberToString(.5 * width - (Double.parseDouble(pnlactivities_left) / 2.0));

// The panel runs the full screen height from the top, because the 0.0*scale terms are zero.
double pnlactivities_top_d = 0.0 * scale;
double pnlactivities_height_d = 1.0 * height - (0.0 * scale);
double pnlactivities_width_d = Double.parseDouble(pnlactivities_left);
// The cast truncates, so the 172.5 of the example puts the panel at 172.
designerMap.get("pnlactivies").vw.setLeft((int)(Double.parseDouble(pnlactivities_top)));
designerMap.get("pnlactivies").vw.setTop((int)(pnlactivities_top_d));
designerMap.get("pnlactivies").vw.setHeight((int)(pnlactivities_height_d));
designerMap.get("pnlactivies").vw.setWidth((int)(pnlactivities_width_d));

double spnactivities_left_d = designerMap.get("spnactivities").vw.getLeft();
// Stretches the spinner from its designer left edge to 5*scale short of the panel's right side;
// with the example panel width 135, scale 1 and a left of 10, it becomes 120 wide.
double spnactivities_width_d = (((designerMap.get("pnlactivies").vw.getWidth()) - (5 * scale)) - spnactivities_left_d);
designerMap.get("spnactivities").vw.setLeft((int)(spnactivities_left_d));
designerMap.get("spnactivities").vw.setWidth((int)(spnactivities_width_d));

double lblsavedactivity_left_d = designerMap.get("lblsavedactivity").vw.getLeft();
double lblsavedactivity_width_d = (((designerMap.get("pnlactivies").vw.getWidth()) - (5 * scale)) - lblsavedactivity_left_d);
designerMap.get("lblsavedactivity").vw.setLeft((int)(lblsavedactivity_left_d));
designerMap.get("lblsavedactivity").vw.setWidth((int)(lblsavedactivity_width_d));

// The scroll view leaves 10*scale of the panel's width unused, so the 135 panel of the example
// gives a 125-wide view; its left keeps the designer value.
double scvactivities_width_d = (designerMap.get("pnlactivies").vw.getWidth()) - 10 * scale;
designerMap.get("scvactivities").vw.setWidth((int)(scvactivities_width_d));

double scvactivities_top_d = designerMap.get("scvactivities").vw.getTop();
designerMap.get("scvactivities").vw.setTop((int)(scvactivities_top_d));
// The bottom edge is 5*scale above the panel's bottom; with panel top 0, height 320, scale 1 and a
// scroll view top of 40, the height is 320 + 0 - 5 - 40 = 275.
double scvactivities_height_d = (((designerMap.get("pnlactivies").vw.getHeight()) + (designerMap.get("pnlactivies").vw.getTop()) - (5 * scale)) - scvactivities_top_d);
designerMap.get("scvactivities").vw.setHeight((int)(scvactivities_height_d));

// The message label copies the scroll view's width and top and uses the same bottom formula, so it
// covers the same rectangle as the list.
double lblactivitiesmessage_width_d = designerMap.get("scvactivities").vw.getWidth();
designerMap.get("lblactivitiesmessage").vw.setWidth((int)(lblactivitiesmessage_width_d));

double lblactivitiesmessage_top_d = designerMap.get("scvactivities").vw.getTop();
designerMap.get("lblactivitiesmessage").vw.setTop((int)(lblactivitiesmessage_top_d));
double lblactivitiesmessage_height_d = (((designerMap.get("pnlactivies").vw.getHeight()) + (designerMap.get("pnlactivies").vw.getTop()) - (5 * scale)) - lblactivitiesmessage_top_d);
designerMap.get("lblactivitiesmessage").vw.setHeight((int)(lblactivitiesmessage_height_d));
}
public static void LS_general(java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> designerMap, int width, int height,
			float scale) {
// The rate is set before scaleAll so that the scaling pass uses 0.3.
LayoutBuilder.setScaleRate(0.3);


LayoutBuilder.scaleAll(designerMap);

}

}
