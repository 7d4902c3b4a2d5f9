package com.lordavan.module.paging;

/**
 * 分页信息, 同PageInfo
 */
public class PageResult extends PageInfo
{
}
