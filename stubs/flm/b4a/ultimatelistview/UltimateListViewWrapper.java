// Stand-in for the UltimateListView library's UltimateListViewWrapper (a ListView whose rows are panels built and filled by the module's subs); written from this project's callers.
package flm.b4a.ultimatelistview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.WeakHashMap;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

public class UltimateListViewWrapper extends ViewWrapper<ListView> {
	private static class RowLayout {
		String name, creatorSub, fillerSub;
		int height;
		boolean clickable;
		int type;
	}

	private static class Item {
		String layout;
		int value;
	}

	/** The rows and layouts live on the adapter, so every wrapper of the same ListView sees them. */
	private static class RowAdapter extends BaseAdapter {
		final HashMap<String, RowLayout> layouts = new HashMap<String, RowLayout>();
		final ArrayList<Item> items = new ArrayList<Item>();
		final WeakHashMap<View, String> rowLayouts = new WeakHashMap<View, String>();
		BA ba;
		ListView list;

		public int getCount() {
			return items.size();
		}

		public Object getItem(int position) {
			return items.get(position).value;
		}

		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getViewTypeCount() {
			return Math.max(1, layouts.size());
		}

		@Override
		public int getItemViewType(int position) {
			return layouts.get(items.get(position).layout).type;
		}

		/** A new row panel (list width x layout height) runs the creator sub once; every call runs the filler sub. */
		public View getView(int position, View convertView, ViewGroup parent) {
			Item it = items.get(position);
			RowLayout l = layouts.get(it.layout);
			PanelWrapper panel = new PanelWrapper();
			if (convertView instanceof BALayout && l.name.equals(rowLayouts.get(convertView))) {
				panel.setObject((ViewGroup) convertView);
			} else {
				BALayout row = new BALayout(list.getContext());
				int w = list.getWidth();
				if (w <= 0) {
					ViewGroup.LayoutParams lp = list.getLayoutParams();
					w = lp != null && lp.width > 0 ? lp.width : list.getResources().getDisplayMetrics().widthPixels;
				}
				row.setLayoutParams(new AbsListView.LayoutParams(w, l.height));
				rowLayouts.put(row, l.name);
				panel.setObject(row);
				ba.raiseEvent(null, l.creatorSub.toLowerCase(), l.name, panel);
			}
			ba.raiseEvent(null, l.fillerSub.toLowerCase(), (long) position, l.name, panel, position);
			return panel.getObject();
		}
	}

	private RowAdapter adapter() {
		if (getObject().getAdapter() instanceof RowAdapter)
			return (RowAdapter) getObject().getAdapter();
		RowAdapter a = new RowAdapter();
		a.list = getObject();
		getObject().setAdapter(a);
		return a;
	}

	/** Remembers ba and the event name; raises <ev>_itemclick(long id, int value, PanelWrapper panel) for clickable rows. */
	@Override
	public void innerInitialize(final BA ba, String eventName, boolean keepOldObject) {
		super.innerInitialize(ba, eventName, keepOldObject);
		final String ev = this.eventName;
		final RowAdapter a = adapter();
		a.ba = ba;
		getObject().setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Item it = a.items.get(position);
				if (!a.layouts.get(it.layout).clickable)
					return;
				PanelWrapper panel = new PanelWrapper();
				panel.setObject((ViewGroup) view);
				ba.raiseEvent(getObject(), ev + "_itemclick", (long) position, it.value, panel);
			}
		});
	}

	public void AddLayout(String name, String creatorSub, String fillerSub, int height, boolean clickable) {
		RowAdapter a = adapter();
		RowLayout l = new RowLayout();
		l.name = name;
		l.creatorSub = creatorSub;
		l.fillerSub = fillerSub;
		l.height = height;
		l.clickable = clickable;
		RowLayout old = a.layouts.get(name);
		l.type = old != null ? old.type : a.layouts.size();
		a.layouts.put(name, l);
		getObject().setAdapter(a); // the ListView reads getViewTypeCount only when the adapter is set
	}

	/** Adds count rows of layoutName whose values count up from firstValue. */
	public void BulkAddItems(int count, String layoutName, int firstValue) {
		RowAdapter a = adapter();
		for (int i = 0; i < count; i++) {
			Item it = new Item();
			it.layout = layoutName;
			it.value = firstValue + i;
			a.items.add(it);
		}
		a.notifyDataSetChanged();
	}

	public void ClearContent(BA ba) {
		RowAdapter a = adapter();
		a.items.clear();
		a.notifyDataSetChanged();
	}

	public void RefreshContent() {
		adapter().notifyDataSetChanged();
	}
}
