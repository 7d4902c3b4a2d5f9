/*
 * Feeds an expandable list from two parallel lists held by PhoneNumberContentActivity: deptNames
 * gives one group per entry, and deptPhoneGroups holds, at the same index, that group's list of
 * child rows, each row itself a list. Group and child views are built in code on every call
 * through createGroupTextView rather than inflated, so convertView is never reused. Both activity
 * lists must stay the same length and in the same order, since a group index is looked up in each.
 */
package com.garvevo.icqmu.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

final class PhoneNumberListAdapter extends BaseExpandableListAdapter {
    final PhoneNumberContentActivity activity;

    PhoneNumberListAdapter(PhoneNumberContentActivity activi) {
        activity=activi;
    }

    public Object getChild(int groupPosition, int childPosition) {
        return ((List) activity.deptPhoneGroups.get(groupPosition)).get(childPosition);
    }

    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    public View getChildView(int groupPosition, int childPosition,
            boolean isLastChild, View convertView, ViewGroup parent) {
        // Each child row is a list whose entries at indexes 1 and 2 are shown joined by two
        // spaces; entry 0 is not displayed, and a row with fewer than three entries throws.
        List teacher = (List) ((List) activity.deptPhoneGroups.get(groupPosition)).get(
                childPosition);
        LinearLayout linearLayout = new LinearLayout(activity);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

        ImageView telphone = new ImageView(activity);
        telphone.setImageResource(R.drawable.telphone);
        telphone.setPadding(15, 11, 11, 15);
        linearLayout.addView(telphone);

        String teacherString = (String) (teacher.get(1)) + "  "
                + (String) (teacher.get(2));
        // A null drawable leaves child rows without the right-hand icon that group rows carry,
        // which is how the two kinds of row differ visually.
        linearLayout.addView(createGroupTextView(teacherString, null));
        return linearLayout;
    }

    public int getChildrenCount(int groupPosition) {
        return ((List) activity.deptPhoneGroups.get(groupPosition)).size();
    }

    public Object getGroup(int childPosition) {
        return activity.deptNames.get(childPosition);
    }

    public int getGroupCount() {
        return activity.deptNames.size();
    }

    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    public View getGroupView(int childPosition, boolean isLastChild,
            View convertView, ViewGroup parent) {
        // Group rows show the department name with the expandtel drawable drawn at their right
        // end.
        return createGroupTextView((String) activity.deptNames.get(childPosition), activity
                .getResources().getDrawable(R.drawable.expandtel));
    }

    /**
     * Builds a full-width row fixed at 80 pixels high with black 18-size text, left-aligned and
     * vertically centred, inset 15 pixels from the left; AbsListView.LayoutParams is used because
     * the view goes straight into a list.
     */
    private TextView createGroupTextView(String textString, Drawable drawable) {
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, 80);
        TextView textView = new TextView(activity);
        textView.setLayoutParams(lp);
        // Center the text vertically
        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);// left
        textView.setTextColor(Color.BLACK);// set color
        // Set the text starting position
        textView.setPadding(15, 0, 0, 0);
        textView.setText(textString);
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable,
                null);
        textView.setTextSize(18);

        return textView;
    }

    /**
     * Ids are bare positions, not keys tied to the data, so they are reported as unstable.
     */
    public boolean hasStableIds() {
        return false;
    }

    public boolean isChildSelectable(int arg0, int arg1) {
        return true;
    }
}
