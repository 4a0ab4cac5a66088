/*
 * Positions and sizes the views of one layout, each looked up by name in the views map and moved
 * through its vw wrapper, from the screen width, height and a scale factor. LS_320x480_1 spreads
 * the controls across the full screen width. LS_480x320_1 builds a centred pnlup band
 * height+20*scale wide and places the controls against that band's width. LS_general only sets a
 * scale rate of 0.3 and scales every view. Later statements read sizes written by earlier ones, so
 * statement order within a method matters, and any missing key makes views.get return null and the
 * call fail.
 */
package app.lcs.searchcentral.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_main {
public static void LS_320x480_1 (LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
// The (int) casts truncate, so with height 481 pnlup's top becomes 120, not 120.25.
views.get("pnlup").vw.setTop((int)(0.25*height));
views.get("pnlup").vw.setLeft((int)(0.0*scale));
views.get("pnlup").vw.setWidth((int)(1.0*width-0.0*scale));
// The buttons are chained from the right edge: with width 320, scale 1 and 40-wide buttons,
// btngo's left is 320-6-40=274 and btnclear's left is 274-5-40=229.
views.get("btngo").vw.setLeft((int)(1.0*width-6.0*scale-views.get("btngo").vw.getWidth()));
views.get("btnclear").vw.setLeft((int)(views.get("btngo").vw.getLeft()-5.0*scale-views.get("btnclear").vw.getWidth()));
views.get("edttextbkg").vw.setLeft((int)(5.0*scale));
// Text fields start at 5*scale and end 2*scale before btnclear, so this width depends on btnclear
// being placed first: 229-2-5=222 in the example above.
views.get("edttextbkg").vw.setWidth((int)(views.get("btnclear").vw.getLeft()-2.0*scale-5.0*scale));
views.get("edttext").vw.setLeft((int)(5.0*scale));
views.get("edttext").vw.setWidth((int)(views.get("btnclear").vw.getLeft()-2.0*scale-5.0*scale));
views.get("btntoolbarnew").vw.setLeft((int)(5.0*scale));
views.get("btntoolbarlist").vw.setLeft((int)(views.get("btntoolbarnew").vw.getWidth()+views.get("btntoolbarnew").vw.getLeft()+2.0*scale));
views.get("btntoolbarsettings").vw.setLeft((int)(1.0*width-5.0*scale-views.get("btntoolbarsettings").vw.getWidth()));
views.get("btntoolbarapps").vw.setLeft((int)(views.get("btntoolbarsettings").vw.getLeft()-2.0*scale-views.get("btntoolbarapps").vw.getWidth()));
views.get("pnlsite").vw.setWidth((int)(1.0*width/2.0-20.0*scale));
views.get("lblsitetext").vw.setLeft((int)(views.get("imgsite").vw.getWidth()+views.get("imgsite").vw.getLeft()+3.0*scale));
// The label starts 3*scale right of imgsite and stops 10*scale before pnlsite's right edge
// (pnlsite left plus width).
views.get("lblsitetext").vw.setWidth((int)(views.get("pnlsite").vw.getWidth()+views.get("pnlsite").vw.getLeft()-10.0*scale-(views.get("imgsite").vw.getWidth()+views.get("imgsite").vw.getLeft()+3.0*scale)));
views.get("shadowengine").vw.setWidth(views.get("pnlsite").vw.getWidth());
views.get("pnlengines").vw.setWidth((int)(0.5*width));
views.get("lsvengines").vw.setWidth((int)(0.5*width));
views.get("pnltarget").vw.setLeft((int)(0.5*width+5.0*scale));
// pnltarget starts 5*scale past the screen's midpoint and ends 7*scale before the right edge:
// width 320, scale 1 gives left 165, width 148.
views.get("pnltarget").vw.setWidth((int)(1.0*width-7.0*scale-(0.5*width+5.0*scale)));
views.get("lbltarget").vw.setLeft(views.get("pnltarget").vw.getLeft());
views.get("lbltargettext").vw.setLeft((int)(views.get("imgtarget").vw.getWidth()+views.get("imgtarget").vw.getLeft()+3.0*scale));
views.get("lbltargettext").vw.setWidth((int)(views.get("pnltarget").vw.getWidth()-6.0*scale-(views.get("imgtarget").vw.getWidth()+views.get("imgtarget").vw.getLeft()+3.0*scale)));
views.get("shadowtarget").vw.setLeft((int)(0.5*width+6.0*scale));
views.get("shadowtarget").vw.setWidth((int)(1.0*width-6.0*scale-(0.5*width+6.0*scale)));
// pnlbrowsers spans 0.465 to 0.995 of the screen width.
views.get("pnlbrowsers").vw.setWidth((int)(0.53*width));
views.get("pnlbrowsers").vw.setLeft((int)(0.465*width));
views.get("lsvbrowsers").vw.setWidth((int)(0.53*width));
views.get("lbltoolsshade").vw.setTop((int)(views.get("btntoolbarsettings").vw.getTop()-2.0*scale));
// The shade reaches from 2*scale above btntoolbarsettings to 1*scale below it, so its height is
// the button's height plus 3*scale.
views.get("lbltoolsshade").vw.setHeight((int)(views.get("btntoolbarsettings").vw.getHeight()+views.get("btntoolbarsettings").vw.getTop()+1.0*scale-(views.get("btntoolbarsettings").vw.getTop()-2.0*scale)));
views.get("lbltoolsshade").vw.setLeft((int)(3.0*scale));
views.get("lbltoolsshade").vw.setWidth((int)(1.0*width-3.0*scale-3.0*scale));
// pnlblocker always covers the whole screen.
views.get("pnlblocker").vw.setLeft((int)(0.0*scale));
views.get("pnlblocker").vw.setTop((int)(0.0*scale));
views.get("pnlblocker").vw.setWidth((int)(1.0*width));
views.get("pnlblocker").vw.setHeight((int)(1.0*height));
return;
}
public static void LS_480x320_1 (LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
//the main panel is as wide as the screen height plus a margin, centred horizontally
String newwidth = BA.NumberToString(1.0*height+20.0*scale);
// The string round trip means every later use parses these values back to doubles; with width 480,
// height 320 and scale 1, newwidth is 340 and newleft is 240-170=70.
String newleft = BA.NumberToString(0.5*width-Double.parseDouble(newwidth)/2.0);
views.get("pnlup").vw.setTop((int)(0.25*height));
views.get("pnlup").vw.setLeft((int)Double.parseDouble(newleft));
views.get("pnlup").vw.setWidth((int)Double.parseDouble(newwidth));
// Positions are measured against newwidth rather than the screen width, so the controls line up
// inside the 340-wide band.
views.get("btngo").vw.setLeft((int)(Double.parseDouble(newwidth)-6.0*scale-views.get("btngo").vw.getWidth()));
views.get("btnclear").vw.setLeft((int)(views.get("btngo").vw.getLeft()-5.0*scale-views.get("btnclear").vw.getWidth()));
views.get("edttextbkg").vw.setLeft((int)(5.0*scale));
views.get("edttextbkg").vw.setWidth((int)(views.get("btnclear").vw.getLeft()-2.0*scale-5.0*scale));
views.get("edttext").vw.setLeft((int)(5.0*scale));
views.get("edttext").vw.setWidth((int)(views.get("btnclear").vw.getLeft()-2.0*scale-5.0*scale));
views.get("btntoolbarnew").vw.setLeft((int)(5.0*scale));
views.get("btntoolbarlist").vw.setLeft((int)(views.get("btntoolbarnew").vw.getWidth()+views.get("btntoolbarnew").vw.getLeft()+2.0*scale));
views.get("btntoolbarsettings").vw.setLeft((int)(Double.parseDouble(newwidth)-5.0*scale-views.get("btntoolbarsettings").vw.getWidth()));
views.get("btntoolbarapps").vw.setLeft((int)(views.get("btntoolbarsettings").vw.getLeft()-2.0*scale-views.get("btntoolbarapps").vw.getWidth()));
// pnlsite and pnltarget each take half the band less 12*scale, 158 in the example.
views.get("pnlsite").vw.setWidth((int)(Double.parseDouble(newwidth)/2.0-12.0*scale));
views.get("lblsitetext").vw.setLeft((int)(views.get("imgsite").vw.getWidth()+views.get("imgsite").vw.getLeft()+3.0*scale));
views.get("lblsitetext").vw.setWidth((int)(views.get("pnlsite").vw.getWidth()+views.get("pnlsite").vw.getLeft()-10.0*scale-(views.get("imgsite").vw.getWidth()+views.get("imgsite").vw.getLeft()+3.0*scale)));
views.get("shadowengine").vw.setWidth(views.get("pnlsite").vw.getWidth());
views.get("shadowengine").vw.setLeft((int)(views.get("pnlsite").vw.getLeft()+1.0*scale));
views.get("pnlengines").vw.setWidth((int)(views.get("pnlsite").vw.getWidth()+5.0*scale));
views.get("lsvengines").vw.setWidth((int)(views.get("pnlsite").vw.getWidth()+5.0*scale));
// Adding newleft shifts pnlsite's left by the band's offset, so pnlengines lines up under pnlsite
// in screen coordinates.
views.get("pnlengines").vw.setLeft((int)(views.get("pnlsite").vw.getLeft()+Double.parseDouble(newleft)));
views.get("pnltarget").vw.setWidth((int)(Double.parseDouble(newwidth)/2.0-12.0*scale));
// This keeps pnltarget's right edge 7*scale inside pnlup: 340-158-7=175.
views.get("pnltarget").vw.setLeft((int)(views.get("pnlup").vw.getWidth()-views.get("pnltarget").vw.getWidth()-7.0*scale));
views.get("lbltarget").vw.setLeft((int)(views.get("pnltarget").vw.getLeft()+2.0*scale));
views.get("lbltargettext").vw.setLeft((int)(views.get("imgtarget").vw.getWidth()+views.get("imgtarget").vw.getLeft()+3.0*scale));
views.get("lbltargettext").vw.setWidth((int)(views.get("pnltarget").vw.getWidth()-6.0*scale-(views.get("imgtarget").vw.getWidth()+views.get("imgtarget").vw.getLeft()+3.0*scale)));
views.get("shadowtarget").vw.setWidth(views.get("pnltarget").vw.getWidth());
views.get("shadowtarget").vw.setLeft((int)(views.get("pnltarget").vw.getLeft()+1.0*scale));
views.get("pnlbrowsers").vw.setWidth((int)(views.get("pnltarget").vw.getWidth()+5.0*scale));
// pnlbrowsers is 163 wide and offset by newleft as well: 70+340-163-7=240.
views.get("pnlbrowsers").vw.setLeft((int)(Double.parseDouble(newleft)+views.get("pnlup").vw.getWidth()-views.get("pnlbrowsers").vw.getWidth()-7.0*scale));
views.get("lsvbrowsers").vw.setWidth((int)(views.get("pnltarget").vw.getWidth()+5.0*scale));
views.get("lbltoolsshade").vw.setTop((int)(views.get("btntoolbarsettings").vw.getTop()-2.0*scale));
views.get("lbltoolsshade").vw.setHeight((int)(views.get("btntoolbarsettings").vw.getHeight()+views.get("btntoolbarsettings").vw.getTop()+1.0*scale-(views.get("btntoolbarsettings").vw.getTop()-2.0*scale)));
views.get("lbltoolsshade").vw.setLeft((int)(3.0*scale));
views.get("lbltoolsshade").vw.setWidth((int)(Double.parseDouble(newwidth)-3.0*scale-3.0*scale));
views.get("pnlblocker").vw.setLeft((int)(0.0*scale));
views.get("pnlblocker").vw.setTop((int)(0.0*scale));
// Unlike the band, the blocker still spans the full screen.
views.get("pnlblocker").vw.setWidth((int)(1.0*width));
views.get("pnlblocker").vw.setHeight((int)(1.0*height));
return;
}
public static void LS_general (LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
// Scaling happens after the rate is set, so the 0.3 rate applies to this call.
LayoutBuilder.scaleAll(views);
return;
}
}
