/*
 * Installs the process-wide default EventBus, built with the generated MyEventBusIndex and
 * throwing subscriber exceptions only in debug builds.
 */
package com.zendenor.insurance.plugin;

import cn.brarano.fhtcx.MyEventBusIndex;

import com.zendenor.insurance.base.utils.AppUtils;

import org.greenrobot.eventbus.EventBus;

/*
 * Description: 事件总线初始化
 */
public class EventBusPlugin {
    private EventBusPlugin() {
    }

    private static EventBusPlugin eventBusPlugin = new EventBusPlugin();

    public static EventBusPlugin getInstance() {
        return eventBusPlugin;
    }

    /**
     * installDefaultEventBus throws if a default bus already exists, so init must run once and
     * before any EventBus.getDefault() call.
     */
    public void init() {
        /*
        * 1.创建一个新的实例
        * 2.提供一个灵活的替代默认的单例（EventBus.getDefault()）
        * */
        EventBus.builder()
                .logNoSubscriberMessages(false)
                .sendNoSubscriberEvent(false)
                .build();
        /*
        * Optimization with EventBus Annotation Processor
        * */
        EventBus.builder()
                .throwSubscriberException(AppUtils.isDebug())
                .addIndex(new MyEventBusIndex())
                .installDefaultEventBus();
    }
}
