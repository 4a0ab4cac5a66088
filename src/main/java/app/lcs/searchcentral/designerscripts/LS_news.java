/*
 * Lays out the views of a dialog-like panel, pnlnews, looked up by name in the views map, for two
 * screen shapes plus a general scaling pass. LS_320x480_1 makes pnlnews as wide as the screen,
 * while LS_480x320_1 narrows it to 70% and centres it. Both then fit the title and text fields to
 * the panel with side margins and place the two buttons by fractions of the width.
 */
package app.lcs.searchcentral.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_news {
public static void LS_320x480_1 (LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
views.get("lblnewstitle").vw.setLeft((int)(scale*5.0));
views.get("lblnewstitle").vw.setWidth((int)(width*1.0-scale*5.0-scale*5.0));
// Each text field and its background get the same 7*scale inset, so they stay aligned.
views.get("pnlnews").vw.setWidth((int)(width*1.0));
views.get("edtnewsnamebkg").vw.setLeft((int)(scale*7.0));
views.get("edtnewsnamebkg").vw.setWidth((int)(width*1.0-scale*7.0-scale*7.0));
views.get("edtnewsname").vw.setLeft((int)(scale*7.0));
views.get("edtnewsname").vw.setWidth((int)(width*1.0-scale*7.0-scale*7.0));
views.get("edtnewsurlbkg").vw.setLeft((int)(scale*7.0));
views.get("edtnewsurlbkg").vw.setWidth((int)(width*1.0-scale*7.0-scale*7.0));
views.get("edtnewsurl").vw.setLeft((int)(scale*7.0));
views.get("edtnewsurl").vw.setWidth((int)(width*1.0-scale*7.0-scale*7.0));
views.get("btnnewscancel").vw.setLeft((int)(0.2*width));
// btnnewsok's right edge sits at 80% of the width: width 320 with a 60-wide button gives left 196.
views.get("btnnewsok").vw.setLeft((int)(0.8*width-views.get("btnnewsok").vw.getWidth()));
return;
}
public static void LS_480x320_1 (LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
views.get("pnlnews").vw.setWidth((int)(0.7*width));
// 70% width at a 15% left offset centres pnlnews: width 480 gives width 336, left 72.
views.get("pnlnews").vw.setLeft((int)(0.15*width));
views.get("lblnewstitle").vw.setLeft((int)(scale*5.0));
// Widths from here on read pnlnews's width, so the two lines above must run first.
views.get("lblnewstitle").vw.setWidth((int)(views.get("pnlnews").vw.getWidth()-scale*5.0-scale*5.0));
views.get("edtnewsnamebkg").vw.setLeft((int)(scale*7.0));
views.get("edtnewsnamebkg").vw.setWidth((int)(views.get("pnlnews").vw.getWidth()-scale*7.0-scale*7.0));
views.get("edtnewsname").vw.setLeft((int)(scale*7.0));
views.get("edtnewsname").vw.setWidth((int)(views.get("pnlnews").vw.getWidth()-scale*7.0-scale*7.0));
views.get("edtnewsurlbkg").vw.setLeft((int)(scale*7.0));
views.get("edtnewsurlbkg").vw.setWidth((int)(views.get("pnlnews").vw.getWidth()-scale*7.0-scale*7.0));
views.get("edtnewsurl").vw.setLeft((int)(scale*7.0));
views.get("edtnewsurl").vw.setWidth((int)(views.get("pnlnews").vw.getWidth()-scale*7.0-scale*7.0));
views.get("btnnewscancel").vw.setLeft((int)(views.get("pnlnews").vw.getWidth()*0.2));
// With pnlnews 336 wide, cancel starts at 67 and a 60-wide OK button starts at 208.
views.get("btnnewsok").vw.setLeft((int)(views.get("pnlnews").vw.getWidth()*0.8-views.get("btnnewsok").vw.getWidth()));
return;
}
public static void LS_general (LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
// Scaling follows the rate set just before it.
LayoutBuilder.scaleAll(views);
}
}
