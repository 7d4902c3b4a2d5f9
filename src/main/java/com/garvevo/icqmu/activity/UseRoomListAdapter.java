/*
 * Builds the rows of the list view in UseRoomListActivity from its items, each a ValueHolder
 * filled by UseRoomListCallback. Rows show course name, major, class, teacher and classroom from
 * the first, fifth, sixth, second and third slots.
 */
package com.garvevo.icqmu.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.common.data.model.ValueHolder;

public final class UseRoomListAdapter extends BaseAdapter
{
  final UseRoomListActivity activity;

  public UseRoomListAdapter(UseRoomListActivity useRoomListActivity)
  {
    this.activity = useRoomListActivity;
  }

  @Override
  public final int getCount()
  {
    return this.activity.items.size();
  }

  @Override
  public final Object getItem(int paramInt)
  {
    // Returns the boxed position rather than a record; row data is read from activity.items by
    // index.
    return Integer.valueOf(paramInt);
  }

  @Override
  public final long getItemId(int paramInt)
  {
    return paramInt;
  }

  @Override
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    // A fresh row is inflated for every position, and paramView is ignored.
    View localView1 = LayoutInflater.from(this.activity).inflate(R.layout.emptyclass_list_item, null);
    ValueHolder localValueHolder = (ValueHolder)this.activity.items.get(paramInt);
    TextView localTextView1 = (TextView)localView1.findViewById(R.id.project_name);
    localTextView1.setText("课程名称：" + localValueHolder.getFirst());
    TextView localTextView2 = (TextView)localView1.findViewById(R.id.begin_balance);
    localTextView2.setText("专业：" + localValueHolder.getFifth());
    TextView localTextView3 = (TextView)localView1.findViewById(R.id.balance);
    localTextView3.setText("班级：" + localValueHolder.getSixth());
    TextView localTextView4 = (TextView)localView1.findViewById(R.id.income);
    localTextView4.setText("教师：" + localValueHolder.getSecond());
    TextView localTextView5 = (TextView)localView1.findViewById(R.id.pay);
    // Unlike UseRoomInfoAdapter, the last row shows the classroom from the third slot (skdd) in
    // the pay view.
    localTextView5.setText("教室：" + localValueHolder.getThird());
    return localView1;
  }
}
