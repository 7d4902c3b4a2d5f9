/*
 * Result of parsing one page response: page numbers, encoding, the page's items and a loaded flag
 * that starts false. AbstractPaging.applyPage copies the numbers and encoding, and PagingLoader
 * shows the items, only after refresh, complete or markLoaded has set the flag. setPageCount and
 * setNowPage only forward to setTotalPages and setCurrentPage.
 */
package com.lordavan.module.paging;

import java.util.List;

/**
 * 分页信息的实体类
 */
public class PageInfo
{
	private boolean loaded = false;
	private int currentPage = 1;
	private int totalPages = 1;
	private String encoding = "utf-8";
	/**
	 * Null until setItems; PagingAdapter.getCount calls size on it, so a loaded page needs its
	 * items set.
	 */
	private List items;

	/**
	 * 提取文件编码信息. 缺省编码为utf-8
	 * 
	 * @return 文件编码信息
	 */
	public final String getEncoding()
	{
		return encoding;
	}

	public final void setCurrentPage(int currentPage)
	{
		this.currentPage = currentPage;
	}

	public final void setEncoding(String encoding)
	{
		this.encoding = encoding;
	}

	public final void setItems(List items)
	{
		this.items = items;
	}

	public final List getItems()
	{
		return items;
	}

	public final void setTotalPages(int totalPages)
	{
		this.totalPages = totalPages;
	}

	public final void setPageCount(int totalPages)
	{
		setTotalPages(totalPages);
	}

	public final void setNowPage(int currentPage)
	{
		setCurrentPage(currentPage);
	}

	public final void refresh()
	{
		markLoaded();
	}

	public final void complete()
	{
		markLoaded();
	}

	public final boolean isLoaded()
	{
		return loaded;
	}

	public final void markLoaded()
	{
		this.loaded = true;
	}

	/**
	 * 提取当前页码.
	 * 
	 * @return 当前页码
	 */
	public final int getCurrentPage()
	{
		return currentPage;
	}

	/**
	 * 提取最大分页数.
	 * 
	 * @return 最大分页数
	 */
	public final int getTotalPages()
	{
		return totalPages;
	}
}
