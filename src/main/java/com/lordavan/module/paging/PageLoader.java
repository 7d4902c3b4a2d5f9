/*
 * Adds nothing to PagingLoader; the constructor only passes paging to its superclass.
 */
package com.lordavan.module.paging;

/**
 * 分页加载, 同PagingLoader
 */
public class PageLoader extends PagingLoader
{
	public PageLoader(AbstractPaging paging)
	{
		super(paging);
	}
}
