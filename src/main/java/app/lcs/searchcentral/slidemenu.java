/*
 * Builds a slide-out menu of text rows. _initialize adds a hidden menu panel and a
 * half-transparent full-screen back panel to the activity, and puts a scroll view in the menu
 * panel. _addmenuitem stacks labels down that scroll view. _showmenu and _hidemenu toggle both
 * panels together. A click on a row briefly highlights it, closes the menu and calls
 * "<eventname>_Click" on the event target with the row's text. The label tags "disabled" and
 * "bold", set by _setitemenabled and _setitembold, are state shared with the click handler, which
 * ignores rows carrying either tag. _initialize must run before any other call, because the others
 * use the panels and the scroll view it sets up.
 */
package app.lcs.searchcentral;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.CSBuilder;

public class slidemenu extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	/**
	 * Static, so the sub lookup table is loaded once by the first instance and reused by later
	 * ones.
	 */
	private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "app.lcs.searchcentral.slidemenu");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Runs on every _initialize call, so a second call resets the row counters and creates
        // fresh panel wrappers before the views are added again.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", slidemenu.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

	public Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _slidepanel = null;
public anywheresoftware.b4a.objects.PanelWrapper _backpanel = null;
public Object _eventtarget = null;
public String _eventname = "";
public int _paneltop = 0;
public int _panelwidth = 0;
public int _reserved = 0;
public int _itemheight = 0;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview = null;
public int _itemcount = 0;
/**
 * Both grow by one row height per added item: after three 45dip rows each is 135dip.
 * _contentheight sizes the scroll panel and the menu, and _nextitemtop is the y of the next label.
 */
public int _contentheight = 0;
public int _nextitemtop = 0;
public int _itembackcolor = 0;
public int _highlightcolor = 0;
public int _disabledcolor = 0;
public int _textsize = 0;
public main _main = null;
public apps _apps = null;
public dbutils _dbutils = null;
public engines _engines = null;
public mm _mm = null;
public iab _iab = null;
public pro _pro = null;
public notes _notes = null;
public receiver _receiver = null;
public ut _ut = null;
public starter _starter = null;
public srv _srv = null;
public httputils2service _httputils2service = null;
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
public String  _addmenuitem(CSBuilder _txt,Object _tag) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _b = null;
_itemcount = (int) (_itemcount+1);
_b = new anywheresoftware.b4a.objects.LabelWrapper();
// The "Mcell" event prefix routes every row's click to _mcell_click.
_b.Initialize(ba,"Mcell");
_b.setText(BA.ObjectToCharSequence(_txt.getObject()));
// vertically centred, left aligned
_b.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
_b.setTextSize((float) (_textsize));
_b.setTag(_tag);
_b.setTextColor(__c.Colors.Black);
_b.setColor(_itembackcolor);
_b.setPadding(new int[]{__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0))});
// one pixel less than the row height leaves a separator line between items
_scrollview.getPanel().AddView((android.view.View)(_b.getObject()),__c.DipToCurrent((int) (0)),_nextitemtop,_panelwidth,(int) (_itemheight-__c.DipToCurrent((int) (1))));
// The scroll panel height is raised with each row so the scroll view can reach the new label.
_contentheight = (int) (_contentheight+_itemheight);
_scrollview.getPanel().setHeight(_contentheight);
_nextitemtop = (int) (_nextitemtop+_itemheight);
return "";
}
/**
 * _index is the child position in the scroll panel, which matches the order of _addmenuitem calls,
 * because only that method adds views there. Clearing bold also resets the tag to "", which
 * removes a "disabled" tag as well.
 */
public String  _setitembold(int _index,boolean _bold) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _b = null;
_b = new anywheresoftware.b4a.objects.LabelWrapper();
// Wraps the existing TextView, so changes apply to the live row; the wrapper created on the
// previous line is discarded.
_b = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_scrollview.getPanel().GetView(_index).getObject()));
if (_bold) { 
_b.setTag((Object)("bold"));
_b.setTypeface(__c.Typeface.DEFAULT_BOLD);
 }else {
_b.setTextSize((float) (_textsize));
_b.setTypeface(__c.Typeface.DEFAULT);
_b.setTag((Object)(""));
 };
return "";
}
public String  _class_globals() throws Exception{
_slidepanel = new anywheresoftware.b4a.objects.PanelWrapper();
_backpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_eventtarget = new Object();
_eventname = "";
_paneltop = 0;
_panelwidth = 0;
_reserved = 0;
// Row height is 45dip, including the 1dip separator gap.
_itemheight = __c.DipToCurrent((int) (45));
_scrollview = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_itemcount = 0;
_contentheight = 0;
_nextitemtop = 0;
_itembackcolor = __c.Colors.White;
// Highlight and disabled colours are the same grey.
_highlightcolor = __c.Colors.RGB((int) (200),(int) (200),(int) (200));
_disabledcolor = __c.Colors.RGB((int) (200),(int) (200),(int) (200));
_textsize = (int) (15);
return "";
}
/**
 * Enabling resets the tag to "", so it also clears a "bold" tag and makes a bold row clickable
 * again, while its typeface stays bold.
 */
public String  _setitemenabled(int _index,boolean _enable) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _b = null;
_b = new anywheresoftware.b4a.objects.LabelWrapper();
_b = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_scrollview.getPanel().GetView(_index).getObject()));
// False greys the text and tags the row "disabled", which the click handler then ignores.
if (_enable==__c.False) { 
_b.setTextColor(_disabledcolor);
_b.setTag((Object)("disabled"));
 }else {
_b.setTextColor(__c.Colors.Black);
_b.setTag((Object)(""));
 };
