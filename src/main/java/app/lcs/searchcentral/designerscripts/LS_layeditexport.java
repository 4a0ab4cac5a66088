/*
 * Lays out the list, selection radio buttons, import, export, edit and delete buttons and their
 * labels for portrait and landscape variants, plus a general script that runs the library's
 * automatic scaling. Portrait lines the four buttons up across the width. Landscape stacks them
 * down the height, deriving tops and heights from the screen height in place of lefts and widths.
 * Many values are read back from views set a few lines earlier, so reordering steps changes the
 * result. The variants also differ in showing or hiding label3 and lblshowhide.
 */
package app.lcs.searchcentral.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_layeditexport {

public static void LS_320x480_1(java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> designerMap, int width, int height,
			float scale) {
LayoutBuilder.setScaleRate(0.3);
// Writing the top back unchanged leaves only the height to change, and the list ends 5*scale above
// radselnone; with radselnone at 400, scale 1 and a list top of 50, the height is 345.
double ulvlist_top_d = designerMap.get("ulvlist").vw.getTop();
designerMap.get("ulvlist").vw.setTop((int)(ulvlist_top_d));

double ulvlist_height_d = (designerMap.get("radselnone").vw.getTop()) - (5 * scale) - (designerMap.get("ulvlist").vw.getTop());
designerMap.get("ulvlist").vw.setHeight((int)(ulvlist_height_d));

// label2 copies label1's top, so label1 has to be placed first.
double label1_top_d = designerMap.get("radselnone").vw.getTop();
designerMap.get("label1").vw.setTop((int)(label1_top_d));

double label2_top_d = designerMap.get("label1").vw.getTop();
designerMap.get("label2").vw.setTop((int)(label2_top_d));

// The radio buttons sit at 30%, 54% and 74% of the width; for 320 that truncates to 96, 172 and
// 236.
double radselnone_left_d = (0.3 * width);
designerMap.get("radselnone").vw.setLeft((int)(radselnone_left_d));

double radselall_left_d = (0.54 * width);
designerMap.get("radselall").vw.setLeft((int)(radselall_left_d));

double radseltoggle_left_d = (0.74 * width);
designerMap.get("radseltoggle").vw.setLeft((int)(radseltoggle_left_d));

// label2 runs from radselnone's left to 5*scale from the right edge; width 320 at scale 1 gives
// left 96 and width 219.
double label2_left_d = designerMap.get("radselnone").vw.getLeft();
designerMap.get("label2").vw.setLeft((int)(label2_left_d));

double label2_width_d = (((1.0 * width) - (5 * scale)) - (designerMap.get("radselnone").vw.getLeft()));
designerMap.get("label2").vw.setWidth((int)(label2_width_d));

// One width, the screen width divided by 4.5, is shared by all four buttons; 320/4.5 = 71.1,
// truncated to 71 per button.
String btnimport_width = BA.NumberToString(((1.0 * width)) / 4.5);
double btnimport_width_d = Double.parseDouble(btnimport_width);
designerMap.get("btnimport").vw.setWidth((int)(btnimport_width_d));

double btnexport_width_d = Double.parseDouble(btnimport_width);
designerMap.get("btnexport").vw.setWidth((int)(btnexport_width_d));

double btnedit_width_d = Double.parseDouble(btnimport_width);
designerMap.get("btnedit").vw.setWidth((int)(btnedit_width_d));

double btndelete_width_d = Double.parseDouble(btnimport_width);
designerMap.get("btndelete").vw.setWidth((int)(btndelete_width_d));

// Export goes 2*scale right of import, whose left keeps its designer value; with import at 5 this
// gives 5 + 71 + 2 = 78.
double btnexport_left_d = ((designerMap.get("btnimport").vw.getLeft()) + (designerMap.get("btnimport").vw.getWidth())) + (2 * scale);
designerMap.get("btnexport").vw.setLeft((int)(btnexport_left_d));

// Delete is right-aligned 5*scale from the edge, 320 - 5 - 71 = 244, and edit goes 2*scale left of
// it, 244 - 2 - 71 = 171, so delete must be placed before edit.
double btndelete_left_d = (1.0 * width) - (5 * scale) - (designerMap.get("btndelete").vw.getWidth());
designerMap.get("btndelete").vw.setLeft((int)(btndelete_left_d));

double btnedit_left_d = (designerMap.get("btndelete").vw.getLeft()) - (2 * scale) - (designerMap.get("btnedit").vw.getWidth());
designerMap.get("btnedit").vw.setLeft((int)(btnedit_left_d));

// lblimport0 runs from export's left to the right margin, 320 - 5 - 78 = 237 wide; lblimport1 and
// lblimport2 then copy its left and width, so lblimport0 must be set first.
double lblimport0_left_d = designerMap.get("btnexport").vw.getLeft();
designerMap.get("lblimport0").vw.setLeft((int)(lblimport0_left_d));

double lblimport0_width_d = ((1.0 * width) - (5 * scale)) - (designerMap.get("btnexport").vw.getLeft());
designerMap.get("lblimport0").vw.setWidth((int)(lblimport0_width_d));

double lblimport1_left_d = designerMap.get("lblimport0").vw.getLeft();
designerMap.get("lblimport1").vw.setLeft((int)(lblimport1_left_d));

double lblimport2_left_d = designerMap.get("lblimport0").vw.getLeft();
designerMap.get("lblimport2").vw.setLeft((int)(lblimport2_left_d));

double lblimport1_width_d = designerMap.get("lblimport0").vw.getWidth();
designerMap.get("lblimport1").vw.setWidth((int)(lblimport1_width_d));

double lblimport2_width_d = designerMap.get("lblimport0").vw.getWidth();
designerMap.get("lblimport2").vw.setWidth((int)(lblimport2_width_d));

// pnlblocker is stretched over the whole screen.
double pnlblocker_left_d = 0.0 * scale;
designerMap.get("pnlblocker").vw.setLeft((int)(pnlblocker_left_d));

double pnlblocker_top_d = 0.0 * scale;
designerMap.get("pnlblocker").vw.setTop((int)(pnlblocker_top_d));

double pnlblocker_width_d = 1.0 * width;
designerMap.get("pnlblocker").vw.setWidth((int)(pnlblocker_width_d));

double pnlblocker_height_d = 1.0 * height;
designerMap.get("pnlblocker").vw.setHeight((int)(pnlblocker_height_d));
// In portrait, label3 and lblshowhide are shown; the landscape variant hides both.
String label3_visible = "true";
designerMap.get("label3").vw.setVisible(BA.parseBoolean(label3_visible));
String lblshowhide_visible = "true";
designerMap.get("lblshowhide").vw.setVisible(BA.parseBoolean(lblshowhide_visible));
}
public static void LS_480x320_1(java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> designerMap, int width, int height,
			float scale) {
LayoutBuilder.setScaleRate(0.3);
// In landscape, label2 spans the full screen height.
double label2_top_d = 0.0 * scale;
designerMap.get("label2").vw.setTop((int)(label2_top_d));

double label2_height_d = (1.0 * height) - (0.0 * scale);
designerMap.get("label2").vw.setHeight((int)(label2_height_d));

String btnimport_height = BA.NumberToString((1.0 * height) / 4.5);
double btnimport_height_d = Double.parseDouble(btnimport_height);
designerMap.get("btnimport").vw.setHeight((int)(btnimport_height_d));

double btnexport_height_d = Double.parseDouble(btnimport_height);
designerMap.get("btnexport").vw.setHeight((int)(btnexport_height_d));

double btnedit_height_d = Double.parseDouble(btnimport_height);
designerMap.get("btnedit").vw.setHeight((int)(btnedit_height_d));

double btndelete_height_d = Double.parseDouble(btnimport_height);
designerMap.get("btndelete").vw.setHeight((int)(btndelete_height_d));

// Export stacks 2*scale below import. Delete is bottom-aligned at 320 - 5 - 71 = 244, and edit
// sits above it at 244 - 2 - 71 = 171, so delete comes before edit.
double btnexport_top_d = ((designerMap.get("btnimport").vw.getTop()) + (designerMap.get("btnimport").vw.getHeight())) + (2 * scale);
designerMap.get("btnexport").vw.setTop((int)(btnexport_top_d));

double btndelete_top_d = (1.0 * height) - (5 * scale) - (designerMap.get("btndelete").vw.getHeight());
designerMap.get("btndelete").vw.setTop((int)(btndelete_top_d));

double btnedit_top_d = (designerMap.get("btndelete").vw.getTop()) - (2 * scale) - (designerMap.get("btnedit").vw.getHeight());
designerMap.get("btnedit").vw.setTop((int)(btnedit_top_d));

// lblimport0 runs from edit's top to 5*scale above the bottom: 320 - 5 - 171 = 144 tall.
double lblimport0_top_d = designerMap.get("btnedit").vw.getTop();
designerMap.get("lblimport0").vw.setTop((int)(lblimport0_top_d));

double lblimport0_height_d = ((1.0 * height) - (5 * scale)) - (designerMap.get("btnedit").vw.getTop());
designerMap.get("lblimport0").vw.setHeight((int)(lblimport0_height_d));

double lblimport1_top_d = designerMap.get("btnedit").vw.getTop();
designerMap.get("lblimport1").vw.setTop((int)(lblimport1_top_d));

// The top cancels out, so this is just edit's height, 71; lblimport2 below gets delete's top and
// height the same way.
double lblimport1_height_d = (((designerMap.get("btnedit").vw.getTop()) + (designerMap.get("btnedit").vw.getHeight())) - (designerMap.get("btnedit").vw.getTop()));
designerMap.get("lblimport1").vw.setHeight((int)(lblimport1_height_d));

double lblimport2_top_d = designerMap.get("btndelete").vw.getTop();
designerMap.get("lblimport2").vw.setTop((int)(lblimport2_top_d));

double lblimport2_height_d = (((designerMap.get("btndelete").vw.getTop()) + (designerMap.get("btndelete").vw.getHeight())) - (designerMap.get("btndelete").vw.getTop()));
designerMap.get("lblimport2").vw.setHeight((int)(lblimport2_height_d));

// pnlblocker covers the full screen in this variant as well.
double pnlblocker_left_d = 0.0 * scale;
designerMap.get("pnlblocker").vw.setLeft((int)(pnlblocker_left_d));

double pnlblocker_top_d = 0.0 * scale;
designerMap.get("pnlblocker").vw.setTop((int)(pnlblocker_top_d));

double pnlblocker_width_d = 1.0 * width;
designerMap.get("pnlblocker").vw.setWidth((int)(pnlblocker_width_d));

double pnlblocker_height_d = 1.0 * height;
designerMap.get("pnlblocker").vw.setHeight((int)(pnlblocker_height_d));
// Both views are hidden in landscape, reversing the portrait setting.
String label3_visible = "false";
designerMap.get("label3").vw.setVisible(BA.parseBoolean(label3_visible));
String lblshowhide_visible = "false";
designerMap.get("lblshowhide").vw.setVisible(BA.parseBoolean(lblshowhide_visible));
}
public static void LS_general(java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> designerMap, int width, int height,
			float scale) {
// Sets the rate first so that scaleAll scales by 0.3.
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(designerMap);
}

}
