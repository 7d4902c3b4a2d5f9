/*
 * Base for filter rules: holds an integer type code and one enabled flag, which the filters here
 * read as case-sensitive mode, and routes clone() through each subclass's copy().
 */
package com.garvevo.filter.config;

/***
 * 网页内容过滤规则抽象类
 */
public abstract class FilterConfig{
	private boolean enabled = false;
	
	private int type = 0;	
	
	/**
	 * 设置规则类型，1-内容过滤规则(ContentConfig)、2-字符串列表规则(ListConfig)、3-标签属性过滤规则(TagConfig) 
	 * @param type 规则类型
	 */
	public final void setType(int type)
	{			
		this.type = type;
	}	
	
	/**
	 * 设置是否大小写敏感配置是否启用
	 * @param enabled true启用，false禁用
	 */
	public final void setEnabled(boolean enabled)
	{		
		this.enabled = enabled;
	}
	
	/**
	 * Writes the same flag as setEnabled.
	 */
	public final void setRecursive(boolean enabled)
	{
		setEnabled(enabled);
	}
	
	/**
	 * 判断大小写敏感配置是否启用
	 * @return 大小写敏感配置是true启用，false禁用
	 */
	public final boolean isEnabled()
	{		
		return enabled;
	}
	
	/**
	 * 抽象clone方法，复制具体子类
	 * @return FilterConfig
	 */
	public abstract FilterConfig copy();
	
	@Override
	public Object clone()
	{
		return this.copy();
	}
}
