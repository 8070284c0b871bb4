package com.zendenor.insurance.base.http;

/**
 * 向服务器异步请求任务(Json参数). The same task as OkHttpPostJsonTask under the name the Fht
 * tasks use; request, response handling and callbacks all come from that class.
 */
public abstract class OkHttpFhtPostJsonTask<T> extends OkHttpPostJsonTask<T> {
}
