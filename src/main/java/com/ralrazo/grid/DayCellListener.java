/*
 * Callback through which a DayCellView reports that the user picked it.
 */
package com.ralrazo.grid;

public interface DayCellListener
{

  public void onDayCellSelected(DayCellView dayCellView);
}
