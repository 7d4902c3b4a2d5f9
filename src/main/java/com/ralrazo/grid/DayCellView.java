/*
 * Draws one day of a month grid and reports when the user picks it. setDate must run before the
 * cell is shown: it stores the year, zero-based month and day, and fills the day number and lunar
 * label from DateLabel. onDraw paints the background and two centred text lines from that state
 * plus the selected, focus and pressed flags. Touch, key and focus handlers update those flags,
 * redraw, and pass the cell to the DayCellListener.
 */
package com.ralrazo.grid;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;

import com.ralrazo.activity.DateLabel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class DayCellView extends View
{

  private int        year           = 0;
  /**
   * Zero-based, matching Calendar.MONTH in getDate and the +1 applied in setDate.
   */
  private int        month          = 0;
  private int        day            = 0;
  private DayCellListener  listener       = null;

  private Paint      paint          = new Paint();
  private RectF      cellRect       = new RectF();

  private String     dayText        = "";
  private String     lunarText      = "";

  /**
   * With focus, selected and pressed choose the highlighted look in onDraw.
   */
  private boolean    selected       = false;
  private boolean    isCurrentMonth = false;
  private boolean    disabled       = false;
  private boolean    holiday        = false;
  private boolean    pressed        = false;
  private boolean    hasCornerMark  = false;

  public DayCellView(Context context, int w, int h) {
    super(context);
    setFocusable(true);
    setLayoutParams(new LinearLayout.LayoutParams(w, h));
  }

  /**
   * Full line height for the paint's current text size, since ascent is negative, so call it only
   * after setTextSize.
   */
  private int getTextHeight() {
    return (int)(-paint.ascent() + paint.descent());
  }

  private void notifyListener() {
    if(listener != null) {
      listener.onDayCellSelected(this);
    }
  }

  public final Calendar getDate() {
    Calendar cal = Calendar.getInstance();
    // clear() zeroes the time-of-day fields, so two cells for the same day give equal calendars.
    cal.clear();
    cal.set(Calendar.YEAR, year);
    cal.set(Calendar.MONTH, month);
    cal.set(Calendar.DAY_OF_MONTH, day);
    return cal;
  }

  public final void setDate(int year, int month, int day, boolean disabled, boolean holiday, boolean hasCornerMark, int currentMonth) {
    this.year  = year;
    this.month = month;
    this.day   = day;
    // Month and day are not zero-padded here (month index 0 becomes "1"); SimpleDateFormat still
    // parses single-digit numbers against MM and dd.
    String birthday = this.year + "-" + (this.month + 1) + "-" + this.day;
    SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
    Date date = null;
    try
    {
      date = sf.parse(birthday);
      Calendar calendar = Calendar.getInstance();
      calendar.setTime(date);
      DateLabel d = new DateLabel(calendar);
      // on the first day of a lunar month show the month instead of the day
      if(d.getLunarDay().equals("初一"))
      {
        lunarText = d.getLunarMonth(); 
      }else{
        lunarText = d .getLunarDay();
      }
    } catch (ParseException e)
    {
      // On a parse failure lunarText keeps whatever the previous setDate left in it.
      e.printStackTrace();
    }
    dayText = Integer.toString(day);
    // currentMonth must use the same zero-based scale; cells from neighbouring months are drawn at
    // reduced alpha.
    this.isCurrentMonth = (this.month == currentMonth);
    this.disabled       = disabled;
    this.holiday        = holiday;
    this.hasCornerMark  = hasCornerMark;
  }

  public final void setOnDateSelectListener(DayCellListener listener) {
    this.listener = listener;
  }

  protected final void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    cellRect.set(0, 0, getWidth(), getHeight());
    // Half-pixel inset on each side leaves a one-pixel seam between adjacent cells.
    cellRect.inset(0.5f, 0.5f);

    // pressed is included so a finger-down shows the same highlight as keyboard focus.
    boolean hasFocus = isFocused() || pressed;

    LinearGradient g = null;
    if(selected || hasFocus) {
      // The corner mark is a right triangle with legs of height/4 at the top-left (20 px for an 80
      // px cell); the rest is filled as a separate pentagon so the two colours don't overlap.
      if(hasCornerMark) {
        paint.setColor(Color.WHITE);
        Path lt = new Path();
        lt.moveTo(0, 0);
        lt.lineTo(0, getHeight() / 4);
        lt.lineTo(getHeight() / 4, 0);
        lt.close();
        canvas.drawPath(lt, paint);
        paint.setColor(0xFF0696F6);
        Path wd = new Path();
        wd.moveTo(0, getHeight() / 4);
        wd.lineTo(0, getHeight());
        wd.lineTo(getWidth(), getHeight());
        wd.lineTo(getWidth(), 0);
        wd.lineTo(getHeight() / 4, 0);
        wd.close();
        canvas.drawPath(wd, paint);
      } else {
        // Both stops share one colour, so this paints a solid fill; the corner-mark branch leaves
        // g null and is not filled again below.
        g = new LinearGradient(cellRect.left, 0, cellRect.right, 0,
            0xFF0696F6, 0xFF0696F6, Shader.TileMode.CLAMP);
      }
    }
    if(!selected && !hasFocus) {
      paint.setColor(CalendarTheme.getBackgroundColor());
      if(!isCurrentMonth) {
        paint.setAlpha(0x88);
      }
      if(hasCornerMark) {
        // setColor replaces the whole ARGB value, so the 0x88 alpha above dims only the plain
        // rectangle, not the corner-mark shapes.
        paint.setColor(Color.BLACK);
        Path lt = new Path();
        lt.moveTo(0, 0);
        lt.lineTo(0, getHeight() / 4);
        lt.lineTo(getHeight() / 4, 0);
        lt.close();
        canvas.drawPath(lt, paint);
        paint.setColor(0xFFDBDBDD);
        Path wd = new Path();
        wd.moveTo(0, getHeight() / 4);
        wd.lineTo(0, getHeight());
        wd.lineTo(getWidth(), getHeight());
        wd.lineTo(getWidth(), 0);
        wd.lineTo(getHeight() / 4, 0);
        wd.close();
        canvas.drawPath(wd, paint);
      } else {
        canvas.drawRect(cellRect, paint);
      }
    } else {
      if(g != null) {
        paint.setShader(g);
        canvas.drawRect(cellRect, paint);
      }
    }
    // Clear the shader so the text is drawn in the plain paint colour.
    paint.setShader(null);

    paint.setTypeface(null);
    paint.setAntiAlias(true);
    paint.setShader(null);
    paint.setFakeBoldText(true);
    // Two fifths of the cell height, e.g. 32 px for an 80 px cell.
    paint.setTextSize((getHeight() * 2) / 5);
    paint.setUnderlineText(false);
    int gsw = (int)cellRect.width() >> 1;
    int gsh = (int)cellRect.height() >> 1;

    // After the shift below, x ends at the centre minus half the text width. With ascent -30 and
    // descent 8, the line height is 38, so the baseline lands at centre + 15 - 19, 4 px above the
    // centre, keeping the number in the upper half.
    int startX = (int)cellRect.right  - (int)paint.measureText(dayText);
    int startY = (int)cellRect.bottom + (int)-paint.ascent() / 2 - getTextHeight();

    // center day for grid
    startX -= gsw - ((int)paint.measureText(dayText) >> 1);
    startY -= gsh - (getTextHeight() >> 1);

    int startX1 = (int)cellRect.right  - (int)paint.measureText(lunarText);
    // Same calculation moved down by half the cell height, so the lunar label sits in the lower
    // half.
    int startY1 = (int)cellRect.bottom + (int)-paint.ascent() / 2 - getTextHeight() + getHeight()/2;

    // center lunar text for grid
    startX1 -= gsw - ((int)paint.measureText(lunarText) >> 1);
    startY1 -= gsh - (getTextHeight() >> 1);

    if(selected || hasFocus) {
      if(selected) {
        paint.setColor(Color.WHITE);
      }
      // Set last, so the focus colour wins when the cell is both selected and focused or pressed.
      if(hasFocus) {
        paint.setColor(0xFF221100);
      }
    } else {
      paint.setColor(CalendarTheme.getTextColor(holiday, disabled));
    }
    if(!isCurrentMonth) {
      // Must follow setColor, which resets alpha.
      paint.setAlpha(0x88);
    }
    canvas.drawText(dayText, startX, startY + 1, paint);

    paint.setTextSize((getHeight() * 2) / 5);
    canvas.drawText(lunarText, startX1, startY1+1, paint);
    paint.setUnderlineText(false);
  }

  /**
   * Focus feeds hasFocus in onDraw, so every change needs a redraw.
   */
  protected final void onFocusChanged(boolean gainFocus, int direction, Rect prevRect) {
    super.onFocusChanged(gainFocus, direction, prevRect);
    invalidate();
  }

  public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
    boolean result = super.onKeyDown(keyCode, keyEvent);
    // Selection fires on key down; the superclass result is returned unchanged.
    if(keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
      notifyListener();
    }
    return result;
  }

  public final boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
    boolean result = super.onKeyUp(keyCode, keyEvent);
    return result;
  }

  public final boolean onTouchEvent(MotionEvent motionEvent) {
    boolean result = false;
    if(motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
      // Consuming DOWN is what makes Android deliver the later UP or CANCEL to this view.
      result = true;
      pressed = true;
      invalidate();
      // 100 ms fade from half to full opacity as touch feedback.
      AlphaAnimation fade = new AlphaAnimation(0.5f, 1.0f);
      fade.setDuration(100);
      fade.startNow();
      startAnimation(fade);
    }
    // CANCEL clears the highlight without selecting; other actions such as MOVE return false.
    if(motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
      result = true;
      pressed = false;
      invalidate();
    }
    if(motionEvent.getAction() == MotionEvent.ACTION_UP) {
      result = true;
      pressed = false;
      invalidate();
      // The tap is reported on UP with no check of where the finger was released.
      notifyListener();
    }
    return result;
  }

  /**
   * super is not called, so only this class's own flag changes, and it redraws only when the value
   * actually differs.
   */
  public final void setSelected(boolean select) {
    if(selected != select) {
      selected = select;
      invalidate();
    }
  }
}
