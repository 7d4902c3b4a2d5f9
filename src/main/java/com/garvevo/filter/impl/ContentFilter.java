package com.garvevo.filter.impl;

import com.garvevo.filter.config.FilterConfig;

import java.util.List;

/***
 * 网页内容过滤抽象类 
 */
public abstract class ContentFilter{
	/** 
	 * 过滤处理后的结果
	 */
	protected String result = null;
	
	/** 
	 * 起始标签位置列表
	 */
	protected List startTags = null;
	
	/** 
	 * 结束标签位置列表
	 */
	protected List endTags = null;
	
	/** 
	 * 属性标签位置列表
	 */
	protected List attrTags = null;
	
	/** 
	 * 获取过滤处理后的结果
	 * @return String 过滤处理后的结果
	 */
	public final String getResult(){	
		return result;
	}
	
	/** 
	 * 重置当前内容过滤器，清空过滤处理后的结果，清除标签列表
	 * @param config 过滤器配置
	 */
	public void reset(FilterConfig config) {
		// The lists are cleared rather than replaced, so a list already returned by getAttrTags
		// becomes empty too. Lists that are null stay null.
		result = null;
		if(startTags != null)
		{
			startTags.clear();
		}
		if(endTags != null)
		{
			endTags.clear();
		}
		if(attrTags != null)
		{
			attrTags.clear();
		}
	}
	
	/** 
	 * 获取属性标签位置列表
	 * @return List 属性标签位置列表
	 */
	public final List getAttrTags(){
		return attrTags;
	}	
}
