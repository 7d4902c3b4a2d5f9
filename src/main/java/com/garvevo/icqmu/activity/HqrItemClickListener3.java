/*
 * Handles a tap on a person row: it flips the row's checkbox, writes the new state into
 * PositionAdapter's shared map under the row position, and moves checkedCount up or down by one.
 * While any row stays checked it rebuilds selectedIds from every row marked true in that map, in
 * list order. The activity is reached through owner.owner.activity, the HqrTableCallback that
 * attached this listener and its HqrQueryListener.
 */
package com.garvevo.icqmu.activity;

import android.view.View;
import android.widget.AdapterView;

import com.garvevo.position.PositionAdapter;
import com.garvevo.position.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表项点击监听，切换选中状态并记录所选人员id
 */
final class HqrItemClickListener3 implements AdapterView.OnItemClickListener {
    final HqrTableCallback owner;

    HqrItemClickListener3(HqrTableCallback owner) {
        this.owner = owner;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.checkBox.toggle(); // 在每次获取点击的item时改变checkbox的状态

        PositionAdapter.getCheckedStates().put(position, holder.checkBox.isChecked());

        if (holder.checkBox.isChecked()) {
            //每次选择列表项时增加一个，取消时减去一个
            owner.owner.activity.checkedCount++;
        } else {
            owner.owner.activity.checkedCount--;
        }

        // When the count falls to zero nothing is rebuilt, so selectedIds keeps the array from the
        // last non-empty selection.
        if (owner.owner.activity.checkedCount != 0) {

            // The array length comes from checkedCount, so the count must equal the number of true
            // entries in the map; e.g. rows 0 and 2 checked gives length 2.
            owner.owner.activity.selectedIds = new String[owner.owner.activity.checkedCount];
            List<String> aList = new ArrayList<String>();
            for (int i = 0; i < owner.owner.activity.items.size(); i++) {
                if (PositionAdapter.getCheckedStates().get(i)) {
                    aList.add((String) owner.owner.activity.items.get(i));
                }
            }

            for (int ii = 0; ii < owner.owner.activity.selectedIds.length; ii++) {
                // Items have the form "id,name,third", so the text before the first comma is the
                // id; "12,x,7" yields "12".
                owner.owner.activity.selectedIds[ii] = aList.get(ii).split(",")[0];
            }
        }
    }
}
