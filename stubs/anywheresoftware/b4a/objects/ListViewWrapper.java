// Stand-in for the B4A runtime's ListViewWrapper (android ListView of two-line-and-bitmap items with values); written from this project's callers.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;

/**
 * Unlike B4A's ListView, which also adds single-line and two-line items and exposes a
 * TwoLinesAndBitmap layout object for styling rows, this stub only adds two-line-and-bitmap items
 * drawn with fixed row, image and text sizes, and raises only ItemClick, never ItemLongClick.
 */
public class ListViewWrapper extends ViewWrapper<ListView> {
	private static class Item {
		CharSequence text1, text2;
		Bitmap bitmap;
		Object value;
	}

	/** The items live on the adapter, so every wrapper of the same ListView sees them. */
	private static class ItemsAdapter extends BaseAdapter {
		final ArrayList<Item> items = new ArrayList<Item>();

		public int getCount() {
			return items.size();
		}

		public Object getItem(int position) {
			return items.get(position).value;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			Item it = items.get(position);
			Context c = parent.getContext();
			float d = c.getResources().getDisplayMetrics().density;
			LinearLayout row = convertView instanceof LinearLayout ? (LinearLayout) convertView : null;
			if (row == null) {
				row = new LinearLayout(c);
				row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (60 * d)));
				row.setGravity(Gravity.CENTER_VERTICAL);
				ImageView iv = new ImageView(c);
				iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
				row.addView(iv, new LinearLayout.LayoutParams((int) (50 * d), (int) (50 * d)));
				LinearLayout texts = new LinearLayout(c);
				texts.setOrientation(LinearLayout.VERTICAL);
				texts.setPadding((int) (10 * d), 0, 0, 0);
				texts.addView(newText(c, 18));
				texts.addView(newText(c, 14));
				row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			}
			((ImageView) row.getChildAt(0)).setImageBitmap(it.bitmap);
			LinearLayout texts = (LinearLayout) row.getChildAt(1);
			((TextView) texts.getChildAt(0)).setText(it.text1);
			((TextView) texts.getChildAt(1)).setText(it.text2);
			return row;
		}
	}

	private ItemsAdapter adapter() {
		if (getObject().getAdapter() instanceof ItemsAdapter)
			return (ItemsAdapter) getObject().getAdapter();
		ItemsAdapter a = new ItemsAdapter();
		getObject().setAdapter(a);
		return a;
	}

	private static TextView newText(Context c, float sp) {
		TextView t = new TextView(c);
		t.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
		return t;
	}

	/** Also raises <ev>_itemclick(int position, Object value) when that sub exists. */
	@Override
	public void innerInitialize(final BA ba, String eventName, boolean keepOldObject) {
		super.innerInitialize(ba, eventName, keepOldObject);
		final String ev = this.eventName;
		final ItemsAdapter a = adapter();
		if (ba != null && ev.length() > 0 && ba.subExists(ev + "_itemclick")) {
			getObject().setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					ba.raiseEvent(getObject(), ev + "_itemclick", position, a.items.get(position).value);
				}
			});
		}
	}

	public void AddTwoLinesAndBitmap2(CharSequence text1, CharSequence text2, Bitmap bitmap, Object value) {
		Item it = new Item();
		it.text1 = text1;
		it.text2 = text2;
		it.bitmap = bitmap;
		it.value = value;
		adapter().items.add(it);
		adapter().notifyDataSetChanged();
	}

	public void Clear() {
		adapter().items.clear();
		adapter().notifyDataSetChanged();
	}
}
