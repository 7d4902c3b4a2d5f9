/*
 * Adapts the host activity's reportRows list, a list of string rows, to a list view and shows four
 * columns of each row. getCount and getView read reportRows directly on every call. Changes to
 * that list therefore appear once the list view is asked to refresh.
 */
package com.garvevo.icqmu.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import com.garvevo.icqmu.activity.R;

final class CardReportHistoryAdapter extends BaseAdapter {
    final CardReportHistoryActivity activity;

    CardReportHistoryAdapter(CardReportHistoryActivity cardReportHistoryActivity, byte b) {
        this(cardReportHistoryActivity);
    }

    CardReportHistoryAdapter(CardReportHistoryActivity cardReportHistoryActivity) {
        this.activity = cardReportHistoryActivity;
    }

    @Override
    public final int getCount() {
        return this.activity.reportRows.size();
    }

    @Override
    public final Object getItem(int position) {
        // Returns the position itself rather than the row, so callers that want the data must read
        // reportRows.
        return Integer.valueOf(position);
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A new item view is inflated on every call and convertView is ignored, so no text from a
        // recycled row can carry over.
        View view = LayoutInflater.from(this.activity).inflate(R.layout.card_report_history_item, null);
        // Each row needs at least eight entries, because indexes 2, 4, 5 and 7 fill the four text
        // views in that order. A shorter row throws IndexOutOfBoundsException.
        List<String> row = (List) this.activity.reportRows.get(position);
        ((TextView) view.findViewById(R.id.card_report_history_item_1)).setText((CharSequence) row.get(2));
        ((TextView) view.findViewById(R.id.card_report_history_item_2)).setText((CharSequence) row.get(4));
        ((TextView) view.findViewById(R.id.card_report_history_item_3)).setText((CharSequence) row.get(5));
        ((TextView) view.findViewById(R.id.card_report_history_item_4)).setText((CharSequence) row.get(7));
        return view;
    }
}
