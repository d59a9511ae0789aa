/*
 * Adapts a list of ExpenseInfo entries to history_item rows, reusing recycled row views along with
 * their cached child lookups. Each row shows the amount without its sign, a plus or minus icon,
 * the date and the detail.
 */
package quavalin.android.voicecalculator;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class ExpenseListAdapter extends ArrayAdapter<ExpenseInfo> {

	private ArrayList<ExpenseInfo> items;
	private Context context;

	public ExpenseListAdapter(Context context, int textViewResourceId,
			ArrayList<ExpenseInfo> list) {
		super(context, textViewResourceId, list);
		this.items = list;
		this.context = context;
	}

	/**
	 * Cached child views stored as the row's tag, so recycled rows skip findViewById.
	 */
	static class ViewHolder {
		TextView tvLogValue;
		TextView tvLogDate;
		TextView tvLogDetail;

		ImageView ivListIcon;

		CheckBox chkLogSelect;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		View v = convertView;
		ViewHolder holder;

		if (v == null) {
			LayoutInflater vi = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(R.layout.history_item, null);

			holder = new ViewHolder();

			holder.tvLogValue = (TextView) v.findViewById(R.id.tvLogValue);
			holder.tvLogDate = (TextView) v.findViewById(R.id.tvLogDate);
			holder.tvLogDetail = (TextView) v.findViewById(R.id.tvLogDetail);

			holder.ivListIcon = (ImageView) v.findViewById(R.id.ivListIcon);
			holder.chkLogSelect = (CheckBox) v.findViewById(R.id.chkLogSelect);

			v.setTag(holder);

		} else {
			holder = (ViewHolder) v.getTag();
		}

		ExpenseInfo o = items.get(position);
		if (o != null) {

			if (holder.tvLogValue != null) {
				// Positive values get the plus icon; zero and negative ones show their absolute
				// value with the minus icon, e.g. -3.5 becomes "$3.50".
				if (o.Value > 0) {
					holder.tvLogValue.setText("$"
							+ String.format("%.2f", o.Value));
					holder.ivListIcon.setImageResource(R.drawable.add);

				} else {
					holder.tvLogValue.setText("$"
							+ String.format("%.2f", o.Value * -1));
					holder.ivListIcon.setImageResource(R.drawable.minus);
				}
			}

			if (holder.tvLogDate != null) {
				holder.tvLogDate.setText(o.ToDate());
			}

			if (holder.tvLogDetail != null) {
				holder.tvLogDetail.setText(o.Detail);
			}
		}
		return v;
	}

	@Override
	public long getItemId(int position) {

		// Row ids are the entries' database Ids, which is what allows hasStableIds to return true.
		return getItem(position).getId();
	}

	@Override
	public boolean hasStableIds() {

		return true;
	}

	@Override
	public void notifyDataSetChanged() {

		super.notifyDataSetChanged();
	}

}
