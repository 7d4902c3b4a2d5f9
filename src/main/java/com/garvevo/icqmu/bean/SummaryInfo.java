/*
 * Mutable summary holder pairing paging counters with a title and content text; every field has a
 * getter and setter, and nothing keeps total, count, pageIndex and pageSize consistent, so a
 * pageIndex past the last page is accepted as is.
 */
package com.garvevo.icqmu.bean;

public final class SummaryInfo {
	
	private long total;
	private long count;
	private long pageIndex;
	private long pageSize;
	private String title;
	private String content;
	public final long getTotal() {
		return total;
	}
	public final void setTotal(long total) {
		this.total = total;
	}
	public final long getCount() {
		return count;
	}
	public final void setCount(long count) {
		this.count = count;
	}
	public final long getPageIndex() {
		return pageIndex;
	}
	public final void setPageIndex(long pageIndex) {
		this.pageIndex = pageIndex;
	}
	public final long getPageSize() {
		return pageSize;
	}
	public final void setPageSize(long pageSize) {
		this.pageSize = pageSize;
	}
	public final String getTitle() {
		return title;
	}
	public final void setTitle(String title) {
		this.title = title;
	}
	public final String getContent() {
		return content;
	}
	public final void setContent(String content) {
		this.content = content;
	}
	
	

}
