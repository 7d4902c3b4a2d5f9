package com.garvevo.mobile.net.http.android.dispatch;

import java.io.Serializable;

/**
 * 抽象任务,实现执行体
 * 
 * @see java.io.Serializable
 * @see java.lang.Runnable
 */
public abstract class BaseTask implements Serializable, Runnable {

}