return "";
}
public String  _hidemenu() throws Exception{
// Does nothing when the menu is already hidden.
if (_ismenuvisible()) { 
_backpanel.BringToFront();
_slidepanel.BringToFront();
_backpanel.setVisible(__c.False);
_slidepanel.setVisible(__c.False);
 };
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _pnl,Object _evt,String _name,int _paneltop1,int _panelwidth1) throws Exception{
innerInitialize(_ba);
_eventtarget = _evt;
_eventname = _name;
_paneltop = _paneltop1;
_panelwidth = _panelwidth1;
_slidepanel.Initialize(ba,"mSlidePanel");
// The menu starts at x = _main._panelright, at 1dip high and 30dip wider than requested; _showmenu
// later sets its real position and size.
_pnl.AddView((android.view.View)(_slidepanel.getObject()),_main._panelright,_paneltop,_panelwidth+__c.DipToCurrent((int) (30)),__c.DipToCurrent((int) (1)));
_slidepanel.setColor(__c.Colors.White);
_slidepanel.setVisible(__c.False);
// The high elevation keeps the menu drawn above the back panel.
_slidepanel.setElevation(__c.DipToCurrent((int) (100)));
// semi-transparent full screen panel behind the menu
_backpanel.Initialize(ba,"mBackPanel");
_backpanel.setColor(__c.Colors.ARGB((int) (128),(int) (0),(int) (0),(int) (0)));
_pnl.AddView((android.view.View)(_backpanel.getObject()),(int) (0),(int) (0),__c.PerXToCurrent((float) (100),ba),__c.PerYToCurrent((float) (100),ba));
_backpanel.setVisible(__c.False);
// The inner panel starts at height 0 and is grown by _addmenuitem.
_scrollview.Initialize(ba,(int) (0));
_slidepanel.AddView((android.view.View)(_scrollview.getObject()),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),_slidepanel.getWidth(),_slidepanel.getHeight()-__c.DipToCurrent((int) (2)));
// Replaces the white set earlier, so the final menu background is light grey.
_slidepanel.setColor(0xffdddddd);
return "";
}
public boolean  _ismenuvisible() throws Exception{
// Visibility is read from the menu panel alone; the back panel is always toggled with it.
return _slidepanel.getVisible()==__c.True;
}
public String  _mbackpanel_touch(int _action,float _x,float _y) throws Exception{
// a touch released on the background closes the menu
if (_action==1) {
_hidemenu();};
return "";
}
/**
 * Runs as a resumable sub, because the handler pauses for the highlight flash.
 */
public void  _mcell_click() throws Exception{
ResumableSub_Mcell_Click rsub = new ResumableSub_Mcell_Click(this);
rsub.resume(ba, null);
}
/**
 * A state machine. State 0 gets the clicked label, 1 filters out tagged rows, 6 highlights and
 * sleeps, 11 restores the colour and builds the sub name, 7 and 9 call the handler, and -1 ends.
 */
public static class ResumableSub_Mcell_Click extends BA.ResumableSub {
public ResumableSub_Mcell_Click(slidemenu parent) {
this.parent = parent;
}
slidemenu parent;
anywheresoftware.b4a.objects.LabelWrapper _s = null;
String _subname = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_s = new anywheresoftware.b4a.objects.LabelWrapper();
// The sender is the label that raised the Mcell click.
_s = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(parent.__c.Sender(ba)));
if (true) break;

case 1:
// disabled and bold items ignore clicks
this.state = 6;
if ((_s.getTag()).equals((Object)("disabled")) || (_s.getTag()).equals((Object)("bold"))) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
return;

case 6:
this.state = 7;
parent.__c.LogImpl("715400964",_s.getText()+"  "+BA.ObjectToString(_s.getTag()),0);
// briefly highlight the clicked item
_s.setColor(parent._highlightcolor);
// Sleep makes resume return here; the sub resumes in state 11 after about 100 ms.
parent.__c.Sleep(ba,this,(int) (100));
this.state = 11;
return;
case 11:
this.state = 7;
;
_s.setColor(parent._itembackcolor);
_subname = "";
// The menu is closed before the callback, so the handler sees it hidden.
parent._hidemenu();
// With _eventname "Menu", the handler called is "Menu_Click".
_subname = parent._eventname+"_Click";
if (true) break;

case 7:
this.state = 10;
// If the target has no such sub, the click is dropped without a call.
if (parent.__c.SubExists(ba,parent._eventtarget,_subname)) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
// The handler receives the row's text, not its tag.
parent.__c.CallSubNew2(ba,parent._eventtarget,_subname,(Object)(_s.getText()));
 if (true) break;

case 10:
this.state = -1;
;
if (true) break;
}
}
}
}
/**
 * Only acts when the menu is hidden. The menu's right edge sits at _main._panelright: with a right
 * edge of 1080 and a width of 600, x is 480. Its height equals _contentheight, so four rows give
 * 180dip.
 */
public String  _showmenu(int _top) throws Exception{
if (_ismenuvisible()==__c.False) { 
_backpanel.BringToFront();
_slidepanel.BringToFront();
_backpanel.setVisible(__c.True);
_slidepanel.setVisible(__c.True);
_slidepanel.SetLayout(_main._panelright-_panelwidth,_top,_panelwidth,_contentheight);
 };
return "";
}
/**
 * A record holding text, an image and a value; Initialize sets empty defaults and marks it
 * initialized.
 */
public static class _actionitem{
public boolean IsInitialized;
public String Text;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper Image;
public Object Value;
public void Initialize() {
IsInitialized = true;
Text = "";
Image = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
Value = new Object();
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
}
