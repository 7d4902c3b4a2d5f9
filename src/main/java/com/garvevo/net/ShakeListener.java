package com.garvevo.net;

/**
 * Called with the new orientation value when it differs from the previous one by more than 1.
 */
public interface ShakeListener {
	/**
	 * 检测手机方向、大于1时监听
	 * @param value 方向传感器的当前值
	 */
	public void onShake(float value);
}
