/*
 * Base list screen that loads pages of items as the user scrolls to either end. Scroll-state
 * changes pick the direction, create a loader by reflection from taskClass, taskParamTypes and
 * taskArgs, and run it on getNextUrl or getPrevUrl with the current encoding. The loader passes
 * the response to applyPage, which asks the subclass's parseResponse for a PageInfo. Rows are
 * drawn by PagingAdapter, which calls createItemView. The loading flag blocks overlapping loads,
 * and the static loadDirection records which way the current load goes.
 */
package com.lordavan.module.paging;

import android.app.ListActivity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.garvevo.mobile.net.http.android.ui.ActivityRequest;
import com.garvevo.mobile.net.http.android.ui.LoadingTask;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

/**
 * 列表分页的抽象类
 */
public abstract class AbstractPaging extends ListActivity implements
		AbsListView.OnScrollListener
{

	/**
	 * Both start at 1, so no load fires until applyPage updates them: a next load needs
	 * currentPage below totalPages and a previous load needs currentPage above 1.
	 */
	protected Integer currentPage = 1;
	protected Integer totalPages = 1;
	protected String encoding = "utf-8";
	/**
	 * The adapter starts on an empty list and is given each page's items by the loader.
	 */
	protected PagingAdapter pagingAdapter = new PagingAdapter(this, this,
			new ArrayList());
	// 正在加载
	protected boolean loading = false;
	// 加载方向
	public static volatile int loadDirection = -1;

	/**
	 * The loader is built through the public constructor whose parameter types are taskParamTypes,
	 * called with taskArgs. A subclass that changes taskClass must keep all three consistent.
	 */
	protected Class taskClass = PagingLoader.class;
	protected Class[] taskParamTypes =
	{ AbstractPaging.class };
	protected Object[] taskArgs = new Object[]
	{ this };

	/**
	 * Arming counters: the first qualifying scroll event at an end only arms it, and the second
	 * starts the load.
	 */
	int nextArmed = 0;
	int prevArmed = 0;

	/**
	 * 创建列表的每一项
	 * 
	 * @param pageItems
	 *            分页实体项
	 * @param position
	 *            当前项的位置 @See getView(int position, View convertView, ViewGroup
	 *            parent)；
	 */
	protected abstract View createItemView(List pageItems, int position);

	/**
	 * 提取当前数据信息
	 * 
	 * @param content
	 *            数据返回信息(eg:json,html,xml等)
	 */
	protected abstract PageInfo parseResponse(String content);

	/**
	 * 提取当前页中前一页的url链接.
	 * 
	 * @return 前一页的url链接
	 */
	public abstract String getPrevUrl();

	/**
	 * 提取当前页中后一页的url链接.
	 * 
	 * @return 后一页的url链接.
	 */
	public abstract String getNextUrl();

	public final PagingAdapter getPagingAdapter()
	{
		return pagingAdapter;
	}

	/**
	 * 初始化分页相关数据.
	 * 
	 * @param content
	 *            从服务器上返回的结果文本
	 */
	protected final PageInfo applyPage(String content)
	{
		PageInfo pageInfo = parseResponse(content);

		// An unloaded PageInfo leaves the paging state as it was, but it is still returned.
		if (pageInfo.isLoaded())
		{
			currentPage = pageInfo.getCurrentPage();
			totalPages = pageInfo.getTotalPages();
			encoding = pageInfo.getEncoding();
		}

		return pageInfo;

	}

	protected final void setupListView()
	{
		ListView listView = this.getListView();

		listView.setDividerHeight(0);
		listView.setCacheColorHint(0);
		// Without this listener onScrollStateChanged never runs, so no page beyond the first is
		// loaded.
		listView.setOnScrollListener(this);
	}

	/**
	 * A list left by any way resets the shared paging direction, so that the next list opened
	 * starts from its first page.
	 */
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		loadDirection = -1;
	}

	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount)
	{
	}

	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
		// While a load runs, scroll events are ignored until the loader clears the flag.
		if (loading)
		{
			return;
		}

		// Example: with 20 rows, the last visible position 19 and page 2 of 5, an idle scroll
		// counts as reaching the bottom.
		if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && view
				.getLastVisiblePosition() >= (view.getCount() - 1))
				&& currentPage.intValue() < totalPages.intValue())// scroll to
																	// bottom.
		{
			// Starting a load resets both counters, so each direction needs two qualifying events
			// again.
			if (this.nextArmed == 0)
			{
				this.nextArmed++;
				return;
			}

			this.loading = true;
			this.nextArmed = 0;
			this.prevArmed = 0;

			loadDirection = 1;

			LoadingTask syncTask;
			try
			{
				syncTask = createTask(taskClass, taskParamTypes, taskArgs);
			}
			catch (Exception e)
			{
				// Any reflection failure is rethrown as NullPointerException with a fixed message.
				throw new NullPointerException(
						"AbstractPaging :create syncTask object fail.");
			}
			ActivityRequest param = new ActivityRequest(getNextUrl());
			param.setContentType(encoding);
			syncTask.execute(param);

		}
		else if (((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && view
				.getFirstVisiblePosition() <= 0) || (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING && view
				.getFirstVisiblePosition() <= 0))
				&& this.currentPage.intValue() > 1)// scroll to top.
		{
			if (this.prevArmed == 0)
			{
				this.prevArmed++;
				return;
			}

			this.loading = true;
			this.prevArmed = 0;
			this.nextArmed = 0;

			loadDirection = 0;

			LoadingTask syncTask;
			try
			{
				syncTask = createTask(taskClass, taskParamTypes, taskArgs);
			}
			catch (Exception e)
			{
				throw new NullPointerException(
						"AbstractPaging :create syncTask object fail.");
			}
			ActivityRequest param = new ActivityRequest(getPrevUrl());
			param.setContentType(encoding);
			syncTask.execute(param);
		}
		else
		{
			this.loading = false;
		}
	}

	private static LoadingTask createTask(Class taskClass,
			Class[] taskParamTypes, Object[] taskArgs)
			throws IllegalAccessException, InstantiationException,
			NoSuchMethodException, InvocationTargetException
	{
		// getConstructor finds only public constructors; newInstance passes taskArgs in order.
		Constructor constructor = taskClass.getConstructor(taskParamTypes);
		return (LoadingTask) constructor.newInstance(taskArgs);
	}
}
