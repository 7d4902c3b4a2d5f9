/*
 * Adapter for an expandable list on the subsidy detail screen, reading the activity's groupTitles
 * for groups and groupChildren for children. groupChildren holds one list of strings for each
 * title, at the same position, so both lists must stay the same length. Group and child rows are
 * built the same way by createTextView, one new TextView per call. Ids are just positions, which
 * is why hasStableIds returns false.
 */
package com.garvevo.icqmu.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.List;

final class SubsidyContentExpandableAdapter extends BaseExpandableListAdapter {
    final SubsidyContentActivity activity;

    SubsidyContentExpandableAdapter(SubsidyContentActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Width -1 is MATCH_PARENT and height 50 is in pixels; the 55-pixel left padding is applied to
     * groups and children alike.
     */
    private TextView createTextView(String label) {
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(-1, 50);
        TextView textView = new TextView(this.activity);
        textView.setLayoutParams(((ViewGroup.LayoutParams)params));
        // 0x13 combines Gravity.CENTER_VERTICAL (0x10) with Gravity.LEFT (0x03).
        textView.setGravity(0x13);
        // -16777216 is 0xFF000000, opaque black.
        textView.setTextColor(-16777216);
        textView.setPadding(55, 0, 0, 0);
        textView.setTextSize(18f);
        textView.setText(label);
        return textView;
    }

    public Object getChild(int groupPosition, int childPosition) {
        return ((List) this.activity.groupChildren.get(groupPosition)).get(childPosition);
    }

    public long getChildId(int groupPosition, int childPosition) {
        return ((long)childPosition);
    }

    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        // convertView is ignored, so every call builds a new TextView.
        String label = (String) ((List) this.activity.groupChildren.get(groupPosition)).get(childPosition);
        return this.createTextView(label);
    }

    public int getChildrenCount(int groupPosition) {
        return ((List) this.activity.groupChildren.get(groupPosition)).size();
    }

    public Object getGroup(int groupPosition) {
        return this.activity.groupTitles.get(groupPosition);
    }

    public int getGroupCount() {
        return this.activity.groupTitles.size();
    }

    public long getGroupId(int groupPosition) {
        return ((long)groupPosition);
    }

    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        String label = (String) this.activity.groupTitles.get(groupPosition);
        return this.createTextView(label);
    }

    public boolean hasStableIds() {
        return false;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
