/*
 * Lists saved entries in a multiple-choice ListView, titled by TabIndex and optionally limited to
 * a date range chosen by the detailType extra from ExpenseSumActivity. The start and end strings
 * go to DataHelper.selectAll, and without detailType both stay null. The options menu deletes the
 * checked entries or all entries through DataHelper and updates the in-memory items list and
 * adapter to match. Back returns to ExpenseSumActivity.
 */
package quavalin.android.voicecalculator;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class HistoryActivity extends BaseActivity {

	private ArrayList<ExpenseInfo> items;
	private ArrayAdapter<ExpenseInfo> adapter;
	private DataHelper dataHelper;

	private ListView lView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.history);

		// getExtras() is dereferenced directly, so the launching intent must carry extras.
		// TabIndex comes from it and is passed on by every outgoing intent.
		TabIndex = getIntent().getExtras().getInt("tabIndex");

		TextView tvHistoryTitle = (TextView) findViewById(R.id.tvHistoryTitle);
		TextView tvHistorySubtitle = (TextView) findViewById(R.id.tvHistorySubtitle);

		// A value outside 0 to 3 leaves the layout's title unchanged.
		switch (TabIndex) {
		case 0: {
			tvHistoryTitle.setText("Discount History");
			break;
		}
		case 1: {
			tvHistoryTitle.setText("Tip History");
			break;
		}
		case 2: {
			tvHistoryTitle.setText("Expense Details");
			break;
		}
		case 3: {
			tvHistoryTitle.setText("Math History");
			break;
		}
		}

		dataHelper = new DataHelper(this);
		String start = null, end = null;

		if (getIntent().hasExtra("detailType")) {

			int type = getIntent().getExtras().getInt("detailType");

			// Type 0 uses today for both bounds, type 1 the week and type 2 the month, matching
			// the extras ExpenseSumActivity sends. Any other type leaves start and end null.
			switch (type) {
			case 0: {

				start = end = getIntent().getExtras().getString("today");

				tvHistorySubtitle.setText("Today (" + start + ")");

				break;
			}
			case 1: {

				start = getIntent().getExtras().getString("startWeek");
				end = getIntent().getExtras().getString("endWeek");

				tvHistorySubtitle.setText("Current Week (" + start + " - " + end
						+ ")");

				break;
			}
			case 2: {

				start = getIntent().getExtras().getString("startMonth");
				end = getIntent().getExtras().getString("endMonth");

				tvHistorySubtitle.setText("Current Month (" + start + " - "
						+ end + ")");

				break;
			}
			}

		}

		items = dataHelper.selectAll(start, end);

		// adapter is assigned only in this branch; an empty list leaves it null.
		lView = (ListView) findViewById(R.id.historyList);
		if (items != null && items.size() > 0) {

			adapter = new ExpenseListAdapter(this, R.layout.history_item, items);

			adapter.setNotifyOnChange(true);
			lView.setAdapter(adapter);
			// Multiple choice lets several rows be checked for deleteSelectedItems, and
			// setItemsCanFocus(false) keeps row children from taking the click that toggles the
			// check.
			lView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
			lView.setItemsCanFocus(false);
		} else {
			TextView emptyTxt = (TextView) findViewById(R.id.emptyTxt);
			emptyTxt.setVisibility(View.VISIBLE);
			emptyTxt.setText("No history log");
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			Intent i = new Intent(this, ExpenseSumActivity.class);
			i.putExtra("tabIndex", TabIndex);
			startActivity(i);
			this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater mi = getMenuInflater();
		mi.inflate(R.layout.menu_history, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case R.id.deleteSelected: {
			try {
				deleteSelectedItems();
			} catch (Exception ex) {

				super.Toast("Fail to delete:" + ex, false);
			}

			break;
		}
		case R.id.deleteAll: {
			try {
				dataHelper.deleteAll();

				// The null check covers the empty-list case, in which no adapter was created.
				if (adapter != null)
					adapter.clear();

				super.Toast("Successfully deleted", false);

			} catch (Exception e) {
				super.Toast("Fail to delete", false);
			}
			break;
		}
		case R.id.clearSelection: {
			clearSelection();
			break;
		}

		case R.id.historyback: {

			Intent i = new Intent(this, MainActivity.class);
			i.putExtra("tabIndex", TabIndex);
			startActivity(i);
			this.finish();

			break;
		}

		}

		// After any menu action, an emptied list shows the placeholder text again.
		if (items.size() <= 0) {
			TextView emptyTxt = (TextView) findViewById(R.id.emptyTxt);
			emptyTxt.setText("No history log");
			emptyTxt.setVisibility(View.VISIBLE);
		}

		return true;
	}

	/**
	 * getCheckItemIds returns ids from the adapter. Each id is cast to int, deleted in the
	 * database and matched against ExpenseInfo.Id to drop the entry from items, after which the
	 * adapter is refreshed and the checks are cleared.
	 */
	private void deleteSelectedItems() {
		long[] checkedItemIds = lView.getCheckItemIds();

		if (checkedItemIds != null && checkedItemIds.length > 0) {

			int checkedItemsCount = checkedItemIds.length;

			for (int i = 0; i < checkedItemsCount; i++) {

				int id = (int) checkedItemIds[i];

				dataHelper.deleteSelected(id);

				for (int j = 0; j < items.size(); j++) {
					if (items.get(j).Id == id) {
						items.remove(j);
					}
				}
			}

			adapter.notifyDataSetChanged();
			super.Toast("Successfully deleted", false);
			lView.clearChoices();
		} else {
			Toast.makeText(this, "No selection", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Unchecks every row by position; the items list and the database are left unchanged.
	 */
	private void clearSelection() {
		int itemCount = lView.getCount();
		for (int i = 0; i < itemCount; i++) {
			lView.setItemChecked(i, false);
		}
	}

}
