/*
 * Draws one header cell of the month grid showing a weekday name, with colours from CalendarTheme
 * chosen by whether the day is a weekend. Nothing is drawn until setWeekday supplies a day.
 */
package com.ralrazo.grid;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.widget.LinearLayout;

import java.util.Calendar;

public final class WeekdayView extends View
{

  private Paint   paint     = new Paint();
  private RectF   cellRect  = new RectF();

  private int     weekday   = -1;
  private boolean isWeekend = false;

  public WeekdayView(Context context, int w, int h) {
    super(context);
    setLayoutParams(new LinearLayout.LayoutParams(w, h));
  }

  /**
   * Expects a Calendar constant from 1 to 7, because onDraw uses it to index CalendarTheme's name
   * table.
   */
  public final void setWeekday(int day) {
    weekday = day;
    isWeekend = false;
    if(day == Calendar.SATURDAY || day == Calendar.SUNDAY) {
      isWeekend = true;
    }
  }

  protected final void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    cellRect.set(0, 0, getWidth(), getHeight());
    cellRect.inset(1.0f, 1.0f);

    if(weekday != -1) {
      paint.setColor(CalendarTheme.getHeaderBackground(isWeekend));
      canvas.drawRect(cellRect, paint);
      paint.setTypeface(null);
      paint.setTextSize(20);
      paint.setAntiAlias(true);
      paint.setFakeBoldText(true);
      paint.setColor(CalendarTheme.getHeaderTextColor(isWeekend));
      int addY = (int)(-paint.ascent() + paint.descent());
      String dayOfWeek = CalendarTheme.getWeekdayName(weekday);
      // Centred horizontally; the baseline sits one full line height plus 2 px below the top, so
      // the 20 px text stays inside the cell.
      canvas.drawText(dayOfWeek, (int)cellRect.left + ((int)cellRect.width() >> 1) - ((int)paint.measureText(dayOfWeek) >> 1), addY + cellRect.top + 2, paint);
    }
  }
}
