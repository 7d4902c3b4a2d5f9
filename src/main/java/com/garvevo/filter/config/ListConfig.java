/*
 * Holds a string-list filter rule with a removed-tag list and an allowed-tag list; the constructor
 * sets type 2.
 */
package com.garvevo.filter.config;

import java.util.ArrayList;
import java.util.List;

/***
 * 网页内容过滤规则字符串列表过滤规则。规则输入有2部分组成
 */
public final class ListConfig extends FilterConfig {
	//移除标签列表
	private List removedTags = null;
	
	//允许标签列表
	private List allowedTags = null;
	
	public ListConfig()
	{
		//设置过滤类型，内容过滤规则为1，字符串列表过滤规则为2，标签属性过滤规则为3
		super.setType(2);
	}
	
	public final void setRemovedTags(List removedTags){
		// Stores the caller's list itself, so later changes to that list show in this rule.
		this.removedTags = removedTags;
	}	
	
	@Override
	public final FilterConfig copy()
	{
		ListConfig ret = new ListConfig();
		
		if(removedTags != null)
		{
			// Each non-null list goes into a new ArrayList, so the copy's lists can change
			// independently, though elements are shared; null lists stay null.
			ret.removedTags = new ArrayList(removedTags);
		}
		
		if(allowedTags != null)
		{
			ret.allowedTags = new ArrayList(allowedTags);
		}
		ret.setEnabled(isEnabled());
		return ret;
	}
	
	public final List getAllowedTags(){
		return allowedTags;
	}	
	
	public final List getRemovedTags(){
		return removedTags;
	}	
}
