/*
 * Holds a tag-attribute filter rule, one tag name and a list of attributes, with type 3 set in the
 * constructor.
 */
package com.garvevo.filter.config;

import java.util.ArrayList;
import java.util.List;

/***
 * 网页内容过滤规则标签属性过滤规则。规则输入有2部分组成
 */
public final class TagConfig extends FilterConfig {
	//标签名称
	private String tagName = null;
	
	//属性列表 
	private List attributes = null;
	
	public TagConfig()
	{
		//设置过滤类型，内容过滤规则为1，字符串列表过滤规则为2，标签属性过滤规则为3
		super.setType(3);
	}
	
	public final void setTagName(String tagName){
		this.tagName = tagName;
	}	
	
	public final void setAttributes(List attributes){
		this.attributes = attributes;
	}	
	
	@Override
	public final FilterConfig copy()
	{
		TagConfig ret = new TagConfig();		
		
		if(attributes != null)
		{
			// The attribute list must be an ArrayList here, else the cast throws
			// ClassCastException; clone gives the copy its own shallow list.
			ret.attributes = (List)((ArrayList)attributes).clone();
		}	
		
		ret.tagName = tagName;
		
		ret.setEnabled(isEnabled());
		return ret;
	}
	
	public final String getTagName(){
		return tagName;
	}	
	
	public final List getAttributes(){
		return attributes;
	}
}
