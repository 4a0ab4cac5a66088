/*
 * Lays out the news entry form, which holds a title, two edit fields each with a background view,
 * and cancel and OK buttons. There is a portrait variant, a landscape variant and a general script
 * that runs the library's automatic scaling. The portrait method measures against the screen
 * width. The landscape method first narrows and centres pnlnews, then measures the other views
 * against that panel's width, so its panel setters must come first.
 */
package app.lcs.searchcentral.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_layactreceiver {

public static void LS_320x480_1(java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> designerMap, int width, int height,
			float scale) {
LayoutBuilder.setScaleRate(0.3);
double lblnewstitle_left_d = 5 * scale;
// Leaves a 5*scale inset on each side; width 320 at scale 1 gives a title 310 wide at left 5.
double lblnewstitle_width_d = ((1.0 * width) - (5 * scale)) - (5 * scale);
designerMap.get("lblnewstitle").vw.setLeft((int)(lblnewstitle_left_d));
designerMap.get("lblnewstitle").vw.setWidth((int)(lblnewstitle_width_d));

double pnlnews_width_d = 1.0 * width;
designerMap.get("pnlnews").vw.setWidth((int)(pnlnews_width_d));

// The edit fields and their background views use the same 7*scale insets, so each background lines
// up exactly with its field; width 320 at scale 1 gives left 7 and width 306.
double edtnewsnamebkg_left_d = 7 * scale;
double edtnewsnamebkg_width_d = ((1.0 * width) - (7 * scale)) - (7 * scale);
designerMap.get("edtnewsnamebkg").vw.setLeft((int)(edtnewsnamebkg_left_d));
designerMap.get("edtnewsnamebkg").vw.setWidth((int)(edtnewsnamebkg_width_d));

double edtnewsname_left_d = 7 * scale;
double edtnewsname_width_d = ((1.0 * width) - (7 * scale)) - (7 * scale);
designerMap.get("edtnewsname").vw.setLeft((int)(edtnewsname_left_d));
designerMap.get("edtnewsname").vw.setWidth((int)(edtnewsname_width_d));

double edtnewsurlbkg_left_d = 7 * scale;
double edtnewsurlbkg_width_d = ((1.0 * width) - (7 * scale)) - (7 * scale);
designerMap.get("edtnewsurlbkg").vw.setLeft((int)(edtnewsurlbkg_left_d));
designerMap.get("edtnewsurlbkg").vw.setWidth((int)(edtnewsurlbkg_width_d));

double edtnewsurl_left_d = 7 * scale;
double edtnewsurl_width_d = ((1.0 * width) - (7 * scale)) - (7 * scale);
designerMap.get("edtnewsurl").vw.setLeft((int)(edtnewsurl_left_d));
designerMap.get("edtnewsurl").vw.setWidth((int)(edtnewsurl_width_d));

// Cancel's left edge sits at 20% of the width and OK's right edge at 80%, which mirrors the pair;
// with width 320 and an 80-wide OK button, OK's left is 256 - 80 = 176.
double btnnewscancel_left_d = .2 * width;
designerMap.get("btnnewscancel").vw.setLeft((int)(btnnewscancel_left_d));

double btnnewsok_left_d = (0.8 * width) - (designerMap.get("btnnewsok").vw.getWidth());
designerMap.get("btnnewsok").vw.setLeft((int)(btnnewsok_left_d));
}
public static void LS_480x320_1(java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> designerMap, int width, int height,
			float scale) {
LayoutBuilder.setScaleRate(0.3);
// 70% of the width plus a 15% left offset leaves equal margins; width 480 gives a panel 336 wide
// at left 72.
double pnlnews_width_d = 0.7 * width;
designerMap.get("pnlnews").vw.setWidth((int)(pnlnews_width_d));

double pnlnews_left_d = 0.15 * width;
designerMap.get("pnlnews").vw.setLeft((int)(pnlnews_left_d));

double lblnewstitle_left_d = 5 * scale;
// Reads back the panel's int width rather than recomputing 0.7*width, so the children match the
// width the panel actually received.
double lblnewstitle_width_d = ((designerMap.get("pnlnews").vw.getWidth()) - (5 * scale)) - (5 * scale);
designerMap.get("lblnewstitle").vw.setLeft((int)(lblnewstitle_left_d));
designerMap.get("lblnewstitle").vw.setWidth((int)(lblnewstitle_width_d));

double edtnewsnamebkg_left_d = 7 * scale;
double edtnewsnamebkg_width_d = ((designerMap.get("pnlnews").vw.getWidth()) - (7 * scale)) - (7 * scale);
designerMap.get("edtnewsnamebkg").vw.setLeft((int)(edtnewsnamebkg_left_d));
designerMap.get("edtnewsnamebkg").vw.setWidth((int)(edtnewsnamebkg_width_d));

double edtnewsname_left_d = 7 * scale;
double edtnewsname_width_d = ((designerMap.get("pnlnews").vw.getWidth()) - (7 * scale)) - (7 * scale);
designerMap.get("edtnewsname").vw.setLeft((int)(edtnewsname_left_d));
designerMap.get("edtnewsname").vw.setWidth((int)(edtnewsname_width_d));

double edtnewsurlbkg_left_d = 7 * scale;
double edtnewsurlbkg_width_d = ((designerMap.get("pnlnews").vw.getWidth()) - (7 * scale)) - (7 * scale);
designerMap.get("edtnewsurlbkg").vw.setLeft((int)(edtnewsurlbkg_left_d));
designerMap.get("edtnewsurlbkg").vw.setWidth((int)(edtnewsurlbkg_width_d));

double edtnewsurl_left_d = 7 * scale;
double edtnewsurl_width_d = ((designerMap.get("pnlnews").vw.getWidth()) - (7 * scale)) - (7 * scale);
designerMap.get("edtnewsurl").vw.setLeft((int)(edtnewsurl_left_d));
designerMap.get("edtnewsurl").vw.setWidth((int)(edtnewsurl_width_d));

// Measured against the panel's width: for 336, Cancel's left is 67, and OK's right edge lands at
// 268 minus nothing, its left being 268.8 less its own width, truncated.
double btnnewscancel_left_d = (designerMap.get("pnlnews").vw.getWidth()) * .2;
designerMap.get("btnnewscancel").vw.setLeft((int)(btnnewscancel_left_d));

double btnnewsok_left_d = ((designerMap.get("pnlnews").vw.getWidth()) * .8) - (designerMap.get("btnnewsok").vw.getWidth());
designerMap.get("btnnewsok").vw.setLeft((int)(btnnewsok_left_d));
}
public static void LS_general(java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> designerMap, int width, int height,
			float scale) {
// The rate is set first so that scaleAll applies 0.3.
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(designerMap);
}

}
