/*
 * Shows a month calendar grid with the day list of stored events below it, and asks the server for
 * the shown month's messages. fillGrid builds 42 day cells once. Month changes move displayCal,
 * selectedCal, month and year together. refreshDays then walks cursorCal across the cells to set
 * each date, today, weekend, event and selection flag. Dates are kept as unpadded "yyyy/M/d"
 * strings, which must match the date column the content provider is queried on. The static
 * currentDate holds the day whose events are listed.
 */
package com.ralrazo.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.garvevo.asynctask.Request;
import com.garvevo.crypto.CryptoUtils;
import com.garvevo.icqmu.activity.MobileOAActivity;
import com.garvevo.icqmu.activity.R;
import com.garvevo.icqmu.config.AppConfig;
import com.garvevo.icqmu.config.ServerConfig;
import com.ralrazo.grid.CalendarTheme;
import com.ralrazo.grid.DayCellListener;
import com.ralrazo.grid.DayCellView;
import com.ralrazo.grid.WeekdayView;
import com.ralrazo.sqlite.EventContract;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class CalendarActivity extends Activity {
	SimpleCursorAdapter adapter;

	ListView listView;

	/**
	 * Filled in by buildView from the inflated event layout; reloadEvents rewrites it through
	 * describeDay.
	 */
	TextView dayText;// 显示当前选中的日期的变量

	/**
	 * Static, so it is one value for every instance of this class; it has the same "yyyy/M/d" form
	 * as the date column it is matched against.
	 */
	static String currentDate;// 当前查询的日期

	private String eventDate = "";

	private String eventOption = "";

	/**
	 * Event dates in "yyyy/M/d" form; while it is null, refreshDays marks no cell as having an
	 * event.
	 */
	String[] eventDates = null;
	
	int pendingIndex=0;

	Intent intent = new Intent();

	/**
	 * Projection for every provider query here; queryEventDates reads index 3 ("date") and the
	 * list adapter binds "time" and "content" by name.
	 */
	public static final String[] columns = { "_id", "content", "created",
			"date", "time", "isOrUse", "isOrReveal" };

	private TextView emptyView;

	private String requestUrl="";
	
	boolean loading=false;

	/** 创建一个指定方向的LinearLayout（行） */
	private LinearLayout createRow(int inLayoutDirection) {
		LinearLayout resultRow = new LinearLayout(this);
		resultRow.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT));
		resultRow.setOrientation(inLayoutDirection);
		return resultRow;
	}

	/** 去掉月、日的前导零后输出日期 */
	static String normalizeDate(String date) {
		String[] dateArray;
		String normalizedDate = null;
		// Accepts "-" or "/" as separator. For example, "2010-07-04" splits to 2010, 07, 04 and
		// gives "2010/7/4". Only one leading zero is dropped from each part, and a string with
		// fewer than three parts throws.
		dateArray = date.replace("-", "/").split("/");
		if (dateArray[1].substring(0, 1).equals("0"))
			dateArray[1] = dateArray[1].substring(1, dateArray[1].length());
		if (dateArray[2].substring(0, 1).equals("0"))
			dateArray[2] = dateArray[2].substring(1, dateArray[2].length());
		normalizedDate = dateArray[0] + "/" + dateArray[1] + "/" + dateArray[2];// 输出格式为
		// yyyy/月/日
		return normalizedDate;
	}

	/**
	 * Day cells in row-major order, so list index i is row i/7, column i%7; refreshDays gives them
	 * consecutive dates in that order.
	 */
	private ArrayList dayViews = new ArrayList();

	private DayCellListener dayListener = new DaySelectListener(this);

	/** 将DayCell放到界面上（6行，每行7个） */
	private void fillGrid(LinearLayout inGrid) {
		int rowWidth;
		int cellWidth;
		int cellHeight;
		inGrid.setGravity(Gravity.CENTER_HORIZONTAL);
		// Clearing first keeps the list at exactly 42 cells if the grid is rebuilt.
		dayViews.clear();
		for (int rowIndex = 0; rowIndex < 6; rowIndex++) {
			LinearLayout curRow = createRow(LinearLayout.HORIZONTAL);
			LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			curRow.setLayoutParams(rowParams);
			curRow.setGravity(Gravity.CENTER_HORIZONTAL);
		/* 获取当前设备屏幕宽度，计算dayCell宽高 */
			rowWidth = getWindowManager().getDefaultDisplay().getWidth();
			// A 480 px wide screen gives round(68.57) = 69 px per cell and 69*4/5 = 55 px height,
			// using integer division.
			cellWidth = Math.round(rowWidth / 7f);
			cellHeight = cellWidth * 4 / 5;
			for (int cellIndex = 0; cellIndex < 7; cellIndex++) {
				DayCellView dayCell = new DayCellView(this, cellWidth,
						cellHeight);
				dayCell.setOnDateSelectListener(dayListener);
				dayViews.add(dayCell);
				curRow.addView(dayCell);
			}
			inGrid.addView(curRow);
		}
	}

	/** 返回 yyyy/M/d 格式的日期 */
	static String formatDate(Calendar inCalendarDate) {
		int year = inCalendarDate.get(Calendar.YEAR);
		int month = inCalendarDate.get(Calendar.MONTH);
		int day = inCalendarDate.get(Calendar.DATE);
		String yearStr = String.valueOf(year);
		String monthStr = String.valueOf(month + 1);
		String dayStr = String.valueOf(day);
		return yearStr + "/" + monthStr + "/" + dayStr;
	}
	

	/**
	 * Builds the "M月d日" text plus a relative-day word and the DateLabel text for inDate, with
	 * inCurDate as the reference day.
	 */
	static String describeDay(Calendar inCurDate, Calendar inDate) {
		String result;
		long aa = 0;
		DateLabel sinicaDate = new DateLabel(inDate);
		int month = inDate.get(Calendar.MONTH);
		int day = inDate.get(Calendar.DATE);
		String strCurDate = formatDate(inCurDate).replace("/", "-");
		SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
		try {
			Date curDate = format1.parse(formatDate(inDate).replace("/", "-") + " 00:00:00");
			Date cd = format1.parse(strCurDate + " 00:00:00");
			// Both dates are parsed at midnight and the millisecond gap is divided by one day and
			// rounded, so a daylight-saving hour does not change the count. If parsing fails, aa
			// stays 0 and the day reads as today.
			aa = Math.round((curDate.getTime() - cd.getTime()) / (1000.0 * 60 * 60 * 24));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// For example, aa = 1 gives 明天, aa = 5 gives "5天后", aa = -2 gives 前天 and aa = -7 gives
		// "7天前"; the check below then replaces the result for 0.
		if (aa >= 0) {
			result = Long.toString(aa).equals("1") ? "明天"
					: Long.toString(aa).equals("2") ? "后天" : Long.toString(aa)
							.replace("-", "") + "天后";
		} else {
			result = Long.toString(aa).replace("-", "").equals("1") ? "昨天"
					: Long.toString(aa).replace("-", "").equals("2") ? "前天"
							: Long.toString(aa).replace("-", "") + "天前";
		}
		if (aa == 0) {
			result = "今天";
		}
		return (month + 1) + "月" + day + "日 " + result + " "
				+ sinicaDate.getLabel();
	}

	/* 生成界面 */
	final View buildView() {
		// Builds the top bar, the title with arrows, the weekday header, the 6x7 grid and the
		// event list, in that order; it also sets the fields that refreshDays, rewindToWeekStart
		// and reloadEvents later use.
		LinearLayout frameLayout = createRow(LinearLayout.VERTICAL);
		frameLayout.setId(R.id.mainfrm);
		frameLayout.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		frameLayout.setBackgroundColor(0xffb9b8bd);

		LinearLayout buttonLayout = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.calendar_top,null);

		ImageView btnBack= (ImageView)buttonLayout.findViewById(R.id.btnback);
		btnBack.setOnClickListener(new CloseClickListener(this));

		LinearLayout curDayLayout = createRow(LinearLayout.VERTICAL);
		curDayLayout.setBackgroundResource(R.drawable.calendar_title_bg);
		curDayLayout.setGravity(Gravity.CENTER);

		gridLayout = createRow(LinearLayout.VERTICAL);
		gridLayout.setPadding(0, 0, 0, 0);

		LinearLayout curDayEventLayout = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.calendar_curday_event, null);
		// The event list area has a fixed height of 190 px rather than filling the rest of the
		// screen.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, 190);
		curDayEventLayout.setLayoutParams(params);

		// reloadEvents queries getIntent().getData() again, so the URI must be set before either
		// query runs.
		getIntent().setData(EventContract.CONTENT_URI);// 设置为内容提供者的URL

		Calendar calendar_ = java.util.Calendar.getInstance();
		currentDate = calendar_.get(Calendar.YEAR) + "/"
				+ (calendar_.get(Calendar.MONTH) + 1) + "/"
				+ calendar_.get(Calendar.DATE);// 当前日期

		// The first list shows today's rows, newest "created" first.
		Cursor cursor = managedQuery(getIntent().getData(), columns,
				"date=?", new String[] { currentDate },
				"created DESC");// 查询内容提供者操作类

		listView = (ListView) curDayEventLayout.findViewById(R.id.calendarlist);
		dayText = (TextView) curDayEventLayout.findViewById(R.id.curdaytext);

		adapter = new SimpleCursorAdapter(this,
				R.layout.calendar_list_item, cursor,
				new String[] { "time", "content" }, new int[] {
				R.id.text1, R.id.text2 });

		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new DayItemClickListener(this));

		String strCurrentDate = currentDate.replace("/", "-");
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		try {
			java.util.Date date = format.parse(strCurrentDate);// 字符串类型时间转Date类型时间
			Calendar currentDayDate = Calendar.getInstance();
			currentDayDate.setTime(date);// 转成Calendar类型
			DateLabel sinicaDate = new DateLabel(currentDayDate);

			dayText.setText(calendar_.get(Calendar.MONTH) + 1 + "月"
					+ calendar_.get(Calendar.DATE) + "日 " + "今天" + " "
					+ sinicaDate.getLabel());
		} catch (ParseException e) {
			e.printStackTrace();
		}

		/** 放置年月和选择 */
		LinearLayout titleLayout = createRow(LinearLayout.HORIZONTAL);
		titleLayout.setBackgroundResource(R.drawable.cal_list_top);
		titleLayout.setGravity(Gravity.CENTER);

		monthTitle = new TextView(this);
		monthTitle.setLayoutParams(new LayoutParams(250, 40));
		monthTitle.setGravity(Gravity.CENTER);
		monthTitle.setTextColor(Color.BLACK);// 字体颜色
		monthTitle.setTextSize(22);
		monthTitle.getPaint().setFakeBoldText(true);// 字体加深
		monthTitle.setPadding(24, 0, 24, 0);// 设置间距

		/** 左右箭头 */
		prevButton = new ImageButton(this);
		prevButton.setLayoutParams(new LayoutParams(24, 24));
		prevButton.setPadding(0, 0, 0, 0);
		prevButton.setBackgroundResource(R.drawable.calendar_larrow);
		nextButton = new ImageButton(this);
		nextButton.setLayoutParams(new LayoutParams(24, 24));
		nextButton.setPadding(0, 0, 0, 0);
		nextButton.setBackgroundResource(R.drawable.calendar_rarrow);

		prevButton.setOnClickListener(new PrevMonthClickListener(this));
		nextButton.setOnClickListener(new NextMonthClickListener(this));

		titleLayout.addView(prevButton);
		titleLayout.addView(monthTitle);
		titleLayout.addView(nextButton);
		curDayLayout.addView(titleLayout);

		curDayLayout.addView(buildWeekHeader());

		fillGrid(gridLayout);
		frameLayout.addView(buttonLayout);
		frameLayout.addView(curDayLayout);
		frameLayout.addView(gridLayout);
		frameLayout.addView(curDayEventLayout);
		emptyView=new TextView(this);
		frameLayout.addView(emptyView);

		return frameLayout;
	}

	/** 星期显示栏设置 */
	private View buildWeekHeader() {
		LinearLayout weekHeader = createRow(LinearLayout.HORIZONTAL);
		weekHeader.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT));
		weekHeader.setGravity(Gravity.CENTER);

		int rowWidth = getWindowManager().getDefaultDisplay().getWidth();
		int cellWidth = Math.round(rowWidth / 7f);// 每小格宽度
		// For a 69 px cell this gives round(51.75) = 52 px, a different ratio from the 4/5 used
		// for grid cells.
		int dayCellHeight = Math.round(cellWidth / 4f * 3);

		for (int cellIndex = 0; cellIndex < 7; cellIndex++) {
			WeekdayView dayLabel = new WeekdayView(this, cellWidth,
					dayCellHeight);
			// Labels are shifted by firstDayOfWeek so the header matches the start day used in
			// rewindToWeekStart.
			dayLabel.setWeekday(CalendarTheme.shiftWeekday(cellIndex,
					firstDayOfWeek));
			weekHeader.addView(dayLabel);
		}
		return weekHeader;
	}

	/** 获取布局管理及dayCell日期label管理 */
	LinearLayout gridLayout = null;

	TextView monthTitle = null;

	ImageButton prevButton = null;

	ImageButton nextButton = null;

	/**
	 * Changing this only takes effect in cells and headers built or rewound afterwards.
	 */
	int firstDayOfWeek = Calendar.MONDAY;

	/** 获取界面控制按钮控件 */
	Button addButton = null;

	Button editButton = null;

	Button deleteButton = null;

	/**
	 * Requires rewindToWeekStart to have moved displayCal to the first cell's date. Returns the
	 * selected cell, or null when it is not among the 42 shown.
	 */
	final DayCellView refreshDays() {
		// A selectedCal at epoch zero means nothing is selected.
		boolean needHighlightSelectedDay = selectedCal.getTimeInMillis() != 0;
		int selectedDay = selectedCal.get(Calendar.DATE);
		int selectedMonth = selectedCal.get(Calendar.MONTH);
		int selectedYear = selectedCal.get(Calendar.YEAR);
		DayCellView selectedDayButton = null;
		// Uses a separate cursor calendar so displayCal keeps the first cell's date for the next
		// refresh.
		cursorCal.setTimeInMillis(displayCal.getTimeInMillis());

		for (int index = 0; index < dayViews.size(); index++) {
			int cellMonth = cursorCal.get(Calendar.MONTH);
			int cellYear = cursorCal.get(Calendar.YEAR);
			int cellDay = cursorCal.get(Calendar.DATE);
			int cellDayOfWeek = cursorCal.get(Calendar.DAY_OF_WEEK);

			DayCellView dayView = (DayCellView) dayViews.get(index);
			boolean isToday = false;
			if (todayCal.get(Calendar.YEAR) == cellYear)
				if (todayCal.get(Calendar.MONTH) == cellMonth)
					if (todayCal.get(Calendar.DATE) == cellDay)
						isToday = true;
			boolean isWeekend = false;
			if (cellDayOfWeek == Calendar.SATURDAY
					|| cellDayOfWeek == Calendar.SUNDAY)
				isWeekend = true;
			// January 1 gets the same flag as Saturday and Sunday.
			if (cellMonth == Calendar.JANUARY && cellDay == 1)
				isWeekend = true;
			boolean isEvent = false;
			if (eventDates != null) {// 加载活动时为null
				for (int i = 0; i < eventDates.length; ++i) {
					String[] selectDate = (eventDates[i].split("/"));
					// Stored months are 1-based, so 1 is taken off to compare with Calendar's
					// 0-based month; every part must be numeric or parseInt throws.
					if ((Integer.parseInt(selectDate[0]) == cellYear)
							&& (Integer.parseInt(selectDate[1]) - 1 == cellMonth)
							&& (Integer.parseInt(selectDate[2]) == cellDay)) {
						isEvent = true;
					}
				}
			}

			dayView.setDate(cellYear, cellMonth, cellDay, isToday, isWeekend,
					isEvent, month);

			boolean activated = needHighlightSelectedDay
					&& selectedDay == cellDay && selectedMonth == cellMonth
					&& selectedYear == cellYear;
			dayView.setSelected(activated);
			if (activated)
				selectedDayButton = dayView;
			cursorCal.add(Calendar.DATE, 1);
		}
		/* 重画日期网格 */
		this.gridLayout.invalidate();
		return selectedDayButton;
	}

	Calendar displayCal = Calendar.getInstance();

	Calendar todayCal = Calendar.getInstance();

	private Calendar cursorCal = Calendar.getInstance();

	Calendar selectedCal = Calendar.getInstance();

	int month = 0;// 标题

	int year = 0;

	/**
	 * Stores the shown month and year, updates the title, then moves displayCal back from the 1st
	 * to the first cell's day. For example, if the 1st is a Wednesday (DAY_OF_WEEK 4) and weeks
	 * start on Monday, the offset is 2.
	 */
	final void rewindToWeekStart() {
		int weekdayOffset = 0;
		month = displayCal.get(Calendar.MONTH);// 月份是从0开始
		year = displayCal.get(Calendar.YEAR);
		displayCal.set(Calendar.DATE, 1);
		String yearStr = String.valueOf(year);
		yearStr = yearStr + "年";
		String monthStr = String.valueOf(month + 1);
		monthStr = monthStr + "月";
		monthTitle.setText(yearStr + monthStr);// 显示年月
		if (firstDayOfWeek == Calendar.MONDAY) {
			weekdayOffset = displayCal.get(Calendar.DAY_OF_WEEK) - 2;// 星期日为1，星期一为2
			// Sunday (DAY_OF_WEEK 1) minus 2 gives -1, so it is placed as the seventh column.
			if (weekdayOffset < 0)
				weekdayOffset = 6;
		}
		if (firstDayOfWeek == Calendar.SUNDAY) {
			weekdayOffset = displayCal.get(Calendar.DAY_OF_WEEK) - 1;
			if (weekdayOffset < 0)
				weekdayOffset = 6;
		}
		displayCal.add(Calendar.DATE, -weekdayOffset);
	}

	/**
	 * Puts selectedCal on today's day number in the shown month, capped at that month's length.
	 * For example, today being the 31st while showing a 28-day February gives the 28th. It relies
	 * on displayCal still being in that month, so it runs before rewindToWeekStart.
	 */
	final void syncSelected() {
		int maxDay = displayCal.getActualMaximum(Calendar.DAY_OF_MONTH);// 当前显示月份的最大天数
		int dateDay = todayCal.get(Calendar.DATE);// 换月时选中日期取今天的日
		if (dateDay > maxDay)
			selectedCal.set(Calendar.DATE, maxDay);// 超出当月天数时取当月最后一天
		else
			selectedCal.set(Calendar.DATE, dateDay);
		selectedCal.set(Calendar.MONTH, month);
		selectedCal.set(Calendar.YEAR, year);

	}

	/** 设置星期一为每周第一天 */
	void useMondayAsFirstDay() {
		firstDayOfWeek = Calendar.MONDAY;
	}

	/**
	 * 改变listview并查询内容提供者
	 */
	final void reloadEvents() {
		DateLabel sinicaDate = new DateLabel(selectedCal);

		// The shown list follows selectedCal, and the static currentDate changes with it.
		currentDate = formatDate(selectedCal);
		Cursor cursor = managedQuery(getIntent().getData(), columns,
				"date=?", new String[] { currentDate },
				"created DESC");// 查询内容提供者操作类

		adapter = new SimpleCursorAdapter(this,
				R.layout.calendar_list_item, cursor,
				new String[] { "time", "content" }, new int[] {
				R.id.text1, R.id.text2 });
		listView.setAdapter(adapter);

		// 今天日期
		Calendar currentDayCalendar = Calendar.getInstance();
		// Passing through the "yyyy-MM-dd" parse gives a midnight copy of today for describeDay.
		String strCurDate = formatDate(todayCal).replace("/", "-");
		SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");

		try {
			java.util.Date curDate = format1.parse(strCurDate);
			currentDayCalendar.setTime(curDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		dayText.setText(describeDay(currentDayCalendar, selectedCal));
	}

	/* 返回选中月份第一天的日期 */
	private String startDateString() {
		// For example, a selected 2010/7/24 gives "2010-07-01"; the month is padded to two digits,
		// unlike formatDate.
		String startDate = formatDate(selectedCal).replace("/", "-");// 返回2010-7-24格式
		String[] monthsplit = startDate.split("-");
		if (Integer.parseInt(monthsplit[1]) < 10)
			monthsplit[1] = "0" + monthsplit[1];
		monthsplit[2] = "01";
		return monthsplit[0] + "-" + monthsplit[1] + "-" + monthsplit[2];// 2010-07-01
	}

	/** 重置今天和显示月份，并回退到该月第一周的起始日 */
	Calendar updateStartDate() {
		// Today is refreshed on each call, so a screen left open past midnight moves its "today"
		// mark.
		todayCal.setTimeInMillis(System.currentTimeMillis());
		todayCal.setFirstDayOfWeek(firstDayOfWeek);
		// Epoch zero in selectedCal means no selection, so the current time is shown; otherwise
		// the selected day's month is shown.
		if (selectedCal.getTimeInMillis() == 0) {
			displayCal.setTimeInMillis(System.currentTimeMillis());
			displayCal.setFirstDayOfWeek(firstDayOfWeek);
		} else {
			displayCal.setTimeInMillis(selectedCal.getTimeInMillis());
			displayCal.setFirstDayOfWeek(firstDayOfWeek);
		}
		rewindToWeekStart();
		return displayCal;
	}

	/* 返回选中月份最后一天的日期 */
	private String endDateString() {
		String endDate = formatDate(selectedCal).replace("/", "-");// 返回2010-7-24格式
		String[] monthsplit = endDate.split("-");
		if (Integer.parseInt(monthsplit[1]) < 10)
			monthsplit[1] = "0" + monthsplit[1];
		// The last day comes from selectedCal's own month length, so July gives "2010-07-31" and
		// February 2011 gives "2011-02-28".
		monthsplit[2] = String.valueOf(selectedCal
				.getActualMaximum(Calendar.DAY_OF_MONTH));
		return monthsplit[0] + "-" + monthsplit[1] + "-" + monthsplit[2];// 2010-07-31
	}

	void finishLoading() {
		loading = false;
	}
	
	private String userId="";
	
	final void fetchMessages(){
		CalendarSyncTask cst=new CalendarSyncTask(this,this);
		//从服务器获取消息,使用jsp提供的接口
		userId = CryptoUtils.sign(AppConfig.userId, AppConfig.encryptionKey.getBytes(), "");
		if (ServerConfig.isIntranet()) {
			requestUrl = "http://203.0.113.10:18080/Messages.jsp?"+"Method=8&suinId="+userId+"&startTime="+startDateString()+"&endTime="
					+endDateString();
		} else {
			requestUrl = "http://oa.university.example:18080/Messages.jsp?"+"Method=8&suinId="+userId+"&startTime="+startDateString()+"&endTime="
			+endDateString();
		}
		Request[] requests = { new Request(requestUrl) };
		cst.execute(requests);
		
	}

	/** 切换到上一个月 */
	void showPreviousMonth() {
		// Going back from January (0) wraps to December (11) of the year before.
		month--;
		if (month == -1) {
			month = 11;
			year--;
		}
		// Setting the 1st before the month keeps a day such as 31 from rolling into the month
		// after the target.
		displayCal.set(Calendar.DATE, 1);
		displayCal.set(Calendar.MONTH, month);
		displayCal.set(Calendar.YEAR, year);
		// selectedCal must be in the new month before fetchMessages and reloadEvents, because both
		// build their dates from it.
		syncSelected();
		fetchMessages();
		reloadEvents();
		rewindToWeekStart();
		refreshDays();
	}

	/** 切换到下一个月 */
	void showNextMonth() {
		month++;
		if (month == 12) {
			month = 0;
			year++;
		}
		displayCal.set(Calendar.DATE, 1);
		displayCal.set(Calendar.MONTH, month);
		displayCal.set(Calendar.YEAR, year);
		syncSelected();
		fetchMessages();
		reloadEvents();
		rewindToWeekStart();
		refreshDays();
	}

	/**
	 * 查询有事件的day,即有圆圈的Day
	 */
	final String[] queryEventDates() {
		// Reads the date column of every stored row, with no filter. Returns null if the cursor is
		// null and an empty array if there are no rows; otherwise dates[i] is row i's date.
		Cursor cursor = managedQuery(EventContract.CONTENT_URI, columns,
				"", null,
				"created DESC");
		String[] dates = null;
		if (cursor != null) {
			int itemCount = cursor.getCount();
			dates = new String[itemCount];
			if (itemCount != 0) {
				while (cursor.moveToNext()) {
					dates[cursor.getPosition()] = cursor
							.getString(3);
				}
			}
		}

		return dates;
	}

	/** 加载Activity */
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		this.setContentView(R.layout.calendar);
		// The first request covers the month of selectedCal, which starts as the current date.
		CalendarSyncTask cst=new CalendarSyncTask(this,this);
		getIntent();
		userId = CryptoUtils.sign(AppConfig.userId, AppConfig.encryptionKey.getBytes(), "");
		
		if (ServerConfig.isIntranet()) {
			requestUrl = "http://203.0.113.10:18080/Messages.jsp?"+"Method=8&suinId="+userId+"&startTime="+startDateString()+"&endTime="
			+endDateString();
		} else {
			requestUrl = "http://oa.university.example:18080/Messages.jsp?"+"Method=8&suinId="+userId+"&startTime="+startDateString()+"&endTime="
			+endDateString();
		}
		//启动一个异步任务处理进度框
		Request[] requests = { new Request(requestUrl) };
		cst.execute(requests);
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean bResult = true;
		switch (keyCode) {
		// Back opens the MobileOAActivity screen and ends this one, and the key is reported as
		// handled.
		case KeyEvent.KEYCODE_BACK:
			Intent intent = new Intent(this, MobileOAActivity.class);
			this.startActivity(intent);
			finish();
			break;

		default:
			bResult = super.onKeyDown(keyCode, event);
			break;
		}
		return bResult;
	}

	@Override
	public void onStart() {
		super.onStart();
	}



}
